/*
 * Read-only table model that copies a whole JDBC ResultSet into memory when constructed. Because
 * of that copy, the statement and connection can be closed right afterwards, as Sql.listar does.
 */
package TableModel;

import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import javax.swing.table.AbstractTableModel;

/**
 * Resultado de una consulta: filas y columnas en el orden de la vista.
 */
public class ListTableModel extends AbstractTableModel {

    private final List<String> columnas = new ArrayList<>();
    private final List<Object[]> filas = new ArrayList<>();

    public ListTableModel(ResultSet rs) throws SQLException {
        ResultSetMetaData md = rs.getMetaData();
        for (int c = 1; c <= md.getColumnCount(); c++) {
            // Uses the column label, which is the alias when the query gives one.
            columnas.add(md.getColumnLabel(c));
        }
        while (rs.next()) {
            Object[] fila = new Object[columnas.size()];
            for (int c = 0; c < fila.length; c++) {
                // JDBC columns start at 1 and the row array at 0, so getValueAt(i, 0) is the first
                // selected column.
                fila[c] = rs.getObject(c + 1);
            }
            filas.add(fila);
        }
    }

    @Override
    public int getRowCount() {
        return filas.size();
    }

    @Override
    public int getColumnCount() {
        return columnas.size();
    }

    @Override
    public String getColumnName(int column) {
        return columnas.get(column);
    }

    @Override
    public Object getValueAt(int row, int col) {
        return filas.get(row)[col];
    }
}
