/*
 * Shows a modal search dialog for consumption vouchers and hands the chosen voucher's identifiers
 * back through the public HasData map. The constructor builds the visible table header first and
 * then fills the month combo, which triggers the first listing. listar turns the selected radio
 * mode and the filter text into a WHERE clause, runs LogValeConsumo.v_valesconsumosinfac on a
 * SwingWorker, and copies eight columns of each returned row into the grid. A double-click reads
 * the wider result model at the same row index, stores ten values in HasData and hides the dialog.
 */
package vista.gui.ventas.listados;

import Common.LMes;

import Components.ComboBox.ComboBoxModel;
import Components.JTableRender.RenderTelefono;
import Components.JTextFieldHint;

import TableModel.ListTableModel;

import Utils.DateTime;

import java.awt.Color;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingWorker;

import sistema.ModelClass;

import sysgrif.ident.ventas.IdValeConsumo;
import sysgrif.logic.ventas.LogValeConsumo;

import util.Gutil;


public class frmSearchValesConsumo extends javax.swing.JDialog {

    /**
     * Visible grid model with eight columns; it is cleared and refilled on every completed load.
     */
    private ModelClass ModelCab;
    private ComboBoxModel cboMes;
    Gutil format = new Gutil();
    /**
     * Full result of the last successful load; SelectData reads columns up to index 30 from it,
     * which the grid does not show.
     */
    private ListTableModel tblVales;
    /**
     * Most recent worker started by listar; done() of any older worker compares itself to this and
     * exits, so a slow earlier query cannot overwrite newer results.
     */
    private SwingWorker workVales;
     /**
      * Result of the dialog; it stays empty if the dialog is closed without a double-click, and
      * each later selection overwrites the same keys.
      */
     public Map<String, Object> HasData = new HashMap<>(); 
    /**
     * Creates new form frmSearchValesConsumo
     */
    public frmSearchValesConsumo(java.awt.Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();
        // Both dates start at today, so "Entre fechas" matches only today's vouchers until the
        // user changes them.
        txtFecDesde.setDate(new java.util.Date());
        txtFecHasta.setDate(new java.util.Date());
        // Must run before CargarMeses, because CargarMeses starts a listing whose done() writes
        // into ModelCab.
        cargarCabecera();
        CargarMeses();
        format.MetroTableUI(tblGrid,jScrollPane1);
         this.getRootPane().setBorder(
            BorderFactory.createMatteBorder(1, 1, 1, 1, new Color(153, 153, 153))
        );
        
    }
    /**
     * Replaces the placeholder model from initComponents with the real header and hides IDESTADO,
     * which stays in the model at index 7 for the renderer.
     */
    private void cargarCabecera() {
        this.ModelCab = new ModelClass();
        this.ModelCab.addColumn("VALE");
        this.ModelCab.addColumn("FEC. EMISIÓN");
        this.ModelCab.addColumn("CLIENTE");
        this.ModelCab.addColumn("CONCEPTO");
        this.ModelCab.addColumn("IMP. VALE");
        this.ModelCab.addColumn("IMP. PENDIENTE");
        this.ModelCab.addColumn("ESTADO");
        this.ModelCab.addColumn("IDESTADO");
        

        tblGrid.setModel(ModelCab);
        tblGrid.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
        // Under AUTO_RESIZE_ALL_COLUMNS these widths act as proportions, so client and concept
        // (250) get about five times the space of the date and amount columns (50).
        tblGrid.getColumnModel().getColumn(0).setPreferredWidth(20);
        tblGrid.getColumnModel().getColumn(1).setPreferredWidth(50);
        tblGrid.getColumnModel().getColumn(2).setPreferredWidth(250);
        tblGrid.getColumnModel().getColumn(3).setPreferredWidth(250);
         tblGrid.getColumnModel().getColumn(4).setPreferredWidth(50);
         tblGrid.getColumnModel().getColumn(5).setPreferredWidth(50);
         tblGrid.getColumnModel().getColumn(6).setPreferredWidth(30);
         
        // The renderer is given index 7, the hidden IDESTADO column, and is applied to every
        // String-typed cell.
        tblGrid.setDefaultRenderer(String.class, new RenderTelefono(7));
        
        Gutil.setOcultarColumnasJTable(tblGrid, new int[]{7});
    }
    /**
     * The index comes straight from tblGrid.getSelectedRow and is used on tblVales; this works
     * because done() adds grid rows one-for-one in tblVales order and no sorter is set on the
     * grid.
     */
    private void SelectData(int index) {
        HasData.put("IdVale", tblVales.getValueAt(index, 0));
        HasData.put("IdSucursal", tblVales.getValueAt(index, 16));
        HasData.put("IdDireccion", tblVales.getValueAt(index, 28));
        HasData.put("IdCliente", tblVales.getValueAt(index, 27));
        HasData.put("IdMoneda", tblVales.getValueAt(index, 6));
        HasData.put("SerieVale", tblVales.getValueAt(index, 17));
        HasData.put("NroVale", tblVales.getValueAt(index, 7));
        HasData.put("DocPersona", tblVales.getValueAt(index, 29));
        HasData.put("Cliente", tblVales.getValueAt(index, 30));
        HasData.put("Concepto", tblVales.getValueAt(index, 2));
        // Hiding instead of disposing lets a modal caller resume after setVisible and still read
        // HasData from this instance.
        this.setVisible(false);
    }
    private void CargarMeses() {

        // Kept in the cboMes field because listar reads the month from cboMes.getSelectedValue,
        // not from cmbMes.
        cboMes = LMes.CboMes();
        cmbMes.setModel(cboMes);
        // First load; rdbTodos is selected by default, so this lists by the text filter alone.
        listar(txtFiltrar.getText());

    }

