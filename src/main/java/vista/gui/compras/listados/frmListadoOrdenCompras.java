/*
 * Shows purchase orders in a filterable grid inside an internal frame, and opens the dialogs that
 * create an order, edit one, change its status or preview its printed report. Loading runs off the
 * event thread: Listar starts a SwingWorker whose result lands in tblOrdenComp, the full result
 * model, and nine of its columns are copied into the visible Model. tblOrdenComp is indexed by the
 * grid's selected row, so edit, status and preview all depend on the two keeping the same row
 * order. Selecting a row with the mouse or keys sets Plantilla, which the preview later passes to
 * the report together with a result set for the order's id.
 */
package vista.gui.compras.listados;

import Common.ESeries;
import Common.LSeries;

import Components.DisabledGlassPane;
import Components.JTableRender.RenderTelefono;
import Components.JTextFieldHint;
import Components.os.Export;

import Security.frmLogin;

import SharedClass.Predicate;
import SharedClass.UtilsClass;

import TableModel.ListTableModel;

import database.Conexion;
import database.DataSet;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.beans.PropertyVetoException;
import java.sql.ResultSet;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRootPane;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JToolBar;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.SwingWorker;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.plaf.basic.BasicInternalFrameUI;
import javax.swing.table.DefaultTableModel;

import sistema.ModelClass;

import sysgrif.ident.common.IdCommon;
import sysgrif.ident.compras.IdOrdenCompra;
import sysgrif.logic.compras.LogOrdenCompra;

import util.Gutil;

import vista.VentanaPrincipal;
import vista.gui.compras.frmEstadoOrdenCompra;
import vista.gui.compras.frmNewOrdencompra;
import vista.gui.compras.frmNewPedidoProveedores;

public class frmListadoOrdenCompras extends JInternalFrame{
    //Variables
    Gutil format=new Gutil();
    /**
     * Visible grid model, rebuilt by Cabecera; columns 0 to 8 mirror result columns 1 to 9, and
     * column 8 (IdEstado) is hidden.
     */
    private ModelClass Model;
    /**
     * IdOc and LogOc are assigned only in getResult, for the report query; the list query in
     * Listar uses its own local instances.
     */
    private IdOrdenCompra IdOc;
    private LogOrdenCompra LogOc;
    /**
     * Raw result of the latest list query; it has more columns than the grid shows (getPlantillas
     * reads up to index 29, and the preview reads the id at index 0).
     */
    private ListTableModel tblOrdenComp;
    DisabledGlassPane glassPane = new DisabledGlassPane();
    /**
     * Declaring this field hides the rootPane inherited from JInternalFrame, so in this class the
     * name means the main window's root pane. It is set during field initialization, before the
     * constructor body runs, so VentanaPrincipal.pnlRootPane must already be inside a window or
     * the constructor's setGlassPane call has no pane to work on.
     */
    JRootPane rootPane = SwingUtilities.getRootPane(VentanaPrincipal.pnlRootPane);
    /**
     * Report template picked by getPlantillas for the selected row; it keeps its last value when
     * no series matches.
     */
    private String Plantilla;
    private IdCommon IdC;
    /**
     * The most recently started list worker; done() compares itself to this field to drop results
     * from superseded searches.
     */
    private SwingWorker listarWorker;
    
