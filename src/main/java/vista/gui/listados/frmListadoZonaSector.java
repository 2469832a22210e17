/*
 * Runs a modal picker over the zones and sectors of v_zona_sector, optionally limited to one
 * ubigeo. Typed text is matched against zone and sector. elegir stores the row's id and its
 * sector/route text and sets op to 1.
 */
package vista.gui.listados;

import TableModel.ListTableModel;
import sistema.IdSistema;
import sysgrif.logic.mantenimiento.LogSector;

/**
 * Busqueda de zonas y sectores (vista v_zona_sector) del ubigeo dado.
 * Escribir filtra la lista; Enter o doble clic devuelve la fila elegida en los campos publicos y cierra.
 */
public class frmListadoZonaSector extends frmBuscar {

    public int op = 0;
    public String IdSector;
    public String ZonaSector;
    private final String idUbigeo;

    public frmListadoZonaSector(java.awt.Frame parent, boolean modal, String idUbigeo) {
        super(parent, modal, "LISTADO DE ZONAS Y SECTORES", 600, 350, false, "Id", "Zona", "Sector / ruta");
        this.idUbigeo = idUbigeo;
        Listar("");
    }

    @Override
    protected ListTableModel consultar(String texto) {
        IdSistema IdS = new IdSistema();
        // A null or blank idUbigeo drops the ubigeo test. For " 0101 " the clause becomes "where
        // id_ubigeo = '0101' and (zona || ' ' || sector) ilike '%text%' order by id_sector".
        IdS.setCondicion(" where " + (idUbigeo == null || idUbigeo.trim().isEmpty() ? "" : "id_ubigeo = '" + idUbigeo.trim().replace("'", "''") + "' and ")
                + "(zona || ' ' || sector) ilike '%" + texto.replace("'", "''") + "%' order by id_sector");
        return new LogSector().v_zona_sector(IdS);
    }

    @Override
    protected Object[] fila(ListTableModel tbl, int i) {
        return new Object[]{tbl.getValueAt(i, 0), tbl.getValueAt(i, 2), tbl.getValueAt(i, 4)};
    }

    @Override
    protected void elegir(ListTableModel tbl, int r) {
        IdSector = String.valueOf(tbl.getValueAt(r, 0));
        // ZonaSector takes column 4, the value fila shows under "Sector / ruta", not the zone in
        // column 2.
        ZonaSector = String.valueOf(tbl.getValueAt(r, 4));
        op = 1;
    }
}
