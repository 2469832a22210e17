/*
 * Records one seller's monthly sales objective through a modal Swing dialog. The constructor
 * builds the widgets and then InitTables loads the current user and replaces each combo's
 * placeholder items with lookup data. The seller is picked either from a list dialog (F1, Enter on
 * an empty code, or a code with no match) or by typing a code and pressing Enter, which runs a
 * background query. Both paths set Id_vendedor and the name field. Grabar copies the amount, the
 * four combo selections and the seller into an IdFacturacion, sends it to LogFacturacion, and
 * clears the entry fields through Limpiar when the result is "Ok".
 */
package vista.gui.ventas;

import Common.LMes;
import Common.LPeriodo;
import Common.LTipoObjetivo;
import Common.LTventa;

import Components.ComboBox.ComboBoxModel;

import Security.EUsuario;
import Security.LUsuario;

import TableModel.ListTableModel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.math.BigDecimal;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.SwingWorker;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;

import sysgrif.ident.planillas.IdPersona;
import sysgrif.ident.ventas.IdFacturacion;
import sysgrif.logic.facturacion.LogFacturacion;
import sysgrif.logic.planillas.LogPersona;

import util.Gutil;

import vista.gui.mantenimiento.listado.frmListadoVendedores;

/**
 * Registro de Objetivo de Venta Mensual
 */
public class frmNewObjetivoVenta extends JDialog {

   /**
    * Lookup models kept as fields because Grabar reads the selections from these models, not from
    * the JComboBox widgets, so they must stay the models attached in InitTables.
    */
   private ComboBoxModel cboTipoVenta, cboMes, cboPeriodo ,cboObjetivo;
   /**
    * Seller code sent on save; set by SeccionarVendedor or ListarVendedor and reset to the empty
    * string by Limpiar.
    */
   private String Id_vendedor;

   /**
    * Request object and logic object are recreated on every Grabar call, so nothing carries over
    * between saves.
    */
   private LogFacturacion LogFact;
   private IdFacturacion IdFac;
   /**
    * Operation code passed to setOp; it starts at 1, and Limpiar sets it back to 1.
    */
   private int op=1;
    private long id_objetivo;
    /**
     * First user from LUsuario.Usuario(); its id is stamped on every saved objective.
     */
    private EUsuario ListUsuario;

    /** Creates new form frmNewObjetivoVenta */
    public frmNewObjetivoVenta(Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();
        // Draws a one-pixel grey line around the whole dialog.
        getRootPane().setBorder(BorderFactory.createMatteBorder(1, 1, 1, 1, new Color(153, 153, 153)));
        // Must run after initComponents, because it replaces the models on combos created there;
        // until then they show the placeholder "Item n" entries.
        InitTables();
    }

    /**
     * Sets up the form the same way as the two-argument constructor.
     */
    public frmNewObjetivoVenta(Frame parent, boolean modal, int index, ListTableModel data) {
        super(parent, modal);
        initComponents();
        getRootPane().setBorder(BorderFactory.createMatteBorder(1, 1, 1, 1, new Color(153, 153, 153)));
        InitTables();
    }

    private void InitTables() {
        // Takes the first element only; an empty collection makes next() throw
        // NoSuchElementException and the constructor fails.
        ListUsuario = LUsuario.Usuario().iterator().next();
        cboTipoVenta = LTventa.CboMoneda();
        cboMes = LMes.CboMes();
        cboObjetivo = LTipoObjetivo.CboTipoObjetivo();
        cboPeriodo = LPeriodo.Cboperido();

        // Attaches the lookup models, discarding the placeholder models set in initComponents.
        cmbMes.setModel(cboMes);
        cmbTipoVenta.setModel(cboTipoVenta);
        cmbPeriodo.setModel(cboPeriodo);
        cmbObjetivo.setModel(cboObjetivo);
    }

    /**Ingresar el Id o Codigo del Vendedor*/
   private void SeccionarVendedor() {
      // The list dialog is modal, so setVisible blocks until it closes and the lines after it read
      // the seller the user left selected there.
      frmListadoVendedores v = new frmListadoVendedores(null, true);
      v.pack();
      v.setLocationRelativeTo(this);
      v.setVisible(true);
      
      // One pick fills three places: the field sent on save, the visible code and the seller name.
      Id_vendedor=v.idcopersonal;
      txtIdVendedor.setText(v.idcopersonal);
      txtNompersonal.setText(v.nom_personal);
   }

