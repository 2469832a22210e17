/*
 * Builds and saves a sales quotation in a modal dialog: a header with client, address, seller,
 * validity, payment form, delivery time, currency and tax operation, and an editable grid of item
 * lines whose amounts are recomputed as quantity, price or total is typed. Construction calls
 * Init, which sets up the grid and starts a fixed chain: CargarComprobante, the series worker,
 * each combo loader in turn, ListarTipocambio, ListarIgv and VendedorDefault, whose completion
 * loads the stored quotation through Editar when the dialog was opened for editing. Grid rows live
 * in ModelCab, addressed through the COLUM_ constants. A table-model listener reacts to edits, and
 * the op_det flag set by each cell editor tells CalcularPrecios which value drives the
 * recomputation before calcularTotales fills the totals fields. Saving runs OpGrabar: commit the
 * open edit, drop empty lines, validate, confirm, and hand an IdCotizacion with the grid and the
 * static composition and measures models to LogCotizacion.
 */
package vista.gui.ventas;

import Common.EDocumento;
import Common.EParametros;
import Common.IdSeries;
import Common.LComprobantes;
import Common.LIgv;
import Common.LMoneda;
import Common.LParametros;
import Common.LTOperacion;
import Common.LTcambio;
import Common.LTiempoEntrega;
import Common.LTiempoValides;
import Common.LTventa;
import Common.RecordManagerCommon;

import Components.BoundsPopupMenuListener;
import Components.ComboBox.ComboBoxModel;
import Components.DisabledGlassPane;
import Components.JMetroTable.HeaderCellRenderer;
import Components.JTableRender.RenderTelefono;
import Components.RTable;

import Enumeraciones.TipoDocumentos;
import Enumeraciones.TipoOperacion;

import Security.EUsuario;
import Security.LUsuario;
import Security.frmLogin;

import SharedClass.Predicate;
import SharedClass.UtilsClass;

import TableModel.ComboBoxDataModel;
import TableModel.ListTableModel;

import Utils.DateTime;
import Utils.Gdinero;

import com.toedter.calendar.JDateChooser;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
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
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JRootPane;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JToolBar;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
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
import sysgrif.ident.ventas.EComposicion;
import sysgrif.ident.ventas.IdCotizacion;
import sysgrif.logic.common.LogCommon;
import sysgrif.logic.mantenimiento.LogCliente;
import sysgrif.logic.mantenimiento.LogProducto;
import sysgrif.logic.planillas.LogPersona;
import sysgrif.logic.ventas.LComposicion;
import sysgrif.logic.ventas.LogCotizacion;

import util.Gutil;

import vista.gui.configuracion.frmNewCorrelativos;
import vista.gui.listados.frmListadoProductos;
import vista.gui.listados.frmListarClientes;
import vista.gui.listados.frmSearchUnimedventa;
import vista.gui.mantenimiento.frmNewPersona;
import vista.gui.mantenimiento.listado.frmListadoVendedores;

/**
 * Modal quotation dialog. Its three constructors differ in whether the grid and Init are set up at
 * all, and in which mode the op field records.
 */
public class frmNewCotizacion extends javax.swing.JDialog {

    /**
     * Kept only to resolve the document id at save time: Grabar passes documentos and operacion to
     * RecordManagerCommon.GetDocumentos and stores that model's selected value as id_comprobante,
     * independently of the comprobante combo.
     */
    private TipoOperacion operacion;
    private TipoDocumentos documentos;
    /**
     * Row model behind tblGridDetalle. Cabacera adds its 28 columns in the same order as the
     * COLUM_ constants, and every cell access in this class goes through those constants. A column
     * added or moved in one place must be mirrored in the other, and in the row arrays built by
     * AddNewLine and EditarDetalle.
     */
    private ModelClass ModelCab;
    /**
     * Built by the two fuller constructors before Init runs, because Init and everything after it
     * dereference it. The plain two-argument constructor leaves it null and never calls Init.
     */
    private RTable tblGridDetalle;
    /**
     * Shared helper for money text (FormatMoney and QuitarFormatNumer), for the current date and
     * for the current store id.
     */
    Gutil format = new Gutil();
    /**
     * Column indices of ModelCab, each one more than the previous. COLUM_SELECT is 0, COLUM_CODIGO
     * 2, COLUM_CANTIDAD 5, COLUM_PRECIO 7, COLUM_TOTAL 9, COLUM_AGREGA 10, COLUM_ESTADO 19,
     * COLUM_OP 24 and COLUM_VALUNIDADVENTA 27, which gives 28 columns in all. Inserting a constant
     * shifts every later one.
     */
    private static int COLUM_SELECT = 0;
    private static int COLUM_TIPO = COLUM_SELECT + 1;
    private static int COLUM_CODIGO = COLUM_TIPO + 1;
    private static int COLUM_PRODUCTO = COLUM_CODIGO + 1;
    private static int COLUM_UND = COLUM_PRODUCTO + 1;
    private static int COLUM_CANTIDAD = COLUM_UND + 1;
    private static int COLUM_LP = COLUM_CANTIDAD + 1;
    private static int COLUM_PRECIO = COLUM_LP + 1;
    private static int COLUM_DSCTO = COLUM_PRECIO + 1;
    private static int COLUM_TOTAL = COLUM_DSCTO + 1;
    private static int COLUM_AGREGA = COLUM_TOTAL + 1;
    private static int COLUM_UNIDAD = COLUM_AGREGA + 1;
    private static int COLUM_LISTA = COLUM_UNIDAD + 1;
    private static int COLUM_SUBTOTAL = COLUM_LISTA + 1;
    private static int COLUM_PORCENTIGV = COLUM_SUBTOTAL + 1;
    private static int COLUM_IMPBRUTO = COLUM_PORCENTIGV + 1;
    private static int COLUM_CANTIDAD_EDITA = COLUM_IMPBRUTO + 1;
    private static int COLUM_CONTROLA_STOCK = COLUM_CANTIDAD_EDITA + 1;
    private static int COLUM_COSTOALMACEN = COLUM_CONTROLA_STOCK + 1;
    private static int COLUM_ESTADO = COLUM_COSTOALMACEN + 1;
    private static int COLUM_VALUNIDAD = COLUM_ESTADO + 1;
    private static int COLUM_VALMIN = COLUM_VALUNIDAD + 1;
    private static int COLUM_IMPIGV = COLUM_VALMIN + 1;
    private static int COLUM_IMPDSCTO = COLUM_IMPIGV + 1;
    private static int COLUM_OP = COLUM_IMPDSCTO + 1;
    private static int COLUM_IDOLD = COLUM_OP + 1;
    private static int COLUM_IDUNIDADVENTA = COLUM_IDOLD + 1;
    private static int COLUM_VALUNIDADVENTA = COLUM_IDUNIDADVENTA + 1;
    /**
     * Amount calculator. CalcularPrecios creates a fresh one for each row and calcularTotales
     * another one for rounding, so no value carries over from one row to the next.
     */
    private Gdinero Gdn;
    /**
     * Records which editor drove the last change: 1 for quantity, 3 for total, 4 for the + column
     * and 5 for price. The editors' focus and document listeners set it. The table-model listener
     * and CalcularPrecios read it to pick the recomputation branch; its initial 0 selects none.
     */
    private int op_det;
    /**
     * Client id taken from the document lookup, the client list or the edited row. ValidateForm
     * refuses to save while it is blank, and Limpiar sets it back to null.
     */
    private String Id_cliente;
    /**
     * Mode flag: 1 for a new quotation, 2 for editing an existing one. Grabar sends it as the
     * operation, and CargarDireccion, VendedorDefault and the + column branch of the listener act
     * on it. Limpiar resets it to 1, so saving after a clear always creates a new quotation.
     */
    int op = 1;
    /**
     * Query-condition holder. It is reassigned by the client, address and product workers before
     * each query, and cargarCliente and CargarDireccion set it back to null afterwards.
     */
    private IdSistema IdS;
    LogCliente LogCli;
    private ListTableModel tblDireccion;
    private ComboBoxDataModel cboDireccion;
    /**
     * Saved address id of the quotation being edited. It is selected in the address combo once
     * CargarDireccion has loaded that combo, and it must be numeric because it is parsed with
     * Long.valueOf.
     */
    private String Id_direccion;
    /**
     * Seller id behind the seller field. It starts as the logged-in person and is replaced by
     * VendedorDefault or by the seller picker.
     */
    private String id_vendedor;
    private LogCommon LogCom;
    private ListTableModel tblMoneda;
    private ComboBoxModel cboMoneda;
    private ListTableModel tblOp;
    private ComboBoxModel cboOperacion;
    private ListTableModel tblComprobante;
    private ComboBoxModel cboComprobante;
    private ListTableModel tblTipocambio;
    /**
     * Exchange-rate id sent with the quotation: column 0 of the first rate row, or 1 when no rate
     * row exists.
     */
    private Integer Id_Tipocambio;
    private LogCotizacion LogCta;
    private ListTableModel tblValides;
    private ComboBoxModel cboValides;
    /**
     * Store id: the part of frmLogin.Id_Tienda before the first semicolon.
     */
    private String Id_Tienda;
    /**
     * Quotation data object. EditarDetalle assigns a new one for the detail query, and Grabar
     * assigns another for the save.
     */
    private IdCotizacion IdC;
    /**
     * Key of the quotation being edited. Editar fills it from list column 29 and Grabar sends it
     * back; a new quotation keeps the default 0.
     */
    private int Id_cotizapreventa;
    private int Id_cotizacion;
    /**
     * Branch of the edited quotation, from list column 30. In edit mode Grabar uses it as the
     * branch instead of the current store.
     */
    private int Id_sucursalcotizacion;
    private ListTableModel tblTipventa;
    private ComboBoxModel cboTipventa;
    private ComboBoxModel cboTiempo;
    private ListTableModel tblIgv;
    /**
     * IGV id sent with the quotation: column 0 of the first IGV row when operation 1 is selected,
     * otherwise 1.
     */
    private int Id_igv;
    private ListTableModel tblCli;
    /**
     * Seller id of the quotation being edited, read by Editar from list column 18. Grabar sends it
     * only when op is 2.
     */
    private String Id_vendedor;
    /**
     * Row index and list model handed to the edit constructor. Editar copies header values from
     * that row, and EditarDetalle reads the quotation keys from its columns 29 and 30.
     */
    int index_;
    ListTableModel data_;
    private String Id_estado;
    /**
     * Composition and measures models, created by Composicion and Medidas during Init. Being
     * static, they are replaced for all instances whenever a dialog runs Init. They are passed to
     * the item dialog and sent with the quotation by Grabar.
     */
    public static ModelClass ModelComposicion;
    public static ModelClass ModelMedidas;
    /**
     * Overlay put over the dialog by the Areas button while the item dialog is open.
     */
    DisabledGlassPane glassPane = new DisabledGlassPane();
    /**
     * Field initializers run after the JDialog constructor has installed the pane built by
     * createRootPane, so this is that same pane with its ESC, F5 and F2 bindings. This field
     * shadows the inherited field of the same name.
     */
    JRootPane rootPane = SwingUtilities.getRootPane(this);
    /**
     * First user returned by LUsuario.Usuario(). Its price-list number (1, 2 or 3) chooses which
     * price column new lines use and fills the L.P column.
     */
    private EUsuario ListUsuario;
    /**
     * Values handed to the correlatives dialog: comprobante id, transaction "20", serie and
     * number.
     */
    private Vector DatCorel;

    /**
     * Builds only the laid-out components: no grid, no Init and no data loading. main uses this
     * form.
     */
    public frmNewCotizacion(java.awt.Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();
    }

    /**
     * Opens the dialog for a new quotation (op 1).
     */
    public frmNewCotizacion(java.awt.Frame parent, boolean modal, TipoOperacion operacion, TipoDocumentos doc) {
        super(parent, modal);
        initComponents();
        getRootPane().setBorder(BorderFactory.createMatteBorder(1, 1, 1, 1, new java.awt.Color(153, 153, 153)));
        // The grid is created before Init because Init puts it in the scroll pane and builds its
        // model. The description column is read-only for typing and is changed only through the
        // text dialog.
        tblGridDetalle = new RTable() {
            @Override
            public boolean isCellEditable(int row, int column) {
                if (column == COLUM_PRODUCTO) {
                    return false;
                } else {
                    return true;
                }
            }
        };

        this.op = 1;
        this.operacion = operacion;
        this.documentos = doc;

        Init();
    }

    /**
     * Opens the dialog to edit the quotation at row index of data (op 2). The stored values are
     * not loaded here: VendedorDefault, the last step of the loading chain, calls Editar once
     * every combo model exists.
     */
    public frmNewCotizacion(java.awt.Frame parent, boolean modal, TipoOperacion operacion, TipoDocumentos doc, int index, ListTableModel data) {
        super(parent, modal);
        initComponents();
        getRootPane().setBorder(BorderFactory.createMatteBorder(1, 1, 1, 1, new java.awt.Color(153, 153, 153)));
        tblGridDetalle = new RTable() {
            @Override
            public boolean isCellEditable(int row, int column) {
                return column != COLUM_PRODUCTO;
            }
        };

        this.op = 2;
        this.operacion = operacion;
        this.documentos = doc;
        this.data_ = data;
        this.index_ = index;

        Init();
    }

