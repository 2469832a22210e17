/*
 * Runs a modal picker over the warehouses that hold one product, read from
 * v_producto_stock_detallado. Typed text filters by warehouse name. elegir appends the chosen
 * row's warehouse id, name and stock to data, and that list is the caller's only result.
 */
package vista.gui.listados;

import TableModel.ListTableModel;
import java.util.ArrayList;
import java.util.List;
import sistema.IdSistema;
import sysgrif.logic.mantenimiento.LogProducto;

/**
 * Almacenes que tienen el producto (vista v_producto_stock_detallado), con su stock.
 * Escribir filtra la lista; Enter o doble clic deja en data [id_almacen, almacen, stock] y cierra.
 */
public class frmListarAlmacen extends frmBuscar {

    public List data = new ArrayList();
    private final String codigo;

    public frmListarAlmacen(java.awt.Frame parent, boolean modal, ArrayList datos) {
        super(parent, modal, "ALMACENES DEL PRODUCTO", 450, 200, false, "Codigo", "Almacen", "Stock");
        // The product code is the first element of the caller's list, and String.valueOf turns a
        // null there into the text "null".
        codigo = String.valueOf(datos.get(0));
        Listar("");
    }

    @Override
    protected ListTableModel consultar(String texto) {
        IdSistema IdS = new IdSistema();
        IdS.setCondicion(" where id_producto = '" + codigo.replace("'", "''") + "' and almacen ilike '%"
                + texto.replace("'", "''") + "%' order by id_almacen");
        return new LogProducto().v_producto_stock_detallado(IdS);
    }

    @Override
    protected Object[] fila(ListTableModel tbl, int i) {
        return new Object[]{tbl.getValueAt(i, 2), tbl.getValueAt(i, 3), tbl.getValueAt(i, 4)};
    }

    @Override
    protected void elegir(ListTableModel tbl, int r) {
        // The values are added in the fixed order id_almacen, almacen, stock, so callers read
        // positions 0 to 2.
        data.add(tbl.getValueAt(r, 2));
        data.add(tbl.getValueAt(r, 3));
        data.add(tbl.getValueAt(r, 4));
    }
}
