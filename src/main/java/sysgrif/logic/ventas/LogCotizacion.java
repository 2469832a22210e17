/*
 * Reads quote and pre-sale views and saves both document kinds to the same tables.
 * GrabarCotizacion and the package-level grabar share one path inside Sql.grabar: build the header
 * values, insert or update tbl_cotizapreventa, advance the series counter on insert, write the
 * grid lines through grabarLineas, then write the flagged material rows for quotes only. The
 * helpers texto, numero and entero turn grid cells into trimmed text, decimals and integers. The
 * helper c maps a quote column index onto the pre-sale grid, whose extra columns shift the rest.
 */
package sysgrif.logic.ventas;

import TableModel.ListTableModel;
import database.Sql;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.SQLException;
import sistema.IdSistema;
import sistema.ModelClass;
import sysgrif.ident.ventas.IdCotizacion;
import sysgrif.ident.ventas.IdPreventa;

/**
 * Cotizaciones y pre-ventas: lecturas de cabeceras y detalles, y la grabacion de ambas
 * (tbl_cotizapreventa y tbl_detcotizapreventa).
 */
public class LogCotizacion {

    /** Detalle de una cotizacion o pre-venta (columnas 0-25 = grilla de la cotizacion; 29 almacen, 30-33 unidad de venta y medidas). */
    public ListTableModel v_detcotizaprevente(IdSistema p) {
        return Sql.listar("select * from v_detcotizaprevente " + p.getCondicion());
    }

    /** Cabeceras de las pre-ventas (documento, cliente, importes, ids; 26 id_cotizapreventa, 27 id_sucursal, 37 bloquear_encaja). */
    public ListTableModel V_CABPREVENTA(IdSistema p) {
        return Sql.listar("select * from v_cabpreventa " + p.getCondicion());
    }

    /** Lineas pendientes de facturar de una pre-venta, con importes de lo pendiente. */
    public ListTableModel v_detcotizaprevente_imp(IdCotizacion p) {
        return Sql.listar("select * from v_detcotizaprevente_imp " + p.getCondicion());
    }

    /** Pre-ventas pendientes de facturar: las columnas de V_CABPREVENTA, 39 zona, 40 distrito. */
    public ListTableModel V_PEDIDOSPENDIENTESFACTURACION(IdSistema p) {
        return Sql.listar("select * from v_pedidospendientesfacturacion " + p.getCondicion());
    }

    /** Filas de la vista previa de una pre-venta (una por linea), para el reporte. */
    public java.sql.ResultSet V_PREVENTAPNL(IdCotizacion p) {
        return Sql.consultar("select * from v_preventapnl " + p.getCondicion());
    }

    public Object[] GrabarCotizacion(IdCotizacion p) {
        return grabar(p, false);
    }

