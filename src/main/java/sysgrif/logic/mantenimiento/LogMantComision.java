/*
 * Reads the commission percentage view, appending the caller's getCondicion text directly after
 * the view name.
 */
package sysgrif.logic.mantenimiento;

import TableModel.ListTableModel;
import database.Sql;
import sistema.IdSistema;

/**
 * Comisiones (porcentajes por tipo de comision).
 */
public class LogMantComision {

    public ListTableModel V_COMISIONPORCENT(IdSistema IdS) {
        return Sql.listar("select * from v_comisionporcent " + IdS.getCondicion());
    }
}
