/*
 * Drives the real login and change-password dialogs against the seeded database. Ui answers
 * message boxes automatically and records their texts, so the tests can assert on them. The first
 * test checks the validation messages and shows that failed logins leave the static session fields
 * null. It then logs in successfully and opens the main window to check its menus. The second test
 * changes the admin password, confirms that no row stores either password as plain text, logs in
 * with the new one, and restores the original hash in finally.
 */
package Security;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import database.Sql;
import javax.swing.JMenuBar;
import javax.swing.SwingUtilities;
import org.junit.Before;
import org.junit.Test;
import support.Ui;
import vista.VentanaPrincipal;

public class frmLoginTest {

    private frmLogin login;

    @Before
    public void setUp() {
        // The session fields are static and outlive each test, so Id_Usuario is reset to prove the
        // login itself sets it.
        Ui.contestarMensajes();
        frmLogin.Id_Usuario = null;
    }

    private void ingresar(String usuario, String clave) {
        Ui.enEdt(() -> {
            login.txtUsuario.setText(usuario);
            login.txtClave.setText(clave);
        });
        Ui.clic(login.btnIngresar);
    }

    @Test
    public void ingresaConClaveCorrectaYMuestraLaVentanaPrincipal() {
        // The dialog is modal and setVisible blocks, so it opens through invokeLater while the
        // test waits for it to show.
        SwingUtilities.invokeLater(() -> {
            login = new frmLogin(null, true);
            login.setVisible(true);
        });
        Ui.esperar(() -> login != null && login.isShowing());

        ingresar("", "admin123");
        assertEquals("Ingrese el usuario", Ui.ultimo());
        ingresar("admin", "mala");
        assertEquals("Usuario o contraseña incorrectos", Ui.ultimo());
        assertTrue(login.isShowing());
        assertNull(frmLogin.Id_Usuario);

        ingresar("admin", "admin123");
        Ui.esperar(() -> !login.isShowing());
        assertEquals("1", frmLogin.Id_Usuario);
        assertEquals("1", frmLogin.Id_Persona);
        assertEquals("1;TIENDA PRINCIPAL", frmLogin.Id_Tienda);
        assertEquals("1", frmLogin.Id_Turno);
        assertEquals("admin", frmLogin.USUARIO);
        // Only the two validation errors were recorded; the successful login adds no message.
        assertEquals(2, Ui.mensajes.size());

        VentanaPrincipal[] v = new VentanaPrincipal[1];
        Ui.enEdt(() -> {
            v[0] = new VentanaPrincipal();
            v[0].setVisible(true);
        });
        JMenuBar barra = v[0].getJMenuBar();
        String menus = "";
        for (int i = 0; i < barra.getMenuCount(); i++) {
            menus += barra.getMenu(i).getText() + ",";
        }
        // The trailing comma comes from the join loop above it.
        assertEquals("Mantenimiento,Ventas,Caja,Almacen,Compras,Reportes,Contabilidad,", menus);
        assertTrue(VentanaPrincipal.pnlRootPane.isShowing());
        assertTrue(v[0].getTitle().contains("admin"));
        Ui.enEdt(v[0]::dispose);
        assertFalse(v[0].isShowing());
    }

    @Test
    public void cambiaLaClaveQueSeGuardaSinElTextoYConLaNuevaIngresa() {
        Sesion.iniciar();
        try {
            Ui.enEdt(() -> {
                frmOpciones o = new frmOpciones(null, false);
                o.txtActual.setText("admin123");
                o.txtNueva.setText("nueva123");
                o.txtRepetir.setText("nueva123");
                o.btnGrabar.doClick();
            });
            assertEquals("Contraseña cambiada", Ui.ultimo());
            assertEquals(0, Sql.listar("select 1 from tbl_usuario where clave in ('admin123', 'nueva123')").getRowCount());
            frmLogin.Id_Usuario = null;
            // Opens without modal so the test thread can type and click without blocking.
            Ui.enEdt(() -> login = new frmLogin(null, false));
            ingresar("admin", "nueva123");
            assertEquals("1", frmLogin.Id_Usuario);
        } finally {
            // Runs in finally so later tests can still log in even if an assertion failed; crypt
            // with gen_salt('bf') is pgcrypto's bcrypt hashing.
            Sql.grabar(cn -> Sql.ejecutar(cn, "update tbl_usuario set clave = crypt('admin123', gen_salt('bf')) where usuario = 'admin'"));
        }
    }
}
