/*
 * Reads the zone and sector view, appending the caller's getCondicion text after the view name.
 */
package sysgrif.logic.mantenimiento;

import TableModel.ListTableModel;
import database.Sql;
import sistema.IdSistema;

/**
 * Zonas y sectores (rutas de reparto).
 */
public class LogSector {

    public ListTableModel v_zona_sector(IdSistema IdS) {
        return Sql.listar("select * from v_zona_sector " + IdS.getCondicion());
    }
}
