/*
 * Saves a product kit as one kit row plus two stock movements: an outgoing note for the component
 * lines and an incoming note for the finished kit. All of it runs on the connection that
 * Sql.grabar hands to the lambda. Ids flow forward: the kit id goes into both movement headers,
 * each header id goes into its detail lines, and both header ids go back onto the kit row, so the
 * inserts must run in this order. Last, the three document series are advanced to the numbers just
 * used.
 */
package Almacen;

import database.Sql;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.SQLException;
import sistema.ModelClass;

/**
 * Kits de productos: graba el kit, su nota de salida (componentes) y su nota de ingreso (el kit).
 * El stock lo mueven las lineas de los movimientos (trigger de tbl_detmovalm).
 */
public class LKitProducto {

    /** {"Ok", id_kit} o {mensaje}. */
    public Object[] GrabarKit(EKitProducto k) {
        return Sql.grabar(cn -> {
            // Kit total, also used as the incoming note's amount; e.g. cantidad 2 and precio 15.50
            // give 31.00.
            BigDecimal totalKit = k.getCantidad().multiply(k.getPrecio());
            Object idKit = Sql.valor(cn, "insert into tbl_kit (id_sucursal,id_comprobante,serie,numero,id_producto,descripcion,"
                    + "id_unidadventa,cantidad,precio,id_almacen,id_concepto,fecha,glosa,id_moneda,id_tipocambio,id_igv,id_vendedor,"
                    + "id_estado,id_usuario) values (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?) returning id_kit",
                    k.getId_sucursal(), k.getId__comprobante__kit(), k.getSerie__kit(), k.getNumero__kit(), k.getId_producto(),
                    k.getDescripcion_linea(), k.getId_unidadventa(), k.getCantidad(), k.getPrecio(), k.getId_almacen(),
                    k.getId_concepto(), k.getFecha(), k.getGlosa(), k.getId_moneda(), k.getId_tipocambio(), k.getId_igv(),
                    k.getId_vendedor(), k.getId_estado(), k.getId_usuario());
            // nota de salida: los componentes salen del almacen
            ModelClass m = k.getModelo();
            // Summed with the same linea filter as the detail loop below, so the header total
            // equals the sum of its lines' totals. A non-numeric total cell throws
            // NumberFormatException.
            BigDecimal totalNs = BigDecimal.ZERO;
            for (int i = 0; m != null && i < m.getRowCount(); i++) {
                if (linea(m, i)) {
                    totalNs = totalNs.add(new BigDecimal(numero(m.getValueAt(i, 7))));
                }
            }
            Object idNs = cabecera(cn, k, idKit, "NS", k.getID__COMPROBANTE__NS(), k.getSERIE__NS(), k.getNUMERO__NS(), "11", totalNs);
            // Item numbers count only kept rows: if rows 0 and 2 pass linea, they become items 1
            // and 2.
            int item = 1;
            for (int i = 0; m != null && i < m.getRowCount(); i++) {
                if (linea(m, i)) {
                    Sql.ejecutar(cn, "insert into tbl_detmovalm (id_movimiento,id_sucursal,item,id_producto,id_almacen,descripcion,"
                            + "unidad,cantidad,precio,total,id_unidad) values (?,?,?,?,?,?,?,?,?,?,?)",
                            idNs, k.getId_sucursal(), item++, texto(m.getValueAt(i, 1)), k.getId_almacen(), texto(m.getValueAt(i, 2)),
                            texto(m.getValueAt(i, 4)), numero(m.getValueAt(i, 5)), numero(m.getValueAt(i, 6)),
                            numero(m.getValueAt(i, 7)), entero(m.getValueAt(i, 10)));
                }
            }
            // nota de ingreso: el kit entra al almacen
            Object idNi = cabecera(cn, k, idKit, "NI", k.getID__COMPROBANTE__NI(), k.getSERIE__NI(), k.getNUMERO__NI(), "10", totalKit);
            Sql.ejecutar(cn, "insert into tbl_detmovalm (id_movimiento,id_sucursal,item,id_producto,id_almacen,descripcion,"
                    + "cantidad,precio,total,id_unidad) values (?,?,1,?,?,?,?,?,?,?)",
                    idNi, k.getId_sucursal(), k.getId_producto(), k.getId_almacen(), k.getDescripcion_linea(), k.getCantidad(),
                    k.getPrecio(), totalKit, k.getId_unidadventa());
            // Runs after both notes are inserted, because both movement ids exist only now.
            Sql.ejecutar(cn, "update tbl_kit set id_movsalida = ?, id_movingreso = ? where id_kit = ?", idNs, idNi, idKit);
            // Each series moves forward on its own; a null comprobante or serie matches no row and
            // changes nothing.
            numerar(cn, k, k.getId__comprobante__kit(), k.getSerie__kit(), k.getNumero__kit());
            numerar(cn, k, k.getID__COMPROBANTE__NS(), k.getSERIE__NS(), k.getNUMERO__NS());
            numerar(cn, k, k.getID__COMPROBANTE__NI(), k.getSERIE__NI(), k.getNUMERO__NI());
            return new Object[]{"Ok", idKit};
        });
    }

