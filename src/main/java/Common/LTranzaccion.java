/*
 * Reads active transaction types into a new list of ETranzaccion, keeping the id as text rather
 * than a number, with the long description from column 1 and the module from column 3.
 */
package Common;

import TableModel.ListTableModel;
import database.Sql;
import java.util.ArrayList;
import java.util.List;

/**
 * Tipos de transaccion (v_transaccion).
 */
public class LTranzaccion {

    public static List<ETranzaccion> Tranzaccion() {
        ListTableModel t = Sql.listar("select * from v_transaccion where id_estado = 1 order by id_tranzaccion");
        List<ETranzaccion> lista = new ArrayList<>();
        for (int i = 0; i < t.getRowCount(); i++) {
            ETranzaccion e = new ETranzaccion();
            e.setId_tranzaccion(t.getValueAt(i, 0).toString());
            e.setDescripcion_larga(t.getValueAt(i, 1).toString());
            // Column 2 is skipped, and a null module becomes an empty string, so getModulo never
            // returns null for rows read here.
            e.setModulo(t.getValueAt(i, 3) == null ? "" : t.getValueAt(i, 3).toString());
            lista.add(e);
        }
        return lista;
    }
}
