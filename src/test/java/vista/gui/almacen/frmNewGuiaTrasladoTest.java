/*
 * Tests the warehouse transfer guide dialog: a new guide with header, lines, totals and removed
 * lines, editing a saved one, and the validation messages. Results are read from tbl_cabmovalm
 * rows of type 'TR', their tbl_detmovalm lines and tbl_stock. abrir builds the dialog on the event
 * thread and only queues its display, and the @After method disposes every window. Campos2 reads a
 * combo's selection and the first row of a query result for the assertions.
 */
package vista.gui.almacen;

import Security.Sesion;
import TableModel.ListTableModel;
import database.Sql;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.function.Supplier;
import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import static org.junit.Assert.*;
import static support.Campos.*;
import support.Ui;
import vista.gui.listados.frmListaUnidades;
import vista.gui.listados.frmListadoProductos;

/**
 * Guia de traslado entre almacenes: nueva (cabecera, lineas, totales, quitar lineas), edicion y mensajes de validacion.
 */
public class frmNewGuiaTrasladoTest {

    @Before
    public void setUp() {
        Ui.contestarMensajes();
        Sesion.iniciar();
    }

    @After
    public void cerrar() {
        // Disposes every window after each test, so a modal dialog from one test does not stay
        // open for the next.
        Ui.enEdt(() -> Arrays.stream(Window.getWindows()).forEach(Window::dispose));
    }

    /** Abre el dialogo modal como la ventana principal, sin bloquear la prueba, y espera sus cargas. */
    static <T extends JDialog> T abrir(Supplier<T> s) {
        Object[] d = new Object[1];
        // Construction runs to completion on the event thread, so d[0] is already set when display
        // is queued. The GuiaRemisionTest version polls for it instead.
        Ui.enEdt(() -> d[0] = s.get());
        // Queued because setVisible on a modal dialog blocks until it closes.
        SwingUtilities.invokeLater(() -> ((JDialog) d[0]).setVisible(true));
        Ui.esperarTrabajos();
        return (T) d[0];
    }

    static void enter(Object f, String campo, String valor) {
        escribir(f, campo + "=" + valor);
        tecla(campo(f, campo), KeyEvent.VK_ENTER);
    }

    /** Edita una celda con su editor, como el usuario. */
    static void celda(JTable t, int fila, int col, String valor) {
        Ui.enEdt(() -> {
            t.changeSelection(fila, col, false, false);
            t.editCellAt(fila, col);
            ((JTextField) t.getEditorComponent()).setText(valor);
            t.getCellEditor().stopCellEditing();
        });
    }

    /** Doble clic en el editor de la celda: abre la lista dada y elige la primera fila que deja el filtro. */
    static void dobleClic(JTable t, int fila, int col, Class<?> lista, String filtro) {
        // Sends a MOUSE_CLICKED event with click count 2 to the cell editor to open the list,
        // which elegir filters before picking the first row. The edit is then committed so the
        // picked value reaches the table.
        elegir(() -> {
            t.changeSelection(fila, col, false, false);
            t.editCellAt(fila, col);
            java.awt.Component c = t.getEditorComponent();
            c.dispatchEvent(new java.awt.event.MouseEvent(c, java.awt.event.MouseEvent.MOUSE_CLICKED, 0, 0, 1, 1, 2, false));
        }, lista, filtro);
        Ui.enEdt(() -> t.getCellEditor().stopCellEditing());
    }

    static void clic(Object f, String boton) {
        Ui.clic((AbstractButton) campo(f, boton));
    }

    static int stock(String producto, int almacen) {
        ListTableModel t = Sql.listar("select stock from tbl_stock where id_producto = ? and id_almacen = ?", producto, almacen);
        // A product with no stock row counts as 0. intValueExact throws ArithmeticException if the
        // stored stock has a nonzero fraction.
        return t.getRowCount() == 0 ? 0 : ((BigDecimal) t.getValueAt(0, 0)).intValueExact();
    }

    /** Destinatario, transportista, motivo y vendedor por documento + Enter. */
    static void cabecera(Object g) {
        enter(g, "txtDoccliente", "20555555551");
        enter(g, "txtDoctransportista", "40000008");
        enter(g, "txtIdconcepto", "04");
        enter(g, "txtDocvendedor", "40000001");
    }

