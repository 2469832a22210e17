/*
 * Lists purchase-register rows from v_registrocompras, appending the caller's getCondicion text
 * verbatim as the filter.
 */
package sysgrif.logic.compras;

import TableModel.ListTableModel;
import database.Sql;
import sysgrif.ident.compras.IdCompra;

/**
 * Compras: registro de compras.
 */
public class LogCompra {

    public ListTableModel v_registrocompras(IdCompra p) {
        return Sql.listar("select * from v_registrocompras " + p.getCondicion());
    }
}
