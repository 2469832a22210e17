/*
 * Swing dialog that creates or edits one product model record and saves it through
 * LModeloProducto. The two-argument constructor opens it empty in insert mode (OP 1). The
 * four-argument one copies one row of a ListTableModel into the fields and switches to edit mode
 * (OP 2). Setup loads the status combo at once and the brand combo on a SwingWorker, hides the
 * characteristics tab unless a configuration parameter enables it, and wires the Enter, Down and
 * Up keys to move focus along a fixed chain of fields. Grabar copies every field into an
 * EModeloProducto and sends it to GrabarModelo; on an "Ok" reply the form is cleared back to
 * insert mode.
 */
package vista.gui.mantenimiento;

import Common.EParametros;
import Common.LEstado;
import Common.LParametros;

import Components.ComboBox.ComboBoxModel;

import Security.EUsuario;
import Security.LUsuario;

import SharedClass.Predicate;
import SharedClass.UtilsClass;

import TableModel.ComboBoxDataModel;
import TableModel.ListTableModel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.sql.SQLException;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.SwingWorker;

import sistema.IdSistema;

import sysgrif.ident.mantenimiento.EModeloProducto;
import sysgrif.logic.mantenimiento.LModeloProducto;
import sysgrif.logic.mantenimiento.LogFamilia;

import util.Gutil;

public class frmNewModeloProducto extends JDialog {

    
    /**
     * Entity rebuilt from the form on every Grabar call, so it carries nothing from one save to
     * the next.
     */
    private EModeloProducto   IdMod;
    /**
     * Logic object recreated together with IdMod in Grabar; the reply of its GrabarModelo decides
     * whether the save succeeded.
     */
    private LModeloProducto   LMod;
    /**
     * Save mode forwarded through setOp: 1 for a new record, 2 for an edit. The edit constructor
     * sets 2 and Nuevo puts it back to 1, so after any successful save the form is in insert mode.
     * The brand worker also reads it to decide whether to preselect a brand.
     */
    private int               OP = 1;
    /**
     * Model id sent with every save; only Editar sets it, from column 0 of the source row,
     * otherwise it keeps the long default of 0.
     */
    private long              ID_MODELO;
    /**
     * Status model from LEstado.CboEstado, assigned on the calling thread in InitTables. Editar
     * selects through it and Grabar parses its selected value, so both rely on Init having run
     * first.
     */
    private ComboBoxModel     cboEstado ;     
    /**
     * IdS, LogF and tblMa are written on the worker thread in CargarMarca; tblMa is the query
     * result that the worker's done() turns into the brand model.
     */
    private IdSistema         IdS;
    private LogFamilia        LogF;
    private ListTableModel    tblMa;
    /**
     * Brand model created only in the worker's done(), so it stays null until the background load
     * has finished.
     */
    private ComboBoxDataModel cboMarca;
    /**
     * Current user, taken as the first element returned by LUsuario.Usuario(); its id is stamped
     * on each saved record.
     */
    private EUsuario          ListUsuario;
    /**
     * Brand id read from column 5 in Editar and applied later in the worker's done(), because
     * cmbMarca holds only placeholder items while Editar runs.
     */
    private String            ID_MARCA ; 

    /**
     * Creates new form frmNewModeloProducto
     */
    public frmNewModeloProducto(java.awt.Frame parent, boolean modal) {
        super(parent, modal);
        // Order matters: initComponents creates the widgets that Init reads, attaches listeners to
        // and loads models into.
        initComponents();        
        Init();
        // Insert mode, which Grabar forwards through setOp and which keeps the brand worker from
        // preselecting a brand.
        OP = 1 ;
    }
    
    /**
     * Edit-mode constructor: index is the row of data to load, and that row must follow the fixed
     * column positions read in Editar.
     */
    public  frmNewModeloProducto(Frame parent,boolean modal,int index , ListTableModel data  ){
        super(parent, modal);
        initComponents();
        Init();       
        // OP must be 2 and ID_MARCA must be stored before the brand worker's done() runs. When the
        // dialog is built on the event thread, done() is queued on that same thread and cannot run
        // until this constructor has returned.
        OP = 2;
        // Editar selects a status through cboEstado, which Init has already loaded on this thread.
        Editar(index, data); 
    }
    
    /**
     * Runs right after initComponents. It draws a 1-pixel gray border around the root pane,
     * fetches the current user, loads both combos, installs keyboard navigation and then trims the
     * layout.
     */
    private void Init(){                
        getRootPane().setBorder(BorderFactory.createMatteBorder(1,1,1,1,new Color(153, 153, 153)));         
        // iterator().next() throws NoSuchElementException when Usuario() returns an empty
        // collection, so at least one user entry must exist before the dialog is opened.
        ListUsuario = (EUsuario) LUsuario.Usuario().iterator().next(); 
        InitTables();   
        desplazamientos();
        Config();        
    }
    /**
     * Acts only when isConcesionaria() is false: the characteristics tab is hidden, the preferred
     * size becomes 650 x 200, and pnlDatos gets a 1-pixel bottom border in the same gray as the
     * root border.
     */
    private void Config(){
        if(!isConcesionaria()){
            JTbberCaracteristicas.setVisible(false);    
            Dimension d  = new Dimension();
            d.height =  200 ; 
            d.width  = 650 ; 
            setPreferredSize(d);
            pnlDatos.setBorder(BorderFactory.createMatteBorder(0,0,1,0,new Color(153, 153, 153))); 
        }
    }
     
