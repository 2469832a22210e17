/*
 * An internal frame that lists sales targets per seller, with one column per month, filtered by
 * the target type chosen in a combo box. The constructor builds the designer components and swaps
 * in a fixed thirteen-column header. It then installs the type model and starts a first load. Each
 * load runs the pivot query on a SwingWorker background thread and copies the result into the
 * visible model in done(). The raw result stays in tblFac so the edit action can pass it, with the
 * selected row, to the target dialog, after asking for a month in a combo box built last.
 */
package vista.gui.ventas.listados;

import Common.LMes;
import Common.LTipoObjetivo;

import Components.ComboBox.ComboBoxModel;
import Components.JTextFieldHint;

import TableModel.ListTableModel;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ItemEvent;
import java.beans.PropertyVetoException;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JInternalFrame;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingWorker;
import javax.swing.plaf.basic.BasicInternalFrameUI;

import sistema.ModelClass;

import sysgrif.ident.ventas.IdFacturacion;
import sysgrif.logic.facturacion.LogFacturacion;

import util.Gutil;

import vista.gui.ventas.frmNewObjetivoVenta;

public class frmListObjetivosVentas extends javax.swing.JInternalFrame {

    /**
     * Visible table model, created in Cabecera(); its rows come only from listar's done() and from
     * Add(), so it must exist before the first load finishes.
     */
    private ModelClass Model;
    Gutil format = new Gutil();
    
    //COMBOBOX
    private final ComboBoxModel cboTipo;
    
    //FILTROS
    private ComboBoxModel cboMes;
    /**
     * Month combo box that is never added to a panel; it is shown only as the message component of
     * the edit action's option dialog.
     */
    private JComboBox Mes;
    /**
     * Holds the last chosen value as text; the type combo handlers write the type value here and
     * the edit action overwrites it with the month value.
     */
    private String id_mes;

    /**
     * Both lookup objects are recreated at the start of every background load, so no state carries
     * over from an earlier query.
     */
    private IdFacturacion IdFac;
    private LogFacturacion LogFac;
    
    /**
     * Last pivot result, assigned on the worker thread and read in done() and by the edit action;
     * it stays null until the first load assigns it.
     */
    private ListTableModel tblFac;
    
    int j;
    int k;
    
    /**
     * The order of steps matters: Cabecera() must create Model before listar's done() clears it,
     * and cboTipo must be set before listar reads its selection on the worker thread.
     */
    public frmListObjetivosVentas() {
        initComponents();

        // Setting the title pane's preferred size to 0 by 0 collapses the internal frame's title
        // bar, so the frame shows without a caption.
        BasicInternalFrameUI ui = (BasicInternalFrameUI)this.getUI();
        ui.getNorthPane().setPreferredSize(new Dimension(0, 0));

        // One-pixel gray matte border on the left edge only; top, bottom and right are 0.
        this.setBorder(BorderFactory.createMatteBorder(0, 1, 0, 0, new Color(153 , 153 , 153)));
        
        Cabecera();
        
        format.MetroTableUI(tblGrid, jScrollPane1);
        
        // Replaces the four designer placeholder items with the target types; the first load below
        // uses whatever this model selects by default.
        cboTipo = LTipoObjetivo.CboTipoObjetivo();
        cmbTipo.setModel(cboTipo);
        listar(0);
        
        // With auto-resize off, the 350-pixel seller column keeps its width and the scroll pane
        // scrolls horizontally across the twelve month columns.
        tblGrid.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);

