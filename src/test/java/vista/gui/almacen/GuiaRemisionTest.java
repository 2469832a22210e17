/*
 * Tests the sales remission guide and carrier guide dialogs as a user drives them. It types a
 * document and presses Enter, picks from F1 lists and edits cells through their editors. After
 * pressing accept it checks tbl_guiaremision, tbl_detguiaremision and the report viewer found
 * among the open windows. Fixture guides come from LogGuiaventas (crearGuiaVentas) or direct
 * inserts (crearDocumentoVenta), and both return the key string id followed by sucursal that the
 * dialogs receive in their datos list. In these tests the first datos element is "1" for a new
 * guide, "2" to edit by key and "3" to start from a source document. setUp disposes every window
 * so each test starts without leftover dialogs.
 */
package vista.gui.almacen;

import Security.Sesion;
import TableModel.ListTableModel;
import database.Sql;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.Arrays;
import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import net.sf.jasperreports.engine.JasperPrint;
import org.junit.Before;
import org.junit.Test;
import static org.junit.Assert.*;
import sistema.ModelClass;
import static support.Campos.*;
import support.Ui;
import sysgrif.ident.almacen.IdGuia;
import sysgrif.logic.almacen.LogGuiaventas;
import vista.gui.listados.frmListconceptos;
import vista.gui.listados.frmSearchTransportista;

/**
 * Guias de remision de ventas y del transportista, a traves de sus pantallas y la base de datos.
 */
public class GuiaRemisionTest {

    /**
     * Document numbers typed into the header fields and looked up on Enter or in the search lists.
     */
    private static final String CLIENTE = "20555555551", TRANSPORTISTA = "40000008", VENDEDOR = "40000001";

    @Before
    public void setUp() {
        Ui.contestarMensajes();
        Sesion.iniciar();
        // Closing every window keeps reporte() from finding a viewer left by an earlier test.
        cerrarVentanas();
    }

    /* ---------------- ayudas ---------------- */
    /** Abre la pantalla como la ventana principal (modal, sin bloquear la prueba) y espera sus cargas. */
    static <T extends JDialog> T abrir(java.util.function.Supplier<T> s) {
        // The one-element array lets the lambda, which runs on the event thread, hand the dialog
        // back to the test thread.
        Object[] d = new Object[1];
        // The dialog is shown with invokeLater because setVisible on a modal dialog blocks until
        // it closes. The test thread polls for the result instead of waiting on the call.
        SwingUtilities.invokeLater(() -> {
            d[0] = s.get();
            ((JDialog) d[0]).setVisible(true);
        });
        // First waits until the dialog exists, then waits for the loads it started.
        Ui.esperar(() -> d[0] != null);
        Ui.esperarTrabajos();
        return (T) d[0];
    }

    /** Escribe en el campo y pulsa Enter. */
    static void enter(Object pantalla, String nombre, String valor) {
        // escribir takes the "field=value" form, so the field name and value are joined with "=".
        escribir(pantalla, nombre + "=" + valor);
        tecla(campo(pantalla, nombre), KeyEvent.VK_ENTER);
    }

    /** Edita una celda del detalle con su editor, como el usuario. */
    static void celda(JTable tabla, int fila, int columna, String valor) {
        Ui.enEdt(() -> {
            // Selecting the cell, opening its editor, typing and then calling stopCellEditing
            // commits the value through the editor, as the user would. Without stopCellEditing the
            // text would stay in the editor and never reach the table.
            tabla.changeSelection(fila, columna, false, false);
            tabla.editCellAt(fila, columna);
            ((JTextField) tabla.getEditorComponent()).setText(valor);
            tabla.getCellEditor().stopCellEditing();
        });
    }

    static void clic(Object pantalla, String boton) {
        Ui.clic((AbstractButton) campo(pantalla, boton));
    }

