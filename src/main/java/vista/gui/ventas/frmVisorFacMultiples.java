/*
 * Takes a cash payment for a sale. It shows the total from Datos[0], lets the user pick currency
 * and sale series, enter the amount received and see the change. The constructor prefills the
 * received amount with the total and attaches a listener so that every edit recomputes the change.
 * Aceptar checks that a series is selected and that the amount covers the total. It then writes
 * the results into the caller's Datos, parameters and ModelPag, sets op and hides the dialog.
 * CajaUsuario is static and is also called by frmVisorCredito.
 */
package vista.gui.ventas;

import Components.ComboBox.ComboBoxModel;
import Security.frmLogin;
import TableModel.ListTableModel;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import javax.swing.JOptionPane;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import sistema.IdSistema;
import sistema.ModelClass;
import sysgrif.ident.seguridad.IdSeguridad;
import sysgrif.logic.common.LogCommon;
import sysgrif.logic.seguridad.LogSeguridad;
import util.Gutil;
import vista.gui.caja.frmNewIngresosDiversos;

/**
 * Cobro al contado de una venta: moneda, importe recibido y vuelto, documento y serie (numero siguiente).
 * Recibe en Datos [0] el total, [1] la moneda, [10] el tipo de documento sugerido; al aceptar (op=1) deja en Datos
 * [1] moneda, [2] importe, [3] vuelto, [4] recibido, [6] caja, [7] comprobante, [8] serie, [9] numero, [11] plantilla,
 * [12] cuenta de banco, [13] concepto; en parameters la plantilla e impresora; en ModelPag las formas de pago.
 */
public class frmVisorFacMultiples extends javax.swing.JDialog {

    /**
     * Stays 0 unless Aceptar completes; the caller reads it after the modal dialog returns.
     */
    public int op = 0;
    public ArrayList Datos;
    /**
     * Print settings for the chosen series, filled only by Aceptar.
     */
    public Map<String, Object> parameters = new HashMap<>();
    public ModelClass ModelPag;
    /**
     * Row i matches combo index i.
     */
    private ListTableModel tblSeries;
    private ComboBoxModel cboSeries;
    private ComboBoxModel cboMoneda;
    /**
     * Parsed once from Datos[0]; both the change and the acceptance check compare against it.
     */
    private BigDecimal total;

    public frmVisorFacMultiples(java.awt.Frame parent, boolean modal, ArrayList Datos) {
        super(parent, modal);
        this.Datos = Datos;
        initComponents();
        total = new BigDecimal(Gutil.QuitarFormatNumer(Datos.get(0).toString()));
        lblTotal.setText(Gutil.FormatMoney(total.toString()));
        // Prefilled with the total at two decimals in plain notation. The change therefore starts
        // at 0.00, and the default amount is exactly enough to accept.
        txtRecibido.setText(total.setScale(2, java.math.RoundingMode.HALF_UP).toPlainString());
        CargarMoneda();
        CargarSeries(Datos.get(10) == null ? "" : Datos.get(10).toString().trim());
        // The listener is added after the prefill, so the explicit Vuelto call below shows the
        // first change. After that, each insert or removal updates it.
        txtRecibido.getDocument().addDocumentListener(new DocumentListener() {
            @Override
            public void insertUpdate(DocumentEvent e) {
                Vuelto();
            }

            @Override
            public void removeUpdate(DocumentEvent e) {
                Vuelto();
            }

            @Override
            public void changedUpdate(DocumentEvent e) {
                Vuelto();
            }
        });
        Vuelto();
    }

    private void CargarMoneda() {
        IdSistema IdS = new IdSistema();
        IdS.setCondicion(" where id_estado=1 order by id_moneda");
        cboMoneda = frmNewIngresosDiversos.Combo(new LogCommon().v_moneda(IdS), 1);
        cmbMoneda.setModel(cboMoneda);
        // Preselects the currency passed in Datos[1] when it is present.
        if (Datos.get(1) != null) {
            cboMoneda.setSelectedValue(Datos.get(1));
        }
    }

