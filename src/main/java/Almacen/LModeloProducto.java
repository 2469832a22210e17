package Almacen;

import TableModel.ListTableModel;
import database.Sql;

/**
 * Modelos de productos (v_modelo), guardados en memoria.
 */
public class LModeloProducto {

    public static ListTableModel modelos;

    /** Vuelve a leer los modelos con el filtro dado (texto SQL con su where, o ""). */
    public static void LModeloProducto(String filter) {
        modelos = Sql.listar("select * from v_modelo " + filter);
    }
}
