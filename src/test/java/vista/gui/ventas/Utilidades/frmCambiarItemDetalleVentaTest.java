/*
 * Tests the screen that replaces one product with another in recorded sale lines. The screen is
 * hosted in a bare frame with a desktop pane rather than the main window. One test seeds two
 * products and a sale of the first, lists its sales, then swaps in the second with the inventory
 * box ticked and checks the line and the stock. The other test only types names and checks the
 * refusal messages.
 */
package vista.gui.ventas.Utilidades;

import static org.junit.Assert.assertEquals;
import static support.Campos.campo;

import Security.Sesion;
import database.Sql;
import java.awt.Component;
import java.awt.Window;
import java.awt.event.KeyEvent;
import javax.swing.AbstractButton;
import javax.swing.JDesktopPane;
import javax.swing.JFrame;
import javax.swing.JTable;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import support.Campos;
import support.Ui;
import vista.gui.listados.frmListadoProductos;

/**
 * Cambio de un producto por otro en las lineas de venta: consulta de las ventas del producto y grabacion con el
 * stock; sin producto elegido de la lista (solo su nombre escrito), sus mensajes al grabar y al consultar.
 */
public class frmCambiarItemDetalleVentaTest {

    private frmCambiarItemDetalleVenta f;

    @Before
    public void setUp() {
        Ui.contestarMensajes();
        Sesion.iniciar();
        Ui.enEdt(() -> {
            JFrame ventana = new JFrame();
            JDesktopPane escritorio = new JDesktopPane();
            ventana.add(escritorio);
            ventana.setSize(1000, 600);
            ventana.setVisible(true);
            // The screen is an internal frame, so it is added to the desktop pane to be shown.
            f = new frmCambiarItemDetalleVenta();
            escritorio.add(f);
            f.setVisible(true);
        });
    }

    @After
    public void tearDown() {
        Ui.enEdt(() -> {
            for (Window w : Window.getWindows()) {
                w.dispose();
            }
        });
    }

    @Test
    public void cambiaElProductoEnLasVentasDeLaSucursal() {
        // Both codes share the nanoTime suffix and differ only in the T6A/T6B prefix, so a sorts
        // before b in the stock query.
        String a = "T6A" + System.nanoTime() % 1000000;
        String b = a.replace("T6A", "T6B");
        Sql.grabar(cn -> {
            for (String p : new String[]{a, b}) {
                Sql.ejecutar(cn, "insert into tbl_producto (id_producto, descripcion) values (?, ?)", p, "PRODUCTO " + p);
                Sql.ejecutar(cn, "insert into tbl_precios (id_producto, id_unidadventa, unidad_inventario, precio1) values (?, 1, true, 5)", p);
            }
            Object id = Sql.valor(cn, "insert into tbl_facturacion (id_comprobante, serie, numero, nomape_cliente) values"
                    + " (2, '0001', ?, 'DIAZ LUNA ROSA') returning id_facturacion", a);
            // One sale line of 3 units at 5 gives the 15.00 total the grid shows next to the
            // client name.
            return Sql.ejecutar(cn, "insert into tbl_detfacturacion (id_facturacion, id_sucursal, item, id_producto, id_almacen, descripcion,"
                    + " cantidad, precio, total, id_unimedventa) values (?, 1, 1, ?, 1, 'PRODUCTO', 3, 5, 15, 1)", id, a);
        });
        // F1 opens the product list and picks the code, so the screen holds a chosen product and
        // not only a typed name.
        Campos.elegir(campo(f, "txtIdProducto"), KeyEvent.VK_F1, frmListadoProductos.class, a);
        Ui.clic(campo(f, "jButton1"));
        JTable grid = campo(f, "tblGrid");
        Ui.esperar(() -> grid.getRowCount() == 1);
        assertEquals("DIAZ LUNA ROSA 15.00", grid.getValueAt(0, 3) + " " + grid.getValueAt(0, 7));
        Campos.elegir(campo(f, "txtIdProductoDestino"), KeyEvent.VK_F1, frmListadoProductos.class, b);
        // With the inventory box ticked, the stock of a rises by 3 and that of b falls by 3, read
        // back as 3.0000 and -3.0000 ordered by product code.
        Ui.clic(campo(f, "chkActualizaInvt"));
        Ui.clic(campo(f, "btnEditar1"));
        assertEquals("Registro procesado con exito", Ui.ultimo());
        assertEquals(b, Sql.listar("select d.id_producto from tbl_detfacturacion d join tbl_facturacion c on c.id_facturacion = d.id_facturacion"
                + " where c.numero = ?", a).getValueAt(0, 0));
        assertEquals("3.0000 -3.0000", Sql.listar("select string_agg(stock::text, ' ' order by id_producto) from tbl_stock"
                + " where id_producto in (?, ?) and id_almacen = 1", a, b).getValueAt(0, 0));
    }

    @Test
    public void sinProductoElegidoMuestraSusMensajes() {
        // Only names are typed and nothing is picked from the list, so saving and listing each
        // fail with their messages.
        Campos.escribir(f, "txtProducto=PRODUCTO A", "txtProductoDestino=PRODUCTO B");
        Ui.clic(campo(f, "btnEditar1"));
        assertEquals("Seleccione correctamente el producto que desea cambiar", Ui.ultimo());
        Ui.clic(campo(f, "jButton1"));
        assertEquals("No se pudieron listar las ventas del producto", Ui.ultimo());
    }
}
