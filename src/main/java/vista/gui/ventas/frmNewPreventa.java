/*
 * Lets a user build and save a pre-sale: header fields for client, address, payment form, vendor,
 * currency and series/number, plus a grid of product lines held in ModelCab. Init sets up the
 * grid, then getConfiguracionPlantilla(1) starts a chain of loads (next number, currency,
 * operation, payment form, exchange rate, IGV, vendor). When the caller asks for it, that chain
 * ends by filling the form from a quotation or an existing pre-sale. Cell edits pass through one
 * table listener that looks up products, prices and warehouses and, by the mode in op_det,
 * recalculates lines and footer totals. OpGrabar validates the form, checks credit authorization
 * and passes header and grid to LogPreventa.
 */
package vista.gui.ventas;

import Almacen.EPrecios;
import Almacen.LPrecios;

import Common.EDocumento;
import Common.IdSeries;
import Common.LComprobantes;
import Common.LIgv;
import Common.LMoneda;
import Common.LTOperacion;
import Common.LTcambio;
import Common.LTventa;

import Components.BoundsPopupMenuListener;
import Components.ComboBox.ComboBoxModel;
import Components.JMetroTable.HeaderCellRenderer;
import Components.JTableRender.RenderTelefono;
import Components.RTable;
import Components.TextBox.JTextBoxfocus;
import Components.txtPasswordImg;

import Enumeraciones.TipoDocumentos;
import Enumeraciones.TipoOperacion;

import Security.EUssAlmacen;
import Security.EUsuario;
import Security.EUsuarioCredito;
import Security.LUssAlmacen;
import Security.LUsuario;
import Security.frmLogin;

import SharedClass.Predicate;
import SharedClass.UtilsClass;

import TableModel.ComboBoxDataModel;
import TableModel.ListTableModel;

import Utils.DateTime;
import Utils.Gdinero;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.math.BigDecimal;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.DefaultCellEditor;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JInternalFrame;
import javax.swing.JOptionPane;
import javax.swing.JPasswordField;
import javax.swing.JRootPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.SwingWorker;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;

import sistema.IdSistema;
import sistema.ModelClass;

import sysgrif.ident.planillas.IdPersona;
import sysgrif.ident.ventas.IdCotizacion;
import sysgrif.ident.ventas.IdPreventa;
import sysgrif.logic.common.LogCommon;
import sysgrif.logic.mantenimiento.LogCliente;
import sysgrif.logic.mantenimiento.LogProducto;
import sysgrif.logic.planillas.LogPersona;
import sysgrif.logic.ventas.LogCotizacion;
import sysgrif.logic.ventas.LogPreventa;

import util.Gutil;

import vista.gui.configuracion.frmNewCorrelativos;
import vista.gui.listados.frmListadoProductos;
import vista.gui.listados.frmListarAlmacen;
import vista.gui.listados.frmListarClientes;
import vista.gui.listados.frmSearchUnimedventa;
import vista.gui.mantenimiento.frmNewPersona;
import vista.gui.mantenimiento.listado.frmListadoVendedores;

/**
 * Dialog whose mode comes from op: 1 creates a new pre-sale and 2 edits row index_ of data_. With
 * op 1 and op_ini 1, header and lines are instead copied from a quotation row. The ids that the
 * save sends are kept in the fields below, and the background loaders fill them.
 */
public class frmNewPreventa extends javax.swing.JDialog {

    /**
     * Becomes 1 once a line has been turned into free text through frmNewTexto. From then on,
     * editing the code column no longer starts a product lookup, and Limpiar does not set it back
     * to 0.
     */
    private int op_text = 0;
    private TipoOperacion operacion;
    private TipoDocumentos documentos;
    /**
     * Grid model. Cabacera adds its 32 columns in the same order as the COLUM_ indexes, and Grabar
     * sends this model as the document detail.
     */
    private ModelClass ModelCab;
    /**
     * Created by the longer constructors as an RTable that refuses edits only in the description
     * column. The two-argument constructor leaves it null.
     */
    private RTable tblGridDetalle;

    /**
     * Shared helper for money text, blank checks, message boxes, grid clearing and panel clearing.
     */
    Gutil format = new Gutil();
    /**
     * Column indexes of ModelCab, each one past the previous: CODIGO 2, ALMACEN 3, PRODUCTO 4,
     * CANTIDAD 7, LP 8, PRECIO 9, TOTAL 11, AGREGA 12, ESTADO 21, OP 26, IDOLD 27, and LARGO 31 as
     * the last, so every row must carry 32 values. Inserting a column here shifts every later
     * index, so Cabacera, AddNewLine and both detail loaders must change with it.
     */
    private static int COLUM_SELECT = 0, COLUM_TIPO = COLUM_SELECT + 1, COLUM_CODIGO = COLUM_TIPO + 1, COLUM_ALMACEN = COLUM_CODIGO + 1, COLUM_PRODUCTO = COLUM_ALMACEN + 1,
            COLUM_STOCK = COLUM_PRODUCTO + 1,
            COLUM_UND = COLUM_STOCK + 1, COLUM_CANTIDAD = COLUM_UND + 1,
            COLUM_LP = COLUM_CANTIDAD + 1,
            COLUM_PRECIO = COLUM_LP + 1, COLUM_DSCTO = COLUM_PRECIO + 1,
            COLUM_TOTAL = COLUM_DSCTO + 1, COLUM_AGREGA = COLUM_TOTAL + 1,
            COLUM_UNIDAD = COLUM_AGREGA + 1,
            COLUM_LISTA = COLUM_UNIDAD + 1, COLUM_SUBTOTAL = COLUM_LISTA + 1,
            COLUM_PORCENTIGV = COLUM_SUBTOTAL + 1,
            COLUM_IMPBRUTO = COLUM_PORCENTIGV + 1, COLUM_CANTIDAD_EDITA = COLUM_IMPBRUTO + 1,
            COLUM_CONTROLA_STOCK = COLUM_CANTIDAD_EDITA + 1,
            COLUM_COSTOALMACEN = COLUM_CONTROLA_STOCK + 1,
            COLUM_ESTADO = COLUM_COSTOALMACEN + 1,
            COLUM_VALUNIDAD = COLUM_ESTADO + 1,
            COLUM_VALMIN = COLUM_VALUNIDAD + 1,
            COLUM_IMPIGV = COLUM_VALMIN + 1,
            COLUM_IMPDSCTO = COLUM_IMPIGV + 1,
            COLUM_OP = COLUM_IMPDSCTO + 1,
            COLUM_IDOLD = COLUM_OP + 1,
            COLUM_IDUNIDADVENTA = COLUM_IDOLD + 1,
            COLUM_VALUNIDADVENTA = COLUM_IDUNIDADVENTA + 1,
            COLUM_ANCHO = COLUM_VALUNIDADVENTA +1,
            COLUM_LARGO = COLUM_ANCHO+1
            ;

    /**
     * Money calculator, created anew for each row in CalcularPrecios and again in calcularTotales,
     * so no state carries over from one row to the next.
     */
    private Gdinero Gdn;
    /**
     * Recalculation mode, set by the cell editor that last gained focus or changed text: 1 for
     * quantity, 3 for total, 5 for unit price and 4 for the + column. CalcularPrecios and the
     * table listener read it to decide which derived values to rewrite.
     */
    private int op_det;
    /**
     * Client id sent by the save. cargarCliente, SeleccionarCliente or the record loaders set it,
     * and Limpiar clears it, which makes ValidateForm fail until a client is chosen again.
     */
    private String Id_cliente;
    /**
     * 1 for a new pre-sale and 2 when editing one. It decides the sucursal and vendor that Grabar
     * sends, whether the series and number are computed or loaded, and whether CargarDireccion
     * preselects the stored address.
     */
    int op = 1;
    private IdSistema IdS;
    LogCliente LogCli;
    private ListTableModel tblDireccion;
    /**
     * Address combo model. Grabar reads both the selected id and the shown text from it.
     */
    private ComboBoxDataModel cboDireccion;
    private String Id_direccion;
    /**
     * Vendor person id for new documents. It starts as the logged-in person and is replaced by
     * VendedorDefault or the vendor picker; Id_vendedor holds the vendor loaded from an existing
     * record.
     */
    private String id_vendedor;//-- cod vendedor
    private LogCommon LogCom;
    /**
     * Combo models for currency, operation, payment form and comprobante, set during start-up. The
     * loaders select entries by id through setSelectedValue, and Grabar reads the selected ids
     * back as integers.
     */
    private ComboBoxModel cboMoneda;
    private ListTableModel tblOp;
    private ComboBoxModel cboOperacion;
    private ListTableModel tblTipocambio;
    /**
     * Exchange-rate id sent with the save; it falls back to 1 when no rate row exists. Id_igv
     * works the same way for the IGV row.
     */
    private Integer Id_Tipocambio;
    private LogCotizacion LogCta;
    private ListTableModel tblValides;
    private ComboBoxDataModel cboValides;
    private String Id_Tienda;
    private IdCotizacion IdC;
    /**
     * Id of the pre-sale record itself. It is 0 for a new document and is taken from the loaded
     * row when editing or copying a quotation.
     */
    private long Id_cotizapreventa = 0;
    /**
     * Link to the source quotation and to its sucursal; both stay 0 when the record has none.
     */
    private long Id_cotizacion;
    private int Id_sucursalcotizacion;
    private ListTableModel tblTipventa;
    private ComboBoxModel cboTipventa;
    private ComboBoxModel cboComprobantes;
    private ComboBoxDataModel cboTiempo;
    private ListTableModel tblIgv;
    private int Id_igv;
    private ListTableModel tblCli;
    /**
     * Vendor id read from a loaded quotation or pre-sale. Grabar sends it only when op is 2.
     */
    private String Id_vendedor;
    /**
     * Row of data_ to load, and data_ is the caller's table. getCotizacion, getPreventa and both
     * detail workers read them.
     */
    int index_;
    ListTableModel data_;
    private String Id_estado;
    private LogPreventa LogPrev;
    private IdPreventa IdPrev;
    /**
     * Start mode from the caller. With op 1, a value of 1 loads the quotation at index_ once the
     * vendor lookup finishes; the four-argument constructor uses 2, which loads nothing.
     */
    int op_ini;
    /**
     * Sucursal of the pre-sale being edited. Grabar uses it instead of the current store whenever
     * op is not 1.
     */
    private Integer Id_Sucursalprev;
    /**
     * Navigation state kept by the grid's arrow-key listener in Init. key_up is 1 after Up or Down
     * and 2 after Left, Right or Enter, and ROW_SEL is the row worked out at that moment.
     */
    private int key_up = 1;
    private int ROW_SEL;
    /**
     * Logged-in user record. It supplies the default series, the default price list, the warehouse
     * link and whether prices may be edited.
     */
    private EUsuario ListUsuario;
    private ComboBoxModel cboUsuario;
    /**
     * Id of the credit user whose key last matched in authenticate.
     */
    private String ID_USSCREDITO;
    /**
     * Values handed to frmNewCorrelativos: comprobante id, transaction "20", series and number.
     */
    private Vector DatCorel;
    private ComboBoxModel cboFiltro;
    /**
     * Public static table of 16 columns named "0" to "15", used for area-calculator measurements.
     * Init replaces it for each dialog, and Limpiar empties it.
     */
    public static ModelClass ModelMedidas;

    /**
     * Builds only the designer components: no grid is created and Init does not run, so nothing is
     * loaded. main uses this constructor.
     */
    public frmNewPreventa(java.awt.Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();
    }

    /**
     * New pre-sale. The grid is created before Init because Init and every method it starts use
     * it. op_ini 2 means no quotation is copied after start-up.
     */
    public frmNewPreventa(java.awt.Frame parent, boolean modal, TipoOperacion operacion, TipoDocumentos doc) {
        super(parent, modal);
        initComponents();
        // Anonymous RTable that blocks direct typing only in the description column; descriptions
        // change through lookups, the text dialog and the area calculator.
        tblGridDetalle = new RTable() {
            @Override
            public boolean isCellEditable(int row, int column) {
                if (column == COLUM_PRODUCTO) {
                    return false;
                }
                return true;
            }
        };
        op = 1;
        op_ini = 2;
        this.operacion = operacion;
        documentos = doc;
        Init();
    }

    /**
     * Opens with a mode chosen by the caller: op_ 2 edits row index of data, and op_ 1 with ini 1
     * copies a quotation from that row. data_ and index_ are assigned before Init because the load
     * chain it starts reads them when it finishes.
     */
    public frmNewPreventa(java.awt.Frame parent, boolean modal, TipoOperacion operacion, TipoDocumentos doc, int index, ListTableModel data, int op_, int ini) {
        super(parent, modal);
        initComponents();
        tblGridDetalle = new RTable() {
            @Override
            public boolean isCellEditable(int row, int column) {
                if (column == COLUM_PRODUCTO) {
                    return false;
                }
                return true;
            }
        };
        op = op_;
        this.operacion = operacion;
        documentos = doc;
        data_ = data;
        index_ = index;
        op_ini = ini;
        Init();
        format.MetroButton(pnlBotones);
    }

    /**
     * Order matters here. Cabacera creates ModelCab and its columns before the editors, the
     * renderer and the table-change listener are attached, because those loops and listeners work
     * on that model. getConfiguracionPlantilla(1) then starts the background load chain for the
     * combos, the IGV rate, the vendor and any record to edit.
     */
    private void Init() {
        getRootPane().setBorder(BorderFactory.createMatteBorder(1, 1, 1, 1, new Color(153, 153, 153)));

        //-- datos del usuario 
        ListUsuario = (EUsuario) LUsuario.Usuario().iterator().next();
        // Only new documents take the user's default series. When editing, getPreventa writes the
        // stored series later.
        if (op == 1) {
            txtSerie.setText(ListUsuario.getSerie_pedido());
        }
        setTitle("PEDIDOS DESCUENTOS DE STOCK EN LINEA - USUARIO-" + ListUsuario.getUsuario());
        tblGridDetalle.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        tblGridDetalle.setSelectAllForEdit(true);
        tblGridDetalle.setSelectAllForKeyEvent(true);
        // The grid is built in code rather than by the designer, so it has to be placed in the
        // scroll pane here.
        this.jScrollPaneDet.setViewportView(tblGridDetalle);
        tblGridDetalle.setComponentPopupMenu(jPopupMenu1);
        // Must run before RendererPrefs and CalcularTotales_tableChang, which loop over the
        // model's columns and attach a listener to that model.
        Cabacera(); //-- cargar cabecera de la tabla
        ModelMedidas = new ModelClass();
        for (int c = 0; c < 16; c++) ModelMedidas.addColumn("" + c); //-- medidas de frmCalculararea (op_form 6)
        Comprobantes();
        MetroTableUI();
        format.EnterGrid(tblGridDetalle);
        String[] values = {" -Regular", "Alternativo", "Texto", "Sub total"};
        JComboBox comboBox = new JComboBox();

        // The Tipo column (index 1, COLUM_TIPO) edits through this two-item combo, and editing
        // starts on a single click.
        comboBox.setModel(AddColumTable());
        BoundsPopupMenuListener listener = new BoundsPopupMenuListener(true, false);
        comboBox.addPopupMenuListener(listener);

        DefaultCellEditor defaultCellEditor = new DefaultCellEditor(comboBox);
        defaultCellEditor.setClickCountToStart(1); //This is the ON/OFF main switch    
        tblGridDetalle.getColumnModel().getColumn(1).setCellEditor(defaultCellEditor);
        //-- calcula totales de cada linea adicionada  
        CalcularTotales_tableChang();

        // Opens the free-text editor when a row's type becomes "T-Texto". State change 1 is
        // ItemEvent.SELECTED, so the deselection event of the previous item is ignored.
        comboBox.addItemListener(new java.awt.event.ItemListener() {
            @Override
            public void itemStateChanged(java.awt.event.ItemEvent e) {
                if (e.getStateChange() == 1 && e.getItem().equals("T-Texto")) {
                    Generartexto(1);
                }
            }
        });
        tblGridDetalle.setRowHeight(18);
        RendererPrefs(); //-- formato de edicion de cada columna en la tabla 
        getConfiguracionPlantilla(1); //-- obtiene el correlativo del documento 
        // frmLogin.Id_Tienda holds "id;name". For example, "3;Centro" gives store id "3" and shows
        // Centro; a value without ';' makes config[1] throw ArrayIndexOutOfBoundsException.
        String[] config = frmLogin.Id_Tienda.split(";");
        Id_Tienda = config[0];
        txtNomTienda.setText(config[1]);
        id_vendedor = frmLogin.Id_Persona;
        // The date defaults to today. Grabar later uses it for both the issue date and the
        // valid-until date.
        txtFecha.setDate(format.getDateOfDay());
        desplazamientos();
        ROW_SEL = 0;
        // Key codes are 38 Up, 40 Down, 37 Left, 39 Right and 10 Enter. Up moves ROW_SEL one above
        // the selected row when the grid has more than one row, so selected row 3 gives 2. Down
        // adds one, and the other keys copy the selection unchanged.
        tblGridDetalle.addKeyListener(new KeyAdapter() {
            @Override
            public void keyReleased(java.awt.event.KeyEvent evt) {
                if (evt.getKeyCode() == 38) {

                    key_up = 1;
                    ROW_SEL = tblGridDetalle.getSelectedRow();
                    if (tblGridDetalle.getRowCount() == 1) {

                        ROW_SEL = tblGridDetalle.getSelectedRow();

                    } else if (tblGridDetalle.getRowCount() > 1) {
                        ROW_SEL = tblGridDetalle.getSelectedRow();
                        ROW_SEL = ROW_SEL - 1;
                    }
                }
                if (evt.getKeyCode() == 40) {

                    ROW_SEL = tblGridDetalle.getSelectedRow();
                    key_up = 1;
                    if (ROW_SEL <= tblGridDetalle.getRowCount()) {
                        ROW_SEL = ROW_SEL + 1;

                    }
                }
                if (evt.getKeyCode() == 37) {
                    ROW_SEL = tblGridDetalle.getSelectedRow();
                    key_up = 2;
                }
                if (evt.getKeyCode() == 39) {
                    ROW_SEL = tblGridDetalle.getSelectedRow();
                    ROW_SEL = tblGridDetalle.getSelectedRow();
                    key_up = 2;
                }

                if (evt.getKeyCode() == 10) {
                    ROW_SEL = tblGridDetalle.getSelectedRow();
                    key_up = 2;
                }
            }

        });
        // Users allowed to authorize credit. OpGrabar authenticates the text of the selected entry
        // together with the key typed in txtClave.
        cboUsuario = LUsuario.cboUsuarioCreditos();
        cmbAutorizadopor.setModel(cboUsuario);
        //-- formato botones 
        format.MetroButton(pnlBotones);
    }

