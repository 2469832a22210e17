/*
 * Provides a modal Swing dialog for entering a new work-place record or editing one, with a full
 * description, a short description and a state chosen from a combo box. Both constructors lay out
 * the form, set op (1 means insert; any other value is saved as an update), and call LlenarEstado,
 * which loads the state list on a background SwingWorker and builds the combo model when it
 * finishes. Saving runs Guardar, then validar, then grabar, which packs the form into an IdSistema
 * and hands it to LogPersona.GrabarLugarTrabajo. Because cboEstado is only assigned once that
 * worker is done, Nuevo and grabar need the state list loaded first.
 */
package vista.gui.mantenimiento;

import TableModel.ComboBoxDataModel;
import TableModel.ListTableModel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.concurrent.ExecutionException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRootPane;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;
import javax.swing.SwingWorker;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;
import javax.swing.WindowConstants;

import sistema.IdSistema;

import sysgrif.logic.common.LogCommon;
import sysgrif.logic.planillas.LogPersona;

import util.Gutil;

public class frmNewLugarTrabajo extends JDialog {
/**
 * Shared holder, replaced both by grabar and by the worker's doInBackground, so it carries
 * whichever request was built last.
 */
private IdSistema IdS;
private LogPersona LogP;
/**
 * Save mode: 1 inserts, anything else updates, and 2 also hides the dialog after a successful save
 * instead of clearing it.
 */
private int op=1;
private LogCommon LogC;
/**
 * Written by the worker on its background thread and read in done() on the event thread.
 */
private ListTableModel tblE;
/**
 * Null until the worker's done() runs; Nuevo and grabar dereference it.
 */
private ComboBoxDataModel cboEstado;
/**
 * State id of the record being edited, set only by the four-argument constructor and preselected
 * in the combo when op is 2.
 */
private int idestado;
    /**
     * Creates new form frmNewLugarTrabajo
     *
     */
    public frmNewLugarTrabajo(Frame parent, boolean modal) {
        // Used for a new record: op stays 1 and no state is preselected.
        super(parent, modal);
        initComponents();
        getRootPane().setBorder(BorderFactory.createMatteBorder(1, 1, 1, 1, new Color(153, 153, 153)));
       op=1;
       // Returns at once; the combo still shows its placeholder items until the worker finishes.
       LlenarEstado();
       txtDescCompleta.requestFocus();
        // Every direct child of pnlCab, labels and the read-only code field included, gets a
        // listener, but Teclas reacts only to the two description fields and the combo.
        Component componentes[] = pnlCab.getComponents();
        for(int i=0;i<componentes.length;i++){
        componentes[i].addKeyListener(new KeyAdapter()
   {
   @Override
   public void keyPressed(KeyEvent evt) { Teclas(evt);}
   }
   );
    }
    }
    
