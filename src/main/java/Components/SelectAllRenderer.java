/*
 * Keeps the default cell look but paints the cell that has focus with a pale yellow background and
 * black text, even when that cell is also selected.
 */
package Components;

import java.awt.Color;
import java.awt.Component;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/** Pinta resaltada la celda que tiene el foco. */
public class SelectAllRenderer extends DefaultTableCellRenderer {

    private static final Color FOCO = new Color(255, 255, 204);

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
            int row, int column) {
        Component c = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        // Only focus is tested, so selected cells without focus keep the normal selection colours.
        if (hasFocus) {
            c.setBackground(FOCO);
            c.setForeground(Color.BLACK);
        }
        return c;
    }
}
