/*
 * Reads sales, guide and objective data from views and functions, and writes sales documents, cash
 * movements, credits, product swaps and sales objectives. Read methods append the caller's
 * condition text to a fixed SELECT. Write methods pass a lambda to Sql.grabar that receives one
 * Connection cn, so all statements of a call run on that same connection.
 * GrabarFacturacionpreventa and GrabarMovCaja both delegate the cash entry to GrabarMovimiento,
 * and txt and num turn grid cells into SQL parameters.
 */
package sysgrif.logic.facturacion;

import TableModel.ListTableModel;
import database.Sql;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import sistema.ModelClass;
import sysgrif.ident.caja.IdCaja;
import sysgrif.ident.creditos.IdCreditos;
import sysgrif.ident.ventas.IdFacturacion;

/**
 * Facturacion: documentos de venta (de una preventa o de guias de remision), su cobro en caja,
 * su credito, y lecturas de ventas.
 */
public class LogFacturacion {

    /** Documentos de venta con cantidades aun sin guia de remision (cabecera). */
    public ListTableModel v_listar_ventassinguia(IdFacturacion p) {
        // getCondicion() is concatenated, not bound, so it must be complete SQL following the view
        // name, such as a where clause. An empty string returns the whole view.
        return Sql.listar("select * from v_listar_ventassinguia " + p.getCondicion());
    }

    /** Lineas de un documento de venta con su cantidad aun sin guia de remision. */
    public ListTableModel v_detalledocventas(IdFacturacion p) {
        return Sql.listar("select * from v_detalledocventas " + p.getCondicion());
    }

    /** Guia de remision para el envio electronico: una fila por linea (cabecera repetida). */
    public ListTableModel v_impguiaremisionventa(IdFacturacion p) {
        // order by item is appended after the condition, so the condition must not carry its own
        // order by.
        return Sql.listar("select * from v_impguiaremisionventa " + p.getCondicion() + " order by item");
    }

    /** Respuesta del servicio de comprobantes para la guia id_facturacion (= id_guia) / id_sucursal. */
    public Object[] UpdateStatusGuiaRemision(IdFacturacion p) {
        // Parameters bind in the order of the SET list, then the keys; id_facturacion stands for
        // id_guia.
        return Sql.grabar(cn -> Sql.ejecutar(cn, "update tbl_guiaremision set estado_sunat = ?, codigo_sunat = ?, mensaje_sunat = ?,"
                + " ticket_sunat = ?, digest_value = ?, signature_value = ? where id_guia = ? and id_sucursal = ?",
                p.isStatus(), p.getCode(), p.getMessage(), p.getTiket(), p.getDigestValue(), p.getSignatureValue(),
                p.getId_facturacion(), p.getId_sucursal()));
    }

    /** Lineas del documento de venta para imprimirlo (cabecera repetida en cada linea). */
    public ResultSet v_impdocventas_r(IdFacturacion p) {
        return Sql.consultar("select * from v_impdocventas_r " + p.getCondicion());
    }

    /** Las mismas filas de v_impdocventas_r (para el envio electronico). */
    public ListTableModel v_impdocventas(IdFacturacion p) {
        // Same view as v_impdocventas_r, returned as a table model instead of a ResultSet.
        return Sql.listar("select * from v_impdocventas_r " + p.getCondicion());
    }

    /** Lineas a facturar de las guias dadas (condicion: lista 'id_guia||id_sucursal',...). */
    public ListTableModel fn_det_facturar_guias(IdFacturacion p) {
        // The condition is pasted inside array[...]::text[], so it must be comma-separated SQL
        // text literals.
        return Sql.listar("select * from fn_det_facturar_guias(array[" + p.getCondicion() + "]::text[])");
    }

    public ListTableModel v_ventasxproducto(IdFacturacion p) {
        return Sql.listar("select * from v_ventasxproducto " + p.getCondicion());
    }

    /** Documentos de venta emitidos (los de una preventa, etc.). */
    public ListTableModel v_docsxpreventa(IdFacturacion p) {
        return Sql.listar("select * from v_docsxpreventa " + p.getCondicion());
    }

    /** Registro de ventas: documentos de venta del periodo, para la grilla. */
    public ListTableModel v_registroventas_grid(IdFacturacion p) {
        return Sql.listar("select * from v_registroventas_grid " + p.getCondicion());
    }

    /** Registro de ventas: las mismas filas, para la exportacion a Excel. */
    public ListTableModel v_registroventas_exportar(IdFacturacion p) {
        return Sql.listar("select * from v_registroventas_exportar " + p.getCondicion());
    }

