/*
 * Lists a branch's open pre-sales, shows the pending lines of the one picked, totals them and
 * records them as a sale with its cash movement and, for credit sales, an instalment schedule,
 * then prints or sends the resulting document. Typing in the search box, Enter or the refresh
 * button reloads the list on a SwingWorker, and only the newest worker may fill the grid.
 * Selecting a row runs getPreventa, which copies the header into fields, and EditarDetalleprev,
 * which loads the detail into ModelCab and runs calcularTotales. grabar, from the print button or
 * F5, reads those fields and the IMP_* totals, asks a payment dialog for document data and hands
 * everything to LogFacturacion. Both getPreventa and grabar index tblListPreventa by the grid's
 * selected row, so the list must not change between selecting and saving.
 */
package vista.gui.ventas;

import Common.EParametros;
import Common.LParametros;
import Common.LTcambio;

import Components.DisabledGlassPane;
import Components.JTableRender.RenderTelefono;
import Components.os.Export;

import BelmeRa.Facturacion;

import Security.frmLogin;

import SharedClass.Predicate;
import SharedClass.UtilsClass;

import TableModel.ListTableModel;

import Utils.DateTime;
import Utils.Gdinero;

import database.Conexion;
import database.DataSet;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JRootPane;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.SwingWorker;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.plaf.basic.BasicInternalFrameUI;

import sistema.IdSistema;
import sistema.ModelClass;

import sysgrif.ident.caja.IdCaja;
import sysgrif.ident.creditos.IdCreditos;
import sysgrif.ident.ventas.IdCotizacion;
import sysgrif.ident.ventas.IdFacturacion;
import sysgrif.logic.common.LogCommon;
import sysgrif.logic.facturacion.LogFacturacion;
import sysgrif.logic.ventas.LogCotizacion;

import util.Gutil;

import vista.VentanaPrincipal;
import vista.gui.caja.frmNewIngresosDiversos;
import vista.gui.creditos.frmNewAnticipo;

/**
 * Internal frame whose fields carry one pre-sale through the flow: getPreventa fills the client
 * fields, calcularTotales fills the IMP_* strings, grabar consumes both and Limpiar resets part of
 * them.
 */
public class frmImprimirPedidos extends javax.swing.JInternalFrame {
        /**
         * Model behind tblGridCliente, the pre-sale list; Cabecera builds it and each CargarCliete
         * worker that is still current refills it.
         */
        private ModelClass ModelCli;
        /**
         * Helper used for money formatting, table styling and branch data; its getIdTienda
         * supplies the branch id used in the list query, the IGV check and the cash movement.
         */
        Gutil format=new Gutil();
        /**
         * Column indices of ModelCab, each one above the last, so their order must match the
         * addColumn calls in Cabacera and the value order of the rows built in EditarDetalleprev;
         * counting from COLUM_SELECT at 0, COLUM_TOTAL is 10 and COLUM_TOTSINPERCEP is 35, the
         * last of 36 columns.
         */
        private static int COLUM_SELECT=0;
        private static int COLUM_TIPO=COLUM_SELECT+1;
        private static int COLUM_CODIGO=COLUM_TIPO+1;
        private static int COLUM_ALMACEN=COLUM_CODIGO+1;
        private static int COLUM_PRODUCTO=COLUM_ALMACEN+1;
        private static int COLUM_UND=COLUM_PRODUCTO+1;
        private static int COLUM_CANTIDAD=COLUM_UND+1;
        private static int COLUM_LP=COLUM_CANTIDAD+1;
        private static int COLUM_PRECIO=COLUM_LP+1;
        private static int COLUM_DSCTO=COLUM_PRECIO+1;
        private static int COLUM_TOTAL=COLUM_DSCTO+1;
        private static int COLUM_AGREGA=COLUM_TOTAL+1;
        private static int COLUM_UNIDAD=COLUM_AGREGA+1;
        private static int COLUM_LISTA=COLUM_UNIDAD+1;
        private static int COLUM_SUBTOTAL=COLUM_LISTA+1;
        private static int COLUM_PORCENTIGV=COLUM_SUBTOTAL+1;
        private static int COLUM_IMPBRUTO=COLUM_PORCENTIGV+1;
        private static int COLUM_CANTIDAD_EDITA=COLUM_IMPBRUTO+1;
        private static int COLUM_CONTROLA_STOCK=COLUM_CANTIDAD_EDITA+1;
        private static int COLUM_COSTOALMACEN=COLUM_CONTROLA_STOCK+1;
        private static int COLUM_ESTADO=COLUM_COSTOALMACEN+1;
        private static int COLUM_VALUNIDAD=COLUM_ESTADO+1;
        private static int COLUM_VALMIN=COLUM_VALUNIDAD+1;
        private static int COLUM_IMPIGV=COLUM_VALMIN+1;
        private static int COLUM_IMPDSCTO=COLUM_IMPIGV+1;
        private static int COLUM_OP=COLUM_IMPDSCTO+1;
        private static int COLUM_IDOLD=COLUM_OP+1;
        private static int COLUM_IDUNIDADVENTA=COLUM_IDOLD+1;
        private static int COLUM_VALUNIDADVENTA=COLUM_IDUNIDADVENTA+1;
        private static int COLUM_ANCHO=COLUM_VALUNIDADVENTA+1;
        private static int COLUM_LARGO=COLUM_ANCHO+1;
        private static int COLUM_SUJETOPERCEPCION=COLUM_LARGO+1;
        private static int COLUM_IMPPERCEPCION=COLUM_SUJETOPERCEPCION+1;
        private static int COLUM_PORCENTPERCEP=COLUM_IMPPERCEPCION+1;
        private static int COLUM_PRESINPERCEP=COLUM_PORCENTPERCEP+1;
        private static int COLUM_TOTSINPERCEP=COLUM_PRESINPERCEP+1;

        /**
         * Detail lines of the selected pre-sale, shown in tblGridDetalle; calcularTotales sums it
         * and grabar passes the whole model to IdFac.
         */
        private ModelClass ModelCab;
        /**
         * Totals kept as money-formatted text, written by calcularTotales and read by grabar and
         * Seleccionapagos after QuitarFormatNumer; Limpiar does not reset them, so they hold the
         * last computed values until the next calculation.
         */
        private String IMP_BRUTO;
        private String IMP_DSCTO;
        private String IMP_NETO;
        private String IMP_IGV;
        private String IMP_REDONDEO;
        private String IMP_TOTAL;
        private String VALOR_VENTA;
        private String DOC_CLIENTE;
        private String TIPDOCUMENTO;
        /**
         * Report template name taken from the payment dialog and used after saving by
         * ValidaImprecion or sendInvoice.
         */
        private String Plantilla;           
        /**
         * Used only by getResult to fetch the saved document for printing.
         */
        private IdFacturacion IdF;
        private LogFacturacion LogF;
        /**
         * Argument list for the payment dialogs: grabar creates it empty and Seleccionapagos
         * appends its 14 entries in a fixed order.
         */
        ArrayList Datos;        
        /**
         * Request objects rebuilt at the start of each grabar: sale header, cash movement and
         * credit.
         */
        private IdFacturacion IdFac;
        private LogFacturacion LogFac;
        private IdCaja IdCaj;
        private IdCreditos IdCred;
        private String Id_vendedor;
        /**
         * Starts at 1; grabar copies it into IdFac, IdCaj and IdCred and maps 1 to the "Insert"
         * action, any other value to "Update".
         */
        private int op=1;
        private Date fechaFac;
        private int Id_Credito;
        private int Id_Sucursalprev;
        /**
         * Starts as "0" so Integer.valueOf in grabar can parse it before any pre-sale is picked;
         * getPreventa replaces it with source column 26.
         */
        private String Id_cotizapreventa="0";
        private String idVales;
        private int op_fac_vales;   
        /**
         * Exchange-rate id set by ListarTipocambio, 1 when no rate row exists; it goes into Datos
         * and the cash movement.
         */
        private int Id_Tipocambio;
        /**
         * Credit header copied by ObtenerCabCreditos from the credit dialog; grabar reads its
         * indexes 0, 1, 6, 7, 14, 15 and 17.
         */
        private ArrayList CabCreditos;
        /**
         * Instalment schedule: a fresh empty model from CabeceraModelCreditos unless
         * CuotasCreditos has copied the credit dialog's rows into it; grabar fills the credit
         * request only when it has rows.
         */
        private ModelClass ModelCreditos;
        private LogCommon  LogCom;
        private ListTableModel tblTipocambio;
        /**
         * Detail result written by EditarDetalleprev's background step and read in its done().
         */
        private ListTableModel tblDetalle;
        private IdCotizacion IdCt;
        private LogCotizacion LogCta;
        /**
         * Full query result behind the pre-sale list, with more columns than ModelCli shows. Rows
         * go into ModelCli in this order, so the grid's selected row index addresses the same
         * record here, and getPreventa, grabar and Seleccionapagos read hidden columns such as 19,
         * 26, 27 and 31 from it. It is null after a failed load.
         */
        private ListTableModel tblListPreventa;
        /**
         * Client, seller and document fields set by getPreventa from the selected row and read by
         * Seleccionapagos and grabar.
         */
        private String Id_cliente;
        private String NOMBRE_CLIENTE;
        private String VENDEDOR;
        private String TIPO_VENTA;
        private String MONEDA;
        private String Id_direccion;
        /**
         * Series, number, document-type id and currency id read back from whichever payment dialog
         * grabar opened.
         */
        String serie, numero;
        int id_comprobante, id_moneda;
        private String DIRECCION;
        /**
         * Money calculator recreated by each calcularTotales; holds the last total and IGV rate.
         */
        private Gdinero Gdn;
        private String IMP_PERCEPCION;
        /**
         * Printing options taken from the dialog's parameters map and passed to sendInvoice.
         */
        private String Impresora;
        private Boolean PlantillaGenerica;
        private Boolean ImpDirecta;
        /**
         * Most recently started list worker; a worker whose done() finds it is no longer this one
         * discards its result, so a slow earlier search cannot overwrite a newer one.
         */
        private SwingWorker workCliente;
    /**
     * Creates new form frmImprimirPedidos
     */
    public frmImprimirPedidos() {       
        initComponents();
        txtFecha.setDate(format.getDateOfDay());
        // Cabecera must run before CargarCliete, whose done() fills ModelCli, and
        // CabeceraModelCreditos gives grabar a non-null ModelCreditos.
        Cabecera();
        CabeceraModelCreditos();
        // An empty filter yields the pattern '%%', so the first load lists every matching pre-sale
        // for the date set in txtFecha just above.
        CargarCliete("");
        setJTexFieldChanged_cliente(txtSearch);/*AgregaIO una eschucha al campo de texto*/
        format.EnterGrid(tblGridCliente);
        // Builds ModelCab, which EditarDetalleprev and calcularTotales need.
        Cabacera();
        format.MetroTableUI(tblGridDetalle, jScrollPane1);
        format.MetroTableUI(tblGridCliente, jScrollCliente);
        // Sizing the north pane to zero leaves the internal frame without a visible title bar.
        BasicInternalFrameUI ui = (BasicInternalFrameUI)getUI();
        ui.getNorthPane().setPreferredSize(new Dimension(0, 0));  
        setBorder(BorderFactory.createMatteBorder(0,0,0,0, new Color(153, 153, 153)));
        txtFecha.setDate(format.getDateOfDay());
        // Fills txtTipoCambio and Id_Tipocambio, which Seleccionapagos and grabar read.
        ListarTipocambio();
    }
    