    /**
     * Cabecera must run before Listar, because the worker's done() fills Model and tblGrid.
     * Listar("") is called before the document listener is attached, so the initial load is not
     * repeated by the listener.
     */
    public frmListadoOrdenCompras(){
        initComponents();
        // Shrinking the north pane to zero height hides the internal frame's title bar; only a
        // one-pixel grey line on the left edge remains as a border.
        BasicInternalFrameUI ui = (BasicInternalFrameUI)this.getUI();
        ui.getNorthPane().setPreferredSize(new Dimension(0, 0));
        this.setBorder(BorderFactory.createMatteBorder(0, 1, 0, 0, new Color(153,153,153)));
        format.MetroTableUI(tblGrid, jScrollPane1);
        Cabecera();
        Listar("");
        setJTexFieldChanged_filtrar(txtFiltrar);
        rootPane.setGlassPane(glassPane);
    }
    /**
     * Replaces the placeholder model from initComponents with the nine order columns and sets
     * their preferred widths.
     */
    private void Cabecera(){
         Model=new ModelClass();
        Model.addColumn("Nr.Orden");
        Model.addColumn("Fecha");
        Model.addColumn("R.U.C");
        Model.addColumn("Proveedor");
        Model.addColumn("F.Entrega");
        Model.addColumn("M");
        Model.addColumn("Importe");
        Model.addColumn("Estado");
        Model.addColumn("IdEstado");
        tblGrid.setModel(Model);
        tblGrid.getColumnModel().getColumn(0).setPreferredWidth(100);
        tblGrid.getColumnModel().getColumn(1).setPreferredWidth(90);
        tblGrid.getColumnModel().getColumn(2).setPreferredWidth(100);
        tblGrid.getColumnModel().getColumn(3).setPreferredWidth(300);
        tblGrid.getColumnModel().getColumn(4).setPreferredWidth(90);
        tblGrid.getColumnModel().getColumn(5).setPreferredWidth(40);
        tblGrid.getColumnModel().getColumn(6).setPreferredWidth(100);
        tblGrid.getColumnModel().getColumn(7).setPreferredWidth(50);
        // IdEstado stays in the model so its value can still be read, but it is not shown.
        Gutil.setOcultarColumnasJTable(tblGrid, new int []{8});
        // Every Object cell is drawn by this renderer, which receives index 8, the hidden IdEstado
        // column.
        tblGrid.setDefaultRenderer(Object.class, new RenderTelefono(8));
    }
    
    /**
     * Each call starts a new worker, and typing fires one call per edit, so several queries can
     * run at once; only the last one started updates the grid.
     */
    private void Listar(final String filtro){
        SwingWorker worker;
        worker=new SwingWorker() {
            private ListTableModel resultado;
       
            @Override
            protected Object doInBackground() {
                //Cargar Datatable datos
                IdOrdenCompra idOc=new IdOrdenCompra();
                LogOrdenCompra logOc=new LogOrdenCompra();
                // Escape single quotes so the filter stays inside the SQL literal
                String filtroSeguro = filtro == null ? filtro : filtro.replace("'", "''");
                // The order number, RUC and supplier are joined into one string and searched
                // case-insensitively anywhere in it. An empty filter gives '%%', which matches
                // every row where the joined value is not null.
                idOc.setCondicion("where orden_compra || rucprov||proveedor ilike '%"+filtroSeguro+"%'");
                resultado=logOc.V_ORDENCOMPRA(idOc);
                return resultado;
            }

            @Override
            protected void done() {
                super.done(); 
                // A search superseded by a newer one returns here without touching the grid. For
                // example, typing "ab" starts the worker for "a" and then the one for "ab"; if "a"
                // finishes last, its rows are discarded.
                if (this != listarWorker) {
                    return;
                }
                // tblOrdenComp is replaced only here, on the event thread, so handlers that read
                // it by row index see the same rows the grid shows.
                tblOrdenComp=resultado;
                Gutil.limpiarDatos(tblGrid,Model);
                // Result column 0 is skipped; columns 1 to 9 become grid columns 0 to 8, in the
                // same row order.
                for (int i = 0; i < tblOrdenComp.getRowCount(); i++) {
                    Model.addRow(new Object[]{tblOrdenComp.getValueAt(i, 1),tblOrdenComp.getValueAt(i, 2),tblOrdenComp.getValueAt(i, 3),
                        tblOrdenComp.getValueAt(i, 4),tblOrdenComp.getValueAt(i, 5),tblOrdenComp.getValueAt(i, 6),tblOrdenComp.getValueAt(i, 7),
                        tblOrdenComp.getValueAt(i, 8),tblOrdenComp.getValueAt(i, 9)});
                } 
            }
            
        };
        listarWorker=worker;
         worker.execute();
    }
    
