/*
 * Saves transport units through LogCommon.grabarFila and reads their view by appending the
 * caller's condition text.
 */
package sysgrif.logic.mantenimiento;

import sistema.IdSistema;
import TableModel.ListTableModel;
import database.Sql;
import sysgrif.ident.mantenimiento.IdUnidadTransporte;
import sysgrif.logic.common.LogCommon;

/**
 * Grabacion de unidades de transporte.
 */
public class LogUnidadTransporte {

    public Object[] Grabar(IdUnidadTransporte p) {
        // The numeric id is turned into text for grabarFila. The eleven values follow the order of
        // the column list, so a new column needs its getter at the same position.
        return Sql.grabar(cn -> LogCommon.grabarFila(cn, p.getOp(), String.valueOf(p.getId_unidadtransporte()),
                "tbl_unidadtransporte", "id_unidadtransporte",
                "modelo,marca,placa,capacidad,color,id_estado,id_sucursal,ruc,razon_social,direccion,id_usuario",
                p.getModeloUnd(), p.getMarca(), p.getPlaca(), p.getCapacidad(), p.getColor(), p.getId_estado(),
                p.getId_sucursal(), p.getRuc(), p.getRazon_social(), p.getDireccion(), p.getId_usuario()));
    }

    public ListTableModel v__unidad__transporte(IdSistema p) {
        return Sql.listar("select * from v__unidad__transporte " + p.getCondicion());
    }
}
