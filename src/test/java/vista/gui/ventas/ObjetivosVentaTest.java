/*
 * Exercises the sales-target dialog frmNewObjetivoVenta and the listing frmListObjetivosVentas
 * against the database reached through Sql. The first test fills the dialog directly, entering a
 * vendor code and pressing Enter, then saves. It reads the new row of tbl_objetivoventa back
 * through its unique amount. The second test opens the dialog from the listing and picks the
 * vendor from the F1 list, saves, runs the listing query and compares the November cell with the
 * sum held in the table. Before each test, setUp calls Ui.contestarMensajes and Sesion.iniciar,
 * and every Swing object is created or changed inside Ui.enEdt.
 */
package vista.gui.ventas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static support.Campos.campo;
import static support.Campos.texto;

import Security.Sesion;
import TableModel.ListTableModel;
import database.Sql;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.math.BigDecimal;
import javax.swing.JComboBox;
import javax.swing.JDesktopPane;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import org.junit.Before;
import org.junit.Test;
import support.Campos;
import support.Ui;
import vista.gui.mantenimiento.listado.frmListadoVendedores;
import vista.gui.ventas.listados.frmListObjetivosVentas;

/**
 * Objetivos de venta: registro de un objetivo mensual (vendedor por codigo + Enter) y, desde el listado
 * vendedor x mes, un objetivo nuevo con el vendedor de la lista (F1) que aparece tras Consultar.
 */
public class ObjetivosVentaTest {

    @Before
    public void setUp() {
        Ui.contestarMensajes();
        Sesion.iniciar();
    }

    /** Importe unico para reconocer la fila grabada por esta prueba. */
    private static String importe() {
        // For a non-negative nanoTime the remainder lies in 0..8999, so the whole part lies in
        // 1000..9999; a remainder of 250 gives "1250.25". Two runs that land on the same remainder
        // give the same amount, and then the lookup by amount finds more than one row.
        return (1000 + System.nanoTime() % 9000) + ".25";
    }

    private static void elegir(JDialog d, String combo, int indice) {
        // The index is zero-based, so index 4 selects the fifth entry, which the first test
        // expects back as id_mes 5.
        Ui.enEdt(() -> Campos.<JComboBox>campo(d, combo).setSelectedIndex(indice));
    }

    /** Suma de los objetivos de tipo 1 (VENTAS) del vendedor en el mes. */
    private static BigDecimal objetivo(String vendedor, int mes) {
        // Only rows with id_tipoobjetivo 1 and id_estado 1 are summed, and coalesce turns a vendor
        // and month without rows into 0 instead of null.
        ListTableModel t = Sql.listar("select coalesce(sum(importe), 0) from tbl_objetivoventa where id_vendedor = ?"
                + " and id_mes = ? and id_tipoobjetivo = 1 and id_estado = 1", vendedor, mes);
        return (BigDecimal) t.getValueAt(0, 0);
    }

    @Test
    public void registrarObjetivoConCodigoDeVendedor() {
        // A one-element array lets the lambda run on the EDT hand the dialog back, because a
        // lambda cannot assign a local variable.
        frmNewObjetivoVenta[] d = new frmNewObjetivoVenta[1];
        Ui.enEdt(() -> d[0] = new frmNewObjetivoVenta(null, true));
        Campos.escribir(d[0], "txtIdVendedor=701");
        // Pressing Enter in the code field is what fills txtNompersonal, so this assertion needs
        // vendor 701 in the test data.
        Campos.tecla(campo(d[0], "txtIdVendedor"), KeyEvent.VK_ENTER);
        assertEquals("VENDEDORA OBJETIVOS ROSA", texto(d[0], "txtNompersonal"));

        elegir(d[0], "cmbObjetivo", 0);
        elegir(d[0], "cmbMes", 4);
        String importe = importe();
        Campos.escribir(d[0], "txtImporte=" + importe);
        Ui.clic(campo(d[0], "btnAceptar"));
        assertEquals("Objetivo registrado", Ui.ultimo());

        // The ?::numeric cast makes the string parameter compare as a number, and the amount is
        // unique to this run, so it finds only the row just saved.
        ListTableModel t = Sql.listar("select id_vendedor, id_mes, id_tipoobjetivo, id_periodo, id_tipoventa, id_usuario, id_estado"
                + " from tbl_objetivoventa where importe = ?::numeric", importe);
        assertEquals(1, t.getRowCount());
        assertEquals("701", t.getValueAt(0, 0));
        // 5 comes from month index 4 chosen above; the other columns must come back as the fixed
        // values below.
        assertEquals(5, t.getValueAt(0, 1));
        assertEquals(1, t.getValueAt(0, 2));
        assertEquals(1, t.getValueAt(0, 3));
        assertEquals(1, t.getValueAt(0, 4));
        assertEquals("1", t.getValueAt(0, 5));
        assertEquals(1, t.getValueAt(0, 6));
        // el formulario queda listo para otro vendedor
        assertEquals("", texto(d[0], "txtIdVendedor"));
        // After saving, the code is cleared and the amount is reset to "0.00", ready for the next
        // vendor.
        assertEquals("0.00", texto(d[0], "txtImporte"));
    }

