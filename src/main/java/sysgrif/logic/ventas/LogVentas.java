/*
 * Saves a shift row in tbl_turno by handing LogCommon.grabarFila to Sql.grabar with the request's
 * operation, key and five column values.
 */
package sysgrif.logic.ventas;

import database.Sql;
import sysgrif.ident.ventas.IdVentas;
import sysgrif.logic.common.LogCommon;

/**
 * Lecturas y grabaciones de ventas.
 */
public class LogVentas {

    public Object[] GrabarTurno(IdVentas p) {
        // Values are passed in the same order as the column list.
        return Sql.grabar(cn -> LogCommon.grabarFila(cn, p.getOp(), p.getCodigo(), "tbl_turno", "id_turno",
                "descripcion,hora_inicio,hora_fin,id_estado,id_usuario",
                p.getNombreLargo(), p.getHoraInicio(), p.getHoraFin(), p.getIdEstado(), p.getId_usuario()));
    }
}
