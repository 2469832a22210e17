package sistema;

import java.util.HashSet;
import java.util.Set;
import javax.swing.table.DefaultTableModel;

/**
 * Modelo de las grillas de las pantallas: solo son editables las columnas marcadas con setEditable.
 */
public class ModelClass extends DefaultTableModel {

    private final Set<Integer> editables = new HashSet<>();

    public void setEditable(int columna) {
        editables.add(columna);
    }

    public void removeAllRows() {
        setRowCount(0);
    }

    @Override
    public boolean isCellEditable(int row, int column) {
        return editables.contains(column);
    }

    /** La clase del valor de la primera fila (asi una columna Boolean se pinta como casilla). */
    @Override
    public Class<?> getColumnClass(int columnIndex) {
        if (getRowCount() > 0 && getValueAt(0, columnIndex) instanceof Boolean) {
            return Boolean.class;
        }
        return Object.class;
    }
}
