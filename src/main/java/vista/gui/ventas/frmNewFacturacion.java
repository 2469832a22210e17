/*
 * Builds and saves a sales document from either a pre-sale or a set of remission guides. Each
 * constructor fills the shared IdFac header with client, seller and source ids, then calls Cargar
 * with a supplier that fetches that source's lines. Cargar rebuilds the grid, looks up the series
 * to set the comprobante and next number, and paints the header labels. It then runs the supplier
 * in a SwingWorker whose done() copies rows into the 36-column grid and recomputes totals. Grabar
 * checks for lines and a comprobante, sets the remaining fixed header values and sends header plus
 * grid to LogFacturacion.
 */
package vista.gui.ventas;

import Security.frmLogin;
import TableModel.ListTableModel;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Map;
import java.util.function.Supplier;
import javax.swing.JOptionPane;
import javax.swing.SwingWorker;
import sistema.IdSistema;
import sistema.ModelClass;
import sysgrif.ident.caja.IdCaja;
import sysgrif.ident.creditos.IdCreditos;
import sysgrif.ident.ventas.IdCotizacion;
import sysgrif.ident.ventas.IdFacturacion;
import sysgrif.logic.common.LogCommon;
import sysgrif.logic.facturacion.LogFacturacion;
import sysgrif.logic.ventas.LogCotizacion;
import util.Gutil;

/**
 * Emision directa de un documento de venta: de una pre-venta (sus lineas pendientes) o de guias de remision
 * (sus lineas). Muestra documento, serie y numero siguiente, cliente, lineas y totales; Grabar lo registra.
 */
public class frmNewFacturacion extends javax.swing.JDialog {

    /** Medidas que escribe frmCalculararea. */
    public static ModelClass ModelMedidas;
    /**
     * Recreated by Cabecera on every Cargar. Once loaded, its rows become the model that Grabar
     * saves.
     */
    private ModelClass ModelCab;
    private ListTableModel tblDetalle;
    /**
     * Single header object filled in stages: the constructor sets client and source ids, Cargar
     * the comprobante and number, Totales the amounts, and Grabar the fixed values, user and date.
     */
    private final IdFacturacion IdFac = new IdFacturacion();
    private String documento;
    private String serie;

    /** Desde una pre-venta: data = [documento, serie, id_comprobante], fila row de V_CABPREVENTA. */
    public frmNewFacturacion(java.awt.Frame parent, boolean modal, ArrayList data, ListTableModel tblPreventa, int op, int ini, int row) {
        super(parent, modal);
        initComponents();
        documento = data.get(0).toString();
        serie = data.get(1).toString();
        // Client, address, seller, currency, sale type, operation and pre-sale ids come from fixed
        // columns of the chosen row. A non-numeric cell in any id column makes the parse throw
        // before the dialog loads.
        IdFac.setId_cliente(tblPreventa.getValueAt(row, 19).toString());
        IdFac.setDNI_CLIENTE(tblPreventa.getValueAt(row, 2).toString());
        IdFac.setNOMAPE_CLIENTE(tblPreventa.getValueAt(row, 3).toString());
        IdFac.setDIRECCION_CLIENTE(tblPreventa.getValueAt(row, 38).toString());
        IdFac.setId_direccion(Long.valueOf(tblPreventa.getValueAt(row, 20).toString()));
        IdFac.setId_vendedor(tblPreventa.getValueAt(row, 16).toString());
        IdFac.setId_moneda(Integer.parseInt(tblPreventa.getValueAt(row, 22).toString()));
        IdFac.setId_tipoventa(Integer.valueOf(tblPreventa.getValueAt(row, 23).toString()));
        IdFac.setId_operacion(Integer.valueOf(tblPreventa.getValueAt(row, 25).toString()));
        IdFac.setId_cotizapreventa(Integer.valueOf(tblPreventa.getValueAt(row, 26).toString()));
        IdFac.setId_sucursalpreventa(Integer.parseInt(tblPreventa.getValueAt(row, 27).toString()));
        final String idCot = tblPreventa.getValueAt(row, 26).toString();
        final String idSuc = tblPreventa.getValueAt(row, 27).toString();
        Cargar(() -> {
            IdCotizacion IdCt = new IdCotizacion();
            // Only active lines with cantidad_pendiente above zero are fetched, so fully invoiced
            // lines never reach the grid.
            IdCt.setCondicion(" where id_estado=1 and id_cotizapreventa::text='" + idCot + "' and id_sucursal::text='" + idSuc + "' and cantidad_pendiente>0");
            return new LogCotizacion().v_detcotizaprevente_imp(IdCt);
        });
    }

