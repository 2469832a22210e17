/*
 * A modal dialog for creating or editing a carrier record that ties a collaborator, looked up by
 * DNI, to a transport unit, looked up by plate, along with a licence number and a Nro.Constancia
 * value. The two-argument constructor opens in insert mode (OP 1), and the other one fills the
 * fields from a table-model row and opens in update mode (OP 2). Pressing Enter in the DNI or
 * plate field runs a background query that sets ID_COLABORADOR or ID_UNIDAD, and opens a search
 * dialog when no row matches; F1 opens that dialog directly. Saving, by button or F5, validates,
 * builds an IdTransportista and passes it to LogTransportista.Grabar; F2 clears the form and
 * Escape hides it.
 */
package vista.gui.mantenimiento;

import Security.frmLogin;

import TableModel.ListTableModel;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JRootPane;
import javax.swing.KeyStroke;
import javax.swing.SwingWorker;

import sistema.IdSistema;

import sysgrif.ident.mantenimiento.IdTransportista;
import sysgrif.ident.planillas.IdPersona;
import sysgrif.logic.mantenimiento.LogTransportista;
import sysgrif.logic.mantenimiento.LogUnidadTransporte;
import sysgrif.logic.planillas.LogPersona;

import util.Gutil;

import vista.gui.listados.frmListColaboradores;
import vista.gui.listados.frmSearchUnidadesTransporte;

public class frmNewTransportista extends javax.swing.JDialog {
    /**
     * Gutil helper that styles the button panel in Init and supplies the branch id through
     * getIdTienda in Grabar.
     */
    Gutil format = new Gutil();
    /**
     * Id of the chosen collaborator. Editar, the DNI lookup and the collaborator search dialog set
     * it, Limpiar blanks it, and Validar refuses to save while it is blank.
     */
    private String ID_COLABORADOR; 
    private IdSistema IdS;
    private LogUnidadTransporte LogUnd;
    private ListTableModel tblUnd;
    /**
     * Id of the chosen transport unit, kept separately from the plate text in txtPlaca. It is set
     * by Editar, the plate lookup or the unit search dialog, and blanked by Limpiar.
     */
    private String ID_UNIDAD;
    private IdTransportista IdTran;
    private LogTransportista LogTran;
    /**
     * Save mode: 1 inserts and 2 updates. Grabar passes it to setOp and uses it to choose the
     * "Insert" or "Update" action.
     */
    private int OP;
    /**
     * Stays "0" for a new record; Editar replaces it with column 0 of the edited row.
     */
    private String ID_TRANSPORTISTA = "0";
    /** Creates new form frmNewTransportista */
    public frmNewTransportista(java.awt.Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();
        // Insert mode; the form starts empty and ID_TRANSPORTISTA keeps its "0" default.
        OP = 1;
        Init();
    }
    /**
     * Edit constructor: index selects a row of data, and the form is pre-filled from it. Editar
     * must follow initComponents because it writes into the text fields.
     */
    public frmNewTransportista(java.awt.Frame parent, boolean modal,int index,ListTableModel data) {
        super(parent, modal);
        initComponents();
        OP = 2;
        Init();
        Editar(index,data);
    }
    /**
     * Adds the Teclas key listener to every direct child of pnlCab. Because initComponents has
     * already run, txtDni and txtPlaca end up with two keyPressed listeners: their generated
     * handler and this one.
     */
    private void desplazamientos() {
        Component[] componentes = pnlCab.getComponents();

        for (int i = 0; i < componentes.length; ++i) {
            componentes[i].addKeyListener(new KeyAdapter() {

                public void keyPressed(KeyEvent evt) {
                    Teclas(evt);
                }
            });

        }
    }