    /**
     * Filters the parameters list down to entries whose flag id is 23 and returns true if any of
     * them has isOperacion() set. With no match, or with every match off, it returns false. For
     * example, two matches with false and true give true. Editar and Config each call it
     * separately.
     */
    private boolean isConcesionaria(){
        boolean res = false ;  
        List<EParametros> search =  UtilsClass.Filter(LParametros.Parametros(),new Predicate<EParametros>(){
            @Override
            public boolean CompareObject(EParametros o) {
                boolean returnValue = false ;
                returnValue = o.getIdflagconfig()==23 ;
                return returnValue;
            }            
        });
        for (EParametros o : search) {
            if(o.isOperacion()){
                res = true;
            }
        }        
        return res  ;
    }
    /**
     * Loads one row of the caller's table into the form. Column 0 is the model id, 1 and 2 are the
     * long and short descriptions, 5 is the brand id and 27 is the status id. Columns 6 to 30 fill
     * the characteristics, but only when the tab is in use. Every cell read is converted with
     * toString, so none of them may be null.
     */
    private void Editar(int index, ListTableModel data  ){
        // Long.valueOf needs numeric text: "12" gives 12L, while an empty or non-numeric cell
        // throws NumberFormatException before any field is filled.
        ID_MODELO = Long.valueOf(data.getValueAt(index, 0).toString()) ; 
        txtIdModelo.setText(data.getValueAt(index, 0).toString()); 
        txtDescCompleta.setText(data.getValueAt(index, 1).toString());
        txtDescCorta.setText(data.getValueAt(index, 2).toString());
        if(isConcesionaria()){                        
             txtVersion.setText(data.getValueAt(index, 6).toString());
             txtPotenciaMotor.setText(data.getValueAt(index, 7).toString());
             txtCombustible.setText(data.getValueAt(index, 8).toString());
             txtCombustible2.setText(data.getValueAt(index, 9).toString());
             txtCarroceria.setText(data.getValueAt(index, 10).toString());
             txtForrodante.setText(data.getValueAt(index, 11).toString());
             txtNroruedas.setText(data.getValueAt(index, 12).toString());
             txtNroEjes.setText(data.getValueAt(index, 14).toString());
             txtNroPuertas.setText(data.getValueAt(index, 18).toString());
             txtLongitud.setText(data.getValueAt(index, 16).toString());
             txtGarantia.setText(data.getValueAt(index, 29).toString()); 
             txtAncho.setText( data.getValueAt(index, 17).toString());
             txtAltura.setText(data.getValueAt(index, 30).toString());
             txtPesobruto.setText(data.getValueAt(index, 19).toString());
             txtPesoNeto.setText(data.getValueAt(index, 20).toString());
             txtCargautil.setText(data.getValueAt(index, 21).toString());
             txtNroAsientos.setText(data.getValueAt(index, 22).toString());
             txtNroPasajeros.setText(data.getValueAt(index, 23).toString());
             txtCilindrada.setText(data.getValueAt(index, 25).toString());
             txtNroCilindros.setText(data.getValueAt(index, 24).toString());    
             txtCodigoCayman.setText(data.getValueAt(index, 26).toString());    
             txtGarantia.setText(data.getValueAt(index, 28).toString());    
        }
             // Status id from column 27 is parsed to an Integer and handed to cboEstado; a cell
             // holding "3" passes Integer 3 to setSelectedValue.
             cboEstado.setSelectedValue(Integer.valueOf(data.getValueAt(index, 27).toString()));  
             // Only stored here; the brand combo is selected once its real model exists, in
             // CargarMarca's done().
             ID_MARCA = data.getValueAt(index, 5).toString(); 
    }
    /**
     * Adds one shared key handler to every direct child of pnlDatos and pnlInformacion, labels
     * included. A component nested inside another container would not get it and would fall
     * outside the navigation. It must run after initComponents has filled both panels.
     */
    private void desplazamientos(){         
        Component[] componentes =  pnlDatos.getComponents(); 
        for (Component componente : componentes) {
             componente.addKeyListener(new KeyAdapter(){
                @Override
                public void keyPressed(KeyEvent evt){  
                     Teclas(evt);
                }
             }); 
        }
        Component[] cmpformacion = pnlInformacion.getComponents(); 
        for (Component cmpformacion1 : cmpformacion) {
            cmpformacion1.addKeyListener(new KeyAdapter() {
                @Override
                public void keyPressed(KeyEvent evt) {
                    Teclas(evt);
                }
            });
        }
    }
    