    @Test
    public void nuevaGuiaGrabaCabeceraYLineasYMueveStock() {
        // The database keeps stock across runs, so the starting values are read first and the end
        // checks compare differences.
        int p1Origen = stock("P0001", 1), p1Destino = stock("P0001", 2), p2Destino = stock("P0002", 2);
        frmNewGuiaTraslado g = abrir(() -> new frmNewGuiaTraslado(new JFrame(), true));
        String numero = texto(g, "txtNumero");
        assertEquals("0001", texto(g, "txtSerie"));
        assertEquals(7, numero.length());
        JComboBox<?> origen = campo(g, "cmbAlmorigen"), destino = campo(g, "cmbAlmdestino");
        assertEquals("ALMACEN PRINCIPAL", origen.getSelectedItem());
        // The destination combo holds only the other warehouse; the selected origin is not
        // offered.
        assertEquals(1, destino.getItemCount());
        assertEquals("ALMACEN SECUNDARIO", destino.getItemAt(0));
        cabecera(g);
        assertEquals("CLIENTE GUIAS S.A.C.", texto(g, "txtCliente"));
        assertEquals("AV. INDUSTRIAL 800 - LIMA", Campos2.combo(g, "cmbDireccion"));
        assertEquals("TRASLADO ENTRE ESTABLECIMIENTOS", texto(g, "txtConcepto"));
        assertEquals("ADMINISTRADOR DEL SISTEMA", texto(g, "txtVendedor"));
        // linea tecleada: codigo, almacen, lista de precios y cantidad
        tecla(campo(g, "txtVendedor"), KeyEvent.VK_ENTER);
        // The Enter on txtVendedor above added row 0, filled by code and almacen in columns 1 and
        // 2.
        JTable t = campo(g, "tblGridDetalle");
        celda(t, 0, 1, "P0001");
        celda(t, 0, 2, "1");
        assertEquals("PRODUCTO DE PRUEBA UNO GENERICO", t.getValueAt(0, 3));
        assertEquals("UNIDAD", t.getValueAt(0, 4));
        // Switching the unit to CAJA changes the price in column 7 to 115.00.
        dobleClic(t, 0, 4, frmListaUnidades.class, "CAJA");
        assertEquals("CAJA X 12", t.getValueAt(0, 4));
        assertEquals("115.00", t.getValueAt(0, 7));
        celda(t, 0, 6, "2");
        celda(t, 0, 5, "1");
        // With price list 2 and quantity 1, the price becomes 110.00 and the line total in column
        // 9 becomes 110.00. Without IGV included, the tax is 0.00.
        assertEquals("110.00", t.getValueAt(0, 7));
        assertEquals("110.00", t.getValueAt(0, 9));
        assertEquals("0.00", texto(g, "txtValorigv"));
        assertEquals("110.00", texto(g, "txtValortotal"));
        // linea desde la lista de productos; con IGV incluido los totales separan el impuesto
        elegir(() -> ((AbstractButton) campo(g, "btnAgregar")).doClick(), frmListadoProductos.class, "P0002");
        // With IGV included, the second line is 2 x 20.00 = 40.00 and the total is 110.00 + 40.00
        // = 150.00. The total splits into 127.12 value plus 22.88 tax.
        Ui.enEdt(() -> support.Campos.<javax.swing.JCheckBox>campo(g, "chkIncluyeIgv").setSelected(true));
        celda(t, 1, 5, "2");
        assertEquals("P0002", t.getValueAt(1, 1));
        assertEquals("40.00", t.getValueAt(1, 9));
        assertEquals("150.00", texto(g, "txtValortotal"));
        assertEquals("22.88", texto(g, "txtValorigv"));
        assertEquals("127.12", texto(g, "txtValorventa"));
        // quitar lineas: boton Quitar y tecla Suprimir
        elegir(() -> ((AbstractButton) campo(g, "btnAgregar")).doClick(), frmListadoProductos.class, "P0001");
        elegir(() -> ((AbstractButton) campo(g, "btnAgregar")).doClick(), frmListadoProductos.class, "P0002");
        // Two more lines make four. Row 3 goes with the Quitar button and then row 2 with the
        // Delete key, leaving the first two.
        assertEquals(4, t.getRowCount());
        Ui.enEdt(() -> t.changeSelection(3, 1, false, false));
        clic(g, "btnQuitar");
        Ui.enEdt(() -> t.changeSelection(2, 1, false, false));
        tecla(t, KeyEvent.VK_DELETE);
        assertEquals(2, t.getRowCount());
        // F5 graba
        Ui.enEdt(() -> g.getRootPane().getActionForKeyStroke(javax.swing.KeyStroke.getKeyStroke(KeyEvent.VK_F5, 0))
                .actionPerformed(new java.awt.event.ActionEvent(g, 0, "F5")));
        // F5 is triggered by running the action bound to it on the root pane, with no real key
        // event.
        assertEquals("El proceso ha sido efectuado con exito", Ui.ultimo());
        ListTableModel m = Sql.listar("select id_almorigen, id_almdestino, id_clientprov, id_transportista, id_motivo, id_vendedor,"
                + " imp_neto, imp_igv, (select count(*) from tbl_detmovalm d where d.id_movimiento = m.id_movimiento)"
                + " from tbl_cabmovalm m where tipo = 'TR' and serie = '0001' and numero = ?", numero);
        assertEquals(1, m.getRowCount());
        // Origin 1, destination 2, client and transportista 801, motivo 4, vendedor 1, totals
        // 150.00 and 22.88, and 2 lines, so the removed rows were not saved.
        assertEquals("[1, 2, 801, 801, 4, 1, 150.00, 22.88, 2]", Arrays.toString(Campos2.fila(m)));
        // grabada con el usuario que inicio la sesion
        assertEquals(Security.frmLogin.Id_Usuario, Sql.listar("select id_usuario from tbl_cabmovalm where tipo = 'TR' and serie = '0001'"
                + " and numero = ?", numero).getValueAt(0, 0));
        // One unit of P0001 left warehouse 1 and reached warehouse 2, and 2 units of P0002 reached
        // warehouse 2.
        assertEquals(p1Origen - 1, stock("P0001", 1));
        assertEquals(p1Destino + 1, stock("P0001", 2));
        assertEquals(p2Destino + 2, stock("P0002", 2));
    }

