/*
 * Reads and saves carriers. Two readers query the same view, one taking the condition from
 * IdSistema and one from IdTransportista. Grabar inserts or updates tbl_transportista inside
 * Sql.grabar and returns its id.
 */
package sysgrif.logic.mantenimiento;

import TableModel.ListTableModel;
import database.Sql;
import sistema.IdSistema;
import sysgrif.ident.mantenimiento.IdTransportista;

/**
 * Transportistas (conductor, licencia y unidad de transporte).
 */
public class LogTransportista {

    public ListTableModel v_transportista(IdSistema IdS) {
        return Sql.listar("select * from v_transportista " + IdS.getCondicion());
    }

    /**
     * Same view as v_transportista, filtered by the IdTransportista's own condition text.
     */
    public ListTableModel v__transportista(IdTransportista IdT) {
        return Sql.listar("select * from v_transportista " + IdT.getCondicion());
    }

    public Object[] Grabar(IdTransportista IdT) {
        return Sql.grabar(cn -> {
            if (IdT.getOp() == 1) {
                // Op 1 inserts all seven columns and returns the id the database generates.
                return Sql.valor(cn, "insert into tbl_transportista (id_sucursal, id_unidadtransporte, id_colaborador, nro_licencia, nro_constancia,"
                        + " id_estado, id_usuario) values (?, ?, ?, ?, ?, ?, ?) returning id_transportista",
                        IdT.getId_sucursal(), IdT.getId_unidadVehicular(), IdT.getId_Colaborador(), IdT.getNro_licencia(),
                        IdT.getNrocostinscrip(), IdT.getId_estado(), IdT.getId_usuario());
            }
            // Any other op updates by id_transportista. id_sucursal is written only on insert and
            // is left unchanged here, and the caller's id is returned.
            Sql.ejecutar(cn, "update tbl_transportista set id_unidadtransporte = ?, id_colaborador = ?, nro_licencia = ?, nro_constancia = ?,"
                    + " id_estado = ?, id_usuario = ? where id_transportista = ?",
                    IdT.getId_unidadVehicular(), IdT.getId_Colaborador(), IdT.getNro_licencia(), IdT.getNrocostinscrip(),
                    IdT.getId_estado(), IdT.getId_usuario(), IdT.getId_transportista());
            return IdT.getId_transportista();
        });
    }
}
