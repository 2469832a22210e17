/*
 * Drives the simple master-data maintenance dialogs through a shared main window, with one
 * table-driven Caso per dialog, against the live database reached through Sql. Each test opens a
 * dialog with abrir: new rows come from the first menu, and edits go through a reflective
 * constructor that gets op 2 and a row list. It fills text fields by reflection through llenar,
 * clicks buttons or fires key bindings, then checks the message from Ui.ultimo and the table
 * contents. The main window is built once per class and reused by every test. unico gives each
 * case a fresh suffix, so description lookups are unlikely to hit rows left by earlier runs.
 */
package vista.gui.mantenimiento;

import static org.junit.Assert.assertEquals;

import Security.Sesion;
import TableModel.ComboBoxDataModel;
import TableModel.ListTableModel;
import database.Sql;
import java.awt.Frame;
import java.awt.Window;
import java.lang.reflect.Field;
import java.util.ArrayList;
import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import support.Ui;
import vista.VentanaPrincipal;

/**
 * Los 15 dialogos de maestros simples de Mantenimiento: alta, Nuevo (F2), campo obligatorio vacio,
 * edicion (op 2 con la fila que daria su listado) y duplicados.
 */
public class MaestrosSimplesTest {

    /**
     * Created once on the EDT in sesion and reused by all tests. It provides the menu bar searched
     * by desdeMenu and is the owner passed to edit constructors.
     */
    private static VentanaPrincipal principal;
    /**
     * Exact message texts compared with Ui.ultimo(), so any change in a dialog's wording must be
     * mirrored here.
     */
    private static final String OK = "Operación procesada exitosamente ...!!!";
    private static final String OBLIGATORIOS = "Ingrese datos en los campos obligatorios (*)...!!!";

    /** Un dialogo del patron: su tabla, los campos que se llenan (el primero es la descripcion) y la fila de edicion. */
    private static final class Caso {

        /**
         * clase is the simple class name resolved in vista.gui.mantenimiento. menu is the item
         * text searched in the first menu, tabla and id name the table and its key column, and
         * fila is the query that yields the edit row.
         */
        final String clase, menu, tabla, id, fila;
        /**
         * Entries of the form name=value, where name is a declared field of the dialog and the
         * value may hold {u}, {u3} or {u5}, which valor replaces. The tests treat campos[0] as the
         * description field they search and edit.
         */
        final String[] campos;

        Caso(String clase, String menu, String tabla, String id, String fila, String... campos) {
            this.clase = clase;
            this.menu = menu;
            this.tabla = tabla;
            this.id = id;
            this.fila = fila;
            this.campos = campos;
        }
    }

