package sysgrif.logic.seguridad;

import TableModel.ListTableModel;
import database.Sql;
import sysgrif.ident.seguridad.IdSeguridad;

/**
 * Lecturas de seguridad.
 */
public class LogSeguridad {

    /** Cajas asignadas a cada usuario: col0 id_cajabanco. */
    public ListTableModel v_usuariocaja(IdSeguridad p) {
        return Sql.listar("select * from v_usuariocaja " + p.getCondicion());
    }
}