        // Built last because only the edit action uses the month combo box.
        Mes();
    }

    /**
     * Keeps the month model in cboMes so the edit action can read the month the user picked in the
     * dialog.
     */
    private void Mes() {
        Mes = new JComboBox();
        
        cboMes = LMes.CboMes();
        
        Mes.setModel(cboMes);
    }

    /**
     * Builds thirteen columns, seller first and then Ene to Dic; the row arrays in listar and Add
     * must keep this same count and order.
     */
    private void Cabecera() {
        Model = new ModelClass();
        
        Model.addColumn("Vendedor");
        Model.addColumn("Ene");
        Model.addColumn("Feb");
        Model.addColumn("Mar");
        Model.addColumn("Abr");
        Model.addColumn("May");
        Model.addColumn("Jun");
        Model.addColumn("Jul");
        Model.addColumn("Ago");
        Model.addColumn("Sep");
        Model.addColumn("Oct");
        Model.addColumn("Nov");
        Model.addColumn("Dic");
       
        
        // Replaces the designer's four-column placeholder model; the width is set afterwards
        // because setModel rebuilds the column model and would drop an earlier width.
        tblGrid.setModel(Model);
        tblGrid.getColumnModel().getColumn(0).setPreferredWidth(350);
    }
    
    /**
     * pack() runs before setLocationRelativeTo so the dialog already has its final size when it is
     * centered on this frame.
     */
    private void Nuevo() {
        frmNewObjetivoVenta f = new frmNewObjetivoVenta(null, true);
        f.pack();
        f.setLocationRelativeTo(this);
        f.setVisible(true);
    }
    
    /**
     * The background step builds the query parameters and fetches the pivot; done() runs on the
     * event thread and rebuilds the visible rows. For a pivot row such as [seller, x, m1..m12],
     * the visible row becomes [seller, m1..m12], so the result needs at least fourteen columns.
     */
    private void listar(int op) {        
        SwingWorker work = new SwingWorker() {

            @Override
            protected ListTableModel doInBackground() {
                IdFac = new IdFacturacion();
                LogFac = new LogFacturacion();
                
                // Parameter order is fixed: first the literal text, then the selected type value
                // read from cboTipo.
                ArrayList data = new ArrayList();
                data.add("otrocursor");
                data.add(cboTipo.getSelectedValue());
                
                IdFac.setParams(data);
                // Stored in a field rather than only returned, so done() and the edit action both
                // reach the same result.
                tblFac = LogFac.PIVOT_OBJETIVOS_VENTAS(IdFac);
                
                return tblFac;
            }

            @Override
            protected void done() {
                super.done();
                
                // Clearing first keeps repeated Consultar clicks from appending a second copy of
                // every seller row.
                Model.removeAllRows();
                // column 1 of the pivot result is skipped; columns 2..13 hold the months
                for(int i=0;i<tblFac.getRowCount();i++)
                    Model.addRow(new Object[]{
                                            tblFac.getValueAt(i, 0),
                                            tblFac.getValueAt(i, 2),
                                            tblFac.getValueAt(i, 3),
                                            tblFac.getValueAt(i, 4),
                                            tblFac.getValueAt(i, 5),
                                            tblFac.getValueAt(i, 6),
                                            tblFac.getValueAt(i, 7),
                                            tblFac.getValueAt(i, 8),
                                            tblFac.getValueAt(i, 9),
                                            tblFac.getValueAt(i, 10),
                                            tblFac.getValueAt(i, 11),
                                            tblFac.getValueAt(i, 12),
                                            tblFac.getValueAt(i, 13)
                                            });
            }
        };
        
        // execute() returns at once; the table fills later, when done() runs on the event thread.
        work.execute();
    }
    
    /**
     * Appends one blank row of thirteen empty strings, one per header column; the count must
     * follow any change to Cabecera().
     */
    private void Add(){
        Model.addRow(new Object[]{
                             "",
                             "",
                             "",
                             "",
                             "",
                             "",
                             "",
                             "",
                             "",
                             "",
                             "",
                             "",
                             ""
         });
    }
    
    /**
     * Designer-built layout: a header with the search field, the type combo and the Consultar
     * button, a scrolling table in the center, and a toolbar placed at page start.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        jPanel2 = new javax.swing.JPanel();
        jPanel5 = new javax.swing.JPanel();
        jPanel6 = new javax.swing.JPanel();
        txtFiltrar = new JTextFieldHint(new JTextField(), "buscar", "Ingrese el Criterio de Búsqueda...", 1);
        jPanel4 = new javax.swing.JPanel();
        jButton1 = new javax.swing.JButton();
        cmbTipo = new javax.swing.JComboBox<>();
        jLabel1 = new javax.swing.JLabel();
        jScrollPane1 = new javax.swing.JScrollPane();
        tblGrid = new javax.swing.JTable();
        jToolBar1 = new javax.swing.JToolBar();
        btnNuevo2 = new javax.swing.JButton();
        btnEditar2 = new javax.swing.JButton();
        btnNuevo = new javax.swing.JButton();
        jButton5 = new javax.swing.JButton();

        jPanel2.setMinimumSize(new java.awt.Dimension(100, 200));
        jPanel2.setPreferredSize(new java.awt.Dimension(742, 300));
        jPanel2.setLayout(new java.awt.BorderLayout());

        jPanel5.setPreferredSize(new java.awt.Dimension(738, 32));
        jPanel5.setLayout(new javax.swing.BoxLayout(jPanel5, javax.swing.BoxLayout.LINE_AXIS));

        jPanel6.setPreferredSize(new java.awt.Dimension(400, 20));
        jPanel6.setLayout(new java.awt.BorderLayout());

        jPanel6.add(txtFiltrar, java.awt.BorderLayout.CENTER);

        jPanel5.add(jPanel6);

        jPanel4.setPreferredSize(new java.awt.Dimension(400, 10));
        // With a null layout, every child of this panel is placed only by its setBounds call, so
        // moving the label, combo or button means editing those coordinates.
        jPanel4.setLayout(null);

        jButton1.setIcon(new javax.swing.ImageIcon(getClass().getResource("/res/iconos/var/16x16/search.png"))); // NOI18N
        jButton1.setText("Consultar");
        jButton1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });
        jPanel4.add(jButton1);
        jButton1.setBounds(270, 0, 100, 30);

        // Placeholder items only; the constructor replaces this model with cboTipo after
        // initComponents returns.
        cmbTipo.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
        // A selection change fires both this item listener and the action listener below, and both
        // end up writing id_mes.
        cmbTipo.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                cmbTipoItemStateChanged(evt);
            }
        });
        cmbTipo.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cmbTipoActionPerformed(evt);
            }
        });
        cmbTipo.addPropertyChangeListener(new java.beans.PropertyChangeListener() {
            public void propertyChange(java.beans.PropertyChangeEvent evt) {
                cmbTipoPropertyChange(evt);
            }
        });
        jPanel4.add(cmbTipo);
        cmbTipo.setBounds(100, 5, 170, 24);

        jLabel1.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel1.setText("Tipo.Objetivo :");
        jPanel4.add(jLabel1);
        jLabel1.setBounds(4, 5, 90, 24);

        jPanel5.add(jPanel4);

        jPanel2.add(jPanel5, java.awt.BorderLayout.PAGE_START);

        // Placeholder four-column model, replaced by the thirteen-column model in Cabecera().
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
        tblGrid.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                tblGridMouseClicked(evt);
            }
        });
        tblGrid.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                tblGridKeyReleased(evt);
            }
        });
        jScrollPane1.setViewportView(tblGrid);

        jPanel2.add(jScrollPane1, java.awt.BorderLayout.CENTER);

        getContentPane().add(jPanel2, java.awt.BorderLayout.CENTER);

        jToolBar1.setBorder(null);
        jToolBar1.setFloatable(false);
        jToolBar1.setRollover(true);
        jToolBar1.setBorderPainted(false);
        jToolBar1.setPreferredSize(new java.awt.Dimension(606, 30));

        btnNuevo2.setIcon(new javax.swing.ImageIcon(getClass().getResource("/res/iconos/var/24x24/add_page.png"))); // NOI18N
        btnNuevo2.setText("NUEVO->F2");
        btnNuevo2.setFocusable(false);
        btnNuevo2.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        btnNuevo2.setVerticalAlignment(javax.swing.SwingConstants.TOP);
        btnNuevo2.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnNuevo2ActionPerformed(evt);
            }
        });
        jToolBar1.add(btnNuevo2);

        btnEditar2.setIcon(new javax.swing.ImageIcon(getClass().getResource("/res/iconos/var/24x24/refresh.png"))); // NOI18N
        btnEditar2.setText("Modificar->F5  ");
        btnEditar2.setFocusable(false);
        btnEditar2.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        btnEditar2.setVerticalAlignment(javax.swing.SwingConstants.TOP);
        btnEditar2.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnEditar2ActionPerformed(evt);
            }
        });
        jToolBar1.add(btnEditar2);

        btnNuevo.setIcon(new javax.swing.ImageIcon(getClass().getResource("/res/iconos/var/24x24/lock.png"))); // NOI18N
        btnNuevo.setText("Anular");
        btnNuevo.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        btnNuevo.setVerticalAlignment(javax.swing.SwingConstants.TOP);
        btnNuevo.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnNuevoActionPerformed(evt);
            }
        });
        jToolBar1.add(btnNuevo);

        jButton5.setIcon(new javax.swing.ImageIcon(getClass().getResource("/res/iconos/var/24x24/salir.png"))); // NOI18N
        jButton5.setText("Salir->Esc");
        jButton5.setCursor(new java.awt.Cursor(java.awt.Cursor.HAND_CURSOR));
        jButton5.setFocusable(false);
        jButton5.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        jButton5.setVerticalAlignment(javax.swing.SwingConstants.TOP);
        jButton5.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton5ActionPerformed(evt);
            }
        });
        jToolBar1.add(jButton5);

        // The toolbar goes to page start of the content pane, while the panel holding the filter
        // row and table fills the center.
        getContentPane().add(jToolBar1, java.awt.BorderLayout.PAGE_START);

        pack();
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Reloads the pivot for the type currently selected in cmbTipo.
     */
    private void jButton1ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton1ActionPerformed
        listar(1);
    }//GEN-LAST:event_jButton1ActionPerformed

    private void tblGridMouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_tblGridMouseClicked
    }//GEN-LAST:event_tblGridMouseClicked

    private void tblGridKeyReleased(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_tblGridKeyReleased
    }//GEN-LAST:event_tblGridKeyReleased

    private void btnNuevo2ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnNuevo2ActionPerformed
        Nuevo();
    }//GEN-LAST:event_btnNuevo2ActionPerformed

    /**
     * The dialog shows the month combo with Si and No buttons; showOptionDialog returns the index
     * of the pressed option, so 0 means Si, 1 means No, and -1 means the dialog was closed. Only 0
     * goes on. The dialog then gets the selected view row, which is -1 with no selection, and
     * tblFac. Model rows were copied from tblFac in the same order, so the row index lines up with
     * the result row.
     */
    private void btnEditar2ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnEditar2ActionPerformed
        Object[] opciones = {"Si", "No"};
        int resp = JOptionPane.showOptionDialog(null, Mes, "INFORMACIÓN DEL SISTEMA",
        JOptionPane.YES_NO_OPTION,
        JOptionPane.INFORMATION_MESSAGE,
        null,
        opciones,
        "Aceptar");
        if (resp != 0) {
            return;
        }
        id_mes = cboMes.getSelectedValue().toString();
        
        
        frmNewObjetivoVenta f = new frmNewObjetivoVenta(null, true, tblGrid.getSelectedRow(), tblFac);
        f.pack();
        f.setLocationRelativeTo(this);
        f.setVisible(true);
    }//GEN-LAST:event_btnEditar2ActionPerformed

    /**
     * The confirm dialog is shown only when at least one table row is selected; otherwise an error
     * message asks the user to select a record.
     */
    private void btnNuevoActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnNuevoActionPerformed
        if (tblGrid.getSelectedRowCount() > 0) {
            JOptionPane.showConfirmDialog(new JInternalFrame(),
                                          "<HTML>¿Está seguro que desea anular el documento de  venta ?\n"+
                                          " confirmación requerida");
        } else {
            JOptionPane.showMessageDialog(rootPane, "Seleccione un registro para realizar este proceso", "Aviso", JOptionPane.ERROR_MESSAGE);
        }
    }//GEN-LAST:event_btnNuevoActionPerformed

    /**
     * setClosed(true) can be vetoed by a listener; the veto is logged as SEVERE and the frame
     * stays open.
     */
    private void jButton5ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton5ActionPerformed
        try {
            this.setClosed(true);
        } catch (PropertyVetoException ex) {
            Logger.getLogger(frmNewObjetivoVenta.class.getName()).log(Level.SEVERE, null, ex);
        }
    }//GEN-LAST:event_jButton5ActionPerformed

    /**
     * Fires on every action event from the combo, including programmatic selection changes, and
     * copies the type value as text.
     */
    private void cmbTipoActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_cmbTipoActionPerformed
        id_mes = cboTipo.getSelectedValue().toString();
    }//GEN-LAST:event_cmbTipoActionPerformed

    /**
     * An item change fires once for the deselected entry and once for the newly selected one;
     * checking SELECTED keeps only the new value.
     */
    private void cmbTipoItemStateChanged(java.awt.event.ItemEvent evt) {//GEN-FIRST:event_cmbTipoItemStateChanged
        if (evt.getStateChange() == ItemEvent.SELECTED) {
            id_mes = cboTipo.getSelectedValue().toString();            
        }
    }//GEN-LAST:event_cmbTipoItemStateChanged

    private void cmbTipoPropertyChange(java.beans.PropertyChangeEvent evt) {//GEN-FIRST:event_cmbTipoPropertyChange
    }//GEN-LAST:event_cmbTipoPropertyChange

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton btnEditar2;
    private javax.swing.JButton btnNuevo;
    private javax.swing.JButton btnNuevo2;
    private javax.swing.JComboBox cmbTipo;
    private javax.swing.JButton jButton1;
    private javax.swing.JButton jButton5;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JPanel jPanel4;
    private javax.swing.JPanel jPanel5;
    private javax.swing.JPanel jPanel6;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JToolBar jToolBar1;
    private javax.swing.JTable tblGrid;
    private javax.swing.JTextField txtFiltrar;
    // End of variables declaration//GEN-END:variables
}