    /**
     * Opens the supplier order dialog; the grid is not reloaded afterwards.
     */
    private void Nuevo(){
        frmNewPedidoProveedores f=new frmNewPedidoProveedores();
        f.pack();
        f.setLocationRelativeTo(this);
        f.setVisible(true);
    }
    
    /**
     * Builds a message pane that uses the message as its border title. A QUESTION_MESSAGE gets a
     * fixed title and Yes/No/Cancel buttons instead.
     */
    static JOptionPane createOptionPane(String message, int type) {
        JOptionPane pane = new JOptionPane(message, type);
        System.out.println(pane.getLayout());
        String title = message;
        if (type == JOptionPane.QUESTION_MESSAGE) {
            title = "Question Message";
            pane.setOptionType(JOptionPane.YES_NO_CANCEL_OPTION);
        }
        return titled(pane, title);
    }    
    
     /**
      * Sets a titled border and returns the same component, so the call can be chained inside an
      * expression.
      */
     static <T extends JComponent> T titled(T c, String title) {
        c.setBorder(BorderFactory.createTitledBorder(title));
        return c;
    }
    
    /**
     * Each of the three outcomes (empty grid, nothing selected, selection) covers its dialog with
     * the glass pane while it is shown.
     */
    private void Modificar(){
        if (tblGrid.getRowCount()>0) {
            if (tblGrid.getSelectedRowCount()>0) {
                // Column 7 holds the status text; an order whose status equals "APROBADO",
                // ignoring case, cannot be edited.
                if(Model.getValueAt(tblGrid.getSelectedRow(), 7).toString().equalsIgnoreCase("APROBADO")){
                    glassPane.activate("Procesando...!!");
                    format.Message(this, "Alerta", "La orden de compra ya ha sido aprobada\n este proceso no esta permitido", JOptionPane.ERROR_MESSAGE).setVisible(true);
                    glassPane.deactivate();
                }else{
                    glassPane.activate("Procesando...!!");
                    // The dialog receives the selected row index and the full result model, so it
                    // reads that order's fields from tblOrdenComp, not from the visible grid.
                    frmNewOrdencompra v=new frmNewOrdencompra(null, true,tblGrid.getSelectedRow(),tblOrdenComp);
                    v.pack();
                    v.setLocationRelativeTo(this);
                    v.setVisible(true);
                    glassPane.deactivate();
                    // Reloading with an empty filter shows every order, including the changes from
                    // the dialog, even if the search box still holds text.
                    Listar("");
                }
            } else {
                glassPane.activate("Procesando...!!");
                format.Message(this, "Alerta", "Seleccione un registro para realizar este procceso", JOptionPane.ERROR_MESSAGE).setVisible(true);
                glassPane.deactivate();
            }
        }else{
            glassPane.activate("Procesando...!!");
            format.Message(this, "Alerta", "No existe ningun registro para realizar este proceso", JOptionPane.ERROR_MESSAGE).setVisible(true);
            glassPane.deactivate();
        }
    }
    
    /**
     * Same flow as Modificar but without the approved-status check, and errors are shown with
     * JOptionPane against the main window's root pane.
     */
    private void ActualizarEstado(){
        if (tblGrid.getRowCount()>0) {
            if (tblGrid.getSelectedRowCount()>0) {
                glassPane.activate("Procesando...!!");
                frmEstadoOrdenCompra f=new frmEstadoOrdenCompra(new JFrame(),true,tblGrid.getSelectedRow(),tblOrdenComp);
                f.pack();
                f.setLocationRelativeTo(this);
                f.setVisible(true);
                glassPane.deactivate();
                Listar("");
            } else {
                JOptionPane.showMessageDialog(rootPane, "Seleccione un registro para realizar este procceso", "Alerta", JOptionPane.ERROR_MESSAGE);
            }
        }else{
            JOptionPane.showMessageDialog(rootPane, "No existe ningun registro para realizar este proceso","Alerta",JOptionPane.ERROR_MESSAGE);
        }
    }
    