    /** Graba la cabecera, sus lineas y (cotizacion) su composicion en una transaccion; {"Ok", id} o {mensaje}. */
    static Object[] grabar(IdCotizacion p, boolean preventa) {
        return Sql.grabar(cn -> {
            // A pre-sale call needs p to be an IdPreventa, or the cast fails; for quotes pv stays
            // null and the client fields are null.
            IdPreventa pv = preventa ? (IdPreventa) p : null;
            // The 34 values follow cols position by position; the last one uses && so a quote gets
            // false without touching the null pv.
            Object[] cab = {p.getId_comprobante(), p.getId_tranzaccion(), p.getSerie(), p.getNumero(), p.getFecha(),
                p.getFecvalido_hasta(), p.getImp_bruto(), p.getImp_dscto(), p.getValor_venta(), p.getImp_igv(), p.getImp_total(),
                p.getRedondeo(), p.isCotizacion(), p.isPreventa(), p.getId_estado(), p.getId_direccion(), p.getId_cliente(),
                p.getId_usuario(), p.getId_tipoventa(), p.getId_valides(), p.getId_tiempo(), p.getGlosa(), p.getId_igv(),
                p.getId_tipocambio(), p.getId_moneda(), p.getId_operacion(), p.getId_vendedor(), p.getAtencion_para(),
                p.getId_cotizacion(), p.getId_sucursalcotizacion(), preventa ? pv.getDNI_CLIENTE() : null,
                preventa ? pv.getNOMAPE_CLIENTE() : null, preventa ? pv.getDIRECCION_CLIENTE() : null,
                preventa && pv.isBloquear_encaja()};
            String cols = "id_comprobante, id_tranzaccion, serie, numero, fecha, fecvalido_hasta, imp_bruto, imp_dscto, valor_venta,"
                    + " imp_igv, imp_total, redondeo, cotizacion, preventa, id_estado, id_direccion, id_cliente, id_usuario, id_tipoventa,"
                    + " id_valides, id_tiempo, glosa, id_igv, id_tipocambio, id_moneda, id_operacion, id_vendedor, atencion_para,"
                    + " id_cotizacion, id_sucursalcotizacion, dni_cliente, nomape_cliente, direccion_cliente, bloquear_encaja";
            // The sucursal is kept apart: it leads the insert values and closes the update's where
            // clause.
            int suc = p.getId_sucursal();
            Object id;
            if (p.getOp() == 1) {
                Object[] v = new Object[cab.length + 1];
                v[0] = suc;
                System.arraycopy(cab, 0, v, 1, cab.length);
                // Insert: 35 values with the sucursal first, so "?" plus 34 ", ?" gives 35
                // placeholders, and the new id_cotizapreventa comes back.
                id = Sql.valor(cn, "insert into tbl_cotizapreventa (id_sucursal, " + cols + ") values (?" + ", ?".repeat(cab.length)
                        + ") returning id_cotizapreventa", v);
                // Moves the series counter up to this document's number only when the stored
                // number is lower, so the counter never goes back; for example, stored 120 and
                // document "000118" leaves 120. A pre-sale matches its own comprobante, while a
                // quote finds its comprobante by desc_corta 'CTV'. The two parameter arrays differ
                // by that one value, 6 against 5.
                Sql.ejecutar(cn, "update tbl_configseries set numero = ? where id_tranzaccion = ? and serie = ? and id_sucursal = ? and"
                        + " id_comprobante = " + (preventa ? "?" : "(select id_comprobante from tbl_comprobante where desc_corta = 'CTV')")
                        + " and numero < ?", preventa
                        ? new Object[]{entero(p.getNumero()), p.getId_tranzaccion(), p.getSerie(), suc, p.getId_comprobante(), entero(p.getNumero())}
                        : new Object[]{entero(p.getNumero()), p.getId_tranzaccion(), p.getSerie(), suc, entero(p.getNumero())});
            } else {
                id = p.getId_cotizapreventa();
                // Update: cab followed by id and sucursal gives 36 values, for 34 set placeholders
                // plus the two in the where clause.
                Object[] v = new Object[cab.length + 2];
                System.arraycopy(cab, 0, v, 0, cab.length);
                v[cab.length] = id;
                v[cab.length + 1] = suc;
                // When no row matches this id and sucursal, an SQLException is thrown with
                // serie-numero, so the lines below are not written.
                if (Sql.ejecutar(cn, "update tbl_cotizapreventa set (" + cols + ") = (?" + ", ?".repeat(cab.length - 1)
                        + ") where id_cotizapreventa = ? and id_sucursal = ?", v) == 0) {
                    throw new SQLException("No existe el documento " + p.getSerie() + "-" + p.getNumero());
                }
            }
            // The lines use the header id from either branch.
            grabarLineas(cn, p.getModelo(), id, suc, preventa);
            if (!preventa && p.getModelMateriales() != null) {
                ModelClass m = p.getModelMateriales();
                for (int i = 0; i < m.getRowCount(); i++) {
                    // Only material rows whose column 10 is "1" are inserted; the others are
                    // skipped, and a pre-sale never writes materials.
                    if ("1".equals(texto(m.getValueAt(i, 10)))) {
                        Sql.ejecutar(cn, "insert into tbl_cotizacomposicion (id_cotizapreventa, id_sucursal, item, id_producto, cantidad,"
                                + " costo, id_unidad, id_lista, id_productocp, id_estado) values (?, ?, ?, ?, ?, ?, ?, ?, ?, ?)", id, suc,
                                entero(m.getValueAt(i, 0)), texto(m.getValueAt(i, 6)), numero(m.getValueAt(i, 3)),
                                numero(m.getValueAt(i, 4)), entero(m.getValueAt(i, 7)), entero(m.getValueAt(i, 8)),
                                texto(m.getValueAt(i, 11)), entero(m.getValueAt(i, 9)));
                    }
                }
            }
            return id;
        });
    }

