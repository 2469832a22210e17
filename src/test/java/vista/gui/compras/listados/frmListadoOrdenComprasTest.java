/*
 * Drives the purchase order list in the main window's desktop, together with the dialogs it opens
 * for a new order, an edited order and a change of state. Rows are selected by a real mouse click
 * and the filter text reruns the query. The main test creates an order with a unique observation,
 * finds it by its number, edits it, approves it, and then checks that editing an approved order is
 * refused. The other tests cover filtering with a report preview, and the messages shown when
 * there are no rows or no selection.
 */
package vista.gui.compras.listados;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static support.Campos.campo;

import Security.Sesion;
import TableModel.ListTableModel;
import database.Sql;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JTable;
import javax.swing.JTextField;
import org.junit.Before;
import org.junit.Test;
import support.Campos;
import support.Ui;
import support.VisorReporte;
import vista.VentanaPrincipal;
import vista.gui.compras.frmEstadoOrdenCompra;
import vista.gui.compras.frmNewOrdencompra;
import vista.gui.compras.frmNewPedidoProveedores;

/**
 * Ordenes de compra: listado y filtro, vista previa, orden nueva, modificarla, aprobarla (ya no se modifica)
 * y los mensajes sin filas / sin seleccion.
 */
public class frmListadoOrdenComprasTest {

    private frmListadoOrdenCompras f;

    @Before
    public void setUp() {
        Ui.contestarMensajes();
        Sesion.iniciar();
        Ui.enEdt(() -> {
            // The main window is built only when the static pnlRootPane is still null, so later
            // tests in the same run reuse it.
            if (VentanaPrincipal.pnlRootPane == null) {
                new VentanaPrincipal();
            }
            f = new frmListadoOrdenCompras();
            VentanaPrincipal.pnlRootPane.add(f);
            f.setVisible(true);
        });
    }

    private JTable grid() {
        return campo(f, "tblGrid");
    }

    /** Borra el filtro y escribe el texto (cada cambio relanza la consulta). */
    private void filtrar(String texto) {
        // Clearing first makes each call start from an empty filter, even when the new text equals
        // the current one.
        Ui.enEdt(() -> Campos.<JTextField>campo(f, "txtFiltrar").setText(""));
        Ui.enEdt(() -> Campos.<JTextField>campo(f, "txtFiltrar").setText(texto));
    }

    private Runnable pulsar(String boton) {
        // Deferred doClick for Campos.abrir, which takes the action that opens the dialog.
        return () -> Campos.<AbstractButton>campo(f, boton).doClick();
    }

    private void clic(String boton) {
        Ui.clic(Campos.<AbstractButton>campo(f, boton));
    }

    /** Selecciona la fila con un clic del raton, como el usuario (asi la pantalla elige la plantilla). */
    private void seleccionar(int fila) {
        Ui.enEdt(() -> {
            JTable t = grid();
            t.changeSelection(fila, 0, false, false);
            // The click lands 5 pixels inside the row: for row 0 with 16-pixel rows, y = 16 × 0 +
            // 5 = 5; changeSelection runs first so the row is already selected when the click
            // arrives.
            t.dispatchEvent(new MouseEvent(t, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0,
                    5, t.getRowHeight() * fila + 5, 1, false, MouseEvent.BUTTON1));
        });
    }

    @Test
    public void listarFiltrarYVistaPrevia() {
        assertTrue(grid().getRowCount() >= 2);
        // A supplier RUC matches several orders; the full number 0001-0000901 narrows the list to
        // one.
        filtrar("20601001001");
        assertTrue(grid().getRowCount() >= 2);
        filtrar("0001-0000901");
        assertEquals(1, grid().getRowCount());
        assertEquals("PROVEEDOR ORDENES S.A.C.", grid().getValueAt(0, 3));
        assertEquals("PENDIENTE", grid().getValueAt(0, 7));

        seleccionar(0);
        // jButton8 opens the preview; VisorReporte returns the report text and closes the viewer.
        clic("jButton8");
        String reporte = VisorReporte.leerYCerrar();
        assertTrue(reporte, reporte.startsWith("Orden de compra\n"));
        assertTrue(reporte, reporte.contains("ORDEN DE COMPRA\n0001-0000901"));
        assertTrue(reporte, reporte.contains("PRODUCTO DE PRUEBA UNO") && reporte.contains("PRODUCTO DE PRUEBA DOS"));
        assertTrue(reporte, reporte.contains("Total: 118.00"));
        assertTrue(reporte, reporte.contains("Estado: PENDIENTE"));
    }