    /**
     * Finds the series matching the selected row's series code (column 25), branch (column 29) and
     * voucher id (column 28) in LSeries.Series(), and stores its template in Plantilla. The series
     * code is compared ignoring case.
     */
    private void getPlantillas(){
         final int row=tblGrid.getSelectedRow();
         final String serie=tblOrdenComp.getValueAt(row, 25).toString();
         final int sucursal=Integer.valueOf(tblOrdenComp.getValueAt(row, 29).toString());
         final int id_comprobante=Integer.valueOf(tblOrdenComp.getValueAt(row, 28).toString());
         List<ESeries> search = UtilsClass.Filter(LSeries.Series(), new Predicate<ESeries>() {
         public boolean CompareObject(ESeries o) {
                boolean returnValue = false;
                returnValue=id_comprobante ==o.getId_comprobante()&&serie.equalsIgnoreCase(o.getSerie())&&sucursal==o.getId_sucursal();
                return returnValue;
            }
        });
        // If several series match, the last one wins; if none match, Plantilla keeps whatever the
        // previous selection set.
        for (ESeries o : search) {
            Plantilla=o.getPlantilla();
        }
    }
    
    /**
     * Loads the report rows for one order id. Any exception is logged and null is returned in its
     * place.
     */
    private ResultSet getResult(String id_cotizaorden) {
        ResultSet rs=null;
         try {
            IdOc=new IdOrdenCompra();
            LogOc=new LogOrdenCompra();
            // The id is inserted into the SQL as is, without quotes.
            IdOc.setCondicion(" where id_cotizaorden="+id_cotizaorden+"");
            rs=LogOc.V_ORDENCOMPRARPT(IdOc);
            return rs;
         } catch (Exception ex) {
            rs=null;
            Logger.getLogger(frmListadoOrdenCompras.class.getName()).log(Level.SEVERE, null, ex);
            return rs;
        }
     }
     
    /**
     * Opens its own database connection, builds the report parameters and shows the report for the
     * given order. The connection is closed after getReporView returns.
     */
    private void ValidaImprecion(String id_movimiento){
         System.err.println("Plantilla : "+Plantilla);
            DataSet con = new DataSet();
            con.setDatos(Conexion.USUARIO, Conexion.PASWORD, Conexion.URL, Conexion.DRIVER);
            con.Conectarse();
            Map parametro = new HashMap();
            // The report's locale is fixed to English (US) rather than taken from the system.
            Locale locale = new Locale("en","US");
            Export report=new Export();
            parametro.put("empresa", format.getEmpresa());
            parametro.put("ruc", format.getRuc());
            parametro.put("direccion", format.getDireccion());
            parametro.put("usuario", frmLogin.USUARIO);
            parametro.put("REPORT_CONNECTION", con);
            parametro.put("REPORT_LOCALE",locale);
            //Imprecion
            report.setConnection(con.getConecion());
            // Plantilla comes from the last row selection, so the template matches the order only
            // if getPlantillas ran for that row.
            report.setInput(Plantilla);
            report.setParameters(parametro);
            report.setResult(getResult(id_movimiento));
            report.loadReport();
            report.setTitle("Orden de compra");
            report.getReporView(this);
        con.CerrarConexion();
    }

