/*
 * Records a miscellaneous cash income under a chosen concept, currency, amount and note, numbered
 * with the store's next cash receipt. The constructor fills the combos and calls SerieRecibo to
 * show that receipt number. Grabar validates the input and has Movimiento build the cash movement.
 * It sends the movement to the billing logic and then refreshes the receipt number. Combo,
 * SerieRecibo, Movimiento and Importe are static so other dialogs can build the same kind of
 * movement.
 */
package vista.gui.caja;

import Components.ComboBox.ComboBoxModel;
import Security.frmLogin;
import TableModel.ListTableModel;
import java.math.BigDecimal;
import javax.swing.JOptionPane;
import sistema.IdSistema;
import sistema.ModelClass;
import sysgrif.ident.caja.IdCaja;
import sysgrif.logic.common.LogCommon;
import sysgrif.logic.facturacion.LogFacturacion;
import util.Gutil;

/**
 * Ingresos diversos de caja: concepto, moneda, importe y glosa; se registran con un recibo de caja (RBO).
 */
public class frmNewIngresosDiversos extends javax.swing.JDialog {

    private ComboBoxModel cboConcepto;
    private ComboBoxModel cboMoneda;
    private ListTableModel tblSerie;

    public frmNewIngresosDiversos(java.awt.Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();
        IdSistema IdS = new IdSistema();
        // Concept 20 is left out of this list. The same IdS is reused below, and each setCondicion
        // replaces the previous condition.
        IdS.setCondicion(" where tipo='CAJA' and id_concepto<>'20' order by id_concepto");
        cboConcepto = Combo(new LogCommon().V_CONCEPTO(IdS), 1);
        cmbConcepto.setModel(cboConcepto);
        IdS.setCondicion(" where id_estado=1 order by id_moneda");
        cboMoneda = Combo(new LogCommon().v_moneda(IdS), 1);
        cmbMoneda.setModel(cboMoneda);
        Recibo();
    }

    /** Combo con el id (columna 0) y el texto de la columna dada de cada fila. */
    public static ComboBoxModel Combo(ListTableModel tbl, int texto) {
        // Column 0 becomes the stored value, and the chosen column supplies the visible text. A
        // null in that text column would throw on toString.
        ComboBoxModel cbo = new ComboBoxModel();
        for (int i = 0; i < tbl.getRowCount(); i++) {
            cbo.Add(tbl.getValueAt(i, 0), tbl.getValueAt(i, texto).toString());
        }
        return cbo;
    }

    /** Serie y numero siguiente del recibo de caja (RBO, tranzaccion 32) de la tienda. */
    public static ListTableModel SerieRecibo(javax.swing.JLabel lbl) {
        IdSistema IdS = new IdSistema();
        IdS.setCondicion(" where documento='RBO' and id_tranzaccion='32' and id_estado=1 and id_sucursal=" + Gutil.getIdTienda());
        ListTableModel tbl = new LogCommon().V_SERIESLIST(IdS);
        // Only the first matching series is used. With no active series the label keeps its text
        // and the empty table is returned, so Movimiento then sets no receipt series or number.
        if (tbl.getRowCount() > 0) {
            // Column 3 holds the last number used. Adding 1 and left-padding with zeros to 7
            // digits turns 41 into 0000042. A number already longer than 7 digits is not cut.
            String codigo = String.valueOf(Integer.parseInt(tbl.getValueAt(0, 3).toString()) + 1);
            while (codigo.length() < 7) {
                codigo = "0" + codigo;
            }
            // Column 2 is the series. The label ends up as "series-0000042", and Movimiento splits
            // this text back on "-", so the format must not change.
            lbl.setText(tbl.getValueAt(0, 2) + "-" + codigo);
        }
        return tbl;
    }

    private void Recibo() {
        // Kept in a field because Movimiento needs column 4 of this table as the receipt document
        // id.
        tblSerie = SerieRecibo(lblRecibo);
    }

    /** Movimiento de caja del usuario de la sesion por un importe. */
    public static IdCaja Movimiento(ListTableModel tblSerie, String recibo, Object moneda, BigDecimal importe, String glosa) {
        IdCaja IdCaj = new IdCaja();
        IdCaj.setOp(1);
        // The destination cash box and the seller come from the logged-in session, not from the
        // form.
        IdCaj.setId_caja_destino(vista.gui.ventas.frmVisorFacMultiples.CajaUsuario());
        IdCaj.setId_sucursal_mov(Integer.valueOf(Gutil.getIdTienda()));
        IdCaj.setId_vendedor(frmLogin.Id_Persona);
        IdCaj.setImp_mora(BigDecimal.ZERO);
        IdCaj.setImp_moviento(importe);
        // The amount received equals the amount moved, so no change or late fee is recorded.
        IdCaj.setImp_recibido(importe);
        IdCaj.setImp_vuelto(BigDecimal.ZERO);
        IdCaj.setGlosa(glosa);
        IdCaj.setId_moneda(Integer.valueOf(moneda.toString()));
        // The exchange rate id is fixed at 1 whatever currency was chosen.
        IdCaj.setId_tipocambio(1);
        IdCaj.setId_usuario(frmLogin.Id_Usuario);
        IdCaj.setDoc_referencia("");
        IdCaj.setId_estado(1);
        // A session without a turn id stores null instead of failing on Integer.valueOf.
        IdCaj.setId_turno(frmLogin.Id_Turno == null ? null : Integer.valueOf(frmLogin.Id_Turno));
        if (tblSerie.getRowCount() > 0) {
            IdCaj.setId_comprobante_caja(Integer.valueOf(tblSerie.getValueAt(0, 4).toString()));
            // Only the first two "-" parts are read. A series that contains "-" itself would shift
            // the series and number.
            IdCaj.setSerie(recibo.split("-")[0]);
            IdCaj.setNumero(recibo.split("-")[1]);
        }
        ModelClass pago = new ModelClass();
        pago.addColumn("Forma de pago");
        pago.addColumn("Importe");
        // The payment breakdown is always one cash row for the whole amount.
        pago.addRow(new Object[]{"EFECTIVO", importe.toString()});
        IdCaj.setModelMov(pago);
        return IdCaj;
    }

