/*
 * Records a customer's advance payment as a cash income. The customer is found by exact document
 * number when Enter is pressed. The constructor reuses the currency combo builder and receipt
 * numbering from the miscellaneous income dialog. Grabar checks that a customer was found and the
 * amount is positive. It builds the same cash movement with Movimiento, sets fixed concept 22 and
 * the customer as the person, and closes on success.
 */
package vista.gui.creditos;

import Components.ComboBox.ComboBoxModel;
import TableModel.ListTableModel;
import java.math.BigDecimal;
import javax.swing.JOptionPane;
import sistema.IdSistema;
import sysgrif.ident.caja.IdCaja;
import sysgrif.ident.planillas.IdPersona;
import sysgrif.logic.common.LogCommon;
import sysgrif.logic.facturacion.LogFacturacion;
import sysgrif.logic.planillas.LogPersona;
import vista.gui.caja.frmNewIngresosDiversos;

/**
 * Anticipo de un cliente: documento del cliente (Enter lo busca), moneda, importe y glosa; entra a caja con un
 * recibo (RBO) y el concepto 22 ANTICIPO DE CLIENTE.
 */
public class frmNewAnticipo extends javax.swing.JDialog {

    private ComboBoxModel cboMoneda;
    private ListTableModel tblSerie;
    /**
     * Set only by BuscarCliente. Editing the document text without pressing Enter leaves the last
     * customer found in place.
     */
    private String Id_cliente;

    public frmNewAnticipo(java.awt.Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();
        IdSistema IdS = new IdSistema();
        IdS.setCondicion(" where id_estado=1 order by id_moneda");
        cboMoneda = frmNewIngresosDiversos.Combo(new LogCommon().v_moneda(IdS), 1);
        cmbMoneda.setModel(cboMoneda);
        // The receipt table is kept because Movimiento reads the receipt document id from it.
        tblSerie = frmNewIngresosDiversos.SerieRecibo(lblRecibo);
    }

    private void BuscarCliente() {
        IdPersona IdP = new IdPersona();
        // The document must match exactly, and only active persons are found. Single quotes are
        // doubled so the text stays inside the SQL literal.
        IdP.setCondicion(" where doc_persona='" + txtDocumento.getText().trim().replace("'", "''") + "' and id_estado=1");
        ListTableModel tbl = new LogPersona().v_persona(IdP);
        if (tbl.getRowCount() > 0) {
            // The first match is used: column 0 is the person id and column 2 is the name shown on
            // the label.
            Id_cliente = tbl.getValueAt(0, 0).toString();
            lblCliente.setText(tbl.getValueAt(0, 2).toString());
            txtImporte.requestFocus();
        } else {
            // A failed lookup clears any earlier customer, so Grabar cannot save under a customer
            // that no longer matches the document.
            Id_cliente = null;
            lblCliente.setText("");
            JOptionPane.showMessageDialog(this, "No existe el cliente con el documento " + txtDocumento.getText(), "Aviso", JOptionPane.ERROR_MESSAGE);
        }
    }

    private void Grabar() {
        BigDecimal importe = frmNewIngresosDiversos.Importe(txtImporte);
        // The customer is checked before the amount, so the first missing field gets the focus.
        if (Id_cliente == null) {
            JOptionPane.showMessageDialog(this, "Ingrese el cliente", "Aviso", JOptionPane.ERROR_MESSAGE);
            txtDocumento.requestFocus();
            return;
        }
        if (importe.signum() <= 0) {
            JOptionPane.showMessageDialog(this, "Ingrese el importe", "Aviso", JOptionPane.ERROR_MESSAGE);
            txtImporte.requestFocus();
            return;
        }
        IdCaja IdCaj = frmNewIngresosDiversos.Movimiento(tblSerie, lblRecibo.getText(), cboMoneda.getSelectedValue(), importe, txtGlosa.getText());
        // Unlike a miscellaneous income, the concept is fixed and the person on the movement is
        // the customer, not the session user.
        IdCaj.setId_concepto("22");
        IdCaj.setId_personaingdiv(Id_cliente);
        Object[] obj = new LogFacturacion().GrabarMovCaja(IdCaj);
        if (obj[0].equals("Ok")) {
            JOptionPane.showMessageDialog(this, "Anticipo registrado con exito", "Informacion del sistema", 1);
            // The dialog closes after one advance, so the receipt number is not refreshed here.
            dispose();
        } else {
            JOptionPane.showMessageDialog(this, obj, "Aviso", JOptionPane.ERROR_MESSAGE);
        }
    }

    private void initComponents() {
        javax.swing.JPanel pnl = new javax.swing.JPanel(null);
        lblRecibo = new javax.swing.JLabel("");
        txtDocumento = new javax.swing.JTextField();
        lblCliente = new javax.swing.JLabel("");
        cmbMoneda = new javax.swing.JComboBox<>();
        txtImporte = new javax.swing.JTextField();
        txtGlosa = new javax.swing.JTextField();
        btnGrabar = new javax.swing.JButton("Grabar");
        btnSalir = new javax.swing.JButton("Salir");
        setTitle("Anticipo de cliente");
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        Object[][] pos = {{new javax.swing.JLabel("Recibo :"), 10, 10}, {lblRecibo, 110, 10}, {new javax.swing.JLabel("Cliente :"), 10, 45},
            {txtDocumento, 110, 45}, {lblCliente, 110, 75}, {new javax.swing.JLabel("Moneda :"), 10, 105}, {cmbMoneda, 110, 105},
            {new javax.swing.JLabel("Importe :"), 10, 140}, {txtImporte, 110, 140}, {new javax.swing.JLabel("Glosa :"), 10, 175},
            {txtGlosa, 110, 175}};
        for (Object[] p : pos) {
            java.awt.Component c = (java.awt.Component) p[0];
            // Caption labels at x = 10 get width 95 and the fields beside them get 250. The
            // customer name label sits under the document field at the same x.
            c.setBounds((Integer) p[1], (Integer) p[2], (Integer) p[1] == 10 ? 95 : 250, 27);
            pnl.add(c);
        }
        btnGrabar.setBounds(110, 215, 120, 30);
        btnSalir.setBounds(240, 215, 120, 30);
        pnl.add(btnGrabar);
        pnl.add(btnSalir);
        pnl.setPreferredSize(new java.awt.Dimension(380, 255));
        // The action listener on a text field fires on Enter, which is the only point that runs
        // the customer lookup.
        txtDocumento.addActionListener(e -> BuscarCliente());
        btnGrabar.addActionListener(e -> Grabar());
        btnSalir.addActionListener(e -> dispose());
        getContentPane().add(pnl);
        pack();
    }

    private javax.swing.JLabel lblRecibo;
    private javax.swing.JTextField txtDocumento;
    private javax.swing.JLabel lblCliente;
    private javax.swing.JComboBox<String> cmbMoneda;
    private javax.swing.JTextField txtImporte;
    private javax.swing.JTextField txtGlosa;
    private javax.swing.JButton btnGrabar;
    private javax.swing.JButton btnSalir;
}
