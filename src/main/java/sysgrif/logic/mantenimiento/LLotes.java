/*
 * Saves a product lot to tbl_lote. Op 1 inserts a new row and returns its generated id_lote; any
 * other op value updates the row identified by getId_lote and returns that id.
 */
package sysgrif.logic.mantenimiento;

import database.Sql;
import sysgrif.ident.mantenimiento.ELotes;

/**
 * Padron de lotes de productos.
 */
public class LLotes {

    public Object[] Grabar(ELotes e) {
        return Sql.grabar(cn -> {
            if (e.getOp() == 1) {
                return Sql.valor(cn, "insert into tbl_lote (id_sucursal, id_almacen, nro_lote, stock, stock_inicial, costo_inicial, valor_inicial,"
                        + " fecha, fecha_vencimiento, id_producto, id_unimed, id_estado, id_usuario, cantidad)"
                        + " values (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?) returning id_lote",
                        e.getId_sucursal(), e.getId_almacen(), e.getNro_lote(), e.getStock(), e.getStock_inicial(), e.getCosto_inicial(),
                        e.getValor_inicial(), e.getFecha(), e.getFecha_vencimiento(), e.getId_producto(), e.getId_unimed(), e.getId_estado(),
                        e.getId_usuario(), e.getCantidad());
            }
            // Binds the same fourteen values as the insert, in the same order, with getId_lote
            // last for the where clause. If no row has that id, nothing changes and no error is
            // raised.
            Sql.ejecutar(cn, "update tbl_lote set id_sucursal = ?, id_almacen = ?, nro_lote = ?, stock = ?, stock_inicial = ?, costo_inicial = ?,"
                    + " valor_inicial = ?, fecha = ?, fecha_vencimiento = ?, id_producto = ?, id_unimed = ?, id_estado = ?, id_usuario = ?,"
                    + " cantidad = ? where id_lote = ?",
                    e.getId_sucursal(), e.getId_almacen(), e.getNro_lote(), e.getStock(), e.getStock_inicial(), e.getCosto_inicial(),
                    e.getValor_inicial(), e.getFecha(), e.getFecha_vencimiento(), e.getId_producto(), e.getId_unimed(), e.getId_estado(),
                    e.getId_usuario(), e.getCantidad(), e.getId_lote());
            // The returned id is the caller's own getId_lote value, not one read back from the
            // database.
            return e.getId_lote();
        });
    }
}
