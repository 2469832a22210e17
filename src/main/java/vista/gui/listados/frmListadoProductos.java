package vista.gui.listados;

import TableModel.ListTableModel;
import sistema.IdSistema;
import sysgrif.logic.mantenimiento.LogProducto;

/**
 * Busqueda de productos con su unidad de venta y precios (vista v_listado_productos) por codigo o descripcion.
 * Escribir filtra la lista; Enter o doble clic devuelve la fila elegida en los campos publicos y cierra.
 */
public class frmListadoProductos extends frmBuscar {

    public boolean escoge = false;
    public int id_inventario;
    private final String[] datos = new String[13];

    public frmListadoProductos(java.awt.Frame parent, boolean modal) {
        super(parent, modal, "LISTADO DE PRODUCTOS", 750, 350, false, "Codigo", "Descripcion", "Unidad", "Precio", "Stock");
        Listar("");
    }

    @Override
    protected ListTableModel consultar(String texto) {
        IdSistema IdS = new IdSistema();
        IdS.setCondicion(" where (id_producto || ' ' || descripcion) ilike '%" + texto.replace("'", "''") + "%' order by descripcion, id_producto");
        return new LogProducto().v_listado_productos(IdS);
    }

    @Override
    protected Object[] fila(ListTableModel tbl, int i) {
        return new Object[]{tbl.getValueAt(i, 0), tbl.getValueAt(i, 1), tbl.getValueAt(i, 6), tbl.getValueAt(i, 10), tbl.getValueAt(i, 14)};
    }

    @Override
    protected void elegir(ListTableModel tbl, int r) {
        for (int i = 0; i < datos.length; i++) {
            datos[i] = tbl.getValueAt(r, i) == null ? "" : tbl.getValueAt(r, i).toString();
        }
        id_inventario = Integer.parseInt(tbl.getValueAt(r, 13).toString());
        escoge = true;
    }

    /**
     * Fila elegida: [0] id_producto, [1] descripcion, [2] controla_stock, [3] % IGV, [4] id_lista, [5] id_unidad, [6] unidad,
     * [7] val_unidad, [8] val_minimo, [9] costo, [10..12] precios de las listas 1..3. Sin eleccion: todo null.
     */
    public String[] getDatos() {
        return datos;
    }
}
