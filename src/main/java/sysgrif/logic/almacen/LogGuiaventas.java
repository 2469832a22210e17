/*
 * Reads guia headers and lines from database views and saves sales, carrier and transfer guias.
 * Each read appends the IdSistema condition text to a select on one view. Each save builds a
 * header value array aligned by position with a column list, then either inserts the header,
 * getting the new id back and raising the series counter, or updates it by id and branch and
 * clears its old lines. Every usable row of the ModelClass grid is then inserted as a line, read
 * by column index, through the static helpers that turn cells into trimmed text, comma-free
 * numbers, integers or nulls.
 */
package sysgrif.logic.almacen;

import TableModel.ListTableModel;
import database.Sql;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import sistema.IdSistema;
import sistema.ModelClass;
import sysgrif.ident.almacen.IdGuia;

/**
 * Guias de remision: ventas y transportista (lecturas, impresion y grabacion).
 */
public class LogGuiaventas {

    /** Cabecera de la guia de ventas (columnas en el orden que leen las pantallas). */
    public ListTableModel v_guiaremisionventa(IdSistema p) {
        // The condition is appended verbatim after the view name, so it must be empty or a
        // complete clause such as a where; an empty one returns every row.
        return Sql.listar("select * from v_guiaremisionventa " + p.getCondicion());
    }

    /** Cabecera de la guia del transportista: las de v_guiaremisionventa y la guia referida (47-49). */
    public ListTableModel v_guiaremisionTransportista(IdSistema p) {
        return Sql.listar("select * from v_guiaremisiontransportista " + p.getCondicion());
    }

    /** Lineas de una guia. */
    public ListTableModel V_DETGUIAVENTA(IdSistema p) {
        return Sql.listar("select * from v_detguiaventa " + p.getCondicion());
    }

    /** Filas del reporte de una guia (una por linea); el ResultSet queda abierto para el reporte. */
    public ResultSet v_guiaremisionventa_r(IdSistema p) {
        // The order by follows the condition, so the condition must not carry its own ordering;
        // closing the ResultSet is left to whoever consumes it.
        return Sql.consultar("select * from v_guiaremisionventa_r " + p.getCondicion() + " order by item");
    }

    /** Guia de remision de ventas: {"Ok", id_guia, id_sucursal} o {mensaje}. */
    public Object[] Grabargv(IdGuia p) {
        // Both public saves go through grabar and differ only in the transportista flag, which is
        // written only when a guia is inserted.
        return Sql.grabar(cn -> grabar(cn, p, false));
    }

    /** Guia de remision del transportista: {"Ok", id_guia, id_sucursal} o {mensaje}. */
    public Object[] GrabarGuiaRemtransportista(IdGuia p) {
        return Sql.grabar(cn -> grabar(cn, p, true));
    }

