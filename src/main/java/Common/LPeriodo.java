/*
 * Builds a period combo box ordered by description, keyed by the raw column 0 cell with column 1
 * as its label; queried on each call.
 */
package Common;

import Components.ComboBox.ComboBoxModel;
import TableModel.ListTableModel;
import database.Sql;

/**
 * Periodos (v_periodo).
 */
public class LPeriodo {

    public static ComboBoxModel Cboperido() {
        ListTableModel t = Sql.listar("select * from v_periodo order by descripcion");
        ComboBoxModel cbo = new ComboBoxModel();
        for (int i = 0; i < t.getRowCount(); i++) {
            cbo.Add(t.getValueAt(i, 0), t.getValueAt(i, 1).toString());
        }
        return cbo;
    }
}
