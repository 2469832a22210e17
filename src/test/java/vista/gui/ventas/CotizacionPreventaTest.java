/*
 * End-to-end tests of the quotation and pre-sale screens. Each test opens the real dialog, waits
 * until it is showing and its background work has finished, and fills fields by component name
 * through Campos. It clicks buttons, asserts the last message from Ui, and reads the saved rows
 * back with Sql.listar. setUp starts a session and auto-answers dialogs; tearDown disposes every
 * window so nothing leaks into the next test. The tests rely on seeded data: client 501, products
 * P0001 and P0002, and series 0001 of transaction 20. Expected numbers are read from
 * tbl_configseries before each screen opens.
 */
package vista.gui.ventas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static support.Campos.campo;

import Enumeraciones.TipoDocumentos;
import Enumeraciones.TipoOperacion;
import Security.Sesion;
import TableModel.ComboBoxDataModel;
import TableModel.ListTableModel;
import database.Sql;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import sistema.IdSistema;
import sysgrif.logic.ventas.LogCotizacion;
import support.Campos;
import support.Ui;
import vista.gui.almacen.listado.frmLisSearchtRetazos;
import vista.gui.listados.frmListadoProductos;
import vista.gui.mantenimiento.frmNewPersona;

/**
 * Cotizaciones, pre-ventas (nueva al credito, edicion, copia) y el calculo de area, por las pantallas reales.
 */
public class CotizacionPreventaTest {

    @Before
    public void setUp() {
        // Message boxes get the answer held in Ui.respuesta; the first test changes it to simulate
        // closing a confirmation.
        Ui.contestarMensajes();
        Sesion.iniciar();
    }

    @After
    public void tearDown() {
        // Disposes hidden windows as well, because Window.getWindows lists every window that has
        // not been garbage-collected.
        Ui.enEdt(() -> {
            for (Window w : Window.getWindows()) {
                w.dispose();
            }
        });
    }

    /**
     * Opens the dialog through invokeLater because setVisible blocks on a modal dialog. The
     * one-element array lets the lambda hand the instance back to the test. The helper returns
     * only after the dialog shows and queued background work finishes.
     */
    private static <T extends JDialog> T abrir(java.util.function.Supplier<T> pantalla) {
        Object[] f = new Object[1];
        SwingUtilities.invokeLater(() -> {
            f[0] = pantalla.get();
            ((JDialog) f[0]).setVisible(true);
        });
        Ui.esperar(() -> f[0] != null && ((JDialog) f[0]).isShowing());
        Ui.esperarTrabajos();
        return (T) f[0];
    }

    /** Cliente por su documento + Enter (carga nombre y direcciones). */
    private static void cliente(JDialog f, String doc) {
        Campos.escribir(f, "txtDoccliente=" + doc);
        Campos.tecla(campo(f, "txtDoccliente"), KeyEvent.VK_ENTER);
        // The lookup has finished once the address combo holds loaded items.
        Ui.esperar(() -> direcciones(f) > 0);
    }

    private static int direcciones(JDialog f) {
        JComboBox c = campo(f, "cmbDireccion");
        // Returns 0 while the combo still holds some other model, so waiting on > 0 skips the
        // initial empty state.
        return c.getModel() instanceof ComboBoxDataModel ? c.getItemCount() : 0;
    }

    /** Boton Agregar -> lista de productos -> el producto filtrado. */
    private static void agregar(JDialog f, String codigo) {
        AbstractButton b = campo(f, "btnAgregar");
        // Campos.elegir clicks the button, waits for the product list, and picks the row that
        // matches the code.
        Campos.elegir(b::doClick, frmListadoProductos.class, codigo);
    }

    /** Escribe en la celda con su editor, como el usuario. */
    private static void celda(JTable t, int fila, int col, String valor) {
        Ui.enEdt(() -> {
            // Selecting before editing mirrors a user click. stopCellEditing commits the value
            // through the table's editor, which is what triggers the form's recalculation.
            t.changeSelection(fila, col, false, false);
            t.editCellAt(fila, col);
            ((JTextField) t.getEditorComponent()).setText(valor);
            t.getCellEditor().stopCellEditing();
        });
    }

