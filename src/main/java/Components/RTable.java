package Components;

import java.awt.Component;
import java.awt.event.KeyEvent;
import java.util.EventObject;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

/**
 * Tabla que selecciona todo el texto de la celda al empezar a editarla (como RXTable).
 */
public class RTable extends JTable {

    private boolean selectAllForEdit;
    private boolean selectAllForKeyEvent;

    public void setSelectAllForEdit(boolean b) {
        selectAllForEdit = b;
    }

    public void setSelectAllForKeyEvent(boolean b) {
        selectAllForKeyEvent = b;
    }

    @Override
    public boolean editCellAt(int row, int column, EventObject e) {
        boolean resultado = super.editCellAt(row, column, e);
        if ((selectAllForEdit && !(e instanceof KeyEvent)) || (selectAllForKeyEvent && e instanceof KeyEvent)) {
            Component editor = getEditorComponent();
            if (editor instanceof JTextComponent && e instanceof KeyEvent) {
                ((JTextComponent) editor).selectAll();
            } else if (editor instanceof JTextComponent) {
                // despues del clic: el clic que inicio la edicion no debe quitar la seleccion
                SwingUtilities.invokeLater(((JTextComponent) editor)::selectAll);
            }
        }
        return resultado;
    }
}
