package sysgrif.logic.mantenimiento;

import TableModel.ListTableModel;
import database.Sql;
import sistema.IdSistema;

/**
 * Productos: lecturas de las vistas de productos.
 */
public class LogProducto {

    /** Productos con su unidad de venta predeterminada y precios (listado de productos). */
    public ListTableModel v_listado_productos(IdSistema p) {
        return Sql.listar("select * from v_listado_productos " + p.getCondicion());
    }

    /** Precios por unidad de venta (col0 id_lista, col1 id_unidad, col2 unidad, col3 val_unidad, col6 costo, col7-9 precios 1-3). */
    public ListTableModel v_precios(IdSistema p) {
        return Sql.listar("select * from v_precios " + p.getCondicion());
    }

    /** Producto con su stock total (col1 descripcion, col3 presentacion, col8 % igv). */
    public ListTableModel v_producto_stock(IdSistema p) {
        return Sql.listar("select * from v_producto_stock " + p.getCondicion());
    }

    /** Stock del producto por almacen (col2 id_almacen, col3 almacen, col4 stock). */
    public ListTableModel v_producto_stock_detallado(IdSistema p) {
        return Sql.listar("select * from v_producto_stock_detallado " + p.getCondicion());
    }

    /** Producto por almacen (col1 descripcion, col3 presentacion, col4 id_almacen, col9 stock). */
    public ListTableModel v_producto_inventario(IdSistema p) {
        return Sql.listar("select * from v_producto_inventario " + p.getCondicion());
    }

    /** Retazos del producto (col0 id_retazo, col3 ancho, col4 alto, col5 cantidad). */
    public ListTableModel v_retazos(IdSistema p) {
        return Sql.listar("select * from v_retazos " + p.getCondicion());
    }
}
