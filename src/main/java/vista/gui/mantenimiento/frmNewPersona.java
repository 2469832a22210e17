/*
 * A dialog that collects a person's document, names or business name, address and email, and saves
 * them in the background through LogPersona. ValidateForm gates every save. Grabar copies the
 * trimmed fields into an IdPersona, and a SwingWorker sends it off the event thread. The returned
 * status decides the next step: the dialog closes and keeps the new id, warns about a duplicate
 * document, or shows the error.
 */
package vista.gui.mantenimiento;

import Security.frmLogin;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.KeyEvent;
import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.KeyStroke;
import javax.swing.SwingWorker;
import sysgrif.ident.planillas.IdPersona;
import sysgrif.logic.planillas.LogPersona;
import util.Gutil;

/**
 * Registro rapido de una persona (cliente) con su direccion: documento (DNI 8 / RUC 11 digitos),
 * apellidos y nombres o razon social, direccion y correo. Grabar o F5 graba; Salir o ESC cierra.
 */
public class frmNewPersona extends javax.swing.JDialog {

    /** Id de la persona grabada (null si no se grabo). */
    public String Id_persona;
    /**
     * Passed unchanged to GrabarPersona on every save. It is fixed when the dialog is built.
     */
    private final boolean cliente;

    public frmNewPersona(java.awt.Frame parent, boolean modal, boolean cliente) {
        super(parent, modal);
        this.cliente = cliente;
        initComponents();
    }

    /**
     * Checks run in order and only the first failure is shown. "12345678" and an 11-digit number
     * pass the document test, while 10 digits or any letter fail it. Returns false after showing
     * the message, so Grabar stops.
     */
    private boolean ValidateForm() {
        String doc = txtDocumento.getText().trim();
        String msg = null;
        if (Gutil.isBlank(doc)) {
            msg = "Ingrese el numero de documento";
        } else if (!doc.matches("\\d{8}|\\d{11}")) {
            msg = "El documento debe tener 8 (DNI) u 11 (RUC) digitos";
        } else if (Gutil.isBlank(txtRazon.getText()) && Gutil.isBlank(txtNombres.getText())) {
            msg = "Ingrese los nombres o la razon social";
        } else if (Gutil.isBlank(txtDireccion.getText())) {
            msg = "Ingrese la direccion";
        }
        if (msg != null) {
            JOptionPane.showMessageDialog(this, msg, "Aviso", JOptionPane.ERROR_MESSAGE);
            return false;
        }
        return true;
    }

    private void Grabar() {
        if (!ValidateForm()) {
            return;
        }
        // Every field is trimmed before it is stored. An empty optional field such as email is
        // sent as an empty string, not null.
        final IdPersona p = new IdPersona();
        p.setDni(txtDocumento.getText().trim());
        p.setApell_paterno(txtPaterno.getText().trim());
        p.setApell_materno(txtMaterno.getText().trim());
        p.setNombres(txtNombres.getText().trim());
        p.setNombreLargo(txtRazon.getText().trim());
        p.setDireccion(txtDireccion.getText().trim());
        p.setEmail(txtEmail.getText().trim());
        // The user id comes from the static field on the login form, so a user must have logged in
        // first.
        p.setId_usuario(frmLogin.Id_Usuario);
        // The save runs on a worker thread. done runs on the event thread, so it can show dialogs
        // and dispose the window.
        SwingWorker<Object[], Object> work = new SwingWorker<Object[], Object>() {
            @Override
            protected Object[] doInBackground() {
                return new LogPersona().GrabarPersona(p, cliente);
            }

            @Override
            protected void done() {
                try {
                    Object[] obj = get();
                    // A status of "Ok" means the save worked, and obj[1] holds the new person's
                    // id. Id_persona is set only here, so it stays null after any failure or a
                    // plain close.
                    if (obj[0].equals("Ok")) {
                        Id_persona = String.valueOf(obj[1]);
                        JOptionPane.showMessageDialog(frmNewPersona.this, "Operacion efectuado con exito");
                        dispose();
                    } else if (obj[0].equals("1")) {
                        JOptionPane.showMessageDialog(frmNewPersona.this, "El documento ya esta registrado", "Aviso", JOptionPane.ERROR_MESSAGE);
                    } else {
                        // Any other status shows the whole returned array as the message.
                        JOptionPane.showMessageDialog(frmNewPersona.this, obj, "Aviso", JOptionPane.ERROR_MESSAGE);
                    }
                } catch (Exception ex) {
                    // Errors thrown by the background save reach this point through get() and are
                    // shown with their message.
                    JOptionPane.showMessageDialog(frmNewPersona.this, ex.getMessage(), "Aviso", JOptionPane.ERROR_MESSAGE);
                }
            }
        };
        work.execute();
    }

