/*
 * Lets a user pick remission-guide rows returned by v_guiaremisionventa, gather them into a list
 * of sale documents, and open frmNewFacturacion to bill them together. Listar runs the query on a
 * SwingWorker and fills both the top grid and the shared tblGuia model in the same row order.
 * Clicking column 0 copies fixed raw columns into ModelDoc, and the column-12 icon removes a row.
 * The comprobante and serie combos chain through LlenarSerieComprobante and
 * getConfiguracionPlantilla to propose the next number. Facturar turns ModelDoc's guide and branch
 * ids into a quoted key list and hands it to the billing dialog with the combo choices and the
 * chosen row's customer data.
 */
package vista.gui.ventas;

import Common.EDocumento;
import Common.ESeries;
import Common.IdSeries;
import Common.LComprobantes;
import Common.LSeries;

import Components.ComboBox.ComboBoxModel;
import Components.JTableRender.RenderTelefono;
import Components.JTextFieldHint;
import Components.RTable;

import Security.EUsuario;
import Security.LUsuario;

import SharedClass.Predicate;
import SharedClass.UtilsClass;

import TableModel.ListTableModel;

import Utils.DateTime;

import com.toedter.calendar.JDateChooser;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.beans.PropertyVetoException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.DefaultCellEditor;
import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.SwingWorker;
import javax.swing.border.TitledBorder;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.plaf.basic.BasicInternalFrameUI;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;

import sistema.IdSistema;
import sistema.ModelClass;

import sysgrif.ident.ventas.IdFacturacion;
import sysgrif.logic.almacen.LogGuiaventas;
import sysgrif.logic.common.LogCommon;
import sysgrif.logic.facturacion.LogFacturacion;

import util.Gutil;


/**
 * An internal frame whose grids share state: tblGridGuia shows search results, tblGridDocumento
 * (ModelDoc) holds the picked documents, and tblGridDetalle takes its columns from
 * CabeceraDetalle.
 */
public class frmNewGenereDocumentoventaRepartidor extends JInternalFrame {
    /**
     * Shared helper for table and button styling, today's date, money formatting and the company
     * id added to the search and series queries.
     */
    Gutil format = new Gutil();
    private ModelClass ModelGuia;
    //COLUMNAS PARA LA TABLA
    private static int COLUM_SELECT = 0;
    /**
     * Each index is one more than the one before, giving 0 through 23 in the order cabeceraDetalle
     * adds ModelGuia's columns; for example COLUM_CANTIDADAFACT is 9 and COLUM_LARGO is 23.
     * Inserting a column means relinking this chain and keeping the addColumn order in step.
     */
    private static int COLUM_TIPO = COLUM_SELECT + 1;
    private static int COLUM_CODIGO = COLUM_TIPO + 1;
    private static int COLUM_ALMACEN = COLUM_CODIGO + 1;
    private static int COLUM_PRODUCTO = COLUM_ALMACEN + 1;
    private static int COLUM_DESCUNIDAD = COLUM_PRODUCTO + 1;
    private static int COLUM_CANTIDAD = COLUM_DESCUNIDAD + 1;
    private static int COLUM_CANTFACT = COLUM_CANTIDAD + 1;
    private static int COLUM_CANTPENDIENTE = COLUM_CANTFACT + 1;
    private static int COLUM_CANTIDADAFACT = COLUM_CANTPENDIENTE + 1;
    private static int COLUM_PRECIO = COLUM_CANTIDADAFACT + 1;
    private static int COLUM_DSCTO = COLUM_PRECIO + 1;
    private static int COLUM_TOTAL = COLUM_DSCTO + 1;
    private static int COLUM_AGREGA = COLUM_TOTAL + 1;
    private static int COLUM_IDUNIDAD = COLUM_AGREGA + 1;
    private static int COLUM_LISTA = COLUM_IDUNIDAD + 1;
    private static int COLUM_ESTADO = COLUM_LISTA + 1;
    private static int COLUM_OP = COLUM_ESTADO + 1;
    private static int COLUM_IDOLD = COLUM_OP + 1;
    private static int COLUM_INVENTARIO = COLUM_IDOLD + 1;
        private static int COLUM_IDUNIMEDVENTA = COLUM_INVENTARIO + 1;
        private static int COLUM_VALNUNIDAD = COLUM_IDUNIMEDVENTA + 1;
        private static int COLUM_ANCHO = COLUM_VALNUNIDAD + 1;
        private static int COLUM_LARGO = COLUM_ANCHO + 1;

    /**
     * Rows of picked documents: column 0 item number, 1 document, 2 amount, 3 guide id, 4 branch
     * id, 5 to 11 customer, address and seller data, 12 the delete icon; Facturar and idGuias read
     * these fixed positions.
     */
    private ModelClass ModelDoc;
    private ModelClass ModelDetalle;
    /**
     * Set to 1 by the quantity editor that RendererPrefs installs, when it gains focus or its text
     * is inserted or removed.
     */
    private int op_det;
    /**
     * Created in the constructor after initComponents and placed in ScrollPaneGuia; it first shows
     * ModelCab, and cabeceraDetalle swaps in ModelGuia.
     */
    private final RTable tblGridGuia;

    /**
     * Built by LlenarSerieComprobante; each entry pairs a series template as value with the series
     * number as display text.
     */
    private ComboBoxModel cboSeries;
    /**
     * Built by CargarComprobante; getSelectedValue yields the comprobante id used to filter series
     * and to look up the template configuration.
     */
    private ComboBoxModel cboComprobante;
    
    /**
     * Column layout for tblGridDetalle; its indices are the COLUMF_* constants.
     */
    private ModelClass ModelCabFac;
    
