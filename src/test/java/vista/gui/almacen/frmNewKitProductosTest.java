/*
 * Drives the kit entry window inside the main window's desktop. setUp builds VentanaPrincipal,
 * adds a frmNewKitProductos to its pnlRootPane and shows it, and cerrar disposes every window
 * after each test. One test fills a kit of two components and saves it. It then checks the tbl_kit
 * row joined to its 'NS' and 'NI' headers in tbl_cabmovalm, the stock movements and the numbers
 * offered next. The other test blanks each correlative number in turn and checks the message
 * Aceptar shows.
 */
package vista.gui.almacen;

import Security.Sesion;
import TableModel.ListTableModel;
import database.Sql;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.util.Arrays;
import javax.swing.AbstractButton;
import javax.swing.JTable;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import static org.junit.Assert.*;
import static support.Campos.*;
import support.Ui;
import vista.VentanaPrincipal;
import vista.gui.listados.frmListadoProductos;
import vista.gui.listados.frmSearchUnimedventa;
import static vista.gui.almacen.frmNewGuiaTrasladoTest.*;

/**
 * Kits de productos: el kit con su nota de salida (componentes) y su nota de ingreso (kit), y los numeros que faltan.
 */
public class frmNewKitProductosTest {

    private frmNewKitProductos k;

    @Before
    public void setUp() {
        // Set up before any window opens, so the messages shown later can be read with Ui.ultimo
        // and counted in Ui.mensajes.
        Ui.contestarMensajes();
        Sesion.iniciar();
        // como la ventana principal: el kit se abre dentro de su escritorio
        Ui.enEdt(() -> {
            VentanaPrincipal v = new VentanaPrincipal();
            v.setVisible(true);
            k = new frmNewKitProductos();
            VentanaPrincipal.pnlRootPane.add(k);
            k.setVisible(true);
        });
    }

    @After
    public void cerrar() {
        // Disposing every window, not only the form, also closes the main window and any list
        // dialog left open, so the next test starts from none.
        Ui.enEdt(() -> Arrays.stream(Window.getWindows()).forEach(Window::dispose));
    }

