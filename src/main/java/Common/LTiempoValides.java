/*
 * Builds a combo model of active validity periods, adding each row in id_valides order with column
 * 0 as the item value and column 1's text as the label shown.
 */
package Common;

import Components.ComboBox.ComboBoxModel;
import TableModel.ListTableModel;
import database.Sql;

/**
 * Tiempos de validez de las cotizaciones (v_tiempovalides).
 */
public class LTiempoValides {

    public static ComboBoxModel CboTiempoValides() {
        ListTableModel t = Sql.listar("select * from v_tiempovalides where id_estado = 1 order by id_valides");
        ComboBoxModel cbo = new ComboBoxModel();
        for (int i = 0; i < t.getRowCount(); i++) {
            cbo.Add(t.getValueAt(i, 0), t.getValueAt(i, 1).toString());
        }
        return cbo;
    }
}
