/*
 * Tests two vale-de-consumo dialogs against fixture vales in the database. One is the search of
 * unbilled vales in its three modes, the other the line list of one vale with its remaining
 * quantity. Helpers read a table column as text, fake a double click on a row, build dates, and
 * set radio buttons and date choosers by field name. Tests that change the database undo it in
 * finally.
 */
package vista.gui.ventas.listados;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static support.Campos.campo;

import Security.Sesion;
import database.Sql;
import com.toedter.calendar.JDateChooser;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JRadioButton;
import javax.swing.JTable;
import org.junit.Before;
import org.junit.Test;
import support.Campos;
import support.Ui;

/**
 * Vales de consumo: busqueda de los vales sin facturar (todos, entre fechas, por mes) y eleccion de uno;
 * lineas de un vale con su saldo y eleccion de una linea.
 */
public class ValesConsumoTest {

    @Before
    public void setUp() {
        Ui.contestarMensajes();
        Sesion.iniciar();
    }

    /**
     * Reads every cell of a column as text, so membership checks work whatever the cell type.
     */
    private static List<String> columna(JTable t, int c) {
        List<String> l = new ArrayList<>();
        for (int i = 0; i < t.getRowCount(); i++) {
            l.add(String.valueOf(t.getValueAt(i, c)));
        }
        return l;
    }

    /**
     * Selects the row, then hands every mouse listener a two-click event on the event dispatch
     * thread. The point is fixed at 5,5 and not moved to the row, so only the selection marks
     * which row is meant.
     */
    private static void dobleClic(JTable t, int fila) {
        Ui.enEdt(() -> {
            t.setRowSelectionInterval(fila, fila);
            MouseEvent e = new MouseEvent(t, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0, 5, 5, 2, false);
            for (MouseListener l : t.getMouseListeners()) {
                l.mouseClicked(e);
            }
        });
    }

