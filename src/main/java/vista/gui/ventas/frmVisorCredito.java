/*
 * Turns a sale total into an interest-free instalment schedule and, when accepted, hands the
 * credit data back to the caller through public fields. The constructor parses the total from
 * Datos[0] and builds the 12-column grid. It then loads the store's active sale series, preselects
 * the first one whose document matches Datos[10], and proposes the next number. Cronograma
 * validates the instalment count, the days between instalments and the down payment, then refills
 * ModelCreditos. Aceptar runs Cronograma again so every output reflects the current inputs, then
 * fills CabCreditos, Datos, parameters and ModelPag, sets op_ok to 1 and hides the dialog.
 */
package vista.gui.ventas;

import Components.ComboBox.ComboBoxModel;
import TableModel.ListTableModel;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import javax.swing.JOptionPane;
import sistema.IdSistema;
import sistema.ModelClass;
import sysgrif.logic.common.LogCommon;
import util.Gutil;

/**
 * Venta al credito: numero de cuotas, dias entre cuotas y cuota inicial opcional; genera el cronograma.
 * Recibe en Datos [0] el total, [1] la moneda, [10] el tipo de documento sugerido. Al aceptar (op_ok=1) deja
 * CabCreditos (0 credito, 1 inicial, 6 intervalo, 14 cuota capital, 15 cuota, 17 dias de gracia), ModelCreditos
 * (cronograma de 12 columnas), en Datos [2]/[4] la inicial, [6] caja, [7]/[13] comprobante, [11] plantilla, [14] serie,
 * [15] numero, en parameters la impresora, y en ModelPag el pago de la inicial.
 */
public class frmVisorCredito extends javax.swing.JDialog {

    /**
     * Set to 1 only as the last step of Aceptar, so callers should check it before reading
     * CabCreditos, ModelCreditos or ModelPag.
     */
    public int op_ok = 0;
    /**
     * This is the caller's own list and is written in place; Aceptar grows it to at least 16
     * entries.
     */
    public ArrayList Datos;
    public Map<String, Object> parameters = new HashMap<>();
    /**
     * Stays null until Aceptar has run; after that it holds 18 string slots.
     */
    public ArrayList CabCreditos;
    public ModelClass ModelCreditos;
    public ModelClass ModelPag;
    /**
     * The start of the schedule: the first due date is one interval after it.
     */
    private final Date fechaFac;
    private final BigDecimal total;
    /**
     * Row i matches combo index i; Numero and Aceptar read columns 1 to 4 and 9 to 12 of the
     * selected row.
     */
    private ListTableModel tblSeries;

    public frmVisorCredito(java.awt.Frame parent, boolean modal, Date fechaFac, ArrayList Datos) {
        super(parent, modal);
        this.Datos = Datos;
        this.fechaFac = fechaFac == null ? new Date() : fechaFac;
        // Must run before anything touches the widgets that the following lines fill.
        initComponents();
        // The text goes through Gutil.QuitarFormatNumer before parsing; if the result is not
        // numeric, the BigDecimal constructor throws and the dialog is never built.
        total = new BigDecimal(Gutil.QuitarFormatNumer(Datos.get(0).toString()));
        lblTotal.setText(Gutil.FormatMoney(total.toString()));
        Cabecera();
        // A null Datos[10] becomes "", which matches no document, so the first series gets
        // selected; Datos needs at least 11 entries.
        CargarSeries(Datos.get(10) == null ? "" : Datos.get(10).toString().trim());
    }

    private void Cabecera() {
        ModelCreditos = new ModelClass();
        for (String c : new String[]{"Cuota", "Fecha", "Capital", "Intereses", "Monto Couta", "Pagos", "Saldo", "Dias", "id_estado",
            "id_cuota", "dias_gracia", "op"}) {
            ModelCreditos.addColumn(c);
        }
        tblGrid.setModel(ModelCreditos);
        // Hides id_estado, id_cuota, dias_gracia and op; they stay in the model for the caller.
        Gutil.setOcultarColumnasJTable(tblGrid, new int[]{8, 9, 10, 11});
    }

    private void CargarSeries(String documento) {
        IdSistema IdS = new IdSistema();
        IdS.setCondicion(" where id_tranzaccion='20' and id_estado=1 and documento in ('BVT','FAC','TCK') and id_sucursal="
                + Gutil.getIdTienda() + " order by documento, serie");
        tblSeries = new LogCommon().V_SERIESLIST(IdS);
        ComboBoxModel cboSeries = new ComboBoxModel();
        // Stays -1 when nothing matches; the sel < 0 test keeps the first match, which is the
        // lowest series of that document because of the ORDER BY.
        int sel = -1;
        for (int i = 0; i < tblSeries.getRowCount(); i++) {
            cboSeries.Add(i, tblSeries.getValueAt(i, 1) + " " + tblSeries.getValueAt(i, 2));
            if (sel < 0 && tblSeries.getValueAt(i, 1).toString().equalsIgnoreCase(documento)) {
                sel = i;
            }
        }
        cmbSerie.setModel(cboSeries);
        // Guards the empty case, where setSelectedIndex(0) would throw IllegalArgumentException.
        if (tblSeries.getRowCount() > 0) {
            cmbSerie.setSelectedIndex(Math.max(sel, 0));
        }
        // Also clears txtNumero when there are no series and the combo never fires.
        Numero();
    }

