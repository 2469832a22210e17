/*
 * Swing internal frame that replaces one product and sale unit with another in the sales of the
 * user's branch. Pressing F1 in either product-id field opens a product list; the chosen product's
 * sale units then fill the matching unit combo. "Consultar" queries, on a background thread, the
 * sales of the chosen origin product and unit and lists them in the grid. "Grabar" checks that
 * both products were chosen and asks for confirmation. It then sends the origin and destination
 * product, unit, branch and the two update flags to LogFacturacion.GrabarCambioItem. The product
 * ids and unit models are set only by the F1 pickers, so a product must be picked before
 * consulting or saving.
 */
package vista.gui.ventas.Utilidades;

import Almacen.EPrecios;
import Almacen.LPrecios;

import Components.ComboBox.ComboBoxModel;
import Components.JTableRender.RenderTelefono;

import Security.EUssSucursal;
import Security.LUssSucursal;

import SharedClass.Predicate;
import SharedClass.UtilsClass;

import TableModel.ListTableModel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.beans.PropertyVetoException;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JToolBar;
import javax.swing.SwingWorker;
import javax.swing.plaf.basic.BasicInternalFrameUI;
import javax.swing.table.DefaultTableModel;

import sistema.ModelClass;

import sysgrif.ident.ventas.IdFacturacion;
import sysgrif.logic.facturacion.LogFacturacion;

import util.Gutil;

import vista.gui.listados.frmListadoProductos;

public class frmCambiarItemDetalleVenta extends javax.swing.JInternalFrame {

    /**
     * Shared helper used both to style the grid and to format the quantity, price and amount
     * cells.
     */
    Gutil format = new Gutil();
    /**
     * Grid model built once by Cabecera; ListarVentas clears it and refills it on each query.
     */
    private ModelClass Model;

    /**
     * Origin product id, set only when a product is picked from the list; text typed by hand into
     * txtIdProducto never reaches it. ListarVentas, CargarUnidadOri, Grabar and ValidateForm all
     * read it.
     */
    private String Id_Producto;
    private ComboBoxModel cboUnidad;

    /**
     * Destination product id, set only by searchProductoDestino; Grabar and ValidateForm read it.
     */
    private String Id_ProductoDestino;
    /**
     * Destination unit model; it stays null until a destination product is picked, and Grabar
     * reads its selected unit id.
     */
    private ComboBoxModel cboUnidadDest;
    /**
     * Origin unit model; it stays null until an origin product is picked. Both ListarVentas and
     * Grabar read its selected unit id.
     */
    private ComboBoxModel cboUnidadOri;

    /**
     * Request and logic objects, rebuilt on every Grabar call so no values carry over from a
     * previous save.
     */
    private IdFacturacion IdF;
    private LogFacturacion LogF;

    /**
     * Branch of the current user, fixed at construction; it filters the sales query and is written
     * into the save request.
     */
    private final EUssSucursal UssSucursal;

    public frmCambiarItemDetalleVenta() {
        initComponents();

        // Takes the first entry of the user's branches; if the collection is empty, next() throws
        // NoSuchElementException and the frame is never built.
        UssSucursal = (EUssSucursal) LUssSucursal.UssSucursal().iterator().next();

        // Giving the title pane a zero preferred size hides the internal frame's title bar; only a
        // one-pixel grey line on the left remains as the border.
        BasicInternalFrameUI ui = (BasicInternalFrameUI) this.getUI();
        ui.getNorthPane().setPreferredSize(new Dimension(0, 0));
        this.setBorder(BorderFactory.createMatteBorder(0, 1, 0, 0, new Color(153, 153, 153)));

        format.MetroTableUI(this.tblGrid, this.jScrollPane1);
        // Must run after initComponents, because it replaces the placeholder table model that the
        // generated code installs.
        Cabecera();
    }

    /**
     * Sets up nine grid columns; preferred widths are set for the first eight only, so Estado
     * keeps the default width.
     */
    private void Cabecera() {
        this.Model = new ModelClass();
        this.Model.addColumn("Fecha");
        this.Model.addColumn("Documento");
        this.Model.addColumn("Referencia");
        this.Model.addColumn("Cliente");
        this.Model.addColumn("Cantidad");
        this.Model.addColumn("Unidad");
        this.Model.addColumn("Precio");
        this.Model.addColumn("Importe");
        this.Model.addColumn("Estado");

        this.tblGrid.setModel(this.Model);
        this.tblGrid.getColumnModel().getColumn(0).setPreferredWidth(80);
        this.tblGrid.getColumnModel().getColumn(1).setPreferredWidth(120);
        this.tblGrid.getColumnModel().getColumn(2).setPreferredWidth(80);
        this.tblGrid.getColumnModel().getColumn(3).setPreferredWidth(300);
        this.tblGrid.getColumnModel().getColumn(4).setPreferredWidth(70);
        this.tblGrid.getColumnModel().getColumn(5).setPreferredWidth(70);
        this.tblGrid.getColumnModel().getColumn(6).setPreferredWidth(80);
        this.tblGrid.getColumnModel().getColumn(7).setPreferredWidth(80);
        this.tblGrid.setDefaultRenderer(Object.class, new RenderTelefono(8));
    }

