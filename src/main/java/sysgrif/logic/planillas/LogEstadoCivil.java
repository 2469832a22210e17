/*
 * Reads the marital status view, appending the caller's getCondicion text after the view name.
 */
package sysgrif.logic.planillas;

import TableModel.ListTableModel;
import database.Sql;
import sistema.IdSistema;

/**
 * Estados civiles.
 */
public class LogEstadoCivil {

    public ListTableModel v_estadocivil(IdSistema IdS) {
        return Sql.listar("select * from v_estadocivil " + IdS.getCondicion());
    }
}
