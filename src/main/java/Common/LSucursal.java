/*
 * Runs the query on every call and turns each row into a new ESucursal, keeping the query's id
 * order, so callers may change the returned list freely.
 */
package Common;

import TableModel.ListTableModel;
import database.Sql;
import java.util.ArrayList;
import java.util.List;

/**
 * Sucursales activas (v_sucursal); cada llamada devuelve una lista nueva.
 */
public class LSucursal {

    public static List<ESucursal> Sucursal() {
        ListTableModel t = Sql.listar("select * from v_sucursal where id_estado = 1 order by id_sucursal");
        List<ESucursal> lista = new ArrayList<>();
        for (int i = 0; i < t.getRowCount(); i++) {
            ESucursal s = new ESucursal();
            // Column 0 is parsed from its text, so a null or non-numeric id throws here; the name
            // in column 1 must also be non-null.
            s.setId_sucursal(Integer.parseInt(t.getValueAt(i, 0).toString()));
            s.setNombre(t.getValueAt(i, 1).toString());
            lista.add(s);
        }
        return lista;
    }
}
