/*
 * Builds a combo box of active staff ordered by name, keyed by the raw column 0 cell with column 1
 * as its label, queried again on each call.
 */
package Common;

import Components.ComboBox.ComboBoxModel;
import TableModel.ListTableModel;
import database.Sql;

/**
 * Colaboradores activos (v_personal), valor = id_persona.
 */
public class LPersonal {

    public static ComboBoxModel CboColaborador() {
        ListTableModel t = Sql.listar("select * from v_personal where id_estado = 1 order by nombre_razon");
        ComboBoxModel cbo = new ComboBoxModel();
        for (int i = 0; i < t.getRowCount(); i++) {
            cbo.Add(t.getValueAt(i, 0), t.getValueAt(i, 1).toString());
        }
        return cbo;
    }
}
