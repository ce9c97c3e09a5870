package org.briratec.board;

import javax.swing.Action;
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
 * The ComponentFactory is a Manager service. It creates instances of the
 * Java Swing components required by plugins. It should be used by all plugins
 * that intend to use components from their managers.<br>
 * Each plugin must keep the interface to the factory.
 */
public interface ComponentFactory
{
    /**
     * Returns a JFrame component.
     *
     * @return JFrame
     */
    JFrame createFrame();

    /**
     * Returns a JInternalFrame component.
     *
     * @return JInternalFrame
     */
    JInternalFrame createInternalFrame();

    /**
     * Returns a JDialog component.
     *
     * @return JDialog
     */
    JDialog createDialog();

    /**
     * Returns a JPopupMenu component.
     *
     * @return JPopupMenu
     */
    JPopupMenu createPopupMenu();

    /**
     * Returns a JToolBar component.
     *
     * @return JToolBar
     */
    JToolBar createToolBar();

    /**
     * Returns a JComboBox component initialized with the given contents.
     * <br>
     * <b>Note:</b> if the parameter is null or 0 sized, the combo box
     * returned is empty.
     *
     * @param items an <code>Object[]</code> value
     * @return JComboBox
     */
    JComboBox createComboBox(Object[] items);

    /**
     * Returns a JButton component.
     *
     * @return JButton
     */
    JButton createToolBarButton();

    /**
     * Returns a JButton component with the specified action assigned.
     *
     * @param action <i>null</i> or an actual <code>Action</code>.
     * @return JButton
     */
    JButton createToolBarButton(Action action);
    /**
     * Returns a JButton component.
     *
     * @return JButton
     */
    JButton createDialogButton();

    /**
     * Returns a JButton component with the specified action assigned.
     *
     * @param action <i>null</i> or an actual <code>Action</code>.
     * @return JButton
     */
    JButton createDialogButton(Action action);

    /**
     * Returns a JMenuBar component.
     *
     * @return JMenuBar
     */
    JMenuBar createMenuBar();

    /**
     * Returns a JMenu component.
     *
     * @return JMenu
     */
    JMenu createMenu();

    /**
     * Returns a JMenu component with the specified action assigned.
     *
     * @param action <i>null</i> or an actual <code>Action</code>.
     * @return JMenu
     */
    JMenu createMenu(Action action);

    /**
     * Returns a JMenuItem component.
     *
     * @return JMenuItem
     */
    JMenuItem createMenuItem();

    /**
     * Returns a JMenuItem component with the specified action assigned.
     *
     * @param action <i>null</i> or an actual <code>Action</code>.
     * @return JMenuItem
     */
    JMenuItem createMenuItem(Action action);

    /**
     * Returns a JComponent component.
     *
     * @return JComponent
     */
    JComponent createStatusBar(); // Need to create a StatusBar component.

    /**
     * Returns a JLabel component.
     *
     * @return JLabel
     */
    JLabel createLabel();
}
