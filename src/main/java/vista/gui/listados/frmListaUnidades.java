package vista.gui.listados;

import TableModel.ListTableModel;
import java.util.ArrayList;
import java.util.List;
import sistema.IdSistema;
import sysgrif.logic.mantenimiento.LogProducto;

/**
 * Unidades de venta y precios de un producto: filtro y tabla sobre v_precios.
 * Enter o doble clic deja Selecciono=true y en datos id_lista, id_unidad, unidad y precio (lista 1), y cierra.
 */
public class frmListaUnidades extends frmBuscar {

    public boolean Selecciono;
    public List datos = new ArrayList();
    private final String codProd;

    public frmListaUnidades(java.awt.Frame parent, boolean modal, String codProd) {
        super(parent, modal, "Unidades de venta", 450, 300, true, "Unidad", "Lista", "Precio");
        this.codProd = codProd == null ? "" : codProd;
        tblGrid.getColumnModel().getColumn(0).setPreferredWidth(200);
        Listar("");
    }

    @Override
    protected ListTableModel consultar(String texto) {
        IdSistema IdS = new IdSistema();
        IdS.setCondicion(" WHERE trim(id_producto) = '" + codProd.trim().replace("'", "''") + "'");
        return new LogProducto().v_precios(IdS);
    }

    @Override
    protected Object[] fila(ListTableModel tbl, int i) {
        return new Object[]{tbl.getValueAt(i, 2), tbl.getValueAt(i, 0), tbl.getValueAt(i, 7)};
    }

    @Override
    protected void elegir(ListTableModel tbl, int r) {
        datos = new ArrayList();
        datos.add(tbl.getValueAt(r, 0));
        datos.add(tbl.getValueAt(r, 1));
        datos.add(tbl.getValueAt(r, 2));
        datos.add(tbl.getValueAt(r, 7));
        Selecciono = true;
    }
}
