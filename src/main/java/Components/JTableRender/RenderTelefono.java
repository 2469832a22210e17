/*
 * A row-level renderer: every cell reads the state column of its own row and picks the text colour
 * from it, so one instance must be set on all columns for the whole row to be coloured.
 */
package Components.JTableRender;

import java.awt.Color;
import java.awt.Component;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Colorea cada fila segun el estado guardado en una columna (casi siempre oculta):
 * 1 activo normal; 2 inactivo/anulado en gris; 3 eliminado en rojo.
 */
public class RenderTelefono extends DefaultTableCellRenderer {

    private final int columnaEstado;

    public RenderTelefono(int columnaEstado) {
        this.columnaEstado = columnaEstado;
    }

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
            int row, int column) {
        Component c = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        // Selected rows keep the look-and-feel selection colours; only unselected rows get the
        // state colours.
        if (!isSelected) {
            // The view row is mapped to the model row so sorting or filtering still reads the
            // right state; an index past the model's columns gives null.
            Object estado = columnaEstado < table.getModel().getColumnCount()
                    ? table.getModel().getValueAt(table.convertRowIndexToModel(row), columnaEstado) : null;
            String e = estado == null ? "" : estado.toString().trim();
            c.setBackground(Color.WHITE);
            // The value is trimmed first, so " 3 " gives red and "2" gives grey; "1", null or any
            // other value gives black.
            c.setForeground("2".equals(e) ? Color.GRAY : "3".equals(e) ? Color.RED : Color.BLACK);
        }
        return c;
    }
}