    /**
     * Reads the payment-form text before "->". For example, "CREDITO->..." gives CREDITO, which
     * enables the authorizer combo and key field and returns true; any other form disables both.
     * It runs on payment-form change and focus, at load time, and again in OpGrabar right before
     * the key check.
     */
    private boolean AutorizaCredito() {

        boolean res = false;

        // split returns the whole text as element 0 when there is no "->", so such a form is
        // compared as a whole.
        Object[] credito = cboTipventa.getSelectedItem().toString().split("->");
        if (credito[0].toString().equalsIgnoreCase("CREDITO")) {
            cmbAutorizadopor.setEnabled(true);
            txtClave.setEnabled(true);
            res = true;
        } else {
            cmbAutorizadopor.setEnabled(false);
            txtClave.setEnabled(false);
        }
        return res;
    }

    /**
     * Fills the comprobante combo only with documents whose short description is "PRE", ignoring
     * case. getConfiguracionPlantilla, the correlative editor and Grabar all read the selected id
     * from this combo.
     */
    private void Comprobantes() {
        cboComprobantes = new ComboBoxModel();
        List<EDocumento> search = UtilsClass.Filter(LComprobantes.Documentos(), new Predicate<EDocumento>() {
            @Override
            public boolean CompareObject(EDocumento o) {
                boolean returnValue = false;
                returnValue = o.getDescripcionCorta().equalsIgnoreCase("PRE");
                return returnValue;
            }
        });
        for (EDocumento eDocumento : search) {
            cboComprobantes.Add(eDocumento.getIdComprobante(), eDocumento.getDescripcionCorta());
        }
        cmbComprobante.setModel(cboComprobantes);
    }

    /**
     * Scans the credit-user list for an exact, case-sensitive match of user name and credit key.
     * On the first match it stores that user's id and returns true; otherwise it returns false and
     * ID_USSCREDITO keeps its earlier value.
     */
    public boolean authenticate(String username, String password) {

        boolean res = false;
        List<EUsuarioCredito> uss = LUsuario.ValidateUssuario();

        for (EUsuarioCredito us : uss) {
            if (us.getUsuario().equals(username) && us.getClave_credito().equals(password)) {
                ID_USSCREDITO = us.getId_usuario();
                return true;

            }
        }
        return res;
    }

    /**
     * Opens frmNewTexto with the selected row's description. On accept it writes the dialog's
     * code, text, unit id and unit name into that row.
     */
    private void Generartexto(int _op) {

        String texto = ModelCab.getValueAt(tblGridDetalle.getSelectedRow(), COLUM_PRODUCTO).toString();
        frmNewTexto f = new frmNewTexto(null, true, texto);
        f.pack();
        f.setLocationRelativeTo(rootPane);
        f.setVisible(true);
        if (f.ok == 1) {
            // Set before the code is written below, because writing the code fires the table
            // listener, which checks op_text to skip the product lookup that would replace the
            // text.
            op_text = 1;
            ModelCab.setValueAt(f.codigo, tblGridDetalle.getSelectedRow(), COLUM_CODIGO);
            ModelCab.setValueAt(f.texto, tblGridDetalle.getSelectedRow(), COLUM_PRODUCTO);
            ModelCab.setValueAt(f.id_unidad, tblGridDetalle.getSelectedRow(), COLUM_UNIDAD);
            ModelCab.setValueAt(f.unidad, tblGridDetalle.getSelectedRow(), COLUM_UND);
        }

    }

    //--- si la opcion es generada por una cotizacion 
    private void getCotizacion(int row, ListTableModel data) {

        // Copies the header of quotation row `row` using fixed column positions: 2 document, 3
        // name, 17/18 vendor name and id, 8 to 12 amounts, 21 client, 22 address, 25 currency, 28
        // operation, 29/30 record id and sucursal. The combos must already have their models,
        // which is why this runs only at the end of the load chain.
        txtDoccliente.setText(data.getValueAt(row, 2).toString());
        txtNombre.setText(data.getValueAt(row, 3).toString());
        txtVendedor.setText(data.getValueAt(row, 17).toString());
        Id_vendedor = data.getValueAt(row, 18).toString();
        txtEstado.setText(data.getValueAt(row, 14).toString());
        txtGlosa.setText(data.getValueAt(row, 20).toString());

        txtImporteBruto.setText(format.FormatMoney(data.getValueAt(row, 8).toString()));
        txtTotdscto.setText(format.FormatMoney(data.getValueAt(row, 9).toString()));
        txtSubTotal.setText(format.FormatMoney(data.getValueAt(row, 10).toString()));

        txtvaligv.setText(format.FormatMoney(data.getValueAt(row, 11).toString()));
        txtTotal.setText(format.FormatMoney(data.getValueAt(row, 12).toString()));

        Id_direccion = data.getValueAt(row, 22).toString();
        Id_cliente = data.getValueAt(row, 21).toString();
        // setSelectedValue picks entries by id, so the text must parse as an integer or
        // NumberFormatException stops the load.
        cboMoneda.setSelectedValue(Integer.valueOf(data.getValueAt(row, 25).toString()));
        cboTipventa.setSelectedValue(Integer.valueOf(data.getValueAt(row, 26).toString()));

        Id_estado = data.getValueAt(row, 26).toString();
        cboOperacion.setSelectedValue(Integer.valueOf(data.getValueAt(row, 28).toString()));
        // The quotation id serves as both the pre-sale id and the quotation link.
        Id_cotizapreventa = Integer.valueOf(data.getValueAt(row, 29).toString());
        Id_cotizacion = Id_cotizapreventa;
        Id_sucursalcotizacion = Integer.valueOf(data.getValueAt(row, 30).toString());
        //-- detalle  de la cotizacion
        EditarDetalle();

    }

    //-- si la opcion es generada por una pre venta 
    private void getPreventa(int row, ListTableModel data) {
        // Same copy for an existing pre-sale, with its own column layout: 13/14 series and number,
        // 15/16 vendor, 19/20 client and address, 22 to 25 currency, payment form, state and
        // operation, 26/27 record id and sucursal, 28/29 quotation link, and 37 the
        // lock-at-cashier flag. The lines are then loaded in the background.
        System.err.println("Numero de serie :" + data.getValueAt(row, 13).toString());
        txtDoccliente.setText(data.getValueAt(row, 2).toString());
        txtNombre.setText(data.getValueAt(row, 3).toString());
        txtSerie.setText(data.getValueAt(row, 13).toString());//-- serie del doc
        txtNumero.setText(data.getValueAt(row, 14).toString());//-- numero del documento        
        // The vendor is optional: a null in column 15 keeps the vendor already shown by
        // VendedorDefault.
        if (data.getValueAt(row, 15) != null) {
            txtVendedor.setText(data.getValueAt(row, 15).toString());
            Id_vendedor = data.getValueAt(row, 16).toString();
        }
        txtEstado.setText(data.getValueAt(row, 12).toString());
        txtGlosa.setText(data.getValueAt(row, 18).toString());//--glosa 
        txtImporteBruto.setText(format.FormatMoney(data.getValueAt(row, 6).toString()));
        txtTotdscto.setText(format.FormatMoney(data.getValueAt(row, 7).toString()));
        txtSubTotal.setText(format.FormatMoney(data.getValueAt(row, 8).toString()));
        txtvaligv.setText(format.FormatMoney(data.getValueAt(row, 9).toString()));
        txtTotal.setText(format.FormatMoney(data.getValueAt(row, 10).toString()));
        Id_direccion = data.getValueAt(row, 20).toString();//-- id de la direccion definida seleccionada 
        Id_cliente = data.getValueAt(row, 19).toString();//-- id del cliente  
        cboMoneda.setSelectedValue(Integer.valueOf(data.getValueAt(row, 22).toString()));//-- id de la moneda     
        cboTipventa.setSelectedValue(Integer.valueOf(data.getValueAt(row, 23).toString()));//-- id de la forma de pago 
        Id_estado = data.getValueAt(row, 24).toString();
        cboOperacion.setSelectedValue(Integer.valueOf(data.getValueAt(row, 25).toString()));//-- id del tipo de operacion 
        Id_cotizapreventa = Integer.valueOf(data.getValueAt(row, 26).toString());
        Id_Sucursalprev = Integer.valueOf(data.getValueAt(row, 27).toString());
        // Without a linked quotation, Id_cotizacion and its sucursal stay 0.
        if (data.getValueAt(row, 28) != null) {
            Id_cotizacion = Integer.valueOf(data.getValueAt(row, 28).toString());
            Id_sucursalcotizacion = Integer.valueOf(data.getValueAt(row, 29).toString());
        }
        // Boolean.valueOf returns true only for the text "true" in any letter case; any other text
        // leaves the box cleared.
        chkBloquea.setSelected(Boolean.valueOf(data.getValueAt(row, 37).toString()));
        //-- detalle  de la preventa
        EditarDetalleprev();

    }

    /**
     * Loads the quotation lines in the background, keyed by columns 29 and 30 of data_ at index_,
     * then replaces the grid rows on the event thread. Every line gets the user's warehouse, stock
     * "0.00", OP "1" and an empty id_old, so the warehouse check in the table listener treats them
     * like lines added in this session.
     */
    private void EditarDetalle() {
        SwingWorker work = new SwingWorker() {
            private ListTableModel tblDetalle;

            @Override
            protected Object doInBackground() {
                IdC = new IdCotizacion();
                LogCta = new LogCotizacion();
                IdC.setCondicion(" where id_cotizapreventa=" + data_.getValueAt(index_, 29) + " and  id_sucursal=" + data_.getValueAt(index_, 30) + "");
                tblDetalle = LogCta.v_detcotizaprevente(IdC);
                return tblDetalle;
            }

            @Override
            protected void done() {
                super.done();
                // Rows are cleared first so a reload does not stack lines on top of the old ones.
                Gutil.limpiarDatos(tblGridDetalle, ModelCab);
                for (int i = 0; i < tblDetalle.getRowCount(); i++) {

                    // Grid columns 28 and 29 repeat source columns 11 and 20 (unit id and unit
                    // value); source columns 32 and 33 fill the width and length columns.
                    ModelCab.addRow(new Object[]{tblDetalle.getValueAt(i, 0), //item 
                        tblDetalle.getValueAt(i, 1),
                        tblDetalle.getValueAt(i, 2), //id_producto
                        ListUsuario.getId_almacen(), //almacen   
                        tblDetalle.getValueAt(i, 3), //-- descripcion 
                        "0.00",//-stock
                        tblDetalle.getValueAt(i, 4), //id_ United 
                        tblDetalle.getValueAt(i, 5),//cantidad
                        tblDetalle.getValueAt(i, 6),//lista_precio
                        tblDetalle.getValueAt(i, 7),//Precio                 
                        tblDetalle.getValueAt(i, 8),//porciento    
                        tblDetalle.getValueAt(i, 9),//Importe con descuento 
                        tblDetalle.getValueAt(i, 10),//-opcion
                        tblDetalle.getValueAt(i, 11),
                        tblDetalle.getValueAt(i, 12),
                        tblDetalle.getValueAt(i, 13),
                        tblDetalle.getValueAt(i, 14),
                        tblDetalle.getValueAt(i, 15),
                        tblDetalle.getValueAt(i, 16),
                        tblDetalle.getValueAt(i, 17),
                        tblDetalle.getValueAt(i, 18),
                        tblDetalle.getValueAt(i, 19),
                        tblDetalle.getValueAt(i, 20),
                        tblDetalle.getValueAt(i, 21),
                        tblDetalle.getValueAt(i, 22),
                        tblDetalle.getValueAt(i, 23),
                        "1",
                        "",
                        tblDetalle.getValueAt(i, 11),
                        tblDetalle.getValueAt(i, 20),
                        tblDetalle.getValueAt(i, 32),
                        tblDetalle.getValueAt(i, 33)
                    });
                }

                // Address loading waits until the lines are in. With op 2, CargarDireccion also
                // preselects Id_direccion.
                CargarDireccion(Id_cliente);
            }
        };
        work.execute();

    }

    /**
     * Same background load for the lines of a pre-sale, keyed by data_ columns 26 and 27. Here the
     * warehouse comes from source column 29, amounts are formatted, and a null type becomes "".
     */
    private void EditarDetalleprev() {
        SwingWorker work = new SwingWorker() {
            private ListTableModel tblDetalle;

            @Override
            protected Object doInBackground() {
                IdC = new IdCotizacion();
                LogCta = new LogCotizacion();
                IdC.setCondicion(" where id_cotizapreventa=" + data_.getValueAt(index_, 26) + " and  id_sucursal=" + data_.getValueAt(index_, 27) + "");
                tblDetalle = LogCta.v_detcotizaprevente(IdC);
                return tblDetalle;
            }

            @Override
            protected void done() {
                super.done();
                Gutil.limpiarDatos(tblGridDetalle, ModelCab);
                for (int i = 0; i < tblDetalle.getRowCount(); i++) {

                    // Source columns 11 to 25 fill grid columns 13 to 27 one to one, so each line
                    // keeps its stored state, OP and id_old; source columns 30 to 33 fill the last
                    // four grid columns.
                    ModelCab.addRow(new Object[]{tblDetalle.getValueAt(i, 0),
                        tblDetalle.getValueAt(i, 1) == null ? "" : tblDetalle.getValueAt(i, 1),
                        tblDetalle.getValueAt(i, 2),
                        tblDetalle.getValueAt(i, 29),
                        tblDetalle.getValueAt(i, 3),
                        "0.00",
                        tblDetalle.getValueAt(i, 4),
                        format.FormatMoney(tblDetalle.getValueAt(i, 5).toString()),
                        tblDetalle.getValueAt(i, 6),
                        format.FormatMoney(tblDetalle.getValueAt(i, 7).toString()),
                        format.FormatMoney(tblDetalle.getValueAt(i, 8).toString()),
                        format.FormatMoney(tblDetalle.getValueAt(i, 9).toString()),
                        tblDetalle.getValueAt(i, 10),
                        tblDetalle.getValueAt(i, 11),
                        tblDetalle.getValueAt(i, 12),
                        tblDetalle.getValueAt(i, 13),
                        tblDetalle.getValueAt(i, 14),
                        tblDetalle.getValueAt(i, 15),
                        tblDetalle.getValueAt(i, 16),
                        tblDetalle.getValueAt(i, 17),
                        tblDetalle.getValueAt(i, 18),
                        tblDetalle.getValueAt(i, 19),
                        tblDetalle.getValueAt(i, 20),
                        tblDetalle.getValueAt(i, 21),
                        tblDetalle.getValueAt(i, 22),
                        tblDetalle.getValueAt(i, 23),
                        tblDetalle.getValueAt(i, 24),
                        tblDetalle.getValueAt(i, 25),
                        tblDetalle.getValueAt(i, 30), tblDetalle.getValueAt(i, 31), tblDetalle.getValueAt(i, 32), tblDetalle.getValueAt(i, 33)
                    });
                }
                CargarDireccion(Id_cliente);

            }
        };
        work.execute();

    }

    //-- configuracion de la plantilla 
    private void getConfiguracionPlantilla(final int n) {

        // Looks up the active series configuration: transaction '20', the selected comprobante,
        // the typed series and state 1. The n argument chooses the follow-up: 1 continues the
        // start-up chain with CargarMoneda, 3 announces a copy, and 2 only refreshes the number.
        SwingWorker work = new SwingWorker() {
            private ListTableModel tblPlantilla;
            private String Plantilla;
            private String impresora;
            private IdSeries IdSer;

            @Override
            protected ListTableModel doInBackground() {
                IdSer = new IdSeries();
                LogCom = new LogCommon();
                // Single quotes in the series are doubled so the text stays a single SQL string
                // literal.
                IdSer.setCondicion("where id_tranzaccion='20' and id_comprobante ='" + cboComprobantes.getSelectedValue() + "' and serie='" + txtSerie.getText().replace("'", "''") + "' and id_estado =1");
                tblPlantilla = LogCom.V_CONFIGSERIES(IdSer);
                return tblPlantilla;
            }

            @Override
            protected void done() {
                // When no configuration row exists, the number field keeps whatever it had.
                if (doInBackground().getRowCount() > 0) {
                    // When editing, the number loaded by getPreventa stays in place.
                    if (op == 1) {
                        Plantilla = tblPlantilla.getValueAt(0, 4).toString();
                        impresora = tblPlantilla.getValueAt(0, 3).toString();
                        System.err.println("Plantillas :" + Plantilla);
                        // Column 2 must hold an integer correlative. It is incremented and
                        // left-padded to 7 digits, so 41 becomes "0000042". The loop only pads, so
                        // 10000000 keeps all eight digits.
                        int correl = Integer.valueOf(tblPlantilla.getValueAt(0, 2).toString());
                        correl++;
                        String codigo = String.valueOf(correl);
                        while (codigo.length() < 7) {
                            codigo = "0" + codigo;
                        }
                        txtNumero.setText(String.valueOf(codigo));
                    }
                } else {
                    Plantilla = null;
                    impresora = null;
                }

                if (n == 1) {
                    CargarMoneda();
                }
                if (n == 3) {
                    format.MessageBox(frmNewPreventa.this, "Aviso", "Se copiaran los datos a la nueva pre-venta -" + txtNumero.getText(), JOptionPane.INFORMATION_MESSAGE).setVisible(true);
                }
            }
        };
        work.execute();
    }