    private Object[] grabar(Connection cn, IdGuia p, boolean transportista) throws SQLException {
        // v holds 37 values in the same order as the 37 names in columnas, so a new column must go
        // at the same position in both; a blank carrier becomes null and a null invoice or
        // reference id becomes 0.
        Object[] v = {p.getId_comprobante(), p.getSerie(), p.getNumero(), p.getId_almorigen(), p.getId_tranzaccion(),
            p.getFecha(), p.getDoc_referencia(), p.getId_motivo(), p.getDirec_partidad(), p.getDirec_llegada(),
            p.getFec_initraslado(), p.getImp_bruto(), p.getImp_dscto(), p.getImp_igv(), p.getValor_venta(), p.getImp_neto(),
            p.getGlosa(), p.getId_dirclientprov(), p.getId_clientprov(), p.getDNI_CLIENTE(), p.getNOMAPE_CLIENTE(),
            p.getDIRECCION_CLIENTE(), vacioNulo(p.getId_transportista()), p.getId_UnidadTransporte(), p.getPlacatransporte(),
            p.getNrocostinscrip(), p.getId_igv(), p.getId_tipocambio(), p.getId_tipoventa(), p.getId_moneda(),
            p.getId_operacion(), p.getId_vendedor(), cero(p.getId_facturacion()), cero(p.getId_sucursalfac()),
            cero(p.getId_guiaref()), cero(p.getId_sucursalref()), p.getId_usuario()};
        String columnas = "id_comprobante,serie,numero,id_almorigen,id_tranzaccion,fecha,doc_referencia,id_motivo,"
                + "direc_partida,direc_llegada,fec_initraslado,imp_bruto,imp_dscto,imp_igv,valor_venta,imp_neto,glosa,"
                + "id_dirclientprov,id_clientprov,dni_cliente,nomape_cliente,direccion_cliente,id_transportista,"
                + "id_unidadtransporte,placatransporte,nrocostinscrip,id_igv,id_tipocambio,id_tipoventa,id_moneda,"
                + "id_operacion,id_vendedor,id_facturacion,id_sucursalfac,id_guiaref,id_sucursalref,id_usuario";
        Object idGuia;
        Integer idSucursal = p.getId_sucursal();
        // Any accion other than Insert in any letter case, null included, takes the update path.
        if ("Insert".equalsIgnoreCase(p.getAccion())) {
            // Insert binds 40 values, the 37 header values plus branch, flag and id_movimiento, so
            // "?,".repeat(39) plus the final "?" yields 40 placeholders.
            Object[] w = new Object[v.length + 3];
            System.arraycopy(v, 0, w, 0, v.length);
            w[v.length] = idSucursal;
            w[v.length + 1] = transportista;
            w[v.length + 2] = p.getId_movimiento();
            idGuia = Sql.valor(cn, "insert into tbl_guiaremision (" + columnas + ",id_sucursal,transportista,id_movimiento) values ("
                    + "?,".repeat(w.length - 1) + "?) returning id_guia", w);
            // greatest only lets the active series counter rise: with the counter at 120, saving
            // number 118 leaves 120 and saving 125 sets 125.
            Sql.ejecutar(cn, "update tbl_configseries set numero = greatest(numero, ?::integer) where serie = ? and id_comprobante = ?"
                    + " and id_tranzaccion = ? and id_estado = 1", p.getNumero(), p.getSerie(), p.getId_comprobante(), p.getId_tranzaccion());
        } else {
            idGuia = Integer.valueOf(p.getId_movimiento());
            // Update binds the 37 values for the set list followed by id_guia and id_sucursal for
            // the where, 39 in all.
            Object[] w = new Object[v.length + 2];
            System.arraycopy(v, 0, w, 0, v.length);
            w[v.length] = idGuia;
            w[v.length + 1] = idSucursal;
            // Zero rows updated means no such guia in that branch; throwing stops before the old
            // lines are deleted or new ones written.
            if (Sql.ejecutar(cn, "update tbl_guiaremision set (" + columnas + ") = (" + "?,".repeat(v.length - 1) + "?)"
                    + " where id_guia = ? and id_sucursal = ?", w) == 0) {
                throw new SQLException("No existe la guia " + p.getSerie() + "-" + p.getNumero());
            }
            // The grid is the full set of lines: old ones are removed and current rows rewritten,
            // so a row dropped from the grid disappears from the guia.
            Sql.ejecutar(cn, "delete from tbl_detguiaremision where id_guia = ? and id_sucursal = ?", idGuia, idSucursal);
        }
        grabarLineas(cn, p.getModelo(), idGuia, idSucursal);
        return new Object[]{"Ok", idGuia, idSucursal};
    }

