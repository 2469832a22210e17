/*
 * Exercises the pending-credits screen by pressing Consultar and looking for one known credit in
 * the grid rows while the branch, condition, date and client filters change. The client is chosen
 * either by typing a document and pressing Enter or through the client list dialog, opened by an
 * unknown document or by F1. The preview button's report is read from the viewer, whose printed
 * texts must list only the unpaid letters.
 */
package Reportes.Creditos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static support.Campos.campo;

import Security.Sesion;
import com.toedter.calendar.JDateChooser;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.List;
import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JRadioButton;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import org.junit.Before;
import org.junit.Test;
import support.Campos;
import support.Ui;
import support.VisorReporte;
import vista.gui.listados.frmListarClientes;

/**
 * Creditos por cobrar: por sucursal, estado, fechas y cliente (documento + Enter, o la lista con F1 / documento
 * desconocido); la vista preliminar "Letras pendientes de pago" muestra sus letras.
 */
public class LetrasPendientesPagoTest {

    private LetrasPendientesPago f;

    @Before
    public void setUp() {
        Ui.contestarMensajes();
        Sesion.iniciar();
        Ui.enEdt(() -> f = new LetrasPendientesPago());
    }

    /**
     * Both helpers act on the event thread through Ui.enEdt, so any query the change starts has
     * finished before they return.
     */
    private void elegir(String combo, int indice) {
        Ui.enEdt(() -> Campos.<JComboBox>campo(f, combo).setSelectedIndex(indice));
    }

    private void radio(String nombre) {
        Ui.enEdt(() -> Campos.<JRadioButton>campo(f, nombre).doClick());
    }

    /** Documento, cliente, pagos y saldo de las filas que muestra la grilla tras Consultar. */
    private List<String> consultar() {
        Ui.clic(campo(f, "btnConsultar"));
        JTable t = campo(f, "tblGrid");
        List<String> filas = new ArrayList<>();
        for (int i = 0; i < t.getRowCount(); i++) {
            // Columns 1, 3, 7 and 8 are joined by spaces. For the known credit this gives "FAC
            // 0001-0009003", "CLIENTE LETRAS MARIA", "140.00" and "160.00", the string built in
            // the test below.
            filas.add(t.getValueAt(i, 1) + " " + t.getValueAt(i, 3) + " " + t.getValueAt(i, 7) + " " + t.getValueAt(i, 8));
        }
        return filas;
    }

    @Test
    public void listarPorSucursalEstadoFechasYCliente() {
        String credito = "FAC 0001-0009003 CLIENTE LETRAS MARIA 140.00 160.00";
        assertTrue(consultar().contains(credito));
        // Condition index 2 must drop the credit and index 3 must keep it, as the assertion
        // messages state.
        elegir("cmbCondicion", 2);
        assertFalse("sin deuda", consultar().contains(credito));
        elegir("cmbCondicion", 3);
        assertTrue("deudas con saldo", consultar().contains(credito));

        radio("rdbPorFechas");
        Ui.enEdt(() -> {
            Campos.<JDateChooser>campo(f, "txtFecDesde").setDate(java.sql.Date.valueOf("2026-03-01"));
            Campos.<JDateChooser>campo(f, "txtFecHasta").setDate(java.sql.Date.valueOf("2026-03-02"));
        });
        assertTrue(consultar().contains(credito));

        radio("rdbPorCliente");
        // Typing a known document and pressing Enter fills the client name. The grid then holds
        // exactly that one credit.
        Campos.escribir(f, "txtDoccliente=41001002");
        Campos.tecla(campo(f, "txtDoccliente"), KeyEvent.VK_ENTER);
        assertEquals("CLIENTE LETRAS MARIA", Campos.texto(f, "txtNombre"));
        assertEquals(List.of(credito), consultar());

        elegir("cmbSucursal", 1);
        radio("rdbTodos");
        assertTrue(consultar().contains(credito));
        radio("rdbPorFechas");
        // Only the start date moves, to March 3. The end date set earlier stays at March 2, so the
        // credit, which showed up for March 1 to 2, no longer qualifies.
        Ui.enEdt(() -> Campos.<JDateChooser>campo(f, "txtFecDesde").setDate(java.sql.Date.valueOf("2026-03-03")));
        assertFalse("en la sucursal, fuera de las fechas", consultar().contains(credito));
    }

    @Test
    public void clienteDesdeLaListaYVistaPreliminar() {
        radio("rdbPorCliente");
        // An unknown document makes Enter open the client list. The first row matching the filter
        // is chosen, and its document replaces the typed one.
        Campos.escribir(f, "txtDoccliente=00000000");
        Campos.elegir(campo(f, "txtDoccliente"), KeyEvent.VK_ENTER, frmListarClientes.class, "CLIENTE LETRAS");
        assertEquals("41001002", Campos.texto(f, "txtDoccliente"));
        Campos.escribir(f, "txtDoccliente=", "txtNombre=");
        Campos.elegir(campo(f, "txtDoccliente"), KeyEvent.VK_F1, frmListarClientes.class, "CLIENTE LETRAS");
        assertEquals("CLIENTE LETRAS MARIA", Campos.texto(f, "txtNombre"));

        elegir("cmbCondicion", 1);
        // invokeLater leaves the test thread free while the viewer dialog is open. leerYCerrar
        // finds the viewer, reads its texts and closes it.
        SwingUtilities.invokeLater(() -> Campos.<AbstractButton>campo(f, "jButton9").doClick());
        String reporte = VisorReporte.leerYCerrar();
        assertTrue(reporte, reporte.contains("LETRAS PENDIENTES DE PAGO"));
        assertTrue(reporte, reporte.contains("Todas las sucursales -Por cliente"));
        assertTrue(reporte, reporte.contains("FAC 0001-0009003 / 2") && reporte.contains("FAC 0001-0009003 / 3"));
        // Letters 2 and 3 of the credit appear while letter 1, already paid, does not. 160.00 is
        // the same balance the grid showed.
        assertFalse("la letra pagada no esta pendiente", reporte.contains("FAC 0001-0009003 / 1"));
        assertTrue(reporte, reporte.contains("160.00"));
    }
}
