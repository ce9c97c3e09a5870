package org.briratec.board.shared.board;

import javax.swing.JTable;
import javax.swing.table.TableModel;

/**
 * The table of the board, showing a <code>TableModel</code>.
 */
public class BoardTable
    extends JTable
{
    /**
     * Creates a table showing the given model.
     *
     * @param dm the model to show
     */
    public BoardTable(TableModel dm)
    {
        super(dm);
    }
}
