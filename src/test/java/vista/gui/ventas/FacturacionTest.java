/*
 * Drives the sales billing screens end to end through real Swing components and the database. Each
 * test seeds rows with Sql, opens a screen inside the main window's desktop through interno or a
 * dialog through Campos.abrir, and acts on named fields. It then checks the shown messages, the
 * report text and the rows written. setUp builds a fresh main window per test and tearDown
 * disposes every window. Tests that rename a view or switch on the electronic issuer restore it in
 * finally, so later tests see the usual database.
 */
package vista.gui.ventas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static support.Campos.campo;

import Security.Sesion;
import TableModel.ListTableModel;
import database.Sql;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.io.File;
import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JInternalFrame;
import javax.swing.JTable;
import net.sf.jasperreports.engine.JRPrintElement;
import net.sf.jasperreports.engine.JRPrintPage;
import net.sf.jasperreports.engine.JRPrintText;
import net.sf.jasperreports.engine.JasperPrint;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import servicio.ServicioComprobantes;
import support.Campos;
import support.Ui;
import vista.VentanaPrincipal;
import vista.gui.caja.frmNewIngresosDiversos;
import vista.gui.creditos.frmNewAnticipo;

/**
 * Facturacion de pre-ventas: cobro al contado y al credito desde frmImprimirPedidos (con ingresos diversos y
 * anticipos), envio electronico, lista de pendientes con su emision directa, pedidos pendientes y guias a facturar.
 */
public class FacturacionTest {

    /**
     * Rebuilt in setUp for each test; interno adds its frames to VentanaPrincipal.pnlRootPane, the
     * desktop of this window.
     */
    private VentanaPrincipal ventana;

    @Before
    public void setUp() {
        // Runs first, ahead of anything that could show a message; the tests later read shown
        // messages through Ui.ultimo and Ui.mensajes.
        Ui.contestarMensajes();
        Sesion.iniciar();
        // The main window is created and shown on the event dispatch thread, where Swing
        // components must be built.
        Ui.enEdt(() -> {
            ventana = new VentanaPrincipal();
            ventana.setVisible(true);
        });
    }

    @After
    public void tearDown() {
        Ui.enEdt(() -> {
            // Disposes every window, including dialogs a test left open or a failed test never
            // closed, so visor and Campos.abrir in the next test do not pick up stray dialogs.
            for (Window w : Window.getWindows()) {
                w.dispose();
            }
        });
    }

    /** Pre-venta de hoy del cliente 601 con dos lineas (2 x 10.00 y 1 x 20.00); devuelve {id, numero}. */
    static String[] crearPreventa(int tipoVenta) {
        // Taking the nanoTime remainder gives at most eight digits after the T, which keeps each
        // pre-venta number apart from ones already stored, so searches by number find only this
        // one.
        String numero = "T" + System.nanoTime() % 100000000;
        Object id = Sql.grabar(cn -> {
            // Header totals match the two detail lines: 2 x 10 plus 1 x 20 gives 40, the line
            // subtotals 16.95 + 16.95 give the 33.90 net value, and 6.10 tax brings it to 40. The
            // address id is the lowest id_direccion of client 601.
            Object i = Sql.valor(cn, "insert into tbl_cotizapreventa (id_sucursal, id_comprobante, serie, numero, preventa, id_cliente,"
                    + " id_direccion, dni_cliente, nomape_cliente, direccion_cliente, id_tipoventa, id_moneda, id_operacion, id_vendedor,"
                    + " id_usuario, imp_bruto, valor_venta, imp_igv, imp_total) select 1, 9, '0001', ?, true, '601', min(id_direccion),"
                    + " '46000601', 'DIAZ LUNA ROSA', 'AV. FACTURAS 601 - LIMA', ?, 1, 1, '1', '1', 40, 33.90, 6.10, 40"
                    + " from tbl_direccion where id_persona = '601' returning id_cotizapreventa", numero, tipoVenta);
            // Both lines hang off the header id just returned; the screens later wait for exactly
            // these two lines in their detail grids.
            Sql.ejecutar(cn, "insert into tbl_detcotizapreventa (id_cotizapreventa, id_sucursal, item, tipo, id_producto, id_almacen,"
                    + " descripcion, unidad, cantidad, lista, precio, total, id_unidad, id_lista, subtotal, porcentigv, id_unidadventa)"
                    + " values (?, 1, 1, 'P', 'P0001', 1, 'PRODUCTO DE PRUEBA UNO', 'UND', 2, 1, 10, 20, 1, 1, 16.95, 18, 1),"
                    + " (?, 1, 2, 'P', 'P0002', 1, 'PRODUCTO DE PRUEBA DOS', 'UND', 1, 1, 20, 20, 1, 1, 16.95, 18, 1)", i, i);
            return i;
        })[1];
        // The id is returned as text for SQL parameters cast with ?::integer, and the number is
        // the one the screens show after the 0001- series.
        return new String[]{id.toString(), numero};
    }

