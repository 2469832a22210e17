/*
 * Loads active user-to-warehouse rows into EUssAlmacen objects, mapping each result row by column
 * position.
 */
package Security;

import TableModel.ListTableModel;
import database.Sql;
import java.util.ArrayList;
import java.util.List;

/**
 * Almacenes activos de cada usuario (v_usuario_almacen).
 */
public class LUssAlmacen {

    public static List<EUssAlmacen> UssAlmacen() {
        // There is no user filter, so the list holds the rows of every user. Column 1 must parse
        // as an int and column 2 must come back as a Boolean.
        ListTableModel t = Sql.listar("select * from v_usuario_almacen where id_estado = 1");
        List<EUssAlmacen> lista = new ArrayList<>();
        for (int i = 0; i < t.getRowCount(); i++) {
            EUssAlmacen a = new EUssAlmacen();
            a.setId_usuario(t.getValueAt(i, 0).toString());
            a.setId_Almacen(Integer.parseInt(t.getValueAt(i, 1).toString()));
            a.setPredeterminado((Boolean) t.getValueAt(i, 2));
            lista.add(a);
        }
        return lista;
    }
}