    /**
     * Template for String.format with its three %s filled as id column, table and id column. For
     * Cargo it becomes select id_cargo, descripcion, desc_corta, id_estado from tbl_cargo where
     * id_cargo = ?. The custom queries in CASOS have no %s, so format returns them unchanged and
     * ignores the extra arguments.
     */
    private static final String FILA = "select %s, descripcion, desc_corta, id_estado from %s where %s = ?";
    /**
     * Order matters because tests index this array directly: 3 is Comprobante, 6 is Moneda and 13
     * is Unidad de medida. The column order of each fila query is the order the edit constructor
     * receives in its ArrayList.
     */
    private static final Caso[] CASOS = {
        new Caso("frmNewCargo", "Cargo", "tbl_cargo", "id_cargo", FILA, "txtDescCompleta=CARGO {u}", "txtDescCorta={u}"),
        new Caso("frmNewCentroCostos", "Centro de costos", "tbl_centrocostos", "id_centrocostos", FILA, "txtDescCompleta=CCOSTO {u}", "txtDescCorta={u}"),
        new Caso("frmNewColor", "Color", "tbl_color", "id_color", FILA, "txtDescCompleta=COLOR {u}", "txtDescCorta={u}"),
        new Caso("frmNewComprobante", "Comprobante", "tbl_comprobante", "id_comprobante",
                "select id_comprobante, descripcion, desc_corta, id_estado, codigo_sunat, prefix from tbl_comprobante where id_comprobante = ?",
                "txtDescCompleta=COMPROBANTE {u}", "txtDescCorta={u3}", "txtCodigoSunat=99", "txtPrefix=Z"),
        new Caso("frmNewGradoInstruccion", "Grado de instruccion", "tbl_gradoestudios", "id_gradoestudios", FILA, "txtDescCompleta=GRADO {u}", "txtDescCorta={u}"),
        new Caso("frmNewLugarTrabajo", "Lugar de trabajo", "tbl_lugartrabajo", "id_lugartrabajo", FILA, "txtDescCompleta=LUGAR {u}", "txtDescCorta={u}"),
        new Caso("frmNewMoneda", "Moneda", "tbl_moneda", "id_moneda",
                "select id_moneda, descripcion, desc_corta, id_estado, predeterminado from tbl_moneda where id_moneda = ?",
                "txtDescCompleta=MONEDA {u}", "txtDescCorta={u5}"),
        new Caso("frmNewOperacion", "Operacion", "tbl_operacion", "id_operacion", FILA, "txtDescCompleta=OPERACION {u}", "txtDescCorta={u}"),
        new Caso("frmNewOrigen", "Origen", "tbl_origen", "id_origen",
                "select id_origen, descripcion, desc_corta, id_estado, comentario from tbl_origen where id_origen = ?",
                "txtDescCompleta=ORIGEN {u}", "txtDescCorta={u}", "txtComentario=OBS {u}"),
        new Caso("frmNewProfesion", "Profesion", "tbl_profesion", "id_profesion", FILA, "txtDescCompleta=PROFESION {u}", "txtDescCorta={u}"),
        new Caso("frmNewSistPrivadoPens", "Sistema privado de pensiones", "tbl_sistemaprivpens", "id_sistemaprivpens", FILA, "txtDescCompleta=AFP {u}", "txtDescCorta={u}"),
        new Caso("frmNewTipoVenta", "Tipo de venta", "tbl_tipoventa", "id_tipoventa", FILA, "txtDescCompleta=TIPOVENTA {u}", "txtDescCorta={u}"),
        new Caso("frmNewTurno", "Turno", "tbl_turno", "id_turno",
                "select id_turno, descripcion, hora_inicio, hora_fin, id_estado from tbl_turno where id_turno = ?",
                "txtDescripcion=TURNO {u}", "txthoraInicio=08:00", "txthoraFin=16:00"),
        new Caso("frmNewUniMedida", "Unidad de medida", "tbl_unidad", "id_unidad",
                "select id_unidad, descripcion, desc_corta, cantidad, id_estado from tbl_unidad where id_unidad = ?",
                "txtDescCompleta=UNIDAD {u}", "txtDescCorta={u5}", "txtContenido=1,5"),};

    /**
     * The session is started before VentanaPrincipal is constructed, and the window is built on
     * the EDT through Ui.enEdt.
     */
    @BeforeClass
    public static void sesion() {
        Sesion.iniciar();
        Ui.enEdt(() -> principal = new VentanaPrincipal());
    }

    /**
     * Runs before each test; the tests then read the last message through Ui.ultimo.
     */
    @Before
    public void setUp() {
        Ui.contestarMensajes();
    }

    /**
     * For every case this saves a new row and checks the success message, exactly one row with the
     * description, and an emptied description field. It then checks that the F2 action clears
     * typed text, and finishes with a default currency saved through F5.
     */
    @Test
    public void cadaDialogoRegistraUnaFilaYNuevoLimpia() throws Exception {
        for (Caso c : CASOS) {
            String u = unico();
            JDialog d = abrir(c, null);
            llenar(d, c, u);
            Ui.clic((AbstractButton) campo(d, "btnGrabar"));
            assertEquals(c.clase, OK, Ui.ultimo());
            // valor(campos[0], u) rebuilds the description exactly as typed, e.g. CARGO LFLS for u
            // = LFLS.
            assertEquals(c.clase, 1, contar(c, valor(c.campos[0], u)));
            assertEquals(c.clase + " queda limpio", "", texto(d, nombre(c.campos[0])));
            // Nuevo (F2) limpia lo que se haya escrito
            Ui.enEdt(() -> ((JTextComponent) campo(d, nombre(c.campos[0]))).setText("X"));
            // Calls the action bound to F2 in the root pane's bindings directly instead of posting
            // a key event. getActionForKeyStroke returns null when nothing is bound, and the call
            // would then throw NullPointerException.
            Ui.enEdt(() -> d.getRootPane().getActionForKeyStroke(KeyStroke.getKeyStroke("F2")).actionPerformed(null));
            assertEquals(c.clase + " F2", "", texto(d, nombre(c.campos[0])));
            d.dispose();
        }
        // F5 graba una moneda predeterminada, que es la unica (luego se devuelve la de antes)
        ListTableModel antes = Sql.listar("select id_moneda from tbl_moneda where predeterminado");
        // CASOS[6] is the Moneda case.
        JDialog d = abrir(CASOS[6], null);
        String u = unico();
        llenar(d, CASOS[6], u);
        Ui.enEdt(() -> ((AbstractButton) campo(d, "chkPredeterminado")).setSelected(true));
        // F5 saves through the same binding lookup as F2, with the checkbox set so the new
        // currency is marked as default.
        Ui.enEdt(() -> d.getRootPane().getActionForKeyStroke(KeyStroke.getKeyStroke("F5")).actionPerformed(null));
        assertEquals(OK, Ui.ultimo());
        // Read before restoring, so it captures the state right after F5.
        ListTableModel pred = Sql.listar("select descripcion from tbl_moneda where predeterminado");
        // Puts back the earlier default by setting predeterminado true only for the id saved in
        // antes, e.g. id_moneda::text in ('3').
        Sql.grabar(cn -> Sql.ejecutar(cn, "update tbl_moneda set predeterminado = id_moneda::text in ("
                + (antes.getRowCount() == 0 ? "''" : "'" + antes.getValueAt(0, 0) + "'") + ")"));
        Common.LMoneda.LMoneda();
        // These asserts run after the restore, so a failure does not leave the test currency as
        // the default.
        assertEquals(1, pred.getRowCount());
        assertEquals("MONEDA " + u, pred.getValueAt(0, 0));
    }

