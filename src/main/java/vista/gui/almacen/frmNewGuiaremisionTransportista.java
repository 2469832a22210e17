/*
 * Lets a user create a carrier's remission guide or edit one that is already stored. The form has
 * a header with recipient, carrier, vehicle, motive, seller, currency and dates, and a detail grid
 * of product lines whose amounts add up into the footer totals. The constructor that takes an
 * ArrayList reads the mode from element 0 and starts a chain: CargarTipoventa fills the combos,
 * then ListarTipocambio reads the exchange rate, then CargarOperacion either fetches the next
 * series number or loads a stored guide. When a stored guide loads, its done step calls
 * CargarDireccion, which then loads the detail lines. Database lookups run in SwingWorkers whose
 * done methods write into shared fields such as ModelCab, Id_Cliente and Id_Direccion, and a
 * TableModelListener recomputes line and footer totals after each cell update. Saving validates
 * the form, drops empty lines, passes an IdGuia to LogGuiaventas and, on success, opens the
 * printed report.
 */
package vista.gui.almacen;

import Common.EParametros;
import Common.IdSeries;
import Common.LMoneda;
import Common.LParametros;
import Common.LTOperacion;
import Common.LTcambio;
import Common.LTventa;

import Components.BoundsPopupMenuListener;
import Components.ComboBox.ComboBoxModel;
import Components.JTableRender.RenderTelefono;
import Components.JTextFieldHint;
import Components.RTable;
import Components.SelectAllRenderer;
import Components.os.Export;

import Security.frmLogin;

import SharedClass.Predicate;
import SharedClass.UtilsClass;

import TableModel.ComboBoxDataModel;
import TableModel.ListTableModel;

import Utils.DateTime;
import Utils.Gdinero;

import database.Conexion;
import database.DataSet;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.math.BigDecimal;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.DefaultCellEditor;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.JRootPane;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.SwingWorker;
import javax.swing.UIManager;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableModel;

import sistema.IdSistema;
import sistema.ModelClass;

import sysgrif.ident.almacen.IdGuia;
import sysgrif.ident.planillas.IdPersona;
import sysgrif.ident.ventas.IdFacturacion;
import sysgrif.logic.almacen.LogGuiaventas;
import sysgrif.logic.common.LogCommon;
import sysgrif.logic.facturacion.LogFacturacion;
import sysgrif.logic.mantenimiento.LogProducto;
import sysgrif.logic.mantenimiento.LogTransportista;
import sysgrif.logic.planillas.LogPersona;
import sysgrif.logic.ventas.LogCotizacion;

import util.GuiUtils;
import util.Gutil;

import vista.gui.listados.frmListaUnidades;
import vista.gui.listados.frmListadoProductos;
import vista.gui.listados.frmListarAlmacen;
import vista.gui.listados.frmListarClientes;
import vista.gui.listados.frmListconceptos;
import vista.gui.listados.frmSearchTransportista;
import vista.gui.mantenimiento.frmNewPersona;
import vista.gui.mantenimiento.listado.frmListadoVendedores;
import vista.gui.ventas.frmNewFacturacion;
import vista.gui.ventas.frmNewTexto;

/**
 * Keeps the whole editing session in instance fields: the header ids picked through lookups, the
 * grid model ModelCab, and the flags op, op_fact, op_det and op_show. The key, focus and table
 * listeners read these flags to decide what a key press or a cell edit means.
 */
public class frmNewGuiaremisionTransportista extends javax.swing.JDialog{
    
    /**
     * Product logic object and result table shared by ValidateAlmacen, ListarAlmacen,
     * ListarProductos and ALmacenes. Each call replaces both, so TblProd holds the rows of
     * whichever lookup ran last.
     */
    private LogProducto LoProd;
    private ListTableModel TblProd = null;
    private IdSistema IdS ;
    /**
     * Number shown in column 0 of the next line added. AgregandoLineas increments it after each
     * row. Loading stored detail sets it to the last loaded number plus one, so lines numbered 1
     * to 3 leave it at 4.
     */
    private int item = 1;
    /**
     * Exchange-rate id sent with the guide. ListarTipocambio takes it from column 0 of the first
     * rate row, or sets 1 when the rate table is empty.
     */
    private int Id_Tipocambio ;
    private LogCommon LogCom;
    private ListTableModel tblTipocambio;
    /**
     * Detail grid. It is final and both constructors create it with an isCellEditable override
     * before anything else uses it.
     */
    private final RTable tblGridDetalle;
    /**
     * Launch list given to the second constructor. Index 0 is the mode and index 1 the movement id
     * for edits. Index 2 is the series, 4 the transaction id and 5 the voucher id;
     * getConfiguracionPlantilla uses these three to find the numbering template. Indexes 6 to 8
     * carry the template or the reference ids, depending on the mode.
     */
    private ArrayList DataSeries;
    
    /**
     * Column positions in ModelCab, each one after the previous, running from 0 for the row number
     * to 21 for the length. They must match the order of the addColumn calls in cargarCabecera and
     * the Object arrays built in AgregandoLineas, EditarDetalle and EditarDetalleTrans.
     */
    private static int COLUM_SELECT = 0;
    private static int COLUM_TIPO = COLUM_SELECT +1;
    private static int COLUM_CODIGO = COLUM_TIPO+1;
    private static int COLUM_ALMACEN = COLUM_CODIGO+1;
    private static int COLUM_PRODUCTO = COLUM_ALMACEN+1;
    private static int COLUM_DESCUNIDAD = COLUM_PRODUCTO+1;
    private static int COLUM_CANTIDAD = COLUM_DESCUNIDAD+1;
    private static int COLUM_LP = COLUM_CANTIDAD+1;
    private static int COLUM_PRECIO = COLUM_LP+1;
    private static int COLUM_DSCTO = COLUM_PRECIO+1;
    private static int COLUM_TOTAL = COLUM_DSCTO+1;
    /**
     * Column 11 holds "+". When the user edits it, the table listener's add-line branch runs.
     */
    private static int COLUM_AGREGA = COLUM_TOTAL+1;    
    private static int COLUM_IDUNIDAD = COLUM_AGREGA+1;
    private static int COLUM_LISTA = COLUM_IDUNIDAD+1;
    private static int COLUM_ESTADO = COLUM_LISTA+1;
    /**
     * Column 15 holds 1 for a line added in this session, and another value for a stored line. The
     * listener lets only op 1 lines change product or warehouse. QuitarItem deletes op 1 rows but
     * only marks op 2 rows.
     */
    private static int COLUM_OP = COLUM_ESTADO+1;
    /**
     * Column 16 holds comma-separated text; item 1 is the stored product code and item 4 the
     * stored warehouse. The listener writes these back when a user tries to change a stored line.
     */
    private static int COLUM_IDOLD = COLUM_OP+1;
    private static int COLUM_INVENTARIO = COLUM_IDOLD +1;
    private static int COLUM_IDUNIMEDVENTA = COLUM_INVENTARIO +1;
    private static int COLUM_VALNUNIDAD = COLUM_IDUNIMEDVENTA+1;    
    private static int  COLUM_ANCHO = COLUM_VALNUNIDAD +1;
    private static int  COLUM_LARGO = COLUM_ANCHO+1;    
    
    /**
     * Model behind tblGridDetalle, built in cargarCabecera. Grabar hands it to IdGuia through
     * setModelo, so its column layout is what the save logic receives.
     */
    private ModelClass ModelCab;
    Gutil format = new Gutil();
    /**
     * Editable cell the user last focused or typed in: 1 quantity, 2 discount, 3 total, 4 add
     * column. Focus and document listeners from RendererPrefs set it, and the table listener reads
     * it to choose a recalculation.
     */
    private int op_det;
    /**
     * Save mode: 1 sends "Insert" and anything else sends "Update". Mode 3 in the launch data is
     * turned into 1, with op_fact set to 3.
     */
    private int op = 1;
    private IdPersona IdPers;
    private LogPersona LogPers;
    private ListTableModel tblDireccion;
    private ComboBoxDataModel cboDireccion;
    private ListTableModel tblProv;
    
    private String Id_Cliente;
    private String Id_Direccion;
    private String Id_vendedor;
    private String Id_Transportista;
    private  IdGuia IdG;
    private LogGuiaventas LogG;
    private String Id_motivo;    
    private ListTableModel tblMoneda;
    private ComboBoxModel cboMoneda;
    private ListTableModel tblTipventa;
    private ComboBoxModel cboTipventa;
    String Id_Movimiento;
    private String Id_Sucursal;
    private ListTableModel tblGuia;
    private Gdinero Gdn;
    /**
     * Set to 1 while a client search popup is shown. Escape then only hides the popup, and Teclas
     * does not move from txtCliente to txtDoccliente.
     */
    private int op_show;
    JPopupMenu menusearch;
    JPopupMenu menucliente;
    private ModelClass ModelCliente;
    private RTable tblGridCliente;
    private JScrollPane jScrollCliente;
    private ModelClass ModelCli;    
    
    private ListTableModel tblOp;
    private ComboBoxModel cboOperacion;
    private String Id_comprobante;
    /**
     * Set to 3 when the guide is created from a referenced guide. CargarOperacion then loads that
     * guide's header with Editar, and CargarDireccion loads its lines with EditarDetalle.
     */
    private int op_fact;
    private String Id_documento;
    private IdSistema IdC;
    private LogCotizacion LogC;
    private ListTableModel tblFac;
    private LogFacturacion LogF;
    private IdFacturacion IdF;
    private String Id_documentoventa;
    /**
     * Billing document and branch ids of a loaded guide. They start at 0 for a new guide and are
     * passed to IdGuia unchanged.
     */
    private Integer Id_facturacion=0;
    private Integer Id_sucursalfac=0;
    /**
     * Report template path. It is taken from the launch data in mode 1 and overwritten by
     * getConfiguracionPlantilla, which sets it to column 4 of the series row, or null when no row
     * matches.
     */
    private String Plantilla ;
    /**
     * Referenced guide and branch as text. They stay "0" unless mode 3 or EditarTransportista
     * fills them. Grabar parses both with Integer.valueOf, so they must hold digits.
     */
    private String Id_GuiaRef = "0";
    private String Id_SucursalRef = "0";
    /** Creates new form frmNewGuiaremisionTransportista */
    public frmNewGuiaremisionTransportista(java.awt.Frame parent, boolean modal) {
        // Builds the form for a new guide with op left at 1. Unlike the other constructor, it
        // reads no launch data and does not call Init, so the Tipo column gets no combo editor.
        super(parent, modal);
        initComponents();

        // Keeps column 0 (row number) and column 4 (product description) read-only. Every other
        // column accepts edits, hidden id columns included.
        tblGridDetalle = new RTable(){
            @Override
            public boolean isCellEditable(int row, int column) {
                        
            if(column!=COLUM_SELECT && column!=COLUM_PRODUCTO){
               return true;
               }else{
            return false ; 
               }   
            }
        }; 
        
        // Starting point defaults to the company address that Gutil provides.
        txtPtopartida.setText(format.getDireccion());
        
         // Starts the combo and exchange-rate chain. With op 1 it ends in
         // getConfiguracionPlantilla, which proposes the next series number.
         CargarTipoventa();
        tblGridDetalle.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        tblGridDetalle.setSelectAllForEdit(true);
        tblGridDetalle.setSelectAllForKeyEvent(true);
        jScrollDetalle.setViewportView(tblGridDetalle);
        // cargarCabecera gives the table a new model. CalcularTotales_tableChang adds its listener
        // to tblGridDetalle.getModel(), so it must run after this call or it would listen to the
        // discarded model.
        cargarCabecera();
        CalcularTotales_tableChang();
        // RendererPrefs attaches editors by looping over the table's current columns, so it needs
        // the 22 columns that cargarCabecera just created.
        RendererPrefs(); 
        format.EnterGrid(tblGridDetalle);
        txtFecha.setDate(format.getDateOfDay());
        txtFecinitraslado.setDate(format.getDateOfDay());
        desplazamientos();
        
        BoundsPopupMenuListener listener = new BoundsPopupMenuListener(true, false);
        cmbDireccion.addPopupMenuListener(listener); 
        // JTable keeps one default renderer per class. This call replaces the RenderTelefono
        // renderer set inside cargarCabecera with SelectAllRenderer for this constructor.
        tblGridDetalle.setDefaultRenderer(Object.class, new SelectAllRenderer());
        menusearch = new JPopupMenu();
        menusearch.add("abc");
        menusearch.add("abc");
        tblGridCliente = new RTable();
        jScrollCliente = new JScrollPane();
        // Builds the client search popup and attaches the document listener that runs a search on
        // every change to txtCliente.
        iniCliente();
        
        // With this look-and-feel key on, pressing Enter activates the focused button. It is a
        // global setting, so components created afterwards also follow it.
        UIManager.put("Button.defaultButtonFollowsFocus", Boolean.TRUE);
    }

    /**
     * Constructor driven by launch data. Mode 1 creates a guide from the template in element 6,
     * mode 2 edits the guide in element 1, and mode 3 creates a guide that copies a referenced
     * one.
     */
    public frmNewGuiaremisionTransportista(java.awt.Frame parent, boolean modal,ArrayList data) {
        super(parent, modal);
        initComponents();
        txtPtopartida.setText(format.getDireccion());
        tblGridDetalle = new RTable(){
            @Override
            public boolean isCellEditable(int row, int column) {
                
            return ( column!=COLUM_SELECT && column!=COLUM_PRODUCTO); 

            }
        };        

         DataSeries = new ArrayList();
         // The empty list just created is dropped. DataSeries now refers to the caller's own list,
         // so any later change the caller makes is seen here.
         DataSeries =  data;
        // Element 0 is read as text and parsed, so "2" selects edit mode and a non-numeric value
        // throws NumberFormatException.
        op = (Integer.valueOf( data.get(0).toString()));
        System.err.println("Opcion :"+ op);
        if(op==1){
        Id_comprobante= (data.get(5).toString());
        Plantilla = (data.get(6).toString());
        }
        // Mode 3 is rewritten to op 1 so the guide is saved as an insert, while op_fact 3 tells
        // CargarOperacion to load guide element 6 through Editar. Elements 7 and 8 become the
        // reference guide and branch sent on save.
        if(op==3){    
        System.err.println("Opcion into :"+ op);    
        op = 1;    
        op_fact = 3;
        Id_comprobante= (data.get(5).toString());
        Id_GuiaRef = data.get(7).toString();
        Id_SucursalRef = data.get(8).toString();
        Id_Movimiento = (data.get(6).toString());
        System.err.println("Nro. Documento : "+Id_documento);
        }
        // Edit mode keeps the stored guide key. EditarTransportista and the detail loaders use it
        // as id_guia and id_sucursal joined as text.
        if(op==2){
              Id_Movimiento = (data.get(1).toString());
        }       
        // op and op_fact are already set at this point, so CargarOperacion, at the end of this
        // chain, takes the right load path.
        CargarTipoventa(); 
        tblGridDetalle.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        tblGridDetalle.setSelectAllForEdit(true);
        tblGridDetalle.setSelectAllForKeyEvent(true);
        jScrollDetalle.setViewportView(tblGridDetalle);
         // Set before cargarCabecera, which replaces it with RenderTelefono, so in this
         // constructor the state-based renderer is the one used.
         tblGridDetalle.setDefaultRenderer(Object.class, new SelectAllRenderer());        
        cargarCabecera();
        CalcularTotales_tableChang();
        RendererPrefs();
        format.EnterGrid(tblGridDetalle);
        txtFecha.setDate(format.getDateOfDay());
        txtFecinitraslado.setDate(format.getDateOfDay());
        desplazamientos();
        BoundsPopupMenuListener listener = new BoundsPopupMenuListener(true, false);
        cmbDireccion.addPopupMenuListener(listener);               
        menusearch = new JPopupMenu();
        menusearch.add("abc");
        menusearch.add("abc");
        tblGridCliente = new RTable();
        jScrollCliente = new JScrollPane();
        // Makes the three bottom buttons paint flat with an opaque background.
        btnNuevo.setBorderPainted(false);
        btnNuevo.setContentAreaFilled(false);
        btnNuevo.setOpaque(true);   
        btnSalir.setBorderPainted(false);
        btnSalir.setContentAreaFilled(false);
        btnSalir.setOpaque(true);   
        btnAceptar.setBorderPainted(false);
        btnAceptar.setContentAreaFilled(false);
        btnAceptar.setOpaque(true);           
        iniCliente();
        // Init installs the Tipo combo editor on column 1, so it must run after cargarCabecera has
        // created the columns.
        Init();
    }