    /**
     * Builds the screen on the event dispatch thread, adds it to the main window's desktop pane
     * and shows it, then waits with Ui.esperarTrabajos before handing it back. The one-element
     * array carries the frame out of the lambda, which cannot assign a local variable.
     */
    private <T extends JInternalFrame> T interno(java.util.function.Supplier<T> pantalla) {
        Object[] f = new Object[1];
        Ui.enEdt(() -> {
            f[0] = pantalla.get();
            VentanaPrincipal.pnlRootPane.add((JInternalFrame) f[0]);
            ((JInternalFrame) f[0]).setVisible(true);
        });
        Ui.esperarTrabajos();
        return (T) f[0];
    }

    /** Clic del raton en la celda (fila seleccionada antes), como lo haria el usuario. */
    static void clicCelda(JTable t, int fila, int col) {
        // The row is selected first because the screens' click listeners may read the selected
        // row; the point is one pixel inside the cell's top-left corner so a listener mapping it
        // back to a row and column lands on this cell.
        t.changeSelection(fila, col, false, false);
        java.awt.Rectangle r = t.getCellRect(fila, col, true);
        // Listeners are called directly and synchronously with a single-click event, so their
        // effects are done on return; most callers wrap this in Ui.enEdt.
        for (java.awt.event.MouseListener l : t.getMouseListeners()) {
            l.mouseClicked(new MouseEvent(t, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0, r.x + 1, r.y + 1, 1, false));
        }
    }

    /**
     * Reads a button field by name, typed as AbstractButton so both doClick and Ui.clic can take
     * it.
     */
    private static AbstractButton boton(Object o, String nombre) {
        return campo(o, nombre);
    }

    /** Texto del reporte que muestra el visor abierto con ese titulo. */
    static String reporte(String titulo) {
        // Waits until a viewer with that title is showing; the JasperPrint is then read from the
        // client property its root pane carries.
        Ui.esperar(() -> visor(titulo) != null);
        JasperPrint p = (JasperPrint) visor(titulo).getRootPane().getClientProperty("jasperPrint");
        StringBuilder sb = new StringBuilder();
        // Every text element of every page is appended, one per line, so assertions can look for
        // product and client names anywhere in the document; images and other non-text elements
        // are skipped.
        for (JRPrintPage pg : p.getPages()) {
            for (JRPrintElement e : pg.getElements()) {
                if (e instanceof JRPrintText) {
                    sb.append(((JRPrintText) e).getFullText()).append('\n');
                }
            }
        }
        return sb.toString();
    }

    /**
     * Returns the first showing dialog whose title equals the given one exactly, or null while
     * none is open; hidden or disposed dialogs are ignored.
     */
    private static JDialog visor(String titulo) {
        for (Window w : Window.getWindows()) {
            if (w instanceof JDialog && w.isShowing() && titulo.equals(((JDialog) w).getTitle())) {
                return (JDialog) w;
            }
        }
        return null;
    }