    /**
     * Handles focus movement for every component registered in desplazamientos. Each branch is a
     * separate if rather than an else-if, but evt.getSource() never changes, so at most one branch
     * runs per key press and focus moves only one step.
     */
    private void Teclas(KeyEvent evt){ 
        // Enter or key code 40, the value of KeyEvent.VK_DOWN, moves forward through this chain:
        // txtDescCompleta, txtDescCorta, cmbMarca, cmdEstado, txtVersion, txtPotenciaMotor,
        // txtCombustible, txtCombustible2, txtCarroceria, txtForrodante, txtNroruedas, txtNroEjes,
        // txtNroPuertas, txtLongitud, txtAncho, txtAltura, txtPesobruto, txtPesoNeto,
        // txtCargautil, txtNroAsientos, txtNroPasajeros, txtNroCilindros, txtCilindrada.
        // txtCilindrada has no forward target, and txtIdModelo, txtCodigoCayman and txtGarantia
        // are not in the chain.
        if ((evt.getKeyCode() == KeyEvent.VK_ENTER) || (evt.getKeyCode() == 40)) { 
            if(evt.getSource() == txtDescCompleta){
               // Selecting the whole text lets the next keystroke replace the old value. Combo
               // targets only receive focus.
               txtDescCorta.requestFocus();  
               txtDescCorta.selectAll(); 
            }
            if(evt.getSource() == txtDescCorta){
               cmbMarca.requestFocus();              
            }
            if(evt.getSource() == cmbMarca){
               cmdEstado.requestFocus();               
            }
            if(evt.getSource() == cmdEstado){
               txtVersion.requestFocus();
               txtVersion.selectAll(); 
            }
            if(evt.getSource() == txtVersion){
               txtPotenciaMotor.requestFocus();
               txtPotenciaMotor.selectAll(); 
            }
            if(evt.getSource() == txtPotenciaMotor){
               txtCombustible.requestFocus();              
               txtCombustible.selectAll();
            }
            if(evt.getSource() == txtCombustible){
                txtCombustible2.requestFocus();              
                txtCombustible2.selectAll();
            }            
            if(evt.getSource() == txtCombustible2){
                txtCarroceria.requestFocus();              
                txtCarroceria.selectAll();
            }
            if(evt.getSource() == txtCarroceria){
                txtForrodante.requestFocus();              
                txtForrodante.selectAll();
            }
            if(evt.getSource() == txtForrodante){
                txtNroruedas.requestFocus();              
                txtNroruedas.selectAll();
            }
            if(evt.getSource() == txtNroruedas){
                txtNroEjes.requestFocus();              
                txtNroEjes.selectAll();
            }
            if(evt.getSource() == txtNroEjes){
                txtNroPuertas.requestFocus();              
                txtNroPuertas.selectAll();
            }
            if(evt.getSource() == txtNroPuertas){
                txtLongitud.requestFocus();              
                txtLongitud.selectAll();
            }
            if(evt.getSource() == txtLongitud){
                txtAncho.requestFocus();              
                txtAncho.selectAll();
            }
            if(evt.getSource() == txtAncho){
                txtAltura.requestFocus();              
                txtAltura.selectAll();
            }
            if(evt.getSource() == txtAltura){
                txtPesobruto.requestFocus();              
                txtPesobruto.selectAll();
            }
            if(evt.getSource() == txtPesobruto){
                txtPesoNeto.requestFocus();              
                txtPesoNeto.selectAll();
            }
            if(evt.getSource() == txtPesoNeto){
                txtCargautil.requestFocus();              
                txtCargautil.selectAll();
            }
            if(evt.getSource() == txtCargautil){
                txtNroAsientos.requestFocus();              
                txtNroAsientos.selectAll();
            }
            if(evt.getSource() == txtNroAsientos){
                txtNroPasajeros.requestFocus();              
                txtNroPasajeros.selectAll();
            }
            if(evt.getSource() == txtNroPasajeros){
                txtNroCilindros.requestFocus();              
                txtNroCilindros.selectAll();
            }
            if(evt.getSource() == txtNroCilindros){
                txtCilindrada.requestFocus();              
                txtCilindrada.selectAll();
            }           
        }
        // Up walks the same chain backwards, from txtCilindrada to cmbMarca, which goes back to
        // txtDescCorta; pressing Up in txtDescCorta or txtDescCompleta does nothing here.
        if (evt.getKeyCode() == KeyEvent.VK_UP) {
            if(evt.getSource() == cmbMarca){
               txtDescCorta.requestFocus();  
               txtDescCorta.selectAll(); 
            }
            if(evt.getSource() == cmdEstado){
               cmbMarca.requestFocus();         
            }
            if(evt.getSource() == txtVersion){
               cmdEstado.requestFocus();               
            }
            if(evt.getSource() == txtPotenciaMotor){
                txtVersion.requestFocus();   
                txtVersion.selectAll(); 
            }
            if(evt.getSource() == txtCombustible){
               txtPotenciaMotor.requestFocus();              
               txtPotenciaMotor.selectAll();
            } 
            if(evt.getSource() == txtCombustible2){
               txtCombustible.requestFocus();              
               txtCombustible.selectAll();
            } 
            if(evt.getSource() == txtCarroceria){
               txtCombustible2.requestFocus();              
               txtCombustible2.selectAll();
            }
            if(evt.getSource() == txtForrodante){
               txtCarroceria.requestFocus();              
               txtCarroceria.selectAll();
            }
           if(evt.getSource() == txtNroruedas){
               txtForrodante.requestFocus();              
               txtForrodante.selectAll();
            }
            if(evt.getSource() == txtNroEjes){
               txtNroruedas.requestFocus();              
               txtNroruedas.selectAll();
            }
           if(evt.getSource() == txtNroPuertas){
               txtNroEjes.requestFocus();              
               txtNroEjes.selectAll();
            }
            if(evt.getSource() == txtLongitud){
                txtNroPuertas.requestFocus();              
                txtNroPuertas.selectAll();
            }
            if(evt.getSource() == txtAncho){
                txtLongitud.requestFocus();              
                txtLongitud.selectAll();
            }
            if(evt.getSource() == txtAltura){
                txtAncho.requestFocus();              
                txtAncho.selectAll();
            }
            if(evt.getSource() == txtPesobruto){
                txtAltura.requestFocus();              
                txtAltura.selectAll();
            }
            if(evt.getSource() == txtPesoNeto){
               txtPesobruto.requestFocus();              
               txtPesobruto.selectAll();
            }
            if(evt.getSource() == txtCargautil){
                txtPesoNeto.requestFocus();              
                txtPesoNeto.selectAll();
            }
            if(evt.getSource() == txtNroAsientos){
                txtCargautil.requestFocus();              
                txtCargautil.selectAll();
            }
            if(evt.getSource() == txtNroPasajeros){
                txtNroAsientos.requestFocus();              
                txtNroAsientos.selectAll();
            }
            if(evt.getSource() == txtNroCilindros){
                txtNroPasajeros.requestFocus();              
                txtNroPasajeros.selectAll();
            }
            if(evt.getSource() == txtCilindrada){
                txtNroCilindros.requestFocus();              
                txtNroCilindros.selectAll();
            }            
        }
    }
    
    
    /**
     * Switches to insert mode and passes both panels to Gutil.limpiartxt. The combos keep their
     * current selections.
     */
    private void Nuevo(){
        OP = 1 ;
        Gutil.limpiartxt(pnlDatos ); 
        Gutil.limpiartxt(pnlInformacion);         
    }
    /**
     * Only the long description is required, judged by Gutil.isNotBlank. On failure an error
     * dialog is shown and false is returned, so btnGrabarActionPerformed skips Grabar.
     */
    private boolean ValidateForm(){
        boolean res = true ;
        if(!Gutil.isNotBlank(txtDescCompleta.getText())){
            res = false ; 
            JOptionPane.showMessageDialog(rootPane, "Ingrese el Modelo", "Aviso", JOptionPane.ERROR_MESSAGE);
        }
        
        return  res; 
    }
    /**
     * The status list is loaded on the calling thread and the brand list asynchronously; both
     * replace the placeholder "Item" models that initComponents installs.
     */
    private void InitTables(){        
        cboEstado =LEstado.CboEstado();        
        cmdEstado.setModel(cboEstado);
        CargarMarca();
    }
    