    /** Visor del reporte abierto con ese titulo: su JasperPrint (null si no hay). */
    static JasperPrint reporte(String titulo) {
        // Returns the print of the first showing dialog whose title matches exactly, read from its
        // root pane's "jasperPrint" client property. The result is null when no such dialog is
        // open or the property is not set.
        for (Window w : Window.getWindows()) {
            if (w instanceof JDialog && w.isShowing() && titulo.equals(((JDialog) w).getTitle())) {
                return (JasperPrint) ((JDialog) w).getRootPane().getClientProperty("jasperPrint");
            }
        }
        return null;
    }

    static void cerrarVentanas() {
        // Disposes all windows known to the runtime, hidden ones included, on the event thread.
        Ui.enEdt(() -> {
            for (Window w : Window.getWindows()) {
                w.dispose();
            }
        });
    }

    static ListTableModel guia(String serie, String numero) {
        // One row per matching sales guide (comprobante 34): its glosa and its detail line count.
        // There are no rows when the serie and numero are not found.
        return Sql.listar("select glosa, (select count(*) from tbl_detguiaremision d where d.id_guia = g.id_guia and d.id_sucursal = g.id_sucursal)"
                + " from tbl_guiaremision g where serie = ? and numero = ? and id_comprobante = 34", serie, numero);
    }

    /** Llena la cabecera como el usuario: destinatario y vendedor (doc + Enter), transportista y motivo (F1 y su lista). */
    static void cabecera(Object f) {
        // The destinatario goes first, then transportista and motivo by F1 and a filtered list,
        // and the vendedor last.
        enter(f, "txtDoccliente", CLIENTE);
        elegir(campo(f, "txtDoctransportista"), KeyEvent.VK_F1, frmSearchTransportista.class, TRANSPORTISTA);
        elegir(campo(f, "txtIdconcepto"), KeyEvent.VK_F1, frmListconceptos.class, "VENTA");
        enter(f, "txtDocvendedor", VENDEDOR);
    }

    /** Enter en el vendedor agrega la primera linea; codigo, almacen, lista y cantidad por sus celdas. */
    static void linea(Object f, String codigo, String cantidad) {
        // Enter on txtVendedor with its current text adds a detail row, and the last row is the
        // new one. The code goes in column 2, almacen in 3 and price list in 7; the quantity in
        // column 6 is entered last. In the first test, 3 units of P0001 give 30.00.
        enter(f, "txtVendedor", texto(f, "txtVendedor"));
        JTable t = campo(f, "tblGridDetalle");
        int fila = t.getRowCount() - 1;
        celda(t, fila, 2, codigo);
        celda(t, fila, 3, "1");
        celda(t, fila, 7, "1");
        celda(t, fila, 6, cantidad);
    }