    //COLUMNAS PARA LA TABLA
    private static int COLUMF_SELECT = 0;
    /**
     * Same chaining as COLUM_*, giving columns 0 through 30 in the order CabeceraDetalle adds
     * them; for example COLUMF_ESTADO is 21, the column handed to the row renderer.
     */
    private static int COLUMF_TIPO = COLUMF_SELECT + 1;
    private static int COLUMF_CODIGO = COLUMF_TIPO + 1;
    private static int COLUMF_ALMACEN = COLUMF_CODIGO + 1;
    private static int COLUMF_PRODUCTO = COLUMF_ALMACEN + 1;
    private static int COLUMF_STOCK = COLUMF_PRODUCTO + 1;
    private static int COLUMF_UND = COLUMF_STOCK + 1;
    private static int COLUMF_CANTIDAD = COLUMF_UND + 1;
    private static int COLUMF_LP = COLUMF_CANTIDAD + 1;
    private static int COLUMF_PRECIO = COLUMF_LP + 1;
    private static int COLUMF_DSCTO = COLUMF_PRECIO + 1;
    private static int COLUMF_TOTAL = COLUMF_DSCTO + 1;
    private static int COLUMF_AGREGA = COLUMF_TOTAL + 1;
    private static int COLUMF_UNIDAD = COLUMF_AGREGA + 1;
    private static int COLUMF_LISTA = COLUMF_UNIDAD + 1;
    private static int COLUMF_SUBTOTAL = COLUMF_LISTA + 1;
    private static int COLUMF_PORCENTIGV = COLUMF_SUBTOTAL + 1;
    private static int COLUMF_IMPBRUTO = COLUMF_PORCENTIGV + 1;
    private static int COLUMF_CANTIDAD_EDITA = COLUMF_IMPBRUTO + 1;
    private static int COLUMF_CONTROLA_STOCK = COLUMF_CANTIDAD_EDITA +1;
    private static int COLUMF_COSTOALMACEN = COLUMF_CONTROLA_STOCK + 1;
    private static int COLUMF_ESTADO = COLUMF_COSTOALMACEN +1;
    private static int COLUMF_VALUNIDAD = COLUMF_ESTADO +1;
    private static int COLUMF_VALMIN = COLUMF_VALUNIDAD +1;
    private static int COLUMF_IMPIGV = COLUMF_VALMIN + 1;
    private static int COLUMF_OP = COLUMF_IMPIGV + 1;
    private static int COLUMF_IDOLD = COLUMF_OP + 1;
    private static int COLUMF_IDUNIDADVENTA = COLUMF_IDOLD + 1;
    private static int COLUMF_VALUNIDADVENTA = COLUMF_IDUNIDADVENTA + 1;
    private static int COLUMF_ANCHO = COLUMF_VALUNIDADVENTA + 1;
    private static int COLUMF_LARGO = COLUMF_ANCHO + 1;
    /**
     * Model of the search grid: column 0 holds the accept icon, 1 to 7 carry raw result columns 0
     * to 6, 8 an HTML label built from raw column 38, and 9 raw column 39.
     */
    private ModelClass ModelCab;
    private LogGuiaventas LogG;
    private IdSistema IdS;
    /**
     * Latest search result, replaced in Listar's done; grid row i of ModelCab was built from row i
     * here, which is why AddDocs and AddDocument index it with the grid's selected row.
     */
    private ListTableModel tblGuia;
    /**
     * Most recent search worker; each worker's done compares itself with this so only the latest
     * search writes results.
     */
    private SwingWorker workListar;
    /**
     * Both are recreated on every Facturar call.
     */
    private IdFacturacion IdFac;
    private LogFacturacion LogFac;
    /**
     * Order matters: initComponents must run first so the grids and combos exist, and each table's
     * custom renderer is installed only after its model is set, because setModel rebuilds the
     * table's columns and would drop a renderer added earlier.
     */
    public frmNewGenereDocumentoventaRepartidor() {
        initComponents();
          // Collapsing the north pane to zero size hides the internal frame's title bar.
          BasicInternalFrameUI ui = (BasicInternalFrameUI) this.getUI();
         ui.getNorthPane().setPreferredSize(new Dimension(0, 0));
         setBorder(BorderFactory.createMatteBorder(0, 0, 0, 0, new Color(153,153,153)));
         // The search grid is an RTable created here rather than in initComponents, then put into
         // ScrollPaneGuia's viewport.
         tblGridGuia=new RTable();
         tblGridGuia.setSelectAllForEdit(true);
         tblGridGuia.setSelectAllForKeyEvent(true);
         ScrollPaneGuia.setViewportView(tblGridGuia);
        format.MetroTableUI(tblGridGuia, ScrollPaneGuia);
        format.MetroTableUI(tblGridDocumento, jScrollPane2);
        format.MetroTableUI(tblGridDetalle, jScrollPane3);
        // Both date pickers start at today, so the first search covers today's records.
        txtFecDesde.setDate(format.getDateOfDay());
        txtFecHasta.setDate(format.getDateOfDay());
        // Cabecera must run before Listar, because Listar's done appends rows to ModelCab.
        Cabecera();
        // Initial search uses mode 3: the filter text, empty at this point, combined with the date
        // range.
        Listar(txtFiltrar.getText(),3);
        // From here on, every insertion or removal in the filter text starts a new mode-1 search.
        setJTexFieldChanged_filtrar(txtFiltrar);
        CabeceraDetalle();//Detalle del documento de venta
        DefaultTableCellRenderer seleccione=new DefaultTableCellRenderer();
        // Column 0 shows an accept icon; the mouse handlers below make a click on it add that row
        // to the documents list.
        seleccione.setIcon(new ImageIcon(getClass().getResource("/res/iconos/var/24x24/accept.png")));
        tblGridGuia.getColumnModel().getColumn(0).setCellRenderer(seleccione);
        CabeceraDoc();
        RendererPrefs();
       
       jPanel10.setBorder(BorderFactory.createMatteBorder(1, 0, 1, 0, new Color(153,153,153)));
         format.MetroButton(jPanel10);
         // Fills the comprobante combo, which in turn fills the series combo and asks for the next
         // document number.
         CargarComprobante();
      MouseMotionAdapter Detalle=new MouseMotionAdapter() {
          @Override
          public void mouseMoved(MouseEvent e) {
              Point p = e.getPoint();
              // The hand cursor over column 0 marks it as clickable; every other column shows the
              // default cursor.
              if(tblGridGuia.columnAtPoint(p)==0){
                  tblGridGuia.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
              }else{
                  tblGridGuia.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
              }
          }  
        };
         tblGridGuia.addMouseMotionListener(Detalle);
        tblGridGuia.addMouseListener(new MouseAdapter() {
         @Override
         public void mouseClicked(MouseEvent evt) {
             Point p = evt.getPoint();
             // JTable selects the pressed row before mouseClicked runs, so getSelectedRow here is
             // the clicked row.
             if(tblGridGuia.columnAtPoint(p)==0){
                  int row=tblGridGuia.getSelectedRow();
                  AddDocs(row);
                  
             }
         }
     });     
       DefaultTableCellRenderer deleteDocument=new DefaultTableCellRenderer();
       deleteDocument.setIcon(new ImageIcon(getClass().getResource("/res/iconos/var/24x24/delete.png")));
       // Column 12 is the blank last column CabeceraDoc adds; it shows a delete icon and is set
       // after CabeceraDoc has installed ModelDoc.
       tblGridDocumento.getColumnModel().getColumn(12).setCellRenderer(deleteDocument);
       
       MouseMotionAdapter mouseDocument=new MouseMotionAdapter() {
          @Override
          public void mouseMoved(MouseEvent e) {
              Point p = e.getPoint();
              if(tblGridDocumento.columnAtPoint(p)==12){
                  tblGridDocumento.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
              }else{
                  tblGridDocumento.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
              }
          }
        };
         tblGridDocumento.addMouseMotionListener(mouseDocument);
        tblGridDocumento.addMouseListener(new MouseAdapter() {        
         @Override
         public void mouseClicked(MouseEvent evt) {
             Point p = evt.getPoint();
             // A click in column 12 asks for confirmation and then removes the selected row.
             if(tblGridDocumento.columnAtPoint(p)==12){
                QuitarItem();
             }
         }
     });
 }
    /**
     * Removes the selected ModelDoc row only after a Yes answer; any other answer, including
     * closing the dialog, returns with no change. Item numbers in column 0 are not renumbered, so
     * removing item 2 from 1, 2, 3 leaves 1, 3.
     */
    private void QuitarItem(){
          String mensaje = "Está de quitar el item."
                + "\n¿Desea continuar?";
        int opcion = JOptionPane.showConfirmDialog(this, mensaje,
                "Confirmación requerida", JOptionPane.YES_NO_OPTION, JOptionPane.PLAIN_MESSAGE);
        if (opcion != JOptionPane.YES_OPTION) {
            return;
        }
        if (tblGridDocumento.getRowCount() > 0) {
            int selectedRow = tblGridDocumento.getSelectedRow();
            if (selectedRow > -1) {
                ModelDoc.removeRow(selectedRow);
                
            }
        }
        // Redraws the whole table; a data-changed event also clears the table's selection.
        ModelDoc.fireTableDataChanged();
    }