    /**
     * Attaches Teclas to every direct child of the client, sale-data and document panels, so Enter
     * and the arrow keys move focus between header fields. Components nested deeper are not
     * visited.
     */
    private void desplazamientos() {
        //-- desplazamientos panel de datos clientes 
        Component[] componentes = pnlCliente.getComponents();
        for (int i = 0; i < componentes.length; i++) {
            componentes[i].addKeyListener(new KeyAdapter() {
                @Override
                public void keyPressed(java.awt.event.KeyEvent evt) {
                    Teclas(evt);
                }
            });
        }
        //-- datos de la cotizacion 
        Component[] compventa = pnlDatosventa.getComponents();
        for (int i = 0; i < compventa.length; i++) {
            compventa[i].addKeyListener(new KeyAdapter() {
                @Override
                public void keyPressed(java.awt.event.KeyEvent evt) {
                    Teclas(evt);
                }
            });
        }
        //-- datos del documento
        Component[] compDP = pnlDocumento.getComponents();
        for (int i = 0; i < compDP.length; i++) {
            compDP[i].addKeyListener(new KeyAdapter() {
                @Override
                public void keyPressed(java.awt.event.KeyEvent evt) {
                    Teclas(evt);
                }
            });
        }
    }

    /**
     * Focus map for the header. Enter or Down (10/40) moves forward, Enter or Right (10/39) moves
     * along a row, Up (38) goes back one field and Left (37) goes back along a row. Each source is
     * tested in turn, so one key press can match more than one block.
     */
    private void Teclas(KeyEvent evt) {
        if (evt.getKeyCode() == 10 || evt.getKeyCode() == 40) {
            if (evt.getSource() == txtDoccliente) {
                cmbDireccion.requestFocus();
            }
            if (evt.getSource() == txtVendedor) {
                cmbAutorizadopor.requestFocus();
            }
            if (evt.getSource() == cmbAutorizadopor) {
                txtClave.requestFocus();
            }

            if (evt.getSource() == txtClave) {
                txtGlosa.requestFocus();
            }

            // When the authorizer combo is disabled, as it is for a non-credit sale, the vendor
            // field sends focus to the glosa.
            if (evt.getSource() == txtVendedor) {
                if (cmbAutorizadopor.isEnabled()) {
                    cmbAutorizadopor.requestFocus();
                } else {
                    txtGlosa.requestFocus();
                }
            }

            if (evt.getSource() == cmbAutorizadopor) {
                txtClave.requestFocus();
            }

            if (evt.getSource() == txtClave) {
                txtGlosa.requestFocus();
            }

            // Leaving the glosa enters the grid only when every line has a code. An empty grid
            // passes this test and gets its first blank line, with editing started in column 0.
            if (evt.getSource() == txtGlosa && IsImpituIdProd()) {
                if (ModelCab.getRowCount() == 0) {
                    AddNewLine(1, null);
                    tblGridDetalle.requestFocus();
                    tblGridDetalle.changeSelection(tblGridDetalle.getRowCount() - 1, -1, false, false);
                    tblGridDetalle.editCellAt(tblGridDetalle.getSelectedRow(), COLUM_SELECT);

                } else {
                    // When lines already exist, the selection moves to the last row.
                    tblGridDetalle.requestFocus();
                    tblGridDetalle.changeSelection(tblGridDetalle.getRowCount() - 1, 0, false, false);
                }
            }

            if (evt.getSource() == cmbComprobante) {
                txtSerie.requestFocus();
            }
            if (evt.getSource() == txtSerie) {
                txtNumero.requestFocus();
            }
            if (evt.getSource() == txtNumero) {
                cmbAutorizadopor.requestFocus();
            }

            if (evt.getSource() == btnAddcliente) {

                cmbDireccion.requestFocus();

            }

        }

        // The direction-address-payment-vendor path and the name-to-add-button step also accept
        // Enter, which can match together with the Enter/Down block above.
        if (evt.getKeyCode() == 10 || evt.getKeyCode() == 39) {
            if (evt.getSource() == cmbDireccion) {
                cmbFP.requestFocus();
            }
            if (evt.getSource() == cmbFP) {

                txtVendedor.requestFocus();
            }
            if (evt.getSource() == txtNombre) {

                btnAddcliente.requestFocus();
            }

        }
        if (evt.getKeyCode() == 38) {
            if (evt.getSource() == txtVendedor) {
                cmbFP.requestFocus();
            }
            if (evt.getSource() == cmbAutorizadopor) {
                txtVendedor.requestFocus();
            }
            if (evt.getSource() == txtClave) {
                cmbAutorizadopor.requestFocus();
            }
            if (evt.getSource() == txtGlosa) {
                txtClave.requestFocus();
            }

            if (evt.getSource() == cmbAutorizadopor) {
                txtVendedor.requestFocus();
            }

            if (evt.getSource() == txtClave) {
                cmbAutorizadopor.requestFocus();
            }

            if (evt.getSource() == txtGlosa) {
                txtClave.requestFocus();
            }

        }
        if (evt.getKeyCode() == 37) {
            if (evt.getSource() == cmbDireccion) {
                txtDoccliente.requestFocus();
            }
            if (evt.getSource() == cmbFP) {

                cmbDireccion.requestFocus();
            }
            if (evt.getSource() == btnAddcliente) {

                txtNombre.requestFocus();

            }
        }
    }

    /**
     * Each loader sets its combo model and then calls the next one: currency, operation, payment
     * form, exchange rate, IGV and finally the vendor lookup. ListarIgv reads the operation combo,
     * so the operation model must be set before it runs.
     */
    private void CargarMoneda() {
        cboMoneda = LMoneda.CboMoneda();
        cmbMoneda.setModel(cboMoneda);
        CargarOperacion();
    }

    private void CargarOperacion() {
        cboOperacion = LTOperacion.TOperacion();
        cmbOperacion.setModel(cboOperacion);
        CargarTipoventa();

    }

    /**
     * The payment forms come from LTventa.CboMoneda. AutorizaCredito runs after the rest of the
     * chain is started so that the authorizer fields match the first selected form.
     */
    private void CargarTipoventa() {
        cboTipventa = LTventa.CboMoneda();
        cmbFP.setModel(cboTipventa);
        ListarTipocambio();
        AutorizaCredito();
    }

    /**
     * Uses row 0 of the cached exchange-rate table: column 0 is the id and column 1 the rate,
     * which is formatted and then stripped of number formatting.
     */
    private void ListarTipocambio() {
        tblTipocambio = LTcambio.getTCambio;
        if (tblTipocambio.getRowCount() > 0) {
            txtTipoCambio.setText(format.QuitarFormatNumer(format.FormatMoney(tblTipocambio.getValueAt(0, 1).toString())));
            Id_Tipocambio = Integer.valueOf(tblTipocambio.getValueAt(0, 0).toString());
        } else {
            // With no rate row, the id falls back to 1 and the label shows 0.00.
            Id_Tipocambio = 1;
            txtTipoCambio.setText("0.00");
        }
        IdS = null;
        LogCom = null;
        ListarIgv(1);

    }

    /**
     * Operation id 1 takes the IGV percentage and id from row 0 of the cached IGV table; any other
     * operation uses id 1 and 0.00. The percentage is then copied into every line.
     */
    private void ListarIgv(int op_) {

        tblIgv = LIgv.getIgv;
        // The operation combo must already have a selection whose value parses as an integer.
        if (Integer.valueOf(cboOperacion.getSelectedValue().toString()) == 1) {
            txtPorcentigv.setText(format.QuitarFormatNumer(format.FormatMoney(tblIgv.getValueAt(0, 1).toString())));
            Id_igv = Integer.valueOf(tblIgv.getValueAt(0, 0).toString());
        } else {
            Id_igv = 1;
            txtPorcentigv.setText("0.00");
        }

        if (ModelCab.getRowCount() > 0) {
            for (int i = 0; i < ModelCab.getRowCount(); i++) {
                ModelCab.setValueAt(txtPorcentigv.getText(), i, COLUM_PORCENTIGV);
            }
        }

        // op_ 1 means start-up and continues to VendedorDefault. The operation combo calls with 2,
        // so changing the operation does not reload the vendor or the record.
        if (op_ == 1) {
            VendedorDefault(id_vendedor);
        }

    }

    /**
     * Only prints the combo's selected item to standard error.
     */
    private void AddTexto(JComboBox cbo) {
        System.err.println("*** " + cbo.getSelectedItem());

    }

    /**
     * Adds a second key listener to the grid and a one-click text-field editor for the code,
     * price-list, unit, quantity, total, price, + and warehouse columns. The quantity, total,
     * price and + editors record in op_det which kind of change is being made, which the table
     * listener and CalcularPrecios use to choose the recalculation.
     */
    private void RendererPrefs() {
        tblGridDetalle.addKeyListener(new java.awt.event.KeyAdapter() {
            @Override
            public void keyReleased(java.awt.event.KeyEvent e) {
                // After Enter or an arrow key, the newly selected cell goes straight into edit
                // mode so the user can type without clicking.
                if (e.getKeyCode() == 10 || e.getKeyCode() == 37 || e.getKeyCode() == 39 || e.getKeyCode() == 38 || e.getKeyCode() == 40) {
                    tblGridDetalle.editCellAt(tblGridDetalle.getSelectedRow(), tblGridDetalle.getSelectedColumn());
                    e.consume();
                }
                if (e.getKeyCode() == 10 || e.getKeyCode() == 37 || e.getKeyCode() == 39 || e.getKeyCode() == KeyEvent.VK_TAB) {

                    if (tblGridDetalle.getSelectedColumn() == COLUM_AGREGA) {
                        tblGridDetalle.editCellAt(tblGridDetalle.getRowCount(), COLUM_CODIGO);
                        e.consume();
                    }

                }

            }

            @Override
            public void keyPressed(KeyEvent evt) {
                // Delete (127) removes or marks the selected line through QuitarItem, which asks
                // for confirmation first.
                if (evt.getKeyCode() == 127) {
                    QuitarItem();
                }
            }
        });

        for (int idx = 0; idx < tblGridDetalle.getColumnCount(); idx++) {

            if (idx == COLUM_CODIGO) {
                JTextField txtCod = new JTextField();
                DefaultCellEditor cellCod = new DefaultCellEditor(txtCod);
                cellCod.setClickCountToStart(1); //This is the ON/OFF main switch
                tblGridDetalle.getColumnModel().getColumn(idx).setCellEditor(cellCod);

            }

            if (idx == COLUM_LP) {
                JTextField txtCod = new JTextField();
                DefaultCellEditor cellCod = new DefaultCellEditor(txtCod);
                cellCod.setClickCountToStart(1); //This is the ON/OFF main switch
                tblGridDetalle.getColumnModel().getColumn(idx).setCellEditor(cellCod);

            }

            // Unit column. Double-clicking its editor opens the sale-unit picker for the row's
            // product.
            if (idx == COLUM_UND) {
                JTextField txtCod = new JTextField();

                DefaultCellEditor cellCod = new DefaultCellEditor(txtCod);
                txtCod.addMouseListener(new MouseAdapter() {
                    @Override
                    public void mouseClicked(MouseEvent evt) {
                        if (evt.getClickCount() == 2) {
                            ArrayList data = new ArrayList();
                            data.add(tblGridDetalle.getValueAt(tblGridDetalle.getSelectedRow(), COLUM_CODIGO));
                            frmSearchUnimedventa f = new frmSearchUnimedventa(null, rootPaneCheckingEnabled, data);
                            f.pack();
                            f.setLocationRelativeTo(rootPane);
                            f.setVisible(true);
                            // On accept, data indexes 0 to 3 give the unit id (written to both
                            // unit-id columns), the unit name, the unit value and the price.
                            if (f.op == 1) {
                                int row = tblGridDetalle.getSelectedRow();
                                txtCod.setText(f.data.get(1).toString());

                                ModelCab.setValueAt(f.data.get(0), row, COLUM_IDUNIDADVENTA);
                                ModelCab.setValueAt(f.data.get(0), row, COLUM_UNIDAD);
                                ModelCab.setValueAt(f.data.get(1), row, COLUM_UND);
                                ModelCab.setValueAt(f.data.get(2), row, COLUM_VALUNIDADVENTA);
                                ModelCab.setValueAt(f.data.get(3), row, COLUM_PRECIO);

                            }

                        }
                    }
                });
                cellCod.setClickCountToStart(1); //This is the ON/OFF main switch

                tblGridDetalle.getColumnModel().getColumn(idx).setCellEditor(cellCod);

            }
            // Quantity column. Double-clicking opens the area calculator with the row's code,
            // list, price, unit id, the description before its first comma, type, price list, form
            // option "6", an empty value and the warehouse.
            if (idx == COLUM_CANTIDAD) {
                JTextField txtCant = new JTextField();
                txtCant.addMouseListener(new MouseAdapter() {
                    @Override
                    public void mouseClicked(MouseEvent evt) {
                        if (evt.getClickCount() == 2) {
                            ArrayList data = new ArrayList();
                            int row = tblGridDetalle.getSelectedRow();

                            int index = tblGridDetalle.getSelectedRow();

                            // Only the part before the first comma is kept, so earlier
                            // measurements in the description are dropped when it is rebuilt.
                            String[] PRODUCTO = ModelCab.getValueAt(index, COLUM_PRODUCTO).toString().split(",");
                            for (int i = 0; i < PRODUCTO.length; i++) {

                                System.err.println("**** : " + PRODUCTO[i]);

                            }

                            data.add(ModelCab.getValueAt(row, COLUM_CODIGO).toString());
                            data.add(ModelCab.getValueAt(row, COLUM_LISTA).toString());
                            data.add(ModelCab.getValueAt(row, COLUM_PRECIO).toString());
                            data.add(ModelCab.getValueAt(row, COLUM_IDUNIDADVENTA).toString());
                            data.addAll(java.util.Arrays.asList(PRODUCTO[0], ModelCab.getValueAt(row, COLUM_SELECT), ModelCab.getValueAt(row, COLUM_LP), "6", "", ModelCab.getValueAt(row, COLUM_ALMACEN)));
                            frmCalculararea f = new frmCalculararea(null, true, data);
                            f.pack();
                            f.setLocationRelativeTo(rootPane);
                            f.setVisible(true);
                            // On accept it writes quantity, total, width, length and price, and
                            // rebuilds the description: "LONA, 2 X 3" with width 1.5 and length 4
                            // becomes "LONA , 1.5 X 4".
                            if (f.acepta == 1) {
                                txtCant.setText(f.CANTIDAD);
                                System.err.println("Porduco " + PRODUCTO[0]);
                                String descripcion = PRODUCTO[0] + " , " + f.ANCHO + " X " + f.LARGO + "";
                                ModelCab.setValueAt(descripcion, row, COLUM_PRODUCTO);
                                ModelCab.setValueAt(f.IMP_TOTAL, row, COLUM_TOTAL);
                                ModelCab.setValueAt(f.ANCHO, row, COLUM_ANCHO);
                                ModelCab.setValueAt(f.LARGO, row, COLUM_LARGO);
                                ModelCab.setValueAt(f.PRECIO, row, COLUM_PRECIO);

                            }
                        }
                    }
                });
                DefaultCellEditor cellCanti = new DefaultCellEditor(txtCant);
                cellCanti.setClickCountToStart(1); //This is the ON/OFF main switch
                txtCant.addFocusListener(new java.awt.event.FocusAdapter() {
                    @Override
                    public void focusGained(java.awt.event.FocusEvent e) {
                        op_det = 1;//-- si la operacion es modificada por el cambio de cantidad
                    }
                });
                // Every insert into or removal from the quantity text also sets op_det to 1, so a
                // value typed without a focus change still selects quantity mode.
                txtCant.getDocument().addDocumentListener(new DocumentListener() {
                    @Override
                    public void insertUpdate(DocumentEvent e) {
                        printIt(e, 1);
                    }

                    @Override
                    public void removeUpdate(DocumentEvent e) {
                        printIt(e, 1);
                    }

                    @Override
                    public void changedUpdate(DocumentEvent e) {
                        printIt(e, 1);
                    }
                });
                tblGridDetalle.getColumnModel().getColumn(idx).setCellEditor(cellCanti);

            }

            // Total column. Focus or typing sets op_det to 3, which makes CalcularPrecios derive
            // the unit price from the typed total.
            if (idx == COLUM_TOTAL) {
                JTextField txtValTotal = new JTextField();
                DefaultCellEditor cellValTotal = new DefaultCellEditor(txtValTotal);
                cellValTotal.setClickCountToStart(1); //This is the ON/OFF main switch
                txtValTotal.addFocusListener(new java.awt.event.FocusAdapter() {
                    @Override
                    public void focusGained(java.awt.event.FocusEvent e) {
                        op_det = 3;//-- si la operacion es modificada por el cambio del total
                    }
                });
                txtValTotal.getDocument().addDocumentListener(new DocumentListener() {
                    @Override
                    public void insertUpdate(DocumentEvent e) {
                        printIt(e, 3);
                    }

                    @Override
                    public void removeUpdate(DocumentEvent e) {
                        printIt(e, 3);
                    }

                    @Override
                    public void changedUpdate(DocumentEvent e) {
                        printIt(e, 3);
                    }
                });
                tblGridDetalle.getColumnModel().getColumn(idx).setCellEditor(cellValTotal);

            }

            // Price column. The editor is read-only unless the user may modify prices; focus or
            // typing sets op_det to 5.
            if (idx == COLUM_PRECIO) {
                JTextField txtValTotal = new JTextField();
                if (!ListUsuario.isModifica_precio()) {
                    txtValTotal.setEditable(false);
                }
                DefaultCellEditor cellValTotal = new DefaultCellEditor(txtValTotal);
                cellValTotal.setClickCountToStart(1); //This is the ON/OFF main switch
                txtValTotal.addFocusListener(new java.awt.event.FocusAdapter() {
                    @Override
                    public void focusGained(java.awt.event.FocusEvent e) {
                        op_det = 5;//-- si la operacion es modificada por el cambio de precio
                    }
                });
                txtValTotal.getDocument().addDocumentListener(new DocumentListener() {
                    @Override
                    public void insertUpdate(DocumentEvent e) {
                        printIt(e, 5);
                    }

                    @Override
                    public void removeUpdate(DocumentEvent e) {
                        printIt(e, 5);
                    }

                    @Override
                    public void changedUpdate(DocumentEvent e) {
                        printIt(e, 5);
                    }

                });
                tblGridDetalle.getColumnModel().getColumn(idx).setCellEditor(cellValTotal);

            }

            // The + column only records op_det 4. Committing an edit here is what makes the table
            // listener add the next line.
            if (idx == COLUM_AGREGA) {

                JTextField txtAgre = new JTextField();
                DefaultCellEditor cellAgre = new DefaultCellEditor(txtAgre);
                cellAgre.setClickCountToStart(1); //This is the ON/OFF main switch
                txtAgre.addFocusListener(new java.awt.event.FocusAdapter() {
                    @Override
                    public void focusGained(java.awt.event.FocusEvent e) {
                        op_det = 4;
                    }
                });

                tblGridDetalle.getColumnModel().getColumn(idx).setCellEditor(cellAgre);

            }

            // Warehouse column with a plain text editor; the table listener checks each committed
            // value.
            if (idx == COLUM_ALMACEN) {

                JTextField txtAgre = new JTextField();

                DefaultCellEditor cellAgre = new DefaultCellEditor(txtAgre);

                cellAgre.setClickCountToStart(1); //This is the ON/OFF main switch

                tblGridDetalle.getColumnModel().getColumn(idx).setCellEditor(cellAgre);

            }
        }
    }

