/*
 * Shows a modal dialog for creating or editing one product lot (lot number, unit, warehouse,
 * stock, purchase and expiry dates) and sends it to LLotes for saving. The short constructor opens
 * an empty form in create mode (op 1). The table constructor fills the form from one row of a
 * ListTableModel and switches to edit mode (op 2). Saving runs ValidateForm, then Grabar, which
 * copies the form and the stored lot and branch ids into an ELotes. Units are reloaded through
 * CargarUnidad whenever the product id changes, because the unit combo only lists price entries
 * for that product.
 */
package vista.gui.mantenimiento;

import Almacen.EPrecios;
import Almacen.LAlmacen;
import Almacen.LPrecios;

import Components.ComboBox.ComboBoxModel;
import Components.DisabledGlassPane;

import Security.EUsuario;
import Security.LUsuario;

import SharedClass.Predicate;
import SharedClass.UtilsClass;

import TableModel.ListTableModel;

import Utils.DateTime;

import com.toedter.calendar.JDateChooser;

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
import java.math.BigDecimal;
import java.sql.Timestamp;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRootPane;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;
import javax.swing.WindowConstants;

import sysgrif.ident.mantenimiento.ELotes;
import sysgrif.logic.mantenimiento.LLotes;

import util.Gutil;

import vista.gui.listados.frmListadoProductos;

public class frmNewPadronLotes extends JDialog {
    /**
     * Entity rebuilt on every save; it holds the values of the last save attempt only.
     */
    private ELotes IdL;
    private ComboBoxModel cboAlmacen;
    /**
     * First user returned by LUsuario.Usuario(); its id is stamped on each saved lot.
     */
    private EUsuario ListUsuario;
    /**
     * 1 means create and 2 means edit; it is sent to LLotes as the operation and decides where the
     * branch id comes from.
     */
    private int op=1;
    /**
     * Lot id sent on save: 0 for a new lot, or the id read from column 11 when editing.
     */
    private long ID__LOTE=0;
    /**
     * Branch id read from column 12 in edit mode; Grabar uses it only when op is 2.
     */
    private int ID__SUCURSAL=0;
    /**
     * Rebuilt by each CargarUnidad call, so it must be read again after the product changes rather
     * than kept elsewhere.
     */
    private ComboBoxModel cboUnidad;
    private LLotes LogL;
    Gutil format=new Gutil();
    private JButton btnGrabar;
    private JButton btnNuevo;
    private JButton btnSalir;
    private JComboBox cmbAlmacen;
    private JComboBox cmbUnidad;
    private JLabel jLabel1;
    private JLabel jLabel10;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JLabel jLabel5;
    private JLabel jLabel6;
    private JLabel jLabel7;
    private JLabel jLabel8;
    private JLabel jLabel9;
    private JPanel jPanel3;
    private JPanel pnlCab;
    private JTextField txtCostoInicial;
    private JDateChooser txtFechaCompra;
    private JDateChooser txtFechaVencimiento;
    private JTextField txtIdProducto;
    private JTextField txtNroLote;
    private JTextField txtProducto;
    private JTextField txtStock;
    private JTextField txtStockInicial;
    private JTextField txtValorInicial;


    public frmNewPadronLotes(Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();
        Init();
    }
    /**
     * Editar runs before op is set to 2, so while the form is being filled the dialog is still in
     * create mode.
     */
    public frmNewPadronLotes(Frame parent, boolean modal,ListTableModel data,int index) {
        super(parent, modal);
        initComponents();
        Init();
        Editar(data,index);
        op=2;
    }