    public static BigDecimal Importe(javax.swing.JTextField txt) {
        try {
            // Number formatting is stripped before parsing. Text that still does not parse becomes
            // zero, which Grabar then rejects as a missing amount.
            return new BigDecimal(Gutil.QuitarFormatNumer(txt.getText()));
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }

    private void Grabar() {
        BigDecimal importe = Importe(txtImporte);
        if (cmbConcepto.getSelectedIndex() < 0) {
            JOptionPane.showMessageDialog(this, "Seleccione el concepto", "Aviso", JOptionPane.ERROR_MESSAGE);
            return;
        }
        // Rejects both zero (including unparsable text) and negative amounts.
        if (importe.signum() <= 0) {
            JOptionPane.showMessageDialog(this, "Ingrese el importe", "Aviso", JOptionPane.ERROR_MESSAGE);
            txtImporte.requestFocus();
            return;
        }
        IdCaja IdCaj = Movimiento(tblSerie, lblRecibo.getText(), cboMoneda.getSelectedValue(), importe, txtGlosa.getText());
        // The concept and the person are set here, after Movimiento, because the anticipo dialog
        // fills these two fields differently.
        IdCaj.setId_concepto(cboConcepto.getSelectedValue().toString());
        IdCaj.setId_personaingdiv(frmLogin.Id_Persona);
        Object[] obj = new LogFacturacion().GrabarMovCaja(IdCaj);
        // The logic layer reports success with "Ok" in the first element. On failure the whole
        // array is shown as the message.
        if (obj[0].equals("Ok")) {
            JOptionPane.showMessageDialog(this, "Ingreso registrado con exito", "Informacion del sistema", 1);
            txtImporte.setText("");
            txtGlosa.setText("");
            // The series is read again so the next receipt in the same dialog shows the following
            // number.
            Recibo();
        } else {
            JOptionPane.showMessageDialog(this, obj, "Aviso", JOptionPane.ERROR_MESSAGE);
        }
    }

    private void initComponents() {
        javax.swing.JPanel pnl = new javax.swing.JPanel(null);
        lblRecibo = new javax.swing.JLabel("");
        cmbConcepto = new javax.swing.JComboBox<>();
        cmbMoneda = new javax.swing.JComboBox<>();
        txtImporte = new javax.swing.JTextField();
        txtGlosa = new javax.swing.JTextField();
        btnGrabar = new javax.swing.JButton("Grabar");
        btnSalir = new javax.swing.JButton("Salir");
        setTitle("Ingresos diversos");
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        Object[][] pos = {{new javax.swing.JLabel("Recibo :"), 10, 10}, {lblRecibo, 110, 10}, {new javax.swing.JLabel("Concepto :"), 10, 45},
            {cmbConcepto, 110, 45}, {new javax.swing.JLabel("Moneda :"), 10, 80}, {cmbMoneda, 110, 80},
            {new javax.swing.JLabel("Importe :"), 10, 115}, {txtImporte, 110, 115}, {new javax.swing.JLabel("Glosa :"), 10, 150},
            {txtGlosa, 110, 150}};
        for (Object[] p : pos) {
            java.awt.Component c = (java.awt.Component) p[0];
            // Items placed at x = 10 are the captions and get width 95. Every other item is the
            // input beside its caption and gets width 250.
            c.setBounds((Integer) p[1], (Integer) p[2], (Integer) p[1] == 10 ? 95 : 250, 27);
            pnl.add(c);
        }
        btnGrabar.setBounds(110, 190, 120, 30);
        btnSalir.setBounds(240, 190, 120, 30);
        pnl.add(btnGrabar);
        pnl.add(btnSalir);
        pnl.setPreferredSize(new java.awt.Dimension(380, 230));
        btnGrabar.addActionListener(e -> Grabar());
        btnSalir.addActionListener(e -> dispose());
        getContentPane().add(pnl);
        pack();
    }

    private javax.swing.JLabel lblRecibo;
    private javax.swing.JComboBox<String> cmbConcepto;
    private javax.swing.JComboBox<String> cmbMoneda;
    private javax.swing.JTextField txtImporte;
    private javax.swing.JTextField txtGlosa;
    private javax.swing.JButton btnGrabar;
    private javax.swing.JButton btnSalir;
}