     /**
      * data is positional and needs at least four non-null entries: 0 code, 1 full description, 2
      * short description, 3 numeric state id.
      */
     public frmNewLugarTrabajo(Frame parent, boolean modal,int op,ArrayList data) {
        super(parent, modal);
        initComponents();
        
        getRootPane().setBorder(BorderFactory.createMatteBorder(1, 1, 1, 1, new Color(153, 153, 153)));
       this.op=op;
       txtIdGrupo.setText(data.get(0).toString());
       txtDescCompleta.setText(data.get(1).toString());
       txtDescCorta.setText(data.get(2).toString());
       // Must be set before LlenarEstado so done() can preselect it; a non-numeric entry throws
       // NumberFormatException here.
       idestado=Integer.valueOf(data.get(3).toString());
       LlenarEstado();
       
        Component componentes[] = pnlCab.getComponents();
        for(int i=0;i<componentes.length;i++){
        componentes[i].addKeyListener(new KeyAdapter()
   {
   @Override
   public void keyPressed(KeyEvent evt) { Teclas(evt); }
   }
   );
   
    }

    }
     /**
      * Moves focus through the form from the keyboard. Enter or Down goes full description, then
      * short description, then the combo; Enter or Right on the combo goes to Grabar; Up and Left
      * step back one field. Enter in the short field matches only the first block, since the
      * second checks for the combo as source.
      */
     private void Teclas(KeyEvent evt){
         if(evt.getKeyCode() == KeyEvent.VK_ENTER ||  evt.getKeyCode()==KeyEvent.VK_DOWN){
         if(evt.getSource()==txtDescCompleta) txtDescCorta.requestFocus();
         if(evt.getSource()==txtDescCorta) cmdEstado.requestFocus();
         
         };
         if(evt.getKeyCode() == KeyEvent.VK_ENTER || evt.getKeyCode() == KeyEvent.VK_RIGHT){
         if(evt.getSource()==cmdEstado) btnGrabar.requestFocus();
         
         } ;
         if(evt.getKeyCode() == KeyEvent.VK_UP){
         if(evt.getSource()==txtDescCorta) txtDescCompleta.requestFocus();
         } ;
         if(evt.getKeyCode() == KeyEvent.VK_LEFT){
         if(evt.getSource()==cmdEstado) txtDescCorta.requestFocus();
         } ;
     }
    /**
     * Builds a fresh request from the form and sends it through LogPersona; the reply's first
     * element decides success.
     */
    private void grabar()
    {
   IdS=new IdSistema();
   LogP=new LogPersona();
        IdS.setOp(op);
        IdS.setCodigo(txtIdGrupo.getText());
        IdS.setNombreLargo(txtDescCompleta.getText());
        IdS.setNombreCorto(txtDescCorta.getText());       
        // Reads the combo's selected value as an integer, so the state list must already be
        // loaded.
        IdS.setIdEstado(Integer.valueOf(cboEstado.getSelectedValue().toString()));
        IdS.setId_usuario("1");
        // op 1 is sent as "Insert"; 2 or any other value as "Update".
        if(op==1){
        IdS.setAccion("Insert");
        }else{
        IdS.setAccion("Update");
        }      
        // Fixed table name, user id "1" and both axis values "1" go with every save from this
        // dialog.
        IdS.setTabla("TBL_LUGARTRABAJO");
        IdS.setEje_x("1");
        IdS.setEje_y("1");
        IdS.setPcnombre(null);        
       Object obj[]=LogP.GrabarLugarTrabajo(IdS);
                
       // Compared ignoring case, so "OK" or "ok" also count as success.
       if(obj[0].toString().equalsIgnoreCase("Ok")){
            JOptionPane.showMessageDialog(this, "Operación procesada exitosamente ...!!!");
            // After an edit the dialog is only hidden, not disposed; after an insert the form is
            // reset for the next entry.
            if(op==2){
            this.setVisible(false);
            
            }else{
            Nuevo();
            txtDescCompleta.requestFocus();
            
            }
      }else{        
         // On failure the whole reply array is handed to the message dialog.
         JOptionPane.showMessageDialog(this, obj);
      }
}
    
    /**
     * Fills the state combo without blocking the event thread. doInBackground queries the states,
     * and done(), on the event thread, builds the ComboBoxDataModel from tblE and installs it on
     * cmdEstado.
     */
    private void LlenarEstado(){
     SwingWorker worker_tipventa= new SwingWorker() {
            @Override
            protected ListTableModel doInBackground() throws Exception {
                IdS = new IdSistema();           
       //tipo 1 o nuevo   tipo 2 modificar
       LogC = new LogCommon();
       // Limits the list to state ids 1 and 2.
       IdS.setCondicion(" where id_estado in (1,2)");
      tblE = LogC.v_listar_estado(IdS);
                    
                return tblE;
            }

            @Override
            protected void done() {
                try {
                    get();
                   
            cboEstado=new ComboBoxDataModel();
             cboEstado.CargarDatosProcedure(1, 0, tblE);
       cmdEstado.setModel(cboEstado);
       // Only in edit mode is the stored state preselected; new records keep the model's default
       // selection.
       if(op==2){ 
       cboEstado.setSelectedValue(idestado);
       }
            try {
                finalize();
            } catch (Throwable ex) {
                Logger.getLogger(frmNewLugarTrabajo.class.getName()).log(Level.SEVERE, null, ex);
            }
                } catch (SQLException ex) {
                    // These checked-exception catches cover the combo model calls above, not the
                    // background query.
                    Logger.getLogger(frmNewLugarTrabajo.class.getName()).log(Level.SEVERE, null, ex);
                } catch (ClassNotFoundException ex) {
                    Logger.getLogger(frmNewLugarTrabajo.class.getName()).log(Level.SEVERE, null, ex);
                } catch (InstantiationException ex) {
                    Logger.getLogger(frmNewLugarTrabajo.class.getName()).log(Level.SEVERE, null, ex);
                } catch (IllegalAccessException ex) {
                    Logger.getLogger(frmNewLugarTrabajo.class.getName()).log(Level.SEVERE, null, ex);
                } catch (InterruptedException | ExecutionException ex) {
                    Logger.getLogger(frmNewLugarTrabajo.class.getName()).log(Level.SEVERE, null, ex);
                    JOptionPane.showMessageDialog(frmNewLugarTrabajo.this, "No se pudo cargar la lista de estados", "INFORMACIÓN DEL SISTEMA", JOptionPane.ERROR_MESSAGE);
                }

            }
        };
    worker_tipventa.execute();

     
    }
    