    /** Abre frmImprimirPedidos, busca la pre-venta y la elige con el raton: carga sus lineas pendientes. */
    private frmImprimirPedidos elegirPreventa(String numero) {
        frmImprimirPedidos f = interno(frmImprimirPedidos::new);
        // Typing the unique number filters the client grid, so exactly one row is expected.
        Ui.enEdt(() -> Campos.<javax.swing.JTextField>campo(f, "txtSearch").setText(numero));
        JTable lista = campo(f, "tblGridCliente");
        Ui.esperar(() -> lista.getRowCount() == 1);
        // Clicking column 3 of that row loads its pending lines, and the wait for two detail rows
        // confirms both seeded lines arrived.
        Ui.enEdt(() -> clicCelda(lista, 0, 3));
        Ui.esperar(() -> ((JTable) campo(f, "tblGridDetalle")).getRowCount() == 2);
        return f;
    }

    private static ListTableModel venta(String idPreventa) {
        // Sales rows written for the pre-venta; the tests read column 0 as the sale id, 1 as the
        // total, 4 as the series and 5 as the number. The id arrives as text and is cast in SQL.
        return Sql.listar("select id_facturacion, imp_total, imp_igv, valor_venta, serie, numero from tbl_facturacion"
                + " where id_cotizapreventa = ?::integer", idPreventa);
    }

    @Test
    public void imprimirPedidosContadoGrabaVentaCajaEImprime() {
        // With tipoVenta 1 jButton3 opens the cash viewer frmVisorFacMultiples, while 2 in the
        // credit test opens frmVisorCredito.
        String[] p = crearPreventa(1);
        frmImprimirPedidos f = elegirPreventa(p[1]);
        // The header fields show the seeded 40.00, 6.10 and 33.90 as two-decimal text.
        assertEquals("40.00", campo(f, "IMP_TOTAL"));
        assertEquals("6.10", campo(f, "IMP_IGV"));
        assertEquals("33.90", campo(f, "VALOR_VENTA"));
        JDialog v = Campos.abrir(() -> boton(f, "jButton3").doClick(), frmVisorFacMultiples.class);
        // Paying 50.00 against the 40.00 total leaves 10.00 change, which the cash movement check
        // below expects together with user 1.
        Campos.escribir(v, "txtRecibido=50.00");
        Ui.clic(boton(v, "btnAceptar"));
        String texto = reporte("Vista previa de documento de venta");
        assertTrue(texto, texto.contains("PRODUCTO DE PRUEBA DOS") && texto.contains("DIAZ LUNA ROSA"));
        assertTrue(Ui.mensajes.contains("El proceso ha sido efectuado con exito"));
        ListTableModel vta = venta(p[0]);
        assertEquals(1, vta.getRowCount());
        assertEquals(0, new java.math.BigDecimal("40.00").compareTo((java.math.BigDecimal) vta.getValueAt(0, 1)));
        ListTableModel caja = Sql.listar("select imp_recibido, imp_vuelto, id_usuario from tbl_movcaja where id_facturacion = ?", vta.getValueAt(0, 0));
        assertEquals("50.00 10.00 1", caja.getValueAt(0, 0) + " " + caja.getValueAt(0, 1) + " " + caja.getValueAt(0, 2));
        // After the sale no line of the pre-venta keeps a pending quantity, and the pre-venta
        // drops out of the client grid.
        assertEquals(0, Sql.listar("select 1 from v_cabpreventa where id_cotizapreventa = ?::integer and cantidad_pendiente > 0", p[0]).getRowCount());
        Ui.esperar(() -> ((JTable) campo(f, "tblGridCliente")).getRowCount() == 0);
    }

