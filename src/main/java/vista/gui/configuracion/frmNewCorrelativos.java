/*
 * Sets the next document number for one series. The caller passes a vector with the document id,
 * transaction id, series and current next number, and the dialog shows the series read-only beside
 * an editable number. Grabar validates the number and stores one less than it as the last number
 * used. It reports success to the caller through op_select.
 */
package vista.gui.configuracion;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.KeyEvent;
import java.util.Vector;
import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.KeyStroke;
import sysgrif.logic.common.LogCommon;

/**
 * Ajuste del correlativo de una serie: datos = [id_comprobante, id_tranzaccion, serie, siguiente numero].
 * Grabar deja como ultimo correlativo el numero escrito menos uno (op_select = 1) y cierra.
 */
public class frmNewCorrelativos extends javax.swing.JDialog {

    /**
     * Stays 0 when the dialog is closed with Salir, Escape or the window button; 1 only after a
     * successful save.
     */
    public int op_select;
    /**
     * Indexes 0 to 3 are the document id, transaction id, series and next number. The constructor
     * and Grabar read them by position.
     */
    private final Vector datos;

    public frmNewCorrelativos(java.awt.Frame parent, boolean modal, Vector datos) {
        super(parent, modal);
        this.datos = datos;
        initComponents();
        txtSerie.setText(String.valueOf(datos.get(2)));
        txtNumero.setText(String.valueOf(datos.get(3)));
    }

    private void Grabar() {
        String numero = txtNumero.getText().trim();
        // Allowing at most 7 digits keeps parseInt from overflowing and matches the 7-digit
        // receipt numbers. Checking for at least 1 keeps the stored value from going below 0.
        if (!numero.matches("\\d{1,7}") || Integer.parseInt(numero) < 1) {
            JOptionPane.showMessageDialog(this, "Ingrese el numero del siguiente documento", "Aviso", JOptionPane.ERROR_MESSAGE);
            return;
        }
        // The stored value is the last number used. Typing 42 saves 41, so the next document is
        // issued as 42.
        Object[] obj = new LogCommon().GrabarCorrelativo(datos.get(0), String.valueOf(datos.get(1)), String.valueOf(datos.get(2)),
                Integer.parseInt(numero) - 1);
        // On success the caller learns the result through op_select; on failure the dialog stays
        // open and shows the whole result array.
        if (obj[0].equals("Ok")) {
            op_select = 1;
            dispose();
        } else {
            JOptionPane.showMessageDialog(this, obj, "Aviso", JOptionPane.ERROR_MESSAGE);
        }
    }

    private void initComponents() {
        pnlDatos = new javax.swing.JPanel(new GridBagLayout());
        txtSerie = new javax.swing.JTextField(6);
        txtNumero = new javax.swing.JTextField(10);
        pnlBotones = new javax.swing.JPanel();
        btnGrabar = new javax.swing.JButton();
        btnSalir = new javax.swing.JButton();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("CORRELATIVO DEL DOCUMENTO");
        // The series comes from the caller and cannot be edited here; only the number is saved
        // from this form.
        txtSerie.setEditable(false);
        GridBagConstraints g = new GridBagConstraints();
        g.insets = new Insets(4, 8, 4, 8);
        g.anchor = GridBagConstraints.WEST;
        g.gridy = 0;
        pnlDatos.add(new javax.swing.JLabel("Serie :"), g);
        pnlDatos.add(txtSerie, g);
        g.gridy = 1;
        pnlDatos.add(new javax.swing.JLabel("Siguiente numero :"), g);
        pnlDatos.add(txtNumero, g);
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

        // Escape closes without saving from any focused component in the dialog.
        getRootPane().registerKeyboardAction(e -> dispose(), KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0),
                JComponent.WHEN_IN_FOCUSED_WINDOW);
        pack();
    }

    private javax.swing.JPanel pnlDatos;
    private javax.swing.JTextField txtSerie;
    private javax.swing.JTextField txtNumero;
    private javax.swing.JPanel pnlBotones;
    private javax.swing.JButton btnGrabar;
    private javax.swing.JButton btnSalir;
}