    /**
     * Resets the form for a new insert; setting op back to 1 makes the next save an insert even
     * after an edit record was loaded.
     */
    private void Nuevo(){
        op = 1;
    Gutil.limpiartxt(pnlCab);  
    // Selects state value 1 as the default; this throws if the worker has not yet created
    // cboEstado.
    cboEstado.setSelectedValue(1);
    txtDescCompleta.requestFocus();
    }
    
    /**
     * Shared by the Grabar button and the F5 key; nothing is sent unless both descriptions are
     * filled.
     */
    private void Guardar(){        
        if (validar()) {
          grabar();
        } else {
            JOptionPane.showMessageDialog(this, "Ingrese datos en los campos obligatorios (*)...!!!",
                    "INFORMACIÓN DEL SISTEMA", JOptionPane.ERROR_MESSAGE);
        }     
        
       
      
    }

    /** This method is called from within the constructor to
     * initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is
     * always regenerated by the Form Editor.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">                          
    private void initComponents() {

        // pnlCab uses a null layout, so every field is placed by the setBounds calls below.
        pnlCab = new JPanel();
        jLabel1 = new JLabel();
        txtIdGrupo = new JTextField();
        jLabel2 = new JLabel();
        txtDescCompleta = new JTextField();
        jLabel3 = new JLabel();
        txtDescCorta = new JTextField();
        cmdEstado = new JComboBox<>();
        LblDescCort = new JLabel();
        LblDescComp = new JLabel();
        pnlBotones = new JPanel();
        jPanel9 = new JPanel();
        btnSalir = new JButton();
        btnGrabar = new JButton();
        btnNuevo = new JButton();

        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("REGISTRO DE LUGARES DE TRABAJO");
        setPreferredSize(new Dimension(600, 220));

        pnlCab.setLayout(null);

        jLabel1.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel1.setText("CODIGO :");
        pnlCab.add(jLabel1);
        jLabel1.setBounds(1, 11, 150, 22);

        // Read-only; it gets a value only from the edit constructor and is sent as the record
        // code.
        txtIdGrupo.setEditable(false);
        pnlCab.add(txtIdGrupo);
        txtIdGrupo.setBounds(166, 10, 50, 22);

        jLabel2.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel2.setText("DESCRIPCION COMPLETA :");
        pnlCab.add(jLabel2);
        jLabel2.setBounds(0, 33, 150, 22);

        txtDescCompleta.addKeyListener(new KeyAdapter() {
                public void keyTyped(KeyEvent evt) {
                        txtDescCompletaKeyTyped(evt);
                }
        });
        pnlCab.add(txtDescCompleta);
        txtDescCompleta.setBounds(166, 33, 370, 22);

        jLabel3.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel3.setText("DESCRIPCION CORTA :");
        pnlCab.add(jLabel3);
        jLabel3.setBounds(0, 57, 150, 22);

        txtDescCorta.addKeyListener(new KeyAdapter() {
                public void keyTyped(KeyEvent evt) {
                        txtDescCortaKeyTyped(evt);
                }
        });
        pnlCab.add(txtDescCorta);
        txtDescCorta.setBounds(166, 57, 370, 22);

        // Placeholder items, replaced when LlenarEstado's worker installs cboEstado.
        cmdEstado.setModel(new DefaultComboBoxModel<>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
        pnlCab.add(cmdEstado);
        cmdEstado.setBounds(166, 87, 120, 24);

        // Red markers to the right of the description fields, blank until validar writes "*".
        LblDescCort.setForeground(new Color(255, 0, 0));
        pnlCab.add(LblDescCort);
        LblDescCort.setBounds(540, 57, 10, 22);

        LblDescComp.setForeground(new Color(204, 0, 0));
        pnlCab.add(LblDescComp);
        LblDescComp.setBounds(540, 33, 10, 22);

        getContentPane().add(pnlCab, BorderLayout.CENTER);

        // The button strip is docked at the bottom and its three buttons are placed by absolute
        // bounds inside jPanel9.
        pnlBotones.setPreferredSize(new Dimension(800, 60));
        pnlBotones.setLayout(new BoxLayout(pnlBotones, BoxLayout.LINE_AXIS));

        jPanel9.setPreferredSize(new Dimension(190, 100));
        jPanel9.setLayout(null);

        btnSalir.setIcon(new ImageIcon(getClass().getResource("/resources/nortsmart/exit1.png"))); // NOI18N
        btnSalir.setText("Salir");
        btnSalir.setHorizontalTextPosition(SwingConstants.CENTER);
        btnSalir.setVerticalAlignment(SwingConstants.TOP);
        btnSalir.setVerticalTextPosition(SwingConstants.BOTTOM);
        btnSalir.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent evt) {
                        btnSalirActionPerformed(evt);
                }
        });
        jPanel9.add(btnSalir);
        btnSalir.setBounds(180, 5, 90, 50);

        btnGrabar.setIcon(new ImageIcon(getClass().getResource("/resources/nortsmart/ok1.png"))); // NOI18N
        btnGrabar.setText("Grabar");
        btnGrabar.setHorizontalTextPosition(SwingConstants.CENTER);
        btnGrabar.setVerticalAlignment(SwingConstants.TOP);
        btnGrabar.setVerticalTextPosition(SwingConstants.BOTTOM);
        btnGrabar.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent evt) {
                        btnGrabarActionPerformed(evt);
                }
        });
        jPanel9.add(btnGrabar);
        btnGrabar.setBounds(90, 5, 90, 50);

        btnNuevo.setIcon(new ImageIcon(getClass().getResource("/resources/nortsmart/New1.png"))); // NOI18N
        btnNuevo.setText("Nuevo");
        btnNuevo.setHorizontalTextPosition(SwingConstants.CENTER);
        btnNuevo.setVerticalAlignment(SwingConstants.TOP);
        btnNuevo.setVerticalTextPosition(SwingConstants.BOTTOM);
        btnNuevo.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent evt) {
                        btnNuevoActionPerformed(evt);
                }
        });
        jPanel9.add(btnNuevo);
        btnNuevo.setBounds(0, 5, 90, 50);

        pnlBotones.add(jPanel9);

        getContentPane().add(pnlBotones, BorderLayout.PAGE_END);

        pack();
    }// </editor-fold>                        

private void btnNuevoActionPerformed(ActionEvent evt) {                                         
        Nuevo();
}   
    
private void btnGrabarActionPerformed(ActionEvent evt) {                                         
        Guardar();
}     

    /**
     * Checks both descriptions every time so both markers update together. Example: full
     * description "Planta Norte" and short description empty give false, clear LblDescComp and
     * show "*" in LblDescCort. isEmpty treats a field of spaces as filled.
     */
    boolean validar() {
        boolean conforme = true;
        if (txtDescCompleta.getText().isEmpty()) {
            conforme = false;
            LblDescComp.setText("*");
        }else{
        LblDescComp.setText("");
        
        }
        if (txtDescCorta.getText().isEmpty()) {
            conforme = false;
            LblDescCort.setText("*");
        }
         else{
        LblDescCort.setText("");
        
        }
        return conforme;
    }
    
    
                                     