    //-- registra que columna se esta editando al insertar o quitar texto
    private void printIt(DocumentEvent documentEvent, int op) {

        // Only INSERT and REMOVE events set the mode; attribute changes that reach changedUpdate
        // leave op_det as it was.
        DocumentEvent.EventType type = documentEvent.getType();
        if (type.equals(DocumentEvent.EventType.INSERT)) {
            op_det = op;
        } else if (type.equals(DocumentEvent.EventType.REMOVE)) {
            op_det = op;
        }
    }

    /**
     * Type combo items: id "01" shows "-Regular" and id "02" shows "T-Texto". The item listener in
     * Init matches the second text to open the text editor.
     */
    private ComboBoxModel AddColumTable() {
        ComboBoxModel model = new ComboBoxModel();
        model.Add("01", "-Regular");
        model.Add("02", "T-Texto");
        return model;
    }

    /**
     * Finds the user's default warehouse in the cached user-warehouse list. With several defaults
     * the last one wins; with none the method returns -1, and that value then appears in the Alm
     * column of new lines.
     */
    private int AlmacenUsuario() {
        int id_almacen = -1;
        List<EUssAlmacen> search = UtilsClass.Filter(LUssAlmacen.UssAlmacen(), new Predicate<EUssAlmacen>() {
            public boolean CompareObject(EUssAlmacen o) {
                boolean returnValue = false;
                returnValue = o.getId_usuario().equalsIgnoreCase(ListUsuario.getId_usuario()) && o.isPredeterminado();
                return returnValue;
            }
        });
        for (EUssAlmacen o : search) {
            id_almacen = o.getId_Almacen();
        }

        return id_almacen;
    }

    /**
     * Next line number shown in column #. It grows with each added line and is not renumbered when
     * lines are removed. Lines loaded from a record keep their stored numbers and do not move it,
     * and Limpiar resets it to 1.
     */
    private int item = 1; //item 

    /**
     * op 1 appends a blank line and selects its first column. Any other op builds the line from a
     * picker result dat, taking the price from dat[10], dat[11] or dat[12] for price lists 1, 2 or
     * 3; a null dat, such as from a cancelled picker, adds nothing.
     */
    private void AddNewLine(int op, String[] dat) {
        AddColumTable().setSelectedItem("-Regular");

        if (op == 1) {
            // 32 values, one per COLUM_ index. State "1" at index 21 and OP "1" at index 26 mark a
            // live line added in this session, and stock control starts false.
            ModelCab.addRow(new Object[]{item, "", "", AlmacenUsuario(), "", "0.00", "", "0.00",
                ListUsuario.getLista_precio(), "0.00",
                "0.00",
                "0.00",
                "+",
                "0",
                "0", "0.00", "0.00",
                "0.00", "0.00",
                false, "0.00", "1", "", "", "0.0",
                "0.00", "1", "", "0", "0", "0", "0"});
            item++;

            // Selection lands on column 0 of the new last row, ready for the type and code.
            tblGridDetalle.setColumnSelectionInterval(COLUM_SELECT, COLUM_SELECT);
            int rowToSelect = tblGridDetalle.getRowCount() - 1;
            tblGridDetalle.setRowSelectionInterval(rowToSelect, rowToSelect);
        } else {
            //-- seleccinar precios 
            String precio = "0.0";
            if (dat != null) {

                // An unknown price list only shows a warning; the line is still added with price
                // 0.0.
                switch (Integer.valueOf(ListUsuario.getLista_precio())) {
                    case 1:
                        precio = dat[10];
                        break;
                    case 2:
                        precio = dat[11];
                        break;
                    case 3:
                        precio = dat[12];
                        break;
                    default: {

                        JOptionPane.showMessageDialog(rootPane, "No existe el precio de lista", "Alerta", JOptionPane.INFORMATION_MESSAGE);

                        break;
                    }
                }

                // Picker indexes map as 0 code, 1 description, 2 stock-control flag, 3 IGV
                // percent, 4 list id, 5 unit id (also the sale unit id), 6 unit name, 7 unit value
                // (also the sale unit value), 8 minimum sale value and 9 warehouse cost.
                ModelCab.addRow(new Object[]{item, "",
                    dat[0].trim(),
                    AlmacenUsuario(), //almacen               
                    dat[1].trim(), //-- descripcion 
                    "0.00", //stock
                    dat[6].trim(), //id_ United            
                    "0.0", //cantidad 
                    ListUsuario.getLista_precio(), //lista_precio 
                    format.FormatMoney(precio), //precio venta                  
                    "0.0", //%descuento          
                    "0.0", //Importe con descuento                  
                    "+",
                    dat[5].trim(),
                    dat[4].trim(), "0.00",
                    dat[3].trim(), "0.00",
                    "0.00",
                    Boolean.valueOf(dat[2].trim()),
                    dat[9].trim(),
                    "1",
                    dat[7].trim(),
                    dat[8].trim(),
                    "0.00",
                    "0.00", //importe de descuento
                    "1",
                    "",
                    dat[5].trim(),
                    dat[7].trim(), "0", "0"
                });

                item++;

                // Selection lands on the new line's code column.
                tblGridDetalle.setColumnSelectionInterval(COLUM_CODIGO, COLUM_CODIGO);
                int rowToSelect = tblGridDetalle.getRowCount() - 1;
                tblGridDetalle.setRowSelectionInterval(rowToSelect, rowToSelect);

            }

        }

    }

    //--- lista los productos por almacen en caso requera integrar 
    private void ListarAlmacen(final String almacen, final String Condicion, final int row) {
        // Checks in the background whether the product has a detailed stock row in the given
        // warehouse. If none is found, it opens the warehouse picker for that line.
        SwingWorker work = new SwingWorker() {
            private LogProducto LogProd;
            private ListTableModel tblProd;

            @Override
            protected Object doInBackground() throws Exception {

                IdS = new IdSistema();
                LogProd = new LogProducto();
                IdS.setCondicion(" WHERE id_producto = '" + Condicion.replace("'", "''") + "' and id_almacen=" + almacen + "");
                tblProd = LogProd.v_producto_stock_detallado(IdS);
                return tblProd;
            }

            @Override
            protected void done() {
                // An empty result means the product has no stock record in that warehouse, so the
                // user picks one.
                if (tblProd.getRowCount() < 1) {
                    AgregarAlmacen(row);
                }

            }

        };
        work.execute();
    }

    //--- en caso no se halla encontrado el almacen 
    
    private void AgregarAlmacen(int row) {
        // Opens the warehouse list for the line's product and writes the first returned value into
        // the Alm column. An empty result keeps the current value.
        ArrayList data = new ArrayList();
        data.add(ModelCab.getValueAt(row, COLUM_CODIGO));
        frmListarAlmacen f = new frmListarAlmacen(null, true, data);
        f.pack();
        f.setLocationRelativeTo(this);
        f.setVisible(true);
        if (f.data.size() > 0) {
            ModelCab.setValueAt(f.data.get(0), row, COLUM_ALMACEN);
        }

    }

    /**
     * Registers the single listener that reacts to committed cell edits. It handles only updates
     * (event type 0, TableModelEvent.UPDATE) and applies them to the grid's selected row. The
     * op_det conditions mean that values CalcularPrecios writes back do not start another
     * recalculation: mode 1 rewrites Total, but the Total branch needs mode 3.
     */
    private void CalcularTotales_tableChang() {
        //Se usa para saber si cambió una celda.
        tblGridDetalle.getModel().addTableModelListener(new TableModelListener() {

            @Override
            public void tableChanged(TableModelEvent e) {

                TableModel model = (TableModel) e.getSource();
                if (e.getType() == 0)
                {
                    int row = tblGridDetalle.getSelectedRow();
                    int column = e.getColumn();
                    // A non-empty code starts the product lookup, unless a free-text line has been
                    // created and op_text is 1.
                    if (column == COLUM_CODIGO) {

                        String codProd = model.getValueAt(tblGridDetalle.getSelectedRow(), COLUM_CODIGO).toString(); // id de producto                      
                        if (!model.getValueAt(row, COLUM_CODIGO).toString().equals("") && model.getValueAt(row, COLUM_CODIGO) != null && (!codProd.equals("") || codProd != null)) {
                            System.err.println("Opcion de texto 1 :" + op_text);
                            if (op_text != 1) {
                                System.err.println("Opcion de texto :" + op_text);
                                ListarProductos(codProd, row);
                            }
                        }

                    }

                    if (column == COLUM_ALMACEN) {

                        String codProd = model.getValueAt(tblGridDetalle.getSelectedRow(), COLUM_CODIGO).toString(); // id de producto
                        String val_almacen_string = model.getValueAt(row, COLUM_ALMACEN).toString();

                        // A blank warehouse is treated as "0".
                        if (format.isBlank(val_almacen_string)) {
                            val_almacen_string = "0";
                        }
                        if (!model.getValueAt(row, COLUM_CODIGO).toString().equals("") && model.getValueAt(row, COLUM_CODIGO) != null && (!codProd.equals("") || codProd != null)) {
                            // This op_det is a local copy of the line's OP column, not the
                            // recalculation-mode field. OP 1 marks a line added in this session,
                            // and its warehouse is checked against stock.
                            int op_det = Integer.valueOf(model.getValueAt(row, COLUM_OP).toString());

                            if (op_det == 1) {
                                ListarAlmacen(val_almacen_string, codProd, row);
                            } else {
                                // Loaded lines may not change warehouse. id_old is split on commas
                                // and item 3 is the stored warehouse, so with "a,b,c,4" typing 7
                                // is rejected and 4 is written back.
                                Object[] items = model.getValueAt(row, COLUM_IDOLD).toString().split(",");
                                if (!val_almacen_string.equalsIgnoreCase(items[3].toString())) {

                                    JOptionPane.showMessageDialog(rootPane, "No esta permitido cambiar items\n si desea cambiar el almacen elimine el item seleccionado \n y agrege el nuevo producto que desea actualizar", "Aviso", JOptionPane.ERROR_MESSAGE);

                                    model.setValueAt(items[3], row, COLUM_ALMACEN);
                                    jScrollPaneDet.requestFocus();
                                    tblGridDetalle.requestFocus();
                                    tblGridDetalle.changeSelection(row, column, false, false);
                                }
                            }

                        }

                    }

                    // Quantity branch. A blank quantity is written back as 0.0, and only a
                    // quantity above 0 recalculates, so 0 leaves the line's old amounts.
                    if (column == COLUM_CANTIDAD && op_det == 1) {
                        String val_cantid_string = null;
                        val_cantid_string = model.getValueAt(row, COLUM_CANTIDAD).toString();

                        if (format.isBlank(val_cantid_string)) {
                            model.setValueAt(0.0, row, COLUM_CANTIDAD);
                            val_cantid_string = "0.0";
                        }
                        double val_cant = Double.parseDouble(val_cantid_string);

                        if (val_cant > 0 && op_det == 1) {
                            CalcularPrecios();
                        }
                    }

                    // Total branch, for mode 3 only. A blank total becomes 0.0, and a total of 0
                    // or less is not used to derive a price.
                    if (column == COLUM_TOTAL && op_det == 3) {

                        String val_total_string = null;
                        val_total_string = model.getValueAt(row, COLUM_TOTAL).toString();

                        if (format.isBlank(val_total_string)) {

                            model.setValueAt(0.0, row, COLUM_TOTAL);
                            val_total_string = "0.0";
                        }

                        double val_total = Double.parseDouble(model.getValueAt(row, COLUM_TOTAL).toString());

                        if (val_total > 0) {
                            CalcularPrecios();
                        }
                    }

                    // Price edits in mode 5 recalculate without any check on the value.
                    if (column == COLUM_PRECIO && op_det == 5) {
                        CalcularPrecios();
                    }

                    // Committing the + cell adds the next blank line only when this line has a
                    // code, every line has a code and this line's quantity is above 0. Otherwise
                    // the selection moves to the missing quantity or code.
                    if (column == COLUM_AGREGA) {

                        IsImpituIdProd();
                        if (format.isNotEmpty(model.getValueAt(row, COLUM_CODIGO).toString())) {
                            if (IsImpituIdProd()) {
                                double val_cant = Double.parseDouble(model.getValueAt(row, COLUM_CANTIDAD).toString());

                                if (val_cant > 0) {
                                    AddNewLine(1, null);
                                } else {
                                    tblGridDetalle.setColumnSelectionInterval(COLUM_CANTIDAD, COLUM_CANTIDAD);

                                }
                            }

                        } else {
                            tblGridDetalle.setColumnSelectionInterval(COLUM_CODIGO, COLUM_CODIGO);

                        }

                    }

                    // With "Lista de precios" ticked, typing a list number into L.P re-prices the
                    // line from that list. With it unticked, the number is kept as typed.
                    if (column == COLUM_LP && chkListaPrecio.isSelected()) {
                        int lista = Integer.valueOf(model.getValueAt(row, COLUM_LP).toString());
                        EditarPrecios(lista);
                    }

                }

            }

        });

    }

    //--- cambiar lista de precios 
    private void EditarPrecios(int lista) {
        // Re-prices the selected line from the cached price table, matching the product id
        // (ignoring case) and the line's unit id, which must be an integer. A product and unit
        // with no price entry leave the line unchanged.
        int row = tblGridDetalle.getSelectedRow();
        String Cod_prod = ModelCab.getValueAt(row, COLUM_CODIGO).toString();
        String unidad = ModelCab.getValueAt(row, COLUM_UNIDAD).toString();

        List<EPrecios> search = UtilsClass.Filter(LPrecios.Precios(), new Predicate<EPrecios>() {
            public boolean CompareObject(EPrecios o) {
                boolean returnValue = false;
                returnValue = o.getId_producto().equalsIgnoreCase(Cod_prod) && o.getId_unidadventa() == Integer.valueOf(unidad).intValue();
                return returnValue;
            }
        });

        for (EPrecios Ep : search) {
            //-- verificar lista de precios
            BigDecimal precio = new BigDecimal("0.00");
            // Lists 1 to 3 pick price 1 to 3. Any other number shows a warning, restores the
            // user's default list and writes 0.00.
            switch (lista) {
                case 1:
                    precio = Ep.getPrecio1();
                    break;
                case 2:
                    precio = Ep.getPrecio2();
                    break;
                case 3:
                    precio = Ep.getPrecio3();
                    break;
                default: {
                    JOptionPane.showMessageDialog(rootPane, "No existe la lista de precios", "Aviso", JOptionPane.ERROR_MESSAGE);
                    tblGridDetalle.changeSelection(row, COLUM_CANTIDAD, false, false);
                    ModelCab.setValueAt("0.00", row, COLUM_PRECIO);
                    ModelCab.setValueAt(ListUsuario.getLista_precio(), row, COLUM_LP);
                    tblGridDetalle.editCellAt(tblGridDetalle.getRowCount(), COLUM_UND);
                    break;
                }

            }

            // Runs after the switch, so the default branch also ends with 0.00 in the price.
            ModelCab.setValueAt(format.FormatMoney(precio.toString()), row, COLUM_PRECIO);

        }

    }

    //--- validar almacen productos 
    private void ListarProductos(final String Condicion, final int row) {
        // Looks up the typed code in the product-stock view in the background. If found, the first
        // result row fills the line; if not, the product picker opens so the user can choose the
        // product for that line.
        SwingWorker work = new SwingWorker() {

            private IdSistema IdS;

            private LogProducto LogProd;

            private ListTableModel tblProd;

            @Override
            protected Object doInBackground() throws Exception {

                IdS = new IdSistema();
                LogProd = new LogProducto();
                // Single quotes in the code are doubled so the text stays a single SQL string
                // literal.
                IdS.setCondicion(" WHERE id_producto = '" + Condicion.replace("'", "''") + "'");
                tblProd = LogProd.v_producto_stock(IdS);
                return tblProd;
            }

            @Override
            protected void done() {
                if (tblProd.getRowCount() >= 1) {
                    System.err.println("Linea de productos : :" + tblProd.getValueAt(0, 1).toString());
                    // For code "C01-TXT", the description the user typed is kept; any other code
                    // takes column 1 of the lookup as its description.
                    if (!Condicion.equalsIgnoreCase("C01-TXT")) {
                        System.err.println("producto :" + tblProd.getValueAt(0, 1).toString());
                        ModelCab.setValueAt(tblProd.getValueAt(0, 1).toString(), row, COLUM_PRODUCTO);
                    }

                    // Column 8 of the lookup sets the line's IGV percent before prices are filled.
                    ModelCab.setValueAt(tblProd.getValueAt(0, 8), row, COLUM_PORCENTIGV);//-- porcentaje del impuesto del producto

                    //-- cargar los datos de la lista 
                    ListarPrecios(Condicion, row);

                } else {
                    AgregarDatosLista(row);
                }

            }

        };
        work.execute();
    }

