/*
 * Lists pre-sales that still have a pending quantity and opens the dialogs to edit them, view
 * their detail, print them or bill them. Construction builds both tables, then a background worker
 * loads the document series into the series table inside the popup's "Generar documento de venta"
 * submenu, and its done() runs the first listing. Listar turns the filter text and date range into
 * a SQL WHERE condition, queries off the event thread, and copies selected columns of the result
 * into the grid. The full result stays in tblPreventa, and row i of the grid is row i of that
 * model, so handlers read extra columns from it by the selected row index. Selecting a row looks
 * up its report template, which the print preview uses with a connection built from licence data.
 */
package vista.gui.ventas;

import Common.ESeries;
import Common.LSeries;

import Components.DisabledGlassPane;
import Components.ILicenceInformation;
import Components.JMetroTable.HeaderCellRenderer;
import Components.JTableRender.RenderTelefono;
import Components.JTextFieldHint;
import Components.LicenceManager;
import Components.RTable;
import Components.os.Export;

import Enumeraciones.TipoDocumentos;

import Security.EUsuario;
import Security.LUsuario;
import Security.frmLogin;
import Security.frmOpciones;

import SharedClass.Predicate;
import SharedClass.UtilsClass;

import Utils.DateTime;

import database.DataSet;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.beans.PropertyVetoException;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JInternalFrame;
import javax.swing.JMenuItem;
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
import javax.swing.plaf.basic.BasicInternalFrameUI;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.JTableHeader;

import sistema.IdSistema;
import sistema.ModelClass;

import sysgrif.ident.ventas.IdCotizacion;
import sysgrif.logic.common.LogCommon;
import sysgrif.logic.ventas.LogCotizacion;

import util.Gutil;


/**
 * Internal frame whose event handlers work from shared state: the latest listing (tblPreventa),
 * the loaded series (tblSeries) and the template picked for the current selection (Plantilla).
 */
public class frmListPendientesFacturacion extends javax.swing.JInternalFrame {

    /**
     * Model of tblGrid with the 12 columns built in Cabcera; Listar clears it and refills it on
     * every accepted result.
     */
    private ModelClass ModelCab;
    LogCotizacion LogC;
    /**
     * Full result of the latest accepted listing. Grid rows are added in the same order and no
     * sorter is installed, so tblGrid's selected row indexes straight into this model. Handlers
     * read columns from it that the grid does not show (13, 26, 27, 31, 36).
     */
    private TableModel.ListTableModel tblPreventa;
    /**
     * Most recently started listing worker. A worker's done() compares itself with this field and
     * drops its own result when a newer query has started since.
     */
    private javax.swing.SwingWorker workListar;
    /**
     * Menu shown at the click point by showPopupsearch when the lock column is clicked.
     */
    private final JPopupMenu popup;
    /**
     * Series table embedded in jMenu1. Its row i comes from row i of tblSeries, so
     * GenerarDocumento reads tblSeries at this table's selected row.
     */
    private final RTable tblGridSeries;
    private final JScrollPane jScrollDetalle;
    private ModelClass ModelSerie ;
    private IdSistema IdS;
    private LogCommon LogCom;
    /**
     * Series rows loaded by getConfiguracionPlantilla. It stays null until that worker's
     * doInBackground has run.
     */
    private TableModel.ListTableModel tblSeries;
    Gutil format = new Gutil();
    private String Id_preventa;
    private IdCotizacion IdCt;
    /**
     * Report template for the print preview. getPlantillas sets it to the template of the last
     * matching series. If nothing matches, it keeps its previous value.
     */
    private String Plantilla;
    private String Id_sucursal;
    /**
     * Connection data copied from the licence in ValidaImpresion. If the licence lookup fails,
     * these keep whatever values they held before, null the first time.
     */
    private String pUrl;
    private String pDriver;
    private String pUsuario;
    private String pPassword;
    private javax.swing.JButton btnEditar1;
    private javax.swing.JButton btnNuevo;
    private javax.swing.JButton btnNuevo1;
    private javax.swing.JButton jButton2;
    private javax.swing.JButton jButton4;
    private javax.swing.JButton jButton8;
    private javax.swing.JMenu jMenu1;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JPanel jPanel4;
    private javax.swing.JPanel jPanel5;
    private javax.swing.JPanel jPanel6;
    private javax.swing.JPopupMenu jPopupMenu1;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JPopupMenu.Separator jSeparator1;
    private javax.swing.JToolBar jToolBar1;
    private javax.swing.JMenuItem mnuDetalle;
    private javax.swing.JMenuItem mnuEditar;
    private javax.swing.JTable tblGrid;
    private com.toedter.calendar.JDateChooser txtFecDesde;
    private com.toedter.calendar.JDateChooser txtFecHasta;
    private javax.swing.JTextField txtFiltrar;