    private void Init(){
        // Draws a one-pixel grey frame around the dialog, the bottom button bar and the toolbar.
        getRootPane().setBorder(BorderFactory.createMatteBorder(1, 1, 1, 1, new Color(153,153,153)));
        jPanel6.setBorder(BorderFactory.createMatteBorder(1, 0, 1, 0, new Color(153,153,153)));
        jToolBar1.setBorder(BorderFactory.createMatteBorder(1, 1, 1, 1, new Color(153,153,153)));
        
        JComboBox comboBox = new JComboBox();
        comboBox.setModel(AddColumTable());
        BoundsPopupMenuListener listener = new BoundsPopupMenuListener(true, false);
        comboBox.addPopupMenuListener(listener);
        DefaultCellEditor defaultCellEditor = new DefaultCellEditor(comboBox);
        // Column 1 is COLUM_TIPO. Each line's type is picked from the two entries built by
        // AddColumTable.
        tblGridDetalle.getColumnModel().getColumn(1).setCellEditor(defaultCellEditor);

        comboBox.addItemListener(new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent e) {
            // A state change of 1 is ItemEvent.SELECTED, so the event that deselects the previous
            // item is ignored.
            if(e.getStateChange()==1){
                // Choosing the text type opens frmNewTexto with the selected row's description, so
                // a free-text line can be written instead of a catalogue product.
                if(e.getItem().equals("T-Texto")){
                String texto = ModelCab.getValueAt(tblGridDetalle.getSelectedRow(), COLUM_PRODUCTO).toString();    
                frmNewTexto f = new frmNewTexto(null, true, texto);
                f.pack();
                f.setLocationRelativeTo(rootPane);
                f.setVisible(true);
                // ok equal to 1 means the text dialog was accepted. Code, text, unit id and unit
                // name are then written into the row. Writing the code fires the table listener's
                // code branch like a typed code does.
                if(f.ok==1){
                ModelCab.setValueAt(f.codigo, tblGridDetalle.getSelectedRow(), COLUM_CODIGO);        
                ModelCab.setValueAt(f.texto, tblGridDetalle.getSelectedRow(), COLUM_PRODUCTO);
                ModelCab.setValueAt(f.id_unidad, tblGridDetalle.getSelectedRow(), COLUM_IDUNIDAD);
                ModelCab.setValueAt(f.unidad, tblGridDetalle.getSelectedRow(), COLUM_DESCUNIDAD);
                }
                }
            }
            }
        });
        tblGridDetalle.setRowHeight(18);
        format.MetroTableUI(tblGridDetalle,jScrollDetalle);
    }
    
    /**
     * Entries for the Tipo combo: code 01 for a regular product line and code 02 for a free-text
     * line.
     */
    private ComboBoxModel AddColumTable(){
        ComboBoxModel  model = new ComboBoxModel();
        model.Add("01", "-Regular");
        model.Add("02", "T-Texto");
        return  model;
    }
    
    //iniEdicion
    
    private void Editar(final String condicion) { 
        SwingWorker work = new SwingWorker() {
            @Override
            protected ListTableModel doInBackground() {
                LogG = new LogGuiaventas();
                IdS = new IdSistema();
                IdS.setCondicion("where id_guia::text || id_sucursal::text ='" + condicion + "'");
                tblGuia  = LogG.v_guiaremisionventa(IdS);
                return tblGuia;   
            }

            @Override
            protected void done() {
                // Fields are filled only when the query returns a row. Values are read by fixed
                // positions of v_guiaremisionventa, for example 23 for the client id, 24 for the
                // carrier and 22 for the address.
                if(doInBackground().getRowCount()>0){
                txtPtopartida.setText(tblGuia.getValueAt(0,3).toString());
                txtDocreferencia.setText(tblGuia.getValueAt(0, 14).toString()); 
                txtNumeroGuia.setText(tblGuia.getValueAt(0,0).toString());
                Id_Cliente = tblGuia.getValueAt(0, 23).toString(); 
                txtDoccliente.setText(tblGuia.getValueAt(0,7).toString());
                txtCliente.setText(tblGuia.getValueAt(0,2).toString());
                Id_Transportista  = tblGuia.getValueAt(0,24).toString(); 
                txtDoctransportista.setText(tblGuia.getValueAt(0, 9).toString());
                txtTransportista.setText(tblGuia.getValueAt(0,8).toString());
                txtFecinitraslado.setDate(Timestamp.valueOf(tblGuia.getValueAt(0,5).toString()));
                cboMoneda.setSelectedValue(Integer.valueOf(tblGuia.getValueAt(0, 28).toString()));
                txtIdconcepto.setText(tblGuia.getValueAt(0,15).toString()); 
                Id_motivo = tblGuia.getValueAt(0,15).toString();
                txtConcepto.setText( tblGuia.getValueAt(0, 6).toString());
                Id_vendedor = tblGuia.getValueAt(0, 33).toString();  
                txtDocvendedor.setText(tblGuia.getValueAt(0,32).toString());
                txtVendedor.setText(tblGuia.getValueAt(0, 31).toString());
                cboTipventa.setSelectedValue(Integer.valueOf(tblGuia.getValueAt(0, 26).toString()));
                txtImpBruto.setText(format.FormatMoney(tblGuia.getValueAt(0, 16).toString()));
                txtImpdscto.setText(format.FormatMoney(tblGuia.getValueAt(0, 17).toString()));
                txtValorventa.setText(format.FormatMoney(tblGuia.getValueAt(0,19).toString()));
                txtValorigv.setText(format.FormatMoney(tblGuia.getValueAt(0,18).toString()));
                txtValortotal.setText(format.FormatMoney(tblGuia.getValueAt(0,20).toString()));
                // Id_Direccion must be set before CargarDireccion runs. That method's done step
                // treats a non-null value as the signal to load the detail and select this
                // address.
                Id_Direccion = tblGuia.getValueAt(0, 22).toString();
                Id_Movimiento = tblGuia.getValueAt(0,10).toString();  
                Id_Sucursal= tblGuia.getValueAt(0, 11).toString();
                txtNroplaca.setText(tblGuia.getValueAt(0, 34).toString());
                txtNroconstancia.setText(tblGuia.getValueAt(0, 35).toString());
                txtNrolicencia.setText(tblGuia.getValueAt(0, 43).toString());
                Id_facturacion = Integer.valueOf(tblGuia.getValueAt(0, 36).toString());
                Id_sucursalfac = Integer.valueOf(tblGuia.getValueAt(0, 37).toString());
                // Fills the address combo for the stored client. Because op_fact is 3 here, it
                // also loads the referenced guide's lines.
                CargarDireccion(tblGuia.getValueAt(0, 23).toString());
               }
            }
        };
        work.execute();
    }
    
    /**
     * Loads a stored carrier guide for mode 2 from v_guiaremisionTransportista. Unlike Editar, it
     * also restores the series, number, issue date, voucher id and reference ids, so the edited
     * guide keeps its own numbering.
     */
    private void EditarTransportista(final String condicion) { 
        SwingWorker work = new SwingWorker() {
            @Override
            protected ListTableModel doInBackground() {
                LogG = new LogGuiaventas();
                IdS = new IdSistema();
                IdS.setCondicion("where id_guia::text || id_sucursal::text ='" + condicion + "'");
                tblGuia  = LogG.v_guiaremisionTransportista(IdS);
                return tblGuia;   
            }

            @Override
            protected void done() {
                if(doInBackground().getRowCount()>0){
                txtPtopartida.setText(tblGuia.getValueAt(0,3).toString());
                txtDocreferencia.setText(tblGuia.getValueAt(0, 14).toString()); 
                // In this view the guide number is in column 47, not column 0 as in Editar.
                txtNumeroGuia.setText(tblGuia.getValueAt(0,47).toString());
                Id_Cliente = tblGuia.getValueAt(0, 23).toString(); 
                txtDoccliente.setText(tblGuia.getValueAt(0,7).toString());
                txtCliente.setText(tblGuia.getValueAt(0,2).toString());
                Id_Transportista  = tblGuia.getValueAt(0,24).toString(); 
                txtDoctransportista.setText(tblGuia.getValueAt(0, 9).toString());
                txtTransportista.setText(tblGuia.getValueAt(0,8).toString());
                txtFecinitraslado.setDate(Timestamp.valueOf(tblGuia.getValueAt(0,5).toString()));
                cboMoneda.setSelectedValue(Integer.valueOf(tblGuia.getValueAt(0, 28).toString()));
                txtIdconcepto.setText(tblGuia.getValueAt(0,15).toString()); 
                Id_motivo = tblGuia.getValueAt(0,15).toString();
                txtConcepto.setText( tblGuia.getValueAt(0, 6).toString());
                Id_vendedor = tblGuia.getValueAt(0, 33).toString();  
                txtDocvendedor.setText(tblGuia.getValueAt(0,32).toString());
                txtVendedor.setText(tblGuia.getValueAt(0, 31).toString());
                cboTipventa.setSelectedValue(Integer.valueOf(tblGuia.getValueAt(0, 26).toString()));
                txtSerie.setText(tblGuia.getValueAt(0, 29).toString());
                txtNumero.setText(tblGuia.getValueAt(0, 30).toString());     
                txtFecha.setDate(format.getDate(tblGuia.getValueAt(0, 1).toString()));                  
                txtImpBruto.setText(format.FormatMoney(tblGuia.getValueAt(0, 16).toString()));
                txtImpdscto.setText(format.FormatMoney(tblGuia.getValueAt(0, 17).toString()));
                txtValorventa.setText(format.FormatMoney(tblGuia.getValueAt(0,19).toString()));
                txtValorigv.setText(format.FormatMoney(tblGuia.getValueAt(0,18).toString()));
                txtValortotal.setText(format.FormatMoney(tblGuia.getValueAt(0,20).toString()));
                Id_Direccion = tblGuia.getValueAt(0, 22).toString();
                Id_Movimiento = tblGuia.getValueAt(0,10).toString();  
                Id_Sucursal= tblGuia.getValueAt(0, 11).toString();
                txtNroplaca.setText(tblGuia.getValueAt(0, 34).toString());
                txtNroconstancia.setText(tblGuia.getValueAt(0, 35).toString());
                txtNrolicencia.setText(tblGuia.getValueAt(0, 43).toString());
                // Keeps the stored voucher id so Grabar sends it back unchanged on update.
                Id_comprobante =tblGuia.getValueAt(0,12).toString();  
                Id_facturacion = Integer.valueOf(tblGuia.getValueAt(0, 36).toString());
                Id_sucursalfac = Integer.valueOf(tblGuia.getValueAt(0, 37).toString());
                // Reference guide and branch come from columns 48 and 49, and Grabar sends them
                // back on update.
                Id_GuiaRef = tblGuia.getValueAt(0,48).toString();
                Id_SucursalRef =tblGuia.getValueAt(0,49).toString();    
                // In mode 2 the done step of CargarDireccion then calls EditarDetalleTrans to load
                // the stored lines.
                CargarDireccion(tblGuia.getValueAt(0, 23).toString()); 
               }
            }
        };
        work.execute();
    }    
    
    
    
    /**
     * Replaces the grid rows with the lines of the referenced guide for mode 3. Column 15 is set
     * to "1" on every copied row, so each one counts as a new line that can change product or
     * warehouse and that QuitarItem deletes outright.
     */
    private void EditarDetalle(final String condicion){
            SwingWorker worker = new SwingWorker() {
            private ListTableModel tblGdet;

            @Override
            protected Object doInBackground() {   
                LogG = new LogGuiaventas();
                IdS = new IdSistema();
                IdS.setCondicion("where id_guia::text || id_sucursal::text ='" + condicion + "'");
                tblGdet = LogG.V_DETGUIAVENTA(IdS);
                return tblGdet;
            }

            @Override
            protected void done() {
                // Empties the grid first, so loading a guide again does not leave earlier lines.
                Gutil.limpiarDatos(tblGridDetalle, ModelCab);
                 for(int i=0;i<tblGdet.getRowCount();i++){
                   
                ModelCab.addRow(new Object[]{
                                             tblGdet.getValueAt(i,0),
                                             tblGdet.getValueAt(i,1),                                             
                                             tblGdet.getValueAt(i,2),                                             
                                             tblGdet.getValueAt(i,3),                                             
                                             tblGdet.getValueAt(i,4),                                             
                                             tblGdet.getValueAt(i,5),                                             
                                             format.FormatMoney(tblGdet.getValueAt(i,6).toString()),
                                             tblGdet.getValueAt(i,7),
                                             format.FormatMoney(tblGdet.getValueAt(i,8).toString()),
                                             format.FormatMoney(tblGdet.getValueAt(i,9).toString()),
                                             format.FormatMoney(tblGdet.getValueAt(i,10).toString()), 
                                          "+",tblGdet.getValueAt(i,11),
                                             tblGdet.getValueAt(i,12),
                                             tblGdet.getValueAt(i,13),
                                          "1",tblGdet.getValueAt(i,17),
                                             tblGdet.getValueAt(i,18),
                                             tblGdet.getValueAt(i,22),
                                             tblGdet.getValueAt(i,23),
                                             tblGdet.getValueAt(i,20),
                                             tblGdet.getValueAt(i,21)
                });
                    
                // Set on every row, so after the loop item is the last loaded row number plus one;
                // a last line numbered 5 leaves 6.
                item = Integer.valueOf(tblGdet.getValueAt(i,0).toString()) + 1;
                }
                // Runs after the lines are copied. With op_fact 3 it fills the series and the next
                // number for the new guide.
                getConfiguracionPlantilla(); 
            }  
        };
        worker.execute();           
    }
    
    /**
     * Loads the stored lines for mode 2. It matches EditarDetalle except that column 15 comes from
     * stored column 14 instead of a fixed "1". It does not reload the template, so the stored
     * number stays.
     */
    private void EditarDetalleTrans(final String condicion){
            SwingWorker worker = new SwingWorker() {
            private ListTableModel tblGdet;

            @Override
            protected Object doInBackground() {   
                LogG = new LogGuiaventas();
                IdS = new IdSistema();
                IdS.setCondicion("where id_guia::text || id_sucursal::text ='" + condicion + "'");
                tblGdet = LogG.V_DETGUIAVENTA(IdS);
                return tblGdet;
            }

            @Override
            protected void done() {
                Gutil.limpiarDatos(tblGridDetalle, ModelCab);
                 for(int i=0;i<tblGdet.getRowCount();i++){
                   
                ModelCab.addRow(new Object[]{
                                             tblGdet.getValueAt(i,0),
                                             tblGdet.getValueAt(i,1),                                             
                                             tblGdet.getValueAt(i,2),                                             
                                             tblGdet.getValueAt(i,3),                                             
                                             tblGdet.getValueAt(i,4),                                             
                                             tblGdet.getValueAt(i,5),                                             
                                             format.FormatMoney(tblGdet.getValueAt(i,6).toString()),
                                             tblGdet.getValueAt(i,7),
                                             format.FormatMoney(tblGdet.getValueAt(i,8).toString()),
                                             format.FormatMoney(tblGdet.getValueAt(i,9).toString()),
                                             format.FormatMoney(tblGdet.getValueAt(i,10).toString()), 
                                          "+",tblGdet.getValueAt(i,11),
                                             tblGdet.getValueAt(i,12),
                                             tblGdet.getValueAt(i,13),
                                             tblGdet.getValueAt(i,14),
                                             tblGdet.getValueAt(i,17),
                                             tblGdet.getValueAt(i,18),
                                             tblGdet.getValueAt(i,22),
                                             tblGdet.getValueAt(i,23),
                                             tblGdet.getValueAt(i,20),
                                             tblGdet.getValueAt(i,21)
                });
                    
                // Leaves item at the last stored row number plus one, so a line added during the
                // edit continues the numbering.
                item = Integer.valueOf(tblGdet.getValueAt(i,0).toString()) + 1;
                }
                
                
            }  
        };
        worker.execute();           
    }        
    
    /**
     * Adds a Teclas key listener to each direct child of the four header panels, so Enter and the
     * arrow keys move focus along the form.
     */
    private void desplazamientos(){

     Component[] componentes = pnlDatos.getComponents();            
    for(Component componente:componentes)
    {
            componente.addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent evt){
            Teclas(evt);
            }
          });
    }      
        
   Component[] comdistinatario = pnlDistinatario.getComponents();            
    for(Component comdistinatario1:comdistinatario)
    {
            comdistinatario1.addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent evt){
            Teclas(evt);
            }
          });
    }     
    
   Component[] comDatosguia = pnlDatosguia.getComponents();            
    for(Component comDatosguia1:comDatosguia)
    {
            comDatosguia1.addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent evt){
            Teclas(evt);
            }
          });
    } 
    
   Component[] comDocReferencia = jPanel2.getComponents();            
    for(Component comDocReferencia1:comDocReferencia)
    {
            comDocReferencia1.addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent evt){
            Teclas(evt);
            }
          });
    }     
    
  }
    
    /**
     * Moves focus with the keyboard. Enter or Down goes forward along starting point, reference,
     * client, client document, address, carrier document, start date, currency, motive, seller
     * document, seller and then the grid. Up goes back, and Left and Right act on the two combos.
     */
    private void Teclas(KeyEvent evt){

        if ((evt.getKeyCode()== KeyEvent.VK_ENTER || evt.getKeyCode() == KeyEvent.VK_DOWN )) {
                
        if (evt.getSource()==txtPtopartida){
        txtDocreferencia.requestFocus();
        }   
        if (evt.getSource()==txtDocreferencia){
        txtCliente.requestFocus();
        }        
        // While the client popup is open (op_show 1), Enter and Down are left to
        // txtClienteKeyPressed, which moves into the result grid.
        if (evt.getSource()==txtCliente && op_show !=1 ){
        txtDoccliente.requestFocus();
        }        
        if (evt.getSource() == txtDoccliente){
        cmbDireccion.requestFocus();
        }
        if (evt.getSource()==txtDoctransportista){
        txtFecinitraslado.requestFocus();
        }        
        if (evt.getSource() == txtFecinitraslado){
        cmbMoneda.requestFocus();
        }        
        if (evt.getSource() ==txtIdconcepto){
        txtDocvendedor.requestFocus();
        }        
        if (evt.getSource() ==txtDocvendedor){
        txtVendedor.requestFocus();
        }  
        
        // From the seller field focus enters the grid only when every line has a code. With no
        // lines at all, a blank line is added first and selected.
        if (evt.getSource() ==txtVendedor && IsImpituIdProd()){
        if(ModelCab.getRowCount()==0){
        AgregandoLineas(1, null,1);
       
        tblGridDetalle.requestFocus();
        tblGridDetalle.changeSelection(tblGridDetalle.getRowCount() - 1, -1,false, false);
        tblGridDetalle.editCellAt(tblGridDetalle.getSelectedRow(),COLUM_SELECT);
        }else{
        tblGridDetalle.requestFocus();
        tblGridDetalle.changeSelection(tblGridDetalle.getRowCount() - 1,0, false, false);

        }
        } 
        
        }
        
        if ((evt.getKeyCode() == KeyEvent.VK_ENTER || evt.getKeyCode() == KeyEvent.VK_RIGHT )) {   
  
       // Enter or Right on a combo is used here because Down would open the combo's own list.
       if (evt.getSource()== cmbDireccion ){
               txtDoctransportista.requestFocus();
        }               
             if (evt.getSource()== cmbMoneda ){
               txtIdconcepto.requestFocus();
        }
       
        }    
        
        if ((evt.getKeyCode()== KeyEvent.VK_UP )) {  
        
        if (evt.getSource() == txtDocreferencia){
        txtPtopartida.requestFocus();
        }          
        if (evt.getSource() == txtDoccliente){
        txtDocreferencia.requestFocus();
        }        
        if (evt.getSource() == txtCliente){
        txtDoccliente.requestFocus();
        }          
        if (evt.getSource() == txtDoctransportista){
        cmbDireccion.requestFocus();
        }              
        if (evt.getSource() ==txtFecinitraslado){
        txtDoctransportista.requestFocus();
        }            
        if (evt.getSource() == txtIdconcepto){
        cmbMoneda.requestFocus();
        }          
        if (evt.getSource() ==txtDocvendedor){
        txtIdconcepto.requestFocus();
        }        
        
        
        }           
        
        
         if ((evt.getKeyCode() == KeyEvent.VK_LEFT )) {   
  
       if (evt.getSource()== cmbDireccion ){
               txtCliente.requestFocus();
        }               
             if (evt.getSource()== cmbMoneda ){
               txtFecinitraslado.requestFocus();
        }
       
        }          
        
    
        
    }
  
    /**
     * Fills the sale-type combo, then the currency combo through CargarMoneda, then the rate and
     * operation through ListarTipocambio. Each combo is filled before the loaders that select
     * stored values in it.
     */
    private void CargarTipoventa(){
        cboTipventa = LTventa.CboMoneda();
        cmbTipoventa.setModel(cboTipventa);
        CargarMoneda();
    }
        private void CargarMoneda(){ 
            cboMoneda = LMoneda.CboMoneda();
            cmbMoneda.setModel(cboMoneda);
            ListarTipocambio();
    }
    private void ListarTipocambio(){           
       // Reads the rate table held by LTcambio. Column 0 is the rate id and column 1 the rate.
       tblTipocambio = LTcambio.getTCambio;          
       if(tblTipocambio.getRowCount()>0){
           // Shows the rate from column 1 after FormatMoney, with the formatting then removed by
           // QuitarFormatNumer.
           txtTipoCambio.setText(format.QuitarFormatNumer(format.FormatMoney(tblTipocambio.getValueAt(0, 1).toString())));
           Id_Tipocambio = Integer.valueOf(tblTipocambio.getValueAt(0, 0).toString());      
       }else{
           // Without a rate row, id 1 and the text "0.00" are used, so Grabar still gets a number
           // for setId_tipocambio.
           Id_Tipocambio  = 1;
           txtTipoCambio.setText("0.00");
       } 
          // Drops the shared IdS and LogCom references; later lookups create their own.
          IdS = null;
          LogCom =null;
          if(op ==1){
          }
         CargarOperacion();
    }
    
    /**
     * Returns the default operation id from the parameter with flag 20. Only the integer part is
     * used: "2.00" becomes "2,00", is split on the comma and gives 2. With several matches the
     * last one wins, and with none the result is 0.
     */
    private int OperacionIgvdefault(){
         List<EParametros> search = UtilsClass.Filter(LParametros.Parametros(), new Predicate<EParametros>() {

            @Override
            public boolean CompareObject(EParametros o) {
                boolean returnValue = false;
                returnValue = o.getIdflagconfig()==20;
                return returnValue;
            }

        });
        
         String cadena = "0";
         
        for(EParametros o : search){
         cadena =  o.getValue().toString().replace('.', ',');
        }
                
        Object[] line = cadena.split(",");

              
        return  Integer.valueOf(line[0].toString());         
    }
    
    /**
     * Fills the operation combo and starts the loader for the mode. op_fact 3 loads the referenced
     * header, op 1 only fetches the template, and op 2 loads the stored guide and the template.
     */
    private void CargarOperacion(){
         cboOperacion = LTOperacion.TOperacion();
         cmbOperacion.setModel(cboOperacion);         
          if(op_fact==3){
          Editar(Id_Movimiento);    
          }else{
              if(op==1){
                  getConfiguracionPlantilla();
              }else if (op==2){  
                  EditarTransportista(Id_Movimiento);
                  getConfiguracionPlantilla();
              }      
              
             }
          // Sets the default operation right away, while the loaders are still running. Neither
          // Editar nor EditarTransportista sets cboOperacion, so this default stays after a load.
          cboOperacion.setSelectedValue(OperacionIgvdefault()); 
    }
    
    /**
     * Looks up the active series configuration matching DataSeries elements 2, 4 and 5. In the
     * matching row, column 1 is the series, 2 the last number used, 3 the printer and 4 the report
     * template.
     */
    private void getConfiguracionPlantilla(){
         SwingWorker work = new SwingWorker(){
            private ListTableModel tblPlantilla;
            private  String impresora; 
            private IdSeries IdSer;
            
            @Override
            protected ListTableModel doInBackground() {
        
            IdSer = new IdSeries();
            LogCom = new LogCommon();
            IdSer.setCondicion("where serie='"+DataSeries.get(2)+"' and id_tranzaccion='"+DataSeries.get(4)+"' and id_comprobante ="+DataSeries.get(5)+" and id_estado =1");
            tblPlantilla = LogCom.V_CONFIGSERIES(IdSer);
                return tblPlantilla;
            }

            @Override
            protected void done() {
                if(doInBackground().getRowCount()>0){
                Plantilla = tblPlantilla.getValueAt(0,4).toString();
                impresora = tblPlantilla.getValueAt(0,3).toString();
                    // New guides (op 1 or op_fact 3) get the series and the next number. In edit
                    // mode only Plantilla is taken, so the stored series and number stay.
                    if(op_fact==3 ||op==1){
                    txtSerie.setText(tblPlantilla.getValueAt(0,1).toString());
                    int correl = Integer.valueOf(tblPlantilla.getValueAt(0,2).toString());
                     correl++;
                    String codigo = String.valueOf(correl);
                    // Left-pads the next number with zeros to seven digits: a last number of 41
                    // becomes 42, shown as "0000042". A number with seven or more digits is left
                    // as is.
                    while(codigo.length()<7){
                    codigo = "0"+codigo;
                    }
                    txtNumero.setText(String.valueOf(codigo));                   
                    }
                }else{
                // Without an active configuration row the series field is cleared and Plantilla
                // becomes null.
                txtSerie.setText(null);
                Plantilla = null;
                impresora = null ; 
                }
                }   
        };
        work.execute();
    }    
    
    
    
    /**
     * Builds the 22-column detail model in the order of the COLUM_ constants, sets the widths of
     * the visible columns and hides the id columns.
     */
    private void cargarCabecera(){
        ModelCab=new ModelClass();
        ModelCab.addColumn("#");
        ModelCab.addColumn("Tipo");
        ModelCab.addColumn("Codigo");
        ModelCab.addColumn("Alm");
        ModelCab.addColumn("Producto");
        ModelCab.addColumn("Unidad");
        ModelCab.addColumn("Cantidad");
        ModelCab.addColumn("LP");
        ModelCab.addColumn("P. Unit");
        ModelCab.addColumn("Imp.Dscto");
        ModelCab.addColumn("Total");
        ModelCab.addColumn("");
        ModelCab.addColumn("id_unidad");
        ModelCab.addColumn("id_lista");
        ModelCab.addColumn("Id_estado");
        ModelCab.addColumn("Op");
        ModelCab.addColumn("id_old");
        ModelCab.addColumn("Inventario");
        ModelCab.addColumn("id_unidadventa");
        ModelCab.addColumn("valunidad_venta");
        ModelCab.addColumn("ancho");
        ModelCab.addColumn("largo");
        tblGridDetalle.setModel(ModelCab); 
        tblGridDetalle.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
        tblGridDetalle.getColumnModel().getColumn(COLUM_SELECT).setPreferredWidth(35);
        tblGridDetalle.getColumnModel().getColumn(COLUM_CODIGO).setPreferredWidth(60);
        tblGridDetalle.getColumnModel().getColumn(COLUM_PRODUCTO).setPreferredWidth(300);
        tblGridDetalle.getColumnModel().getColumn(COLUM_DESCUNIDAD).setPreferredWidth(70);
        tblGridDetalle.getColumnModel().getColumn(COLUM_CANTIDAD).setPreferredWidth(70);
        tblGridDetalle.getColumnModel().getColumn(COLUM_LP).setPreferredWidth(60);
        tblGridDetalle.getColumnModel().getColumn(COLUM_PRECIO).setPreferredWidth(70);
        tblGridDetalle.getColumnModel().getColumn(COLUM_TOTAL).setPreferredWidth(70);
        tblGridDetalle.getColumnModel().getColumn(COLUM_AGREGA).setPreferredWidth(10);
        // Hidden columns stay in the model, so the listener and Grabar still read and write them
        // by index.
        Gutil.setOcultarColumnasJTable(tblGridDetalle, new int[]{COLUM_LISTA,COLUM_IDUNIDAD,COLUM_ESTADO,COLUM_OP,COLUM_IDOLD,COLUM_IDUNIMEDVENTA,COLUM_VALNUNIDAD,COLUM_ANCHO,COLUM_LARGO,COLUM_INVENTARIO});
        // Installs RenderTelefono with the state column index. QuitarItem marks removed stored
        // lines by writing 3 into that column.
        tblGridDetalle.setDefaultRenderer(Object.class,new RenderTelefono(COLUM_ESTADO));
    }
    
    /**
     * Shows menusearch at the given screen point and sets op_show to 1, which Escape and Teclas
     * both check.
     */
    private void showPopupsearch(TableModelEvent ae,Point p1) {
    Point p = p1;
    menusearch.show(this,0,0);
    menusearch.setLocation(p.x,p.y);
    op_show=1; 
    System.err.println("Iniciando :1");
}
    
    /**
     * Registers the grid's recalculation logic. On each UPDATE event it runs the branch for the
     * edited column, then recomputes the footer through calcularTotales. Values written inside a
     * branch fire new UPDATE events that re-enter this listener.
     */
    private void CalcularTotales_tableChang() {
        tblGridDetalle.getModel().addTableModelListener(new TableModelListener() {
            public void tableChanged(TableModelEvent e) {
                TableModel model = (TableModel) e.getSource();
                if (e.getType() == e.UPDATE) {
                    int row = e.getFirstRow();
                    int column = e.getColumn();  
                        if (column ==COLUM_CODIGO) {                             
                            // The product code is read from the selected row and trimmed, and it
                            // is the key passed to ListarProductos.
                            String codProd = model.getValueAt(tblGridDetalle.getSelectedRow(), COLUM_CODIGO).toString().trim();     
                                if (!model.getValueAt(row, COLUM_CODIGO).toString().equals("") && model.getValueAt(row, COLUM_CODIGO).toString().length() > 0 && model.getValueAt(row, COLUM_CODIGO) != null && (!codProd.equals("") || codProd != null)) {
                                // This local op_det shadows the field only inside this block and
                                // holds the line's column 15 flag, not the focused editor.
                                int op_det = Integer.valueOf(model.getValueAt(row, COLUM_OP).toString());
                                 if(op_det==1){
                                     System.err.println("Codigo de producto :"+codProd);
                                // A line added in this session looks up the typed code. A known
                                // code fills description, inventory and default unit; an unknown
                                // one opens the product list.
                                ListarProductos(codProd,row);
                                 }else{
                                // A stored line may not change product. If column 16 is
                                // "x,P001,y,z,2" and the user types P002, the message is shown and
                                // P001 is written back. That write fires the listener again, but
                                // the codes now match and nothing more happens.
                                Object[] items = model.getValueAt(row, COLUM_IDOLD).toString().split(",");
                                if(!codProd.equalsIgnoreCase(items[1].toString())){                 
                                JOptionPane.showMessageDialog(rootPane, "No esta permitido cambiar items\n si desea cambiar algun producto elimine el item seleccionado \n y agrege el nuevo producto que desea actualizar", "Aviso", JOptionPane.ERROR_MESSAGE);
                                  model.setValueAt(items[1],row,COLUM_CODIGO);
                                  jScrollDetalle.requestFocus(); 
                                  tblGridDetalle.requestFocus();
                                  tblGridDetalle.changeSelection(row, column, false, false);
                                }
                                }
                            }
                        }
                       if (column ==COLUM_ALMACEN) {                             
                            String codProd = model.getValueAt(tblGridDetalle.getSelectedRow(), COLUM_CODIGO).toString();
                            String val_almacen_string = model.getValueAt(row, COLUM_ALMACEN).toString();
                                    // A blank warehouse becomes "0" so the lookup and the
                                    // comparison still get a number.
                                    if(format.isBlank(val_almacen_string))val_almacen_string = "0"; 
                                if (!model.getValueAt(row, COLUM_CODIGO).toString().equals("")  && model.getValueAt(row, COLUM_CODIGO) != null && (!codProd.equals("") || codProd != null)) {
                                    int op_det = Integer.valueOf(model.getValueAt(row, COLUM_OP).toString());
                                    if(op_det==1){
                                   // A line added in this session checks stock for product and
                                   // warehouse. If no stock row exists, the warehouse picker
                                   // opens.
                                   ListarAlmacen(val_almacen_string, codProd,row);
                                    }else{
                                        Object[] items = model.getValueAt(row, COLUM_IDOLD).toString().split(",");
                                        // Item 4 of column 16 is the stored warehouse. A different
                                        // value is rejected and the stored one is written back.
                                        if(!val_almacen_string.equalsIgnoreCase(items[4].toString())){
                                        JOptionPane.showMessageDialog(rootPane, "No esta permitido cambiar items\n si desea cambiar el almacen elimine el item seleccionado \n y agrege el nuevo producto que desea actualizar", "Aviso", JOptionPane.ERROR_MESSAGE);              
                                        model.setValueAt(items[4],row,COLUM_ALMACEN);
                                        jScrollDetalle.requestFocus(); 
                                        tblGridDetalle.requestFocus();
                                        tblGridDetalle.changeSelection(row, column, false, false);
                                        }
                                    }
                                }
                        }
                     // Cantidad
                    if (column == COLUM_CANTIDAD && op_det==1) { 
                        // The quantity branch runs only when op_det is 1, meaning the quantity
                        // editor was focused or typed in. If the product has no inventory row in
                        // the line's warehouse, the warehouse picker opens instead of the total
                        // being computed.
                        if(ValidateAlmacen(row).getRowCount()>0){
                        String val_cantid_string = null;
                         val_cantid_string = model.getValueAt(row, COLUM_CANTIDAD).toString();    
                            if(format.isBlank(val_cantid_string)){
                                // A blank quantity is replaced with 0.0. This write re-enters the
                                // listener before the total below is computed.
                                model.setValueAt(0.0, row, COLUM_CANTIDAD);
                                val_cantid_string = "0.00";
                            } 
                        // Line total is price times quantity minus discount, or 0 when quantity is
                        // not positive. For a price of 12.50, quantity 4 and discount 5.00, the
                        // total is 45.00. Writing the total fires another UPDATE that ends in
                        // calcularTotales.
                        double val_cant = Double.parseDouble(format.QuitarFormatNumer(model.getValueAt(row, COLUM_CANTIDAD).toString()));
                        double imp_dsct = Double.parseDouble(format.QuitarFormatNumer(model.getValueAt(row, COLUM_DSCTO).toString()));                            
                        double total = 0;
                             if(val_cant>0){                                 
                              total =( Double.parseDouble(format.QuitarFormatNumer(model.getValueAt(row,COLUM_PRECIO).toString())) * val_cant )- imp_dsct;
                             }
                             model.setValueAt(format.FormatMoney(String.valueOf(total)),row,COLUM_TOTAL);
                         }else{
                        AgregarAlmacen(row);
                         }
                     }
                     //============================
                    if (column == COLUM_LP) { 
                        // A price-list number selects one of three prices through EditarPrecios. A
                        // blank list becomes 0, which reaches the "no list" message there.
                        String lista_string = null;
                        lista_string = model.getValueAt(row, COLUM_LP).toString();   
                        if(format.isBlank(lista_string)){
                        model.setValueAt(0, row, COLUM_LP);
                        lista_string = "0";
                        }
                       int lista = Integer.parseInt(lista_string);                        
                        EditarPrecios(lista,row);                        
                    }
                 //=============================
                    if (column== COLUM_DSCTO && op_det==2) {
                        // The discount branch runs when op_det is 2 and uses the typed discount in
                        // the same formula. Quantity 3, price 10.00 and discount 2.00 give 28.00.
                        String val_dscto = null;
                        val_dscto =model.getValueAt(row, COLUM_DSCTO).toString();                                
                        if(format.isBlank(val_dscto)){
                        model.setValueAt(0.0, row, COLUM_DSCTO);
                        val_dscto= "0.00";
                        }
                        double val_cant = Double.parseDouble(format.QuitarFormatNumer(model.getValueAt(row, COLUM_CANTIDAD).toString()));
                        double val_prec = Double.parseDouble(format.QuitarFormatNumer(model.getValueAt(row, COLUM_PRECIO).toString()));
                        double imp_dsct = Double.parseDouble(format.QuitarFormatNumer(val_dscto));                            
                        double total = 0;
                             if(val_cant>0){
                              double cantidad = val_cant;
                               total = ((cantidad * val_prec)-imp_dsct);
                             }
                             model.setValueAt(format.FormatMoney(String.valueOf(total)),row,COLUM_TOTAL);
                    } 
                    //  Importe total
                    if (column == COLUM_TOTAL  && op_det==3 ) { 
                      // The total branch runs when op_det is 3, and a blank total becomes 0.0.
                      String val_total_string = null;      
                      val_total_string  = model.getValueAt(row, COLUM_TOTAL).toString();
                         if(format.isBlank(val_total_string)){
                         model.setValueAt(0.0, row, COLUM_TOTAL);
                         val_total_string  = "0.00";
                         }
                        double total = Double.parseDouble(format.QuitarFormatNumer(model.getValueAt(row, COLUM_TOTAL).toString()));
                        double val_prec = Double.parseDouble(format.QuitarFormatNumer(model.getValueAt(row, COLUM_PRECIO).toString()));
                        double imp_dsct = Double.parseDouble(format.QuitarFormatNumer(model.getValueAt(row, COLUM_DSCTO).toString()));
                        double cantidad = 0;
                    }
                     // Agrega Lineas
                    if (column == COLUM_AGREGA) {
                        // Editing the add column appends a line only when this row has a code,
                        // every row has a code and the quantity is above zero. Otherwise the
                        // selection moves to the quantity or the code column.
                        IsImpituIdProd(); 
                        if (format.isNotEmpty(model.getValueAt(row,COLUM_CODIGO).toString())) {
                            if (IsImpituIdProd()) {
                                double val_cant = Double.parseDouble(format.QuitarFormatNumer(model.getValueAt(row, COLUM_CANTIDAD).toString())); 
                                if(val_cant>0){                                  
                                AgregandoLineas(1, null,1);
                                }else{
                                tblGridDetalle.setColumnSelectionInterval(COLUM_CANTIDAD, COLUM_CANTIDAD);
                                }                                
                            }
                        }else{
                         tblGridDetalle.setColumnSelectionInterval(COLUM_CODIGO, COLUM_CODIGO);
                        }
                    }
                    // Runs for every UPDATE, including the one fired by fireTableDataChanged in
                    // QuitarItem, so the footer follows each change.
                    calcularTotales();
                }
            }
        });
    } 

