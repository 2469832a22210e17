/*
 * Reads the client and address views; each method appends the caller's getCondicion text after the
 * view name and returns the rows as a table model.
 */
package sysgrif.logic.mantenimiento;

import TableModel.ListTableModel;
import database.Sql;
import sistema.IdSistema;

/**
 * Clientes y sus direcciones.
 */
public class LogCliente {

    public ListTableModel V_CLIENTE(IdSistema IdS) {
        return Sql.listar("select * from v_cliente " + IdS.getCondicion());
    }

    public ListTableModel V_DIRECCION(IdSistema IdS) {
        return Sql.listar("select * from v_direccion " + IdS.getCondicion());
    }
}