    /**
     * Order matters here. Cabcera must run before the renderers for columns 8, 10 and 11 are set.
     * setModel rebuilds the column model because auto-create is on, and that would drop renderers
     * set earlier. CabSeries and column 4 of the series table follow the same rule.
     */
    public frmListPendientesFacturacion() {
        initComponents();
        BasicInternalFrameUI ui = (BasicInternalFrameUI)this.getUI();
        // A zero preferred size on the north pane collapses the internal frame's title bar.
        ui.getNorthPane().setPreferredSize(new Dimension(0,0)); 
        setBorder(BorderFactory.createMatteBorder(0, 0, 0, 0, new java.awt.Color(153, 153, 153)));
        // With auto-resize off, the preferred widths set in Cabcera are kept and the grid scrolls
        // horizontally instead of squeezing columns.
        tblGrid.setAutoResizeMode(tblGrid.AUTO_RESIZE_OFF);
        Cabcera();
        // Both dates start at today, so the first listing (mode 3) shows only today's pending
        // pre-sales.
        txtFecDesde.setDate(format.getDateOfDay());
        txtFecHasta.setDate(format.getDateOfDay());
        MetroTableUI();
        setJTexFieldChanged_filtrar(txtFiltrar);
        DefaultTableCellRenderer renderer1 = new DefaultTableCellRenderer();
        renderer1.setIcon(new ImageIcon(getClass().getResource("/res/iconos/var/24x24/refresh.png")));
        DefaultTableCellRenderer editar = new DefaultTableCellRenderer();
        editar.setIcon(new ImageIcon(getClass().getResource("/res/iconos/var/16x16/pen.png")));
        DefaultTableCellRenderer anular = new DefaultTableCellRenderer();
        anular.setIcon(new ImageIcon(getClass().getResource("/res/iconos/var/16x16/lock.png")));
        // Columns 8, 10 and 11 are the clickable action columns: the "Documentos" link, the edit
        // icon and the lock icon. The mouse-motion listener below and tblGridMouseClicked test the
        // same three indices, so all three places must change together.
        tblGrid.getColumnModel().getColumn(8).setCellRenderer(renderer1);
        tblGrid.getColumnModel().getColumn(10).setCellRenderer(editar);
        tblGrid.getColumnModel().getColumn(11).setCellRenderer(anular);
        MouseMotionAdapter mma=new MouseMotionAdapter() {
            @Override
            public void mouseMoved(MouseEvent e) {
                Point p = e.getPoint();
                if (tblGrid.columnAtPoint(p) == 8 || tblGrid.columnAtPoint(p) == 10 || tblGrid.columnAtPoint(p)==11 ) {
                    tblGrid.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
                } else {
                    tblGrid.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
                }
            }
        };
        tblGrid.addMouseMotionListener(mma);
        // The final fields are assigned here. MetroSeriesUI uses both of them, so it must stay
        // after these lines.
        this.tblGridSeries = new RTable();
        this.jScrollDetalle = new JScrollPane();
        this.tblGridSeries.setAutoResizeMode(tblGrid.AUTO_RESIZE_OFF);
        this.tblGridSeries.setSelectAllForEdit(true);
        this.tblGridSeries.setSelectAllForKeyEvent(true);
        this.jScrollDetalle.setViewportView(tblGridSeries);
        // Fixed size, because this scroll pane sits inside a menu, where no layout would size it.
        this.jScrollDetalle.setPreferredSize(new Dimension(155, 135));
        MetroSeriesUI();
        popup = new JPopupMenu();
        popup.add(new JMenuItem("Do Something1"));
        popup.add(new JMenuItem("Do Something2"));
        popup.add(new JMenuItem("Do Something3"));
        // A Swing component has a single parent. Adding jScrollDetalle to jMenu1 on the next line
        // removes it from item3, so the series table ends up inside the "Generar documento de
        // venta" submenu of the grid's popup.
        final JMenuItem item3 = new JMenuItem();
        item3.add(this.jScrollDetalle);
        this.jMenu1.add(this.jScrollDetalle);
        CabSeries();
        DefaultTableCellRenderer seleccione = new DefaultTableCellRenderer();
        seleccione.setIcon(new ImageIcon(getClass().getResource("/res/iconos/var/24x24/add.png")));
        // Column 4 holds the HTML link text built in getConfiguracionPlantilla. The other four
        // columns only carry data.
        this.tblGridSeries.getColumnModel().getColumn(4).setCellRenderer(seleccione);
        MouseMotionAdapter mserie = new MouseMotionAdapter() {
            @Override
            public void mouseMoved(MouseEvent e) {
                Point p = e.getPoint();
                if (tblGridSeries.columnAtPoint(p) == 4) {
                    tblGridSeries.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
                } else {
                    tblGridSeries.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
                }
            }
        };
        this.tblGridSeries.addMouseMotionListener(mserie);
        // Clicking the link column asks for confirmation. showConfirmDialog returns 0 (YES_OPTION)
        // for yes, and only then does ValidFacturacion check that a series and a pre-sale are both
        // selected.
        this.tblGridSeries.addMouseListener(new java.awt.event.MouseAdapter() {

            @Override
            public void mouseClicked(final java.awt.event.MouseEvent evt) {
                Point p = evt.getPoint();
                if (tblGridSeries.columnAtPoint(p) == 4) {
                    int op_g = javax.swing.JOptionPane.showConfirmDialog(new JInternalFrame(), "<HTML>¿Está seguro que desea editar la cotización?\n confirmación requerida");
                    if (op_g == 0) {
                        ValidFacturacion();
                    }
                }
            }
        });
        // Started last, so that ModelSerie and tblGridSeries exist when the worker's done() fills
        // them and then runs the first listing.
        getConfiguracionPlantilla();
    }
    /**
     * Builds the series model. Columns 0 to 3 copy tblSeries columns 1, 2, 3 and 5, and column 4
     * holds the HTML link. Indices 0 to 3 go to Gutil.setOcultarColumnasJTable, and column 4 gets
     * width 150 for the link.
     */
    private void CabSeries(){
        ModelSerie = new ModelClass();
        ModelSerie.addColumn("Documento");
        ModelSerie.addColumn("Serie");
        ModelSerie.addColumn("Numero");
        ModelSerie.addColumn("Sucursal");
        ModelSerie.addColumn("Documento");
        this.tblGridSeries.setModel(ModelSerie);
        this.tblGridSeries.setDefaultRenderer(Object.class, new RenderTelefono(1));
        Gutil.setOcultarColumnasJTable(this.tblGridSeries, new int[]{0,1,2,3});
        this.tblGridSeries.getColumnModel().getColumn(4).setPreferredWidth(150);
    }
    /**
     * Loads the billable series off the event thread. done() then rebuilds the series table on the
     * event thread and starts the first pre-sale listing.
     */
    private void getConfiguracionPlantilla() {
        SwingWorker work = new SwingWorker<TableModel.ListTableModel, Object>() {
            @Override
            protected TableModel.ListTableModel doInBackground() {
                IdS = new IdSistema();
                LogCom = new LogCommon();
                // Keeps only series with id_tranzaccion '20', id_estado 1 and document codes BVT,
                // FAC or TCK.
                IdS.setCondicion("where id_tranzaccion='20'  and id_estado =1 and documento in('BVT','FAC','TCK')");
                // The shared field is written on the worker thread. done() reads it afterwards on
                // the event thread, once doInBackground has returned.
                tblSeries = LogCom.V_SERIESLIST(IdS);
                return tblSeries;
            }

            @Override
            protected void done() {
                // Clears existing rows first, so that refilling never duplicates series.
                Gutil.limpiarDatos(tblGridSeries, ModelSerie);
                String cad_css = "";
                String css = "<style type='text/css'>.link {text-decoration: none;font-weight: bold;color:#000000;}.link_hover{color:rgb(255,0,0);text-decoration:underline;}</style>";
                for (int i = 0; i < tblSeries.getRowCount(); i++) {
                      // Link text joins tblSeries columns 1, 2 and 3. For example, values "FAC",
                      // "F001" and "25" give "FAC/F001-25".
                      String link = tblSeries.getValueAt(i, 1)+"/"+tblSeries.getValueAt(i, 2)+"-"+tblSeries.getValueAt(i, 3);
                     cad_css = "<html>"+css+"<span class='link_hover'>" + link + "<span/></html>";
                     ModelSerie.addRow(new Object[]{tblSeries.getValueAt(i, 1), tblSeries.getValueAt(i, 2),tblSeries.getValueAt(i, 3),tblSeries.getValueAt(i, 5), cad_css});
                }
                // First listing: mode 3 with an empty filter, which limits it to the date range
                // chosen in the constructor.
                Listar("",3);
            }
        };
        work.execute();
    }
       