    /** Doble clic en la celda Cantidad de la linea: abre la calculadora de area. */
    private static JDialog calculadora(JTable t, int fila) {
        Ui.enEdt(() -> {
            t.changeSelection(fila, 7, false, false);
            t.editCellAt(fila, 7);
        });
        // The editor exists only after editCellAt; the test reads it from its own thread once the
        // EDT block has returned.
        JTextField cant = (JTextField) t.getEditorComponent();
        return Campos.abrir(() -> {
            for (MouseListener m : cant.getMouseListeners()) {
                // The event arguments are id, time, no modifiers, position (1,1), click count 2
                // and no popup; it is passed straight to the field's listeners as a double click.
                m.mouseClicked(new MouseEvent(cant, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0, 1, 1, 2, false));
            }
        }, frmCalculararea.class);
    }

    private static String num(Object o) {
        // Normalizes database and table values to two decimals: "5.0000" becomes "5.00".
        // setScale(2) without a rounding mode throws ArithmeticException if any digit beyond the
        // cents is non-zero.
        return new java.math.BigDecimal(o.toString()).setScale(2).toPlainString();
    }

    private static String siguiente(String doc) {
        Object n = Sql.listar("select numero + 1 from tbl_configseries c join tbl_comprobante d on d.id_comprobante = c.id_comprobante"
                + " where d.desc_corta = ? and c.serie = '0001' and c.id_tranzaccion = '20'", doc).getValueAt(0, 0);
        // Pads the counter plus one to seven digits: 41 gives "0000042".
        return String.format("%07d", Integer.parseInt(n.toString()));
    }