    /**
     * Next number is the last used number in column 3 plus one, left-padded with zeros to 7
     * digits: 41 gives "0000042". No selection gives "".
     */
    private void Numero() {
        int i = cmbSerie.getSelectedIndex();
        String codigo = i < 0 ? "" : String.valueOf(Integer.parseInt(tblSeries.getValueAt(i, 3).toString()) + 1);
        while (i >= 0 && codigo.length() < 7) {
            codigo = "0" + codigo;
        }
        txtNumero.setText(codigo);
    }

    /**
     * Any text that fails to parse counts as zero, so a blank down payment means none.
     */
    private BigDecimal Importe(javax.swing.JTextField txt) {
        try {
            return new BigDecimal(Gutil.QuitarFormatNumer(txt.getText()));
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }

    /** Cronograma: (total - inicial) en cuotas iguales cada N dias desde la fecha de la venta; sin intereses. */
    private boolean Cronograma() {
        int cuotas;
        int dias;
        try {
            cuotas = Integer.parseInt(txtCuotas.getText().trim());
            dias = Integer.parseInt(txtDias.getText().trim());
        } catch (NumberFormatException e) {
            // If either field is not an integer, both become 0, and the check below rejects them.
            cuotas = 0;
            dias = 0;
        }
        BigDecimal inicial = Importe(txtInicial);
        // Both checks come before removeAllRows, so a rejected input leaves the previous schedule
        // on screen.
        if (cuotas < 1 || dias < 1) {
            JOptionPane.showMessageDialog(this, "Ingrese el numero de cuotas y los dias entre cuotas", "Aviso", JOptionPane.ERROR_MESSAGE);
            return false;
        }
        // The down payment must lie in [0, total); paying the full total up front leaves nothing
        // to finance.
        if (inicial.signum() < 0 || inicial.compareTo(total) >= 0) {
            JOptionPane.showMessageDialog(this, "La cuota inicial no puede ser negativa y debe ser menor que el total", "Aviso", JOptionPane.ERROR_MESSAGE);
            return false;
        }
        BigDecimal credito = total.subtract(inicial);
        // Rounded half-up to cents: financing 100.00 over 3 instalments gives 33.33.
        BigDecimal cuota = credito.divide(BigDecimal.valueOf(cuotas), 2, RoundingMode.HALF_UP);
        BigDecimal saldo = credito;
        ModelCreditos.removeAllRows();
        Calendar cal = Calendar.getInstance();
        cal.setTime(fechaFac);
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
        for (int k = 1; k <= cuotas; k++) {
            // The last instalment takes whatever balance is left, so the instalments add up
            // exactly: 33.33, 33.33, 33.34, with the balance going 66.67, 33.34, 0.00.
            BigDecimal capital = k == cuotas ? saldo : cuota;
            saldo = saldo.subtract(capital);
            // Dates accumulate: with 30 days, the instalments fall 30, 60 and 90 days after the
            // sale.
            cal.add(Calendar.DATE, dias);
            // Interest and payments are "0.00" and the instalment equals the capital. The hidden
            // columns are estado 1, id_cuota 0, grace 0 and op 1.
            ModelCreditos.addRow(new Object[]{k, f.format(cal.getTime()), capital.toString(), "0.00", capital.toString(), "0.00",
                saldo.toString(), dias, 1, 0, 0, 1});
        }
        return true;
    }

    private void Aceptar() {
        int i = cmbSerie.getSelectedIndex();
        if (i < 0) {
            JOptionPane.showMessageDialog(this, "No hay series de venta configuradas", "Aviso", JOptionPane.ERROR_MESSAGE);
            return;
        }
        // Rebuilding the schedule here throws away the old grid, so the outputs always follow the
        // current field values.
        if (!Cronograma()) {
            return;
        }
        // Scale 2 turns a typed "20" into "20.00" for the header, Datos and the payment row.
        BigDecimal inicial = Importe(txtInicial).setScale(2, RoundingMode.HALF_UP);
        CabCreditos = new ArrayList();
        // Only slots 0, 1, 6, 14 and 15 get overwritten; every other slot, including 17, stays
        // "0".
        for (int k = 0; k < 18; k++) {
            CabCreditos.add("0");
        }
        CabCreditos.set(0, total.subtract(inicial).toString());
        CabCreditos.set(1, inicial.toString());
        CabCreditos.set(6, txtDias.getText().trim());
        // Both values come from the first instalment and are equal, since there is no interest.
        CabCreditos.set(14, ModelCreditos.getValueAt(0, 2).toString());
        CabCreditos.set(15, ModelCreditos.getValueAt(0, 4).toString());
        // Padding is needed because set() on an index past the end throws
        // IndexOutOfBoundsException.
        while (Datos.size() < 16) {
            Datos.add("");
        }
        Datos.set(2, inicial.toString());
        Datos.set(3, "0.00");
        Datos.set(4, inicial.toString());
        Datos.set(6, frmVisorFacMultiples.CajaUsuario());
        // Column 4 of the series row goes into both Datos[7] and Datos[13].
        Datos.set(7, tblSeries.getValueAt(i, 4));
        Datos.set(11, tblSeries.getValueAt(i, 9) == null ? "" : tblSeries.getValueAt(i, 9));
        Datos.set(13, tblSeries.getValueAt(i, 4));
        Datos.set(14, tblSeries.getValueAt(i, 2));
        Datos.set(15, txtNumero.getText());
        parameters.put("Impresora", tblSeries.getValueAt(i, 10));
        parameters.put("PlantillaGenerica", tblSeries.getValueAt(i, 12));
        parameters.put("ImpDirecta", tblSeries.getValueAt(i, 11));
        ModelPag = new ModelClass();
        ModelPag.addColumn("Forma de pago");
        ModelPag.addColumn("Importe");
        // A zero down payment leaves ModelPag with its two columns and no rows.
        if (inicial.signum() > 0) {
            ModelPag.addRow(new Object[]{"EFECTIVO", inicial.toString()});
        }
        op_ok = 1;
        setVisible(false);
    }

    private void initComponents() {
        javax.swing.JPanel pnl = new javax.swing.JPanel(null);
        lblTotal = new javax.swing.JLabel("0.00");
        cmbSerie = new javax.swing.JComboBox<>();
        txtNumero = new javax.swing.JTextField();
        txtCuotas = new javax.swing.JTextField("1");
        txtDias = new javax.swing.JTextField("30");
        txtInicial = new javax.swing.JTextField("0.00");
        btnCronograma = new javax.swing.JButton("Cronograma");
        btnAceptar = new javax.swing.JButton("Aceptar");
        btnCancelar = new javax.swing.JButton("Cancelar");
        tblGrid = new javax.swing.JTable();
        javax.swing.JScrollPane scroll = new javax.swing.JScrollPane(tblGrid);
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Venta al credito");
        lblTotal.setFont(lblTotal.getFont().deriveFont(java.awt.Font.BOLD, 18f));
        txtNumero.setEditable(false);
        // Each entry holds a component, x, y and width; the loop below gives every component a
        // height of 27 in the null layout.
        Object[][] pos = {{new javax.swing.JLabel("Total :"), 10, 10, 90}, {lblTotal, 110, 10, 200},
            {new javax.swing.JLabel("Documento :"), 10, 45, 90}, {cmbSerie, 110, 45, 120}, {txtNumero, 235, 45, 75},
            {new javax.swing.JLabel("Cuotas :"), 10, 80, 90}, {txtCuotas, 110, 80, 60},
            {new javax.swing.JLabel("Dias :"), 180, 80, 50}, {txtDias, 235, 80, 75},
            {new javax.swing.JLabel("Inicial :"), 10, 115, 90}, {txtInicial, 110, 115, 200}, {btnCronograma, 330, 115, 140},
            {btnAceptar, 330, 10, 140}, {btnCancelar, 330, 45, 140}};
        for (Object[] p : pos) {
            java.awt.Component c = (java.awt.Component) p[0];
            c.setBounds((Integer) p[1], (Integer) p[2], (Integer) p[3], 27);
            pnl.add(c);
        }
        scroll.setBounds(10, 155, 540, 160);
        pnl.add(scroll);
        pnl.setPreferredSize(new java.awt.Dimension(560, 325));
        // Changing the series recomputes the proposed number.
        cmbSerie.addActionListener(e -> Numero());
        // Only shows the schedule or the validation message; the boolean result is ignored.
        btnCronograma.addActionListener(e -> Cronograma());
        btnAceptar.addActionListener(e -> Aceptar());
        // Only hides the dialog and leaves op_ok unchanged; the window close button disposes
        // instead.
        btnCancelar.addActionListener(e -> setVisible(false));
        getContentPane().add(pnl);
        pack();
    }

    private javax.swing.JLabel lblTotal;
    private javax.swing.JComboBox<String> cmbSerie;
    private javax.swing.JTextField txtNumero;
    private javax.swing.JTextField txtCuotas;
    private javax.swing.JTextField txtDias;
    private javax.swing.JTextField txtInicial;
    private javax.swing.JButton btnCronograma;
    private javax.swing.JButton btnAceptar;
    private javax.swing.JButton btnCancelar;
    private javax.swing.JTable tblGrid;
}