    //-- Adicionar datos de manera manual en caso de no encotrar 
    private void AgregarDatosLista(int row) {
        // Fills a line from the product picker after a failed code lookup. A null result or a null
        // code means nothing was chosen, and the line stays as typed.
        frmListadoProductos v = new frmListadoProductos(null, true);
        v.pack();
        v.setLocationRelativeTo(this);
        v.setVisible(true);

        boolean res = true;
        if (v.getDatos() != null) {
            System.err.println("**" + v.getDatos().length);
            if (v.getDatos()[0] == null) {
                res = false;
            }
            System.err.println("///" + res);

            if (res) {
                System.err.println("Ingresando ");
                String precio = "0.00";
                // The price comes from index 10, 11 or 12 for the user's list 1 to 3 and stays
                // 0.00 for any other list. The other indexes map as in AddNewLine.
                switch (Integer.valueOf(ListUsuario.getLista_precio())) {
                    case 1:
                        precio = v.getDatos()[10];
                        break;
                    case 2:
                        precio = v.getDatos()[11];
                        break;
                    case 3:
                        precio = v.getDatos()[12];
                        break;
                }

                ModelCab.setValueAt(v.getDatos()[0].trim(), row, COLUM_CODIGO);
                ModelCab.setValueAt(v.getDatos()[1].trim(), row, COLUM_PRODUCTO);
                ModelCab.setValueAt(format.FormatMoney(precio), row, COLUM_PRECIO);
                ModelCab.setValueAt(v.getDatos()[5].trim(), row, COLUM_UNIDAD);
                ModelCab.setValueAt(v.getDatos()[4].trim(), row, COLUM_LISTA);

                ModelCab.setValueAt(v.getDatos()[7].trim(), row, COLUM_VALUNIDAD);
                ModelCab.setValueAt(v.getDatos()[8].trim(), row, COLUM_VALMIN);
                ModelCab.setValueAt(Boolean.valueOf(v.getDatos()[2].trim()), row, COLUM_CONTROLA_STOCK);
                ModelCab.setValueAt(v.getDatos()[9].trim(), row, COLUM_COSTOALMACEN);

                ModelCab.setValueAt(v.getDatos()[3].trim(), row, COLUM_PORCENTIGV);
                ModelCab.setValueAt(v.getDatos()[5].trim(), row, COLUM_IDUNIDADVENTA);
                ModelCab.setValueAt(v.getDatos()[7].trim(), row, COLUM_VALUNIDADVENTA);// valor de la unidad de venta 

            }
        }

    }

    //--- validar los precios por lista de precios 
    private void ListarPrecios(final String Condicion, final int row) {
        // Fills price and unit data for a product found by ListarProductos, using that product's
        // price entries flagged as the inventory unit and the user's default list.
        String Cod_prod = ModelCab.getValueAt(row, COLUM_CODIGO).toString();
        String unidad = ModelCab.getValueAt(row, COLUM_UNIDAD).toString();

        List<EPrecios> search = UtilsClass.Filter(LPrecios.Precios(), new Predicate<EPrecios>() {
            public boolean CompareObject(EPrecios o) {
                boolean returnValue = false;
                returnValue = o.getId_producto().equalsIgnoreCase(Condicion) && o.isUnidad_inventario();
                return returnValue;
            }
        });
        // Each matching entry is applied in turn, so with several matches the last one stays.
        for (EPrecios Ep : search) {
            //-- verificar lista de precios
            BigDecimal precio = new BigDecimal("0.00");
            switch (Integer.valueOf(ListUsuario.getLista_precio())) {
                case 1:
                    precio = Ep.getPrecio1();
                    break;
                case 2:
                    precio = Ep.getPrecio2();
                    break;
                case 3:
                    precio = Ep.getPrecio3();
                    break;
                default:
                    JOptionPane.showMessageDialog(rootPane, "No tiene definido ninguna lista de precio", "Aviso", JOptionPane.ERROR_MESSAGE);
                    break;
            }

            //-- editar precios y lista
            ModelCab.setValueAt(precio, row, COLUM_PRECIO);
            // Besides the price, this writes the unit name and id, list id, unit value, minimum
            // sale value and cost.
            ModelCab.setValueAt(Ep.getUnidad(), row, COLUM_UND);
            ModelCab.setValueAt(Ep.getId_unidadventa(), row, COLUM_UNIDAD);
            ModelCab.setValueAt(Ep.getId_listaprecio(), row, COLUM_LISTA);
            ModelCab.setValueAt(Ep.getVal_unidad(), row, COLUM_VALUNIDAD);
            ModelCab.setValueAt(Ep.getVal_minimo_venta(), row, COLUM_VALMIN);
            ModelCab.setValueAt(Ep.getCoste(), row, COLUM_COSTOALMACEN);
        }

    }

    //-- cabecera de la tabla de acuerdo al diseno propio 
    private void Cabacera() {
        // Creates ModelCab with 32 headers in COLUM_ order, installs it in the grid and sets
        // preferred widths for the visible columns. It hides the helper columns: list, unit ids,
        // stock control, unit values, state, cost, amounts, OP, id_old, IGV percent and
        // measurements. RenderTelefono receives COLUM_ESTADO, the column QuitarItem sets to "3".
        ModelCab = new ModelClass();
        //cabecera para el formulario de la tabla 
        ModelCab.addColumn("#");//select 
        ModelCab.addColumn("Tipo");
        ModelCab.addColumn("Número de artículo");
        ModelCab.addColumn("Alm");
        ModelCab.addColumn("Descripción del artículo");
        ModelCab.addColumn("Stock");
        ModelCab.addColumn("U.Media");
        ModelCab.addColumn("Cantidad");
        ModelCab.addColumn("L.P");
        ModelCab.addColumn("Precio unitario");
        ModelCab.addColumn("%de descuento");
        ModelCab.addColumn("Total");
        ModelCab.addColumn("+");
        ModelCab.addColumn("id_unidad");
        ModelCab.addColumn("id_lista");
        ModelCab.addColumn("Subtotal");
        ModelCab.addColumn("porcentigv");
        ModelCab.addColumn("impbruto");
        ModelCab.addColumn("cantidad_edita");
        ModelCab.addColumn("ctral_stock");
        ModelCab.addColumn("costo_alm");
        ModelCab.addColumn("estado");
        ModelCab.addColumn("valunidad");
        ModelCab.addColumn("valmin");
        ModelCab.addColumn("imp.igv");
        ModelCab.addColumn("imp.dscto");
        ModelCab.addColumn("Op");
        ModelCab.addColumn("id_old");
        ModelCab.addColumn("id_unidadventa");
        ModelCab.addColumn("valunidad_venta");
          ModelCab.addColumn("ancho");
        ModelCab.addColumn("largo");
        ModelCab.setEditable(1);
        tblGridDetalle.setModel(ModelCab);
        //-- ancho de las celdas 
        tblGridDetalle.getColumnModel().getColumn(COLUM_SELECT).setPreferredWidth(25);
        tblGridDetalle.getColumnModel().getColumn(COLUM_TIPO).setPreferredWidth(60);
        tblGridDetalle.getColumnModel().getColumn(COLUM_ALMACEN).setPreferredWidth(30);
        tblGridDetalle.getColumnModel().getColumn(COLUM_CODIGO).setPreferredWidth(120);
        tblGridDetalle.getColumnModel().getColumn(COLUM_PRODUCTO).setPreferredWidth(260);
        tblGridDetalle.getColumnModel().getColumn(COLUM_DSCTO).setPreferredWidth(100);
        tblGridDetalle.getColumnModel().getColumn(COLUM_STOCK).setPreferredWidth(60);
        tblGridDetalle.getColumnModel().getColumn(COLUM_LP).setPreferredWidth(30);
        tblGridDetalle.getColumnModel().getColumn(COLUM_UND).setPreferredWidth(60);
        tblGridDetalle.getColumnModel().getColumn(COLUM_CANTIDAD).setPreferredWidth(60);
        tblGridDetalle.getColumnModel().getColumn(COLUM_PRECIO).setPreferredWidth(90);
        tblGridDetalle.getColumnModel().getColumn(COLUM_TOTAL).setPreferredWidth(90);
        tblGridDetalle.getColumnModel().getColumn(COLUM_AGREGA).setPreferredWidth(30);

        //formato de ediciones para la celda selecionada 
        tblGridDetalle.setDefaultRenderer(Object.class, new RenderTelefono(COLUM_ESTADO));

        //--- ocultar columnas 
        Gutil.setOcultarColumnasJTable(tblGridDetalle, new int[]{
            COLUM_LISTA, COLUM_UNIDAD, COLUM_CONTROLA_STOCK,
            COLUM_VALUNIDAD, COLUM_VALMIN, COLUM_ESTADO,
            COLUM_COSTOALMACEN, COLUM_IMPBRUTO, COLUM_SUBTOTAL, COLUM_CANTIDAD_EDITA, COLUM_IMPIGV, COLUM_OP, COLUM_IDOLD, COLUM_PORCENTIGV,COLUM_ANCHO,COLUM_LARGO,
            COLUM_VALUNIDADVENTA,COLUM_IDUNIDADVENTA
            
        });

    }

    //Replace the editor in the cell
    class DateCellEditor extends DefaultCellEditor {

        /**
         * textField is the same JTextField passed to super, cast back from editorComponent.
         */
        JTextField textField = (JTextField) editorComponent;

        public DateCellEditor() {
            super(new JTextField());
        }

    }

    /**
     * Styles the grid: custom header renderer, white background, light blue selection with black
     * text, grey grid lines and a grey border around the scroll pane.
     */
    void MetroTableUI() {

        getRootPane().setBorder(BorderFactory.createMatteBorder(1, 1, 1, 1, new Color(153, 153, 153)));
        tblGridDetalle.setAutoCreateColumnsFromModel(true);
        tblGridDetalle.setAutoscrolls(true);
        tblGridDetalle.setVisible(true);
        JTableHeader jtableHeader = tblGridDetalle.getTableHeader();

        jtableHeader.setDefaultRenderer(new HeaderCellRenderer());
        tblGridDetalle.setTableHeader(jtableHeader);
        //JTable Customization

        tblGridDetalle.setBackground(new Color(255, 255, 255));
        tblGridDetalle.setSelectionBackground(new Color(231, 247, 252));
        tblGridDetalle.setSelectionForeground(new Color(0, 0, 0));
        tblGridDetalle.setGridColor(new Color(221, 221, 221));
        jScrollPaneDet.setBorder(BorderFactory.createLineBorder(new Color(153, 153, 153)));
    }

  
    /**
     * True when no line has an empty code, including when the grid is empty; it stops at the first
     * empty code. It controls entering the grid from the glosa, adding a new line and removing
     * blank lines.
     */
    private boolean IsImpituIdProd() {

        boolean res = true;
        for (int i = 0; i < ModelCab.getRowCount(); i++) {

            if (ModelCab.getValueAt(i, COLUM_CODIGO).toString().equals("")) {
                System.out.println("codigosss . " + ModelCab.getValueAt(i, COLUM_CODIGO));

                res = false;
                break;
            }

        }

        return res;

    }

    //-----------------------------
    private void CalcularPrecios() {
        // Recalculates every line, not just the edited one, in the single mode held by op_det,
        // then refreshes the footer.
        for (int i = 0; i < ModelCab.getRowCount(); i++) {
            String cantidadString = null;
            String PrecioString = null;
            String porcenDscto = null;
            String ValueIgv = null;
            String ValueTotal = null;

            cantidadString = ModelCab.getValueAt(i, COLUM_CANTIDAD).toString();
            PrecioString = ModelCab.getValueAt(i, COLUM_PRECIO).toString();
            porcenDscto = ModelCab.getValueAt(i, COLUM_DSCTO).toString();

            // Blank quantity, price, discount or total text is written back as 0 before any
            // parsing.
            if (cantidadString.length() == 0) {
                ModelCab.setValueAt(0.00, i, COLUM_CANTIDAD);
                cantidadString = "0.0";
            }

            if (PrecioString.length() == 0) {
                ModelCab.setValueAt(0.0, i, COLUM_PRECIO);
                PrecioString = "0.0";
            }

            if (porcenDscto.length() == 0) {
                ModelCab.setValueAt(0.0, i, COLUM_DSCTO);
                porcenDscto = "0.0";
            }
            //-- total 
            ValueTotal = ModelCab.getValueAt(i, COLUM_TOTAL).toString();
            if (ValueTotal.length() == 0) {
                ModelCab.setValueAt(0.0, i, COLUM_TOTAL);
                ValueTotal = "0.0";
            }
            // A fresh calculator for each row, so no values from the previous row carry over.
            Gdn = new Gdinero(); //-- nueva instancia del objeto 

            // Operation 3 forces every line's IGV percent to 0, and operation 5 copies the form's
            // percentage; other operations keep the line's own value from the product lookup or
            // ListarIgv.
            int idOperacion = Integer.valueOf(cboOperacion.getSelectedValue().toString());

            // Quantity mode: quantity, price and IGV percent go into Gdinero, which yields the
            // gross amount, discount amount and total. The total is then fed back to get the
            // subtotal and the IGV amount.
            if (op_det == 1) {
                if (idOperacion == 3) {

                    ModelCab.setValueAt(0, i, COLUM_PORCENTIGV);
                }
                if (idOperacion == 5) {
                    ModelCab.setValueAt(format.QuitarFormatNumer(txtPorcentigv.getText()), i, COLUM_PORCENTIGV);
                }
                Gdn.setPorcent_igv(Double.parseDouble(ModelCab.getValueAt(i, COLUM_PORCENTIGV).toString()));    //-- igv                    
                Gdn.setCantida(Double.parseDouble(ModelCab.getValueAt(i, COLUM_CANTIDAD).toString()));      //-- cantidad y precio        
                Gdn.setPrecio(Double.parseDouble(format.QuitarFormatNumer(ModelCab.getValueAt(i, COLUM_PRECIO).toString())));
                //-- seteando y set el importe bruto 
                ModelCab.setValueAt(Gdn.getResImporteBruto(), i, COLUM_IMPBRUTO);
                //--- importe de descuento valor de descuento  y total 
                Gdn.setPorcentdscto(Double.parseDouble(ModelCab.getValueAt(i, COLUM_DSCTO).toString()));
                ModelCab.setValueAt(Gdn.getDescuento(), i, COLUM_IMPDSCTO);
                ModelCab.setValueAt(Gdn.getResTotal(), i, COLUM_TOTAL);
                //-- setenado el nuevo importe supradescuento
                Gdn.setValtotal(Double.parseDouble(Gdn.getResTotal()));
                //--- seteando en la tabla el sub total y el valor del igv 
                ModelCab.setValueAt(Gdn.resSubTotal(), i, COLUM_SUBTOTAL);
                ModelCab.setValueAt(Gdn.resValIgv(), i, COLUM_IMPIGV);
            }

            // Price mode runs the same steps as quantity mode, but also strips number formatting
            // from the quantity.
            if (op_det == 5) {
                System.err.println("Canculando totales desde precios");
                if (idOperacion == 3) {
                    ModelCab.setValueAt(0, i, COLUM_PORCENTIGV);
                }
                if (idOperacion == 5) {
                    ModelCab.setValueAt(format.QuitarFormatNumer(txtPorcentigv.getText()), i, COLUM_PORCENTIGV);
                }

                Gdn.setPorcent_igv(Double.parseDouble(ModelCab.getValueAt(i, COLUM_PORCENTIGV).toString()));    //-- igv                    
                Gdn.setCantida(Double.parseDouble(format.QuitarFormatNumer(ModelCab.getValueAt(i, COLUM_CANTIDAD).toString())));      //-- cantidad y precio        
                Gdn.setPrecio(Double.parseDouble(format.QuitarFormatNumer(ModelCab.getValueAt(i, COLUM_PRECIO).toString())));
                //-- seteando y set el importe bruto 
                ModelCab.setValueAt(Gdn.getResImporteBruto(), i, COLUM_IMPBRUTO);
                //--- importe de descuento valor de descuento  y total 
                Gdn.setPorcentdscto(Double.parseDouble(ModelCab.getValueAt(i, COLUM_DSCTO).toString()));
                ModelCab.setValueAt(Gdn.getDescuento(), i, COLUM_IMPDSCTO);
                ModelCab.setValueAt(Gdn.getResTotal(), i, COLUM_TOTAL);
                //-- setenado el nuevo importe supradescuento
                Gdn.setValtotal(Double.parseDouble(Gdn.getResTotal()));
                //--- seteando en la tabla el sub total y el valor del igv 
                ModelCab.setValueAt(Gdn.resSubTotal(), i, COLUM_SUBTOTAL);
                ModelCab.setValueAt(Gdn.resValIgv(), i, COLUM_IMPIGV);
            }

            // Total mode keeps the typed total and derives the unit price from it with
            // resValPrecio, writing it formatted. Gross, discount, subtotal and IGV follow from
            // that price, and the total column itself is not rewritten.
            if (op_det == 3) {

                if (idOperacion == 3) {
                    ModelCab.setValueAt(0, i, COLUM_PORCENTIGV);
                }
                if (idOperacion == 5) {
                    ModelCab.setValueAt(format.QuitarFormatNumer(txtPorcentigv.getText()), i, COLUM_PORCENTIGV);
                }
                Gdn.setPrecio(Double.parseDouble(format.QuitarFormatNumer(ModelCab.getValueAt(i, COLUM_PRECIO).toString())));
                Gdn.setPorcent_igv(Double.parseDouble(ModelCab.getValueAt(i, COLUM_PORCENTIGV).toString()));    //-- igv                    
                Gdn.setCantida(Double.parseDouble(ModelCab.getValueAt(i, COLUM_CANTIDAD).toString()));      //-- cantidad y precio        
                Gdn.setValtotal(Double.parseDouble(format.QuitarFormatNumer(ModelCab.getValueAt(i, COLUM_TOTAL).toString())));

                ModelCab.setValueAt(format.FormatMoney(Gdn.resValPrecio()), i, COLUM_PRECIO);
                //-- seteando y set el importe bruto 
                ModelCab.setValueAt(Gdn.getResImporteBruto(), i, COLUM_IMPBRUTO);
                //--- importe de descuento valor de descuento  y total 
                Gdn.setPorcentdscto(Double.parseDouble(ModelCab.getValueAt(i, COLUM_DSCTO).toString()));
                //--- seteando en la tabla el sub total y el valor del igv 
                ModelCab.setValueAt(Gdn.getDescuento(), i, COLUM_IMPDSCTO);
                ModelCab.setValueAt(Gdn.resSubTotal(), i, COLUM_SUBTOTAL);
                ModelCab.setValueAt(Gdn.resValIgv(), i, COLUM_IMPIGV);
                ModelCab.setValueAt(Gdn.getResImporteBruto(), i, COLUM_IMPBRUTO);
            }

        }

        calcularTotales();

    }

