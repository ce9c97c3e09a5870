package org.briratec.board;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Closing the window ends the whole JVM with status 0, not just this frame. Other windows and
 * running threads get no chance to finish.
 */
class BoardWindowListener
    extends WindowAdapter
{
    /**
     * The board we are associated to.
     */
    private final Board  board;

    /**
     * Creates the listener that will exit board at closing.
     *
     * @param parent a <code>Board</code> value
     */
    BoardWindowListener( Board parent )
    {
        board = parent;
    }

    /**
     * Invoked when a window is in the process of being closed. The close
     * operation can be overridden at this point.
     *
     * @param e a <code>WindowEvent</code> value
     */
    public void windowClosing( WindowEvent e )
    {
        // Exit board
        System.exit( 0 );
    }
}