    private void initComponents() {//GEN-BEGIN:initComponents
        jPanel2 = new JPanel();
        jScrollPane1 = new JScrollPane();
        tblGrid = new JTable();
        jToolBar1 = new JToolBar();
        btnNuevo1 = new JButton();
        btnEditar1 = new JButton();
        jButton1 = new JButton();
        jButton8 = new JButton();
        jButton4 = new JButton();
        txtFiltrar = new JTextFieldHint(new JTextField(),"search","Ingrese los datos que desea buscar..!!",1);

        jPanel2.setMinimumSize(new Dimension(100, 200));
        jPanel2.setPreferredSize(new Dimension(742, 300));
        jPanel2.setLayout(new BorderLayout());

        // A placeholder model; Cabecera replaces it straight after initComponents.
        tblGrid.setModel(new DefaultTableModel(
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
        tblGrid.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                tblGridMouseClicked(evt);
            }
        });
        tblGrid.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                tblGridKeyPressed(evt);
            }
            public void keyReleased(KeyEvent evt) {
                tblGridKeyReleased(evt);
            }
        });
        jScrollPane1.setViewportView(tblGrid);

        jPanel2.add(jScrollPane1, BorderLayout.CENTER);

        getContentPane().add(jPanel2, BorderLayout.CENTER);

        jToolBar1.setBorder(null);
        jToolBar1.setFloatable(false);
        jToolBar1.setRollover(true);
        jToolBar1.setBorderPainted(false);
        jToolBar1.setPreferredSize(new Dimension(606, 30));

        btnNuevo1.setIcon(new ImageIcon(getClass().getResource("/res/iconos/var/24x24/add_page.png")));
        btnNuevo1.setText("NUEVO->F2");
        btnNuevo1.setFocusable(false);
        btnNuevo1.setHorizontalTextPosition(SwingConstants.RIGHT);
        btnNuevo1.setVerticalAlignment(SwingConstants.TOP);
        btnNuevo1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnNuevo1ActionPerformed(evt);
            }
        });
        jToolBar1.add(btnNuevo1);

        btnEditar1.setIcon(new ImageIcon(getClass().getResource("/res/iconos/var/24x24/refresh.png")));
        btnEditar1.setText("Modificar->F5  ");
        btnEditar1.setFocusable(false);
        btnEditar1.setHorizontalTextPosition(SwingConstants.RIGHT);
        btnEditar1.setVerticalAlignment(SwingConstants.TOP);
        btnEditar1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnEditar1ActionPerformed(evt);
            }
        });
        jToolBar1.add(btnEditar1);

        jButton1.setIcon(new ImageIcon(getClass().getResource("/res/iconos/var/24x24/accept.png")));
        jButton1.setText("Actualizar Estado");
        jButton1.setFocusable(false);
        jButton1.setHorizontalTextPosition(SwingConstants.RIGHT);
        jButton1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });
        jToolBar1.add(jButton1);

        jButton8.setIcon(new ImageIcon(getClass().getResource("/res/iconos/var/24x24/search.png")));
        jButton8.setText("Vista Previa ");
        jButton8.setFocusable(false);
        jButton8.setHorizontalTextPosition(SwingConstants.RIGHT);
        jButton8.setVerticalAlignment(SwingConstants.TOP);
        jButton8.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton8ActionPerformed(evt);
            }
        });
        jToolBar1.add(jButton8);

        jButton4.setIcon(new ImageIcon(getClass().getResource("/res/iconos/var/24x24/salir.png")));
        jButton4.setText("Salir->Esc");
        jButton4.setCursor(new Cursor(Cursor.HAND_CURSOR));
        jButton4.setFocusable(false);
        jButton4.setHorizontalTextPosition(SwingConstants.RIGHT);
        jButton4.setVerticalAlignment(SwingConstants.TOP);
        jButton4.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton4ActionPerformed(evt);
            }
        });
        jToolBar1.add(jButton4);
        txtFiltrar.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                txtFiltrarKeyPressed(evt);
            }
        });

        jToolBar1.add(txtFiltrar);

        getContentPane().add(jToolBar1, BorderLayout.PAGE_START);

        pack();
    }//GEN-END:initComponents

    private void txtFiltrarKeyPressed(KeyEvent evt) {//GEN-FIRST:event_txtFiltrarKeyPressed
        // Enter or the down arrow in the search box moves focus into the grid and selects its
        // first row.
        if (evt.getKeyCode()==KeyEvent.VK_ENTER || evt.getKeyCode()==KeyEvent.VK_DOWN) {
            jScrollPane1.requestFocus();
            tblGrid.requestFocus();
            tblGrid.changeSelection(0, 0, false, false);
        }
    }//GEN-LAST:event_txtFiltrarKeyPressed

    private void tblGridMouseClicked(MouseEvent evt) {//GEN-FIRST:event_tblGridMouseClicked
        // Only single clicks refresh the template; the second click of a double click has a count
        // of 2 and is ignored.
        if (evt.getClickCount()==1) {
            getPlantillas();
        }
    }//GEN-LAST:event_tblGridMouseClicked

    private void btnNuevo1ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnNuevo1ActionPerformed
       Nuevo();
    }//GEN-LAST:event_btnNuevo1ActionPerformed

    private void btnEditar1ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnEditar1ActionPerformed
        Modificar();
    }//GEN-LAST:event_btnEditar1ActionPerformed

    private void jButton4ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButton4ActionPerformed
        try {
            // A PropertyVetoException means a listener refused the close, so the frame stays open
            // and the exception is only logged.
            this.setClosed(true);
        } catch (PropertyVetoException ex) {
            Logger.getLogger(frmListadoOrdenCompras.class.getName()).log(Level.SEVERE, null, ex);
        }
    }//GEN-LAST:event_jButton4ActionPerformed

    private void jButton1ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButton1ActionPerformed
        ActualizarEstado();
    }//GEN-LAST:event_jButton1ActionPerformed

    private void tblGridKeyPressed(KeyEvent evt) {//GEN-FIRST:event_tblGridKeyPressed
        
    }//GEN-LAST:event_tblGridKeyPressed

    private void tblGridKeyReleased(KeyEvent evt) {//GEN-FIRST:event_tblGridKeyReleased
        // Handled on key release, after the table has already moved the selection, so
        // getPlantillas reads the newly selected row.
        if (evt.getKeyCode()==KeyEvent.VK_UP||evt.getKeyCode()==KeyEvent.VK_DOWN||evt.getKeyCode()==KeyEvent.VK_ENTER) {
            getPlantillas();
        }
    }//GEN-LAST:event_tblGridKeyReleased

    private void jButton8ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButton8ActionPerformed
        // Without a selected row there is no order to preview, so nothing happens.
        if (tblGrid.getSelectedRow() < 0) {
            return;
        }
        // Result column 0, which the grid does not show, is the id that getResult uses in its
        // where clause.
        String id=tblOrdenComp.getValueAt(tblGrid.getSelectedRow(), 0).toString();
        ValidaImprecion(id);
    }//GEN-LAST:event_jButton8ActionPerformed

    /**
     * Every text change in the box restarts the search with the box's full text.
     */
    private void setJTexFieldChanged_filtrar(JTextField txt){
      DocumentListener documentListener = new DocumentListener() {
            public void changedUpdate(DocumentEvent documentEvent) {
                printIt(documentEvent);
            }

            public void insertUpdate(DocumentEvent documentEvent) {
                printIt(documentEvent);
            }

            public void removeUpdate(DocumentEvent documentEvent) {
                printIt(documentEvent);
            }
        };
        txt.getDocument().addDocumentListener(documentListener);             
    }
    
    private void printIt(DocumentEvent documentEvent) {
       DocumentEvent.EventType type = documentEvent.getType();
        // CHANGE events are attribute changes with no text edit, so they are skipped; only inserts
        // and removals trigger a search. A setText call can fire a removal followed by an insert,
        // which starts two searches, but only the second updates the grid.
        if (!type.equals(DocumentEvent.EventType.CHANGE) )
        {
            if(type.equals(DocumentEvent.EventType.INSERT)||type.equals(DocumentEvent.EventType.REMOVE)){
                txtChanged();
            }
        }
    }
    
    /**
     * The filter is the whole current text of the box, not just the characters that were edited.
     */
    private void txtChanged(){
        Listar(txtFiltrar.getText());
    }
    //Variables de declaracion - no modificar//GEN-BEGIN:variables
    private JButton btnEditar1;
    private JButton btnNuevo1;
    private JButton jButton1;
    private JButton jButton4;
    private JButton jButton8;
    private JPanel jPanel2;
    private JScrollPane jScrollPane1;
    private JToolBar jToolBar1;
    private JTable tblGrid;
    private JTextField txtFiltrar;
    //Fin de declaracion de Variables//GEN-END:variables
}