   /**Buscar por el Codigo del Vendedor*/
   private void ListarVendedor(String idpersona) {
      // doInBackground runs the query on a worker thread; done then runs on the event thread,
      // where touching the text fields is allowed.
      SwingWorker worker = new SwingWorker() {
         private ListTableModel tblPers;
         private IdPersona IdPer;
         private LogPersona LogPer;
         private ListTableModel tblPer;
         @Override
         protected ListTableModel doInBackground() {
            IdPer = new IdPersona();
            // Quotes in the typed code are doubled before concatenation; for example, the code
            // 0012 yields " where id_persona='0012' order by id_persona", and O'X becomes 'O''X'.
            IdPer.setCondicion(" where id_persona='" + idpersona.replace("'", "''") + "' order by id_persona");
            LogPer = new LogPersona();
            tblPer = LogPer.v_persona(IdPer);
            return tblPer;
         }
         @Override
         protected void done() {            
            // The row count comes from calling doInBackground directly, which runs the query again
            // and refreshes tblPer before the reads below.
            if (doInBackground().getRowCount() > 0) {              
               // Column 2 of the result supplies the name and column 0 the id stored for saving.
               txtNompersonal.setText(tblPer.getValueAt(0, 2).toString());
               Id_vendedor = tblPer.getValueAt(0, 0).toString();
            } else {
               // No matching row falls back to the list dialog so the user can pick a seller.
               SeccionarVendedor();
            }
            try {
               this.finalize();
            } catch (Throwable ex) {
               Logger.getLogger(frmNewFacturacion.class.getName()).log(Level.SEVERE, null, ex);
            }
         }
      };
      // Schedules the worker; the method returns at once and the fields update later in done.
      worker.execute();
   }
    /*Registramos el objetivo de venta*/
    private void Grabar() {
        IdFac = new IdFacturacion();
        LogFact = new LogFacturacion();
        IdFac.setOp(op);
        IdFac.setId_objetivo(id_objetivo);
        try {
            // Only this parse is inside the try. Text such as "12.50" is accepted, while "12,50"
            // or an empty field shows the message and returns before anything is sent.
            IdFac.setImporte_obj(new BigDecimal(txtImporte.getText()));
        } catch (NumberFormatException ex) {
            JOptionPane.showMessageDialog(this.rootPane, "Importe no valido");
            return;
        }
        // Each selected value is turned into text and then into an Integer, so the models must
        // hold numeric strings such as "3".
        IdFac.setId_periodo(Integer.valueOf(cboPeriodo.getSelectedValue().toString()));
        IdFac.setId_tipoobjetivo(Integer.valueOf(cboObjetivo.getSelectedValue().toString()));
        IdFac.setId_tipoventa(Integer.valueOf(cboTipoVenta.getSelectedValue().toString()));
        IdFac.setId_mes(Integer.valueOf(cboMes.getSelectedValue().toString()));
        // New objectives are always saved with state 1.
        IdFac.setId_estado(1);
        // Whatever seller the lookup last set is sent; this method performs no seller check.
        IdFac.setId_vendedor(Id_vendedor);

        IdFac.setId_usuario(ListUsuario.getId_usuario());
        // The first element of the result array carries the status; any other value makes the
        // whole array appear in the message box.
        Object[] obj = LogFact.GrabarObejtivo(IdFac);
        if (obj[0].equals("Ok")) {
            // The fields are cleared before the message shows, so the form is already empty when
            // the user dismisses it.
            Limpiar();
            JOptionPane.showMessageDialog(this.rootPane, "Objetivo registrado");
        } else {
            JOptionPane.showMessageDialog(this.rootPane, obj);
        }
    }

    /*Limpiar Datos luego de registrar los datos*/
    private void Limpiar() {
        // Only the seller and the amount are reset; the period, month, type and objective
        // selections stay for the next entry.
        op = 1;
        Id_vendedor = "";      
        txtIdVendedor.setText("");
        txtNompersonal.setText("");
        // Resets to a value that still parses as a BigDecimal on the next save.
        txtImporte.setText("0.00");
    }
    