    @Test
    public void nuevaModificarYAprobar() {
        // nanoTime makes the observation unique, so every query below finds only this test's
        // order.
        String obs = "OC PRUEBA " + System.nanoTime();
        JDialog n = Campos.abrir(pulsar("btnNuevo1"), frmNewPedidoProveedores.class);
        Campos.escribir(n, "txtRuc=20601001001", "txtObservacion=" + obs);
        Campos.tecla(campo(n, "txtRuc"), KeyEvent.VK_ENTER);
        assertEquals("PROVEEDOR ORDENES S.A.C.", Campos.texto(n, "txtProveedor"));
        // One line of 3 × 15.50 = 46.50; the saved importe of 54.87 equals 46.50 × 1.18.
        linea(n, "P0002", "3", "15.50");
        Ui.clic(campo(n, "btnGrabar"));
        assertEquals("Orden de compra grabada", Ui.ultimo());
        ListTableModel oc = Sql.listar("select orden_compra, importe, estado, nro_items from v_ordencompra where observacion = ?", obs);
        assertEquals(1, oc.getRowCount());
        assertEquals("54.87", oc.getValueAt(0, 1).toString());
        assertEquals("PENDIENTE", oc.getValueAt(0, 2));
        String numero = oc.getValueAt(0, 0).toString();

        filtrar(numero);
        assertEquals(1, grid().getRowCount());
        seleccionar(0);
        JDialog m = Campos.abrir(pulsar("btnEditar1"), frmNewOrdencompra.class);
        assertEquals(1, Campos.<JTable>campo(m, "tblDetalle").getRowCount());
        // A second line of 2 × 8 = 16 brings the lines to 62.50; the importe of 73.75 again equals
        // 62.50 × 1.18, now with two items.
        linea(m, "P0001", "2", "8");
        Ui.clic(campo(m, "btnGrabar"));
        assertEquals("Orden de compra grabada", Ui.ultimo());
        oc = Sql.listar("select importe, nro_items from v_ordencompra where observacion = ?", obs);
        assertEquals("73.75", oc.getValueAt(0, 0).toString());
        assertEquals(2, oc.getValueAt(0, 1));

        filtrar(numero);
        seleccionar(0);
        JDialog e = Campos.abrir(pulsar("jButton1"), frmEstadoOrdenCompra.class);
        Ui.enEdt(() -> Campos.<JComboBox>campo(e, "cmbEstado").setSelectedItem("APROBADO"));
        Ui.clic(campo(e, "btnAceptar"));
        assertEquals("Estado de la orden de compra actualizado", Ui.ultimo());
        assertEquals("APROBADO", Sql.listar("select estado from v_ordencompra where observacion = ?", obs).getValueAt(0, 0));

        // Filtering again reloads the grid so column 7 shows the new state.
        filtrar(numero);
        assertEquals("APROBADO", grid().getValueAt(0, 7));
        seleccionar(0);
        // Once an order is approved, editing it is refused with a message instead of opening the
        // edit dialog.
        clic("btnEditar1");
        assertEquals("La orden de compra ya ha sido aprobada\n este proceso no esta permitido", Ui.ultimo());
    }

    /**
     * Adds a detail line: Enter on the code loads the product before quantity and price are typed
     * and btnAgregar adds it.
     */
    private static void linea(JDialog d, String codigo, String cantidad, String precio) {
        Campos.escribir(d, "txtCodigo=" + codigo);
        Campos.tecla(campo(d, "txtCodigo"), KeyEvent.VK_ENTER);
        Campos.escribir(d, "txtCantidad=" + cantidad, "txtPrecio=" + precio);
        Ui.clic(campo(d, "btnAgregar"));
    }

    @Test
    public void mensajesSinFilasYSinSeleccion() {
        filtrar("NO EXISTE ESTA ORDEN");
        assertEquals(0, grid().getRowCount());
        clic("btnEditar1");
        assertEquals("No existe ningun registro para realizar este proceso", Ui.ultimo());
        clic("jButton1");
        assertEquals("No existe ningun registro para realizar este proceso", Ui.ultimo());
        // The preview with no rows shows no message, so the count must not change.
        int mensajes = Ui.mensajes.size();
        clic("jButton8");
        assertEquals(mensajes, Ui.mensajes.size());

        filtrar("");
        // With rows present but none selected, edit and state change each show the selection
        // message.
        Ui.enEdt(() -> grid().clearSelection());
        clic("btnEditar1");
        assertEquals("Seleccione un registro para realizar este procceso", Ui.ultimo());
        clic("jButton1");
        assertEquals("Seleccione un registro para realizar este procceso", Ui.ultimo());
    }
}
