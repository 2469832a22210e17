/*
 * Runs a modal picker over the employees in v_empleado, fetched through LogPersona. Typed text is
 * matched against the DNI and the full name. elegir copies the chosen row into the public fields
 * and sets op to 1, so the caller can tell a pick from a plain close.
 */
package vista.gui.listados;

import TableModel.ListTableModel;
import sysgrif.ident.planillas.IdPersona;
import sysgrif.logic.planillas.LogPersona;

/**
 * Busqueda de colaboradores (vista v_empleado) por DNI o nombre.
 * Escribir filtra la lista; Enter o doble clic devuelve la fila elegida en los campos publicos y cierra.
 */
public class frmListColaboradores extends frmBuscar {

    public int op = 0;
    public String NroDocumento;
    public String ApeNombres;
    public String Id_Colaborador;

    public frmListColaboradores(java.awt.Frame parent, boolean modal) {
        super(parent, modal, "LISTADO DE COLABORADORES", 600, 350, false, "DNI", "Apellidos y nombres");
        Listar("");
    }

    @Override
    protected ListTableModel consultar(String texto) {
        IdPersona IdS = new IdPersona();
        // Single quotes are doubled so typed text stays inside the SQL literal: O'Brien becomes
        // O''Brien. The empty text used by the constructor gives '%%'.
        IdS.setCondicion(" where (dni || ' ' || apell_paterno || ' ' || apell_materno || ' ' || nombres) ilike '%"
                + texto.replace("'", "''") + "%' order by apell_paterno, apell_materno");
        return new LogPersona().v_empleado(IdS);
    }

    @Override
    protected Object[] fila(ListTableModel tbl, int i) {
        return new Object[]{tbl.getValueAt(i, 30), tbl.getValueAt(i, 27) + " " + tbl.getValueAt(i, 28) + ", " + tbl.getValueAt(i, 29)};
    }

    @Override
    protected void elegir(ListTableModel tbl, int r) {
        NroDocumento = String.valueOf(tbl.getValueAt(r, 30));
        // Builds the same "paternal maternal, given names" label that fila shows from columns 27,
        // 28 and 29.
        ApeNombres = tbl.getValueAt(r, 27) + " " + tbl.getValueAt(r, 28) + ", " + tbl.getValueAt(r, 29);
        Id_Colaborador = String.valueOf(tbl.getValueAt(r, 0));
        op = 1;
    }
}
