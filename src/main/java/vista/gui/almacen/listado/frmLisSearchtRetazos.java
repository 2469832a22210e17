/*
 * Lists the leftover pieces (retazos) of one product in one warehouse so the user can pick one.
 * The product and warehouse ids are read once from the caller's map, and each search re-runs a
 * query filtered by the typed text. The base search dialog runs consultar off the event thread,
 * shows three columns per row through fila, and calls elegir on Enter or double click. After that
 * call the caller reads op and data.
 */
package vista.gui.almacen.listado;

import TableModel.ListTableModel;
import java.util.HashMap;
import java.util.Map;
import sistema.IdSistema;
import sysgrif.logic.mantenimiento.LogProducto;
import vista.gui.listados.frmBuscar;

/**
 * Retazos (sobrantes con sus medidas) del producto en el almacen (vista v_retazos).
 * Escribir filtra por medida; Enter o doble clic deja op = 1 y en data id_retazo, ancho, alto y cantidad, y cierra.
 */
public class frmLisSearchtRetazos extends frmBuscar {

    /**
     * Stays 0 unless a row was chosen; elegir sets it to 1 just before the dialog closes.
     */
    public int op;
    public Map<String, String> data = new HashMap<>();
    private final String codigo;
    private final String almacen;

    public frmLisSearchtRetazos(java.awt.Frame parent, boolean modal, Map<String, String> datos) {
        // filtroLocal is false, so every key release queries the view again with the current text
        // instead of filtering rows already loaded.
        super(parent, modal, "RETAZOS DEL PRODUCTO", 450, 200, false, "Ancho", "Alto", "Cantidad");
        codigo = datos.get("id_producto");
        almacen = datos.get("id_almacen");
        // The empty text matches every size, so the dialog opens with all pieces listed.
        Listar("");
    }

    @Override
    protected ListTableModel consultar(String texto) {
        IdSistema IdS = new IdSistema();
        // Single quotes are doubled so the text stays inside the SQL literal. Integer.valueOf
        // throws if the warehouse id is missing or not numeric. The filter matches against "ancho
        // X alto" without regard to case, so typing "120" finds a row shown as "120 X 80".
        IdS.setCondicion(" where id_producto = '" + codigo.replace("'", "''") + "' and id_almacen = " + Integer.valueOf(almacen)
                + " and (ancho || ' X ' || alto) ilike '%" + texto.replace("'", "''") + "%' order by ancho, alto");
        return new LogProducto().v_retazos(IdS);
    }

    @Override
    protected Object[] fila(ListTableModel tbl, int i) {
        // Columns 3, 4 and 5 must stay aligned with the headers passed to super and with the
        // indexes read in elegir.
        return new Object[]{tbl.getValueAt(i, 3), tbl.getValueAt(i, 4), tbl.getValueAt(i, 5)};
    }

    @Override
    protected void elegir(ListTableModel tbl, int r) {
        // Column 0, the piece id, is not shown in the table but is still handed back to the
        // caller.
        data.put("id_retazo", String.valueOf(tbl.getValueAt(r, 0)));
        data.put("ancho", String.valueOf(tbl.getValueAt(r, 3)));
        data.put("alto", String.valueOf(tbl.getValueAt(r, 4)));
        data.put("cantidad", String.valueOf(tbl.getValueAt(r, 5)));
        op = 1;
    }
}
