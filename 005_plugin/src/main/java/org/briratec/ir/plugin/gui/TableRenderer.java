package org.briratec.ir.plugin.gui;

import java.awt.Component;

import javax.swing.ImageIcon;
import javax.swing.JTable;

import org.briratec.board.shared.treetable.TableCell;

/**
 * Renders the contents table: the name of a repository or of a container definition shows the
 * folder icon, as in the tree; the other definitions show their name alone.
 */
public class TableRenderer
    extends org.briratec.board.shared.treetable.TableRenderer
{
    private final ImageIcon m_folder_icon = new ImageIcon(Thread.currentThread().getContextClassLoader().getResource("icons/defaultFolder.gif"));

    public Component getTableCellRendererComponent(JTable table, Object value, boolean selected,
                                                   boolean hasFocus, int row, int column)
    {
        Component component = super.getTableCellRendererComponent(table, value, selected, hasFocus, row, column);
        // the cell case is the node type of the row; a row shorter than the header has no cell
        int type = (value instanceof TableCell) ? ((TableCell) value).getCellCase() : -1;
        setIcon((column == 0 && type >= 1 && type <= 8) ? m_folder_icon : null);
        return component;
    }
}