     /**
      * doInBackground runs the brand query off the event thread, with an empty condition set on
      * IdSistema, and keeps the result in tblMa. done() then runs on the event thread: it builds a
      * ComboBoxDataModel from tblMa with CargarDatosProcedure(1, 0, tblMa), installs it on
      * cmbMarca and, in edit mode, selects ID_MARCA. Checked exceptions raised while building the
      * model are logged at SEVERE and cmbMarca keeps its placeholder items.
      */
     private void CargarMarca() {
            SwingWorker work = new SwingWorker() {
                @Override
                protected Object doInBackground() throws Exception {
                    IdS   = new IdSistema() ; 
                    LogF  = new LogFamilia() ;
                    IdS.setCondicion(""); 
                    tblMa = LogF.v_familiamarca(IdS) ;
                    return tblMa;
                }

                @Override
                protected void done() {
                    try {
                        cboMarca = new ComboBoxDataModel();                                                
                        cboMarca.CargarDatosProcedure(1, 0, tblMa);                   
                        cmbMarca.setModel(cboMarca);  
                        // Runs only for a dialog opened for editing; ID_MARCA was stored by Editar
                        // before this point.
                        if(OP==2){
                           cboMarca.setSelectedValue(ID_MARCA);
                        }
                    } catch (SQLException ex) {
                        Logger.getLogger(frmNewModeloProducto.class.getName()).log(Level.SEVERE, null, ex);
                    } catch (ClassNotFoundException ex) {
                        Logger.getLogger(frmNewModeloProducto.class.getName()).log(Level.SEVERE, null, ex);
                    } catch (InstantiationException ex) {
                        Logger.getLogger(frmNewModeloProducto.class.getName()).log(Level.SEVERE, null, ex);
                    } catch (IllegalAccessException ex) {
                        Logger.getLogger(frmNewModeloProducto.class.getName()).log(Level.SEVERE, null, ex);
                    }
                }
            };
            // execute returns at once, so Init goes on and the dialog can be shown before the
            // brand list arrives.
            work.execute();
        }
    
