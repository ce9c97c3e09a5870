package org.briratec.board;

import javax.swing.table.TableModel;

import org.briratec.board.shared.board.BoardTable;

/**
 * Table that shows any model read-only. Every cell reports non-editable, whatever the model's own
 * isCellEditable answers.
 */
class NonEditableBoardTable
    extends BoardTable
{
    /**
     * The board we are associated to.
     */
    private final Board  board;

    /**
     * Creates a non-editable table with the specified model.
     *
     * @param parent a <code>Board</code> value
     * @param dm a <code>TableModel</code> value
     */
    NonEditableBoardTable(Board parent, TableModel dm)
    {
        super(dm);
        board = parent;
    }

    /**
     * Returns false to indicate that the cell is not editable.<br>
     * <b>Note :</b> this method is overrided to prevent from modifying any
     * type of values in the table.
     *
     * @param row an <code>int</code> value
     * @param column an <code>int</code> value
     * @return a <code>boolean</code> value
     */
    public boolean isCellEditable(int row, int column)
    {
        // Row and column are not checked, so any index yields false, even one out of range.
        return false;
    }
}
