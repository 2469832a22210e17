package vista.gui.listados;

import TableModel.ListTableModel;
import sistema.IdSistema;
import sysgrif.logic.mantenimiento.LogCliente;

/**
 * Busqueda de clientes (vista v_cliente) por documento o nombre.
 * Escribir filtra la lista; Enter o doble clic devuelve la fila elegida en los campos publicos y cierra.
 */
public class frmListarClientes extends frmBuscar {

    public int op = 0;
    public String doc_cliente;
    public String cliente;
    public String Id_Cliente;

    public frmListarClientes(java.awt.Frame parent, boolean modal) {
        super(parent, modal, "LISTADO DE CLIENTES", 600, 350, false, "Documento", "Cliente");
        Listar("");
    }

    @Override
    protected ListTableModel consultar(String texto) {
        IdSistema IdS = new IdSistema();
        IdS.setCondicion(" where (doc_persona || ' ' || nombre_razon) ilike '%" + texto.replace("'", "''") + "%' order by nombre_razon");
        return new LogCliente().V_CLIENTE(IdS);
    }

    @Override
    protected Object[] fila(ListTableModel tbl, int i) {
        return new Object[]{tbl.getValueAt(i, 3), tbl.getValueAt(i, 1)};
    }

    @Override
    protected void elegir(ListTableModel tbl, int r) {
        doc_cliente = String.valueOf(tbl.getValueAt(r, 3));
        cliente = String.valueOf(tbl.getValueAt(r, 1));
        Id_Cliente = String.valueOf(tbl.getValueAt(r, 0));
        op = 1;
    }
}
