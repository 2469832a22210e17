/*
 * Internal frame that records a product kit: a header with the kit product, unit, quantity, cost,
 * warehouse, concept and three document numbers, and a grid of component products with quantity,
 * cost and line total. Combo models and next correlatives come from cached lists filtered by
 * company, branch and user. Grid edits reach one TableModelListener that looks products up in the
 * background, fills unit and price from the price cache, and recomputes totals in the direction
 * held in op_det, which the column editors set. Grabar sends the header and grid model to
 * LKitProducto, and Limpiar resets the form after a save.
 */
package vista.gui.almacen;

import Almacen.EAlmacen;
import Almacen.EConversionUnidades;
import Almacen.EKitProducto;
import Almacen.EPrecios;
import Almacen.LAlmacen;
import Almacen.LConversionUnidades;
import Almacen.LKitProducto;
import Almacen.LPrecios;

import Common.EDocumento;
import Common.ESeries;
import Common.ETranzaccion;
import Common.LComprobantes;
import Common.LIgv;
import Common.LSeries;
import Common.LTcambio;
import Common.LTranzaccion;

import Components.ComboBox.ComboBoxModel;
import Components.DisabledGlassPane;
import Components.JTableRender.RenderTelefono;
import Components.RTable;

import Security.ESeriesUsuario;
import Security.EUsuario;
import Security.LSeriesUsuario;
import Security.LUsuario;

import SharedClass.Predicate;
import SharedClass.UtilsClass;

import TableModel.ListTableModel;

import Utils.DateTime;
import Utils.Gdinero;

import java.awt.Component;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.beans.PropertyVetoException;
import java.math.BigDecimal;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.DefaultCellEditor;
import javax.swing.JOptionPane;
import javax.swing.JRootPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.SwingWorker;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableModel;

import sistema.IdSistema;
import sistema.ModelClass;

import sysgrif.logic.common.LogCommon;
import sysgrif.logic.mantenimiento.LogProducto;

import util.Gutil;

import vista.VentanaPrincipal;
import vista.gui.listados.frmListadoProductos;
import vista.gui.listados.frmListconceptos;
import vista.gui.listados.frmSearchUnimedventa;

/**
 * As a JInternalFrame it is closed through setClosed, which btnSalir calls and which a vetoable
 * listener may refuse.
 */
public class frmNewKitProductos extends javax.swing.JInternalFrame {

    /**
     * Grid model shared by every grid method. Cabecera creates it with fourteen columns in the
     * order of the COLUM_ constants, and Grabar hands this same instance to EKitProducto, so the
     * hidden columns travel with the saved detail.
     */
    private ModelClass Model;
    /**
     * Combo models for the entry-note comprobante, the exit-note comprobante and the NI
     * transactions; Grabar reads the selected id of the first two through getSelectedValue.
     */
    private ComboBoxModel cboComprobanteNI;
    private ComboBoxModel cboComprobanteNS;
    private ComboBoxModel cboTranzaccion;
    private ComboBoxModel cboUnidadBase;
    private ComboBoxModel cboUnidadDestino;
    Gutil format = new Gutil();
    /**
     * Series model for the entry note. Grabar reads the selected serie text, and NumeroNI uses the
     * same text to find the stored correlative.
     */
    private ComboBoxModel cboSeriesNI;
    private EUsuario ListUsuario;
    private ComboBoxModel cboSeriesNS;
    /**
     * Template and printer of the series last matched by a Numero method; NumeroKIT runs last in
     * both InitTablas and Limpiar, so a kit match decides them.
     */
    private String Plantilla;
    private String Impresora;
    /**
     * Form mode, 1 while entering a new kit. The Numero methods only write a correlative when it
     * is 1, the + column only adds lines when it is 1, Grabar sends it as the operation, and
     * Limpiar sets it back to 1.
     */
    private int op = 1;
    private ComboBoxModel cboAlmacen;
    /**
     * Exchange-rate and IGV tables and ids, taken from the first row of shared tables by
     * ListarTipocambio and ListarIgv.
     */
    private ListTableModel tblTipocambio;
    private ListTableModel tblIgv;
    private Integer Id_igv;
    private Integer Id_Tipocambio;
    private EConversionUnidades IdCU;
    private LConversionUnidades LogCU;
    private long ID__CONVERSION;
    private int ID__SUCURSAL;
    /**
     * Grid column indexes, each one past the previous, giving 0 for # through 13 for id_estado;
     * for example COLUM_CANTIDAD is 5 and COLUM_TOTALCOSTO is 7. They must stay in step with the
     * addColumn order in Cabecera and with the row arrays built in AddNewLine.
     */
    private static int COLUM_ITEM = 0;
    private static int COLUM_CODIGO = COLUM_ITEM + 1;
    private static int COLUM_PRODUCTO = COLUM_CODIGO + 1;
    private static int COLUM_STOCK = COLUM_PRODUCTO + 1;
    private static int COLUM_UND = COLUM_STOCK + 1;
    private static int COLUM_CANTIDAD = COLUM_UND + 1;
    private static int COLUM_PRECIO = COLUM_CANTIDAD + 1;
    private static int COLUM_TOTALCOSTO = COLUM_PRECIO + 1;
    private static int COLUM_AGREGA = COLUM_TOTALCOSTO + 1;
    private static int COLUM_IDPRODUCTO = COLUM_AGREGA + 1;
    private static int COLUM_IDUNIDAD = COLUM_IDPRODUCTO + 1;
    private static int COLUM_IDDETALLE = COLUM_IDUNIDAD + 1;
    private static int COLUM_OP = COLUM_IDDETALLE + 1;
    private static int COLUM_IDESTADO = COLUM_OP + 1;
    /**
     * Detail grid. Its isCellEditable override leaves only the Producto column read-only, so
     * product names arrive through lookups and pickers, not typing.
     */
    private final RTable tblGrid;
    /**
     * Detail edit mode last set by the column editors: 1 for Cantidad, 3 for Total, 4 for the +
     * column and 5 for Costo. The table listener and CalcularPrecios use it to decide which value
     * is recomputed from which.
     */
    private int op_det;
    /**
     * Concept id confirmed by the picker or by Listarconcepto. ValidateForm rejects the form when
     * the text in txtIdconcepto differs from it, so a typed but unconfirmed id cannot be saved.
     */
    private String Id_Concepto;
    /**
     * Kit comprobante model; LlenarSerieComprobanteKit, NumeroKIT and Grabar read its selected id.
     */
    private ComboBoxModel cboKit;
    private ComboBoxModel cboSeriesKit;
    /**
     * Money helper, recreated for each row in CalcularPrecios so no amount carries over from one
     * row to the next.
     */
    private Gdinero Gdn;
    /**
     * Kit entity and its logic object, both created anew on every call to Grabar.
     */
    private EKitProducto IdK;
    private long ID__KIT;
    private LKitProducto LKit;

    /**
     * initComponents must run first because it creates the panels and fields Init uses. The grid
     * is built next and before Init, since Init places it in the scroll pane and gives it its
     * model, editors and listeners.
     */
    public frmNewKitProductos() {
        initComponents();
        tblGrid = new RTable() {
            @Override
            public boolean isCellEditable(int row, int column) {
                return column != COLUM_PRODUCTO;
            }
        };
        Init();
    }