    /**
     * Builds a WHERE clause for v_guiaremisionventa from the mode and runs the query off the event
     * thread. Mode 1 matches the text anywhere in doc_dictinatario, distinatario and documento
     * joined together; mode 2 matches an exact id_cliente within the date range; mode 3 combines
     * the text match with an inclusive date range. Each condition limits the result to 100 rows,
     * and any other mode sets no condition.
     */
    private void Listar(final String condicion,final int op) {
        SwingWorker work = new SwingWorker() {
            private LogGuiaventas LogG;
            private IdSistema IdS;
            private ListTableModel resultado;

            @Override
            protected Object doInBackground() {
                LogG = new LogGuiaventas();
                IdS = new IdSistema();
                if (op == 1) {
                    // Single quotes in the text are doubled so it stays one SQL string literal,
                    // e.g. ab'c becomes ab''c.
                    IdS.setCondicion(" where id_empresa=" + format.getIdEmpresa()+" and doc_dictinatario||distinatario||documento ilike '%" + condicion.replace("'", "''") + "%' limit 100");
                } else if (op == 2) {
                    try {
                        // If reading or converting a date throws, the error is logged and this
                        // mode's condition is never set.
                        DateTime fec_desde = new DateTime(txtFecDesde.getDate());
                        DateTime fec_hasta = new DateTime(txtFecHasta.getDate());
                        IdS.setCondicion(" where id_empresa=" + format.getIdEmpresa() + " and  id_cliente ='" + condicion.replace("'", "''") + "'  and " + "fecha between '" + fec_desde.getDate() + "' and '" + fec_hasta.getDate() + "' limit 100");
                    } catch (Exception ex) {
                        Logger.getLogger(frmNewGenereDocumentoventaRepartidor.class.getName()).log(Level.SEVERE, null, ex);
                    }

                }
                if (op == 3) {
                    try {
                        DateTime fec_desde = new DateTime(txtFecDesde.getDate());
                        DateTime fec_hasta = new DateTime(txtFecHasta.getDate());
                        IdS.setCondicion(" where doc_dictinatario||distinatario||documento ilike '%" + condicion.replace("'", "''") + "%' and id_empresa=" + format.getIdEmpresa()
                                + "  and (fecha::date>= '" + fec_desde.getDate() + "' and fecha::date<= '" + fec_hasta.getDate() + "') limit 100");
                    } catch (Exception ex) {
                        Logger.getLogger(frmNewGenereDocumentoventaRepartidor.class.getName()).log(Level.SEVERE, null, ex);
                    }
                }
                resultado = LogG.v_guiaremisionventa(IdS);
                return resultado;
            }

            @Override
            protected void done() {
                String css = "<style type='text/css'>.link {text-decoration: none;font-weight: bold;color:#000000;}.link_hover{color:rgb(255,0,0);text-decoration:underline;}</style>";
                // Typing quickly starts several workers; one that finishes after a newer one has
                // started returns here without touching the grid or tblGuia.
                if (this != workListar) {
                    return;
                }
                // tblGuia is replaced before the grid is rebuilt so both keep the same row order.
                tblGuia = resultado;
                Gutil.limpiarDatos(tblGridGuia, ModelCab);
                for (int i = 0; i < tblGuia.getRowCount(); i++) {
                    // Column 8 shows raw column 38 wrapped in styled HTML; column 9 carries raw
                    // column 39 for the renderer.
                    String cad_css = "<html><style type='text/css'>.link {text-decoration: none;font-weight: bold;color:#000000;}.link_hover{color:rgb(255,0,0);text-decoration:underline;}</style><span class='link_hover'>"+tblGuia.getValueAt(i, 38) + "<span/></html>";
                    ModelCab.addRow(new Object[]{"", tblGuia.getValueAt(i, 0), tblGuia.getValueAt(i, 1), tblGuia.getValueAt(i, 2), tblGuia.getValueAt(i, 3), tblGuia.getValueAt(i, 4), tblGuia.getValueAt(i, 5), tblGuia.getValueAt(i, 6),cad_css,tblGuia.getValueAt(i, 39)});
                    
                }
            }
        };
        workListar = work;
        work.execute();
    }