    /**
     * clear() zeroes every field, the time included, and the month is shifted to Calendar's
     * zero-based count: fecha(2026, 3, 1) is March 1 at midnight.
     */
    private static java.util.Date fecha(int anio, int mes, int dia) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(anio, mes - 1, dia);
        return c.getTime();
    }

    @Test
    public void buscarValesSinFacturarYElegirUno() {
        frmSearchValesConsumo[] d = new frmSearchValesConsumo[1];
        // Built on the event dispatch thread with a null owner and the modal flag; the grid is
        // read without any search, so the list loaded on construction is checked once
        // Ui.esperarTrabajos returns.
        Ui.enEdt(() -> d[0] = new frmSearchValesConsumo(null, true));
        Ui.esperarTrabajos();
        JTable grid = campo(d[0], "tblGrid");
        JButton buscar = campo(d[0], "jButton4");
        // todos: los pendientes, no el facturado (0000003) ni el anulado (0000004)
        List<String> vales = columna(grid, 0);
        assertTrue(vales.contains("V001-0000001"));
        assertTrue(vales.contains("V001-0000002"));
        assertFalse(vales.contains("V001-0000003"));
        assertFalse(vales.contains("V001-0000004"));

        // entre fechas: por defecto hoy
        Ui.enEdt(() -> marcar(d[0], "rdbFechas"));
        Ui.clic(buscar);
        assertTrue(columna(grid, 0).contains("V001-0000001"));
        assertFalse(columna(grid, 0).contains("V001-0000002"));
        Ui.enEdt(() -> {
            // The March range brings in 0000002 but not 0000004, which stays out as annulled.
            poner(d[0], "txtFecDesde", fecha(2026, 3, 1));
            poner(d[0], "txtFecHasta", fecha(2026, 3, 31));
        });
        Ui.clic(buscar);
        assertTrue(columna(grid, 0).contains("V001-0000002"));
        assertFalse(columna(grid, 0).contains("V001-0000004"));

        // por mes: marzo
        Ui.enEdt(() -> {
            marcar(d[0], "rdbMes");
            // Index 2 is the third month, March, counting January as 0.
            Campos.<JComboBox>campo(d[0], "cmbMes").setSelectedIndex(2);
        });
        Ui.clic(buscar);
        List<String> fechas = columna(grid, 1);
        assertTrue(columna(grid, 0).contains("V001-0000002"));
        for (String f : fechas) {
            // Each date is read as year-month-day text, so characters 4 to 8 of a March date are
            // -03-.
            assertEquals("-03-", f.substring(4, 8));
        }

        int fila = columna(grid, 0).indexOf("V001-0000002");
        assertEquals("40.00", grid.getValueAt(fila, 5));
        // Double-clicking the vale fills HasData and hides the dialog; ids come back as Integer
        // and the document fields as String.
        dobleClic(grid, fila);
        Map<String, Object> datos = d[0].HasData;
        assertEquals(2, datos.get("IdVale"));
        assertEquals(1, datos.get("IdSucursal"));
        assertEquals("702", datos.get("IdCliente"));
        assertEquals("V001", datos.get("SerieVale"));
        assertEquals("0000002", datos.get("NroVale"));
        assertEquals("46789012", datos.get("DocPersona"));
        assertEquals("CLIENTE VALES LUIS", datos.get("Cliente"));
        assertEquals("INGRESOS DIVERSOS", datos.get("Concepto"));
        assertFalse(d[0].isVisible());

        // si la consulta falla, la busqueda lo avisa y no deja filas
        Sql.grabar(cn -> Sql.ejecutar(cn, "alter view v_valesconsumosinfac rename to v_valesconsumosinfac_x"));
        // finally renames the view back even if a check fails, so it exists for later tests.
        try {
            Ui.clic(buscar);
            assertEquals("No se pudo cargar la lista de vales", Ui.ultimo());
            assertEquals(0, grid.getRowCount());
        } finally {
            Sql.grabar(cn -> Sql.ejecutar(cn, "alter view v_valesconsumosinfac_x rename to v_valesconsumosinfac"));
        }
    }

    @Test
    public void lineasDeUnValeConSuSaldo() {
        Map<String, String> vale = new HashMap<>();
        vale.put("IdVale", "1");
        vale.put("IdSucursal", "1");
        frmListDetalleValeConsumo[] d = new frmListDetalleValeConsumo[1];
        // The vale goes in as a map of text ids, and the lines are read after Ui.esperarTrabajos.
        Ui.enEdt(() -> d[0] = new frmListDetalleValeConsumo(null, true, vale));
        Ui.esperarTrabajos();
        JTable grid = campo(d[0], "tblGridDetalle");
        // la linea anulada no se muestra
        assertEquals(2, grid.getRowCount());
        assertEquals("P0001", grid.getValueAt(0, 1));
        assertEquals("PRODUCTO DE PRUEBA UNO", grid.getValueAt(0, 2));
        // Row 0 shows 3.00 in column 4 and 2.00 in column 5; row 1 shows 1.00 in column 5.
        assertEquals("3.00", grid.getValueAt(0, 4));
        assertEquals("2.00", grid.getValueAt(0, 5));
        assertEquals("1.00", grid.getValueAt(1, 5));

        dobleClic(grid, 1);
        // Choosing row 1 sets OK and fills Data. Cantidad is checked with compareTo so the
        // BigDecimal's scale does not matter: 1 and 1.00 compare as equal.
        assertTrue(d[0].OK);
        assertEquals("P0002", d[0].Data.get("IdProducto"));
        assertEquals("PRODUCTO DE PRUEBA DOS", d[0].Data.get("Producto"));
        assertEquals(0, new BigDecimal("1").compareTo((BigDecimal) d[0].Data.get("Cantidad")));
        assertEquals(1, d[0].Data.get("IdUnidad"));
        assertEquals(1, d[0].Data.get("IdLista"));
        assertFalse(d[0].isVisible());
    }

    @Test
    public void lineaConListaDePrecios3SeMuestraYSeElige() {
        // la linea 2 del vale 2 con lista de precios 3 (la vista ya excluye las anuladas)
        Sql.grabar(cn -> Sql.ejecutar(cn, "insert into tbl_detvaleconsumo (id_vale, id_sucursal_vale, item, id_producto, id_unidad,"
                + " id_lista, cantidad, precio, dscto, total, cantidad_facturada, id_estado) values (2, 1, 2, 'P0002', 1, 3, 1, 20, 0, 20, 0, 1)"));
        try {
            Map<String, String> vale = new HashMap<>();
            vale.put("IdVale", "2");
            vale.put("IdSucursal", "1");
            frmListDetalleValeConsumo[] d = new frmListDetalleValeConsumo[1];
            Ui.enEdt(() -> d[0] = new frmListDetalleValeConsumo(null, true, vale));
            Ui.esperarTrabajos();
            JTable grid = campo(d[0], "tblGridDetalle");
            // The grid shows two lines with the inserted P0002 at row 1, and choosing it hands
            // back IdLista 3.
            assertEquals(2, grid.getRowCount());
            assertEquals("P0002", grid.getValueAt(1, 1));
            dobleClic(grid, 1);
            assertEquals("P0002", d[0].Data.get("IdProducto"));
            assertEquals(3, d[0].Data.get("IdLista"));
        } finally {
            Sql.grabar(cn -> Sql.ejecutar(cn, "delete from tbl_detvaleconsumo where id_vale = 2 and item = 2"));
        }
    }

    /**
     * Only selects the radio button; the search in that mode runs when the caller clicks the
     * search button.
     */
    private static void marcar(Object o, String nombre) {
        Campos.<JRadioButton>campo(o, nombre).setSelected(true);
    }

    private static void poner(Object o, String nombre, java.util.Date d) {
        Campos.<JDateChooser>campo(o, nombre).setDate(d);
    }
}