    /**
     * Returns true when any global parameter with flag id 20 for the current branch has its
     * operacion flag set; with no such parameter it returns false, and callers then use a 0% IGV
     * rate instead of 18%.
     */
    private boolean isIgvDefualt(){
        boolean res=false;
       List<EParametros> search= UtilsClass.Filter(LParametros.Parametros(), new Predicate<EParametros>(){
            @Override
            public boolean CompareObject(EParametros o) {
                boolean  returnValue = false;                
                 returnValue=o.getIdflagconfig()==20 && o.getId_sucursal()==Integer.valueOf(format.getIdTienda());
                 return returnValue;                
            }            
        });
       
       // One match with operacion true is enough; later matches cannot turn the result back to
       // false.
       for (EParametros o : search) {
            if(o.isOperacion()==true){
                res=true;
            }
        }
       
       return res;
   }
    
    /*Para sacar los precios de una tabla*/
    private void CalcularPrecios(ListTableModel tbl){
        /*Declaro variables*/
        double total=0;
        // Sums column 9 as the gross total and column 23 as the discount of the given table and
        // derives the IMP_* strings with Gdinero at 18% or 0% IGV. Unlike calcularTotales it
        // stores unformatted values, fixes rounding at 0.00 and gives IMP_TOTAL the same TotalNeto
        // as IMP_NETO; for example rows of 100 and 50 in column 9 give IMP_BRUTO "150.0".
        double dscto=0;
        for (int i = 0; i < tbl.getRowCount(); i++) {
          // Each cell's text must parse as a plain double; text holding thousands separators would
          // throw NumberFormatException here.
          total+=Double.valueOf(tbl.getValueAt(i,9).toString());
          dscto+=Double.valueOf(tbl.getValueAt(i, 23).toString());
        }
        Gdinero dn=new Gdinero();
        dn.setValtotal(total);
        dn.setImp_dscto(dscto);
        if(this.isIgvDefualt()==true){
            dn.setPorcent_igv(18.00);
        }
        else{
            dn.setPorcent_igv(0.00);
        }
        
        IMP_BRUTO=String.valueOf(dn.getValtotal());
        IMP_DSCTO=String.valueOf(dn.getImp_dscto());
        IMP_NETO=dn.TotalNeto();
        IMP_IGV=dn.ImpValIgv();
        IMP_REDONDEO="0.00";
        IMP_TOTAL=dn.TotalNeto();
        VALOR_VENTA=dn.ImpValorVenta();
        
        System.err.println("Valor total"+IMP_TOTAL+" Im igv :"+IMP_IGV+" imp_neto :"+IMP_NETO+" imp_dscto : "+IMP_DSCTO+"  valor venta :"+VALOR_VENTA);
    }

    /**
     * Sums the active lines of ModelCab, those with a code and estado 1, and writes the formatted
     * IMP_* strings that grabar and Seleccionapagos read. IMP_TOTAL follows the Total column,
     * VALOR_VENTA and IMP_IGV are derived from it by Gdinero at 18% or 0%, and IMP_NETO adds the
     * perception amount on top.
     */
    private void calcularTotales() {
        double valor_subtotal=0,val_igv=0,val_total=0,val_bruto=0,val_dcsto=0;
        double val_percep=0;
        double imp_total_r=0;
        double round=0;
         for (int i = 0; i < ModelCab.getRowCount(); i++) {
            if (ModelCab.getValueAt(i, COLUM_CODIGO) != null) {
                // Lines whose estado is not 1 are left out of every sum.
                if(Integer.valueOf(ModelCab.getValueAt(i, COLUM_ESTADO).toString())==1){
                valor_subtotal += Double.parseDouble(format.QuitarFormatNumer(ModelCab.getValueAt(i, COLUM_SUBTOTAL).toString()));
                val_igv += Double.parseDouble(format.QuitarFormatNumer(ModelCab.getValueAt(i, COLUM_IMPIGV).toString()));
                // Both val_total and val_bruto sum TotSinPercep, the total before perception, so
                // IMP_BRUTO equals the pre-perception total.
                val_total += Double.parseDouble(format.QuitarFormatNumer(ModelCab.getValueAt(i, COLUM_TOTSINPERCEP).toString()));
                val_bruto += Double.parseDouble(format.QuitarFormatNumer(ModelCab.getValueAt(i, COLUM_TOTSINPERCEP).toString()));
                val_dcsto += Double.parseDouble(format.QuitarFormatNumer(ModelCab.getValueAt(i, COLUM_IMPDSCTO).toString()));
                val_percep += Double.parseDouble(format.QuitarFormatNumer(ModelCab.getValueAt(i, COLUM_IMPPERCEPCION).toString()));
                // imp_total_r sums the displayed Total column, which the rounding step below
                // compares against.
                imp_total_r += Double.parseDouble(format.QuitarFormatNumer(ModelCab.getValueAt(i, COLUM_TOTAL).toString()));
                }
            }
         }         
         
         /*Obtenemos el redondeo para añadir al valor de la venta*/
         Gdn=new Gdinero();
         // round is the gap between the Total column and the pre-perception total, so
         // val_total+round equals imp_total_r; for Total 118.00 and TotSinPercep 116.00, round is
         // 2.00 and IMP_TOTAL is 118.00.
         round=imp_total_r-val_total;
         IMP_TOTAL=format.FormatMoney(String.valueOf(val_total+round));
         Gdn.setValtotal(Double.valueOf(format.QuitarFormatNumer(IMP_TOTAL)));
         
         // The IGV rate applies to the whole IMP_TOTAL, from which Gdinero derives VALOR_VENTA and
         // IMP_IGV.
         if(isIgvDefualt()){
          Gdn.setPorcent_igv(Double.valueOf("18.00"));   
         }
         else{
          Gdn.setPorcent_igv(Double.valueOf("0.00"));   
         }
         
        VALOR_VENTA=format.FormatMoney(Gdn.getValorVenta());
        System.err.println("Valor del Igv :");
        IMP_IGV=format.FormatMoney(Gdn.getValIgv());     
        IMP_BRUTO=format.FormatMoney(String.valueOf(val_bruto));
        IMP_DSCTO=format.FormatMoney(String.valueOf(val_dcsto));
        // Perception is passed through Gdn.redondear with 2 before formatting.
        IMP_PERCEPCION=format.FormatMoney(String.valueOf(Gdn.redondear(val_percep, 2)));
        // The sum is done in BigDecimal, so two-decimal texts add exactly: IMP_TOTAL 118.00 with
        // IMP_PERCEPCION 2.36 gives IMP_NETO 120.36.
        BigDecimal neto=new BigDecimal(format.QuitarFormatNumer(IMP_TOTAL)).add(new BigDecimal(format.QuitarFormatNumer(IMP_PERCEPCION)));
        IMP_NETO=format.FormatMoney(neto.toString()); 
                
    }
    /**
     * Takes the first row of the shared exchange-rate table: column 1 is shown as the rate after
     * FormatMoney and QuitarFormatNumer, and column 0 becomes Id_Tipocambio. With no rows it falls
     * back to id 1 and a shown rate of 0.00.
     */
    private void ListarTipocambio() {
        tblTipocambio= (ListTableModel) LTcambio.getTCambio;
        if(tblTipocambio.getRowCount()>0){
        txtTipoCambio.setText(format.QuitarFormatNumer(format.FormatMoney(tblTipocambio.getValueAt(0, 1).toString())));
        Id_Tipocambio=Integer.valueOf(tblTipocambio.getValueAt(0, 0).toString());
        }else{
             Id_Tipocambio=1;
             txtTipoCambio.setText("0.00");
        }
    }
    
