package vista.gui.listados;

import TableModel.ListTableModel;
import sistema.IdSistema;
import sysgrif.logic.common.LogCommon;

/**
 * Busqueda de ubigeos (vista v_ubigeo) por codigo o nombre.
 * Escribir filtra la lista; Enter o doble clic devuelve la fila elegida en los campos publicos y cierra.
 */
public class frmListadoUbigeos extends frmBuscar {

    public int op = 0;
    public String idUbigeo;
    public String Ubigeo;

    public frmListadoUbigeos(java.awt.Frame parent, boolean modal) {
        super(parent, modal, "LISTADO DE UBIGEOS", 600, 350, false, "Id ubigeo", "Ubigeo");
        Listar("");
    }

    @Override
    protected ListTableModel consultar(String texto) {
        IdSistema IdS = new IdSistema();
        IdS.setCondicion(" where (id_ubigeo || ' ' || ubigeo) ilike '%" + texto.replace("'", "''") + "%' order by id_ubigeo");
        return new LogCommon().v_ubigeo(IdS);
    }

    @Override
    protected Object[] fila(ListTableModel tbl, int i) {
        return new Object[]{tbl.getValueAt(i, 0), tbl.getValueAt(i, 4)};
    }

    @Override
    protected void elegir(ListTableModel tbl, int r) {
        idUbigeo = String.valueOf(tbl.getValueAt(r, 0));
        Ubigeo = String.valueOf(tbl.getValueAt(r, 4));
        op = 1;
    }
}