    /**
     * Ten columns; column 9 (Idestado) is the index given to RenderTelefono, and columns 9, 4 and
     * 5 are passed to setOcultarColumnasJTable.
     */
    private void Cabecera() {
        ModelCab = new ModelClass();
        ModelCab.addColumn("");
        ModelCab.addColumn("Documento");
        ModelCab.addColumn("Fecha");
        ModelCab.addColumn("Distinatario");
        ModelCab.addColumn("Pto.Partida");
        ModelCab.addColumn("Pto.Llegada");
        ModelCab.addColumn("Ini.Traslado");
        ModelCab.addColumn("Motivo");
      
        ModelCab.addColumn("Documento");
        ModelCab.addColumn("Idestado");
        tblGridGuia.setModel(ModelCab);
        tblGridGuia.getColumnModel().getColumn(0).setPreferredWidth(40);
        tblGridGuia.getColumnModel().getColumn(1).setPreferredWidth(130);
        tblGridGuia.getColumnModel().getColumn(2).setPreferredWidth(90);
        tblGridGuia.getColumnModel().getColumn(3).setPreferredWidth(250);
        tblGridGuia.getColumnModel().getColumn(5).setPreferredWidth(250);
        tblGridGuia.getColumnModel().getColumn(6).setPreferredWidth(100);
        tblGridGuia.getColumnModel().getColumn(7).setPreferredWidth(200);
        tblGridGuia.getColumnModel().getColumn(8).setPreferredWidth(120);
      
        tblGridGuia.setDefaultRenderer(Object.class, new RenderTelefono(9));
        Gutil.setOcultarColumnasJTable(tblGridGuia, new int[]{9,4,5});
    }
    /**
     * Adds 31 columns in COLUMF_* order, so COLUMF_LARGO (30) is the last and the numbered inline
     * comments give the same positions. Widths are set for the working columns, and the other
     * indices go to setOcultarColumnasJTable.
     */
    private void CabeceraDetalle() {
        ModelCabFac = new ModelClass();
        ModelCabFac.addColumn("#");
        ModelCabFac.addColumn("Tipo");
        ModelCabFac.addColumn("Codigo");
        ModelCabFac.addColumn("Alm");
        ModelCabFac.addColumn("Producto");
        ModelCabFac.addColumn("Stock");
        ModelCabFac.addColumn("Und");
        ModelCabFac.addColumn("Cantidad");
        ModelCabFac.addColumn("LP");
        ModelCabFac.addColumn("P. Unit");
        ModelCabFac.addColumn("Imp.Dscto");
        ModelCabFac.addColumn("Total");
        ModelCabFac.addColumn("");
        ModelCabFac.addColumn("id_unidad");//13
        ModelCabFac.addColumn("id_lista");//14
        ModelCabFac.addColumn("Subtotal");//15
        ModelCabFac.addColumn("porcentigv");//16
        ModelCabFac.addColumn("impbruto");//17
        ModelCabFac.addColumn("cantidad_edita");//18
        ModelCabFac.addColumn("ctral_stock");//19
        ModelCabFac.addColumn("costo_alm");//20
        ModelCabFac.addColumn("estado");//21
        ModelCabFac.addColumn("valunidad");//22
        ModelCabFac.addColumn("valmin");//23
        ModelCabFac.addColumn("imp.igv");//24
        ModelCabFac.addColumn("Op");//25
        ModelCabFac.addColumn("id_old");//26
        ModelCabFac.addColumn("id_unidadventa");
        ModelCabFac.addColumn("valunidad_venta");
        ModelCabFac.addColumn("ancho");
        ModelCabFac.addColumn("largo");
        tblGridDetalle.setModel(ModelCabFac);
        tblGridDetalle.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
        tblGridDetalle.getColumnModel().getColumn(COLUMF_SELECT).setPreferredWidth(25);
        tblGridDetalle.getColumnModel().getColumn(COLUMF_CODIGO).setPreferredWidth(90);
        tblGridDetalle.getColumnModel().getColumn(COLUMF_ALMACEN).setPreferredWidth(30);
        tblGridDetalle.getColumnModel().getColumn(COLUMF_PRODUCTO).setPreferredWidth(250);
        tblGridDetalle.getColumnModel().getColumn(COLUMF_CANTIDAD).setPreferredWidth(80);
        tblGridDetalle.getColumnModel().getColumn(COLUMF_PRECIO).setPreferredWidth(80);
        tblGridDetalle.getColumnModel().getColumn(COLUMF_TOTAL).setPreferredWidth(80);
        tblGridDetalle.getColumnModel().getColumn(COLUMF_LP).setPreferredWidth(30);
        tblGridDetalle.getColumnModel().getColumn(COLUMF_AGREGA).setPreferredWidth(10);
        tblGridDetalle.setDefaultRenderer(Object.class, new RenderTelefono(COLUMF_ESTADO));
        Gutil.setOcultarColumnasJTable(tblGridDetalle, new int[]{COLUMF_LISTA, COLUMF_UNIDAD, COLUMF_CONTROLA_STOCK, COLUMF_VALUNIDAD, COLUMF_VALMIN, COLUM_ESTADO, COLUMF_COSTOALMACEN, COLUMF_IMPBRUTO, COLUMF_SUBTOTAL, COLUMF_CANTIDAD_EDITA, COLUMF_IMPIGV, COLUMF_IDOLD, COLUMF_IDUNIDADVENTA, COLUMF_VALUNIDADVENTA, COLUMF_ANCHO,COLUMF_LARGO,COLUMF_TIPO,COLUMF_ALMACEN,COLUMF_STOCK,COLUMF_STOCK,COLUMF_ESTADO,COLUMF_OP,COLUMF_LP,COLUMF_DSCTO});
    }
    /**
     * Keeps only comprobantes whose short description is BVT, FAC or BVL, compared
     * case-insensitively, in the order LComprobantes returns them, then rebuilds the series combo.
     */
    private void CargarComprobante() {
        cboComprobante = new ComboBoxModel();
        List<EDocumento> search = UtilsClass.Filter(LComprobantes.Documentos(), new Predicate<EDocumento>() {

            @Override
            public boolean CompareObject(EDocumento o) {
                boolean returnValue = false;
                returnValue = o.getDescripcionCorta().equalsIgnoreCase("BVT")
                        || o.getDescripcionCorta().equalsIgnoreCase("FAC") || o.getDescripcionCorta().equalsIgnoreCase("BVL");
                return returnValue;
            }
        });
        for (EDocumento eDocumento : search) {
            cboComprobante.Add(eDocumento.getIdComprobante(), eDocumento.getDescripcionCorta());
        }
        cmbComprobante.setModel(cboComprobante);
        LlenarSerieComprobante();
    }
    /**
     * Keeps a series when its comprobante id equals the selected comprobante, its transaction id
     * is "20" and its company is the current one; the selected comprobante value must parse as an
     * integer, or Integer.valueOf throws NumberFormatException. It runs at startup and on every
     * comprobante change, and always ends by fetching the template for the selected series.
     */
    private void LlenarSerieComprobante() {
        cboSeries = new ComboBoxModel();
        List<ESeries> search = UtilsClass.Filter(LSeries.Series(), new Predicate<ESeries>() {

            @Override
            public boolean CompareObject(ESeries o) {
                boolean returnValue = false;
                returnValue = o.getId_comprobante() == Integer.valueOf(cboComprobante.getSelectedValue().toString()) && o.getId_tranzaccion().equalsIgnoreCase("20") && o.getId_empresa() == Integer.valueOf(format.getIdEmpresa());
                return returnValue;
            }
        });
        for (ESeries eDocumento : search) {
            // getConfiguracionPlantilla later reads the displayed series number back as text from
            // cmbSerie.
            cboSeries.Add(eDocumento.getPlantilla(), eDocumento.getSerie());
        }
        cmbSerie.setModel(cboSeries);
        getConfiguracionPlantilla();
    }
    /**
     * Defines the 24-column layout for tblGridGuia in COLUM_* order and marks COLUM_CANTIDADAFACT
     * (9) as editable; ModelGuia is created only here, so this must run before EditarDetalle fills
     * it.
     */
    private void cabeceraDetalle() {
        ModelGuia = new ModelClass();
        ModelGuia.addColumn("#");
        ModelGuia.addColumn("Tipo");
        ModelGuia.addColumn("Codigo");
        ModelGuia.addColumn("Alm");
        ModelGuia.addColumn("Producto");
        ModelGuia.addColumn("Unidad");
        ModelGuia.addColumn("Cant.Guia");
        ModelGuia.addColumn("Facturado");
        ModelGuia.addColumn("Pendiente");
        ModelGuia.addColumn("cantidad");
        ModelGuia.addColumn("P. Unit");
        ModelGuia.addColumn("Imp.Dscto");
        ModelGuia.addColumn("Total");
        ModelGuia.addColumn("");
        ModelGuia.addColumn("id_unidad");//14
        ModelGuia.addColumn("id_lista");//15
        ModelGuia.addColumn("Id_estado");//16
        ModelGuia.addColumn("Op");//17
        ModelGuia.addColumn("id_old");//18
        ModelGuia.addColumn("Inventario");//19
        ModelGuia.addColumn("id_unidadventa");
        ModelGuia.addColumn("valunidad_venta");
        ModelGuia.addColumn("ancho");
        ModelGuia.addColumn("largo");
        ModelGuia.setEditable(COLUM_CANTIDADAFACT);
        tblGridGuia.setModel(ModelGuia);
        tblGridGuia.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);

