/*
 * Exercises four maintenance dialogs against the live database: comprobante series, product brands
 * with their family list, product models with the dealer parameter on and off, and the lot
 * register. Each test builds its dialog through abrir without showing it, sets fields by
 * reflection through support.Campos and clicks buttons. It then checks Ui.ultimo and rows read
 * back with Sql. Most tests reopen the saved row in edit mode and check that a second save changes
 * that same row. The per-instance suffix u keeps each test's rows apart.
 */
package vista.gui.mantenimiento;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static support.Campos.campo;
import static support.Campos.escribir;
import static support.Campos.texto;

import Security.Sesion;
import TableModel.ListTableModel;
import com.toedter.calendar.JDateChooser;
import database.Sql;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.Date;
import java.util.function.Supplier;
import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JTable;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import support.Campos;
import support.Ui;
import vista.gui.listados.frmListadoProductos;

/**
 * Series de comprobantes, marcas con familias, modelos de producto y padron de lotes.
 */
public class SeriesMarcasModelosLotesTest {

    /**
     * JUnit creates a new instance for each test method, so every test gets its own suffix:
     * nanoTime modulo 100,000,000 as decimal digits, e.g. 12345678. The series test's substring(0,
     * 3) needs at least three digits.
     */
    private final String u = String.valueOf(System.nanoTime() % 100000000L);

    @BeforeClass
    public static void sesion() {
        Sesion.iniciar();
    }

    @Before
    public void mensajes() {
        Ui.contestarMensajes();
    }

    /**
     * Builds the dialog on the EDT and returns it without making it visible, so a modal dialog
     * cannot block the test thread. The list only carries the result out of the lambda.
     */
    static <T extends JDialog> T abrir(Supplier<T> pantalla) {
        ArrayList<T> d = new ArrayList<>();
        Ui.enEdt(() -> d.add(pantalla.get()));
        return d.get(0);
    }

    static void clic(Object pantalla, String boton) {
        Ui.clic((AbstractButton) campo(pantalla, boton));
    }

    /**
     * Selects by position, so the tests depend on the order the combo lists its items; for
     * example, index 1 of cmbMarca is saved as TOYOTA in the model test.
     */
    static void elegir(Object pantalla, String combo, int indice) {
        Ui.enEdt(() -> ((JComboBox) campo(pantalla, combo)).setSelectedIndex(indice));
    }

    /**
     * Copies the first row, in query column order, into the list that edit constructors receive.
     */
    static ArrayList<Object> fila(ListTableModel t) {
        ArrayList<Object> f = new ArrayList<>();
        for (int c = 0; c < t.getColumnCount(); c++) {
            f.add(t.getValueAt(0, c));
        }
        return f;
    }

    /**
     * Column positions used below are 2 numero, 5 plantilla and 13 serie_electronica. The lookup
     * key is the printer serial, which u makes distinct per test.
     */
    private static final String SERIE = "select id_configseries, serie, numero, numero_ini, numero_fin, plantilla, impresora,"
            + " serie_impresora, id_comprobante, id_tranzaccion, id_empresa, id_sucursal, id_estado, serie_electronica, imp_directa,"
            + " plantilla_generica from tbl_configseries where serie_impresora = ?";

    /**
     * Creates a series from combo choices and typed fields and checks the saved row. It then edits
     * only the template and checks that every other compared column is unchanged.
     */
    @Test
    public void registrarYEditarSerie() {
        frmNewConfigSeries d = abrir(() -> new frmNewConfigSeries(null, true));
        // Polls until cboEstado has been assigned before touching any combo.
        Ui.esperar(() -> campo(d, "cboEstado") != null);
        elegir(d, "cmdTransaccion", 1);
        elegir(d, "cmbComprobante", 2);
        escribir(d, "txtSerie=Z" + u.substring(0, 3), "txtNumero=0000005", "txtNumeroIni=0000001", "txtNumeroFin=0009999",
                "txtPlantilla=Factura.jrxml", "txtSerieImpresora=SI" + u);
        Ui.enEdt(() -> ((AbstractButton) campo(d, "chkSerieEletronica")).setSelected(true));
        clic(d, "btnGrabar");
        assertEquals("Operación procesada exitosamente ...!!!", Ui.ultimo());
        assertEquals("", texto(d, "txtSerieImpresora"));
        ListTableModel t = Sql.listar(SERIE, "SI" + u);
        assertEquals(1, t.getRowCount());
        // The typed 0000005 is stored as the integer 5.
        assertEquals(5, t.getValueAt(0, 2));
        assertEquals(Boolean.TRUE, t.getValueAt(0, 13));
        ArrayList<Object> f = fila(t);

        // edicion: los combos quedan en los valores de la fila y se graba sobre la misma serie
        frmNewConfigSeries e = abrir(() -> new frmNewConfigSeries(null, true, 2, f));
        Ui.esperar(() -> campo(e, "cboEstado") != null);
        escribir(e, "txtPlantilla=Boleta.jrxml");
        clic(e, "btnGrabar");
        assertEquals("Operación procesada exitosamente ...!!!", Ui.ultimo());
        ListTableModel g = Sql.listar(SERIE, "SI" + u);
        assertEquals(1, g.getRowCount());
        assertEquals("Boleta.jrxml", g.getValueAt(0, 5));
        // Key, serie, numero, comprobante, transaction, company, branch, state and electronic flag
        // must come through the edit unchanged.
        for (int c : new int[]{0, 1, 2, 8, 9, 10, 11, 12, 13}) {
            assertEquals("columna " + c, t.getValueAt(0, c), g.getValueAt(0, c));
        }
    }

