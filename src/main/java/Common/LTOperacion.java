/*
 * Builds a combo model of active operation types, adding each row in id_operacion order with
 * column 0 as the item value and column 1's text as its label.
 */
package Common;

import Components.ComboBox.ComboBoxModel;
import TableModel.ListTableModel;
import database.Sql;

/**
 * Tipos de operacion del IGV (v_operacion), valor = id_operacion.
 */
public class LTOperacion {

    public static ComboBoxModel TOperacion() {
        ListTableModel t = Sql.listar("select * from v_operacion where id_estado = 1 order by id_operacion");
        ComboBoxModel cbo = new ComboBoxModel();
        for (int i = 0; i < t.getRowCount(); i++) {
            cbo.Add(t.getValueAt(i, 0), t.getValueAt(i, 1).toString());
        }
        return cbo;
    }
}