    @Test
    public void cotizacionConClienteNuevoYDosLineasGrabaConSusTotales() {
        // Read before the form opens, because saving advances the counter.
        String numero = siguiente("CTV");
        frmNewCotizacion f = abrir(() -> new frmNewCotizacion(null, true, TipoOperacion.Cotizacion, TipoDocumentos.Ventas));
        assertEquals("0001", Campos.texto(f, "txtSerie"));
        assertEquals(numero, Campos.texto(f, "txtNumero"));
        assertEquals("ADMINISTRADOR DEL SISTEMA", Campos.texto(f, "txtVendedor"));

        // Produces an 11-digit document between 20000000000 and 20999999999 that varies from run
        // to run, so the new client does not clash with one from an earlier run.
        String doc = String.valueOf(20000000000L + System.nanoTime() % 1000000000L);
        JDialog p = Campos.abrir(() -> ((AbstractButton) campo(f, "btnAddcliente")).doClick(), frmNewPersona.class);
        Campos.escribir(p, "txtDocumento=" + doc, "txtRazon=CLIENTE NUEVO " + doc, "txtDireccion=AV. NUEVA 1 - LIMA");
        Ui.clic(campo(p, "btnGrabar"));
        Ui.esperar(() -> !p.isShowing());
        cliente(f, doc);
        assertEquals("CLIENTE NUEVO " + doc, Campos.texto(f, "txtNombre"));

        agregar(f, "P0001");
        agregar(f, "P0002");
        JTable t = campo(f, "tblGridDetalle");
        assertEquals(2, t.getRowCount());
        // cerrar la confirmacion de Quitar conserva la linea
        Ui.respuesta = javax.swing.JOptionPane.CLOSED_OPTION;
        Ui.enEdt(() -> t.setRowSelectionInterval(1, 1));
        Ui.clic(campo(f, "btnQuitar"));
        assertEquals(2, t.getRowCount());
        Ui.respuesta = javax.swing.JOptionPane.YES_OPTION;
        celda(t, 0, 8, "10");
        celda(t, 0, 5, "2");
        celda(t, 1, 5, "1");
        assertEquals("40.00", Campos.texto(f, "txtImporteBruto"));
        assertEquals("2.00", Campos.texto(f, "txtTotdscto"));
        assertEquals("32.20", Campos.texto(f, "txtSubTotal"));
        assertEquals("5.80", Campos.texto(f, "txtvaligv"));
        assertEquals("38.00", Campos.texto(f, "txtTotal"));
        JDialog item = Campos.abrir(() -> ((AbstractButton) campo(f, "jButton1")).doClick(), frmNewItemCotizacion.class);
        Campos.elegir(((AbstractButton) campo(item, "btnAgregar"))::doClick, frmListadoProductos.class, "P0001");
        Ui.clic(campo(item, "btnAceptar"));

        Ui.clic(campo(f, "btnAceptar"));
        assertEquals("Operacion efectuado con exito", Ui.ultimo());
        // Finds the quotation by series, the number read earlier and the new client's document;
        // the subquery counts its lines.
        ListTableModel c = Sql.listar("select c.id_cotizapreventa, c.imp_bruto, c.imp_dscto, c.valor_venta, c.imp_igv, c.imp_total,"
                + " d.direccion, (select count(*) from tbl_detcotizapreventa l where l.id_cotizapreventa = c.id_cotizapreventa),"
                + " c.id_comprobante, c.id_vendedor from tbl_cotizapreventa c join tbl_persona p on p.id_persona = c.id_cliente"
                + " join tbl_direccion d on d.id_direccion = c.id_direccion"
                + " where c.cotizacion and c.serie = '0001' and c.numero = ? and p.doc_persona = ?", numero, doc);
        assertEquals(1, c.getRowCount());
        assertEquals("40.00 2.00 32.20 5.80 38.00", num(c.getValueAt(0, 1)) + " " + num(c.getValueAt(0, 2)) + " "
                + num(c.getValueAt(0, 3)) + " " + num(c.getValueAt(0, 4)) + " " + num(c.getValueAt(0, 5)));
        assertEquals("AV. NUEVA 1 - LIMA", c.getValueAt(0, 6));
        assertEquals(2L, c.getValueAt(0, 7));
        assertEquals("10 1", c.getValueAt(0, 8) + " " + c.getValueAt(0, 9));
        ListTableModel l = Sql.listar("select id_producto, cantidad::text, precio::text, porc_dscto::text, total::text, imp_dscto::text"
                + " from tbl_detcotizapreventa where id_cotizapreventa = ? order by item", c.getValueAt(0, 0));
        assertEquals("P0001 2.0000 10.0000 10.00 18.00 2.00", fila(l, 0));
        assertEquals("P0002 1.0000 20.0000 0.00 20.00 0.00", fila(l, 1));
        assertEquals("2 P0001 P0002", fila(Sql.listar("select item, id_producto, id_productocp from tbl_cotizacomposicion"
                + " where id_cotizapreventa = ?", c.getValueAt(0, 0)), 0));
        // After saving, the form resets: the number advances by one, the grid empties, the static
        // ModelComposicion is cleared, and the next line restarts at item 1.
        Ui.esperarTrabajos();
        assertEquals(String.format("%07d", Integer.parseInt(numero) + 1), Campos.texto(f, "txtNumero"));
        assertEquals(0, t.getRowCount());
        // la siguiente cotizacion empieza en el item 1 y sin la composicion de la anterior
        assertEquals(0, frmNewCotizacion.ModelComposicion.getRowCount());
        agregar(f, "P0002");
        assertEquals("1", String.valueOf(t.getModel().getValueAt(0, 0)));
    }

    private static String fila(ListTableModel l, int r) {
        StringBuilder sb = new StringBuilder();
        for (int c = 0; c < l.getColumnCount(); c++) {
            // Joins the columns with single spaces; a null cell appears as "null".
            sb.append(c == 0 ? "" : " ").append(l.getValueAt(r, c));
        }
        return sb.toString();
    }

