package Common;

import TableModel.ListTableModel;
import database.Sql;

/**
 * IGV vigente (v_igv): col0 id_igv, col1 porcentaje.
 */
public class LIgv {

    public static ListTableModel getIgv = Sql.listar("select * from v_igv");
}