    /** Guia de ventas grabada por la capa logica (una linea de 2 x P0001); devuelve id_guia||id_sucursal. */
    public static String[] crearGuiaVentas(String glosa) {
        IdGuia p = new IdGuia();
        // Op 1 with accion "Insert" saves a new guide rather than updating one.
        p.setOp(1);
        p.setAccion("Insert");
        p.setSerie("T999");
        // The number has at most seven digits and changes with each run, so runs normally get a
        // fresh serie and numero pair.
        p.setNumero(String.valueOf(System.nanoTime() % 10000000));
        p.setId_comprobante(34);
        p.setId_tranzaccion("20");
        p.setFecha("2026-12-01 00:00:00.0");
        p.setFec_initraslado("2026-12-01 00:00:00.0");
        p.setId_motivo(1);
        p.setDirec_partidad("AV. PRINCIPAL 123 - LIMA");
        p.setDirec_llegada("AV. INDUSTRIAL 800 - LIMA");
        // The amounts agree with the single line: 2 x 10.00 = 20.00 gross, split as 16.95 value
        // plus 3.05 tax.
        p.setImp_bruto(new java.math.BigDecimal("20.00"));
        p.setImp_dscto(java.math.BigDecimal.ZERO);
        p.setImp_igv(new java.math.BigDecimal("3.05"));
        p.setValor_venta(new java.math.BigDecimal("16.95"));
        p.setImp_neto(new java.math.BigDecimal("20.00"));
        p.setGlosa(glosa);
        p.setId_sucursal(1);
        // Uses the lowest address id of person 801, the same person set as client and
        // transportista.
        p.setId_dirclientprov(((Number) Sql.listar("select min(id_direccion) from tbl_direccion where id_persona = '801'").getValueAt(0, 0)).intValue());
        p.setId_clientprov("801");
        p.setDNI_CLIENTE(CLIENTE);
        p.setNOMAPE_CLIENTE("CLIENTE GUIAS S.A.C.");
        p.setDIRECCION_CLIENTE("AV. INDUSTRIAL 800 - LIMA");
        p.setId_transportista("801");
        p.setPlacatransporte("ABC-123");
        p.setNrocostinscrip("CI-0801");
        p.setId_igv(1);
        p.setId_tipocambio(1);
        p.setId_tipoventa(1);
        p.setId_moneda(1);
        p.setId_operacion(1);
        p.setId_vendedor("1");
        p.setId_usuario("1");
        ModelClass m = new ModelClass();
        // Grabargv reads the detail by position, so the model has 22 plain columns. The row holds
        // item 1, code P0001, quantity 2.00, price 10.00 and total 20.00.
        for (int c = 0; c < 22; c++) {
            m.addColumn("c" + c);
        }
        m.addRow(new Object[]{1, "", "P0001", "1", "PRODUCTO DE PRUEBA UNO", "UNIDAD", "2.00", "1", "10.00", "0.00", "20.00", "+",
            "1", "1", "1", "1", "", "1", "1", "1", "0", "0"});
        p.setModelo(m);
        Object[] r = new LogGuiaventas().Grabargv(p);
        // Grabargv answers "Ok" at index 0 and the new guide's id and sucursal at 1 and 2.
        assertEquals("Ok", r[0]);
        // Index 0 is the key the dialogs take: id followed by sucursal with no separator, so id 57
        // and sucursal 1 give "571". Then come id, sucursal, serie and numero.
        return new String[]{r[1] + "" + r[2], r[1].toString(), r[2].toString(), p.getSerie(), p.getNumero()};
    }


    /** Documento de venta (factura) del destinatario con una linea de 3 x P0001; devuelve id_facturacion||id_sucursal. */
    static String crearDocumentoVenta(String numero) {
        // Both inserts use the same connection cn. The id returned by the lambda is read back at
        // index 1 of the result.
        Object[] r = Sql.grabar(cn -> {
            Object id = Sql.valor(cn, "insert into tbl_facturacion (id_sucursal, id_comprobante, serie, numero, id_cliente, dni_cliente,"
                    + " nomape_cliente, id_vendedor, id_moneda, id_tipoventa, imp_bruto, valor_venta, imp_igv, imp_total, imp_neto)"
                    + " values (1, 1, 'F001', ?, '801', ?, 'CLIENTE GUIAS S.A.C.', '1', 1, 1, 30, 25.42, 4.58, 30, 30) returning id_facturacion",
                    numero, CLIENTE);
            Sql.ejecutar(cn, "insert into tbl_detfacturacion (id_facturacion, id_sucursal, item, id_producto, id_almacen, descripcion, cantidad,"
                    + " id_lista, precio, total, id_unidad, id_unimedventa) values (?, 1, 1, 'P0001', 1, 'PRODUCTO DE PRUEBA UNO', 3, 1, 10, 30, 1, 1)", id);
            return id;
        });
        // The header was inserted with sucursal 1, so "1" is appended to form the dialog key.
        return r[1] + "1";
    }

    static ArrayList datos(String... d) {
        // A copy into an ArrayList, because the fixed-size list from Arrays.asList cannot be
        // passed where an ArrayList is required.
        return new ArrayList(Arrays.asList(d));
    }