    /**
     * Graba el documento de venta con sus lineas (modelo de 36 columnas), baja lo pendiente de la preventa
     * (o marca las guias facturadas), avanza el correlativo, y graba el cobro en caja y el credito si los hay.
     * Devuelve {"Ok", id_facturacion, id_sucursal} o {mensaje}.
     */
    public Object[] GrabarFacturacionpreventa(IdFacturacion f, IdCaja c, IdCreditos cr) {
        return Sql.grabar(cn -> {
            // Inserts the header and gets its generated id. The sale date text is cast to
            // timestamp, and the user id comes from IdSistema.
            int id = ((Number) Sql.valor(cn, "insert into tbl_facturacion (id_sucursal, id_comprobante, serie, numero, fecha_venta,"
                    + " id_cliente, id_direccion, dni_cliente, nomape_cliente, direccion_cliente, id_vendedor, id_moneda, id_tipoventa,"
                    + " id_tipocambio, id_igv, id_operacion, id_tranzaccion, imp_bruto, imp_dscto, valor_venta, imp_igv, imp_redondeo,"
                    + " imp_total, imp_neto, imp_percepcion, pendiente, id_cotizapreventa, id_sucursalpreventa, id_guias, id_estado,"
                    + " id_usuario) values (?,?,?,?,?::timestamp,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?) returning id_facturacion",
                    f.getId_sucursal(), f.getId_comprobante(), f.getSerie_facturacion(), f.getNumdoc_facturacion(), f.getFecha_venta(),
                    f.getId_cliente(), f.getId_direccion(), f.getDNI_CLIENTE(), f.getNOMAPE_CLIENTE(), f.getDIRECCION_CLIENTE(),
                    f.getId_vendedor(), f.getId_moneda(), f.getId_tipoventa(), f.getId_tipocambio(), f.getId_igv(), f.getId_operacion(),
                    f.getId_tranzaccion(), f.getImp_bruto(), f.getImp_dscto(), f.getValor_venta(), f.getImp_igv(), f.getImp_redondeo(),
                    f.getImp_total(), f.getImp_neto(), f.getImp_percepcion(), f.isPendiente(), f.getId_cotizapreventa(),
                    f.getId_sucursalpreventa(), f.getId_guias(), f.getId_estado(), f.getId_usuario())).intValue();
            ModelClass m = f.getModelo();
            for (int i = 0; i < m.getRowCount(); i++) {
                // A line is saved only if column 2 (product) is non-null and column 20 trims to
                // "1". A null in column 20 becomes "null" through String.valueOf, so that line is
                // skipped too.
                if (m.getValueAt(i, 2) == null || !"1".equals(String.valueOf(m.getValueAt(i, 20)).trim())) {
                    continue;
                }
                // Grid columns map by position: 0 is the item, 2 the product, 3 the warehouse, 6
                // the quantity, 27 the sale unit and 32 the perception amount.
                Sql.ejecutar(cn, "insert into tbl_detfacturacion (id_facturacion, id_sucursal, item, id_producto, id_almacen, descripcion,"
                        + " cantidad, id_lista, precio, porcent_dscto, total, id_unidad, subtotal, porcent_igv, imp_igv, imp_dscto,"
                        + " id_unimedventa, imp_percepcion) values (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)",
                        id, f.getId_sucursal(), num(m, i, 0), txt(m, i, 2), num(m, i, 3), txt(m, i, 4), num(m, i, 6), num(m, i, 7),
                        num(m, i, 8), num(m, i, 9), num(m, i, 10), num(m, i, 12), num(m, i, 14), num(m, i, 15), num(m, i, 23),
                        num(m, i, 24), num(m, i, 27), num(m, i, 32));
                if (f.getId_cotizapreventa() != null && f.getId_cotizapreventa() != 0 && txt(m, i, 26) != null) {
                    Sql.ejecutar(cn, "update tbl_detcotizapreventa set cantidad_atendida = cantidad_atendida + ?"
                            + " where id_detcotizapreventa = split_part(?, ',', 1)::integer", num(m, i, 6), txt(m, i, 26));
                }
            }
            // Quotes are removed and the list is split on commas. Each part is matched against
            // guide id and branch id joined as text; for example, guide 125 of branch 3 is "1253".
            if (f.getId_guias() != null && !f.getId_guias().isEmpty()) {
                Sql.ejecutar(cn, "update tbl_guiaremision set id_facturacion = ?, id_sucursalfac = ? where id_guia::text || id_sucursal::text"
                        + " = any (string_to_array(replace(?, '''', ''), ','))", id, f.getId_sucursal(), f.getId_guias());
            }
            // greatest keeps the series counter from going backwards: a stored 120 with document
            // "118" stays 120, while "121" sets it to 121.
            Sql.ejecutar(cn, "update tbl_configseries set numero = greatest(numero, ?::integer) where id_comprobante = ? and serie = ?"
                    + " and id_sucursal = ? and id_tranzaccion = '20'", f.getNumdoc_facturacion(), f.getId_comprobante(),
                    f.getSerie_facturacion(), f.getId_sucursal());
            // The document's comprobante is copied onto the cash data before GrabarMovimiento,
            // which inserts it. Without a destination cash box no payment is recorded.
            if (c != null && c.getId_caja_destino() != null) {
                c.setId_comprobante_caja(f.getId_comprobante());
                GrabarMovimiento(cn, c, id, f.getFecha_venta());
            }
            // Credit rows are written only when op_cred is 1. Each instalment reads columns 0 to 4
            // and 6 of the credit grid; column 5 is not stored.
            if (cr != null && cr.getOp_cred() == 1) {
                int idc = ((Number) Sql.valor(cn, "insert into tbl_credito (id_facturacion, id_sucursal, id_cliente, fec_emision, imp_credito,"
                        + " imp_amortizacion, imp_cuota, nro_cuotas, intervalo_cuota, dias_gracia, id_estado) values"
                        + " (?,?,?,?::timestamp,?,?,?,?,?,?,?) returning id_credito", id, f.getId_sucursal(), f.getId_cliente(),
                        cr.getFec_emision(), cr.getImp_credito(), cr.getImp_amortizacion(), cr.getImp_cuota(), cr.getNro_cuotas(),
                        cr.getIntervalo_cuota(), cr.getDias_gracia(), cr.getId_estado())).intValue();
                ModelClass q = cr.getCreditos();
                for (int i = 0; i < q.getRowCount(); i++) {
                    Sql.ejecutar(cn, "insert into tbl_cuotacredito (id_credito, nro_cuota, fecha_vencimiento, capital, interes, monto_cuota,"
                            + " saldo) values (?,?,?::date,?,?,?,?)", idc, num(q, i, 0), txt(q, i, 1), num(q, i, 2), num(q, i, 3),
                            num(q, i, 4), num(q, i, 6));
                }
            }
            // On success the caller gets {"Ok", new id, branch}.
            return new Object[]{"Ok", id, f.getId_sucursal()};
        });
    }

