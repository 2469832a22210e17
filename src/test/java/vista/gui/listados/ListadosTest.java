/*
 * Exercises the search dialogs one by one through usar: open a dialog, check that it lists rows,
 * filter, press Enter, then read the public fields the dialog fills from the chosen row. Some
 * tests first insert their own rows with a per-run suffix so the filter matches exactly one row.
 * The product test also checks that Escape leaves nothing chosen.
 */
package vista.gui.listados;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import database.Sql;
import java.awt.event.KeyEvent;
import javax.swing.JDialog;
import javax.swing.JTable;
import org.junit.Before;
import org.junit.Test;
import support.Campos;
import support.Ui;

/**
 * Listas de busqueda: cada una lista sus filas, filtra al teclear y devuelve la fila elegida (Enter).
 */
public class ListadosTest {

    /**
     * Per-run suffix of up to eight digits from nanoTime, used in the ids, documents and plates
     * the tests insert.
     */
    private final String u = String.valueOf(System.nanoTime() % 100000000L);

    @Before
    public void mensajes() {
        Ui.contestarMensajes();
    }

    private static void sql(String s, Object... p) {
        // Sql.grabar runs the statement on a connection, and its first result must be "Ok", so a
        // failed insert fails the test here.
        assertEquals("Ok", Sql.grabar(cn -> Sql.ejecutar(cn, s, p))[0]);
    }

    private static int filas(JDialog d) {
        return Campos.<JTable>campo(d, "tblGrid").getRowCount();
    }

    /** Abre la lista, comprueba que lista filas, filtra y elige con Enter la primera que queda. */
    private static JDialog usar(JDialog lista, String filtro, int quedan) {
        // abrir shows the given dialog and returns the dialog of that class that became visible.
        JDialog d = Campos.abrir(() -> lista.setVisible(true), lista.getClass());
        // Checked before filtering: the full list must hold at least as many rows as should
        // remain.
        assertTrue(filas(d) >= quedan);
        Campos.filtrar(d, filtro);
        assertEquals(quedan, filas(d));
        // Enter in the search box picks the first remaining row and must hide the dialog.
        Campos.tecla(Campos.campo(d, "txtBuscar"), KeyEvent.VK_ENTER);
        assertFalse(d.isShowing());
        return d;
    }

    @Test
    public void clientes() {
        frmListarClientes f = (frmListarClientes) usar(new frmListarClientes(null, true), "20456789012", 1);
        assertEquals(1, f.op);
        assertEquals("20456789012", f.doc_cliente);
        assertEquals("DISTRIBUIDORA EL SOL S.A.C.", f.cliente);
        assertEquals("402", f.Id_Cliente);
    }

    @Test
    public void colaboradores() {
        // Inserts the person with id "T"+u and document u, plus its tbl_empleado row.
        sql("insert into tbl_persona (id_persona, doc_persona, ape_paterno, ape_materno, nombres, nombre_razon, empleado)"
                + " values (?, ?, 'QUISPE', 'ROJAS', 'ANA', 'QUISPE ROJAS ANA', true)", "T" + u, u);
        sql("insert into tbl_empleado (id_persona) values (?)", "T" + u);
        frmListColaboradores f = (frmListColaboradores) usar(new frmListColaboradores(null, true), u, 1);
        assertEquals(1, f.op);
        assertEquals(u, f.NroDocumento);
        assertEquals("QUISPE ROJAS, ANA", f.ApeNombres);
        assertEquals("T" + u, f.Id_Colaborador);
    }

    @Test
    public void ubigeos() {
        frmListadoUbigeos f = (frmListadoUbigeos) usar(new frmListadoUbigeos(null, true), "miraflores", 1);
        assertEquals(1, f.op);
        assertEquals("150122", f.idUbigeo);
        assertEquals("LIMA - LIMA - MIRAFLORES", f.Ubigeo);
    }

    @Test
    public void zonasYSectoresDelUbigeo() {
        // The third argument is an ubigeo code that limits the zones listed; with an empty code
        // the list shows at least five.
        frmListadoZonaSector f = (frmListadoZonaSector) usar(new frmListadoZonaSector(null, true, "150131"), "isidro", 1);
        assertEquals(1, f.op);
        assertEquals("3", f.IdSector);
        assertEquals("RUTA SAN ISIDRO", f.ZonaSector);
        JDialog todas = Campos.abrir(() -> new frmListadoZonaSector(null, true, "").setVisible(true), frmListadoZonaSector.class);
        assertTrue(filas(todas) >= 5);
        Ui.enEdt(todas::dispose);
    }

    @Test
    public void unidadesDeTransporte() {
        sql("insert into tbl_unidadtransporte (modelo, marca, placa) values ('HILUX', 'TOYOTA', ?)", "P" + u);
        frmSearchUnidadesTransporte f = (frmSearchUnidadesTransporte) usar(new frmSearchUnidadesTransporte(null, true), "P" + u, 1);
        assertEquals(1, f.op);
        assertEquals("P" + u, f.PLACA);
        assertEquals("Modelo->HILUX Marca->TOYOTA Placa->P" + u, f.Datos);
        assertEquals(Sql.listar("select id_unidadtransporte from tbl_unidadtransporte where placa = ?", "P" + u).getValueAt(0, 0).toString(),
                f.ID_UNIDAD);
    }

    @Test
    public void productosYCancelar() {
        frmListadoProductos f = (frmListadoProductos) usar(new frmListadoProductos(null, true), "prueba uno", 1);
        assertTrue(f.escoge);
        assertEquals(1, f.id_inventario);
        // getDatos returns the chosen product's values as strings, starting with the code and
        // description.
        assertArrayEquals(new String[]{"P0001", "PRODUCTO DE PRUEBA UNO", "true", "18.00", "1", "1", "UND", "1.0000", "8.0000",
            "8.0000", "10.0000", "9.5000", "9.0000"}, f.getDatos());
        // Esc: nada elegido
        frmListadoProductos g = (frmListadoProductos) Campos.abrir(() -> new frmListadoProductos(null, true).setVisible(true),
                frmListadoProductos.class);
        // Escape is fired through the root pane's key binding, as pressing the key would do.
        Ui.enEdt(() -> g.getRootPane().getActionForKeyStroke(javax.swing.KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0))
                .actionPerformed(null));
        assertFalse(g.escoge);
        assertNull(g.getDatos()[0]);
    }
}
