/*
 * Builds a combo model of active delivery times, adding each row in id_tiempo order with column 0
 * as the item value and column 1's text as its label.
 */
package Common;

import Components.ComboBox.ComboBoxModel;
import TableModel.ListTableModel;
import database.Sql;

/**
 * Tiempos de entrega (v_tiempoentrega).
 */
public class LTiempoEntrega {

    public static ComboBoxModel CboTiempoEntrega() {
        ListTableModel t = Sql.listar("select * from v_tiempoentrega where id_estado = 1 order by id_tiempo");
        ComboBoxModel cbo = new ComboBoxModel();
        for (int i = 0; i < t.getRowCount(); i++) {
            cbo.Add(t.getValueAt(i, 0), t.getValueAt(i, 1).toString());
        }
        return cbo;
    }
}