    /* ---------------- guia de remision de ventas ---------------- */
    @Test
    public void guiaVentasNuevaSeGrabaConSusLineasYSeImprime() {
        // Mode "1" with key "0": a new guide, serie 0001, comprobante 34 (the comprobante guia()
        // filters on).
        frmNewGuiaremisionventas f = abrir(() -> new frmNewGuiaremisionventas(null, true, datos("1", "0", "0001", "", "20", "34", "GuiaRemision")));
        assertEquals("0001", texto(f, "txtSerie"));
        String numero = texto(f, "txtNumero");
        // The proposed next number is seven characters long.
        assertEquals(7, numero.length());
        cabecera(f);
        assertEquals("CLIENTE GUIAS S.A.C.", texto(f, "txtCliente"));
        assertEquals("RAMOS TELLO, PEDRO", texto(f, "txtTransportista"));
        assertEquals("CI-0801", texto(f, "txtNroconstancia"));
        assertEquals("ABC-123", texto(f, "txtNroplaca"));
        assertEquals("VENTA", texto(f, "txtConcepto"));
        linea(f, "P0001", "3");
        assertEquals("30.00", texto(f, "txtValortotal"));
        clic(f, "btnAceptar");
        assertTrue(Ui.mensajes.toString(), Ui.mensajes.contains("El proceso ha sido efectuado con exito"));
        ListTableModel g = guia("0001", numero);
        assertEquals(1, g.getRowCount());
        // Exactly one detail line was stored for the new guide.
        assertEquals(1L, ((Number) g.getValueAt(0, 1)).longValue());
        JasperPrint p = reporte("Guia de Remisión");
        assertNotNull("el reporte se muestra", p);
        assertFalse(p.getPages().isEmpty());
    }

    @Test
    public void guiaVentasSinDatosDeCabeceraOCantidadCeroMuestraSuMensaje() {
        frmNewGuiaremisionventas f = abrir(() -> new frmNewGuiaremisionventas(null, true, datos("1", "0", "0001", "", "20", "34", "GuiaRemision")));
        // Each press of accept shows the first missing item. Fixing them one at a time checks the
        // order: partida, destinatario, transportista, motivo, vendedor, then zero quantities.
        escribir(f, "txtPtopartida=");
        clic(f, "btnAceptar");
        assertEquals("Ingrese el punto de partida", Ui.ultimo());
        escribir(f, "txtPtopartida=AV. PRINCIPAL 123");
        clic(f, "btnAceptar");
        assertEquals("Seleccione el distinatario", Ui.ultimo());
        enter(f, "txtDoccliente", CLIENTE);
        clic(f, "btnAceptar");
        assertEquals("Seleccione el transportista", Ui.ultimo());
        enter(f, "txtDoctransportista", TRANSPORTISTA);
        clic(f, "btnAceptar");
        assertEquals("Seleccione el motivo de traslado", Ui.ultimo());
        // The motivo is entered by code and Enter, without the F1 list.
        enter(f, "txtIdconcepto", "01");
        escribir(f, "txtDocvendedor=");
        clic(f, "btnAceptar");
        assertEquals("Seleccione el vendedor", Ui.ultimo());
        enter(f, "txtDocvendedor", VENDEDOR);
        linea(f, "P0001", "0");
        clic(f, "btnAceptar");
        assertTrue(Ui.ultimo(), Ui.ultimo().startsWith("Una de las cantidades del detalle de la guia es '0'"));
    }