        tblGridGuia.getColumnModel().getColumn(COLUM_SELECT).setPreferredWidth(35);
        tblGridGuia.getColumnModel().getColumn(COLUM_CODIGO).setPreferredWidth(60);
        tblGridGuia.getColumnModel().getColumn(COLUM_PRODUCTO).setPreferredWidth(300);
        tblGridGuia.getColumnModel().getColumn(COLUM_DESCUNIDAD).setPreferredWidth(70);
        tblGridGuia.getColumnModel().getColumn(COLUM_CANTIDAD).setPreferredWidth(70);
        tblGridGuia.getColumnModel().getColumn(COLUM_CANTFACT).setPreferredWidth(60);
        tblGridGuia.getColumnModel().getColumn(COLUM_PRECIO).setPreferredWidth(70);
        tblGridGuia.getColumnModel().getColumn(COLUM_TOTAL).setPreferredWidth(70);
        tblGridGuia.getColumnModel().getColumn(COLUM_AGREGA).setPreferredWidth(10);
        Gutil.setOcultarColumnasJTable(tblGridGuia, new int[]{COLUM_LISTA, COLUM_IDUNIDAD, COLUM_ESTADO,COLUM_OP,COLUM_IDOLD, COLUM_IDUNIMEDVENTA, COLUM_VALNUNIDAD,COLUM_ANCHO,COLUM_LARGO,COLUM_INVENTARIO,COLUM_AGREGA,COLUM_DSCTO,COLUM_TIPO});  
        tblGridGuia.setDefaultRenderer(Object.class, new RenderTelefono(COLUM_ESTADO));
      
    }
    /**
     * On release of Enter or an arrow key, starts editing the newly selected cell so keyboard
     * moves go straight into edit mode. The loop then attaches a one-click text editor to
     * whichever column sits at index COLUM_CANTIDADAFACT (9) when this runs; that editor's focus
     * and text changes set op_det to 1.
     */
    private void RendererPrefs() {
     tblGridGuia.addKeyListener(new KeyAdapter() {
    @Override
    public void keyReleased(KeyEvent e) {
        if (e.getKeyCode() == KeyEvent.VK_ENTER || e.getKeyCode() == KeyEvent.VK_LEFT || e.getKeyCode() == KeyEvent.VK_RIGHT || e.getKeyCode() == KeyEvent.VK_UP || e.getKeyCode() == KeyEvent.VK_DOWN) {
            // With no selection the indices are -1, and editCellAt returns false without editing.
            tblGridGuia.editCellAt(tblGridGuia.getSelectedRow(), tblGridGuia.getSelectedColumn());
        }
    }
});
        int i = 0;
        while (i < tblGridGuia.getColumnCount()) {            
            if (i == COLUM_CANTIDADAFACT) {
                JTextField txtNuevo = new JTextField();
                DefaultCellEditor cellCanti = new DefaultCellEditor(txtNuevo);
                // One click starts editing instead of the default two.
                cellCanti.setClickCountToStart(1);
                txtNuevo.addFocusListener(new FocusAdapter() {
                    @Override
                    public void focusGained(FocusEvent e) {
                     op_det = 1;
                 }
                });
             txtNuevo.getDocument().addDocumentListener(new DocumentListener() {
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
                tblGridGuia.getColumnModel().getColumn(i).setCellEditor(cellCanti);
                
            }
            i++;
        }

    }
      /**
       * Attribute-only CHANGE events are ignored; insertions and removals copy op into op_det.
       */
      private void printIt(DocumentEvent documentEvent, int op) {
        DocumentEvent.EventType type = documentEvent.getType();
        if (type.equals(DocumentEvent.EventType.CHANGE)) {
        } else if (type.equals(DocumentEvent.EventType.INSERT)) {
            op_det = op;
        } else if (type.equals(DocumentEvent.EventType.REMOVE)) {
            op_det = op;
        }
      }
    /**
     * Loads detail lines for one guide, matched by the text of id_guia followed by id_sucursal;
     * guide 15 in branch 2 gives the key 152. done clears ModelGuia and maps raw columns into
     * COLUM_* order: 0 to 5 unchanged, 6 formatted as Cant.Guia, Facturado, Pendiente and cantidad
     * starting at "0", 8 to 10 formatted as price, discount and total, then 11 to 14, 17, 18, 22,
     * 23, 20 and 21.
     */
    private void EditarDetalle(final String condicion) {
        SwingWorker worker = new SwingWorker() {

            private ListTableModel tblGdet;
            private int item;
            private LogGuiaventas LogG;
            private IdSistema IdS;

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
                ModelGuia.removeAllRows();
                for (int i = 0; i < tblGdet.getRowCount(); i++) {
                    // toString on raw columns 6, 8, 9 or 10 throws NullPointerException if any of
                    // them holds null.
                    ModelGuia.addRow(new Object[]{tblGdet.getValueAt(i, 0), tblGdet.getValueAt(i, 1), tblGdet.getValueAt(i, 2),
                        tblGdet.getValueAt(i, 3), tblGdet.getValueAt(i, 4), tblGdet.getValueAt(i, 5), format.FormatMoney(tblGdet.getValueAt(i, 6).toString()), "0", "0", "0", format.FormatMoney(tblGdet.getValueAt(i, 8).toString()),
                        format.FormatMoney(tblGdet.getValueAt(i, 9).toString()),format.FormatMoney(tblGdet.getValueAt(i, 10).toString()),"+",tblGdet.getValueAt(i, 11),tblGdet.getValueAt(i, 12),tblGdet.getValueAt(i, 13),tblGdet.getValueAt(i, 14),tblGdet.getValueAt(i, 17),tblGdet.getValueAt(i, 18),tblGdet.getValueAt(i, 22),tblGdet.getValueAt(i, 23),tblGdet.getValueAt(i, 20),tblGdet.getValueAt(i, 21)});
                    // This item is the worker's own field, one past the last raw column 0 value;
                    // the static item used by AddDocs is not touched.
                    item = Integer.valueOf(tblGdet.getValueAt(i, 0).toString()) + 1;
                }
            }
        };
        worker.execute();
    }
    /**
     * Uses the selected grid row as an index into tblGuia and appends a short row; with nothing
     * selected it shows a notice instead.
     */
    void AddDocument(){
       int row = tblGridGuia.getSelectedRow();
        if(tblGridGuia.getSelectedRowCount()>0){
             ModelDoc.addRow(new Object[]{1,tblGuia.getValueAt(row, 0),tblGuia.getValueAt(row, 0),tblGuia.getValueAt(row, 0),tblGuia.getValueAt(row, 0)});
        }else{
            JOptionPane.showMessageDialog(rootPane, "Seleccione unregistro para relaizar este proceso", "Aviso", 1);
        }
    }
    /**
     * Looks up one guide by numero_guia; when it is found, done reads the customer, seller,
     * address, movement and branch ids from fixed raw columns and loads the detail through
     * EditarDetalle. The ids are kept only in the worker's fields.
     */
    private void Editar(final String condicion) {
        SwingWorker work = new SwingWorker() {
            private LogGuiaventas LogG;
            private IdSistema IdS;
            private ListTableModel tblGuia;

            private String Id_Cliente;
            private String Id_vendedor;
            private String Id_Direccion;
            private String Id_Movimiento;
            private String Id_Sucursal;
            private Integer Id_facturacion;
            private Integer Id_sucursalfac;

            @Override
            protected ListTableModel doInBackground() {
                LogG = new LogGuiaventas();
                IdS = new IdSistema();
                IdS.setCondicion("where numero_guia='" + condicion + "'");
                tblGuia = LogG.v_guiaremisionventa(IdS);
                return tblGuia;
            }

            @Override
            protected void done() {
             if (doInBackground().getRowCount() > 0) {
 
             Id_Cliente = tblGuia.getValueAt(0, 23).toString();
             Id_vendedor = tblGuia.getValueAt(0, 33).toString();
             Id_Direccion = tblGuia.getValueAt(0, 22).toString();
             Id_Movimiento = tblGuia.getValueAt(0, 10).toString();
             Id_Sucursal = tblGuia.getValueAt(0, 11).toString();
             // Id_Movimiento followed by Id_Sucursal forms the key that EditarDetalle compares
             // with id_guia::text || id_sucursal::text.
             EditarDetalle(Id_Movimiento + "" + Id_Sucursal);
             Id_facturacion = Integer.valueOf(tblGuia.getValueAt(0, 36).toString());
             Id_sucursalfac = Integer.valueOf(tblGuia.getValueAt(0, 37).toString());
             }
            }
        };
        work.execute();
    }
    
        /**
         * Reads the active configuration (id_estado 1) for the selected series, company,
         * transaction 20 and comprobante. On a hit, done keeps the template from column 4 and the
         * printer from column 3 in worker fields, and shows the next correlative from column 2.
         */
        private void getConfiguracionPlantilla() {
        SwingWorker work = new SwingWorker() {

            private IdSeries IdSer;
            private LogCommon LogCom;
            private ListTableModel tblPlantilla;
            private String Plantilla;
            private String impresora;

            @Override
            protected ListTableModel doInBackground() {
                IdSer = new IdSeries();
                LogCom = new LogCommon();
                // A series must be selected; with an empty series list getSelectedItem returns
                // null and the condition cannot be built.
                IdSer.setCondicion("where serie='" + cmbSerie.getSelectedItem().toString().trim() + "' and  id_empresa=" + format.getIdEmpresa() + " and id_tranzaccion='20' and id_comprobante ='" + cboComprobante.getSelectedValue() + "' and id_estado =1");
                tblPlantilla = LogCom.V_CONFIGSERIES(IdSer);
                return tblPlantilla;
            }

            @Override
            protected void done() {
                if (tblPlantilla.getRowCount() > 0) {
                    Plantilla = tblPlantilla.getValueAt(0, 4).toString();
                    impresora = tblPlantilla.getValueAt(0, 3).toString();
                    System.err.println("Plantillas :" + Plantilla);
                    // Example: a stored correlative of 41 shows as 0000042; values of seven digits
                    // or more are not padded, so 9999999 shows as 10000000.
                    Integer correl = Integer.valueOf(tblPlantilla.getValueAt(0, 2).toString());
                    correl++;
                    String codigo = String.valueOf(correl);
                    while (codigo.length() < 7) {
                        codigo = "0" + codigo;
                    }
                    txtNumero.setText(String.valueOf(codigo));
                } else {
                    Plantilla = null;
                    impresora = null;
                }
            }
        };
        work.execute();
    }
    /**
     * Builds a quoted, comma-separated list of guide-plus-branch keys from ModelDoc columns 3 and
     * 4; rows (12, 1) and (15, 2) give '121','152'. With no rows the result is a single quote
     * character.
     */
    String idGuias(){
        String cadena="'";
        int totalItem=ModelDoc.getRowCount();
         for (int i = 0; i < totalItem; i++) {    
         if(i<totalItem-1)  {
             cadena+=ModelDoc.getValueAt(i, 3).toString().trim()+ModelDoc.getValueAt(i, 4).toString().trim()+"','";
         } else{
             cadena+=ModelDoc.getValueAt(i, 3).toString().trim()+ModelDoc.getValueAt(i, 4).toString().trim()+"'";
         }
        }
         System.err.println("cadena: "+cadena);
         return cadena;
    }
    /**
     * Numbers the rows AddDocs adds, starting at 1; it is static and only ever incremented, so it
     * keeps counting across removals and across instances of this frame.
     */
    static int item = 1;
    /**
     * Lays out a filter bar at the top, a 250-pixel band with the search grid and the document
     * toolbar, the documents and detail tables side by side in the center, and a button bar at the
     * bottom. The placeholder models set here for the two tables and the comprobante and serie
     * combos are replaced by the constructor's setup methods.
     */
    private void initComponents() {

        jPanel1 = new JPanel();
        jPanel5 = new JPanel();
        jPanel8 = new JPanel();
        jScrollPane2 = new JScrollPane();
        tblGridDocumento = new JTable();
        jPanel9 = new JPanel();
        jScrollPane3 = new JScrollPane();
        tblGridDetalle = new JTable();
        jPanel6 = new JPanel();
        jPanel7 = new JPanel();
        jButton2 = new JButton();
        cmbComprobante = new JComboBox<>();
        cmbSerie = new JComboBox<>();
        // Receives the next correlative from getConfiguracionPlantilla; txtNumeroKeyTyped limits
        // typing in it to seven digits.
        txtNumero = new JTextFieldHint(new JTextField(),"","Nro.Rbo/Referencia");
        jLabel7 = new JLabel();
        ScrollPaneGuia = new JScrollPane();
        jPanel2 = new JPanel();
        jPanel11 = new JPanel();
        jPanel12 = new JPanel();
        jPanel13 = new JPanel();
        // Filter text; each insertion or removal in it triggers a mode-1 search through
        // setJTexFieldChanged_filtrar.
        txtFiltrar = new JTextFieldHint(new JTextField(),"buscar","Ingrese el Criterio de Búsqueda...",1);
        cmbFiltro = new JComboBox<>();
        rdbDinamida = new JRadioButton();
        rdbEspecifica = new JRadioButton();
        jPanel14 = new JPanel();
        txtFecDesde = new JDateChooser();
        txtFecHasta = new JDateChooser();
        jButton3 = new JButton();
        chkFecha = new JCheckBox();
        jPanel10 = new JPanel();
        btnNuevo = new JButton();
        btnAceptar = new JButton();
        btnSalir = new JButton();

        setClosable(true);
        setMaximizable(true);
        setPreferredSize(new Dimension(1024, 650));
        jPanel1.setLayout(new BorderLayout());

        jPanel5.setLayout(new BoxLayout(jPanel5, BoxLayout.LINE_AXIS));

        jPanel8.setBorder(BorderFactory.createTitledBorder(null, "Documentos de venta", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Tahoma", 1, 11)));
        jPanel8.setPreferredSize(new Dimension(350, 317));
        jPanel8.setLayout(new BorderLayout());

        tblGridDocumento.setModel(new DefaultTableModel(
            new Object[][] {
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null}
            },
            new String[] {
                "Title 1", "Title 2", "Title 3", "Title 4"
            }
        ));
        jScrollPane2.setViewportView(tblGridDocumento);

        jPanel8.add(jScrollPane2, BorderLayout.CENTER);

        jPanel5.add(jPanel8);

        jPanel9.setBorder(BorderFactory.createTitledBorder(null, "Detalle del documento de venta", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Tahoma", 1, 11)));
        jPanel9.setLayout(new BorderLayout());

        tblGridDetalle.setModel(new DefaultTableModel(
            new Object[][] {
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null}
            },
            new String[] {
                "Title 1", "Title 2", "Title 3", "Title 4"
            }
        ));
        jScrollPane3.setViewportView(tblGridDetalle);

        jPanel9.add(jScrollPane3, BorderLayout.CENTER);

        jPanel5.add(jPanel9);

        jPanel1.add(jPanel5, BorderLayout.CENTER);

        // Fixed 250-pixel height holding the search grid and its 34-pixel toolbar.
        jPanel6.setPreferredSize(new Dimension(0, 250));
        jPanel6.setLayout(new BorderLayout());

        jPanel7.setBorder(BorderFactory.createTitledBorder(""));
        jPanel7.setPreferredSize(new Dimension(735, 34));
        // Null layout: the toolbar's children are placed by the setBounds calls below.
        jPanel7.setLayout(null);

        jButton2.setIcon(new ImageIcon(getClass().getResource("/res/iconos/var/24x24/refresh.png"))); // NOI18N
        jButton2.setText("Generar documento de venta");
        jButton2.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                jButton2ActionPerformed(evt);
            }
        });
        jPanel7.add(jButton2);
        jButton2.setBounds(7, 2, 220, 30);

        cmbComprobante.setModel(new DefaultComboBoxModel<>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
        // A comprobante change reloads the series, and a series change reloads the template and
        // number, so both combos stay consistent.
        cmbComprobante.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                cmbComprobanteActionPerformed(evt);
            }
        });
        jPanel7.add(cmbComprobante);
        cmbComprobante.setBounds(334, 3, 60, 26);

        cmbSerie.setModel(new DefaultComboBoxModel<>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
        cmbSerie.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                cmbSerieActionPerformed(evt);
            }
        });
        jPanel7.add(cmbSerie);
        cmbSerie.setBounds(394, 3, 56, 26);

        txtNumero.addKeyListener(new KeyAdapter() {
            @Override
            public void keyTyped(KeyEvent evt) {
                txtNumeroKeyTyped(evt);
            }
        });
        jPanel7.add(txtNumero);
        txtNumero.setBounds(450, 3, 90, 26);

        jLabel7.setFont(new Font("Calibri", 1, 14)); // NOI18N
        jLabel7.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel7.setText("Documento");
        jPanel7.add(jLabel7);
        jLabel7.setBounds(230, 3, 100, 26);

        jPanel6.add(jPanel7, BorderLayout.PAGE_END);
        jPanel6.add(ScrollPaneGuia, BorderLayout.CENTER);

        jPanel1.add(jPanel6, BorderLayout.PAGE_START);

        getContentPane().add(jPanel1, BorderLayout.CENTER);

        jPanel2.setPreferredSize(new Dimension(739, 32));
        jPanel2.setLayout(new BorderLayout());

        jPanel11.setLayout(new BorderLayout());

        jPanel12.setPreferredSize(new Dimension(738, 32));
        jPanel12.setLayout(new BoxLayout(jPanel12, BoxLayout.LINE_AXIS));

        jPanel13.setPreferredSize(new Dimension(480, 20));
        jPanel13.setLayout(null);
        jPanel13.add(txtFiltrar);
        txtFiltrar.setBounds(130, 0, 280, 32);

        cmbFiltro.setModel(new DefaultComboBoxModel<>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
        jPanel13.add(cmbFiltro);
        cmbFiltro.setBounds(0, 0, 130, 32);

        rdbDinamida.setSelected(true);
        rdbDinamida.setText("Dinamica");
        jPanel13.add(rdbDinamida);
        rdbDinamida.setBounds(413, 0, 80, 32);

        rdbEspecifica.setText("Especifica");
        jPanel13.add(rdbEspecifica);
        rdbEspecifica.setBounds(490, 0, 90, 32);

        jPanel12.add(jPanel13);

        jPanel14.setPreferredSize(new Dimension(350, 10));
        jPanel14.setLayout(null);
        jPanel14.add(txtFecDesde);
        txtFecDesde.setBounds(100, 0, 120, 30);
        jPanel14.add(txtFecHasta);
        txtFecHasta.setBounds(220, 0, 110, 30);

        jButton3.setIcon(new ImageIcon(getClass().getResource("/res/iconos/var/16x16/search.png"))); // NOI18N
        jButton3.setText("Consultar");
        // Consultar runs a mode-3 search with empty text; the pattern becomes %%, which any
        // non-null text matches, so the company and the date range do the filtering.
        jButton3.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                jButton3ActionPerformed(evt);
            }
        });
        jPanel14.add(jButton3);
        jButton3.setBounds(330, 0, 100, 30);

        chkFecha.setSelected(true);
        chkFecha.setText("Inc.Fecha");
        jPanel14.add(chkFecha);
        chkFecha.setBounds(5, 0, 90, 32);

        jPanel12.add(jPanel14);

        jPanel11.add(jPanel12, BorderLayout.PAGE_START);

        jPanel2.add(jPanel11, BorderLayout.CENTER);

        getContentPane().add(jPanel2, BorderLayout.PAGE_START);

        jPanel10.setPreferredSize(new Dimension(600, 40));
        // Null layout: the three buttons are placed by their setBounds calls.
        jPanel10.setLayout(null);

        btnNuevo.setIcon(new ImageIcon(getClass().getResource("/res/iconos/var/24x24/documentos.png"))); // NOI18N
        btnNuevo.setText("Nuevo");
        btnNuevo.setHorizontalAlignment(SwingConstants.RIGHT);
        btnNuevo.setHorizontalTextPosition(SwingConstants.RIGHT);
        jPanel10.add(btnNuevo);
        btnNuevo.setBounds(10, 1, 90, 38);

        btnAceptar.setIcon(new ImageIcon(getClass().getResource("/res/iconos/var/24x24/grabar.png"))); // NOI18N
        btnAceptar.setText("Grabar");
        btnAceptar.setHorizontalAlignment(SwingConstants.RIGHT);
        btnAceptar.setHorizontalTextPosition(SwingConstants.RIGHT);
        jPanel10.add(btnAceptar);
        btnAceptar.setBounds(100, 1, 100, 38);

        btnSalir.setIcon(new ImageIcon(getClass().getResource("/res/iconos/var/24x24/salir.png"))); // NOI18N
        btnSalir.setText("Salir");
        btnSalir.setHorizontalAlignment(SwingConstants.RIGHT);
        btnSalir.setHorizontalTextPosition(SwingConstants.RIGHT);
        btnSalir.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnSalirActionPerformed(evt);
            }
        });
        jPanel10.add(btnSalir);
        btnSalir.setBounds(200, 1, 100, 38);

        getContentPane().add(jPanel10, BorderLayout.PAGE_END);

        pack();
    }// </editor-fold>//GEN-END:initComponents

    /**
     * A listener can veto closing; the PropertyVetoException is logged and the frame stays open.
     */
    private void btnSalirActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnSalirActionPerformed
         try {
            setClosed(true);
        } catch (PropertyVetoException ex) {
            Logger.getLogger(frmNewGenereDocumentoventaRepartidor.class.getName()).log(Level.SEVERE, null, ex);
        }
    }//GEN-LAST:event_btnSalirActionPerformed

    private void cmbComprobanteActionPerformed(ActionEvent evt) {//GEN-FIRST:event_cmbComprobanteActionPerformed
        LlenarSerieComprobante();
    }//GEN-LAST:event_cmbComprobanteActionPerformed

    private void cmbSerieActionPerformed(ActionEvent evt) {//GEN-FIRST:event_cmbSerieActionPerformed
        getConfiguracionPlantilla();
    }//GEN-LAST:event_cmbSerieActionPerformed

    /**
     * Runs before the typed character is inserted, so a field already holding seven characters
     * rejects more input; otherwise only key characters with codes 48 to 57, the digits 0 to 9,
     * get through.
     */
    private void txtNumeroKeyTyped(KeyEvent evt) {//GEN-FIRST:event_txtNumeroKeyTyped
         if (txtNumero.getText().length() == 7) {
            evt.consume();
        } else {
            int k = (int) evt.getKeyChar();
            if (k < 48 || k > 57) {
                evt.consume();
            }
        }
    }//GEN-LAST:event_txtNumeroKeyTyped

    private void jButton2ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButton2ActionPerformed
        Facturar();
    }//GEN-LAST:event_jButton2ActionPerformed

    private void jButton3ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButton3ActionPerformed
        Listar("", 3);
    }//GEN-LAST:event_jButton3ActionPerformed
    /**
     * Returns true when no ModelDoc row has the same trimmed document in column 1, so AddDocs
     * refuses duplicates; the comparison is exact and case-sensitive.
     */
    boolean ValidateItem(String documento) {
        boolean res = true;
        for (int i = 0; i < ModelDoc.getRowCount(); i++) {
            if (documento.trim().equals(ModelDoc.getValueAt(i,1).toString().trim())) {
                res = false;
                break;
            }
        }
        return res;
    }
    /**
     * Copies fixed raw columns of tblGuia into ModelDoc: 0 document, 20 amount formatted as money,
     * 10 guide id, 11 branch id, 23 customer id, 2 customer, 7 tax number, 22 address id, 4
     * address, 33 seller id, 31 seller, and an empty string under the delete icon. row must be a
     * valid index; -1 from an empty selection makes getValueAt fail.
     */
    private void AddDocs(final int row){
         tblGuia.getValueAt(row, 16).toString();
         tblGuia.getValueAt(row, 0).toString();//Nro de documento
        if (ValidateItem(tblGuia.getValueAt(row, 0).toString())){
         ModelDoc.addRow(new Object[]{item, tblGuia.getValueAt(row, 0),format.FormatMoney(tblGuia.getValueAt(row, 20).toString()),tblGuia.getValueAt(row, 10),
             tblGuia.getValueAt(row, 11),tblGuia.getValueAt(row, 23),tblGuia.getValueAt(row, 2),tblGuia.getValueAt(row, 7),tblGuia.getValueAt(row, 22),
             tblGuia.getValueAt(row, 4),tblGuia.getValueAt(row, 33),tblGuia.getValueAt(row, 31),""});
         // Only a successful add advances the counter, so a rejected duplicate leaves no gap in
         // the numbering.
         item++;
      }else{
            JOptionPane.showMessageDialog(this, "El registor seleccionado ya existe en la lista", "INFORMACION DEL SISTEMA", 0);
        }
    }
    /**
     * Thirteen columns; 3 to 11 are passed to setOcultarColumnasJTable, leaving Item, Documento,
     * Importe and the delete-icon column in view, while Facturar and idGuias still read the ids
     * and customer data by index.
     */
    private void CabeceraDoc(){
        ModelDoc = new ModelClass();
        ModelDoc.addColumn("Item");
        ModelDoc.addColumn("Documento");
        ModelDoc.addColumn("Importe");
        ModelDoc.addColumn("IdGuia");
        ModelDoc.addColumn("IdSucursal");
        ModelDoc.addColumn("IdCliente");
        ModelDoc.addColumn("Cliente");
        ModelDoc.addColumn("Ruc");
        ModelDoc.addColumn("IdDireccion");
        ModelDoc.addColumn("Direccion");
        ModelDoc.addColumn("IdVendedor");
        ModelDoc.addColumn("Vendedor");
        ModelDoc.addColumn("");
        tblGridDocumento.setModel(ModelDoc);
        tblGridDocumento.getColumnModel().getColumn(0).setPreferredWidth(40);
        tblGridDocumento.getColumnModel().getColumn(1).setPreferredWidth(150);
        tblGridDocumento.getColumnModel().getColumn(2).setPreferredWidth(80);
        tblGridDocumento.getColumnModel().getColumn(12).setPreferredWidth(30);
        Gutil.setOcultarColumnasJTable(tblGridDocumento, new int[]{3,4,5,6,7,8,9,10,11});
    }
     /**
      * Runs on the event thread: fetches the billing detail for the picked guides through
      * fn_det_facturar_guias (only its row count is printed here), then opens frmNewFacturacion
      * with the comprobante, the series and transaction 20 in data and the customer fields in
      * info.
      */
     void Facturar(){
      IdFac=new IdFacturacion();
      LogFac=new LogFacturacion();
      IdFac.setCondicion(idGuias());
      ListTableModel detalle = LogFac.fn_det_facturar_guias(IdFac);
      System.err.println("rows detalle : "+detalle.getRowCount());
      ArrayList data = new ArrayList();
      data.add(cboComprobante.getSelectedItem());
      data.add(cboSeries.getSelectedItem());
      data.add(20);
      Map<String,Object> info= new HashMap<>();
      // With an empty list, info stays empty and the dialog still opens.
      if(ModelDoc.getRowCount()>0){
      // Uses the selected document row, or row 0 when none is selected because getSelectedRow then
      // returns -1.
      int row=Math.max(tblGridDocumento.getSelectedRow(), 0);
      info.put("IdCliente", ModelDoc.getValueAt(row, 5).toString());
      info.put("Cliente", ModelDoc.getValueAt(row, 6).toString());
      info.put("Ruc", ModelDoc.getValueAt(row, 7).toString());
      info.put("IdDireccion", ModelDoc.getValueAt(row, 8).toString());
      info.put("Direccion", ModelDoc.getValueAt(row, 9).toString());
      info.put("IdVendedor", ModelDoc.getValueAt(row, 10).toString());
      info.put("Vendedor", ModelDoc.getValueAt(row, 11).toString());
      // IdGuias repeats the quoted key list, e.g. '121','152'.
      info.put("IdGuias", idGuias());
      }
      
      // Takes the first user from LUsuario; an empty collection makes next throw
      // NoSuchElementException.
      EUsuario uss= (EUsuario)LUsuario.Usuario().iterator().next();
      frmNewFacturacion v =new frmNewFacturacion(null, true, data,info,1);
        v.setTitle("Facturacion Directa -"+"Usuario :"+uss.getUsuario());
        v.pack();
        v.setLocationRelativeTo(this);
        v.setVisible(true);
  }
     /**
      * Registers one listener whose three callbacks all go to printIt(DocumentEvent).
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
     * Filters events the same way as the two-argument overload, but insertions and removals start
     * a new search instead of setting op_det.
     */
    private void printIt(DocumentEvent documentEvent) {
        DocumentEvent.EventType type = documentEvent.getType();
        if (type.equals(DocumentEvent.EventType.CHANGE)) {
        } else if (type.equals(DocumentEvent.EventType.INSERT)) {
            txtChanged();
        } else if (type.equals(DocumentEvent.EventType.REMOVE)) {
            txtChanged();
        }
    }
    /**
     * Each keystroke starts a fresh mode-1 search without dates; the workListar check in Listar
     * drops results from older searches that finish late.
     */
    private void txtChanged() {
        Listar(txtFiltrar.getText(),1);
    }
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JScrollPane ScrollPaneGuia;
    private JButton btnAceptar;
    private JButton btnNuevo;
    private JButton btnSalir;
    private JCheckBox chkFecha;
    private JComboBox cmbComprobante;
    private JComboBox cmbFiltro;
    private JComboBox cmbSerie;
    private JButton jButton2;
    private JButton jButton3;
    private JLabel jLabel7;
    private JPanel jPanel1;
    private JPanel jPanel10;
    private JPanel jPanel11;
    private JPanel jPanel12;
    private JPanel jPanel13;
    private JPanel jPanel14;
    private JPanel jPanel2;
    private JPanel jPanel5;
    private JPanel jPanel6;
    private JPanel jPanel7;
    private JPanel jPanel8;
    private JPanel jPanel9;
    private JScrollPane jScrollPane2;
    private JScrollPane jScrollPane3;
    private JRadioButton rdbDinamida;
    private JRadioButton rdbEspecifica;
    private JTable tblGridDetalle;
    private JTable tblGridDocumento;
    private JDateChooser txtFecDesde;
    private JDateChooser txtFecHasta;
    private JTextField txtFiltrar;
    private JTextField txtNumero;
    // End of variables declaration//GEN-END:variables
}