    private void Init(){
        // iterator().next() throws NoSuchElementException if no user is loaded, so the dialog
        // cannot open without a user.
        ListUsuario=(EUsuario) LUsuario.Usuario().iterator().next();
        getRootPane().setBorder(BorderFactory.createMatteBorder(1, 1, 1, 1,new Color(153,153,153)));
        pnlCab.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0,new Color(153,153,153)));
        // Replaces the placeholder "Item" models from initComponents with real warehouse and unit
        // models.
        InitTables();
        desplazamientos();
        format.JustNumber(txtStock);
    }
    /**
     * Column layout expected in the row: 0 lot number, 1 purchase date, 2 expiry date, 3 product
     * name, 5 stock, 6 to 8 initial stock, cost and value, 9 product id, 10 unit id, 11 lot id, 12
     * branch id, 13 warehouse id; column 4 is not read.
     */
    private void Editar(ListTableModel data, int index) {
        txtNroLote.setText(data.getValueAt(index, 0).toString());
        // Timestamp.valueOf only accepts the yyyy-mm-dd hh:mm:ss[.f] form and throws
        // IllegalArgumentException otherwise, so the date columns must hold that text.
        txtFechaCompra.setDate(Timestamp.valueOf(data.getValueAt(index, 1).toString()));
        txtFechaVencimiento.setDate(Timestamp.valueOf(data.getValueAt(index, 2).toString()));
        txtProducto.setText(data.getValueAt(index, 3).toString());
        txtStock.setText(data.getValueAt(index, 5).toString());
        txtStockInicial.setText(data.getValueAt(index, 6).toString());
        txtCostoInicial.setText(data.getValueAt(index, 7).toString());
        txtValorInicial.setText(data.getValueAt(index, 8).toString());
        txtIdProducto.setText(data.getValueAt(index, 9).toString());
        // Must run after txtIdProducto is filled, because the unit list is filtered by that text;
        // only then can the saved unit id be selected.
        CargarUnidad();
        cboUnidad.setSelectedValue(Integer.valueOf(data.getValueAt(index, 10).toString()));        
        ID__LOTE=Long.valueOf(data.getValueAt(index, 11).toString());
        ID__SUCURSAL=Integer.valueOf(data.getValueAt(index, 12).toString());
        cboAlmacen.setSelectedValue(Integer.valueOf(data.getValueAt(index, 13).toString()));
    }
    private void InitTables() {
       cboAlmacen=LAlmacen.cboALmacen();
       cmbAlmacen.setModel(cboAlmacen);
       CargarUnidad();
    }
    private void desplazamientos(){
        // getComponents returns only the direct children of pnlCab, so the shared listener goes on
        // each label, text field, combo and date chooser added there.
        Component[] componentes = pnlCab.getComponents();
        for (int i = 0; i < componentes.length; i++) {
            componentes[i].addKeyListener(new KeyAdapter() {
                @Override
                public void keyPressed(KeyEvent evt) {
                    Teclas(evt);
                }
            });	
        }
    }    
    /**
     * Moves focus along the form by key. Enter or Down goes product id to unit, lot number to
     * stock, stock to purchase date, purchase date to expiry date, expiry date to the save button.
     * Enter or Right goes unit to warehouse to lot number. Up and Left step back. Enter matches
     * two blocks, but their sources never overlap, so each key press moves focus once.
     */
    private void Teclas(KeyEvent evt) {
        if(evt.getKeyCode()==KeyEvent.VK_ENTER || evt.getKeyCode()==KeyEvent.VK_DOWN){
            if(evt.getSource()==txtIdProducto)cmbUnidad.requestFocus();
            if(evt.getSource()==txtNroLote)txtStock.requestFocus();
            // Date choosers take focus through their inner editor component, not the chooser
            // itself.
            if(evt.getSource()==txtStock)txtFechaCompra.getDateEditor().getUiComponent().requestFocus();
            if(evt.getSource()==txtFechaCompra.getDateEditor().getUiComponent())txtFechaVencimiento.getDateEditor().getUiComponent().requestFocus();
            if(evt.getSource()==txtFechaVencimiento.getDateEditor().getUiComponent())btnGrabar.requestFocus();
        }
        if(evt.getKeyCode()==KeyEvent.VK_ENTER || evt.getKeyCode()==KeyEvent.VK_RIGHT){
            if(evt.getSource()==cmbUnidad)cmbAlmacen.requestFocus();
            if(evt.getSource()==cmbAlmacen)txtNroLote.requestFocus();
        }
        if(evt.getKeyCode()==KeyEvent.VK_UP){
            if(evt.getSource()==txtNroLote)cmbAlmacen.requestFocus();
            if(evt.getSource()==txtNroLote)txtStock.requestFocus();
            if(evt.getSource()==txtFechaCompra.getDateEditor().getUiComponent())txtStock.requestFocus();
            if(evt.getSource()==txtFechaVencimiento.getDateEditor().getUiComponent())txtFechaCompra.getDateEditor().getUiComponent().requestFocus();
        }
        if(evt.getKeyCode()==KeyEvent.VK_LEFT){
            if(evt.getSource()==cmbUnidad)txtIdProducto.requestFocus();
            if(evt.getSource()==cmbAlmacen)cmbUnidad.requestFocus();
        }
    }    
    /**
     * Rebuilds the unit list from every price entry whose product id, trimmed and compared without
     * case, equals the product id text as typed. For example, a price entry "P001 " matches the
     * text "p001", but the text " P001" matches nothing. Each match adds its sale unit id as value
     * and unit name as label.
     */
    private void CargarUnidad(){
        cboUnidad=new ComboBoxModel();
        List<EPrecios> search = UtilsClass.Filter(LPrecios.Precios(),new Predicate<EPrecios>() {
            @Override
            public boolean CompareObject(EPrecios o) {
                boolean returnValue = false;
                        returnValue=o.getId_producto().trim().equalsIgnoreCase(txtIdProducto.getText());
                return returnValue;
             }
        });
        // An entry repeated in the price list for the same unit is added again, so the combo can
        // show duplicates.
        for (EPrecios eDocumento : search) {
            cboUnidad.Add(eDocumento.getId_unidadventa(), eDocumento.getUnidad());
        }
        cmbUnidad.setModel(cboUnidad);
    }
    private void SeleccionarProducto(){
        // The glass pane dims this dialog while the product list is open and is removed once that
        // modal list closes.
        DisabledGlassPane glassPane = new DisabledGlassPane();
        JRootPane rootPane = SwingUtilities.getRootPane(this);
        rootPane.setGlassPane(glassPane);
        glassPane.activate(".");
        frmListadoProductos v=new frmListadoProductos(null, true);
        v.pack();
        v.setLocationRelativeTo(this);
        // The list is modal, so setVisible blocks here until the user closes it.
        v.setVisible(true);
        glassPane.deactivate();
        // Index 0 of getDatos is read as the product id and index 1 as its name; the units are
        // reloaded for the new id.
        if(v.escoge){
            txtIdProducto.setText(v.getDatos()[0]);
            txtProducto.setText(v.getDatos()[1]);
            CargarUnidad();
        }
    }
   /**
    * Expects ValidateForm to have passed; it also reads the selected warehouse and unit, so an
    * empty selection fails here.
    */
   private void Grabar(){
        IdL=new ELotes();
        LogL=new LLotes();
        IdL.setOp(op);
        IdL.setId_lote(ID__LOTE);
        if(op==1){
            // A new lot takes the branch from the current company id; an edited lot keeps its own
            // branch from column 12.
            IdL.setId_sucursal(Integer.valueOf(format.getIdEmpresa()));
        }
        else{
            IdL.setId_sucursal(ID__SUCURSAL);
        }
            IdL.setId_almacen(Integer.valueOf(cboAlmacen.getSelectedValue().toString()));
            IdL.setNro_lote(txtNroLote.getText());
            // new BigDecimal throws NumberFormatException when the stock text is not a plain
            // number, for example "12,5".
            IdL.setStock(new BigDecimal(txtStock.getText()));
            IdL.setStock_inicial(valorInicial(txtStockInicial));
            IdL.setCosto_inicial(valorInicial(txtCostoInicial));
            IdL.setValor_inicial(valorInicial(txtValorInicial));
            // Both dates are sent as Timestamp text in the yyyy-mm-dd hh:mm:ss.f form.
            IdL.setFecha(new Timestamp(new DateTime(txtFechaCompra.getDate()).GetDate().getTime()).toString());
            IdL.setFecha_vencimiento(new Timestamp(new DateTime(txtFechaVencimiento.getDate()).GetDate().getTime()).toString());
            IdL.setId_producto(txtIdProducto.getText());
            IdL.setId_unimed(Integer.valueOf(cboUnidad.getSelectedValue().toString()));
            IdL.setId_estado(1);
            IdL.setId_usuario(ListUsuario.getId_usuario());
            // Lots are always saved with state 1 and quantity 0.00, whatever the mode.
            IdL.setCantidad(new BigDecimal("0.00"));
            
        // The first element is compared with "Ok"; any other reply shows the whole array to the
        // user. On success nothing is shown and the dialog stays open.
        Object[] obj=LogL.Grabar(IdL);
        if(!obj[0].equals("Ok")){
         JOptionPane.showMessageDialog(rootPane, obj); 
        }
    }
    /**
     * Returns the field's own number, or the stock when the field is blank. For a new lot with
     * stock "25", the three initial fields are empty and read-only, so initial stock, cost and
     * value are all sent as 25. When editing they keep the values loaded from columns 6 to 8.
     */
    private BigDecimal valorInicial(JTextField campo){
        return new BigDecimal(Gutil.isNotBlank(campo.getText())?campo.getText():txtStock.getText());
    }
    /**
     * Checks fields in screen order and stops at the first failure, so the user sees one message
     * at a time. It checks only that stock is present, not that it is numeric.
     */
    private boolean ValidateForm(){
        boolean res=true;
        if(!Gutil.isNotBlank(txtIdProducto.getText())){
            res=false;JOptionPane.showMessageDialog(rootPane, "Seleccione un producto","Aviso", JOptionPane.ERROR_MESSAGE);
        }
        else if(!Gutil.ValidarCombo(cmbUnidad)){
            res=false;JOptionPane.showMessageDialog(rootPane, "Seleccione la unidad de medida","Aviso", JOptionPane.ERROR_MESSAGE);
        }
        else if(!Gutil.ValidarCombo(cmbAlmacen)){
            res=false;JOptionPane.showMessageDialog(rootPane, "Seleccione el almace","Aviso", JOptionPane.ERROR_MESSAGE);
            
        }
        else if(!Gutil.isNotBlank(txtNroLote.getText())){
         res=false;JOptionPane.showMessageDialog(rootPane, "Ingrese el Nro de Lotes","Aviso", JOptionPane.ERROR_MESSAGE);
        }
        else if(!Gutil.isNotBlank(txtStock.getText())){
            res=false;JOptionPane.showMessageDialog(rootPane, "Ingrese el Stock","Aviso", JOptionPane.ERROR_MESSAGE);
        }
        else if(txtFechaCompra.getDate()==null){
            res=false;JOptionPane.showMessageDialog(rootPane, "Ingrese la fecha de registro","Aviso", JOptionPane.ERROR_MESSAGE);
        }
        else if(txtFechaVencimiento.getDate()==null){
            res=false;JOptionPane.showMessageDialog(rootPane, "Ingrese la fecha de vencimiento","Aviso", JOptionPane.ERROR_MESSAGE);
        }    
        return res;
    }
    private void initComponents() {

        pnlCab = new JPanel();
        txtIdProducto = new JTextField();
        txtProducto = new JTextField();
        jLabel1 = new JLabel();
        jLabel4 = new JLabel();
        txtFechaCompra = new JDateChooser();
        jLabel5 = new JLabel();
        txtFechaVencimiento = new JDateChooser();
        jLabel2 = new JLabel();
        txtNroLote = new JTextField();
        cmbUnidad = new JComboBox<>();
        jLabel3 = new JLabel();
        jLabel6 = new JLabel();
        cmbAlmacen = new JComboBox<>();
        txtStock = new JTextField();
        jLabel7 = new JLabel();
        jLabel8 = new JLabel();
        txtStockInicial = new JTextField();
        jLabel9 = new JLabel();
        txtCostoInicial = new JTextField();
        txtValorInicial = new JTextField();
        jLabel10 = new JLabel();
        jPanel3 = new JPanel();
        btnNuevo = new JButton();
        btnGrabar = new JButton();
        btnSalir = new JButton();

        // Closing with the window frame disposes the dialog without saving.
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        setPreferredSize(new Dimension(600, 270));

        // With no layout manager, each component is placed by the setBounds call that follows it,
        // and the bounds must be changed by hand if fields are added.
        pnlCab.setLayout(null);

        txtIdProducto.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                txtIdProductoKeyPressed(evt);
            }
            public void keyTyped(KeyEvent evt) {
                txtIdProductoKeyTyped(evt);
            }
        });
        pnlCab.add(txtIdProducto);
        txtIdProducto.setBounds(130, 10, 80, 25);
        pnlCab.add(txtProducto);
        txtProducto.setBounds(210, 10, 350, 25);

        jLabel1.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel1.setText("Unidad :");
        pnlCab.add(jLabel1);
        jLabel1.setBounds(0, 40, 120, 25);

        jLabel4.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel4.setText("Fecha./Lote :");
        pnlCab.add(jLabel4);
        jLabel4.setBounds(0, 100, 120, 25);

        txtFechaCompra.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                txtFechaCompraKeyPressed(evt);
            }
        });
        pnlCab.add(txtFechaCompra);
        txtFechaCompra.setBounds(130, 100, 110, 25);

        jLabel5.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel5.setText("Fecha./Vencimiento :");
        pnlCab.add(jLabel5);
        jLabel5.setBounds(240, 100, 140, 25);

        txtFechaVencimiento.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                txtFechaVencimientoKeyPressed(evt);
            }
        });
        pnlCab.add(txtFechaVencimiento);
        txtFechaVencimiento.setBounds(390, 100, 110, 25);

        jLabel2.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel2.setText("Nro.Lote :");
        pnlCab.add(jLabel2);
        jLabel2.setBounds(50, 70, 70, 25);

        txtNroLote.addKeyListener(new KeyAdapter() {
            public void keyTyped(KeyEvent evt) {
                txtNroLoteKeyTyped(evt);
            }
        });
        pnlCab.add(txtNroLote);
        txtNroLote.setBounds(130, 70, 110, 25);

        // Placeholder items, replaced in Init through InitTables and CargarUnidad.
        cmbUnidad.setModel(new DefaultComboBoxModel<>(new String[]{"Item 1", "Item 2", "Item 3", "Item 4"}));
        pnlCab.add(cmbUnidad);
        cmbUnidad.setBounds(130, 40, 110, 25);

        jLabel3.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel3.setText("Producto :");
        pnlCab.add(jLabel3);
        jLabel3.setBounds(60, 10, 60, 25);

        jLabel6.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel6.setText("Almacen :");
        pnlCab.add(jLabel6);
        jLabel6.setBounds(320, 40, 60, 25);

        cmbAlmacen.setModel(new DefaultComboBoxModel<>(new String[]{"Item 1", "Item 2", "Item 3", "Item 4"}));
        pnlCab.add(cmbAlmacen);
        cmbAlmacen.setBounds(390, 40, 170, 25);
        pnlCab.add(txtStock);
        txtStock.setBounds(390, 70, 110, 25);

        jLabel7.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel7.setText("Stock :");
        pnlCab.add(jLabel7);
        jLabel7.setBounds(310, 70, 70, 25);

        jLabel8.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel8.setText("Stock Inicial :");
        pnlCab.add(jLabel8);
        jLabel8.setBounds(20, 150, 100, 25);

        // The three initial fields are read-only; they only show values loaded by Editar or stay
        // empty for a new lot.
        txtStockInicial.setEditable(false);
        pnlCab.add(txtStockInicial);
        txtStockInicial.setBounds(130, 150, 80, 25);

        jLabel9.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel9.setText("Costo inicial :");
        pnlCab.add(jLabel9);
        jLabel9.setBounds(230, 150, 70, 25);

        txtCostoInicial.setEditable(false);
        pnlCab.add(txtCostoInicial);
        txtCostoInicial.setBounds(310, 150, 80, 25);

        txtValorInicial.setEditable(false);
        pnlCab.add(txtValorInicial);
        txtValorInicial.setBounds(480, 150, 80, 25);

        jLabel10.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel10.setText("Valor inicial :");
        pnlCab.add(jLabel10);
        jLabel10.setBounds(400, 150, 70, 25);

        getContentPane().add(pnlCab, BorderLayout.CENTER);

        jPanel3.setPreferredSize(new Dimension(617, 40));
        jPanel3.setLayout(null);

        btnNuevo.setIcon(new ImageIcon(getClass().getResource("/res/iconos/var/24x24/add_to_folder.png"))); // NOI18N
        btnNuevo.setText("Nuevo->F2");
        btnNuevo.setHorizontalTextPosition(SwingConstants.RIGHT);
        jPanel3.add(btnNuevo);
        btnNuevo.setBounds(0, 1, 120, 38);

        btnGrabar.setIcon(new ImageIcon(getClass().getResource("/res/iconos/var/24x24/grabar.png"))); // NOI18N
        btnGrabar.setText("Grabar->F5");
        btnGrabar.setHorizontalTextPosition(SwingConstants.RIGHT);
        btnGrabar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnGrabarActionPerformed(evt);
            }
        });
        jPanel3.add(btnGrabar);
        btnGrabar.setBounds(120, 1, 120, 38);

        btnSalir.setIcon(new ImageIcon(getClass().getResource("/res/iconos/var/24x24/salir.png"))); // NOI18N
        btnSalir.setText("Salir->Esc");
        btnSalir.setHorizontalTextPosition(SwingConstants.RIGHT);
        btnSalir.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnSalirActionPerformed(evt);
            }
        });
        jPanel3.add(btnSalir);
        btnSalir.setBounds(240, 1, 120, 38);

        getContentPane().add(jPanel3, BorderLayout.PAGE_END);

        pack();
    }

    private void btnSalirActionPerformed(ActionEvent evt) {
        // Hides the dialog and then frees its resources; unsaved entries are lost.
        this.setVisible(false);
        this.dispose();
    }

    private void txtFechaCompraKeyPressed(KeyEvent evt) {

    }

    private void txtFechaVencimientoKeyPressed(KeyEvent evt) {

    }

    /**
     * A save happens only when every check passes.
     */
    private void btnGrabarActionPerformed(ActionEvent evt) {
        if(ValidateForm()){
            Grabar();
        }
    }

    /**
     * F1 in the product id field opens the product list to choose a product.
     */
    private void txtIdProductoKeyPressed(KeyEvent evt) {
        if(evt.getKeyCode()==KeyEvent.VK_F1){
            SeleccionarProducto();
        }
    }

    private void txtNroLoteKeyTyped(KeyEvent evt) {
        // Blocks further typed characters once the text reaches 50, which caps typed lot numbers
        // at 50 characters.
        if(txtNroLote.getText().length()==50){evt.consume();}
    }

    private void txtIdProductoKeyTyped(KeyEvent evt) {
         // The same cap for the product id, set at 20 characters.
         if(txtIdProducto.getText().length()==20){evt.consume();}
    }
    /**
     * Opens the dialog on its own with a blank parent frame, using the Nimbus look if it is
     * installed; each failure to set the look is only logged, so the default look is used.
     */
    public static void main(String args[]) {

        try {
            for (UIManager.LookAndFeelInfo info : UIManager.getInstalledLookAndFeels()) {
                if ("Nimbus".equals(info.getName())) {
                    UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException ex) {
            Logger.getLogger(frmNewPadronLotes.class.getName()).log(Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            Logger.getLogger(frmNewPadronLotes.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            Logger.getLogger(frmNewPadronLotes.class.getName()).log(Level.SEVERE, null, ex);
        } catch (UnsupportedLookAndFeelException ex) {
            Logger.getLogger(frmNewPadronLotes.class.getName()).log(Level.SEVERE, null, ex);
        }
        EventQueue.invokeLater(new Runnable() {

            public void run() {
                frmNewPadronLotes dialog = new frmNewPadronLotes(new JFrame(), true);
                dialog.addWindowListener(new WindowAdapter() {

                    // Closing the dialog from the window frame ends the whole JVM in this
                    // stand-alone launch.
                    public void windowClosing(WindowEvent e) {
                        System.exit(0);
                    }
                });
                dialog.setVisible(true);
            }
        });
    }
}
