/*
 * Saves a color through LogCommon.grabarFila inside Sql.grabar, passing op, code, table, id column
 * and the four values in the same order as the column list.
 */
package sysgrif.logic.mantenimiento;

import database.Sql;
import sistema.IdSistema;
import sysgrif.logic.common.LogCommon;

/**
 * Grabacion de colores.
 */
public class LogColores {

    public Object[] Grabar(IdSistema p) {
        return Sql.grabar(cn -> LogCommon.grabarFila(cn, p.getOp(), p.getCodigo(), "tbl_color", "id_color",
                "descripcion,desc_corta,id_estado,id_usuario",
                p.getNombreLargo(), p.getNombreCorto(), p.getIdEstado(), p.getId_usuario()));
    }
}
