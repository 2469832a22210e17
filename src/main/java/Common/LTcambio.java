package Common;

import TableModel.ListTableModel;
import database.Sql;

/**
 * Tipo de cambio mas reciente (v_tcambio): col0 id_tipocambio, col1 venta.
 */
public class LTcambio {

    public static ListTableModel getTCambio = Sql.listar("select * from v_tcambio");
}