    //-------------------------------------
    private void calcularTotales() {
        // Sums subtotal, IGV, total, gross and discount over lines whose code is not null and
        // whose state is 1, so lines that QuitarItem marked with state 3 drop out. With totals
        // 118.00 in state 1 and 59.00 in state 3, the footer shows 118.00.
        double valor_subtotal = 0.0;
        double val_igv = 0.0;
        double val_total = 0.0;
        double val_bruto = 0.0;
        double val_dcsto = 0.0;
        for (int i = 0; i < ModelCab.getRowCount(); i++) {

            if (ModelCab.getValueAt(i, COLUM_CODIGO) != null) {

                // The state text must parse as an integer, or the whole refresh stops with
                // NumberFormatException.
                if (Integer.valueOf(ModelCab.getValueAt(i, COLUM_ESTADO).toString()) == 1) {
                    valor_subtotal += Double.parseDouble(format.QuitarFormatNumer(ModelCab.getValueAt(i, COLUM_SUBTOTAL).toString()));

                    val_igv += Double.parseDouble(format.QuitarFormatNumer(ModelCab.getValueAt(i, COLUM_IMPIGV).toString()));
                    val_total += Double.parseDouble(format.QuitarFormatNumer(ModelCab.getValueAt(i, COLUM_TOTAL).toString()));
                    val_bruto += Double.parseDouble(format.QuitarFormatNumer(ModelCab.getValueAt(i, COLUM_IMPBRUTO).toString()));
                    val_dcsto += Double.parseDouble(format.QuitarFormatNumer(ModelCab.getValueAt(i, COLUM_IMPDSCTO).toString()));

                }

            }
        }
        // Each sum is rounded to 2 decimals before formatting into the footer fields, which Grabar
        // later reads back.
        Gdn = new Gdinero();
        txtSubTotal.setText(""
                + format.FormatMoney(String.valueOf(Gdn.redondear(valor_subtotal, 2))));
        txtvaligv.setText(format.FormatMoney(String.valueOf(Gdn.redondear(val_igv, 2))));
        txtTotal.setText(format.FormatMoney(String.valueOf(Gdn.redondear(val_total, 2))));
        txtImporteBruto.setText(format.FormatMoney(String.valueOf(Gdn.redondear(val_bruto, 2))));
        txtTotdscto.setText(format.FormatMoney(String.valueOf(Gdn.redondear(val_dcsto, 2))));

    }

    /**
     * Opens the person form to register a client. Nothing is read back from it, so the client
     * still has to be looked up by document afterwards.
     */
    private void Nuevo() {
        frmNewPersona v = new frmNewPersona(null, true, true);
        v.pack();
        v.setLocationRelativeTo(this);
        v.setVisible(true);
    }

    /**
     * Finds a client by document number in the background.
     */
    private void cargarCliente(final String condicion) {
        SwingWorker work = new SwingWorker() {

            @Override
            protected ListTableModel doInBackground() {
                IdS = new IdSistema();
                // Single quotes in the document are doubled so the text stays a single SQL string
                // literal.
                IdS.setCondicion(" where doc_persona='" + condicion.replace("'", "''") + "'");
                LogCli = new LogCliente();
                tblCli = LogCli.V_CLIENTE(IdS);
                return tblCli;
            }

            @Override
            protected void done() {
                // A match fills name, document and Id_cliente from the first row and loads that
                // client's addresses.
                if (doInBackground().getRowCount() > 0) {
                    txtNombre.setText(tblCli.getValueAt(0, 1).toString());
                    txtDoccliente.setText(tblCli.getValueAt(0, 3).toString());
                    Id_cliente = tblCli.getValueAt(0, 0).toString();
                    IdS = null;
                    LogCli = null;
                    //cargar direcciones 
                    CargarDireccion(tblCli.getValueAt(0, 0).toString());
                } else {
                    // No match opens the client list instead.
                    SeleccionarCliente();
                }
            }
        };
        work.execute();
    }
    //--- cargar datos de la direccion 

    private void CargarDireccion(final String condicion) {

        // Loads the person's addresses in the background and replaces the address combo's model
        // with one built from that table.
        SwingWorker work = new SwingWorker() {

            @Override
            protected Object doInBackground() {
                IdS = new IdSistema();
                LogCli = new LogCliente();
                IdS.setCondicion("where id_persona='" + condicion + "'");
                tblDireccion = LogCli.V_DIRECCION(IdS);
                return tblDireccion;
            }

            @Override
            protected void done() {
                try {
                    cboDireccion = new ComboBoxDataModel();
                    // If building the model throws, the exception is only logged and the combo
                    // keeps its previous model.
                    cboDireccion.CargarDatosProcedure(1, 0, tblDireccion);
                    cmbDireccion.setModel(cboDireccion);
                    // When editing, the stored Id_direccion is preselected and must parse as a
                    // long.
                    if (op == 2) {
                        cboDireccion.setSelectedValue(Long.valueOf(Id_direccion));
                    }

                    IdS = null;
                    LogCli = null;

                } catch (SQLException ex) {
                    Logger.getLogger(frmNewPreventa.class.getName()).log(Level.SEVERE, null, ex);
                } catch (ClassNotFoundException ex) {
                    Logger.getLogger(frmNewPreventa.class.getName()).log(Level.SEVERE, null, ex);
                } catch (InstantiationException ex) {
                    Logger.getLogger(frmNewPreventa.class.getName()).log(Level.SEVERE, null, ex);
                } catch (IllegalAccessException ex) {
                    Logger.getLogger(frmNewPreventa.class.getName()).log(Level.SEVERE, null, ex);
                }
            }
        };
        work.execute();
    }

    /**
     * Copies the client picker's document, name and id into the form without checking whether a
     * client was chosen, then loads addresses for that id.
     */
    private void SeleccionarCliente() {
        frmListarClientes f = new frmListarClientes(null, true);
        f.pack();
        f.setLocationRelativeTo(this);
        f.setVisible(true);

        txtDoccliente.setText(f.doc_cliente);
        txtNombre.setText(f.cliente);
        Id_cliente = f.Id_Cliente;
        CargarDireccion(f.Id_Cliente);

    }

    //-- validar el id del vendedor 
    private void VendedorDefault(final String idpersona) {
        // Last step of the start-up chain: it looks the person up in the background.
        SwingWorker worker = new SwingWorker() {
            private ListTableModel tblPers;
            private IdPersona IdPer;
            private LogPersona LogPer;
            private ListTableModel tblPer;

            @Override
            protected ListTableModel doInBackground() {
                IdPer = new IdPersona();
                IdPer.setCondicion(" where id_persona='" + idpersona + "' order by id_persona");
                LogPer = new LogPersona();
                tblPer = LogPer.v_persona(IdPer);
                return tblPer;
            }

            @Override
            protected void done() {
                // If the person is found, its id becomes id_vendedor and column 2 becomes the
                // shown name.
                if (doInBackground().getRowCount() > 0) {
                    id_vendedor = tblPer.getValueAt(0, 0).toString();
                    txtVendedor.setText(tblPer.getValueAt(0, 2).toString());
                }
                // The currency, payment and operation combos have their models by now, so the
                // quotation (op 1 with op_ini 1) or the pre-sale being edited (op 2) can be loaded
                // into them.
                if (op == 1 && op_ini == 1) {
                    getCotizacion(index_, data_);//-- carga la cotizacion 

                }
                if (op == 2) {
                    getPreventa(index_, data_);//-- carga la preventa 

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
     * Sets id_vendedor from the vendor list dialog; the vendor name shown in the form is not
     * changed.
     */
    private void SeccionarVendedor() {
        frmListadoVendedores v = new frmListadoVendedores(null, true);
        v.pack();
        v.setLocationRelativeTo(this);
        v.setVisible(true);
        id_vendedor = v.idcopersonal;
    }

    //-- validar vendedores    
    private void ListarVendedor(final String idpersona) {
        // Checks a person id in the background.
        SwingWorker worker = new SwingWorker() {
            private ListTableModel tblPers;
            private IdPersona IdPer;
            private LogPersona LogPer;
            private ListTableModel tblPer;

            @Override
            protected ListTableModel doInBackground() {
                IdPer = new IdPersona();
                IdPer.setCondicion(" where id_persona='" + idpersona + "' order by id_persona");
                LogPer = new LogPersona();
                tblPer = LogPer.v_persona(IdPer);
                return tblPer;
            }

            @Override
            protected void done() {
                // When the id does not exist, the vendor list opens so one can be picked.
                if (doInBackground().getRowCount() <= 0) {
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
     * Checks, in order, the client document, client id, payment form, currency, series and number.
     * The first failure shows its message, focuses that field and returns false; lines and amounts
     * are not checked here.
     */
    private boolean ValidateForm() {
        boolean res = true;

        if (!format.isNotBlank(txtDoccliente.getText())) {
            res = false;
            JOptionPane.showMessageDialog(rootPane, "Ingrese datos del cliente", "Aviso", JOptionPane.ERROR_MESSAGE);
            txtDoccliente.requestFocus();
        } else if (!format.isNotBlank(Id_cliente)) {
            res = false;
            JOptionPane.showMessageDialog(rootPane, "Ingrese datos del cliente", "Aviso", JOptionPane.ERROR_MESSAGE);
            txtDoccliente.requestFocus();
        } else if (!format.ValidarCombo(cmbFP)) {
            res = false;
            JOptionPane.showMessageDialog(rootPane, "Seleccione la forma de pago", "Aviso", JOptionPane.ERROR_MESSAGE);
            cmbFP.requestFocus();
        } else if (!format.ValidarCombo(cmbMoneda)) {
            res = false;
            JOptionPane.showMessageDialog(rootPane, "Seleccione la moneda", "Aviso", JOptionPane.ERROR_MESSAGE);
            cmbMoneda.requestFocus();
        } else if (!format.isNotBlank(txtSerie.getText())) {
            res = false;
            JOptionPane.showMessageDialog(rootPane, "Ingrese el numero de serie", "Aviso", JOptionPane.ERROR_MESSAGE);
            txtSerie.requestFocus();
        } else if (!format.isNotBlank(txtNumero.getText())) {
            res = false;
            JOptionPane.showMessageDialog(rootPane, "Ingrese el numero de documento", "Aviso", JOptionPane.ERROR_MESSAGE);
            txtNumero.requestFocus();
        }

        return res;

    }

    /**
     * Builds the IdPreventa from header fields, footer totals and the grid model, and saves it
     * through LogPreventa.
     */
    private void Grabar() {
        IdPrev = new IdPreventa();
        LogPrev = new LogPreventa();

        IdPrev.setOp(op);
        // A new document belongs to the current store, while an edited one keeps its own sucursal.
        if (op == 1) {
            IdPrev.setId_sucursal(Integer.valueOf(format.getIdTienda()));
        } else {

            IdPrev.setId_sucursal(Id_Sucursalprev);
        }

        // Record id, quotation link and quotation sucursal are 0 unless a record was loaded or
        // copied.
        IdPrev.setId_cotizapreventa(Id_cotizapreventa);//-- id de la precenta en ventas cotizaciones 
        IdPrev.setId_cotizacion(Id_cotizacion);//-- id de la cotizacion
        IdPrev.setId_sucursalcotizacion(Id_sucursalcotizacion);//-- id de la tienda de la cotizacion

        IdPrev.setSerie(txtSerie.getText()); //-- serie 
        IdPrev.setNumero(txtNumero.getText()); //-- numero serie 
        System.err.println("ID_comp" + cboComprobantes.getSelectedValue().toString());
        IdPrev.setId_comprobante(Integer.valueOf(cboComprobantes.getSelectedValue().toString())); //-- id del tipo de comprobante  
        // The issue date and the valid-until date are both the chosen date, stored as Timestamp
        // text.
        IdPrev.setFecha(new Timestamp(new DateTime(txtFecha.getDate()).GetDate().getTime()).toString());
        IdPrev.setFecvalido_hasta(new Timestamp(new DateTime(txtFecha.getDate()).GetDate().getTime()).toString());

        // Amounts are read back from the footer text with formatting removed, so the footer must
        // show the last recalculation.
        IdPrev.setImp_bruto(new BigDecimal(format.QuitarFormatNumer(txtImporteBruto.getText())));//-Importe bruto 
        IdPrev.setImp_dscto(new BigDecimal(format.QuitarFormatNumer(txtTotdscto.getText()))); //Importe total dscto
        IdPrev.setValor_venta(new BigDecimal(format.QuitarFormatNumer(txtSubTotal.getText()))); //valor venta
        IdPrev.setImp_igv(new BigDecimal(format.QuitarFormatNumer(txtvaligv.getText()))); //-- valor del igv 
        IdPrev.setImp_total(new BigDecimal(format.QuitarFormatNumer(txtTotal.getText())));
        IdPrev.setCotizacion(false);
        IdPrev.setPreventa(true);
        IdPrev.setId_estado(1);
        // Both the address id and the address text come from the address combo, which must have a
        // selection at this point.
        IdPrev.setId_direccion(Long.valueOf(cboDireccion.getSelectedValue().toString()));
        IdPrev.setId_cliente(Id_cliente); //-- id del cliente 
        IdPrev.setId_usuario(frmLogin.Id_Usuario); //-- id del usuario   
        IdPrev.setId_tipoventa(Integer.valueOf(cboTipventa.getSelectedValue().toString())); //-- id de la forma de pago     
        IdPrev.setGlosa(txtGlosa.getText());
        IdPrev.setId_igv(Id_igv); //-- id del igv definido porcentaje     
        IdPrev.setId_tipocambio(Id_Tipocambio); //-- id del tipo de cambio definido     
        IdPrev.setId_moneda(Integer.valueOf(cboMoneda.getSelectedValue().toString()));
        IdPrev.setRedondeo(new BigDecimal("0.00")); //-- redondeo 
        // Transaction "20", the same id used to find the series configuration.
        IdPrev.setId_tranzaccion("20");//-- id de tranzacion 
        IdPrev.setId_operacion(Integer.valueOf(cboOperacion.getSelectedValue().toString())); //-- id de operacion conv/exo
        IdPrev.setModelo(ModelCab);//-- cabecera modelo datos 
        // Editing keeps the vendor loaded with the record; a new document uses the logged-in
        // person.
        IdPrev.setId_vendedor(op == 2 ? Id_vendedor : frmLogin.Id_Persona);//-- vendedor 
        IdPrev.setAtencion_para(txtNombre.getText());
        IdPrev.setDNI_CLIENTE(txtDoccliente.getText());
        IdPrev.setNOMAPE_CLIENTE(txtNombre.getText());
        IdPrev.setDIRECCION_CLIENTE(cboDireccion.getSelectedItem().toString());
        IdPrev.setBloquear_encaja(chkBloquea.isSelected());
        // A first result of "Ok" means success and clears the form for the next document.
        // Otherwise the whole result array is shown as the error message.
        Object[] obj = LogPrev.GrabarPreventa(IdPrev);
        if (obj[0].equals("Ok")) {

            JOptionPane.showMessageDialog(rootPane, "Operacion efectuado con exito");
            Limpiar();

        } else {

            JOptionPane.showMessageDialog(rootPane, obj, "Aviso", JOptionPane.ERROR_MESSAGE);
        }

    }

    /**
     * Commits a cell still being edited so its value reaches the model before validation or
     * removal.
     */
    private void QuitarEdicion() {
        //-- quitar edicion del grid 
        if (tblGridDetalle.getRowCount() > 0) {
            if (tblGridDetalle.isEditing()) {//check something is being edited
                TableCellEditor cellEditor = tblGridDetalle.getCellEditor(tblGridDetalle.getEditingRow(), tblGridDetalle.getEditingColumn());
                cellEditor.stopCellEditing();
            }
        }
    }

    /**
     * Drops lines that have an empty code and a quantity of 0 or less before saving.
     */
    private void QuitarItemT() {

        if (tblGridDetalle.getRowCount() > 0) {

            ArrayList dat;
            dat = new ArrayList();
            for (int i = 0; i < ModelCab.getRowCount(); i++) {
                if (!Gutil.isNotEmpty(ModelCab.getValueAt(i, COLUM_CODIGO).toString())) {
                    if (!IsImpituIdProd()) {

                        double val_cant = Double.parseDouble(ModelCab.getValueAt(i, COLUM_CANTIDAD).toString());
                        if (val_cant <= 0) {
                            dat.add(i);
                        }
                    }

                }
            }

            // Indexes are collected first and removed from the highest down, so earlier removals
            // do not shift the ones still waiting: for marks [1, 3], row 3 goes before row 1.
            for (int i = dat.size() - 1; i >= 0; i--) {
                ((ModelClass) tblGridDetalle.getModel()).removeRow((Integer) dat.get(i));
            }
        }

    }

    /**
     * True when at least one line has a price list from 1 to 3. A non-integer L.P value throws
     * NumberFormatException.
     */
    private boolean ValidateLP() {
        boolean res = false;
        for (int i = 0; i < ModelCab.getRowCount(); i++) {
            if (Integer.valueOf(ModelCab.getValueAt(i, COLUM_LP).toString()) > 0 && Integer.valueOf(ModelCab.getValueAt(i, COLUM_LP).toString()) <= 3) {
                res = true;
            }

        }
        return res;
    }

    /**
     * Save sequence: commit any pending edit, drop blank lines, validate the header, check price
     * lists, require and verify the authorizer's key for credit sales, then ask for confirmation.
     * Each failed check returns before Grabar runs.
     */
    private void OpGrabar() {
        QuitarEdicion();//-- quitar edicion del grid 
        QuitarItemT();//-- quitar item sin nada 

        if (ValidateForm()) {

            if (ValidateLP()) {
                // AutorizaCredito also re-syncs the authorizer fields with the current payment
                // form before the key is checked.
                if (AutorizaCredito()) {
                    if (txtClave.getText().length() == 0) {
                        JOptionPane.showMessageDialog(rootPane, "No ha ingresado ninguna clave de autorización", Id_cliente, JOptionPane.ERROR_MESSAGE);
                        return;
                    } else {
                        // The user name is the text of the selected authorizer entry, and the key
                        // is the password field's text.
                        if (!authenticate(cboUsuario.getSelectedItem().toString(), txtClave.getText())) {

                            JOptionPane.showMessageDialog(rootPane, "Ingrese correctamente la clave de autorización de creditos", Id_cliente, JOptionPane.ERROR_MESSAGE);
                            return;
                        }

                    }

                }
                int op_g = JOptionPane.showConfirmDialog(new JInternalFrame(), "<HTML>¿Está seguro que desea de generar  el movimiento de almacen?\n confirmación requerida");
                // Result 0 is YES_OPTION; No, Cancel or closing the prompt skips the save.
                if (op_g == 0) {
                    Grabar();
                }

            } else {
                format.Message(this, "Alerta", "Verefique que la lista de precios esten ingresadas correctamente", JOptionPane.ERROR_MESSAGE).setVisible(true);
            }

        }

    }

   
    /**
     * Resets the form for a new pre-sale: clears the panels, client, address, grid and
     * measurements, restarts line numbering, switches to op 1 and restores the user's series.
     */
    private void Limpiar() {
        format.limpiartxt(pnlCliente);
        format.limpiartxt(pnlDatosventa);
        format.limpiartxt(pnlDocumento);
        format.limpiartxtPrc(pnlTotales);
        Id_cliente = null;
        Id_direccion = null;
        cmbDireccion.removeAllItems();

        format.limpiarDatos(tblGridDetalle, ModelCab);
        ModelMedidas.setRowCount(0);
        item = 1;
        op = 1;
        txtDoccliente.requestFocus();
        txtSerie.setText(ListUsuario.getSerie_pedido());
        // With n 2 the worker only fetches the next number; the combos keep their models and no
        // record is reloaded.
        getConfiguracionPlantilla(2);
    }

    /**
     * After committing any edit and getting confirmation, acts on the selected line.
     */
    private void QuitarItem() {

        QuitarEdicion();
        int res = JOptionPane.showConfirmDialog(this, "Está de quitar la linea del detalle.\n¿Desea continuar?", "Confirmación requerida", JOptionPane.YES_NO_OPTION, JOptionPane.PLAIN_MESSAGE);
        if (res != JOptionPane.YES_OPTION) {
            return;
        }

        if (tblGridDetalle.getRowCount() > 0) {

            int selectedRow = tblGridDetalle.getSelectedRow();
            if (selectedRow > -1) {
                //(op metodo agregar =1) (op metodo editar =2) 
                int op_;
                // OP 1 marks a line added in this session, and OP 2 a line that came from the
                // stored record.
                op_ = Integer.valueOf(ModelCab.getValueAt(selectedRow, COLUM_OP).toString());
                if (op_ == 1) {

                    // Lines added in this session are simply removed from the model.
                    ModelCab.removeRow(selectedRow);
                } else if (op_ == 2) {
                    // Stored lines are only marked with state "3", so they stay in the model
                    // passed to the save while calcularTotales skips them.
                    tblGridDetalle.setValueAt("3", tblGridDetalle.getSelectedRow(), COLUM_ESTADO);
                }
            }
        }

        // Recalculates with whatever op_det was last recorded, which also refreshes the footer
        // totals.
        CalcularPrecios();

        // The event this fires has column -1 (all columns), which none of the table listener's
        // column branches match.
        ModelCab.fireTableDataChanged();

    }

    /**
     * This method is called from within the constructor to initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is always
     * regenerated by the Form Editor.
     */
    @SuppressWarnings("unchecked")
    // //GEN-BEGIN:initComponents
    private void initComponents() {

        // Panels use null layouts with fixed bounds. The combos start with placeholder "Item 1" to
        // "Item 4" models, which Comprobantes, the load chain, CargarDireccion and Init replace.
        jPopupMenu1 = new javax.swing.JPopupMenu();
        jMenuItem1 = new javax.swing.JMenuItem();
        jPanel3 = new javax.swing.JPanel();
        pnlDetalle = new javax.swing.JPanel();
        jToolBar2 = new javax.swing.JToolBar();
        btnAgregar = new javax.swing.JButton();
        jLabel15 = new javax.swing.JLabel();
        btnQuitar = new javax.swing.JButton();
        jLabel16 = new javax.swing.JLabel();
        chkPendiente = new javax.swing.JCheckBox();
        chkListaPrecio = new javax.swing.JCheckBox();
        chkBloquea = new javax.swing.JCheckBox();
        jScrollPaneDet = new javax.swing.JScrollPane();
        pnlTotales = new javax.swing.JPanel();
        jLabel17 = new javax.swing.JLabel();
        txtTotdscto = new javax.swing.JTextField();
        jLabel18 = new javax.swing.JLabel();
        jLabel19 = new javax.swing.JLabel();
        jLabel22 = new javax.swing.JLabel();
        txtSubTotal = new javax.swing.JTextField();
        jLabel23 = new javax.swing.JLabel();
        txtTotal = new javax.swing.JTextField();
        txtvaligv = new javax.swing.JTextField();
        txtImporteBruto = new javax.swing.JTextField();
        jTextField1 = new javax.swing.JTextField();
        jLabel21 = new javax.swing.JLabel();
        pnlDatos = new javax.swing.JPanel();
        lblTienda = new javax.swing.JLabel();
        pnlDocumento = new javax.swing.JPanel();
        jLabel5 = new javax.swing.JLabel();
        jLabel7 = new javax.swing.JLabel();
        jLabel12 = new javax.swing.JLabel();
        txtSerie = new JTextBoxfocus();
        txtNumero = new JTextBoxfocus();
        jLabel9 = new javax.swing.JLabel();
        cmbComprobante = new javax.swing.JComboBox<>();
        txtFecha = new com.toedter.calendar.JDateChooser();
        jLabel1 = new javax.swing.JLabel();
        pnlCliente = new javax.swing.JPanel();
        jLabel3 = new javax.swing.JLabel();
        txtDoccliente = new JTextBoxfocus();
        txtNombre = new JTextBoxfocus();
        jLabel4 = new javax.swing.JLabel();
        cmbDireccion = new javax.swing.JComboBox();
        btnAddcliente = new javax.swing.JButton();
        pnlDatosventa = new javax.swing.JPanel();
        jLabel37 = new javax.swing.JLabel();
        jLabel39 = new javax.swing.JLabel();
        txtGlosa = new JTextBoxfocus();
        jLabel24 = new javax.swing.JLabel();
        jLabel38 = new javax.swing.JLabel();
        cmbFP = new javax.swing.JComboBox<>();
        jLabel6 = new javax.swing.JLabel();
        txtVendedor = new JTextBoxfocus();
        // txtClave is a txtPasswordImg assigned to a JPasswordField field; OpGrabar reads its text
        // with getText().
        txtClave = new txtPasswordImg(new JPasswordField(),"Key_clave","Contraseña");
        cmbAutorizadopor = new javax.swing.JComboBox<>();
        pnlReferencia = new javax.swing.JPanel();
        jLabel10 = new javax.swing.JLabel();
        cmbMoneda = new javax.swing.JComboBox();
        jLabel11 = new javax.swing.JLabel();
        txtTipoCambio = new javax.swing.JLabel();
        jLabel8 = new javax.swing.JLabel();
        txtNomTienda = new JTextBoxfocus();
        jPanel1 = new javax.swing.JPanel();
        jLabel2 = new javax.swing.JLabel();
        cmbOperacion = new javax.swing.JComboBox<>();
        txtPorcentigv = new javax.swing.JTextField();
        jLabel25 = new javax.swing.JLabel();
        txtEstado2 = new JTextBoxfocus();
        txtEstado3 = new JTextBoxfocus();
        jLabel14 = new javax.swing.JLabel();
        txtEstado = new JTextBoxfocus();
        pnlBotones = new javax.swing.JPanel();
        btnSalir = new javax.swing.JButton();
        btnAceptar = new javax.swing.JButton();
        btnNuevo = new javax.swing.JButton();

        jMenuItem1.setIcon(new javax.swing.ImageIcon(getClass().getResource("/res/iconos/var/16x16/edit.png"))); // NOI18N
        jMenuItem1.setText("Editar");
        jMenuItem1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuItem1ActionPerformed(evt);
            }
        });
        jPopupMenu1.add(jMenuItem1);

        // The window's close button disposes the dialog, while Esc and Salir only hide it.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("PRE-VENTAS");

        jPanel3.setPreferredSize(new java.awt.Dimension(0, 500));
        jPanel3.setLayout(new java.awt.BorderLayout());

        pnlDetalle.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        pnlDetalle.setLayout(new java.awt.BorderLayout());

        jToolBar2.setFloatable(false);
        jToolBar2.setRollover(true);
        jToolBar2.setPreferredSize(new java.awt.Dimension(100, 28));

        btnAgregar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/folder_new.gif"))); // NOI18N
        btnAgregar.setFocusable(false);
        btnAgregar.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        btnAgregar.setLabel("Agregar   ");
        btnAgregar.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        btnAgregar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnAgregarActionPerformed(evt);
            }
        });
        jToolBar2.add(btnAgregar);

        jLabel15.setText("   |   ");
        jToolBar2.add(jLabel15);

        btnQuitar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/gem_remove.png"))); // NOI18N
        btnQuitar.setText("Quitar ");
        btnQuitar.setFocusable(false);
        btnQuitar.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        btnQuitar.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        btnQuitar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnQuitarActionPerformed(evt);
            }
        });
        jToolBar2.add(btnQuitar);

