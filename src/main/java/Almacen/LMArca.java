package Almacen;

import TableModel.ListTableModel;
import database.Sql;

/**
 * Marcas de productos (v_familiamarca: col0 id_marca, col1 marca), guardadas en memoria.
 */
public class LMArca {

    public static ListTableModel marcas;

    /** Vuelve a leer las marcas con el filtro dado (texto SQL con su where, o ""). */
    public static void LMArca(String filter) {
        marcas = Sql.listar("select * from v_familiamarca " + filter);
    }
}