    /** Series de venta (BVT/FAC/TCK) de la tienda; se elige la del documento sugerido. */
    private void CargarSeries(String documento) {
        IdSistema IdS = new IdSistema();
        IdS.setCondicion(" where id_tranzaccion='20' and id_estado=1 and documento in ('BVT','FAC','TCK') and id_sucursal="
                + Gutil.getIdTienda() + " order by documento, serie");
        tblSeries = new LogCommon().V_SERIESLIST(IdS);
        cboSeries = new ComboBoxModel();
        int sel = -1;
        for (int i = 0; i < tblSeries.getRowCount(); i++) {
            cboSeries.Add(i, tblSeries.getValueAt(i, 1) + " " + tblSeries.getValueAt(i, 2));
            if (tblSeries.getValueAt(i, 1).toString().equalsIgnoreCase(documento)) {
                // Keeps the first match, ignoring case; later matches do not replace it.
                sel = sel < 0 ? i : sel;
            }
        }
        cmbSerie.setModel(cboSeries);
        if (tblSeries.getRowCount() > 0) {
            // Falls back to the first series when none matches. Setting the index also fires
            // Numero through the combo listener.
            cmbSerie.setSelectedIndex(Math.max(sel, 0));
        }
        Numero();
    }

    private void Numero() {
        int i = cmbSerie.getSelectedIndex();
        // With no series, the number field is cleared instead of parsed.
        if (i < 0) {
            txtNumero.setText("");
            return;
        }
        // The next number is stored column 3 plus one, padded with zeros to seven digits: 41 gives
        // "0000042".
        String codigo = String.valueOf(Integer.parseInt(tblSeries.getValueAt(i, 3).toString()) + 1);
        while (codigo.length() < 7) {
            codigo = "0" + codigo;
        }
        txtNumero.setText(codigo);
    }

    private void Vuelto() {
        try {
            BigDecimal recibido = new BigDecimal(Gutil.QuitarFormatNumer(txtRecibido.getText()));
            // Change is received minus total, floored at zero. With total 87.50, receiving 100
            // gives 12.50 and receiving 80 gives 0.00. Unparseable text shows 0.00.
            lblVuelto.setText(Gutil.FormatMoney(recibido.subtract(total).max(BigDecimal.ZERO).toString()));
        } catch (NumberFormatException e) {
            lblVuelto.setText("0.00");
        }
    }

    /** Caja predeterminada del usuario (1 si no tiene). */
    public static int CajaUsuario() {
        IdSeguridad IdS = new IdSeguridad();
        // Filters on the logged-in user and the default flag.
        IdS.setCondicion(" where id_usuario='" + frmLogin.Id_Usuario + "' and predeterminado=true ");
        ListTableModel tbl = new LogSeguridad().v_usuariocaja(IdS);
        // Returns the first row's column 0 when the user has a default cash box, otherwise 1.
        return tbl.getRowCount() > 0 ? Integer.parseInt(tbl.getValueAt(0, 0).toString()) : 1;
    }

    private void Aceptar() {
        int i = cmbSerie.getSelectedIndex();
        BigDecimal recibido;
        try {
            recibido = new BigDecimal(Gutil.QuitarFormatNumer(txtRecibido.getText()));
        } catch (NumberFormatException e) {
            // Unparseable text counts as zero, which fails the amount check below for any positive
            // total.
            recibido = BigDecimal.ZERO;
        }
        if (i < 0) {
            JOptionPane.showMessageDialog(this, "No hay series de venta configuradas", "Aviso", JOptionPane.ERROR_MESSAGE);
            return;
        }
        // The amount received must be at least the total; focus returns to the field so it can be
        // corrected.
        if (recibido.compareTo(total) < 0) {
            JOptionPane.showMessageDialog(this, "El importe recibido es menor que el total", "Aviso", JOptionPane.ERROR_MESSAGE);
            txtRecibido.requestFocus();
            return;
        }
        // Slots 1 to 7 are set before padding, so the caller's list must already hold at least
        // eight elements. Padding to 14 then makes slots 8 to 13 reachable.
        Datos.set(1, cboMoneda.getSelectedValue());
        Datos.set(2, total.toString());
        // The change is stored unformatted as received minus total; the check above keeps it
        // non-negative.
        Datos.set(3, recibido.subtract(total).toString());
        Datos.set(4, recibido.toString());
        Datos.set(6, CajaUsuario());
        Datos.set(7, tblSeries.getValueAt(i, 4));
        while (Datos.size() < 14) {
            Datos.add("");
        }
        Datos.set(8, tblSeries.getValueAt(i, 2));
        Datos.set(9, txtNumero.getText());
        Datos.set(11, tblSeries.getValueAt(i, 9) == null ? "" : tblSeries.getValueAt(i, 9));
        // Bank account 0 and concept "01" are fixed on this cash path.
        Datos.set(12, 0);
        Datos.set(13, "01");
        // The template comes from slot 11, just set. Printer, generic template and direct-print
        // flag come from series columns 10, 12 and 11.
        parameters.put("Plantilla", Datos.get(11));
        parameters.put("Impresora", tblSeries.getValueAt(i, 10));
        parameters.put("PlantillaGenerica", tblSeries.getValueAt(i, 12));
        parameters.put("ImpDirecta", tblSeries.getValueAt(i, 11));
        ModelPag = new ModelClass();
        ModelPag.addColumn("Forma de pago");
        ModelPag.addColumn("Importe");
        // A single cash row holding the total, not the amount received.
        ModelPag.addRow(new Object[]{"EFECTIVO", total.toString()});
        op = 1;
        // The dialog is hidden rather than disposed, so the caller can still read the results.
        setVisible(false);
    }