    /**
     * Unlike Escape and a successful edit save, which only hide, Salir also disposes the dialog.
     */
    private void btnSalirActionPerformed(ActionEvent evt) {                                         
        this.setVisible(false);          
        this.dispose();
      }               

private void txtDescCompletaKeyTyped(KeyEvent evt) {                                         
 // Consuming the typed key once the text reaches 100 characters stops further typing in this
 // field.
 if(txtDescCompleta.getText().length()==100){evt.consume();}
}                                        

private void txtDescCortaKeyTyped(KeyEvent evt) {                                      
 // Same cap as the full description, at 50 characters.
 if(txtDescCorta.getText().length()==50){evt.consume();}
}                                     


/**
 * Runs the dialog on its own with Nimbus when it is installed; a look-and-feel failure is only
 * logged.
 */
public static void main(String args[]) {
        /* Set the Nimbus look and feel */
        //<editor-fold defaultstate="collapsed" desc=" Look and feel setting code (optional) ">
        /* If Nimbus is not available, stay with the default look and feel. */
        try {
            for (UIManager.LookAndFeelInfo info : UIManager.getInstalledLookAndFeels()) {
                if ("Nimbus".equals(info.getName())) {
                    UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException ex) {
            Logger.getLogger(frmNewLugarTrabajo.class.getName()).log(Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            Logger.getLogger(frmNewLugarTrabajo.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            Logger.getLogger(frmNewLugarTrabajo.class.getName()).log(Level.SEVERE, null, ex);
        } catch (UnsupportedLookAndFeelException ex) {
            Logger.getLogger(frmNewLugarTrabajo.class.getName()).log(Level.SEVERE, null, ex);
        }
        //</editor-fold>

        /* Create and display the dialog */
        EventQueue.invokeLater(new Runnable() {

            @Override
            public void run() {
                // Opens in new-record mode with a hidden owner frame, and closing the window ends
                // the JVM.
                frmNewLugarTrabajo dialog = new frmNewLugarTrabajo(new JFrame(), true);
                dialog.addWindowListener(new WindowAdapter() {
                    @Override
                    public void windowClosing(WindowEvent e) {
                        System.exit(0);
                    }
                });
                dialog.setVisible(true);
            }
        });
    }
    // Variables declaration - do not modify                     
    private JLabel LblDescComp;
    private JLabel LblDescCort;
    private JButton btnGrabar;
    private JButton btnNuevo;
    private JButton btnSalir;
    private JComboBox cmdEstado;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JPanel jPanel9;
    private JPanel pnlBotones;
    private JPanel pnlCab;
    private JTextField txtDescCompleta;
    private JTextField txtDescCorta;
    private JTextField txtIdGrupo;
    // End of variables declaration                   

    @Override
    protected JRootPane createRootPane() {
        ActionListener actionListener = new ActionListener() {
            public void actionPerformed(ActionEvent actionEvent) {
                // Escape only hides the dialog; it is not disposed.
                frmNewLugarTrabajo.this.setVisible(false);
            }
        };
        
         // F5 saves through the same validation as the Grabar button.
         ActionListener F5 = new ActionListener() {
            public void actionPerformed(ActionEvent actionEvent) {
                Guardar();
            }
        };
         // F2 resets the form just as the Nuevo button does.
         ActionListener F2 = new ActionListener() {
            public void actionPerformed(ActionEvent actionEvent) {
                Nuevo();
            }
        };

        JRootPane rootPane = new JRootPane();
        KeyStroke stroke = KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0);
        KeyStroke stroke_F5 = KeyStroke.getKeyStroke(KeyEvent.VK_F5, 0);
        KeyStroke stroke_F2 = KeyStroke.getKeyStroke(KeyEvent.VK_F2, 0);
        rootPane.registerKeyboardAction(actionListener, stroke, JComponent.WHEN_IN_FOCUSED_WINDOW);
        rootPane.registerKeyboardAction(F5, stroke_F5, JComponent.WHEN_IN_FOCUSED_WINDOW);
        rootPane.registerKeyboardAction(F2, stroke_F2, JComponent.WHEN_IN_FOCUSED_WINDOW);
        
       
        return rootPane;
    }
    
}
