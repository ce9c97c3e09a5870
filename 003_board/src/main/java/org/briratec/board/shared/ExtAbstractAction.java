package org.briratec.board.shared;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * An action of the board: a menu title as it stands, or the base of the plugins\' actions,
 * which override <code>actionPerformed</code>.
 */
public class ExtAbstractAction
    extends AbstractAction
{
    /**
     * Creates an action with no name.
     */
    public ExtAbstractAction()
    {
        super();
    }

    /**
     * Creates an action with the given name.
     *
     * @param name the name shown in menus and buttons
     */
    public ExtAbstractAction(String name)
    {
        super(name);
    }

    /**
     * Does nothing.
     *
     * @param evt the action event
     */
    public void actionPerformed(ActionEvent evt)
    {
    }
}