        jLabel16.setText("   |   ");
        jToolBar2.add(jLabel16);

        chkPendiente.setText("Despacho pendiente      ");
        chkPendiente.setFocusable(false);
        chkPendiente.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        jToolBar2.add(chkPendiente);

        chkListaPrecio.setText("Lista de precios   ");
        chkListaPrecio.setFocusable(false);
        chkListaPrecio.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        chkListaPrecio.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        chkListaPrecio.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        jToolBar2.add(chkListaPrecio);

        chkBloquea.setText("Bloquear en caja");
        chkBloquea.setFocusable(false);
        chkBloquea.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        chkBloquea.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        jToolBar2.add(chkBloquea);

        pnlDetalle.add(jToolBar2, java.awt.BorderLayout.PAGE_START);
        pnlDetalle.add(jScrollPaneDet, java.awt.BorderLayout.CENTER);

        jPanel3.add(pnlDetalle, java.awt.BorderLayout.CENTER);

        pnlTotales.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        pnlTotales.setPreferredSize(new java.awt.Dimension(0, 60));
        pnlTotales.setLayout(null);

        jLabel17.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        jLabel17.setText("Importe descuento");
        pnlTotales.add(jLabel17);
        jLabel17.setBounds(580, 0, 100, 20);

        txtTotdscto.setFont(new java.awt.Font("Tahoma", 1, 14)); // NOI18N
        txtTotdscto.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        txtTotdscto.setText("0.00");
        pnlTotales.add(txtTotdscto);
        txtTotdscto.setBounds(580, 20, 100, 27);

        jLabel18.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        jLabel18.setText("Importe Total");
        pnlTotales.add(jLabel18);
        jLabel18.setBounds(910, 0, 100, 20);

        jLabel19.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        jLabel19.setText("Importe I.G.V ");
        pnlTotales.add(jLabel19);
        jLabel19.setBounds(800, 0, 100, 20);

        jLabel22.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        jLabel22.setText("Importe bruto");
        pnlTotales.add(jLabel22);
        jLabel22.setBounds(470, 0, 100, 20);

        txtSubTotal.setEditable(false);
        txtSubTotal.setFont(new java.awt.Font("Tahoma", 1, 14)); // NOI18N
        txtSubTotal.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        txtSubTotal.setText("0.00");
        pnlTotales.add(txtSubTotal);
        txtSubTotal.setBounds(690, 20, 100, 27);

        jLabel23.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        jLabel23.setText("Sub Total : ");
        pnlTotales.add(jLabel23);
        jLabel23.setBounds(690, 0, 100, 20);

        txtTotal.setEditable(false);
        txtTotal.setFont(new java.awt.Font("Tahoma", 1, 14)); // NOI18N
        txtTotal.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        txtTotal.setText("0.00");
        pnlTotales.add(txtTotal);
        txtTotal.setBounds(910, 20, 100, 27);

        txtvaligv.setEditable(false);
        txtvaligv.setFont(new java.awt.Font("Tahoma", 1, 14)); // NOI18N
        txtvaligv.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        txtvaligv.setText("0.00");
        pnlTotales.add(txtvaligv);
        txtvaligv.setBounds(800, 20, 100, 27);

        txtImporteBruto.setEditable(false);
        txtImporteBruto.setFont(new java.awt.Font("Tahoma", 1, 14)); // NOI18N
        txtImporteBruto.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        txtImporteBruto.setText("0.00");
        pnlTotales.add(txtImporteBruto);
        txtImporteBruto.setBounds(470, 20, 100, 27);
        pnlTotales.add(jTextField1);
        jTextField1.setBounds(100, 10, 350, 40);

        jLabel21.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel21.setText("Observaciones ");
        pnlTotales.add(jLabel21);
        jLabel21.setBounds(0, 10, 90, 20);

        jPanel3.add(pnlTotales, java.awt.BorderLayout.PAGE_END);

        pnlDatos.setPreferredSize(new java.awt.Dimension(100, 176));
        pnlDatos.setLayout(null);

        lblTienda.setFont(new java.awt.Font("Tahoma", 1, 13)); // NOI18N
        lblTienda.setForeground(java.awt.Color.red);
        pnlDatos.add(lblTienda);
        lblTienda.setBounds(940, 62, 10, 26);

        pnlDocumento.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        pnlDocumento.setLayout(null);

        jLabel5.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        jLabel5.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel5.setText("Fecha :");
        jLabel5.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        pnlDocumento.add(jLabel5);
        jLabel5.setBounds(3, 45, 75, 20);

        jLabel7.setFont(new java.awt.Font("Tahoma", 1, 14)); // NOI18N
        jLabel7.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jLabel7.setText("-");
        pnlDocumento.add(jLabel7);
        jLabel7.setBounds(130, 26, 10, 22);

        jLabel12.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        jLabel12.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel12.setText("Serie N° :");
        jLabel12.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        pnlDocumento.add(jLabel12);
        jLabel12.setBounds(3, 24, 75, 20);