    @Test
    public void imprimirPedidosCreditoGrabaCronogramaConInicial() {
        // With a 40.00 total and a 10.00 initial payment, 30.00 is left on credit across 3 quotas.
        // The checks expect 30.00 credit, a 10.00 amount, three quota rows and a 10.00 cash
        // movement.
        String[] p = crearPreventa(2);
        frmImprimirPedidos f = elegirPreventa(p[1]);
        JDialog v = Campos.abrir(() -> boton(f, "jButton3").doClick(), frmVisorCredito.class);
        Campos.escribir(v, "txtCuotas=3", "txtInicial=10.00");
        Ui.clic(boton(v, "btnAceptar"));
        // Waits for the sale's report viewer before the credit rows are queried.
        reporte("Vista previa de documento de venta");
        ListTableModel vta = venta(p[0]);
        ListTableModel cr = Sql.listar("select c.imp_credito, c.imp_amortizacion, count(q.*) from tbl_credito c join tbl_cuotacredito q"
                + " on q.id_credito = c.id_credito where c.id_facturacion = ? group by 1, 2", vta.getValueAt(0, 0));
        assertEquals("30.00 10.00 3", cr.getValueAt(0, 0) + " " + cr.getValueAt(0, 1) + " " + cr.getValueAt(0, 2));
        assertEquals("10.00", Sql.listar("select imp_movimiento from tbl_movcaja where id_facturacion = ?", vta.getValueAt(0, 0))
                .getValueAt(0, 0).toString());
    }

    @Test
    public void imprimirPedidosSinDetalleIngresosDiversosYAnticipo() {
        // No pre-venta is chosen, so jButton3 has no lines to bill and only shows its message.
        frmImprimirPedidos f = interno(frmImprimirPedidos::new);
        Ui.clic(boton(f, "jButton3"));
        assertEquals("No exite ningun registro para realizar este proceso", Ui.ultimo());
        // The nanoTime glosa picks out this test's cash movements among earlier ones; the anticipo
        // uses the same glosa with A appended.
        String glosa = "ING " + System.nanoTime();
        JDialog d = Campos.abrir(() -> boton(f, "jButton7").doClick(), frmNewIngresosDiversos.class);
        Campos.escribir(d, "txtImporte=25.00", "txtGlosa=" + glosa);
        Ui.clic(boton(d, "btnGrabar"));
        assertEquals("Ingreso registrado con exito", Ui.ultimo());
        Ui.enEdt(d::dispose);
        assertEquals("21 25.00", Sql.listar("select id_concepto || ' ' || imp_movimiento from tbl_movcaja where glosa = ?", glosa).getValueAt(0, 0));
        JDialog a = Campos.abrir(() -> boton(f, "jButton9").doClick(), frmNewAnticipo.class);
        // Saving before any client is set is refused with the missing-client message.
        Ui.clic(boton(a, "btnGrabar"));
        assertEquals("Ingrese el cliente", Ui.ultimo());
        Campos.escribir(a, "txtDocumento=46000601", "txtImporte=15.00", "txtGlosa=" + glosa + "A");
        // postActionEvent fires the document field's action listeners as pressing Enter would; the
        // saved movement then carries person 601.
        Ui.enEdt(() -> Campos.<javax.swing.JTextField>campo(a, "txtDocumento").postActionEvent());
        Ui.clic(boton(a, "btnGrabar"));
        assertEquals("Anticipo registrado con exito", Ui.ultimo());
        assertEquals("22 601 15.00", Sql.listar("select id_concepto || ' ' || id_personaingdiv || ' ' || imp_movimiento from tbl_movcaja"
                + " where glosa = ?", glosa + "A").getValueAt(0, 0));
    }

    /**
     * Index of the first row whose cell in the column reads as the given text, or -1. Cells go
     * through String.valueOf, so numbers and null are compared by their text.
     */
    static int fila(JTable t, int col, String valor) {
        for (int i = 0; i < t.getRowCount(); i++) {
            if (valor.equals(String.valueOf(t.getValueAt(i, col)))) {
                return i;
            }
        }
        return -1;
    }

