package org.briratec.board.shared.treetable;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * The table renderer of a tree table: a cell shows its <code>TableCell</code> value.
 */
public class TableRenderer
    extends DefaultTableCellRenderer
{
    public Component getTableCellRendererComponent(JTable table, Object value, boolean selected,
                                                   boolean hasFocus, int row, int column)
    {
        return super.getTableCellRendererComponent(table, (value == null) ? "" : value.toString(),
                                                   selected, hasFocus, row, column);
    }
}