    /** Desde guias de remision: data = [documento, serie, tranzaccion], info = cliente, vendedor y "IdGuias". */
    public frmNewFacturacion(java.awt.Frame parent, boolean modal, ArrayList data, Map<String, Object> info, int op) {
        super(parent, modal);
        initComponents();
        documento = String.valueOf(data.get(0));
        serie = String.valueOf(data.get(1));
        // String.valueOf turns an absent key into the text "null". Only IdDireccion is checked and
        // set to a real null when absent.
        IdFac.setId_cliente(String.valueOf(info.get("IdCliente")));
        IdFac.setDNI_CLIENTE(String.valueOf(info.get("Ruc")));
        IdFac.setNOMAPE_CLIENTE(String.valueOf(info.get("Cliente")));
        IdFac.setDIRECCION_CLIENTE(String.valueOf(info.get("Direccion")));
        IdFac.setId_direccion(info.get("IdDireccion") == null ? null : Long.valueOf(info.get("IdDireccion").toString()));
        IdFac.setId_vendedor(String.valueOf(info.get("IdVendedor")));
        // On this path currency, sale type and operation are fixed to 1 rather than read from a
        // source row.
        IdFac.setId_moneda(1);
        IdFac.setId_tipoventa(1);
        IdFac.setId_operacion(1);
        IdFac.setId_guias(String.valueOf(info.get("IdGuias")));
        // The supplier runs inside the worker and reads IdGuias back from IdFac, so it sees the
        // value set just above.
        Cargar(() -> {
            IdFacturacion IdF = new IdFacturacion();
            IdF.setCondicion(IdFac.getId_guias());
            return new LogFacturacion().fn_det_facturar_guias(IdF);
        });
    }

