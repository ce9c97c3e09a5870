package org.briratec.board.shared.treetable;

/**
 * A cell of a tree table\'s table: a header cell (case -1) or a cell of a row, carrying the type
 * of the node the row shows.
 */
public class TableCell
{
    private final int m_case;

    private final Object m_value;

    /**
     * Creates a cell.
     *
     * @param cellCase -1 for a header cell, else the node type of the row
     * @param value the value shown
     */
    public TableCell(int cellCase, Object value)
    {
        m_case = cellCase;
        m_value = value;
    }

    public int getCellCase()
    {
        return m_case;
    }

    public Object getCellValue()
    {
        return m_value;
    }

    public String toString()
    {
        return (m_value == null) ? "" : m_value.toString();
    }
}
