/*
 * Shows a login dialog that checks a user name and password against tbl_usuario. On success it
 * copies the user's ids, branch and shift into public static fields that other code reads as the
 * session. Ingresar runs from the Ingresar button or from Enter: a match fills the statics and
 * disposes the dialog, and Cancelar ends the whole program.
 */
package Security;

import TableModel.ListTableModel;
import database.Sql;
import javax.swing.JOptionPane;

/**
 * Ingreso al sistema: usuario y clave contra tbl_usuario (la clave se guarda como hash bcrypt). Al ingresar deja los
 * datos de la sesion en los campos estaticos y se cierra; Cancelar sale del programa.
 */
public class frmLogin extends javax.swing.JDialog {

    /**
     * These session values stay null until Ingresar succeeds, and each later successful login
     * overwrites them.
     */
    public static String Id_Usuario;
    public static String Id_Persona;
    /** "id_sucursal;nombre de la tienda". */
    public static String Id_Tienda;
    public static String Id_Turno;
    public static String USUARIO;

    /**
     * Making btnIngresar the root pane's default button lets Enter in either field run Ingresar.
     */
    public frmLogin(java.awt.Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();
        getRootPane().setDefaultButton(btnIngresar);
    }

    private void Ingresar() {
        // Only the user name is checked for blank input; an empty password still goes to the
        // query.
        if (txtUsuario.getText().trim().isEmpty()) {
            JOptionPane.showMessageDialog(this, "Ingrese el usuario", "INFORMACIÓN DEL SISTEMA", JOptionPane.WARNING_MESSAGE);
            txtUsuario.requestFocus();
            return;
        }
        // Passing the stored hash as the salt makes crypt re-hash the typed password with the same
        // salt and cost, so equality means the password matches. The join and id_estado = 1 also
        // exclude inactive users and users whose branch row is missing.
        ListTableModel t = Sql.listar("select u.id_usuario, u.id_persona, u.id_sucursal, s.nombre, u.id_turno, u.usuario"
                + " from tbl_usuario u join tbl_sucursal s on s.id_sucursal = u.id_sucursal"
                + " where u.usuario = ? and u.clave = crypt(?, u.clave) and u.id_estado = 1",
                txtUsuario.getText().trim(), new String(txtClave.getPassword()));
        // No rows covers a wrong user, a wrong password or an inactive account alike. Only the
        // password is cleared, so the user name can be retried.
        if (t.getRowCount() == 0) {
            JOptionPane.showMessageDialog(this, "Usuario o contraseña incorrectos", "INFORMACIÓN DEL SISTEMA",
                    JOptionPane.ERROR_MESSAGE);
            txtClave.setText("");
            txtClave.requestFocus();
            return;
        }
        Id_Usuario = t.getValueAt(0, 0).toString();
        Id_Persona = t.getValueAt(0, 1).toString();
        // Branch id and name are joined with a semicolon; for example, id 3 and name Centro give
        // "3;Centro".
        Id_Tienda = t.getValueAt(0, 2) + ";" + t.getValueAt(0, 3);
        Id_Turno = t.getValueAt(0, 4).toString();
        USUARIO = t.getValueAt(0, 5).toString();
        dispose();
    }

    private void initComponents() {
        javax.swing.JLabel lblTitulo = new javax.swing.JLabel("SYSGRIF - Ingreso al sistema");
        javax.swing.JLabel lblUsuario = new javax.swing.JLabel("Usuario :");
        javax.swing.JLabel lblClave = new javax.swing.JLabel("Contraseña :");
        txtUsuario = new javax.swing.JTextField();
        txtClave = new javax.swing.JPasswordField();
        btnIngresar = new javax.swing.JButton("Ingresar");
        btnCancelar = new javax.swing.JButton("Cancelar");

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Ingreso al sistema");
        setResizable(false);
        getContentPane().setLayout(null);

        lblTitulo.setFont(lblTitulo.getFont().deriveFont(java.awt.Font.BOLD, 14f));
        getContentPane().add(lblTitulo);
        lblTitulo.setBounds(20, 15, 300, 20);
        getContentPane().add(lblUsuario);
        lblUsuario.setBounds(20, 55, 90, 24);
        getContentPane().add(txtUsuario);
        txtUsuario.setBounds(110, 55, 190, 24);
        getContentPane().add(lblClave);
        lblClave.setBounds(20, 90, 90, 24);
        getContentPane().add(txtClave);
        txtClave.setBounds(110, 90, 190, 24);

        btnIngresar.addActionListener(evt -> Ingresar());
        getContentPane().add(btnIngresar);
        btnIngresar.setBounds(110, 135, 90, 28);

        // Cancelar exits the JVM. Closing the window only disposes the dialog (DISPOSE_ON_CLOSE)
        // and leaves the session fields null.
        btnCancelar.addActionListener(evt -> System.exit(0));
        getContentPane().add(btnCancelar);
        btnCancelar.setBounds(210, 135, 90, 28);

        setSize(340, 220);
    }

    javax.swing.JTextField txtUsuario;
    javax.swing.JPasswordField txtClave;
    javax.swing.JButton btnIngresar;
    javax.swing.JButton btnCancelar;
}