        txtSerie.setFont(new java.awt.Font("Tahoma", 1, 12)); // NOI18N
        txtSerie.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyTyped(java.awt.event.KeyEvent evt) {
                txtSerieKeyTyped(evt);
            }
        });
        pnlDocumento.add(txtSerie);
        txtSerie.setBounds(80, 24, 50, 20);

        txtNumero.setFont(new java.awt.Font("Tahoma", 1, 12)); // NOI18N
        txtNumero.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyTyped(java.awt.event.KeyEvent evt) {
                txtNumeroKeyTyped(evt);
            }
        });
        pnlDocumento.add(txtNumero);
        txtNumero.setBounds(140, 24, 80, 20);

        jLabel9.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        jLabel9.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel9.setText("NR°.PREVENTA :");
        jLabel9.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                jLabel9MouseClicked(evt);
            }
        });
        pnlDocumento.add(jLabel9);
        jLabel9.setBounds(10, 2, 120, 20);

        cmbComprobante.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
        cmbComprobante.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cmbComprobanteActionPerformed(evt);
            }
        });
        pnlDocumento.add(cmbComprobante);
        cmbComprobante.setBounds(140, 2, 50, 20);
        pnlDocumento.add(txtFecha);
        txtFecha.setBounds(80, 45, 140, 20);

        jLabel1.setIcon(new javax.swing.ImageIcon(getClass().getResource("/res/iconos/var/16x16/Copy.png"))); // NOI18N
        jLabel1.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                jLabel1MouseClicked(evt);
            }
        });
        pnlDocumento.add(jLabel1);
        jLabel1.setBounds(195, 2, 24, 20);

        pnlDatos.add(pnlDocumento);
        pnlDocumento.setBounds(770, 3, 230, 72);

        pnlCliente.setBorder(javax.swing.BorderFactory.createTitledBorder("Datos del cliente"));
        pnlCliente.setLayout(null);

        jLabel3.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel3.setText("Cliente  :");
        pnlCliente.add(jLabel3);
        jLabel3.setBounds(10, 20, 80, 22);

        txtDoccliente.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                txtDocclienteActionPerformed(evt);
            }
        });
        txtDoccliente.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txtDocclienteKeyPressed(evt);
            }
        });
        pnlCliente.add(txtDoccliente);
        txtDoccliente.setBounds(100, 20, 80, 22);

        txtNombre.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusGained(java.awt.event.FocusEvent evt) {
                txtNombreFocusGained(evt);
            }
            public void focusLost(java.awt.event.FocusEvent evt) {
                txtNombreFocusLost(evt);
            }
        });
        pnlCliente.add(txtNombre);
        txtNombre.setBounds(180, 20, 260, 22);

        jLabel4.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel4.setText("Dirección :");
        pnlCliente.add(jLabel4);
        jLabel4.setBounds(20, 44, 70, 22);

        cmbDireccion.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
        pnlCliente.add(cmbDireccion);
        cmbDireccion.setBounds(100, 44, 380, 22);

        btnAddcliente.setIcon(new javax.swing.ImageIcon(getClass().getResource("/res/iconos/var/16x16/add.png"))); // NOI18N
        btnAddcliente.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnAddclienteActionPerformed(evt);
            }
        });
        pnlCliente.add(btnAddcliente);
        btnAddcliente.setBounds(440, 20, 40, 22);

        pnlDatos.add(pnlCliente);
        pnlCliente.setBounds(0, 3, 500, 72);

        pnlDatosventa.setBorder(javax.swing.BorderFactory.createTitledBorder("Datos de la cotización"));
        pnlDatosventa.setLayout(null);

        jLabel37.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel37.setText("Autoizado por :");
        pnlDatosventa.add(jLabel37);
        jLabel37.setBounds(10, 44, 90, 22);

        jLabel39.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel39.setText("Glosa :");
        pnlDatosventa.add(jLabel39);
        jLabel39.setBounds(10, 68, 90, 22);
        pnlDatosventa.add(txtGlosa);
        txtGlosa.setBounds(110, 68, 570, 22);

        jLabel24.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel24.setText("Clave :");
        pnlDatosventa.add(jLabel24);
        jLabel24.setBounds(290, 44, 90, 22);

        jLabel38.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel38.setText("Forma de Pago :");
        jLabel38.setToolTipText("");
        pnlDatosventa.add(jLabel38);
        jLabel38.setBounds(0, 20, 100, 22);

        cmbFP.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
        cmbFP.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusGained(java.awt.event.FocusEvent evt) {
                cmbFPFocusGained(evt);
            }
        });
        cmbFP.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cmbFPActionPerformed(evt);
            }
        });
        pnlDatosventa.add(cmbFP);
        cmbFP.setBounds(110, 20, 200, 22);

        jLabel6.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel6.setText("Vendedor :");
        pnlDatosventa.add(jLabel6);
        jLabel6.setBounds(290, 20, 90, 22);
        pnlDatosventa.add(txtVendedor);
        txtVendedor.setBounds(390, 20, 290, 22);
        pnlDatosventa.add(txtClave);
        txtClave.setBounds(390, 44, 130, 22);

        cmbAutorizadopor.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
        cmbAutorizadopor.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cmbAutorizadoporActionPerformed(evt);
            }
        });
        pnlDatosventa.add(cmbAutorizadopor);
        cmbAutorizadopor.setBounds(110, 44, 200, 22);

        pnlDatos.add(pnlDatosventa);
        pnlDatosventa.setBounds(0, 80, 690, 96);

        pnlReferencia.setBorder(javax.swing.BorderFactory.createTitledBorder("Datos del sistema"));
        pnlReferencia.setLayout(null);

        jLabel10.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel10.setIcon(new javax.swing.ImageIcon(getClass().getResource("/res/iconos/var/16x16/text_page.png"))); // NOI18N
        jLabel10.setText("Moneda :");
        pnlReferencia.add(jLabel10);
        jLabel10.setBounds(0, 20, 70, 22);

        cmbMoneda.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
        pnlReferencia.add(cmbMoneda);
        cmbMoneda.setBounds(80, 20, 70, 22);

        jLabel11.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel11.setText("T/C :");
        pnlReferencia.add(jLabel11);
        jLabel11.setBounds(150, 20, 40, 22);

        txtTipoCambio.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        pnlReferencia.add(txtTipoCambio);
        txtTipoCambio.setBounds(200, 20, 60, 22);

        jLabel8.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel8.setText("Tienda :");
        pnlReferencia.add(jLabel8);
        jLabel8.setBounds(0, 44, 80, 22);
        pnlReferencia.add(txtNomTienda);
        txtNomTienda.setBounds(80, 44, 180, 22);

        pnlDatos.add(pnlReferencia);
        pnlReferencia.setBounds(500, 3, 270, 72);

        jPanel1.setBorder(javax.swing.BorderFactory.createTitledBorder("Operaciones"));
        jPanel1.setLayout(null);

        jLabel2.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        jLabel2.setText("Operacion ");
        jPanel1.add(jLabel2);
        jLabel2.setBounds(10, 20, 70, 22);

        cmbOperacion.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
        cmbOperacion.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cmbOperacionActionPerformed(evt);
            }
        });
        jPanel1.add(cmbOperacion);
        cmbOperacion.setBounds(80, 20, 120, 22);

        txtPorcentigv.setEditable(false);
        txtPorcentigv.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        txtPorcentigv.setForeground(new java.awt.Color(204, 0, 0));
        jPanel1.add(txtPorcentigv);
        txtPorcentigv.setBounds(200, 20, 80, 22);

        jLabel25.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel25.setText("Anticipo :");
        jPanel1.add(jLabel25);
        jLabel25.setBounds(10, 44, 60, 22);

        txtEstado2.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txtEstado2KeyPressed(evt);
            }
        });
        jPanel1.add(txtEstado2);
        txtEstado2.setBounds(150, 44, 130, 22);

        txtEstado3.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txtEstado3KeyPressed(evt);
            }
        });
        jPanel1.add(txtEstado3);
        txtEstado3.setBounds(80, 44, 70, 22);

        jLabel14.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel14.setText("Estado :");
        jPanel1.add(jLabel14);
        jLabel14.setBounds(20, 68, 60, 22);

        txtEstado.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txtEstadoKeyPressed(evt);
            }
        });
        jPanel1.add(txtEstado);
        txtEstado.setBounds(80, 68, 200, 22);

        pnlDatos.add(jPanel1);
        jPanel1.setBounds(690, 80, 310, 96);

        jPanel3.add(pnlDatos, java.awt.BorderLayout.PAGE_START);

        getContentPane().add(jPanel3, java.awt.BorderLayout.CENTER);

        pnlBotones.setPreferredSize(new java.awt.Dimension(1024, 40));
        pnlBotones.setLayout(null);

        btnSalir.setIcon(new javax.swing.ImageIcon(getClass().getResource("/res/iconos/var/24x24/salir.png"))); // NOI18N
        btnSalir.setText("Salir");
        btnSalir.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        btnSalir.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        btnSalir.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnSalirActionPerformed(evt);
            }
        });
        pnlBotones.add(btnSalir);
        btnSalir.setBounds(200, 0, 100, 38);

        btnAceptar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/res/iconos/var/24x24/grabar.png"))); // NOI18N
        btnAceptar.setText("Grabar");
        btnAceptar.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        btnAceptar.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        btnAceptar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnAceptarActionPerformed(evt);
            }
        });
        pnlBotones.add(btnAceptar);
        btnAceptar.setBounds(100, 0, 100, 38);

        btnNuevo.setIcon(new javax.swing.ImageIcon(getClass().getResource("/res/iconos/var/24x24/documentos.png"))); // NOI18N
        btnNuevo.setText("Nuevo");
        btnNuevo.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        btnNuevo.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        btnNuevo.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnNuevoActionPerformed(evt);
            }
        });
        pnlBotones.add(btnNuevo);
        btnNuevo.setBounds(0, 0, 100, 38);

        getContentPane().add(pnlBotones, java.awt.BorderLayout.PAGE_END);

        pack();
    }//GEN-END:initComponents

    /**
     * Picks a product and appends it as a complete line; a cancelled picker returns null and
     * AddNewLine then adds nothing.
     */
    private void btnAgregarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnAgregarActionPerformed
        frmListadoProductos v = new frmListadoProductos(null, true);
        v.pack();
        v.setLocationRelativeTo(this);
        v.setVisible(true);
        AddNewLine(2, v.getDatos());
    }//GEN-LAST:event_btnAgregarActionPerformed

    private void btnQuitarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnQuitarActionPerformed
        QuitarItem();

    }//GEN-LAST:event_btnQuitarActionPerformed

    /**
     * Only the digits '0' to '9' (codes 48 to 57) reach the series field; every other typed
     * character is consumed.
     */
    private void txtSerieKeyTyped(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtSerieKeyTyped
        int k = (int) evt.getKeyChar();
        if (k < 48 || k > 57) {
            evt.consume();
        }

    }//GEN-LAST:event_txtSerieKeyTyped

    /**
     * Same digits-only rule for the number field.
     */
    private void txtNumeroKeyTyped(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtNumeroKeyTyped
        int k = (int) evt.getKeyChar();
        if (k < 48 || k > 57) {
            evt.consume();
        }
    }//GEN-LAST:event_txtNumeroKeyTyped

    private void cmbComprobanteActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_cmbComprobanteActionPerformed
        System.err.println("Ind :" + cboComprobantes.getSelectedValue().toString());
    }//GEN-LAST:event_cmbComprobanteActionPerformed

    private void txtDocclienteActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_txtDocclienteActionPerformed
    }//GEN-LAST:event_txtDocclienteActionPerformed

    /**
     * F1 opens the client list directly, and Enter with a non-empty document searches by that
     * document.
     */
    private void txtDocclienteKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtDocclienteKeyPressed
        if (evt.getKeyCode() == KeyEvent.VK_F1) {
            SeleccionarCliente();
        } else {
            if (txtDoccliente.getText().length() > 0 && evt.getKeyCode() == KeyEvent.VK_ENTER) {

                cargarCliente(txtDoccliente.getText());

            }
        }
    }//GEN-LAST:event_txtDocclienteKeyPressed

    private void btnAddclienteActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnAddclienteActionPerformed
        // registramos un nuevo cliente 
        Nuevo();
    }//GEN-LAST:event_btnAddclienteActionPerformed

    /**
     * Hides without disposing, the same as Esc in createRootPane.
     */
    private void btnSalirActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnSalirActionPerformed
        // salir del formulario
        this.setVisible(false);
    }//GEN-LAST:event_btnSalirActionPerformed

    private void btnAceptarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnAceptarActionPerformed
        OpGrabar();

    }//GEN-LAST:event_btnAceptarActionPerformed

    private void btnNuevoActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnNuevoActionPerformed
        Limpiar();
    }//GEN-LAST:event_btnNuevoActionPerformed

    private void txtNombreFocusGained(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_txtNombreFocusGained
        txtNombre.setBackground(new Color(255, 255, 153));
    }//GEN-LAST:event_txtNombreFocusGained

    private void txtNombreFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_txtNombreFocusLost
        txtNombre.setBackground(new Color(255, 255, 255));
    }//GEN-LAST:event_txtNombreFocusLost

    private void txtEstadoKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtEstadoKeyPressed

    }//GEN-LAST:event_txtEstadoKeyPressed

    /**
     * Changing the operation re-reads the IGV rate and copies it into every line. Passing 2 stops
     * it from reloading the vendor and the record.
     */
    private void cmbOperacionActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_cmbOperacionActionPerformed
        ListarIgv(2);

    }//GEN-LAST:event_cmbOperacionActionPerformed

    /**
     * The "Editar" popup changes only the description text of the selected line through
     * frmNewTexto, leaving code, unit and op_text as they are.
     */
    private void jMenuItem1ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jMenuItem1ActionPerformed
        String texto = ModelCab.getValueAt(tblGridDetalle.getSelectedRow(), COLUM_PRODUCTO).toString();

        frmNewTexto f = new frmNewTexto(null, true, texto);
        f.pack();
        f.setLocationRelativeTo(rootPane);
        f.setVisible(true);

        if (f.ok == 1) {
            ModelCab.setValueAt(f.texto, tblGridDetalle.getSelectedRow(), COLUM_PRODUCTO);

        }
    }//GEN-LAST:event_jMenuItem1ActionPerformed

    private void txtEstado2KeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtEstado2KeyPressed
    }//GEN-LAST:event_txtEstado2KeyPressed

    private void txtEstado3KeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtEstado3KeyPressed
    }//GEN-LAST:event_txtEstado3KeyPressed

    /**
     * Keeps the authorizer fields enabled only while a credit form is selected.
     */
    private void cmbFPActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_cmbFPActionPerformed
        AutorizaCredito();
    }//GEN-LAST:event_cmbFPActionPerformed

    private void cmbFPFocusGained(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_cmbFPFocusGained
        AutorizaCredito();
    }//GEN-LAST:event_cmbFPFocusGained

    private void cmbAutorizadoporActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_cmbAutorizadoporActionPerformed
    }//GEN-LAST:event_cmbAutorizadoporActionPerformed

    /**
     * Double-clicking the NR°.PREVENTA label opens the correlative editor for the current
     * comprobante, transaction, series and number.
     */
    private void jLabel9MouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_jLabel9MouseClicked
        if (evt.getClickCount() == 2) {
            DatCorel = new Vector();
            DatCorel.add(cboComprobantes.getSelectedValue());
            DatCorel.add("20");
            DatCorel.add(txtSerie.getText());
            DatCorel.add(txtNumero.getText());
            frmNewCorrelativos v = new frmNewCorrelativos(null, true, DatCorel);
            v.pack();
            v.setLocationRelativeTo(this);
            v.setVisible(true);
            // When the editor reports op_select 1, the next number is fetched again.
            if (v.op_select == 1) {
                getConfiguracionPlantilla(2);
            }

        }

    }//GEN-LAST:event_jLabel9MouseClicked

    /**
     * Double-clicking the copy icon turns the loaded record into a new one.
     */
    private void jLabel1MouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_jLabel1MouseClicked
        if (evt.getClickCount() == 2) {
            // op becomes 1 before the worker runs, so its done() computes a fresh number.
            op = 1;
            getConfiguracionPlantilla(3);
            // Every line's OP is set to "1" so that lines copied from the record are handled as
            // lines added in this session.
            for (int i = 0; i < ModelCab.getRowCount(); i++) {
                ModelCab.setValueAt("1", i, COLUM_OP);//-- en nuevo 
            }

        }

    }//GEN-LAST:event_jLabel1MouseClicked

    /**
     * @param args the command line arguments
     */
    public static void main(String args[]) {
        /* Set the Nimbus look and feel */
        //<editor-fold defaultstate="collapsed" desc=" Look and feel setting code (optional) ">
        try {
            // Uses Nimbus when it is installed; any failure is only logged and the default look
            // and feel stays.
            for (javax.swing.UIManager.LookAndFeelInfo info : javax.swing.UIManager.getInstalledLookAndFeels()) {
                if ("Nimbus".equals(info.getName())) {
                    javax.swing.UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException ex) {
            java.util.logging.Logger.getLogger(frmNewPreventa.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            java.util.logging.Logger.getLogger(frmNewPreventa.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            java.util.logging.Logger.getLogger(frmNewPreventa.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (javax.swing.UnsupportedLookAndFeelException ex) {
            java.util.logging.Logger.getLogger(frmNewPreventa.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        }
        //</editor-fold>

        /* Create and display the dialog */
        java.awt.EventQueue.invokeLater(new Runnable() {
            public void run() {
                // The two-argument constructor builds no grid and runs no Init, so this dialog
                // shows only the empty layout.
                frmNewPreventa dialog = new frmNewPreventa(new javax.swing.JFrame(), true);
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
     * Renders a cell as this combo with the cell's value selected; the same component instance
     * serves every cell.
     */
    class MyComboBoxRenderer extends JComboBox implements TableCellRenderer {

        public MyComboBoxRenderer(String[] items) {
            super(items);
        }

        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
            // Select the current value
            setSelectedItem(value);
            return this;
        }
    }

    /**
     * Cell editor that edits through a new combo built from the given items.
     */
    class MyComboBoxEditor extends DefaultCellEditor {

        public MyComboBoxEditor(String[] items) {
            super(new JComboBox(items));
        }
    }

    /**
     * JDialog calls this while it is being constructed, before initComponents, to create its root
     * pane. The keystrokes bound here act anywhere in the focused window: Esc hides the dialog, F5
     * runs the save sequence and F2 clears the form.
     */
    @Override
    protected JRootPane createRootPane() {

        ActionListener actionListener = new ActionListener() {
            public void actionPerformed(ActionEvent actionEvent) {
                setVisible(false);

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

        // WHEN_IN_FOCUSED_WINDOW makes the three keys work even while a grid cell or text field
        // has focus.
        rootPane.registerKeyboardAction(actionListener, stroke, JComponent.WHEN_IN_FOCUSED_WINDOW);
        rootPane.registerKeyboardAction(F5, stroke_F5, JComponent.WHEN_IN_FOCUSED_WINDOW);
        rootPane.registerKeyboardAction(F2, stroke_F2, JComponent.WHEN_IN_FOCUSED_WINDOW);
        return rootPane;
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton btnAceptar;
    private javax.swing.JButton btnAddcliente;
    private javax.swing.JButton btnAgregar;
    private javax.swing.JButton btnNuevo;
    private javax.swing.JButton btnQuitar;
    private javax.swing.JButton btnSalir;
    private javax.swing.JCheckBox chkBloquea;
    private javax.swing.JCheckBox chkListaPrecio;
    private javax.swing.JCheckBox chkPendiente;
    private javax.swing.JComboBox cmbAutorizadopor;
    private javax.swing.JComboBox cmbComprobante;
    private javax.swing.JComboBox cmbDireccion;
    private javax.swing.JComboBox cmbFP;
    private javax.swing.JComboBox cmbMoneda;
    private javax.swing.JComboBox cmbOperacion;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel10;
    private javax.swing.JLabel jLabel11;
    private javax.swing.JLabel jLabel12;
    private javax.swing.JLabel jLabel14;
    private javax.swing.JLabel jLabel15;
    private javax.swing.JLabel jLabel16;
    private javax.swing.JLabel jLabel17;
    private javax.swing.JLabel jLabel18;
    private javax.swing.JLabel jLabel19;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel21;
    private javax.swing.JLabel jLabel22;
    private javax.swing.JLabel jLabel23;
    private javax.swing.JLabel jLabel24;
    private javax.swing.JLabel jLabel25;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel37;
    private javax.swing.JLabel jLabel38;
    private javax.swing.JLabel jLabel39;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JLabel jLabel5;
    private javax.swing.JLabel jLabel6;
    private javax.swing.JLabel jLabel7;
    private javax.swing.JLabel jLabel8;
    private javax.swing.JLabel jLabel9;
    private javax.swing.JMenuItem jMenuItem1;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel3;
    private javax.swing.JPopupMenu jPopupMenu1;
    private javax.swing.JScrollPane jScrollPaneDet;
    private javax.swing.JTextField jTextField1;
    private javax.swing.JToolBar jToolBar2;
    private javax.swing.JLabel lblTienda;
    private javax.swing.JPanel pnlBotones;
    private javax.swing.JPanel pnlCliente;
    private javax.swing.JPanel pnlDatos;
    private javax.swing.JPanel pnlDatosventa;
    private javax.swing.JPanel pnlDetalle;
    private javax.swing.JPanel pnlDocumento;
    private javax.swing.JPanel pnlReferencia;
    private javax.swing.JPanel pnlTotales;
    /**
     * Holds the credit authorizer's key; it is enabled only while a credit payment form is
     * selected.
     */
    private javax.swing.JPasswordField txtClave;
    private javax.swing.JTextField txtDoccliente;
    private javax.swing.JTextField txtEstado;
    private javax.swing.JTextField txtEstado2;
    private javax.swing.JTextField txtEstado3;
    private com.toedter.calendar.JDateChooser txtFecha;
    private javax.swing.JTextField txtGlosa;
    private javax.swing.JTextField txtImporteBruto;
    private javax.swing.JTextField txtNomTienda;
    private javax.swing.JTextField txtNombre;
    private javax.swing.JTextField txtNumero;
    private javax.swing.JTextField txtPorcentigv;
    private javax.swing.JTextField txtSerie;
    private javax.swing.JTextField txtSubTotal;
    /**
     * A label rather than a text field; ListarTipocambio writes the exchange rate into it.
     */
    private javax.swing.JLabel txtTipoCambio;
    private javax.swing.JTextField txtTotal;
    private javax.swing.JTextField txtTotdscto;
    private javax.swing.JTextField txtVendedor;
    private javax.swing.JTextField txtvaligv;
    // End of variables declaration//GEN-END:variables
}