    /** Lineas del detalle (columnas del grid de la guia); las quitadas (estado 3) y las vacias no se graban. */
    private void grabarLineas(Connection cn, ModelClass m, Object idGuia, Integer idSucursal) throws SQLException {
        // With no model only the header is saved, and on update the old lines are already gone.
        if (m == null) {
            return;
        }
        for (int i = 0; i < m.getRowCount(); i++) {
            // Column 2 holds the product code and column 14 the row state; a row with code P1 and
            // state 3 is skipped, as is any row whose code is blank after trimming.
            String codigo = texto(m.getValueAt(i, 2));
            if (codigo.isEmpty() || "3".equals(texto(m.getValueAt(i, 14)))) {
                continue;
            }
            // Cells map by fixed index, leaving out columns 11, 15 and 16; numbers bind as
            // comma-free text or integers, and blank cells bind null.
            Sql.ejecutar(cn, "insert into tbl_detguiaremision (id_guia,id_sucursal,item,tipo,id_producto,id_almacen,descripcion,unidad,"
                    + "cantidad,lista,precio,dscto,total,id_unidad,id_lista,id_inventario,id_unidadventa,valunidad_venta,ancho,largo)"
                    + " values (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)",
                    idGuia, idSucursal, entero(m.getValueAt(i, 0)), texto(m.getValueAt(i, 1)), codigo, entero(m.getValueAt(i, 3)),
                    texto(m.getValueAt(i, 4)), texto(m.getValueAt(i, 5)), numero(m.getValueAt(i, 6)), entero(m.getValueAt(i, 7)),
                    numero(m.getValueAt(i, 8)), numero(m.getValueAt(i, 9)), numero(m.getValueAt(i, 10)), entero(m.getValueAt(i, 12)),
                    entero(m.getValueAt(i, 13)), entero(m.getValueAt(i, 17)), entero(m.getValueAt(i, 18)), numero(m.getValueAt(i, 19)),
                    numero(m.getValueAt(i, 20)), numero(m.getValueAt(i, 21)));
        }
    }

    /** Guia de traslado entre almacenes: cabecera por id_movimiento || id_sucursal. */
    public ListTableModel v_guiaremtraslado(IdSistema p) {
        return Sql.listar("select * from v_guiaremtraslado " + p.getCondicion());
    }

    /** Lineas de un movimiento de almacen (columnas 0-15 = las del grid de la guia de traslado). */
    public ListTableModel V_DETMOVALMACEN(IdSistema p) {
        return Sql.listar("select * from v_detmovalmacen " + p.getCondicion() + " order by item");
    }