    private void initComponents() {
        pnlDatos = new javax.swing.JPanel(new GridBagLayout());
        txtDocumento = new javax.swing.JTextField(12);
        txtPaterno = new javax.swing.JTextField(25);
        txtMaterno = new javax.swing.JTextField(25);
        txtNombres = new javax.swing.JTextField(25);
        txtRazon = new javax.swing.JTextField(25);
        txtDireccion = new javax.swing.JTextField(25);
        txtEmail = new javax.swing.JTextField(25);
        pnlBotones = new javax.swing.JPanel();
        btnGrabar = new javax.swing.JButton();
        btnSalir = new javax.swing.JButton();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("NUEVO CLIENTE");

        String[] etiquetas = {"DNI / RUC :", "Apellido paterno :", "Apellido materno :", "Nombres :", "Razon social :", "Direccion :", "Email :"};
        javax.swing.JTextField[] campos = {txtDocumento, txtPaterno, txtMaterno, txtNombres, txtRazon, txtDireccion, txtEmail};
        GridBagConstraints g = new GridBagConstraints();
        g.insets = new Insets(3, 6, 3, 6);
        g.anchor = GridBagConstraints.WEST;
        // Labels and fields are paired by index: row i gets etiquetas[i] in column 0 and campos[i]
        // in column 1. The two arrays must keep the same length and order.
        for (int i = 0; i < campos.length; i++) {
            g.gridy = i;
            g.gridx = 0;
            g.fill = GridBagConstraints.NONE;
            pnlDatos.add(new javax.swing.JLabel(etiquetas[i]), g);
            g.gridx = 1;
            // Only the document field keeps its preferred width. The other fields stretch
            // horizontally.
            g.fill = i == 0 ? GridBagConstraints.NONE : GridBagConstraints.HORIZONTAL;
            pnlDatos.add(campos[i], g);
        }
        getContentPane().add(pnlDatos, java.awt.BorderLayout.CENTER);

        btnGrabar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/res/iconos/var/24x24/grabar.png")));
        btnGrabar.setText("Grabar");
        btnGrabar.addActionListener(e -> Grabar());
        pnlBotones.add(btnGrabar);
        btnSalir.setIcon(new javax.swing.ImageIcon(getClass().getResource("/res/iconos/var/24x24/salir.png")));
        btnSalir.setText("Salir");
        btnSalir.addActionListener(e -> dispose());
        pnlBotones.add(btnSalir);
        getContentPane().add(pnlBotones, java.awt.BorderLayout.SOUTH);

        // Both keys are bound for the whole window, so ESC closes and F5 saves from any focused
        // field.
        getRootPane().registerKeyboardAction(e -> dispose(), KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0),
                JComponent.WHEN_IN_FOCUSED_WINDOW);
        getRootPane().registerKeyboardAction(e -> Grabar(), KeyStroke.getKeyStroke(KeyEvent.VK_F5, 0),
                JComponent.WHEN_IN_FOCUSED_WINDOW);
        pack();
    }

    private javax.swing.JPanel pnlDatos;
    private javax.swing.JTextField txtDocumento;
    private javax.swing.JTextField txtPaterno;
    private javax.swing.JTextField txtMaterno;
    private javax.swing.JTextField txtNombres;
    private javax.swing.JTextField txtRazon;
    private javax.swing.JTextField txtDireccion;
    private javax.swing.JTextField txtEmail;
    private javax.swing.JPanel pnlBotones;
    private javax.swing.JButton btnGrabar;
    private javax.swing.JButton btnSalir;
}