    // Moves focus between fields with Enter/Down (forward) and Up (back)
    private void Teclas(KeyEvent evt) {
        // Forward chain: txtDni, txtNroLicencia, txtNroConstancia, txtPlaca, then btnGrabar. The
        // tests are separate ifs, but only one can match because each compares the event source,
        // which does not change when focus moves.
        if ((evt.getKeyCode() == 10) || (evt.getKeyCode() == 40)) {

            if (evt.getSource() == txtDni) {
                txtNroLicencia.requestFocus();
            }

            if (evt.getSource() == txtNroLicencia) {
                txtNroConstancia.requestFocus();
            }

            if (evt.getSource() == txtNroConstancia) {
                txtPlaca.requestFocus();
            }            

            
            if (evt.getSource() == txtPlaca) {
                btnGrabar.requestFocus();
            }


        }

        // Reverse chain, the forward order walked backwards from btnGrabar to txtDni.
        if (evt.getKeyCode() == 38) {
            if (evt.getSource() == txtNroLicencia) {
                txtDni.requestFocus();
            }

            if (evt.getSource() == txtNroConstancia) {
                txtNroLicencia.requestFocus();
            }            

            if (evt.getSource() == txtPlaca) {
                txtNroConstancia.requestFocus();
            }            

            if (evt.getSource() == btnGrabar) {
                txtPlaca.requestFocus();
            }         

        }

    }
    /**
     * Expected column layout of the row: 0 carrier id, 1 DNI, 2 collaborator name, 3 licence, 4
     * Nro.Constancia, 5 model, 6 brand, 7 plate, 10 unit id, 11 collaborator id. Each cell is read
     * with toString, so every one of these columns needs a value.
     */
    private void Editar(int index, ListTableModel data) {
        ID_TRANSPORTISTA = data.getValueAt(index, 0).toString();
        ID_UNIDAD = data.getValueAt(index, 10).toString();
        ID_COLABORADOR = data.getValueAt(index, 11).toString();
        txtDni.setText(data.getValueAt(index, 1).toString());
        txtColaborador.setText(data.getValueAt(index, 2).toString());
        txtNroLicencia.setText(data.getValueAt(index, 3).toString());
        txtNroConstancia.setText(data.getValueAt(index, 4).toString());
        txtPlaca.setText(data.getValueAt(index, 7).toString());
        // Builds the same "Modelo->… Marca->… Placa->…" text as the plate lookup, so txtUnidad
        // looks the same whether it was loaded for editing or found by search.
        String datos = "Modelo->"+data.getValueAt(index,5)+" Marca->"+data.getValueAt(index,6)+" Placa->"+data.getValueAt(index,7);
        txtUnidad.setText(datos);
    }    
    /**
     * Draws a one-pixel grey border around the whole dialog and a grey line under pnlCab, applies
     * Gutil's button styling to pnlBotones, and then wires field navigation.
     */
    private void Init() {
        
        this.getRootPane().setBorder(BorderFactory.createMatteBorder(1, 1, 1, 1, new java.awt.Color(0x99, 0x99, 0x99)));
        format.MetroButton(pnlBotones);
        pnlCab.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, new java.awt.Color(0x99, 0x99, 0x99)));
        desplazamientos();
            
    }   
    /**
     * The search dialog is modal, so setVisible blocks until it closes; only then are its public
     * fields read. op equal to 1 means a row was picked, and any other value leaves the DNI, name
     * and id unchanged.
     */
    private void ListColaborador(){
        frmListColaboradores f = new frmListColaboradores(null,true);
        f.pack();
        f.setLocationRelativeTo(this);
        f.setVisible(true);
        if(f.op==1){
            txtDni.setText(f.NroDocumento);
            txtColaborador.setText(f.ApeNombres);
            ID_COLABORADOR = f.Id_Colaborador;
        }
        
    }
    /**
     * Looks up the typed DNI on a SwingWorker thread and then fills the collaborator id and name,
     * or opens the search dialog when the query returns no rows.
     */
    private void ListarColaborador(final String dni) {
        
        SwingWorker worker = new SwingWorker() {
             private ListTableModel tblPers;
             private IdPersona IdPer;
             private LogPersona LogPer;
             private ListTableModel tblPer;
            @Override
            protected ListTableModel doInBackground() {
                IdPer = new IdPersona();
                // Single quotes in the DNI are doubled so they stay inside the SQL literal; for
                // example, 12'3 becomes 12''3. Rows are ordered by id_persona, so the first match
                // is the one used.
                IdPer.setCondicion(" where dni='" + dni.replace("'", "''") + "' order by id_persona");
                LogPer = new LogPersona();
                tblPer = LogPer.v_empleado(IdPer);
                return tblPer;
            }

            protected void done() {
                 
                     // done runs on the Swing event thread, where the text fields may be updated.
                     // With rows, column 0 of the first row becomes ID_COLABORADOR and columns 27,
                     // 28 and 29 are shown as "c27 c28, c29". With none, the search dialog opens
                     // instead.
                     if(doInBackground().getRowCount()>0){
                         ID_COLABORADOR = tblPer.getValueAt(0,0).toString();
                         String datos = tblPer.getValueAt(0,27)+" "+tblPer.getValueAt(0,28)+", "+tblPer.getValueAt(0,29);
                         txtColaborador.setText(datos);
                     }else{
                         ListColaborador();
                     }
                    try {
                    this.finalize();
                } catch (Throwable ex) {
                    Logger.getLogger(frmNewTransportista.class.getName()).log(Level.SEVERE, null, ex);
                }
            }
        };
        worker.execute();

    }      
    /**
     * Same pattern as ListarColaborador, for transport units. The results are kept in the dialog's
     * own IdS, LogUnd and tblUnd fields rather than in locals of the worker.
     */
    private void ListarUnidadTransporte(final String filtro){
        SwingWorker worker = new SwingWorker() {
            @Override
            protected ListTableModel doInBackground() {
                  IdS = new IdSistema();
                  LogUnd = new LogUnidadTransporte();
                  // ilike is PostgreSQL's case-insensitive LIKE, tested against modelo, marca and
                  // placa joined end to end. For example, the filter abc matches a plate XABC1,
                  // and a match may also span the seam between two joined columns.
                  IdS.setCondicion("where modelo || marca || placa ilike '%"+filtro.replace("'", "''")+"%'");
                  tblUnd = LogUnd.v__unidad__transporte(IdS);
                  return tblUnd;
            }

            protected void done() {
                // From the first matching row, column 0 becomes ID_UNIDAD and column 3 goes into
                // txtPlaca; columns 1, 2 and 3 fill the Modelo, Marca and Placa summary. With no
                // rows, the unit search dialog opens.
                if(doInBackground().getRowCount()>0){
                     ID_UNIDAD = tblUnd.getValueAt(0,0).toString();
                     txtPlaca.setText(tblUnd.getValueAt(0,3).toString());
                     String datos = "Modelo->"+tblUnd.getValueAt(0,1)+" Marca->"+tblUnd.getValueAt(0,2)+" Placa->"+tblUnd.getValueAt(0,3);
                     txtUnidad.setText(datos);
                }else{
                    UnidadTransporte();
                }
                try {
                    this.finalize();
                } catch (Throwable ex) {
                    Logger.getLogger(frmNewTransportista.class.getName()).log(Level.SEVERE, null, ex);
                }
            }
        };
        worker.execute();
        
    }
    /**
     * Modal unit search with the same contract as ListColaborador. Only op equal to 1 copies the
     * chosen id, plate and summary text into the form.
     */
    private void UnidadTransporte(){
        frmSearchUnidadesTransporte f = new frmSearchUnidadesTransporte(null,true);
        f.pack();
        f.setLocationRelativeTo(this);
        f.setVisible(true);
        if(f.op==1){
            ID_UNIDAD = f.ID_UNIDAD;
            txtPlaca.setText(f.PLACA);
            txtUnidad.setText(f.Datos);
        }
    }
    /**
     * Checks run in order and stop at the first failure, so only one message is shown. A DNI that
     * was typed but never confirmed with Enter or F1 leaves ID_COLABORADOR blank and gets the same
     * message as an empty DNI. Nro.Constancia is not required.
     */
    private boolean Validar(){
        boolean res = true;
        if(!Gutil.isNotBlank(txtDni.getText())){
            res = false;
            JOptionPane.showInternalMessageDialog(rootPane, "Seleccione el colaborador","Aviso",JOptionPane.ERROR_MESSAGE);
        }else if(!Gutil.isNotBlank(ID_COLABORADOR)){
            res = false;    
            JOptionPane.showInternalMessageDialog(rootPane, "Seleccione el colaborador","Aviso",JOptionPane.ERROR_MESSAGE);
        }else if(!Gutil.isNotBlank(txtNroLicencia.getText())){
            res = false;
            JOptionPane.showInternalMessageDialog(rootPane, "Ingrese el numero de licencia de conducir","Aviso",JOptionPane.ERROR_MESSAGE);
        }else if(!Gutil.isNotBlank(txtPlaca.getText())){
            res = false;    
            JOptionPane.showInternalMessageDialog(rootPane, "Seleccione la unidad de transporte","Aviso",JOptionPane.ERROR_MESSAGE);
        }else if(!Gutil.isNotBlank(ID_UNIDAD)){
            res = false;    
            JOptionPane.showInternalMessageDialog(rootPane, "Seleccione la unidad de transporte","Aviso",JOptionPane.ERROR_MESSAGE);
        }
        
        return res;
    }
    /**
     * Builds the record from the form and the hidden ids, saves it, and then reports the outcome.
     */
    private void Grabar(){
        IdTran = new IdTransportista(); 
        LogTran = new LogTransportista();
        IdTran.setOp(OP);
        IdTran.setId_transportista(ID_TRANSPORTISTA);
        // Integer.valueOf throws NumberFormatException if getIdTienda returns text that is not an
        // integer.
        IdTran.setId_sucursal(Integer.valueOf(format.getIdTienda()));
        IdTran.setId_unidadVehicular(ID_UNIDAD);
        IdTran.setId_Colaborador(ID_COLABORADOR);
        IdTran.setNro_licencia(txtNroLicencia.getText());
        IdTran.setNrocostinscrip(txtNroConstancia.getText());
        IdTran.setId_estado(1);
        if(OP==1){
            IdTran.setAccion("Insert");
        }else{
            IdTran.setAccion("Update");
        }
        IdTran.setTabla("VENTAS.TBL_TRANSPORTISTA");
        // The saving user is read from the static id set by the login form.
        IdTran.setId_usuario(frmLogin.Id_Usuario);
        // Grabar returns an array whose first element is "Ok" on success; otherwise the whole
        // array is handed to the error dialog as its message.
        Object[] obj = LogTran.Grabar(IdTran);
         if(obj[0].equals("Ok")){
            JOptionPane.showMessageDialog(rootPane, "Proceso efectuado con exito");
            // After a successful save the form is cleared and switched to insert mode, so the
            // dialog can be reused for the next carrier.
            Limpiar();
        }else{
            JOptionPane.showMessageDialog(rootPane,obj,"Aviso",JOptionPane.ERROR_MESSAGE);
        }
    }
    /**
     * Switches back to insert mode, focuses the DNI field, clears pnlCab's fields through
     * Gutil.limpiartxt and blanks both hidden ids, so Validar will demand a fresh selection.
     */
    private void Limpiar(){
        OP = 1;
        txtDni.requestFocus();
        Gutil.limpiartxt(pnlCab);
        ID_UNIDAD = "";
        ID_COLABORADOR = "";
    }
    /**
     * Shared by the Grabar button and the F5 binding, so both paths validate before saving.
     */
    private void OpGrabar(){
        if(Validar()){
            Grabar();
        }
    }
    /** This method is called from within the constructor to
     * initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is
     * always regenerated by the Form Editor.
     */
    private void initComponents() {//GEN-BEGIN:initComponents
        pnlCab = new javax.swing.JPanel();
        jLabel8 = new javax.swing.JLabel();
        txtNroLicencia = new javax.swing.JTextField();
        txtColaborador = new javax.swing.JTextField();
        txtPlaca = new javax.swing.JTextField();
        jLabel12 = new javax.swing.JLabel();
        txtNroConstancia = new javax.swing.JTextField();
        jLabel9 = new javax.swing.JLabel();
        jLabel20 = new javax.swing.JLabel();
        jLabel13 = new javax.swing.JLabel();
        txtCapacidad = new javax.swing.JTextField();
        txtDni = new javax.swing.JTextField();
        txtCapacidad1 = new javax.swing.JTextField();
        jLabel14 = new javax.swing.JLabel();
        txtUnidad = new javax.swing.JTextField();
        pnlBotones = new javax.swing.JPanel();
        jButton3 = new javax.swing.JButton();
        btnGrabar = new javax.swing.JButton();
        BtnNuevo = new javax.swing.JButton();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setPreferredSize(new java.awt.Dimension(520, 230));

        pnlCab.setPreferredSize(new java.awt.Dimension(695, 220));
        // Null layout: every child of pnlCab is placed by the explicit setBounds call that follows
        // it.
        pnlCab.setLayout(null);

        jLabel8.setForeground(new java.awt.Color(83, 83, 98));
        jLabel8.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel8.setText("Nro.Licencia :");
        pnlCab.add(jLabel8);
        jLabel8.setBounds(0, 33, 90, 23);
        pnlCab.add(txtNroLicencia);
        txtNroLicencia.setBounds(100, 30, 330, 23);

        // Read-only; only Editar, the DNI lookup and the collaborator search dialog fill it.
        txtColaborador.setEditable(false);
        txtColaborador.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                txtColaboradorActionPerformed(evt);
            }
        });
        txtColaborador.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                txtColaboradorKeyReleased(evt);
            }
        });

        pnlCab.add(txtColaborador);
        txtColaborador.setBounds(160, 5, 270, 23);

        txtPlaca.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                txtPlacaActionPerformed(evt);
            }
        });
        txtPlaca.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txtPlacaKeyPressed(evt);
            }
        });

        pnlCab.add(txtPlaca);
        txtPlaca.setBounds(100, 81, 70, 23);

        jLabel12.setForeground(new java.awt.Color(83, 83, 98));
        jLabel12.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel12.setText("Unidad :");
        pnlCab.add(jLabel12);
        jLabel12.setBounds(0, 81, 90, 23);
        pnlCab.add(txtNroConstancia);
        txtNroConstancia.setBounds(100, 55, 330, 23);

        jLabel9.setForeground(new java.awt.Color(83, 83, 98));
        jLabel9.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel9.setText("Transportista :");
        pnlCab.add(jLabel9);
        jLabel9.setBounds(0, 8, 90, 23);

        jLabel20.setForeground(new java.awt.Color(83, 83, 98));
        jLabel20.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel20.setText("Nro.Constancia :");
        pnlCab.add(jLabel20);
        jLabel20.setBounds(0, 55, 90, 23);

        jLabel13.setForeground(new java.awt.Color(83, 83, 98));
        jLabel13.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel13.setText("Placa :");
        pnlCab.add(jLabel13);
        jLabel13.setBounds(0, 106, 90, 23);

        txtCapacidad.setEditable(false);
        txtCapacidad.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        pnlCab.add(txtCapacidad);
        txtCapacidad.setBounds(100, 106, 120, 23);

        txtDni.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                txtDniActionPerformed(evt);
            }
        });
        txtDni.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txtDniKeyPressed(evt);
            }
            public void keyReleased(java.awt.event.KeyEvent evt) {
                txtDniKeyReleased(evt);
            }
        });

        pnlCab.add(txtDni);
        txtDni.setBounds(100, 5, 60, 23);

        txtCapacidad1.setEditable(false);
        txtCapacidad1.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        pnlCab.add(txtCapacidad1);
        txtCapacidad1.setBounds(310, 106, 120, 23);

        jLabel14.setForeground(new java.awt.Color(83, 83, 98));
        jLabel14.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel14.setText("Modelo :");
        pnlCab.add(jLabel14);
        jLabel14.setBounds(220, 106, 80, 23);

        // Read-only summary of the chosen unit; only Editar, the plate lookup and the unit search
        // dialog write it.
        txtUnidad.setEditable(false);
        txtUnidad.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                txtUnidadActionPerformed(evt);
            }
        });

        pnlCab.add(txtUnidad);
        txtUnidad.setBounds(170, 81, 260, 23);

        // pnlCab fills the centre of the dialog and pnlBotones sits along the bottom edge.
        getContentPane().add(pnlCab, java.awt.BorderLayout.CENTER);

        pnlBotones.setPreferredSize(new java.awt.Dimension(800, 40));
        pnlBotones.setLayout(null);

        jButton3.setIcon(new javax.swing.ImageIcon(getClass().getResource("/res/iconos/var/24x24/salir.png")));
        jButton3.setText("Salir");
        jButton3.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        jButton3.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton3ActionPerformed(evt);
            }
        });

        pnlBotones.add(jButton3);
        jButton3.setBounds(210, 1, 110, 38);

        btnGrabar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/res/iconos/var/24x24/grabar.png")));
        btnGrabar.setText("Grabar");
        btnGrabar.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        btnGrabar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnGrabarActionPerformed(evt);
            }
        });

        pnlBotones.add(btnGrabar);
        btnGrabar.setBounds(110, 1, 100, 38);

        BtnNuevo.setIcon(new javax.swing.ImageIcon(getClass().getResource("/res/iconos/var/24x24/documentos.png")));
        BtnNuevo.setText("Nuevo");
        BtnNuevo.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        pnlBotones.add(BtnNuevo);
        BtnNuevo.setBounds(0, 1, 110, 38);

        getContentPane().add(pnlBotones, java.awt.BorderLayout.PAGE_END);

        pack();
    }//GEN-END:initComponents

    private void txtColaboradorActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_txtColaboradorActionPerformed
    }//GEN-LAST:event_txtColaboradorActionPerformed

    private void txtColaboradorKeyReleased(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtColaboradorKeyReleased
    }//GEN-LAST:event_txtColaboradorKeyReleased

    private void txtPlacaActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_txtPlacaActionPerformed
    }//GEN-LAST:event_txtPlacaActionPerformed

    private void txtDniActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_txtDniActionPerformed
    }//GEN-LAST:event_txtDniActionPerformed

    private void txtDniKeyReleased(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtDniKeyReleased
    }//GEN-LAST:event_txtDniKeyReleased

    private void txtUnidadActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_txtUnidadActionPerformed
    }//GEN-LAST:event_txtUnidadActionPerformed

    /**
     * The Salir button hides the dialog and then releases its resources with dispose.
     */
    private void jButton3ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton3ActionPerformed
        this.setVisible(false);
        this.dispose();
    }//GEN-LAST:event_jButton3ActionPerformed

    /**
     * F1 always opens the collaborator search. Enter runs the background lookup when the DNI has
     * text, and opens the search when it is blank.
     */
    private void txtDniKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtDniKeyPressed
         if(evt.getKeyCode()==KeyEvent.VK_F1){
             ListColaborador();
         }
         if(evt.getKeyCode()==KeyEvent.VK_ENTER){
                if(Gutil.isNotBlank(txtDni.getText())){
                    ListarColaborador(txtDni.getText());
                }else{
                    ListColaborador();
                }
         }
    }//GEN-LAST:event_txtDniKeyPressed

    /**
     * Same key handling for the plate: F1 opens the unit search, and Enter filters by the typed
     * text or opens the search when the field is blank.
     */
    private void txtPlacaKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtPlacaKeyPressed
         if(evt.getKeyCode()==KeyEvent.VK_F1){
             UnidadTransporte();
         }
         if(evt.getKeyCode()==KeyEvent.VK_ENTER){
                if(Gutil.isNotBlank(txtPlaca.getText())){
                    ListarUnidadTransporte(txtPlaca.getText());
                }else{
                    UnidadTransporte();
                }
         }
    }//GEN-LAST:event_txtPlacaKeyPressed

    /**
     * Handler for the Grabar button; it goes through the same validated save path as F5.
     */
    private void btnGrabarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnGrabarActionPerformed
        OpGrabar();
    }//GEN-LAST:event_btnGrabarActionPerformed

    /**
     * @param args the command line arguments
     */
    public static void main(String args[]) {
        /* Set the Nimbus look and feel */
        //<editor-fold defaultstate="collapsed" desc=" Look and feel setting code (optional) ">
        /* If Nimbus is not available, stay with the default look and feel.
         */
        try {
            // Switches to Nimbus only if it is installed; a failure is logged and the default look
            // and feel stays.
            for (javax.swing.UIManager.LookAndFeelInfo info : javax.swing.UIManager.getInstalledLookAndFeels()) {
                if ("Nimbus".equals(info.getName())) {
                    javax.swing.UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException ex) {
            java.util.logging.Logger.getLogger(frmNewTransportista.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            java.util.logging.Logger.getLogger(frmNewTransportista.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            java.util.logging.Logger.getLogger(frmNewTransportista.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (javax.swing.UnsupportedLookAndFeelException ex) {
            java.util.logging.Logger.getLogger(frmNewTransportista.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        }
        //</editor-fold>

        /* Create and display the dialog */
        java.awt.EventQueue.invokeLater(new Runnable() {

            public void run() {
                // Standalone launch with a throwaway parent frame, in insert mode; closing the
                // dialog ends the whole JVM.
                frmNewTransportista dialog = new frmNewTransportista(new javax.swing.JFrame(), true);
                dialog.addWindowListener(new java.awt.event.WindowAdapter() {

                    public void windowClosing(java.awt.event.WindowEvent e) {
                        System.exit(0);
                    }
                });
                dialog.setVisible(true);
            }
        });
    }
    /**
     * JDialog builds its root pane through this override during construction, so these key
     * bindings exist before initComponents runs. WHEN_IN_FOCUSED_WINDOW makes them fire whichever
     * child has focus. Escape only hides the dialog and does not dispose it, unlike the Salir
     * button.
     */
    @Override
protected JRootPane createRootPane() {
    ActionListener actionListener = new ActionListener() {
        public void actionPerformed(ActionEvent actionEvent) {
            setVisible(false);
        }
    };
        // F5 saves through OpGrabar, the same validated path as the button.
        ActionListener F5 = new ActionListener() {
        public void actionPerformed(ActionEvent actionEvent) {
            OpGrabar();
          
        }
    };
        // F2 clears the form and returns it to insert mode.
        ActionListener F2 = new ActionListener() {
        public void actionPerformed(ActionEvent actionEvent) {
            Limpiar();
          
        }
    };
    JRootPane rootPane = new JRootPane();
    KeyStroke stroke = KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0);
    KeyStroke stroke_F5 = KeyStroke.getKeyStroke(KeyEvent.VK_F5,0);
    KeyStroke stroke_F2 = KeyStroke.getKeyStroke(KeyEvent.VK_F2, 0);
    rootPane.registerKeyboardAction(actionListener, stroke,JComponent.WHEN_IN_FOCUSED_WINDOW);
    rootPane.registerKeyboardAction(F5, stroke_F5,JComponent.WHEN_IN_FOCUSED_WINDOW);
    rootPane.registerKeyboardAction(F2, stroke_F2,JComponent.WHEN_IN_FOCUSED_WINDOW);
    return rootPane;
}

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton BtnNuevo;
    private javax.swing.JButton btnGrabar;
    private javax.swing.JButton jButton3;
    private javax.swing.JLabel jLabel12;
    private javax.swing.JLabel jLabel13;
    private javax.swing.JLabel jLabel14;
    private javax.swing.JLabel jLabel20;
    private javax.swing.JLabel jLabel8;
    private javax.swing.JLabel jLabel9;
    private javax.swing.JPanel pnlBotones;
    /**
     * Every direct child of this panel gets the Teclas navigation listener in desplazamientos.
     */
    private javax.swing.JPanel pnlCab;
    private javax.swing.JTextField txtCapacidad;
    private javax.swing.JTextField txtCapacidad1;
    private javax.swing.JTextField txtColaborador;
    private javax.swing.JTextField txtDni;
    private javax.swing.JTextField txtNroConstancia;
    private javax.swing.JTextField txtNroLicencia;
    private javax.swing.JTextField txtPlaca;
    private javax.swing.JTextField txtUnidad;
    // End of variables declaration//GEN-END:variables

}