    /**
     * Lineas de la grilla: Op 1 se insertan, Op 2 se actualizan por el id de id_old (estado 3 = quitada).
     * La grilla de la pre-venta tiene ademas Alm (3) y Stock (5), y ancho/largo al final.
     */
    private static void grabarLineas(Connection cn, ModelClass m, Object id, int suc, boolean preventa) throws SQLException {
        // Twenty-eight columns, matching the v array entry by entry; the insert adds
        // id_cotizapreventa and id_sucursal in front.
        String cols = "item, tipo, id_producto, id_almacen, descripcion, unidad, cantidad, lista, precio, porc_dscto, total, id_unidad,"
                + " id_lista, subtotal, porcentigv, imp_bruto, cantidad_edita, controla_stock, costo, id_estado, val_unidad, val_minimo,"
                + " imp_igv, imp_dscto, id_unidadventa, valunidad_venta, ancho, largo";
        for (int r = 0; r < m.getRowCount(); r++) {
            // Rows with an empty product id in column 2 are skipped and never written.
            if (texto(m.getValueAt(r, 2)).isEmpty()) {
                continue;
            }
            // Quote column 10 is not read. A quote has no almacen (null) and its ancho and largo
            // are "0", while a pre-sale reads almacen from column 3 and ancho and largo from
            // columns 30 and 31 directly.
            Object[] v = {entero(c(m, r, 0, preventa)), texto(c(m, r, 1, preventa)), texto(c(m, r, 2, preventa)),
                preventa ? entero(m.getValueAt(r, 3)) : null, texto(c(m, r, 3, preventa)), texto(c(m, r, 4, preventa)),
                numero(c(m, r, 5, preventa)), entero(c(m, r, 6, preventa)), numero(c(m, r, 7, preventa)), numero(c(m, r, 8, preventa)),
                numero(c(m, r, 9, preventa)), entero(c(m, r, 11, preventa)), entero(c(m, r, 12, preventa)),
                numero(c(m, r, 13, preventa)), numero(c(m, r, 14, preventa)), numero(c(m, r, 15, preventa)),
                numero(c(m, r, 16, preventa)), Boolean.valueOf(texto(c(m, r, 17, preventa))), numero(c(m, r, 18, preventa)),
                entero(c(m, r, 19, preventa)), numero(c(m, r, 20, preventa)), numero(c(m, r, 21, preventa)),
                numero(c(m, r, 22, preventa)), numero(c(m, r, 23, preventa)), entero(c(m, r, 26, preventa)),
                numero(c(m, r, 27, preventa)), preventa ? texto(m.getValueAt(r, 30)) : "0", preventa ? texto(m.getValueAt(r, 31)) : "0"};
            // Op column 24 equal to "2" updates by the first comma-separated part of column 25,
            // e.g. "57,3" gives id 57. Any other op, blank included, inserts under this header.
            if ("2".equals(texto(c(m, r, 24, preventa)))) {
                Object[] w = new Object[v.length + 1];
                System.arraycopy(v, 0, w, 0, v.length);
                w[v.length] = entero(texto(c(m, r, 25, preventa)).split(",")[0]);
                Sql.ejecutar(cn, "update tbl_detcotizapreventa set (" + cols + ") = (?" + ", ?".repeat(v.length - 1)
                        + ") where id_detcotizapreventa = ?", w);
            } else {
                Object[] w = new Object[v.length + 2];
                w[0] = id;
                w[1] = suc;
                System.arraycopy(v, 0, w, 2, v.length);
                Sql.ejecutar(cn, "insert into tbl_detcotizapreventa (id_cotizapreventa, id_sucursal, " + cols + ") values (?, ?"
                        + ", ?".repeat(v.length) + ")", w);
            }
        }
    }

    /** Celda de la columna q de la grilla de la cotizacion, o la que le corresponde en la de la pre-venta. */
    private static Object c(ModelClass m, int r, int q, boolean preventa) {
        // Pre-sale mapping: columns 0 to 2 stay, 3 goes to 4, 4 goes to 6, and 5 upward add 2,
        // skipping Alm and Stock; for example, quote column 24 reads pre-sale column 26.
        return m.getValueAt(r, !preventa || q <= 2 ? q : q == 3 ? 4 : q == 4 ? 6 : q + 2);
    }

    private static String texto(Object o) {
        // Null becomes "" and other values are trimmed, so blank cells compare equal to empty.
        return o == null ? "" : o.toString().trim();
    }

    private static BigDecimal numero(Object o) {
        // Commas are stripped as thousands separators, e.g. "1,250.50" gives 1250.50. Blank gives
        // zero, and any other non-numeric text throws NumberFormatException.
        String s = texto(o).replace(",", "");
        return s.isEmpty() ? BigDecimal.ZERO : new BigDecimal(s);
    }

    private static Integer entero(Object o) {
        // Same parsing as numero, but blank gives null and decimals are truncated by intValue,
        // e.g. "12.7" gives 12.
        String s = texto(o).replace(",", "");
        return s.isEmpty() ? null : new BigDecimal(s).intValue();
    }
}