    /**
     * The query runs in doInBackground, off the event thread, and the grid is filled in done(),
     * which Swing runs on the event thread.
     */
    private void ListarVentas() {
        SwingWorker Worker = new SwingWorker() {
            private IdFacturacion IdFac;
            private LogFacturacion LogFac;
            private ListTableModel tblFacturacion;

            @Override
            protected Object doInBackground() throws Exception {
                IdFac = new IdFacturacion();
                LogFac = new LogFacturacion();

                // the product id is quoted in the condition, so single quotes are doubled
                IdFac.setCondicion(" where id_sucursal=" + UssSucursal.getId_sucursal() + " and id_producto='" + String.valueOf(Id_Producto).replace("'", "''") + "' and id_unimedventa=" + cboUnidadOri.getSelectedValue() + "  ");
                // Example: branch 3, product AB'1 and unit 5 give " where id_sucursal=3 and
                // id_producto='AB''1' and id_unimedventa=5  ". The unit id is inserted unquoted. A
                // null Id_Producto becomes the text 'null' through String.valueOf.
                tblFacturacion = LogFac.v_ventasxproducto(IdFac);
                return this.tblFacturacion;
            }

            @Override
            protected void done() {
                super.done();
                try {
                    get();
                } catch (InterruptedException | ExecutionException ex) {
                    Logger.getLogger(frmCambiarItemDetalleVenta.class.getName()).log(Level.SEVERE, null, ex);
                    JOptionPane.showMessageDialog(rootPane, "No se pudieron listar las ventas del producto", "Error", JOptionPane.ERROR_MESSAGE);
                    return;
                }
                Model.removeAllRows();
                // Copies result columns 9, 10, 7, 14, 18, 15, 17 and 24 into the grid in display
                // order, with a constant "--" for Referencia. A null in column 14, 15 or 17 would
                // throw NullPointerException at toString, outside the try block.
                for (int i = 0; i < tblFacturacion.getRowCount(); i++) {
                    Model.addRow(new Object[]{
                        tblFacturacion.getValueAt(i, 9),
                        tblFacturacion.getValueAt(i, 10),
                        "--",
                        tblFacturacion.getValueAt(i, 7),
                        format.FormatMoney(tblFacturacion.getValueAt(i, 14).toString()),
                        tblFacturacion.getValueAt(i, 18),
                        format.FormatMoney(tblFacturacion.getValueAt(i, 15).toString()),
                        format.FormatMoney(tblFacturacion.getValueAt(i, 17).toString()),
                        tblFacturacion.getValueAt(i, 24)
                    });
                }
            }
        };
        Worker.execute();
    }

    /**
     * Opens the product list with no owner; escoge is read right after setVisible. When a product
     * was chosen, element 0 of getDatos is taken as the id and element 1 as the name.
     */
    private void searchProductoActual() {
        frmListadoProductos v = new frmListadoProductos(null, true);
        v.pack();
        v.setLocationRelativeTo(this);
        v.setVisible(true);
        if (v.escoge) {
            this.txtIdProducto.setText(v.getDatos()[0]);
            this.txtProducto.setText(v.getDatos()[1]);
            // Only the id and the unit combo change here; rows from an earlier query stay in the
            // grid until Consultar is pressed again.
            this.Id_Producto = v.getDatos()[0];
            this.CargarUnidadOri();
        }
    }

    /**
     * Filters the whole price list down to the entries of the origin product. Each match adds its
     * sale-unit id as the value and its unit name as the text, in a new model that replaces the
     * previous one.
     */
    private void CargarUnidadOri() {
        this.cboUnidadOri = new ComboBoxModel();
        List<EPrecios> search = UtilsClass.Filter(LPrecios.Precios(), new Predicate<EPrecios>() {
            @Override
            public boolean CompareObject(EPrecios o) {
                boolean returnValue = false;
                // Only the price-list side is trimmed. For example, a stored "P01 " matches a
                // chosen "P01", but a chosen "P01 " matches neither "P01" nor "P01 ".
                returnValue = o.getId_producto().trim().equalsIgnoreCase(Id_Producto);
                return returnValue;
            }

        });

        for (EPrecios eDocumento : search) {
            this.cboUnidadOri.Add(eDocumento.getId_unidadventa(), eDocumento.getUnidad());
        }
        this.cmbUnidadOri.setModel(this.cboUnidadOri);
    }

