package vista.gui.mantenimiento.listado;

import TableModel.ListTableModel;
import sistema.IdSistema;
import sysgrif.logic.planillas.LogPersona;
import vista.gui.listados.frmBuscar;

/**
 * Busqueda de vendedores (vista v_vendedor) por documento o nombre.
 * Escribir filtra la lista; Enter o doble clic devuelve la fila elegida en los campos publicos y cierra.
 */
public class frmListadoVendedores extends frmBuscar {

    public String idcopersonal;
    public String doc_personal;
    public String nom_personal;

    public frmListadoVendedores(java.awt.Frame parent, boolean modal) {
        super(parent, modal, "LISTADO DE VENDEDORES", 550, 300, false, "Documento", "Vendedor");
        Listar("");
    }

    @Override
    protected ListTableModel consultar(String texto) {
        IdSistema IdS = new IdSistema();
        IdS.setCondicion(" where (doc_persona || ' ' || nombre_razon) ilike '%" + texto.replace("'", "''") + "%' order by nombre_razon");
        return new LogPersona().v_vendedor(IdS);
    }

    @Override
    protected Object[] fila(ListTableModel tbl, int i) {
        return new Object[]{tbl.getValueAt(i, 1), tbl.getValueAt(i, 2)};
    }

    @Override
    protected void elegir(ListTableModel tbl, int r) {
        idcopersonal = String.valueOf(tbl.getValueAt(r, 0));
        doc_personal = String.valueOf(tbl.getValueAt(r, 1));
        nom_personal = String.valueOf(tbl.getValueAt(r, 2));
    }
}
