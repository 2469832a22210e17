package vista.gui.listados;

import TableModel.ListTableModel;
import java.util.ArrayList;
import java.util.List;
import sistema.IdSistema;
import sysgrif.logic.mantenimiento.LogTransportista;

/**
 * Busqueda de transportistas: filtro y tabla sobre v_transportista.
 * Enter o doble clic deja en data id, documento, nombre, licencia, constancia y placa, y cierra.
 * Sin eleccion data trae seis textos vacios (quien lo abre lee sus posiciones sin mirar el tamano).
 */
public class frmSearchTransportista extends frmBuscar {

    public List data = new ArrayList(java.util.Arrays.asList("", "", "", "", "", ""));

    public frmSearchTransportista(java.awt.Frame parent, boolean modal) {
        super(parent, modal, "Buscar transportista", 600, 300, true, "Nro.Documento", "Transportista", "Nro.Licencia", "Placa");
        tblGrid.getColumnModel().getColumn(1).setPreferredWidth(250);
        Listar("");
    }

    @Override
    protected ListTableModel consultar(String texto) {
        IdSistema IdS = new IdSistema();
        IdS.setCondicion(" where id_estado=1 order by 3");
        return new LogTransportista().v_transportista(IdS);
    }

    @Override
    protected Object[] fila(ListTableModel tbl, int i) {
        return new Object[]{tbl.getValueAt(i, 1), tbl.getValueAt(i, 2), tbl.getValueAt(i, 3), tbl.getValueAt(i, 7)};
    }

    @Override
    protected void elegir(ListTableModel tbl, int r) {
        data = new ArrayList();
        for (int c : new int[]{0, 1, 2, 3, 4, 7}) {
            data.add(tbl.getValueAt(r, c) == null ? "" : tbl.getValueAt(r, c));
        }
    }
}