/**
 * Queries, on the calling thread, the inventory row for the line's product and warehouse. It
 * returns the shared TblProd, and an empty result means no stock row exists there.
 */
public  ListTableModel  ValidateAlmacen(int row){
  IdS = new IdSistema();
  LoProd = new LogProducto();
  IdS.setCondicion(" WHERE id_producto='"+ModelCab.getValueAt(row, COLUM_CODIGO)+"' and id_almacen="+ModelCab.getValueAt(row, COLUM_ALMACEN)+"");
  TblProd = LoProd.v_producto_inventario(IdS);
  return TblProd;
}   

/**
 *IGV 
 */
private void calcularTotales() {
        // Sums every row whose code is not null. Total adds the line totals, gross adds total plus
        // discount, and discount adds the discounts. A line with total 90.00 and discount 10.00
        // gives gross 100.00.
        double valor_subtotal = 0;
        double val_igv = 0;
        double val_total = 0;
        double val_bruto = 0;
        double val_dcsto = 0;

        for (int i = 0; i < ModelCab.getRowCount(); i++) {
            if(ModelCab.getValueAt(i, COLUM_CODIGO)!=null){ 
            val_total += Double.parseDouble(format.QuitarFormatNumer(ModelCab.getValueAt(i, COLUM_TOTAL).toString()));
            val_bruto += Double.parseDouble(format.QuitarFormatNumer(ModelCab.getValueAt(i, COLUM_TOTAL).toString()))
                    + Double.parseDouble(format.QuitarFormatNumer(ModelCab.getValueAt(i, COLUM_DSCTO).toString()));
            val_dcsto += Double.parseDouble(format.QuitarFormatNumer(ModelCab.getValueAt(i, COLUM_DSCTO).toString()));
            }    
        }
        Gdn = new Gdinero();
        // With IGV included, Gdinero splits the summed total using the rate in txtImpIgv to give
        // the tax and the sale value. Otherwise the sale value equals the total and the tax shows
        // 0.00. Gross and discount are shown the same way in both cases.
        if (chkIncluyeIgv.isSelected()) {
                Gdn.setValtotal(val_total);
                Gdn.setPorcent_igv(Double.valueOf(txtImpIgv.getText()));
                txtValorigv.setText(Gdn.resValIgv());
                txtValorventa.setText(Gdn.resSubTotal());
                txtValortotal.setText(format.FormatMoney(String.valueOf(Gdn.redondear(val_total, 2))));

            txtImpBruto.setText(format.FormatMoney(String.valueOf(Gdn.redondear(val_bruto, 2))));
            txtImpdscto.setText(format.FormatMoney(String.valueOf(Gdn.redondear(val_dcsto, 2))));

        } else {
            txtValorventa.setText(format.FormatMoney(String.valueOf(Gdn.redondear(val_total, 2))));
            txtValorigv.setText("0.00");
            txtValortotal.setText(format.FormatMoney(String.valueOf(Gdn.redondear(val_total, 2))));

            txtImpBruto.setText(format.FormatMoney(String.valueOf(Gdn.redondear(val_bruto, 2))));
            txtImpdscto.setText(format.FormatMoney(String.valueOf(Gdn.redondear(val_dcsto, 2))));
        }

    }