    /**
     * Saving an empty dialog must show the required-fields message, mark LblDescComp with *, and
     * insert nothing. The transport-unit dialog is checked separately because it gives its own
     * message.
     */
    @Test
    public void camposObligatoriosVacios() throws Exception {
        for (Caso c : CASOS) {
            JDialog d = abrir(c, null);
            int antes = contarTodo(c.tabla);
            // Cleared so that Ui.ultimo reflects only this click and not a message left from the
            // previous case.
            Ui.mensajes.clear();
            Ui.clic((AbstractButton) campo(d, "btnGrabar"));
            assertEquals(c.clase, OBLIGATORIOS, Ui.ultimo());
            assertEquals(c.clase, "*", ((JLabel) campo(d, "LblDescComp")).getText());
            // Compares the whole table's row count before and after, since an empty description
            // cannot be searched for.
            assertEquals(c.clase, antes, contarTodo(c.tabla));
            d.dispose();
        }
        JDialog t = desdeMenu("Unidad de transporte", frmNewUnidadTransporte.class);
        int antes = contarTodo("tbl_unidadtransporte");
        Ui.clic((AbstractButton) campo(t, "btnGrabar"));
        assertEquals("Ingrese el modelo", Ui.ultimo());
        assertEquals(antes, contarTodo("tbl_unidadtransporte"));
        t.dispose();
    }

    /**
     * For every case this creates a row and sets its state to 2 directly in the database. It opens
     * the edit dialog with that row as a list, checks the loaded description and state, then edits
     * the description and verifies the row was updated in place.
     */
    @Test
    public void edicionMuestraLaFilaYActualiza() throws Exception {
        for (Caso c : CASOS) {
            String u = unico();
            JDialog alta = abrir(c, null);
            llenar(alta, c, u);
            Ui.clic((AbstractButton) campo(alta, "btnGrabar"));
            alta.dispose();
            // Looks up the new key by its exact description; getValueAt(0, 0) needs the row saved
            // just above.
            Object id = Sql.listar("select " + c.id + " from " + c.tabla + " where descripcion = ?", valor(c.campos[0], u)).getValueAt(0, 0);
            // Writing state 2 directly means the combo check below must show a value the dialog
            // took from the row.
            Sql.grabar(cn -> Sql.ejecutar(cn, "update " + c.tabla + " set id_estado = 2 where " + c.id + " = ?", id));
            ListTableModel t = Sql.listar(String.format(c.fila, c.id, c.tabla, c.id), id);
            // Copies the first result row, column by column, into the list the edit constructor
            // expects.
            ArrayList<Object> fila = new ArrayList<>();
            for (int i = 0; i < t.getColumnCount(); i++) {
                fila.add(t.getValueAt(0, i));
            }
            JDialog d = abrir(c, fila);
            assertEquals(c.clase, valor(c.campos[0], u), texto(d, nombre(c.campos[0])));
            // The combo's ComboBoxDataModel reports the selected key, and comparing its text with
            // 2 checks the state loaded from the row.
            assertEquals(c.clase, "2", ((ComboBoxDataModel) ((JComboBox) campo(d, "cmdEstado")).getModel()).getSelectedValue().toString());
            int antes = contarTodo(c.tabla);
            Ui.enEdt(() -> ((JTextComponent) campo(d, nombre(c.campos[0]))).setText("EDITADO " + u));
            Ui.clic((AbstractButton) campo(d, "btnGrabar"));
            assertEquals(c.clase, OK, Ui.ultimo());
            // An unchanged count shows the save updated the existing row instead of inserting
            // another.
            assertEquals(c.clase, antes, contarTodo(c.tabla));
            ListTableModel r = Sql.listar("select descripcion, id_estado from " + c.tabla + " where " + c.id + " = ?", id);
            assertEquals(c.clase, "EDITADO " + u, r.getValueAt(0, 0));
            assertEquals(c.clase, 2, r.getValueAt(0, 1));
            d.dispose();
        }
    }

