/*
 * Saves units of measure after a duplicate check, and reads the unit view with the caller's
 * condition text appended.
 */
package sysgrif.logic.mantenimiento;

import TableModel.ListTableModel;
import database.Sql;
import sistema.IdSistema;
import sysgrif.ident.mantenimiento.IdUnidMedida;
import sysgrif.logic.common.LogCommon;

/**
 * Grabacion de unidades de medida.
 */
public class LogUnimed {

    /** {"1"} si la descripcion ya esta registrada. */
    public Object[] GrabarUnidadMedida(IdUnidMedida p) {
        return Sql.grabar(cn -> {
            // The existence check runs on the same connection before writing. When it finds the
            // description, nothing is written and grabarFila is skipped; otherwise the five values
            // go in column-list order.
            if (LogCommon.existe(cn, "tbl_unidad", "id_unidad", p.getOp(), p.getCodigo(), p.getNombreLargo())) {
                return new Object[]{"1"};
            }
            return LogCommon.grabarFila(cn, p.getOp(), p.getCodigo(), "tbl_unidad", "id_unidad",
                    "descripcion,desc_corta,cantidad,id_estado,id_usuario",
                    p.getNombreLargo(), p.getNombreCorto(), p.getCantidad(), p.getIdEstado(), p.getId_usuario());
        });
    }

    /** Unidades (col0 id_unidadventa texto, col1 descripcion). */
    public ListTableModel V_UNIDAD(IdSistema p) {
        return Sql.listar("select * from v_unidad " + p.getCondicion());
    }
}