    @Test
    public void pedidosPendientesListaLasPreventas() {
        String[] p = crearPreventa(1);
        frmNewfacturarPedidosPendientes f = interno(frmNewfacturarPedidosPendientes::new);
        JTable t = campo(f, "tblGrid");
        // The list also holds other pending pre-ventas, so the row is found by its series-number
        // text in column 4 rather than by position.
        Ui.esperar(() -> fila(t, 4, "0001-" + p[1]) >= 0);
        // Column 5 shows the client and column 7 the 40.00 total.
        assertEquals("DIAZ LUNA ROSA 40.00", t.getValueAt(fila(t, 4, "0001-" + p[1]), 5) + " " + t.getValueAt(fila(t, 4, "0001-" + p[1]), 7));

        // si la consulta falla, la pantalla lo avisa
        Sql.grabar(cn -> Sql.ejecutar(cn, "alter view v_pedidospendientesfacturacion rename to v_pedidospendientes_x"));
        // Renaming the view makes the screen's load query fail. finally renames it back even when
        // the assertion fails, so later tests can still read pending orders.
        try {
            interno(frmNewfacturarPedidosPendientes::new);
            assertEquals("No se pudo cargar la lista de pedidos pendientes", Ui.ultimo());
        } finally {
            Sql.grabar(cn -> Sql.ejecutar(cn, "alter view v_pedidospendientes_x rename to v_pedidospendientesfacturacion"));
        }
    }

    private frmListPendientesFacturacion pendientes(String numero) {
        frmListPendientesFacturacion f = interno(frmListPendientesFacturacion::new);
        JTable t = campo(f, "tblGrid");
        // The row is awaited before filtering so the filter acts on a loaded list; the unique
        // number then narrows the grid to exactly one row.
        Ui.esperar(() -> fila(t, 0, "0001-" + numero) >= 0);
        Ui.enEdt(() -> Campos.<javax.swing.JTextField>campo(f, "txtFiltrar").setText(numero));
        Ui.esperar(() -> t.getRowCount() == 1);
        return f;
    }

    @Test
    public void pendientesListaFiltraDetalleDocumentosVistaPreviaYPreventa() {
        String[] p = crearPreventa(1);
        frmListPendientesFacturacion f = pendientes(p[1]);
        JTable t = campo(f, "tblGrid");
        // With no row selected, jButton8 and btnEditar1 each answer with their own no-selection
        // message.
        Ui.enEdt(t::clearSelection);
        Ui.clic(boton(f, "jButton8"));
        assertEquals("No ha seleccionado ningun registro", Ui.ultimo());
        Ui.clic(boton(f, "btnEditar1"));
        assertEquals("Seleccione un registro para realizar este proceso", Ui.ultimo());
        // With row 0 selected, the detail dialog lists the two seeded lines.
        Ui.enEdt(() -> t.changeSelection(0, 0, false, false));
        JDialog d = Campos.abrir(() -> boton(f, "mnuDetalle").doClick(), frmDetallepreventa.class);
        Ui.esperar(() -> ((JTable) campo(d, "tblGrid")).getRowCount() == 2);
        Ui.enEdt(d::dispose);
        // Clicking column 8 opens the documents issued for the pre-venta, none yet since it was
        // only just created.
        JDialog docs = Campos.abrir(() -> clicCelda(t, 0, 8), frmDocsxpreventa.class);
        assertEquals(0, ((JTable) campo(docs, "tblGrid")).getRowCount());
        Ui.enEdt(docs::dispose);
        // After a click in column 1, jButton8 opens the Guia de Remisión report, which holds the
        // first product and the series-number.
        Ui.enEdt(() -> clicCelda(t, 0, 1));
        Ui.clic(boton(f, "jButton8"));
        String texto = reporte("Guia de Remisión");
        assertTrue(texto, texto.contains("PRODUCTO DE PRUEBA UNO") && texto.contains("0001-" + p[1]));
        // Editing opens frmNewPreventa loaded with this pre-venta's number; btnNuevo1 opens the
        // same dialog class empty.
        JDialog editar = Campos.abrir(() -> boton(f, "btnEditar1").doClick(), frmNewPreventa.class);
        assertEquals(p[1], Campos.texto(editar, "txtNumero"));
        Ui.enEdt(editar::dispose);
        JDialog nuevo = Campos.abrir(() -> boton(f, "btnNuevo1").doClick(), frmNewPreventa.class);
        Ui.enEdt(nuevo::dispose);
    }