    private static Object cabecera(Connection cn, EKitProducto k, Object idKit, String tipo, Integer comprobante, String serie,
            String numero, String tranzaccion, BigDecimal total) throws SQLException {
        // Only "NS" fills the origin and only "NI" fills the destination; any other tipo leaves
        // both null.
        Integer almOrigen = "NS".equals(tipo) ? k.getId_almacen() : null;
        Integer almDestino = "NI".equals(tipo) ? k.getId_almacen() : null;
        // imp_neto and valor_venta both receive the same total; the transaction code is stored as
        // given.
        return Sql.valor(cn, "insert into tbl_cabmovalm (id_sucursal,tipo,id_comprobante,serie,numero,id_tranzaccion,fecha,"
                + "id_almorigen,id_almdestino,imp_neto,valor_venta,glosa,id_igv,id_tipocambio,id_moneda,id_vendedor,id_kit,"
                + "id_estado,id_usuario) values (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?) returning id_movimiento",
                k.getId_sucursal(), tipo, comprobante, serie, numero, tranzaccion, k.getFecha(), almOrigen, almDestino, total, total,
                k.getGlosa(), k.getId_igv(), k.getId_tipocambio(), k.getId_moneda(), k.getId_vendedor(), idKit, k.getId_estado(),
                k.getId_usuario());
    }

    /** El correlativo de la serie queda en el numero usado. */
    private static void numerar(Connection cn, EKitProducto k, Integer comprobante, String serie, String numero) throws SQLException {
        // greatest keeps the stored number from going back: a stored 120 with numero "118" stays
        // 120, and with "125" it becomes 125.
        Sql.ejecutar(cn, "update tbl_configseries set numero = greatest(numero, ?::integer) where id_comprobante = ? and serie = ?"
                + " and id_sucursal = ? and id_estado = 1", numero, comprobante, serie, k.getId_sucursal());
    }

    /** Linea con codigo y no quitada. */
    private static boolean linea(ModelClass m, int i) {
        // Null cells count as empty through texto, so a row with no code is skipped.
        return !texto(m.getValueAt(i, 1)).isEmpty() && !"3".equals(texto(m.getValueAt(i, 13)));
    }

    private static String texto(Object o) {
        return o == null ? "" : o.toString().trim();
    }

    /** Texto numerico sin separador de miles; vacio = "0". */
    private static String numero(Object o) {
        // Only commas are removed, so "1,250.50" becomes "1250.50"; any other text passes through
        // and fails later in new BigDecimal or in the database.
        String s = texto(o).replace(",", "");
        return s.isEmpty() ? "0" : s;
    }

    private static Integer entero(Object o) {
        String s = texto(o).replace(",", "");
        // intValue drops any fraction, so "3.7" gives 3; a blank cell gives null.
        return s.isEmpty() ? null : new BigDecimal(s).intValue();
    }
}
