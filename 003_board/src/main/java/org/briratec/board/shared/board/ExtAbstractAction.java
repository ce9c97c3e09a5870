package org.briratec.board.shared.board;

/**
 * The same action as {@link org.briratec.board.shared.ExtAbstractAction}, under the name some
 * plugin actions import.
 */
public class ExtAbstractAction
    extends org.briratec.board.shared.ExtAbstractAction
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
}