    /**
     * Builds a fresh entity from every field, sends it with the current OP and ID_MODELO to
     * GrabarModelo and reacts to the reply. Every characteristic is sent even when the tab is
     * hidden, in which case those fields are empty.
     */
    private void Grabar(){
         IdMod   =  new EModeloProducto() ; 
         LMod    =  new LModeloProducto() ;         
         IdMod.setOp(OP); 
         IdMod.setId_modelo(ID_MODELO);
         IdMod.setVersions(txtVersion.getText());
         IdMod.setPotencia_motor(txtPotenciaMotor.getText());
         IdMod.setCombustible1(txtCombustible.getText());
         IdMod.setCombustible2(txtCombustible2.getText());
         IdMod.setCarroceria(txtCarroceria.getText());
         IdMod.setFormula_rodante(txtForrodante.getText());
         IdMod.setNro_ruedas(txtNroruedas.getText());
         // Traction and the distance between axles have no input on this form and are always sent
         // as empty strings.
         IdMod.setTraccion("");
         IdMod.setNro_ejes(txtNroEjes.getText());
         IdMod.setDist_entre_ejes("");
         IdMod.setLongitud(txtLongitud.getText());
         IdMod.setAncho(txtAncho.getText());
         IdMod.setAltura(txtAltura.getText());
         IdMod.setNro_puertas(txtNroPuertas.getText());
         IdMod.setPeso_bruto(txtPesobruto.getText());
         IdMod.setPeso_neto(txtPesoNeto.getText());
         IdMod.setCarga_util(txtCargautil.getText());
         IdMod.setNro_asientos(txtNroAsientos.getText());
         IdMod.setNro_pasajeros(txtNroPasajeros.getText());
         IdMod.setNro_cilindros(txtNroCilindros.getText());
         IdMod.setCilindrada(txtCilindrada.getText());
         IdMod.setCodigo_cayman(txtCodigoCayman.getText());
         // Status id is the text of the selected value parsed as an Integer; "1" becomes 1.
         IdMod.setId_estado(Integer.valueOf(cboEstado.getSelectedValue().toString()));
         IdMod.setDescripcion_larga(txtDescCompleta.getText());
         IdMod.setDescripcion_corta(txtDescCorta.getText());
         // cboMarca is created only by the worker's done(), so this line needs the brand load to
         // have finished.
         IdMod.setId_marca(cboMarca.getSelectedValue().toString());                 
         IdMod.setTiempo_garantia(txtGarantia.getText());
         IdMod.setId_usuario(ListUsuario.getId_usuario());
         // Name of the target table, passed along with the record.
         IdMod.setTabla("ALMACEN.TBL_MODELO");
        
         // Element 0 of the reply equal to "Ok" means success; any other value takes the error
         // branch.
         Object [] obj = LMod.GrabarModelo(IdMod);
         if(obj[0].equals("Ok")){
            JOptionPane.showMessageDialog(rootPane, "Registro Procesado");  
            // Clears the fields and returns to insert mode, so the next Grabar sends OP 1.
            Nuevo(); 
             // Static call with an empty string made after each successful save.
             Almacen.LModeloProducto.LModeloProducto(""); 
         }else{
             // JOptionPane shows an Object[] message as one row per element, so every element of
             // the reply is displayed.
             JOptionPane.showMessageDialog(rootPane, obj, "",JOptionPane.ERROR_MESSAGE);   
         }
    }
    