    @Test
    public void editarGuiaCargaProtegeLineasYActualiza() {
        // A seven-digit number from 9000000 upward, varying per run, for serie E001.
        String numero = String.valueOf(9000000 + System.nanoTime() % 999999);
        // The insert is run through listar with "returning" so it yields the new id. The seeded
        // lines are 2 x 10.00 of P0001 and 1 x 20.00 of P0002.
        Object id = Sql.listar("insert into tbl_cabmovalm (tipo, id_comprobante, serie, numero, id_tranzaccion, id_almorigen,"
                + " id_almdestino, id_motivo, fec_initraslado, imp_neto, valor_venta, id_dirclientprov, id_clientprov, id_transportista,"
                + " id_tipoventa, id_moneda, id_vendedor, placatransporte, nrocostinscrip) values ('TR', 34, 'E001', ?, '20', 1, 2, 4,"
                + " now(), 20, 20, (select min(id_direccion) from tbl_direccion where id_persona = '801'), '801', 801, 1, 1, '1',"
                + " 'ABC-123', 'CI-0801') returning id_movimiento", numero).getValueAt(0, 0);
        Sql.listar("insert into tbl_detmovalm (id_movimiento, id_sucursal, item, id_producto, id_almacen, descripcion, unidad, cantidad,"
                + " lista, precio, total, id_unidad, id_lista) values (?, 1, 1, 'P0001', 1, 'PRODUCTO DE PRUEBA UNO', 'UNIDAD', 2, 1, 10,"
                + " 20, 1, 1), (?, 1, 2, 'P0002', 1, 'PRODUCTO DE PRUEBA DOS', 'UNIDAD', 1, 1, 20, 20, 1, 1) returning id_detmovalm", id, id);
        // Stock is read after seeding, so the check after saving measures only the edit's effect.
        int origen = stock("P0001", 1);
        // la guia llega a la segunda direccion del destinatario: la edicion la muestra y la conserva
        Object dir = Sql.listar("insert into tbl_direccion (id_persona, direccion) values ('801', 'JR. SEGUNDA DIRECCION 55 - CALLAO')"
                + " returning id_direccion").getValueAt(0, 0);
        // Points the guide at the newly added second address, which editing must show and keep.
        Sql.listar("update tbl_cabmovalm set id_dirclientprov = ? where id_movimiento = ? returning id_movimiento", dir, id);
        // The key is the movement id followed by sucursal 1.
        frmNewGuiaTraslado g = abrir(() -> new frmNewGuiaTraslado(new JFrame(), true, new ArrayList<>(Arrays.asList(id + "1"))));
        assertEquals("JR. SEGUNDA DIRECCION 55 - CALLAO", Campos2.combo(g, "cmbDireccion"));
        assertEquals("E001", texto(g, "txtSerie"));
        assertEquals(numero, texto(g, "txtNumero"));
        assertEquals("20555555551", texto(g, "txtDoccliente"));
        assertEquals("40000008", texto(g, "txtDoctransportista"));
        assertEquals("04", texto(g, "txtIdconcepto"));
        assertEquals("ALMACEN SECUNDARIO", Campos2.combo(g, "cmbAlmdestino"));
        JTable t = campo(g, "tblGridDetalle");
        assertEquals(2, t.getRowCount());
        assertEquals("P0001", t.getValueAt(0, 1));
        // una linea grabada no cambia de codigo ni de almacen
        celda(t, 0, 1, "P0002");
        // A saved line's code cannot change: a message appears and the old code stays.
        assertTrue(Ui.ultimo().startsWith("No esta permitido cambiar items"));
        assertEquals("P0001", t.getValueAt(0, 1));
        // Clearing the messages makes the next check depend on the almacen attempt alone.
        Ui.mensajes.clear();
        celda(t, 0, 2, "2");
        assertTrue(Ui.ultimo().startsWith("No esta permitido cambiar items"));
        assertEquals("1", t.getValueAt(0, 2));
        // la cantidad si: Grabar actualiza la guia
        celda(t, 0, 5, "5");
        // The allowed quantity change gives 5 x 10.00 = 50.00.
        assertEquals("50.00", t.getValueAt(0, 9));
        // la linea grabada que se quita deja de contar en el total
        Ui.enEdt(() -> t.changeSelection(1, 1, false, false));
        clic(g, "btnQuitar");
        // The removed saved P0002 line no longer counts, so the total equals the first line's
        // 50.00.
        assertEquals("50.00", texto(g, "txtValortotal"));
        clic(g, "btnAceptar");
        assertEquals("El proceso ha sido efectuado con exito", Ui.ultimo());
        // Joins the header to its remaining lines and counts headers with E001 and this number. A
        // count of 1 shows the edit updated the guide instead of adding one.
        ListTableModel m = Sql.listar("select m.imp_neto, d.cantidad, (select count(*) from tbl_cabmovalm where serie = 'E001' and numero = ?)"
                + " from tbl_cabmovalm m join tbl_detmovalm d using (id_movimiento, id_sucursal) where m.id_movimiento = ?", numero, id);
        assertEquals("[50.00, 5.0000, 1]", Arrays.toString(Campos2.fila(m)));
        // Origin stock drops by 3, the difference between the new quantity 5 and the 2 seeded on
        // the line.
        assertEquals(origen - 3, stock("P0001", 1));
        assertEquals(dir, Sql.listar("select id_dirclientprov from tbl_cabmovalm where id_movimiento = ?", id).getValueAt(0, 0));
        // Removes the extra address added for this test.
        Sql.listar("delete from tbl_direccion where id_direccion = ? returning id_direccion", dir);
    }