    /** Movimiento de caja suelto: ingresos diversos o anticipo de un cliente. */
    public Object[] GrabarMovCaja(IdCaja c) {
        return Sql.grabar(cn -> {
            // No document id and no date are passed, so coalesce makes the movement's date now().
            int id = GrabarMovimiento(cn, c, null, null);
            // The series counter advances only when a number was given, under transaction code
            // '32' as in GrabarMovimiento.
            if (c.getNumero() != null) {
                Sql.ejecutar(cn, "update tbl_configseries set numero = greatest(numero, ?::integer) where id_comprobante = ? and serie = ?"
                        + " and id_sucursal = ? and id_tranzaccion = '32'", c.getNumero(), c.getId_comprobante_caja(), c.getSerie(),
                        c.getId_sucursal_mov());
            }
            return id;
        });
    }

    /**
     * Shared by both cash paths, and runs on the caller's cn so the movement joins the same unit
     * of work. id_sucursal_mov fills both the id_sucursal and id_sucursal_mov columns, and
     * id_tranzaccion is fixed to '32'.
     */
    private int GrabarMovimiento(Connection cn, IdCaja c, Integer idFacturacion, String fecha) throws SQLException {
        int id = ((Number) Sql.valor(cn, "insert into tbl_movcaja (id_sucursal, id_caja_destino, id_vendedor, id_facturacion, serie, numero,"
                + " fecha, descargo, imp_mora, imp_movimiento, imp_recibido, imp_vuelto, glosa, id_comprobante, id_moneda, id_tipocambio,"
                + " id_sucursal_mov, id_usuario, doc_referencia, id_estado, id_tranzaccion, id_turno, id_personaingdiv, id_concepto)"
                + " values (?,?,?,?,?,?,coalesce(?::timestamp, now()),?,?,?,?,?,?,?,?,?,?,?,?,?,'32',?,?,?)"
                + " returning id_movcaja", c.getId_sucursal_mov(), c.getId_caja_destino(), c.getId_vendedor(), idFacturacion,
                c.getSerie(), c.getNumero(), fecha, c.isDescargo(), c.getImp_mora(), c.getImp_moviento(), c.getImp_recibido(),
                c.getImp_vuelto(), c.getGlosa(), c.getId_comprobante_caja(), c.getId_moneda(), c.getId_tipocambio(),
                c.getId_sucursal_mov(), c.getId_usuario(), c.getDoc_referencia(), c.getId_estado(), c.getId_turno(),
                c.getId_personaingdiv(), c.getId_concepto())).intValue();
        ModelClass p = c.getModelMov();
        // A null payment model inserts no detail rows. In each row, column 0 is the payment form
        // and column 1 the amount.
        for (int i = 0; p != null && i < p.getRowCount(); i++) {
            Sql.ejecutar(cn, "insert into tbl_detmovcaja (id_movcaja, forma_pago, importe) values (?,?,?)", id, txt(p, i, 0), num(p, i, 1));
        }
        return id;
    }