    @Test
    public void guiaVentasEditadaSeActualizaYSeImprime() {
        String[] g = crearGuiaVentas("GLOSA ORIGINAL");
        // Mode "2" with the composite key loads the saved guide for editing.
        frmNewGuiaremisionventas f = abrir(() -> new frmNewGuiaremisionventas(null, true, datos("2", g[0], "0001", "", "20", "34")));
        assertEquals("CLIENTE GUIAS S.A.C.", texto(f, "txtCliente"));
        assertEquals(g[4], texto(f, "txtNumero"));
        assertEquals("GLOSA ORIGINAL", texto(f, "txtGlosa"));
        assertEquals(1, ((JTable) campo(f, "tblGridDetalle")).getRowCount());
        escribir(f, "txtGlosa=GLOSA EDITADA");
        clic(f, "btnAceptar");
        assertTrue(Ui.mensajes.toString(), Ui.mensajes.contains("El proceso ha sido efectuado con exito"));
        // The same serie and numero still give one guide with one line, so saving the edit updates
        // the guide without duplicating its lines.
        ListTableModel r = guia(g[3], g[4]);
        assertEquals("GLOSA EDITADA", r.getValueAt(0, 0));
        assertEquals(1L, ((Number) r.getValueAt(0, 1)).longValue());
        JasperPrint p = reporte("Guia de Remisión");
        assertNotNull("la guia editada se imprime", p);
        assertFalse(p.getPages().isEmpty());
    }

    /* ---------------- guia de remision del transportista ---------------- */
    @Test
    public void guiaTransportistaNuevaSeGrabaSinReferenciaYSeImprime() {
        // Comprobante 13 is the carrier guide. The query below filters on it together with serie
        // 0001 and the proposed number.
        frmNewGuiaremisionTransportista f = abrir(() -> new frmNewGuiaremisionTransportista(null, true, datos("1", "0", "0001", "", "20", "13", "GuiaTransportista")));
        assertEquals("0001", texto(f, "txtSerie"));
        String numero = texto(f, "txtNumero");
        cabecera(f);
        linea(f, "P0002", "2");
        clic(f, "btnAceptar");
        assertTrue(Ui.mensajes.toString(), Ui.mensajes.contains("El proceso ha sido efectuado con exito"));
        ListTableModel g = Sql.listar("select transportista, id_guiaref, (select count(*) from tbl_detguiaremision d where d.id_guia = g.id_guia"
                + " and d.id_sucursal = g.id_sucursal) from tbl_guiaremision g where serie = '0001' and numero = ? and id_comprobante = 13", numero);
        assertEquals(1, g.getRowCount());
        // Created without a source guide, the record is flagged transportista and stores 0 as
        // id_guiaref.
        assertEquals(true, g.getValueAt(0, 0));
        assertEquals(0, g.getValueAt(0, 1));
        assertEquals(1L, ((Number) g.getValueAt(0, 2)).longValue());
        JasperPrint p = reporte("Guia de Remisión");
        assertNotNull(p);
        assertFalse(p.getPages().isEmpty());
    }