/**
 * Fetches the price row for the line's product and unit in column 12, then takes price column 7, 8
 * or 9 for lists 1, 2 or 3. List 2, for example, reads column 8.
 */
private void EditarPrecios(final int lista,final int row){

    SwingWorker work = new SwingWorker() {
        private LogProducto LoProd;
        private ListTableModel  TblPre;
        @Override
        protected ListTableModel  doInBackground() {
            IdS = new IdSistema();
            LoProd = new LogProducto();
            IdS.setCondicion(" WHERE id_producto  = '" + ModelCab.getValueAt(row, COLUM_CODIGO) + "' and id_unidadventa="+ModelCab.getValueAt(row,COLUM_IDUNIDAD)+" ");
            TblPre = LoProd.v_precios(IdS);
            return TblPre;
        }
        @Override
        protected void done() {
             if(doInBackground().getRowCount()>0){
                 String precio = "0.00";
                 switch(lista){
                     case 1:
                         precio = TblPre.getValueAt(0, 7).toString();
                         break;
                     case 2:
                         precio = TblPre.getValueAt(0, 8).toString();
                         break;
                     case 3:
                         precio = TblPre.getValueAt(0, 9).toString();
                         break;
                     default:
                         JOptionPane.showMessageDialog(rootPane, "No existe la lista de precios","Aviso",JOptionPane.ERROR_MESSAGE);              
                         break;
                 }
                 
          // Any other list number shows the message and writes 0.00 as the unit price.
          ModelCab.setValueAt(format.FormatMoney(precio),row,COLUM_PRECIO);
             }
        }
    };
    work.execute();
}

/**
 * validar que el id del producto tenga informacion en la columna
 * @return boolean retorna si cumple con el requisito o no
 */
private boolean IsImpituIdProd() {
    boolean res = true;
    for (int i = 0; i < ModelCab.getRowCount(); i++) {
        if (ModelCab.getValueAt(i, COLUM_CODIGO).toString().equals("")) {
            System.out.println("codigosss . "+ ModelCab.getValueAt(i, COLUM_CODIGO));
            res = false;
            break;
        }
    }
    return res;
}
    
/**
 * Checks stock for one product in one warehouse through v_producto_stock_detallado. If no stock
 * row exists, done opens the warehouse picker for that row.
 */
private void ListarAlmacen(final String almacen,final String Condicion,final int row){
        SwingWorker work = new SwingWorker(){
        @Override
        protected Object doInBackground() throws Exception {
        IdS = new IdSistema();
        LoProd = new LogProducto();
        IdS.setCondicion(" WHERE id_producto = '"+Condicion+"' and id_almacen="+almacen+"");
        TblProd = LoProd.v_producto_stock_detallado(IdS);
        return TblProd;
        }
            
        @Override
        protected void done()
        {
        if(TblProd.getRowCount()>0){
        
        }else{
        AgregarAlmacen(row);
        }          
        }
    };
    work.execute();
}    
    
/**
 * Opens the warehouse picker for the row's product and writes the first returned value as the
 * warehouse. That write fires the listener's warehouse branch, which checks the new choice again.
 */
private void AgregarAlmacen(int row){       
        ArrayList data = new ArrayList();
        data.add(ModelCab.getValueAt(row, COLUM_CODIGO));
        frmListarAlmacen f = new frmListarAlmacen(null, true,data);
        f.pack();
        f.setLocationRelativeTo(this);
        f.setVisible(true);
        if(f.data.size()>0){
        ModelCab.setValueAt(f.data.get(0), row, COLUM_ALMACEN); 
        }  
}

/**
 * Looks up a product by its trimmed code, with quotes doubled. A match sets the description
 * (columns 1 and 3 joined by a space) and the inventory id, then loads the default unit and price
 * list. No match opens the product picker for that row.
 */
private void ListarProductos(final String Condicion, int row){

    SwingWorker work = new SwingWorker(){
        @Override
        protected Object doInBackground() throws Exception {
        IdS = new IdSistema();
        LoProd = new LogProducto();
        IdS.setCondicion(" WHERE trim(id_producto) = '"+Condicion.trim().replace("'", "''")+"'");
        TblProd = LoProd.v_producto_inventario(IdS);
        return TblProd;
        }
            
        @Override
        protected void done(){
        if(TblProd.getRowCount()>=1){
        ModelCab.setValueAt(TblProd.getValueAt(0,1)+" "+ TblProd.getValueAt(0, 3), row, COLUM_PRODUCTO);
        ModelCab.setValueAt(TblProd.getValueAt(0,9), row, COLUM_INVENTARIO);
        ListarPrecios(Condicion,row);
        }else{
        AgregarDatosLista(row);
        } 
        }
    };
    work.execute();
}

/**
 * Wires keyboard handling and the per-column editors of the detail grid.
 */
private void RendererPrefs(){
        tblGridDetalle.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent e) {
            // Key codes 10, 37, 38, 39 and 40 are Enter and the four arrows. Releasing one starts
            // editing the cell just reached.
            if (e.getKeyCode() == 10 || e.getKeyCode() == 37 || e.getKeyCode() == 39 || e.getKeyCode() == 38 || e.getKeyCode() == 40)  {
            tblGridDetalle.editCellAt(tblGridDetalle.getSelectedRow(), tblGridDetalle.getSelectedColumn());
            }
            // Enter, Left, Right or Tab on the add column scrolls to the last row.
            if ((e.getKeyCode() == 10 || e.getKeyCode() == 37 || e.getKeyCode() == 39 || e.getKeyCode() == 9) && tblGridDetalle.getSelectedColumn() == COLUM_AGREGA) {                    
            GuiUtils.mostrarFilaTabla(tblGridDetalle, tblGridDetalle.getRowCount()-1);                     
            tblGridDetalle.editCellAt(tblGridDetalle.getRowCount(), COLUM_SELECT);                      
            }
            }
                        
            public void keyPressed(KeyEvent evt) {
            // Code 127 is Delete, which asks to remove the selected line.
            if (evt.getKeyCode() == 127) {
                    QuitarItem();
            }
            }            
            
        });
                        
                        
        // Each editable numeric column gets a text-field editor that starts on one click.
        for (int idx = 0; idx < tblGridDetalle.getColumnCount(); idx++) {
                        if (idx == COLUM_CODIGO) { 
                            JTextField txtCod = new JTextField();
                            DefaultCellEditor cellCod = new DefaultCellEditor(txtCod);
                            cellCod.setClickCountToStart(1);
                            tblGridDetalle.getColumnModel().getColumn(idx).setCellEditor(cellCod);  
                        } 
                        // Double-clicking the unit editor opens the unit list for the row's
                        // product. The chosen unit name goes into the editor, and the price,
                        // sale-unit id and list id go into the row. The picker's data index 0 is
                        // the list, 1 the unit id, 2 the name and 3 the price.
                        if (idx == COLUM_DESCUNIDAD) { 
                            JTextField txtCod = new JTextField();
                            txtCod.addMouseListener(new MouseAdapter() {
                            @Override
                            public void mouseClicked(MouseEvent e) {
                                if (e.getClickCount() == 2){
                                    int row = tblGridDetalle.getSelectedRow();
                                    String codProd = ModelCab.getValueAt(row, COLUM_CODIGO).toString();
                                    frmListaUnidades v = new frmListaUnidades(null,true,codProd);
                                    v.pack();
                                    v.setLocationRelativeTo(rootPane);
                                    v.setVisible(true);
                                    if(v.Selecciono){
                                    txtCod.setText(v.datos.get(2).toString());
                                    ModelCab.setValueAt(format.FormatMoney(v.datos.get(3).toString()), row, COLUM_PRECIO);
                                    ModelCab.setValueAt(Integer.parseInt(v.datos.get(1).toString()), row,  COLUM_IDUNIMEDVENTA);
                                    ModelCab.setValueAt(Integer.parseInt(v.datos.get(0).toString()), row, COLUM_LISTA);
                                    }
                                }
                            }
                            });
                            DefaultCellEditor cellCod = new DefaultCellEditor(txtCod);
                            cellCod.setClickCountToStart(1);
                            tblGridDetalle.getColumnModel().getColumn(idx).setCellEditor(cellCod);  
                        } 
                        // Focusing or typing in the quantity editor sets op_det to 1, so the
                        // resulting UPDATE runs the quantity branch rather than the discount or
                        // total branch.
                        if (idx ==COLUM_CANTIDAD){ 
                          final JTextField txtNuevo = new JTextField();   
                          DefaultCellEditor cellCanti = new DefaultCellEditor( txtNuevo );
                          cellCanti.setClickCountToStart(1);                            
                            txtNuevo.addFocusListener(new FocusAdapter() {
                            @Override
                            public void focusGained(FocusEvent e) { 
                            op_det=1;
                            }
                            });
                            
                            txtNuevo.getDocument().addDocumentListener(new DocumentListener() {
                            @Override
                            public void insertUpdate(DocumentEvent e) {
                            printIt(e,1);
                            }

                            @Override
                            public void removeUpdate(DocumentEvent e) {
                            printIt(e,1);
                            }

                            @Override
                            public void changedUpdate(DocumentEvent e) {
                            printIt(e,1);
                            }
                            });
                        tblGridDetalle.getColumnModel().getColumn(idx).setCellEditor(cellCanti);
                        }
                        // Same wiring for the discount editor, with op_det 2.
                        if (idx ==COLUM_DSCTO){
                            final JTextField txtDscto = new JTextField();
                            DefaultCellEditor cellDscto = new DefaultCellEditor( txtDscto );
                            cellDscto.setClickCountToStart(1);
                            txtDscto.addFocusListener(new FocusAdapter() {
                            @Override
                            public void focusGained(FocusEvent e) {
                            op_det=2;
                            }

                            });
                            
                            txtDscto.getDocument().addDocumentListener(new DocumentListener() {
                            @Override
                            public void insertUpdate(DocumentEvent e) {
                            printIt(e,2);

                            }
                            @Override
                            public void removeUpdate(DocumentEvent e) {
                            printIt(e,2);
                            }

                            @Override
                            public void changedUpdate(DocumentEvent e) {
                            printIt(e,2);
                            }
                            });
                            tblGridDetalle.getColumnModel().getColumn(idx).setCellEditor(cellDscto);
                       }                         
                        // Same wiring for the total editor, with op_det 3.
                        if (idx ==COLUM_TOTAL){
                          final JTextField txtValTotal = new JTextField();
                          DefaultCellEditor cellValTotal = new DefaultCellEditor( txtValTotal );
                          cellValTotal.setClickCountToStart(1);
                          txtValTotal.addFocusListener(new FocusAdapter() {
                          @Override
                          public void focusGained(FocusEvent e) {
                          op_det=3;
                          }
                          });
                          
                          txtValTotal.getDocument().addDocumentListener(new DocumentListener() {
                            @Override
                            public void insertUpdate(DocumentEvent e) {
                            printIt(e,3);
                            }

                            @Override
                            public void removeUpdate(DocumentEvent e) {
                            printIt(e,3);
                            }

                            @Override
                            public void changedUpdate(DocumentEvent e) {
                            printIt(e,3);
                            }
                          });
                          tblGridDetalle.getColumnModel().getColumn(idx).setCellEditor(cellValTotal);
                       }
                         
                        // The add column only records op_det 4. Adding a line is handled by the
                        // listener's add-line branch.
                        if (idx ==COLUM_AGREGA){ 
                            final JTextField txtAgre = new JTextField();                           
                          DefaultCellEditor cellAgre = new DefaultCellEditor( txtAgre );
                          cellAgre.setClickCountToStart(1);
                          txtAgre.addFocusListener(new FocusAdapter() {
                          @Override
                          public void focusGained(FocusEvent e) {
                          op_det=4;
                          }
                          });
                            tblGridDetalle.getColumnModel().getColumn(idx).setCellEditor(cellAgre);
                        }
        }
}


