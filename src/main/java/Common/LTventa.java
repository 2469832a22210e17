package Common;

import Components.ComboBox.ComboBoxModel;
import TableModel.ListTableModel;
import database.Sql;

/**
 * Tipos de venta (v_tipoventa: CONTADO, CREDITO), valor = id_tipoventa.
 */
public class LTventa {

    /** Tipos de venta (el nombre viene de las pantallas). */
    public static ComboBoxModel CboMoneda() {
        ListTableModel t = Sql.listar("select * from v_tipoventa where id_estado = 1 order by id_tipoventa");
        ComboBoxModel cbo = new ComboBoxModel();
        for (int i = 0; i < t.getRowCount(); i++) {
            cbo.Add(t.getValueAt(i, 0), t.getValueAt(i, 1).toString());
        }
        return cbo;
    }

    public static ComboBoxModel CboTventa() {
        return CboMoneda();
    }
}
