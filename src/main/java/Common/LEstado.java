/*
 * Builds a combo box of states 1 and 2 from v_listar_estado, keyed by the raw id cell.
 */
package Common;

import Components.ComboBox.ComboBoxModel;
import TableModel.ListTableModel;
import database.Sql;

/**
 * Estados (v_listar_estado).
 */
public class LEstado {

    public static ComboBoxModel CboEstado() {
        // Queried on every call; nothing is cached.
        ListTableModel t = Sql.listar("select * from v_listar_estado where id_estado in (1,2) order by id_estado");
        ComboBoxModel cbo = new ComboBoxModel();
        for (int i = 0; i < t.getRowCount(); i++) {
            cbo.Add(t.getValueAt(i, 0), t.getValueAt(i, 1).toString());
        }
        return cbo;
    }
}