    /** Reemplaza un producto (y su unidad) por otro en las lineas de venta de la sucursal. */
    public Object[] GrabarCambioItem(IdFacturacion p) {
        return Sql.grabar(cn -> {
            // This must run before the update below renames the lines, or no line would still
            // match the origin product. Each line yields +quantity for the origin and -quantity
            // for the destination, summed per warehouse; lines of 2 and 3 in warehouse 1 give
            // origin +5 and destination -5, added to existing stock on conflict.
            if (p.isActualiza_inventario()) {
                // lo vendido vuelve al stock del producto original y sale del destino, en el almacen de cada linea
                Sql.ejecutar(cn, "insert into tbl_stock select x.id_producto, d.id_almacen, sum(x.signo * d.cantidad)"
                        + " from tbl_detfacturacion d cross join (values (?, 1), (?, -1)) x(id_producto, signo)"
                        + " where d.id_producto = ? and d.id_unimedventa = ? and d.id_sucursal = ? and d.id_almacen is not null"
                        + " group by x.id_producto, d.id_almacen"
                        + " on conflict (id_producto, id_almacen) do update set stock = tbl_stock.stock + excluded.stock",
                        p.getId_producto_ori(), p.getId_producto_dest(), p.getId_producto_ori(), p.getId_unidad_ori(), p.getId_sucursal());
            }
            // Only lines with both the origin product and the origin unit in the branch change.
            // The description is reloaded from tbl_producto and becomes null if the destination
            // has no row there.
            return Sql.ejecutar(cn, "update tbl_detfacturacion d set id_producto = ?, id_unimedventa = ?,"
                    + " descripcion = (select descripcion from tbl_producto where id_producto = ?) where d.id_producto = ?"
                    + " and d.id_unimedventa = ? and d.id_sucursal = ?", p.getId_producto_dest(), p.getId_unidad_dest(),
                    p.getId_producto_dest(), p.getId_producto_ori(), p.getId_unidad_ori(), p.getId_sucursal());
        });
    }

    /** Objetivo de venta mensual de un vendedor (op 1 nuevo, op 2 el de id_objetivo). */
    public Object[] GrabarObejtivo(IdFacturacion p) {
        return Sql.grabar(cn -> {
            // Any op other than 2 falls through to an insert.
            if (p.getOp() == 2) {
                Sql.ejecutar(cn, "update tbl_objetivoventa set id_vendedor = ?, id_periodo = ?, id_mes = ?, id_tipoobjetivo = ?,"
                        + " id_tipoventa = ?, importe = ?, id_estado = ?, id_usuario = ? where id_objetivo = ?",
                        p.getId_vendedor(), p.getId_periodo(), p.getId_mes(), p.getId_tipoobjetivo(), p.getId_tipoventa(),
                        p.getImporte_obj(), p.getId_estado(), p.getId_usuario(), p.getId_objetivo());
                return p.getId_objetivo();
            }
            return Sql.valor(cn, "insert into tbl_objetivoventa (id_vendedor, id_periodo, id_mes, id_tipoobjetivo, id_tipoventa,"
                    + " importe, id_estado, id_usuario) values (?, ?, ?, ?, ?, ?, ?, ?) returning id_objetivo",
                    p.getId_vendedor(), p.getId_periodo(), p.getId_mes(), p.getId_tipoobjetivo(), p.getId_tipoventa(),
                    p.getImporte_obj(), p.getId_estado(), p.getId_usuario());
        });
    }

    /** Objetivos vendedor x mes del tipo de objetivo params[1] (params[0] es el nombre del cursor, no se usa):
     * col0 vendedor, col1 id_vendedor, col2..col13 enero..diciembre. */
    public ListTableModel PIVOT_OBJETIVOS_VENTAS(IdFacturacion p) {
        // params element 1 goes through String.valueOf and is cast to integer in SQL. A list
        // shorter than two elements throws.
        return Sql.listar("select * from pivot_objetivos_ventas(?::integer)", String.valueOf(p.getParams().get(1)));
    }

    private static String txt(ModelClass m, int fila, int col) {
        Object v = m.getValueAt(fila, col);
        // Trims the cell text; a null cell stays null.
        return v == null ? null : v.toString().trim();
    }

    private static BigDecimal num(ModelClass m, int fila, int col) {
        String v = txt(m, fila, col);
        // Blank text becomes null. Commas are removed before parsing, so "1,234.50" gives 1234.50,
        // and other non-numeric text throws NumberFormatException.
        return v == null || v.isEmpty() ? null : new BigDecimal(v.replace(",", ""));
    }
}
