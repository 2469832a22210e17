/*
 * Covers the address, employee and transport driver forms, each opened with
 * SeriesMarcasModelosLotesTest.abrir and saved with its clic, then checked against database views.
 * Each test inserts the rows it needs directly, using a per-run suffix u that also serves as an
 * 8-digit document. The address test edits a saved address and opens the form from the main menu,
 * where a client must be picked first. The employee tests save phones and commissions without
 * duplicating them on edit, reuse an existing client and reject a 7-digit DNI. The driver test
 * saves a driver, then replaces both the collaborator and the unit.
 */
package vista.gui.mantenimiento;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static support.Campos.campo;
import static support.Campos.escribir;
import static support.Campos.texto;
import static vista.gui.mantenimiento.SeriesMarcasModelosLotesTest.abrir;
import static vista.gui.mantenimiento.SeriesMarcasModelosLotesTest.clic;
import static vista.gui.mantenimiento.SeriesMarcasModelosLotesTest.fila;

import TableModel.ListTableModel;
import database.Sql;
import java.awt.Component;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.Arrays;
import javax.swing.JDialog;
import javax.swing.JMenu;
import javax.swing.JTable;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import support.Campos;
import support.Ui;
import vista.VentanaPrincipal;
import vista.gui.listados.frmListColaboradores;
import vista.gui.listados.frmListadoUbigeos;
import vista.gui.listados.frmListadoZonaSector;
import vista.gui.listados.frmListarClientes;
import vista.gui.listados.frmSearchUnidadesTransporte;

/**
 * Direcciones de una persona, colaboradores (con telefonos y comisiones) y transportistas.
 */
public class EmpleadoDireccionTransportistaTest {

    /**
     * Success text of the address and employee forms; the transport form shows a different one.
     */
    private static final String OK = "Operación procesada exitosamente ...!!!";
    /**
     * Eight digits, zero padded: a remainder of 1234567 becomes "01234567", long enough for the
     * DNI check.
     */
    private final String u = String.format("%08d", System.nanoTime() % 100000000L);

    @BeforeClass
    public static void sesion() {
        // Session setup is shared with SeriesMarcasModelosLotesTest.
        SeriesMarcasModelosLotesTest.sesion();
    }

    @Before
    public void mensajes() {
        Ui.contestarMensajes();
    }

    private static void sql(String s, Object... p) {
        assertEquals("Ok", Sql.grabar(cn -> Sql.ejecutar(cn, s, p))[0]);
    }

    /**
     * Counts the rows of a view or table for one id_persona; count(*) comes back as Long.
     */
    private static long contar(String vista, String id) {
        return (Long) Sql.listar("select count(*) from " + vista + " where id_persona = ?", id).getValueAt(0, 0);
    }

    private void persona(String id, String doc, String ap, String am, String nombres, boolean empleado) {
        // nombre_razon joins the paternal name, maternal name and given names with spaces; every
        // person is flagged cliente, and employees also get a tbl_empleado row.
        sql("insert into tbl_persona (id_persona, doc_persona, ape_paterno, ape_materno, nombres, nombre_razon, cliente, empleado)"
                + " values (?, ?, ?, ?, ?, ?, true, ?)", id, doc, ap, am, nombres, ap + " " + am + " " + nombres, empleado);
        if (empleado) {
            sql("insert into tbl_empleado (id_persona) values (?)", id);
        }
    }