    /**
     * One-time setup in a fixed order. Cabacera must set the model before any column editor is
     * installed, because with automatic column creation on, setting a model rebuilds the columns.
     * RendererPrefs runs after the earlier editor setup and replaces some of those editors.
     */
    private void Init() {
        // Installs the overlay that jButton1ActionPerformed turns on while the item dialog is
        // open.
        rootPane.setGlassPane(glassPane);
        tblGridDetalle.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        tblGridDetalle.setSelectAllForEdit(true);
        tblGridDetalle.setSelectAllForKeyEvent(true);

        jScrollPaneDet.setViewportView(tblGridDetalle);
        tblGridDetalle.setComponentPopupMenu(jPopupMenu1);

        // Takes the first user of the list. An empty list makes next() throw
        // NoSuchElementException, and the dialog then fails to build.
        ListUsuario = (EUsuario) LUsuario.Usuario().iterator().next();

        // Must come first, because every later step addresses grid columns that Cabacera creates.
        Cabacera();
        // The composition test button stays hidden.
        jButton2.setVisible(false);

        MetroTableUI();

        format.EnterGrid(tblGridDetalle);

        String[] values = new String[]{" -Regular", "Alternativo",
            "Texto",
            "Sub total"
        };

        // Line-type editor for column 1, which is COLUM_TIPO. It offers the two entries built by
        // AddColumTable.
        JComboBox comboBox = new JComboBox<>();
        comboBox.setModel(AddColumTable());

        BoundsPopupMenuListener listener = new BoundsPopupMenuListener(true, false);
        comboBox.addPopupMenuListener(listener);

        DefaultCellEditor defaultCellEditor = new DefaultCellEditor(comboBox);
        tblGridDetalle.getColumnModel().getColumn(1).setCellEditor(defaultCellEditor);

        // Quantity editor that returns a MiObjeto wrapping the typed text instead of a String.
        // RendererPrefs, called later in this method, installs another editor on COLUM_CANTIDAD,
        // and that later editor is the one in use.
        DefaultCellEditor CellCantidad = new DefaultCellEditor(new JTextField()) {
            @Override
            public Object getCellEditorValue() {
                MiObjeto nuevo = new MiObjeto();
                nuevo.esEditable = false;
                nuevo.valor = ((JTextField) editorComponent).getText();
                return nuevo;
            }

        };

        tblGridDetalle.getColumnModel().getColumn(COLUM_CANTIDAD).setCellEditor(CellCantidad);

        // Registers the recomputation listener on ModelCab. It must follow Cabacera, since it
        // attaches to whichever model the grid holds at this moment.
        CalcularTotales_tableChang();

        // Choosing T-Texto opens the text dialog on the selected row's description. When the
        // dialog returns ok == 1, its code, text, unit id and unit are written into that row;
        // other selections change nothing here.
        comboBox.addItemListener(new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent e) {
                if (e.getStateChange() == ItemEvent.SELECTED) {
                    if (e.getItem().equals("T-Texto")) {
                        String texto = ModelCab.getValueAt(tblGridDetalle.getSelectedRow(), COLUM_PRODUCTO).toString();

                        frmNewTexto f = new frmNewTexto(null, true, texto);
                        f.pack();
                        f.setLocationRelativeTo(rootPane);
                        f.setVisible(true);
                        if (f.ok == 1) {
                            ModelCab.setValueAt(f.codigo, tblGridDetalle.getSelectedRow(), COLUM_CODIGO);
                            ModelCab.setValueAt(f.texto, tblGridDetalle.getSelectedRow(), COLUM_PRODUCTO);
                            ModelCab.setValueAt(f.id_unidad, tblGridDetalle.getSelectedRow(), COLUM_UNIDAD);
                            ModelCab.setValueAt(f.unidad, tblGridDetalle.getSelectedRow(), COLUM_UND);
                        }
                    }
                }

            }
        });

        tblGridDetalle.setRowHeight(18);
        // Installs the grid's key handling and its per-column editors.
        RendererPrefs();

        // Starts the loading chain. The remaining combos, the rates and the seller are filled from
        // the series worker's done method.
        CargarComprobante();
        // frmLogin.Id_Tienda holds an id and a name separated by a semicolon; for example
        // "5;Tienda Centro" gives id "5" and name "Tienda Centro". A value without a semicolon
        // makes config[1] throw ArrayIndexOutOfBoundsException.
        String[] config = frmLogin.Id_Tienda.split(";");
        Id_Tienda = config[0];

        txtNomTienda.setText(config[1]);
        // The default seller is the logged-in person; VendedorDefault resolves its name later.
        id_vendedor = frmLogin.Id_Persona;

        txtFecha.setDate(format.getDateOfDay());

        // These steps do not depend on the loading chain: key navigation, the two static side
        // models and the zero padding of serie and number.
        desplazamientos();
        Composicion();
        Medidas();
        FortmatosJtextField();

    }

    /**
     * Fills the comprobante combo with each document whose short description is CTV, compared
     * ignoring case, then reads the series setup for the selected one. The combo must be set
     * first, because getConfiguracionPlantilla reads its selected value in the background.
     */
    private void CargarComprobante() {

        cboComprobante = new ComboBoxModel();

        List<EDocumento> search = UtilsClass.Filter(LComprobantes.Documentos(), new Predicate<EDocumento>() {
            @Override
            public boolean CompareObject(EDocumento o) {
                boolean returnValue = false;
                returnValue = o.getDescripcionCorta().equalsIgnoreCase("CTV");
                return returnValue;
            }

        });

        for (EDocumento eDocumento : search) {

            cboComprobante.Add(eDocumento.getIdComprobante(), eDocumento.getDescripcionCorta());
        }

        cmbComprobante.setModel(cboComprobante);
        // Argument 1 makes the series worker continue the loading chain with CargarMoneda.
        getConfiguracionPlantilla(1);

    }

    /**
     * Zero padding for serie and number. On focus the text is parsed and rewritten without leading
     * zeros so it can be typed over; on leaving it is padded back. For example, number "0000123"
     * shows as "123" while editing, and "123" becomes "0000123" afterwards.
     */
    private void FortmatosJtextField() {
        txtNumero.addFocusListener(new FocusListener() {
            @Override
            public void focusGained(FocusEvent e) {

                // Integer.parseInt accepts only a whole number here; the keyTyped filters keep
                // typed input to digits.
                if (Gutil.isNotBlank(txtNumero.getText())) {
                    int codigo = Integer.parseInt(txtNumero.getText());
                    txtNumero.setText(codigo + "");
                }

            }

            @Override
            public void focusLost(FocusEvent e) {
                String codigo = txtNumero.getText();
                // Pads to seven digits. A blank field becomes "0000000", and longer text is left
                // unchanged.
                while (codigo.length() < 7) {
                    codigo = "0" + codigo;
                }

                txtNumero.setText(codigo.toString());
            }

        });

        txtSerie.addFocusListener(new FocusListener() {
            @Override
            public void focusGained(FocusEvent e) {
                if (Gutil.isNotBlank(txtSerie.getText())) {
                    int codigo = Integer.parseInt(txtSerie.getText());
                    txtSerie.setText(codigo + "");
                }
            }

            @Override
            public void focusLost(FocusEvent e) {
                // Serie is padded to four digits, so "1" becomes "0001".
                String codigo = txtSerie.getText();
                while (codigo.length() < 4) {
                    codigo = "0" + codigo;
                }

                txtSerie.setText(codigo.toString());
            }

        });

    }

    /**
     * Cell value holding edited text. toString returns valor, so renderers and the many toString
     * reads in this class see the plain text.
     */
    class MiObjeto {

        boolean esEditable = true;
        String valor = "";

        public MiObjeto() {

        }

        @Override
        public String toString() {
            return valor;
        }
    }

    /**
     * Copies header values from the chosen list row into the form. List columns used: 2 client
     * document, 3 name, 15 serie, 16 number, 19 attention, 17 seller name, 18 seller id, 14
     * status, 20 gloss, 8 to 12 gross, discount, subtotal, IGV and total, 21 client id, 22 address
     * id, 23 delivery time, 24 validity, 25 currency, 26 sale type, 28 operation, and 29 and 30
     * the quotation keys.
     */
    private void Editar(int row, ListTableModel data) {

        txtDoccliente.setText(data.getValueAt(row, 2).toString());
        txtNombre.setText(data.getValueAt(row, 3).toString());
        txtSerie.setText(data.getValueAt(row, 15).toString());
        txtNumero.setText(data.getValueAt(row, 16).toString());

        txtContactoAtencion.setText(data.getValueAt(row, 19).toString());
        txtVendedor.setText(data.getValueAt(row, 17).toString());
        Id_vendedor = data.getValueAt(row, 18).toString();
        txtEstado.setText(data.getValueAt(row, 14).toString());
        txtGlosa.setText(data.getValueAt(row, 20).toString());

        // Stored amounts are shown in money format. calcularTotales overwrites them from the rows
        // once any recomputation runs.
        txtImporteBruto.setText(format.FormatMoney(data.getValueAt(row, 8).toString()));
        txtTotdscto.setText(format.FormatMoney(data.getValueAt(row, 9).toString()));
        txtSubTotal.setText(format.FormatMoney(data.getValueAt(row, 10).toString()));
        txtvaligv.setText(format.FormatMoney(data.getValueAt(row, 11).toString()));
        txtTotal.setText(format.FormatMoney(data.getValueAt(row, 12).toString()));

        Id_direccion = data.getValueAt(row, 22).toString();
        Id_cliente = data.getValueAt(row, 21).toString();

        // Combo ids are parsed as Integer, so these list cells must hold whole numbers. The combo
        // models must already exist, which is why Editar runs at the end of the loading chain.
        cboTiempo.setSelectedValue(Integer.valueOf(data.getValueAt(row, 23).toString()));
        cboValides.setSelectedValue(Integer.valueOf(data.getValueAt(row, 24).toString()));

        cboMoneda.setSelectedValue(Integer.valueOf(data.getValueAt(row, 25).toString()));
        cboTipventa.setSelectedValue(Integer.valueOf(data.getValueAt(row, 26).toString()));
        Id_estado = data.getValueAt(row, 26).toString();

        cboOperacion.setSelectedValue(Integer.valueOf(data.getValueAt(row, 28).toString()));
        // These keys are what Grabar sends back so the same quotation is updated.
        this.Id_cotizapreventa = Integer.valueOf(data.getValueAt(row, 29).toString());
        this.Id_sucursalcotizacion = Integer.valueOf(data.getValueAt(row, 30).toString());

        // Detail lines and the address combo are loaded after the header.
        EditarDetalle();

    }

    /**
     * Loads the saved detail lines in the background and replaces the grid content with them. It
     * then loads the client's addresses, so CargarDireccion can select the saved one.
     */
    private void EditarDetalle() {
        SwingWorker work = new SwingWorker() {

            private ListTableModel tblDetalle;

            @Override
            protected Object doInBackground() {
                IdC = new IdCotizacion();
                LogCta = new LogCotizacion();
                // Both keys are parsed with Integer.valueOf before going into the condition, so
                // only numbers reach the query. Rows come back ordered by item.
                IdC.setCondicion(" where id_cotizapreventa=" + Integer.valueOf(data_.getValueAt(index_, 29).toString()) + " and  id_sucursal=" + Integer.valueOf(data_.getValueAt(index_, 30).toString()) + " order by item asc");
                tblDetalle = LogCta.v_detcotizaprevente(IdC);
                return tblDetalle;

            }

            @Override
            protected void done() {
                super.done();

                // The grid is emptied first so that a reload does not duplicate lines.
                Gutil.limpiarDatos(tblGridDetalle, ModelCab);
                for (int i = 0; i < tblDetalle.getRowCount(); i++) {

                    // Result columns 0 to 25 go straight into grid columns 0 to 25. Result columns
                    // 30 and 31 go into the last two grid columns, id_unidadventa and
                    // valunidad_venta; result columns 26 to 29 are not used.
                    ModelCab.addRow(new Object[]{tblDetalle.getValueAt(i, 0),
                        tblDetalle.getValueAt(i, 1),
                        tblDetalle.getValueAt(i, 2),
                        tblDetalle.getValueAt(i, 3),
                        tblDetalle.getValueAt(i, 4),
                        tblDetalle.getValueAt(i, 5),
                        tblDetalle.getValueAt(i, 6),
                        tblDetalle.getValueAt(i, 7),
                        tblDetalle.getValueAt(i, 8),
                        tblDetalle.getValueAt(i, 9),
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
                        tblDetalle.getValueAt(i, 30),
                        tblDetalle.getValueAt(i, 31)

                    });

                }

                // Id_cliente was set by Editar before this worker started.
                CargarDireccion(Id_cliente);

            }

        };

        work.execute();
    }

    /**
     * Reads the series setup for transaction 20, the selected comprobante, serie 0001, active
     * status and the current store. On the event thread it then shows the serie and the next
     * number: the stored correlative plus one, padded to seven digits, so 41 gives "0000042". n
     * chooses what follows: 1 continues the loading chain, while Limpiar (2) and the correlatives
     * dialog (0) only refresh serie and number.
     */
    private void getConfiguracionPlantilla(final int n) {
        SwingWorker work = new SwingWorker() {
            private ListTableModel tblPlantilla;
            private String Plantilla;
            private String impresora;
            private IdSeries IdSer;

            @Override
            protected ListTableModel doInBackground() {
                IdSer = new IdSeries();
                LogCom = new LogCommon();
                // The comprobante id has its single quotes doubled before it is placed inside the
                // quoted literal.
                IdSer.setCondicion("where id_tranzaccion='20' and id_comprobante ='" + escaparLiteral(String.valueOf(cboComprobante.getSelectedValue())) + "' and serie='0001' and id_estado =1 and id_sucursal=" + format.getIdTienda() + "");
                tblPlantilla = LogCom.V_CONFIGSERIES(IdSer);
                return tblPlantilla;
            }

            @Override
            protected void done() {

                // The result is read by calling doInBackground again. This repeats the query and
                // reassigns tblPlantilla before the reads below.
                if (doInBackground().getRowCount() > 0) {

                    // Setup columns used: 1 serie, 2 last correlative, 3 printer, 4 template.
                    Plantilla = tblPlantilla.getValueAt(0, 4).toString();
                    impresora = tblPlantilla.getValueAt(0, 3).toString();
                    txtSerie.setText(tblPlantilla.getValueAt(0, 1).toString());
                    System.err.println("Plantillas :" + Plantilla);
                    // Integer.valueOf requires the stored correlative to be a whole number.
                    int correl = Integer.valueOf(tblPlantilla.getValueAt(0, 2).toString());
                    correl++;
                    String codigo = "";
                    codigo = String.valueOf(correl);
                    while (codigo.length() < 7) {
                        codigo = "0" + codigo;
                    }
                    txtNumero.setText(String.valueOf(codigo));

                } else {
                    // Without a setup row the serie is cleared, and the number keeps its previous
                    // text.
                    txtSerie.setText(null);
                    Plantilla = null;
                    impresora = null;

                }
                // Case 1 falls into default, which only breaks, so only n == 1 starts
                // CargarMoneda.
                switch (n) {

                    case 1:
                        CargarMoneda();
                    default:
                        break;
                }

            }
        };

        work.execute();
    }

    /**
     * Routes key presses from the direct children of the client, quotation-data, payment and
     * document panels to Teclas. Components nested inside other containers within those panels are
     * not reached.
     */
    private void desplazamientos() {
        Component[] componentes = pnlCliente.getComponents();
        for (int i = 0; i < componentes.length; i++) {
            componentes[i].addKeyListener(new KeyAdapter() {
                @Override
                public void keyPressed(KeyEvent evt) {
                    Teclas(evt);
                }

            });
        }

        Component[] compventa = pnlDatosventa.getComponents();
        for (int i = 0; i < compventa.length; i++) {
            compventa[i].addKeyListener(new KeyAdapter() {
                @Override
                public void keyPressed(KeyEvent evt) {
                    Teclas(evt);
                }

            });

        }

        Component[] compFP = pnlRefPago.getComponents();
        for (int i = 0; i < compFP.length; i++) {
            compFP[i].addKeyListener(new KeyAdapter() {
                @Override
                public void keyPressed(KeyEvent evt) {
                    Teclas(evt);
                }

            });
        }

        Component[] compDP = pnlDocumento.getComponents();
        for (int i = 0; i < compDP.length; i++) {
            compDP[i].addKeyListener(new KeyAdapter() {
                @Override
                public void keyPressed(KeyEvent evt) {
                    Teclas(evt);
                }

            });
        }

    }

    /**
     * Keyboard navigation between header fields, decided by the component that received the key.
     * Enter and Down move from document to address, along attention, seller, status, gloss and
     * validity, and along comprobante, serie, number and attention. Enter and Right move from
     * address to attention and along validity, payment form, delivery time and then the grid. Up
     * and Left step back. The source lists of the two Enter groups do not overlap, so one press
     * moves focus only once.
     */
    private void Teclas(KeyEvent evt) {

        if (evt.getKeyCode() == KeyEvent.VK_ENTER || evt.getKeyCode() == KeyEvent.VK_DOWN) {
            if (evt.getSource() == this.txtDoccliente) {
                cmbDireccion.requestFocus();
            }

            if (evt.getSource() == this.txtContactoAtencion) {
                txtVendedor.requestFocus();
            }

            if (evt.getSource() == this.txtVendedor) {
                txtEstado.requestFocus();
            }

            if (evt.getSource() == this.txtEstado) {
                txtGlosa.requestFocus();
            }

            if (evt.getSource() == this.txtGlosa) {
                cmbValides.requestFocus();
            }

            if (evt.getSource() == this.cmbComprobante) {
                txtSerie.requestFocus();
            }

            if (evt.getSource() == this.txtSerie) {
                txtNumero.requestFocus();
            }

            if (evt.getSource() == this.txtNumero) {
                txtContactoAtencion.requestFocus();
            }

        }

        if (evt.getKeyCode() == KeyEvent.VK_ENTER || evt.getKeyCode() == KeyEvent.VK_RIGHT) {
            if (evt.getSource() == this.cmbDireccion) {
                txtContactoAtencion.requestFocus();
            }

            if (evt.getSource() == this.cmbValides) {
                cmbFP.requestFocus();
            }

            if (evt.getSource() == this.cmbFP) {
                cmbTiempoEntrega.requestFocus();
            }
            // Leaving delivery time enters the grid only while every line has a code. An empty
            // grid gets a blank line with its code cell opened for editing; otherwise the last row
            // is selected.
            if (evt.getSource() == this.cmbTiempoEntrega) {
                if (IsImpituIdProd()) {
                    if (ModelCab.getRowCount() == 0) {
                        AddNewLine(1, null);
                        tblGridDetalle.requestFocus();
                        tblGridDetalle.changeSelection(tblGridDetalle.getRowCount() - 1, -1, false, false);
                        tblGridDetalle.editCellAt(tblGridDetalle.getSelectedRow(), COLUM_CODIGO);
                    } else {
                        tblGridDetalle.requestFocus();
                        tblGridDetalle.changeSelection(tblGridDetalle.getRowCount() - 1, 0, false, false);
                    }
                }

            }

        }

        if (evt.getKeyCode() == KeyEvent.VK_UP) {
            if (evt.getSource() == this.txtNombre) {
                txtDoccliente.requestFocus();
            }
            if (evt.getSource() == this.btnAddcliente) {
                txtNombre.requestFocus();
            }

            if (evt.getSource() == this.txtContactoAtencion) {
                cmbDireccion.requestFocus();
            }

            if (evt.getSource() == this.txtVendedor) {
                txtContactoAtencion.requestFocus();
            }

            if (evt.getSource() == this.txtEstado) {
                txtVendedor.requestFocus();
            }
            if (evt.getSource() == this.txtGlosa) {
                txtEstado.requestFocus();
            }

            if (evt.getSource() == this.tblGridDetalle) {
                cmbTiempoEntrega.requestFocus();
            }

        }

        if (evt.getKeyCode() == KeyEvent.VK_LEFT) {
            if (evt.getSource() == this.cmbDireccion) {
                txtDoccliente.requestFocus();
            }
            if (evt.getSource() == this.cmbValides) {
                txtGlosa.requestFocus();
            }
            if (evt.getSource() == this.cmbFP) {
                cmbValides.requestFocus();
            }

            if (evt.getSource() == this.cmbTiempoEntrega) {
                cmbFP.requestFocus();
            }

        }

    }

    /**
     * First link after the series worker. Each Cargar method sets one combo model and calls the
     * next, in the order currency, operation, validity, delivery time, payment form, exchange rate
     * and IGV.
     */
    private void CargarMoneda() {
        cboMoneda = LMoneda.CboMoneda();
        cmbMoneda.setModel(cboMoneda);
        CargarOperacion();
    }

    /**
     * Default tax operation, taken from the parameter with flag 20. Its value has '.' turned into
     * ',' and only the part before the first comma is parsed, so "5.00" gives 5. With no such
     * parameter the result is 0; with several, the last one wins.
     */
    private int OperacionIgvdefault() {

        List<EParametros> search = UtilsClass.Filter(LParametros.Parametros(), new Predicate<EParametros>() {
            @Override
            public boolean CompareObject(EParametros o) {
                boolean returnValue = false;
                returnValue = o.getIdflagconfig() == 20;
                return returnValue;
            }

        });

        String cadena = "0";
        for (EParametros o : search) {
            cadena = o.getValue().toString().replace('.', ',');
        }

        Object[] line = cadena.split(",");

        // Integer.valueOf throws NumberFormatException if that leading part is not a whole number.
        return Integer.valueOf(line[0].toString());

    }

    private void CargarOperacion() {
        cboOperacion = LTOperacion.TOperacion();
        cmbOperacion.setModel(cboOperacion);
        // The default operation must be selected before ListarIgv reads it at the end of the
        // chain.
        cboOperacion.setSelectedValue(OperacionIgvdefault());

        CargarValides();
    }

    private void CargarValides() {
        cboValides = LTiempoValides.CboTiempoValides();
        cmbValides.setModel(cboValides);
        CargarTiempo();
    }

    private void CargarTiempo() {
        cboTiempo = LTiempoEntrega.CboTiempoEntrega();
        cmbTiempoEntrega.setModel(cboTiempo);
        CargarTipoventa();
    }

    private void CargarTipoventa() {
        // The model returned by LTventa.CboMoneda fills the payment-form combo. Grabar sends that
        // combo's selected value as the sale type.
        cboTipventa = LTventa.CboMoneda();
        cmbFP.setModel(cboTipventa);
        ListarTipocambio();
    }

    /**
     * Shows the first exchange-rate row's rate (column 1) and keeps its id (column 0). With no
     * rows, the id is 1 and the label reads 0.00.
     */
    private void ListarTipocambio() {
        tblTipocambio = LTcambio.getTCambio;
        if (tblTipocambio.getRowCount() > 0) {
            txtTipoCambio.setText(format.QuitarFormatNumer(format.FormatMoney(tblTipocambio.getValueAt(0, 1).toString())));
            Id_Tipocambio = Integer.valueOf(tblTipocambio.getValueAt(0, 0).toString());
        } else {
            Id_Tipocambio = 1;
            txtTipoCambio.setText("0.00");

        }

        // Argument 1 lets ListarIgv finish the chain with VendedorDefault.
        ListarIgv(1);
    }

    /**
     * When operation 1 is selected, shows the IGV percentage and keeps its id (first IGV row,
     * columns 1 and 0); any other operation sets id 1 and 0.00. An op of 1 comes from the loading
     * chain and goes on to VendedorDefault. The operation combo calls with 2, so only the IGV is
     * refreshed.
     */
    private void ListarIgv(int op) {

        tblIgv = LIgv.getIgv;
        if (Integer.valueOf(cboOperacion.getSelectedValue().toString()) == 1) {
            txtPorcentigv.setText(format.QuitarFormatNumer(format.FormatMoney(tblIgv.getValueAt(0, 1).toString())));
            Id_igv = Integer.valueOf(tblIgv.getValueAt(0, 0).toString());
        } else {
            Id_igv = 1;
            txtPorcentigv.setText("0.00");

        }

        if (op == 1) {
            VendedorDefault(this.id_vendedor);
        }

    }

    private void AddTexto(JComboBox cbo) {
        System.err.println("*** " + cbo.getSelectedItem());
    }

    //ENTER PARA DESPLAZAR EL GRID
    private void RendererPrefs() {

        // Releasing Enter or an arrow key opens the editor of the newly selected cell, so moving
        // through the grid edits it cell by cell; the event is then consumed.
        tblGridDetalle.addKeyListener(new KeyAdapter() {
            @Override
            public void keyReleased(KeyEvent e) {
                if (e.getKeyCode() == KeyEvent.VK_ENTER || e.getKeyCode() == KeyEvent.VK_LEFT || e.getKeyCode() == KeyEvent.VK_RIGHT || e.getKeyCode() == KeyEvent.VK_UP || e.getKeyCode() == KeyEvent.VK_DOWN) {

                    tblGridDetalle.editCellAt(tblGridDetalle.getSelectedRow(), tblGridDetalle.getSelectedColumn());

                    e.consume();
                }

                if ((e.getKeyCode() == KeyEvent.VK_ENTER || e.getKeyCode() == KeyEvent.VK_LEFT || e.getKeyCode() == KeyEvent.VK_RIGHT || e.getKeyCode() == KeyEvent.VK_TAB) && (tblGridDetalle.getSelectedColumn() == COLUM_AGREGA)) {

                    tblGridDetalle.editCellAt(tblGridDetalle.getRowCount(), COLUM_CODIGO);
                    e.consume();
                }

            }

            @Override
            public void keyPressed(KeyEvent evt) {
                // Delete goes through QuitarItem, which asks for confirmation before removing or
                // marking the selected line.
                if (evt.getKeyCode() == KeyEvent.VK_DELETE) {
                    QuitarItem();
                }

            }

        });

        // Installs single-click editors on the code, L.P, quantity, unit, price, total and +
        // columns, replacing any editor set earlier on the same column. The text fields of
        // quantity, total, price and + also record op_det.
        for (int idx = 0; idx < tblGridDetalle.getColumnCount(); idx++) {

            if (idx == COLUM_CODIGO) {
                JTextField txtCod = new JTextField();
                DefaultCellEditor cellCod = new DefaultCellEditor(txtCod);
                cellCod.setClickCountToStart(1);
                tblGridDetalle.getColumnModel().getColumn(idx).setCellEditor(cellCod);
            }

            if (idx == COLUM_LP) {
                JTextField txtCod = new JTextField();
                DefaultCellEditor cellCod = new DefaultCellEditor(txtCod);
                cellCod.setClickCountToStart(1);
                tblGridDetalle.getColumnModel().getColumn(idx).setCellEditor(cellCod);
            }

            // Quantity editor: focus and every insertion or removal set op_det to 1. When the edit
            // is committed, the listener's quantity branch then recomputes from quantity and
            // price.
            if (idx == COLUM_CANTIDAD) {
                JTextField txtCant = new JTextField();
                DefaultCellEditor cellCanti = new DefaultCellEditor(txtCant);
                cellCanti.setClickCountToStart(1);
                txtCant.addFocusListener(new FocusAdapter() {
                    @Override
                    public void focusGained(FocusEvent e) {
                        op_det = 1;
                    }
                });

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

            // Unit editor: a double click opens the sale-unit search for the row's product code.
            // When the search returns op 1, its data list gives, in order, the sale-unit id, the
            // unit name, the unit value and the price for the row.
            if (idx == COLUM_UND) {
                JTextField txtCod = new JTextField();
                DefaultCellEditor cellCod = new DefaultCellEditor(txtCod);

                txtCod.addMouseListener(new MouseAdapter() {
                    @Override
                    public void mouseClicked(MouseEvent evt) {
                        if (evt.getClickCount() == 2) {

                            ArrayList data = new ArrayList();

                            data.add(tblGridDetalle.getValueAt(tblGridDetalle.getSelectedRow(), COLUM_CODIGO));
                            frmSearchUnimedventa f = new frmSearchUnimedventa(null, true, data);
                            f.pack();
                            f.setLocationRelativeTo(rootPane);
                            f.setVisible(true);
                            if (f.op == 1) {
                                int row = tblGridDetalle.getSelectedRow();
                                // The editor text is set first, so that when this editor commits
                                // it writes the new unit name into COLUM_UND rather than the text
                                // it started with.
                                txtCod.setText(f.data.get(1).toString());

                                ModelCab.setValueAt(f.data.get(0), row, COLUM_IDUNIDADVENTA);
                                ModelCab.setValueAt(f.data.get(1), row, COLUM_UND);
                                ModelCab.setValueAt(f.data.get(2), row, COLUM_VALUNIDADVENTA);
                                // The price write goes through the model listener, which
                                // recomputes only while op_det is 5.
                                ModelCab.setValueAt(f.data.get(3), row, COLUM_PRECIO);

                            }
                        }
                    }

                });
                cellCod.setClickCountToStart(1);
                tblGridDetalle.getColumnModel().getColumn(idx).setCellEditor(cellCod);
            }

            // Total editor: op_det 3 makes CalcularPrecios derive the quantity from the typed
            // total, the price and the IGV percentage.
            if (idx == COLUM_TOTAL) {
                JTextField txtValTotal = new JTextField();
                DefaultCellEditor cellValTotal = new DefaultCellEditor(txtValTotal);
                cellValTotal.setClickCountToStart(1);
                txtValTotal.addFocusListener(new FocusAdapter() {
                    @Override
                    public void focusGained(FocusEvent e) {
                        op_det = 3;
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

            // Price editor: op_det 5 recomputes the lines from the quantity and the new price.
            if (idx == COLUM_PRECIO) {
                JTextField txtValTotal = new JTextField();
                DefaultCellEditor cellValTotal = new DefaultCellEditor(txtValTotal);
                cellValTotal.setClickCountToStart(1);
                txtValTotal.addFocusListener(new FocusAdapter() {
                    @Override
                    public void focusGained(FocusEvent e) {
                        op_det = 5;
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

            // The + column only sets op_det 4 on focus. CalcularPrecios has no branch for 4, and
            // the listener's + branch uses this column to add the next line.
            if (idx == COLUM_AGREGA) {
                JTextField txtAgre = new JTextField();
                DefaultCellEditor cellAgre = new DefaultCellEditor(txtAgre);
                cellAgre.setClickCountToStart(1);
                txtAgre.addFocusListener(new FocusAdapter() {
                    @Override
                    public void focusGained(FocusEvent e) {
                        op_det = 4;
                    }
                });
                tblGridDetalle.getColumnModel().getColumn(idx).setCellEditor(cellAgre);

            }

        }

    }

    /**
     * Records op as the active editor for insert and remove events. CHANGE events concern
     * attributes rather than text, so they leave op_det as it was.
     */
    private void printIt(DocumentEvent documentEvent, int op) {
        DocumentEvent.EventType type = documentEvent.getType();

        if (!type.equals(DocumentEvent.EventType.CHANGE)) {
            if (type.equals(DocumentEvent.EventType.INSERT)) {
                op_det = op;
            } else if (type.equals(DocumentEvent.EventType.REMOVE)) {
                op_det = op;

            }
        }
    }

    /**
     * Builds a new model on each call, with id 01 "-Regular" and id 02 "T-Texto". The item
     * listener in Init matches the selected item against the text "T-Texto".
     */
    private ComboBoxModel AddColumTable() {
        ComboBoxModel model = new ComboBoxModel();

        model.Add("01", "-Regular");
        model.Add("02", "T-Texto");
        return model;
    }

    /**
     * Number for the next line's # column. It starts at 1, rises with each line AddNewLine adds,
     * and is reset by Limpiar.
     */
    private int item = 1;
    private JButton btnAceptar;
    private JButton btnAddcliente;
    private JButton btnAgregar;
    private JButton btnNuevo;
    private JButton btnQuitar;
    private JButton btnSalir;
    private JCheckBox chkPendiente;
    private JComboBox cmbComprobante;
    private JComboBox cmbDireccion;
    private JComboBox cmbFP;
    private JComboBox cmbMoneda;
    private JComboBox cmbOperacion;
    private JComboBox cmbTiempoEntrega;
    private JComboBox cmbValides;
    private JButton jButton1;
    private JButton jButton2;
    private JLabel jLabel1;
    private JLabel jLabel10;
    private JLabel jLabel11;
    private JLabel jLabel12;
    private JLabel jLabel13;
    private JLabel jLabel14;
    private JLabel jLabel15;
    private JLabel jLabel16;
    private JLabel jLabel17;
    private JLabel jLabel18;
    private JLabel jLabel19;
    private JLabel jLabel2;
    private JLabel jLabel20;
    private JLabel jLabel21;
    private JLabel jLabel22;
    private JLabel jLabel23;
    private JLabel jLabel3;
    private JLabel jLabel37;
    private JLabel jLabel38;
    private JLabel jLabel39;
    private JLabel jLabel4;
    private JLabel jLabel5;
    private JLabel jLabel6;
    private JLabel jLabel7;
    private JLabel jLabel8;
    private JLabel jLabel9;
    private JMenuItem jMenuItem1;
    private JPanel jPanel1;
    private JPanel jPanel3;
    private JPanel jPanel9;
    private JPopupMenu jPopupMenu1;
    private JScrollPane jScrollPaneDet;
    private JTextField jTextField1;
    private JToolBar jToolBar2;
    private JLabel lblDocumento;
    private JLabel lblTienda;
    private JPanel pnlBotones;
    private JPanel pnlCliente;
    private JPanel pnlDatos;
    private JPanel pnlDatosventa;
    private JPanel pnlDetalle;
    private JPanel pnlDocumento;
    private JPanel pnlRefPago;
    private JPanel pnlReferencia;
    private JPanel pnlTotales;
    private JTextField txtContactoAtencion;
    private JTextField txtDoccliente;
    private JTextField txtEstado;
    private JDateChooser txtFecha;
    private JTextField txtGlosa;
    private JTextField txtImporteBruto;
    private JTextField txtNomTienda;
    private JTextField txtNombre;
    private JTextField txtNumero;
    private JTextField txtPorcentigv;
    private JTextField txtSerie;
    private JTextField txtSubTotal;
    private JLabel txtTipoCambio;
    private JTextField txtTotal;
    private JTextField txtTotdscto;
    private JTextField txtVendedor;
    private JTextField txtvaligv;

    /**
     * Appends a line. op 1 adds a blank line with zero amounts; any other op builds the line from
     * the product picker's array dat and adds nothing when dat is null. Both cases set estado "1"
     * and Op "1", so QuitarItem removes such lines outright, and both select the new last row.
     */
    private void AddNewLine(int op, String[] dat) {

        AddColumTable().setSelectedItem("-Regular");
        if (op == 1) {

            // The 28 values follow the column order: # and Tipo, then empty code, description and
            // unit, 0.00 quantity, the user's price list, 0.00 price, discount and total, and "+".
            // Then come unit and list ids 0, zero hidden amounts, false for stock control, estado
            // "1", Op "1", and 0 for the two sale-unit columns.
            ModelCab.addRow(new Object[]{item, "", "", "", "", "0.00",
                ListUsuario.getLista_precio(), "0.00", "0.00", "0.00", "+",
                "0", "0", "0.00", "0.00", "0.00", "0.00", false, "0.00", "1", "", "", "0.0", "0.00", "1", "", "0", "0"});
            this.item++;
            tblGridDetalle.setColumnSelectionInterval(COLUM_SELECT, COLUM_SELECT);
            int rowToSelect = tblGridDetalle.getRowCount() - 1;
            tblGridDetalle.setRowSelectionInterval(rowToSelect, rowToSelect);
        } else {
            String precio = "0.0";
            if (dat != null) {

                // Picks the picker array's price by the user's list: 1 uses dat[10], 2 uses
                // dat[11], 3 uses dat[12], and any other list keeps "0.0". Integer.valueOf throws
                // if the list value is not numeric.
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

                }
                // Picker array positions used: 0 code, 1 description, 6 unit name, 5 unit id (also
                // the sale-unit id), 4 list id, 3 IGV percentage, 2 stock-control flag, 9
                // warehouse cost, 7 unit value (also the sale-unit value) and 8 minimum value.
                // Each must be non-null, because trim is called on it.
                ModelCab.addRow(new Object[]{item, "", dat[0].trim(), dat[1].trim(), dat[6].trim(), "0.0", ListUsuario.getLista_precio(),
                    format.FormatMoney(precio), "0.0", "0.0", "+", dat[5].trim(), dat[4].trim(), "0.00", dat[3].trim(), "0.00",
                    "0.00", Boolean.valueOf(dat[2].trim()), dat[9].trim(), "1", dat[7].trim(), dat[8].trim(), "0.00", "0.00", "1", "", dat[5].trim(), dat[7].trim()});

                this.item++;
                // Selection moves to the code column of the new row.
                tblGridDetalle.setColumnSelectionInterval(COLUM_CODIGO, COLUM_CODIGO);
                int rowToSelect = tblGridDetalle.getRowCount() - 1;
                tblGridDetalle.setRowSelectionInterval(rowToSelect, rowToSelect);

            }
        }
    }

    /**
     * Reacts to cell updates of the grid model, column by column. CalcularPrecios itself writes
     * into quantity, price and total, so each branch also checks op_det. Only the column whose
     * editor was last typed in starts a recomputation, and the listener's own writes to other
     * columns do not start another round. Non-numeric text in quantity or total makes
     * Double.parseDouble throw NumberFormatException.
     */
    private void CalcularTotales_tableChang() {

        tblGridDetalle.getModel().addTableModelListener(new TableModelListener() {

            @Override
            public void tableChanged(TableModelEvent e) {

                TableModel model = (TableModel) e.getSource();

                // Inserts and deletes are ignored. A whole-table refresh, such as
                // fireTableDataChanged in QuitarItem, arrives as an UPDATE with column -1 and
                // matches no branch.
                if (e.getType() == TableModelEvent.UPDATE) {
                    int row = e.getFirstRow();
                    int column = e.getColumn();

                    // A non-empty code starts the product lookup for that row.
                    if (column == COLUM_CODIGO) {

                        String codProd = model.getValueAt(tblGridDetalle.getSelectedRow(), COLUM_CODIGO).toString();

                        if (model.getValueAt(row, COLUM_CODIGO).toString().equals("") || model.getValueAt(row, COLUM_CODIGO) == null) {
                        } else {
                            if (!codProd.equals("") || codProd != null) {
                                ListarProductos(codProd, row);
                            }

                        }

                    }

                    // A blank quantity is written back as 0.0. Recomputation runs only for a
                    // positive quantity typed in the quantity editor.
                    if (column == COLUM_CANTIDAD) {
                        String val_cantid_string = null;
                        if (op_det == 1) {
                            val_cantid_string = model.getValueAt(row, COLUM_CANTIDAD).toString();
                            if (Gutil.isBlank(val_cantid_string)) {
                                model.setValueAt(0.0, row, COLUM_CANTIDAD);
                                val_cantid_string = "0.0";
                            }

                            double val_cant = Double.parseDouble(val_cantid_string);
                            if (val_cant > 0) {
                                if (op_det == 1) {

                                    CalcularPrecios();

                                }
                            }
                        }

                    }

                    // The same rule applies to the total: blank becomes 0.0, and only a positive
                    // total typed in the total editor drives the reverse calculation.
                    if (column == COLUM_TOTAL) {
                        String val_total_string = null;
                        if (op_det == 3) {
                            val_total_string = model.getValueAt(row, COLUM_TOTAL).toString();
                            if (Gutil.isBlank(val_total_string)) {
                                model.setValueAt(0.0, row, COLUM_TOTAL);
                                val_total_string = "0.0";
                            }

                            double val_total = Double.parseDouble(model.getValueAt(row, COLUM_TOTAL).toString());
                            if (val_total > 0) {
                                CalcularPrecios();
                            }
                        }
                    }

                    // A price change recomputes only while op_det is 5, with no positivity check.
                    if (column == COLUM_PRECIO) {
                        if (op_det == 5) {
                            CalcularPrecios();
                        }
                    }

                    // Only for a new quotation. Leaving the + cell adds the next blank line when
                    // this row has a code, every row has a code and the quantity is positive.
                    // Otherwise the column selection moves to quantity, or to the code column when
                    // this row has no code.
                    if (column == COLUM_AGREGA) {

                        if (op == 1) {

                            boolean res = IsImpituIdProd();
                            if (Gutil.isNotEmpty(model.getValueAt(row, COLUM_CODIGO).toString())) {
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

                    }

                }

            }
        });

    }


    /**
     * Looks the typed code up in product stock in the background. If found, the description
     * (column 1) and IGV percentage (column 8) go into the row and ListarPrecios fills the price
     * data. If not found, the product picker opens so a product can be chosen for that row.
     */
    private void ListarProductos(final String Condicion, final int row) {

        SwingWorker work = new SwingWorker() {
            private LogProducto LogProd;
            private ListTableModel TblProd;

            @Override
            protected Object doInBackground() throws Exception {
                IdS = new IdSistema();
                LogProd = new LogProducto();

                // Doubling single quotes keeps the code inside one SQL literal, so A'1 becomes
                // A''1.
                IdS.setCondicion(" WHERE id_producto = '" + Condicion.replace("'", "''") + "'");

                TblProd = LogProd.v_producto_stock(IdS);

                return TblProd;
            }

            @Override
            protected void done() {
                if (TblProd.getRowCount() >= 1) {
                    ModelCab.setValueAt(TblProd.getValueAt(0, 1), row, COLUM_PRODUCTO);
                    ModelCab.setValueAt(TblProd.getValueAt(0, 8), row, COLUM_PORCENTIGV);
                    ListarPrecios(Condicion, row);

                } else {
                    AgregarDatosLista(row);

                }

            }
        };
        work.execute();
    }

    /**
     * Opens the product picker modally. When it returns a chosen product, writes its code,
     * description, the price for the user's list and other product data into the given row. If the
     * picker returns an array whose first element is null, nothing is written.
     */
    private void AgregarDatosLista(int row) {

        frmListadoProductos v = new frmListadoProductos(null, true);
        v.pack();
        v.setLocationRelativeTo(this);
        v.setVisible(true);
        boolean res = true;
        System.err.println("**" + v.getDatos().length);
        if (v.getDatos() != null) {
            if (v.getDatos()[0] == null) {
                res = false;
            }
            System.err.println("///" + res);
            if (res) {
                System.err.println("Ingresando ");
                String precio = "0.00";
                // Takes the price from position 10, 11 or 12 for the user's list 1, 2 or 3; any
                // other list leaves 0.00.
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
                // If the model reports this write as a cell update, the listener's code branch
                // runs ListarProductos again with the selected row's code.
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
                tblGridDetalle.setColumnSelectionInterval(COLUM_CODIGO, COLUM_CODIGO);
                int rowToSelect = tblGridDetalle.getRowCount() - 1;
                tblGridDetalle.setRowSelectionInterval(rowToSelect, rowToSelect);
                // The unit id also becomes the row's sale-unit id.
                ModelCab.setValueAt(v.getDatos()[5].trim(), row, COLUM_IDUNIDADVENTA);
            }
        }
    }

    /**
     * Loads price data for the product in the background and writes it into the row. Price comes
     * from column 7, 8 or 9 for the user's list 1, 2 or 3; unit name from column 2, unit id 1,
     * list id 0, unit value 3, minimum value 12 and warehouse cost 6. Without price rows, the
     * price is set to 0.0.
     */
    private void ListarPrecios(final String Condicion, final int row) {
        SwingWorker work = new SwingWorker() {
            private LogProducto LoProd;
            private ListTableModel TblPre;
            // Its own IdSistema, so this worker does not touch the shared IdS field.
            private IdSistema IdS;

            @Override
            protected Object doInBackground() throws Exception {
                IdS = new IdSistema();
                LoProd = new LogProducto();

                IdS.setCondicion(" WHERE id_producto  = '" + Condicion.replace("'", "''") + "'");

                TblPre = LoProd.v_precios(IdS);
                return TblPre;
            }

            @Override
            protected void done() {
                if (TblPre.getRowCount() >= 1) {
                    String precio = "0.00";
                    switch (Integer.valueOf(ListUsuario.getLista_precio())) {
                        case 1:
                            precio = TblPre.getValueAt(0, 7).toString();
                            break;
                        case 2:
                            precio = TblPre.getValueAt(0, 8).toString();
                            break;
                        case 3:

                            precio = TblPre.getValueAt(0, 9).toString();
                            break;

                    }
                    // Written as text. Totals change from this write only if op_det is 5 at that
                    // moment.
                    ModelCab.setValueAt(precio, row, COLUM_PRECIO);
                    ModelCab.setValueAt(TblPre.getValueAt(0, 2).toString(), row, COLUM_UND);
                    ModelCab.setValueAt(TblPre.getValueAt(0, 1).toString(), row, COLUM_UNIDAD);
                    ModelCab.setValueAt(TblPre.getValueAt(0, 0).toString(), row, COLUM_LISTA);
                    ModelCab.setValueAt(TblPre.getValueAt(0, 3).toString(), row, COLUM_VALUNIDAD);
                    ModelCab.setValueAt(TblPre.getValueAt(0, 12).toString(), row, COLUM_VALMIN);
                    ModelCab.setValueAt(TblPre.getValueAt(0, 6).toString(), row, COLUM_COSTOALMACEN);

                } else {
                    ModelCab.setValueAt("0.0", row, COLUM_PRECIO);
                }

            }
        };
        work.execute();

    }

    /**
     * Creates the grid model with 28 columns whose order must match the COLUM_ constants. It then
     * sets the widths of the visible columns, installs RenderTelefono with the estado column
     * index, and hides twelve helper columns.
     */
    private void Cabacera() {
        ModelCab = new ModelClass();
        ModelCab.addColumn("#");
        ModelCab.addColumn("Tipo");
        ModelCab.addColumn("Número de artículo");
        ModelCab.addColumn("Descripción del artículo");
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

        ModelCab.setEditable(1);
        tblGridDetalle.setModel(ModelCab);
        tblGridDetalle.getColumnModel().getColumn(COLUM_SELECT).setPreferredWidth(25);
        tblGridDetalle.getColumnModel().getColumn(COLUM_TIPO).setPreferredWidth(60);
        tblGridDetalle.getColumnModel().getColumn(COLUM_CODIGO).setPreferredWidth(120);
        tblGridDetalle.getColumnModel().getColumn(COLUM_PRODUCTO).setPreferredWidth(260);
        tblGridDetalle.getColumnModel().getColumn(COLUM_DSCTO).setPreferredWidth(120);
        tblGridDetalle.getColumnModel().getColumn(COLUM_LP).setPreferredWidth(50);
        tblGridDetalle.getColumnModel().getColumn(COLUM_UND).setPreferredWidth(60);
        tblGridDetalle.getColumnModel().getColumn(COLUM_CANTIDAD).setPreferredWidth(90);
        tblGridDetalle.getColumnModel().getColumn(COLUM_PRECIO).setPreferredWidth(100);
        tblGridDetalle.getColumnModel().getColumn(COLUM_TOTAL).setPreferredWidth(100);
        tblGridDetalle.getColumnModel().getColumn(COLUM_AGREGA).setPreferredWidth(30);
        tblGridDetalle.setDefaultRenderer(Object.class, new RenderTelefono(COLUM_ESTADO));
        // Hidden columns: list id, stock control, unit value, minimum value, warehouse cost, gross
        // amount, subtotal, quantity-edit, IGV amount, Op, old id and IGV percentage. The unit id,
        // estado, discount amount and both sale-unit columns are not in this list.
        Gutil.setOcultarColumnasJTable(tblGridDetalle, new int[]{COLUM_LISTA, COLUM_CONTROLA_STOCK, COLUM_VALUNIDAD, COLUM_VALMIN, COLUM_COSTOALMACEN, COLUM_IMPBRUTO, COLUM_SUBTOTAL, COLUM_CANTIDAD_EDITA, COLUM_IMPIGV, COLUM_OP,COLUM_IDOLD,COLUM_PORCENTIGV});

    }

    /**
     * Visual setup of the grid: header renderer, white background, light-blue selection with black
     * text, grey grid lines, and a grey border on the scroll pane.
     */
    void MetroTableUI() {
        tblGridDetalle.setAutoCreateColumnsFromModel(true);
        tblGridDetalle.setAutoscrolls(true);
        tblGridDetalle.setVisible(true);

        JTableHeader jtableHeader = tblGridDetalle.getTableHeader();
        jtableHeader.setDefaultRenderer(new HeaderCellRenderer());
        tblGridDetalle.setTableHeader(jtableHeader);

        tblGridDetalle.setBackground(new java.awt.Color(255, 255, 255));
        tblGridDetalle.setSelectionBackground(new java.awt.Color(231, 247, 252));
        tblGridDetalle.setSelectionForeground(new Color(0, 0, 0));
        tblGridDetalle.setGridColor(new java.awt.Color(221, 221, 221));

        jScrollPaneDet.setBorder(BorderFactory.createLineBorder(new java.awt.Color(153, 153, 153)));

    }

    /**
     * Returns true when no row has an empty code, including when the grid has no rows. Returns
     * false at the first row whose code is an empty string.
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

    /**
     * Recomputes every line, not just the edited one, with the branch chosen by op_det, then
     * refreshes the totals. Blank quantity, price, discount or total cells are first written back
     * as 0.0. Operation 3 forces each row's IGV percentage to 0, operation 5 copies the percentage
     * shown in the IGV field, and other operations keep the row's own percentage. With op_det 4 or
     * 0, no line is recomputed and only the totals are refreshed.
     */
    private void CalcularPrecios() {

        for (int i = 0; i < ModelCab.getRowCount(); i++) {
            String cantidadString = null;
            String PrecioString = null;
            String porcenDscto = null;
            String ValueIgv = null;
            String ValueTotal = null;
            cantidadString = ModelCab.getValueAt(i, COLUM_CANTIDAD).toString();
            PrecioString = ModelCab.getValueAt(i, COLUM_PRECIO).toString();
            porcenDscto = ModelCab.getValueAt(i, COLUM_DSCTO).toString();

            if (cantidadString.length() == 0) {
                ModelCab.setValueAt(0.0, i, COLUM_CANTIDAD);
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

            ValueTotal = ModelCab.getValueAt(i, COLUM_TOTAL).toString();
            if (ValueTotal.length() == 0) {
                ModelCab.setValueAt(0.0, i, COLUM_TOTAL);
                ValueTotal = "0.0";
            }

            // A new calculator for each row, so values from the previous row cannot leak into this
            // one.
            Gdn = new Gdinero();
            int idOperacion = Integer.valueOf(cboOperacion.getSelectedValue().toString());
            // Quantity-driven: gross from quantity and price, the discount from its percentage,
            // then the total, and the subtotal and IGV derived from that total.
            if (this.op_det == 1) {
                if (idOperacion == 3) {
                    ModelCab.setValueAt(0, i, COLUM_PORCENTIGV);
                }

                if (idOperacion == 5) {
                    ModelCab.setValueAt(format.QuitarFormatNumer(txtPorcentigv.getText()), i, COLUM_PORCENTIGV);//igv seleccionado de la empresa
                }

                Gdn.setPorcent_igv(Double.parseDouble(ModelCab.getValueAt(i, COLUM_PORCENTIGV).toString()));
                Gdn.setCantida(Double.parseDouble(ModelCab.getValueAt(i, COLUM_CANTIDAD).toString()));
                Gdn.setPrecio(Double.parseDouble(ModelCab.getValueAt(i, COLUM_PRECIO).toString()));
                ModelCab.setValueAt(Gdn.getResImporteBruto(), i, COLUM_IMPBRUTO);
                Gdn.setPorcentdscto(Double.parseDouble(ModelCab.getValueAt(i, COLUM_DSCTO).toString()));
                ModelCab.setValueAt(Gdn.getDescuento(), i, COLUM_IMPDSCTO);
                ModelCab.setValueAt(Gdn.getResTotal(), i, COLUM_TOTAL);
                Gdn.setValtotal(Double.parseDouble(Gdn.getResTotal()));
                ModelCab.setValueAt(Gdn.resSubTotal(), i, COLUM_SUBTOTAL);
                ModelCab.setValueAt(Gdn.resValIgv(), i, COLUM_IMPIGV);
            }

            // Price-driven: the same steps as the quantity branch.
            if (this.op_det == 5) {
                System.err.println("Canculando totales desde precios");
                if (idOperacion == 3) {
                    ModelCab.setValueAt(0, i, COLUM_PORCENTIGV);
                }

                if (idOperacion == 5) {
                    ModelCab.setValueAt(format.QuitarFormatNumer(txtPorcentigv.getText()), i, COLUM_PORCENTIGV);//igv seleccionado de la empresa
                }

                Gdn.setPorcent_igv(Double.parseDouble(ModelCab.getValueAt(i, COLUM_PORCENTIGV).toString()));
                Gdn.setCantida(Double.parseDouble(ModelCab.getValueAt(i, COLUM_CANTIDAD).toString()));
                Gdn.setPrecio(Double.parseDouble(ModelCab.getValueAt(i, COLUM_PRECIO).toString()));
                ModelCab.setValueAt(Gdn.getResImporteBruto(), i, COLUM_IMPBRUTO);
                Gdn.setPorcentdscto(Double.parseDouble(ModelCab.getValueAt(i, COLUM_DSCTO).toString()));
                ModelCab.setValueAt(Gdn.getDescuento(), i, COLUM_IMPDSCTO);
                ModelCab.setValueAt(Gdn.getResTotal(), i, COLUM_TOTAL);
                Gdn.setValtotal(Double.parseDouble(Gdn.getResTotal()));
                ModelCab.setValueAt(Gdn.resSubTotal(), i, COLUM_SUBTOTAL);
                ModelCab.setValueAt(Gdn.resValIgv(), i, COLUM_IMPIGV);
            }

            // Total-driven: the typed total stays. The quantity is derived from it with the price
            // and IGV percentage, and gross, discount, subtotal and IGV follow from that quantity.
            if (this.op_det == 3) {
                if (idOperacion == 3) {
                    ModelCab.setValueAt(0, i, COLUM_PORCENTIGV);
                }

                if (idOperacion == 5) {
                    ModelCab.setValueAt(format.QuitarFormatNumer(txtPorcentigv.getText()), i, COLUM_PORCENTIGV);//igv seleccionado de la empresa
                }

                Gdn.setPrecio(Double.parseDouble(ModelCab.getValueAt(i, COLUM_PRECIO).toString()));
                Gdn.setPorcent_igv(Double.parseDouble(ModelCab.getValueAt(i, COLUM_PORCENTIGV).toString()));//porcentaje de igv
                // The total is unformatted first, so that a money-formatted value can be parsed.
                Gdn.setValtotal(Double.parseDouble(format.QuitarFormatNumer(ModelCab.getValueAt(i, COLUM_TOTAL).toString())));
                ModelCab.setValueAt(Gdn.resValcantidad(), i, COLUM_CANTIDAD);
                Gdn.setCantida(Double.parseDouble(ModelCab.getValueAt(i, COLUM_CANTIDAD).toString()));
                ModelCab.setValueAt(Gdn.getResImporteBruto(), i, COLUM_IMPBRUTO);
                Gdn.setPorcentdscto(Double.parseDouble(ModelCab.getValueAt(i, COLUM_DSCTO).toString()));
                ModelCab.setValueAt(Gdn.getDescuento(), i, COLUM_IMPDSCTO);
                ModelCab.setValueAt(Gdn.resSubTotal(), i, COLUM_SUBTOTAL);
                ModelCab.setValueAt(Gdn.resValIgv(), i, COLUM_IMPIGV);
                ModelCab.setValueAt(Gdn.getResImporteBruto(), i, COLUM_IMPBRUTO);
            }
        }
        calcularTotales();
    }

    /**
     * Sums subtotal, IGV, total, gross and discount over the rows that have a code and whose
     * estado is not "3", the mark QuitarItem puts on removed saved lines. Each sum is rounded to
     * two decimals and shown in money format; for example, totals of 100.00 and 50.50 give 150.50.
     */
    private void calcularTotales() {
        double valor_subtotal = 0;
        double val_igv = 0;
        double val_total = 0;
        double val_bruto = 0;
        double val_dcsto = 0;

        for (int i = 0; i < ModelCab.getRowCount(); i++) {
            if (ModelCab.getValueAt(i, COLUM_CODIGO) != null && !"3".equals(String.valueOf(ModelCab.getValueAt(i, COLUM_ESTADO)))) {
                // Cells may hold formatted text, so QuitarFormatNumer runs before parsing.
                valor_subtotal += Double.parseDouble(format.QuitarFormatNumer(ModelCab.getValueAt(i, COLUM_SUBTOTAL).toString()));
                val_igv += Double.parseDouble(format.QuitarFormatNumer(ModelCab.getValueAt(i, COLUM_IMPIGV).toString()));
                val_total += Double.parseDouble(format.QuitarFormatNumer(ModelCab.getValueAt(i, COLUM_TOTAL).toString()));
                val_bruto += Double.parseDouble(format.QuitarFormatNumer(ModelCab.getValueAt(i, COLUM_IMPBRUTO).toString()));
                val_dcsto += Double.parseDouble(format.QuitarFormatNumer(ModelCab.getValueAt(i, COLUM_IMPDSCTO).toString()));
            }

        }
        Gdn = new Gdinero();
        txtSubTotal.setText(format.FormatMoney(String.valueOf(Gdn.redondear(valor_subtotal, 2))));
        txtvaligv.setText(format.FormatMoney(String.valueOf(Gdn.redondear(val_igv, 2))));

        txtTotal.setText(format.FormatMoney(String.valueOf(Gdn.redondear(val_total, 2))));
        txtImporteBruto.setText(format.FormatMoney(String.valueOf(Gdn.redondear(val_bruto, 2))));
        txtTotdscto.setText(format.FormatMoney(String.valueOf(Gdn.redondear(val_dcsto, 2))));
    }

    /**
     * Opens the person form to register a client. Nothing is read back, so the new client is then
     * looked up by document.
     */
    private void Nuevo() {

        frmNewPersona v = new frmNewPersona(null, true, true);
        v.pack();
        v.setLocationRelativeTo(this);
        v.setVisible(true);
    }

    /**
     * Looks the client up by document in the background. If found, the name (column 1), document
     * (column 3) and id (column 0) are set and the addresses are loaded. If not found, the client
     * list opens.
     */
    private void cargarCliente(final String condicion) {
        SwingWorker work = new SwingWorker() {
            @Override
            protected ListTableModel doInBackground() {
                IdS = new IdSistema();
                IdS.setCondicion(" where doc_persona='" + condicion.replace("'", "''") + "'");
                LogCli = new LogCliente();
                tblCli = LogCli.V_CLIENTE(IdS);
                return tblCli;
            }

            @Override
            protected void done() {

                // doInBackground runs the query again here, so tblCli holds this second result.
                if (doInBackground().getRowCount() > 0) {
                    txtNombre.setText(tblCli.getValueAt(0, 1).toString());
                    txtDoccliente.setText(tblCli.getValueAt(0, 3).toString());
                    Id_cliente = tblCli.getValueAt(0, 0).toString();
                    IdS = null;
                    LogCli = null;
                    CargarDireccion(tblCli.getValueAt(0, 0).toString());

                } else {
                    SeleccionarCliente();
                }

            }
        };

        work.execute();
    }

    /**
     * Loads the client's addresses into the address combo, and in edit mode selects the saved
     * address id. Checked exceptions from CargarDatosProcedure are only logged.
     */
    private void CargarDireccion(final String condicion) {
        SwingWorker work = new SwingWorker() {
            @Override
            protected Object doInBackground() {
                IdS = new IdSistema();
                LogCli = new LogCliente();
                IdS.setCondicion("where id_persona='" + escaparLiteral(condicion) + "'");
                tblDireccion = LogCli.V_DIRECCION(IdS);
                return tblDireccion;
            }

            @Override
            protected void done() {
                try {
                    cboDireccion = new ComboBoxDataModel();
                    cboDireccion.CargarDatosProcedure(1, 0, tblDireccion);
                    cmbDireccion.setModel(cboDireccion);
                    if (op == 2) {
                        // Long.valueOf needs Id_direccion to be numeric; Editar sets it before
                        // this worker runs.
                        cboDireccion.setSelectedValue(Long.valueOf(Id_direccion));
                    }
                    IdS = null;
                    LogCli = null;
                } catch (SQLException ex) {
                    Logger.getLogger(frmNewCotizacion.class.getName()).log(Level.SEVERE, null, ex);
                } catch (ClassNotFoundException ex) {
                    Logger.getLogger(frmNewCotizacion.class.getName()).log(Level.SEVERE, null, ex);
                } catch (InstantiationException ex) {
                    Logger.getLogger(frmNewCotizacion.class.getName()).log(Level.SEVERE, null, ex);
                } catch (IllegalAccessException ex) {
                    Logger.getLogger(frmNewCotizacion.class.getName()).log(Level.SEVERE, null, ex);
                }

            }
        };

        work.execute();
    }

    /**
     * Doubles each single quote so the value can sit inside a quoted SQL literal, turning a'b into
     * a''b. null stays null.
     */
    private static String escaparLiteral(String valor) {
        return valor == null ? null : valor.replace("'", "''");
    }

    /**
     * Opens the client list modally, copies whatever document, name and id the list holds
     * afterwards, and then loads the addresses for that id.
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

    /**
     * Last step of the loading chain. Resolves the seller's name from the person table (id in
     * column 0, name in column 2). For an edit, it then calls Editar, which fills the header now
     * that every combo model is set.
     */
    private void VendedorDefault(final String idpersona) {
        SwingWorker worker = new SwingWorker() {
            private ListTableModel tblPers;
            private IdPersona IdPer;
            private LogPersona LogPer;
            private ListTableModel tblPer;

            @Override
            protected ListTableModel doInBackground() {
                IdPer = new IdPersona();
                IdPer.setCondicion(" where id_persona='" + escaparLiteral(idpersona) + "' order by id_persona");
                LogPer = new LogPersona();
                tblPer = LogPer.v_persona(IdPer);
                return tblPer;
            }

            @Override
            protected void done() {
                if (doInBackground().getRowCount() > 0) {
                    id_vendedor = tblPer.getValueAt(0, 0).toString();
                    txtVendedor.setText(tblPer.getValueAt(0, 2).toString());
                }

                // Editar depends on cboTiempo, cboValides, cboMoneda, cboTipventa and
                // cboOperacion, all created earlier in the chain.
                if (op == 2) {
                    Editar(index_, data_);

                }
                try {
                    finalize();
                } catch (Throwable ex) {
                    Logger.getLogger(frmNewFacturacion.class.getName()).log(Level.SEVERE, null, ex);
                }

            }

        };

        worker.execute();

    }

    /**
     * Lets the user pick a seller and takes the picker's id and name as they are.
     */
    private void SeccionarVendedor() {
        frmListadoVendedores v = new frmListadoVendedores(null, true);
        v.pack();
        v.setLocationRelativeTo(this);
        v.setVisible(true);
        id_vendedor = v.idcopersonal;
        txtVendedor.setText(v.nom_personal);

    }

    private void ListarVendedor(final String idpersona) {
        SwingWorker worker = new SwingWorker() {
            private ListTableModel tblPers;
            private IdPersona IdPer;
            private LogPersona LogPer;
            private ListTableModel tblPer;

            @Override
            protected ListTableModel doInBackground() {
                IdPer = new IdPersona();
                IdPer.setCondicion(" where id_persona='" + escaparLiteral(idpersona) + "' order by id_persona");
                LogPer = new LogPersona();
                tblPer = LogPer.v_persona(IdPer);
                return tblPer;
            }

            @Override
            protected void done() {
                if (doInBackground().getRowCount() > 0) {
                    txtVendedor.setText(tblPer.getValueAt(0, 2).toString());
                } else {
                    SeccionarVendedor();

                }
                try {
                    finalize();
                } catch (Throwable ex) {
                    Logger.getLogger(frmNewFacturacion.class.getName()).log(Level.SEVERE, null, ex);
                }

            }

        };

        worker.execute();

    }

    /**
     * Checks, in order: client document, client id, validity, payment form, delivery time,
     * currency, serie, number, and at least one line. The first failure shows its message, moves
     * focus to that field and returns false, so only one problem is reported per attempt.
     */
    private boolean ValidateForm() {
        boolean res = true;
        if (!Gutil.isNotBlank(txtDoccliente.getText())) {
            res = false;
            JOptionPane.showMessageDialog(rootPane, "Ingrese datos del cliente", "Aviso", JOptionPane.ERROR_MESSAGE);
            txtDoccliente.requestFocus();
        } else if (!Gutil.isNotBlank(Id_cliente)) {
            res = false;
            JOptionPane.showMessageDialog(rootPane, "Ingrese datos del cliente", "Aviso", JOptionPane.ERROR_MESSAGE);
            txtDoccliente.requestFocus();
        } else if (!Gutil.ValidarCombo(cmbValides)) {
            res = false;
            JOptionPane.showMessageDialog(rootPane, "Seleccione el tiempo de validez", "Aviso", JOptionPane.ERROR_MESSAGE);
            cmbValides.requestFocus();
        } else if (!Gutil.ValidarCombo(cmbFP)) {
            res = false;
            JOptionPane.showMessageDialog(rootPane, "Seleccione la forma de pago", "Aviso", JOptionPane.ERROR_MESSAGE);
            cmbFP.requestFocus();
        } else if (!Gutil.ValidarCombo(cmbTiempoEntrega)) {
            res = false;
            JOptionPane.showMessageDialog(rootPane, "Seleccione el tiempo de entrega", "Aviso", JOptionPane.ERROR_MESSAGE);
            cmbTiempoEntrega.requestFocus();
        } else if (!Gutil.ValidarCombo(cmbMoneda)) {
            res = false;
            JOptionPane.showMessageDialog(rootPane, "Seleccione la moneda", "Aviso", JOptionPane.ERROR_MESSAGE);
            cmbMoneda.requestFocus();
        } else if (!Gutil.isNotBlank(txtSerie.getText())) {
            res = false;
            JOptionPane.showMessageDialog(rootPane, "Ingrese el numero de serie", "Aviso", JOptionPane.ERROR_MESSAGE);
            txtSerie.requestFocus();
        } else if (!Gutil.isNotBlank(txtNumero.getText())) {
            res = false;
            JOptionPane.showMessageDialog(rootPane, "Ingrese el numero de documento", "Aviso", JOptionPane.ERROR_MESSAGE);
            txtNumero.requestFocus();
        } else if (ModelCab.getRowCount() == 0) {
            res = false;
            JOptionPane.showMessageDialog(rootPane, "Ingrese los items de la cotizacion", "Aviso", JOptionPane.ERROR_MESSAGE);
        }

        return res;
    }

    /**
     * Copies the form into an IdCotizacion and saves it with LogCotizacion.GrabarCotizacion. The
     * amounts come from the totals fields, so calcularTotales must have run. The grid, composition
     * and measures models are sent as they are, including lines marked estado 3.
     */
    private void Grabar() {

        IdC = new IdCotizacion();
        LogCta = new LogCotizacion();
        IdC.setOp(op);
        // A new quotation belongs to the current store; an edit keeps the branch it was saved
        // under.
        if (op == 1) {
            IdC.setId_sucursal(Integer.valueOf(format.getIdTienda()));
        } else {
            IdC.setId_sucursal(Id_sucursalcotizacion);
        }

        IdC.setId_cotizapreventa(this.Id_cotizapreventa);
        IdC.setId_cotizacion(this.Id_cotizacion);
        IdC.setId_sucursalcotizacion(this.Id_sucursalcotizacion);

        IdC.setSerie(txtSerie.getText());
        IdC.setNumero(txtNumero.getText());

        // The document id comes from the documents and operation passed to the constructor, not
        // from the comprobante combo.
        IdC.setId_comprobante(Integer.valueOf(RecordManagerCommon.GetDocumentos(this.documentos, this.operacion).getSelectedValue().toString()));

        // The date and the valid-until date both take the chosen date, sent as Timestamp text of
        // the form yyyy-mm-dd hh:mm:ss.fffffffff.
        IdC.setFecha(new Timestamp(new DateTime(txtFecha.getDate()).GetDate().getTime()).toString());
        IdC.setFecvalido_hasta(new Timestamp(new DateTime(txtFecha.getDate()).GetDate().getTime()).toString());

        // Formatting is removed before each BigDecimal is built; the constructor throws
        // NumberFormatException on text that is not a plain number.
        IdC.setImp_bruto(new BigDecimal(format.QuitarFormatNumer(txtImporteBruto.getText())));
        IdC.setImp_dscto(new BigDecimal(format.QuitarFormatNumer(txtTotdscto.getText())));

        IdC.setValor_venta(new BigDecimal(format.QuitarFormatNumer(txtSubTotal.getText()))); //SUB TOTAL
        IdC.setImp_igv(new BigDecimal(format.QuitarFormatNumer(txtvaligv.getText())));
        IdC.setImp_total(new BigDecimal(format.QuitarFormatNumer(txtTotal.getText())));
        IdC.setCotizacion(true);
        IdC.setPreventa(false);
        IdC.setId_estado(1);
        // The address combo must have a selected value, whose id is parsed as a Long.
        IdC.setId_direccion(Long.valueOf(cboDireccion.getSelectedValue().toString()));
        IdC.setId_cliente(Id_cliente);
        IdC.setId_usuario(frmLogin.Id_Usuario);
        IdC.setId_tipoventa(Integer.valueOf(cboTipventa.getSelectedValue().toString()));
        IdC.setId_valides(Integer.valueOf(cboValides.getSelectedValue().toString()));
        IdC.setId_tiempo(Integer.valueOf(cboTiempo.getSelectedValue().toString()));
        IdC.setGlosa(txtGlosa.getText());
        IdC.setId_igv(Id_igv);
        IdC.setId_tipocambio(Id_Tipocambio);
        IdC.setId_moneda(Integer.valueOf(cboMoneda.getSelectedValue().toString()));
        IdC.setRedondeo(new BigDecimal("0.00"));
        IdC.setId_tranzaccion("20");
        IdC.setId_operacion(Integer.valueOf(cboOperacion.getSelectedValue().toString()));
        IdC.setModelo(ModelCab);
        // Edit mode sends the stored seller id; a new quotation is saved with the logged-in
        // person's id.
        IdC.setId_vendedor(op == 2 ? Id_vendedor : frmLogin.Id_Persona);
        IdC.setAtencion_para(txtContactoAtencion.getText());
        IdC.setModelMateriales(ModelComposicion);
        IdC.setModelMedidas(ModelMedidas);

        Object[] obj = LogCta.GrabarCotizacion(IdC);
        // A first element of "Ok" means success and clears the form for a new quotation. Otherwise
        // the whole result array is shown as the error message.
        if (obj[0].equals("Ok")) {
            JOptionPane.showMessageDialog(rootPane, "Operacion efectuado con exito");
            Limpiar();
        } else {
            JOptionPane.showMessageDialog(rootPane, obj, "Aviso", JOptionPane.ERROR_MESSAGE);

        }

    }

    /**
     * Stops an open cell edit so the typed value is committed to the model before it is read.
     * Without this, saving or recalculating would miss the last typed cell.
     */
    private void QuitarEdicion() {

        if (tblGridDetalle.getRowCount() > 0) {
            if (tblGridDetalle.isEditing()) {

                TableCellEditor cellEditor = tblGridDetalle.getCellEditor(tblGridDetalle.getEditingRow(), tblGridDetalle.getEditingColumn());
                cellEditor.stopCellEditing();
            }
        }

    }

    /**
     * Before saving, removes lines with an empty code and a quantity of zero or less.
     */
    private void QuitarItemT() {
        if (tblGridDetalle.getRowCount() > 0) {

            ArrayList dat = new ArrayList();

            for (int i = 0; i < ModelCab.getRowCount(); i++) {
                if (!Gutil.isNotEmpty(ModelCab.getValueAt(i, COLUM_CODIGO).toString()) && !IsImpituIdProd()) {
                    double val_cant = Double.parseDouble(ModelCab.getValueAt(i, COLUM_CANTIDAD).toString());
                    if (val_cant <= 0) {
                        dat.add(i);
                    }
                }

            }
            // Indexes are collected first and removed from the highest down, so the remaining
            // indexes stay valid; rows 1 and 3 are removed as 3, then 1.
            for (int i = dat.size() - 1; i >= 0; i--) {
                int n = Integer.valueOf(dat.get(i).toString());
                ((ModelClass) tblGridDetalle.getModel()).removeRow(n);

            }

        }
    }

    /**
     * Save sequence: commit the open edit, drop empty lines, validate, ask for confirmation, and
     * save only on YES.
     */
    private void OpGrabar() {
        QuitarEdicion();
        QuitarItemT();
        if (ValidateForm()) {
            // showConfirmDialog returns 0 for YES.
            int op_g = JOptionPane.showConfirmDialog(new JInternalFrame(),
                    "<HTML>¿Está seguro que desea de generar  el movimiento de almacen?\n confirmación requerida");
            if (op_g == 0) {
                Grabar();
            }
        }
    }

    /**
     * Clears the text fields of four panels and the totals, the client and address, the grid and
     * the composition model, and resets the line counter and the mode to new. It then refreshes
     * serie and number with argument 2, so the loading chain does not run again.
     */
    private void Limpiar() {
        Gutil.limpiartxt(pnlCliente);
        Gutil.limpiartxt(pnlDatosventa);

        Gutil.limpiartxt(pnlDocumento);

        Gutil.limpiartxtPrc(pnlTotales);

        Id_cliente = null;
        Id_direccion = null;
        cmbDireccion.removeAllItems();

        Gutil.limpiarDatos(tblGridDetalle, ModelCab);
        ModelComposicion.setRowCount(0);
        item = 1;
        op = 1;
        txtDoccliente.requestFocus();
        getConfiguracionPlantilla(2);

    }

    /**
     * Asks first and stops on anything but YES. A line with Op 1, added in this dialog, is
     * removed. A line with Op 2 is kept with estado set to "3", which calcularTotales skips and
     * Grabar still sends. Other Op values change nothing. The lines are then recomputed with the
     * current op_det, and the grid is refreshed.
     */
    private void QuitarItem() {

        // Commits any pending edit first, so the value being typed reaches the model.
        QuitarEdicion();
        int res = JOptionPane.showConfirmDialog(this, "Está de quitar la linea del detalle.\n¿Desea continuar?", "Confirmación requerida", JOptionPane.YES_NO_OPTION, JOptionPane.PLAIN_MESSAGE);
        if (res != JOptionPane.YES_OPTION) {
            return;
        }

        if (tblGridDetalle.getRowCount() > 0) {

            int selectedRow = tblGridDetalle.getSelectedRow();
            if (selectedRow > -1) {
                // Integer.valueOf needs a numeric Op cell.
                int op_del = Integer.valueOf(ModelCab.getValueAt(selectedRow, COLUM_OP).toString());
                if (op_del == 1) {
                    ModelCab.removeRow(selectedRow);
                } else {
                    if (op_del == 2) {
                        tblGridDetalle.setValueAt("3", tblGridDetalle.getSelectedRow(), COLUM_ESTADO);
                    }
                }

            }
        }
        CalcularPrecios();
        // fireTableDataChanged repaints rows whose estado changed. Its event carries no single
        // column, so the recomputation listener ignores it.
        ModelCab.fireTableDataChanged();
    }

    /**
     * This method is called from within the constructor to initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is always
     * regenerated by the Form Editor.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        jPopupMenu1 = new javax.swing.JPopupMenu();
        jMenuItem1 = new javax.swing.JMenuItem();
        jPanel3 = new javax.swing.JPanel();
        pnlDetalle = new javax.swing.JPanel();
        jToolBar2 = new javax.swing.JToolBar();
        btnAgregar = new javax.swing.JButton();
        jLabel15 = new javax.swing.JLabel();
        btnQuitar = new javax.swing.JButton();
        jLabel16 = new javax.swing.JLabel();
        jButton1 = new javax.swing.JButton();
        jButton2 = new javax.swing.JButton();
        chkPendiente = new javax.swing.JCheckBox();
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
        lblDocumento = new javax.swing.JLabel();
        lblTienda = new javax.swing.JLabel();
        pnlDocumento = new javax.swing.JPanel();
        jLabel5 = new javax.swing.JLabel();
        jLabel7 = new javax.swing.JLabel();
        jLabel12 = new javax.swing.JLabel();
        txtSerie = new Components.TextBox.JTextBoxfocus();
        txtNumero = new Components.TextBox.JTextBoxfocus();
        jLabel9 = new javax.swing.JLabel();
        cmbComprobante = new javax.swing.JComboBox<>();
        txtFecha = new com.toedter.calendar.JDateChooser();
        pnlCliente = new javax.swing.JPanel();
        jLabel3 = new javax.swing.JLabel();
        txtDoccliente = new Components.TextBox.JTextBoxfocus();
        txtNombre = new Components.TextBox.JTextBoxfocus();
        jLabel4 = new javax.swing.JLabel();
        cmbDireccion = new javax.swing.JComboBox<>();
        btnAddcliente = new javax.swing.JButton();
        pnlDatosventa = new javax.swing.JPanel();
        jLabel37 = new javax.swing.JLabel();
        txtContactoAtencion = new Components.TextBox.JTextBoxfocus();
        jLabel6 = new javax.swing.JLabel();
        txtVendedor = new Components.TextBox.JTextBoxfocus();
        jLabel39 = new javax.swing.JLabel();
        txtGlosa = new Components.TextBox.JTextBoxfocus();
        txtEstado = new Components.TextBox.JTextBoxfocus();
        jLabel14 = new javax.swing.JLabel();
        pnlRefPago = new javax.swing.JPanel();
        cmbTiempoEntrega = new javax.swing.JComboBox<>();
        jLabel1 = new javax.swing.JLabel();
        jLabel38 = new javax.swing.JLabel();
        cmbFP = new javax.swing.JComboBox<>();
        jLabel13 = new javax.swing.JLabel();
        cmbValides = new javax.swing.JComboBox<>();
        pnlReferencia = new javax.swing.JPanel();
        jLabel10 = new javax.swing.JLabel();
        cmbMoneda = new javax.swing.JComboBox<>();
        jLabel11 = new javax.swing.JLabel();
        txtTipoCambio = new javax.swing.JLabel();
        jLabel8 = new javax.swing.JLabel();
        txtNomTienda = new Components.TextBox.JTextBoxfocus();
        jPanel1 = new javax.swing.JPanel();
        jLabel2 = new javax.swing.JLabel();
        cmbOperacion = new javax.swing.JComboBox<>();
        txtPorcentigv = new javax.swing.JTextField();
        jLabel20 = new javax.swing.JLabel();
        pnlBotones = new javax.swing.JPanel();
        jPanel9 = new javax.swing.JPanel();
        btnSalir = new javax.swing.JButton();
        btnAceptar = new javax.swing.JButton();
        btnNuevo = new javax.swing.JButton();

        // The grid's popup menu has one entry, Editar, which edits the selected line's
        // description.
        jMenuItem1.setIcon(new javax.swing.ImageIcon(getClass().getResource("/res/iconos/var/16x16/edit.png"))); // NOI18N
        jMenuItem1.setText("Editar");
        jMenuItem1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuItem1ActionPerformed(evt);
            }
        });
        jPopupMenu1.add(jMenuItem1);

        // Closing the window disposes the dialog; Salir and ESC only hide it.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setPreferredSize(new java.awt.Dimension(1024, 600));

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

        jButton1.setText("Areas");
        jButton1.setFocusable(false);
        jButton1.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        jButton1.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        jButton1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });
        jToolBar2.add(jButton1);

        jButton2.setText("jButton2");
        jButton2.setFocusable(false);
        jButton2.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        jButton2.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        jButton2.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton2ActionPerformed(evt);
            }
        });
        jToolBar2.add(jButton2);

        chkPendiente.setText("Despacho pendiente");
        chkPendiente.setFocusable(false);
        chkPendiente.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        jToolBar2.add(chkPendiente);

        pnlDetalle.add(jToolBar2, java.awt.BorderLayout.PAGE_START);
        pnlDetalle.add(jScrollPaneDet, java.awt.BorderLayout.CENTER);

        jPanel3.add(pnlDetalle, java.awt.BorderLayout.CENTER);

        pnlTotales.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        pnlTotales.setPreferredSize(new java.awt.Dimension(0, 60));
        // Null layout: every component in this panel is positioned with setBounds, so its place
        // and size are fixed in pixels.
        pnlTotales.setLayout(null);

        jLabel17.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        jLabel17.setText("Importe descuento");
        pnlTotales.add(jLabel17);
        jLabel17.setBounds(580, 0, 100, 20);

        // Unlike the other totals, the discount total is not made read-only; calcularTotales
        // overwrites it on each recalculation.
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

        pnlDatos.setPreferredSize(new java.awt.Dimension(100, 190));
        pnlDatos.setLayout(null);

        lblDocumento.setFont(new java.awt.Font("Tahoma", 1, 13)); // NOI18N
        lblDocumento.setForeground(new java.awt.Color(204, 0, 0));
        pnlDatos.add(lblDocumento);
        lblDocumento.setBounds(220, 70, 10, 26);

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
        jLabel5.setBounds(3, 49, 75, 22);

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
        jLabel12.setBounds(3, 26, 75, 22);

        // The key filters limit serie to four digits and number to seven.
        txtSerie.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyTyped(java.awt.event.KeyEvent evt) {
                txtSerieKeyTyped(evt);
            }
        });
        pnlDocumento.add(txtSerie);
        txtSerie.setBounds(80, 26, 50, 22);

        txtNumero.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyTyped(java.awt.event.KeyEvent evt) {
                txtNumeroKeyTyped(evt);
            }
        });
        pnlDocumento.add(txtNumero);
        txtNumero.setBounds(140, 26, 80, 22);

        jLabel9.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel9.setText("Documento :");
        // A double click on the Documento label opens the correlatives editor.
        jLabel9.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                jLabel9MouseClicked(evt);
            }
        });
        pnlDocumento.add(jLabel9);
        jLabel9.setBounds(10, 2, 130, 22);

        // Placeholder items; CargarComprobante replaces this model.
        cmbComprobante.setModel(new javax.swing.DefaultComboBoxModel<>(new String[]{"Item 1", "Item 2", "Item 3", "Item 4"}));
        cmbComprobante.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cmbComprobanteActionPerformed(evt);
            }
        });
        pnlDocumento.add(cmbComprobante);
        cmbComprobante.setBounds(140, 2, 80, 22);
        pnlDocumento.add(txtFecha);
        txtFecha.setBounds(80, 49, 140, 22);

        pnlDatos.add(pnlDocumento);
        pnlDocumento.setBounds(770, 3, 230, 75);

        pnlCliente.setBorder(javax.swing.BorderFactory.createTitledBorder("Datos del cliente"));
        pnlCliente.setLayout(null);

        jLabel3.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel3.setText("Cliente  :");
        pnlCliente.add(jLabel3);
        jLabel3.setBounds(10, 20, 70, 24);

        txtDoccliente.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                txtDocclienteActionPerformed(evt);
            }
        });
        // Enter looks the client up by document, and F1 opens the client list.
        txtDoccliente.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txtDocclienteKeyPressed(evt);
            }
        });
        pnlCliente.add(txtDoccliente);
        txtDoccliente.setBounds(90, 20, 80, 24);

        // The name field is highlighted while it has focus.
        txtNombre.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusGained(java.awt.event.FocusEvent evt) {
                txtNombreFocusGained(evt);
            }
            public void focusLost(java.awt.event.FocusEvent evt) {
                txtNombreFocusLost(evt);
            }
        });
        pnlCliente.add(txtNombre);
        txtNombre.setBounds(180, 20, 260, 24);

        jLabel4.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel4.setText("Dirección :");
        pnlCliente.add(jLabel4);
        jLabel4.setBounds(20, 46, 60, 24);

        // Placeholder items; CargarDireccion replaces this model once a client is known.
        cmbDireccion.setModel(new javax.swing.DefaultComboBoxModel<>(new String[]{"Item 1", "Item 2", "Item 3", "Item 4"}));
        pnlCliente.add(cmbDireccion);
        cmbDireccion.setBounds(90, 46, 390, 24);

        btnAddcliente.setIcon(new javax.swing.ImageIcon(getClass().getResource("/res/iconos/var/16x16/add.png"))); // NOI18N
        btnAddcliente.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnAddclienteActionPerformed(evt);
            }
        });
        pnlCliente.add(btnAddcliente);
        btnAddcliente.setBounds(440, 20, 40, 24);

        pnlDatos.add(pnlCliente);
        pnlCliente.setBounds(0, 3, 500, 75);

        pnlDatosventa.setBorder(javax.swing.BorderFactory.createTitledBorder("Datos de la cotización"));
        pnlDatosventa.setLayout(null);

        jLabel37.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel37.setText("Atención :");
        pnlDatosventa.add(jLabel37);
        jLabel37.setBounds(10, 20, 70, 24);
        pnlDatosventa.add(txtContactoAtencion);
        txtContactoAtencion.setBounds(90, 20, 390, 24);

        jLabel6.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel6.setText("Vendedor :");
        pnlDatosventa.add(jLabel6);
        jLabel6.setBounds(10, 46, 70, 24);
        pnlDatosventa.add(txtVendedor);
        txtVendedor.setBounds(90, 46, 180, 24);

        jLabel39.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel39.setText("Glosa :");
        pnlDatosventa.add(jLabel39);
        jLabel39.setBounds(10, 72, 70, 24);
        pnlDatosventa.add(txtGlosa);
        txtGlosa.setBounds(90, 72, 390, 24);

        txtEstado.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txtEstadoKeyPressed(evt);
            }
        });
        pnlDatosventa.add(txtEstado);
        txtEstado.setBounds(350, 46, 130, 24);

        jLabel14.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel14.setText("Estado :");
        pnlDatosventa.add(jLabel14);
        jLabel14.setBounds(270, 46, 70, 24);

        pnlDatos.add(pnlDatosventa);
        pnlDatosventa.setBounds(0, 80, 500, 101);

        pnlRefPago.setBorder(javax.swing.BorderFactory.createTitledBorder("Referencias de pago"));
        pnlRefPago.setLayout(null);

        cmbTiempoEntrega.setModel(new javax.swing.DefaultComboBoxModel<>(new String[]{"Item 1", "Item 2", "Item 3", "Item 4"}));
        cmbTiempoEntrega.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cmbTiempoEntregaActionPerformed(evt);
            }
        });
        pnlRefPago.add(cmbTiempoEntrega);
        cmbTiempoEntrega.setBounds(120, 72, 210, 24);

        jLabel1.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel1.setText("Tiempo de Entrega :");
        pnlRefPago.add(jLabel1);
        jLabel1.setBounds(-5, 72, 120, 24);
        jLabel1.getAccessibleContext().setAccessibleName("Tieempo de Entrga :");

        jLabel38.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel38.setText("Forma de Pago :");
        jLabel38.setToolTipText("");
        pnlRefPago.add(jLabel38);
        jLabel38.setBounds(-5, 46, 120, 24);

        cmbFP.setModel(new javax.swing.DefaultComboBoxModel<>(new String[]{"Item 1", "Item 2", "Item 3", "Item 4"}));
        pnlRefPago.add(cmbFP);
        cmbFP.setBounds(120, 46, 210, 24);

        jLabel13.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel13.setText("Valides :");
        pnlRefPago.add(jLabel13);
        jLabel13.setBounds(30, 20, 80, 24);

        cmbValides.setModel(new javax.swing.DefaultComboBoxModel<>(new String[]{"Item 1", "Item 2", "Item 3", "Item 4"}));
        cmbValides.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                cmbValidesMouseClicked(evt);
            }
        });
        cmbValides.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cmbValidesActionPerformed(evt);
            }
        });
        pnlRefPago.add(cmbValides);
        cmbValides.setBounds(120, 20, 210, 24);

        pnlDatos.add(pnlRefPago);
        pnlRefPago.setBounds(500, 80, 340, 101);

        pnlReferencia.setBorder(javax.swing.BorderFactory.createTitledBorder("Datos del sistema"));
        pnlReferencia.setLayout(null);

        jLabel10.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel10.setText("Moneda :");
        pnlReferencia.add(jLabel10);
        jLabel10.setBounds(0, 20, 70, 24);

        cmbMoneda.setModel(new javax.swing.DefaultComboBoxModel<>(new String[]{"Item 1", "Item 2", "Item 3", "Item 4"}));
        pnlReferencia.add(cmbMoneda);
        cmbMoneda.setBounds(80, 20, 70, 24);

        jLabel11.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel11.setText("T/C :");
        pnlReferencia.add(jLabel11);
        jLabel11.setBounds(150, 20, 40, 24);

        txtTipoCambio.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        pnlReferencia.add(txtTipoCambio);
        txtTipoCambio.setBounds(200, 20, 60, 24);

        jLabel8.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel8.setText("Tienda :");
        pnlReferencia.add(jLabel8);
        jLabel8.setBounds(0, 46, 80, 24);
        pnlReferencia.add(txtNomTienda);
        txtNomTienda.setBounds(80, 46, 180, 24);

        pnlDatos.add(pnlReferencia);
        pnlReferencia.setBounds(500, 3, 270, 75);

        jPanel1.setBorder(javax.swing.BorderFactory.createTitledBorder("Operaciones"));
        jPanel1.setLayout(null);

        jLabel2.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        jLabel2.setText("Operacion ");
        jPanel1.add(jLabel2);
        jLabel2.setBounds(10, 20, 140, 20);

        cmbOperacion.setModel(new javax.swing.DefaultComboBoxModel<>(new String[]{"Item 1", "Item 2", "Item 3", "Item 4"}));
        // Changing the operation refreshes the IGV field and its id.
        cmbOperacion.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cmbOperacionActionPerformed(evt);
            }
        });
        jPanel1.add(cmbOperacion);
        cmbOperacion.setBounds(10, 40, 140, 24);

        // The IGV percentage is display-only. ListarIgv sets it, and CalcularPrecios reads it for
        // operation 5.
        txtPorcentigv.setEditable(false);
        txtPorcentigv.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        txtPorcentigv.setForeground(new java.awt.Color(204, 0, 0));
        jPanel1.add(txtPorcentigv);
        txtPorcentigv.setBounds(60, 66, 90, 24);

        jLabel20.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel20.setText("IGV :");
        jPanel1.add(jLabel20);
        jLabel20.setBounds(5, 66, 50, 24);

        pnlDatos.add(jPanel1);
        jPanel1.setBounds(840, 80, 160, 100);

        jPanel3.add(pnlDatos, java.awt.BorderLayout.PAGE_START);

        getContentPane().add(jPanel3, java.awt.BorderLayout.CENTER);

        pnlBotones.setPreferredSize(new java.awt.Dimension(1024, 40));
        pnlBotones.setLayout(new javax.swing.BoxLayout(pnlBotones, javax.swing.BoxLayout.LINE_AXIS));

        jPanel9.setPreferredSize(new java.awt.Dimension(190, 100));
        jPanel9.setLayout(null);

        // Bottom buttons, left to right: Nuevo clears the form, Grabar runs the save sequence, and
        // Salir hides the dialog.
        btnSalir.setIcon(new javax.swing.ImageIcon(getClass().getResource("/res/iconos/var/24x24/salir.png"))); // NOI18N
        btnSalir.setText("Salir");
        btnSalir.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        btnSalir.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        btnSalir.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnSalirActionPerformed(evt);
            }
        });
        jPanel9.add(btnSalir);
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
        jPanel9.add(btnAceptar);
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
        jPanel9.add(btnNuevo);
        btnNuevo.setBounds(0, 0, 100, 38);

        pnlBotones.add(jPanel9);

        getContentPane().add(pnlBotones, java.awt.BorderLayout.PAGE_END);

        pack();
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Opens the product picker and appends the chosen product as a new line; a null result adds
     * nothing.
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
     * Consumes any key character outside '0' to '9' (codes 48 to 57), and every character once the
     * field holds four. For example, typing 5 into "000" is kept, while any key typed into "0001"
     * is dropped. Backspace and Delete act on key press, so consuming their typed event does not
     * stop them.
     */
    private void txtSerieKeyTyped(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtSerieKeyTyped
        int k = (int) evt.getKeyChar();
        if (k < 48 || k > 57) {
            evt.consume();
        }

        if (this.txtSerie.getText().length() == 4) {
            evt.consume();
        }
    }//GEN-LAST:event_txtSerieKeyTyped

    /**
     * The same filter for the number, with a limit of seven digits. Focus gained strips leading
     * zeros, so a padded number can be retyped.
     */
    private void txtNumeroKeyTyped(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtNumeroKeyTyped
        int k = (int) evt.getKeyChar();
        if (k < 48 || k > 57) {
            evt.consume();
        }

        if (this.txtNumero.getText().length() == 7) {
            evt.consume();
        }
    }//GEN-LAST:event_txtNumeroKeyTyped

    private void cmbComprobanteActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_cmbComprobanteActionPerformed

    }//GEN-LAST:event_cmbComprobanteActionPerformed

    private void txtDocclienteActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_txtDocclienteActionPerformed
    }//GEN-LAST:event_txtDocclienteActionPerformed

    /**
     * Enter searches for the client by the typed document. With an empty field it also marks the
     * label with "*" and searches anyway; with text, the marker is cleared. F1 opens the client
     * list. On Enter, the panel key listener from desplazamientos also moves focus to the address.
     */
    private void txtDocclienteKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtDocclienteKeyPressed

        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            try {
                if (this.txtDoccliente.getText().length() <= 0) {
                    cargarCliente(txtDoccliente.getText());
                    lblDocumento.setText("*");
                } else {
                    lblDocumento.setText("");
                    cargarCliente(txtDoccliente.getText());
                }

            } catch (Exception ex) {
                Logger.getLogger(frmNewFacturacion.class.getName()).log(Level.SEVERE, null, ex);
            }

        } else {
            if (evt.getKeyCode() == KeyEvent.VK_F1) {
                SeleccionarCliente();
            }
        }
    }//GEN-LAST:event_txtDocclienteKeyPressed

    /**
     * Opens the new-person form.
     */
    private void btnAddclienteActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnAddclienteActionPerformed
        Nuevo();
    }//GEN-LAST:event_btnAddclienteActionPerformed

    private void cmbTiempoEntregaActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_cmbTiempoEntregaActionPerformed
    }//GEN-LAST:event_cmbTiempoEntregaActionPerformed

    /**
     * Hides the dialog, which ends a modal show and returns control to the caller; the dialog is
     * not disposed.
     */
    private void btnSalirActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnSalirActionPerformed
        setVisible(false);
    }//GEN-LAST:event_btnSalirActionPerformed

    private void btnAceptarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnAceptarActionPerformed

        this.OpGrabar();

    }//GEN-LAST:event_btnAceptarActionPerformed

    private void btnNuevoActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnNuevoActionPerformed
        this.Limpiar();

    }//GEN-LAST:event_btnNuevoActionPerformed

    private void txtNombreFocusGained(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_txtNombreFocusGained
        this.txtNombre.setBackground(new java.awt.Color(255, 255, 153));
    }//GEN-LAST:event_txtNombreFocusGained

    private void txtNombreFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_txtNombreFocusLost
        this.txtNombre.setBackground(new java.awt.Color(255, 255, 255));
    }//GEN-LAST:event_txtNombreFocusLost

    private void txtEstadoKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtEstadoKeyPressed

    }//GEN-LAST:event_txtEstadoKeyPressed

    private void cmbValidesActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_cmbValidesActionPerformed

    }//GEN-LAST:event_cmbValidesActionPerformed

    private void cmbValidesMouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_cmbValidesMouseClicked
    }//GEN-LAST:event_cmbValidesMouseClicked

    /**
     * Refreshes only the IGV field and id. Lines already calculated keep their amounts until the
     * next CalcularPrecios.
     */
    private void cmbOperacionActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_cmbOperacionActionPerformed

        ListarIgv(2);
    }//GEN-LAST:event_cmbOperacionActionPerformed

    /**
     * Edits the selected line's description with the text dialog and writes back only the new
     * text. Unlike the T-Texto path in Init, the code and unit stay as they are.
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

    /**
     * Opens the item dialog for the selected line with its code, list id, price, unit id,
     * description and line number, together with the shared composition model. The overlay stays
     * up until the modal dialog closes.
     */
    private void jButton1ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton1ActionPerformed
        glassPane.activate("Procesando");

        ArrayList data = new ArrayList();
        int row = tblGridDetalle.getSelectedRow();
        data.add(this.ModelCab.getValueAt(row, COLUM_CODIGO).toString());
        data.add(this.ModelCab.getValueAt(row, COLUM_LISTA).toString());
        data.add(this.ModelCab.getValueAt(row, COLUM_PRECIO).toString());
        data.add(this.ModelCab.getValueAt(row, COLUM_UNIDAD));
        data.add(this.ModelCab.getValueAt(row, COLUM_PRODUCTO));
        data.add(this.ModelCab.getValueAt(row, COLUM_SELECT));
        frmNewItemCotizacion f = new frmNewItemCotizacion(null, true, data, ModelComposicion);
        f.pack();
        f.setLocationRelativeTo(this);
        f.setVisible(true);
        if (f.op == 1) {

        }
        glassPane.deactivate();

    }//GEN-LAST:event_jButton1ActionPerformed

    /**
     * Adds a composition entry with the gloss text to LComposicion and prints every stored
     * description. Init hides this button.
     */
    private void jButton2ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton2ActionPerformed

        EComposicion IdCa = new EComposicion();
        IdCa.setDescripcion(this.txtGlosa.getText());
        LComposicion.Add(IdCa);

        // The predicate accepts every entry.
        List<EComposicion> search = UtilsClass.Filter(LComposicion.Leer(), new Predicate<EComposicion>() {
            @Override
            public boolean CompareObject(EComposicion o) {
                boolean returnValue = true;
                return returnValue;
            }

        });

        for (EComposicion object : search) {
            System.err.println("Descripcion :" + object.getDescripcion());
        }


    }//GEN-LAST:event_jButton2ActionPerformed

    /**
     * On a double click, opens the correlatives editor with the comprobante id, transaction 20,
     * serie and number. It then re-reads the series setup with argument 0, so serie and number
     * refresh without reloading the combos.
     */
    private void jLabel9MouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_jLabel9MouseClicked

        if (evt.getClickCount() == 2) {
            DatCorel = new Vector();
            DatCorel.add(cboComprobante.getSelectedValue());
            DatCorel.add("20");
            DatCorel.add(txtSerie.getText());
            DatCorel.add(txtNumero.getText());
            frmNewCorrelativos v = new frmNewCorrelativos(null, true, DatCorel);
            v.pack();
            v.setLocationRelativeTo(this);
            v.setVisible(true);
            getConfiguracionPlantilla(0);
        }

    }//GEN-LAST:event_jLabel9MouseClicked

    /**
     * @param args the command line arguments
     */
    public static void main(String args[]) {
        /* Set the Nimbus look and feel */
        //<editor-fold defaultstate="collapsed" desc=" Look and feel setting code (optional) ">
        try {
            // Switches to the Nimbus look and feel when it is installed; otherwise the default
            // stays, and any failure is only logged.
            for (javax.swing.UIManager.LookAndFeelInfo info : javax.swing.UIManager.getInstalledLookAndFeels()) {
                if ("Nimbus".equals(info.getName())) {
                    javax.swing.UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException ex) {
            java.util.logging.Logger.getLogger(frmNewCotizacion.class
                    .getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            java.util.logging.Logger.getLogger(frmNewCotizacion.class
                    .getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            java.util.logging.Logger.getLogger(frmNewCotizacion.class
                    .getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (javax.swing.UnsupportedLookAndFeelException ex) {
            java.util.logging.Logger.getLogger(frmNewCotizacion.class
                    .getName()).log(java.util.logging.Level.SEVERE, null, ex);
        }
        //</editor-fold>

        /* Create and display the dialog */
        java.awt.EventQueue.invokeLater(new Runnable() {
            public void run() {
                // Uses the two-argument constructor, so the dialog shows its components without a
                // grid or data. Closing it ends the JVM.
                frmNewCotizacion dialog = new frmNewCotizacion(new javax.swing.JFrame(), true);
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
     * Creates the root container with the ESC, F5 and F2 shortcuts.
     *
     * @return a <code>JRootPane</code> instance
     */
    @Override
    protected JRootPane createRootPane() {

        // Called by the JDialog constructor to build the root pane, before this class's fields are
        // initialized; the listeners only touch fields when a key is pressed. ESC hides the
        // dialog, F5 runs the save sequence and F2 clears the form, whenever any component of the
        // window has focus.
        ActionListener actionListener = new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent actionEvent) {
                frmNewCotizacion.this.setVisible(false);
            }
        };

        ActionListener F5 = new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent actionEvent) {
                OpGrabar();
            }
        };

        ActionListener F2 = new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent actionEvent) {
                Limpiar();
            }
        };

        // Local pane: this method's return value becomes the dialog's root pane.
        JRootPane rootPane = new JRootPane();
        KeyStroke stroke = KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0);

        KeyStroke stroke_F5 = KeyStroke.getKeyStroke(KeyEvent.VK_F5, 0);
        KeyStroke stroke_F2 = KeyStroke.getKeyStroke(KeyEvent.VK_F2, 0);

        rootPane.registerKeyboardAction(actionListener, stroke, JComponent.WHEN_IN_FOCUSED_WINDOW);

        rootPane.registerKeyboardAction(F5, stroke_F5, JComponent.WHEN_IN_FOCUSED_WINDOW);
        rootPane.registerKeyboardAction(F2, stroke_F2, JComponent.WHEN_IN_FOCUSED_WINDOW);

        return rootPane;
    }

    /**
     * Renderer that reuses one combo box for every cell, selecting the cell's value before
     * returning itself.
     */
    class MyComboBoxRenderer extends JComboBox implements TableCellRenderer {

        public MyComboBoxRenderer(String[] items) {
            super(items);
        }

        @Override
        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
            setSelectedItem(value);
            return this;
        }

    }

    /**
     * Editor wrapping a new combo box built from the given items.
     */
    class MyComboBoxEditor extends DefaultCellEditor {

        public MyComboBoxEditor(String[] items) {
            super(new JComboBox(items));
        }
    }

    /**
     * Creates the static composition model with 15 columns. The item dialog fills it, Grabar sends
     * it, and Limpiar empties it.
     */
    private void Composicion() {
        ModelComposicion = new ModelClass();
        ModelComposicion.addColumn("#");
        ModelComposicion.addColumn("Codigo");
        ModelComposicion.addColumn("Producto");
        ModelComposicion.addColumn("Cant.");
        ModelComposicion.addColumn("Costo");
        ModelComposicion.addColumn("+");

        ModelComposicion.addColumn("idproducto");
        ModelComposicion.addColumn("idunidad");
        ModelComposicion.addColumn("idlista");

        ModelComposicion.addColumn("estado");
        ModelComposicion.addColumn("op");

        ModelComposicion.addColumn("idproductoCP");
        ModelComposicion.addColumn("idunidadCP");
        ModelComposicion.addColumn("idlistaCP");
        ModelComposicion.addColumn("Idcomposicion");

    }

    /**
     * Creates the static measures model with 14 columns, which Grabar sends with the quotation.
     */
    private void Medidas() {
        ModelMedidas = new ModelClass();
        ModelMedidas.addColumn("#");
        ModelMedidas.addColumn("Cantidad");

        ModelMedidas.addColumn("Medida");
        ModelMedidas.addColumn("Importe");
        ModelMedidas.addColumn("+");
        ModelMedidas.addColumn("Ancho");
        ModelMedidas.addColumn("Largo");
        ModelMedidas.addColumn("cantegoria");
        ModelMedidas.addColumn("idproducto");
        ModelMedidas.addColumn("idunidad");
        ModelMedidas.addColumn("idlista");

        ModelMedidas.addColumn("estado");
        ModelMedidas.addColumn("op");

        ModelMedidas.addColumn("items");
    }

}
