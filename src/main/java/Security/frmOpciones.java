/*
 * Lets the logged-in user change their own password. Grabar first checks that the new password was
 * typed twice identically. A single UPDATE then both verifies the current password and stores a
 * fresh bcrypt hash. It depends on frmLogin having set Id_Usuario and USUARIO before this dialog
 * is built.
 */
package Security;

import database.Sql;
import java.util.Arrays;
import javax.swing.JOptionPane;

/**
 * Opciones del usuario de la sesion: cambiar su contraseña.
 */
public class frmOpciones extends javax.swing.JDialog {

    public frmOpciones(java.awt.Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();
    }

    private void Grabar() {
        char[] nueva = txtNueva.getPassword();
        // Arrays.equals compares the two char arrays element by element. An empty new password is
        // refused, but an empty current password is sent as is and simply fails to match.
        if (nueva.length == 0 || !Arrays.equals(nueva, txtRepetir.getPassword())) {
            JOptionPane.showMessageDialog(this, "La nueva contraseña esta vacia o no coincide", "INFORMACIÓN DEL SISTEMA",
                    JOptionPane.WARNING_MESSAGE);
            return;
        }
        // gen_salt('bf') creates a new bcrypt salt for the new password. The clave = crypt(?,
        // clave) condition limits the update to the row whose stored hash matches the current
        // password.
        Object[] obj = Sql.grabar(cn -> Sql.ejecutar(cn, "update tbl_usuario set clave = crypt(?, gen_salt('bf')) where id_usuario = ?"
                + " and clave = crypt(?, clave)",
                new String(nueva), frmLogin.Id_Usuario, new String(txtActual.getPassword())));
        // The code treats a second element equal to 1 as one row updated. A longer array with any
        // other value means the current password was wrong, and a one-element array is an error
        // whose obj[0] is shown.
        if (obj.length > 1 && Integer.valueOf(1).equals(obj[1])) {
            JOptionPane.showMessageDialog(this, "Contraseña cambiada");
            dispose();
        } else {
            JOptionPane.showMessageDialog(this, obj.length > 1 ? "La contraseña actual no es correcta" : obj[0],
                    "INFORMACIÓN DEL SISTEMA", JOptionPane.ERROR_MESSAGE);
        }
    }

    private void initComponents() {
        // The user name is read once, here at construction, from frmLogin.USUARIO.
        javax.swing.JLabel lblUsuario = new javax.swing.JLabel("Usuario : " + frmLogin.USUARIO);
        javax.swing.JLabel lblActual = new javax.swing.JLabel("Contraseña actual :");
        javax.swing.JLabel lblNueva = new javax.swing.JLabel("Nueva contraseña :");
        javax.swing.JLabel lblRepetir = new javax.swing.JLabel("Repetir contraseña :");
        txtActual = new javax.swing.JPasswordField();
        txtNueva = new javax.swing.JPasswordField();
        txtRepetir = new javax.swing.JPasswordField();
        btnGrabar = new javax.swing.JButton("Grabar");
        btnSalir = new javax.swing.JButton("Salir");

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Opciones del usuario");
        getContentPane().setLayout(null);
        getContentPane().add(lblUsuario);
        lblUsuario.setBounds(20, 15, 300, 20);
        getContentPane().add(lblActual);
        lblActual.setBounds(20, 50, 140, 24);
        getContentPane().add(txtActual);
        txtActual.setBounds(160, 50, 170, 24);
        getContentPane().add(lblNueva);
        lblNueva.setBounds(20, 85, 140, 24);
        getContentPane().add(txtNueva);
        txtNueva.setBounds(160, 85, 170, 24);
        getContentPane().add(lblRepetir);
        lblRepetir.setBounds(20, 120, 140, 24);
        getContentPane().add(txtRepetir);
        txtRepetir.setBounds(160, 120, 170, 24);
        btnGrabar.addActionListener(evt -> Grabar());
        getContentPane().add(btnGrabar);
        btnGrabar.setBounds(140, 165, 90, 28);
        btnSalir.addActionListener(evt -> dispose());
        getContentPane().add(btnSalir);
        btnSalir.setBounds(240, 165, 90, 28);
        getContentPane().setPreferredSize(new java.awt.Dimension(360, 210));
        setSize(370, 250);
    }

    javax.swing.JPasswordField txtActual;
    javax.swing.JPasswordField txtNueva;
    javax.swing.JPasswordField txtRepetir;
    javax.swing.JButton btnGrabar;
    javax.swing.JButton btnSalir;
}
