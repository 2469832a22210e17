/*
 * Reads active parameters ordered by id_parametro into EParametros objects, one per row, querying
 * on every call.
 */
package Common;

import TableModel.ListTableModel;
import database.Sql;
import java.util.ArrayList;
import java.util.List;

/**
 * Parametros de configuracion activos (v_parametros).
 */
public class LParametros {

    public static List<EParametros> Parametros() {
        ListTableModel t = Sql.listar("select * from v_parametros where id_estado = 1 order by id_parametro");
        List<EParametros> lista = new ArrayList<>();
        for (int i = 0; i < t.getRowCount(); i++) {
            EParametros p = new EParametros();
            // Column 0 is skipped. Columns 1 and 2 must hold integers and column 5 a non-null
            // Boolean, or the row throws.
            p.setIdflagconfig(Integer.parseInt(t.getValueAt(i, 1).toString()));
            p.setId_sucursal(Integer.parseInt(t.getValueAt(i, 2).toString()));
            p.setNombre(t.getValueAt(i, 3).toString());
            p.setValue(t.getValueAt(i, 4) == null ? "0" : t.getValueAt(i, 4));
            p.setOperacion((Boolean) t.getValueAt(i, 5));
            lista.add(p);
        }
        return lista;
    }
}
