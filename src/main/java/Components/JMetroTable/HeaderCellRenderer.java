/*
 * Draws table header cells as centred, bold white text on a dark fill, with a grey line on the
 * bottom and right edges to separate columns.
 */
package Components.JMetroTable;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

/** Cabecera plana de las grillas. */
public class HeaderCellRenderer extends DefaultTableCellRenderer {

    public HeaderCellRenderer() {
        setHorizontalAlignment(SwingConstants.CENTER);
        setOpaque(true);
    }

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
            int row, int column) {
        // Passes false for selection and focus so the header looks the same whatever state the
        // table reports.
        JLabel l = (JLabel) super.getTableCellRendererComponent(table, value, false, false, row, column);
        // The colours, font and border are set after super because super may reset them on the
        // shared label.
        l.setBackground(new Color(45, 45, 48));
        l.setForeground(Color.WHITE);
        l.setFont(l.getFont().deriveFont(Font.BOLD));
        l.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 1, Color.GRAY));
        return l;
    }
}