   /**
    * Loads the pending lines (cantidad_pendiente>0, id_estado 1) of one pre-sale in one branch on
    * a background thread and shows them in ModelCab. The row limit depends on TIPDOCUMENTO, so
    * getPreventa must have set it first: "BVT" or "B" use LineasBoleta, "FAC", "FAV", "FA" or "F"
    * use LineasFactura, and any other type uses LineasTiket, compared trimmed and ignoring case.
    */
   private void EditarDetalleprev(final String idCot, final String idSuc) {
        SwingWorker work = new SwingWorker() {
            @Override
            protected Object doInBackground(){
                IdCt=new IdCotizacion();
                LogCta=new LogCotizacion();
                System.err.println(" : " + TIPDOCUMENTO+"  -"+TIPDOCUMENTO.length());
                if(TIPDOCUMENTO.trim().equalsIgnoreCase("BVT") ||TIPDOCUMENTO.trim().equalsIgnoreCase("B") ){
                     IdCt.setCondicion(" where id_estado=1 and id_cotizapreventa::text='"+idCot+"' and id_sucursal::text='"+idSuc+"' and cantidad_pendiente>0 limit "+LineasBoleta()+"");  
                }else if(TIPDOCUMENTO.trim().equalsIgnoreCase("FAC") ||TIPDOCUMENTO.trim().equalsIgnoreCase("FAV") || TIPDOCUMENTO.trim().equalsIgnoreCase("FA")   || TIPDOCUMENTO.trim().equalsIgnoreCase("F")){
                    IdCt.setCondicion(" where id_estado=1 and id_cotizapreventa::text='"+idCot+"' and id_sucursal::text='"+idSuc+"' and cantidad_pendiente>0 limit "+LineasFactura()+""); 
                }else{
                 IdCt.setCondicion(" where id_estado=1 and id_cotizapreventa::text='"+idCot+"' and id_sucursal::text='"+idSuc+"' and cantidad_pendiente>0 limit "+LineasTiket()+"");
                }
                // The result goes to the tblDetalle field rather than through get(), so done()
                // reads that field.
                tblDetalle=LogCta.v_detcotizaprevente_imp(IdCt);               
                return tblDetalle;
           
            }
             // done() runs on the event thread, so ModelCab is changed only here; every row is
             // replaced and totals are recalculated from the new lines.
             @Override
             protected void done() {
                super.done();
                ModelCab.removeAllRows();
                for (int i = 0; i < tblDetalle.getRowCount(); i++) {
                    // Values follow ModelCab column order, not source order: source column 29 goes
                    // to Alm (index 3), sources 3 to 25 fill indexes 4 to 26, sources 30 to 33
                    // fill 27 to 30, and sources 36, 38, 37, 39 and 40 fill sujeto_percepcion,
                    // Imp.Percepcion, PorcentPercep, PreSinPercep and TotSinPercep.
                    ModelCab.addRow(new Object[]{
                                        tblDetalle.getValueAt(i,0),  tblDetalle.getValueAt(i,1),  tblDetalle.getValueAt(i,2),                                         
                          tblDetalle.getValueAt(i,29), tblDetalle.getValueAt(i,3), tblDetalle.getValueAt(i,4), tblDetalle.getValueAt(i,5), tblDetalle.getValueAt(i,6), tblDetalle.getValueAt(i,7), tblDetalle.getValueAt(i,8), tblDetalle.getValueAt(i,9), tblDetalle.getValueAt(i,10), tblDetalle.getValueAt(i,11), tblDetalle.getValueAt(i,12), tblDetalle.getValueAt(i,13), tblDetalle.getValueAt(i,14), tblDetalle.getValueAt(i,15), tblDetalle.getValueAt(i,16), tblDetalle.getValueAt(i,17), tblDetalle.getValueAt(i,18), tblDetalle.getValueAt(i,19), tblDetalle.getValueAt(i,20), tblDetalle.getValueAt(i,21), tblDetalle.getValueAt(i,22), tblDetalle.getValueAt(i,23), tblDetalle.getValueAt(i,24), tblDetalle.getValueAt(i,25), tblDetalle.getValueAt(i,30), tblDetalle.getValueAt(i,31), tblDetalle.getValueAt(i,32), tblDetalle.getValueAt(i,33), tblDetalle.getValueAt(i,36), tblDetalle.getValueAt(i,38), tblDetalle.getValueAt(i,37), tblDetalle.getValueAt(i,39), tblDetalle.getValueAt(i,40)                       
                    });
                } 
               calcularTotales();
               
            }
        };
        work.execute();
    }
    
    /**
     * Returns the integer part of the parameter with flag id 18 as the maximum number of detail
     * lines; when several match the last wins, and with none the result is 0, so the LIMIT 0 query
     * returns no rows. Dots become commas before splitting on commas, so "12.00" becomes "12,00"
     * and yields 12.
     */
    private int LineasBoleta() {
       List<EParametros> seach=  UtilsClass.Filter(LParametros.Parametros(), new Predicate<EParametros>(){

            @Override
            public boolean CompareObject(EParametros o) {
               boolean returnValue = false;               
               returnValue=(o.getIdflagconfig()==18);
               return returnValue;                
                        
            }
        
        });
       String cadena="0";
        for (EParametros o : seach) {
            cadena=o.getValue().toString().replace('.', ',');
        }
        Object[] line=(Object[]) cadena.split(",");
        
        // Integer.valueOf throws when the part before the first comma is not a whole number, for
        // example an empty value.
        return Integer.valueOf(line[0].toString());       
    }
    
    /**
     * Same parsing as LineasBoleta, for the parameter with flag id 19, used for the invoice-type
     * codes.
     */
    private int LineasFactura() {
       List<EParametros> seach=  UtilsClass.Filter(LParametros.Parametros(), new Predicate<EParametros>(){

            @Override
            public boolean CompareObject(EParametros o) {
               boolean returnValue = false;               
               returnValue=(o.getIdflagconfig()==19);
               return returnValue;                
                        
            }
        
        });
       String cadena="0";
        for (EParametros o : seach) {
            cadena=o.getValue().toString().replace('.', ',');
        }
        Object[] line=(Object[]) cadena.split(",");
        
        return Integer.valueOf(line[0].toString());       
    }
    
    /**
     * Same parsing for flag id 21; this is the limit for any document type that is neither a
     * boleta nor an invoice code.
     */
    private int LineasTiket() {
       List<EParametros> seach=  UtilsClass.Filter(LParametros.Parametros(), new Predicate<EParametros>(){

            @Override
            public boolean CompareObject(EParametros o) {
               boolean returnValue = false;               
               returnValue=(o.getIdflagconfig()==21);
               return returnValue;                
                        
            }
        
        });
       String cadena="0";
        for (EParametros o : seach) {
            cadena=o.getValue().toString().replace('.', ',');
            System.err.println("Nombre :"+o.getNombre()+" value :"+o.getValue()+" id : "+o.getIdflagconfig());
        }
        Object[] line=(Object[]) cadena.split(",");
        return Integer.valueOf(line[0].toString());
    }
    
