/*
 * A modal dialog builds a stock transfer slip between two warehouses of the logged-in company, and
 * can also reload a stored slip for editing. The slip carries a recipient and address, a carrier,
 * a reason, a seller and a grid of product lines. The constructor starts a chain of calls and
 * SwingWorkers: sale type, currency, exchange rate, IGV, then either the next series number (new)
 * or the stored header (edit). Loading the header then loads the origin and destination
 * warehouses, the addresses and, in edit mode, the stored detail rows. A TableModelListener on the
 * grid model reacts to each cell edit by looking up products, warehouses and prices, recomputing
 * the line total and refreshing the footer totals. Saving validates the form, drops blank lines
 * and passes an IdGuia holding the whole grid model to LogGuiaventas.Grabargt; the fields op,
 * op_det and op_show carry mode and edit state between these steps.
 */
package vista.gui.almacen;

import Almacen.EAlmacen;
import Almacen.LAlmacen;

import Common.IdSeries;
import Common.LIgv;
import Common.LMoneda;
import Common.LTcambio;
import Common.LTventa;

import Components.BoundsPopupMenuListener;
import Components.ComboBox.ComboBoxModel;
import Components.JTableRender.RenderTelefono;
import Components.JTextFieldHint;
import Components.RTable;
import Components.SelectAllRenderer;

import Security.frmLogin;
import SharedClass.Predicate;
import SharedClass.UtilsClass;

import TableModel.ComboBoxDataModel;
import TableModel.ListTableModel;

import Utils.DateTime;
import Utils.Gdinero;

import java.awt.Color;
import java.awt.Component;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.math.BigDecimal;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.DefaultCellEditor;
import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.JRootPane;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.SwingWorker;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableModel;

import sistema.IdSistema;
import sistema.ModelClass;

import sysgrif.ident.almacen.IdAlmacen;
import sysgrif.ident.almacen.IdGuia;
import sysgrif.ident.planillas.IdPersona;
import sysgrif.logic.almacen.LogAlmacen;
import sysgrif.logic.almacen.LogGuiaventas;
import sysgrif.logic.common.LogCommon;
import sysgrif.logic.mantenimiento.LogProducto;
import sysgrif.logic.mantenimiento.LogTransportista;
import sysgrif.logic.planillas.LogPersona;

import util.GuiUtils;
import util.Gutil;

import vista.gui.listados.frmListaUnidades;
import vista.gui.listados.frmListadoProductos;
import vista.gui.listados.frmListarAlmacen;
import vista.gui.listados.frmListarClientes;
import vista.gui.listados.frmListconceptos;
import vista.gui.listados.frmSearchTransportista;
import vista.gui.mantenimiento.listado.frmListadoVendedores;
import vista.gui.ventas.frmNewFacturacion;

public class frmNewGuiaTraslado extends javax.swing.JDialog {
 
    private LogProducto LoProd;
    /**
     * Result of the latest product or stock lookup; ListarProductos and ListarAlmacen both write
     * it in doInBackground and read it again in done.
     */
    private ListTableModel TblProd = null;
    private IdSistema IdS;
    /**
     * Number placed in column 0 of the next added row; AgregandoLineas increments it after each
     * add, and EditarDetalle resets it to the last loaded row number plus one.
     */
    private int item=1;
    /**
     * Id of the first row of the cached exchange-rate table, or 1 when that table is empty; Grabar
     * sends it unchanged.
     */
    private int Id_Tipocambio;
    private LogCommon LogCom ;
    private ListTableModel tblTipocambio;
    private RTable tblGridDetalle;
    /**
     * The column indexes chain from 0 so each one is the previous plus one, giving 16 columns
     * numbered 0 to 15 in the order cargarCabecera adds headers and AgregandoLineas and
     * EditarDetalle build rows; moving one index without the others misaligns every lookup.
     */
    private static int COLUM_SELECT = 0;
    private static int COLUM_CODIGO = COLUM_SELECT+1;
    private static int COLUM_ALMACEN = COLUM_CODIGO + 1;
    private static int COLUM_PRODUCTO = COLUM_ALMACEN + 1;
    private static int COLUM_DESCUNIDAD = COLUM_PRODUCTO + 1;
    private static int COLUM_CANTIDAD = COLUM_DESCUNIDAD + 1;
    private static int COLUM_LP = COLUM_CANTIDAD + 1;
    private static int COLUM_PRECIO = COLUM_LP + 1;
    private static int COLUM_DSCTO = COLUM_PRECIO +1;
    private static int COLUM_TOTAL = COLUM_DSCTO + 1;
    private static int COLUM_AGREGA = COLUM_TOTAL + 1;
    /**
     * Columns from here on (unit id, list id, state, op flag, old key) are hidden by
     * cargarCabecera but still travel with the model to Grabargt.
     */
    private static int COLUM_IDUNIDAD = COLUM_AGREGA + 1;
    private static int COLUM_LISTA = COLUM_IDUNIDAD + 1;
    /**
     * A value of 3 here marks a stored line as removed: QuitarItem sets it, and calcularTotales
     * skips rows holding "3".
     */
    private static int COLUM_ESTADO = COLUM_LISTA + 1;
    /**
     * Holds 1 for lines added in this session (AgregandoLineas writes "1") and the stored value
     * for loaded lines; QuitarItem deletes rows with 1 outright and only flags rows with 2, and
     * the listener allows product and warehouse changes only when it is 1.
     */
    private static int COLUM_OP  =COLUM_ESTADO + 1;
    /**
     * Comma-separated text for loaded lines; the listener compares element 1 with the product code
     * and element 4 with the warehouse, so a stored line cannot be switched to another product or
     * warehouse.
     */
    private static int COLUM_IDOLD = COLUM_OP+1;
    /**
     * Model behind the detail grid, read and written by every grid method and handed whole to
     * IdGuia.setModelo when saving.
     */
    private ModelClass ModelCab;
    Gutil format = new Gutil();
    /**
     * Shows which numeric cell is being edited: 1 quantity, 2 discount, 3 total, 4 add column. The
     * cell editors' focus and document listeners set it, and the listener's quantity and discount
     * branches run only for the matching value.
     */
    private int op_det;
    /**
     * 1 for a new slip and 2 for editing a stored one; Grabar picks Insert or Update and the
     * branch-office source from it, and the load chain picks the template or the stored header.
     */
    private int op=1;
    private IdPersona IdPers;
    private LogPersona LogPers;
    private ListTableModel tblDireccion;
    private ComboBoxDataModel cboDireccion;
    private ListTableModel tblProv;
    private String Id_Cliente;
    private String Id_Direccion;
    private String Id_vendedor;
    private String Id_Transportista;
    private IdGuia IdG;
    private LogGuiaventas LogG;
    private String Id_motivo;
    private ListTableModel tblMoneda;
    private ListTableModel tblTipventa;
    /**
     * Stays "0" for a new slip. In edit mode the constructor puts the lookup key here, and Editar
     * then replaces it with the stored movement id that EditarDetalle and Grabar use; Grabar
     * parses it with Long.valueOf.
     */
    String Id_Movimiento = "0";
    private String Id_Sucursal;
    private ListTableModel tblGuia;
    private Gdinero Gdn;
    /**
     * Set to 1 while the client search popup is showing; Escape then hides the popup instead of
     * closing, and Enter or Down on the client name field moves into the popup list.
     */
    private int op_show;
    JPopupMenu menusearch;
    JPopupMenu menucliente;
    private ModelClass ModelCliente;
    private RTable tblGridCliente;
    private JScrollPane jScrollCliente;
    private ModelClass ModelCli;
    private IdAlmacen IdAlm;
    private LogAlmacen LogAlm;
    private ListTableModel tblAlmOrigen;
    private ListTableModel tblAlmDestino;
    private ComboBoxDataModel cboAlmdestino;
    /**
     * Destination warehouse id kept from the stored header until EditarDetalle can select it,
     * because the destination combo is filled by its own worker.
     */
    private String Id_almadestino;
    private ComboBoxModel cboAlmorigen;
    private ComboBoxModel cboTipventa;
    private ComboBoxModel cboMoneda;
    private ListTableModel tblIgv;
    private Integer Id_igv;
    /**
     * Inserted directly into the series-configuration query in getConfiguracionPlantilla; the
     * four-argument constructor overrides it from position 3 of its list.
     */
    private String ID_COMPROBANTE = "34";
    private ListTableModel tblPer;
    /**
     * Most recently started client search; CargarCliete's done compares itself with this field, so
     * only the newest search fills the grid however the workers finish.
     */
    private SwingWorker workCliente;
    
    /**
     * Builds an empty dialog for a new slip, so op stays 1. The order matters: Init creates the
     * detail table and cargarCabecera gives it ModelCab. CalcularTotales_tableChang then listens
     * on that model and RendererPrefs installs editors on its columns. CargarTipoventa starts the
     * chain that ends with the next series number and the warehouse combos.
     */
    public frmNewGuiaTraslado(java.awt.Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();
        Init();
        CargarTipoventa();
        cargarCabecera();
        CalcularTotales_tableChang();
        RendererPrefs();
        // EnterGrid on the detail table runs after the editors from RendererPrefs are in place.
        format.EnterGrid(tblGridDetalle);
        // Both date pickers start on today, replacing the date initComponents gave the
        // start-of-transfer picker.
        txtFecha.setDate(format.getDateOfDay());
        txtFecinitraslado.setDate(format.getDateOfDay());
        desplazamientos();
        BoundsPopupMenuListener listener = new BoundsPopupMenuListener(true, false);
        cmbDireccion.addPopupMenuListener(listener);        
        // Setting the Object renderer again replaces the RenderTelefono renderer cargarCabecera
        // installed; the edit-mode constructor has no such line and keeps RenderTelefono.
        tblGridDetalle.setDefaultRenderer(Object.class, new SelectAllRenderer());
        // menusearch is shown only by the TableModelEvent overload of showPopupsearch.
        menusearch = new JPopupMenu();
        menusearch.add("abc");
        menusearch.add("abc");
        
        // The client search grid and its scroll pane must exist before iniCliente puts them into
        // menucliente and attaches the search listener to txtCliente.
        tblGridCliente= new RTable();
        jScrollCliente = new JScrollPane();        
        iniCliente();
        
    }
    
    /**
     * New-slip variant that takes the voucher id for the series lookup from the argument list
     * before the load chain starts.
     */
    public frmNewGuiaTraslado(java.awt.Frame parent, boolean modal,ArrayList dat,int op_) {
        super(parent, modal);
        initComponents();
        // dat needs at least four elements, and element 3 must be non-null, or toString throws
        // before the dialog is built.
        ID_COMPROBANTE = dat.get(3).toString();
        Init();
        CargarTipoventa();
        cargarCabecera();
        CalcularTotales_tableChang();
        RendererPrefs();
        format.EnterGrid(tblGridDetalle);
        txtFecha.setDate(format.getDateOfDay());
        txtFecinitraslado.setDate(format.getDateOfDay());
        desplazamientos();
        BoundsPopupMenuListener listener = new BoundsPopupMenuListener(true, false);
        cmbDireccion.addPopupMenuListener(listener);        
        tblGridDetalle.setDefaultRenderer(Object.class, new SelectAllRenderer());
        menusearch = new JPopupMenu();
        menusearch.add("abc");
        menusearch.add("abc");
        tblGridCliente= new RTable();
        jScrollCliente = new JScrollPane();        
        iniCliente();
        
    }
    
    /*constructor del formulario*/
    public frmNewGuiaTraslado(java.awt.Frame parent, boolean modal,ArrayList data) {
        super(parent, modal);
        initComponents();
        Init();
        CargarTipoventa();
        cargarCabecera();
        CalcularTotales_tableChang();
        RendererPrefs();
        format.EnterGrid(tblGridDetalle);
        txtFecha.setDate(format.getDateOfDay());
        txtFecinitraslado.setDate(format.getDateOfDay());
        desplazamientos();
        BoundsPopupMenuListener listener = new BoundsPopupMenuListener(true, false);
        cmbDireccion.addPopupMenuListener(listener);
        // op becomes 2 only after CargarTipoventa has started the chain, so ListarIgv still sees 1
        // and calls getConfiguracionPlantilla. When the dialog is built on the event thread, that
        // worker's done runs after this constructor returns, sees op == 2, keeps the stored series
        // and calls Editar.
        op= 2;
        Id_Movimiento = data.get(0).toString();        
        menusearch = new JPopupMenu();
        menusearch.add("abc");
        menusearch.add("abc");
        tblGridCliente= new RTable();
        jScrollCliente = new JScrollPane();        
        iniCliente();        
    }
    