    @Test
    public void registrarMarcaConFamiliasEditarlaYFamiliaRepetida() {
        frmNewMarcaProd d = abrir(() -> new frmNewMarcaProd(null, true));
        Ui.esperar(() -> campo(d, "cboFamilia") != null);
        escribir(d, "txtDescCompleta=MARCA " + u, "txtDescCorta=M" + u);
        // jButton1 adds the selected family to the grid. Clicking it twice with the same choice
        // gives the duplicate message and keeps one entry.
        elegir(d, "cmbMarca", 0);
        clic(d, "jButton1");
        clic(d, "jButton1");
        assertEquals("El registor seleccionado ya existe en la lista", Ui.ultimo());
        elegir(d, "cmbMarca", 1);
        clic(d, "jButton1");
        clic(d, "btnGrabar");
        assertEquals("Operancion procesada exitosamente!!!", Ui.ultimo());
        ListTableModel m = Sql.listar("select id_marca, descripcion, desc_corta, id_estado from tbl_marca where descripcion = ?", "MARCA " + u);
        assertEquals(1, m.getRowCount());
        String familias = "select count(*) from tbl_marcafamilia where id_marca = ?";
        // count(*) comes back as a Long, hence 2L, for families at index 0 and 1.
        assertEquals(2L, Sql.listar(familias, m.getValueAt(0, 0)).getValueAt(0, 0));

        // edicion: lista las familias asignadas, rechaza una ya asignada y agrega otra
        frmNewMarcaProd e = abrir(() -> new frmNewMarcaProd(null, true, 2, fila(m)));
        // Waits until the grid lists the two families saved for the brand before adding more.
        Ui.esperar(() -> Campos.<JTable>campo(e, "tblGridFamilia").getRowCount() == 2);
        elegir(e, "cmbMarca", 1);
        clic(e, "jButton1");
        assertEquals("El registor seleccionado ya existe en la lista", Ui.ultimo());
        elegir(e, "cmbMarca", 2);
        clic(e, "jButton1");
        escribir(e, "txtDescCorta=E" + u);
        clic(e, "btnGrabar");
        assertEquals("Operancion procesada exitosamente!!!", Ui.ultimo());
        // Index 1 was rejected and index 2 added, so the brand now has three families.
        assertEquals(3L, Sql.listar(familias, m.getValueAt(0, 0)).getValueAt(0, 0));
        assertEquals("E" + u, Sql.listar("select desc_corta from tbl_marca where id_marca = ?", m.getValueAt(0, 0)).getValueAt(0, 0));
    }

    @Test
    public void registrarYEditarModelo() {
        frmNewModeloProducto d = abrir(() -> new frmNewModeloProducto(null, true));
        escribir(d, "txtDescCompleta=MODELO " + u, "txtDescCorta=M1");
        elegir(d, "cmbMarca", 1);
        clic(d, "btnGrabar");
        assertEquals("Registro Procesado", Ui.ultimo());
        String sql = "select * from v_modelo where descripcion_larga = ?";
        ListTableModel m = Sql.listar(sql, "MODELO " + u);
        assertEquals(1, m.getRowCount());
        assertEquals("TOYOTA", m.getValueAt(0, 3));

        // edicion (sin concesionaria): la marca y el estado de la fila se conservan
        frmNewModeloProducto e = abrir(() -> new frmNewModeloProducto(null, true, 0, m));
        escribir(e, "txtDescCorta=M2");
        clic(e, "btnGrabar");
        assertEquals("Registro Procesado", Ui.ultimo());
        ListTableModel g = Sql.listar(sql, "MODELO " + u);
        // In v_modelo, column 2 is the short description and column 3 the brand name.
        assertEquals("M2", g.getValueAt(0, 2));
        assertEquals("TOYOTA", g.getValueAt(0, 3));
    }

