/*
 * Shows a company's sales register in a grid and exports sales or purchase records to an Excel
 * sheet for a chosen period. The period comes from three mutually exclusive radio buttons: all
 * records, a date range, or a month plus year. Listar turns that choice and the filter text into a
 * SQL WHERE string for the grid, while the export path builds its own WHERE string without the
 * text filter. Exporting runs write(), which creates a workbook with JExcelApi at the path set by
 * setOutputFile, writes row 0 through createLabelCompras or createLabelVenta, and fills rows from
 * 1 through setExportExcelCompras or setExportExcelVentas. Those fill methods use the cell formats
 * that the label methods store in fields, so the label step must come first. LeerArchivo then
 * reopens the file with Apache POI, adds an auto-filter and saves a second copy, which
 * llama_excel_det opens through the Windows file handler.
 */
package Reportes.ventas;

import Common.LMes;

import Components.ComboBox.ComboBoxModel;
import Components.JTableRender.RenderTelefono;

import TableModel.ListTableModel;

import Utils.DateTime;

import java.awt.Dimension;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.sql.Timestamp;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.JTable;
import javax.swing.SwingWorker;
import javax.swing.plaf.basic.BasicInternalFrameUI;

import jxl.CellView;
import jxl.Workbook;
import jxl.WorkbookSettings;
import jxl.format.Alignment;
import jxl.format.Border;
import jxl.format.BorderLineStyle;
import jxl.format.Colour;
import jxl.format.UnderlineStyle;
import jxl.format.VerticalAlignment;
import jxl.write.Label;
import jxl.write.NumberFormat;
import jxl.write.WritableCellFormat;
import jxl.write.WritableFont;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;
import jxl.write.WriteException;
import jxl.write.biff.RowsExceededException;

import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.util.CellRangeAddress;

import sistema.ModelClass;

import sysgrif.ident.compras.IdCompra;
import sysgrif.ident.ventas.IdFacturacion;
import sysgrif.logic.compras.LogCompra;
import sysgrif.logic.facturacion.LogFacturacion;

import util.Gutil;

/**
 * The streams in LeerArchivo are closed by hand rather than in try-with-resources, and this
 * annotation keeps the IDE from flagging that. The query helpers are rebuilt on each query or
 * export, the cell formats near the end of the class are rebuilt on each export, and the Swing
 * components are created only by initComponents.
 */
@SuppressWarnings("ConvertToTryWithResources")
public class frmRegistroVentasExportar extends javax.swing.JInternalFrame {
    //gridmodel
    private ModelClass ModelCab;
    //Clases Utilitarias
    Gutil format = new Gutil();
    //modelo de combobox
    private ComboBoxModel cboMes;
    //calendario
    private GregorianCalendar fecha;
    //reemplazo de mes
    private final int mesId;
    //Identificadore
    private IdFacturacion IdF;
    //Capa logica
    private LogFacturacion LogFac;
    /**
     * Model behind cmbFormatos, filled by Items. write() compares its selected value with "2" to
     * choose the purchase layout, and any other value falls through to the sales layout.
     */
    private ComboBoxModel cboFormatos;
    /**
     * Purchase query identifier and logic objects are replaced with new instances on every
     * setExportExcelCompras call, so no condition carries over from one export to the next.
     */
    private IdCompra IdC;
    private LogCompra LogC;

    /**
     * The build order matters. initComponents must create the widgets first. Cabecera then swaps
     * the designer's placeholder table model for the real one before MetroTableUI styles the
     * table. mesId must be assigned before CargarMeses selects it.
     */
    public frmRegistroVentasExportar() {
        initComponents();
        //------ERASE HEADER
        BasicInternalFrameUI ui = (BasicInternalFrameUI) this.getUI();
        // Shrinking the internal frame's north pane to zero size hides its title bar, so the frame
        // shows only its content, without a title or window buttons.
        ui.getNorthPane().setPreferredSize(new Dimension(0, 0));
        setBorder(BorderFactory.createMatteBorder(0, 0, 0, 0, new java.awt.Color(153, 153, 153)));
        // A one-pixel line above and below the period panel separates it from the toolbar and from
        // the grid.
        jPanel3.setBorder(BorderFactory.createMatteBorder(1, 0, 1, 0, new java.awt.Color(153, 153, 153)));
        //------MODELO Y RENDERS
        Cabecera();
        // Auto-resize is turned off so the preferred widths set in Cabecera are kept, and the grid
        // scrolls sideways when its columns are wider than the viewport.
        tblGrid.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        format.MetroTableUI(tblGrid, jScrollPane1);
        /**
         * Obtener el año actual
         */
        fecha = new GregorianCalendar();
        // Calendar.MONTH is zero-based, so one is added to match the month numbers used by the
        // combo and by the SQL date_part filter. For example, March gives 2 and mesId becomes 3.
        mesId = fecha.get(Calendar.MONTH) + 1;
        // Both year fields are overwritten with the current year, replacing the fixed text the
        // form designer placed in them.
        txtAñoTotal.setText(fecha.get(Calendar.YEAR) +"");
        txtAnio.setText(fecha.get(Calendar.YEAR) +"");
        //Fechas del sistemas
        txtFechaDesde.setDate(format.getDateOfDay());
        txtFechaHasta.setDate(format.getDateOfDay());
        //Combobox
        CargarMeses();
        // Loads the two export formats into cmbFormatos. write() reads this model on each export.
        Items();
        // The group makes the three period buttons mutually exclusive. Because rdbMes is
        // preselected in initComponents, at start one branch of the period checks in Listar and in
        // the export methods applies.
        javax.swing.ButtonGroup periodo = new javax.swing.ButtonGroup();
        periodo.add(rdbTodos); periodo.add(rdbEntrefechas); periodo.add(rdbMes);
    }
    /**
     * Replaces the designer's placeholder items with the month list from LMes and selects the
     * current month through mesId.
     */
    private void CargarMeses() {
        cboMes = LMes.CboMes();
        cmbMes.setModel(cboMes);
        // The selection is made by value through the ComboBoxModel, so it works only if mesId is
        // one of the values in the LMes month list.
        cboMes.setSelectedValue(mesId);
    }

    /**
     * Creates the grid model with twelve columns whose order matches the row array built in
     * Listar's done(), so changing one requires changing the other. Column 11, ID_ESTADO, receives
     * source column 30, which done() comments as ESTADO.
     */
    private void Cabecera() {
        ModelCab = new ModelClass();
        ModelCab.addColumn("T.DOC");
        ModelCab.addColumn("SERIE");
        ModelCab.addColumn("NUMERO");
        ModelCab.addColumn("FECHA");
        ModelCab.addColumn("R.U.C");
        ModelCab.addColumn("RAZON SOCIAL");
        ModelCab.addColumn("VALOR EXONERADO");
        ModelCab.addColumn("VALOR AFECTO");
        ModelCab.addColumn("I.G.V");
        ModelCab.addColumn("PERCEPCION");
        ModelCab.addColumn("TOTAL");
        ModelCab.addColumn("ID_ESTADO");
        tblGrid.setModel(ModelCab);
        // Widths are set by index for columns 0 to 9 only. TOTAL and ID_ESTADO keep the default
        // width.
        tblGrid.getColumnModel().getColumn(0).setPreferredWidth(60);
        tblGrid.getColumnModel().getColumn(1).setPreferredWidth(70);
        tblGrid.getColumnModel().getColumn(2).setPreferredWidth(100);
        tblGrid.getColumnModel().getColumn(3).setPreferredWidth(120);
        tblGrid.getColumnModel().getColumn(4).setPreferredWidth(120);
        tblGrid.getColumnModel().getColumn(5).setPreferredWidth(300);
        tblGrid.getColumnModel().getColumn(6).setPreferredWidth(100);
        tblGrid.getColumnModel().getColumn(7).setPreferredWidth(100);
        tblGrid.getColumnModel().getColumn(8).setPreferredWidth(80);
        tblGrid.getColumnModel().getColumn(9).setPreferredWidth(100);
        // Index 11 is ID_ESTADO. It is the same index given to RenderTelefono below, so the
        // renderer can read that column even though this helper takes it out of view.
        Gutil.setOcultarColumnasJTable(tblGrid, new int[]{11});
        // The renderer is registered for Object.class, so it applies to every column whose class
        // resolves to Object in the model.
        tblGrid.setDefaultRenderer(Object.class, new RenderTelefono(11));
    }

