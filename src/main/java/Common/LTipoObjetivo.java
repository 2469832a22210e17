/*
 * Builds a combo model of every objective type, with no state filter, adding column 0 as each
 * item's value and column 1's text as its label, in id order.
 */
package Common;

import Components.ComboBox.ComboBoxModel;
import TableModel.ListTableModel;
import database.Sql;

/**
 * Tipos de objetivo de venta (v_tipoobjetivo).
 */
public class LTipoObjetivo {

    public static ComboBoxModel CboTipoObjetivo() {
        ListTableModel t = Sql.listar("select * from v_tipoobjetivo order by id_tipoobjetivo");
        ComboBoxModel cbo = new ComboBoxModel();
        for (int i = 0; i < t.getRowCount(); i++) {
            cbo.Add(t.getValueAt(i, 0), t.getValueAt(i, 1).toString());
        }
        return cbo;
    }
}
