package sysgrif.logic.almacen;

import TableModel.ListTableModel;
import database.Sql;
import sistema.IdSistema;

/**
 * Almacenes: lecturas.
 */
public class LogAlmacen {

    /** Almacenes: id_almacen, descripcion, id_empresa, id_sucursal, ... */
    public ListTableModel V_ALMACEN(IdSistema p) {
        return Sql.listar("select * from v_almacen " + p.getCondicion());
    }
}
