/*
 * Changes the status of one purchase order taken from a row of the caller's order table. The
 * constructor reads the order id and the display texts from fixed columns of that row, loads the
 * possible statuses into the combo and preselects the current one. Aceptar sends the chosen status
 * id with the order id and closes only when the update succeeds.
 */
package vista.gui.compras;

import Components.ComboBox.ComboBoxModel;
import TableModel.ListTableModel;
import java.awt.event.ActionEvent;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import sysgrif.ident.compras.IdOrdenCompra;
import sysgrif.logic.compras.LogOrdenCompra;

/**
 * Cambia el estado (pendiente, aprobado, anulado) de la orden de compra de la fila dada de v_ordencompra.
 */
public class frmEstadoOrdenCompra extends javax.swing.JDialog {

    /**
     * Read once from column 0 of the caller's row; later changes to that table do not affect it.
     */
    private final int id_cotizaorden;
    private ComboBoxModel cboEstado;

    public frmEstadoOrdenCompra(java.awt.Frame parent, boolean modal, int fila, ListTableModel tblOrden) {
        super(parent, modal);
        initComponents();
        setTitle("Estado de la orden de compra");
        // Column 0 must hold a numeric order id or parseInt throws while the dialog is being
        // built.
        id_cotizaorden = Integer.parseInt(tblOrden.getValueAt(fila, 0).toString());
        lblOrden.setText("Orden de compra : " + tblOrden.getValueAt(fila, 1));
        lblProveedor.setText("Proveedor : " + tblOrden.getValueAt(fila, 4));
        // Column 8 supplies the current status as text for display. Column 9 supplies its id,
        // which is used to preselect the combo.
        lblEstadoActual.setText("Estado actual : " + tblOrden.getValueAt(fila, 8));
        cboEstado = new ComboBoxModel();
        ListTableModel t = new LogOrdenCompra().v_estadoordencompra();
        for (int i = 0; i < t.getRowCount(); i++) {
            // Each status is stored with its id (column 0) as value and its name (column 1) as
            // text.
            cboEstado.Add(t.getValueAt(i, 0), t.getValueAt(i, 1).toString());
        }
        // The current status is selected in the model before the model is attached to the combo,
        // so the combo opens already showing it.
        cboEstado.setSelectedValue(tblOrden.getValueAt(fila, 9));
        cmbEstado.setModel(cboEstado);
    }

    private void Aceptar() {
        IdOrdenCompra IdOc = new IdOrdenCompra();
        IdOc.setId_cotizaorden(id_cotizaorden);
        // The selected value is the status id loaded above. It is parsed because the order expects
        // an int.
        IdOc.setId_estado(Integer.parseInt(cboEstado.getSelectedValue().toString()));
        Object[] r = new LogOrdenCompra().ActualizarEstado(IdOc);
        // Only a result of "Ok" closes the dialog. Any other first element is shown as the error
        // text, and the dialog stays open so the user can try again.
        if ("Ok".equals(r[0])) {
            JOptionPane.showMessageDialog(this, "Estado de la orden de compra actualizado", "Aviso", JOptionPane.INFORMATION_MESSAGE);
            dispose();
        } else {
            JOptionPane.showMessageDialog(this, r[0], "Error", JOptionPane.ERROR_MESSAGE);
        }
    }

    private void initComponents() {
        lblOrden = new JLabel();
        lblProveedor = new JLabel();
        lblEstadoActual = new JLabel();
        jLabel1 = new JLabel("Nuevo estado :");
        cmbEstado = new JComboBox();
        btnAceptar = new JButton("Aceptar");
        btnCancelar = new JButton("Cancelar");

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setPreferredSize(new java.awt.Dimension(420, 210));
        // A null layout places every component at the bounds given below, relative to the dialog's
        // content pane.
        getContentPane().setLayout(null);
        getContentPane().add(lblOrden);
        lblOrden.setBounds(15, 10, 380, 24);
        getContentPane().add(lblProveedor);
        lblProveedor.setBounds(15, 36, 380, 24);
        getContentPane().add(lblEstadoActual);
        lblEstadoActual.setBounds(15, 62, 380, 24);
        getContentPane().add(jLabel1);
        jLabel1.setBounds(15, 96, 100, 27);
        getContentPane().add(cmbEstado);
        cmbEstado.setBounds(120, 96, 200, 27);
        getContentPane().add(btnAceptar);
        btnAceptar.setBounds(180, 135, 100, 27);
        getContentPane().add(btnCancelar);
        btnCancelar.setBounds(290, 135, 100, 27);
        btnAceptar.addActionListener((ActionEvent evt) -> Aceptar());
        btnCancelar.addActionListener((ActionEvent evt) -> dispose());
        pack();
    }

    private JLabel lblOrden;
    private JLabel lblProveedor;
    private JLabel lblEstadoActual;
    private JLabel jLabel1;
    private JComboBox cmbEstado;
    private JButton btnAceptar;
    private JButton btnCancelar;
}
