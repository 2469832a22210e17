/*
 * Tests the screen that assigns documents to an auxiliary through its widgets and the database.
 * setUp clears auxiliary 2's rows in tbl_auxiliardocumento and builds the screen on the event
 * thread. The test then picks an auxiliary and a sub diary, ticks a document in the grid model and
 * presses add. Finally it saves, reloads and checks the stored count.
 */
package vista.gui.Contabilidad.configuracion;

import static org.junit.Assert.assertEquals;
import static support.Campos.campo;

import Security.Sesion;
import database.Sql;
import javax.swing.JComboBox;
import javax.swing.JTable;
import org.junit.Before;
import org.junit.Test;
import sistema.ModelClass;
import support.Campos;
import support.Ui;

/**
 * Documentos por auxiliar: elegir auxiliar y sub diario, asignar un documento (uno ya asignado no se agrega otra vez),
 * Grabar lo guarda y al volver a cargar aparece asignado.
 */
public class frmNewDocumentosX__AuxiliarTest {

    private frmNewDocumentosX__Auxiliar f;

    @Before
    public void setUp() {
        Ui.contestarMensajes();
        Sesion.iniciar();
        // Starting from no rows for auxiliary 2 makes asignados() equal 1 only after this run's
        // save, so a rerun sees the same starting state.
        Sql.grabar(cn -> Sql.ejecutar(cn, "delete from tbl_auxiliardocumento where id_auxiliar = 2"));
        Ui.enEdt(() -> f = new frmNewDocumentosX__Auxiliar());
    }

    private void elegir(String combo, int indice) {
        Ui.enEdt(() -> Campos.<JComboBox>campo(f, combo).setSelectedIndex(indice));
    }

    private void marcarYAgregar(int fila) {
        // The tick goes through the grid's model at column 0 instead of a mouse click; jButton2
        // then moves every ticked row to the assigned grid.
        Ui.enEdt(() -> Campos.<ModelClass>campo(f, "ModelDocs").setValueAt(true, fila, 0));
        Ui.clic(campo(f, "jButton2"));
    }

    /**
     * Counts auxiliary 2's rows for comprobante 3, the document id the test expects in column 1 of
     * the assigned grid. The cast assumes count(*) arrives as a Long.
     */
    private static long asignados() {
        return (Long) Sql.listar("select count(*) from tbl_auxiliardocumento where id_auxiliar = 2 and id_comprobante = 3")
                .getValueAt(0, 0);
    }

    @Test
    public void asignarDocumentoYGrabar() {
        elegir("cmbAuxiliar", 1);
        // Choosing auxiliary index 1 fills the sub diary combo, and its first entry is checked
        // here.
        assertEquals("01 CAJA Y BANCOS", Campos.<JComboBox>campo(f, "cmbSubDiario").getSelectedItem());
        elegir("cmbSubDiario", 0);
        JTable docs = campo(f, "tblGridDocumentos");
        JTable sel = campo(f, "tblGridSelects");
        assertEquals(2, docs.getRowCount());
        assertEquals("TICKET", docs.getValueAt(0, 2));
        // Nothing is assigned yet because setUp removed auxiliary 2's rows.
        assertEquals(0, sel.getRowCount());

        marcarYAgregar(0);
        assertEquals(1, sel.getRowCount());
        assertEquals(3, sel.getValueAt(0, 1));
        // Once added, the document's row in the source grid shows "I" in column 4.
        assertEquals("I", docs.getValueAt(0, 4));
        marcarYAgregar(0);
        assertEquals("ya asignado: no se agrega otra vez", 1, sel.getRowCount());

        Ui.clic(campo(f, "jButton1"));
        assertEquals(1, Ui.mensajes.size());
        assertEquals(1, asignados());

        // Reselecting the sub diary reloads the assigned grid, so the single row seen now is the
        // saved one.
        elegir("cmbSubDiario", 0);
        assertEquals(1, sel.getRowCount());
        assertEquals("TICKET", sel.getValueAt(0, 2));
        Ui.clic(campo(f, "jButton1"));
        assertEquals("grabar otra vez no lo duplica", 1, asignados());
    }
}