    @Test
    public void agregarYEditarDireccion() {
        persona("D" + u, "D" + u, "LEON", "SOTO", "RAUL", false);
        // A new address takes a list holding the person id; the edit form below takes a row index
        // and the table instead.
        frmNewDireccion d = abrir(() -> new frmNewDireccion(null, true, new ArrayList<>(Arrays.asList("D" + u))));
        escribir(d, "txtDireccion=CALLE " + u, "txtReferencias=REF " + u);
        Campos.elegir(campo(d, "txtIdUbigeo"), KeyEvent.VK_ENTER, frmListadoUbigeos.class, "surco");
        assertEquals("150140", texto(d, "txtIdUbigeo"));
        // An empty filter picks the first zone listed for the ubigeo just chosen.
        Campos.elegir(campo(d, "txtIdRuta"), KeyEvent.VK_ENTER, frmListadoZonaSector.class, "");
        assertEquals("RUTA SURCO", texto(d, "txtRuta"));
        clic(d, "btnAceptar");
        assertEquals(OK, Ui.ultimo());
        ListTableModel t = Sql.listar("select * from v_direccion where id_persona = ?", "D" + u);
        assertEquals(1, t.getRowCount());
        assertEquals(4, t.getValueAt(0, 2));
        assertEquals("LIMA - LIMA - SANTIAGO DE SURCO", t.getValueAt(0, 8));

        // Editing row 0 of t loads its saved route; saving updates that row, so the count stays 1
        // and column 1 holds the new text.
        frmNewDireccion e = abrir(() -> new frmNewDireccion(null, true, 0, t));
        assertEquals("RUTA SURCO", texto(e, "txtRuta"));
        escribir(e, "txtDireccion=JIRON " + u);
        clic(e, "btnAceptar");
        assertEquals(OK, Ui.ultimo());
        ListTableModel g = Sql.listar("select * from v_direccion where id_persona = ?", "D" + u);
        assertEquals(1, g.getRowCount());
        assertEquals("JIRON " + u, g.getValueAt(0, 1));

        // desde el menu: primero se elige el cliente de la lista; sin cliente elegido (Esc) no se abre la direccion
        VentanaPrincipal[] principal = new VentanaPrincipal[1];
        Ui.enEdt(() -> principal[0] = new VentanaPrincipal());
        JMenu mnu = principal[0].getJMenuBar().getMenu(0);
        // Finds the menu item by its text; the null check skips separators, which JMenu.getItem
        // returns as null.
        Runnable menu = () -> {
            for (int i = 0; i < mnu.getItemCount(); i++) {
                if (mnu.getItem(i) != null && "Direccion de cliente".equals(mnu.getItem(i).getText())) {
                    mnu.getItem(i).doClick();
                }
            }
        };
        JDialog lista = Campos.abrir(menu, frmListarClientes.class);
        Ui.enEdt(lista::dispose);
        // An empty task on the event thread lets the events queued by dispose run before the
        // check.
        Ui.enEdt(() -> { });
        assertTrue(Arrays.stream(Window.getWindows()).noneMatch(w -> w instanceof frmNewDireccion && w.isShowing()));
        Campos.elegir(menu, frmListarClientes.class, "D" + u);
        // The menu already opened the address form after the pick, so it is captured with an empty
        // action.
        frmNewDireccion m = (frmNewDireccion) Campos.abrir(() -> { }, frmNewDireccion.class);
        escribir(m, "txtDireccion=OTRA " + u, "txtIdUbigeo=150101", "txtIdRuta=1");
        Campos.tecla(campo(m, "txtIdRuta"), KeyEvent.VK_ENTER);
        clic(m, "btnAceptar");
        assertEquals(OK, Ui.ultimo());
        assertEquals(2L, contar("tbl_direccion", "D" + u));
        // Both addresses belong to the picked client, and none is stored under the id text "null".
        assertEquals(0L, contar("tbl_direccion", "null"));
    }

    /** Llena un colaborador nuevo; la ruta y el ubigeo se buscan por su id con Enter. */
    private frmNewEmpleado nuevoEmpleado(String dni) {
        frmNewEmpleado d = abrir(() -> new frmNewEmpleado(null, true));
        // Typing waits until the form's cboComision field is set.
        Ui.esperar(() -> campo(d, "cboComision") != null);
        escribir(d, "txtApePaterno=TORRES", "txtApeMaterno=VEGA", "txtNombres=LUIS " + u, "txtNroDoc=" + dni,
                "txtDireccion=AV. TEST " + u, "txtIdUbigeo=150101", "txtIdRuta=1", "txtReferencias=REF", "txtEmail=a@b.pe");
        // Enter on each id loads its description; route 1 is shown as RUTA CERCADO.
        Campos.tecla(campo(d, "txtIdUbigeo"), KeyEvent.VK_ENTER);
        Campos.tecla(campo(d, "txtIdRuta"), KeyEvent.VK_ENTER);
        assertEquals("RUTA CERCADO", texto(d, "txtRuta"));
        return d;
    }

