package org.briratec.board.shared.util;

import javax.swing.SwingUtilities;

/**
 * Runs <code>construct</code> on a thread of its own, then <code>finished</code> on the Swing
 * Dispatch Thread once <code>construct</code> has returned.
 */
public abstract class SwingWorker
{
    /**
     * The thread doing the work.
     */
    private final Thread m_thread = new Thread(new Runnable()
        {
            public void run()
            {
                construct();
                SwingUtilities.invokeLater(new Runnable()
                    {
                        public void run()
                        {
                            finished();
                        }
                    });
            }
        });

    /**
     * Computes a value off the Swing Dispatch Thread.
     *
     * @return the computed value
     */
    public abstract Object construct();

    /**
     * Called on the Swing Dispatch Thread after <code>construct</code> has returned.
     */
    public void finished()
    {
    }

    /**
     * Starts the worker thread.
     */
    public void start()
    {
        m_thread.start();
    }
}