    /** This method is called from within the constructor to
     * initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        jPanel1 = new JPanel();
        jLabel1 = new JLabel();
        txtIdVendedor = new JTextField();
        txtNompersonal = new JTextField();
        cmbTipoVenta = new JComboBox<String>();
        cmbPeriodo = new JComboBox<String>();
        jLabel2 = new JLabel();
        jLabel3 = new JLabel();
        jLabel4 = new JLabel();
        cmbObjetivo = new JComboBox<String>();
        txtImporte = new JTextField();
        jLabel5 = new JLabel();
        jCheckBox1 = new JCheckBox();
        jTextField4 = new JTextField();
        jLabel6 = new JLabel();
        cmbMes = new JComboBox<String>();
        jPanel9 = new JPanel();
        btnSalir = new JButton();
        btnAceptar = new JButton();
        btnNuevo = new JButton();

        // Closing the window disposes the dialog, while the Salir button only hides it.
        setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
        setPreferredSize(new Dimension(600, 220));

        // With no layout manager, each component is placed by its own setBounds call below.
        jPanel1.setLayout(null);

        jLabel1.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel1.setText("Vendedor :");
        jPanel1.add(jLabel1);
        jLabel1.setBounds(8, 11, 90, 24);

        // Key presses in the code field drive the seller lookup through txtIdVendedorKeyPressed.
        txtIdVendedor.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                txtIdVendedorKeyPressed(evt);
            }
        });
        jPanel1.add(txtIdVendedor);
        txtIdVendedor.setBounds(110, 10, 60, 24);
        jPanel1.add(txtNompersonal);
        txtNompersonal.setBounds(170, 10, 370, 24);

        cmbTipoVenta.setModel(new DefaultComboBoxModel<String>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
        jPanel1.add(cmbTipoVenta);
        cmbTipoVenta.setBounds(370, 40, 170, 24);

        cmbPeriodo.setModel(new DefaultComboBoxModel<String>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
        jPanel1.add(cmbPeriodo);
        cmbPeriodo.setBounds(110, 70, 150, 24);

        jLabel2.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel2.setText("T./Objetivo :");
        jPanel1.add(jLabel2);
        jLabel2.setBounds(10, 40, 90, 24);

        jLabel3.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel3.setText("Periodo :");
        jPanel1.add(jLabel3);
        jLabel3.setBounds(40, 70, 60, 24);

        jLabel4.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel4.setText("Tipo de Venta :");
        jLabel4.setHorizontalTextPosition(SwingConstants.RIGHT);
        jPanel1.add(jLabel4);
        jLabel4.setBounds(270, 40, 90, 24);

        cmbObjetivo.setModel(new DefaultComboBoxModel<String>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
        jPanel1.add(cmbObjetivo);
        cmbObjetivo.setBounds(110, 40, 150, 24);
        jPanel1.add(txtImporte);
        txtImporte.setBounds(110, 100, 150, 24);

        jLabel5.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel5.setText("Importe :");
        jPanel1.add(jLabel5);
        jLabel5.setBounds(40, 100, 70, 24);

        jCheckBox1.setText("Aplicar a todos los vendedores");
        jPanel1.add(jCheckBox1);
        jCheckBox1.setBounds(370, 100, 190, 20);
        jPanel1.add(jTextField4);
        jTextField4.setBounds(170, 10, 350, 24);

        jLabel6.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel6.setText("Mes :");
        jPanel1.add(jLabel6);
        jLabel6.setBounds(300, 70, 60, 24);

        cmbMes.setModel(new DefaultComboBoxModel<String>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
        jPanel1.add(cmbMes);
        cmbMes.setBounds(370, 70, 170, 24);

        getContentPane().add(jPanel1, BorderLayout.CENTER);

        // Bottom button bar, also without a layout manager; the three 100-pixel buttons sit side
        // by side at x = 0, 100 and 200.
        jPanel9.setPreferredSize(new Dimension(190, 40));
        jPanel9.setLayout(null);

        // Icons load from the classpath folder /res/iconos/var/24x24.
        btnSalir.setIcon(new ImageIcon(getClass().getResource("/res/iconos/var/24x24/salir.png"))); // NOI18N
        btnSalir.setText("Salir");
        btnSalir.setHorizontalAlignment(SwingConstants.RIGHT);
        btnSalir.setHorizontalTextPosition(SwingConstants.RIGHT);
        btnSalir.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnSalirActionPerformed(evt);
            }
        });
        jPanel9.add(btnSalir);
        btnSalir.setBounds(200, 0, 100, 38);

        btnAceptar.setIcon(new ImageIcon(getClass().getResource("/res/iconos/var/24x24/grabar.png"))); // NOI18N
        btnAceptar.setText("Grabar");
        btnAceptar.setHorizontalAlignment(SwingConstants.RIGHT);
        btnAceptar.setHorizontalTextPosition(SwingConstants.RIGHT);
        btnAceptar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnAceptarActionPerformed(evt);
            }
        });
        jPanel9.add(btnAceptar);
        btnAceptar.setBounds(100, 0, 100, 38);

        btnNuevo.setIcon(new ImageIcon(getClass().getResource("/res/iconos/var/24x24/documentos.png"))); // NOI18N
        btnNuevo.setText("Nuevo");
        btnNuevo.setHorizontalAlignment(SwingConstants.RIGHT);
        btnNuevo.setHorizontalTextPosition(SwingConstants.RIGHT);
        jPanel9.add(btnNuevo);
        btnNuevo.setBounds(0, 0, 100, 38);

        getContentPane().add(jPanel9, BorderLayout.PAGE_END);

        // Sizes the dialog from its preferred size of 600 by 220.
        pack();
    }// </editor-fold>//GEN-END:initComponents

    private void btnSalirActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnSalirActionPerformed
        // Hides the dialog without disposing it, so the owner can show the same instance again.
        setVisible(false);
    }//GEN-LAST:event_btnSalirActionPerformed

    private void txtIdVendedorKeyPressed(KeyEvent evt) {//GEN-FIRST:event_txtIdVendedorKeyPressed
        // F1 always opens the list. Enter looks up a typed code in the background, and opens the
        // list instead when the field is blank.
        if (evt.getKeyCode() == KeyEvent.VK_F1) {
            SeccionarVendedor();
        }
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            if (Gutil.isNotBlank(txtIdVendedor.getText())) {
                ListarVendedor(txtIdVendedor.getText());
            } else {
                SeccionarVendedor();
            }
        }
    }//GEN-LAST:event_txtIdVendedorKeyPressed

    private void btnAceptarActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnAceptarActionPerformed
        // Saving happens on the event thread, so the dialog waits for LogFacturacion to return.
        Grabar();
    }//GEN-LAST:event_btnAceptarActionPerformed

    /**
     * @param args the command line arguments
     */
    public static void main(String args[]) {
        /* Set the Nimbus look and feel */
        //<editor-fold defaultstate="collapsed" desc=" Look and feel setting code (optional) ">
        /* If Nimbus is not available, stay with the default look and feel. */
        try {
            // Picks Nimbus when it is installed and otherwise keeps the default look; any failure
            // is only logged.
            for (UIManager.LookAndFeelInfo info : UIManager.getInstalledLookAndFeels()) {
                if ("Nimbus".equals(info.getName())) {
                    UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException ex) {
            Logger.getLogger(frmNewObjetivoVenta.class.getName()).log(Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            Logger.getLogger(frmNewObjetivoVenta.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            Logger.getLogger(frmNewObjetivoVenta.class.getName()).log(Level.SEVERE, null, ex);
        } catch (UnsupportedLookAndFeelException ex) {
            Logger.getLogger(frmNewObjetivoVenta.class.getName()).log(Level.SEVERE, null, ex);
        }
        //</editor-fold>

        /* Create and display the dialog */
        EventQueue.invokeLater(new Runnable() {

            public void run() {
                // Standalone launch uses a new, never-shown JFrame as owner, and closing the
                // dialog ends the JVM.
                frmNewObjetivoVenta dialog = new frmNewObjetivoVenta(new JFrame(), true);
                dialog.addWindowListener(new WindowAdapter() {

                    public void windowClosing(WindowEvent e) {
                        System.exit(0);
                    }
                });
                dialog.setVisible(true);
            }
        });
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JButton btnAceptar;
    private JButton btnNuevo;
    private JButton btnSalir;
    /**
     * Raw combo boxes; their real models are attached in InitTables.
     */
    private JComboBox cmbMes;
    private JComboBox cmbObjetivo;
    private JComboBox cmbPeriodo;
    private JComboBox cmbTipoVenta;
    private JCheckBox jCheckBox1;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JLabel jLabel5;
    private JLabel jLabel6;
    private JPanel jPanel1;
    private JPanel jPanel9;
    private JTextField jTextField4;
    /**
     * Holds the typed or picked seller code; Grabar sends Id_vendedor, not this field's text.
     */
    private JTextField txtIdVendedor;
    private JTextField txtImporte;
    private JTextField txtNompersonal;
    // End of variables declaration//GEN-END:variables
}