    @Test
    public void registrarYEditarColaboradorConTelefonosYComisiones() {
        frmNewEmpleado d = nuevoEmpleado(u);
        // A 9-digit phone: 987 plus the last six digits of u, e.g. u "01234567" gives 987234567.
        escribir(d, "txtNumeroTlf=987" + u.substring(2));
        clic(d, "btnAgregar");
        // btnAgregar adds the phone and jButton1 adds one commission row.
        clic(d, "jButton1");
        assertEquals(1, Campos.<JTable>campo(d, "tblGridComisioes").getRowCount());
        clic(d, "btnGrabar");
        assertEquals(OK, Ui.ultimo());
        ListTableModel t = Sql.listar("select * from v_empleado where dni = ?", u);
        assertEquals(1, t.getRowCount());
        // Column 0 of v_empleado is the person id used to count phones, commissions and addresses;
        // there must be one of each.
        String id = t.getValueAt(0, 0).toString();
        assertEquals("TORRES", t.getValueAt(0, 27));
        assertEquals(1L, contar("v_telefono", id));
        assertEquals(1L, contar("v_comision_persona", id));
        assertEquals(1L, contar("v_direccion", id));

        // edicion: carga direccion, telefonos y comisiones, y graba sin duplicarlos
        frmNewEmpleado e = abrir(() -> new frmNewEmpleado(null, true, fila(t)));
        // The edit form loads commissions after opening, so the test waits for that row before
        // checking route and phones.
        Ui.esperar(() -> Campos.<JTable>campo(e, "tblGridComisioes").getRowCount() == 1);
        assertEquals("RUTA CERCADO", texto(e, "txtRuta"));
        assertEquals(1, Campos.<JTable>campo(e, "tblGridTelefonos").getRowCount());
        // cambiar la ruta con Enter no vuelve a agregar los telefonos y comisiones ya cargados
        escribir(e, "txtIdRuta=2");
        Campos.tecla(campo(e, "txtIdRuta"), KeyEvent.VK_ENTER);
        // Route 2 resolves to Miraflores, so the ubigeo text marks the end of the reload, and
        // esperarTrabajos lets remaining work finish before the grids are counted.
        Ui.esperar(() -> texto(e, "txtUbigeo").equals("LIMA - LIMA - MIRAFLORES"));
        Ui.esperarTrabajos();
        assertEquals(1, Campos.<JTable>campo(e, "tblGridTelefonos").getRowCount());
        assertEquals(1, Campos.<JTable>campo(e, "tblGridComisioes").getRowCount());
        escribir(e, "txtEmail=nuevo@b.pe");
        clic(e, "btnGrabar");
        assertEquals(OK, Ui.ultimo());
        assertEquals("nuevo@b.pe", Sql.listar("select email from v_empleado where dni = ?", u).getValueAt(0, 0));
        // Counts of 1 after the second save show that the edit did not insert phones, commissions
        // or addresses again.
        assertEquals(1L, contar("v_telefono", id));
        assertEquals(1L, contar("v_comision_persona", id));
        assertEquals(1L, contar("v_direccion", id));
    }

    @Test
    public void clienteExistenteComoColaborador() {
        // The existing client has document u, no employee row and an address on sector 2.
        persona("E" + u, u, "RIOS", "PAZ", "MARIA ELENA", false);
        sql("insert into tbl_direccion (id_persona, direccion, id_sector) values (?, 'CALLE CLIENTE', 2)", "E" + u);
        frmNewEmpleado d = abrir(() -> new frmNewEmpleado(null, true));
        Ui.esperar(() -> campo(d, "cboComision") != null);
        // A second client with the single given name ANA is inserted and picked first, so
        // txtNombres must hold that name whole.
        persona("F" + u, "F" + u, "SALAS", "ROJAS", "ANA", false);
        Campos.elegir(campo(d, "txtApePaterno"), KeyEvent.VK_F1, frmListarClientes.class, "F" + u);
        assertEquals("un solo nombre", "ANA", texto(d, "txtNombres"));
        // Picking by document u then loads the first client, including its sector 2 address, shown
        // as Miraflores.
        Campos.elegir(campo(d, "txtApePaterno"), KeyEvent.VK_F1, frmListarClientes.class, u);
        assertEquals(u, texto(d, "txtNroDoc"));
        assertEquals("MARIA ELENA", texto(d, "txtNombres"));
        Ui.esperar(() -> texto(d, "txtUbigeo").equals("LIMA - LIMA - MIRAFLORES"));
        assertEquals("RUTA MIRAFLORES", texto(d, "txtRuta"));
        clic(d, "btnGrabar");
        assertEquals(OK, Ui.ultimo());
        ListTableModel t = Sql.listar("select * from v_empleado where id_persona = ?", "E" + u);
        assertEquals(1, t.getRowCount());
        // The employee row belongs to the existing person, column 30 holds document u, and its
        // address is still the only one.
        assertEquals(u, t.getValueAt(0, 30));
        assertEquals(1L, contar("tbl_direccion", "E" + u));
    }