    @Test
    public void nuevoObjetivoDesdeElListadoApareceTrasConsultar() {
        frmListObjetivosVentas[] l = new frmListObjetivosVentas[1];
        // The listing is added to a JDesktopPane inside a visible 1000x600 JFrame; that frame is
        // disposed at the end of the test.
        Ui.enEdt(() -> {
            JFrame ventana = new JFrame();
            JDesktopPane escritorio = new JDesktopPane();
            ventana.add(escritorio);
            ventana.setSize(1000, 600);
            ventana.setVisible(true);
            l[0] = new frmListObjetivosVentas();
            escritorio.add(l[0]);
            l[0].setVisible(true);
        });
        Ui.esperarTrabajos();

        // Campos.abrir clicks btnNuevo2 and returns the frmNewObjetivoVenta dialog that this
        // opens.
        JDialog d = Campos.abrir(() -> Campos.<javax.swing.JButton>campo(l[0], "btnNuevo2").doClick(), frmNewObjetivoVenta.class);
        // F1 opens frmListadoVendedores and the row matching "VENDEDORA OBJETIVOS" is chosen; the
        // two checks then prove that vendor 701 came back.
        Campos.elegir(campo(d, "txtIdVendedor"), KeyEvent.VK_F1, frmListadoVendedores.class, "VENDEDORA OBJETIVOS");
        assertEquals("701", texto(d, "txtIdVendedor"));
        assertEquals("VENDEDORA OBJETIVOS ROSA", texto(d, "txtNompersonal"));
        elegir(d, "cmbObjetivo", 0);
        // Month index 10 is November, which the grid shows in column 11, read further down.
        elegir(d, "cmbMes", 10);
        String importe = importe();
        Campos.escribir(d, "txtImporte=" + importe);
        Ui.clic(campo(d, "btnAceptar"));
        assertEquals("Objetivo registrado", Ui.ultimo());
        Ui.clic(campo(d, "btnSalir"));
        // The test waits until the dialog is hidden before querying the listing.
        Ui.esperar(() -> !d.isShowing());

        Ui.clic(campo(l[0], "jButton1"));
        JTable grid = campo(l[0], "tblGrid");
        int fila = -1;
        // The loop keeps the last matching row; if no row matches, fila stays -1 and the next
        // assertion fails.
        for (int i = 0; i < grid.getRowCount(); i++) {
            if ("VENDEDORA OBJETIVOS ROSA".equals(grid.getValueAt(i, 0))) {
                fila = i;
            }
        }
        assertTrue(fila >= 0);
        // The cell must equal the table sum for vendor 701 in month 11, and be at least this run's
        // amount, because earlier runs may have left other targets in that month.
        BigDecimal noviembre = (BigDecimal) grid.getValueAt(fila, 11);
        assertEquals(0, objetivo("701", 11).compareTo(noviembre));
        assertTrue(noviembre.compareTo(new BigDecimal(importe)) >= 0);

        // cerrar la eleccion del mes no abre el objetivo
        int elegida = fila;
        // The message count is taken before the click, so the wait below ends only when a new
        // message arrives.
        int mensajes = Ui.mensajes.size();
        Ui.enEdt(() -> grid.setRowSelectionInterval(elegida, elegida));
        // The click is queued with invokeLater so that the test thread goes straight on to wait
        // for the new message instead of waiting for the click to return.
        SwingUtilities.invokeLater(() -> Campos.<javax.swing.JButton>campo(l[0], "btnEditar2").doClick());
        Ui.esperar(() -> Ui.mensajes.size() > mensajes);
        Ui.esperarTrabajos();
        for (Window w : Window.getWindows()) {
            // Once the message is answered, no frmNewObjetivoVenta window may be showing.
            assertFalse(w instanceof frmNewObjetivoVenta && w.isShowing());
        }
        Ui.enEdt(() -> ((JFrame) javax.swing.SwingUtilities.getWindowAncestor(l[0])).dispose());
    }
}
