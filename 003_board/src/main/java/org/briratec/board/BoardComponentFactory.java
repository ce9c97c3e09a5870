/*
 * Builds plain Swing components for the board. Most methods return a component from its default or
 * action constructor unchanged. Tool bars, tool bar buttons, combo boxes and the status bar get
 * extra settings.
 */
package org.briratec.board;

import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JToolBar;

/**
 * The board\'s component factory: plain Swing components.
 */
class BoardComponentFactory
    implements ComponentFactory
{
    public JFrame createFrame()
    {
        return new JFrame();
    }

    public JInternalFrame createInternalFrame()
    {
        return new JInternalFrame();
    }

    public JDialog createDialog()
    {
        return new JDialog();
    }

    public JPopupMenu createPopupMenu()
    {
        return new JPopupMenu();
    }

    public JToolBar createToolBar()
    {
        JToolBar toolBar = new JToolBar();
        // Without this, the user could drag the tool bar out of its container into a window of its
        // own.
        toolBar.setFloatable(false);
        return toolBar;
    }

    public JComboBox createComboBox(Object[] items)
    {
        // A null array gives an empty box, so the array constructor is never handed null.
        return (items == null) ? new JComboBox() : new JComboBox(items);
    }

    public JButton createToolBarButton()
    {
        // With a null action, the hide test below is false, so any text set later stays visible.
        return createToolBarButton(null);
    }

    /**
     * A tool bar button shows the action\'s icon alone when it has one.
     */
    public JButton createToolBarButton(Action action)
    {
        JButton button = new JButton(action);
        // An unfocusable button does not take keyboard focus from the component being worked on
        // when it is clicked.
        button.setFocusable(false);
        // A null action, or one with a name but no SMALL_ICON, keeps its text shown.
        button.setHideActionText(action != null && action.getValue(Action.SMALL_ICON) != null);
        return button;
    }

    public JButton createDialogButton()
    {
        return new JButton();
    }

    public JButton createDialogButton(Action action)
    {
        return new JButton(action);
    }

    public JMenuBar createMenuBar()
    {
        return new JMenuBar();
    }

    public JMenu createMenu()
    {
        return new JMenu();
    }

    public JMenu createMenu(Action action)
    {
        return new JMenu(action);
    }

    public JMenuItem createMenuItem()
    {
        return new JMenuItem();
    }

    public JMenuItem createMenuItem(Action action)
    {
        return new JMenuItem(action);
    }

    public JComponent createStatusBar()
    {
        // A single space gives the empty bar the height of one line of text instead of collapsing
        // it.
        JLabel statusBar = new JLabel(" ");
        statusBar.setBorder(BorderFactory.createLoweredBevelBorder());
        return statusBar;
    }

    public JLabel createLabel()
    {
        return new JLabel();
    }
}
