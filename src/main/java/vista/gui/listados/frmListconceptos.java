package vista.gui.listados;

import TableModel.ListTableModel;
import java.util.ArrayList;
import java.util.List;
import sistema.IdSistema;
import sysgrif.logic.common.LogCommon;

/**
 * Listado de conceptos (motivos de traslado / movimiento): filtro y tabla sobre v_concepto.
 * Enter o doble clic deja en data el id_concepto y la descripcion y cierra.
 */
public class frmListconceptos extends frmBuscar {

    public List data = new ArrayList();

    public frmListconceptos(java.awt.Frame parent, boolean modal) {
        super(parent, modal, "Listado de conceptos", 450, 300, true, "Codigo", "Concepto");
        tblGrid.getColumnModel().getColumn(0).setPreferredWidth(70);
        tblGrid.getColumnModel().getColumn(1).setPreferredWidth(330);
        Listar("");
    }

    @Override
    protected ListTableModel consultar(String texto) {
        IdSistema IdS = new IdSistema();
        IdS.setCondicion(" order by 1");
        return new LogCommon().V_CONCEPTO(IdS);
    }

    @Override
    protected Object[] fila(ListTableModel tbl, int i) {
        return new Object[]{tbl.getValueAt(i, 0), tbl.getValueAt(i, 1)};
    }

    @Override
    protected void elegir(ListTableModel tbl, int r) {
        data = new ArrayList();
        data.add(tbl.getValueAt(r, 0));
        data.add(tbl.getValueAt(r, 1));
    }
}