    /**
     * Fills the grid on a SwingWorker. doInBackground builds the WHERE string from the selected
     * period and the text in condicion, then queries v_registroventas_grid. done() copies the
     * result into ModelCab on the event thread. The worker keeps its own IdF, LogFac and tblFact,
     * which shadow the outer fields of the same names, so the grid query does not share query
     * objects with the sales export.
     */
    private void Listar(String condicion) {
        SwingWorker worker = new SwingWorker() {
            private IdFacturacion IdF;
            private LogFacturacion LogFac;
            private ListTableModel tblFact;

            @Override
            protected Object doInBackground() throws Exception {
                // New identifier and logic objects are created for each run, so every query starts
                // from a fresh condition.
                IdF = new IdFacturacion();
                LogFac = new LogFacturacion();
                //Comillas escapadas para el literal SQL
                String filtro = condicion.replace("'", "''");
                //Todo
                if (rdbTodos.isSelected()) {
                    // Single quotes are doubled before the text goes inside the SQL literal, so a
                    // filter of ab'c becomes ab''c. The five columns are joined with || and
                    // matched with PostgreSQL's case-insensitive ilike, so the text can appear
                    // anywhere in the document type, series, number, client document or client
                    // name. If any of the five is NULL, the joined value is NULL and the row does
                    // not match, even with an empty filter, which gives '%%'. A % or _ typed by
                    // the user acts as a wildcard.
                    IdF.setCondicion("where id_empresa=" + format.getIdEmpresa() + " and tipo_documento || nro_serie || nro_comprobante || doc_cliente || cliente ilike '%" + filtro + "%'");
                } //Fecha
                else if (rdbEntrefechas.isSelected()) {
                    DateTime fec_desde = new DateTime(txtFechaDesde.getDate());
                    DateTime fec_hasta = new DateTime(txtFechaHasta.getDate());
                    // Both ends of the range are inclusive and are compared with fecha_emision
                    // cast to date. Each chooser date is wrapped in a Timestamp, whose toString
                    // begins with the date in yyyy-mm-dd form followed by the time, and
                    // to_timestamp reads it with the YYYY-MM-DD pattern.
                    IdF.setCondicion(" where id_empresa="+format.getIdEmpresa() +" and  (fecha_emision::date >= to_timestamp('" + new Timestamp(fec_desde.GetDate().getTime()).toString() + "','YYYY-MM-DD')   and fecha_emision::date <= to_timestamp('" + new Timestamp(fec_hasta.GetDate().getTime()).toString() + "','YYYY-MM-DD'))  and tipo_documento || nro_serie || nro_comprobante || doc_cliente || cliente ilike '%" + filtro + "%'");
                } //MES
                else if (rdbMes.isSelected()) {
                    // Month mode matches the year typed in txtAnio and the month selected in
                    // cmbMes against date_part of the emission date. Integer.parseInt after trim
                    // accepts surrounding spaces, but throws NumberFormatException for blank or
                    // non-numeric text. Inside the worker, that exception ends doInBackground
                    // before any query runs.
                    IdF.setCondicion(" where   date_part('year'::text, fecha_emision::date)=" + Integer.parseInt(txtAnio.getText().trim()) + " and id_empresa="+format.getIdEmpresa()+" and  date_part('month'::text, fecha_emision::date)=" +cboMes.getSelectedValue() + " and tipo_documento || nro_serie || nro_comprobante || doc_cliente || cliente ilike '%" + filtro + "%'");
                }
                // v_registroventas_grid returns a ListTableModel whose column order differs from
                // the grid's, and done() remaps it.
                tblFact = LogFac.v_registroventas_grid(IdF);
                return tblFact;
            }

            @Override
            protected void done() {
                super.done();
                // Clears the earlier results so that repeated queries replace the grid's rows
                // instead of appending to them.
                ModelCab.removeAllRows();
                for (int i = 0; i < tblFact.getRowCount(); i++) {
                    // Each grid row picks source columns by fixed index: the date from 0, the type
                    // from 1, series and number from 3 and 4, RUC and name from 6 and 7, amounts
                    // from 8 to 10, percepción and total from 32 and 33, and the state from 30.
                    // These indexes must follow the column order returned by
                    // v_registroventas_grid.
                    ModelCab.addRow(new Object[]{
                            tblFact.getValueAt(i, 1), //TDOC
                            tblFact.getValueAt(i, 3), //SERIE
                            tblFact.getValueAt(i, 4), //NUMERO
                            tblFact.getValueAt(i, 0), //FECHA
                            tblFact.getValueAt(i, 6), //RUC
                            tblFact.getValueAt(i, 7), //RAZON S
                            tblFact.getValueAt(i, 8), //VALOR EXONERADO
                            tblFact.getValueAt(i, 9), //VALOR AFECTO
                            tblFact.getValueAt(i, 10), //IGV
                            tblFact.getValueAt(i, 32), //PERCEPCION
                            tblFact.getValueAt(i, 33), //TOTAL
                            tblFact.getValueAt(i, 30) //ESTADO
                    });
                }
            }
        };
        // execute() returns at once. The grid updates later, when done() runs on the event
        // dispatch thread.
        worker.execute();
    }