    @Test
    public void cotizacionYPreventaSinClienteOSinLineasDanSuMensaje() {
        frmNewCotizacion f = abrir(() -> new frmNewCotizacion(null, true, TipoOperacion.Cotizacion, TipoDocumentos.Ventas));
        Ui.clic(campo(f, "btnAceptar"));
        // The client check comes before the items check, so an empty form reports the client
        // first.
        assertEquals("Ingrese datos del cliente", Ui.ultimo());
        cliente(f, "20500000501");
        Ui.clic(campo(f, "btnAceptar"));
        assertEquals("Ingrese los items de la cotizacion", Ui.ultimo());

        frmNewPreventa p = abrir(() -> new frmNewPreventa(null, true, TipoOperacion.Preventa, TipoDocumentos.Ventas));
        Ui.clic(campo(p, "btnAceptar"));
        assertEquals("Ingrese datos del cliente", Ui.ultimo());
        cliente(p, "20500000501");
        Ui.clic(campo(p, "btnAceptar"));
        assertEquals("Verefique que la lista de precios esten ingresadas correctamente", Ui.ultimo());
        // Neither failed attempt may leave a zero-total row for client 501.
        assertEquals(0L, Sql.listar("select count(*) from tbl_cotizapreventa where id_cliente = '501' and imp_total = 0").getValueAt(0, 0));
    }

    @Test
    public void preventaAlCreditoPideLaClaveDelQueAutoriza() {
        frmNewPreventa f = abrir(() -> new frmNewPreventa(null, true, TipoOperacion.Preventa, TipoDocumentos.Ventas));
        assertEquals(siguiente("PRE"), Campos.texto(f, "txtNumero"));
        // Ten past the next number, so the field only shows it if the form reloads the counter
        // after the correlativo dialog closes.
        String numero = String.format("%07d", Integer.parseInt(siguiente("PRE")) + 10);
        JComponent correlativo = campo(f, "jLabel9");
        // A double click on jLabel9 opens the series-counter editor, where the new number is
        // saved.
        JDialog c0 = Campos.abrir(() -> {
            for (MouseListener m : correlativo.getMouseListeners()) {
                m.mouseClicked(new MouseEvent(correlativo, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0, 1, 1, 2, false));
            }
        }, vista.gui.configuracion.frmNewCorrelativos.class);
        Campos.escribir(c0, "txtNumero=" + numero);
        Ui.clic(campo(c0, "btnGrabar"));
        Ui.esperar(() -> !c0.isShowing());
        Ui.esperarTrabajos();
        assertEquals(numero, Campos.texto(f, "txtNumero"));
        cliente(f, "20500000501");
        agregar(f, "P0002");
        JTable t = campo(f, "tblGridDetalle");
        assertEquals(1, t.getModel().getValueAt(0, 3));
        // el almacen 2 sin stock de P0002 (otras pruebas pueden haberlo movido alli)
        Sql.grabar(cn -> Sql.ejecutar(cn, "delete from tbl_stock where id_producto = 'P0002' and id_almacen = 2"));
        // Setting warehouse 2, which has no stock, makes the form open the warehouse list; picking
        // PRINCIPAL puts warehouse 1 back in column 3.
        Campos.elegir(() -> {
            t.changeSelection(0, 3, false, false);
            t.editCellAt(0, 3);
            ((JTextField) t.getEditorComponent()).setText("2");
            t.getCellEditor().stopCellEditing();
        }, vista.gui.listados.frmListarAlmacen.class, "PRINCIPAL");
        assertEquals("1", String.valueOf(t.getModel().getValueAt(0, 3)));
        // Three units at 20.00 give 60.00.
        celda(t, 0, 7, "3");
        assertEquals("60.00", Campos.texto(f, "txtTotal"));

        JComboBox fp = campo(f, "cmbFP");
        // Choosing CREDITO enables the authorization key field. The three clicks that follow check
        // the missing key, then the wrong key, then the seeded admin key.
        Ui.enEdt(() -> fp.setSelectedItem("CREDITO"));
        assertTrue(((JComponent) campo(f, "txtClave")).isEnabled());
        Ui.clic(campo(f, "btnAceptar"));
        assertEquals("No ha ingresado ninguna clave de autorización", Ui.ultimo());
        Campos.escribir(f, "txtClave=mala");
        Ui.clic(campo(f, "btnAceptar"));
        assertEquals("Ingrese correctamente la clave de autorización de creditos", Ui.ultimo());
        Campos.escribir(f, "txtClave=admin123");
        Ui.clic(campo(f, "btnAceptar"));
        assertEquals("Operacion efectuado con exito", Ui.ultimo());
        // la siguiente pre-venta empieza en el item 1
        agregar(f, "P0001");
        assertEquals("1", String.valueOf(t.getModel().getValueAt(0, 0)));

        // The detail is joined on both id and sucursal, and the row is found by series and by the
        // number set through the correlativo editor.
        ListTableModel c = Sql.listar("select c.id_tipoventa, c.imp_total, c.dni_cliente, c.nomape_cliente, c.direccion_cliente,"
                + " d.id_producto, d.id_almacen, d.cantidad, d.total from tbl_cotizapreventa c join tbl_detcotizapreventa d"
                + " on d.id_cotizapreventa = c.id_cotizapreventa and d.id_sucursal = c.id_sucursal"
                + " where c.preventa and c.serie = '0001' and c.numero = ?", numero);
        assertEquals(1, c.getRowCount());
        assertEquals("2 60.00 20500000501 CLIENTE COTIZACIONES S.A.C. AV. VENTAS 501 - LIMA P0002 1 3.00 60.00",
                c.getValueAt(0, 0) + " " + num(c.getValueAt(0, 1)) + " " + c.getValueAt(0, 2) + " " + c.getValueAt(0, 3) + " "
                + c.getValueAt(0, 4) + " " + c.getValueAt(0, 5) + " " + c.getValueAt(0, 6) + " " + num(c.getValueAt(0, 7)) + " "
                + num(c.getValueAt(0, 8)));
    }

