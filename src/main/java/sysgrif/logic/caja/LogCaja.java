/*
 * Records a cash-box opening as one tbl_movcaja row, then sets the series counter in
 * tbl_configseries for transaction '32' to the opening's number. Both statements run on the single
 * connection cn that Sql.grabar supplies. The insert comes first, so the counter is touched only
 * if the insert call returns without throwing.
 */
package sysgrif.logic.caja;

import database.Sql;
import sysgrif.ident.caja.IdCaja;

/**
 * Movimientos de caja.
 */
public class LogCaja {

    /** Apertura de caja y turno: graba el movimiento y avanza el correlativo de la serie (tranzaccion 32). */
    public Object[] AperturaCaja(IdCaja p) {
        return Sql.grabar(cn -> {
            // Each listed column has one placeholder, and the getters below are bound in that same
            // order, so adding a column means adding a placeholder and a getter at the matching
            // position; returning id_movcaja makes Sql.valor yield the generated key.
            Object id = Sql.valor(cn, "insert into tbl_movcaja (id_sucursal, id_caja_origen, id_caja_destino, id_vendedor,"
                    + " id_facturacion, serie, numero, fecha, descargo, imp_mora, imp_movimiento, imp_recibido, imp_vuelto,"
                    + " glosa, id_comprobante, id_moneda, id_tipocambio, id_sucursal_mov, id_usuario, doc_referencia, id_estado,"
                    + " id_tranzaccion, id_turno, id_formapago, nro_operacion, id_tarjeta, id_detmovpago, apertura,"
                    + " id_personaingdiv, id_concepto)"
                    + " values (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)"
                    + " returning id_movcaja",
                    p.getId_sucursal(), p.getId_caja_origen(), p.getId_caja_destino(), p.getId_vendedor(),
                    p.getId_facturacion(), p.getSerie(), p.getNumero(), p.getFecha_venta(), p.isDescargo(), p.getImp_mora(),
                    p.getImp_moviento(), p.getImp_recibido(), p.getImp_vuelto(), p.getGlosa(), p.getId_comprobante_caja(),
                    p.getId_moneda(), p.getId_tipocambio(), p.getId_sucursal_mov(), p.getId_usuario(), p.getDoc_referencia(),
                    p.getId_estado(), p.getId_tranzaccion(), p.getId_turno(), p.getId_formapago(), p.getNro_Operacion(),
                    p.getId_tarjeta(), p.getId_detmovpago(), p.isApertura(), p.getId_personaingdiv(), p.getId_concepto());
            // The counter is set to the opening's own number (cast with ::integer, so it must be
            // convertible to an integer). Only the active (id_estado = 1) row for this comprobante
            // and serie is changed; if no row matches, nothing changes and no error is raised.
            Sql.ejecutar(cn, "update tbl_configseries set numero = ?::integer where id_tranzaccion = '32'"
                    + " and id_comprobante = ? and serie = ? and id_estado = 1",
                    p.getNumero(), p.getId_comprobante_caja(), p.getSerie());
            // The generated id_movcaja is what the lambda hands back to Sql.grabar.
            return id;
        });
    }
}