    @Test
    public void cadaDatoQueFaltaTieneSuMensaje() {
        // Each accept shows the first missing item, in order: destinatario, destination address,
        // transportista, start date, motivo, vendedor, and zero quantities.
        frmNewGuiaTraslado g = abrir(() -> new frmNewGuiaTraslado(new JFrame(), true));
        clic(g, "btnAceptar");
        assertEquals("Seleccione el distinatario", Ui.ultimo());
        // A person with no addresses passes the destinatario check but fails the destination
        // address check.
        enter(g, "txtDoccliente", "45678901"); // persona sin direcciones
        clic(g, "btnAceptar");
        assertEquals("Seleccione el punto de destino", Ui.ultimo());
        enter(g, "txtDoccliente", "20555555551");
        clic(g, "btnAceptar");
        assertEquals("Seleccione el transportista", Ui.ultimo());
        enter(g, "txtDoctransportista", "40000008");
        Ui.enEdt(() -> support.Campos.<com.toedter.calendar.JDateChooser>campo(g, "txtFecinitraslado").setDate(null));
        clic(g, "btnAceptar");
        assertEquals("Ingrese la fecha de inicio de traslado", Ui.ultimo());
        Ui.enEdt(() -> support.Campos.<com.toedter.calendar.JDateChooser>campo(g, "txtFecinitraslado").setDate(new java.util.Date()));
        clic(g, "btnAceptar");
        assertEquals("Seleccione el motivo de traslado", Ui.ultimo());
        enter(g, "txtIdconcepto", "04");
        clic(g, "btnAceptar");
        assertEquals("Seleccione el vendedor", Ui.ultimo());
        enter(g, "txtDocvendedor", "40000001");
        tecla(campo(g, "txtVendedor"), KeyEvent.VK_ENTER);
        // A line with a code but no quantity fails with the zero-quantity message.
        celda(campo(g, "tblGridDetalle"), 0, 1, "P0001");
        clic(g, "btnAceptar");
        assertTrue(Ui.ultimo().startsWith("Una de las cantidades del detalle de la guia es '0'"));
    }

    /** Pequenas ayudas de lectura. */
    static class Campos2 {

        /**
         * Selected item of the combo found by field name.
         */
        static Object combo(Object o, String n) {
            return support.Campos.<JComboBox<?>>campo(o, n).getSelectedItem();
        }

        static Object[] fila(ListTableModel m) {
            // Only row 0 is read, one value per column.
            Object[] r = new Object[m.getColumnCount()];
            for (int i = 0; i < r.length; i++) {
                r[i] = m.getValueAt(0, i);
            }
            return r;
        }
    }
}