/**
 * Records the editor kind for text inserts and removals. Attribute-only CHANGE events do not
 * change op_det.
 */
private void printIt(DocumentEvent documentEvent,int op) {
        final DocumentEvent.EventType type = documentEvent.getType();
        if (!type.equals(DocumentEvent.EventType.CHANGE)) {
            if (type.equals(DocumentEvent.EventType.INSERT)) {
                op_det = op;

            } else if (type.equals(DocumentEvent.EventType.REMOVE)) {
                op_det = op;
            }
        }
}
    
 /**
  * Stops a pending cell edit so the typed value reaches the model before a row is removed.
  */
 private void QuitarEdicion() {
        if (tblGridDetalle.getRowCount() > 0 && tblGridDetalle.isEditing()) {
            TableCellEditor cellEditor = tblGridDetalle.getCellEditor(tblGridDetalle.getEditingRow(), tblGridDetalle.getEditingColumn());
            cellEditor.stopCellEditing();
        }
 } 
   
    /**
     * Deletes the selected line after a confirmation. A new line (op 1) is removed from the model,
     * while a stored line (op 2) stays with state 3 so the save logic receives it as removed.
     */
    private void QuitarItem() {
        QuitarEdicion();
        int res = JOptionPane.showConfirmDialog(this, "Está de quitar la linea del detalle.\n"+"¿Desea continuar?",
        "Confirmación requerida", JOptionPane.YES_NO_OPTION,
        JOptionPane.PLAIN_MESSAGE);
        if (res != JOptionPane.YES_OPTION) {
        return;
        }
        if (tblGridDetalle.getRowCount() > 0) {
            int selectedRow = tblGridDetalle.getSelectedRow(); 
                if (selectedRow > -1) {
                    int op_edit = Integer.valueOf(ModelCab.getValueAt(selectedRow, COLUM_OP).toString());    
                    if(op_edit ==1){
                    ModelCab.removeRow(selectedRow);
                    }else if(op_edit==2){                    
                    ModelCab.setValueAt(3, selectedRow, COLUM_ESTADO);
                    } 
                }
        }
         // fireTableDataChanged sends an UPDATE event that covers every column. No column branch
         // matches it, but calcularTotales recomputes the footer after the removal.
         ModelCab.fireTableDataChanged();
    }    
    
    
    
/**
 * Opens the product picker for a row whose code was not found. When the picker returns data with a
 * non-null code, it writes code, description and inventory id, then loads the default unit.
 */
private void AgregarDatosLista(int row) {
        final frmListadoProductos v = new frmListadoProductos(null, true);
        v.pack();
        v.setLocationRelativeTo(this);
        v.setVisible(true);
        boolean res = true;
        if(v.getDatos()!=null) {
            if (v.getDatos()[0] == null) {
                res = false;
            }
            System.err.println("ingresando");
            if (res) {
                System.err.println("oks producto");
                // Writing the code fires the listener's code branch, which looks up the chosen
                // product again.
                ModelCab.setValueAt(v.getDatos()[0].trim(), row, COLUM_CODIGO);
                ModelCab.setValueAt(v.getDatos()[1].trim(), row, COLUM_PRODUCTO);
                ModelCab.setValueAt(v.id_inventario, row, COLUM_INVENTARIO);
                ListarPrecios(v.getDatos()[0].trim(), row);
            }
        }
} 
    
    
    
    /**
     * Reads the product's default price row. Column 2 gives the unit name, column 1 the unit id
     * (written to both unit columns), column 0 the list and column 3 the unit value. Without a
     * default row the unit shows "Uni/Med" and the ids become "0".
     */
    private void ListarPrecios(final String Condicion, int row){
    SwingWorker work = new SwingWorker(){
        private LogProducto LoProd;
        private ListTableModel  TblPre;
        
        @Override
        protected Object doInBackground() throws Exception {
        IdS = new IdSistema();
        LoProd = new LogProducto();
        IdS.setCondicion(" WHERE trim(id_producto)  = '"+Condicion.trim()+"' and predeterminado = true");
        TblPre = LoProd.v_precios(IdS);
        return TblPre;
        }
        @Override
        protected void done()
        {
        if(TblPre.getRowCount()>0){
        ModelCab.setValueAt(TblPre.getValueAt(0, 2).toString(), row, COLUM_DESCUNIDAD);
        ModelCab.setValueAt(TblPre.getValueAt(0, 1).toString(), row, COLUM_IDUNIDAD);
        ModelCab.setValueAt(TblPre.getValueAt(0, 0).toString(), row, COLUM_LISTA);
        ModelCab.setValueAt(TblPre.getValueAt(0, 1).toString(), row, COLUM_IDUNIMEDVENTA);
        ModelCab.setValueAt(TblPre.getValueAt(0,3).toString(), row, COLUM_VALNUNIDAD);                    
        }else{
        ModelCab.setValueAt("Uni/Med", row, COLUM_DESCUNIDAD);
        ModelCab.setValueAt("0", row, COLUM_IDUNIDAD);
        ModelCab.setValueAt("0", row, COLUM_LISTA); 
        }   
        }
        };
        work.execute();
 }     
    
/**
 * Adds a line. Mode 1 adds a blank line with warehouse "0", list 1, state 1 and op 1. Any other
 * mode with non-null picker data adds a filled line. In both cases item advances and the new row
 * is selected.
 */
private void AgregandoLineas(int op, String[] dat,int inventario){  
          
        if (op == 1) {
           ModelCab.addRow(new Object[]{ item,"", "","0", "Descripcion del producto ...", "Unid/Med", "0.0", "1", "0.0", "0.0", "0.0","+","0", "0", "1", "1" ,"", "","","","0","0"});
           item++;
            tblGridDetalle.setColumnSelectionInterval(COLUM_SELECT, COLUM_SELECT); 
            int rowToSelect =tblGridDetalle.getRowCount()-1; 
            tblGridDetalle.setRowSelectionInterval(rowToSelect,rowToSelect);    
        } else if(dat!=null) {
        String idinvent="0";    
              // The inventory value stored in the row is 1 when the company id is 1 and 2
              // otherwise; the argument passed in is replaced.
              if(Integer.valueOf(format.getIdEmpresa()) ==1){
               inventario = 1;
              }else{
               inventario = 2;
          }   
         // Picker data index 0 is the code, 1 the description, 10 the price, 5 the unit id (also
         // used as sale unit), 4 the list and 7 the unit value. The warehouse starts at "1".
         ModelCab.addRow(new Object[]{ item,"", dat[0].trim(),"1", dat[1].trim(), "Unid/Med", "0.0", "1", format.FormatMoney(dat[10].trim()), "0.0", "0.0","+",dat[5].trim(),dat[4].trim(), "1", "1" ,"",inventario,dat[5].trim(),dat[7].trim(),"0","0"});
         // ListarPrecios then overwrites the unit cells with the product's default price row, if
         // one exists.
         ListarPrecios(dat[0].trim(), tblGridDetalle.getRowCount() - 1); 
         item++;
         tblGridDetalle.requestFocus();
         tblGridDetalle.setColumnSelectionInterval(COLUM_SELECT, COLUM_SELECT); 
         int rowToSelect =tblGridDetalle.getRowCount()-1; 
         tblGridDetalle.setRowSelectionInterval(rowToSelect,rowToSelect);
    }

}

    
    
//=============
    
   private void cargarCliente(final String condicion){
    SwingWorker work = new SwingWorker(){
        @Override
        protected ListTableModel doInBackground() {
            IdPers = new IdPersona();
            LogPers = new LogPersona();
            IdPers.setCondicion(" where doc_persona='" + condicion.replace("'", "''") + "'");
            tblProv = LogPers.v_persona(IdPers);
            return tblProv;
       }
        
       @Override
       protected void done() {
         if(doInBackground().getRowCount()>0){
            txtCliente.setText(tblProv.getValueAt(0,2).toString());
            txtDoccliente.setText(tblProv.getValueAt(0, 1).toString());            
            Id_Cliente = tblProv.getValueAt(0, 0).toString();            
            CargarDireccion(tblProv.getValueAt(0, 0).toString()); 
         }else{
            SeleccionarCliente();            
         }
       }
    };
    work.execute();
    }

/**
 * Copies name, document and id from the client picker. Choosing a client clears Id_Direccion, so
 * CargarDireccion only refills the combo and does not reload an edited guide's lines.
 */