        /**
         * Prints the selected cell of the table that opened a popup. The casts assume the event
         * source is a menu item whose parent is a JPopupMenu invoked by a JTable; any other source
         * throws ClassCastException.
         */
        public void actionPerformed(ActionEvent e) {
            // Grab the menuitem
            Component c = (Component)e.getSource();

            // The popup menu in which the menuitem lives
            JPopupMenu popup = (JPopupMenu)c.getParent();

            // The table associated in which the popup menu lives
            JTable table = (JTable)popup.getInvoker();

            System.out.println(table.getSelectedRow() + " : " + table.getSelectedColumn());
        }
    /**
     * Styles the main grid. It also attaches jPopupMenu1 as the component popup, so a right-click
     * shows Editar, Ver detalle and the series submenu.
     */
    void MetroTableUI(){
        this.tblGrid.setAutoCreateColumnsFromModel(true);
        this.tblGrid.setAutoscrolls(true);
        this.tblGrid.setVisible(true);
        JTableHeader jtableHeader = tblGrid.getTableHeader();
        jtableHeader.setDefaultRenderer(new HeaderCellRenderer());
        tblGrid.setTableHeader(jtableHeader);
        tblGrid.setBackground(new Color(255, 255, 255));
        tblGrid.setSelectionBackground(new Color(231, 247, 252));
        tblGrid.setSelectionForeground(new Color(0, 0, 0));
        tblGrid.setGridColor(new java.awt.Color(221, 221, 221));
        this.jScrollPane1.setBorder(BorderFactory.createLineBorder(new Color(153, 153, 153)));
        this.tblGrid.setComponentPopupMenu(jPopupMenu1);
    }
     /**
      * Applies the same header renderer, colours and border to the series table.
      */
     void MetroSeriesUI() {
        this.tblGridSeries.setAutoCreateColumnsFromModel(true);
        this.tblGridSeries.setAutoscrolls(true);
        this.tblGridSeries.setVisible(true);
        JTableHeader jtableHeader = tblGridSeries.getTableHeader();
        jtableHeader.setDefaultRenderer(new HeaderCellRenderer());
        tblGridSeries.setTableHeader(jtableHeader);
        tblGrid.setBackground(new Color(255, 255, 255));
        tblGridSeries.setSelectionBackground(new Color(231, 247, 252));
        tblGridSeries.setSelectionForeground(new Color(0, 0, 0));
        tblGridSeries.setGridColor(new java.awt.Color(221, 221, 221));
        this.jScrollDetalle.setBorder(BorderFactory.createLineBorder(new Color(153, 153, 153)));
    }
      /**
       * Builds the 12-column grid model. Every index used by the renderers, the click handlers and
       * Listar's row mapping depends on this order. Column 9 ("idestadp") gets width 0 and goes to
       * Gutil.setOcultarColumnasJTable, and columns 10 and 11 are narrow icon cells with empty
       * headers.
       */
      private void Cabcera() {
        ModelCab = new ModelClass();
        ModelCab.addColumn("Nr°.Preventa");
        ModelCab.addColumn("Fecha");
        ModelCab.addColumn("RUC/DNI");
        ModelCab.addColumn("CLIENTE");
        ModelCab.addColumn("M");
        ModelCab.addColumn("Total");
        ModelCab.addColumn("Usuario");
        ModelCab.addColumn("Estado");
        ModelCab.addColumn("Pre-Venta");
        ModelCab.addColumn("idestadp");
        ModelCab.addColumn("");
        ModelCab.addColumn("");
        tblGrid.setModel(ModelCab);
        tblGrid.getColumnModel().getColumn(0).setPreferredWidth(110);
        tblGrid.getColumnModel().getColumn(1).setPreferredWidth(80);
        tblGrid.getColumnModel().getColumn(2).setPreferredWidth(80);
        tblGrid.getColumnModel().getColumn(3).setPreferredWidth(350);
        tblGrid.getColumnModel().getColumn(4).setPreferredWidth(35);
        tblGrid.getColumnModel().getColumn(5).setPreferredWidth(80);
        tblGrid.getColumnModel().getColumn(6).setPreferredWidth(80);
        tblGrid.getColumnModel().getColumn(7).setPreferredWidth(100);
        tblGrid.getColumnModel().getColumn(8).setPreferredWidth(120);
        tblGrid.getColumnModel().getColumn(9).setPreferredWidth(0);
        tblGrid.getColumnModel().getColumn(10).setPreferredWidth(20);
        tblGrid.getColumnModel().getColumn(11).setPreferredWidth(20);
        tblGrid.setDefaultRenderer(Object.class, new RenderTelefono(9));
        Gutil.setOcultarColumnasJTable((JTable) tblGrid, new int[]{9});

    }