    @Test
    public void pendientesEmiteElDocumentoDeVentaYBajaLoPendiente() {
        String[] p = crearPreventa(1);
        frmListPendientesFacturacion f = pendientes(p[1]);
        // The pre-venta is selected first. The BVT row is then found by text in column 0 of the
        // series grid, and clicking its column 4 opens the billing dialog with both lines.
        Ui.enEdt(() -> ((JTable) campo(f, "tblGrid")).changeSelection(0, 0, false, false));
        JTable series = campo(f, "tblGridSeries");
        int s = fila(series, 0, "BVT");
        JDialog fac = Campos.abrir(() -> clicCelda(series, s, 4), frmNewFacturacion.class);
        Ui.esperar(() -> ((JTable) campo(fac, "tblGrid")).getRowCount() == 2);
        Ui.clic(boton(fac, "btnGrabar"));
        assertTrue(Ui.ultimo(), Ui.ultimo().startsWith("Documento de venta registrado: BVT 0001-"));
        assertEquals("40.00", venta(p[0]).getValueAt(0, 1).toString());
        // Issuing the whole pre-venta brings its pending quantity to zero, shown with four
        // decimals.
        assertEquals("0.0000", Sql.listar("select cantidad_pendiente from v_cabpreventa where id_cotizapreventa = ?::integer", p[0])
                .getValueAt(0, 0).toString());
    }

    /** Guia de venta de hoy al cliente 801 con una linea de 2 x 10.00. */
    private static void crearGuia(String numero) {
        // Header and detail go in one statement: the with-clause inserts the guide and returns its
        // id, which the detail insert reads from g. The net 20 is 2 x 10.
        Sql.grabar(cn -> Sql.ejecutar(cn, "with g as (insert into tbl_guiaremision (id_sucursal, id_comprobante, serie, numero, id_clientprov,"
                + " nomape_cliente, dni_cliente, id_dirclientprov, direc_llegada, imp_neto, id_vendedor) select 1, 34, 'T6', ?, '801',"
                + " 'CLIENTE GUIAS S.A.C.', '20555555551', min(id_direccion), 'AV. INDUSTRIAL 800 - LIMA', 20, '1' from tbl_direccion"
                + " where id_persona = '801' returning id_guia) insert into tbl_detguiaremision (id_guia, id_sucursal, item, tipo, id_producto,"
                + " id_almacen, descripcion, unidad, cantidad, precio, total, id_unidad, id_lista, id_unidadventa) select id_guia, 1, 1, 'P',"
                + " 'P0001', 1, 'PRODUCTO DE PRUEBA UNO', 'UND', 2, 10, 20, 1, 1, 1 from g", numero));
    }

