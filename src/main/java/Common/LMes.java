/*
 * Builds a month combo box ordered by month id, keyed by the raw column 0 cell with column 1 as
 * its label, queried again on each call.
 */
package Common;

import Components.ComboBox.ComboBoxModel;
import TableModel.ListTableModel;
import database.Sql;

/**
 * Meses del anio (v_mes), valor = numero de mes.
 */
public class LMes {

    public static ComboBoxModel CboMes() {
        ListTableModel t = Sql.listar("select * from v_mes order by id_mes");
        ComboBoxModel cbo = new ComboBoxModel();
        for (int i = 0; i < t.getRowCount(); i++) {
            cbo.Add(t.getValueAt(i, 0), t.getValueAt(i, 1).toString());
        }
        return cbo;
    }
}
