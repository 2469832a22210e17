/*
 * Reads the address view, appending the caller's getCondicion text after the view name.
 */
package sysgrif.logic.mantenimiento;

import TableModel.ListTableModel;
import database.Sql;
import sistema.IdSistema;

/**
 * Direcciones de las personas.
 */
public class LogDireccion {

    public ListTableModel v_direccion(IdSistema IdS) {
        return Sql.listar("select * from v_direccion " + IdS.getCondicion());
    }
}
