/*
 * Drives the cash opening window inside a plain JFrame with its own JDesktopPane, so the main
 * window is not needed. setUp waits until the form's loading chain fills the box name and its
 * background work ends, because the tests read the proposed serie, number, box and shift right
 * away. One test opens a box with the motive picked from the F1 list and checks the tbl_movcaja
 * row and the advanced series counter. Another resolves box and motive codes with Enter. The last
 * blanks each required field in turn and checks that no row was saved.
 */
package vista.gui.caja;

import static org.junit.Assert.assertEquals;
import static support.Campos.campo;
import static support.Campos.texto;

import Security.Sesion;
import Security.frmLogin;
import TableModel.ListTableModel;
import com.toedter.calendar.JDateChooser;
import database.Sql;
import java.awt.event.KeyEvent;
import java.math.BigDecimal;
import javax.swing.JButton;
import javax.swing.JDesktopPane;
import javax.swing.JFrame;
import javax.swing.JTextField;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import support.Campos;
import support.Ui;
import vista.gui.listados.frmListconceptos;

/**
 * Apertura de caja y turno: carga de la pantalla, motivo por lista (F1) o por codigo, cambio de caja,
 * grabacion y los mensajes de cada dato obligatorio.
 */
public class frmAperturarturnocajaTest {

    private JFrame ventana;
    private frmAperturarturnocaja f;

    @Before
    public void setUp() {
        Ui.contestarMensajes();
        Sesion.iniciar();
        Ui.enEdt(() -> {
            ventana = new JFrame();
            JDesktopPane escritorio = new JDesktopPane();
            ventana.add(escritorio);
            ventana.setSize(900, 600);
            ventana.setVisible(true);
            f = new frmAperturarturnocaja();
            escritorio.add(f);
            f.setVisible(true);
        });
        // la cadena de cargas termina con la caja predeterminada del usuario
        Ui.esperar(() -> !texto(f, "txtCaja").isEmpty());
        Ui.esperarTrabajos();
    }

    @After
    public void tearDown() {
        // Only the frame is disposed; the internal frame lives inside its desktop.
        Ui.enEdt(() -> ventana.dispose());
    }

    /**
     * Reads the last used number of transaction '32', serie T001, and formats the next one with
     * seven digits, e.g. 41 becomes 42 and then "0000042".
     */
    private static String siguienteNumero() {
        ListTableModel t = Sql.listar("select numero from tbl_configseries where id_tranzaccion = '32' and serie = 'T001'");
        return String.format("%07d", Integer.parseInt(t.getValueAt(0, 0).toString()) + 1);
    }

    @Test
    public void aperturaConMotivoDeLaLista() {
        assertEquals("ADMINISTRADOR DEL SISTEMA", texto(f, "txtColaborador"));
        assertEquals("T001", texto(f, "txtSerie"));
        String numero = siguienteNumero();
        assertEquals(numero, texto(f, "txtNumero"));
        assertEquals("1", texto(f, "txtIdCaja"));
        assertEquals("CAJA PRINCIPAL", texto(f, "txtCaja"));
        // el turno elegido muestra sus horas desde que se abre la pantalla
        ListTableModel turno = Sql.listar("select hora_inicio::text, hora_fin::text from tbl_turno where descripcion = ?",
                String.valueOf(Campos.<javax.swing.JComboBox>campo(f, "cmbTurno").getSelectedItem()));
        assertEquals(turno.getValueAt(0, 0) + " " + turno.getValueAt(0, 1), texto(f, "txtHoraini") + " " + texto(f, "txtHoraFin"));

        Campos.elegir(campo(f, "txtIdconcepto"), KeyEvent.VK_F1, frmListconceptos.class, "APERTURA");
        assertEquals("20", texto(f, "txtIdconcepto"));
        assertEquals("APERTURA DE CAJA", texto(f, "txtConcepto"));

        Campos.escribir(f, "txtImporteInicial=150.75");
        // Cleared before saving so the later assert proves the save itself stored the opened shift
        // id in frmLogin.Id_Turno.
        frmLogin.Id_Turno = null;
        Ui.clic(campo(f, "jButton4"));
        assertEquals("La apertura ha sido efectuada con exito", Ui.ultimo());

        // The row is found by serie and the number the form proposed.
        ListTableModel mov = Sql.listar("select imp_movimiento, id_caja_destino, id_concepto, apertura, id_turno, id_moneda,"
                + " id_comprobante, id_usuario from tbl_movcaja where serie = 'T001' and numero = ?", numero);
        assertEquals(1, mov.getRowCount());
        // compareTo ignores scale, so 150.75 also matches a stored 150.7500.
        assertEquals(0, new BigDecimal("150.75").compareTo((BigDecimal) mov.getValueAt(0, 0)));
        assertEquals(1, mov.getValueAt(0, 1));
        assertEquals("20", mov.getValueAt(0, 2));
        assertEquals(true, mov.getValueAt(0, 3));
        assertEquals(1, mov.getValueAt(0, 4));
        assertEquals(1, mov.getValueAt(0, 5));
        assertEquals(3, mov.getValueAt(0, 6));
        assertEquals("1", mov.getValueAt(0, 7));
        // el correlativo de la serie avanza y el turno abierto queda en la sesion
        assertEquals(Integer.parseInt(numero) + 1, Integer.parseInt(siguienteNumero()));
        assertEquals("1", frmLogin.Id_Turno);
    }