private void SeleccionarCliente(){      
        frmListarClientes f = new frmListarClientes(null, true);
        f.pack();
        f.setLocationRelativeTo(this);
        f.setVisible(true);
        txtDoccliente.setText(f.doc_cliente);
        txtCliente.setText(f.cliente);
        Id_Cliente = f.Id_Cliente;  
        if(f.Id_Cliente!=null){
        Id_Direccion=null;
        }  
         CargarDireccion(f.Id_Cliente);        
}
    
    
    /**
     * Loads the person's addresses into the arrival combo. In edit mode 2 or mode 3 with a known
     * Id_Direccion, it also loads the stored lines and selects the saved address.
     */
    private void CargarDireccion(final String condicion) {
        SwingWorker work = new SwingWorker() {
            @Override
            protected Object doInBackground() {
                IdPers = new IdPersona();
                LogPers = new LogPersona();
                IdPers.setCondicion("where id_persona='" + condicion + "'");
                tblDireccion = LogPers.V_DIRECCION(IdPers);
                return tblDireccion;
            }

            @Override
            protected void done() {
                try {
                    cboDireccion = new ComboBoxDataModel();
                    cboDireccion.CargarDatosProcedure(1, 0, tblDireccion);
                    cmbDireccion.setModel(cboDireccion);
                    if(op ==2){
                        System.err.println("Id_Direccion : "+Id_Direccion);
                        if(Id_Direccion!=null){
                        EditarDetalleTrans(Id_Movimiento+Id_Sucursal);
                        // The saved address id is converted to Long before it is selected in the
                        // combo model.
                        cboDireccion.setSelectedValue(Long.valueOf(Id_Direccion));
                        }
                    }    
                    // Mode 3 loads the referenced guide's lines through EditarDetalle, which
                    // forces every copied line to op 1.
                    if(op_fact==3){
                        System.err.println("Id_Direccion : "+Id_Direccion);
                        if(Id_Direccion!=null){
                        EditarDetalle(Id_Movimiento+Id_Sucursal);
                        cboDireccion.setSelectedValue(Long.valueOf(Id_Direccion));
                        }
                    }
                } catch (SQLException ex) {
                    Logger.getLogger(frmNewGuiaremisionTransportista.class.getName()).log(Level.SEVERE, null, ex);
                } catch (ClassNotFoundException ex) {
                    Logger.getLogger(frmNewGuiaremisionTransportista.class.getName()).log(Level.SEVERE, null, ex);
                } catch (InstantiationException ex) {
                    Logger.getLogger(frmNewGuiaremisionTransportista.class.getName()).log(Level.SEVERE, null, ex);
                } catch (IllegalAccessException ex) {
                    Logger.getLogger(frmNewGuiaremisionTransportista.class.getName()).log(Level.SEVERE, null, ex);
                }
            }
        };
        work.execute();
     } 
    
    /**
     * Copies id, document and name from the seller picker and puts focus back on the document
     * field.
     */
    private void SeccionarVendedor(){
        frmListadoVendedores v = new frmListadoVendedores(null, true);
        v.pack();
        v.setLocationRelativeTo(this);
        v.setVisible(true);
        Id_vendedor = v.idcopersonal;
        txtDocvendedor.setText(v.doc_personal);
        txtVendedor.setText(v.nom_personal);
        txtDocvendedor.requestFocus();
    }
    
    /**
     * Finds a seller by document, taking the lowest person id when several match. No match opens
     * the seller picker.
     */
    private void ListarVendedor(final String idpersona) {
        SwingWorker worker = new SwingWorker() {
            private ListTableModel tblPers;
            private IdPersona IdPer;
            private LogPersona LogPer;

            @Override
            protected ListTableModel doInBackground() throws Exception {
                IdPer = new IdPersona();    
                IdPer.setCondicion(" where doc_persona='" + idpersona.replace("'", "''") + "' order by id_persona");
                LogPer = new LogPersona();
                tblPers = LogPer.v_persona(IdPer);
                return tblPers;
            }


                @Override
                protected void done() {
                    if(tblPers.getRowCount()>0){
                        Id_vendedor = tblPers.getValueAt(0, 0).toString();
                        txtVendedor.setText(tblPers.getValueAt(0, 2).toString());
                    }else{
                        SeccionarVendedor();
                    }
                try {
                    this.finalize();
                } catch (Throwable ex) {
                    Logger.getLogger(frmNewFacturacion.class.getName()).log(Level.SEVERE, null, ex);
                }    
                }
            
        };
        worker.execute();
    } 
    
    /**
     * Copies the carrier picker's data: index 0 id, 1 document, 2 name, 3 licence, 4 registration
     * certificate and 5 plate.
     */
    private void SeleccionarTransportista(){
        frmSearchTransportista f = new frmSearchTransportista(null, true);
        f.pack();
        f.setLocationRelativeTo(this);
        f.setVisible(true);
        Id_Transportista  = f.data.get(0).toString();
        txtDoctransportista.setText(f.data.get(1).toString());
        txtTransportista.setText(f.data.get(2).toString());
        txtNrolicencia.setText(f.data.get(3).toString());
        txtNroconstancia.setText(f.data.get(4).toString());
        txtNroplaca.setText(f.data.get(5).toString());        
    }  
    
    

        /**
         * Finds a carrier by document number. A match fills id, document and name; no match opens
         * the carrier picker, which also fills licence, certificate and plate.
         */
        private void ListarTransportista(final String doc_transportista) {
                SwingWorker worker = new SwingWorker() {
                    private LogTransportista LogT;
                    private  ListTableModel tblTrasn ;
                    @Override
                    protected ListTableModel doInBackground() {
                        IdS = new IdSistema();
                        LogT = new LogTransportista();
                        IdS.setCondicion("where nro_documento='" + doc_transportista.replace("'", "''") + "'");
                        tblTrasn = LogT.v_transportista(IdS);
                    return tblTrasn;
                }
                @Override
                protected void done() {
                    if(doInBackground().getRowCount()>0){
                    Id_Transportista = tblTrasn.getValueAt(0, 0).toString();
                    txtDoctransportista.setText(tblTrasn.getValueAt(0, 1).toString());
                    txtTransportista.setText(tblTrasn.getValueAt(0,2).toString()); 
                    }else{
                    SeleccionarTransportista();
                    }
                }
            };
            worker.execute(); 
    } 
    
    
    /**
     * Updates the motive only when the picker returns data, so cancelling keeps the current
     * motive.
     */
    private void SeleccionarConcepto(){
        frmListconceptos f = new frmListconceptos(null, true);
        f.pack();
        f.setLocationRelativeTo(this);
        f.setVisible(true);      
        if(f.data.size()>0){
        Id_motivo = f.data.get(0).toString();
        txtIdconcepto.setText(f.data.get(0).toString());
        txtConcepto.setText(f.data.get(1).toString());
        }
    }
    
    
    /**
     * Finds a motive by id. A match fills id and description; no match opens the motive picker.
     */
    private void Listarconcepto(final String id_concepto) {
        SwingWorker work = new SwingWorker() {
            private LogCommon LogC;
            private ListTableModel tblConcep;

            @Override
            protected ListTableModel doInBackground() {
                IdS = new IdSistema();
                LogC = new LogCommon();
                IdS.setCondicion(" where id_concepto = '" + id_concepto.replace("'", "''") + "'");
                tblConcep = LogC.V_CONCEPTO(IdS);
                return tblConcep;
            }

            @Override
            protected void done() {
              if(doInBackground().getRowCount()>0){
                Id_motivo = tblConcep.getValueAt(0,0).toString(); 
                txtIdconcepto.setText (tblConcep.getValueAt(0,0).toString());
                txtConcepto.setText(tblConcep.getValueAt(0, 1).toString());
              }else{
                SeleccionarConcepto();
              }
            }
        };
        work.execute();
    } 
    
    /**
     * Copies the header, footer amounts and grid model into an IdGuia and saves it through
     * GrabarGuiaRemtransportista. ValidateForm has already checked the ids that are parsed here.
     */
    private void Grabar(){
        IdG = new IdGuia();
        LogG = new LogGuiaventas();
        IdG.setOp(op);
        IdG.setId_movimiento(Id_Movimiento);
        IdG.setSerie(txtSerie.getText());
        IdG.setNumero(txtNumero.getText());
        if(op==1){
        IdG.setId_comprobante(Integer.valueOf(Id_comprobante));
        }else{
        IdG.setId_comprobante(Integer.valueOf(Id_comprobante));
        }
        IdG.setId_almorigen(1);
        IdG.setId_tranzaccion("20");
        // Issue date and time are both taken from the issue date chooser, as the timestamp text.
        IdG.setFecha(new Timestamp(new DateTime(txtFecha.getDate()).GetDate().getTime()).toString());
        IdG.setHora(new Timestamp(new DateTime(txtFecha.getDate()).GetDate().getTime()).toString());
        IdG.setDoc_referencia(txtDocreferencia.getText());
        IdG.setId_motivo(Integer.valueOf(Id_motivo));
        IdG.setDirec_partidad(txtPtopartida.getText());
        // The arrival address is the text of the selected combo entry, and the address id comes
        // from its selected value.
        IdG.setDirec_llegada(cboDireccion.getSelectedItem().toString());
        IdG.setFec_initraslado(new Timestamp(new DateTime(txtFecinitraslado.getDate()).GetDate().getTime()).toString());
        IdG.setImp_bruto(new BigDecimal(format.QuitarFormatNumer(txtImpBruto.getText())));
        IdG.setImp_igv(new BigDecimal(format.QuitarFormatNumer(txtValorigv.getText())));      
        IdG.setImp_neto(new BigDecimal(format.QuitarFormatNumer(txtValortotal.getText())));
        IdG.setGlosa("");      
        // New guides use the user's current store as branch. Updates keep the branch of the loaded
        // guide.
        if(op==1){
        IdG.setId_sucursal(Integer.valueOf(format.getIdTienda()));        
        }else{
        IdG.setId_sucursal(Integer.valueOf(Id_Sucursal));
        } 
        IdG.setValor_venta(new BigDecimal(format.QuitarFormatNumer(txtValorventa.getText())));
        IdG.setId_dirclientprov(Integer.valueOf(cboDireccion.getSelectedValue().toString()));
        IdG.setId_clientprov(Id_Cliente);
        IdG.setId_transportista(Id_Transportista);
        IdG.setId_igv(1);
        IdG.setId_tipocambio(Id_Tipocambio);
        IdG.setId_tipoventa(Integer.valueOf(cboTipventa.getSelectedValue().toString()));        
        IdG.setId_moneda(Integer.valueOf(cboMoneda.getSelectedValue().toString()));
        IdG.setImp_dscto(new BigDecimal(format.QuitarFormatNumer(txtImpdscto.getText())));
        IdG.setId_comprasventa(null);
        IdG.setModelo(ModelCab);
        if(op ==1){       
        IdG.setAccion("Insert");
        }else{
        IdG.setAccion("Update");
        }
        IdG.setTabla("ALMACEN.TBL_GUIAREMISION");  
        IdG.setId_usuario(frmLogin.Id_Usuario);
        IdG.setId_vendedor(Id_vendedor);
        IdG.setPlacatransporte(txtNroplaca.getText());
        IdG.setNrocostinscrip(txtNroconstancia.getText());
        IdG.setId_operacion(Integer.valueOf(cboOperacion.getSelectedValue().toString()));   
        IdG.setId_facturacion(Id_facturacion);
        IdG.setId_sucursalfac(Id_sucursalfac);
        IdG.setDNI_CLIENTE(txtDoccliente.getText());
        IdG.setNOMAPE_CLIENTE(txtCliente.getText());
        IdG.setDIRECCION_CLIENTE(cboDireccion.getSelectedItem().toString());
        IdG.setId_guiaref(Integer.valueOf(Id_GuiaRef));
        IdG.setId_sucursalref(Integer.valueOf(Id_SucursalRef));      
        // Element 0 of the result is "Ok" on success, and elements 1 and 2 joined make the
        // document id used to print. On failure the whole array is shown in the error message.
        Object[] obj = LogG.GrabarGuiaRemtransportista(IdG);
        if(obj[0].equals("Ok")){
            JOptionPane.showMessageDialog(rootPane, "El proceso ha sido efectuado con exito", "Informacion del sistema", JOptionPane.INFORMATION_MESSAGE);
            setVisible(false);
            // Hides the dialog first, then opens the report for the saved guide.
            ValidaImpresion(obj[1].toString() + obj[2].toString());           
        }else {
             JOptionPane.showMessageDialog(rootPane,obj, "Aviso", JOptionPane.ERROR_MESSAGE);         
        }
    }

    /**
     * Opens a database connection, passes company data, user, connection and a US locale as report
     * parameters, then shows Plantilla filled with the rows from getResult. The connection is
     * closed after the report view call returns.
     */
    private void ValidaImpresion(String id_movimiento) {
        System.err.println("Plantilla :" + Plantilla);
        DataSet con = new DataSet();
        con.setDatos(Conexion.USUARIO, Conexion.PASWORD,Conexion.URL,Conexion.DRIVER);
        con.Conectarse();
        Map parametro = new HashMap();
        Locale locale = new Locale("en", "US");
        Export report = new Export();

        parametro.put("empresa", format.getEmpresa());
        parametro.put("ruc", format.getRuc());
        parametro.put("direccion", format.getDireccion());
        parametro.put("usuario", frmLogin.USUARIO);
        parametro.put("REPORT_CONNECTION",con);
        parametro.put("REPORT_LOCALE", locale);
        report.setConnection(con.getConecion());
        report.setInput(Plantilla);
        report.setParameters(parametro);
        report.setResult(getResult(id_movimiento));
        report.loadReport();
        report.setTitle("Guia de Remisión");
        report.getReporView(this);
        con.CerrarConexion();                
    }
    

         /**
          * Fetches the print rows for a saved guide document. Any failure is logged and returns
          * null.
          */
         private ResultSet getResult(final String IdG) {
        ResultSet rs = null;
        try {
            LogG = new LogGuiaventas();
            IdS = new IdSistema();
            IdS.setCondicion("where  id_documentoguia='" + IdG + "'");
            rs = LogG.v_guiaremisionventa_r(IdS);
        } catch (Exception ex) {
            rs = null;
            Logger.getLogger(frmNewGuiaremisionTransportista.class.getName()).log(Level.SEVERE, null, ex);
        }
        return rs;
    }     
    
    /**
     * Returns false at the first line whose quantity is 0, and selects that cell so the user sees
     * which one. Negative quantities pass this check.
     */
    private boolean VerificarCantidadDetalle(){
            boolean res = true;
            for (int i = 0; i < ModelCab.getRowCount(); i++) {
                double val_cant  = Double.parseDouble(format.QuitarFormatNumer(ModelCab.getValueAt(i,COLUM_CANTIDAD).toString()));
                if(val_cant==0){
                res=false;
                tblGridDetalle.changeSelection(i, COLUM_CANTIDAD, false, false);
                break;
                }
            }                
        return res ; 
    }
    
    /**
     * Checks header fields in form order and stops at the first failure, showing its message and
     * focusing the field. Both the visible document and the id from the lookup must be filled for
     * recipient, carrier, motive and seller; last, no line may have quantity 0.
     */
    private boolean ValidateForm(){
        boolean res = true;        
        if(!format.isNotBlank(txtPtopartida.getText())){
            res = false;
            JOptionPane.showMessageDialog(rootPane, "Ingrese el punto de partida","Alerta",JOptionPane.ERROR_MESSAGE);
            txtPtopartida.requestFocus();
        }else if(!format.isNotBlank(txtDoccliente.getText())){
            res = false;
            JOptionPane.showMessageDialog(rootPane, "Seleccione el distinatario","Alerta",JOptionPane.ERROR_MESSAGE);
            txtDoccliente.requestFocus();            
        }else if(!format.isNotBlank(Id_Cliente)){
            res = false;
            JOptionPane.showMessageDialog(rootPane, "Seleccione el distinatario","Alerta",JOptionPane.ERROR_MESSAGE);
            txtDoccliente.requestFocus();
        }else if(!format.ValidarCombo(cmbDireccion)){
           res = false;
            JOptionPane.showMessageDialog(rootPane, "Seleccione el punto de destino","Alerta",JOptionPane.ERROR_MESSAGE);
            cmbDireccion.requestFocus();           
        }else if(!format.isNotBlank(txtDoctransportista.getText())){
           res = false;
            JOptionPane.showMessageDialog(rootPane, "Seleccione el transportista","Alerta",JOptionPane.ERROR_MESSAGE);
            txtDoctransportista.requestFocus();
        }else if(!format.isNotBlank(Id_Transportista)){
           res = false;
            JOptionPane.showMessageDialog(rootPane, "Seleccione el transportista","Alerta",JOptionPane.ERROR_MESSAGE);
            txtDoctransportista.requestFocus();            
        }else if(txtFecinitraslado.getDate()==null){
           res = false;
            JOptionPane.showMessageDialog(rootPane, "Ingrese la fecha de inicio de traslado","Alerta",JOptionPane.ERROR_MESSAGE);
            txtFecinitraslado.requestFocus();
        }else if(!format.ValidarCombo(cmbMoneda) ){
           res = false;
            JOptionPane.showMessageDialog(rootPane, "Seleccione la moneda","Alerta",JOptionPane.ERROR_MESSAGE);
            txtPtopartida.requestFocus();            
        }else if(!format.isNotBlank(txtIdconcepto.getText())){
           res = false;
            JOptionPane.showMessageDialog(rootPane, "Seleccione el motivo de traslado","Alerta",JOptionPane.ERROR_MESSAGE);
            txtIdconcepto.requestFocus();
        }else if(!format.isNotBlank(Id_motivo)){
           res = false;
            JOptionPane.showMessageDialog(rootPane, "Seleccione el motivo de traslado","Alerta",JOptionPane.ERROR_MESSAGE);
            txtIdconcepto.requestFocus();             
        }else if(!format.isNotBlank(txtDocvendedor.getText())){
           res = false;
            JOptionPane.showMessageDialog(rootPane, "Seleccione el vendedor","Alerta",JOptionPane.ERROR_MESSAGE);
            txtDocvendedor.requestFocus();
        }else if(!format.isNotBlank(Id_vendedor)){
           res = false;
            JOptionPane.showMessageDialog(rootPane, "Seleccione el vendedor","Alerta",JOptionPane.ERROR_MESSAGE);
            txtDocvendedor.requestFocus();            
        }else if(!VerificarCantidadDetalle()){
            res = false;
            JOptionPane.showMessageDialog(this, "Una de las cantidades del detalle de la guia es '0'\n verifique que este correctamente ingresados","Advertencia",JOptionPane.WARNING_MESSAGE);
        }         
        return res;
    }
    
    /**
     * Clears the form for a new guide and sets op back to 1. CargarTipoventa then reloads the
     * combos and, through CargarOperacion, fetches a fresh series number, or calls Editar again
     * when op_fact is 3.
     */
    private void Limpiar() {                     
        format.limpiartxt(pnlDatos);  
        format.limpiartxt(pnlTotales);  
        format.limpiartxt(pnlDistinatario);
        format.limpiartxt(pnlDatosguia);               
        format.limpiarDatos(tblGridDetalle,ModelCab);
        op = 1;
        Id_Cliente = null; 
        Id_Direccion = null;
        Id_Transportista  =null ;
        Id_motivo = null;
        Id_vendedor = null;
       CargarTipoventa();
        txtDoccliente.requestFocus();
        txtImpBruto.setText("0.00");
        txtImpdscto.setText("0.00");
        txtValorventa.setText("0.00");
        txtValorigv.setText("0.00");
        txtValortotal.setText("0.00");
    }
    
    /**
     * Removes lines with no code and a quantity of 0 or less before saving. Indexes are removed
     * from the last to the first, so earlier indexes stay valid.
     */
    private void QuitarItemT() {
        if (tblGridDetalle.getRowCount() > 0) {
            ArrayList dat = new ArrayList();
            for (int i = 0; i < ModelCab.getRowCount(); i++) {
                if (!format.isNotEmpty(ModelCab.getValueAt(i, COLUM_CODIGO).toString()) && !IsImpituIdProd()) {
                    double val_cant = Double.parseDouble(ModelCab.getValueAt(i, COLUM_CANTIDAD).toString());
                    if (val_cant<=0) {
                         dat.add(i);
                    }
                }
            }
            for (int i = dat.size() - 1; i >= 0; i--) {
                 ((ModelClass) tblGridDetalle.getModel()).removeRow(Integer.valueOf(dat.get(i).toString()));
            }

        }
    }
       
    /**
     * Saves only after validation, and removes empty lines in between so they are not sent.
     */
    private void OpGrabar(){
        
        if(ValidateForm()){
        QuitarItemT();
        Grabar();
        }
    }
    
    /**
     * Opens the person form so a new recipient can be registered.
     */
    private void Nuevo(){
            frmNewPersona v = new frmNewPersona(null,true,true);
            v.pack();
            v.setLocationRelativeTo(this);
            v.setVisible(true);  
    }
    
    /** This method is called from within the constructor to
     * initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is
     * always regenerated by the Form Editor.
     */
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        jPanel1 = new javax.swing.JPanel();
        jScrollDetalle = new javax.swing.JScrollPane();
        jToolBar1 = new javax.swing.JToolBar();
        btnAgregar = new javax.swing.JButton();
        btnQuitar = new javax.swing.JButton();
        jPanel3 = new javax.swing.JPanel();
        jPanel4 = new javax.swing.JPanel();
        chkIncluyeIgv = new javax.swing.JCheckBox();
        pnlTotales = new javax.swing.JPanel();
        jLabel12 = new javax.swing.JLabel();
        txtImpBruto = new javax.swing.JTextField();
        jLabel13 = new javax.swing.JLabel();
        txtImpdscto = new javax.swing.JTextField();
        txtValorventa = new javax.swing.JTextField();
        jLabel14 = new javax.swing.JLabel();
        jLabel15 = new javax.swing.JLabel();
        jLabel16 = new javax.swing.JLabel();
        txtValorigv = new javax.swing.JTextField();
        txtValortotal = new javax.swing.JTextField();
        pnlDatos = new javax.swing.JPanel();
        jLabel1 = new javax.swing.JLabel();
        txtPtopartida = new javax.swing.JTextField();
        pnlDatosguia = new javax.swing.JPanel();
        txtDoctransportista = new javax.swing.JTextField();
        jButton1 = new javax.swing.JButton();
        jLabel4 = new javax.swing.JLabel();
        txtTransportista = new javax.swing.JTextField();
        jLabel5 = new javax.swing.JLabel();
        cmbMoneda = new javax.swing.JComboBox<>();
        jLabel8 = new javax.swing.JLabel();
        txtFecinitraslado = new com.toedter.calendar.JDateChooser();
        txtIdconcepto = new javax.swing.JTextField();
        jLabel9 = new javax.swing.JLabel();
        txtConcepto = new javax.swing.JTextField();
        txtDocvendedor = new javax.swing.JTextField();
        jLabel11 = new javax.swing.JLabel();
        txtVendedor = new javax.swing.JTextField();
        jLabel19 = new javax.swing.JLabel();
        cmbTipoventa = new javax.swing.JComboBox<>();
        // These fields wrap a JTextField in JTextFieldHint, which takes the hint text shown for
        // each field.
        txtNroconstancia = new JTextFieldHint(new javax.swing.JTextField(),  "","Nro de Constancia de Inscripción..!!!",1);
        txtNrolicencia = new JTextFieldHint(new javax.swing.JTextField(), "","Nr° de Licencia de conducir",1);
        txtNroplaca = new JTextFieldHint(new javax.swing.JTextField(), "","Vehiculo y Nr° de Placa",1);
        jLabel18 = new javax.swing.JLabel();
        txtTipoCambio = new javax.swing.JTextField();
        pnlDistinatario = new javax.swing.JPanel();
        txtDoccliente = new javax.swing.JTextField();
        jButton2 = new javax.swing.JButton();
        jLabel6 = new javax.swing.JLabel();
        txtCliente = new javax.swing.JTextField();
        jLabel7 = new javax.swing.JLabel();
        cmbDireccion = new javax.swing.JComboBox<>();
        jPanel5 = new javax.swing.JPanel();
        jTextField10 = new javax.swing.JTextField();
        jLabel2 = new javax.swing.JLabel();
        txtSerie = new javax.swing.JTextField();
        txtNumero = new javax.swing.JTextField();
        jLabel3 = new javax.swing.JLabel();
        txtFecha = new com.toedter.calendar.JDateChooser();
        jLabel10 = new javax.swing.JLabel();
        jPanel2 = new javax.swing.JPanel();
        txtDocreferencia = new JTextFieldHint(new javax.swing.JTextField(),  "","Doc.Referencia",1);
        jLabel20 = new javax.swing.JLabel();
        txtImpIgv = new javax.swing.JTextField();
        cmbOperacion = new javax.swing.JComboBox<>();
        jLabel21 = new javax.swing.JLabel();
        txtNumeroGuia = new javax.swing.JTextField();
        jLabel22 = new javax.swing.JLabel();
        jPanel6 = new javax.swing.JPanel();
        btnNuevo = new javax.swing.JButton();
        btnAceptar = new javax.swing.JButton();
        btnSalir = new javax.swing.JButton();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("GUIA DE REMISION TRANSPORTISTA");
        setPreferredSize(new java.awt.Dimension(1024, 550));

        jPanel1.setLayout(new java.awt.BorderLayout());

        jScrollDetalle.setBorder(null);
        jPanel1.add(jScrollDetalle, java.awt.BorderLayout.CENTER);

        jToolBar1.setFloatable(false);
        jToolBar1.setRollover(true);
        jToolBar1.setBorderPainted(false);
        jToolBar1.setPreferredSize(new java.awt.Dimension(224, 28));

        btnAgregar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/res/iconos/var/16x16/add.png"))); // NOI18N
        btnAgregar.setText("Agregar");
        btnAgregar.setFocusable(false);
        btnAgregar.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        btnAgregar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnAgregarActionPerformed(evt);
            }
        });
        jToolBar1.add(btnAgregar);

        btnQuitar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/res/iconos/var/16x16/delete_page.png"))); // NOI18N
        btnQuitar.setText("Quitar");
        btnQuitar.setFocusable(false);
        btnQuitar.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        btnQuitar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnQuitarActionPerformed(evt);
            }
        });
        jToolBar1.add(btnQuitar);

        jPanel3.setLayout(new javax.swing.BoxLayout(jPanel3, javax.swing.BoxLayout.LINE_AXIS));

        jPanel4.setPreferredSize(new java.awt.Dimension(100, 30));
        jPanel4.setLayout(new javax.swing.BoxLayout(jPanel4, javax.swing.BoxLayout.LINE_AXIS));

        chkIncluyeIgv.setText("Incluye I.G.V");
        jPanel4.add(chkIncluyeIgv);

        jPanel3.add(jPanel4);

        jToolBar1.add(jPanel3);

        jPanel1.add(jToolBar1, java.awt.BorderLayout.PAGE_START);

        pnlTotales.setPreferredSize(new java.awt.Dimension(10, 50));
        pnlTotales.setLayout(null);

        jLabel12.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        jLabel12.setText("Imp.Bruto");
        pnlTotales.add(jLabel12);
        jLabel12.setBounds(190, 6, 110, 14);

        txtImpBruto.setEditable(false);
        txtImpBruto.setBackground(new java.awt.Color(204, 255, 204));
        txtImpBruto.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        txtImpBruto.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        txtImpBruto.setText("0.00");
        pnlTotales.add(txtImpBruto);
        txtImpBruto.setBounds(190, 20, 110, 24);

        jLabel13.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        jLabel13.setText("Descuento");
        pnlTotales.add(jLabel13);
        jLabel13.setBounds(310, 6, 110, 14);

        txtImpdscto.setEditable(false);
        txtImpdscto.setBackground(new java.awt.Color(204, 255, 204));
        txtImpdscto.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        txtImpdscto.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        txtImpdscto.setText("0.00");
        pnlTotales.add(txtImpdscto);
        txtImpdscto.setBounds(310, 20, 110, 24);

        txtValorventa.setEditable(false);
        txtValorventa.setBackground(new java.awt.Color(204, 255, 204));
        txtValorventa.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        txtValorventa.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        txtValorventa.setText("0.00");
        pnlTotales.add(txtValorventa);
        txtValorventa.setBounds(440, 20, 110, 24);

        jLabel14.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        jLabel14.setText("Valor Venta");
        pnlTotales.add(jLabel14);
        jLabel14.setBounds(440, 6, 110, 14);

        jLabel15.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        jLabel15.setText("Valor Total");
        pnlTotales.add(jLabel15);
        jLabel15.setBounds(760, 6, 110, 14);

        jLabel16.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        jLabel16.setText("I.G.V");
        pnlTotales.add(jLabel16);
        jLabel16.setBounds(560, 6, 110, 14);

        txtValorigv.setEditable(false);
        txtValorigv.setBackground(new java.awt.Color(204, 255, 204));
        txtValorigv.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        txtValorigv.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        txtValorigv.setText("0.00");
        pnlTotales.add(txtValorigv);
        txtValorigv.setBounds(560, 20, 110, 24);

        txtValortotal.setEditable(false);
        txtValortotal.setBackground(new java.awt.Color(204, 255, 204));
        txtValortotal.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        txtValortotal.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        pnlTotales.add(txtValortotal);
        txtValortotal.setBounds(760, 20, 110, 24);

        jPanel1.add(pnlTotales, java.awt.BorderLayout.PAGE_END);

        getContentPane().add(jPanel1, java.awt.BorderLayout.CENTER);

        pnlDatos.setPreferredSize(new java.awt.Dimension(0, 200));
        pnlDatos.setLayout(null);

        jLabel1.setText("Pto.partida :");
        pnlDatos.add(jLabel1);
        jLabel1.setBounds(10, 5, 90, 22);
        pnlDatos.add(txtPtopartida);
        txtPtopartida.setBounds(110, 5, 400, 22);

        pnlDatosguia.setBorder(javax.swing.BorderFactory.createTitledBorder("Datos de la guia de remision"));
        pnlDatosguia.setLayout(null);

        txtDoctransportista.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txtDoctransportistaKeyPressed(evt);
            }
            public void keyTyped(java.awt.event.KeyEvent evt) {
                txtDoctransportistaKeyTyped(evt);
            }
        });
        pnlDatosguia.add(txtDoctransportista);
        txtDoctransportista.setBounds(100, 20, 80, 22);

        jButton1.setIcon(new javax.swing.ImageIcon(getClass().getResource("/res/iconos/var/16x16/add.png"))); // NOI18N
        pnlDatosguia.add(jButton1);
        jButton1.setBounds(180, 20, 30, 22);

        jLabel4.setText("Transportista :");
        pnlDatosguia.add(jLabel4);
        jLabel4.setBounds(10, 20, 90, 22);
        pnlDatosguia.add(txtTransportista);
        txtTransportista.setBounds(210, 20, 290, 22);

        jLabel5.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel5.setText("Moneda :");
        pnlDatosguia.add(jLabel5);
        jLabel5.setBounds(270, 68, 80, 22);

        cmbMoneda.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
        pnlDatosguia.add(cmbMoneda);
        cmbMoneda.setBounds(360, 68, 90, 22);

        jLabel8.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel8.setText("Ini.Traslado :");
        pnlDatosguia.add(jLabel8);
        jLabel8.setBounds(270, 44, 80, 22);

        txtFecinitraslado.setDate(new java.util.Date());
        pnlDatosguia.add(txtFecinitraslado);
        txtFecinitraslado.setBounds(360, 44, 140, 22);

        txtIdconcepto.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txtIdconceptoKeyPressed(evt);
            }
        });
        pnlDatosguia.add(txtIdconcepto);
        txtIdconcepto.setBounds(660, 44, 80, 22);

        jLabel9.setText("T/Venta :");
        pnlDatosguia.add(jLabel9);
        jLabel9.setBounds(10, 68, 90, 22);
        pnlDatosguia.add(txtConcepto);
        txtConcepto.setBounds(740, 44, 250, 22);

        txtDocvendedor.setText("999999999");
        txtDocvendedor.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txtDocvendedorKeyPressed(evt);
            }
        });
        pnlDatosguia.add(txtDocvendedor);
        txtDocvendedor.setBounds(660, 68, 80, 22);

        jLabel11.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel11.setText("Vendedor :");
        pnlDatosguia.add(jLabel11);
        jLabel11.setBounds(580, 68, 60, 22);
        pnlDatosguia.add(txtVendedor);
        txtVendedor.setBounds(740, 68, 250, 22);

        jLabel19.setText("Motivo :");
        pnlDatosguia.add(jLabel19);
        jLabel19.setBounds(590, 44, 60, 22);

        cmbTipoventa.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
        pnlDatosguia.add(cmbTipoventa);
        cmbTipoventa.setBounds(100, 68, 140, 22);

        txtNroconstancia.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                txtNroconstanciaActionPerformed(evt);
            }
        });
        pnlDatosguia.add(txtNroconstancia);
        txtNroconstancia.setBounds(780, 20, 210, 22);
        pnlDatosguia.add(txtNrolicencia);
        txtNrolicencia.setBounds(100, 44, 170, 22);
        pnlDatosguia.add(txtNroplaca);
        txtNroplaca.setBounds(530, 20, 210, 22);

        jLabel18.setText("T.Cambio :");
        pnlDatosguia.add(jLabel18);
        jLabel18.setBounds(460, 68, 60, 22);
        pnlDatosguia.add(txtTipoCambio);
        txtTipoCambio.setBounds(520, 68, 60, 22);

        pnlDatos.add(pnlDatosguia);
        pnlDatosguia.setBounds(5, 98, 1010, 100);

        pnlDistinatario.setBorder(javax.swing.BorderFactory.createTitledBorder("Datos del distanatario"));
        pnlDistinatario.setLayout(null);

        txtDoccliente.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txtDocclienteKeyPressed(evt);
            }
        });
        pnlDistinatario.add(txtDoccliente);
        txtDoccliente.setBounds(390, 20, 80, 22);

        jButton2.setIcon(new javax.swing.ImageIcon(getClass().getResource("/res/iconos/var/16x16/add.png"))); // NOI18N
        jButton2.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton2ActionPerformed(evt);
            }
        });
        pnlDistinatario.add(jButton2);
        jButton2.setBounds(470, 20, 30, 22);

        jLabel6.setText("Nombre/Raz.Soc :");
        pnlDistinatario.add(jLabel6);
        jLabel6.setBounds(10, 20, 90, 22);

        txtCliente.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txtClienteKeyPressed(evt);
            }
            public void keyTyped(java.awt.event.KeyEvent evt) {
                txtClienteKeyTyped(evt);
            }
        });
        pnlDistinatario.add(txtCliente);
        txtCliente.setBounds(100, 20, 290, 22);

        jLabel7.setText("Pto.Llegada :");
        pnlDistinatario.add(jLabel7);
        jLabel7.setBounds(10, 43, 90, 22);

        cmbDireccion.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
        pnlDistinatario.add(cmbDireccion);
        cmbDireccion.setBounds(100, 43, 400, 22);

        pnlDatos.add(pnlDistinatario);
        pnlDistinatario.setBounds(5, 26, 510, 70);

        jPanel5.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        jPanel5.setLayout(null);

        jTextField10.setEditable(false);
        jTextField10.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        jTextField10.setHorizontalAlignment(javax.swing.JTextField.CENTER);
        jTextField10.setText("GUIA DE REMISIÓN");
        jPanel5.add(jTextField10);
        jTextField10.setBounds(5, 5, 190, 20);

        jLabel2.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        jLabel2.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel2.setText("Fecha :");
        jLabel2.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        jPanel5.add(jLabel2);
        jLabel2.setBounds(3, 54, 78, 24);

        txtSerie.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        jPanel5.add(txtSerie);
        txtSerie.setBounds(80, 28, 40, 24);

        txtNumero.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        txtNumero.setText("9999999");
        jPanel5.add(txtNumero);
        txtNumero.setBounds(130, 28, 70, 24);

        jLabel3.setFont(new java.awt.Font("Tahoma", 1, 14)); // NOI18N
        jLabel3.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jLabel3.setText("-");
        jPanel5.add(jLabel3);
        jLabel3.setBounds(120, 30, 10, 24);
        jPanel5.add(txtFecha);
        txtFecha.setBounds(80, 54, 120, 24);

        jLabel10.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        jLabel10.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel10.setText("Serie N° :");
        jLabel10.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        jPanel5.add(jLabel10);
        jLabel10.setBounds(3, 28, 78, 24);

        pnlDatos.add(jPanel5);
        jPanel5.setBounds(800, 10, 210, 90);

        jPanel2.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        jPanel2.setLayout(null);
        jPanel2.add(txtDocreferencia);
        txtDocreferencia.setBounds(80, 31, 190, 24);

        jLabel20.setText("Operacion :");
        jPanel2.add(jLabel20);
        jLabel20.setBounds(10, 5, 70, 24);

        txtImpIgv.setEditable(false);
        txtImpIgv.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        txtImpIgv.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        // Default IGV rate text. calcularTotales parses it with Double.valueOf when the IGV box is
        // checked.
        txtImpIgv.setText("18.00");
        jPanel2.add(txtImpIgv);
        txtImpIgv.setBounds(210, 5, 60, 24);

        cmbOperacion.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
        cmbOperacion.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cmbOperacionActionPerformed(evt);
            }
        });
        jPanel2.add(cmbOperacion);
        cmbOperacion.setBounds(80, 5, 130, 24);

        jLabel21.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel21.setText("Nro.Guia :");
        jPanel2.add(jLabel21);
        jLabel21.setBounds(10, 60, 60, 24);

        txtNumeroGuia.setDisabledTextColor(new java.awt.Color(0, 0, 0));
        txtNumeroGuia.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                txtNumeroGuiaActionPerformed(evt);
            }
        });
        txtNumeroGuia.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txtNumeroGuiaKeyPressed(evt);
            }
        });
        jPanel2.add(txtNumeroGuia);
        txtNumeroGuia.setBounds(80, 60, 190, 24);

        jLabel22.setText("Referencia :");
        jPanel2.add(jLabel22);
        jLabel22.setBounds(10, 31, 70, 24);

        pnlDatos.add(jPanel2);
        jPanel2.setBounds(520, 5, 280, 90);

        getContentPane().add(pnlDatos, java.awt.BorderLayout.PAGE_START);

        jPanel6.setPreferredSize(new java.awt.Dimension(600, 50));
        jPanel6.setLayout(null);

        btnNuevo.setIcon(new javax.swing.ImageIcon(getClass().getResource("/res/iconos/var/24x24/documentos.png"))); // NOI18N
        btnNuevo.setText("Nuevo");
        btnNuevo.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        btnNuevo.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        jPanel6.add(btnNuevo);
        btnNuevo.setBounds(10, 5, 90, 38);

        btnAceptar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/res/iconos/var/24x24/grabar.png"))); // NOI18N
        btnAceptar.setText("Grabar");
        btnAceptar.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        btnAceptar.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        btnAceptar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnAceptarActionPerformed(evt);
            }
        });
        jPanel6.add(btnAceptar);
        btnAceptar.setBounds(100, 5, 100, 38);

        btnSalir.setIcon(new javax.swing.ImageIcon(getClass().getResource("/res/iconos/var/24x24/salir.png"))); // NOI18N
        btnSalir.setText("Salir");
        btnSalir.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        btnSalir.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        btnSalir.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnSalirActionPerformed(evt);
            }
        });
        jPanel6.add(btnSalir);
        btnSalir.setBounds(200, 5, 100, 38);

        getContentPane().add(jPanel6, java.awt.BorderLayout.PAGE_END);

        pack();
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Adds a filled line from the product picker, but only when the user confirmed a choice.
     */
    private void btnAgregarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnAgregarActionPerformed
        final frmListadoProductos v = new frmListadoProductos(null, true);
        v.pack();
        v.setLocationRelativeTo(this);
        v.setVisible(true);
        if(v.escoge){    
        AgregandoLineas(2, v.getDatos(),v.id_inventario);
        }
    }//GEN-LAST:event_btnAgregarActionPerformed

    private void btnQuitarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnQuitarActionPerformed
        QuitarItem();
    }//GEN-LAST:event_btnQuitarActionPerformed

    private void btnSalirActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnSalirActionPerformed
        setVisible(false);
    }//GEN-LAST:event_btnSalirActionPerformed

    /**
     * Enter looks up the typed document and F1 opens the client picker.
     */
    private void txtDocclienteKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtDocclienteKeyPressed
       if (evt.getKeyCode() == KeyEvent.VK_ENTER) {         
        if(txtDoccliente.getText().length()<=0 ){
        cargarCliente(txtDoccliente.getText());
        }else{
        cargarCliente(txtDoccliente.getText());
        }
    }else if(evt.getKeyCode()==KeyEvent.VK_F1){
        SeleccionarCliente();
        } 
    }//GEN-LAST:event_txtDocclienteKeyPressed

    /**
     * F1 opens the seller picker. Enter looks up the typed document, or opens the picker when the
     * field is blank.
     */
    private void txtDocvendedorKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtDocvendedorKeyPressed
        if(evt.getKeyCode()==KeyEvent.VK_F1){     
        SeccionarVendedor();   
        } 
        if(evt.getKeyCode()==KeyEvent.VK_ENTER){     
         if(format.isNotBlank(txtDocvendedor.getText())){
         ListarVendedor(txtDocvendedor.getText());
         }else{
         SeccionarVendedor();
         }
        }         
    }//GEN-LAST:event_txtDocvendedorKeyPressed

        /**
         * F1 opens the motive picker and Enter looks up the typed id.
         */
        private void txtIdconceptoKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtIdconceptoKeyPressed
        if(evt.getKeyCode()==KeyEvent.VK_F1){
        SeleccionarConcepto(); 
        }
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
        if(txtIdconcepto.getText().length()<=0 ){
        Listarconcepto(txtIdconcepto.getText());
        }else{
        Listarconcepto(txtIdconcepto.getText());
        }
    }       
    }//GEN-LAST:event_txtIdconceptoKeyPressed

    /**
     * F1 opens the carrier picker and Enter looks up the typed document.
     */
    private void txtDoctransportistaKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtDoctransportistaKeyPressed
        if(evt.getKeyCode()==KeyEvent.VK_F1){
        SeleccionarTransportista();
        }
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
        if(txtDoctransportista.getText().length()<=0 ){
        ListarTransportista(txtDoctransportista.getText());
        }else{
        ListarTransportista(txtDoctransportista.getText()); 
        }
    }      
    }//GEN-LAST:event_txtDoctransportistaKeyPressed

    private void btnAceptarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnAceptarActionPerformed
        OpGrabar();
    }//GEN-LAST:event_btnAceptarActionPerformed

    private void txtNroconstanciaActionPerformed(java.awt.event.ActionEvent evt) {                                                 
    }                                                

    /**
     * Accepts only characters '0' to '9' (codes 48 to 57) in the carrier document field.
     */
    private void txtDoctransportistaKeyTyped(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtDoctransportistaKeyTyped
        int k = (int)evt. getKeyChar();
             if(k < 48 || k > 57){
        evt.consume();
        }
    }//GEN-LAST:event_txtDoctransportistaKeyTyped

    /**
     * Shows the client popup under the field when results exist. While it is open, Enter or Down
     * moves focus to the first result row.
     */
    private void txtClienteKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtClienteKeyPressed
        if(tblGridCliente.getRowCount()>0){
        showPopupsearch(evt, txtCliente);  
        }
        if (op_show == 1) {
        if(evt.getKeyCode()==KeyEvent.VK_ENTER || evt.getKeyCode()==KeyEvent.VK_DOWN){
        if(tblGridCliente.getRowCount()>0){
        jScrollCliente.requestFocus();
        tblGridCliente.requestFocus();
        tblGridCliente.changeSelection(0, 0, false, false);
        }
        }
        } 
    }//GEN-LAST:event_txtClienteKeyPressed

    private void txtClienteKeyTyped(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtClienteKeyTyped
        if(evt.getKeyCode()== KeyEvent.VK_ENTER || evt.getKeyCode()== KeyEvent.VK_DOWN){
         evt.consume();
        }
    }//GEN-LAST:event_txtClienteKeyTyped

    private void jButton2ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton2ActionPerformed
        Nuevo();
    }//GEN-LAST:event_jButton2ActionPerformed

    private void cmbOperacionActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_cmbOperacionActionPerformed
    }//GEN-LAST:event_cmbOperacionActionPerformed

    private void txtNumeroGuiaActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_txtNumeroGuiaActionPerformed
    }//GEN-LAST:event_txtNumeroGuiaActionPerformed

    private void txtNumeroGuiaKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtNumeroGuiaKeyPressed

    }//GEN-LAST:event_txtNumeroGuiaKeyPressed

    /**
     * @param args the command line arguments
     */
    public static void main(String args[]) {
        /* Set the Nimbus look and feel */
        //<editor-fold defaultstate="collapsed" desc=" Look and feel setting code (optional) ">
        /* If Nimbus is not available, stay with the default look and feel. */
        try {
            // Uses Nimbus when it is installed; otherwise the default look and feel stays.
            for (javax.swing.UIManager.LookAndFeelInfo info : javax.swing.UIManager.getInstalledLookAndFeels()) {
                if ("Nimbus".equals(info.getName())) {
                    javax.swing.UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException ex) {
            java.util.logging.Logger.getLogger(frmNewGuiaremisionTransportista.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            java.util.logging.Logger.getLogger(frmNewGuiaremisionTransportista.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            java.util.logging.Logger.getLogger(frmNewGuiaremisionTransportista.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (javax.swing.UnsupportedLookAndFeelException ex) {
            java.util.logging.Logger.getLogger(frmNewGuiaremisionTransportista.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        }
        //</editor-fold>

        /* Create and display the dialog */
        java.awt.EventQueue.invokeLater(new Runnable() {
            public void run() {
                // Runs the form standalone with the first constructor, and closing the window ends
                // the JVM.
                frmNewGuiaremisionTransportista dialog = new frmNewGuiaremisionTransportista(new javax.swing.JFrame(), true);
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
     * JDialog creates its root pane during construction. These key bindings only read fields when
     * a key is pressed, after the form is built.
     */
    protected JRootPane createRootPane() {
        ActionListener actionListener = new ActionListener() {
            public void actionPerformed(ActionEvent actionEvent) {
            
             // Escape first closes an open client popup; otherwise it asks before hiding the
             // dialog.
             if(op_show==1){
             menucliente.setVisible(false);
             op_show=0;
             } else {
             int res = JOptionPane.showConfirmDialog(rootPane, "Está que desea salir.\n"+"¿Desea continuar?",
             "Confirmación requerida", JOptionPane.YES_NO_OPTION,
             JOptionPane.WARNING_MESSAGE);
             if (res != JOptionPane.YES_OPTION) {
             return;
             } setVisible(false);
             }

            }
        };
        
        ActionListener F5 = new ActionListener() {
            public void actionPerformed(ActionEvent actionEvent) {
             OpGrabar();
            }
        };

        ActionListener F2 = new ActionListener() {
            public void actionPerformed(ActionEvent actionEvent) {
             Limpiar();
            }
        };
        
        JRootPane rootPane = new JRootPane();
        
        
        KeyStroke stroke = KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0);
        KeyStroke stroke_F5 = KeyStroke.getKeyStroke(KeyEvent.VK_F5, 0);
        KeyStroke stroke_F2 = KeyStroke.getKeyStroke(KeyEvent.VK_F2, 0);
                
        // Escape, F5 (save) and F2 (clear) work while any component of the dialog has focus.
        rootPane.registerKeyboardAction(actionListener, stroke, JComponent.WHEN_IN_FOCUSED_WINDOW);  
        rootPane.registerKeyboardAction(F5, stroke_F5, JComponent.WHEN_IN_FOCUSED_WINDOW);  
        rootPane.registerKeyboardAction(F2, stroke_F2, JComponent.WHEN_IN_FOCUSED_WINDOW);      
       return rootPane;        
    }  
    
    /**
     * Builds the client search popup: a result grid inside a scroll pane inside menucliente. Enter
     * in the grid picks the selected client.
     */
    private void iniCliente(){
        tblGridCliente.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        tblGridCliente.setSelectAllForEdit(true);
        tblGridCliente.setSelectAllForKeyEvent(true);
        tblGridCliente.setBorder(BorderFactory.createEmptyBorder());
        jScrollCliente.setViewportView(tblGridCliente);
        jScrollCliente.setBorder(BorderFactory.createEmptyBorder());
        jScrollCliente.setPreferredSize(new Dimension(550,250)); //tamaño scroll
        menucliente = new JPopupMenu();
        menucliente.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(153, 153, 153)));
        menucliente.add(jScrollCliente);
        jScrollCliente.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(153, 153, 153)));                    
        Cabecera();
        setJTexFieldChanged_cliente(txtCliente);
        tblGridCliente.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt){
            if(evt.getKeyCode()==KeyEvent.VK_ENTER){
            Seleccionar();
            }
            }
        });        
    }  
    
    
    /**
     * Seven result columns: id, document, legal name, trade name, and three status fields from
     * person columns 10, 11 and 18.
     */
    private void Cabecera(){   
            ModelCli=new ModelClass();
            ModelCli.addColumn("Codigo");
            ModelCli.addColumn("RUC/DNI");
            ModelCli.addColumn("RAZON/SOCIAL");
            ModelCli.addColumn("NOM.COMERCIAL");
            ModelCli.addColumn("CONFIDENCIAL");
            ModelCli.addColumn("NO.APTO ");
            ModelCli.addColumn("ESTADO");                     
            tblGridCliente.setModel(ModelCli); 
            tblGridCliente.getColumnModel().getColumn(0).setPreferredWidth(70);
            tblGridCliente.getColumnModel().getColumn(1).setPreferredWidth(100); 
            tblGridCliente.getColumnModel().getColumn(2).setPreferredWidth(250); 
            tblGridCliente.getColumnModel().getColumn(3).setPreferredWidth(250); 
            tblGridCliente.getColumnModel().getColumn(4).setPreferredWidth(70); 
            tblGridCliente.getColumnModel().getColumn(5).setPreferredWidth(60); 
            tblGridCliente.getColumnModel().getColumn(6).setPreferredWidth(60);                        
    } 
    
    
     /**
      * Searches persons whose document, name and trade name joined contain the typed text,
      * case-insensitively. Each keystroke starts a worker, and workCliente records the newest one.
      */
     private void CargarCliete(final String condi) {
        SwingWorker work = new SwingWorker() {
            private ListTableModel tblRes;
            @Override
            protected Object doInBackground() throws Exception {
        
            IdPersona IdP = new IdPersona(); 
            IdP.setCondicion(" where upper(doc_persona || nombre_razon || razon_comercial) ilike '%" + condi.toUpperCase().replace("'", "''") + "%'");
            LogPersona LogP = new LogPersona();
            tblRes = LogP.v_persona(IdP);
                return tblRes;
            }

            @Override
            protected void done() {
                // Results from an older search that finishes after a newer one started are
                // dropped, so the grid and tblPer always come from the latest worker.
                if (this != workCliente) {
                    return;
                }
                tblPer = tblRes;
                Gutil.limpiarDatos(tblGridCliente, ModelCli);
                for (int i = 0; i < tblPer.getRowCount(); i++) {
                    ModelCli.addRow(new Object[]{
                        tblPer.getValueAt(i, 0),
                        tblPer.getValueAt(i, 1),
                        tblPer.getValueAt(i, 2),
                        tblPer.getValueAt(i, 3),
                        tblPer.getValueAt(i, 10),
                        tblPer.getValueAt(i, 11),
                        tblPer.getValueAt(i, 18)

                    });
                }
            }
        };
        workCliente = work;
        work.execute();

    }  
     
     /**
      * Copies the chosen row from tblPer, whose rows were added to ModelCli in the same order, so
      * the grid row index points to the same person. It then loads addresses, closes the popup and
      * moves to the address combo.
      */
     private void Seleccionar(){
           int row = tblGridCliente.getSelectedRow();           
            Id_Cliente = tblPer.getValueAt(row, 0).toString();            
            txtCliente.setText(tblPer.getValueAt(row,2).toString());
            txtDoccliente.setText(tblPer.getValueAt(row, 1).toString());     
            if(Id_Cliente!=null){
            Id_Direccion=null;
            }  
            CargarDireccion(Id_Cliente);           
            menucliente.setVisible(false);
            op_show=0;            
            cmbDireccion.requestFocus();
      
     }
   //============================================
    private void setJTexFieldChanged_cliente(JTextField txt) {
        // Starts a client search on every insert or removal in the field.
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
    
    /**
     * Attribute-only CHANGE events do not start a search.
     */
    private void printIt(DocumentEvent documentEvent) {
        final DocumentEvent.EventType type = documentEvent.getType();
        if (!type.equals(DocumentEvent.EventType.CHANGE)) {
            if (type.equals(DocumentEvent.EventType.INSERT)) {
                ChangedCliente();
            } else if (type.equals(DocumentEvent.EventType.REMOVE)) {
                ChangedCliente();
            }
        }
    }
    
    
    private void ChangedCliente() {
            CargarCliete(txtCliente.getText());
    }
    //======================================    
        
  private void showPopupsearch(KeyEvent ae,Component c) {
    Point p = c.getLocationOnScreen();
    menucliente.show(this,0,0);
    menucliente.setLocation(p.x, p.y + 25);
    c.requestFocus();
    op_show=1;    
}
  
  /**
   * Clase para realizar la busqueda de almacenes donde ay productos similares
   */
    class ALmacenes extends SwingWorker {

        private String almacen;
        private String producto;
        private boolean result;

        @Override
        public ListTableModel doInBackground() {
            boolean res = false;
            IdS = new IdSistema();
            LoProd = new LogProducto();
            IdS.setCondicion(" WHERE id_producto='" + getProducto() + "' and id_almacen=" + getAlmacen() + "");
            TblProd = LoProd.v_producto_inventario(IdS);
         return TblProd;
        }

        @Override
        protected void done() {
            super.done();
            System.err.println("Resultados  :");
            // result is true when the product and warehouse query returns at least one row.
            if(doInBackground().getRowCount()>0){
               setResult(true);     
            }else{   
               setResult(false);    
            }
        }

        public String getAlmacen() {
            return almacen;
        }

        public void setAlmacen(String almacen) {
            this.almacen = almacen;
        }

        public String getProducto() {
            return producto;
        }

        public void setProducto(String producto) {
            this.producto = producto;
        }

        public boolean isResult() {
            return result;
        }

        public void setResult(boolean result) {
            this.result = result;
        }
    }
  
  
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton btnAceptar;
    private javax.swing.JButton btnAgregar;
    private javax.swing.JButton btnNuevo;
    private javax.swing.JButton btnQuitar;
    private javax.swing.JButton btnSalir;
    private javax.swing.JCheckBox chkIncluyeIgv;
    private javax.swing.JComboBox cmbDireccion;
    private javax.swing.JComboBox cmbMoneda;
    private javax.swing.JComboBox cmbOperacion;
    private javax.swing.JComboBox cmbTipoventa;
    private javax.swing.JButton jButton1;
    private javax.swing.JButton jButton2;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel10;
    private javax.swing.JLabel jLabel11;
    private javax.swing.JLabel jLabel12;
    private javax.swing.JLabel jLabel13;
    private javax.swing.JLabel jLabel14;
    private javax.swing.JLabel jLabel15;
    private javax.swing.JLabel jLabel16;
    private javax.swing.JLabel jLabel18;
    private javax.swing.JLabel jLabel19;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel20;
    private javax.swing.JLabel jLabel21;
    private javax.swing.JLabel jLabel22;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JLabel jLabel5;
    private javax.swing.JLabel jLabel6;
    private javax.swing.JLabel jLabel7;
    private javax.swing.JLabel jLabel8;
    private javax.swing.JLabel jLabel9;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JPanel jPanel3;
    private javax.swing.JPanel jPanel4;
    private javax.swing.JPanel jPanel5;
    private javax.swing.JPanel jPanel6;
    private javax.swing.JScrollPane jScrollDetalle;
    private javax.swing.JTextField jTextField10;
    private javax.swing.JToolBar jToolBar1;
    private javax.swing.JPanel pnlDatos;
    private javax.swing.JPanel pnlDatosguia;
    private javax.swing.JPanel pnlDistinatario;
    private javax.swing.JPanel pnlTotales;
    private javax.swing.JTextField txtCliente;
    private javax.swing.JTextField txtConcepto;
    private javax.swing.JTextField txtDoccliente;
    private javax.swing.JTextField txtDocreferencia;
    private javax.swing.JTextField txtDoctransportista;
    private javax.swing.JTextField txtDocvendedor;
    private com.toedter.calendar.JDateChooser txtFecha;
    private com.toedter.calendar.JDateChooser txtFecinitraslado;
    private javax.swing.JTextField txtIdconcepto;
    private javax.swing.JTextField txtImpBruto;
    private javax.swing.JTextField txtImpIgv;
    private javax.swing.JTextField txtImpdscto;
    private javax.swing.JTextField txtNroconstancia;
    private javax.swing.JTextField txtNrolicencia;
    private javax.swing.JTextField txtNroplaca;
    private javax.swing.JTextField txtNumero;
    private javax.swing.JTextField txtNumeroGuia;
    private javax.swing.JTextField txtPtopartida;
    private javax.swing.JTextField txtSerie;
    private javax.swing.JTextField txtTipoCambio;
    private javax.swing.JTextField txtTransportista;
    private javax.swing.JTextField txtValorigv;
    private javax.swing.JTextField txtValortotal;
    private javax.swing.JTextField txtValorventa;
    private javax.swing.JTextField txtVendedor;
    // End of variables declaration//GEN-END:variables

    private ListTableModel tblPer;
    /**
     * Most recent client search worker. CargarCliete compares against it to discard stale results.
     */
    private SwingWorker workCliente;
}