    /**
     * Replaces the detail table with an RTable whose cells are editable in every column except the
     * select and product-name columns. The hidden columns are included, and the product name is
     * filled only by lookups. Must run before cargarCabecera sets the model on it.
     */
    private void Init(){
        this.getRootPane().setBorder(BorderFactory.createMatteBorder(1, 1, 1, 1, new Color(153, 153, 153)));
        tblGridDetalle = new RTable(){
            @Override
            public boolean isCellEditable(int row, int column) {
                return (column != COLUM_SELECT && column != COLUM_PRODUCTO);
            }
        };          
        // AUTO_RESIZE_OFF here is later replaced by AUTO_RESIZE_ALL_COLUMNS in cargarCabecera.
        tblGridDetalle.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        tblGridDetalle.setSelectAllForEdit(true);
        tblGridDetalle.setSelectAllForKeyEvent(true);
        jScrollDetalle.setViewportView(tblGridDetalle);
        tblGridDetalle.setDefaultRenderer(Object.class, new SelectAllRenderer());
        format.MetroTableUI(tblGridDetalle, jScrollDetalle);
        jPanel6.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, new Color(153, 153, 153)));
    }
    
    /**
     * Fills the origin combo with the cached warehouses whose company id equals the session
     * company, then loads the destination list excluding whichever origin the new model has
     * selected.
     */
    private void CargarAlmacenOrigen(){
        cboAlmorigen = new ComboBoxModel();
       List<EAlmacen> search = UtilsClass.Filter(LAlmacen.Almacen(), new Predicate<EAlmacen>() {
                    @Override
                    public boolean CompareObject(EAlmacen o) {
                    boolean returnValue = false;
                    // Prints each compared pair to standard error, once per cached warehouse.
                    System.err.println(" Id_empresa o :  "+o.getId_empresa()+" Id_empresa  --- "+Integer.valueOf(format.getIdEmpresa()));
                    returnValue = o.getId_empresa() == Integer.valueOf(format.getIdEmpresa());
                    return returnValue;
                    }
                });      
        for (EAlmacen o : search) {
            cboAlmorigen.Add(o.getId_almacen(), o.getDescalmacen());
        }
        cmbAlmorigen.setModel(cboAlmorigen);
        // The selected origin id is passed as text and ends up inside a "not in(...)" list, so the
        // destination combo never offers the origin.
        CargarAlmacenDestino(cboAlmorigen.getSelectedValue().toString());
    }
    
    /**
     * Queries the company's warehouses other than the given id list in the background, then
     * rebuilds the destination combo in done. A fresh model is created on each call, so any
     * earlier destination selection is lost when the origin changes.
     */
    private void CargarAlmacenDestino(final String condicion){
        SwingWorker worker = new SwingWorker(){
            private IdAlmacen IdAlm;
            private LogAlmacen LogAlm;
            private IdSistema IdS;
            @Override
            protected ListTableModel doInBackground() throws Exception {
                IdS = new IdSistema();
                LogAlm = new LogAlmacen();
                // The condition is inserted into the query text as given; callers pass the origin
                // id taken from the combo.
                IdS.setCondicion(" where id_empresa="+format.getIdEmpresa()+" and id_almacen not in("+condicion+") ");
                tblAlmDestino = LogAlm.V_ALMACEN(IdS);
                return tblAlmDestino;
            }
            @Override
            protected void done() {
                try {
                    super.done();
                    // Any failure from CargarDatosProcedure is only logged, leaving the
                    // destination combo on its previous model.
                    cboAlmdestino = new ComboBoxDataModel();
                    cboAlmdestino.CargarDatosProcedure(1, 0, tblAlmDestino);
                    cmbAlmdestino.setModel(cboAlmdestino);
                    if(op == 2){
                    }
                } catch (SQLException ex) {
                    Logger.getLogger(frmNewGuiaTraslado.class.getName()).log(Level.SEVERE, null, ex);
                } catch (ClassNotFoundException ex) {
                    Logger.getLogger(frmNewGuiaTraslado.class.getName()).log(Level.SEVERE, null, ex);
                } catch (InstantiationException ex) {
                    Logger.getLogger(frmNewGuiaTraslado.class.getName()).log(Level.SEVERE, null, ex);
                } catch (IllegalAccessException ex) {
                    Logger.getLogger(frmNewGuiaTraslado.class.getName()).log(Level.SEVERE, null, ex);
                }
            }
        };
        worker.execute();
    }
    
    private String get(String value){
        SimpleDateFormat f = new SimpleDateFormat("dd/MM/yy");
        return f.format(value);
    }
    
    /**
     * Loads the stored slip header for edit mode and copies one row's columns into fields and
     * widgets. It ends by loading the recipient's addresses, and CargarDireccion, seeing op 2 and
     * a stored address id, goes on to load the detail rows.
     */
    private void Editar(final String condicion){
        SwingWorker work = new SwingWorker() {
            @Override
            protected ListTableModel doInBackground() {
                LogG = new LogGuiaventas();
                IdS = new IdSistema();                                
                // Matches the movement id and branch id written as text one after the other, so
                // the key from the edit constructor must be built the same way.
                IdS.setCondicion("where id_movimiento::text || id_sucursal::text ='"+condicion+"'");
                tblGuia = LogG.v_guiaremtraslado(IdS);
                return tblGuia;
            }
            @Override
            protected void done() {
            if(doInBackground().getRowCount() > 0){
                // cboAlmorigen already exists here: getConfiguracionPlantilla's done calls Editar
                // and then CargarAlmacenOrigen synchronously, and this done runs on a later event.
                cboAlmorigen.setSelectedValue(Integer.valueOf(tblGuia.getValueAt(0, 13).toString()));
                Id_Cliente = tblGuia.getValueAt(0,27).toString();
                txtDoccliente.setText(tblGuia.getValueAt(0,7).toString());
                txtCliente.setText(tblGuia.getValueAt(0,2).toString());
                Id_Transportista = tblGuia.getValueAt(0, 28).toString();
                txtDoctransportista.setText(tblGuia.getValueAt(0,9).toString());
                txtTransportista.setText(tblGuia.getValueAt(0,8).toString());
                // Column 5 must be in java.sql.Timestamp text form, yyyy-mm-dd hh:mm:ss, or
                // Timestamp.valueOf throws.
                txtFecinitraslado.setDate(Timestamp.valueOf(tblGuia.getValueAt(0,5).toString()));
                cboMoneda.setSelectedValue(Integer.valueOf(tblGuia.getValueAt(0,32).toString()));
                txtIdconcepto.setText(tblGuia.getValueAt(0,18).toString());
                // The reason code fills both the visible field and Id_motivo, so validation passes
                // without a fresh lookup.
                Id_motivo = tblGuia.getValueAt(0,18).toString();
                txtConcepto.setText(tblGuia.getValueAt(0,6).toString());
                Id_vendedor =  tblGuia.getValueAt(0, 38).toString();
                txtDocvendedor.setText(tblGuia.getValueAt(0,37).toString());
                txtVendedor.setText(tblGuia.getValueAt(0,36).toString());
                cboTipventa.setSelectedValue(Integer.valueOf(tblGuia.getValueAt(0,31).toString()));
                txtSerie.setText(tblGuia.getValueAt(0,34).toString());
                txtNumero.setText(tblGuia.getValueAt(0,35).toString());
                txtFecha.setDate(format.getDate(tblGuia.getValueAt(0,1).toString()));
                txtImpBruto.setText(format.FormatMoney(tblGuia.getValueAt(0,20).toString()));
                txtValorventa.setText(format.FormatMoney(tblGuia.getValueAt(0,23).toString()));
                txtValorigv.setText(format.FormatMoney(tblGuia.getValueAt(0,22).toString()));
                txtValortotal.setText(format.FormatMoney(tblGuia.getValueAt(0, 24).toString()));
                Id_Direccion = tblGuia.getValueAt(0,26).toString();
                // Id_Movimiento now changes from the combined lookup key to the plain movement id
                // that EditarDetalle and Grabar expect.
                Id_Movimiento = tblGuia.getValueAt(0,10).toString();
                Id_Sucursal = tblGuia.getValueAt(0,11).toString();
                txtNroplaca.setText(tblGuia.getValueAt(0,39).toString());
                txtNroconstancia.setText(tblGuia.getValueAt(0,40).toString());
                // Kept in a field instead of selected now, because the destination combo is still
                // being filled by CargarAlmacenDestino's worker; EditarDetalle selects it later.
                Id_almadestino = tblGuia.getValueAt(0, 14).toString();
                // Id_Direccion has just been set, so CargarDireccion's edit branch will run
                // EditarDetalle.
                CargarDireccion(tblGuia.getValueAt(0,27).toString()); 
                } 
            }
        };
        work.execute();
    }
    
    /**
     * Loads the stored lines of one movement into the grid, replacing whatever it held, then
     * selects the stored destination warehouse.
     */
    private void EditarDetalle(final String condicion){
        SwingWorker worker = new SwingWorker() {
            private ListTableModel tblGdet;
            @Override
            protected Object doInBackground() {
                LogG = new LogGuiaventas();
                IdS = new IdSistema();
                // Here the key is the plain movement id that Editar stored, not the combined one.
                IdS.setCondicion("where id_movimiento::text ='"+condicion+"'");
                tblGdet = LogG.V_DETMOVALMACEN(IdS);
                return  tblGdet;
            }
            @Override
            protected void done() {
                // Rows added below fire insert events, which the grid listener ignores because it
                // handles only UPDATE events, so loading starts no product or price lookups and no
                // total recalculation.
                Gutil.limpiarDatos(tblGridDetalle, ModelCab);
                for(int i=0;i<tblGdet.getRowCount();i++){
                   // The 16 result columns map one to one onto the grid columns; quantity, price,
                   // discount and total (5, 7, 8, 9) go through FormatMoney so the listener and
                   // calcularTotales can parse them later.
                   ModelCab.addRow(new Object[]{
                      tblGdet.getValueAt(i, 0),
                      tblGdet.getValueAt(i, 1),
                      tblGdet.getValueAt(i, 2),
                      tblGdet.getValueAt(i, 3),
                      tblGdet.getValueAt(i, 4),
                      format.FormatMoney(tblGdet.getValueAt(i, 5).toString()),
                      tblGdet.getValueAt(i, 6),
                      format.FormatMoney(tblGdet.getValueAt(i, 7).toString()),
                      format.FormatMoney(tblGdet.getValueAt(i, 8).toString()),
                      format.FormatMoney(tblGdet.getValueAt(i, 9).toString()),
                      tblGdet.getValueAt(i,10).toString(),
                      tblGdet.getValueAt(i,11),                      
                      tblGdet.getValueAt(i,12),
                      tblGdet.getValueAt(i,13),
                      tblGdet.getValueAt(i,14),
                      tblGdet.getValueAt(i,15)});
                   item =  Integer.valueOf(tblGdet.getValueAt(i, 0).toString())+1;
                }
                // Id_almadestino must be a number here; Editar always sets it before this method
                // can run.
                cboAlmdestino.setSelectedValue(Integer.valueOf(Id_almadestino));
            }
        };
        worker.execute();
    }
    
    /**
     * Adds the Teclas focus-moving key handler to each direct child of the three header panels.
     */
    private void desplazamientos(){
       // pnlDatos's direct children are the inner panels, so the field-level handlers come from
       // the two loops below.
       Component[] componentes = pnlDatos.getComponents();
       for(int i=0;i<componentes.length;i++){
           componentes[i].addKeyListener(new KeyAdapter(){
                @Override
           public void keyPressed(KeyEvent evt){
               Teclas(evt);
           }            
           });
       }
       Component[] comdistinatario = pnlDistinatario.getComponents();
       for(int i=0;i<comdistinatario.length;i++){
           comdistinatario[i].addKeyListener(new KeyAdapter(){
                @Override
           public void keyPressed(KeyEvent evt){
               Teclas(evt);
           }            
           });
       } 
       Component[] comDatosguia = pnlDatosguia.getComponents();
       for(int i=0;i<comDatosguia.length;i++){
           comDatosguia[i].addKeyListener(new KeyAdapter(){
                @Override
           public void keyPressed(KeyEvent evt){
               Teclas(evt);
           }            
           });
       }
    }
    /**
     * Moves focus between header fields by key: Enter or Down goes forward, Up goes back, and on
     * combos Enter or Right goes forward and Left goes back. From the seller name the focus enters
     * the grid.
     */
    private void Teclas(KeyEvent evt){
    /*enter o flecha abajo*/
    if(evt.getKeyCode()==KeyEvent.VK_ENTER || evt.getKeyCode()==KeyEvent.VK_DOWN ){
    if(evt.getSource()== cmbAlmorigen){ cmbAlmdestino.requestFocus();}
    if(evt.getSource()== cmbAlmdestino){ txtCliente.requestFocus();}
    // While the client popup is open, Enter or Down stays on the name field so
    // txtClienteKeyPressed can move focus into the result list.
    if(evt.getSource()== txtCliente){if(op_show!=1){txtDoccliente.requestFocus();}}
    if(evt.getSource()== txtDoccliente){ cmbDireccion.requestFocus();}  
    if(evt.getSource()==txtDoctransportista){txtFecinitraslado.requestFocus();}
    if(evt.getSource()==txtFecinitraslado){cmbMoneda.requestFocus();}
    if(evt.getSource()==txtIdconcepto){txtDocvendedor.requestFocus();}
    if(evt.getSource()==txtDocvendedor){txtVendedor.requestFocus();}
    // Entering the grid from the seller name: if no line has a blank code, an empty grid gets its
    // first blank line with the code cell in edit; otherwise the last row is selected.
    if(evt.getSource()==txtVendedor){
    if(IsImpituIdProd()){          
          if(ModelCab.getRowCount()==0){
             AgregandoLineas(1,null);
             tblGridDetalle.requestFocus();
             // changeSelection with column -1 selects only the row; editCellAt then opens the code
             // cell of that row.
             tblGridDetalle.changeSelection(tblGridDetalle.getRowCount()-1,-1, false, false);
             tblGridDetalle.editCellAt(tblGridDetalle.getSelectedRow(), COLUM_CODIGO);      
           }else{
             tblGridDetalle.requestFocus();
             tblGridDetalle.changeSelection(tblGridDetalle.getRowCount()-1,0, false, false); 
             
           }          
      }      
    }    
    
    }
    /*enter o flecha derecha*/
    if(evt.getKeyCode()==KeyEvent.VK_ENTER || evt.getKeyCode()== KeyEvent.VK_RIGHT){
      // Enter is also handled by the block above, but none of that block's sources is a combo, so
      // each key press moves focus once.
      if(evt.getSource()==cmbDireccion){txtDoctransportista.requestFocus();}
      if(evt.getSource()==cmbMoneda){txtIdconcepto.requestFocus();}
    }    
    /*flecha arriba*/
        if(evt.getKeyCode()== KeyEvent.VK_UP){
            // Up reverses the forward order, except that from txtCliente it goes forward to
            // txtDoccliente.
            if(evt.getSource() == cmbAlmdestino){cmbAlmorigen.requestFocus();}
            if(evt.getSource() == txtDoccliente){cmbAlmdestino.requestFocus();}
            if(evt.getSource() == txtCliente){txtDoccliente.requestFocus();}
            if(evt.getSource()==txtDoctransportista){cmbDireccion.requestFocus();}
            if(evt.getSource()==txtFecinitraslado){txtDoctransportista.requestFocus();}
            if(evt.getSource()==txtIdconcepto){cmbMoneda.requestFocus();}
            if(evt.getSource()==txtDocvendedor){txtIdconcepto.requestFocus();}
    
    
        }
    /*flecha izquierdad*/
         if(evt.getKeyCode()== KeyEvent.VK_LEFT){
         // Left is handled only on combos, so it still moves the caret inside text fields.
         if(evt.getSource()==cmbDireccion){txtCliente.requestFocus();}
         if(evt.getSource()==cmbMoneda){txtFecinitraslado.requestFocus();}
         }
    
    }
    
    /*cargar combo tipo de venta*/
    private void CargarTipoventa(){
      // First link of the load chain: sale types, then currencies, exchange rate, IGV, and finally
      // the series template or the stored header.
      cboTipventa = LTventa.CboTventa();
      cmbTipoventa.setModel(cboTipventa);
      CargarMoneda();
    }
    
    private void CargarMoneda(){
       cboMoneda = LMoneda.CboMoneda();
       cmbMoneda.setModel(cboMoneda);
       ListarTipocambio();
    }
    
    /**
     * Takes the exchange rate from the cached table: row 0, column 1 is the rate shown and column
     * 0 is its id.
     */
    private void ListarTipocambio(){
        tblTipocambio = LTcambio.getTCambio;
        // Example: a cached rate of 3.75 shows as its unformatted text and Id_Tipocambio takes the
        // row id; with no rows the id is 1 and the text "0.00".
        if(tblTipocambio.getRowCount() > 0){
          txtTipoCambio.setText(format.QuitarFormatNumer(format.FormatMoney(tblTipocambio.getValueAt(0, 1).toString())));
          Id_Tipocambio = Integer.valueOf(tblTipocambio.getValueAt(0, 0).toString());
        }else{
          Id_Tipocambio = 1;
          txtTipoCambio.setText("0.00");
        }
        // Both are nulled here and recreated by each later worker.
        IdS = null;
        LogCom = null;
        ListarIgv(1);
    }
       
    /**
     * Shows the IGV percentage from the cached table and picks the next step: the series template
     * for a new slip, the stored header for an edit.
     */
    private void  ListarIgv(int op_i){
         tblIgv = LIgv.getIgv;
         // Requires at least one IGV row. The text is kept in the same unformatted form that
         // calcularTotales parses with Double.valueOf.
         txtImpIgv.setText(format.QuitarFormatNumer(format.FormatMoney(tblIgv.getValueAt(0, 1).toString())));
         Id_igv = Integer.valueOf(tblIgv.getValueAt(0, 0).toString());
         // In the edit constructor op is still 1 at this point, so this branch also runs there;
         // the edit case is finished in getConfiguracionPlantilla's done.
         if(op==1){ getConfiguracionPlantilla(); } 
         if(op== 2){ Editar(Id_Movimiento); }
    }
      
    /**
     * Reads the series configuration for the voucher in ID_COMPROBANTE and, for a new slip, shows
     * the series and the next correlative. It then always loads the origin and destination
     * warehouses, so both modes depend on this worker finishing.
     */
    private void getConfiguracionPlantilla(){
        SwingWorker work = new SwingWorker(){
            private ListTableModel tblPlantilla;
            private String Plantilla;
            private String impresora;
            private IdSeries IdSer;
            @Override
            protected ListTableModel doInBackground() {
                IdSer = new IdSeries();
                LogCom = new LogCommon();
                // ID_COMPROBANTE goes into the query unquoted, so it must be numeric text.
                IdSer.setCondicion("where id_tranzaccion='20' and id_comprobante ="+ ID_COMPROBANTE +" and id_estado =1");
                tblPlantilla = LogCom.V_CONFIGSERIES(IdSer);
                return tblPlantilla;
            }

            @Override
            protected void done() {
            // Only the first matching configuration row is used.
            if(tblPlantilla.getRowCount()>0){
            Plantilla = tblPlantilla.getValueAt(0, 4).toString();
            impresora = tblPlantilla.getValueAt(0,3).toString(); 
            if(op==1){
            txtSerie.setText(tblPlantilla.getValueAt(0, 1).toString());
            // Column 2 holds the last used correlative, and the slip gets that value plus one.
            int correl = Integer.valueOf(tblPlantilla.getValueAt(0, 2).toString());
            correl++;
            String codigo = String.valueOf(correl);
            // Left-pads with zeros to seven characters: a stored 45 becomes 46 and shows as
            // "0000046"; values already seven digits or longer are shown unchanged.
            while(codigo.length()<7){               
               codigo = "0"+codigo;
            }                    
            txtNumero.setText(String.valueOf(codigo));
            } 
                 
            }else{
            // Without a configuration row the series is cleared, and the number field keeps
            // whatever it held.
            txtSerie.setText(null);
            Plantilla=null; impresora=null;
            }   
            // True when the edit constructor set op after the chain started; this is where edit
            // mode loads its stored header.
            if(op == 2){
              Editar(Id_Movimiento);
            }
            // Runs after Editar has been scheduled, so the origin combo exists before Editar's
            // done selects the stored origin.
            CargarAlmacenOrigen();
            }
                        };work.execute();              
    }
    
    /*cargar cabecera de la grilla*/
    private void cargarCabecera(){
        // Header order must match the COLUM_* indexes; the 16 headers here cover columns 0 to 15.
        ModelCab = new ModelClass();
        ModelCab.addColumn("");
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
        tblGridDetalle.setModel(ModelCab);                
        // With all columns auto-resized, the widths below act as relative shares of the table
        // width, not fixed sizes.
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
        // The five bookkeeping columns are hidden from view but stay in the model for lookups and
        // saving.
        Gutil.setOcultarColumnasJTable(tblGridDetalle, new int[]{COLUM_LISTA,COLUM_IDUNIDAD,COLUM_ESTADO,COLUM_OP,COLUM_IDOLD});        
        // The renderer receives the state column index and becomes the default for Object cells.
        tblGridDetalle.setDefaultRenderer(Object.class, new RenderTelefono(COLUM_ESTADO));
       
    }
    /**
     * Shows menusearch at a screen point and sets op_show to 1, the same flag the KeyEvent
     * overload uses for menucliente.
     */
    private void showPopupsearch(final TableModelEvent ae, Point pos){       
        Point p = pos;
        menusearch.show(this,0,0);
        menusearch.setLocation(p.x,p.y);
        op_show=1;
        System.err.println("Iniciando :1");
    } 
    /*calcula los totales automaticamente*/
    private void CalcularTotales_tableChang(){
    // The listener is added to whatever model the table holds now, so cargarCabecera must have
    // installed ModelCab first.
    tblGridDetalle.getModel().addTableModelListener( new TableModelListener() {
        @Override
        public void tableChanged(TableModelEvent e) {
            TableModel model  = (TableModel)e.getSource();
        // Only UPDATE events are handled. A single setValueAt reports its column, while
        // fireTableDataChanged from QuitarItem arrives as an UPDATE for all columns, which matches
        // no branch below and only reaches calcularTotales.
        if (e.getType() == TableModelEvent.UPDATE){ 
            int row = e.getFirstRow();           
            int column = e.getColumn();
            
            // A product code was typed or written into a line.
            if(column == COLUM_CODIGO ){
            // The code is read from the selected row, while the checks below use the row reported
            // by the event.
            String codProd = model.getValueAt(tblGridDetalle.getSelectedRow(), COLUM_CODIGO).toString();                   
            if(!model.getValueAt(row, COLUM_CODIGO).toString().equals("") && model.getValueAt(row, COLUM_CODIGO) != null){
            if(!codProd.equals("") || codProd != null ){                 
                // This local op_det is the row's COLUM_OP value and hides the field of the same
                // name only inside this block.
                int op_det =Integer.valueOf(model.getValueAt(row, COLUM_OP).toString()) ;            
                // New lines look the product up; stored lines may not change product.
                if(op_det == 1){                          
                ListarProductos(codProd,row);
                }else{
                //Editar producto
                Object[] items = model.getValueAt(row, COLUM_IDOLD).toString().split(",");
                // On a stored line a different code is refused and the original code from the old
                // key is written back. That write fires the listener again with a matching code,
                // so the check does not repeat endlessly.
                if(!codProd.equalsIgnoreCase(items[1].toString())){
                  JOptionPane.showMessageDialog(rootPane, "No esta permitido cambiar items\n si desea cambiar algun producto elimine el item seleccionado \n y agrege el nuevo producto que desea actualizar", "Aviso", JOptionPane.ERROR_MESSAGE);
                  model.setValueAt(items[1], row, COLUM_CODIGO);                    
                  jScrollDetalle.requestFocus();
                  tblGridDetalle.requestFocus();
                  tblGridDetalle.changeSelection(row, column, false, false);
                }              
                }   
                
            }
            }            
          }
            
            /*Estableciendo descripcion de almacen*/
            if(column == COLUM_ALMACEN ){
            String codProd = model.getValueAt(tblGridDetalle.getSelectedRow(), COLUM_CODIGO).toString();         
            // A blank warehouse is treated as "0" before the stock lookup.
            String val_almacen_string = model.getValueAt(row, COLUM_ALMACEN).toString();                
            if(format.isBlank(val_almacen_string)){val_almacen_string="0";}
            if(!model.getValueAt(row, COLUM_CODIGO).toString().equals("") && model.getValueAt(row, COLUM_CODIGO) != null){
            if(!codProd.equals("") || codProd != null){                 
                // New lines check stock in the entered warehouse; stored lines are held to their
                // original warehouse from element 4 of the old key.
                int op_det =Integer.valueOf(model.getValueAt(row, COLUM_OP).toString()) ;            
                if(op_det == 1){                          
                ListarAlmacen(val_almacen_string, codProd, row);
                }else{
                Object[] items = model.getValueAt(row, COLUM_IDOLD).toString().split(",");
                if(!val_almacen_string.equalsIgnoreCase(items[4].toString())){
                  JOptionPane.showMessageDialog(rootPane, "No esta permitido cambiar items\n si desea cambiar el almacen elimine el item seleccionado \n y agrege el nuevo producto que desea actualizar", "Aviso", JOptionPane.ERROR_MESSAGE);                                       
                  model.setValueAt(items[4], row, COLUM_ALMACEN);
                  jScrollDetalle.requestFocus();
                  tblGridDetalle.requestFocus();
                  tblGridDetalle.changeSelection(row, column, false, false);
                }     
                }   
            }
            }  
            }
            
            /*cantidad*/
            if(column == COLUM_CANTIDAD && op_det == 1){               
                    String val_cantid_string=null;
                    val_cantid_string = model.getValueAt(row, COLUM_CANTIDAD).toString();
                    if(format.isBlank(val_cantid_string)){
                     model.setValueAt(0.00, row, COLUM_CANTIDAD); val_cantid_string = "0.00";   
                    }
                    /*cantidad*/
                    double val_cant =Double.parseDouble(format.QuitarFormatNumer(model.getValueAt(row, COLUM_CANTIDAD).toString()));
                    // Quantity branch, taken only while the field op_det is 1 from the quantity
                    // editor.
                    double imp_dsct = Double.parseDouble(format.QuitarFormatNumer(model.getValueAt(row,  COLUM_DSCTO).toString()));                           
                    double total = 0.00;
                    // Zero or negative quantity gives a total of 0.00.
                    if(val_cant > 0.00 ){
                    // total = price × quantity − discount; for example price 12.50, quantity 4 and
                    // discount 5.00 give 45.00.
                    total =  Double.parseDouble(format.QuitarFormatNumer(model.getValueAt(row, COLUM_PRECIO).toString()))*val_cant  - imp_dsct;
                    }
                    // Writing the total fires a nested UPDATE on the total column, which with
                    // op_det 1 only recomputes the footer.
                    model.setValueAt(format.FormatMoney(String.valueOf(total)), row, COLUM_TOTAL) ;
            }
            
            /*Devera de cambiar el precio al cambiar la lista*/
            if(column == COLUM_LP ){
                    // List-price branch: the LP cell picks which of three stored prices the line
                    // uses.
                    String lista_string = null;
                    lista_string = model.getValueAt(row, COLUM_LP).toString();
                    if(format.isBlank(lista_string)){
                     model.setValueAt(0, row, COLUM_LP); lista_string = "0";
                    }
                    // A blank LP becomes 0, and EditarPrecios then shows "No existe la lista de
                    // precios" and writes 0.00 as the price.
                    int lista = Integer.parseInt(lista_string);
                    // The price is written as an update on COLUM_PRECIO, which has no branch of
                    // its own, so the line total changes on the next quantity or discount edit.
                    EditarPrecios(lista,row);                                   
            }
            
            /*descuento*/
            if(column == COLUM_DSCTO && op_det == 2){            
                    // Discount branch, taken only while the field op_det is 2 from the discount
                    // editor.
                    String val_dscto = null;
                    val_dscto =  model.getValueAt(row, COLUM_DSCTO).toString();
                    if(format.isBlank(val_dscto)){
                     model.setValueAt(0.00, row, COLUM_DSCTO); val_dscto = "0.00";
                    }
                    double val_cant =Double.parseDouble(format.QuitarFormatNumer(model.getValueAt(row, COLUM_CANTIDAD).toString()));
                    double val_prec = Double.parseDouble(format.QuitarFormatNumer(model.getValueAt(row, COLUM_PRECIO).toString()));
                    double imp_dsct = Double.parseDouble(format.QuitarFormatNumer(val_dscto));                      
                    double total = 0.00;
                    if(val_cant > 0.00){
                    // For example quantity 3, price 10.00 and discount 2.50 give 27.50.
                    total = val_prec*val_cant - imp_dsct;
                    }
                    model.setValueAt(format.FormatMoney(String.valueOf(total)),row, COLUM_TOTAL) ;
            }
            
            /*cambio de cantidad al editar*/
            if(column == COLUM_TOTAL && op_det==3){
                    String val_total_string= null;
                    val_total_string  = model.getValueAt(row,  COLUM_TOTAL).toString();
                    if(format.isBlank(val_total_string)){
                     model.setValueAt(0.00, row,  COLUM_TOTAL); val_total_string = "0.00";
                    }
                    double cantidad = 0.00;
                    double val_total = Double.parseDouble(format.QuitarFormatNumer(model.getValueAt(row,  COLUM_TOTAL).toString()));
                    double val_prec = Double.parseDouble(format.QuitarFormatNumer(model.getValueAt(row, COLUM_PRECIO).toString()));
                    double imp_dsct =Double.parseDouble(format.QuitarFormatNumer(model.getValueAt(row, COLUM_DSCTO).toString()));
                    
            }  
            // Editing the "+" cell at the end of a line asks for a new line.
            if(column == COLUM_AGREGA){
                boolean res_val;res_val = IsImpituIdProd();
                // An empty code sends the selection back to the code column; a filled code with
                // quantity above zero and no blank codes elsewhere adds a blank line.
                if(format.isNotEmpty(model.getValueAt(row, COLUM_CODIGO).toString())){
                if(IsImpituIdProd()){
                double val_cant =Double.parseDouble(format.QuitarFormatNumer(model.getValueAt(row, COLUM_CANTIDAD).toString()));                 
                if(val_cant > 0.00){
                  AgregandoLineas(1,null);
                }else{
                // A quantity of zero keeps the selection on the quantity column instead of adding
                // a line.
                tblGridDetalle.setColumnSelectionInterval(COLUM_CANTIDAD, COLUM_CANTIDAD);
                }
                }   
                }else{
                tblGridDetalle.setColumnSelectionInterval(COLUM_CODIGO, COLUM_CODIGO);    
                }                                          
        }
        // Every handled UPDATE, including nested ones from the writes above, ends by refreshing
        // the footer totals.
        calcularTotales();          
                }     
            }
        });
} 
    
    /**
     * Sums the line totals and discounts of every row that has a code and is not marked removed,
     * then fills the five footer fields. The IGV checkbox decides whether the total already
     * contains the tax.
     */
    private void calcularTotales(){
        double valor_subtotal = 0.00;
        double val_igv = 0.00;
        double val_total = 0.00;
        double val_bruto = 0.00;
        double val_dcsto = 0.00;
        // Example: lines with total 100.00 and discount 10.00, and total 50.00 with no discount,
        // give a total of 150.00, gross 160.00 and discount 10.00.
        for(int i=0; i < ModelCab.getRowCount();i++){
         // String.valueOf makes the state test work whether the column holds the number 3 or the
         // text "3".
         if(ModelCab.getValueAt(i, COLUM_CODIGO)!=null && !"3".equals(String.valueOf(ModelCab.getValueAt(i, COLUM_ESTADO)))){
          val_total  += Double.parseDouble(format.QuitarFormatNumer(ModelCab.getValueAt(i, COLUM_TOTAL).toString()));
          // The gross amount adds each line's discount back onto its total.
          val_bruto  += Double.parseDouble(format.QuitarFormatNumer(ModelCab.getValueAt(i, COLUM_TOTAL).toString()))
                      + Double.parseDouble(format.QuitarFormatNumer(ModelCab.getValueAt(i, COLUM_DSCTO).toString()));
          val_dcsto   += Double.parseDouble(format.QuitarFormatNumer(ModelCab.getValueAt(i, COLUM_DSCTO).toString()));
         }
        }
        // Created before the branch because both branches use its redondear.
        Gdn = new Gdinero();
        // With IGV included, Gdinero splits the total into tax and sale value using the percentage
        // shown in txtImpIgv.
        if(chkIncluyeIgv.isSelected()){                 
              Gdn.setValtotal(val_total);
              // Double.valueOf needs plain numeric text here, which ListarIgv supplies.
              Gdn.setPorcent_igv(Double.valueOf(txtImpIgv.getText()));
              txtValorigv.setText(Gdn.resValIgv());
              txtValorventa.setText(Gdn.resSubTotal());                 
              txtValortotal.setText(format.FormatMoney(String.valueOf(Gdn.redondear(val_total, 2))));
              txtImpBruto.setText(format.FormatMoney(String.valueOf(Gdn.redondear(val_bruto, 2))));
              txtImpdscto.setText(format.FormatMoney(String.valueOf(Gdn.redondear(val_dcsto,2))));                    
        }else{            
              // Without IGV the sale value equals the total and the tax shows 0.00.
              txtValorventa.setText(format.FormatMoney(String.valueOf(Gdn.redondear(val_total, 2))));
              txtValorigv.setText("0.00");
              txtValortotal.setText(format.FormatMoney(String.valueOf(Gdn.redondear(val_total, 2))));
              txtImpBruto.setText(format.FormatMoney(String.valueOf(Gdn.redondear(val_bruto, 2))));
              txtImpdscto.setText(format.FormatMoney(String.valueOf(Gdn.redondear(val_dcsto,2))));
        }
    }
    
    /**
     * Looks up the line's product in its current unit and writes the price from the chosen list
     * into the price column.
     */
    private void EditarPrecios(final int lista, final int row){        
        SwingWorker work = new SwingWorker(){
            private LogProducto LoProd;
            private ListTableModel TblPre;
            
            @Override
            protected ListTableModel doInBackground() {
                IdS = new IdSistema();
                LoProd = new LogProducto();
                // The product code and unit id are read from the model when the worker runs, not
                // when the call was made.
                IdS.setCondicion(" WHERE id_producto  = '"+ModelCab.getValueAt(row,COLUM_CODIGO)+"' and id_unidadventa="+ModelCab.getValueAt(row,COLUM_IDUNIDAD)+" ");
                TblPre = LoProd.v_precios(IdS);
                return TblPre;
            }

            @Override
            protected void done() {
            if(doInBackground().getRowCount()>0){
            String precio="0.00";
            // Lists 1, 2 and 3 map to result columns 7, 8 and 9; any other list shows a message
            // and leaves the price at 0.00.
            switch(lista){
             case 1:{precio = TblPre.getValueAt(0, 7).toString();; break;}
             case 2:{precio = TblPre.getValueAt(0, 8).toString();; break;}
             case 3:{precio = TblPre.getValueAt(0, 9).toString();; break;}
             default :{JOptionPane.showMessageDialog(rootPane, "No existe la lista de precios", "Aviso", JOptionPane.ERROR_MESSAGE);break;}
            }
            // Runs only when a price row exists, so an unknown product or unit leaves the price
            // untouched.
            ModelCab.setValueAt(format.FormatMoney(precio), row, COLUM_PRECIO);
            }
            }            
        };work.execute();
    }
    
    /**
     * Returns false as soon as any line has an empty code, and true for an empty grid. Callers use
     * it to keep at most one blank line waiting for input.
     */
    private boolean IsImpituIdProd(){
        boolean res=true;
        for(int i=0;i<ModelCab.getRowCount();i++){
            if(ModelCab.getValueAt(i,COLUM_CODIGO).toString().equals("")){
                System.out.println("codigosss . "+ModelCab.getValueAt(i,COLUM_CODIGO));
                res=false;
                break;
            }
        }
        return res;
    }
     
    /**
     * Checks whether the product has a stock record in the given warehouse and opens the warehouse
     * picker when it has none; a match changes nothing.
     */
    private void ListarAlmacen(final String almacen, final String Condicion, final int row){
     SwingWorker work = new SwingWorker() {
         @Override
         protected Object doInBackground() throws Exception {
         IdS = new IdSistema();
         LoProd = new LogProducto();
         // The code has single quotes doubled; the warehouse value goes in as given and is "0"
         // when the cell was blank.
         IdS.setCondicion(" WHERE id_producto = '"+Condicion.replace("'", "''")+"' and id_almacen="+almacen+"");        
         TblProd = LoProd.v_producto_stock_detallado(IdS);
         return TblProd;
         }

         @Override
         protected void done() {
             // No stock record: the user picks a warehouse, and writing it fires the warehouse
             // branch again with the new value.
             if(TblProd.getRowCount() < 1){
               AgregarAlmacen(row);
             }
         }
     };work.execute();
     } 
    
    /**
     * Opens the modal warehouse list for the line's product and writes the first returned value
     * into the warehouse column; an empty result leaves the cell as it was.
     */
    private void AgregarAlmacen(final int row){
       ArrayList data = new ArrayList();
       data.add(ModelCab.getValueAt(row, COLUM_CODIGO));    
       frmListarAlmacen f = new frmListarAlmacen(null,true,data);
       f.pack();
       f.setLocationRelativeTo(this);
       f.setVisible(true);
       // The picker's data is read only after setVisible returns, which for a modal dialog is
       // after it closes.
       if(f.data.size()>0){
       ModelCab.setValueAt(f.data.get(0), row, COLUM_ALMACEN);
       }
    }
    /**
     * Resolves a typed product code. A match fills the description and the default unit; no match
     * opens the product picker for that line.
     */
    private void ListarProductos(final String Condicion, final int row){
     SwingWorker work = new SwingWorker() {
         @Override
         protected Object doInBackground() throws Exception {
         IdS = new IdSistema();
         LoProd = new LogProducto();
         IdS.setCondicion(" WHERE id_producto = '"+Condicion.replace("'", "''")+"'");        
         TblProd = LoProd.v_producto_stock(IdS);
         return TblProd;
         }

         @Override
         protected void done() {
             if(TblProd.getRowCount()>=1){
               // The description is result column 1, a space, then column 3.
               ModelCab.setValueAt(TblProd.getValueAt(0, 1)+" "+TblProd.getValueAt(0, 3), row, COLUM_PRODUCTO);
               ListarPrecios(Condicion,row);
             }else{
               // Unknown code: the picker writes the chosen code back, which fires the code branch
               // and repeats this lookup with a valid code.
               AgregarDatosLista(row)    ;
             }
         }
     };work.execute();     
    }
    
    /**
     * Adds key handling to the detail grid and a one-click editor to each editable numeric or code
     * column. The quantity, discount, total and add editors also set op_det, which selects the
     * listener's branch.
     */
    private void RendererPrefs(){
         tblGridDetalle.addKeyListener(new java.awt.event.KeyAdapter() {
            @Override
            public void keyReleased(java.awt.event.KeyEvent e) {
                    // Releasing a navigation key starts editing the newly selected cell, so moving
                    // with arrows or Enter always lands in edit mode.
                    if (e.getKeyCode() == KeyEvent.VK_ENTER || e.getKeyCode() == KeyEvent.VK_LEFT || e.getKeyCode() == KeyEvent.VK_RIGHT || e.getKeyCode() == KeyEvent.VK_UP || e.getKeyCode() == KeyEvent.VK_DOWN) {
                    tblGridDetalle.editCellAt(tblGridDetalle.getSelectedRow(), tblGridDetalle.getSelectedColumn());
                    }                    
                if ((e.getKeyCode() == KeyEvent.VK_ENTER || e.getKeyCode() == KeyEvent.VK_LEFT || e.getKeyCode() == KeyEvent.VK_RIGHT || e.getKeyCode()==KeyEvent.VK_TAB) && tblGridDetalle.getSelectedColumn()== COLUM_AGREGA) {
                        // Leaving the add column with Enter, Left, Right or Tab scrolls to the
                        // last row.
                        GuiUtils.mostrarFilaTabla(tblGridDetalle, tblGridDetalle.getRowCount() - 1);
                        tblGridDetalle.editCellAt(tblGridDetalle.getRowCount(), COLUM_CODIGO);
                    }
            }
            @Override
            public void keyPressed(KeyEvent evt) {
                // Delete removes the selected line after confirmation.
                if(evt.getKeyCode()==KeyEvent.VK_DELETE){QuitarItem();}
                
            }
        });
        int idx;
        // Each editor is tied to a column by index, so the COLUM_* values must match the model
        // order set in cargarCabecera.
        for(idx=0;idx<tblGridDetalle.getColumnCount();idx++){
            if(idx==COLUM_CODIGO){  /*codigo*/
            JTextField txtCod = new JTextField();            
            DefaultCellEditor cellCod = new DefaultCellEditor(txtCod);
            // One click opens the editor instead of the usual two.
            cellCod.setClickCountToStart(1);
            tblGridDetalle.getColumnModel().getColumn(idx).setCellEditor(cellCod);
            }            
            if(idx==COLUM_DESCUNIDAD){ /*desc unidad*/
            JTextField txtCod = new JTextField();
            txtCod.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent e) {
            // A double-click in the unit cell opens the unit list for that line's product.
            if(e.getClickCount() == 2){
             int row  = tblGridDetalle.getSelectedRow();
             String codProd = ModelCab.getValueAt(row, COLUM_CODIGO).toString();               
             
             frmListaUnidades v = new frmListaUnidades(null,true,codProd);
             v.pack();
             v.setLocationRelativeTo(rootPane);
             v.setVisible(true);
            // Choosing a unit sets its description, its price and list 1 together. It also stores
            // the unit and list ids, so a later LP change prices that unit.
            if(v.Selecciono){
            txtCod.setText(v.datos.get(2).toString());
            ModelCab.setValueAt(v.datos.get(2).toString(), row, COLUM_DESCUNIDAD);
            ModelCab.setValueAt(format.FormatMoney(v.datos.get(3).toString()), row, COLUM_PRECIO);
            ModelCab.setValueAt(1, row, COLUM_LP);
            // datos positions: 0 list id, 1 unit id, 2 description, 3 price.
            ModelCab.setValueAt(Integer.parseInt(v.datos.get(1).toString()), row,COLUM_IDUNIDAD);
            ModelCab.setValueAt(Integer.parseInt(v.datos.get(0).toString()), row, COLUM_LISTA);
            }
            }}});                      
            DefaultCellEditor cellCod = new DefaultCellEditor(txtCod);
            cellCod.setClickCountToStart(1);
            tblGridDetalle.getColumnModel().getColumn(idx).setCellEditor(cellCod);
            }
            if(idx == COLUM_CANTIDAD){/*cantidad*/
            JTextField txtNuevo = new JTextField();
            DefaultCellEditor cellCanti = new DefaultCellEditor(txtNuevo);
            cellCanti.setClickCountToStart(1);
            // Focus on the quantity editor sets op_det to 1, so the quantity branch runs when the
            // value is committed.
            txtNuevo.addFocusListener(new FocusAdapter() {
            @Override
            public void focusGained(FocusEvent e) {
            op_det =1;
            }
            });
            // Typing also sets op_det, covering edits that begin without a focus change.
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
            // Same pattern for discounts with op_det 2.
            if(idx == COLUM_DSCTO){ /*Descuantos*/
            JTextField txtDscto = new JTextField();                            
            DefaultCellEditor cellDscto = new DefaultCellEditor(txtDscto);
            cellDscto.setClickCountToStart(1);
            txtDscto.addFocusListener(new FocusAdapter() {
            @Override
            public void focusGained(FocusEvent e) {
            op_det =2;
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
            // Same pattern for the total column with op_det 3.
            if(idx == COLUM_TOTAL){ /*total cantidad*/
            JTextField txtValTotal = new JTextField();                            
            DefaultCellEditor cellValTotal = new DefaultCellEditor(txtValTotal);
            cellValTotal.setClickCountToStart(1);
            txtValTotal.addFocusListener(new FocusAdapter() {
            @Override
            public void focusGained(FocusEvent e) {
            op_det =3;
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
            // The add column only sets op_det to 4, so a commit there skips the quantity, discount
            // and total branches.
            if(idx== COLUM_AGREGA){/*boton de agregar*/
            JTextField txtAgre = new JTextField();            
            DefaultCellEditor cellAgre = new DefaultCellEditor(txtAgre);
            cellAgre.setClickCountToStart(1);
            txtAgre.addFocusListener(new FocusAdapter() {
            @Override
            public void focusGained(FocusEvent e) {op_det =4;}});
            tblGridDetalle.getColumnModel().getColumn(idx).setCellEditor(cellAgre);                
            }
        }            
    }
    
    /**
     * Copies the given editor code into op_det on text inserts and removals; attribute-only CHANGE
     * events leave it as it is.
     */
    private void printIt(javax.swing.event.DocumentEvent documentEvent,int op) {
        javax.swing.event.DocumentEvent.EventType type = documentEvent.getType();               
        if (!type.equals(javax.swing.event.DocumentEvent.EventType.CHANGE)) {
            if (type.equals(javax.swing.event.DocumentEvent.EventType.INSERT)) {    
                op_det=op;
            }else if (type.equals(javax.swing.event.DocumentEvent.EventType.REMOVE)) { 
                op_det=op;
            }  
        }
    }   
    
    /**
     * Commits the value being typed into the model before the grid changes, so it is not written
     * into a row whose index has shifted.
     */
    private void QuitarEdicion(){
        if (tblGridDetalle.getRowCount() > 0) {
            // Without an active editor nothing needs committing.
            if (tblGridDetalle.isEditing()) {
                TableCellEditor cellEditor = tblGridDetalle.getCellEditor(tblGridDetalle.getEditingRow(), tblGridDetalle.getEditingColumn());
                cellEditor.stopCellEditing();
            }            
        }        
    }
    private void QuitarItem(){
    QuitarEdicion();    
    // Option type 0 is YES_NO_OPTION; the Yes answer returns 0, which equals OK_OPTION, so only
    // Yes continues.
    int res = JOptionPane.showConfirmDialog(this, "Está de quitar la linea del detalle."
                        + "\n¿Desea continuar?", "Confirmación requerida", 0, JOptionPane.PLAIN_MESSAGE);
                if (res != JOptionPane.OK_OPTION) {
                    return;
                }
    if (tblGridDetalle.getRowCount() > 0) {
    int selectedRow = tblGridDetalle.getSelectedRow();
    // With no row selected nothing is removed, but the data-changed event below still refreshes
    // the totals.
    if(selectedRow > -1){
        // New lines (op 1) are deleted outright. Stored lines (op 2) stay in the model with state
        // 3, so they are sent with the rest of the grid and left out of the totals.
        int op_edit = Integer.valueOf(ModelCab.getValueAt(selectedRow, COLUM_OP).toString());
        if(op_edit ==1){
         ModelCab.removeRow(selectedRow); 
        }else if(op_edit == 2){
         ModelCab.setValueAt(3, selectedRow, COLUM_ESTADO);
        }
      }
    }
    // Fires an all-columns UPDATE that the grid listener turns into a calcularTotales call.
    ModelCab.fireTableDataChanged();
    }
    
    /**
     * Opens the product list for a line whose code was not found and writes the chosen code and
     * name into that line; a cancelled or empty choice changes nothing.
     */
    private void AgregarDatosLista(final int row){
       frmListadoProductos v = new frmListadoProductos(null, true);
       v.pack();
       v.setLocationRelativeTo(this);
       v.setVisible(true);
       boolean res = true;
       // A null result or a null first element both mean nothing was chosen.
       if(v.getDatos()!= null ){
       if (v.getDatos()[0] == null) {
        res = false;
       }
       System.err.println("ingresando");
       if(res){
       System.err.println("oks producto");      
       // Writing the code fires the listener's code branch, which runs ListarProductos again for
       // the chosen product.
       ModelCab.setValueAt(v.getDatos()[0].trim(), row, COLUM_CODIGO);
       ModelCab.setValueAt(v.getDatos()[1].trim(), row, COLUM_PRODUCTO);        
       ListarPrecios(v.getDatos()[0].trim(),row);
       }
       }
    }
    
    /**
     * Looks up the product's default price entry and fills the line's unit description, unit id
     * and list id; the price column is not written here.
     */
    private void ListarPrecios(final String Condicion, final int row){
    SwingWorker work = new SwingWorker(){
    private LogProducto LoProd;
    private ListTableModel TblPre;
            
        @Override
        protected Object doInBackground() throws Exception {
            IdS = new IdSistema();
            LoProd = new LogProducto();
            IdS.setCondicion(" WHERE id_producto  = '"+Condicion+"' and predeterminado = true");
            TblPre = LoProd.v_precios(IdS);
            return TblPre;
        }

        @Override
        protected void done() {       
           // Only the first default row is used; columns 0, 1 and 2 are the list id, unit id and
           // unit description.
           if(TblPre.getRowCount()>=1){
              ModelCab.setValueAt(TblPre.getValueAt(0, 2).toString(), row, COLUM_DESCUNIDAD);
              ModelCab.setValueAt(TblPre.getValueAt(0, 1).toString(), row,COLUM_IDUNIDAD);
              ModelCab.setValueAt(TblPre.getValueAt(0, 0).toString(), row, COLUM_LISTA); 
              if(op == 2){
              }               
          }else{
              // Without a default entry the line gets placeholder unit text and zero ids, so a
              // later LP change finds no price row.
              ModelCab.setValueAt("Uni/Med", row, COLUM_DESCUNIDAD);
              ModelCab.setValueAt("0", row,COLUM_IDUNIDAD);
              ModelCab.setValueAt("0", row,COLUM_LISTA); 
          }  
        }
        
    };work.execute();
    }  
    
    /**
     * This op parameter is 1 for a blank line and anything else for a product chosen from the
     * picker; it hides the field op.
     */
    private void AgregandoLineas(int op,String[] dat){
        if(op == 1){
         
         // A blank line: empty code and warehouse, placeholder text, zero amounts, list 1, "+" in
         // the add column, state 1 and op flag 1, with an empty old key.
         ModelCab.addRow(new Object[]{item,"","","Descripcion del producto ...","Unid/Med","0.0","1","0.0","0.0","0.0","+","0","0","1","1",""});
         // Adding the row fires an insert event, which the listener ignores, so the totals stay
         // unchanged until a cell is edited.
         item++;
         // The new last row is selected on its code column, ready for typing.
         tblGridDetalle.setColumnSelectionInterval(COLUM_CODIGO, COLUM_CODIGO);
         int rowToSelect = tblGridDetalle.getRowCount() - 1;
         tblGridDetalle.setRowSelectionInterval(rowToSelect,rowToSelect);
        }else{
         if (dat != null) {
            // A picked product fills code dat[0], warehouse "1", name dat[1], price dat[10], unit
            // id dat[5] and list id dat[4]; quantity starts at 0.0.
            ModelCab.addRow(new Object[]{item, dat[0].trim(), "1", dat[1].trim(), "Unid/Med", "0.0", "1", format.FormatMoney(dat[10].trim()), "0.0", "0.0", "+", dat[5].trim(), dat[4].trim(), "1", "1", ""});
         // The row count already includes the new row, so the default-price lookup targets it.
         ListarPrecios(dat[0].trim(), (tblGridDetalle.getRowCount()-1));
            item++;
            tblGridDetalle.setColumnSelectionInterval(COLUM_CODIGO, COLUM_CODIGO);
            int rowToSelect = tblGridDetalle.getRowCount() - 1;
            tblGridDetalle.setRowSelectionInterval(rowToSelect,rowToSelect);
         }
        }        
    }
    
    /**
     * Looks a recipient up by exact document number. A match fills the name, document and id and
     * loads the addresses; no match opens the client list.
     */
    private void cargarCliente(final String condicion){
        SwingWorker work = new SwingWorker() {
            @Override
            protected ListTableModel doInBackground() {               
                IdPers = new IdPersona();
                LogPers = new LogPersona();
                // Single quotes in the typed document are doubled before it goes into the
                // condition.
                IdPers.setCondicion(" where doc_persona='"+condicion.replace("'", "''")+"'");
                tblProv = LogPers.v_persona(IdPers);
                return tblProv;
            }
            @Override
            protected void done() {
                if(doInBackground().getRowCount()>0){                
                    txtCliente.setText(tblProv.getValueAt(0, 2).toString());
                    txtDoccliente.setText(tblProv.getValueAt(0, 1).toString());
                    Id_Cliente = tblProv.getValueAt(0, 0).toString();
                    // Id_Direccion is not cleared on this path, so in edit mode a known stored
                    // address makes CargarDireccion reload the stored detail lines.
                    CargarDireccion(tblProv.getValueAt(0, 0).toString());
                }else{
                   // No person has that document, so the user picks one from the list.
                   SeleccionarCliente();                  
                }                
            }
        };work.execute(); 
    }
    
    /**
     * Copies the recipient chosen in the modal client list, then loads that recipient's addresses.
     */
    private void SeleccionarCliente(){
      frmListarClientes f = new frmListarClientes(null,true);
      f.pack();
      f.setLocationRelativeTo(this);
      f.setVisible(true);
      txtDoccliente.setText(f.doc_cliente);
      txtCliente.setText(f.cliente);
      Id_Cliente = f.Id_Cliente;
      // Clearing the address id after a real choice stops CargarDireccion's edit branch from
      // reloading the stored detail over the current grid.
      if(f.Id_Cliente !=null){
      Id_Direccion = null;
      }
      CargarDireccion(f.Id_Cliente);
      
    }
    /**
     * Fills the address combo for a person id, replacing its model. In edit mode with a known
     * address it also loads the detail lines and selects the stored address.
     */
    private void CargarDireccion(final String condicion){
        SwingWorker work = new SwingWorker() {
            @Override
            protected Object doInBackground() {
                IdPers = new IdPersona();
                LogPers = new LogPersona();
                // The id goes into the condition as given; it comes from a lookup result or a
                // picker field.
                IdPers.setCondicion("where id_persona='"+condicion+"'");
                tblDireccion = LogPers.V_DIRECCION(IdPers);
                return tblDireccion;
            }

            @Override
            protected void done() {
                try {
                    // A failure while building the model is only logged, and the combo keeps its
                    // previous entries.
                    cboDireccion = new ComboBoxDataModel();
                    cboDireccion.CargarDatosProcedure(1, 0, tblDireccion);
                    cmbDireccion.setModel(cboDireccion);    
                    if(op == 2){
                    System.err.println("Id_Direccion : "+Id_Direccion);
                        if(Id_Direccion != null){
                          // EditarDetalle runs its own worker, so the detail lines appear after
                          // the address is selected below.
                          EditarDetalle(Id_Movimiento); 
                          // The stored address id is selected as a Long, matching the value type
                          // the combo model holds.
                          cboDireccion.setSelectedValue(Long.valueOf(Id_Direccion));
                        }                            
                    }
                } catch (SQLException ex) {
                    Logger.getLogger(frmNewGuiaTraslado.class.getName()).log(Level.SEVERE, null, ex);
                } catch (ClassNotFoundException ex) {
                    Logger.getLogger(frmNewGuiaTraslado.class.getName()).log(Level.SEVERE, null, ex);
                } catch (InstantiationException ex) {
                    Logger.getLogger(frmNewGuiaTraslado.class.getName()).log(Level.SEVERE, null, ex);
                } catch (IllegalAccessException ex) {
                    Logger.getLogger(frmNewGuiaTraslado.class.getName()).log(Level.SEVERE, null, ex);
                }
            }
        };work.execute();
    }
    /*seleccionar vendedor*/
    private void SeccionarVendedor(){
        // Opens the modal seller list and copies its id, document and name; the fields are read
        // after the dialog closes.
        frmListadoVendedores v = new frmListadoVendedores(null,true);
        v.pack();
        v.setLocationRelativeTo(this);
        v.setVisible(true);
        Id_vendedor  = v.idcopersonal;
        txtDocvendedor.setText(v.doc_personal);
        txtVendedor.setText(v.nom_personal);
        // Focus returns to the seller document so the Teclas order continues from there.
        txtDocvendedor.requestFocus();
    }
    /**
     * Finds a seller by document number, taking the lowest person id among matches; with no match
     * the seller list opens.
     */
    private void ListarVendedor(final String idpersona){
        SwingWorker worker = new SwingWorker(){
        private ListTableModel tblPers;
        private IdPersona IdPer;
        private LogPersona LogPer;
            @Override
            protected ListTableModel doInBackground() throws Exception {
                IdPer = new IdPersona();
                // Ordering by person id makes "first row" a fixed choice when several people share
                // a document.
                IdPer.setCondicion(" where doc_persona='"+idpersona.replace("'", "''")+"' order by id_persona");
                LogPer = new LogPersona();
                tblPers = LogPer.v_persona(IdPer);
                return tblPers;
            }
            @Override
            protected void done() {
                // Only the id and name are updated here; the document field keeps the text that
                // was typed.
                if(tblPers.getRowCount()>0){
                 Id_vendedor = tblPers.getValueAt(0,0).toString();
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
        };worker.execute();
    }
   /*Selecciionar Transportista*/
   private void SeleccionarTransportista(){
     // Opens the modal carrier list and copies six values in order: id, document, name, licence,
     // registration number and plate.
     frmSearchTransportista f = new frmSearchTransportista(null,true);
     f.pack();
     f.setLocationRelativeTo(this);
     f.setVisible(true);
     // data must hold all six positions, or the index lookup throws.
     Id_Transportista = f.data.get(0).toString();
     txtDoctransportista.setText(f.data.get(1).toString());
     txtTransportista.setText(f.data.get(2).toString());
     txtNrolicencia.setText(f.data.get(3).toString());
     txtNroconstancia.setText(f.data.get(4).toString());
     txtNroplaca.setText(f.data.get(5).toString());
  }
  
   /**
    * Finds a carrier by document number and fills the id, document and name; with no match the
    * carrier list opens.
    */
   private void ListarTransportista(final String doc_transportista){
   SwingWorker worker = new SwingWorker() {
   private LogTransportista LogT;
   private ListTableModel tblTrasn;
       @Override
       protected ListTableModel doInBackground() {
             IdS = new IdSistema();
             LogT = new LogTransportista();
             // Single quotes are doubled before the document goes into the condition.
             IdS.setCondicion("where nro_documento='"+doc_transportista.replace("'", "''")+"'");
             tblTrasn = LogT.v_transportista(IdS);
             return tblTrasn;
       }

       @Override
       protected void done() {
            if(doInBackground().getRowCount()>0){
              // This path sets only the id, document and name, and leaves licence, registration
              // and plate as they were.
              Id_Transportista = tblTrasn.getValueAt(0, 0).toString();
              txtDoctransportista.setText(tblTrasn.getValueAt(0, 1).toString());
              txtTransportista.setText(tblTrasn.getValueAt(0, 2).toString());
            }else{
              SeleccionarTransportista();
            }
       }
   };worker.execute();
  }
   /**
    * Opens the modal reason list; a choice sets the reason id, its code field and its description,
    * and an empty result changes nothing.
    */
   private void SeleccionarConcepto(){
    frmListconceptos f = new frmListconceptos(null,true);
    f.pack();
    f.setLocationRelativeTo(this);
    f.setVisible(true);
    // An empty list means the picker was closed without a choice.
    if(f.data.size()>0){
    Id_motivo =  f.data.get(0).toString();
    txtIdconcepto.setText(f.data.get(0).toString());
    txtConcepto.setText(f.data.get(1).toString());
    }
  }
   
   /**
    * Finds a reason by its code and fills the id and description; an unknown code opens the reason
    * list.
    */
   private void Listarconcepto(final String id_concepto){
   SwingWorker work = new SwingWorker() {
   private LogCommon LogC;
   private ListTableModel tblConcep;
    @Override
    protected ListTableModel doInBackground() {
    IdS = new IdSistema();
    LogC = new LogCommon();
    // Single quotes in the code are doubled before it goes into the condition.
    IdS.setCondicion(" where id_concepto = '"+id_concepto.replace("'", "''")+"'");
    tblConcep = LogC.V_CONCEPTO(IdS);
    return tblConcep;
    }

    @Override
    protected void done() {
        if(doInBackground().getRowCount()>0){
          Id_motivo  = tblConcep.getValueAt(0, 0).toString();
          txtIdconcepto.setText(tblConcep.getValueAt(0, 0).toString());
          txtConcepto.setText(tblConcep.getValueAt(0, 1).toString());
        }else{
          SeleccionarConcepto();
        }
    }
   };work.execute();
   }
  /*Grabar guia de traslado*/  
  private void Grabar(){
    // Copies the header fields, the footer totals and the whole grid model into an IdGuia and
    // saves it through Grabargt. ValidateForm must run first, because several parses below assume
    // filled fields.
    IdG = new IdGuia();
    LogG = new LogGuiaventas();
    // op tells the saving layer whether to insert or update, and also picks the branch office
    // below.
    IdG.setOp(op);
    // "0" for a new slip, the stored movement id for an edit.
    IdG.setId_MovAlmacen(Long.valueOf(Id_Movimiento));
    IdG.setSerie(txtSerie.getText());
    IdG.setNumero(txtNumero.getText());
    
    IdG.setId_comprobante(34);
    // The selected values of the warehouse, address, sale-type and currency combos are parsed as
    // numbers, so each combo needs a selection.
    IdG.setId_almorigen(Integer.valueOf(cboAlmorigen.getSelectedValue().toString()));
    IdG.setId_tranzaccion("20");
    // Timestamp.toString gives yyyy-mm-dd hh:mm:ss.fffffffff text.
    IdG.setFecha(new Timestamp(new DateTime(txtFecha.getDate()).GetDate().getTime()).toString());
    // The hour is built from the same issue date as the date.
    IdG.setHora(new Timestamp(new DateTime(txtFecha.getDate()).GetDate().getTime()).toString());
    IdG.setId_motivo(Integer.valueOf(Id_motivo));
    // The destination must already be chosen; validation checks only the origin and address
    // combos.
    IdG.setId_Almdestino(Integer.valueOf(cboAlmdestino.getSelectedValue().toString()));    
    IdG.setDirec_partidad("Parde desde el mismo almacen");
    // The arrival address is sent both as its display text here and as its id below.
    IdG.setDirec_llegada(cboDireccion.getSelectedItem().toString());
    IdG.setFec_initraslado(new Timestamp(new DateTime(txtFecinitraslado.getDate()).GetDate().getTime()).toString());
    // Amounts come from the footer text fields after removing their formatting, so they must
    // reflect the latest calcularTotales run.
    IdG.setImp_bruto(new BigDecimal(format.QuitarFormatNumer(txtImpBruto.getText())));
    IdG.setImp_igv(new BigDecimal(format.QuitarFormatNumer(txtValorigv.getText())));
    IdG.setImp_neto(new BigDecimal(format.QuitarFormatNumer(txtValortotal.getText())));
    IdG.setGlosa("");   
    // A new slip takes the current store id; an edit keeps the branch read from the stored header.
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
    // Every row goes with the model, including those marked with state 3 and the hidden
    // bookkeeping columns.
    IdG.setModelo(ModelCab);
    // The action text repeats the mode: Insert for new and Update for edit.
    if(op==1){
        IdG.setAccion("Insert");
    }else{
        IdG.setAccion("Update");
    }
    IdG.setTabla("ALMACEN.TBL_CABMOVALM");
    IdG.setId_usuario(frmLogin.Id_Usuario);
    IdG.setId_vendedor(Id_vendedor);
    IdG.setPlacatransporte(txtNroplaca.getText());
    IdG.setNrocostinscrip(txtNroconstancia.getText());
    // Element 0 of the result is "Ok" on success; otherwise the whole array is shown as the error
    // message.
    Object[] obj = LogG.Grabargt(IdG);
            // On success the dialog is only hidden, not disposed.
            if(obj[0].equals("Ok")){
            JOptionPane.showMessageDialog(rootPane, "El proceso ha sido efectuado con exito", "Informacion del sistema", JOptionPane.INFORMATION_MESSAGE);
            this.setVisible(false);    
            }else{
            JOptionPane.showMessageDialog(rootPane, obj,"Aviso",JOptionPane.ERROR_MESSAGE);
            }
  }

    /**
     * Returns false at the first line whose quantity parses to zero and selects that cell so the
     * user can correct it.
     */
    private boolean VerificarCantidadDetalle(){
    boolean res = true;
        for(int i=0;i<ModelCab.getRowCount();i++){
          // "0.00" and "0.0" both parse to 0 and fail; rows marked as removed are checked too.
          if(Double.parseDouble(format.QuitarFormatNumer(ModelCab.getValueAt(i, COLUM_CANTIDAD).toString())) == 0.00){
           res=false;
           tblGridDetalle.changeSelection(i,COLUM_CANTIDAD,false,false);
           break;
          }
        }
    return res;
    }
    /*Validar formulario*/
      private boolean ValidateForm(){
          // Checks fields in screen order and stops at the first failure, showing its message and
          // focusing that field; true means every check passed.
          boolean res = true;
          // The recipient, carrier, reason and seller are each checked twice: the visible text,
          // then the id set by a lookup, since typed text alone does not resolve an id.
          if(!format.ValidarCombo(cmbAlmorigen)){
              res = false;
              JOptionPane.showMessageDialog(rootPane, "Ingrese el punto de partida","Alerta", JOptionPane.ERROR_MESSAGE);
              cmbAlmorigen.requestFocus();
          }else if(!format.isNotBlank(txtDoccliente.getText())){
              res = false;
              JOptionPane.showMessageDialog(rootPane, "Seleccione el distinatario","Alerta", JOptionPane.ERROR_MESSAGE);
              txtDoccliente.requestFocus();  
          }else if(!format.isNotBlank(Id_Cliente)){
              res = false;
              JOptionPane.showMessageDialog(rootPane, "Seleccione el distinatario","Alerta", JOptionPane.ERROR_MESSAGE);
              txtDoccliente.requestFocus();              
          }else if(!format.ValidarCombo(cmbDireccion)){
              res = false;
              JOptionPane.showMessageDialog(rootPane, "Seleccione el punto de destino","Alerta", JOptionPane.ERROR_MESSAGE);  
              cmbDireccion.requestFocus();
          }else if(!format.isNotBlank(txtDoctransportista.getText())){
              res = false;
              JOptionPane.showMessageDialog(rootPane, "Seleccione el transportista","Alerta", JOptionPane.ERROR_MESSAGE);
              txtDoctransportista.requestFocus();              
          }else if(!format.isNotBlank(Id_Transportista)){
              res = false;
              JOptionPane.showMessageDialog(rootPane, "Seleccione el transportista","Alerta", JOptionPane.ERROR_MESSAGE); 
              txtDoctransportista.requestFocus(); 
          }else if(txtFecinitraslado.getDate()==null){
              res = false;
              JOptionPane.showMessageDialog(rootPane, "Ingrese la fecha de inicio de traslado","Alerta", JOptionPane.ERROR_MESSAGE);
              txtFecinitraslado.requestFocus();
          }else if(!format.ValidarCombo(cmbMoneda)){
              res = false;
              JOptionPane.showMessageDialog(rootPane, "Seleccione la moneda","Alerta", JOptionPane.ERROR_MESSAGE); 
              cmbMoneda.requestFocus();
          }else if(!format.isNotBlank(txtIdconcepto.getText())){
              res = false;
              JOptionPane.showMessageDialog(rootPane, "Seleccione el motivo de traslado","Alerta", JOptionPane.ERROR_MESSAGE); 
              txtIdconcepto.requestFocus();
          }else if(!format.isNotBlank(Id_motivo)){
              res = false;
              JOptionPane.showMessageDialog(rootPane, "Seleccione el motivo de traslado","Alerta", JOptionPane.ERROR_MESSAGE); 
              txtIdconcepto.requestFocus();
          }else if(!format.isNotBlank(txtDocvendedor.getText())){
              res = false;
              JOptionPane.showMessageDialog(rootPane, "Seleccione el vendedor","Alerta", JOptionPane.ERROR_MESSAGE); 
              txtDocvendedor.requestFocus();
          }else if(!format.isNotBlank(Id_vendedor)){
              res = false;
              JOptionPane.showMessageDialog(rootPane, "Seleccione el vendedor","Alerta", JOptionPane.ERROR_MESSAGE); 
              txtDocvendedor.requestFocus();          
          }else if(!VerificarCantidadDetalle()){
              res =false;
              JOptionPane.showMessageDialog(this, "Una de las cantidades del detalle de la guia es '0'\n verifique que este correctamente ingresados", "Advertencia", JOptionPane.WARNING_MESSAGE);
          }
          return res;
      }
        
      /**
       * Resets the dialog to a blank new slip (bound to F2). It clears all header and footer text
       * and the grid, and reruns the load chain for a fresh series number.
       */
      private void Limpiar(){
        format.limpiartxt(pnlDatos);
        format.limpiartxt(pnlTotales);
        format.limpiartxt(pnlDistinatario);
        format.limpiartxt(pnlDatosguia);
        format.limpiarDatos(tblGridDetalle, ModelCab);
        // op returns to 1 before CargarTipoventa, so the chain takes the template branch and
        // fetches the next number.
        op=1; Id_Cliente=null; Id_Direccion = null; Id_Transportista = null; Id_motivo=null; Id_vendedor=null;
        // The whole chain runs again, including the warehouse combos rebuilt by
        // getConfiguracionPlantilla.
        CargarTipoventa();
        txtDoccliente.requestFocus();
        // Set after clearing because the footer fields are read as numbers later.
        txtImpBruto.setText("0.00"); txtImpdscto.setText("0.00"); txtValorventa.setText("0.00"); txtValorigv.setText("0.00");txtValortotal.setText("0.00");
      }
      
      /**
       * Removes lines that have an empty code and a quantity of zero or less, so a blank trailing
       * line is not saved.
       */
      private void QuitarItemT(){
       if (tblGridDetalle.getRowCount() > 0) {
       ArrayList dat = new ArrayList();
       for(int i=0; i < ModelCab.getRowCount() ;i++){
           // Whenever this row's code is empty IsImpituIdProd is false, so the test reduces to an
           // empty code.
           if (!Gutil.isNotEmpty(ModelCab.getValueAt(i, COLUM_CODIGO).toString()) && !IsImpituIdProd() ) {
               // Parsed without removing the format, which holds for blank lines since they carry
               // "0.0".
               double val_cant =Double.parseDouble(ModelCab.getValueAt(i, COLUM_CANTIDAD).toString());
               if(val_cant<=0.00){ dat.add(i);}
           }
       }
       // Removing from the highest index down keeps earlier indexes valid: with rows 1 and 3
       // collected, row 3 goes first, then row 1.
       for(int i=dat.size()-1; i>=0 ;i--){
          ModelClass m = (ModelClass)tblGridDetalle.getModel();
          m.removeRow(Integer.valueOf(dat.get(i).toString()));
       }    
       }
      
      }
      /**
       * Save entry point for the Grabar button and F5: validate, drop blank lines, then save.
       */
      private void OpGrabar(){
      // When validation fails nothing is removed or saved.
      if(ValidateForm()){
      QuitarItemT();
      Grabar();
      }
      }
      /**
     * This method is called from within the constructor to initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is always
     * regenerated by the Form Editor.
     */
    @SuppressWarnings("unchecked")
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
        jLabel17 = new javax.swing.JLabel();
        txtImpIgv = new javax.swing.JTextField();
        jPanel7 = new javax.swing.JPanel();
        jPanel8 = new javax.swing.JPanel();
        jLabel18 = new javax.swing.JLabel();
        txtTipoCambio = new javax.swing.JTextField();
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
        txtNroconstancia = new JTextFieldHint(new javax.swing.JTextField(),"","Nro de Constancia de Inscripción..!!!",1);
        txtNrolicencia = new JTextFieldHint(new javax.swing.JTextField(),"","Nr° de Licencia de conducir",1);
        txtNroplaca = new JTextFieldHint(new javax.swing.JTextField(),"","Vehiculo y Nr° de Placa",1);
        pnlDistinatario = new javax.swing.JPanel();
        txtDoccliente = new javax.swing.JTextField();
        jButton2 = new javax.swing.JButton();
        jLabel6 = new javax.swing.JLabel();
        txtCliente = new javax.swing.JTextField();
        jLabel7 = new javax.swing.JLabel();
        cmbDireccion = new javax.swing.JComboBox<>();
        jLabel1 = new javax.swing.JLabel();
        cmbAlmorigen = new javax.swing.JComboBox<>();
        jLabel20 = new javax.swing.JLabel();
        cmbAlmdestino = new javax.swing.JComboBox<>();
        jPanel5 = new javax.swing.JPanel();
        jTextField10 = new javax.swing.JTextField();
        jLabel2 = new javax.swing.JLabel();
        txtSerie = new javax.swing.JTextField();
        txtNumero = new javax.swing.JTextField();
        jLabel3 = new javax.swing.JLabel();
        txtFecha = new com.toedter.calendar.JDateChooser();
        jLabel10 = new javax.swing.JLabel();
        jPanel6 = new javax.swing.JPanel();
        btnNuevo = new javax.swing.JButton();
        btnAceptar = new javax.swing.JButton();
        btnSalir = new javax.swing.JButton();

        // Closing with the window button disposes the dialog, while Salir and Escape only hide it.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setPreferredSize(new java.awt.Dimension(900, 600));

        jPanel1.setLayout(new java.awt.BorderLayout());

        jScrollDetalle.setBorder(null);
        jPanel1.add(jScrollDetalle, java.awt.BorderLayout.CENTER);

        jToolBar1.setBorder(null);
        jToolBar1.setFloatable(false);
        jToolBar1.setBorderPainted(false);
        jToolBar1.setPreferredSize(new java.awt.Dimension(722, 26));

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

        btnQuitar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/res/iconos/var/16x16/No-entry.png"))); // NOI18N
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

        jLabel17.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel17.setText("%IGV : ");
        jLabel17.setPreferredSize(new java.awt.Dimension(70, 14));
        jPanel4.add(jLabel17);

        txtImpIgv.setEditable(false);
        txtImpIgv.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        txtImpIgv.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        txtImpIgv.setText("18.00");
        jPanel4.add(txtImpIgv);

        jPanel3.add(jPanel4);

        jPanel7.setPreferredSize(new java.awt.Dimension(500, 0));
        // Null layouts in this form place each child by the bounds set right after it is added.
        jPanel7.setLayout(null);

        jPanel8.setLayout(new javax.swing.BoxLayout(jPanel8, javax.swing.BoxLayout.LINE_AXIS));

        jLabel18.setText("T.Cambio :");
        jPanel8.add(jLabel18);
        jPanel8.add(txtTipoCambio);

        jPanel7.add(jPanel8);
        jPanel8.setBounds(20, 0, 140, 30);

        jPanel3.add(jPanel7);

        jToolBar1.add(jPanel3);

        jPanel1.add(jToolBar1, java.awt.BorderLayout.PAGE_START);

        pnlTotales.setPreferredSize(new java.awt.Dimension(10, 50));
        pnlTotales.setLayout(null);

        jLabel12.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        jLabel12.setText("Imp.Bruto");
        pnlTotales.add(jLabel12);
        jLabel12.setBounds(190, 6, 110, 14);

        txtImpBruto.setEditable(false);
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
        txtImpdscto.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        txtImpdscto.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        txtImpdscto.setText("0.00");
        pnlTotales.add(txtImpdscto);
        txtImpdscto.setBounds(310, 20, 110, 24);

        txtValorventa.setEditable(false);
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
        txtValorigv.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        txtValorigv.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        txtValorigv.setText("0.00");
        pnlTotales.add(txtValorigv);
        txtValorigv.setBounds(560, 20, 110, 24);

        txtValortotal.setEditable(false);
        txtValortotal.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        txtValortotal.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        pnlTotales.add(txtValortotal);
        txtValortotal.setBounds(760, 20, 110, 24);

        jPanel1.add(pnlTotales, java.awt.BorderLayout.PAGE_END);

        getContentPane().add(jPanel1, java.awt.BorderLayout.CENTER);

        pnlDatos.setPreferredSize(new java.awt.Dimension(0, 200));
        pnlDatos.setLayout(null);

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
        txtTransportista.setBounds(210, 20, 250, 22);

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

        // The constructor sets this picker to today again, using the date from format.
        txtFecinitraslado.setDate(new java.util.Date());
        pnlDatosguia.add(txtFecinitraslado);
        txtFecinitraslado.setBounds(360, 44, 100, 22);

        txtIdconcepto.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txtIdconceptoKeyPressed(evt);
            }
        });
        pnlDatosguia.add(txtIdconcepto);
        txtIdconcepto.setBounds(540, 44, 80, 22);

        jLabel9.setText("T/Venta :");
        pnlDatosguia.add(jLabel9);
        jLabel9.setBounds(10, 68, 90, 22);
        pnlDatosguia.add(txtConcepto);
        txtConcepto.setBounds(620, 44, 250, 22);

        txtDocvendedor.setText("999999999");
        txtDocvendedor.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txtDocvendedorKeyPressed(evt);
            }
        });
        pnlDatosguia.add(txtDocvendedor);
        txtDocvendedor.setBounds(540, 68, 80, 22);

        jLabel11.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel11.setText("Vendedor :");
        pnlDatosguia.add(jLabel11);
        jLabel11.setBounds(460, 68, 60, 22);
        pnlDatosguia.add(txtVendedor);
        txtVendedor.setBounds(620, 68, 250, 22);

        jLabel19.setText("Motivo :");
        pnlDatosguia.add(jLabel19);
        jLabel19.setBounds(470, 44, 60, 22);

        cmbTipoventa.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
        pnlDatosguia.add(cmbTipoventa);
        cmbTipoventa.setBounds(100, 68, 140, 22);

        txtNroconstancia.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                txtNroconstanciaActionPerformed(evt);
            }
        });
        pnlDatosguia.add(txtNroconstancia);
        txtNroconstancia.setBounds(660, 20, 210, 22);
        pnlDatosguia.add(txtNrolicencia);
        txtNrolicencia.setBounds(100, 44, 170, 22);
        pnlDatosguia.add(txtNroplaca);
        txtNroplaca.setBounds(470, 20, 190, 22);

        pnlDatos.add(pnlDatosguia);
        pnlDatosguia.setBounds(5, 98, 880, 100);

        pnlDistinatario.setBorder(javax.swing.BorderFactory.createTitledBorder("Datos del distanatario"));
        pnlDistinatario.setLayout(null);

        txtDoccliente.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txtDocclienteKeyPressed(evt);
            }
        });
        pnlDistinatario.add(txtDoccliente);
        txtDoccliente.setBounds(470, 47, 120, 22);

        jButton2.setIcon(new javax.swing.ImageIcon(getClass().getResource("/res/iconos/var/16x16/add.png"))); // NOI18N
        pnlDistinatario.add(jButton2);
        jButton2.setBounds(590, 47, 30, 22);

        jLabel6.setText("Nombre/Raz.Soc :");
        pnlDistinatario.add(jLabel6);
        jLabel6.setBounds(10, 47, 90, 22);

        txtCliente.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txtClienteKeyPressed(evt);
            }
            public void keyTyped(java.awt.event.KeyEvent evt) {
                txtClienteKeyTyped(evt);
            }
        });
        pnlDistinatario.add(txtCliente);
        txtCliente.setBounds(100, 47, 370, 22);

        jLabel7.setText("Direccion :");
        pnlDistinatario.add(jLabel7);
        jLabel7.setBounds(10, 72, 90, 22);

        cmbDireccion.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
        pnlDistinatario.add(cmbDireccion);
        cmbDireccion.setBounds(100, 72, 520, 22);

        jLabel1.setText("Alm.Origen :");
        pnlDistinatario.add(jLabel1);
        jLabel1.setBounds(10, 20, 90, 24);

        cmbAlmorigen.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
        // Each origin change reloads the destination list without that origin.
        cmbAlmorigen.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cmbAlmorigenActionPerformed(evt);
            }
        });
        pnlDistinatario.add(cmbAlmorigen);
        cmbAlmorigen.setBounds(100, 20, 200, 24);

        jLabel20.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel20.setText("Alm.Destino :");
        pnlDistinatario.add(jLabel20);
        jLabel20.setBounds(310, 20, 90, 24);

        cmbAlmdestino.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
        pnlDistinatario.add(cmbAlmdestino);
        cmbAlmdestino.setBounds(410, 20, 210, 24);

        pnlDatos.add(pnlDistinatario);
        pnlDistinatario.setBounds(5, 0, 640, 100);

        jPanel5.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        jPanel5.setLayout(null);

        jTextField10.setEditable(false);
        jTextField10.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        jTextField10.setHorizontalAlignment(javax.swing.JTextField.CENTER);
        jTextField10.setText("GUIA DE TRASLADO SERIE-0001");
        jPanel5.add(jTextField10);
        jTextField10.setBounds(5, 5, 220, 20);

        jLabel2.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        jLabel2.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel2.setText("Fecha :");
        jLabel2.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        jPanel5.add(jLabel2);
        jLabel2.setBounds(3, 54, 78, 24);

        txtSerie.setEditable(false);
        txtSerie.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        jPanel5.add(txtSerie);
        txtSerie.setBounds(80, 28, 40, 24);

        txtNumero.setEditable(false);
        txtNumero.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        jPanel5.add(txtNumero);
        txtNumero.setBounds(130, 28, 90, 24);

        jLabel3.setFont(new java.awt.Font("Tahoma", 1, 14)); // NOI18N
        jLabel3.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jLabel3.setText("-");
        jPanel5.add(jLabel3);
        jLabel3.setBounds(120, 30, 10, 24);
        jPanel5.add(txtFecha);
        txtFecha.setBounds(80, 54, 140, 24);

        jLabel10.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        jLabel10.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel10.setText("Serie N° :");
        jLabel10.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        jPanel5.add(jLabel10);
        jLabel10.setBounds(3, 28, 78, 24);

        pnlDatos.add(jPanel5);
        jPanel5.setBounds(650, 5, 230, 90);

        getContentPane().add(pnlDatos, java.awt.BorderLayout.PAGE_START);

        jPanel6.setPreferredSize(new java.awt.Dimension(600, 40));
        jPanel6.setLayout(null);

        btnNuevo.setIcon(new javax.swing.ImageIcon(getClass().getResource("/res/iconos/var/24x24/documentos.png"))); // NOI18N
        btnNuevo.setText("Nuevo");
        btnNuevo.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        btnNuevo.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        jPanel6.add(btnNuevo);
        btnNuevo.setBounds(0, 1, 90, 38);

        btnAceptar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/res/iconos/var/24x24/grabar.png"))); // NOI18N
        btnAceptar.setText("Grabar");
        btnAceptar.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        btnAceptar.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        // Grabar runs the same save path as F5.
        btnAceptar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnAceptarActionPerformed(evt);
            }
        });
        jPanel6.add(btnAceptar);
        btnAceptar.setBounds(90, 1, 100, 38);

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
        btnSalir.setBounds(190, 1, 90, 38);

        getContentPane().add(jPanel6, java.awt.BorderLayout.PAGE_END);

        pack();
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Opens the product list and, when a product is chosen, adds it as a new line with its default
     * unit filled in afterwards.
     */
    private void btnAgregarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnAgregarActionPerformed
        frmListadoProductos v = new frmListadoProductos(null, true);
        v.pack();
        v.setLocationRelativeTo(this);
        v.setVisible(true);
        // escoge is true only when the user chose a product.
        if(v.escoge){
          AgregandoLineas(2,v.getDatos());  
        }        
    }//GEN-LAST:event_btnAgregarActionPerformed

    private void btnQuitarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnQuitarActionPerformed
        QuitarItem();
    }//GEN-LAST:event_btnQuitarActionPerformed

    private void txtDoctransportistaKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtDoctransportistaKeyPressed
        // F1 opens the carrier list; Enter looks up the typed document.
        if(evt.getKeyCode() == KeyEvent.VK_F1){ SeleccionarTransportista();}        
        if(evt.getKeyCode()==KeyEvent.VK_ENTER){
            if(txtDoctransportista.getText().length()<=0){
            ListarTransportista(txtDoctransportista.getText());
            }else{
            ListarTransportista(txtDoctransportista.getText()); 
            }
       }        
    }//GEN-LAST:event_txtDoctransportistaKeyPressed

    private void txtDoctransportistaKeyTyped(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtDoctransportistaKeyTyped
        // Key characters 48 to 57 are the digits '0' to '9'; any other typed character is
        // discarded, so the field takes digits only.
        int k = evt.getKeyChar();
      if(k<48||k>57){
          evt.consume();
      }
    }//GEN-LAST:event_txtDoctransportistaKeyTyped

    private void txtIdconceptoKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtIdconceptoKeyPressed
        if(evt.getKeyCode() == KeyEvent.VK_F1){ SeleccionarConcepto();}        
        if(evt.getKeyCode()==KeyEvent.VK_ENTER){
            if(txtIdconcepto.getText().length()<=0){
            Listarconcepto(txtIdconcepto.getText());
            }else{
            Listarconcepto(txtIdconcepto.getText()); 
            }
       }         
    }//GEN-LAST:event_txtIdconceptoKeyPressed

    private void txtDocvendedorKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtDocvendedorKeyPressed
    // F1 opens the seller list directly.
    if(evt.getKeyCode() == KeyEvent.VK_F1){ SeccionarVendedor();}     
    if(evt.getKeyCode()==KeyEvent.VK_ENTER){
    // A blank document opens the list; any other text is looked up first.
    if(format.isNotBlank(txtDocvendedor.getText())){
    ListarVendedor(txtDocvendedor.getText());
    }else{
    SeccionarVendedor();    
    }
    }   
    }//GEN-LAST:event_txtDocvendedorKeyPressed

    private void txtNroconstanciaActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_txtNroconstanciaActionPerformed
    }//GEN-LAST:event_txtNroconstanciaActionPerformed

    private void txtDocclienteKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtDocclienteKeyPressed
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            if (txtDoccliente.getText().length() <= 0) {
                cargarCliente(txtDoccliente.getText());
            } else {
                cargarCliente(txtDoccliente.getText());
            }            
        } else if (evt.getKeyCode() == KeyEvent.VK_F1) {
            // F1 opens the client list without a lookup.
            SeleccionarCliente();
        }     
    }//GEN-LAST:event_txtDocclienteKeyPressed

    private void txtClienteKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtClienteKeyPressed
    // For any key, the client popup is shown whenever the search grid already has rows, so it
    // reappears while typing.
    if((evt.getKeyCode() != KeyEvent.VK_ENTER || evt.getKeyCode() != KeyEvent.VK_DOWN )){
    if(tblGridCliente.getRowCount() >0){
    showPopupsearch(evt,txtCliente);
    }
    }
    if(op_show==1){
    // Once the popup is showing, Enter or Down moves focus to the first result row, where Enter
    // picks it.
    if (( evt.getKeyCode() == KeyEvent.VK_ENTER || evt.getKeyCode() == KeyEvent.VK_DOWN)
    && tblGridCliente.getRowCount() > 0) {
    jScrollCliente.requestFocus();
    tblGridCliente.requestFocus();
    tblGridCliente.changeSelection(0, 0, false, false);
    } 
    }         
    }//GEN-LAST:event_txtClienteKeyPressed

    private void txtClienteKeyTyped(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtClienteKeyTyped
    if(evt.getKeyCode() == KeyEvent.VK_ENTER || evt.getKeyCode()==KeyEvent.VK_DOWN){evt.consume();}
    }//GEN-LAST:event_txtClienteKeyTyped

    private void btnAceptarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnAceptarActionPerformed
        OpGrabar();
    }//GEN-LAST:event_btnAceptarActionPerformed

    private void btnSalirActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnSalirActionPerformed
        this.setVisible(false);
    }//GEN-LAST:event_btnSalirActionPerformed

    private void cmbAlmorigenActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_cmbAlmorigenActionPerformed
        // Reads the origin id from the model, which CargarAlmacenOrigen must have installed before
        // this listener runs.
        CargarAlmacenDestino(cboAlmorigen.getSelectedValue().toString());
    }//GEN-LAST:event_cmbAlmorigenActionPerformed

    /**
     * @param args the command line arguments
     */
    public static void main(String args[]) {
        /* Set the Nimbus look and feel */
        //<editor-fold defaultstate="collapsed" desc=" Look and feel setting code (optional) ">
        try {
            // Uses the Nimbus look and feel when it is installed; otherwise the default stays.
            for (javax.swing.UIManager.LookAndFeelInfo info : javax.swing.UIManager.getInstalledLookAndFeels()) {
                if ("Nimbus".equals(info.getName())) {
                    javax.swing.UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException ex) {
            java.util.logging.Logger.getLogger(frmNewGuiaTraslado.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            java.util.logging.Logger.getLogger(frmNewGuiaTraslado.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            java.util.logging.Logger.getLogger(frmNewGuiaTraslado.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (javax.swing.UnsupportedLookAndFeelException ex) {
            java.util.logging.Logger.getLogger(frmNewGuiaTraslado.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        }
        //</editor-fold>

        /* Create and display the dialog */
        java.awt.EventQueue.invokeLater(new Runnable() {
            @Override
            public void run() {
                // Standalone start in new-slip mode with an unowned frame as parent.
                frmNewGuiaTraslado dialog = new frmNewGuiaTraslado(new javax.swing.JFrame(), true);
                // Closing this test dialog ends the whole JVM.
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

    /**
     * JDialog calls createRootPane from its own constructor, before this class's field
     * initializers run. The listeners below only touch fields when a key is pressed, by which time
     * they are set.
     */
    @Override
    protected JRootPane createRootPane() {
        ActionListener actionListener = new ActionListener() {
            public void actionPerformed(ActionEvent actionEvent) {               
                // Escape first closes the client popup if it is open, and only a second Escape
                // asks to close the dialog.
                if(op_show==1){
                menucliente.setVisible(false);op_show=0;                 
                }else{
                // Option type 0 is YES_NO_OPTION, and Yes returns 0, the same value as OK_OPTION.
                int res = JOptionPane.showConfirmDialog(rootPane, "Está que desea salir."
                        + "\n¿Desea continuar?", "Confirmación requerida", 0, JOptionPane.WARNING_MESSAGE);
                if (res != JOptionPane.OK_OPTION) {
                    return;
                }
                setVisible(false);
                }
            }
        };
        // F5 saves through the same validate-and-save path as the Grabar button.
        ActionListener F5 = new ActionListener() {
        @Override
            public void actionPerformed(ActionEvent actionEvent) {
               OpGrabar();
            }
        };
        
        // F2 clears the form for a new slip.
        ActionListener F2 = new ActionListener(){
        @Override
            public void actionPerformed(ActionEvent actionEvent) {
               Limpiar();
            }
        };
        
        // This local rootPane hides the inherited field; the returned pane becomes the dialog's
        // root pane.
        JRootPane rootPane = new JRootPane();        
        KeyStroke stroke = KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0);
        KeyStroke stroke_F5 = KeyStroke.getKeyStroke(KeyEvent.VK_F5, 0);
        KeyStroke stroke_F2 = KeyStroke.getKeyStroke(KeyEvent.VK_F2, 0);
        
        // WHEN_IN_FOCUSED_WINDOW makes Escape, F5 and F2 work from any focused component in the
        // dialog.
        rootPane.registerKeyboardAction(actionListener, stroke, JComponent.WHEN_IN_FOCUSED_WINDOW);
        rootPane.registerKeyboardAction(F5, stroke_F5, JComponent.WHEN_IN_FOCUSED_WINDOW);
        rootPane.registerKeyboardAction(F2, stroke_F2, JComponent.WHEN_IN_FOCUSED_WINDOW);
        return rootPane;
    }
    
    
    /**
     * Builds the client search list inside a popup menu under the name field and makes every
     * change to txtCliente start a search. Enter in the list picks the selected client.
     */
    private void iniCliente() {
        // ----- ----- TABLA CLIENTES      -------------------------
        tblGridCliente.setAutoResizeMode(tblGridCliente.AUTO_RESIZE_OFF);
        tblGridCliente.setSelectAllForEdit(true);
        tblGridCliente.setSelectAllForKeyEvent(true);
        tblGridCliente.setBorder(BorderFactory.createEmptyBorder());

        jScrollCliente.setViewportView(tblGridCliente);
        jScrollCliente.setBorder(BorderFactory.createEmptyBorder());
        jScrollCliente.setPreferredSize(new java.awt.Dimension(550, 250));
        // The popup holds only the scroll pane, so showing it shows the results table.
        menucliente= new JPopupMenu();

        menucliente.setBorder(BorderFactory.createLineBorder(new Color(153, 153, 153)));
        menucliente.add(jScrollCliente);
        jScrollCliente.setBorder(BorderFactory.createLineBorder(new Color(153, 153, 153)));
        Cabecera();
        // From here on every insert or removal in txtCliente starts a CargarCliete search.
        setJTexFieldChanged_cliente(txtCliente);
        // Enter on a result row copies that client into the form.
        tblGridCliente.addKeyListener(new KeyAdapter() {
           
            public void keyPressed(KeyEvent evt) {
                if(evt.getKeyCode()==KeyEvent.VK_ENTER){
                   Seleccionar();
                }            }
        });
     }
       /**
        * Sets seven columns on the client search grid; CargarCliete fills them from person columns
        * 0, 1, 2, 3, 10, 11 and 18.
        */
       private void Cabecera() {
        ModelCli = new ModelClass();

        ModelCli.addColumn("Codigo");
        ModelCli.addColumn("RUC/DNI");
        ModelCli.addColumn("RAZON/SOCIAL");
        ModelCli.addColumn("NOM.COMERCIAL");
        ModelCli.addColumn("CONFIDENCIAL");
        ModelCli.addColumn("NO.APTO ");
        ModelCli.addColumn("ESTADO");
        // Widths are set after the model because the column model is rebuilt when the model
        // changes.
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
     * Searches persons whose document, name and trade name, joined and upper-cased, contain the
     * typed text anywhere. The newest search replaces the grid rows.
     */
    private void CargarCliete(final String condi){
        SwingWorker work = new SwingWorker() {
            private ListTableModel tblRes;
            @Override
            protected Object doInBackground() throws Exception {
                IdPersona IdP = new IdPersona();
                // Single quotes are doubled and the text is wrapped in % wildcards; ilike also
                // ignores case.
                IdP.setCondicion(" where upper(doc_persona || nombre_razon || razon_comercial) ilike '%" + condi.toUpperCase().replace("'", "''") + "%'");
                LogPersona LogP = new LogPersona();
                tblRes = LogP.v_persona(IdP);
                return tblRes;
            }
            @Override
            protected void done() {
            // A search that finishes after a newer one started drops its result. For example,
            // typing "A" then "AB" starts two workers, and if "A" finishes last it returns here.
            if (this != workCliente) {
                return;
            }
            // tblPer keeps the rows shown, so Seleccionar reads the same row order as the grid.
            tblPer = tblRes;
            format.limpiarDatos(tblGridCliente, ModelCli);
            // Grid rows are added in result order, so grid row i matches tblPer row i.
            for (int i = 0; i < tblPer.getRowCount(); i++) {
                ModelCli.addRow(new Object[]{
                    tblPer.getValueAt(i, 0),
                    tblPer.getValueAt(i, 1),
                    tblPer.getValueAt(i, 2),
                    tblPer.getValueAt(i, 3),
                    tblPer.getValueAt(i, 10),
                    tblPer.getValueAt(i, 11),
                    tblPer.getValueAt(i, 18)});                                                    
            }                             

            } 
        };workCliente = work;
        work.execute();         
    }  
    /**
     * Copies the selected search result into the form, loads that client's addresses, closes the
     * popup and moves focus to the address combo.
     */
    private void Seleccionar(){
    int row = tblGridCliente.getSelectedRow();
    // Reads the id, name and document from tblPer at the grid's selected row, which relies on grid
    // rows and tblPer rows sharing order.
    Id_Cliente = tblPer.getValueAt(row,0).toString();
    txtCliente.setText(tblPer.getValueAt(row,2).toString());
    txtDoccliente.setText(tblPer.getValueAt(row,1).toString());
    // Clearing the address id keeps CargarDireccion from reloading the stored detail in edit mode
    // after a client change.
    if(Id_Cliente !=null){
      Id_Direccion = null;
    }
    // Setting txtCliente's text above goes through its document listener and starts another search
    // for the chosen name.
    CargarDireccion(Id_Cliente);
    menucliente.setVisible(false);
    op_show=0;
    cmbDireccion.requestFocus();
    } 
    
    /**
     * Adds a document listener to the given field that starts a client search on every text insert
     * or removal.
     */
    private void setJTexFieldChanged_cliente(JTextField txt) {

        javax.swing.event.DocumentListener documentListener
                = new javax.swing.event.DocumentListener() {
                    @Override
                    public void changedUpdate(javax.swing.event.DocumentEvent documentEvent) {
                        printIt(documentEvent);
                    }
                    @Override
                    public void insertUpdate(javax.swing.event.DocumentEvent documentEvent) {
                        printIt(documentEvent);
                    }
                    @Override
                    public void removeUpdate(javax.swing.event.DocumentEvent documentEvent) {
                        printIt(documentEvent);
                    }

                    // Attribute-only CHANGE events are ignored; inserts and removals each start a
                    // search.
                    private void printIt(javax.swing.event.DocumentEvent documentEvent) {
                    javax.swing.event.DocumentEvent.EventType type = documentEvent.getType();
                    if (!type.equals(javax.swing.event.DocumentEvent.EventType.CHANGE)) {
                    if (type.equals(javax.swing.event.DocumentEvent.EventType.INSERT)) {
                    ChangedCliente();
                    } else if (type.equals(javax.swing.event.DocumentEvent.EventType.REMOVE)) {
                    ChangedCliente();
                    }}}};
        txt.getDocument().addDocumentListener(documentListener);
    }
    
    /**
     * Searches using the full current text of the client name field.
     */
    private void ChangedCliente(){
    CargarCliete(txtCliente.getText());         
    }
    
    /**
     * Shows the client results popup just below a component and keeps focus on that component so
     * typing continues.
     */
    private void showPopupsearch(final KeyEvent ae, Component c) {        
        Point p = c.getLocationOnScreen();
        // The popup is first shown relative to the dialog, then moved to screen coordinates.
        menucliente.show(this, 0, 0);
        // Example: a field whose top-left is at screen point (300, 200) gets the popup at (300,
        // 225).
        menucliente.setLocation(p.x,p.y+25);
        // Focus goes back to the field, since showing the popup can move it.
        c.requestFocus();
        op_show = 1;
   
    }
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton btnAceptar;
    private javax.swing.JButton btnAgregar;
    private javax.swing.JButton btnNuevo;
    private javax.swing.JButton btnQuitar;
    private javax.swing.JButton btnSalir;
    private javax.swing.JCheckBox chkIncluyeIgv;
    private javax.swing.JComboBox<String> cmbAlmdestino;
    private javax.swing.JComboBox<String> cmbAlmorigen;
    private javax.swing.JComboBox<String> cmbDireccion;
    private javax.swing.JComboBox<String> cmbMoneda;
    private javax.swing.JComboBox<String> cmbTipoventa;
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
    private javax.swing.JLabel jLabel17;
    private javax.swing.JLabel jLabel18;
    private javax.swing.JLabel jLabel19;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel20;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JLabel jLabel5;
    private javax.swing.JLabel jLabel6;
    private javax.swing.JLabel jLabel7;
    private javax.swing.JLabel jLabel8;
    private javax.swing.JLabel jLabel9;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel3;
    private javax.swing.JPanel jPanel4;
    private javax.swing.JPanel jPanel5;
    private javax.swing.JPanel jPanel6;
    private javax.swing.JPanel jPanel7;
    private javax.swing.JPanel jPanel8;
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
    private javax.swing.JTextField txtSerie;
    private javax.swing.JTextField txtTipoCambio;
    private javax.swing.JTextField txtTransportista;
    private javax.swing.JTextField txtValorigv;
    private javax.swing.JTextField txtValortotal;
    private javax.swing.JTextField txtValorventa;
    private javax.swing.JTextField txtVendedor;
    // End of variables declaration//GEN-END:variables
}