    @Test
    public void guiasAFacturarGeneranElDocumentoDeVenta() {
        // Both guides share this mark, so filtering by it shows exactly the two, and the A and B
        // suffixes tell them apart.
        String marca = "G" + System.nanoTime() % 10000000;
        crearGuia(marca + "A");
        crearGuia(marca + "B");
        frmNewGenereDocumentoventaRepartidor f = interno(frmNewGenereDocumentoventaRepartidor::new);
        JTable guias = campo(f, "tblGridGuia");
        Ui.enEdt(() -> Campos.<javax.swing.JTextField>campo(f, "txtFiltrar").setText(marca));
        Ui.esperar(() -> guias.getRowCount() == 2);
        int a = fila(guias, 1, "T6-" + marca + "A");
        int b = fila(guias, 1, "T6-" + marca + "B");
        // Clicking guide A twice adds it only once; the second click is refused with the duplicate
        // message.
        Ui.enEdt(() -> clicCelda(guias, a, 0));
        Ui.enEdt(() -> clicCelda(guias, a, 0));
        assertEquals("El registor seleccionado ya existe en la lista", Ui.ultimo());
        Ui.enEdt(() -> clicCelda(guias, b, 0));
        JTable docs = campo(f, "tblGridDocumento");
        assertEquals(2, docs.getRowCount());
        // Clicking column 12 of the first document row removes it, leaving one row; the final
        // query shows only guide B tied to an invoice.
        Ui.enEdt(() -> clicCelda(docs, 0, 12));
        assertEquals(1, docs.getRowCount());
        Ui.enEdt(() -> Campos.<javax.swing.JComboBox>campo(f, "cmbComprobante").setSelectedItem("FAC"));
        // The expected number is the stored last number of series 0001 plus one, padded to seven
        // digits: a stored 41 gives 0000042. The test waits for txtNumero to show it after the
        // combo change.
        String numero = String.format("%07d", ((Number) Sql.listar("select numero + 1 from tbl_configseries where id_comprobante = 1"
                + " and serie = '0001' and id_tranzaccion = '20'").getValueAt(0, 0)).intValue());
        Ui.esperar(() -> numero.equals(Campos.texto(f, "txtNumero")));
        JDialog fac = Campos.abrir(() -> boton(f, "jButton2").doClick(), frmNewFacturacion.class);
        assertEquals(1, ((JTable) campo(fac, "tblGrid")).getRowCount());
        Ui.clic(boton(fac, "btnGrabar"));
        assertEquals("Documento de venta registrado: FAC 0001-" + numero, Ui.ultimo());
        ListTableModel r = Sql.listar("select g.numero, f.numero, f.imp_total from tbl_guiaremision g join tbl_facturacion f"
                + " on f.id_facturacion = g.id_facturacion where g.numero like ?", marca + "%");
        // B's invoice total is 20.00, the 2 x 10 of its single line.
        assertEquals(marca + "B " + numero + " 20.00", r.getValueAt(0, 0) + " " + r.getValueAt(0, 1) + " " + r.getValueAt(0, 2));
        assertEquals(1, r.getRowCount());
    }

    @Test
    public void emisorElectronicoEnviaElComprobanteYGuardaElPdf() throws Exception {
        // The service is started before any sale is sent; its peticiones list holds the requests
        // checked below.
        ServicioComprobantes.iniciar();
        String[] p = crearPreventa(1);
        // The electronic-issuer flag is on only for this test and switched off in finally, so
        // other tests bill without sending.
        Sql.grabar(cn -> Sql.ejecutar(cn, "update tbl_empresa set emisor_electronico = true"));
        try {
            frmImprimirPedidos f = elegirPreventa(p[1]);
            JDialog v = Campos.abrir(() -> boton(f, "jButton3").doClick(), frmVisorFacMultiples.class);
            Ui.clic(boton(v, "btnAceptar"));
            // The test polls until the sale row exists before reading its series and number.
            Ui.esperar(() -> venta(p[0]).getRowCount() == 1);
            ListTableModel vta = venta(p[0]);
            // The PDF is expected under comprobantes in the working directory, named B plus series
            // and number: series 0001 and number 0000005 give B0001-0000005.pdf.
            File pdf = new File("comprobantes", "B" + vta.getValueAt(0, 4) + "-" + vta.getValueAt(0, 5) + ".pdf");
            Ui.esperar(pdf::isFile);
            // The last request sent must carry product P0002 and the 40.00 total in its JSON body.
            String enviado = ServicioComprobantes.peticiones.get(ServicioComprobantes.peticiones.size() - 1);
            assertTrue(enviado, enviado.contains("\"codigoProducto\":\"P0002\"") && enviado.contains("\"totalVenta\":40.00"));
        } finally {
            Sql.grabar(cn -> Sql.ejecutar(cn, "update tbl_empresa set emisor_electronico = false"));
        }
    }
}