    /**
     * Saving the same values twice in Comprobante (CASOS[3]) and Unidad de medida (CASOS[13]) must
     * give each dialog's duplicate message and leave a single row.
     */
    @Test
    public void comprobanteYUnidadDuplicados() throws Exception {
        String[][] casos = {{"3", "Comprobante ya ha sido registrado"}, {"13", "Unidad de Medida ya esta registrada"}};
        for (String[] x : casos) {
            Caso c = CASOS[Integer.parseInt(x[0])];
            String u = unico();
            JDialog d = abrir(c, null);
            llenar(d, c, u);
            Ui.clic((AbstractButton) campo(d, "btnGrabar"));
            // Refills with the same values, since a successful save empties the fields, as the
            // first test asserts.
            llenar(d, c, u);
            Ui.clic((AbstractButton) campo(d, "btnGrabar"));
            assertEquals(c.clase, x[1], Ui.ultimo());
            assertEquals(c.clase, 1, contar(c, valor(c.campos[0], u)));
            d.dispose();
        }
    }

    /**
     * Saves a transport unit from its menu dialog and checks the stored row. It then reopens the
     * unit in edit mode from the query result, changes the color, and checks that no second row
     * appears.
     */
    @Test
    public void unidadTransporteRegistraYEdita() throws Exception {
        String u = unico();
        JDialog d = desdeMenu("Unidad de transporte", frmNewUnidadTransporte.class);
        String[] campos = {"txtModelo=MOD {u}", "txtMarca=VOLVO", "txtColor=BLANCO", "txtPlaca=P-{u}", "txtCapacidad=12.5",
            "txtRuc=20123456789", "txtRs=TRANSPORTES {u}", "txtDireccion=AV. LIMA 123"};
        Ui.enEdt(() -> {
            for (String s : campos) {
                ((JTextComponent) campo(d, nombre(s))).setText(valor(s, u));
            }
        });
        Ui.clic((AbstractButton) campo(d, "btnGrabar"));
        assertEquals("Proceso efectuado con exito", Ui.ultimo());
        // After saving, the capacity field shows 0 instead of keeping the typed 12.5.
        assertEquals("0", texto(d, "txtCapacidad"));
        String sql = "select * from tbl_unidadtransporte where placa = ?";
        ListTableModel t = Sql.listar(sql, "P-" + u);
        assertEquals("MOD " + u, t.getValueAt(0, 1));
        // Columns are read by position from select *; capacity comes back with two decimals, so
        // 12.5 is read as 12.50.
        assertEquals("12.50", t.getValueAt(0, 4).toString());
        assertEquals("1", t.getValueAt(0, 7).toString());

        d.dispose();
        // Edit mode is built directly from the query model and row 0, without going through the
        // menu.
        frmNewUnidadTransporte e = new frmNewUnidadTransporte(principal, true, 0, t);
        assertEquals("TRANSPORTES " + u, texto(e, "txtRs"));
        Ui.enEdt(() -> ((JTextComponent) campo(e, "txtColor")).setText("ROJO"));
        Ui.clic((AbstractButton) campo(e, "btnGrabar"));
        assertEquals("Proceso efectuado con exito", Ui.ultimo());
        t = Sql.listar(sql, "P-" + u);
        // A single row for the plate shows the edit updated the unit instead of adding one.
        assertEquals(1, t.getRowCount());
        assertEquals("ROJO", t.getValueAt(0, 5));
    }

    // ---- ayudas

