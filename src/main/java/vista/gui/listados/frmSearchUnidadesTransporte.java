package vista.gui.listados;

import TableModel.ListTableModel;
import sistema.IdSistema;
import sysgrif.logic.mantenimiento.LogUnidadTransporte;

/**
 * Busqueda de unidades de transporte (vista v__unidad__transporte) por modelo, marca o placa.
 * Escribir filtra la lista; Enter o doble clic devuelve la fila elegida en los campos publicos y cierra.
 */
public class frmSearchUnidadesTransporte extends frmBuscar {

    public int op = 0;
    public String ID_UNIDAD;
    public String PLACA;
    public String Datos;

    public frmSearchUnidadesTransporte(java.awt.Frame parent, boolean modal) {
        super(parent, modal, "UNIDADES DE TRANSPORTE", 600, 350, false, "Placa", "Modelo", "Marca");
        Listar("");
    }

    @Override
    protected ListTableModel consultar(String texto) {
        IdSistema IdS = new IdSistema();
        IdS.setCondicion(" where (coalesce(modelo, '') || ' ' || coalesce(marca, '') || ' ' || coalesce(placa, '')) ilike '%"
                + texto.replace("'", "''") + "%' order by placa");
        return new LogUnidadTransporte().v__unidad__transporte(IdS);
    }

    @Override
    protected Object[] fila(ListTableModel tbl, int i) {
        return new Object[]{tbl.getValueAt(i, 3), tbl.getValueAt(i, 1), tbl.getValueAt(i, 2)};
    }

    @Override
    protected void elegir(ListTableModel tbl, int r) {
        ID_UNIDAD = String.valueOf(tbl.getValueAt(r, 0));
        PLACA = String.valueOf(tbl.getValueAt(r, 3));
        Datos = "Modelo->" + tbl.getValueAt(r, 1) + " Marca->" + tbl.getValueAt(r, 2) + " Placa->" + tbl.getValueAt(r, 3);
        op = 1;
    }
}
