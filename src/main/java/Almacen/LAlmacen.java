/*
 * Loads active warehouses ordered by id into EAlmacen objects and offers them as a combo box model
 * keyed by id.
 */
package Almacen;

import Components.ComboBox.ComboBoxModel;
import TableModel.ListTableModel;
import database.Sql;
import java.util.ArrayList;
import java.util.List;

/**
 * Almacenes activos (v_almacen).
 */
public class LAlmacen {

    public static List<EAlmacen> Almacen() {
        // Columns 0 to 3 are read by position; a null cell throws at toString.
        ListTableModel t = Sql.listar("select * from v_almacen where id_estado = 1 order by id_almacen");
        List<EAlmacen> lista = new ArrayList<>();
        for (int i = 0; i < t.getRowCount(); i++) {
            EAlmacen a = new EAlmacen();
            a.setId_almacen(Integer.parseInt(t.getValueAt(i, 0).toString()));
            a.setDescalmacen(t.getValueAt(i, 1).toString());
            a.setId_empresa(Integer.parseInt(t.getValueAt(i, 2).toString()));
            a.setId_sucursal(Integer.parseInt(t.getValueAt(i, 3).toString()));
            lista.add(a);
        }
        return lista;
    }

    public static ComboBoxModel cboALmacen() {
        // Queries again on every call; nothing is cached.
        ComboBoxModel cbo = new ComboBoxModel();
        for (EAlmacen a : Almacen()) {
            cbo.Add(a.getId_almacen(), a.getDescalmacen());
        }
        return cbo;
    }
}