    /**
     * Order matters here. The current user is read before InitTablas because the default-series
     * filters compare against it, and Cabecera runs before RendererPrefs and
     * CalcularTotales_tableChang because both act on the columns and the model it installs; a
     * listener attached earlier would sit on the grid's former model and never see edits.
     */
    private void Init() {
        this.tblGrid.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        this.tblGrid.setSelectAllForEdit(true);
        this.tblGrid.setSelectAllForKeyEvent(true);
        // The grid is created outside initComponents, so it is put into the scroll pane here.
        jScrollPaneDet.setViewportView(this.tblGrid);
        setBorder(BorderFactory.createMatteBorder(1, 1, 1, 1, new java.awt.Color(153, 153, 153)));
        pnlTotales.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, new java.awt.Color(153, 153, 153)));
        pnlCab.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, new java.awt.Color(153, 153, 153)));
        jScrollPaneDet.setBorder(BorderFactory.createMatteBorder(1, 1, 1, 1, new java.awt.Color(153, 153, 153)));
        // Uses the first user returned by LUsuario.Usuario(); if that collection is empty,
        // iterator().next() throws NoSuchElementException and the frame is not built.
        this.ListUsuario = (EUsuario) LUsuario.Usuario().iterator().next();
        // The date field is disabled in initComponents, so this date of day is the one Grabar
        // saves.
        this.txtFecha.setDate(this.format.getDateOfDay());
        Cabecera();
        InitTablas();
        RendererPrefs();
        CalcularTotales_tableChang();
        this.format.EnterGrid(this.tblGrid);
        desplazamientos();
        // Quantity and cost are later parsed with new BigDecimal in Grabar, so both fields get the
        // number-only filter.
        this.format.JustNumber(txtCantidad);
        this.format.JustNumber(txtCosto);
    }

    /**
     * Loads combos in dependency order. The comprobante models must exist before the series
     * loaders, because each series filter reads the selected comprobante id, and the series models
     * must be filled before NumeroNI, NumeroNS and NumeroKIT, which read the selected series.
     * Moving a call earlier makes those reads act on a null or empty model. ListarTipocambio comes
     * last and also loads the IGV id.
     */
    private void InitTablas() {
        System.err.println("01");
        this.cboComprobanteNI = this.CargarComprobanteNI();
        System.err.println("02");
        this.cboComprobanteNS = this.CargarComprobanteNS();
        System.err.println("03");
        this.cboTranzaccion = this.CargarTranzaccion();
        System.err.println("04");
        this.cboKit = this.CargarComprobanteKit();
        System.err.println("05");
        this.cmbComprobanteKit.setModel(this.cboKit);
        System.err.println("06");
        this.cboAlmacen = this.CargarAlmacen();
        System.err.println("07");
        this.cmbComprobanteNI.setModel(cboComprobanteNI);
        System.err.println("08");
        this.cmbComprobanteNS.setModel(cboComprobanteNS);
        System.err.println("09");
        this.cmbAlmacen.setModel(cboAlmacen);
        System.err.println("10");
        this.LlenarSerieComprobante();
        System.err.println("11");
        this.LlenarSerieComprobanteNS();
        System.err.println("12");
        this.LlenarSerieComprobanteKit();
        System.err.println("13");
        this.NumeroNI();
        System.err.println("14");
        this.NumeroNS();
        System.err.println("15");
        this.NumeroKIT();
        System.err.println("16");
        this.ListarTipocambio();
        System.err.println("17");
    }

    /**
     * Every direct child of pnlCab gets a key listener that routes to Teclas; components nested in
     * other containers get none. The listener is added alongside, not instead of, handlers set in
     * initComponents such as txtIdProductoKeyPressed.
     */
    private void desplazamientos() {
        Component[] componentes = pnlCab.getComponents();
        for (Component componente : componentes) {
            componente.addKeyListener(new KeyAdapter() {
                @Override
                public void keyPressed(KeyEvent evt) {
                    Teclas(evt);
                }
            });
        }
    }

    /**
     * Moves focus through the header: Enter or Down goes from product id to quantity to unit, from
     * cost to concept, and from concept to the grid; Enter or Right goes from unit to cost; Up and
     * Left step back. Each branch tests the event source, so one key press moves focus at most
     * once.
     */
    private void Teclas(KeyEvent evt) {
        if (evt.getKeyCode() == KeyEvent.VK_ENTER || evt.getKeyCode() == KeyEvent.VK_DOWN) {
            if (evt.getSource() == this.txtIdProducto) {
                this.txtCantidad.requestFocus();
            }
            if (evt.getSource() == this.txtCantidad) {
                this.cmbUnidadBase.requestFocus();
            }
            if (evt.getSource() == this.txtCosto) {
                this.txtIdconcepto.requestFocus();
            }
            // Leaves the header only when every grid row has a code. An empty grid gets a first
            // blank line whose # cell opens for editing; otherwise the selection moves to the
            // first column of the last row. The same Enter also runs txtIdconceptoKeyPressed,
            // which looks the concept up.
            if (evt.getSource() == this.txtIdconcepto && IsImpituIdProd()) {
                if (this.Model.getRowCount() == 0) {
                    AddNewLine(1, null);
                    this.tblGrid.requestFocus();
                    this.tblGrid.changeSelection(this.tblGrid.getRowCount() - 1, -1, false, false);
                    this.tblGrid.editCellAt(this.tblGrid.getSelectedRow(), COLUM_ITEM);
                } else {
                    this.tblGrid.requestFocus();
                    this.tblGrid.changeSelection(this.tblGrid.getRowCount() - 1, 0, false, false);
                }
            }
        }
        if (evt.getKeyCode() == KeyEvent.VK_ENTER || evt.getKeyCode() == KeyEvent.VK_RIGHT) {
            if (evt.getSource() == this.cmbUnidadBase) {
                this.txtCosto.requestFocus();
            }
        }
        if (evt.getKeyCode() == KeyEvent.VK_UP) {
            if (evt.getSource() == this.txtCantidad) {
                this.txtIdProducto.requestFocus();
            }
            if (evt.getSource() == this.txtCosto) {
                this.cmbUnidadBase.requestFocus();
            }
            if (evt.getSource() == this.txtIdconcepto) {
                this.txtCosto.requestFocus();
            }
        }
        if (evt.getKeyCode() == KeyEvent.VK_LEFT) {
            if (evt.getSource() == this.cmbUnidadBase) {
                this.txtCantidad.requestFocus();
            }
        }
    }

    /**
     * Builds the fourteen grid columns in COLUM_ order, sets widths for the nine visible ones and
     * hides the five id and state columns, which keep product id, unit id, detail id, row
     * operation and row state for QuitarItem and for the model Grabar sends. The renderer is given
     * the index of the id_estado column.
     */
    private void Cabecera() {
        this.Model = new ModelClass();
        this.Model.addColumn("#");
        this.Model.addColumn("Codigo");
        this.Model.addColumn("Producto");
        this.Model.addColumn("Stock");
        this.Model.addColumn("Unidad");
        this.Model.addColumn("Cantidad");
        this.Model.addColumn("Costo");
        this.Model.addColumn("Total");
        this.Model.addColumn("+");
        this.Model.addColumn("Id_producto");
        this.Model.addColumn("id_unidad");
        this.Model.addColumn("Id_detalle");
        this.Model.addColumn("op");
        this.Model.addColumn("id_estado");
        this.tblGrid.setModel(Model);
        this.tblGrid.getColumnModel().getColumn(0).setPreferredWidth(40);
        this.tblGrid.getColumnModel().getColumn(1).setPreferredWidth(70);
        this.tblGrid.getColumnModel().getColumn(2).setPreferredWidth(270);
        this.tblGrid.getColumnModel().getColumn(3).setPreferredWidth(60);
        this.tblGrid.getColumnModel().getColumn(4).setPreferredWidth(60);
        this.tblGrid.getColumnModel().getColumn(5).setPreferredWidth(70);
        this.tblGrid.getColumnModel().getColumn(6).setPreferredWidth(70);
        this.tblGrid.getColumnModel().getColumn(7).setPreferredWidth(70);
        this.tblGrid.getColumnModel().getColumn(8).setPreferredWidth(30);
        tblGrid.setDefaultRenderer(Object.class, new RenderTelefono(COLUM_IDESTADO));
        Gutil.setOcultarColumnasJTable(this.tblGrid, new int[]{COLUM_IDPRODUCTO, COLUM_IDUNIDAD,
            COLUM_IDDETALLE, COLUM_OP, COLUM_IDESTADO});
    }

    /**
     * Installs the one listener that drives the grid. It reacts only to UPDATE events, so rows
     * added by AddNewLine, which fire INSERT, are ignored, and it takes the row from the grid
     * selection rather than from the event, so it assumes the edited row is the selected one. The
     * event column chooses the action: a code lookup, a recalculation or a new line.
     */
    private void CalcularTotales_tableChang() {
        this.tblGrid.getModel().addTableModelListener(new TableModelListener() {
            @Override
            public void tableChanged(TableModelEvent e) {
                TableModel model = (TableModel) e.getSource();
                if (e.getType() == TableModelEvent.UPDATE) {
                    int row = tblGrid.getSelectedRow();
                    int column = e.getColumn();
                    // A changed Codigo cell starts a background lookup through ListarProductos;
                    // blank codes are skipped.
                    if (column == COLUM_CODIGO) {
                        String codProd = model.getValueAt(tblGrid.getSelectedRow(), COLUM_CODIGO).toString();
                        if (!model.getValueAt(row, COLUM_CODIGO).toString().equals("")
                                && model.getValueAt(row, COLUM_CODIGO) != null
                                && (!codProd.equals("") || codProd != null)) {
                            ListarProductos(codProd, row);
                        }
                    }
                    // Quantity edits recalculate only in mode 1. A blank cell is set to 0.0, which
                    // fires one more update that parses 0 and stops; a positive quantity triggers
                    // CalcularPrecios. That call writes the Total column, whose branch needs mode
                    // 3, so it does not come back here.
                    if (column == COLUM_CANTIDAD && op_det == 1) {
                        String val_cantid_string = null;
                        val_cantid_string = format.QuitarFormatNumer(model.getValueAt(row, COLUM_CANTIDAD).toString());
                        if (Gutil.isBlank(val_cantid_string)) {
                            model.setValueAt(0.0, row, COLUM_CANTIDAD);
                            val_cantid_string = "0.0";
                        }
                        double val_cant = Double.parseDouble(val_cantid_string);
                        if (val_cant > 0 && op_det == 1) {
                            CalcularPrecios();
                        }
                    }
                    // In mode 3 a positive line total drives CalcularPrecios, which derives the
                    // unit cost; that write lands in the Costo column, whose branch needs mode 5,
                    // so there is no loop.
                    if (column == COLUM_TOTALCOSTO && op_det == 3) {
                        String val_total_string = null;
                        val_total_string = format.QuitarFormatNumer(model.getValueAt(row, COLUM_TOTALCOSTO).toString());
                        if (Gutil.isBlank(val_total_string)) {
                            model.setValueAt(0.0, row, COLUM_TOTALCOSTO);
                            val_total_string = "0.0";
                        }
                        double val_total = Double.parseDouble(format.QuitarFormatNumer(model.getValueAt(row, COLUM_TOTALCOSTO).toString()));
                        if (val_total > 0) {
                            CalcularPrecios();
                        }
                    }
                    // In mode 5 every cost edit recalculates, zero included; CalcularPrecios then
                    // writes Total, whose branch needs mode 3.
                    if (column == COLUM_PRECIO && op_det == 5) {
                        CalcularPrecios();
                    }
                    // Editing the + cell adds a line while op is 1, but only if this row has a
                    // code, no other row is missing one and the quantity is above zero. With no
                    // code here the column selection moves to Codigo; with a zero quantity it
                    // moves to Cantidad so the user fills it in.
                    if (column == COLUM_AGREGA) {
                        if (op == 1) {
                            IsImpituIdProd();
                            if (Gutil.isNotEmpty(model.getValueAt(row, COLUM_CODIGO).toString())) {
                                if (IsImpituIdProd()) {
                                    double val_cant = Double.parseDouble(format.QuitarFormatNumer(model.getValueAt(row, COLUM_CANTIDAD).toString()));
                                    if (val_cant > 0) {
                                        AddNewLine(1, null);
                                    } else {
                                        tblGrid.setColumnSelectionInterval(COLUM_CANTIDAD, COLUM_CANTIDAD);
                                    }
                                }
                            } else {
                                tblGrid.setColumnSelectionInterval(COLUM_CODIGO, COLUM_CODIGO);
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Recomputes every row, not only the edited one. Blank quantity, cost or total cells are first
     * set to 0.0. Mode 1 or 5 sets the line total from quantity and cost through Gdinero; mode 3
     * sets the cost from the line total and quantity through resValPrecio; mode 4 only zeroes
     * blanks. Each setValueAt fires the table listener again, and the mode checks there keep it
     * from looping. Totales then refreshes the footer.
     */
    private void CalcularPrecios() {
        for (int i = 0; i < Model.getRowCount(); i++) {
            String cantidadString = null;
            String PrecioString = null;
            String ValueTotal = null;
            cantidadString = Model.getValueAt(i, COLUM_CANTIDAD).toString();
            PrecioString = Model.getValueAt(i, COLUM_PRECIO).toString();
            if (cantidadString.length() == 0) {
                Model.setValueAt(0.0, i, COLUM_CANTIDAD);
                cantidadString = "0.0";
            }
            if (PrecioString.length() == 0) {
                Model.setValueAt(0.0, i, COLUM_PRECIO);
                PrecioString = "0.0";
            }
            ValueTotal = Model.getValueAt(i, COLUM_TOTALCOSTO).toString();
            if (ValueTotal.length() == 0) {
                Model.setValueAt(0.0, i, COLUM_TOTALCOSTO);
                ValueTotal = "0.0";
            }
            Gdn = new Gdinero();
            if (op_det == 1) {
                Gdn.setCantida(Double.parseDouble(format.QuitarFormatNumer(Model.getValueAt(i, COLUM_CANTIDAD).toString())));
                Gdn.setPrecio(Double.parseDouble(format.QuitarFormatNumer(Model.getValueAt(i, COLUM_PRECIO).toString())));
                Model.setValueAt(format.FormatMoney((Gdn.getResTotal())), i, COLUM_TOTALCOSTO);
            }
            if (op_det == 5) {
                System.err.println("Canculando totales desde precios");
                Gdn.setCantida(Double.parseDouble(format.QuitarFormatNumer(Model.getValueAt(i, COLUM_CANTIDAD).toString())));
                Gdn.setPrecio(Double.parseDouble(format.QuitarFormatNumer(Model.getValueAt(i, COLUM_PRECIO).toString())));
                Model.setValueAt(format.FormatMoney((Gdn.getResTotal())), i, COLUM_TOTALCOSTO);
                Gdn.setValtotal(Double.parseDouble(Gdn.getResTotal()));
            }
            if (op_det == 3) {
                Gdn.setCantida(Double.parseDouble(format.QuitarFormatNumer(Model.getValueAt(i, COLUM_CANTIDAD).toString())));
                Gdn.setValtotal(Double.parseDouble(format.QuitarFormatNumer(Model.getValueAt(i, COLUM_TOTALCOSTO).toString())));
                Model.setValueAt(format.FormatMoney(Gdn.resValPrecio()), i, COLUM_PRECIO);
            }
        }
        Totales();
    }

    /**
     * Sums the Total column after QuitarFormatNumer removes formatting, so every cell must parse
     * as a double or NumberFormatException is thrown; for rows totalling 7.50 and 2.00 the sum 9.5
     * goes through FormatMoney into txtTotal. The item count is the plain row count, so rows
     * QuitarItem only marked with state 3 are still counted.
     */
    private void Totales() {
        double total = 0d;
        for (int i = 0; i < Model.getRowCount(); i++) {
            total += Double.parseDouble(format.QuitarFormatNumer(Model.getValueAt(i, COLUM_TOTALCOSTO).toString()));
        }
        txtTotal.setText(format.FormatMoney(String.valueOf(total)));
        txtNroItems.setText(format.FormatMoney(String.valueOf(Model.getRowCount())));
    }

    /**
     * Looks the code up in the product stock view on a worker thread, doubling single quotes so
     * the code stays inside the SQL literal. done() runs on the event thread with the row captured
     * when the lookup started: a hit writes the product name (except for the code C01-TXT) and
     * fills unit and price through ListarPrecios, and a miss opens the product picker for that
     * row.
     */
    private void ListarProductos(final String Condicion, final int row) {
        final SwingWorker work = new SwingWorker() {
            private IdSistema IdS;
            private LogProducto LogProd;
            private ListTableModel tblProd;

            @Override
            protected Object doInBackground() throws Exception {
                IdS = new IdSistema();
                LogProd = new LogProducto();
                IdS.setCondicion(" WHERE id_producto = '" + Condicion.replace("'", "''") + "'");
                tblProd = LogProd.v_producto_stock(IdS);
                return tblProd;
            }

            @Override
            protected void done() {
                if (tblProd.getRowCount() >= 1) {
                    System.err.println("Linea de productos : :" + tblProd.getValueAt(0, 1).toString());
                    if (!Condicion.equalsIgnoreCase("C01-TXT")) {
                        System.err.println("producto :" + tblProd.getValueAt(0, 1).toString());
                        Model.setValueAt(tblProd.getValueAt(0, 1).toString(), row, COLUM_PRODUCTO);
                    }
                    ListarPrecios(Condicion, row);
                } else {
                    AgregarDatosLista(row);
                }

            }
        };
        work.execute();
    }

    /**
     * Fills a grid row from the modal product picker; setVisible blocks until the picker closes. A
     * null first element means nothing was chosen and the row is left alone. Otherwise code, name,
     * unit name and unit id come from elements 0, 1, 6 and 5, and the user's price list (1, 2 or
     * 3) picks which of elements 10 to 12 is read as price.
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
                switch (Integer.valueOf(this.ListUsuario.getLista_precio())) {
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
                Model.setValueAt(v.getDatos()[0].trim(), row, COLUM_CODIGO);
                Model.setValueAt(v.getDatos()[1].trim(), row, COLUM_PRODUCTO);
                Model.setValueAt(format.FormatMoney(precio), row, COLUM_PRECIO);
                Model.setValueAt(v.getDatos()[6].trim(), row, COLUM_UND);
                Model.setValueAt(v.getDatos()[9].trim(), row, COLUM_PRECIO);
                Model.setValueAt(v.getDatos()[5].trim(), row, COLUM_IDUNIDAD);
            }
        }
    }

    /**
     * Reads the cached price list, keeps entries for this product id (case-insensitive) flagged as
     * inventory unit, and writes unit name, unit id and cost into the row. With several matches
     * the last one wins; with none the row stays as it was. The user's price list picks precio 1,
     * 2 or 3, and any other value shows a warning. Each write fires the table listener, so in mode
     * 5 the cost write also recalculates.
     */
    private void ListarPrecios(final String Condicion, final int row) {
        Model.getValueAt(row, COLUM_CODIGO).toString();
        Model.getValueAt(row, COLUM_IDUNIDAD).toString();
        List<EPrecios> search = UtilsClass.Filter(LPrecios.Precios(), new Predicate<EPrecios>() {
            @Override
            public boolean CompareObject(EPrecios o) {
                boolean returnValue = false;
                returnValue = o.getId_producto().equalsIgnoreCase(Condicion) && o.isUnidad_inventario();
                return returnValue;
            }
        });
        for (EPrecios Ep : search) {
            BigDecimal precio = new BigDecimal("0.00");
            switch (Integer.valueOf(this.ListUsuario.getLista_precio())) {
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
            }
            this.Model.setValueAt(precio, row, COLUM_PRECIO);
            this.Model.setValueAt(Ep.getUnidad(), row, COLUM_UND);
            this.Model.setValueAt(Ep.getId_unidadventa(), row, COLUM_IDUNIDAD);
            this.Model.setValueAt(Ep.getCoste(), row, COLUM_PRECIO);
        }
    }

    /**
     * True when no row has an empty code, stopping at the first empty one. An empty grid returns
     * true, which is what lets Teclas add the first line.
     */
    private boolean IsImpituIdProd() {
        boolean res = true;
        for (int i = 0; i < Model.getRowCount(); i++) {
            if (Model.getValueAt(i, COLUM_CODIGO).toString().equals("")) {
                System.out.println("codigosss . " + Model.getValueAt(i, COLUM_CODIGO));
                res = false;
                break;
            }
        }
        return res;
    }

    /**
     * Commits an open cell editor so the typed text is stored before the row is removed or marked,
     * and no editor stays open on a removed row.
     */
    private void QuitarEdicion() {
        if (tblGrid.getRowCount() > 0 && tblGrid.isEditing()) {
            TableCellEditor cellEditor = tblGrid.getCellEditor(tblGrid.getEditingRow(),
                    tblGrid.getEditingColumn());
            cellEditor.stopCellEditing();
        }
    }

    /**
     * After confirmation, a selected row whose op column is 1 is deleted from the model, while one
     * whose op is 2 stays but gets 3 in id_estado; any other op changes nothing, and so does
     * having no selection. Every row AddNewLine builds has op 1.
     */
    private void QuitarItem() {
        QuitarEdicion();
        int res = JOptionPane.showConfirmDialog(this, "Está de quitar la linea del detalle.\n¿Desea continuar?",
                "Confirmación requerida", JOptionPane.YES_NO_OPTION, JOptionPane.PLAIN_MESSAGE);
        if (res != JOptionPane.YES_OPTION) {
            return;
        }
        if (tblGrid.getRowCount() > 0) {
            int selectedRow = tblGrid.getSelectedRow();
            if (selectedRow > -1) {
                int op_ = Integer.valueOf(Model.getValueAt(selectedRow, COLUM_OP).toString());
                if (op_ == 1) {
                    Model.removeRow(selectedRow);
                } else if (op_ == 2) {
                    tblGrid.setValueAt("3", tblGrid.getSelectedRow(), COLUM_IDESTADO);
                }
            }
        }
        // fireTableDataChanged sends an UPDATE with column ALL_COLUMNS (-1), which matches none of
        // the listener's column branches, so it only repaints; Totales then recomputes the footer.
        Model.fireTableDataChanged();
        Totales();
    }

    /**
     * Installs grid keys and per-column editors. Each editor starts on one click and records its
     * edit mode both on focus and on typing, because typing started from the grid can reach the
     * editor without moving focus into it. Cantidad sets 1, Total 3, Costo 5 and + 4; the Codigo
     * and Unidad editors leave the mode unchanged.
     */
    private void RendererPrefs() {
        this.tblGrid.addKeyListener(new KeyAdapter() {
            @Override
            public void keyReleased(KeyEvent e) {
                // Releasing Enter or an arrow opens the editor on the cell now selected, so moving
                // around the grid leaves the user ready to type.
                if (e.getKeyCode() == KeyEvent.VK_ENTER || e.getKeyCode() == KeyEvent.VK_LEFT || e.getKeyCode() == KeyEvent.VK_RIGHT || e.getKeyCode() == KeyEvent.VK_UP || e.getKeyCode() == KeyEvent.VK_DOWN) {
                    tblGrid.editCellAt(tblGrid.getSelectedRow(), tblGrid.getSelectedColumn());
                    e.consume();
                }
                if (e.getKeyCode() == KeyEvent.VK_ENTER || e.getKeyCode() == KeyEvent.VK_LEFT
                        || e.getKeyCode() == KeyEvent.VK_RIGHT || e.getKeyCode() == KeyEvent.VK_TAB) {
                    if (tblGrid.getSelectedColumn() == COLUM_AGREGA) {
                        tblGrid.editCellAt(tblGrid.getRowCount(), COLUM_CODIGO);
                        e.consume();
                    }
                }
            }

            @Override
            public void keyPressed(KeyEvent evt) {
                // Delete removes or marks the selected row through QuitarItem, which asks for
                // confirmation first.
                if (evt.getKeyCode() == KeyEvent.VK_DELETE) {
                    QuitarItem();
                }
            }
        });
        for (int idx = 0; idx < this.tblGrid.getColumnCount(); idx++) {
            if (idx == COLUM_CODIGO) {
                JTextField txtCod = new JTextField();
                DefaultCellEditor cellCod = new DefaultCellEditor(txtCod);
                cellCod.setClickCountToStart(1);
                this.tblGrid.getColumnModel().getColumn(idx).setCellEditor(cellCod);
            }
            if (idx == COLUM_UND) {
                JTextField txtCod = new JTextField();
                DefaultCellEditor cellCod = new DefaultCellEditor(txtCod);
                // Double-clicking the unit editor opens the modal unit picker for the row's code.
                // When the picker ends with op 1, its elements 0, 1 and 7 become unit id, unit
                // name and cost, and the editor text is set too so that committing the edit keeps
                // the chosen name.
                txtCod.addMouseListener(new MouseAdapter() {
                    @Override
                    public void mouseClicked(MouseEvent evt) {
                        if (evt.getClickCount() == 2) {
                            ArrayList data = new ArrayList();
                            data.add(tblGrid.getValueAt(tblGrid.getSelectedRow(), COLUM_CODIGO));
                            frmSearchUnimedventa f = new frmSearchUnimedventa(null, true, data);
                            f.pack();
                            f.setLocationRelativeTo(rootPane);
                            f.setVisible(true);
                            if (f.op == 1) {
                                int row = tblGrid.getSelectedRow();
                                txtCod.setText(f.data.get(1).toString());
                                Model.setValueAt(f.data.get(0), row, COLUM_IDUNIDAD);
                                Model.setValueAt(f.data.get(1), row, COLUM_UND);
                                Model.setValueAt(f.data.get(7), row, COLUM_PRECIO);
                            }
                        }
                    }
                });
                cellCod.setClickCountToStart(1);
                this.tblGrid.getColumnModel().getColumn(idx).setCellEditor(cellCod);
            }
            if (idx == COLUM_CANTIDAD) {
                JTextField txtCant = new JTextField();
                txtCant.addKeyListener(new KeyAdapter() {
                    @Override
                    public void keyTyped(KeyEvent evt) {
                        format.JustNumber(txtCant);
                    }
                });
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
                this.tblGrid.getColumnModel().getColumn(idx).setCellEditor(cellCanti);
            }
            if (idx == COLUM_TOTALCOSTO) {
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
                this.tblGrid.getColumnModel().getColumn(idx).setCellEditor(cellValTotal);
            }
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
                this.tblGrid.getColumnModel().getColumn(idx).setCellEditor(cellValTotal);
            }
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
                this.tblGrid.getColumnModel().getColumn(idx).setCellEditor(cellAgre);
            }

        }
    }

    // Remembers which detail column (1 cantidad, 3 total, 5 precio) is being typed into
    private void printIt(DocumentEvent documentEvent, int op) {
        DocumentEvent.EventType type = documentEvent.getType();
        // Only insert and remove events set the mode; attribute CHANGE events, which plain typing
        // does not produce, are ignored.
        if (!type.equals(DocumentEvent.EventType.CHANGE)) {
            if (type.equals(DocumentEvent.EventType.INSERT)) {
                op_det = op;
            } else if (type.equals(DocumentEvent.EventType.REMOVE)) {
                op_det = op;
            }
        }
    }

    /**
     * Fills the entry-note series combo with the series of the selected entry-note comprobante for
     * the current company, plantilla as value and serie as label, then selects the user's default
     * series. It needs cboComprobanteNI loaded, and its selection feeds NumeroNI and Grabar.
     */
    private void LlenarSerieComprobante() {
        cboSeriesNI = new ComboBoxModel();
        List<ESeries> search = UtilsClass.Filter(LSeries.Series(), new Predicate<ESeries>() {
            @Override
            public boolean CompareObject(ESeries o) {
                boolean returnValue = false;
                returnValue = o.getId_comprobante() == Integer.valueOf(cboComprobanteNI.getSelectedValue().toString())
                        && o.getId_empresa() == Integer.valueOf(format.getIdEmpresa());
                return returnValue;
            }
        });
        for (ESeries eDocumento : search) {
            this.cboSeriesNI.Add(eDocumento.getPlantilla(), eDocumento.getSerie());
        }
        this.cmbSerieNI.setModel(cboSeriesNI);
        this.cboSeriesNI.setSelectedItem(DefaultSerie());
    }

    /**
     * Returns the serie of the user's active default series for process 10 and the selected
     * entry-note comprobante, comparing user ids trimmed and case-insensitive. With several
     * matches the last one wins; with none it returns an empty string.
     */
    private String DefaultSerie() {
        String serie = "";
        List<ESeriesUsuario> search = UtilsClass.Filter(LSeriesUsuario.Series(), new Predicate<ESeriesUsuario>() {
            @Override
            public boolean CompareObject(ESeriesUsuario o) {
                boolean returnValue = false;
                returnValue = o.getId_proceso() == 10
                        && o.getId_comprobante() == Integer.parseInt(cboComprobanteNI.getSelectedValue().toString())
                        && o.isPredeterminado() && o.getId_estado() == 1
                        && o.getId_usuario().trim().equalsIgnoreCase(ListUsuario.getId_usuario().trim());
                return returnValue;
            }
        });
        for (ESeriesUsuario eDocumento : search) {
            serie = eDocumento.getSerie();
        }
        return serie;
    }

    /**
     * Same as LlenarSerieComprobante for the exit-note comprobante, with DefaultSerieNS choosing
     * the default.
     */
    private void LlenarSerieComprobanteNS() {
        cboSeriesNS = new ComboBoxModel();
        List<ESeries> search = UtilsClass.Filter(LSeries.Series(), new Predicate<ESeries>() {
            @Override
            public boolean CompareObject(ESeries o) {
                boolean returnValue = false;
                returnValue = o.getId_comprobante() == Integer.valueOf(cboComprobanteNS.getSelectedValue().toString())
                        && o.getId_empresa() == Integer.valueOf(format.getIdEmpresa());
                return returnValue;
            }
        });
        for (ESeries eDocumento : search) {
            this.cboSeriesNS.Add(eDocumento.getPlantilla(), eDocumento.getSerie());
        }
        this.cmbSerieNS.setModel(cboSeriesNS);
        this.cboSeriesNS.setSelectedItem(DefaultSerieNS());
    }

    /**
     * Same pattern for the kit comprobante; the default is applied through the combo component,
     * which holds this model.
     */
    private void LlenarSerieComprobanteKit() {
        cboSeriesKit = new ComboBoxModel();
        List<ESeries> search = UtilsClass.Filter(LSeries.Series(), new Predicate<ESeries>() {
            @Override
            public boolean CompareObject(ESeries o) {
                boolean returnValue = false;
                returnValue = o.getId_comprobante() == Integer.valueOf(cboKit.getSelectedValue().toString())
                        && o.getId_empresa() == Integer.valueOf(format.getIdEmpresa());
                return returnValue;
            }
        });
        for (ESeries eDocumento : search) {
            this.cboSeriesKit.Add(eDocumento.getPlantilla(), eDocumento.getSerie());
        }
        this.cmbSerieKit.setModel(cboSeriesKit);
        this.cmbSerieKit.setSelectedItem(DefaultSerieKit());
    }

    /**
     * As DefaultSerie, but for process 11 and the selected exit-note comprobante.
     */
    private String DefaultSerieNS() {
        String serie = "";
        List<ESeriesUsuario> search = UtilsClass.Filter(LSeriesUsuario.Series(), new Predicate<ESeriesUsuario>() {
            @Override
            public boolean CompareObject(ESeriesUsuario o) {
                boolean returnValue = false;
                returnValue = o.getId_proceso() == 11
                        && o.getId_comprobante() == Integer.parseInt(cboComprobanteNS.getSelectedValue().toString())
                        && o.isPredeterminado() && o.getId_estado() == 1
                        && o.getId_usuario().trim().equalsIgnoreCase(ListUsuario.getId_usuario().trim());
                return returnValue;
            }
        });
        for (ESeriesUsuario eDocumento : search) {
            serie = eDocumento.getSerie();
        }
        return serie;
    }

    /**
     * As DefaultSerie, but for process 12 and the selected kit comprobante.
     */
    private String DefaultSerieKit() {
        String serie = "";
        List<ESeriesUsuario> search = UtilsClass.Filter(LSeriesUsuario.Series(), new Predicate<ESeriesUsuario>() {
            @Override
            public boolean CompareObject(ESeriesUsuario o) {
                boolean returnValue = false;
                returnValue = o.getId_proceso() == 12
                        && o.getId_comprobante() == Integer.parseInt(cboKit.getSelectedValue().toString())
                        && o.isPredeterminado() && o.getId_estado() == 1
                        && o.getId_usuario().trim().equalsIgnoreCase(ListUsuario.getId_usuario().trim());
                return returnValue;
            }
        });
        for (ESeriesUsuario eDocumento : search) {
            serie = eDocumento.getSerie();
        }
        return serie;
    }

    /**
     * Proposes the next entry-note number: finds the stored series for the selected comprobante
     * and serie (case-insensitive) in the current branch, adds 1 to its number and left-pads with
     * zeros to seven digits, so 41 becomes 0000042; numbers of seven or more digits are not cut.
     * The text is written only while op is 1. It also stores the series template and printer,
     * which NumeroNS and NumeroKIT overwrite when they match.
     */
    private void NumeroNI() {
        final String serie = this.cboSeriesNI.getSelectedItem().toString();
        final String tranzaccion = "33";
        final int id_comprobante = Integer.valueOf(this.cboComprobanteNI.getSelectedValue().toString());
        List<ESeries> search = UtilsClass.Filter(LSeries.Series(), new Predicate<ESeries>() {
            @Override
            public boolean CompareObject(ESeries o) {
                boolean returnValue = false;
                returnValue = id_comprobante == o.getId_comprobante() && serie.equalsIgnoreCase(o.getSerie())
                        && Integer.valueOf(format.getIdTienda()) == o.getId_sucursal();
                return returnValue;
            }
        });
        for (ESeries o : search) {
            this.Plantilla = o.getPlantilla();
            this.Impresora = o.getImpresora();
            // Integer.valueOf throws NumberFormatException when the stored number is not an
            // integer, and this method does not catch it, so the exception reaches the caller.
            int correl = Integer.valueOf(o.getNumero());
            correl += 1;
            String codigo = String.valueOf(correl);
            while (codigo.length() < 7) {
                codigo = "0" + codigo;
            }
            if (this.op == 1) {
                this.txtNumeroNI.setText(String.valueOf(codigo));
            }
        }
    }

    /**
     * Same calculation as NumeroNI for the exit note, writing txtNumeroNS.
     */
    private void NumeroNS() {
        final String serie = this.cboSeriesNS.getSelectedItem().toString();
        final String tranzaccion = "33";
        final int id_comprobante = Integer.valueOf(this.cboComprobanteNS.getSelectedValue().toString());
        List<ESeries> search = UtilsClass.Filter(LSeries.Series(), new Predicate<ESeries>() {
            @Override
            public boolean CompareObject(ESeries o) {
                boolean returnValue = false;
                returnValue = id_comprobante == o.getId_comprobante() && serie.equalsIgnoreCase(o.getSerie())
                        && Integer.valueOf(format.getIdTienda()) == o.getId_sucursal();
                return returnValue;
            }
        });
        for (ESeries o : search) {
            this.Plantilla = o.getPlantilla();
            this.Impresora = o.getImpresora();
            int correl = Integer.valueOf(o.getNumero());
            correl += 1;
            String codigo = String.valueOf(correl);
            while (codigo.length() < 7) {
                codigo = "0" + codigo;
            }
            if (this.op == 1) {
                this.txtNumeroNS.setText(String.valueOf(codigo));
            }
        }
    }

    /**
     * Same calculation for the kit number, but a missing series selection or a non-numeric stored
     * number is caught and ignored, leaving txtNumeroKit as it was; ValidateForm then stops the
     * save if it is blank. Running last in InitTablas and Limpiar, its match sets the final
     * Plantilla and Impresora.
     */
    private void NumeroKIT() {
        try {
            final String serie = this.cboSeriesKit.getSelectedItem().toString();
            System.err.println("");
            final String tranzaccion = "33";
            final int id_comprobante = Integer.valueOf(this.cboKit.getSelectedValue().toString());
            System.err.println("id_comprobanteKit: " + id_comprobante);
            List<ESeries> search = UtilsClass.Filter(LSeries.Series(), new Predicate<ESeries>() {
                @Override
                public boolean CompareObject(ESeries o) {
                    boolean returnValue = false;
                    returnValue = id_comprobante == o.getId_comprobante() && serie.equalsIgnoreCase(o.getSerie())
                            && Integer.valueOf(format.getIdTienda()) == o.getId_sucursal();
                    return returnValue;
                }
            });
            for (ESeries o : search) {
                this.Plantilla = o.getPlantilla();
                this.Impresora = o.getImpresora();
                int correl = Integer.valueOf(o.getNumero());
                correl += 1;
                String codigo = String.valueOf(correl);
                while (codigo.length() < 7) {
                    codigo = "0" + codigo;
                }
                if (this.op == 1) {
                    this.txtNumeroKit.setText(String.valueOf(codigo));
                }
            }
        } catch (NumberFormatException | NullPointerException e) {

        }
    }

    /**
     * Takes the exchange-rate id from the first cell of the shared exchange table, or 1 when the
     * table has no rows, then loads the IGV id.
     */
    private void ListarTipocambio() {
        this.tblTipocambio = LTcambio.getTCambio;
        if (this.tblTipocambio.getRowCount() > 0) {
            this.Id_Tipocambio = Integer.valueOf(this.tblTipocambio.getValueAt(0, 0).toString());
        } else {
            this.Id_Tipocambio = 1;
        }
        ListarIgv(1);
    }

    /**
     * Reads row 0 directly, so the shared IGV table must hold at least one row; the op argument is
     * not read.
     */
    private void ListarIgv(int op) {
        this.tblIgv = LIgv.getIgv;
        this.Id_igv = Integer.valueOf(this.tblIgv.getValueAt(0, 0).toString());

    }

    /**
     * Lists the warehouses of the current branch, id as value and description as label; Grabar
     * reads the selected id.
     */
    private ComboBoxModel CargarAlmacen() {
        ComboBoxModel cbo = new ComboBoxModel();
        List<EAlmacen> search = UtilsClass.Filter(LAlmacen.Almacen(), new Predicate<EAlmacen>() {
            @Override
            public boolean CompareObject(EAlmacen o) {
                boolean returnValue = false;
                returnValue = o.getId_sucursal() == Integer.valueOf(format.getIdTienda());
                return returnValue;
            }
        });
        for (EAlmacen eDocumento : search) {
            cbo.Add(eDocumento.getId_almacen(), eDocumento.getDescalmacen());
        }
        return cbo;
    }

    /**
     * Builds a model of the transactions whose module is NI, id as value and long description as
     * label.
     */
    private ComboBoxModel CargarTranzaccion() {
        ComboBoxModel cbo = new ComboBoxModel();
        List<ETranzaccion> search = UtilsClass.Filter(LTranzaccion.Tranzaccion(), new Predicate<ETranzaccion>() {
            @Override
            public boolean CompareObject(ETranzaccion o) {
                boolean returnValue = false;
                returnValue = o.getModulo().trim().equalsIgnoreCase("NI");
                return returnValue;
            }
        });
        for (ETranzaccion eDocumento : search) {
            cbo.Add(eDocumento.getId_tranzaccion(), eDocumento.getDescripcion_larga());
        }
        return cbo;
    }

    /**
     * Rebuilds the unit combo from the price cache for the product id typed in the header. The
     * stored id is trimmed but the typed text is not, so spaces around the typed id give no match.
     * With no match the combo is empty, which ValidateForm reports as a product not correctly
     * selected.
     */
    private void CargarUnidadBase() {
        this.cboUnidadBase = new ComboBoxModel();
        List<EPrecios> search = UtilsClass.Filter(LPrecios.Precios(), new Predicate<EPrecios>() {
            @Override
            public boolean CompareObject(EPrecios o) {
                boolean returnValue = false;
                returnValue = o.getId_producto().trim().equalsIgnoreCase(txtIdProducto.getText());
                return returnValue;
            }
        });
        for (EPrecios eDocumento : search) {
            this.cboUnidadBase.Add(eDocumento.getId_unidadventa(), eDocumento.getUnidad());
        }
        this.cmbUnidadBase.setModel(this.cboUnidadBase);
    }

    /**
     * Keeps the comprobantes whose short description is NI, id as value; the entry-note series,
     * numbering and Grabar read its selected value.
     */
    private ComboBoxModel CargarComprobanteNI() {
        ComboBoxModel cboComp = new ComboBoxModel();
        List<EDocumento> search = UtilsClass.Filter(LComprobantes.Documentos(), new Predicate<EDocumento>() {
            @Override
            public boolean CompareObject(EDocumento o) {
                boolean returnValue = false;
                returnValue = o.getDescripcionCorta().trim().equalsIgnoreCase("NI");
                return returnValue;
            }
        });
        for (EDocumento eDocumento : search) {
            cboComp.Add(eDocumento.getIdComprobante(), eDocumento.getDescripcionCorta());
        }
        return cboComp;
    }

    /**
     * Keeps the comprobantes whose short description is NS, feeding the exit-note series,
     * numbering and save.
     */
    private ComboBoxModel CargarComprobanteNS() {
        ComboBoxModel cboComp = new ComboBoxModel();
        List<EDocumento> search = UtilsClass.Filter(LComprobantes.Documentos(), new Predicate<EDocumento>() {
            @Override
            public boolean CompareObject(EDocumento o) {
                boolean returnValue = false;
                returnValue = o.getDescripcionCorta().trim().equalsIgnoreCase("NS");
                return returnValue;
            }
        });
        for (EDocumento eDocumento : search) {
            cboComp.Add(eDocumento.getIdComprobante(), eDocumento.getDescripcionCorta());
        }
        return cboComp;
    }

    /**
     * Keeps the comprobantes whose short description is KIT, feeding the kit series, numbering and
     * save.
     */
    private ComboBoxModel CargarComprobanteKit() {
        ComboBoxModel cboComp = new ComboBoxModel();
        List<EDocumento> search = UtilsClass.Filter(LComprobantes.Documentos(), new Predicate<EDocumento>() {
            @Override
            public boolean CompareObject(EDocumento o) {
                boolean returnValue = false;
                returnValue = o.getDescripcionCorta().trim().equalsIgnoreCase("KIT");
                return returnValue;
            }
        });
        for (EDocumento eDocumento : search) {
            cboComp.Add(eDocumento.getIdComprobante(), eDocumento.getDescripcionCorta());
        }
        return cboComp;
    }

    /**
     * Opens the modal product picker; when the user picks a product (escoge), its first two
     * elements become the header product id and name and the unit combo is reloaded for that
     * product.
     */
    private void SeleccionarProducto() {
        frmListadoProductos v = new frmListadoProductos(null, true);
        v.pack();
        v.setLocationRelativeTo(this);
        v.setVisible(true);
        if (v.escoge) {
            this.txtIdProducto.setText(v.getDatos()[0]);
            this.txtProducto.setText(v.getDatos()[1]);
            CargarUnidadBase();
        }
    }

    /**
     * Next value for the # column; AddNewLine uses it and then increments it, and Limpiar leaves
     * it as it is.
     */
    private int item = 1;

    private javax.swing.JButton btnAceptar;
    private javax.swing.JButton btnAgregar;
    private javax.swing.JButton btnNuevo;
    private javax.swing.JButton btnQuitar;
    private javax.swing.JButton btnSalir;
    private javax.swing.JCheckBox chkPendiente;
    private javax.swing.JComboBox cmbAlmacen;
    private javax.swing.JComboBox cmbComprobanteKit;
    private javax.swing.JComboBox cmbComprobanteNI;
    private javax.swing.JComboBox cmbComprobanteNS;
    private javax.swing.JComboBox cmbSerieKit;
    private javax.swing.JComboBox cmbSerieNI;
    private javax.swing.JComboBox cmbSerieNS;
    private javax.swing.JComboBox cmbUnidadBase;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel10;
    private javax.swing.JLabel jLabel11;
    private javax.swing.JLabel jLabel12;
    private javax.swing.JLabel jLabel13;
    private javax.swing.JLabel jLabel15;
    private javax.swing.JLabel jLabel17;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JLabel jLabel5;
    private javax.swing.JLabel jLabel6;
    private javax.swing.JLabel jLabel7;
    private javax.swing.JLabel jLabel8;
    private javax.swing.JLabel jLabel9;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JScrollPane jScrollPaneDet;
    private javax.swing.JToolBar jToolBar2;
    private javax.swing.JPanel pnlBotones;
    private javax.swing.JPanel pnlCab;
    private javax.swing.JPanel pnlTotales;
    private javax.swing.JTextField txtCantidad;
    private javax.swing.JTextField txtConcepto;
    private javax.swing.JTextField txtCosto;
    private com.toedter.calendar.JDateChooser txtFecha;
    private com.toedter.calendar.JDateChooser txtFecha1;
    private javax.swing.JTextField txtIdProducto;
    private javax.swing.JTextField txtIdconcepto;
    private javax.swing.JTextField txtNroItems;
    private javax.swing.JTextField txtNumeroKit;
    private javax.swing.JTextField txtNumeroNI;
    private javax.swing.JTextField txtNumeroNS;
    private javax.swing.JTextField txtProducto;
    private javax.swing.JTextField txtTotal;

    /**
     * Appends a grid row and selects its Codigo cell. Mode 1 adds a blank line with 0.00 amounts.
     * Any other mode builds the line from picker data, with element 0 as code and product id, 1 as
     * name, 6 as unit, 5 as unit id and 9 as cost, and adds nothing when the data or its first
     * element is null. Both set op and id_estado to 1 and the detail id to 0. Adding fires INSERT,
     * which the table listener ignores, so Totales is called here.
     */
    private void AddNewLine(int op, String[] dat) {
        if (op == 1) {
            // With item at 1 the first row's # is 1, and the next call uses 2.
            Model.addRow(new Object[]{item, "", "", "0.00", "", "0.00", "0.00", "0.00", "+", "0", "0", "0", "1", "1"});
            item++;
            tblGrid.setColumnSelectionInterval(COLUM_CODIGO, COLUM_CODIGO);
            int rowToSelect = tblGrid.getRowCount() - 1;
            tblGrid.setRowSelectionInterval(rowToSelect, rowToSelect);
        } else {
            String precio = "0.0";
            if (dat != null && dat[0] != null) {
                Model.addRow(new Object[]{item, dat[0].trim(), dat[1].trim(), "0.00", dat[6].trim(),
                    "0.0", format.FormatMoney(dat[9].trim()), "0.0", "+", dat[0].trim(), dat[5].trim(), "0", "1", "1"});
                item++;
                tblGrid.setColumnSelectionInterval(COLUM_CODIGO, COLUM_CODIGO);
                int rowToSelect = tblGrid.getRowCount() - 1;
                tblGrid.setRowSelectionInterval(rowToSelect, rowToSelect);
            }
        }
        Totales();
    }

    /**
     * Opens the modal concept list; when it returns data, element 0 becomes both Id_Concepto and
     * the id field and element 1 the name, the pairing ValidateForm checks.
     */
    private void SeleccionarConcepto() {
        frmListconceptos f = new frmListconceptos(null, true);
        f.pack();
        f.setLocationRelativeTo(this);
        f.setVisible(true);
        if (f.data.size() > 0) {
            this.Id_Concepto = f.data.get(0).toString();
            this.txtIdconcepto.setText(f.data.get(0).toString());
            this.txtConcepto.setText(f.data.get(1).toString());
        }
    }

    /**
     * Looks the typed concept id up on a worker thread, doubling single quotes for the SQL
     * literal. When the lookup returns rows, done() sets Id_Concepto and both fields from the
     * first row; otherwise it opens the concept picker.
     */
    private void Listarconcepto(final String id_concepto) {
        final SwingWorker work = new SwingWorker() {
            private LogCommon LogC;
            private ListTableModel tblConcep;
            private String Id_motivo;
            private IdSistema IdS;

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
                if (doInBackground().getRowCount() > 0) {
                    Id_Concepto = tblConcep.getValueAt(0, 0).toString();
                    txtIdconcepto.setText(tblConcep.getValueAt(0, 0).toString());
                    txtConcepto.setText(tblConcep.getValueAt(0, 1).toString());
                } else {
                    SeleccionarConcepto();
                }
            }
        };
        work.execute();
    }

    /**
     * Copies the header, the three comprobantes with their series and numbers, the date, the user
     * and the whole grid model into an EKitProducto and passes it to LKitProducto.GrabarKit. It
     * relies on ValidateForm having run first: the unit model must exist and the quantity and cost
     * texts must parse as BigDecimal, or a NumberFormatException escapes. A first result element
     * equal to Ok shows a confirmation and clears the form; anything else shows the whole result
     * array, which JOptionPane lays out one element per line.
     */
    private void Grabar() {
        this.IdK = new EKitProducto();
        this.LKit = new LKitProducto();
        this.IdK.setOp(op);
        this.IdK.setId__kit(ID__KIT);
        this.IdK.setId_sucursal(Integer.valueOf(format.getIdTienda()));
        this.IdK.setId_producto(this.txtIdProducto.getText());
        this.IdK.setId_unidadventa(Integer.valueOf(this.cboUnidadBase.getSelectedValue().toString()));
        this.IdK.setId_concepto(this.Id_Concepto);
        this.IdK.setId__comprobante__kit(Integer.valueOf(this.cboKit.getSelectedValue().toString()));
        this.IdK.setID__COMPROBANTE__NI(Integer.valueOf(this.cboComprobanteNI.getSelectedValue().toString()));
        this.IdK.setID__COMPROBANTE__NS(Integer.valueOf(this.cboComprobanteNS.getSelectedValue().toString()));
        // Series go as the selected label text, while comprobantes, unit and warehouse go as the
        // selected value parsed to an integer.
        this.IdK.setSerie__kit(this.cboSeriesKit.getSelectedItem().toString());
        this.IdK.setSERIE__NI(this.cboSeriesNI.getSelectedItem().toString());
        this.IdK.setSERIE__NS(this.cboSeriesNS.getSelectedItem().toString());
        this.IdK.setNUMERO__NI(this.txtNumeroNI.getText());
        this.IdK.setNUMERO__NS(this.txtNumeroNS.getText());
        this.IdK.setNumero__kit(this.txtNumeroKit.getText());
        this.IdK.setCantidad(new BigDecimal(this.txtCantidad.getText()));
        this.IdK.setPrecio(new BigDecimal(this.txtCosto.getText()));
        this.IdK.setId_almacen(Integer.valueOf(this.cboAlmacen.getSelectedValue().toString()));
        // The date becomes a java.sql.Timestamp and is sent as its text, in the yyyy-mm-dd
        // hh:mm:ss.f form of Timestamp.toString.
        this.IdK.setFecha(new Timestamp(new DateTime(this.txtFecha.getDate()).GetDate().getTime()).toString());
        this.IdK.setId_usuario(this.ListUsuario.getId_usuario());
        this.IdK.setGlosa(this.txtConcepto.getText());
        this.IdK.setId_estado(1);
        // The model goes as it is, so rows QuitarItem marked with id_estado 3 and the hidden id
        // columns are part of what is sent.
        this.IdK.setModelo(this.Model);
        this.IdK.setId_vendedor(this.ListUsuario.getId_persona());
        this.IdK.setId_moneda(1);
        this.IdK.setId_tipocambio(1);
        this.IdK.setId_igv(1);
        this.IdK.setDescripcion_linea(this.txtProducto.getText());
        Object[] obj = LKit.GrabarKit(IdK);
        if (obj[0].equals("Ok")) {
            JOptionPane.showMessageDialog(this.getRootPane(), "Registro procesado");
            Limpiar();
        } else {
            JOptionPane.showMessageDialog(getRootPane(), obj, "Aviso", JOptionPane.ERROR_MESSAGE);
        }
    }

    /**
     * Resets for a new kit: mode 1, no confirmed concept, cleared header texts and totals and an
     * empty grid. LSeries.List reloads the series for the company before the numbers are
     * recomputed, so the Numero calls read the reloaded list; the number fields cleared with the
     * header are filled again by those three calls.
     */
    private void Limpiar() {
        this.op = 1;
        this.Id_Concepto = "";
        Gutil.limpiartxt(pnlCab);
        Gutil.limpiartxtDecimales(pnlTotales);
        this.Model.removeAllRows();
        LSeries.List(this.format.getIdEmpresa());
        NumeroNS();
        NumeroNI();
        NumeroKIT();
    }

    /**
     * Checks in a fixed order and stops at the first failure, showing one message and, for header
     * inputs, focusing the field: kit, exit and entry numbers, a product with a loaded unit,
     * quantity, cost, a concept equal to the confirmed Id_Concepto, and at least one grid row. The
     * contents of the grid rows are not checked.
     */
    private boolean ValidateForm() {
        boolean res = true;
        if (!Gutil.isNotBlank(txtNumeroKit.getText())) {
            res = false;
            JOptionPane.showMessageDialog(rootPane, "Verefique que el número correlativo del Kit este correctamente", "Aviso", JOptionPane.ERROR_MESSAGE);
        } else if (!Gutil.isNotBlank(txtNumeroNS.getText())) {
            res = false;
            JOptionPane.showMessageDialog(rootPane, "Verefique el número de nota de salida", "Aviso", JOptionPane.ERROR_MESSAGE);
        } else if (!Gutil.isNotBlank(txtNumeroNI.getText())) {
            res = false;
            JOptionPane.showMessageDialog(rootPane, "Verefique el número de la nota de ingreso", "Aviso", JOptionPane.ERROR_MESSAGE);
        } else if (!Gutil.isNotBlank(txtIdProducto.getText()) || cboUnidadBase == null || cmbUnidadBase.getSelectedItem() == null) {
            res = false;
            JOptionPane.showMessageDialog(rootPane, "Seleccione correctamente el producto", "Aviso", JOptionPane.ERROR_MESSAGE);
            txtIdProducto.requestFocus();
        } else if (!Gutil.isNotBlank(txtCantidad.getText())) {
            res = false;
            JOptionPane.showMessageDialog(rootPane, "Ingrese la cantidad de kits y/o combo generados", "Aviso", JOptionPane.ERROR_MESSAGE);
            txtCantidad.requestFocus();
        } else if (!Gutil.isNotBlank(txtCosto.getText())) {
            res = false;
            JOptionPane.showMessageDialog(rootPane, "Ingrese el importe por KIT Y/O combo", "Aviso", JOptionPane.ERROR_MESSAGE);
            txtCosto.requestFocus();
        } else if (!Gutil.isNotBlank(txtIdconcepto.getText()) || !txtIdconcepto.getText().equals(Id_Concepto)) {
            res = false;
            JOptionPane.showMessageDialog(rootPane, "Seleccione correctamente el concepto", "Aviso", JOptionPane.ERROR_MESSAGE);
            txtIdconcepto.requestFocus();
        } else if (Model.getRowCount() == 0) {
            res = false;
            JOptionPane.showMessageDialog(rootPane, "verefique que este ingresado los detalles dek KIT Y/O COMBO", "Aviso", JOptionPane.ERROR_MESSAGE);
        }
        return res;
    }

    /**
     * Builds the layout: toolbar, grid scroll pane and totals strip in the centre panel, the
     * header panel at the top and the buttons at the bottom. The header, totals and button panels
     * use null layouts, so each component keeps the bounds set here. InitTablas and
     * CargarUnidadBase later replace the combo models set in this method.
     */
    private void initComponents() {

        jPanel1 = new javax.swing.JPanel();
        jToolBar2 = new javax.swing.JToolBar();
        btnAgregar = new javax.swing.JButton();
        jLabel15 = new javax.swing.JLabel();
        btnQuitar = new javax.swing.JButton();
        jLabel17 = new javax.swing.JLabel();
        chkPendiente = new javax.swing.JCheckBox();
        pnlTotales = new javax.swing.JPanel();
        jLabel9 = new javax.swing.JLabel();
        txtNroItems = new javax.swing.JTextField();
        txtTotal = new javax.swing.JTextField();
        jLabel10 = new javax.swing.JLabel();
        jScrollPaneDet = new javax.swing.JScrollPane();
        pnlCab = new javax.swing.JPanel();
        jLabel1 = new javax.swing.JLabel();
        txtProducto = new javax.swing.JTextField();
        txtIdProducto = new javax.swing.JTextField();
        jLabel2 = new javax.swing.JLabel();
        cmbUnidadBase = new javax.swing.JComboBox<>();
        jLabel3 = new javax.swing.JLabel();
        txtCantidad = new javax.swing.JTextField();
        jLabel4 = new javax.swing.JLabel();
        txtCosto = new javax.swing.JTextField();
        jLabel5 = new javax.swing.JLabel();
        cmbAlmacen = new javax.swing.JComboBox<>();
        jLabel6 = new javax.swing.JLabel();
        cmbComprobanteNI = new javax.swing.JComboBox<>();
        cmbSerieNI = new javax.swing.JComboBox<>();
        txtNumeroNI = new javax.swing.JTextField();
        jLabel7 = new javax.swing.JLabel();
        cmbComprobanteNS = new javax.swing.JComboBox<>();
        cmbSerieNS = new javax.swing.JComboBox<>();
        txtNumeroNS = new javax.swing.JTextField();
        jLabel8 = new javax.swing.JLabel();
        txtFecha = new com.toedter.calendar.JDateChooser();
        jLabel11 = new javax.swing.JLabel();
        txtIdconcepto = new javax.swing.JTextField();
        txtConcepto = new javax.swing.JTextField();
        jLabel12 = new javax.swing.JLabel();
        cmbComprobanteKit = new javax.swing.JComboBox<>();
        cmbSerieKit = new javax.swing.JComboBox<>();
        txtNumeroKit = new javax.swing.JTextField();
        jLabel13 = new javax.swing.JLabel();
        txtFecha1 = new com.toedter.calendar.JDateChooser();
        pnlBotones = new javax.swing.JPanel();
        btnSalir = new javax.swing.JButton();
        btnAceptar = new javax.swing.JButton();
        btnNuevo = new javax.swing.JButton();

        setClosable(true);
        setTitle("Registro de Kits de productos");
        setPreferredSize(new java.awt.Dimension(739, 417));

        jPanel1.setLayout(new java.awt.BorderLayout());

        jToolBar2.setFloatable(false);
        jToolBar2.setRollover(true);
        jToolBar2.setPreferredSize(new java.awt.Dimension(100, 28));

        btnAgregar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/folder_new.gif")));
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

        btnQuitar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/gem_remove.png")));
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

        jLabel17.setText("   |   ");
        jToolBar2.add(jLabel17);

        chkPendiente.setText("Despacho pendiente");
        chkPendiente.setFocusable(false);
        chkPendiente.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        jToolBar2.add(chkPendiente);

        jPanel1.add(jToolBar2, java.awt.BorderLayout.PAGE_START);

        pnlTotales.setPreferredSize(new java.awt.Dimension(719, 30));
        pnlTotales.setLayout(null);

        jLabel9.setText("Nro.Items ");
        pnlTotales.add(jLabel9);
        jLabel9.setBounds(10, 3, 70, 25);

        txtNroItems.setEditable(false);
        txtNroItems.setFont(new java.awt.Font("Tahoma", 1, 12));
        pnlTotales.add(txtNroItems);
        txtNroItems.setBounds(80, 3, 80, 25);

        txtTotal.setEditable(false);
        txtTotal.setFont(new java.awt.Font("Tahoma", 1, 12));
        pnlTotales.add(txtTotal);
        txtTotal.setBounds(609, 3, 100, 25);

        jLabel10.setText("Costo Total :");
        pnlTotales.add(jLabel10);
        jLabel10.setBounds(520, 3, 90, 25);

        jPanel1.add(pnlTotales, java.awt.BorderLayout.PAGE_END);
        jPanel1.add(jScrollPaneDet, java.awt.BorderLayout.CENTER);

        getContentPane().add(jPanel1, java.awt.BorderLayout.CENTER);

        pnlCab.setPreferredSize(new java.awt.Dimension(0, 130));
        pnlCab.setLayout(null);

        jLabel1.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel1.setText("Producto :");
        pnlCab.add(jLabel1);
        jLabel1.setBounds(0, 40, 70, 26);
        pnlCab.add(txtProducto);
        txtProducto.setBounds(170, 40, 270, 26);

        txtIdProducto.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txtIdProductoKeyPressed(evt);
            }
        });
        pnlCab.add(txtIdProducto);
        txtIdProducto.setBounds(80, 40, 90, 26);

        jLabel2.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel2.setText("Unidad :");
        pnlCab.add(jLabel2);
        jLabel2.setBounds(130, 70, 70, 26);

        cmbUnidadBase.setModel(new javax.swing.DefaultComboBoxModel<>(new String[]{"Item 1", "Item 2", "Item 3", "Item 4"}));
        pnlCab.add(cmbUnidadBase);
        cmbUnidadBase.setBounds(210, 70, 110, 26);

        jLabel3.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel3.setText("Cantidad :");
        pnlCab.add(jLabel3);
        jLabel3.setBounds(0, 70, 70, 26);
        pnlCab.add(txtCantidad);
        txtCantidad.setBounds(80, 70, 50, 26);

        jLabel4.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel4.setText("Costo :");
        pnlCab.add(jLabel4);
        jLabel4.setBounds(290, 70, 70, 26);
        pnlCab.add(txtCosto);
        txtCosto.setBounds(370, 70, 70, 26);

        jLabel5.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel5.setText("Almacen :");
        pnlCab.add(jLabel5);
        jLabel5.setBounds(440, 70, 70, 26);

        cmbAlmacen.setModel(new javax.swing.DefaultComboBoxModel<>(new String[]{"Item 1", "Item 2", "Item 3", "Item 4"}));
        pnlCab.add(cmbAlmacen);
        cmbAlmacen.setBounds(520, 70, 190, 26);

        jLabel6.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel6.setText("N./Ingreso :");
        pnlCab.add(jLabel6);
        jLabel6.setBounds(440, 40, 70, 25);

        cmbComprobanteNI.setModel(new javax.swing.DefaultComboBoxModel<>(new String[]{"Item 1", "Item 2", "Item 3", "Item 4"}));
        pnlCab.add(cmbComprobanteNI);
        cmbComprobanteNI.setBounds(520, 40, 60, 25);

        cmbSerieNI.setModel(new javax.swing.DefaultComboBoxModel<>(new String[]{"Item 1", "Item 2", "Item 3", "Item 4"}));
        pnlCab.add(cmbSerieNI);
        cmbSerieNI.setBounds(580, 40, 60, 25);

        // The number fields are read-only; their text comes only from NumeroNI, NumeroNS and
        // NumeroKIT.
        txtNumeroNI.setEditable(false);
        txtNumeroNI.setDisabledTextColor(new java.awt.Color(51, 51, 51));
        pnlCab.add(txtNumeroNI);
        txtNumeroNI.setBounds(640, 40, 60, 25);

        jLabel7.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel7.setText("N./Salida :");
        pnlCab.add(jLabel7);
        jLabel7.setBounds(430, 10, 80, 25);

        cmbComprobanteNS.setModel(new javax.swing.DefaultComboBoxModel<>(new String[]{"Item 1", "Item 2", "Item 3", "Item 4"}));
        pnlCab.add(cmbComprobanteNS);
        cmbComprobanteNS.setBounds(520, 10, 60, 25);

        cmbSerieNS.setModel(new javax.swing.DefaultComboBoxModel<>(new String[]{"Item 1", "Item 2", "Item 3", "Item 4"}));
        pnlCab.add(cmbSerieNS);
        cmbSerieNS.setBounds(580, 10, 60, 25);

        txtNumeroNS.setEditable(false);
        txtNumeroNS.setDisabledTextColor(new java.awt.Color(51, 51, 51));
        pnlCab.add(txtNumeroNS);
        txtNumeroNS.setBounds(640, 10, 60, 25);

        jLabel8.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel8.setText("Fecha :");
        pnlCab.add(jLabel8);
        jLabel8.setBounds(260, 10, 60, 25);

        txtFecha.setEnabled(false);
        txtFecha.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txtFechaKeyPressed(evt);
            }
        });
        pnlCab.add(txtFecha);
        txtFecha.setBounds(330, 10, 100, 25);

        jLabel11.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel11.setText("Concepto :");
        pnlCab.add(jLabel11);
        jLabel11.setBounds(0, 100, 70, 26);

        txtIdconcepto.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txtIdconceptoKeyPressed(evt);
            }
        });
        pnlCab.add(txtIdconcepto);
        txtIdconcepto.setBounds(80, 100, 90, 26);
        pnlCab.add(txtConcepto);
        txtConcepto.setBounds(170, 100, 270, 26);

        jLabel12.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel12.setText("Nro./Kit :");
        jLabel12.setToolTipText("");
        pnlCab.add(jLabel12);
        jLabel12.setBounds(0, 10, 70, 25);

        cmbComprobanteKit.setModel(new javax.swing.DefaultComboBoxModel<>(new String[]{"Item 1", "Item 2", "Item 3", "Item 4"}));
        pnlCab.add(cmbComprobanteKit);
        cmbComprobanteKit.setBounds(80, 10, 60, 25);

        cmbSerieKit.setModel(new javax.swing.DefaultComboBoxModel<>(new String[]{"Item 1", "Item 2", "Item 3", "Item 4"}));
        pnlCab.add(cmbSerieKit);
        cmbSerieKit.setBounds(140, 10, 60, 25);

        txtNumeroKit.setEditable(false);
        txtNumeroKit.setDisabledTextColor(new java.awt.Color(51, 51, 51));
        pnlCab.add(txtNumeroKit);
        txtNumeroKit.setBounds(200, 10, 60, 25);

        jLabel13.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel13.setText("Valido hasta :");
        pnlCab.add(jLabel13);
        jLabel13.setBounds(470, 100, 100, 25);

        txtFecha1.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txtFecha1KeyPressed(evt);
            }
        });
        pnlCab.add(txtFecha1);
        txtFecha1.setBounds(590, 100, 120, 25);

        getContentPane().add(pnlCab, java.awt.BorderLayout.PAGE_START);

        pnlBotones.setPreferredSize(new java.awt.Dimension(1024, 40));
        pnlBotones.setLayout(null);

        btnSalir.setIcon(new javax.swing.ImageIcon(getClass().getResource("/res/iconos/var/24x24/salir.png")));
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

        btnAceptar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/res/iconos/var/24x24/grabar.png")));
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

        btnNuevo.setIcon(new javax.swing.ImageIcon(getClass().getResource("/res/iconos/var/24x24/documentos.png")));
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
    }

    /**
     * Dims the main window with a glass pane while the modal picker is open; setVisible blocks, so
     * deactivation runs only after the picker closes. The chosen data then goes to AddNewLine in
     * mode 2, which adds nothing if no product came back.
     */
    private void btnAgregarActionPerformed(java.awt.event.ActionEvent evt) {
        final DisabledGlassPane glassPane = new DisabledGlassPane();
        final JRootPane rootPane = SwingUtilities.getRootPane(VentanaPrincipal.pnlRootPane);
        rootPane.setGlassPane(glassPane);
        glassPane.activate("Procesando...!!");
        frmListadoProductos v = new frmListadoProductos(null, true);
        v.pack();
        v.setLocationRelativeTo(this);
        v.setVisible(true);
        glassPane.deactivate();
        AddNewLine(2, v.getDatos());
    }

    private void btnQuitarActionPerformed(java.awt.event.ActionEvent evt) {
        QuitarItem();
    }

    /**
     * A listener can veto the close; the veto is only logged and the frame stays open.
     */
    private void btnSalirActionPerformed(java.awt.event.ActionEvent evt) {
        try {
            this.setClosed(true);
        } catch (PropertyVetoException ex) {
            Logger.getLogger(frmNewKitProductos.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    private void txtFechaKeyPressed(java.awt.event.KeyEvent evt) {
    }

    /**
     * F1 chooses the product through the picker. Enter reloads the unit combo for the id as typed,
     * and Teclas then moves focus on to the quantity.
     */
    private void txtIdProductoKeyPressed(java.awt.event.KeyEvent evt) {
        if (evt.getKeyCode() == java.awt.event.KeyEvent.VK_F1) {
            SeleccionarProducto();
        }
        if (evt.getKeyCode() == java.awt.event.KeyEvent.VK_ENTER) {
            CargarUnidadBase();
        }
    }

    /**
     * F1 opens the concept picker. Enter looks the typed id up in the background, and an unknown
     * id ends in the picker.
     */
    private void txtIdconceptoKeyPressed(java.awt.event.KeyEvent evt) {
        if (evt.getKeyCode() == java.awt.event.KeyEvent.VK_F1) {
            SeleccionarConcepto();
        }
        if (evt.getKeyCode() == java.awt.event.KeyEvent.VK_ENTER) {
            if (this.txtIdconcepto.getText().length() <= 0) {
                Listarconcepto(this.txtIdconcepto.getText());
            } else {
                Listarconcepto(this.txtIdconcepto.getText());
            }
        }
    }

    /**
     * Saving happens only after ValidateForm passes, which Grabar depends on for its parsing.
     */
    private void btnAceptarActionPerformed(java.awt.event.ActionEvent evt) {
        if (ValidateForm()) {
            Grabar();
        }
    }

    /**
     * Discards the current kit without confirmation and prepares fresh numbers through Limpiar.
     */
    private void btnNuevoActionPerformed(java.awt.event.ActionEvent evt) {
        Limpiar();
    }

    private void txtFecha1KeyPressed(java.awt.event.KeyEvent evt) {
    }
}