    @Test
    public void modeloConCaracteristicasDeConcesionaria() {
        // Parameter 23 shows the characteristics tab. The finally block turns it back off so later
        // tests run with it off.
        String flag = "update tbl_parametros set operacion = ? where id_flagconfig = 23";
        Sql.grabar(cn -> Sql.ejecutar(cn, flag, true));
        try {
            frmNewModeloProducto d = abrir(() -> new frmNewModeloProducto(null, true));
            assertTrue(Campos.<java.awt.Component>campo(d, "JTbberCaracteristicas").isVisible());
            escribir(d, "txtDescCompleta=CAMION " + u, "txtDescCorta=C1", "txtVersion=4X4", "txtAltura=2.10", "txtGarantia=3 AÑOS");
            clic(d, "btnGrabar");
            assertEquals("Registro Procesado", Ui.ultimo());
            String sql = "select * from v_modelo where descripcion_larga = ?";
            ListTableModel m = Sql.listar(sql, "CAMION " + u);
            // v_modelo columns used here are 6 version, 28 warranty and 30 height.
            assertEquals("4X4", m.getValueAt(0, 6));
            frmNewModeloProducto e = abrir(() -> new frmNewModeloProducto(null, true, 0, m));
            // The edit dialog reloads the height typed at creation.
            assertEquals("2.10", texto(e, "txtAltura"));
            escribir(e, "txtVersion=4X2");
            clic(e, "btnGrabar");
            ListTableModel g = Sql.listar(sql, "CAMION " + u);
            assertEquals("4X2", g.getValueAt(0, 6));
            assertEquals("2.10", g.getValueAt(0, 30));
            assertEquals("3 AÑOS", g.getValueAt(0, 28));
        } finally {
            Sql.grabar(cn -> Sql.ejecutar(cn, flag, false));
        }
    }

    @Test
    public void registrarYEditarLote() {
        frmNewPadronLotes d = abrir(() -> new frmNewPadronLotes(null, true));
        // Presses F1 in the product code field and picks P0002 from the product list; the dialog
        // then fills the product name.
        Campos.elegir(campo(d, "txtIdProducto"), KeyEvent.VK_F1, frmListadoProductos.class, "P0002");
        assertEquals("PRODUCTO DE PRUEBA DOS", texto(d, "txtProducto"));
        elegir(d, "cmbAlmacen", 1);
        escribir(d, "txtNroLote=L" + u, "txtStock=25");
        // Sets purchase date to today and expiry 365 days later. The L suffix keeps 86400000 × 365
        // = 31,536,000,000 ms in long arithmetic, beyond the int range.
        Ui.enEdt(() -> {
            ((JDateChooser) campo(d, "txtFechaCompra")).setDate(new Date());
            ((JDateChooser) campo(d, "txtFechaVencimiento")).setDate(new Date(System.currentTimeMillis() + 86400000L * 365));
        });
        clic(d, "btnGrabar");
        // A successful lot save is expected to leave no message text.
        assertEquals("", Ui.ultimo());
        String sql = "select * from v_lotes where nro_lote = ?";
        ListTableModel l = Sql.listar(sql, "L" + u);
        assertEquals(1, l.getRowCount());
        assertEquals("P0002", l.getValueAt(0, 9));
        // In v_lotes, column 9 is the product code, and the warehouse at combo index 1 is stored
        // as 2 in column 13.
        assertEquals(2, l.getValueAt(0, 13));

        // edicion: se conserva el almacen del lote
        frmNewPadronLotes e = abrir(() -> new frmNewPadronLotes(null, true, l, 0));
        escribir(e, "txtStock=30");
        clic(e, "btnGrabar");
        ListTableModel g = Sql.listar(sql, "L" + u);
        assertEquals(1, g.getRowCount());
        // compareTo ignores scale, unlike BigDecimal.equals, so 30 matches a stored 30.00. Column
        // 5 shows the stock after the edit, while column 6 keeps the initial 25.
        assertEquals(0, new java.math.BigDecimal("30").compareTo((java.math.BigDecimal) g.getValueAt(0, 5)));
        assertEquals(0, new java.math.BigDecimal("25").compareTo((java.math.BigDecimal) g.getValueAt(0, 6))); // stock inicial
        assertEquals(2, g.getValueAt(0, 13));
    }

    @Test
    public void loteConCadaCampoFaltante() {
        frmNewPadronLotes d = abrir(() -> new frmNewPadronLotes(null, true));
        // Each step holds the expected message and, optionally, one field to type first; typing
        // SINPRECIO moves the message on to the unit of measure.
        String[][] pasos = {
            {"Seleccione un producto"},
            {"Seleccione la unidad de medida", "txtIdProducto=SINPRECIO"},};
        for (String[] p : pasos) {
            if (p.length > 1) {
                escribir(d, p[1]);
            }
            clic(d, "btnGrabar");
            assertEquals(p[0], Ui.ultimo());
        }
        Campos.elegir(campo(d, "txtIdProducto"), KeyEvent.VK_F1, frmListadoProductos.class, "P0001");
        // A null second entry means click without writing anything.
        String[][] resto = {
            {"Ingrese el Nro de Lotes", null},
            {"Ingrese el Stock", "txtNroLote=X" + u},
            {"Ingrese la fecha de registro", "txtStock=1"},};
        for (String[] p : resto) {
            if (p[1] != null) {
                escribir(d, p[1]);
            }
            clic(d, "btnGrabar");
            assertEquals(p[0], Ui.ultimo());
        }
        Ui.enEdt(() -> ((JDateChooser) campo(d, "txtFechaCompra")).setDate(new Date()));
        clic(d, "btnGrabar");
        assertEquals("Ingrese la fecha de vencimiento", Ui.ultimo());
        // Zero rows with this lot number show none of the failing saves wrote.
        assertEquals(0L, Sql.listar("select count(*) from tbl_lote where nro_lote = ?", "X" + u).getValueAt(0, 0));
    }
}