    @Test
    public void cajaYMotivoPorCodigo() {
        JTextField caja = campo(f, "txtIdCaja");
        Campos.escribir(f, "txtIdCaja=2");
        Campos.tecla(caja, KeyEvent.VK_ENTER);
        assertEquals("CAJA SECUNDARIA", texto(f, "txtCaja"));

        // Code 99 shows a message; a count of 2 after code 3 means it raised one more message,
        // whose text is not checked.
        Campos.escribir(f, "txtIdCaja=99");
        Campos.tecla(caja, KeyEvent.VK_ENTER);
        assertEquals("Nro de Caja no existe", Ui.ultimo());
        // una cuenta de banco no es una caja
        Campos.escribir(f, "txtIdCaja=3");
        Campos.tecla(caja, KeyEvent.VK_ENTER);
        assertEquals(2, Ui.mensajes.size());

        Campos.escribir(f, "txtIdconcepto=21");
        Campos.tecla(campo(f, "txtIdconcepto"), KeyEvent.VK_ENTER);
        assertEquals("INGRESOS DIVERSOS", texto(f, "txtConcepto"));
    }

    @Test
    public void datosObligatorios() {
        // Row count before any click, used at the end to prove that no attempt saved anything.
        long antes = cuenta();
        JButton grabar = campo(f, "jButton4");
        String serie = texto(f, "txtSerie");
        String numero = texto(f, "txtNumero");
        // Each case lists field assignments and, last, the expected message; it restores the field
        // blanked by the previous case and blanks the next, so only one required field is empty
        // per click.
        String[][] casos = {
            {"txtSerie=", "Ingrese el nro de serie del documento"},
            {"txtSerie=" + serie, "txtNumero=", "Ingrese el nro  del documento"},
            {"txtNumero=" + numero, "txtIdCaja=", "Seleccione la caja que desea aperturar"},
            {"txtIdCaja=1", "txtIdconcepto=", "Seleccione el motivo"},
            {"txtIdconcepto=20", "txtImporteInicial=", "Ingrese el importe de apertura"},};
        for (String[] c : casos) {
            // Drops the last element, the message, leaving only the assignments for
            // Campos.escribir.
            String[] valores = java.util.Arrays.copyOf(c, c.length - 1);
            Campos.escribir(f, valores);
            Ui.clic(grabar);
            assertEquals(c[c.length - 1], Ui.ultimo());
        }
        Campos.escribir(f, "txtImporteInicial=10");
        // The date cannot be blanked by typing, so the chooser's date is set to null on the event
        // thread.
        Ui.enEdt(() -> Campos.<JDateChooser>campo(f, "txtFecha").setDate(null));
        Ui.clic(grabar);
        assertEquals("Fecha de apertura de caja", Ui.ultimo());
        // Five messages from the cases plus one for the date.
        assertEquals(6, Ui.mensajes.size());
        assertEquals(antes, cuenta());
    }

    private static long cuenta() {
        return ((Number) Sql.listar("select count(*) from tbl_movcaja").getValueAt(0, 0)).longValue();
    }
}