    // Doubles single quotes so the filter text cannot close the SQL literal
    private static String escaparLiteral(String texto) {
        // Example: O'Brien becomes O''Brien, which stays inside '%...%'; a null argument is
        // returned unchanged.
        return texto == null ? null : texto.replace("'", "''");
    }

    /**
     * Builds a new worker on each call; it does not wait for or cancel a previous one, relying on
     * workVales to discard stale results.
     */
    private void listar(String condicion) {

        SwingWorker work = new SwingWorker() {
            private IdValeConsumo IdV;
            private LogValeConsumo LogV;

            @Override
            protected ListTableModel doInBackground() throws Exception {
                IdV = new IdValeConsumo();
                LogV = new LogValeConsumo();
                if (rdbTodos.isSelected()) {
                    // The five columns are joined with || and matched case-insensitively with
                    // ilike, so a filter of "ana" becomes ilike '%ana%' and matches the text in
                    // any of them; only this mode adds order by id_vale.
                    IdV.setCondicion("where vale || concepto || fec_emision || cliente || doc_persona "
                            + "ilike '%" + escaparLiteral(condicion) + "%' order by id_vale");
                } else if (rdbFechas.isSelected()) {
                    DateTime fec_desde = new DateTime(txtFecDesde.getDate());
                    DateTime fec_hasta = new DateTime(txtFecHasta.getDate());
                    // A failure while formatting the dates is only logged; the query below still
                    // runs with whatever condition IdV holds.
                    try {
                        IdV.setCondicion(" where vale || concepto || fec_emision || cliente || doc_persona "
                                + "ilike '%" + escaparLiteral(condicion) + "%' and "
                                + "  fec_emision::date >= '" + fec_desde.getDate() + "'"
                                + " and fec_emision::date <='" + fec_hasta.getDate() + "'");
                    } catch (Exception ex) {
                        Logger.getLogger(frmSearchValesConsumo.class.getName()).log(Level.SEVERE, null, ex);
                    }
                } else if (rdbMes.isSelected()) {
                    // date_part compares only the month number, so vouchers from that month of any
                    // year match.
                    IdV.setCondicion(" where vale || concepto || fec_emision || cliente || doc_persona "
                            + "ilike '%" + escaparLiteral(condicion) + "%' and "
                            + "  date_part('month'::text, fec_emision::date )=" + cboMes.getSelectedValue() + "");

                }
                // The three radio buttons share buttonGroup1 with rdbTodos preselected, so one
                // branch above always sets the condition.
                return LogV.v_valesconsumosinfac(IdV);
            }

            @Override
            protected void done
            () {
                // Ignores results from a worker that has since been replaced by a newer listar
                // call.
                if (this != workVales) {
                    return;
                }
                // Clearing before get() means a failed load leaves the grid empty rather than
                // showing the previous results.
                Gutil.limpiarDatos(tblGrid, ModelCab);
                try {
                    // get() rethrows any exception from doInBackground wrapped in
                    // ExecutionException, which is caught below.
                    tblVales = (ListTableModel) get();
                } catch (InterruptedException | ExecutionException ex) {
                    Logger.getLogger(frmSearchValesConsumo.class.getName()).log(Level.SEVERE, null, ex);
                    JOptionPane.showMessageDialog(frmSearchValesConsumo.this, "No se pudo cargar la lista de vales", "INFORMACIÓN DEL SISTEMA", JOptionPane.ERROR_MESSAGE);
                    return;
                }
                for (int i = 0; i < tblVales.getRowCount(); i++) {
                    // Maps result columns 24, 1, 11, 2, 4, 8, 20 and 19 to grid columns 0 to 7;
                    // the two amounts are passed through FormatMoney as strings.
                    ModelCab.addRow(new Object[]{
                        tblVales.getValueAt(i, 24),
                        tblVales.getValueAt(i, 1),
                        tblVales.getValueAt(i, 11),
                        tblVales.getValueAt(i, 2),
                        format.FormatMoney(tblVales.getValueAt(i, 4).toString()),
                        format.FormatMoney(tblVales.getValueAt(i, 8).toString()),
                        tblVales.getValueAt(i, 20),
                        tblVales.getValueAt(i, 19)


                    });
                }
            }

        };
        workVales = work;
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
        jPanel2 = new javax.swing.JPanel();
        jScrollPane1 = new javax.swing.JScrollPane();
        tblGrid = new javax.swing.JTable();
        jPanel4 = new javax.swing.JPanel();
        pnlSearch = new javax.swing.JPanel();
        rdbTodos = new javax.swing.JRadioButton();
        rdbFechas = new javax.swing.JRadioButton();
        txtFecDesde = new com.toedter.calendar.JDateChooser();
        txtFecHasta = new com.toedter.calendar.JDateChooser();
        jComboBox1 = new javax.swing.JComboBox<String>();
        jLabel1 = new javax.swing.JLabel();
        txtFiltrar = new JTextFieldHint(new JTextField(),"buscar","Ingrese el Criterio de Búsqueda...",1);
        jButton4 = new javax.swing.JButton();
        rdbMes = new javax.swing.JRadioButton();
        cmbMes = new javax.swing.JComboBox<String>();

        // Closing disposes the dialog; HasData stays readable on the object afterwards.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setPreferredSize(new java.awt.Dimension(1024, 440));

        jPanel2.setMinimumSize(new java.awt.Dimension(100, 200));
        jPanel2.setPreferredSize(new java.awt.Dimension(742, 300));
        jPanel2.setLayout(new java.awt.BorderLayout());

        // Placeholder model; cargarCabecera replaces it in the constructor.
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
        // Clicks go to tblGridMouseClicked, which acts only on double-clicks.
        tblGrid.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                tblGridMouseClicked(evt);
            }
        });
        jScrollPane1.setViewportView(tblGrid);

        jPanel2.add(jScrollPane1, java.awt.BorderLayout.CENTER);

        jPanel4.setPreferredSize(new java.awt.Dimension(1600, 60));
        jPanel4.setLayout(new javax.swing.BoxLayout(jPanel4, javax.swing.BoxLayout.LINE_AXIS));

        pnlSearch.setPreferredSize(new java.awt.Dimension(600, 60));
        // Absolute layout: every component below is placed with explicit setBounds pixel
        // coordinates.
        pnlSearch.setLayout(null);

        buttonGroup1.add(rdbTodos);
        rdbTodos.setSelected(true);
        rdbTodos.setText("Todos");
        pnlSearch.add(rdbTodos);
        rdbTodos.setBounds(10, 5, 60, 24);

        buttonGroup1.add(rdbFechas);
        rdbFechas.setText("Entre fechas ");
        pnlSearch.add(rdbFechas);
        rdbFechas.setBounds(80, 5, 100, 24);
        pnlSearch.add(txtFecDesde);
        txtFecDesde.setBounds(190, 5, 100, 24);
        pnlSearch.add(txtFecHasta);
        txtFecHasta.setBounds(290, 5, 100, 24);

        jComboBox1.setModel(new javax.swing.DefaultComboBoxModel<String>(new String[] { "Nro.Documento", "Cliente", "Fecha" }));
        pnlSearch.add(jComboBox1);
        jComboBox1.setBounds(80, 33, 90, 24);

        jLabel1.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel1.setText("Condicion :");
        pnlSearch.add(jLabel1);
        jLabel1.setBounds(10, 33, 70, 24);

        txtFiltrar.setToolTipText("");
        pnlSearch.add(txtFiltrar);
        txtFiltrar.setBounds(170, 33, 420, 24);

        jButton4.setIcon(new javax.swing.ImageIcon(getClass().getResource("/res/iconos/var/16x16/Database.png"))); // NOI18N
        jButton4.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton4ActionPerformed(evt);
            }
        });
        pnlSearch.add(jButton4);
        jButton4.setBounds(590, 33, 40, 24);

        buttonGroup1.add(rdbMes);
        rdbMes.setText("Por mes");
        pnlSearch.add(rdbMes);
        rdbMes.setBounds(400, 5, 80, 24);

        // Placeholder items; CargarMeses swaps in the cboMes model.
        cmbMes.setModel(new javax.swing.DefaultComboBoxModel<String>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
        pnlSearch.add(cmbMes);
        cmbMes.setBounds(480, 5, 110, 24);

        jPanel4.add(pnlSearch);

        jPanel2.add(jPanel4, java.awt.BorderLayout.PAGE_START);

        getContentPane().add(jPanel2, java.awt.BorderLayout.CENTER);

        pack();
    }// </editor-fold>//GEN-END:initComponents

    private void tblGridMouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_tblGridMouseClicked
        // A single click only selects the row; the second click of a double-click commits the
        // selection.
        if (evt.getClickCount() == 2) {
            SelectData(tblGrid.getSelectedRow());
        }
    }//GEN-LAST:event_tblGridMouseClicked

    private void jButton4ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton4ActionPerformed
        // Reruns the search with the current mode and text; the result of any load still running
        // is discarded in its done().
        listar(txtFiltrar.getText());
    }//GEN-LAST:event_jButton4ActionPerformed

    /**
     * @param args the command line arguments
     */
    public static void main(String args[]) {
        /* Set the Nimbus look and feel */
        //<editor-fold defaultstate="collapsed" desc=" Look and feel setting code (optional) ">
        /* If Nimbus is not available, stay with the default look and feel. */
        try {
            // Applies Nimbus when installed and otherwise keeps the default look and feel.
            for (javax.swing.UIManager.LookAndFeelInfo info : javax.swing.UIManager.getInstalledLookAndFeels()) {
                if ("Nimbus".equals(info.getName())) {
                    javax.swing.UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException ex) {
            java.util.logging.Logger.getLogger(frmSearchValesConsumo.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            java.util.logging.Logger.getLogger(frmSearchValesConsumo.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            java.util.logging.Logger.getLogger(frmSearchValesConsumo.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (javax.swing.UnsupportedLookAndFeelException ex) {
            java.util.logging.Logger.getLogger(frmSearchValesConsumo.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        }
        //</editor-fold>

        /* Create and display the dialog */
        java.awt.EventQueue.invokeLater(new Runnable() {
            public void run() {
                // Standalone launch uses a throwaway parent frame, and closing the dialog ends the
                // JVM.
                frmSearchValesConsumo dialog = new frmSearchValesConsumo(new javax.swing.JFrame(), true);
                dialog.addWindowListener(new java.awt.event.WindowAdapter() {
                    @Override
                    public void windowClosing(java.awt.event.WindowEvent e) {
                        System.exit(0);
                    }
                });
                dialog.setVisible(true);
            }
        });
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.ButtonGroup buttonGroup1;
    /**
     * Raw JComboBox, whose model is replaced by the cboMes returned from LMes.CboMes.
     */
    private javax.swing.JComboBox cmbMes;
    private javax.swing.JButton jButton4;
    private javax.swing.JComboBox<String> jComboBox1;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JPanel jPanel4;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JPanel pnlSearch;
    private javax.swing.JRadioButton rdbFechas;
    private javax.swing.JRadioButton rdbMes;
    private javax.swing.JRadioButton rdbTodos;
    private javax.swing.JTable tblGrid;
    private com.toedter.calendar.JDateChooser txtFecDesde;
    private com.toedter.calendar.JDateChooser txtFecHasta;
    /**
     * Declared as JTextField but created as a JTextFieldHint in initComponents; listar reads its
     * text directly as the filter.
     */
    private javax.swing.JTextField txtFiltrar;
    // End of variables declaration//GEN-END:variables
}