    /**
     * Builds the widget tree. pnlCab uses a BorderLayout with the header fields on top and the
     * characteristics tab in the center, and the button bar goes at the bottom of the content
     * pane. Both field panels and the button bar use absolute positions.
     */
    private void initComponents() {

      
        pnlCab = new JPanel();
        pnlDatos = new JPanel();
        jLabel1 = new JLabel();
        txtIdModelo = new JTextField();
        jLabel2 = new JLabel();
        txtDescCompleta = new JTextField();
        jLabel3 = new JLabel();
        txtDescCorta = new JTextField();
        cmbMarca = new JComboBox<>();
        jLabel4 = new JLabel();
        jLabel5 = new JLabel();
        cmdEstado = new JComboBox<>();
        JTbberCaracteristicas = new JTabbedPane();
        pnlInformacion = new JPanel();
        jLabel30 = new JLabel();
        jLabel31 = new JLabel();
        jLabel32 = new JLabel();
        jLabel33 = new JLabel();
        jLabel39 = new JLabel();
        jLabel40 = new JLabel();
        jLabel41 = new JLabel();
        jLabel42 = new JLabel();
        txtVersion = new JTextField();
        txtPotenciaMotor = new JTextField();
        txtCombustible = new JTextField();
        txtCarroceria = new JTextField();
        txtAltura = new JTextField();
        txtPesobruto = new JTextField();
        txtPesoNeto = new JTextField();
        txtCargautil = new JTextField();
        jLabel34 = new JLabel();
        jLabel35 = new JLabel();
        jLabel36 = new JLabel();
        jLabel37 = new JLabel();
        jLabel38 = new JLabel();
        jLabel43 = new JLabel();
        jLabel44 = new JLabel();
        jLabel45 = new JLabel();
        jLabel46 = new JLabel();
        txtForrodante = new JTextField();
        txtNroruedas = new JTextField();
        txtNroEjes = new JTextField();
        txtLongitud = new JTextField();
        txtAncho = new JTextField();
        txtNroAsientos = new JTextField();
        txtNroPasajeros = new JTextField();
        txtNroCilindros = new JTextField();
        txtCilindrada = new JTextField();
        jLabel47 = new JLabel();
        txtCombustible2 = new JTextField();
        jLabel48 = new JLabel();
        txtNroPuertas = new JTextField();
        jLabel49 = new JLabel();
        txtCodigoCayman = new JTextField();
        jLabel50 = new JLabel();
        txtGarantia = new JTextField();
        pnlBotones = new JPanel();
        btnSalir = new JButton();
        btnGrabar = new JButton();
        btnNuevo = new JButton();

        // Closing from the title bar only disposes this dialog.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        // pack() at the end sizes the dialog from this 562 x 530 preferred size; Config may later
        // replace it.
        setPreferredSize(new Dimension(562, 530));

        pnlCab.setLayout(new BorderLayout());

        pnlDatos.setPreferredSize(new Dimension(430, 140));
        // With a null layout each child is shown only at the bounds set on it, so every component
        // added here needs its own setBounds call.
        pnlDatos.setLayout(null);

        jLabel1.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel1.setText("Codigo :");
        pnlDatos.add(jLabel1);
        jLabel1.setBounds(10, 10, 120, 27);

        txtIdModelo.setEditable(false);
        pnlDatos.add(txtIdModelo);
        txtIdModelo.setBounds(140, 10, 80, 27);

        jLabel2.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel2.setText("Modelo :");
        pnlDatos.add(jLabel2);
        jLabel2.setBounds(10, 40, 120, 27);

        txtDescCompleta.addKeyListener(new KeyAdapter() {
            @Override
            public void keyTyped(KeyEvent evt) {
                txtDescCompletaKeyTyped(evt);
            }
        });
        pnlDatos.add(txtDescCompleta);
        txtDescCompleta.setBounds(140, 40, 400, 27);

        jLabel3.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel3.setText("Marca :");
        pnlDatos.add(jLabel3);
        jLabel3.setBounds(0, 100, 130, 27);

        txtDescCorta.addKeyListener(new KeyAdapter() {
            @Override
            public void keyTyped(KeyEvent evt) {
                txtDescCortaKeyTyped(evt);
            }
        });
        pnlDatos.add(txtDescCorta);
        txtDescCorta.setBounds(140, 70, 400, 27);

        // Placeholder items, replaced by the ComboBoxDataModel that CargarMarca's done() installs.
        cmbMarca.setModel(new DefaultComboBoxModel<>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
        pnlDatos.add(cmbMarca);
        cmbMarca.setBounds(140, 100, 150, 27);

        jLabel4.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel4.setText("Modelo Abreviado :");
        pnlDatos.add(jLabel4);
        jLabel4.setBounds(0, 70, 130, 27);

        jLabel5.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel5.setText("Estado :");
        pnlDatos.add(jLabel5);
        jLabel5.setBounds(290, 100, 90, 27);

        // Placeholder items, replaced by cboEstado in InitTables.
        cmdEstado.setModel(new DefaultComboBoxModel<>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
        pnlDatos.add(cmdEstado);
        cmdEstado.setBounds(390, 100, 150, 27);

        pnlCab.add(pnlDatos, BorderLayout.PAGE_START);

        // Fields are laid out in two columns: labels at x 0 with fields at 120, and labels at 290
        // with fields at 410. Rows are 24 pixels apart (y = 10, 34, 58, ...) and fields are 22
        // high, which leaves a 2-pixel gap.
        pnlInformacion.setLayout(null);

        jLabel30.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel30.setText("Version");
        pnlInformacion.add(jLabel30);
        jLabel30.setBounds(0, 10, 110, 22);

        jLabel31.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel31.setText("Pot. Motor :");
        pnlInformacion.add(jLabel31);
        jLabel31.setBounds(0, 34, 110, 22);

        jLabel32.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel32.setText("Combustible :");
        pnlInformacion.add(jLabel32);
        jLabel32.setBounds(0, 58, 110, 22);

        jLabel33.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel33.setText("Carroceria :");
        pnlInformacion.add(jLabel33);
        jLabel33.setBounds(0, 106, 110, 22);

        jLabel39.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel39.setText("Altura :");
        pnlInformacion.add(jLabel39);
        jLabel39.setBounds(290, 34, 110, 22);

        jLabel40.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel40.setText("Peso Bruto:");
        pnlInformacion.add(jLabel40);
        jLabel40.setBounds(290, 58, 110, 22);

        jLabel41.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel41.setText("Peso Neto :");
        pnlInformacion.add(jLabel41);
        jLabel41.setBounds(290, 82, 110, 22);

        jLabel42.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel42.setText("Carga Util :");
        pnlInformacion.add(jLabel42);
        jLabel42.setBounds(290, 106, 110, 22);

        pnlInformacion.add(txtVersion);
        txtVersion.setBounds(120, 10, 150, 22);
        pnlInformacion.add(txtPotenciaMotor);
        txtPotenciaMotor.setBounds(120, 34, 150, 22);
        pnlInformacion.add(txtCombustible);
        txtCombustible.setBounds(120, 58, 150, 22);
        pnlInformacion.add(txtCarroceria);
        txtCarroceria.setBounds(120, 106, 150, 22);
        pnlInformacion.add(txtAltura);
        txtAltura.setBounds(410, 34, 100, 22);
        pnlInformacion.add(txtPesobruto);
        txtPesobruto.setBounds(410, 58, 100, 22);
        pnlInformacion.add(txtPesoNeto);
        txtPesoNeto.setBounds(410, 82, 100, 22);
        pnlInformacion.add(txtCargautil);
        txtCargautil.setBounds(410, 106, 100, 22);

        jLabel34.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel34.setText("Formula Rodante :");
        pnlInformacion.add(jLabel34);
        jLabel34.setBounds(0, 130, 110, 22);

        jLabel35.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel35.setText("Nro.Ruedas :");
        pnlInformacion.add(jLabel35);
        jLabel35.setBounds(0, 154, 110, 22);

        jLabel36.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel36.setText("Nro.Ejes:");
        pnlInformacion.add(jLabel36);
        jLabel36.setBounds(0, 178, 110, 22);

        jLabel37.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel37.setText("Longitud :");
        pnlInformacion.add(jLabel37);
        jLabel37.setBounds(0, 226, 110, 22);

        jLabel38.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel38.setText("Ancho :");
        pnlInformacion.add(jLabel38);
        jLabel38.setBounds(290, 10, 110, 22);

        jLabel43.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel43.setText("Nro.Asientos :");
        pnlInformacion.add(jLabel43);
        jLabel43.setBounds(290, 130, 110, 22);

        jLabel44.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel44.setText("Nro.Pasajeros:");
        pnlInformacion.add(jLabel44);
        jLabel44.setBounds(290, 154, 110, 22);

        jLabel45.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel45.setText("Nro.cilindros :");
        pnlInformacion.add(jLabel45);
        jLabel45.setBounds(290, 178, 110, 22);

        jLabel46.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel46.setText("Cilindarada :");
        pnlInformacion.add(jLabel46);
        jLabel46.setBounds(290, 202, 110, 22);

        pnlInformacion.add(txtForrodante);
        txtForrodante.setBounds(120, 130, 150, 22);
        pnlInformacion.add(txtNroruedas);
        txtNroruedas.setBounds(120, 154, 150, 22);
        pnlInformacion.add(txtNroEjes);
        txtNroEjes.setBounds(120, 178, 150, 22);
        pnlInformacion.add(txtLongitud);
        txtLongitud.setBounds(120, 226, 150, 22);
        pnlInformacion.add(txtAncho);
        txtAncho.setBounds(410, 10, 100, 22);
        pnlInformacion.add(txtNroAsientos);
        txtNroAsientos.setBounds(410, 130, 100, 22);
        pnlInformacion.add(txtNroPasajeros);
        txtNroPasajeros.setBounds(410, 154, 100, 22);
        pnlInformacion.add(txtNroCilindros);
        txtNroCilindros.setBounds(410, 178, 100, 22);
        pnlInformacion.add(txtCilindrada);
        txtCilindrada.setBounds(410, 202, 100, 22);

        jLabel47.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel47.setText("Combustible 2 :");
        pnlInformacion.add(jLabel47);
        jLabel47.setBounds(0, 82, 110, 22);
        pnlInformacion.add(txtCombustible2);
        txtCombustible2.setBounds(120, 82, 150, 22);

        jLabel48.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel48.setText("Nro.Puertas:");
        pnlInformacion.add(jLabel48);
        jLabel48.setBounds(0, 202, 110, 22);
        pnlInformacion.add(txtNroPuertas);
        txtNroPuertas.setBounds(120, 202, 150, 22);

        jLabel49.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel49.setText("Codigo Cayman :");
        pnlInformacion.add(jLabel49);
        jLabel49.setBounds(290, 226, 110, 22);
        pnlInformacion.add(txtCodigoCayman);
        txtCodigoCayman.setBounds(410, 226, 100, 22);

        jLabel50.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel50.setText("Garantia :");
        pnlInformacion.add(jLabel50);
        jLabel50.setBounds(0, 250, 110, 22);
        pnlInformacion.add(txtGarantia);
        txtGarantia.setBounds(120, 250, 150, 22);

        // This tab is what Config hides when isConcesionaria() is false.
        JTbberCaracteristicas.addTab("Caracteristicas", pnlInformacion);

        pnlCab.add(JTbberCaracteristicas, BorderLayout.CENTER);

        getContentPane().add(pnlCab, BorderLayout.CENTER);

        pnlBotones.setPreferredSize(new Dimension(800, 40));
        pnlBotones.setLayout(null);

        // Icons are loaded from the classpath. The files must be present, because getResource
        // returns null for a missing one and ImageIcon cannot be built from a null URL.
        btnSalir.setIcon(new ImageIcon(getClass().getResource("/res/iconos/var/24x24/salir.png"))); // NOI18N
        btnSalir.setText("Salir");
        btnSalir.setHorizontalTextPosition(SwingConstants.RIGHT);
        btnSalir.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnSalirActionPerformed(evt);
            }
        });
        pnlBotones.add(btnSalir);
        // Buttons sit left to right: Nuevo from 0 to 110, Grabar from 110 to 210, Salir from 210
        // to 310.
        btnSalir.setBounds(210, 1, 100, 38);