    /**
     * Builds the 36-column detail model in COLUM_* order, attaches it to tblGridDetalle, sets
     * widths and hides all but nine columns: #, article number, description, unit, quantity, L.P,
     * unit price, %Dcto and Total.
     */
    private void Cabacera() {
        ModelCab=new ModelClass();
        ModelCab.addColumn("#");//0 
        ModelCab.addColumn("Tipo");//1
        ModelCab.addColumn("Número de artículo");//2
        ModelCab.addColumn("Alm");//3
        ModelCab.addColumn("Descripción del artículo");//4
        ModelCab.addColumn("U.Media");//5
        ModelCab.addColumn("Cantidad");//6
        ModelCab.addColumn("L.P");
        ModelCab.addColumn("Precio unitario");
        ModelCab.addColumn("%Dcto");
        ModelCab.addColumn("Total");
        ModelCab.addColumn("+");
        ModelCab.addColumn("id_unidad");//12
        ModelCab.addColumn("id_lista");//13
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
        ModelCab.addColumn("sujeto_percepcion");
        ModelCab.addColumn("Imp.Percepcion");
        ModelCab.addColumn("PorcentPercep");
        ModelCab.addColumn("PreSinPercep");
        ModelCab.addColumn("TotSinPercep");
        ModelCab.setEditable(1);    
        tblGridDetalle.setModel(ModelCab);
        tblGridDetalle.getColumnModel().getColumn(COLUM_SELECT).setPreferredWidth(25); 
        tblGridDetalle.getColumnModel().getColumn(COLUM_TIPO).setPreferredWidth(60); 
        tblGridDetalle.getColumnModel().getColumn(COLUM_ALMACEN).setPreferredWidth(30);
        tblGridDetalle.getColumnModel().getColumn(COLUM_CODIGO).setPreferredWidth(120);  
        tblGridDetalle.getColumnModel().getColumn(COLUM_PRODUCTO).setPreferredWidth(300); 
        tblGridDetalle.getColumnModel().getColumn(COLUM_DSCTO).setPreferredWidth(80); 
        tblGridDetalle.getColumnModel().getColumn(COLUM_LP).setPreferredWidth(30); 
        tblGridDetalle.getColumnModel().getColumn(COLUM_UND).setPreferredWidth(60); 
        tblGridDetalle.getColumnModel().getColumn(COLUM_CANTIDAD).setPreferredWidth(90); 
        tblGridDetalle.getColumnModel().getColumn(COLUM_PRECIO).setPreferredWidth(100); 
        tblGridDetalle.getColumnModel().getColumn(COLUM_TOTAL).setPreferredWidth(100);
        tblGridDetalle.getColumnModel().getColumn(COLUM_AGREGA).setPreferredWidth(30);
        tblGridDetalle.setDefaultRenderer(Object.class,new RenderTelefono(COLUM_OP));
        // calcularTotales reads values by model index, so hiding columns such as Subtotal or
        // imp.igv in the table leaves its sums unchanged.
        Gutil.setOcultarColumnasJTable(tblGridDetalle, new int[]{COLUM_LISTA,COLUM_TIPO,COLUM_ALMACEN,COLUM_UNIDAD,COLUM_CONTROLA_STOCK,COLUM_VALUNIDAD,COLUM_VALMIN,COLUM_ESTADO,COLUM_COSTOALMACEN,COLUM_IMPBRUTO,COLUM_SUBTOTAL,COLUM_CANTIDAD_EDITA,COLUM_IMPIGV,COLUM_OP,COLUM_IDOLD,COLUM_PORCENTIGV,COLUM_ANCHO,COLUM_LARGO,COLUM_VALUNIDADVENTA,COLUM_IDUNIDADVENTA,COLUM_AGREGA,COLUM_IMPDSCTO,COLUM_IMPPERCEPCION,COLUM_LARGO,COLUM_PRESINPERCEP,COLUM_SUJETOPERCEPCION,COLUM_TOTSINPERCEP,COLUM_PORCENTPERCEP});
    }
    
    
        /**
         * Builds the 13-column pre-sale list model and hides columns 9, 6, 8, 10 and 11, leaving
         * Nr°.Preventa, Fecha, RUC/DNI, CLIENTE, M, Total, Estado and Vendedor visible; column 9
         * is also the index handed to RenderTelefono.
         */
        private void Cabecera() {
        ModelCli=new ModelClass();
        ModelCli.addColumn("Nr°.Preventa"); 
        ModelCli.addColumn("Fecha");
        ModelCli.addColumn("RUC/DNI");
        ModelCli.addColumn("CLIENTE");
        ModelCli.addColumn("M");
        ModelCli.addColumn("Total");
        ModelCli.addColumn("Usuario");
        ModelCli.addColumn("Estado");
        ModelCli.addColumn("Pre-Venta");
        ModelCli.addColumn("idestadp");
        ModelCli.addColumn("");
        ModelCli.addColumn("");
        ModelCli.addColumn("Vendedor");
      
        tblGridCliente.setModel(ModelCli);
        tblGridCliente.getColumnModel().getColumn(0).setPreferredWidth(100); 
        tblGridCliente.getColumnModel().getColumn(1).setPreferredWidth(80); 
        tblGridCliente.getColumnModel().getColumn(2).setPreferredWidth(80);
        tblGridCliente.getColumnModel().getColumn(3).setPreferredWidth(350);
        tblGridCliente.getColumnModel().getColumn(4).setPreferredWidth(35);
        tblGridCliente.getColumnModel().getColumn(5).setPreferredWidth(80);
        tblGridCliente.getColumnModel().getColumn(6).setPreferredWidth(80);
        tblGridCliente.getColumnModel().getColumn(7).setPreferredWidth(80);
        tblGridCliente.getColumnModel().getColumn(8).setPreferredWidth(120);
        tblGridCliente.getColumnModel().getColumn(9).setPreferredWidth(0);
        tblGridCliente.getColumnModel().getColumn(10).setPreferredWidth(20); 
        tblGridCliente.getColumnModel().getColumn(11).setPreferredWidth(20);
        tblGridCliente.getColumnModel().getColumn(12).setPreferredWidth(250);
	tblGridCliente.setDefaultRenderer(Object.class,new RenderTelefono(9));
        Gutil.setOcultarColumnasJTable(tblGridCliente, new int[]{9,6,8,10,11});
    }
    
    
    /**
     * Reloads the pre-sale list on a background thread from V_CABPREVENTA for the current branch,
     * keeping rows with BLOQUEAR_ENCAJA false, pending quantity and id_estado 1. The filter is
     * matched case-insensitively anywhere in the joined document, personal document and client
     * name; with chkTodos ticked every date is searched, otherwise only the date in txtFecha.
     */
    private void CargarCliete(final String filtro) {
        SwingWorker work = new SwingWorker() {
            @Override
            protected ListTableModel doInBackground() throws Exception {   
                IdSistema IdC=new IdSistema();
                LogCotizacion LogC=new LogCotizacion();
                // txtFecha is read on the worker thread when the query is built, so a date changed
                // afterwards applies only to the next load.
                DateTime fecha=new DateTime(txtFecha.getDate());
                /*Escapa las comillas simples del texto de busqueda*/
                String criterio = filtro == null ? null : filtro.replace("'", "''");
                // With quotes doubled, ab'c becomes ab''c and stays inside the quoted ilike
                // pattern. COALESCE turns a null part into an empty string, so one missing field
                // does not make the whole joined text null and drop the row.
                if(chkTodos.isSelected()){
                 IdC.setCondicion(" where id_sucursal="+format.getIdTienda()+" "
                 + " and BLOQUEAR_ENCAJA =" + false + " and COALESCE(documento,'') || COALESCE(doc_persona,'') || COALESCE(cliente,'') ilike '%"+ criterio +"%' and cantidad_pendiente>0 and id_estado=1");   
                }else{               
                IdC.setCondicion(" where id_sucursal="+format.getIdTienda()+" and "
                + " CAST(FECHA AS DATE)='"+fecha.getDate()+"' and BLOQUEAR_ENCAJA =" + false + " and COALESCE(documento,'') || COALESCE(doc_persona,'') || COALESCE(cliente,'') ilike '%" + criterio + "%' and cantidad_pendiente>0 and id_estado=1");
                }
               ListTableModel resultado=LogC.V_CABPREVENTA(IdC);     
      
              return resultado;
           
            }

            // Runs on the event thread after the query; the check against workCliente drops
            // results from any superseded search, and a failed query leaves the grid empty and
            // tblListPreventa null.
            @Override
            protected void done() {
                super.done();
                String css = "<style type='text/css'>" + ".link {"
                        + "text-decoration: none;" + "font-weight: bold;" + "color:#000000;" + "}" + ".link_hover{"
                        + "color:rgb(255,0,0);" + "text-decoration:underline;" + "}</style>";
                if(this!=workCliente){return;}
                try {
                    tblListPreventa=(ListTableModel) get();
                } catch (Exception ex) {
                    tblListPreventa=null;
                    Logger.getLogger(frmImprimirPedidos.class.getName()).log(Level.SEVERE, null, ex);
                }
                ModelCli.removeAllRows();
              if(tblListPreventa!=null){
                  
                for (int i = 0; i < tblListPreventa.getRowCount(); i++) {
                    // Column 8 gets an HTML string styled as a link with the text Documentos; that
                    // column is hidden in the grid.
                    String cad_css = "<html><style type='text/css'>" + ".link {"
                            + "text-decoration: none;" + "font-weight: bold;"
                            + "color:#000000;" + "}" + ".link_hover{"
                            + "color:rgb(255,0,0);"
                            + "text-decoration:underline;" + "}</style>"
                            + "<span class='link_hover'>"
                            + "Documentos" + "<span/></html>";
                    // Grid columns 0 to 4 copy source columns 0 to 4, Total, Usuario and Estado
                    // take sources 10, 11 and 12, hidden column 9 takes source 24 and Vendedor
                    // takes source 15.
                    ModelCli.addRow(new Object[]{                        
                                tblListPreventa.getValueAt(i,0),tblListPreventa.getValueAt(i,1),tblListPreventa.getValueAt(i,2),tblListPreventa.getValueAt(i,3),tblListPreventa.getValueAt(i,4),tblListPreventa.getValueAt(i,10),tblListPreventa.getValueAt(i,11),tblListPreventa.getValueAt(i,12),cad_css,tblListPreventa.getValueAt(i,24),"","",tblListPreventa.getValueAt(i,15)});
                }
                }
             
            }
        };
        // Recorded before execute so the worker's done() can recognise itself as current.
        workCliente = work;
        work.execute();

    }
     /*Actualiza cliente*/
    private void  setJTexFieldChanged_cliente(JTextField txt){
        // Every insert or removal in the given field's text reloads the list through
        // ChangedCliente, so each keystroke starts a new worker and only the newest one's result
        // is shown.
        DocumentListener documentListener=new DocumentListener() {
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
    private void printIt(DocumentEvent documentEvent) {        
    DocumentEvent.EventType type=documentEvent.getType();
    // CHANGE events report attribute changes rather than text edits and are ignored; inserts and
    // removals both reload.
    if(!type.equals(DocumentEvent.EventType.CHANGE)){ 
        if(type.equals(DocumentEvent.EventType.INSERT)){
            this.ChangedCliente();            
         }else if(type.equals(DocumentEvent.EventType.REMOVE)){         
        this.ChangedCliente();
            }
        }
    }
    
    
      /**
       * Uses the field's whole current text, so a paste or a multi-character deletion reloads once
       * for that event.
       */
      private void ChangedCliente() {
        CargarCliete(txtSearch.getText());
        
    }
    
    
     /**
      * Copies the header of the selected pre-sale from the given table into the client, seller,
      * document and branch fields, but only when source column 31 is above zero; otherwise it
      * warns and the fields keep the previous selection's values. It expects a selected row, since
      * the table is indexed by tblGridCliente's selection.
      */
     private void getPreventa(ListTableModel tblPreventa){
        int row=tblGridCliente.getSelectedRow(); 
        if(Double.valueOf(tblPreventa.getValueAt(tblGridCliente.getSelectedRow(), 31).toString())>0){
        Id_cliente=tblPreventa.getValueAt(row,19).toString();
        Id_direccion=tblPreventa.getValueAt(row,20).toString();
        DOC_CLIENTE=tblPreventa.getValueAt(row,2).toString();
        NOMBRE_CLIENTE=tblPreventa.getValueAt(row, 3).toString();
        VENDEDOR=tblPreventa.getValueAt(row,15).toString(); 
        TIPO_VENTA=tblPreventa.getValueAt(row,5).toString();
        MONEDA=tblPreventa.getValueAt(row,4).toString();
        Id_vendedor=tblPreventa.getValueAt(row,16).toString();
        Id_cotizapreventa=tblPreventa.getValueAt(row,26).toString();
        Id_Sucursalprev=Integer.valueOf(tblPreventa.getValueAt(row,27).toString());
        // A blank document type defaults to "BVT", which makes EditarDetalleprev limit lines with
        // LineasBoleta.
        TIPDOCUMENTO=tblPreventa.getValueAt(row,35).toString().trim().length()==0?"BVT":tblPreventa.getValueAt(row,35).toString();
        DIRECCION=tblPreventa.getValueAt(row,38).toString();
        System.err.println("TIPDOCUMENTO : "+TIPDOCUMENTO);
        }else{
        JOptionPane.showMessageDialog(rootPane, "La preventa ya ha sido facturada en su totalidad","Alerta",0);    
        }
    }

    /**
     * Saves the selected pre-sale as a sale. It copies the IMP_* totals and ids from the selected
     * row into IdFac, opens frmVisorCredito for credit sales or frmVisorFacMultiples otherwise,
     * and fills IdCaj and, for credits, IdCred from the dialog's results. A cancelled dialog saves
     * nothing; on success the detail is cleared, the document printed or sent and the list
     * reloaded.
     */
    private void grabar() {
    IdFac=new IdFacturacion();
    LogFac=new LogFacturacion();
    IdCaj=new IdCaja();
    IdCred=new IdCreditos();
    // Datos is recreated each time so Seleccionapagos appends its 14 entries to an empty list.
    Datos=new ArrayList();
        IdFac.setOp(1);
        IdFac.setId_detatencion("");
        // These ids come from hidden columns 23, 25 and 27 of the selected list row.
        IdFac.setId_tipoventa(Integer.valueOf(tblListPreventa.getValueAt(tblGridCliente.getSelectedRow(), 23).toString()));
        IdFac.setId_tipocambio(1);
        IdFac.setId_igv(1);    
        IdFac.setId_direccion(Long.valueOf(Id_direccion));
        IdFac.setId_pedido(null);
        IdFac.setId_tranzaccion("20");
        // The sale date is the date chosen in txtFecha, written as java.sql.Timestamp text.
        IdFac.setFecha_venta((new java.sql.Timestamp(new DateTime(txtFecha.getDate()).GetDate().getTime()).toString()));
        IdFac.setImp_bruto(new BigDecimal(format.QuitarFormatNumer(format.QuitarFormatNumer(IMP_BRUTO))));
        IdFac.setImp_dscto(new BigDecimal(format.QuitarFormatNumer(IMP_DSCTO)));
        IdFac.setImp_neto(new BigDecimal(format.QuitarFormatNumer(format.QuitarFormatNumer(IMP_NETO))));
        IdFac.setImp_igv(new BigDecimal(format.QuitarFormatNumer(format.QuitarFormatNumer(IMP_IGV))));
        IdFac.setImp_redondeo(new BigDecimal("0.00"));
        IdFac.setImp_total(new BigDecimal(format.QuitarFormatNumer(format.QuitarFormatNumer(IMP_TOTAL)))); 
        IdFac.setTasa_persepcion(new BigDecimal("0.00"));
        IdFac.setValor_venta(new BigDecimal(format.QuitarFormatNumer(format.QuitarFormatNumer(VALOR_VENTA))));        
        IdFac.setId_estado(1);// 1=CANCELADO ** 2=PEDIENTE;
        IdFac.setId_cliente(Id_cliente);
        IdFac.setId_operacion(Integer.valueOf(tblListPreventa.getValueAt(tblGridCliente.getSelectedRow(), 25).toString()));
        IdFac.setId_sucursal(Integer.valueOf(tblListPreventa.getValueAt(tblGridCliente.getSelectedRow(), 27).toString()));
        IdFac.setOp(op);
        IdFac.setModelo(ModelCab);
        // op 1 selects the "Insert" action; any other value selects "Update".
        if(op==1){
        IdFac.setAccion("Insert");
        }else{
        IdFac.setAccion("Update");
        }
        IdFac.setTabla("almacen.tbl_familia");
        IdFac.setId_usuario(frmLogin.Id_Usuario);
        // The sale-type text in source column 5 is split on "->" and only the part before it is
        // checked; matches() needs that whole part to be CREDITO in any case, so "Credito->x"
        // takes the credit path while "CREDITO 2" does not.
        String[] ob= tblListPreventa.getValueAt(tblGridCliente.getSelectedRow(), 5).toString().split("->");
        System.out.println("Object :"+ob[0]);
        
        Pattern email = Pattern.compile("CREDITO", Pattern.CASE_INSENSITIVE);
        String CadenaObtenida=ob[0];
        Matcher fit = email.matcher(CadenaObtenida);
       
        
        if(fit.matches()){
        
            // Credit path: the credit dialog receives Datos and the date, and unless its op_ok is
            // 1 the method returns before anything is saved.
            this.Seleccionapagos();
            fechaFac=txtFecha.getDate();
            frmVisorCredito v=new frmVisorCredito(null,true,fechaFac,Datos);
            v.pack();
            v.setLocationRelativeTo(this);
            v.setVisible(true);
            if(v.op_ok!=1){return;}
            Plantilla="";
            
        //Asignar valores
            this.ObtenerCabCreditos(v.CabCreditos);
            this.CuotasCreditos(v.ModelCreditos);
            
            // In the credit dialog's Datos, index 13 is the document-type id, 14 the series, 15
            // the number, 11 the template and 1 the currency.
            id_comprobante=Integer.valueOf(v.Datos.get(13).toString());
            serie=v.Datos.get(14).toString();
            numero=v.Datos.get(15).toString();
            Plantilla=v.Datos.get(11).toString();   
            Impresora=v.parameters.get("Impresora").toString();
            PlantillaGenerica=Boolean.valueOf(v.parameters.get("PlantillaGenerica").toString());
            ImpDirecta=Boolean.valueOf(v.parameters.get("ImpDirecta").toString());
            id_moneda=Integer.valueOf(v.Datos.get(1).toString());
            // A cash movement is prepared only when the credit dialog's payment table has rows;
            // otherwise IdCaj carries just the series, number and document type set after both
            // paths.
            if(v.ModelPag.getRowCount()>0){
                IdCaj.setId_caja_destino(Integer.valueOf(v.Datos.get(6).toString()));
                IdCaj.setId_sucursal_mov(Integer.valueOf(format.getIdTienda()));
                IdCaj.setId_vendedor(frmLogin.Id_Persona);                           
                IdCaj.setDescargo(false);
                IdCaj.setImp_mora(new BigDecimal("0.00"));
                // Datos 2, 4 and 3 go to the movement, received and vuelto amounts after
                // QuitarFormatNumer makes their text parseable.
                IdCaj.setImp_moviento(new BigDecimal(format.QuitarFormatNumer(v.Datos.get(2).toString())));
                IdCaj.setImp_recibido(new BigDecimal(format.QuitarFormatNumer(v.Datos.get(4).toString())));
                IdCaj.setImp_vuelto(new BigDecimal(format.QuitarFormatNumer(v.Datos.get(3).toString())));
                IdCaj.setGlosa("");
                IdCaj.setId_comprobante_caja(Integer.valueOf(v.Datos.get(7).toString()));
                IdCaj.setId_moneda(id_moneda);
                IdCaj.setId_tipocambio(Id_Tipocambio);
                IdCaj.setId_sucursal_mov(Integer.valueOf(format.getIdTienda()));
                IdCaj.setId_usuario(frmLogin.Id_Usuario);
                IdCaj.setDoc_referencia("");
                IdCaj.setId_estado(1);
                IdCaj.setOp(op);
                IdCaj.setModelMov(v.ModelPag);
                IdCaj.setGenMov(true);
                IdCaj.setOp_contado(1);
                IdCaj.setPuntos(new BigDecimal("0.00"));
                IdCaj.setId_turno(Integer.valueOf(frmLogin.Id_Turno));  
            }          
           
            
        }else{
            // Cash path: the multi-payment dialog gets the same Datos; when its op is 1, its Datos
            // 8, 9, 7 and 1 give series, number, document type and currency, and the cash movement
            // is always filled.
            this.Seleccionapagos();
            frmVisorFacMultiples v = new frmVisorFacMultiples(null,true,Datos);            
            v.pack();
            v.setLocationRelativeTo(this);
            v.setVisible(true);
                if(v.op==1){
                serie=v.Datos.get(8).toString();
                numero=v.Datos.get(9).toString();
                 id_comprobante=Integer.valueOf(v.Datos.get(7).toString());
                 Plantilla=v.Datos.get(11).toString();
                 // The template from the parameters map replaces the one just read from Datos 11.
                 Plantilla=v.parameters.get("Plantilla").toString(); 
                 Impresora=v.parameters.get("Impresora").toString();
                 PlantillaGenerica=Boolean.valueOf(v.parameters.get("PlantillaGenerica").toString());
                 ImpDirecta=Boolean.valueOf(v.parameters.get("ImpDirecta").toString());
                 id_moneda=Integer.valueOf(v.Datos.get(1).toString());
                
                IdCaj.setId_caja_destino(Integer.valueOf(v.Datos.get(6).toString()));
                IdCaj.setId_sucursal_mov(Integer.valueOf(format.getIdTienda()));
                IdCaj.setId_vendedor(frmLogin.Id_Persona);                           
                IdCaj.setDescargo(false);
                IdCaj.setImp_mora(new BigDecimal("0.00"));
                IdCaj.setImp_moviento(new BigDecimal(format.QuitarFormatNumer(v.Datos.get(2).toString())));
                IdCaj.setImp_recibido(new BigDecimal(format.QuitarFormatNumer(v.Datos.get(4).toString())));
                IdCaj.setImp_vuelto(new BigDecimal(format.QuitarFormatNumer(v.Datos.get(3).toString())));
                IdCaj.setGlosa("");
                IdCaj.setId_comprobante_caja(Integer.valueOf(v.Datos.get(7).toString()));
                IdCaj.setId_moneda(id_moneda);
                IdCaj.setId_tipocambio(Id_Tipocambio);
                IdCaj.setId_sucursal_mov(Integer.valueOf(format.getIdTienda()));
                IdCaj.setId_usuario(frmLogin.Id_Usuario);
                IdCaj.setDoc_referencia("");
                IdCaj.setId_estado(1);
                IdCaj.setOp(op);
                IdCaj.setModelMov(v.ModelPag);
                IdCaj.setGenMov(true);
                IdCaj.setOp_contado(1);
                IdCaj.setPuntos(new BigDecimal("0.00"));
                IdCaj.setId_turno(Integer.valueOf(frmLogin.Id_Turno)); 
                /*Datos Adicionales para IngresosDivrsos*/
                IdCaj.setId_cuentabanco(Integer.valueOf(v.Datos.get(12).toString()));
                IdCaj.setId_concepto(v.Datos.get(13).toString());
                IdCaj.setDni_cliente(DOC_CLIENTE);
                IdCaj.setNomape_cliente(NOMBRE_CLIENTE);
                IdCaj.setId_personaingdiv(Id_cliente);
                }
                // Any op other than 1 moves focus to txtNroPreventa and leaves without saving.
                if(v.op!=1){
                 txtNroPreventa.requestFocus();
                return;
                }   
        }  
        // Set for both paths; id_comprobante here overrides the value taken from Datos 7 above.
        IdCaj.setSerie(serie);
        IdCaj.setNumero(numero);
        IdCaj.setId_comprobante_caja(id_comprobante);
        // The credit request is filled only when ModelCreditos has rows, which follows the credit
        // dialog's schedule being copied; otherwise op_cred 0 is sent with the empty schedule.
        if(ModelCreditos.getRowCount()>0){
        /*Creditos*/
        IdCred.setOp(op);
        IdCred.setId_credito(Id_Credito);
        IdCred.setFec_emision((new java.sql.Timestamp(new DateTime(txtFecha.getDate()).GetDate().getTime()).toString()));
        IdCred.setImp_credito(new BigDecimal(format.QuitarFormatNumer(CabCreditos.get(0).toString())));
        IdCred.setNro_cuotas(ModelCreditos.getRowCount());// CANTIDAD DE CUOTAS;
        IdCred.setImp_recargo(new BigDecimal(BigInteger.ONE));
        IdCred.setImp_cuotacapital(new BigDecimal(format.QuitarFormatNumer(CabCreditos.get(14).toString())));
        System.err.println("**** "+CabCreditos.get(15).toString());
        IdCred.setImp_cuota(new BigDecimal(format.QuitarFormatNumer(CabCreditos.get(15).toString())));
        IdCred.setImp_amortizacion(new BigDecimal(format.QuitarFormatNumer(CabCreditos.get(1).toString()))); 
        IdCred.setIntervalo_cuota(Integer.parseInt(CabCreditos.get(6).toString()));//FRECUENCIA DE LA CUOTA
        IdCred.setNro_cuotas_pago_interes(Integer.parseInt(CabCreditos.get(7).toString()));//NUMERO DE CUOTAS PARA CAPITALIZAR EL INTERES
        IdCred.setDias_gracia(Integer.parseInt(CabCreditos.get(17).toString()));//DIAS DE GRACIA PARA Q INICIE LA AMORTIZACION
        IdCred.setId_sucursal(Integer.valueOf(format.getIdTienda()));
        IdCred.setId_estado(1);
        IdCred.setId_Prodcreditos(0);//PRODUCTOS CREDITOS    
        IdCred.setOp_cred(1);
        }else{
        IdCred.setOp_cred(0);
        }
        IdCred.setCreditos(ModelCreditos);
      
        // Fields known only after a dialog (number, series, document type, currency) are set here,
        // after both paths.
        IdFac.setPendiente(false);
        IdFac.setId_moneda(id_moneda);
        IdFac.setNumdoc_facturacion(numero);
        IdFac.setId_vendedor(Id_vendedor);
        IdFac.setId_comprobante(id_comprobante);     
        IdFac.setSerie_facturacion(serie);
        IdFac.setOp_vale(op_fac_vales);
        IdFac.setId_vales(idVales);
        System.err.println("Turno seleccionado :"+frmLogin.Id_Turno);
        // Id_cotizapreventa and Id_Sucursalprev identify the pre-sale whose pending lines were
        // loaded into ModelCab.
        IdFac.setId_cotizapreventa(Integer.valueOf(Id_cotizapreventa));
        IdFac.setId_sucursalpreventa(Id_Sucursalprev);
        IdFac.setDNI_CLIENTE(DOC_CLIENTE);
        IdFac.setNOMAPE_CLIENTE(NOMBRE_CLIENTE);
        IdFac.setDIRECCION_CLIENTE(DIRECCION);
        IdFac.setImp_percepcion(new BigDecimal(format.QuitarFormatNumer(IMP_PERCEPCION)));
       // The first element of the result is "Ok" on success; elements 1 and 2 are joined into the
       // key that getResult matches against id_facturacion and id_sucursal joined as text, so 1520
       // and 3 give "15203".
       Object[] obj=LogFac.GrabarFacturacionpreventa(IdFac,IdCaj,IdCred);
       if(obj[0].equals("Ok")){
        JOptionPane.showMessageDialog(rootPane,"El proceso ha sido efectuado con exito", "Informacion del sistema",1);
        // Limpiar runs before printing but does not clear Plantilla, Impresora or the other print
        // options, so the calls below still have them.
        Limpiar();
            // For an electronic issuer, every document type except id 32 goes through
            // Facturacion.sendInvoice; id 32, and every document of a non-electronic issuer, is
            // previewed locally by ValidaImprecion.
            if(format.isEmisorElectronico()){
                if(id_comprobante!=32){
                    Facturacion fac=new Facturacion();
                    fac.sendInvoice(obj[1].toString()+obj[2].toString(),Plantilla,Impresora,ImpDirecta,0,PlantillaGenerica);
                }else{
                  ValidaImprecion(obj[1].toString()+obj[2].toString());      
                }
            }else{
                 ValidaImprecion(obj[1].toString()+obj[2].toString());   
            }           
        // Reloading drops pre-sales with no pending quantity left, since the list query keeps only
        // cantidad_pendiente>0.
        CargarCliete(txtSearch.getText());  
        txtSearch.requestFocusInWindow();
       }else{
        // On failure the whole result array is shown and the form keeps its data, so the user can
        // retry.
        JOptionPane.showMessageDialog(rootPane,obj,"Aviso",0);
       }
    }
    
    /**
     * Opens its own database connection, passes company, RUC, address, user, the connection and an
     * en_US locale as report parameters, fills the template named in Plantilla with the rows from
     * getResult and shows a preview. The connection is closed only after getReporView returns.
     */
    private void ValidaImprecion(String id_movimiento) {
        System.err.println("Plantilla :"+Plantilla);
        DataSet con = new DataSet();
        con.setDatos(Conexion.USUARIO, Conexion.PASWORD, Conexion.URL, Conexion.DRIVER);
        con.Conectarse();
        Map parametro = new HashMap();
        Locale locale = new Locale("en", "US");
        Export report = new Export();
        parametro.put("empresa", format.getEmpresa());
        parametro.put("ruc", format.getRuc());
        parametro.put("direccion", format.getDireccion());       
        parametro.put("usuario", frmLogin.USUARIO); 
        parametro.put("REPORT_CONNECTION", con);
        parametro.put("REPORT_LOCALE", locale);
        report.setConnection(con.getConecion());
        report.setInput(Plantilla); 
        report.setParameters(parametro);       
        report.setResult(getResult(id_movimiento));        
        /*******CARGAR EL REPORTE********/
        report.loadReport();
        report.setTitle("Vista previa de documento de venta");
        report.getReporView(this);   
        System.err.println("Impresora : "+Impresora);
        con.CerrarConexion();
    }
     
    /**
     * Queries the printable document whose id_facturacion and id_sucursal, joined as text, equal
     * nroMovimiento; on an exception it logs and returns null.
     */
    private ResultSet getResult(String nroMovimiento) {        
            ResultSet rs = null;            
        try {            
            IdF = new IdFacturacion();
            LogF = new LogFacturacion();
            IdF.setCondicion(" where  id_facturacion::text ||  id_sucursal::text='"+nroMovimiento+"' ");
            rs= LogF.v_impdocventas_r(IdF);
            return rs;
        } catch (Exception ex) {
            rs=null;
            Logger.getLogger(frmVisorFacMultiples.class.getName()).log(Level.SEVERE, null, ex);
        }
        return rs;
    
    }
    
             
     /**
      * Creates a new 12-column instalment model on each call, which is how Limpiar and
      * CuotasCreditos empty the schedule; columns 2, 3 and 7 are passed to setEditable.
      */
     private void CabeceraModelCreditos() {
        ModelCreditos =new ModelClass();
        ModelCreditos.addColumn("Cuota");
        ModelCreditos.addColumn("Fecha");
        ModelCreditos.addColumn("Capital");
        ModelCreditos.addColumn("Intereses");
        ModelCreditos.addColumn("Monto Couta");
        ModelCreditos.addColumn("Pagos");
        ModelCreditos.addColumn("Saldo");
        ModelCreditos.addColumn("Dias");
        ModelCreditos.addColumn("id_estado");
        ModelCreditos.addColumn("id_cuota");
        ModelCreditos.addColumn("dias_gracia");
        ModelCreditos.addColumn("op");
        ModelCreditos.setEditable(2);
        ModelCreditos.setEditable(3); 
        ModelCreditos.setEditable(7);
             
    }

    /**
     * Replaces the schedule with copies of columns 0 to 11 of every row of the dialog's model.
     */
    private void CuotasCreditos(ModelClass Model) {
     CabeceraModelCreditos();
     for (int i = 0; i < Model.getRowCount(); i++) {
     ModelCreditos.addRow(new Object[]{
                            Model.getValueAt(i,0),Model.getValueAt(i,1),Model.getValueAt(i,2),Model.getValueAt(i,3),Model.getValueAt(i,4),Model.getValueAt(i,5),Model.getValueAt(i,6),Model.getValueAt(i,7),Model.getValueAt(i,8),Model.getValueAt(i,9),Model.getValueAt(i,10),Model.getValueAt(i,11)           
            });
        }     
    }

    /**
     * Appends the 14 values handed to the payment dialogs: 0 and 7 the net total, 1 source column
     * 22 of the selected row, 2 client id, 3 address id, 4 exchange-rate id, 5 the shown rate, 8
     * name, 9 document, 10 document type, 6, 11 and 12 empty strings and 13 the Integer 1. Order
     * must stay fixed because the list goes to both dialogs by position.
     */
    private void Seleccionapagos() {
        Datos.add(format.QuitarFormatNumer(IMP_NETO));
        Datos.add(tblListPreventa.getValueAt(tblGridCliente.getSelectedRow(), 22));
        Datos.add(Id_cliente);
        Datos.add(Id_direccion);
        Datos.add(Integer.valueOf(Id_Tipocambio));
        Datos.add(txtTipoCambio.getText());
        Datos.add("");
        Datos.add(format.QuitarFormatNumer(IMP_NETO));
        Datos.add(NOMBRE_CLIENTE);
        Datos.add(DOC_CLIENTE);
        Datos.add(TIPDOCUMENTO);
        Datos.add("");
        Datos.add("");
        Datos.add(Integer.valueOf(1));
    }

    /**
     * Copies entries 0 to 17 of the credit dialog's header list; dat must hold at least 18
     * entries, and grabar later reads index 17.
     */
    private void ObtenerCabCreditos(ArrayList dat) {
        CabCreditos = new ArrayList();
        CabCreditos.add(dat.get(0));
        CabCreditos.add(dat.get(1));
        CabCreditos.add(dat.get(2));
        CabCreditos.add(dat.get(3));
        CabCreditos.add(dat.get(4));
        CabCreditos.add(dat.get(5));
        CabCreditos.add(dat.get(6));
        CabCreditos.add(dat.get(7));
        CabCreditos.add(dat.get(8));
        CabCreditos.add(dat.get(9));
        CabCreditos.add(dat.get(10));
        CabCreditos.add(dat.get(11));
        CabCreditos.add(dat.get(12));
        CabCreditos.add(dat.get(13));
        CabCreditos.add(dat.get(14));
        CabCreditos.add(dat.get(15));
        CabCreditos.add(dat.get(16));
        CabCreditos.add(dat.get(17));
    }

    /**
     * Empties the detail grid, forgets the client, seller and address ids and resets the
     * instalment schedule; totals, document data and tblListPreventa keep their values until the
     * next selection or save.
     */
    private void Limpiar() {
        Gutil.limpiarDatos(this.tblGridDetalle,this.ModelCab);
        Id_vendedor=null;
        Id_cliente=null;
        Id_direccion=null; 
        CabeceraModelCreditos();
       
    }
    
  
    
     @Override
    protected JRootPane createRootPane() {
       // Escape is bound to an empty action, so pressing it in this frame does nothing.
       ActionListener actionListener = new ActionListener() {
           @Override
            public void actionPerformed(ActionEvent actionEvent) {                
            }
        };    
        ActionListener F5 = new ActionListener() {
           @Override
            public void actionPerformed(ActionEvent actionEvent) {   
             grabar();           
            }
        };
        
       ActionListener F2 = new ActionListener() {
           @Override
            public void actionPerformed(ActionEvent actionEvent) {   
             Limpiar();           
            }
        };
        
        // All three keys use WHEN_IN_FOCUSED_WINDOW, so they fire from any component of the frame:
        // F5 saves through grabar and F2 clears through Limpiar. F5 goes straight to grabar,
        // without the row check the print button applies.
        JRootPane rootPane = new JRootPane();
        KeyStroke stroke = KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0);
        /*Teclas F5 y F2*/
        KeyStroke stroke_F5 = KeyStroke.getKeyStroke(KeyEvent.VK_F5, 0);
        KeyStroke stroke_F2 = KeyStroke.getKeyStroke(KeyEvent.VK_F2, 0);
        
        rootPane.registerKeyboardAction(actionListener, stroke, JComponent.WHEN_IN_FOCUSED_WINDOW);
        rootPane.registerKeyboardAction(F5, stroke_F5, JComponent.WHEN_IN_FOCUSED_WINDOW);
        rootPane.registerKeyboardAction(F2, stroke_F2, JComponent.WHEN_IN_FOCUSED_WINDOW);
        return rootPane;
    } 
    
    /**
     * This method is called from within the constructor to initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is always
     * regenerated by the Form Editor.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">                          
    private void initComponents() {

        jPanel2 = new javax.swing.JPanel();
        jToolBar1 = new javax.swing.JToolBar();
        jButton1 = new javax.swing.JButton();
        jButton2 = new javax.swing.JButton();
        jButton4 = new javax.swing.JButton();
        jButton3 = new javax.swing.JButton();
        jButton5 = new javax.swing.JButton();
        jLabel11 = new javax.swing.JLabel();
        txtTipoCambio = new javax.swing.JLabel();
        jPanel3 = new javax.swing.JPanel();
        jLabel3 = new javax.swing.JLabel();
        txtSearch = new javax.swing.JTextField();
        txtNroPreventa = new javax.swing.JTextField();
        jButton6 = new javax.swing.JButton();
        chkTodos = new javax.swing.JCheckBox();
        jPanel1 = new javax.swing.JPanel();
        pnlCabecera = new javax.swing.JPanel();
        jScrollCliente = new javax.swing.JScrollPane();
        tblGridCliente = new javax.swing.JTable();
        pnlDetalle = new javax.swing.JPanel();
        jPanel4 = new javax.swing.JPanel();
        jScrollPane1 = new javax.swing.JScrollPane();
        tblGridDetalle = new javax.swing.JTable();
        jPanel5 = new javax.swing.JPanel();
        jLabel9 = new javax.swing.JLabel();
        txtFecha = new com.toedter.calendar.JDateChooser();
        jButton7 = new javax.swing.JButton();
        jButton9 = new javax.swing.JButton();

        setPreferredSize(new java.awt.Dimension(1024, 600));

        jPanel2.setPreferredSize(new java.awt.Dimension(0, 62));
        jPanel2.setLayout(new java.awt.BorderLayout());

        jToolBar1.setFloatable(false);
        jToolBar1.setRollover(true);
        jToolBar1.setBorderPainted(false);
        jToolBar1.setPreferredSize(new java.awt.Dimension(100, 30));

        jButton1.setIcon(new javax.swing.ImageIcon(getClass().getResource("/res/iconos/var/16x16/text_page.png"))); // NOI18N
        jButton1.setText("Correlativos");
        jButton1.setFocusable(false);
        jButton1.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        jToolBar1.add(jButton1);

        jButton2.setIcon(new javax.swing.ImageIcon(getClass().getResource("/res/iconos/var/24x24/user.png"))); // NOI18N
        jButton2.setText("Clientes");
        jButton2.setFocusable(false);
        jButton2.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        jButton2.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton2ActionPerformed(evt);
            }
        });
        jToolBar1.add(jButton2);

        jButton4.setIcon(new javax.swing.ImageIcon(getClass().getResource("/res/iconos/var/24x24/refresh.png"))); // NOI18N
        jButton4.setText("Editar datos");
        jButton4.setFocusable(false);
        jButton4.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        jToolBar1.add(jButton4);

        jButton3.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/printing_une.png"))); // NOI18N
        jButton3.setText("Visor de venta");
        jButton3.setFocusable(false);
        jButton3.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        jButton3.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton3ActionPerformed(evt);
            }
        });
        jToolBar1.add(jButton3);

        jButton5.setIcon(new javax.swing.ImageIcon(getClass().getResource("/res/iconos/var/24x24/salir.png"))); // NOI18N
        jButton5.setText("Salir");
        jButton5.setFocusable(false);
        jButton5.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        jButton5.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton5ActionPerformed(evt);
            }
        });
        jToolBar1.add(jButton5);

        jLabel11.setText("T.cambio :");
        jToolBar1.add(jLabel11);

        txtTipoCambio.setText("0.00");
        jToolBar1.add(txtTipoCambio);

        jPanel2.add(jToolBar1, java.awt.BorderLayout.PAGE_START);

        jPanel3.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        jPanel3.setPreferredSize(new java.awt.Dimension(130, 35));
        // Null layout: the search row is placed by the setBounds calls below.
        jPanel3.setLayout(null);

        jLabel3.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel3.setText("Nro.Pre-venta :");
        jPanel3.add(jLabel3);
        jLabel3.setBounds(0, 2, 90, 27);

        // Enter and Down in the search box are handled in txtSearchKeyPressed; text edits are
        // handled separately by the document listener.
        txtSearch.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txtSearchKeyPressed(evt);
            }
        });
        jPanel3.add(txtSearch);
        txtSearch.setBounds(210, 2, 460, 27);

        txtNroPreventa.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                txtNroPreventaActionPerformed(evt);
            }
        });
        txtNroPreventa.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txtNroPreventaKeyPressed(evt);
            }
        });
        jPanel3.add(txtNroPreventa);
        txtNroPreventa.setBounds(100, 2, 100, 27);

        jButton6.setIcon(new javax.swing.ImageIcon(getClass().getResource("/res/iconos/var/24x24/refresh.png"))); // NOI18N
        jButton6.setText("Actualiar");
        jButton6.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton6ActionPerformed(evt);
            }
        });
        jPanel3.add(jButton6);
        jButton6.setBounds(670, 2, 140, 27);

        chkTodos.setText("Todos");
        jPanel3.add(chkTodos);
        chkTodos.setBounds(830, 2, 120, 27);

        jPanel2.add(jPanel3, java.awt.BorderLayout.CENTER);

        getContentPane().add(jPanel2, java.awt.BorderLayout.PAGE_START);

        jPanel1.setLayout(new java.awt.BorderLayout());

        pnlCabecera.setPreferredSize(new java.awt.Dimension(0, 250));
        pnlCabecera.setLayout(new java.awt.BorderLayout());

        // Placeholder model; the constructor replaces it through Cabecera.
        tblGridCliente.setModel(new javax.swing.table.DefaultTableModel(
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
        tblGridCliente.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                tblGridClienteMouseClicked(evt);
            }
        });
        // Row changes by keyboard are picked up on key release, in tblGridClienteKeyReleased.
        tblGridCliente.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                tblGridClienteKeyPressed(evt);
            }
            public void keyReleased(java.awt.event.KeyEvent evt) {
                tblGridClienteKeyReleased(evt);
            }
        });
        jScrollCliente.setViewportView(tblGridCliente);

        pnlCabecera.add(jScrollCliente, java.awt.BorderLayout.CENTER);

        jPanel1.add(pnlCabecera, java.awt.BorderLayout.CENTER);

        pnlDetalle.setPreferredSize(new java.awt.Dimension(831, 250));
        pnlDetalle.setLayout(new javax.swing.BoxLayout(pnlDetalle, javax.swing.BoxLayout.LINE_AXIS));

        jPanel4.setLayout(new java.awt.BorderLayout());

        // Placeholder model; Cabacera replaces it with ModelCab.
        tblGridDetalle.setModel(new javax.swing.table.DefaultTableModel(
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
        jScrollPane1.setViewportView(tblGridDetalle);

        jPanel4.add(jScrollPane1, java.awt.BorderLayout.CENTER);

        pnlDetalle.add(jPanel4);

        jPanel5.setPreferredSize(new java.awt.Dimension(200, 250));
        jPanel5.setLayout(null);

        jLabel9.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel9.setText("Fecha :");
        jPanel5.add(jLabel9);
        jLabel9.setBounds(10, 10, 70, 22);
        // txtFecha is both the day filter for the list and the sale date stored by grabar.
        jPanel5.add(txtFecha);
        txtFecha.setBounds(90, 10, 110, 22);

        jButton7.setIcon(new javax.swing.ImageIcon(getClass().getResource("/res/iconos/var/32x32/Sharpoint2013.png"))); // NOI18N
        jButton7.setText("Mov.Diversos");
        jButton7.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        jButton7.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        jButton7.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton7ActionPerformed(evt);
            }
        });
        jPanel5.add(jButton7);
        jButton7.setBounds(50, 40, 110, 80);

        jButton9.setIcon(new javax.swing.ImageIcon(getClass().getResource("/res/iconos/var/32x32/chart.png"))); // NOI18N
        jButton9.setText("Anticipos");
        jButton9.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        jButton9.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        jButton9.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton9ActionPerformed(evt);
            }
        });
        jPanel5.add(jButton9);
        jButton9.setBounds(50, 130, 120, 80);

        pnlDetalle.add(jPanel5);

        jPanel1.add(pnlDetalle, java.awt.BorderLayout.PAGE_END);

        getContentPane().add(jPanel1, java.awt.BorderLayout.CENTER);

        pack();
    }// </editor-fold>                        

    private void jButton2ActionPerformed(java.awt.event.ActionEvent evt) {                                         
    }                                        

    /**
     * Saves only when the detail grid has rows; a NumberFormatException from parsing any numeric
     * text in grabar is shown to the user and logged.
     */
    private void jButton3ActionPerformed(java.awt.event.ActionEvent evt) {                                         
        if(tblGridDetalle.getRowCount()>0){
        try {            
            grabar();          
        } catch (NumberFormatException e) {
             JOptionPane.showMessageDialog(rootPane,e.getMessage(),"Aviso",0);
             Logger.getLogger(frmImprimirPedidos.class.getName()).log(Level.SEVERE, null, e);
        }
        }else{      
        format.Message(this,"Aviso","No exite ningun registro para realizar este proceso", 2).setVisible(true);
        }
    }                                        

    /**
     * Closing can be vetoed; a veto is only logged and the frame stays open.
     */
    private void jButton5ActionPerformed(java.awt.event.ActionEvent evt) {                                         
       try {
            this.setClosed(true);          
        } catch (java.beans.PropertyVetoException ex) {
            Logger.getLogger(frmImprimirPedidos.class.getName()).log(Level.SEVERE, null, ex);
        }
    }                                        

    private void txtSearchKeyPressed(java.awt.event.KeyEvent evt) {                                    
       // Enter reloads at once with the current text; the document listener has already reloaded
       // on each edit, so this repeats the latest search.
       if(evt.getKeyCode()==KeyEvent.VK_ENTER){
        CargarCliete(txtSearch.getText());    
       }
       // Down moves focus into a non-empty list and selects its first row.
       if(evt.getKeyCode()==KeyEvent.VK_DOWN && tblGridCliente.getRowCount()>0){
        jScrollCliente.requestFocus();
        tblGridCliente.requestFocus();
        tblGridCliente.changeSelection(0,0,false, false);
       }
    }                                   

    private void txtNroPreventaActionPerformed(java.awt.event.ActionEvent evt) {                                               
    }                                              

    private void txtNroPreventaKeyPressed(java.awt.event.KeyEvent evt) {                                          
    }                                         

    private void tblGridClienteKeyPressed(java.awt.event.KeyEvent evt) {                                          
        
    }                                         

    /**
     * A single click loads the pre-sale header and its detail, with the pre-sale id and branch
     * taken from hidden source columns 26 and 27 of the clicked row.
     */
    private void tblGridClienteMouseClicked(java.awt.event.MouseEvent evt) {                                            
       if(evt.getClickCount()==1){
        getPreventa(tblListPreventa);
        EditarDetalleprev(tblListPreventa.getValueAt(tblGridCliente.getSelectedRow(), 26).toString(), tblListPreventa.getValueAt(tblGridCliente.getSelectedRow(), 27).toString()); 
       }
    }                                           

    private void tblGridClienteKeyReleased(java.awt.event.KeyEvent evt) {                                           
       // Handled on release so the JTable has already moved the selection for Up and Down when
       // getSelectedRow is read.
       if(evt.getKeyCode()==KeyEvent.VK_ENTER ||  evt.getKeyCode()==KeyEvent.VK_UP ||  evt.getKeyCode()==KeyEvent.VK_DOWN){
        getPreventa(tblListPreventa);
        EditarDetalleprev(tblListPreventa.getValueAt(tblGridCliente.getSelectedRow(), 26).toString(), tblListPreventa.getValueAt(tblGridCliente.getSelectedRow(), 27).toString()); 
       }
       
    }                                          

    /**
     * Covers the main window with a glass pane reading "Procesando....!!" while the
     * frmNewIngresosDiversos dialog is shown, and removes it once setVisible returns.
     */
    private void jButton7ActionPerformed(java.awt.event.ActionEvent evt) {                                         
        DisabledGlassPane glassPane=new DisabledGlassPane();
                JRootPane rootPane = SwingUtilities.getRootPane(VentanaPrincipal.pnlRootPane);
                rootPane.setGlassPane(glassPane);
                glassPane.activate("Procesando....!!");
                frmNewIngresosDiversos v=new frmNewIngresosDiversos(null,true);
                v.pack();
                v.setLocationRelativeTo(this);
                v.setVisible(true);
                glassPane.deactivate();
    }                                        

    /**
     * Same glass-pane pattern as jButton7ActionPerformed, for frmNewAnticipo.
     */
    private void jButton9ActionPerformed(java.awt.event.ActionEvent evt) {                                         
        DisabledGlassPane glassPane=new DisabledGlassPane();
                JRootPane rootPane = SwingUtilities.getRootPane(VentanaPrincipal.pnlRootPane);
                rootPane.setGlassPane(glassPane);
                glassPane.activate("Procesando....!!");
                frmNewAnticipo f =new frmNewAnticipo(null,true);
                f.pack();
                f.setLocationRelativeTo(this);
                f.setVisible(true);
                glassPane.deactivate();
        
    }                                        

    private void jButton6ActionPerformed(java.awt.event.ActionEvent evt) {                                         
      CargarCliete(txtSearch.getText());
    }                                        

    // Variables declaration - do not modify                     
    private javax.swing.JCheckBox chkTodos;
    private javax.swing.JButton jButton1;
    private javax.swing.JButton jButton2;
    private javax.swing.JButton jButton3;
    private javax.swing.JButton jButton4;
    private javax.swing.JButton jButton5;
    private javax.swing.JButton jButton6;
    private javax.swing.JButton jButton7;
    private javax.swing.JButton jButton9;
    private javax.swing.JLabel jLabel11;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel9;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JPanel jPanel3;
    private javax.swing.JPanel jPanel4;
    private javax.swing.JPanel jPanel5;
    private javax.swing.JScrollPane jScrollCliente;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JToolBar jToolBar1;
    private javax.swing.JPanel pnlCabecera;
    private javax.swing.JPanel pnlDetalle;
    private javax.swing.JTable tblGridCliente;
    private javax.swing.JTable tblGridDetalle;
    private com.toedter.calendar.JDateChooser txtFecha;
    private javax.swing.JTextField txtNroPreventa;
    private javax.swing.JTextField txtSearch;
    /**
     * A label rather than a text field: it shows the rate from ListarTipocambio, and its text is
     * sent as Datos entry 5.
     */
    private javax.swing.JLabel txtTipoCambio;
    // End of variables declaration                   
}