    /**
     * Writes one row per purchase record, starting at row 1, below the headers from
     * createLabelCompras. createLabelCompras must run first because addLabel and addNumber use the
     * times and timesNumber formats it creates. The period condition mirrors Listar but has no
     * text filter, so every record of the company in the chosen period is exported. Numeric cells
     * parse the source value with Double.valueOf(toString()), so each such source cell must be
     * non-null and hold a decimal number. Otherwise a NullPointerException or
     * NumberFormatException stops the loop.
     */
    private void setExportExcelCompras(WritableSheet sheet) {
        IdC = new IdCompra();
        LogC = new LogCompra();
        //Todo
        if (rdbTodos.isSelected()) {
            IdC.setCondicion("where id_empresa="+format.getIdEmpresa());
        } //Fecha
        else if (rdbEntrefechas.isSelected()) {
            DateTime fec_desde = new DateTime(txtFechaDesde.getDate());
            DateTime fec_hasta = new DateTime(txtFechaHasta.getDate());
            // Uses the same inclusive date-range test as the grid query, applied here to the
            // purchase records.
            IdC.setCondicion(" where id_empresa="+format.getIdEmpresa()+" and (fecha_emision::date >= to_timestamp('" + new Timestamp(fec_desde.GetDate().getTime()).toString() + "','YYYY-MM-DD')   and fecha_emision::date <= to_timestamp('" + new Timestamp(fec_hasta.GetDate().getTime()).toString() + "','YYYY-MM-DD')) ");
        } //MES
        else if (rdbMes.isSelected()) {
            // The month and year come from cmbMes and txtAnio. A non-numeric year throws
            // NumberFormatException here, before any data row is written.
            IdC.setCondicion(" where id_empresa="+format.getIdEmpresa()+" and date_part('month'::text, fecha_emision::date)=" + cboMes.getSelectedValue() + " and  date_part('year'::text, fecha_emision::date)=" + Integer.parseInt(txtAnio.getText().trim()) + "");
        }
        // The source column indexes used below, which go up to 42, must exist in the model
        // returned by v_registrocompras.
        ListTableModel tbldata = LogC.v_registrocompras(IdC);
        // Row 0 holds the headers, so data starts at row 1. Column 0 is never written, because
        // headers and data both start at column 1.
        int k=1;
        int ini = 10;
        for (int i = 0; i < tbldata.getRowCount(); i++) {
            // The constant "02" fills VOU. ORIGEN for every purchase row, while the sales export
            // writes "01" in the same column.
            addLabel(sheet,1,k,"02");
            // VOU. NUMERO is the zero-based loop index padded to four digits. The first row gets
            // 0000 and the thirteenth gets 0012. From index 10000 on, the text grows to five
            // digits.
            addLabel(sheet,2,k,String.format("%04d",i)); 
            addLabel(sheet,3,k,tbldata.getValueAt(i, 0).toString());
            addLabel(sheet,4,k,tbldata.getValueAt(i, 1).toString());
            // NUMERO joins source columns 3 and 4 with a hyphen, so the values F001 and 123 become
            // F001-123.
            addLabel(sheet,5,k,tbldata.getValueAt(i, 3).toString() + "-" + tbldata.getValueAt(i, 4).toString() );
            addLabel(sheet,6,k,tbldata.getValueAt(i, 0).toString());
            addLabel(sheet,7,k,"");
            addLabel(sheet,8,k,format.getRuc());
            // Amount columns 9, 10 and 14 take source columns 8, 9 and 10. The other tax columns
            // in between are fixed at zero.
            addNumber(sheet,9,k,Double.valueOf(tbldata.getValueAt(i, 8).toString()));
            addNumber(sheet,10,k,Double.valueOf(tbldata.getValueAt(i, 9).toString()));
            addNumber(sheet,11,k,Double.valueOf("0.00"));
            addNumber(sheet,12,k,Double.valueOf("0.00"));
            addNumber(sheet,13,k,Double.valueOf("0.00"));
            addNumber(sheet,14,k,Double.valueOf(tbldata.getValueAt(i, 10).toString()));
            addNumber(sheet,15,k,Double.valueOf("0.00"));
            addNumber(sheet,16,k,Double.valueOf("0.00"));
            addNumber(sheet,17,k,Double.valueOf("0.00"));
            addLabel(sheet,18,k,"S");
            // TC takes source column 41 as a number, and GLOSA takes column 42 as text.
            addNumber(sheet,19,k,Double.valueOf(tbldata.getValueAt(i, 41).toString()));
            addLabel(sheet,20,k,tbldata.getValueAt(i, 42).toString());
            addLabel(sheet,21,k,tbldata.getValueAt(i, 3).toString()); 
            addLabel(sheet,22,k,tbldata.getValueAt(i, 3).toString()); 
            addLabel(sheet,23,k,tbldata.getValueAt(i, 3).toString() ); 
            addLabel(sheet,24,k,tbldata.getValueAt(i, 3).toString()); 
            addLabel(sheet,25,k,tbldata.getValueAt(i, 3).toString());
            addLabel(sheet,26,k,tbldata.getValueAt(i, 3).toString());
            addLabel(sheet,27,k,tbldata.getValueAt(i, 38).toString());
            // Column 28 joins source columns 36 and 37 with a hyphen, using the same series-number
            // shape as column 5.
            addLabel(sheet,28,k,tbldata.getValueAt(i, 36).toString() + "-" + tbldata.getValueAt(i, 37).toString() );
            addLabel(sheet,29,k,tbldata.getValueAt(i, 3).toString());
            addLabel(sheet,30,k,tbldata.getValueAt(i, 3).toString());
            addLabel(sheet,31,k,tbldata.getValueAt(i, 39).toString());
            addLabel(sheet,32,k,tbldata.getValueAt(i, 6).toString());
            addLabel(sheet,33,k,tbldata.getValueAt(i, 7).toString());
            addLabel(sheet,34,k,tbldata.getValueAt(i, 5).toString());
            addLabel(sheet,35,k,tbldata.getValueAt(i, 5).toString());
            addLabel(sheet,36,k,tbldata.getValueAt(i, 3).toString());
            
            // k advances with i, so k always equals i + 1 and each record is written one row below
            // its index.
            k++;
        }
        
    }

    /**
     * Sales counterpart of setExportExcelCompras. It uses the same period branches, writes rows
     * from row 1, and depends in the same way on the formats from createLabelVenta, but takes its
     * data from v_registroventas_exportar. It reassigns the outer IdF and LogFac fields, which are
     * separate from the ones inside Listar's worker.
     */
    private void setExportExcelVentas(WritableSheet sheet) {
        IdF = new IdFacturacion();
        LogFac = new LogFacturacion();
        //Todo
        if (rdbTodos.isSelected()) {
            IdF.setCondicion("where id_empresa="+format.getIdEmpresa());
        } //Fecha
        else if (rdbEntrefechas.isSelected()) {
            DateTime fec_desde = new DateTime(txtFechaDesde.getDate());
            DateTime fec_hasta = new DateTime(txtFechaHasta.getDate());
            IdF.setCondicion(" where id_empresa="+format.getIdEmpresa()+" and (fecha_emision::date >= to_timestamp('" + new Timestamp(fec_desde.GetDate().getTime()).toString() + "','YYYY-MM-DD')   and fecha_emision::date <= to_timestamp('" + new Timestamp(fec_hasta.GetDate().getTime()).toString() + "','YYYY-MM-DD')) ");
        } //MES
        else if (rdbMes.isSelected()) {
            IdF.setCondicion(" where id_empresa="+format.getIdEmpresa()+" and date_part('month'::text, fecha_emision::date)=" + cboMes.getSelectedValue() + " and  date_part('year'::text, fecha_emision::date)=" + Integer.parseInt(txtAnio.getText().trim()) + "");
        }
        // The source indexes used below go up to 39 and must exist in the model returned by
        // v_registroventas_exportar.
        ListTableModel tbldata = LogFac.v_registroventas_exportar(IdF);
        int k=1;
        int ini = 10;
        for (int i = 0; i < tbldata.getRowCount(); i++) {
            // VOU. ORIGEN is fixed at "01" for sales rows. The next column, VOU. NUMERO, uses the
            // same four-digit padded index as the purchase export.
            addLabel(sheet,1,k,"01");
            addLabel(sheet,2,k,String.format("%04d",i)); 
            addLabel(sheet,3,k,tbldata.getValueAt(i, 0).toString());
            addLabel(sheet,4,k,tbldata.getValueAt(i, 1).toString());
            addLabel(sheet,5,k,tbldata.getValueAt(i, 3).toString() + "-" + tbldata.getValueAt(i, 4).toString() );
            addLabel(sheet,6,k,tbldata.getValueAt(i, 0).toString());
            addLabel(sheet,7,k,"");
            addLabel(sheet,8,k,format.getRuc());
            // Source column 8 is written twice, under VALOR EXP. in column 9 and under EXONERADO
            // in column 12. Column 10 (B.IMPONIBLE) takes source column 9, and column 14 (I.G.V.)
            // takes source column 10.
            addNumber(sheet,9,k,Double.valueOf(tbldata.getValueAt(i, 8).toString()));
            addNumber(sheet,10,k,Double.valueOf(tbldata.getValueAt(i, 9).toString()));
            addNumber(sheet,11,k,Double.valueOf("0"));
            addNumber(sheet,12,k,Double.valueOf(tbldata.getValueAt(i, 8).toString()));
            addNumber(sheet,13,k,Double.valueOf("0.00"));
            addNumber(sheet,14,k,Double.valueOf(tbldata.getValueAt(i, 10).toString()));
            addNumber(sheet,15,k,Double.valueOf("0.00"));
            addLabel(sheet,16,k,"s");
            addNumber(sheet,17,k,Double.valueOf("0.00"));
            addLabel(sheet,18,k,"");
            // Columns 19, 20 and 22 receive constant text that is the same for every exported
            // sale.
            addLabel(sheet,19,k,"70111");
            addLabel(sheet,20,k,"40111");
            addLabel(sheet,21,k,""); 
            addLabel(sheet,22,k,"12121"); 
            addLabel(sheet,23,k,"" ); 
            addLabel(sheet,24,k,tbldata.getValueAt(i, 3).toString()); 
            addLabel(sheet,25,k,tbldata.getValueAt(i, 3).toString());
            addLabel(sheet,26,k,tbldata.getValueAt(i, 3).toString());
            // Columns 27 to 35 take source columns 38, then 36 and 37 joined by a hyphen, then 3,
            // 3, 39, 6, 7, 5 and 5. This is the same pattern as columns 27 to 35 of the purchase
            // export.
            addLabel(sheet,27,k,tbldata.getValueAt(i, 38).toString());
            addLabel(sheet,28,k,tbldata.getValueAt(i, 36).toString() + "-" + tbldata.getValueAt(i, 37).toString() );
            addLabel(sheet,29,k,tbldata.getValueAt(i, 3).toString());
            addLabel(sheet,30,k,tbldata.getValueAt(i, 3).toString());
            addLabel(sheet,31,k,tbldata.getValueAt(i, 39).toString());
            addLabel(sheet,32,k,tbldata.getValueAt(i, 6).toString());
            addLabel(sheet,33,k,tbldata.getValueAt(i, 7).toString());
            addLabel(sheet,34,k,tbldata.getValueAt(i, 5).toString());
            addLabel(sheet,35,k,tbldata.getValueAt(i, 5).toString());
            
            k++;
        }
        
    }