    @Test
    public void guiaTransportistaCopiadaDeUnaGuiaDeVentasYEditada() {
        String[] v = crearGuiaVentas("");
        // Mode "3" copies from the sales guide: its key and its id and sucursal parts follow in
        // positions 6 to 8.
        frmNewGuiaremisionTransportista f = abrir(() -> new frmNewGuiaremisionTransportista(null, true,
                datos("3", "", "0001", "", "20", "13", v[0], v[1], v[2])));
        // The source guide is shown as serie-numero.
        assertEquals(v[3] + "-" + v[4], texto(f, "txtNumeroGuia"));
        assertEquals("CLIENTE GUIAS S.A.C.", texto(f, "txtCliente"));
        assertEquals(1, ((JTable) campo(f, "tblGridDetalle")).getRowCount());
        String numero = texto(f, "txtNumero");
        assertEquals(7, numero.length());
        clic(f, "btnAceptar");
        assertTrue(Ui.mensajes.toString(), Ui.mensajes.contains("El proceso ha sido efectuado con exito"));
        // Builds the key the same way the dialogs do (id text followed by sucursal text), so the
        // second phase can reopen this copy.
        ListTableModel t = Sql.listar("select id_guia::text || id_sucursal::text, id_guiaref, (select count(*) from tbl_detguiaremision d"
                + " where d.id_guia = g.id_guia and d.id_sucursal = g.id_sucursal) from tbl_guiaremision g where transportista and numero = ?"
                + " and id_comprobante = 13", numero);
        // The copy points at the source guide's id.
        assertEquals(Integer.valueOf(v[1]), t.getValueAt(0, 1));
        assertEquals(1L, ((Number) t.getValueAt(0, 2)).longValue());
        assertNotNull("se imprime la copia", reporte("Guia de Remisión"));
        // Closing windows and clearing messages lets the edit phase below check only its own
        // dialog and messages.
        cerrarVentanas();
        Ui.mensajes.clear();

        String clave = t.getValueAt(0, 0).toString();
        frmNewGuiaremisionTransportista e = abrir(() -> new frmNewGuiaremisionTransportista(null, true, datos("2", clave, "0001", "", "20", "13")));
        assertEquals(numero, texto(e, "txtNumero"));
        assertEquals(v[3] + "-" + v[4], texto(e, "txtNumeroGuia"));
        escribir(e, "txtDocreferencia=F001-00077");
        clic(e, "btnAceptar");
        assertTrue(Ui.mensajes.toString(), Ui.mensajes.contains("El proceso ha sido efectuado con exito"));
        // The edited document reference is stored on the same record.
        assertEquals("F001-00077", Sql.listar("select doc_referencia from tbl_guiaremision where id_guia::text || id_sucursal::text = ?", clave).getValueAt(0, 0));
        JasperPrint p = reporte("Guia de Remisión");
        assertNotNull("la guia editada se imprime", p);
        assertFalse(p.getPages().isEmpty());
    }

    @Test
    public void guiaVentasDesdeUnDocumentoConPendientesYSinPendientes() {
        // A number of up to eight digits, changing with each run.
        String numero = String.valueOf(System.nanoTime() % 100000000);
        String doc = crearDocumentoVenta(numero);
        frmNewGuiaremisionventas f = abrir(() -> new frmNewGuiaremisionventas(null, true, datos("3", "0", "0001", "", "20", "34", doc, "GuiaRemision")));
        assertEquals("F001-" + numero, texto(f, "txtDocreferencia"));
        assertEquals("CLIENTE GUIAS S.A.C.", texto(f, "txtCliente"));
        JTable t = campo(f, "tblGridDetalle");
        // The detail rows can appear after abrir returns, so the test polls until the invoice's
        // single line is loaded.
        Ui.esperar(() -> t.getRowCount() == 1);
        assertEquals("P0001", t.getValueAt(0, 2));
        // The pending quantity carried over is the invoice's 3 units.
        assertEquals(3.0, Double.parseDouble(t.getValueAt(0, 6).toString()), 0.001);
        enter(f, "txtDoctransportista", TRANSPORTISTA);
        enter(f, "txtIdconcepto", "01");
        clic(f, "btnAceptar");
        assertTrue(Ui.mensajes.toString(), Ui.mensajes.contains("El proceso ha sido efectuado con exito"));
        // The saved guide is linked to the invoice through id_facturacion followed by
        // id_sucursalfac.
        assertEquals(1, Sql.listar("select 1 from tbl_guiaremision where id_facturacion::text || id_sucursalfac::text = ?", doc).getRowCount());
        cerrarVentanas();

        // All of the invoice's units now have a guide, so a second guide from it shows the message
        // and the dialog is not shown.
        frmNewGuiaremisionventas otra = abrir(() -> new frmNewGuiaremisionventas(null, true, datos("3", "0", "0001", "", "20", "34", doc, "GuiaRemision")));
        assertEquals("El docuemnto de venta \nno tiene guias pendientes por generar", Ui.ultimo());
        assertFalse(otra.isVisible());
    }
}
