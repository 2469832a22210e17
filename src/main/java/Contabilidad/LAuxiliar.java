/*
 * Builds a combo model of active accounting auxiliaries, adding each row in id_auxiliar order with
 * column 0 as the item value and column 1's text as the label.
 */
package Contabilidad;

import Components.ComboBox.ComboBoxModel;
import TableModel.ListTableModel;
import database.Sql;

/**
 * Auxiliares contables activos (v_auxiliar), valor = id_auxiliar.
 */
public class LAuxiliar {

    public static ComboBoxModel CboAuxiliar() {
        ListTableModel t = Sql.listar("select * from v_auxiliar where id_estado = 1 order by id_auxiliar");
        ComboBoxModel cbo = new ComboBoxModel();
        for (int i = 0; i < t.getRowCount(); i++) {
            cbo.Add(t.getValueAt(i, 0), t.getValueAt(i, 1).toString());
        }
        return cbo;
    }
}
