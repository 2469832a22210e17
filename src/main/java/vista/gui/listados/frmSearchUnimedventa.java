package vista.gui.listados;

import TableModel.ListTableModel;
import java.util.ArrayList;
import java.util.List;
import sistema.IdSistema;
import sysgrif.logic.mantenimiento.LogProducto;

/**
 * Unidades de venta del producto con sus precios (vista v_precios).
 * Escribir filtra la lista; Enter o doble clic deja op = 1 y en data
 * [id_unidadventa, unidad, val_unidad, precio1, precio2, precio3, id_lista, costo] y cierra.
 */
public class frmSearchUnimedventa extends frmBuscar {

    public int op;
    public List data = new ArrayList();
    private final String codigo;

    public frmSearchUnimedventa(java.awt.Frame parent, boolean modal, ArrayList datos) {
        super(parent, modal, "UNIDADES DE VENTA", 550, 200, false, "Unidad", "Equivalencia", "Precio 1", "Precio 2", "Precio 3");
        codigo = String.valueOf(datos.get(0));
        Listar("");
    }

    @Override
    protected ListTableModel consultar(String texto) {
        IdSistema IdS = new IdSistema();
        IdS.setCondicion(" WHERE id_producto = '" + codigo.replace("'", "''") + "' and id_estado = 1 and unidad ilike '%"
                + texto.replace("'", "''") + "%' order by predeterminado desc, id_unidadventa");
        return new LogProducto().v_precios(IdS);
    }

    @Override
    protected Object[] fila(ListTableModel tbl, int i) {
        return new Object[]{tbl.getValueAt(i, 2), tbl.getValueAt(i, 3), tbl.getValueAt(i, 7), tbl.getValueAt(i, 8), tbl.getValueAt(i, 9)};
    }

    @Override
    protected void elegir(ListTableModel tbl, int r) {
        for (int c : new int[]{1, 2, 3, 7, 8, 9, 0, 6}) {
            data.add(tbl.getValueAt(r, c));
        }
        op = 1;
    }
}
