package util;

import javax.swing.JTable;

public class GuiUtils {

    /** Desplaza la grilla hasta que la fila quede a la vista. */
    public static void mostrarFilaTabla(JTable tabla, int fila) {
        if (fila >= 0 && fila < tabla.getRowCount()) {
            tabla.scrollRectToVisible(tabla.getCellRect(fila, 0, true));
        }
    }
}