    /** Alta: desde el menu Mantenimiento de la ventana principal; edicion (fila): como la abriria su listado. */
    private static JDialog abrir(Caso c, ArrayList<Object> fila) throws Exception {
        // Resolves the dialog class by name. Edits then call its (Frame, boolean, int, ArrayList)
        // constructor on the EDT with op 2 and the row.
        Class<?> k = Class.forName("vista.gui.mantenimiento." + c.clase);
        // One-element array so the lambda below can hand back the dialog.
        JDialog[] d = new JDialog[1];
        if (fila == null) {
            d[0] = desdeMenu(c.menu, k);
        } else {
            Ui.enEdt(() -> {
                try {
                    d[0] = (JDialog) k.getConstructor(Frame.class, boolean.class, int.class, ArrayList.class).newInstance(principal, true, 2, fila);
                } catch (ReflectiveOperationException ex) {
                    // Reflection failures surface as IllegalStateException carrying the original
                    // cause.
                    throw new IllegalStateException(ex);
                }
            });
        }
        // Both paths return only after the state combo holds a ComboBoxDataModel, so callers such
        // as the edit test can cast it.
        Ui.esperar(() -> ((JComboBox) campo(d[0], "cmdEstado")).getModel() instanceof ComboBoxDataModel);
        return d[0];
    }

    /**
     * Clicks every item of the first menu whose text equals texto. It then polls until a showing
     * window of class k exists and waits for background work before returning it.
     */
    private static JDialog desdeMenu(String texto, Class<?> k) {
        JMenu m = principal.getJMenuBar().getMenu(0);
        for (int i = 0; i < m.getItemCount(); i++) {
            // getItem returns null for entries that are not menu items, such as separators, hence
            // the check.
            if (m.getItem(i) != null && texto.equals(m.getItem(i).getText())) {
                JMenuItem item = m.getItem(i);
                // invokeLater lets the test thread go on to poll, whereas clicking an item that
                // shows a modal dialog would block until that dialog closes.
                SwingUtilities.invokeLater(item::doClick);
            }
        }
        Window[] w = new Window[1];
        // Scans all windows on each poll; if several showing instances exist, the last one found
        // is kept.
        Ui.esperar(() -> {
            for (Window x : Window.getWindows()) {
                if (k.isInstance(x) && x.isShowing()) {
                    w[0] = x;
                }
            }
            return w[0] != null;
        });
        // Waits for pending background work before the dialog is handed to the caller.
        Ui.esperarTrabajos();
        return (JDialog) w[0];
    }

    /**
     * Sets every campos entry on the EDT in one pass; each named field must be a JTextComponent.
     */
    private static void llenar(JDialog d, Caso c, String u) {
        Ui.enEdt(() -> {
            for (String s : c.campos) {
                ((JTextComponent) campo(d, nombre(s))).setText(valor(s, u));
            }
        });
    }

    /**
     * Takes nanoTime modulo 2,000,000,000 in base 36, upper case; for example 1,000,000 gives
     * LFLS. The value is below 36^6, so the result has at most six characters, while {u3} and {u5}
     * need at least three and five.
     */
    private static String unico() {
        return Long.toString(System.nanoTime() % 2_000_000_000L, 36).toUpperCase();
    }

    /**
     * Returns the text before the first =, so txtDescCorta={u3} gives txtDescCorta; an entry
     * without = throws StringIndexOutOfBoundsException.
     */
    private static String nombre(String s) {
        return s.substring(0, s.indexOf('='));
    }

    /**
     * Returns the text after the first = with its placeholders replaced. For u = LFLS, {u3}
     * becomes FLS and CARGO {u} becomes CARGO LFLS.
     */
    private static String valor(String s, String u) {
        return s.substring(s.indexOf('=') + 1).replace("{u3}", u.substring(u.length() - 3))
                .replace("{u5}", u.substring(u.length() - 5)).replace("{u}", u);
    }

    private static Object campo(Object o, String nombre) {
        try {
            // getDeclaredField looks only at the runtime class itself, so fields inherited from a
            // superclass are not found; setAccessible lets private components be read.
            Field f = o.getClass().getDeclaredField(nombre);
            f.setAccessible(true);
            return f.get(o);
        } catch (ReflectiveOperationException ex) {
            throw new IllegalStateException(ex);
        }
    }

    private static String texto(Object o, String nombre) {
        return ((JTextComponent) campo(o, nombre)).getText();
    }

    /**
     * Counts rows with the given description by fetching them and taking the row count.
     */
    private static int contar(Caso c, String descripcion) {
        return Sql.listar("select 1 from " + c.tabla + " where descripcion = ?", descripcion).getRowCount();
    }

    /**
     * Counts every row of the table the same way.
     */
    private static int contarTodo(String tabla) {
        return Sql.listar("select 1 from " + tabla).getRowCount();
    }
}
