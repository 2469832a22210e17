/*
 * Shows a Swing internal frame that lists sales orders still pending invoicing, with filter
 * controls above the grid and invoice-date options below it. The constructor builds the designer
 * layout, restyles it, swaps in a nine-column table model, sets every date picker to today, fills
 * the collaborator combos and starts a background load with an empty filter. CargarCliete builds a
 * SQL condition and runs the query off the event thread, then copies chosen source columns into
 * the shared model ModelCab on the event thread. ModelCab is created once by Cabecera and reused
 * by every load, so Cabecera must run before any load completes.
 */
package vista.gui.ventas;

import Common.LPersonal;

import Components.ComboBox.ComboBoxModel;

import TableModel.ListTableModel;

import Utils.DateTime;

import java.awt.Color;
import java.awt.Dimension;

import java.util.concurrent.ExecutionException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.JOptionPane;
import javax.swing.SwingWorker;
import javax.swing.plaf.basic.BasicInternalFrameUI;

import sistema.IdSistema;
import sistema.ModelClass;

import sysgrif.logic.ventas.LogCotizacion;

import util.Gutil;

public class frmNewfacturarPedidosPendientes extends javax.swing.JInternalFrame {
    /**
     * Shared helper used for table styling, today's date, the company id in the query and money
     * formatting of the Total column.
     */
    Gutil format = new Gutil();    
    /**
     * Grid model created by Cabecera and cleared and refilled by each completed load in
     * CargarCliete.
     */
    private ModelClass ModelCab;
     /**
      * Kept in fields so each combo keeps its own model instance; see LLenarVendedores.
      */
     private ComboBoxModel cboCobrador;
    private ComboBoxModel cboVendedor;
    private javax.swing.JButton btnAceptar;
    private javax.swing.JButton btnSalir;
    private javax.swing.ButtonGroup buttonGroup1;
    private javax.swing.ButtonGroup buttonGroup2;
    private javax.swing.ButtonGroup buttonGroup3;
    private javax.swing.JComboBox cmbCobrador;
    private javax.swing.JComboBox cmbVendedor;
    private javax.swing.JButton jButton1;
    private javax.swing.JComboBox jComboBox2;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JPanel jPanel3;
    private javax.swing.JPanel jPanel4;
    private javax.swing.JPanel jPanel5;
    private javax.swing.JPanel jPanel6;
    private javax.swing.JPanel jPanel7;
    private javax.swing.JPanel jPanel8;
    private javax.swing.JPanel jPanel9;
    private javax.swing.JRadioButton jRadioButton1;
    private javax.swing.JRadioButton jRadioButton2;
    private javax.swing.JRadioButton jRadioButton3;
    private javax.swing.JRadioButton jRadioButton4;
    private javax.swing.JRadioButton jRadioButton5;
    private javax.swing.JRadioButton jRadioButton6;
    private javax.swing.JRadioButton jRadioButton7;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JTable tblGrid;
    private com.toedter.calendar.JDateChooser txtFechaActual;
    private com.toedter.calendar.JDateChooser txtFechaDesde;
    private com.toedter.calendar.JDateChooser txtFechaHasta;
    private com.toedter.calendar.JDateChooser txtFechaReparto;
    /**
     * Creates new form frmNewfacturarPedidosPendientes
     */
    public frmNewfacturarPedidosPendientes() {
        // Must run first: every component field is null until the designer code creates it, and
        // all later steps touch those fields.
        initComponents();
        // Giving the title pane a 0x0 preferred size collapses it, so the frame shows no title
        // bar; the cast assumes the Basic look and feel's UI delegate is installed.
        BasicInternalFrameUI ui = (javax.swing.plaf.basic.BasicInternalFrameUI) this.getUI();
        ui.getNorthPane().setPreferredSize(new Dimension(0, 0));
        // A zero-thickness matte border leaves the frame with no visible outline, while the three
        // panels below get only a 1-pixel grey bottom line as separators.
        this.setBorder(BorderFactory.createMatteBorder(0, 0, 0, 0, new Color(153, 153, 153)));
        jPanel3.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, new Color(153, 153, 153)));
        jPanel4.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, new Color(153, 153, 153)));
        jPanel8.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, new Color(153, 153, 153)));
        format.MetroTableUI(tblGrid,jScrollPane1);
        // With auto-resize off the column widths set in Cabecera are kept as given (1150 pixels in
        // total), so a narrower viewport shows a horizontal scrollbar instead of squeezing
        // columns.
        this.tblGrid.setAutoResizeMode(javax.swing.JTable.AUTO_RESIZE_OFF);
        // Replaces the designer's four-column placeholder model before any data arrives;
        // CargarCliete's done() writes into the model this creates.
        Cabecera();
        this.txtFechaDesde.setDate(format.getDateOfDay());
        this.txtFechaHasta.setDate(format.getDateOfDay());
        this.txtFechaReparto.setDate(format.getDateOfDay());
        this.txtFechaActual.setDate(format.getDateOfDay());
        
        LLenarVendedores();
        // An empty filter makes the ilike pattern '%%', which matches any text, so the first load
        // lists every pending order of the company.
        CargarCliete("");
        
    }
    
    /**
     * Fills both collaborator combos from the same source.
     */
    private void LLenarVendedores(){
        // Two separate calls give the combos two model objects; a Swing combo's selected item
        // lives in its model, so sharing one model would make picking a seller also change the
        // collector.
        cboVendedor=LPersonal.CboColaborador();
        cboCobrador=LPersonal.CboColaborador();
        this.cmbVendedor.setModel(cboVendedor);
        this.cmbCobrador.setModel(cboCobrador);
    }
    /**
     * Defines the grid columns S, Zona, Distrito, Fecha, Nro.Pedido, Cliente, M, Total and
     * Repartidor, in the order the rows built in done() fill them.
     */
    private void Cabecera() {
        ModelCab = new ModelClass();
        ModelCab.addColumn("S");
        ModelCab.addColumn("Zona");
        ModelCab.addColumn("Distrito");
        ModelCab.addColumn("Fecha");
        ModelCab.addColumn("Nro.Pedido");
        ModelCab.addColumn("Cliente");
        ModelCab.addColumn("M");
        ModelCab.addColumn("Total");
        ModelCab.addColumn("Repartidor");
        
        // Column widths can only be set after the model is attached, because setModel rebuilds the
        // column model from the new columns.
        tblGrid.setModel(ModelCab);
        // Widths in pixels, by index: 30, 150, 150, 80, 120, 300, 40, 80, 200; Cliente gets the
        // widest slot.
        tblGrid.getColumnModel().getColumn(0).setPreferredWidth(30);
        tblGrid.getColumnModel().getColumn(1).setPreferredWidth(150);
        tblGrid.getColumnModel().getColumn(2).setPreferredWidth(150);
        tblGrid.getColumnModel().getColumn(3).setPreferredWidth(80);
        tblGrid.getColumnModel().getColumn(4).setPreferredWidth(120);
        tblGrid.getColumnModel().getColumn(5).setPreferredWidth(300);
        tblGrid.getColumnModel().getColumn(6).setPreferredWidth(40);
        tblGrid.getColumnModel().getColumn(7).setPreferredWidth(80);
        tblGrid.getColumnModel().getColumn(8).setPreferredWidth(200);
                
    }
    
    /**
     * Loads pending orders whose document, person document or client name contains filtro, then
     * replaces the grid contents with them.
     */
    private void CargarCliete(final String filtro) {
        // The query runs in doInBackground off the event thread; done() runs back on the event
        // thread, where touching ModelCab is allowed.
        SwingWorker work = new SwingWorker() {
            private IdSistema IdC;
            private LogCotizacion LogC;
            private ListTableModel tblListPreventa;

            @Override
            protected Object doInBackground() throws Exception {
                // New query objects per run, so concurrent or repeated loads do not share
                // condition state.
                IdC = new IdSistema();
                LogC = new LogCotizacion();
                DateTime desde = new DateTime(txtFechaDesde.getDate());
                // single quotes are doubled so the filter stays inside the SQL literal
                IdC.setCondicion(" where id_empresa=" + format.getIdEmpresa()
                  +"  and BLOQUEAR_ENCAJA =false and COALESCE(documento,'') || COALESCE(doc_persona,'') || COALESCE(cliente,'') ilike '%" + String.valueOf(filtro).replace("'", "''") + "%' and cantidad_pendiente>0");
                tblListPreventa = LogC.V_PEDIDOSPENDIENTESFACTURACION(IdC);
                // The same object stays in the tblListPreventa field, which done() reads after
                // get() has succeeded.
                return tblListPreventa;
            }

            @Override
            protected void done() {
                super.done();
                String css = "<style type='text/css'>"
                        + ".link {"
                        + "text-decoration: none;"
                        + "font-weight: bold;"
                        + "color:#000000;"
                        + "}"
                        + ".link_hover{"
                        + "color:rgb(255,0,0);"
                        + "text-decoration:underline;"
                        + "}"
                        + "</style>";
                // get() rethrows any exception from doInBackground wrapped in ExecutionException,
                // which is the only way a query failure reaches this thread.
                try {
                    get();
                } catch (InterruptedException | ExecutionException ex) {
                    Logger.getLogger(frmNewfacturarPedidosPendientes.class.getName()).log(Level.SEVERE, null, ex);
                    JOptionPane.showMessageDialog(frmNewfacturarPedidosPendientes.this, "No se pudo cargar la lista de pedidos pendientes",
                            "INFORMACIÓN DEL SISTEMA", JOptionPane.ERROR_MESSAGE);
                    // Returning here skips removeAllRows, so after a failed load the grid keeps
                    // the rows from the previous successful load.
                    return;
                }
                // Clearing first keeps repeated loads from appending duplicates to the rows of an
                // earlier load.
                ModelCab.removeAllRows();
                for (int i = 0; i < tblListPreventa.getRowCount(); i++) {
                    String cad_css = "<html>" + css + "<span class='link_hover'>" + "Documentos" + "<span/></html>";
                    // Maps source columns to grid columns: S is a fresh unchecked false, Zona←39,
                    // Distrito←40, Fecha←1, Nro.Pedido←0, Cliente←3, M←4, Total←10 formatted as
                    // money, Repartidor←15. Column 10 must be non-null for every row, since
                    // toString() is called on it.
                    ModelCab.addRow(new Object[]{
                        false,
                        tblListPreventa.getValueAt(i,39),
                        tblListPreventa.getValueAt(i,40),
                        tblListPreventa.getValueAt(i,1),
                        tblListPreventa.getValueAt(i,0),
                        tblListPreventa.getValueAt(i,3),
                        tblListPreventa.getValueAt(i,4),
                        format.FormatMoney(tblListPreventa.getValueAt(i,10).toString()),
                        tblListPreventa.getValueAt(i,15)
                      
                    });
                }
            }
        };
        // Returns at once; the grid updates later, when done() runs on the event thread.
        work.execute();
    }


    /**
     * This method is called from within the constructor to initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is always
     * regenerated by the Form Editor.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        buttonGroup1 = new javax.swing.ButtonGroup();
        buttonGroup2 = new javax.swing.ButtonGroup();
        buttonGroup3 = new javax.swing.ButtonGroup();
        jPanel1 = new javax.swing.JPanel();
        jPanel5 = new javax.swing.JPanel();
        jLabel2 = new javax.swing.JLabel();
        jLabel3 = new javax.swing.JLabel();
        jPanel7 = new javax.swing.JPanel();
        jRadioButton3 = new javax.swing.JRadioButton();
        txtFechaActual = new com.toedter.calendar.JDateChooser();
        txtFechaReparto = new com.toedter.calendar.JDateChooser();
        jRadioButton4 = new javax.swing.JRadioButton();
        jPanel6 = new javax.swing.JPanel();
        jScrollPane1 = new javax.swing.JScrollPane();
        tblGrid = new javax.swing.JTable();
        jPanel2 = new javax.swing.JPanel();
        jPanel3 = new javax.swing.JPanel();
        jRadioButton1 = new javax.swing.JRadioButton();
        jRadioButton2 = new javax.swing.JRadioButton();
        jPanel4 = new javax.swing.JPanel();
        jButton1 = new javax.swing.JButton();
        cmbCobrador = new javax.swing.JComboBox<>();
        jLabel1 = new javax.swing.JLabel();
        jPanel8 = new javax.swing.JPanel();
        jRadioButton5 = new javax.swing.JRadioButton();
        jComboBox2 = new javax.swing.JComboBox<>();
        jRadioButton6 = new javax.swing.JRadioButton();
        txtFechaHasta = new com.toedter.calendar.JDateChooser();
        txtFechaDesde = new com.toedter.calendar.JDateChooser();
        jLabel4 = new javax.swing.JLabel();
        jRadioButton7 = new javax.swing.JRadioButton();
        cmbVendedor = new javax.swing.JComboBox<>();
        jPanel9 = new javax.swing.JPanel();
        btnSalir = new javax.swing.JButton();
        btnAceptar = new javax.swing.JButton();

        jPanel1.setLayout(new java.awt.BorderLayout());

        jPanel5.setBorder(javax.swing.BorderFactory.createTitledBorder("OBSERVACIONES"));
        // Under BorderLayout PAGE_END only the height counts, so this fixes the observations area
        // at 150 pixels while the width follows the frame.
        jPanel5.setPreferredSize(new java.awt.Dimension(0, 150));
        // A null layout means children appear only at the positions and sizes given by their
        // setBounds calls.
        jPanel5.setLayout(null);

        jLabel2.setText("a) El Sistema generara BOLETA VTA en el caso el cliente NO tenga  RUC registrado en el maestro de clientes");
        jPanel5.add(jLabel2);
        jLabel2.setBounds(30, 50, 580, 22);

        jLabel3.setText("a) El Sistema generara FACTURA en el caso el cliente tenga RUC y este registrado en el maestro de clientes");
        jPanel5.add(jLabel3);
        jLabel3.setBounds(30, 30, 580, 22);

        jPanel7.setBorder(javax.swing.BorderFactory.createTitledBorder("Fecha de facturación"));
        jPanel7.setLayout(null);

        // Actual and Reparto choose between the two date pickers beside them, which the
        // constructor both sets to today.
        buttonGroup3.add(jRadioButton3);
        jRadioButton3.setText("Actual");
        jPanel7.add(jRadioButton3);
        jRadioButton3.setBounds(20, 20, 70, 23);
        jPanel7.add(txtFechaActual);
        txtFechaActual.setBounds(90, 20, 100, 20);
        jPanel7.add(txtFechaReparto);
        txtFechaReparto.setBounds(300, 20, 100, 20);

        buttonGroup3.add(jRadioButton4);
        jRadioButton4.setText("Reparto");
        jRadioButton4.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jRadioButton4ActionPerformed(evt);
            }
        });
        jPanel7.add(jRadioButton4);
        jRadioButton4.setBounds(230, 20, 70, 23);

        jPanel5.add(jPanel7);
        jPanel7.setBounds(40, 80, 520, 60);

        jPanel1.add(jPanel5, java.awt.BorderLayout.PAGE_END);

        jPanel6.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Listado de Pedidos Pendientes de facturacion", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("Tahoma", 1, 14))); // NOI18N
        // In the CENTER slot the preferred size is overridden; the grid takes whatever space the
        // north and south areas leave.
        jPanel6.setPreferredSize(new java.awt.Dimension(0, 200));
        jPanel6.setLayout(new java.awt.BorderLayout());

        // Placeholder model that Cabecera replaces in the constructor.
        tblGrid.setModel(new javax.swing.table.DefaultTableModel(
            new Object [][] {
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null}
            },
            new String [] {
                "Title 1", "Title 2", "Title 3", "Title 4"
            }
        ));
        jScrollPane1.setViewportView(tblGrid);

        jPanel6.add(jScrollPane1, java.awt.BorderLayout.CENTER);

        jPanel1.add(jPanel6, java.awt.BorderLayout.CENTER);

        getContentPane().add(jPanel1, java.awt.BorderLayout.CENTER);

        // Holds three stacked bars: group choice at the top, collector search in the middle,
        // zone/period/seller filters at the bottom.
        jPanel2.setPreferredSize(new java.awt.Dimension(739, 95));
        jPanel2.setLayout(new java.awt.BorderLayout());

        jPanel3.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        jPanel3.setPreferredSize(new java.awt.Dimension(241, 30));
        jPanel3.setLayout(null);

        buttonGroup1.add(jRadioButton1);
        jRadioButton1.setText("Todos");
        jPanel3.add(jRadioButton1);
        jRadioButton1.setBounds(20, 2, 130, 25);

        buttonGroup1.add(jRadioButton2);
        jRadioButton2.setText("Por repartidor");
        jPanel3.add(jRadioButton2);
        jRadioButton2.setBounds(160, 2, 120, 25);

        jPanel2.add(jPanel3, java.awt.BorderLayout.PAGE_START);

        jPanel4.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        jPanel4.setLayout(null);

        jButton1.setIcon(new javax.swing.ImageIcon(getClass().getResource("/res/iconos/var/16x16/search.png"))); // NOI18N
        jButton1.setText("Buscar");
        jPanel4.add(jButton1);
        jButton1.setBounds(340, 5, 90, 25);

        // Placeholder items; LLenarVendedores installs the real collaborator model.
        cmbCobrador.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
        jPanel4.add(cmbCobrador);
        cmbCobrador.setBounds(170, 5, 170, 25);

        jLabel1.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel1.setText("Repartidor/Cobrador :");
        jPanel4.add(jLabel1);
        jLabel1.setBounds(20, 5, 140, 25);

        jPanel2.add(jPanel4, java.awt.BorderLayout.CENTER);

        jPanel8.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        jPanel8.setPreferredSize(new java.awt.Dimension(991, 30));
        jPanel8.setLayout(null);

        buttonGroup2.add(jRadioButton5);
        jRadioButton5.setText("Pedidos por zona");
        jPanel8.add(jRadioButton5);
        jRadioButton5.setBounds(17, 2, 140, 25);

        jComboBox2.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
        jPanel8.add(jComboBox2);
        jComboBox2.setBounds(170, 2, 170, 25);

        buttonGroup2.add(jRadioButton6);
        jRadioButton6.setText("Periodo");
        jPanel8.add(jRadioButton6);
        jRadioButton6.setBounds(361, 2, 80, 25);
        // The pickers are placed Desde at 450, the "Al" label at 550 to 580, then Hasta at 580, so
        // the range reads left to right although Hasta is added first.
        jPanel8.add(txtFechaHasta);
        txtFechaHasta.setBounds(580, 2, 100, 25);
        jPanel8.add(txtFechaDesde);
        txtFechaDesde.setBounds(450, 2, 100, 25);

        jLabel4.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jLabel4.setText("Al");
        jPanel8.add(jLabel4);
        jLabel4.setBounds(550, 2, 30, 25);

        buttonGroup2.add(jRadioButton7);
        jRadioButton7.setText("Vendedor");
        jPanel8.add(jRadioButton7);
        jRadioButton7.setBounds(710, 2, 90, 25);

        // Placeholder items, replaced by LLenarVendedores.
        cmbVendedor.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
        jPanel8.add(cmbVendedor);
        cmbVendedor.setBounds(810, 2, 170, 25);

        jPanel2.add(jPanel8, java.awt.BorderLayout.PAGE_END);

        getContentPane().add(jPanel2, java.awt.BorderLayout.PAGE_START);

        jPanel9.setPreferredSize(new java.awt.Dimension(190, 40));
        jPanel9.setLayout(null);

        btnSalir.setIcon(new javax.swing.ImageIcon(getClass().getResource("/res/iconos/var/24x24/salir.png"))); // NOI18N
        btnSalir.setText("Salir");
        btnSalir.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        btnSalir.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        btnSalir.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnSalirActionPerformed(evt);
            }
        });
        jPanel9.add(btnSalir);
        btnSalir.setBounds(120, 0, 100, 38);

        btnAceptar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/res/iconos/var/24x24/grabar.png"))); // NOI18N
        btnAceptar.setText("Grabar");
        btnAceptar.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        btnAceptar.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        jPanel9.add(btnAceptar);
        btnAceptar.setBounds(20, 0, 100, 38);

        getContentPane().add(jPanel9, java.awt.BorderLayout.PAGE_END);

        // Sizes the frame from the preferred sizes set above, before the constructor restyles it.
        pack();
    }// </editor-fold>//GEN-END:initComponents

    private void jRadioButton4ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jRadioButton4ActionPerformed
        
    }//GEN-LAST:event_jRadioButton4ActionPerformed

    private void btnSalirActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnSalirActionPerformed
         // Hides the frame instead of disposing it, so the instance and its loaded rows stay alive
         // and can be shown again.
         this.setVisible(false);
    }//GEN-LAST:event_btnSalirActionPerformed

}
