package Common;

import Components.ComboBox.ComboBoxModel;
import TableModel.ListTableModel;
import database.Sql;

/**
 * Monedas activas (v_moneda), guardadas en memoria; la predeterminada queda seleccionada.
 */
public class LMoneda {

    private static ListTableModel monedas;

    public static ComboBoxModel CboMoneda() {
        if (monedas == null) {
            LMoneda();
        }
        ComboBoxModel cbo = new ComboBoxModel();
        for (int i = 0; i < monedas.getRowCount(); i++) {
            cbo.Add(monedas.getValueAt(i, 0), monedas.getValueAt(i, 1).toString());
        }
        for (int i = 0; i < monedas.getRowCount(); i++) {
            if (Boolean.TRUE.equals(monedas.getValueAt(i, 4))) {
                cbo.setSelectedValue(monedas.getValueAt(i, 0));
            }
        }
        return cbo;
    }

    /** Vuelve a leer las monedas (despues de grabar una). */
    public static void LMoneda() {
        monedas = Sql.listar("select * from v_moneda where id_estado = 1 order by id_moneda");
    }
}