    /** Pre-venta de contado del cliente 501 con una linea 2 x 10.00, grabada por la capa logica; devuelve su numero. */
    private static String crearPreventa() {
        // The "E" prefix keeps this number apart from the seven-digit numeric numbers that the
        // counter produces.
        String numero = "E" + System.nanoTime() % 100000000;
        Sql.grabar(cn -> {
            // INSERT … SELECT takes client 501's lowest address id, and RETURNING passes the new
            // header id to the detail insert inside the same Sql.grabar call.
            Object i = Sql.valor(cn, "insert into tbl_cotizapreventa (id_sucursal, id_comprobante, serie, numero, preventa, id_cliente,"
                    + " id_direccion, dni_cliente, nomape_cliente, direccion_cliente, id_tipoventa, id_moneda, id_operacion, id_vendedor,"
                    + " id_usuario, imp_bruto, valor_venta, imp_igv, imp_total, glosa) select 1, 9, '0001', ?, true, '501', min(id_direccion),"
                    + " '20500000501', 'CLIENTE COTIZACIONES S.A.C.', 'AV. VENTAS 501 - LIMA', 1, 1, 1, '701', '1', 20, 16.95, 3.05, 20, 'ANTES'"
                    + " from tbl_direccion where id_persona = '501' returning id_cotizapreventa", numero);
            Sql.ejecutar(cn, "insert into tbl_detcotizapreventa (id_cotizapreventa, id_sucursal, item, id_producto, id_almacen, descripcion,"
                    + " unidad, cantidad, lista, precio, total, id_unidad, id_lista, subtotal, porcentigv, imp_bruto, imp_igv, id_unidadventa,"
                    + " ancho, largo) values (?, 1, 1, 'P0001', 1, 'PRODUCTO DE PRUEBA UNO', 'UND', 2, 1, 10, 20, 1, 1, 16.95, 18, 20, 3.05, 1,"
                    + " '180.0', '130.0')", i);
            return i;
        });
        return numero;
    }