    /**
     * Post-processes the file that write() has just closed. It opens C:\TEMP\ventas.xls with
     * Apache POI, sets an auto-filter on the first row and saves the workbook as
     * C:\TEMP\DATOS_EXPORTADOS.xls, which is the file llama_excel_det opens. The input path is
     * fixed, so it only picks up the export when setOutputFile was given that same path, as the
     * Exportar handler does.
     */
    private void LeerArchivo() {
        try {
            FileInputStream file = new FileInputStream(new File("C:\\TEMP\\ventas.xls"));
            try {
                HSSFWorkbook workbook = new HSSFWorkbook(file);
                HSSFSheet sheet = workbook.getSheetAt(0);
                // A1:N1 places the filter arrows on row 1 across columns A to N, which are sheet
                // column indexes 0 to 13.
                sheet.setAutoFilter(CellRangeAddress.valueOf("A1:N1"));
                //Cerrar el Archivo
                file.close();
                //Archivo de Salida
                FileOutputStream out = new FileOutputStream(new File("C:\\TEMP\\DATOS_EXPORTADOS.xls"));
                // The input stream was already closed once HSSFWorkbook had read it, and the
                // result goes to a separate file, not back onto the source.
                workbook.write(out);
                out.close();
            } catch (IOException ex) {
                // Read or write failures are only logged. The method returns normally, and the
                // caller still tries to open DATOS_EXPORTADOS.xls.
                Logger.getLogger(frmRegistroVentasExportar.class.getName()).log(Level.SEVERE, null, ex);
            }
        } catch (FileNotFoundException ex) {
            // Reached when ventas.xls does not exist, for example when write() used a different
            // path.
            Logger.getLogger(frmRegistroVentasExportar.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Builds every cell format used by the add* helpers and stores it in the shared fields, then
     * writes the purchase header row: thirty-six captions in row 0, columns 1 to 36, in the
     * timesTable style. It must run before setExportExcelCompras on the same workbook, because
     * addLabel and addNumber read the times and timesNumber formats set here.
     */
    private void createLabelCompras(WritableSheet sheet)
            throws WriteException {
        // Despite the variable name, this font is Arial at 9 points. It is the font of the plain
        // data cells (times) and, through setFont below, of the number cells.
        WritableFont times10pt = new WritableFont(WritableFont.ARIAL, 9);
        // Define the cell format
        times = new WritableCellFormat(times10pt);
        times.setBorder(Border.ALL, BorderLineStyle.THIN);
        times.setBackground(Colour.WHITE);
        WritableFont times10ptBoldUnderline = new WritableFont(
                WritableFont.TIMES, 12, WritableFont.BOLD, false);
        timesBoldUnderline = new WritableCellFormat(times10ptBoldUnderline);

        WritableFont times10ptBold = new WritableFont(
                WritableFont.TIMES, 10, WritableFont.BOLD, false);
        timesBold = new WritableCellFormat(times10ptBold);

        // The pattern ###,###,##0.00 always shows two decimals and groups thousands, so 1234567.5
        // renders as 1,234,567.50 and 0.5 as 0.50.
        NumberFormat format1 = new NumberFormat("###,###,##0.00");
        WritableCellFormat numberFormat = new WritableCellFormat(format1);
        // timesBoldTot and timesNumber are both built from numberFormat, so each starts with its
        // two-decimal pattern before its own font, border and background changes.
        timesBoldTot = new WritableCellFormat(numberFormat);

        //Titulos
        WritableFont times10ptCaption = new WritableFont(
                WritableFont.TIMES, 12, WritableFont.BOLD, false);
        times10ptCaption.setColour(Colour.WHITE);
        timesCaption = new WritableCellFormat(times10ptCaption);
        timesCaption.setBorder(Border.ALL, BorderLineStyle.THIN);
        timesCaption.setBackground(Colour.getInternalColour(0));
        timesCaption.setVerticalAlignment(VerticalAlignment.CENTRE);
        //totales
        WritableFont times10ptTotales = new WritableFont(
                WritableFont.TIMES, 12, WritableFont.BOLD, false);
        times10ptTotales.setColour(Colour.WHITE);
        totales = new WritableCellFormat(times10ptTotales);
        totales.setBackground(Colour.getInternalColour(0));

        //Cantidades
        timesNumber = new WritableCellFormat(numberFormat);
        timesNumber.setFont(times10pt);
        timesNumber.setBorder(Border.ALL, BorderLineStyle.THIN);
        timesBold.setBorder(Border.ALL, BorderLineStyle.THIN, Colour.WHITE);
        timesBold.setBackground(Colour.GRAY_25);

        WritableFont times10Cab = new WritableFont(
                WritableFont.createFont("Cambria"), 9, WritableFont.BOLD, false);
        times10Cab.setColour(Colour.BLACK);
        totCab = new WritableCellFormat(times10Cab);
        totCab.setVerticalAlignment(VerticalAlignment.CENTRE);
        totCab.setAlignment(Alignment.LEFT);
        totCab.setBorder(Border.ALL, BorderLineStyle.THIN, Colour.WHITE);

        WritableFont timesformat = new WritableFont(
                WritableFont.createFont("Cambria"), 9, WritableFont.BOLD, false);
        timesformat.setColour(Colour.BLACK);
        totHeder = new WritableCellFormat(timesformat);
        totHeder.setVerticalAlignment(VerticalAlignment.CENTRE);
        totHeder.setAlignment(Alignment.RIGHT);
        totCab.setBorder(Border.ALL, BorderLineStyle.THIN, Colour.WHITE);

        timesTable = new WritableCellFormat(timesformat);
        timesTable.setVerticalAlignment(VerticalAlignment.CENTRE);
        timesTable.setAlignment(Alignment.CENTRE);
        timesTable.setBorder(Border.ALL, BorderLineStyle.THIN);
        timesTable.setWrap(true);

        WritableFont timesTot = new WritableFont(
                WritableFont.TIMES, 10, WritableFont.BOLD, false,
                UnderlineStyle.DOUBLE);
        timesTot.setColour(Colour.GREY_80_PERCENT);
        timesBoldTot.setBackground(Colour.getInternalColour(14540253));
        timesBoldTot.setFont(timesTot);
        timesBoldTot.setBorder(Border.BOTTOM, BorderLineStyle.DOUBLE);
        numberFormat.setBackground(Colour.YELLOW);
        CellView cv = new CellView();

        WritableFont timesfeha = new WritableFont(
                WritableFont.TIMES, 14, WritableFont.NO_BOLD, false);
        timesfeha.setColour(Colour.GREY_25_PERCENT);
        totCabfecha = new WritableCellFormat(timesfeha);
        totCabfecha.setVerticalAlignment(VerticalAlignment.CENTRE);
        totCabfecha.setAlignment(Alignment.CENTRE);
        totCabfecha.setBackground(Colour.WHITE);

        cv.setFormat(times);
        cv.setFormat(timesBoldUnderline);
        cv.setFormat(timesBold);
        cv.setFormat(timesBoldTot);
        cv.setFormat(timesNumber);
        cv.setFormat(totCabfecha);
        cv.setFormat(totCab);
        cv.setFormat(totHeder);

        // Write a few headers
        cv.setAutosize(true);
        // cvheader uses the right-aligned header format with autosize and is applied only to
        // columns 3, 7, 9, 10 and 12. The other columns keep the default width.
        CellView cvheader = new CellView();
        cvheader.setFormat(totHeder);
        cvheader.setAutosize(true);
        sheet.setColumnView(9, cvheader);
        sheet.setColumnView(3, cvheader);
        sheet.setColumnView(7, cvheader);
        sheet.setColumnView(10, cvheader);
        sheet.setColumnView(12, cvheader);
        // Header captions go in row 0, starting at column 1. setExportExcelCompras writes each
        // data row by these same column positions.
        addLabelHeader(sheet, 1, 0, "VOU. ORIGEN");
        addLabelHeader(sheet, 2, 0, "VOU. NUMERO");
        addLabelHeader(sheet, 3, 0, "VOU. FECHA");
        addLabelHeader(sheet, 4, 0, "DOC");
        addLabelHeader(sheet, 5, 0, "NUMERO");
        addLabelHeader(sheet, 6, 0, "FEC. DOC");
        addLabelHeader(sheet, 7, 0, "FEC. VENC");
        addLabelHeader(sheet, 8, 0, "CODIGO");
        addLabelHeader(sheet, 9, 0, "B.I.O.G Y E. (A)");
        addLabelHeader(sheet, 10, 0, "B.I.O.G Y E. Y NO GRAV. (B)");
        addLabelHeader(sheet, 11, 0, "B.I.O.G .sin D.C.FIS(C)");
        addLabelHeader(sheet, 12, 0, "AD. NO GRAV.");
        addLabelHeader(sheet, 13, 0, "I.S.C.");
        addLabelHeader(sheet, 14, 0, "I.G.V. (A)");
        addLabelHeader(sheet, 15, 0, "I.G.V. (B)");
        addLabelHeader(sheet, 16, 0, "I.G.V. (C)");
        addLabelHeader(sheet, 17, 0, "OTROS TRIB.");
        addLabelHeader(sheet, 18, 0, "MONEDA");
        addLabelHeader(sheet, 19, 0, "TC");
        addLabelHeader(sheet, 20, 0, "GLOSA");
        addLabelHeader(sheet, 21, 0, "CTA. GASTOS");
        addLabelHeader(sheet, 22, 0, "CTA. IGV");
        addLabelHeader(sheet, 23, 0, "CTA. O. TRIB");
        addLabelHeader(sheet, 24, 0, "CTA. X PAGAR");
        addLabelHeader(sheet, 25, 0, "C. COSTO");
        addLabelHeader(sheet, 26, 0, "PRESUPUESTO");
        addLabelHeader(sheet, 27, 0, "R.DOC"); //NOTA DE CREDITO
        addLabelHeader(sheet, 28, 0, "R. NUMERO"); //NOTA DE CREDITO
        addLabelHeader(sheet, 29, 0, "R. FECHA");//NOTA DE CREDITO
        addLabelHeader(sheet, 30, 0, "D. NUMERO");//DETRACCION
        addLabelHeader(sheet, 31, 0, "D. FECHA");//DETRACCION
        addLabelHeader(sheet, 32, 0, "R.U.C.");
        addLabelHeader(sheet, 33, 0, "R. SOCIAL");
        addLabelHeader(sheet, 34, 0, "TIPO");
        addLabelHeader(sheet, 35, 0, "TIP. DOC. IDEN");
        addLabelHeader(sheet, 36, 0, "MEDIO DE PAGO");

    }

    /**
     * Sets up the same formats in the same fields as createLabelCompras, then writes thirty-five
     * sales captions in row 0, columns 1 to 35. It must run before setExportExcelVentas for the
     * same reason.
     */
    private void createLabelVenta(WritableSheet sheet)
            throws WriteException {
        WritableFont times10pt = new WritableFont(WritableFont.ARIAL, 9);
        // Define the cell format
        times = new WritableCellFormat(times10pt);
        times.setBorder(Border.ALL, BorderLineStyle.THIN);
        times.setBackground(Colour.WHITE);
        WritableFont times10ptBoldUnderline = new WritableFont(
                WritableFont.TIMES, 12, WritableFont.BOLD, false);
        timesBoldUnderline = new WritableCellFormat(times10ptBoldUnderline);

        WritableFont times10ptBold = new WritableFont(
                WritableFont.TIMES, 10, WritableFont.BOLD, false);
        timesBold = new WritableCellFormat(times10ptBold);

        NumberFormat format1 = new NumberFormat("###,###,##0.00");
        WritableCellFormat numberFormat = new WritableCellFormat(format1);
        timesBoldTot = new WritableCellFormat(numberFormat);

        //Titulos
        WritableFont times10ptCaption = new WritableFont(
                WritableFont.TIMES, 12, WritableFont.BOLD, false);
        times10ptCaption.setColour(Colour.WHITE);
        timesCaption = new WritableCellFormat(times10ptCaption);
        timesCaption.setBorder(Border.ALL, BorderLineStyle.THIN);
        timesCaption.setBackground(Colour.getInternalColour(0));
        timesCaption.setVerticalAlignment(VerticalAlignment.CENTRE);
        //totales
        WritableFont times10ptTotales = new WritableFont(
                WritableFont.TIMES, 12, WritableFont.BOLD, false);
        times10ptTotales.setColour(Colour.WHITE);
        totales = new WritableCellFormat(times10ptTotales);
        totales.setBackground(Colour.getInternalColour(0));

        //Cantidades
        timesNumber = new WritableCellFormat(numberFormat);
        timesNumber.setFont(times10pt);
        timesNumber.setBorder(Border.ALL, BorderLineStyle.THIN);
        timesBold.setBorder(Border.ALL, BorderLineStyle.THIN, Colour.WHITE);
        timesBold.setBackground(Colour.GRAY_25);

        //cabecera
        WritableFont times10Cab = new WritableFont(
                WritableFont.createFont("Cambria"), 9, WritableFont.BOLD, false);
        times10Cab.setColour(Colour.BLACK);
        totCab = new WritableCellFormat(times10Cab);
        totCab.setVerticalAlignment(VerticalAlignment.CENTRE);
        totCab.setAlignment(Alignment.LEFT);
        totCab.setBorder(Border.ALL, BorderLineStyle.THIN, Colour.WHITE);

        WritableFont timesformat = new WritableFont(
                WritableFont.createFont("Cambria"), 9, WritableFont.BOLD, false);
        timesformat.setColour(Colour.BLACK);
        totHeder = new WritableCellFormat(timesformat);
        totHeder.setVerticalAlignment(VerticalAlignment.CENTRE);
        totHeder.setAlignment(Alignment.RIGHT);
        totCab.setBorder(Border.ALL, BorderLineStyle.THIN, Colour.WHITE);

        timesTable = new WritableCellFormat(timesformat);
        timesTable.setVerticalAlignment(VerticalAlignment.CENTRE);
        timesTable.setAlignment(Alignment.CENTRE);
        timesTable.setBorder(Border.ALL, BorderLineStyle.THIN);
        timesTable.setWrap(true);

        WritableFont timesTot = new WritableFont(
                WritableFont.TIMES, 10, WritableFont.BOLD, false,
                UnderlineStyle.DOUBLE);
        timesTot.setColour(Colour.GREY_80_PERCENT);
        timesBoldTot.setBackground(Colour.getInternalColour(14540253));
        timesBoldTot.setFont(timesTot);
        timesBoldTot.setBorder(Border.BOTTOM, BorderLineStyle.DOUBLE);
        numberFormat.setBackground(Colour.YELLOW);
        CellView cv = new CellView();

        WritableFont timesfeha = new WritableFont(
                WritableFont.TIMES, 14, WritableFont.NO_BOLD, false);
        timesfeha.setColour(Colour.GREY_25_PERCENT);
        totCabfecha = new WritableCellFormat(timesfeha);
        totCabfecha.setVerticalAlignment(VerticalAlignment.CENTRE);
        totCabfecha.setAlignment(Alignment.CENTRE);
        totCabfecha.setBackground(Colour.WHITE);

        cv.setFormat(times);
        cv.setFormat(timesBoldUnderline);
        cv.setFormat(timesBold);
        cv.setFormat(timesBoldTot);
        cv.setFormat(timesNumber);
        cv.setFormat(totCabfecha);
        cv.setFormat(totCab);
        cv.setFormat(totHeder);

        // Write a few headers
        cv.setAutosize(true);
        CellView cvheader = new CellView();
        cvheader.setFormat(totHeder);
        cvheader.setAutosize(true);
        sheet.setColumnView(9, cvheader);
        sheet.setColumnView(3, cvheader);
        sheet.setColumnView(7, cvheader);
        sheet.setColumnView(10, cvheader);
        sheet.setColumnView(12, cvheader);
        // These are the sales header positions, and setExportExcelVentas writes its cells by these
        // column numbers.
        addLabelHeader(sheet, 1, 0, "VOU. ORIGEN");
        addLabelHeader(sheet, 2, 0, "VOU. NUMERO");
        addLabelHeader(sheet, 3, 0, "VOU. FECHA");
        addLabelHeader(sheet, 4, 0, "DOC");
        addLabelHeader(sheet, 5, 0, "NUMERO");
        addLabelHeader(sheet, 6, 0, "FEC. DOC");
        addLabelHeader(sheet, 7, 0, "FEC. VENC");
        addLabelHeader(sheet, 8, 0, "CODIGO");
        addLabelHeader(sheet, 9, 0, "VALOR EXP.");
        addLabelHeader(sheet, 10, 0, "B.IMPONIBLE");
        addLabelHeader(sheet, 11, 0, "INAFECTO");
        addLabelHeader(sheet, 12, 0, "EXONERADO");
        addLabelHeader(sheet, 13, 0, "I.S.C.");
        addLabelHeader(sheet, 14, 0, "I.G.V.");
        addLabelHeader(sheet, 15, 0, "OTROS TRIB.");
        addLabelHeader(sheet, 16, 0, "MONEDA");
        addLabelHeader(sheet, 17, 0, "TC");
        addLabelHeader(sheet, 18, 0, "GLOSA");
        addLabelHeader(sheet, 19, 0, "CTA. INGRESO");
        addLabelHeader(sheet, 20, 0, "CTA. IGV");
        addLabelHeader(sheet, 21, 0, "CTA. O. TRIB");
        addLabelHeader(sheet, 22, 0, "CTA. X COBRAR");
        addLabelHeader(sheet, 23, 0, "C. COSTO");
        addLabelHeader(sheet, 24, 0, "PRESUPUESTO");
        addLabelHeader(sheet, 25, 0, "R.DOC"); //NOTA DE CREDITO
        addLabelHeader(sheet, 26, 0, "R. NUMERO"); //NOTA DE CREDITO
        addLabelHeader(sheet, 27, 0, "R. FECHA");//NOTA DE CREDITO
        addLabelHeader(sheet, 28, 0, "R.U.C.");
        addLabelHeader(sheet, 29, 0, "R. SOCIAL");
        addLabelHeader(sheet, 30, 0, "TIPO");
        addLabelHeader(sheet, 31, 0, "TIP. DOC. IDEN");
        addLabelHeader(sheet, 32, 0, "MEDIO DE PAGO");
        addLabelHeader(sheet, 33, 0, "APELLIDO 1");
        addLabelHeader(sheet, 34, 0, "APELLIDO 2");
        addLabelHeader(sheet, 35, 0, "NOMBRE");
    }

    /**
     * Creates the workbook at inputFile, writes the header and data for the chosen format to the
     * first sheet, saves and closes it, then runs LeerArchivo. setOutputFile must be called first,
     * because with inputFile still null, new File(null) throws NullPointerException.
     */
    public void write()
            throws IOException, WriteException {
        File file = new File(inputFile);
        WorkbookSettings wbSettings = new WorkbookSettings();
        // Auto-filter support stays enabled in the jxl settings, and the workbook locale is fixed
        // instead of taken from the JVM default.
        wbSettings.setAutoFilterDisabled(false);
        wbSettings.setLocale(new Locale("en", "EN"));
        WritableWorkbook workbook = Workbook.createWorkbook(file, wbSettings);
        // Shee (Name ,posicion cuando abra
        workbook.createSheet("DETALLE-VENTAS", 0);
        // Two sheets are created, but the format branch below writes only to sheet 0,
        // DETALLE-VENTAS.
        workbook.createSheet("TOTAL-VENTAS", 1);
        WritableSheet excelSheet = workbook.getSheet(0);
        WritableSheet excelSheetTotal = workbook.getSheet(1);
        //Text en el archivo 
        if ("2".equals(cboFormatos.getSelectedValue())) {
            // Labels come before data because the label method creates the formats that the data
            // method writes with.
            createLabelCompras(excelSheet);
            setExportExcelCompras(excelSheet);
        } else {
            createLabelVenta(excelSheet);
            setExportExcelVentas(excelSheet);
        }
        // Aca crea el archivo xls
        workbook.write();
        // close() must follow write() so the file is complete on disk before LeerArchivo opens it
        // with POI.
        workbook.close();
        // LeerArchivo reads the fixed path C:\TEMP\ventas.xls, which matches inputFile only when
        // the caller used that path.
        LeerArchivo();
    }

    /**
     * Asks Windows to open DATOS_EXPORTADOS.xls with its default handler, through rundll32 and
     * url.dll's FileProtocolHandler. exec starts the process and returns without waiting for it,
     * and a failure to start is only printed.
     */
    public void llama_excel_det() {
        try {
            // Aca Abre Excel
            Runtime.getRuntime().exec("rundll32 url.dll,FileProtocolHandler C:\\TEMP\\DATOS_EXPORTADOS.xls");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * This method is called from within the constructor to initialize the form. WARNING: Do NOT modify this code. The
     * content of this method is always regenerated by the Form Editor.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        // Generated layout. The result grid has the filter box above it and read-only total fields
        // below, with a toolbar and a period panel at the top of the frame.
        jPanel1 = new javax.swing.JPanel();
        jScrollPane1 = new javax.swing.JScrollPane();
        tblGrid = new javax.swing.JTable();
        txtFiltrar = new javax.swing.JTextField();
        jPanel4 = new javax.swing.JPanel();
        jLabel2 = new javax.swing.JLabel();
        txtOpGravada = new javax.swing.JTextField();
        jLabel3 = new javax.swing.JLabel();
        txtTNc = new javax.swing.JTextField();
        jLabel4 = new javax.swing.JLabel();
        txtTotal = new javax.swing.JTextField();
        lblNroReg = new javax.swing.JLabel();
        txtOpNogravadas = new javax.swing.JTextField();
        jLabel6 = new javax.swing.JLabel();
        jLabel7 = new javax.swing.JLabel();
        txtImpIgv = new javax.swing.JTextField();
        jLabel8 = new javax.swing.JLabel();
        txtpercep = new javax.swing.JTextField();
        jPanel2 = new javax.swing.JPanel();
        jToolBar1 = new javax.swing.JToolBar();
        jButton5 = new javax.swing.JButton();
        jButton6 = new javax.swing.JButton();
        jButton3 = new javax.swing.JButton();
        jPanel3 = new javax.swing.JPanel();
        rdbTodos = new javax.swing.JRadioButton();
        rdbEntrefechas = new javax.swing.JRadioButton();
        txtAñoTotal = new javax.swing.JTextField();
        txtFechaHasta = new com.toedter.calendar.JDateChooser();
        txtFechaDesde = new com.toedter.calendar.JDateChooser();
        jLabel1 = new javax.swing.JLabel();
        rdbMes = new javax.swing.JRadioButton();
        cmbMes = new javax.swing.JComboBox<>();
        txtAnio = new javax.swing.JTextField();
        jButton4 = new javax.swing.JButton();
        cmbFormatos = new javax.swing.JComboBox<>();
        jLabel5 = new javax.swing.JLabel();

        jPanel1.setPreferredSize(new java.awt.Dimension(862, 300));
        jPanel1.setLayout(new java.awt.BorderLayout());

        // Placeholder model from the designer, replaced by ModelCab when the constructor calls
        // Cabecera.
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
        jScrollPane1.setViewportView(tblGrid);

        jPanel1.add(jScrollPane1, java.awt.BorderLayout.CENTER);

        txtFiltrar.setPreferredSize(new java.awt.Dimension(6, 24));
        jPanel1.add(txtFiltrar, java.awt.BorderLayout.PAGE_START);

        jPanel4.setPreferredSize(new java.awt.Dimension(10, 70));
        // With a null layout, every child is placed by setBounds at fixed pixel positions and does
        // not reflow when the frame is resized.
        jPanel4.setLayout(null);

        jLabel2.setText("Operacion Gravada");
        jPanel4.add(jLabel2);
        jLabel2.setBounds(0, 10, 120, 25);

        // The total fields are not editable, so the user cannot type in them.
        txtOpGravada.setEditable(false);
        txtOpGravada.setFont(new java.awt.Font("Tahoma", 1, 14)); // NOI18N
        txtOpGravada.setHorizontalAlignment(javax.swing.JTextField.TRAILING);
        txtOpGravada.setDisabledTextColor(new java.awt.Color(0, 102, 204));
        jPanel4.add(txtOpGravada);
        txtOpGravada.setBounds(0, 40, 110, 25);

        jLabel3.setText("Nota de Credito ");
        jPanel4.add(jLabel3);
        jLabel3.setBounds(480, 10, 100, 25);

        txtTNc.setEditable(false);
        txtTNc.setFont(new java.awt.Font("Tahoma", 1, 14)); // NOI18N
        txtTNc.setHorizontalAlignment(javax.swing.JTextField.TRAILING);
        txtTNc.setDisabledTextColor(new java.awt.Color(0, 102, 204));
        jPanel4.add(txtTNc);
        txtTNc.setBounds(480, 40, 110, 25);

        jLabel4.setText("Imp.Total");
        jPanel4.add(jLabel4);
        jLabel4.setBounds(620, 10, 110, 25);

        txtTotal.setEditable(false);
        txtTotal.setFont(new java.awt.Font("Tahoma", 1, 14)); // NOI18N
        txtTotal.setHorizontalAlignment(javax.swing.JTextField.TRAILING);
        txtTotal.setDisabledTextColor(new java.awt.Color(0, 102, 204));
        jPanel4.add(txtTotal);
        txtTotal.setBounds(610, 40, 120, 25);

        lblNroReg.setFont(new java.awt.Font("Tahoma", 1, 14)); // NOI18N
        lblNroReg.setText("Cantidad de registros :");
        jPanel4.add(lblNroReg);
        lblNroReg.setBounds(740, 40, 210, 24);

        txtOpNogravadas.setEditable(false);
        txtOpNogravadas.setFont(new java.awt.Font("Tahoma", 1, 14)); // NOI18N
        txtOpNogravadas.setHorizontalAlignment(javax.swing.JTextField.TRAILING);
        txtOpNogravadas.setDisabledTextColor(new java.awt.Color(0, 102, 204));
        jPanel4.add(txtOpNogravadas);
        txtOpNogravadas.setBounds(120, 40, 110, 25);

        jLabel6.setText("Operacion no Gravada");
        jPanel4.add(jLabel6);
        jLabel6.setBounds(120, 10, 120, 25);

        jLabel7.setText("Imp.IGV");
        jPanel4.add(jLabel7);
        jLabel7.setBounds(250, 10, 80, 25);

        txtImpIgv.setEditable(false);
        txtImpIgv.setFont(new java.awt.Font("Tahoma", 1, 14)); // NOI18N
        txtImpIgv.setHorizontalAlignment(javax.swing.JTextField.TRAILING);
        txtImpIgv.setDisabledTextColor(new java.awt.Color(0, 102, 204));
        jPanel4.add(txtImpIgv);
        txtImpIgv.setBounds(250, 40, 80, 25);

        jLabel8.setText("Imp.Percepcion");
        jPanel4.add(jLabel8);
        jLabel8.setBounds(340, 10, 80, 25);

        txtpercep.setEditable(false);
        txtpercep.setFont(new java.awt.Font("Tahoma", 1, 14)); // NOI18N
        txtpercep.setHorizontalAlignment(javax.swing.JTextField.TRAILING);
        txtpercep.setDisabledTextColor(new java.awt.Color(0, 102, 204));
        jPanel4.add(txtpercep);
        txtpercep.setBounds(340, 40, 80, 25);

        jPanel1.add(jPanel4, java.awt.BorderLayout.PAGE_END);

        getContentPane().add(jPanel1, java.awt.BorderLayout.CENTER);

        jPanel2.setPreferredSize(new java.awt.Dimension(862, 100));
        // jPanel2 holds the toolbar at its top and the period panel in its centre, and is itself
        // placed at the top of the frame.
        jPanel2.setLayout(new java.awt.BorderLayout());

        jToolBar1.setBorder(null);
        jToolBar1.setFloatable(false);
        jToolBar1.setRollover(true);
        jToolBar1.setBorderPainted(false);

        jButton5.setIcon(new javax.swing.ImageIcon(getClass().getResource("/res/iconos/var/24x24/search.png"))); // NOI18N
        jButton5.setText("Imprimir   ");
        jButton5.setFocusable(false);
        jButton5.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        jButton5.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton5ActionPerformed(evt);
            }
        });
        jToolBar1.add(jButton5);

        jButton6.setIcon(new javax.swing.ImageIcon(getClass().getResource("/res/iconos/var/24x24/Excel.png"))); // NOI18N
        jButton6.setText("Exportar");
        jButton6.setFocusable(false);
        jButton6.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        jButton6.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton6ActionPerformed(evt);
            }
        });
        jToolBar1.add(jButton6);

        jButton3.setIcon(new javax.swing.ImageIcon(getClass().getResource("/res/iconos/var/24x24/salir.png"))); // NOI18N
        jButton3.setText("Salir");
        jButton3.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton3ActionPerformed(evt);
            }
        });
        jToolBar1.add(jButton3);

        jPanel2.add(jToolBar1, java.awt.BorderLayout.PAGE_START);

        jPanel3.setPreferredSize(new java.awt.Dimension(100, 30));
        // Also a null layout: the format combo sits on a row at y 5, and the period controls and
        // Consultar sit on a row at y 36.
        jPanel3.setLayout(null);

        rdbTodos.setText("Todo");
        jPanel3.add(rdbTodos);
        rdbTodos.setBounds(10, 36, 70, 26);

        rdbEntrefechas.setText("Entre fechas");
        jPanel3.add(rdbEntrefechas);
        rdbEntrefechas.setBounds(180, 36, 87, 26);

        txtAñoTotal.setText("2015");
        jPanel3.add(txtAñoTotal);
        txtAñoTotal.setBounds(90, 36, 70, 26);
        jPanel3.add(txtFechaHasta);
        txtFechaHasta.setBounds(410, 36, 110, 26);
        jPanel3.add(txtFechaDesde);
        txtFechaDesde.setBounds(280, 36, 110, 26);

        jLabel1.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jLabel1.setText("-");
        jPanel3.add(jLabel1);
        jLabel1.setBounds(390, 36, 20, 26);

        // rdbMes starts selected, so the first query and export use the month-and-year branch
        // unless the user picks another option.
        rdbMes.setSelected(true);
        rdbMes.setText("Por mes");
        jPanel3.add(rdbMes);
        rdbMes.setBounds(540, 36, 90, 26);

        // Placeholder items, replaced by the month list in CargarMeses.
        cmbMes.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
        jPanel3.add(cmbMes);
        cmbMes.setBounds(640, 36, 120, 26);

        txtAnio.setText("2015");
        jPanel3.add(txtAnio);
        txtAnio.setBounds(760, 36, 50, 26);

        jButton4.setIcon(new javax.swing.ImageIcon(getClass().getResource("/res/iconos/var/24x24/search.png"))); // NOI18N
        jButton4.setText("Consultar");
        jButton4.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        jButton4.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton4ActionPerformed(evt);
            }
        });
        jPanel3.add(jButton4);
        jButton4.setBounds(820, 36, 110, 26);

        // Placeholder items, replaced by the two export formats in Items.
        cmbFormatos.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
        jPanel3.add(cmbFormatos);
        cmbFormatos.setBounds(90, 5, 300, 26);

        jLabel5.setText("Formato :");
        jPanel3.add(jLabel5);
        jLabel5.setBounds(20, 5, 50, 26);

        jPanel2.add(jPanel3, java.awt.BorderLayout.CENTER);

        getContentPane().add(jPanel2, java.awt.BorderLayout.PAGE_START);

        pack();
    }// </editor-fold>//GEN-END:initComponents

    private void jButton5ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton5ActionPerformed
        
    }//GEN-LAST:event_jButton5ActionPerformed

    /**
     * Exportar button handler. It sets the output path that LeerArchivo also expects, builds and
     * post-processes the workbook, then opens the copy. IOException and WriteException are logged,
     * and when write() throws, llama_excel_det is skipped.
     */
    private void jButton6ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton6ActionPerformed
        try {
            setOutputFile("C:\\TEMP\\ventas.xls");
            write();
            llama_excel_det();
        } catch (IOException ex) {
            Logger.getLogger(frmRegistroVentasExportar.class.getName()).log(Level.SEVERE, null, ex);
        } catch (WriteException ex) {
            Logger.getLogger(frmRegistroVentasExportar.class.getName()).log(Level.SEVERE, null, ex);
        }
    }//GEN-LAST:event_jButton6ActionPerformed

    /**
     * Salir disposes of the internal frame, which removes it from its desktop.
     */
    private void jButton3ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton3ActionPerformed
        this.dispose();
    }//GEN-LAST:event_jButton3ActionPerformed

    /**
     * Consultar runs the grid query with the current filter text. Listar reads the period from the
     * radio buttons itself.
     */
    private void jButton4ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton4ActionPerformed
        Listar(txtFiltrar.getText());
    }//GEN-LAST:event_jButton4ActionPerformed

    /**
     * Stores the path at which write() creates the workbook. It must be set at least once before
     * write() is called.
     */
    public void setOutputFile(String inputFile) {
        this.inputFile = inputFile;
    }

    /**
     * Writes a label in the timesCaption style, white bold Times 12 with a thin border. Unlike the
     * helpers below, it passes a WriteException to the caller instead of logging it.
     */
    private void addCaption(WritableSheet sheet, int column, int row, String s)
            throws RowsExceededException, WriteException {

        Label label;
        label = new Label(column, row, s, timesCaption);
        sheet.addCell(label);

    }

    /**
     * Writes a numeric cell with timesNumber, so it shows the two-decimal pattern. A
     * WriteException, which includes RowsExceededException for a row beyond the sheet's limit, is
     * logged and the caller continues with the next cell.
     */
    private void addNumber(WritableSheet sheet, Integer column, int row,
            double integer) {
        try {
            jxl.write.Number number;
            number = new jxl.write.Number(column, row, integer, timesNumber);
            sheet.addCell(number);
        } catch (WriteException ex) {
            Logger.getLogger(frmRegistroVentasExportar.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Writes a text cell in the times format, Arial 9 with thin borders. An empty string still
     * creates a bordered cell, which is how the blank columns of each row get their borders.
     */
    private void addLabel(WritableSheet sheet, int column, int row, String s) {
        try {
            Label label;
            label = new Label(column, row, s, times);
            sheet.addCell(label);
        } catch (WriteException ex) {
            Logger.getLogger(frmRegistroVentasExportar.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Writes a text cell in totHeder, the right-aligned bold Cambria 9 format.
     */
    private void addLabelRight(WritableSheet sheet, int column, int row, String s) {
        try {
            Label label = new Label(column, row, s, totHeder);
            sheet.addCell(label);
        } catch (WriteException ex) {
            Logger.getLogger(frmRegistroVentasExportar.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Writes a text cell in totCab, the left-aligned bold Cambria 9 format.
     */
    private void addLabelLeft(WritableSheet sheet, int column, int row, String s) {
        try {
            Label label = new Label(column, row, s, totCab);
            sheet.addCell(label);
        } catch (WriteException ex) {
            Logger.getLogger(frmRegistroVentasExportar.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Writes a header cell in timesTable: bold Cambria 9, centred both ways, with a thin border
     * and wrapped text, so long captions break over lines instead of overflowing into the next
     * cell.
     */
    private void addLabelHeader(WritableSheet sheet, int column, int row, String s) {
        try {
            Label label = new Label(column, row, s, timesTable);
            sheet.addCell(label);
        } catch (WriteException ex) {
            Logger.getLogger(frmRegistroVentasExportar.class.getName()).log(Level.SEVERE, null, ex);
        }
    }
    /**
     * Output path for write(), set through setOutputFile.
     */
    private String inputFile;
    /**
     * Cell formats shared by the add* helpers. They are null until createLabelCompras or
     * createLabelVenta runs, and are rebuilt on every export.
     */
    private WritableCellFormat times;
    private WritableCellFormat totHeder;
    private WritableCellFormat timesBoldUnderline;
    private WritableCellFormat timesBold;
    private WritableCellFormat timesBoldTot;
    private WritableCellFormat timesNumber;
    private WritableCellFormat timesCaption;
    private WritableCellFormat totales;
    private WritableCellFormat totCab, totCabfecha, timesTable;

    /**
     * Fills the format combo with two entries, keyed "1" for sales and "2" for purchases. write()
     * tests only for "2".
     */
    private void Items() {
        cboFormatos = new ComboBoxModel();
        cboFormatos.Add("1", "Ventas Siscom");
        cboFormatos.Add("2", "Compras Siscom");
       
        // The new model replaces the designer's placeholder items in cmbFormatos.
        cmbFormatos.setModel(cboFormatos);
    }
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JComboBox cmbFormatos;
    private javax.swing.JComboBox cmbMes;
    private javax.swing.JButton jButton3;
    private javax.swing.JButton jButton4;
    private javax.swing.JButton jButton5;
    private javax.swing.JButton jButton6;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JLabel jLabel5;
    private javax.swing.JLabel jLabel6;
    private javax.swing.JLabel jLabel7;
    private javax.swing.JLabel jLabel8;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JPanel jPanel3;
    private javax.swing.JPanel jPanel4;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JToolBar jToolBar1;
    private javax.swing.JLabel lblNroReg;
    private javax.swing.JRadioButton rdbEntrefechas;
    private javax.swing.JRadioButton rdbMes;
    private javax.swing.JRadioButton rdbTodos;
    private javax.swing.JTable tblGrid;
    private javax.swing.JTextField txtAnio;
    private javax.swing.JTextField txtAñoTotal;
    private com.toedter.calendar.JDateChooser txtFechaDesde;
    private com.toedter.calendar.JDateChooser txtFechaHasta;
    private javax.swing.JTextField txtFiltrar;
    private javax.swing.JTextField txtImpIgv;
    private javax.swing.JTextField txtOpGravada;
    private javax.swing.JTextField txtOpNogravadas;
    private javax.swing.JTextField txtTNc;
    private javax.swing.JTextField txtTotal;
    private javax.swing.JTextField txtpercep;
    // End of variables declaration//GEN-END:variables
}