        btnGrabar.setIcon(new ImageIcon(getClass().getResource("/res/iconos/var/24x24/grabar.png"))); // NOI18N
        btnGrabar.setText("Grabar");
        btnGrabar.setHorizontalTextPosition(SwingConstants.RIGHT);
        btnGrabar.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnGrabarActionPerformed(evt);
            }
        });
        pnlBotones.add(btnGrabar);
        btnGrabar.setBounds(110, 1, 100, 38);

        btnNuevo.setIcon(new ImageIcon(getClass().getResource("/res/iconos/var/24x24/documentos.png"))); // NOI18N
        btnNuevo.setText("Nuevo");
        btnNuevo.setHorizontalTextPosition(SwingConstants.RIGHT);
        btnNuevo.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnNuevoActionPerformed(evt);
            }
        });
        pnlBotones.add(btnNuevo);
        btnNuevo.setBounds(0, 1, 110, 38);

        getContentPane().add(pnlBotones, BorderLayout.PAGE_END);

        pack();
    }

    /**
     * Once the text reaches 100 characters, further typed characters are consumed. At 99
     * characters one more is accepted, making 100, and the next is dropped.
     */
    private void txtDescCompletaKeyTyped(KeyEvent evt) {
        if(txtDescCompleta.getText().length() == 100){
           evt.consume(); 
        }
    }

    /**
     * Same cap as the long description, but at 3 characters.
     */
    private void txtDescCortaKeyTyped(KeyEvent evt) {
        if(txtDescCorta.getText().length() == 3){
           evt.consume(); 
        }  
    }

    /**
     * Hides and releases the dialog without saving anything.
     */
    private void btnSalirActionPerformed(java.awt.event.ActionEvent evt) {
         this.setVisible(false);
         this.dispose(); 
    }

    /**
     * Grabar runs only after ValidateForm passes.
     */
    private void btnGrabarActionPerformed(java.awt.event.ActionEvent evt) {
         if(ValidateForm()){
            Grabar();           
         } 
    }

    private void btnNuevoActionPerformed(java.awt.event.ActionEvent evt) {
          Nuevo();
    }

    /**
     * Stand-alone launcher for an insert-mode dialog. It picks Nimbus when that look and feel is
     * installed and logs any failure to set it. It still needs the user and parameter data that
     * Init reads.
     */
    public static void main(String args[]) {
        try {
            for (javax.swing.UIManager.LookAndFeelInfo info : javax.swing.UIManager.getInstalledLookAndFeels()) {
                if ("Nimbus".equals(info.getName())) {
                    javax.swing.UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException ex) {
            java.util.logging.Logger.getLogger(frmNewModeloProducto.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            java.util.logging.Logger.getLogger(frmNewModeloProducto.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            java.util.logging.Logger.getLogger(frmNewModeloProducto.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (javax.swing.UnsupportedLookAndFeelException ex) {
            java.util.logging.Logger.getLogger(frmNewModeloProducto.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        }
        // Building the dialog on the event thread is what makes the worker's done() wait until the
        // constructor has returned.
        java.awt.EventQueue.invokeLater(new Runnable() {
            @Override
            public void run() {
                frmNewModeloProducto dialog = new frmNewModeloProducto(new javax.swing.JFrame(), true);
                dialog.addWindowListener(new java.awt.event.WindowAdapter() {
                    @Override
                    public void windowClosing(java.awt.event.WindowEvent e) {
                        // Ends the JVM when the window is closed from its title bar.
                        System.exit(0);
                    }
                });
                dialog.setVisible(true);
            }
        });
    }
    
    /**
     * Characteristics tab, which Config hides.
     */
    private javax.swing.JTabbedPane JTbberCaracteristicas;
    private javax.swing.JButton btnGrabar;
    private javax.swing.JButton btnNuevo;
    private javax.swing.JButton btnSalir;
    /**
     * Brand combo; its model is the cboMarca built in CargarMarca's done().
     */
    private javax.swing.JComboBox cmbMarca;
    /**
     * Status combo; its model is cboEstado.
     */
    private javax.swing.JComboBox cmdEstado;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel30;
    private javax.swing.JLabel jLabel31;
    private javax.swing.JLabel jLabel32;
    private javax.swing.JLabel jLabel33;
    private javax.swing.JLabel jLabel34;
    private javax.swing.JLabel jLabel35;
    private javax.swing.JLabel jLabel36;
    private javax.swing.JLabel jLabel37;
    private javax.swing.JLabel jLabel38;
    private javax.swing.JLabel jLabel39;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JLabel jLabel40;
    private javax.swing.JLabel jLabel41;
    private javax.swing.JLabel jLabel42;
    private javax.swing.JLabel jLabel43;
    private javax.swing.JLabel jLabel44;
    private javax.swing.JLabel jLabel45;
    private javax.swing.JLabel jLabel46;
    private javax.swing.JLabel jLabel47;
    private javax.swing.JLabel jLabel48;
    private javax.swing.JLabel jLabel49;
    private javax.swing.JLabel jLabel5;
    private javax.swing.JLabel jLabel50;
    private javax.swing.JPanel pnlBotones;
    private javax.swing.JPanel pnlCab;
    private javax.swing.JPanel pnlDatos;
    private javax.swing.JPanel pnlInformacion;
    private javax.swing.JTextField txtAltura;
    private javax.swing.JTextField txtAncho;
    private javax.swing.JTextField txtCargautil;
    private javax.swing.JTextField txtCarroceria;
    private javax.swing.JTextField txtCilindrada;
    private javax.swing.JTextField txtCodigoCayman;
    private javax.swing.JTextField txtCombustible;
    private javax.swing.JTextField txtCombustible2;
    /**
     * Long description, limited to 100 typed characters and required by ValidateForm.
     */
    private javax.swing.JTextField txtDescCompleta;
    /**
     * Short description, limited to 3 typed characters.
     */
    private javax.swing.JTextField txtDescCorta;
    private javax.swing.JTextField txtForrodante;
    private javax.swing.JTextField txtGarantia;
    /**
     * Read-only; Editar shows here the id of the record being edited.
     */
    private javax.swing.JTextField txtIdModelo;
    private javax.swing.JTextField txtLongitud;
    private javax.swing.JTextField txtNroAsientos;
    private javax.swing.JTextField txtNroCilindros;
    private javax.swing.JTextField txtNroEjes;
    private javax.swing.JTextField txtNroPasajeros;
    private javax.swing.JTextField txtNroPuertas;
    private javax.swing.JTextField txtNroruedas;
    private javax.swing.JTextField txtPesoNeto;
    private javax.swing.JTextField txtPesobruto;
    private javax.swing.JTextField txtPotenciaMotor;
    private javax.swing.JTextField txtVersion;
    // End of variables declaration                   
}