    private static frmNewPreventa editar(String numero) {
        IdSistema IdS = new IdSistema();
        // Filters on the unique number from crearPreventa, so the header query returns that single
        // pre-sale.
        IdS.setCondicion(" where numero = '" + numero + "'");
        ListTableModel cab = new LogCotizacion().V_CABPREVENTA(IdS);
        frmNewPreventa f = abrir(() -> new frmNewPreventa(null, true, TipoOperacion.Preventa, TipoDocumentos.Ventas, 0, cab, 2, 2));
        // Waits for the form to load the single stored line and the client's addresses before the
        // test edits anything.
        Ui.esperar(() -> ((JTable) campo(f, "tblGridDetalle")).getRowCount() == 1);
        Ui.esperar(() -> direcciones(f) > 0);
        return f;
    }

    @Test
    public void preventaGuardadaSeEditaYSeCopiaComoNueva() {
        String numero = crearPreventa();
        frmNewPreventa f = editar(numero);
        assertEquals(numero, Campos.texto(f, "txtNumero"));
        JTable t = campo(f, "tblGridDetalle");
        // Quantity 5 at the stored price of 10.00 gives the 50.00 total asserted below.
        celda(t, 0, 7, "5");
        Campos.escribir(f, "txtGlosa=EDITADA");
        Ui.clic(campo(f, "btnAceptar"));
        assertEquals("Operacion efectuado con exito", Ui.ultimo());
        // Grouping by glosa and total shows the edit updated the one pre-sale in place, with one
        // line; max(id) is kept to compare with the copy.
        ListTableModel c = Sql.listar("select c.glosa, c.imp_total, count(d.*), sum(d.cantidad), max(c.id_cotizapreventa) from tbl_cotizapreventa c"
                + " join tbl_detcotizapreventa d on d.id_cotizapreventa = c.id_cotizapreventa where c.numero = ? group by 1, 2", numero);
        assertEquals("EDITADA 50.00 1 5.00", c.getValueAt(0, 0) + " " + num(c.getValueAt(0, 1)) + " " + c.getValueAt(0, 2) + " "
                + num(c.getValueAt(0, 3)));
        // la edicion conserva el vendedor y las medidas (ancho x largo) de la linea
        assertEquals("701 180.0 130.0", fila(Sql.listar("select c.id_vendedor, d.ancho, d.largo from tbl_cotizapreventa c join"
                + " tbl_detcotizapreventa d on d.id_cotizapreventa = c.id_cotizapreventa where c.numero = ?", numero), 0));
        Ui.enEdt(() -> f.dispose());

        String nuevo = siguiente("PRE");
        frmNewPreventa g = editar(numero);
        // A double click on jLabel1 copies the loaded pre-sale into a new one and announces the
        // next PRE number.
        JComponent copiar = campo(g, "jLabel1");
        Ui.enEdt(() -> {
            for (MouseListener m : copiar.getMouseListeners()) {
                m.mouseClicked(new MouseEvent(copiar, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0, 1, 1, 2, false));
            }
        });
        Ui.esperarTrabajos();
        assertEquals("Se copiaran los datos a la nueva pre-venta -" + nuevo, Ui.ultimo());
        assertEquals(nuevo, Campos.texto(g, "txtNumero"));
        Ui.clic(campo(g, "btnAceptar"));
        assertEquals("Operacion efectuado con exito", Ui.ultimo());
        ListTableModel n = Sql.listar("select c.glosa, c.imp_total, d.id_producto, d.cantidad, c.id_cotizapreventa from tbl_cotizapreventa c"
                + " join tbl_detcotizapreventa d on d.id_cotizapreventa = c.id_cotizapreventa where c.preventa and c.numero = ?", nuevo);
        assertEquals("EDITADA 50.00 P0001 5.00", n.getValueAt(0, 0) + " " + num(n.getValueAt(0, 1)) + " " + n.getValueAt(0, 2) + " "
                + num(n.getValueAt(0, 3)));
        // The copy is saved as a separate row with its own id.
        assertTrue(!n.getValueAt(0, 4).equals(c.getValueAt(0, 4)));
    }