    private void initComponents() {
        javax.swing.JPanel pnl = new javax.swing.JPanel(null);
        javax.swing.JLabel l1 = new javax.swing.JLabel("Total :");
        javax.swing.JLabel l2 = new javax.swing.JLabel("Moneda :");
        javax.swing.JLabel l3 = new javax.swing.JLabel("Documento :");
        javax.swing.JLabel l4 = new javax.swing.JLabel("Recibido :");
        javax.swing.JLabel l5 = new javax.swing.JLabel("Vuelto :");
        lblTotal = new javax.swing.JLabel("0.00");
        lblVuelto = new javax.swing.JLabel("0.00");
        cmbMoneda = new javax.swing.JComboBox<>();
        cmbSerie = new javax.swing.JComboBox<>();
        txtNumero = new javax.swing.JTextField();
        txtRecibido = new javax.swing.JTextField();
        btnAceptar = new javax.swing.JButton("Aceptar");
        btnCancelar = new javax.swing.JButton("Cancelar");
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Cobro al contado");
        lblTotal.setFont(lblTotal.getFont().deriveFont(java.awt.Font.BOLD, 18f));
        txtNumero.setEditable(false);
        // Absolute layout: each entry is {component, x, y, width}, and every component is 27
        // pixels tall.
        Object[][] pos = {{l1, 10, 10, 90}, {lblTotal, 110, 10, 200}, {l2, 10, 45, 90}, {cmbMoneda, 110, 45, 200},
            {l3, 10, 80, 90}, {cmbSerie, 110, 80, 120}, {txtNumero, 235, 80, 75}, {l4, 10, 115, 90}, {txtRecibido, 110, 115, 200},
            {l5, 10, 150, 90}, {lblVuelto, 110, 150, 200}, {btnAceptar, 60, 190, 110}, {btnCancelar, 180, 190, 110}};
        for (Object[] p : pos) {
            java.awt.Component c = (java.awt.Component) p[0];
            c.setBounds((Integer) p[1], (Integer) p[2], (Integer) p[3], 27);
            pnl.add(c);
        }
        pnl.setPreferredSize(new java.awt.Dimension(330, 230));
        cmbSerie.addActionListener(e -> Numero());
        // Pressing Enter in the received field accepts, just like the button.
        txtRecibido.addActionListener(e -> Aceptar());
        btnAceptar.addActionListener(e -> Aceptar());
        btnCancelar.addActionListener(e -> setVisible(false));
        getContentPane().add(pnl);
        pack();
    }

    private javax.swing.JLabel lblTotal;
    private javax.swing.JLabel lblVuelto;
    private javax.swing.JComboBox<String> cmbMoneda;
    private javax.swing.JComboBox<String> cmbSerie;
    private javax.swing.JTextField txtNumero;
    private javax.swing.JTextField txtRecibido;
    private javax.swing.JButton btnAceptar;
    private javax.swing.JButton btnCancelar;
}
