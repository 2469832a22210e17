package Security;

import support.Ui;

/**
 * Inicia la sesion de las pruebas como lo hace el programa: admin / admin123 en la ventana de ingreso.
 */
public class Sesion {

    public static void iniciar() {
        Ui.enEdt(() -> {
            // Non-modal, so the login and the button click both finish inside the one enEdt call.
            frmLogin login = new frmLogin(null, false);
            login.txtUsuario.setText("admin");
            login.txtClave.setText("admin123");
            login.btnIngresar.doClick();
        });
    }
}