      /**
       * Starts a query on a SwingWorker. op_ 1 matches the filter text anywhere in the joined
       * document, ID and client, with no date range or limit. op_ 2 needs an exact id_cliente
       * between the two dates, limit 100. op_ 3 matches the text within the dates, limit 100. Any
       * other op_ leaves the condition unset.
       */
      private void Listar(final String filtro,final int op_) {
        javax.swing.SwingWorker work = new javax.swing.SwingWorker() {
            @Override
            protected Object doInBackground() throws Exception {
                IdSistema IdC = new IdSistema();
                LogCotizacion LogC = new LogCotizacion();
                // quotes doubled so the filter text stays inside the SQL literal
                String filtroSql = String.valueOf(filtro).replace("'", "''");
                // For example, a filter of O'Brien becomes O''Brien before it is embedded below.
                if (op_ == 1) {
                    // ilike is the case-insensitive LIKE of PostgreSQL. An empty filter gives
                    // '%%', which matches every row whose joined text is not null.
                    IdC.setCondicion(" where cantidad_pendiente>0 and id_empresa=" + format.getIdEmpresa() + " and  documento || doc_persona || cliente ilike '%" + filtroSql + "%'");
                } else {
                    if (op_ == 2) {
                        try {
                            // The dates are read from the choosers inside the worker. Any
                            // exception while building them is only logged and leaves the
                            // condition unset, but the query below still runs.
                            DateTime fec_desde = new DateTime(txtFecDesde.getDate());
                            DateTime fec_hasta = new DateTime(txtFecHasta.getDate());
                            IdC.setCondicion( " where cantidad_pendiente>0 and id_empresa=" + format.getIdEmpresa() + " and  id_cliente ='" + filtroSql+ "'  and FECHA between '" + fec_desde.getDate()+ "' and '" + fec_hasta.getDate()+ "' limit 100");
                        } catch (Exception ex) {
                            Logger.getLogger(frmListPendientesFacturacion.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
                        }
                    }
                    if (op_ == 3) {
                        try {
                            DateTime fec_desde = new DateTime(txtFecDesde.getDate());
                            DateTime fec_hasta = new DateTime(txtFecHasta.getDate());
                            // Casting FECHA to date makes both ends whole days. If FECHA carries a
                            // time, a row from late on the "hasta" day still passes.
                            IdC.setCondicion( " where cantidad_pendiente>0 and doc_persona || cliente||documento ilike '%" + filtroSql+ "%' and id_empresa=" + format.getIdEmpresa() + "  and (FECHA::date>= '" + fec_desde.getDate()+ "' and FECHA::date<= '" + fec_hasta.getDate()+ "') limit 100");
                        } catch (Exception ex) {
                            Logger.getLogger(frmListPendientesFacturacion.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
                        }
                    }
                }
                // This local LogC shadows the field of the same name, so each worker uses its own
                // instance.
                return LogC.V_CABPREVENTA(IdC);
            }

            @Override
            protected void done() {
                super.done();
                // Stale-result guard. If two keystrokes start workers A then B and A finishes
                // last, A returns here and does not overwrite B's rows. Listar runs on the event
                // thread, so workListar is always set before any done() can run.
                if (this != workListar) {
                    return;
                }
                try {
                    // On failure the previous tblPreventa and grid rows remain, and only an error
                    // dialog is shown.
                    tblPreventa = (TableModel.ListTableModel) get();
                } catch (InterruptedException | ExecutionException ex) {
                    Logger.getLogger(frmListPendientesFacturacion.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
                    JOptionPane.showMessageDialog(rootPane, "No se pudo cargar la lista de pre-ventas", "INFORMACIÓN DEL SISTEMA", JOptionPane.ERROR_MESSAGE);
                    return;
                }
                String cad_css = "";
                String css = "<style type='text/css'>.link {text-decoration: none;font-weight: bold;color:#000000;}.link_hover{color:rgb(255,0,0);text-decoration:underline;}</style>";
                Gutil.limpiarDatos(tblGrid, ModelCab);
                for (int i = 0; i < tblPreventa.getRowCount(); i++) {
                     cad_css = "<html>"+css+"<span class='link_hover'>" + "Documentos" + "<span/></html>";
                    // Grid columns 0 to 4 copy source columns 0 to 4. Grid 5, 6 and 7 take source
                    // 10, 11 and 12, grid 8 is the link, grid 9 takes source 24, and grid 10 and
                    // 11 stay empty for the icons. Rows keep source order, so grid row i is
                    // tblPreventa row i.
                    ModelCab.addRow(new Object[]{tblPreventa.getValueAt(i, 0),tblPreventa.getValueAt(i, 1),tblPreventa.getValueAt(i, 2),tblPreventa.getValueAt(i, 3) ,tblPreventa.getValueAt(i, 4),tblPreventa.getValueAt(i, 10),tblPreventa.getValueAt(i, 11),tblPreventa.getValueAt(i, 12),cad_css,tblPreventa.getValueAt(i, 24),"",""});
                }
            }
        };
        workListar = work;
        work.execute();
    }
      /**
       * Edits only when a grid row is selected and the current listing is not empty. The grid row
       * index doubles as the tblPreventa index.
       */
      private void ValidaEdit(){
        if (tblGrid.getSelectedRowCount() > 0) {
            if (tblPreventa.getRowCount() > 0) {
                int row = tblGrid.getSelectedRow();
                Editar(row);
            }
        } else {
            JOptionPane.showMessageDialog(rootPane, "Seleccione un registro para realizar este proceso", "Aviso", JOptionPane.ERROR_MESSAGE);
        }
    }
    /**
     * Needs a selected series and a selected pre-sale. The pre-sale's column 31 is parsed as a
     * double: above zero it opens the billing dialog, zero or less shows the already-billed alert.
     * A non-numeric value throws NumberFormatException. If no series is loaded, nothing happens.
     */
    private void ValidFacturacion() {
        if (this.tblGridSeries.getSelectedRowCount() > 0 && tblGrid.getSelectedRow() >= 0) {
            if (this.tblSeries.getRowCount() > 0) {
                if (Double.valueOf(tblPreventa.getValueAt(tblGrid.getSelectedRow(), 31).toString()) > 0) {
                    GenerarDocumento(tblGrid.getSelectedRow());
                }else{
                     JOptionPane.showMessageDialog(rootPane, "La preventa ya ha sedo facturada en su totalidad", "Alerta", JOptionPane.ERROR_MESSAGE);
                }
            }
        } else {
            JOptionPane.showMessageDialog(rootPane, "Seleccione un registro para realizar este proceso", "Aviso", JOptionPane.ERROR_MESSAGE);
        }
    }
    /**
     * Passes the row index and the shared tblPreventa to frmNewPreventa. The reload runs after
     * setVisible returns, in mode 1, so it uses the filter text and ignores the date range.
     */
    private void Editar(int index) {
       ArrayList data=new ArrayList();
       data.add(Integer.valueOf(2));
       frmNewPreventa v=new frmNewPreventa(null, true,Enumeraciones.TipoOperacion.Preventa,TipoDocumentos.Ventas,index, tblPreventa,2,2);
        v.pack();
        v.setLocationRelativeTo(this);// para centrar la ventana
         v.setVisible(true);
            Listar(txtFiltrar.getText(), 1);
    }
    /**
     * Passes the selected row, which is -1 when nothing is selected, together with tblPreventa to
     * frmDetallepreventa.
     */
    private void VerDetalle() {
        int row = tblGrid.getSelectedRow();
        frmDetallepreventa v = new frmDetallepreventa(null, true, row, tblPreventa);
         v.pack();
        v.setLocationRelativeTo(this);// para centrar la ventana
         v.setVisible(true);
    }
    /**
     * Uses the first user returned by LUsuario.Usuario() for the title. It hands the billing
     * dialog the series' columns 1, 2 and 4, the shared listing and the grid's selected row.
     */
    private void GenerarDocumento(int index) {
         EUsuario uss = (EUsuario)LUsuario.Usuario().iterator().next();
         ArrayList data=new ArrayList();
         data.add(this.tblSeries.getValueAt(this.tblGridSeries.getSelectedRow(),1));
         data.add(this.tblSeries.getValueAt(this.tblGridSeries.getSelectedRow(),2));
         data.add(this.tblSeries.getValueAt(this.tblGridSeries.getSelectedRow(),4));
         frmNewFacturacion v = new frmNewFacturacion(null, true, data,tblPreventa, 1, 1,tblGrid.getSelectedRow());
            v.setTitle("Facturacion Directa -Usuario :"+uss.getUsuario());
           v.pack();
        v.setLocationRelativeTo(this);// para centrar la ventana
         v.setVisible(true);
    }
    /**
     * Runs the pre-sale report query for one id, with quotes doubled as in Listar. It returns null
     * when anything throws, and the report receives that null.
     */
    private ResultSet getResult(String nroMovimiento) {
        ResultSet rs = null;
        try {
            IdCt = new IdCotizacion();
            LogC = new LogCotizacion();
            String movimientoSql = String.valueOf(nroMovimiento).replace("'", "''");
            IdCt.setCondicion(" where  id_cotizapreventa='" + movimientoSql + "' and preventa=true ");
            rs = LogC.V_PREVENTAPNL(IdCt);
            return rs;
        } catch (Exception ex) {
            rs = null;
            Logger.getLogger(frmListPendientesFacturacion.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
            return rs;
        }

    }
    /**
     * Copies the licence's connection data into the fields, opens a DataSet with them, and passes
     * the connection both as REPORT_CONNECTION and to the exporter. The locale is fixed to en_US.
     * The template comes from Plantilla, so getPlantillas must have run for the selected row. The
     * connection is closed once getReporView returns.
     */
    private void ValidaImpresion(String id_movimiento){
         ILicenceInformation informacion = null;
        DataSet con = new DataSet();
        if (informacion == null) {
            try {
                informacion = LicenceManager.GetLicence();
            } catch (Exception ex) {
                Logger.getLogger(frmListPendientesFacturacion.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
            }

        }
        if (informacion != null) {
            pUrl = informacion.getUrl();
            pDriver = informacion.getDriver();
            pUsuario = informacion.getUsuario();
            pPassword = informacion.getClave();
        }
        con.setDatos(pUsuario, pPassword, pUrl, pDriver);
        con.Conectarse();
        Map parametro = new HashMap();
        Locale locale = new Locale("en", "US");
        Export report = new Export();
        parametro.put("empresa", format.getEmpresa());
        parametro.put("ruc",format.getRuc());
        parametro.put("direccion",format.getDireccion());
        parametro.put("usuario", frmLogin.USUARIO);
        parametro.put("REPORT_CONNECTION",con.getConecion());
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
     * Checks in order that the listing has rows and that a row is selected, with a different
     * warning for each case. It then takes the pre-sale id (column 26) and branch (column 27) from
     * tblPreventa.
     */
    private void ValidatePlantilla() {
        if (tblPreventa.getRowCount() > 0) {
            if (tblGrid.getSelectedRowCount() > 0) {
                   int row = tblGrid.getSelectedRow();
                   Id_preventa = tblPreventa.getValueAt(row, 26).toString();
                   Id_sucursal = tblPreventa.getValueAt(row, 27).toString();
                 ValidaImpresion(Id_preventa);
            } else {
                javax.swing.JOptionPane.showMessageDialog(this, "No ha seleccionado ningun registro", "Alerta", JOptionPane.WARNING_MESSAGE);
            }
        } else {
            javax.swing.JOptionPane.showMessageDialog(this, "No existe ningun registro en la Lista", "Alerta", JOptionPane.WARNING_MESSAGE);
        }
    }
    /**
     * Finds the series whose comprobante id (column 36), serie (column 13, compared ignoring case)
     * and branch (column 27) all match the selected row. The loop keeps the last match.
     */
    private void getPlantillas(){
        int row = tblGrid.getSelectedRow();
        final String serie = tblPreventa.getValueAt(row, 13).toString();
        final int sucursal = Integer.valueOf(tblPreventa.getValueAt(row, 27).toString());
        final int id_comprobante = Integer.valueOf(tblPreventa.getValueAt(row, 36).toString());
        List<ESeries> search = UtilsClass.Filter(LSeries.Series(),new Predicate<ESeries>() {
            @Override
            public boolean CompareObject(ESeries o) {
                boolean returnValue=false;
                returnValue=(id_comprobante==o.getId_comprobante() && serie.equalsIgnoreCase(o.getSerie()) && sucursal==o.getId_sucursal());
                return returnValue;
            }
        });
        for(ESeries o:search){
              Plantilla=o.getPlantilla();
              System.err.println("Plantilla :"+Plantilla);
        }
    }
    /**
     * Builds the popup menu, the filter and date panel, the grid and the toolbar. tblGrid's
     * four-column model here is a placeholder that Cabcera replaces.
     */
    private void initComponents() {

        jPopupMenu1 = new javax.swing.JPopupMenu();
        mnuEditar = new javax.swing.JMenuItem();
        mnuDetalle = new javax.swing.JMenuItem();
        jSeparator1 = new javax.swing.JPopupMenu.Separator();
        jMenu1 = new javax.swing.JMenu();
        jPanel2 = new javax.swing.JPanel();
        jPanel5 = new javax.swing.JPanel();
        jPanel6 = new javax.swing.JPanel();
        txtFiltrar = new JTextFieldHint(new JTextField(), "buscar", "Ingrese el Criterio de Búsqueda...",1);
        jPanel4 = new javax.swing.JPanel();
        txtFecDesde = new com.toedter.calendar.JDateChooser();
        txtFecHasta = new com.toedter.calendar.JDateChooser();
        jButton2 = new javax.swing.JButton();
        jScrollPane1 = new javax.swing.JScrollPane();
        tblGrid = new javax.swing.JTable();
        jToolBar1 = new javax.swing.JToolBar();
        btnNuevo1 = new javax.swing.JButton();
        btnEditar1 = new javax.swing.JButton();
        btnNuevo = new javax.swing.JButton();
        jButton8 = new javax.swing.JButton();
        jButton4 = new javax.swing.JButton();

        jPopupMenu1.setFont(new java.awt.Font("SansSerif", 0, 12));
        jPopupMenu1.setAutoscrolls(true);

        mnuEditar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/res/iconos/var/16x16/foldergreen.png"))); // NOI18N
        mnuEditar.setText("Editar");
        mnuEditar.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                mnuEditarActionPerformed(evt);
            }
        });
        jPopupMenu1.add(mnuEditar);

        mnuDetalle.setIcon(new javax.swing.ImageIcon(getClass().getResource("/res/iconos/var/16x16/foldergreen.png"))); // NOI18N
        mnuDetalle.setText("Ver detalle");
        mnuDetalle.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                mnuDetalleActionPerformed(evt);
            }
        });
        jPopupMenu1.add(mnuDetalle);
        jPopupMenu1.add(jSeparator1);

        jMenu1.setIcon(new javax.swing.ImageIcon(getClass().getResource("/res/iconos/var/24x24/text_page.png"))); // NOI18N
        jMenu1.setText("Generar documento de venta");
        jPopupMenu1.add(jMenu1);

        setResizable(true);

        jPanel2.setMinimumSize(new java.awt.Dimension(100, 200));
        jPanel2.setPreferredSize(new java.awt.Dimension(742, 300));
        jPanel2.setLayout(new java.awt.BorderLayout());

        jPanel5.setPreferredSize(new java.awt.Dimension(738, 32));
        jPanel5.setLayout(new javax.swing.BoxLayout(jPanel5, javax.swing.BoxLayout.LINE_AXIS));

        jPanel6.setPreferredSize(new java.awt.Dimension(400, 20));
        jPanel6.setLayout(new java.awt.BorderLayout());
        jPanel6.add(txtFiltrar, java.awt.BorderLayout.CENTER);

        jPanel5.add(jPanel6);

        jPanel4.setPreferredSize(new java.awt.Dimension(400, 10));
        // With a null layout, setBounds alone positions the date choosers and the Consultar
        // button.
        jPanel4.setLayout(null);
        jPanel4.add(txtFecDesde);
        txtFecDesde.setBounds(50, 0, 110, 30);
        jPanel4.add(txtFecHasta);
        txtFecHasta.setBounds(170, 0, 100, 30);

        jButton2.setIcon(new javax.swing.ImageIcon(getClass().getResource("/res/iconos/var/16x16/search.png"))); // NOI18N
        jButton2.setText("Consultar");
        jButton2.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton2ActionPerformed(evt);
            }
        });
        jPanel4.add(jButton2);
        jButton2.setBounds(270, 0, 100, 30);

        jPanel5.add(jPanel4);

        jPanel2.add(jPanel5, java.awt.BorderLayout.PAGE_START);

        // Placeholder model; the constructor's call to Cabcera replaces it, together with its
        // columns.
        tblGrid.setModel(new javax.swing.table.DefaultTableModel(
            new Object [][] {
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null}
            },
            new String [] {
                "Title 1", "Title 2", "Title 3", "Title 4"
            }
        ));
        tblGrid.addMouseListener(new java.awt.event.MouseAdapter() {
            @Override
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                tblGridMouseClicked(evt);
            }
            @Override
            public void mouseEntered(java.awt.event.MouseEvent evt) {
                tblGridMouseEntered(evt);
            }
            @Override
            public void mouseReleased(java.awt.event.MouseEvent evt) {
                tblGridMouseReleased(evt);
            }
        });
        // Key release updates the template after arrow-key or Enter navigation has moved the
        // selection.
        tblGrid.addKeyListener(new java.awt.event.KeyAdapter() {
            @Override
            public void keyReleased(java.awt.event.KeyEvent evt) {
                tblGridKeyReleased(evt);
            }
        });
        jScrollPane1.setViewportView(tblGrid);

        jPanel2.add(jScrollPane1, java.awt.BorderLayout.CENTER);

        getContentPane().add(jPanel2, java.awt.BorderLayout.CENTER);

        jToolBar1.setBorder(null);
        jToolBar1.setFloatable(false);
        jToolBar1.setRollover(true);
        jToolBar1.setBorderPainted(false);
        jToolBar1.setPreferredSize(new java.awt.Dimension(606, 30));

        btnNuevo1.setIcon(new javax.swing.ImageIcon(getClass().getResource("/res/iconos/var/24x24/add_page.png"))); // NOI18N
        btnNuevo1.setText("NUEVO->F2");
        btnNuevo1.setFocusable(false);
        btnNuevo1.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        btnNuevo1.setVerticalAlignment(javax.swing.SwingConstants.TOP);
        btnNuevo1.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnNuevo1ActionPerformed(evt);
            }
        });
        jToolBar1.add(btnNuevo1);

        btnEditar1.setIcon(new javax.swing.ImageIcon(getClass().getResource("/res/iconos/var/24x24/refresh.png"))); // NOI18N
        btnEditar1.setText("Modificar->F5");
        btnEditar1.setFocusable(false);
        btnEditar1.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        btnEditar1.setVerticalAlignment(javax.swing.SwingConstants.TOP);
        btnEditar1.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnEditar1ActionPerformed(evt);
            }
        });
        jToolBar1.add(btnEditar1);

        btnNuevo.setIcon(new javax.swing.ImageIcon(getClass().getResource("/res/iconos/var/24x24/lock.png"))); // NOI18N
        btnNuevo.setText("Anular->Supr");
        btnNuevo.setFocusable(false);
        btnNuevo.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        btnNuevo.setVerticalAlignment(javax.swing.SwingConstants.TOP);
        jToolBar1.add(btnNuevo);

        jButton8.setIcon(new javax.swing.ImageIcon(getClass().getResource("/res/iconos/var/24x24/search.png"))); // NOI18N
        jButton8.setText("Vista Previa");
        jButton8.setFocusable(false);
        jButton8.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        jButton8.setVerticalAlignment(javax.swing.SwingConstants.TOP);
        jButton8.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton8ActionPerformed(evt);
            }
        });
        jToolBar1.add(jButton8);

        jButton4.setIcon(new javax.swing.ImageIcon(getClass().getResource("/res/iconos/var/24x24/salir.png"))); // NOI18N
        jButton4.setText("Salir->Esc");
        jButton4.setCursor(new java.awt.Cursor(java.awt.Cursor.HAND_CURSOR));
        jButton4.setFocusable(false);
        jButton4.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        jButton4.setVerticalAlignment(javax.swing.SwingConstants.TOP);
        jButton4.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton4ActionPerformed(evt);
            }
        });
        jToolBar1.add(jButton4);

        // The toolbar at PAGE_START sits above jPanel2, which fills the centre.
        getContentPane().add(jToolBar1, java.awt.BorderLayout.PAGE_START);

        pack();
    }

    private void btnNuevo1ActionPerformed(java.awt.event.ActionEvent evt) {
        NewNoteIngreso();
}

    private void jButton4ActionPerformed(java.awt.event.ActionEvent evt) {
        try {
            // setClosed can be vetoed, in which case it throws PropertyVetoException; that is only
            // logged, and the frame stays open.
            setClosed(true);
        } catch (PropertyVetoException ex) {
            java.util.logging.Logger.getLogger(frmListPendientesFacturacion.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        }
}

    private void btnEditar1ActionPerformed(java.awt.event.ActionEvent evt) {
        ValidaEdit();
}

    private void tblGridMouseEntered(java.awt.event.MouseEvent evt) {
                                    
}

    /**
     * JTable selects the row on mouse press, so getSelectedRow already points at the clicked row
     * here. Column 8 opens the documents dialog, column 10 asks to edit, and column 11 asks to
     * confirm and then shows the popup. Any single click finally refreshes Plantilla. The second
     * event of a double click has click count 2 and skips that refresh.
     */
    private void tblGridMouseClicked(java.awt.event.MouseEvent evt) {
        Point p = evt.getPoint();
        if (tblGrid.columnAtPoint(p) == 8) {
              // The glass pane goes on the main window's root pane while the modal dialog is open,
              // and is removed when setVisible returns.
              DisabledGlassPane glassPane = new DisabledGlassPane();
              javax.swing.JRootPane rootPane = javax.swing.SwingUtilities.getRootPane(vista.VentanaPrincipal.pnlRootPane);
              rootPane.setGlassPane(glassPane);
              glassPane.activate(".");
              // Joins columns 26 and 27 as text with no separator. For example, "15" and "3" give
              // "153".
              String id_preventa = tblPreventa.getValueAt(tblGrid.getSelectedRow(),26).toString()+tblPreventa.getValueAt(tblGrid.getSelectedRow(),27).toString();
              frmDocsxpreventa f=new frmDocsxpreventa(null, true,id_preventa);
                f.pack();
                f.setLocationRelativeTo(this);// para centrar la ventana
                f.setVisible(true);
                glassPane.deactivate();
        }
        if (tblGrid.columnAtPoint(p) == 10) {
            int op_g = javax.swing.JOptionPane.showConfirmDialog(new JInternalFrame(), "<HTML>¿Está seguro que desea editar la cotización?\n confirmación requerida");
            if (op_g == 0) {
                ValidaEdit();
            }
        }
        if (tblGrid.columnAtPoint(p) == 11) {
            int op_g = javax.swing.JOptionPane.showConfirmDialog(new JInternalFrame(), "<HTML>¿Está seguro que desea anular la cotización seleccionada?\n confirmación requerida");
            if (op_g == 0) {
                showPopupsearch(p);
            }
        }
        if(evt.getClickCount()==1){
           getPlantillas();
        }
}
    /**
     * show places the menu relative to this frame at the table point p. setLocation on a
     * JPopupMenu then moves it to p read as screen coordinates.
     */
    private void showPopupsearch(final Point p) {
        //show pop up menu on source component that is at x and y point....
        popup.show(this,p.x,p.y);
        //set location of popup menu related to main form....
        popup.setLocation(p.x,p.y);
    }
    private void tblGridMouseReleased(java.awt.event.MouseEvent evt) {
        if (evt.isPopupTrigger()) {
        }
}

    private void mnuEditarActionPerformed(java.awt.event.ActionEvent evt) {
        ValidaEdit();
}

    private void mnuDetalleActionPerformed(java.awt.event.ActionEvent evt) {
        VerDetalle();
}

    /**
     * Consultar always uses mode 3 with an empty filter, so only the date range applies and the
     * filter text is ignored.
     */
    private void jButton2ActionPerformed(java.awt.event.ActionEvent evt) {
        Listar("", 3);
}

    private void tblGridKeyReleased(java.awt.event.KeyEvent evt) {
        if (evt.getKeyCode() == KeyEvent.VK_UP || evt.getKeyCode() == KeyEvent.VK_DOWN || evt.getKeyCode() == KeyEvent.VK_ENTER) {
           getPlantillas();
        }
}

    private void jButton8ActionPerformed(java.awt.event.ActionEvent evt) {
        ValidatePlantilla();
    }

    /**
     * Same glass-pane pattern as the documents link, around a modal new pre-sale dialog. No reload
     * follows.
     */
    void NewNoteIngreso() {
        DisabledGlassPane glassPane = new DisabledGlassPane();
        javax.swing.JRootPane rootPane = javax.swing.SwingUtilities.getRootPane(vista.VentanaPrincipal.pnlRootPane);
        rootPane.setGlassPane(glassPane);
        glassPane.activate("Procesando....!!");
        frmNewPreventa newNota = new frmNewPreventa(null, true, Enumeraciones.TipoOperacion.Preventa, TipoDocumentos.Ventas);
        newNota.pack();
        newNota.setLocationRelativeTo(this);
        newNota.setVisible(true);
        glassPane.deactivate();
    }

    /**
     * JInternalFrame calls this from its own constructor, before the field initializers run. The
     * listeners only touch the frame when a key is pressed. Escape hides the frame with
     * setVisible(false), whereas the Salir button closes it. Both keys act while the window
     * holding the frame has focus.
     */
    @Override
    protected javax.swing.JRootPane createRootPane() {
        ActionListener actionListener = new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent actionEvent) {
                frmListPendientesFacturacion.this.setVisible(false);
            }
        };
        ActionListener F2 = new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent actionEvent) {
                  NewNoteIngreso();
            }
        };

        JRootPane rootPanel = new JRootPane();
        KeyStroke stroke = KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0);
        KeyStroke stroke_F2 = KeyStroke.getKeyStroke(KeyEvent.VK_F2, 0);
        rootPanel.registerKeyboardAction(actionListener, stroke, JComponent.WHEN_IN_FOCUSED_WINDOW);
        rootPanel.registerKeyboardAction(F2, stroke_F2, JComponent.WHEN_IN_FOCUSED_WINDOW);
        return rootPanel;
    }
    /**
     * Every insert or removal in the filter field starts a mode-1 listing, so typing starts one
     * worker per keystroke. The workListar guard keeps only the newest result.
     */
    private void setJTexFieldChanged_filtrar(final JTextField txt) {
        DocumentListener documentListener = new DocumentListener() {
            @Override
            public void changedUpdate(DocumentEvent documentEvent) {
                printIt(documentEvent);
            }

            @Override
            public void insertUpdate(DocumentEvent documentEvent) {
                printIt(documentEvent);
            }

            @Override
            public void removeUpdate(DocumentEvent documentEvent) {
                printIt(documentEvent);
            }
        };
        txt.getDocument().addDocumentListener(documentListener);
    }

    /**
     * CHANGE events report attribute changes, not text changes, so they are ignored. Inserts and
     * removals both reload.
     */
    private void printIt(DocumentEvent documentEvent) {
        DocumentEvent.EventType type = documentEvent.getType();
        if (!type.equals(DocumentEvent.EventType.CHANGE)) {
            if (type.equals(DocumentEvent.EventType.INSERT)) {
                txtChanged();
            } else if (type.equals(DocumentEvent.EventType.REMOVE)) {
                txtChanged();
            }
        }
    }

    private void txtChanged() {
        this.Listar(txtFiltrar.getText(), 1);
    }
    /**
     * Hovering swaps the field's HTML between the link_hover and link classes and switches the
     * cursor between 12 (HAND_CURSOR) and 0 (DEFAULT_CURSOR). A single click opens frmOpciones
     * centred on this frame.
     */
    public void addLinkToJLabel(final JTextField label, final String url,final boolean inout) {
        String css = "<style type='text/css'>.link {text-decoration: none;font-weight: bold;color:#000000;}.link_hover{color:rgb(255,0,0);text-decoration:underline;}</style>";
        label.addMouseListener(new java.awt.event.MouseListener() {
            @Override
            public void mouseClicked(java.awt.event.MouseEvent arg0) {
                if (arg0.getClickCount() == 1) {
                    frmOpciones f = new frmOpciones(null, true);
                    f.pack();
                    f.setLocationRelativeTo(frmListPendientesFacturacion.this.rootPane);// para centrar la ventana
                    f.setVisible(true);
                }
            }

            @Override
            public void mouseEntered(java.awt.event.MouseEvent arg0) {
                String cad_css = (new StringBuilder()).append("<html>").append(css).append("<span class='link_hover'>").append(url).append("<span/></html>").toString();
                label.setText(cad_css);
                label.setCursor(new java.awt.Cursor(12));
            }

            @Override
            public void mouseExited(java.awt.event.MouseEvent arg0) {
                String cad_css = (new StringBuilder()).append("<html>").append(css).append("<span class='link'>").append(url).append("<span/></html>").toString();
                label.setText(cad_css);
                label.setCursor(new java.awt.Cursor(0));
            }

            @Override
            public void mousePressed(java.awt.event.MouseEvent arg0) {
            }

            @Override
            public void mouseReleased(java.awt.event.MouseEvent arg0) {
            }

        });
    }


}