    @Test
    public void calculoDeAreaLlenaLaLineaDeLaPreventa() {
        frmNewPreventa f = abrir(() -> new frmNewPreventa(null, true, TipoOperacion.Preventa, TipoDocumentos.Ventas));
        agregar(f, "P0001");
        JTable t = campo(f, "tblGridDetalle");
        // F1 on the quantity field opens the offcuts list; choosing "120" pre-fills 120.00 × 80.00
        // × 1.
        JDialog a = calculadora(t, 0);
        Ui.esperar(() -> ((JComboBox) campo(a, "cmUnidad")).getModel() instanceof ComboBoxDataModel);
        Campos.elegir(campo(a, "txtCantidad"), KeyEvent.VK_F1, frmLisSearchtRetazos.class, "120");
        assertEquals("120.00 80.00 1.00", Campos.texto(a, "txtAncho") + " " + Campos.texto(a, "txtLargo") + " " + Campos.texto(a, "txtCantidad"));
        Ui.clic(campo(a, "btnCalcular"));
        // Adds a second measure of 60 × 50 × 2 as its own row. The line then totals 1.20 × 0.80 +
        // 0.60 × 0.50 × 2 = 1.56, described as 180.0 × 130.0, the sums of widths and lengths. At
        // 10.00 this gives 15.60.
        Campos.escribir(a, "txtAncho=60", "txtLargo=50", "txtCantidad=2");
        Ui.clic(campo(a, "btnCalcular"));
        assertEquals(2, ((JTable) campo(a, "tblGrid")).getRowCount());
        // Column 15 of the static ModelMedidas is non-zero only on the first measure row.
        assertTrue(!"0".equals(frmNewPreventa.ModelMedidas.getValueAt(0, 15)) && "0".equals(frmNewPreventa.ModelMedidas.getValueAt(1, 15)));
        Ui.clic(campo(a, "btnAceptar"));
        Ui.esperar(() -> !a.isShowing());
        Ui.enEdt(() -> t.getCellEditor().stopCellEditing());
        Ui.esperarTrabajos();

        assertEquals("PRODUCTO DE PRUEBA UNO , 180.0 X 130.0", t.getModel().getValueAt(0, 4));
        assertEquals("1.5600", t.getModel().getValueAt(0, 7));
        assertEquals("15.60", t.getModel().getValueAt(0, 11));
        assertEquals("180.0 130.0", t.getModel().getValueAt(0, 30) + " " + t.getModel().getValueAt(0, 31));
        assertEquals("15.60", Campos.texto(f, "txtTotal"));

        Ui.enEdt(() -> {
            t.changeSelection(0, 6, false, false);
            t.editCellAt(0, 6);
        });
        JTextField und = (JTextField) t.getEditorComponent();
        // A double click on the unit cell opens the sale-unit list; choosing CAJA changes the
        // unit, column 28 and the price in column 9.
        Campos.elegir(() -> {
            for (MouseListener m : und.getMouseListeners()) {
                m.mouseClicked(new MouseEvent(und, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0, 1, 1, 2, false));
            }
        }, vista.gui.listados.frmSearchUnimedventa.class, "CAJA");
        Ui.enEdt(() -> t.getCellEditor().stopCellEditing());
        assertEquals("CAJA X 12 2 115.00", t.getModel().getValueAt(0, 6) + " " + t.getModel().getValueAt(0, 28) + " "
                + num(t.getModel().getValueAt(0, 9)));

        // quitar una medida de la segunda linea deja las medidas de la primera
        agregar(f, "P0002");
        JDialog b = calculadora(t, 1);
        Campos.escribir(b, "txtAncho=40", "txtLargo=30", "txtCantidad=1");
        Ui.clic(campo(b, "btnCalcular"));
        JTable medidas = campo(b, "tblGrid");
        Ui.enEdt(() -> medidas.setRowSelectionInterval(0, 0));
        // jButton2 removes the selected measure of the second line; the first line's two measures,
        // tagged P0001 in column 8, must survive.
        Ui.clic(campo(b, "jButton2"));
        assertEquals("P0001 P0001", frmNewPreventa.ModelMedidas.getValueAt(0, 8) + " " + frmNewPreventa.ModelMedidas.getValueAt(1, 8));
        assertEquals(2, frmNewPreventa.ModelMedidas.getRowCount());
    }
}