    @Test
    public void dniQueNoTieneOchoDigitos() {
        frmNewEmpleado d = nuevoEmpleado("1234567");
        clic(d, "btnGrabar");
        // The DNI message is among those shown, but the last is the generic required-fields
        // message, and nothing is saved for that name.
        assertTrue(Ui.mensajes.contains("El DNI debe tener 8 digitos Verifique ..!!!"));
        assertEquals("Ingrese datos en los campos obligatorios (*)...!!!", Ui.ultimo());
        assertEquals(0, Sql.listar("select 1 from v_empleado where nombres = ?", "LUIS " + u).getRowCount());
    }

    @Test
    public void registrarYEditarTransportista() {
        // The driver is an employee with document u; two units let the edit switch from plate A to
        // plate B.
        persona("T" + u, u, "CHAVEZ", "LUNA", "JOSE", true);
        sql("insert into tbl_unidadtransporte (modelo, marca, placa) values ('NPR', 'ISUZU', ?)", "A" + u);
        sql("insert into tbl_unidadtransporte (modelo, marca, placa) values ('FH', 'VOLVO', ?)", "B" + u);
        frmNewTransportista d = abrir(() -> new frmNewTransportista(null, true));
        escribir(d, "txtDni=" + u, "txtNroLicencia=Q" + u, "txtNroConstancia=C" + u, "txtPlaca=A" + u);
        // Enter on the DNI shows the collaborator as "paternal maternal, given names"; Enter on
        // the plate shows the unit summary.
        Campos.tecla(campo(d, "txtDni"), KeyEvent.VK_ENTER);
        assertEquals("CHAVEZ LUNA, JOSE", texto(d, "txtColaborador"));
        Campos.tecla(campo(d, "txtPlaca"), KeyEvent.VK_ENTER);
        assertEquals("Modelo->NPR Marca->ISUZU Placa->A" + u, texto(d, "txtUnidad"));
        clic(d, "btnGrabar");
        assertEquals("Proceso efectuado con exito", Ui.ultimo());
        String sql = "select * from v_transportista where id_colaborador = ?";
        ListTableModel t = Sql.listar(sql, "T" + u);
        assertEquals(1, t.getRowCount());
        assertEquals("A" + u, t.getValueAt(0, 7));

        // edicion: colaborador y unidad elegidos de sus listas
        frmNewTransportista e = abrir(() -> new frmNewTransportista(null, true, 0, t));
        Campos.elegir((Component) campo(e, "txtDni"), KeyEvent.VK_F1, frmListColaboradores.class, u);
        Campos.elegir((Component) campo(e, "txtPlaca"), KeyEvent.VK_F1, frmSearchUnidadesTransporte.class, "B" + u);
        escribir(e, "txtNroLicencia=R" + u);
        clic(e, "btnGrabar");
        assertEquals("Proceso efectuado con exito", Ui.ultimo());
        ListTableModel g = Sql.listar(sql, "T" + u);
        assertEquals(1, g.getRowCount());
        assertEquals(t.getValueAt(0, 0), g.getValueAt(0, 0));
        assertEquals("B" + u, g.getValueAt(0, 7));
        assertEquals("R" + u, g.getValueAt(0, 3));
    }
}