    private void searchProductoDestino() {
        frmListadoProductos v = new frmListadoProductos(null, true);
        v.pack();
        v.setLocationRelativeTo(this);
        v.setVisible(true);
        if (v.escoge) {
            this.txtIdProductoDestino.setText(v.getDatos()[0]);
            this.txtProductoDestino.setText(v.getDatos()[1]);
            this.Id_ProductoDestino = v.getDatos()[0];
            this.CargarUnidadDest();
        }
    }

    /**
     * Same filtering as CargarUnidadOri, keyed on the destination id; the result goes into
     * cmbUnidad, the combo on the "Cambiar por" row.
     */
    private void CargarUnidadDest() {
        this.cboUnidadDest = new ComboBoxModel();
        List<EPrecios> search = UtilsClass.Filter(LPrecios.Precios(), new Predicate<EPrecios>() {
            @Override
            public boolean CompareObject(EPrecios o) {
                boolean returnValue = false;
                returnValue = o.getId_producto().trim().equalsIgnoreCase(Id_ProductoDestino);
                return returnValue;
            }

        });

        for (EPrecios eDocumento : search) {
            this.cboUnidadDest.Add(eDocumento.getId_unidadventa(), eDocumento.getUnidad());
        }
        this.cmbUnidad.setModel(this.cboUnidadDest);
    }

    private void Grabar() {
        this.IdF = new IdFacturacion();
        this.LogF = new LogFacturacion();

        this.IdF.setId_producto_ori(this.Id_Producto);
        // The selected unit id is parsed through its text form, so a non-numeric value throws
        // NumberFormatException before anything is sent.
        this.IdF.setId_unidad_ori(Integer.valueOf(this.cboUnidadOri.getSelectedValue().toString()));
        // Price list 1 is used for both origin and destination.
        this.IdF.setId_lista_precio_ori(1);
        this.IdF.setId_producto_dest(this.Id_ProductoDestino);
        this.IdF.setId_unidad_dest(Integer.valueOf(this.cboUnidadDest.getSelectedValue().toString()));
        this.IdF.setId_lista_precio_dest(1);
        this.IdF.setId_sucursal(this.UssSucursal.getId_sucursal());
        // The two checkboxes are read at save time, so changing them after a query still affects
        // the save.
        this.IdF.setActualiza_compra(this.chkActualizaCompra.isSelected());
        this.IdF.setActualiza_inventario(this.chkActualizaInvt.isSelected());

        Object[] obj = this.LogF.GrabarCambioItem(this.IdF);
        // Success is signalled by the text "Ok" in the first element. Otherwise the whole array is
        // shown as the message, which JOptionPane lays out one element per line.
        if (obj[0].equals("Ok")) {
            JOptionPane.showMessageDialog(rootPane, "Registro procesado con exito");
        } else {
            JOptionPane.showMessageDialog(rootPane, obj, "Error", JOptionPane.ERROR_MESSAGE);
        }
    }

    /**
     * Checks only that both product ids were picked, not the units, and checks the origin first.
     * If both are blank, only the origin message appears.
     */
    private boolean ValidateForm() {
        boolean res = true;
        if (!Gutil.isNotBlank(this.Id_Producto)) {
            res = false;
            JOptionPane.showMessageDialog(rootPane, "Seleccione correctamente el producto que desea cambiar", "Error", JOptionPane.ERROR_MESSAGE);
        } else if (!Gutil.isNotBlank(this.Id_ProductoDestino)) {
            res = false;
            JOptionPane.showMessageDialog(rootPane, "Seleccione correctamente el producto destino", "Error", JOptionPane.ERROR_MESSAGE);
        }
        return res;
    }

