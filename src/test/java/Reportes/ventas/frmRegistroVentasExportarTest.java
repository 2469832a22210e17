/*
 * Checks the sales register screen for three periods (a month, a date range and everything) by
 * reading document numbers off the grid. It also checks that Export writes the spreadsheet and an
 * autofiltered copy. febrero2026 selects February 2026 and is shared by the query and export
 * tests. The copy is opened with Apache POI to read its sheet name, header, document numbers and
 * filter record. A last test places the screen in a desktop pane to see that the exit button
 * removes it.
 */
package Reportes.ventas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static support.Campos.campo;

import Components.ComboBox.ComboBoxModel;
import Security.Sesion;
import com.toedter.calendar.JDateChooser;
import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.List;
import javax.swing.JDesktopPane;
import javax.swing.JRadioButton;
import javax.swing.JTable;
import org.apache.poi.hssf.record.NameRecord;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Row;
import org.junit.Before;
import org.junit.Test;
import support.Campos;
import support.Ui;

/**
 * Registro de ventas: Consultar por mes, entre fechas y todo (sin repetir filas); Exportar escribe el Excel y la copia
 * con autofiltro (las rutas de Windows nombran archivos del directorio de trabajo).
 */
public class frmRegistroVentasExportarTest {

    private frmRegistroVentasExportar f;

    @Before
    public void setUp() {
        Ui.contestarMensajes();
        Sesion.iniciar();
        Ui.enEdt(() -> f = new frmRegistroVentasExportar());
    }

    private void periodo(String radio) {
        Ui.enEdt(() -> Campos.<JRadioButton>campo(f, radio).doClick());
    }

    private void febrero2026() {
        periodo("rdbMes");
        // The month is chosen by its value 2, not by its position in the combo.
        Ui.enEdt(() -> Campos.<ComboBoxModel>campo(f, "cboMes").setSelectedValue(2));
        Campos.escribir(f, "txtAnio=2026");
    }

    /** Numeros de documento que muestra la grilla tras Consultar. */
    private List<String> consultar() {
        Ui.clic(campo(f, "jButton4"));
        JTable t = campo(f, "tblGrid");
        List<String> numeros = new ArrayList<>();
        for (int i = 0; i < t.getRowCount(); i++) {
            // Columns 1 and 2 are joined by a dash; for example, "0001" and "0009002" give
            // "0001-0009002".
            numeros.add(t.getValueAt(i, 1) + "-" + t.getValueAt(i, 2));
        }
        return numeros;
    }

    @Test
    public void consultarPorMesEntreFechasYTodo() {
        febrero2026();
        List<String> mes = consultar();
        assertTrue(mes.toString(), mes.contains("0001-0009001") && mes.contains("0001-0009002"));
        assertFalse(mes.contains("0001-0009003"));
        // A second Consultar with the same filter must give the same list, so rows are replaced
        // and not appended.
        assertEquals(mes, consultar());
        JTable t = campo(f, "tblGrid");
        int fila = mes.indexOf("0001-0009002");
        assertEquals("03", t.getValueAt(fila, 0));
        assertEquals("PEREZ GOMEZ JUAN CARLOS", t.getValueAt(fila, 5));
        assertEquals("50.00", t.getValueAt(fila, 6).toString());

        periodo("rdbEntrefechas");
        Ui.enEdt(() -> {
            Campos.<JDateChooser>campo(f, "txtFechaDesde").setDate(java.sql.Date.valueOf("2026-03-01"));
            Campos.<JDateChooser>campo(f, "txtFechaHasta").setDate(java.sql.Date.valueOf("2026-03-01"));
        });
        List<String> fechas = consultar();
        assertTrue(fechas.contains("0001-0009003"));
        assertFalse(fechas.contains("0001-0009001"));

        periodo("rdbTodos");
        List<String> todo = consultar();
        assertTrue(todo.containsAll(mes) && todo.contains("0001-0009003"));
    }

    @Test
    public void exportarExcelYCopiaFiltrada() throws Exception {
        File excel = new File("C:\\TEMP\\ventas.xls");
        File copia = new File("C:\\TEMP\\DATOS_EXPORTADOS.xls");
        excel.delete();
        copia.delete();
        febrero2026();
        Ui.clic(campo(f, "jButton6"));
        assertTrue(excel.isFile());
        // Only the existence of ventas.xls is checked; the contents are read from the copy.
        try (HSSFWorkbook w = new HSSFWorkbook(new FileInputStream(copia))) {
            HSSFSheet s = w.getSheetAt(0);
            assertEquals("DETALLE-VENTAS", s.getSheetName());
            assertEquals("VOU. ORIGEN", s.getRow(0).getCell(1).getStringCellValue());
            List<String> numeros = new ArrayList<>();
            for (Row r : s) {
                // Row 0 holds the headers, so only later rows supply document numbers, taken from
                // column 5.
                if (r.getRowNum() > 0) {
                    numeros.add(r.getCell(5).getStringCellValue());
                }
            }
            assertTrue(numeros.toString(), numeros.contains("0001-0009001") && numeros.contains("0001-0009002"));
            assertFalse(numeros.contains("0001-0009003"));
            // An autofilter is kept in the workbook as a built-in filter-database name record, so
            // its presence shows the filter was applied.
            assertNotNull("autofiltro en la hoja de datos",
                    w.getInternalWorkbook().getSpecificBuiltinRecord(NameRecord.BUILTIN_FILTER_DB, 1));
        }

        periodo("rdbTodos");
        // Deleting the copy first means isFile proves that this second export, for all dates,
        // wrote it.
        copia.delete();
        Ui.clic(campo(f, "jButton6"));
        assertTrue("Todo exporta sin error de SQL", copia.isFile());
    }

    @Test
    public void salirCierraLaPantalla() {
        JDesktopPane escritorio = new JDesktopPane();
        Ui.enEdt(() -> escritorio.add(f));
        Ui.clic(campo(f, "jButton3"));
        // The screen was the only frame in the pane, so zero frames left means the button removed
        // it.
        assertEquals(0, escritorio.getAllFrames().length);
    }
}