    /** Guia de traslado (movimiento TR; el stock lo mueve el trigger de tbl_detmovalm): {"Ok", id_movimiento, id_sucursal}. */
    public Object[] Grabargt(IdGuia p) {
        // Transfer guias are tbl_cabmovalm rows with tipo fixed to the literal TR; the 29 values
        // line up with the 29 names in columnas, and blank customer, carrier or seller ids become
        // null.
        return Sql.grabar(cn -> {
            Object[] v = {p.getId_comprobante(), p.getSerie(), p.getNumero(), p.getId_tranzaccion(), p.getFecha(),
                p.getId_almorigen(), p.getId_Almdestino(), p.getId_motivo(), p.getDirec_partidad(), p.getDirec_llegada(),
                p.getFec_initraslado(), p.getImp_bruto(), p.getImp_dscto(), p.getImp_igv(), p.getValor_venta(), p.getImp_neto(),
                p.getGlosa(), p.getId_dirclientprov(), vacioNulo(p.getId_clientprov()), vacioNulo(p.getId_transportista()),
                p.getPlacatransporte(), p.getNrocostinscrip(), p.getId_igv(), p.getId_tipocambio(), p.getId_tipoventa(),
                p.getId_moneda(), vacioNulo(p.getId_vendedor()), p.getId_usuario(), p.getId_sucursal()};
            String columnas = "id_comprobante,serie,numero,id_tranzaccion,fecha,id_almorigen,id_almdestino,id_motivo,direc_partida,"
                    + "direc_llegada,fec_initraslado,imp_bruto,imp_dscto,imp_igv,valor_venta,imp_neto,glosa,id_dirclientprov,"
                    + "id_clientprov,id_transportista,placatransporte,nrocostinscrip,id_igv,id_tipocambio,id_tipoventa,id_moneda,"
                    + "id_vendedor,id_usuario,id_sucursal";
            Object id;
            if ("Insert".equalsIgnoreCase(p.getAccion())) {
                id = Sql.valor(cn, "insert into tbl_cabmovalm (tipo," + columnas + ") values ('TR'," + "?,".repeat(v.length - 1)
                        + "?) returning id_movimiento", v);
                Sql.ejecutar(cn, "update tbl_configseries set numero = greatest(numero, ?::integer) where serie = ? and id_comprobante = ?"
                        + " and id_tranzaccion = ? and id_estado = 1", p.getNumero(), p.getSerie(), p.getId_comprobante(), p.getId_tranzaccion());
            } else {
                // Here the lines are cleared before the header update; when no header matches, the
                // delete touches nothing and the exception below follows.
                id = p.getId_MovAlmacen();
                Sql.ejecutar(cn, "delete from tbl_detmovalm where id_movimiento = ? and id_sucursal = ?", id, p.getId_sucursal());
                // copyOf pads v with two nulls, then filled with the movement id and branch for
                // the where, 31 values in all.
                Object[] w = java.util.Arrays.copyOf(v, v.length + 2);
                w[v.length] = id;
                w[v.length + 1] = p.getId_sucursal();
                if (Sql.ejecutar(cn, "update tbl_cabmovalm set (" + columnas + ") = (" + "?,".repeat(v.length - 1) + "?)"
                        + " where tipo = 'TR' and id_movimiento = ? and id_sucursal = ?", w) == 0) {
                    throw new SQLException("No existe la guia de traslado " + p.getSerie() + "-" + p.getNumero());
                }
            }
            ModelClass m = p.getModelo();
            for (int i = 0; m != null && i < m.getRowCount(); i++) {
                // This grid has no tipo column, so the code sits at index 1 and the row state at
                // 13.
                String codigo = texto(m.getValueAt(i, 1));
                if (codigo.isEmpty() || "3".equals(texto(m.getValueAt(i, 13)))) {
                    continue;
                }
                // A blank warehouse cell falls back to the origin warehouse, so a row with column
                // 2 empty is stored under id_almorigen.
                Integer almacen = entero(m.getValueAt(i, 2));
                Sql.ejecutar(cn, "insert into tbl_detmovalm (id_movimiento,id_sucursal,item,id_producto,id_almacen,descripcion,unidad,"
                        + "cantidad,lista,precio,dscto,total,id_unidad,id_lista) values (?,?,?,?,?,?,?,?,?,?,?,?,?,?)",
                        id, p.getId_sucursal(), entero(m.getValueAt(i, 0)), codigo, almacen == null ? p.getId_almorigen() : almacen,
                        texto(m.getValueAt(i, 3)), texto(m.getValueAt(i, 4)), numero(m.getValueAt(i, 5)), entero(m.getValueAt(i, 6)),
                        numero(m.getValueAt(i, 7)), numero(m.getValueAt(i, 8)), numero(m.getValueAt(i, 9)), entero(m.getValueAt(i, 11)),
                        entero(m.getValueAt(i, 12)));
            }
            return new Object[]{"Ok", id, p.getId_sucursal()};
        });
    }

    private static String texto(Object o) {
        return o == null ? "" : o.toString().trim();
    }

    /** Texto numerico sin formato de miles; vacio = null. */
    private static String numero(Object o) {
        // Every comma is dropped as a thousands separator, so 1,250.50 binds as 1250.50; decimals
        // must use a dot.
        String s = texto(o).replace(",", "");
        return s.isEmpty() ? null : s;
    }

    private static Integer entero(Object o) {
        String s = numero(o);
        // Parsing through BigDecimal turns 3.0 or 1,000 into 3 or 1000; intValue drops any
        // fraction, so 2.9 becomes 2, and non-numeric text throws NumberFormatException.
        return s == null ? null : new java.math.BigDecimal(s).intValue();
    }

    private static String vacioNulo(String s) {
        // Blank or whitespace-only text becomes null; other text is returned untrimmed.
        return s == null || s.trim().isEmpty() ? null : s;
    }

    private static Integer cero(Integer i) {
        return i == null ? 0 : i;
    }
}