    /**
     * This method is called from within the constructor to initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is always
     * regenerated by the Form Editor.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        jToolBar1 = new javax.swing.JToolBar();
        btnEditar1 = new javax.swing.JButton();
        jButton8 = new javax.swing.JButton();
        jButton4 = new javax.swing.JButton();
        jPanel1 = new javax.swing.JPanel();
        jPanel2 = new javax.swing.JPanel();
        jLabel1 = new javax.swing.JLabel();
        txtIdProducto = new javax.swing.JTextField();
        txtProducto = new javax.swing.JTextField();
        jLabel2 = new javax.swing.JLabel();
        cmbUnidad = new javax.swing.JComboBox<>();
        jLabel3 = new javax.swing.JLabel();
        txtIdProductoDestino = new javax.swing.JTextField();
        txtProductoDestino = new javax.swing.JTextField();
        jButton1 = new javax.swing.JButton();
        cmbUnidadOri = new javax.swing.JComboBox<>();
        jLabel4 = new javax.swing.JLabel();
        chkActualizaCompra = new javax.swing.JCheckBox();
        chkActualizaInvt = new javax.swing.JCheckBox();
        jPanel3 = new javax.swing.JPanel();
        jScrollPane1 = new javax.swing.JScrollPane();
        tblGrid = new javax.swing.JTable();

        setTitle("Reubicación de productos");

        jToolBar1.setBorder(null);
        jToolBar1.setFloatable(false);
        jToolBar1.setRollover(true);
        jToolBar1.setBorderPainted(false);
        jToolBar1.setPreferredSize(new java.awt.Dimension(606, 30));

        btnEditar1.setIcon(new javax.swing.ImageIcon(getClass().getResource("/res/iconos/var/24x24/grabar.png"))); // NOI18N
        btnEditar1.setText("Grabar");
        btnEditar1.setFocusable(false);
        btnEditar1.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        btnEditar1.setVerticalAlignment(javax.swing.SwingConstants.TOP);
        btnEditar1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnEditar1ActionPerformed(evt);
            }
        });
        jToolBar1.add(btnEditar1);

        jButton8.setIcon(new javax.swing.ImageIcon(getClass().getResource("/res/iconos/var/24x24/search.png"))); // NOI18N
        jButton8.setText("Vista Previa ");
        jButton8.setFocusable(false);
        jButton8.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        jButton8.setVerticalAlignment(javax.swing.SwingConstants.TOP);
        jToolBar1.add(jButton8);

        jButton4.setIcon(new javax.swing.ImageIcon(getClass().getResource("/res/iconos/var/24x24/salir.png"))); // NOI18N
        jButton4.setText("Salir->Esc");
        jButton4.setCursor(new java.awt.Cursor(java.awt.Cursor.HAND_CURSOR));
        jButton4.setFocusable(false);
        jButton4.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        jButton4.setVerticalAlignment(javax.swing.SwingConstants.TOP);
        jButton4.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton4ActionPerformed(evt);
            }
        });
        jToolBar1.add(jButton4);

        getContentPane().add(jToolBar1, java.awt.BorderLayout.PAGE_START);

        jPanel1.setLayout(new java.awt.BorderLayout());

        jPanel2.setPreferredSize(new java.awt.Dimension(390, 70));
        // The null layout means every control in this panel is placed by its explicit setBounds.
        jPanel2.setLayout(null);

        jLabel1.setText("Producto :");
        jPanel2.add(jLabel1);
        jLabel1.setBounds(10, 10, 70, 27);

        // F1 in this field opens the origin product picker; see txtIdProductoKeyPressed.
        txtIdProducto.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txtIdProductoKeyPressed(evt);
            }
        });
        jPanel2.add(txtIdProducto);
        txtIdProducto.setBounds(80, 10, 90, 27);
        jPanel2.add(txtProducto);
        txtProducto.setBounds(170, 10, 270, 27);

        jLabel2.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel2.setText("Unidad :");
        jPanel2.add(jLabel2);
        jLabel2.setBounds(460, 40, 70, 25);

        // Placeholder items; CargarUnidadDest replaces this model once a destination product is
        // picked.
        cmbUnidad.setModel(new javax.swing.DefaultComboBoxModel<>(new String[]{"Item 1", "Item 2", "Item 3", "Item 4"}));
        jPanel2.add(cmbUnidad);
        cmbUnidad.setBounds(550, 40, 130, 25);

        jLabel3.setText("Cambiar por :");
        jPanel2.add(jLabel3);
        jLabel3.setBounds(10, 40, 70, 25);

        txtIdProductoDestino.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txtIdProductoDestinoKeyPressed(evt);
            }
        });
        jPanel2.add(txtIdProductoDestino);
        txtIdProductoDestino.setBounds(80, 40, 90, 25);
        jPanel2.add(txtProductoDestino);
        txtProductoDestino.setBounds(170, 40, 270, 25);

        jButton1.setText("Consultar");
        jButton1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });
        jPanel2.add(jButton1);
        jButton1.setBounds(700, 10, 90, 27);

        // Placeholder items; CargarUnidadOri replaces this model once an origin product is picked.
        cmbUnidadOri.setModel(new javax.swing.DefaultComboBoxModel<>(new String[]{"Item 1", "Item 2", "Item 3", "Item 4"}));
        jPanel2.add(cmbUnidadOri);
        cmbUnidadOri.setBounds(550, 10, 130, 25);

        jLabel4.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel4.setText("Unidad :");
        jPanel2.add(jLabel4);
        jLabel4.setBounds(460, 10, 70, 25);

        chkActualizaCompra.setText("Actualizar Compras");
        jPanel2.add(chkActualizaCompra);
        chkActualizaCompra.setBounds(850, 10, 140, 23);

        chkActualizaInvt.setText("Actualizar Inventario");
        jPanel2.add(chkActualizaInvt);
        chkActualizaInvt.setBounds(850, 40, 160, 23);

        jPanel1.add(jPanel2, java.awt.BorderLayout.PAGE_START);

        jPanel3.setLayout(new java.awt.BorderLayout());

        // Placeholder four-column model; Cabecera replaces it in the constructor.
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

        jPanel3.add(jScrollPane1, java.awt.BorderLayout.CENTER);

        jPanel1.add(jPanel3, java.awt.BorderLayout.CENTER);

        getContentPane().add(jPanel1, java.awt.BorderLayout.CENTER);

        pack();
    }// </editor-fold>//GEN-END:initComponents

    private void jButton4ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton4ActionPerformed
        try {
            // If a registered listener vetoes the close, the exception is logged and the frame
            // stays open.
            this.setClosed(true);
        } catch (PropertyVetoException ex) {
            Logger.getLogger(frmCambiarItemDetalleVenta.class.getName()).log(Level.SEVERE, null, ex);
        }

    }//GEN-LAST:event_jButton4ActionPerformed

    private void btnEditar1ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnEditar1ActionPerformed
        if (this.ValidateForm() == true) {
            // The dialog's parent is the root pane of a new JInternalFrame, not this frame's. With
            // the default Yes/No/Cancel buttons, Yes returns 0, which equals OK_OPTION. No, Cancel
            // or closing the dialog skips the save.
            int op = JOptionPane.showConfirmDialog(new javax.swing.JInternalFrame().getRootPane(), "<HTML>¿Está seguro que desea de realizar <b> el cambio de Item </b>?\n confirmación requerida");
            if (op == JOptionPane.OK_OPTION) {
                this.Grabar();
            }
        }
    }//GEN-LAST:event_btnEditar1ActionPerformed

    private void txtIdProductoKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtIdProductoKeyPressed
        // Only F1 has an action; other keys fall through the switch and are ignored.
        switch (evt.getKeyCode()) {
            case KeyEvent.VK_F1:
                this.searchProductoActual();
        }
    }//GEN-LAST:event_txtIdProductoKeyPressed

    private void txtIdProductoDestinoKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtIdProductoDestinoKeyPressed
        switch (evt.getKeyCode()) {
            case KeyEvent.VK_F1:
                this.searchProductoDestino();
        }
    }//GEN-LAST:event_txtIdProductoDestinoKeyPressed

    private void jButton1ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton1ActionPerformed
        // Queries the sales of the origin product in the selected origin unit.
        this.ListarVentas();
    }//GEN-LAST:event_jButton1ActionPerformed

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton btnEditar1;
    /**
     * Sent as Actualiza_compra in the save request.
     */
    private javax.swing.JCheckBox chkActualizaCompra;
    /**
     * Sent as Actualiza_inventario in the save request.
     */
    private javax.swing.JCheckBox chkActualizaInvt;
    /**
     * Destination unit combo, filled by CargarUnidadDest.
     */
    private javax.swing.JComboBox cmbUnidad;
    /**
     * Origin unit combo, filled by CargarUnidadOri.
     */
    private javax.swing.JComboBox cmbUnidadOri;
    private javax.swing.JButton jButton1;
    private javax.swing.JButton jButton4;
    private javax.swing.JButton jButton8;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JPanel jPanel3;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JToolBar jToolBar1;
    private javax.swing.JTable tblGrid;
    private javax.swing.JTextField txtIdProducto;
    private javax.swing.JTextField txtIdProductoDestino;
    private javax.swing.JTextField txtProducto;
    private javax.swing.JTextField txtProductoDestino;
    // End of variables declaration//GEN-END:variables
}