    /** Serie y numero siguiente, cliente, y las lineas que trae el worker. */
    private void Cargar(final Supplier<ListTableModel> lineas) {
        // Cabecera must run first so that ModelCab and the grid model exist before done() adds
        // rows.
        Cabecera();
        IdSistema IdS = new IdSistema();
        // Selects the active series row for transaction '20' with this document and serie in the
        // current store.
        IdS.setCondicion(" where id_tranzaccion='20' and id_estado=1 and documento='" + documento + "' and serie='" + serie
                + "' and id_sucursal=" + Gutil.getIdTienda());
        ListTableModel tblSerie = new LogCommon().V_SERIESLIST(IdS);
        // When no series row matches, comprobante and number are left as IdFac already holds them.
        // The number label then shows whatever getNumdoc_facturacion returns.
        if (tblSerie.getRowCount() > 0) {
            IdFac.setId_comprobante(Integer.parseInt(tblSerie.getValueAt(0, 4).toString()));
            // The next number is stored column 3 plus one, left-padded with zeros to seven digits:
            // 41 becomes "0000042". Numbers already seven digits or longer are not padded.
            String codigo = String.valueOf(Integer.parseInt(tblSerie.getValueAt(0, 3).toString()) + 1);
            while (codigo.length() < 7) {
                codigo = "0" + codigo;
            }
            IdFac.setNumdoc_facturacion(codigo);
        }
        IdFac.setSerie_facturacion(serie);
        lblDocumento.setText(documento + " " + serie + "-" + IdFac.getNumdoc_facturacion());
        lblCliente.setText(IdFac.getDNI_CLIENTE() + " - " + IdFac.getNOMAPE_CLIENTE());
        lblDireccion.setText(IdFac.getDIRECCION_CLIENTE());
        // Labels are painted on the event thread before the worker starts; only the line query
        // runs in the background.
        new SwingWorker<ListTableModel, Object>() {
            @Override
            protected ListTableModel doInBackground() {
                return lineas.get();
            }

            @Override
            protected void done() {
                // A failed query is logged, and done() returns with the grid still empty and the
                // totals untouched.
                try {
                    tblDetalle = get();
                } catch (Exception ex) {
                    java.util.logging.Logger.getLogger(frmNewFacturacion.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
                    return;
                }
                ModelCab.removeAllRows();
                for (int i = 0; i < tblDetalle.getRowCount(); i++) {
                    // Grid column c takes source column col[c]. Grid columns 0 to 2 copy straight
                    // across and grid 3 (Alm) takes 29. Grid 4 to 26 take 3 to 25, grid 27 to 30
                    // take 30 to 33, and grid 31 to 35 take 36, 38, 37, 39 and 40. Source columns
                    // 26 to 28, 34 and 35 are not copied.
                    Object[] fila = new Object[36];
                    int[] col = {0, 1, 2, 29, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 21, 22, 23, 24, 25, 30, 31,
                        32, 33, 36, 38, 37, 39, 40};
                    for (int c = 0; c < 36; c++) {
                        fila[c] = tblDetalle.getValueAt(i, col[c]);
                    }
                    ModelCab.addRow(fila);
                }
                // Totals are recomputed only after every row is in the grid.
                Totales();
            }
        }.execute();
    }

    private void Cabecera() {
        ModelCab = new ModelClass();
        String[] cols = {"#", "Tipo", "Codigo", "Alm", "Descripcion", "Unidad", "Cantidad", "L.P", "Precio", "%Dcto", "Total", "+",
            "id_unidad", "id_lista", "Subtotal", "porcentigv", "impbruto", "cantidad_edita", "ctral_stock", "costo_alm", "estado",
            "valunidad", "valmin", "imp.igv", "imp.dscto", "Op", "id_old", "id_unidadventa", "valunidad_venta", "ancho", "largo",
            "sujeto_percepcion", "Imp.Percepcion", "PorcentPercep", "PreSinPercep", "TotSinPercep"};
        for (String c : cols) {
            ModelCab.addColumn(c);
        }
        tblGrid.setModel(ModelCab);
        // Exactly eight columns stay visible (#, Codigo, Descripcion, Unidad, Cantidad, Precio,
        // %Dcto, Total), so the other 28 fill this array with no gaps. Changing the visible set
        // means changing the array size as well.
        int[] ocultas = new int[36 - 8];
        for (int c = 0, k = 0; c < 36; c++) {
            if (c != 0 && c != 2 && c != 4 && c != 5 && c != 6 && c != 8 && c != 9 && c != 10) {
                ocultas[k++] = c;
            }
        }
        Gutil.setOcultarColumnasJTable(tblGrid, ocultas);
        tblGrid.getColumnModel().getColumn(4).setPreferredWidth(300);
    }

    private BigDecimal Suma(int col) {
        BigDecimal s = BigDecimal.ZERO;
        for (int i = 0; i < ModelCab.getRowCount(); i++) {
            Object v = ModelCab.getValueAt(i, col);
            // Null cells count as zero. Formatting is stripped before parsing, and any text that
            // is still non-numeric makes the BigDecimal constructor throw.
            s = s.add(v == null ? BigDecimal.ZERO : new BigDecimal(Gutil.QuitarFormatNumer(v.toString())));
        }
        return s;
    }

    private void Totales() {
        // Total and net both come from the grid's Total column. Gross comes from impbruto, tax
        // from imp.igv, sale value from Subtotal and discount from imp.dscto. For example, lines
        // with Total 10.00 and 5.50 give a total of 15.50.
        IdFac.setImp_total(Suma(10));
        IdFac.setImp_neto(Suma(10));
        IdFac.setImp_bruto(Suma(16));
        IdFac.setImp_igv(Suma(23));
        IdFac.setValor_venta(Suma(14));
        IdFac.setImp_dscto(Suma(24));
        lblTotales.setText("Valor venta: " + Gutil.FormatMoney(IdFac.getValor_venta().toString()) + "    IGV: "
                + Gutil.FormatMoney(IdFac.getImp_igv().toString()) + "    Total: " + Gutil.FormatMoney(IdFac.getImp_total().toString()));
    }

    private void Grabar() {
        // An empty grid covers both a source with no pending lines and a worker that has not
        // finished or has failed.
        if (ModelCab.getRowCount() == 0) {
            JOptionPane.showMessageDialog(this, "No hay lineas pendientes para facturar", "Aviso", JOptionPane.ERROR_MESSAGE);
            return;
        }
        if (IdFac.getId_comprobante() == 0) {
            JOptionPane.showMessageDialog(this, "La serie " + documento + " " + serie + " no esta configurada", "Aviso", JOptionPane.ERROR_MESSAGE);
            return;
        }
        IdFac.setOp(1);
        IdFac.setId_sucursal(Integer.parseInt(Gutil.getIdTienda()));
        IdFac.setId_tranzaccion("20");
        IdFac.setId_tipocambio(1);
        IdFac.setId_igv(1);
        // The sale date is the current moment as Timestamp text, in the form yyyy-mm-dd
        // hh:mm:ss.fffffffff.
        IdFac.setFecha_venta(new java.sql.Timestamp(System.currentTimeMillis()).toString());
        IdFac.setImp_redondeo(BigDecimal.ZERO);
        IdFac.setImp_percepcion(BigDecimal.ZERO);
        IdFac.setId_estado(1);
        IdFac.setId_usuario(frmLogin.Id_Usuario);
        IdFac.setModelo(ModelCab);
        IdCreditos IdCred = new IdCreditos();
        // Credit op 0 and a new IdCaja are sent together with the header.
        IdCred.setOp_cred(0);
        Object[] obj = new LogFacturacion().GrabarFacturacionpreventa(IdFac, new IdCaja(), IdCred);
        // A first element of "Ok" means the document was saved. Otherwise the whole result array
        // is shown, with JOptionPane stacking its elements one under another.
        if (obj[0].equals("Ok")) {
            JOptionPane.showMessageDialog(this, "Documento de venta registrado: " + lblDocumento.getText(), "Informacion del sistema", 1);
            dispose();
        } else {
            JOptionPane.showMessageDialog(this, obj, "Aviso", JOptionPane.ERROR_MESSAGE);
        }
    }

    /**
     * A three-row header of labels sits above the grid; the totals label and both buttons share a
     * right-aligned footer.
     */
    private void initComponents() {
        javax.swing.JPanel cab = new javax.swing.JPanel(new java.awt.GridLayout(3, 1));
        javax.swing.JPanel pie = new javax.swing.JPanel(new java.awt.FlowLayout(java.awt.FlowLayout.RIGHT));
        lblDocumento = new javax.swing.JLabel();
        lblCliente = new javax.swing.JLabel();
        lblDireccion = new javax.swing.JLabel();
        lblTotales = new javax.swing.JLabel();
        tblGrid = new javax.swing.JTable();
        btnGrabar = new javax.swing.JButton("Grabar");
        btnSalir = new javax.swing.JButton("Salir");
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        lblDocumento.setFont(lblDocumento.getFont().deriveFont(java.awt.Font.BOLD, 16f));
        cab.add(lblDocumento);
        cab.add(lblCliente);
        cab.add(lblDireccion);
        pie.add(lblTotales);
        pie.add(btnGrabar);
        pie.add(btnSalir);
        btnGrabar.addActionListener(e -> Grabar());
        btnSalir.addActionListener(e -> dispose());
        javax.swing.JScrollPane scroll = new javax.swing.JScrollPane(tblGrid);
        scroll.setPreferredSize(new java.awt.Dimension(780, 250));
        getContentPane().add(cab, java.awt.BorderLayout.NORTH);
        getContentPane().add(scroll, java.awt.BorderLayout.CENTER);
        getContentPane().add(pie, java.awt.BorderLayout.SOUTH);
        pack();
    }

    private javax.swing.JLabel lblDocumento;
    private javax.swing.JLabel lblCliente;
    private javax.swing.JLabel lblDireccion;
    private javax.swing.JLabel lblTotales;
    private javax.swing.JTable tblGrid;
    private javax.swing.JButton btnGrabar;
    private javax.swing.JButton btnSalir;
}