    @Test
    public void grabarKitConSusNotasDeSalidaEIngreso() {
        // Stock is read before saving so the later asserts compare changes rather than absolute
        // quantities.
        int p1 = stock("P0001", 1), p2 = stock("P0002", 1), kit = stock("K0001", 1);
        // These are the numbers the form proposes on opening; they are later compared with the
        // saved row and with the values offered after saving.
        String nKit = texto(k, "txtNumeroKit"), nNs = texto(k, "txtNumeroNS"), nNi = texto(k, "txtNumeroNI");
        assertEquals(7, nKit.length());
        elegir(campo(k, "txtIdProducto"), KeyEvent.VK_F1, frmListadoProductos.class, "K0001");
        assertEquals("KIT DE PRUEBA", texto(k, "txtProducto"));
        escribir(k, "txtCantidad=2", "txtCosto=25");
        // Enter on the concept code resolves its description, here for code 04.
        enter(k, "txtIdconcepto", "04");
        assertEquals("TRASLADO ENTRE ESTABLECIMIENTOS", texto(k, "txtConcepto"));
        // componente tecleado: descripcion, unidad y costo del producto; total = cantidad x costo
        JTable t = campo(k, "tblGrid");
        assertEquals(1, t.getRowCount());
        // Typing a product code in column 1 fills the description in column 2 and the unit in
        // column 4.
        celda(t, 0, 1, "P0001");
        assertEquals("PRODUCTO DE PRUEBA UNO", t.getValueAt(0, 2));
        assertEquals("UNIDAD", t.getValueAt(0, 4));
        // la lista de unidades cambia unidad y costo
        dobleClic(t, 0, 4, frmSearchUnimedventa.class, "CAJA");
        assertEquals("CAJA X 12", t.getValueAt(0, 4));
        assertEquals("2", t.getValueAt(0, 10).toString());
        // Quantity 2 in column 5 with the CAJA X 12 unit gives a row total of 192.00 in column 7.
        celda(t, 0, 5, "2");
        assertEquals("192.00", t.getValueAt(0, 7));
        // componente desde la lista de productos
        elegir(() -> ((AbstractButton) campo(k, "btnAgregar")).doClick(), frmListadoProductos.class, "P0002");
        celda(t, 1, 5, "1");
        assertEquals("P0002", t.getValueAt(1, 1));
        assertEquals("15.00", t.getValueAt(1, 7));
        // 207.00 is 192.00 plus the 15.00 of one P0002.
        assertEquals("207.00", texto(k, "txtTotal"));
        clic(k, "btnAceptar");
        assertEquals("Registro procesado", Ui.ultimo());
        // The kit is found by serie '0001' and its number, joined to its salida and ingreso
        // headers; the subquery counts the salida's detail lines, one per component.
        ListTableModel r = Sql.listar("select k.id_producto, k.cantidad, k.precio, k.id_concepto, s.numero, s.imp_neto,"
                + " (select count(*) from tbl_detmovalm d where d.id_movimiento = s.id_movimiento), i.numero, i.imp_neto"
                + " from tbl_kit k join tbl_cabmovalm s on s.id_movimiento = k.id_movsalida and s.tipo = 'NS'"
                + " join tbl_cabmovalm i on i.id_movimiento = k.id_movingreso and i.tipo = 'NI'"
                + " where k.serie = '0001' and k.numero = ?", nKit);
        assertEquals(1, r.getRowCount());
        // Column order: product, quantity, cost, concept, NS number, NS net 207.00, detail count
        // 2, NI number, NI net 50.00, which is 2 kits × 25 cost.
        assertEquals("[K0001, 2.0000, 25.0000, 04, " + nNs + ", 207.00, 2, " + nNi + ", 50.00]", Arrays.toString(Campos2.fila(r)));
        // Each component leaves stock by its quantity and the kit enters by 2.
        assertEquals(p1 - 2, stock("P0001", 1));
        assertEquals(p2 - 1, stock("P0002", 1));
        assertEquals(kit + 2, stock("K0001", 1));
        // la pantalla queda limpia con los numeros siguientes
        assertEquals(0, t.getRowCount());
        assertEquals("", texto(k, "txtIdProducto"));
        // Compared as ints so zero padding doesn't matter, e.g. "0000015" parses to 15 and the
        // next kit must be 16.
        assertEquals(Integer.parseInt(nKit) + 1, Integer.parseInt(texto(k, "txtNumeroKit")));
        assertEquals(Integer.parseInt(nNs) + 1, Integer.parseInt(texto(k, "txtNumeroNS")));
        assertEquals(Integer.parseInt(nNi) + 1, Integer.parseInt(texto(k, "txtNumeroNI")));
        // Nuevo limpia lo escrito y deja los mismos numeros siguientes
        escribir(k, "txtCantidad=5");
        clic(k, "btnNuevo");
        assertEquals("", texto(k, "txtCantidad"));
        assertEquals(Integer.parseInt(nKit) + 1, Integer.parseInt(texto(k, "txtNumeroKit")));
    }

    @Test
    public void cadaNumeroQueFaltaTieneSuMensaje() {
        // The proposed numbers are kept so each step can restore the one emptied before, leaving
        // exactly one blank number per click.
        String nKit = texto(k, "txtNumeroKit"), nNs = texto(k, "txtNumeroNS");
        escribir(k, "txtNumeroKit=");
        clic(k, "btnAceptar");
        assertEquals("Verefique que el número correlativo del Kit este correctamente", Ui.ultimo());
        escribir(k, "txtNumeroKit=" + nKit, "txtNumeroNS=");
        clic(k, "btnAceptar");
        assertEquals("Verefique el número de nota de salida", Ui.ultimo());
        escribir(k, "txtNumeroNS=" + nNs, "txtNumeroNI=");
        clic(k, "btnAceptar");
        assertEquals("Verefique el número de la nota de ingreso", Ui.ultimo());
        // Three clicks give three messages: each blank number stops the save with its own text and
        // nothing else is shown.
        assertEquals(3, Ui.mensajes.size());
    }
}
