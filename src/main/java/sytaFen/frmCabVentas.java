/*
 * Shows the records of a dBase sales-header file in a scrollable Swing dialog. The constructor
 * first builds the widgets, then gives the grid a 127-column model, then reads the file from a
 * fixed path with javadbf and appends one table row per record. Every record is therefore loaded
 * on the calling thread before the dialog becomes visible. The Model field is the state shared
 * between the column setup and the loading loop, so those two steps must run in that order and
 * only after initComponents. A main method opens the dialog on the Swing event thread so it can
 * run on its own.
 */
package sytaFen;

import com.linuxense.javadbf.DBFField;
import com.linuxense.javadbf.DBFReader;
import com.linuxense.javadbf.DBFRow;

import java.awt.Dimension;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JButton;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JToolBar;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableModel;

import sistema.ModelClass;

/**
 * Dialog whose whole content is one wide grid with a toolbar above it. Data is loaded once, at
 * construction, and the grid is not refreshed afterwards.
 */
public class frmCabVentas extends javax.swing.JDialog {

    /**
     * Created by Cabecera and filled by Listar. Until Cabecera runs, the grid shows the
     * four-column placeholder model set in initComponents instead.
     */
    private ModelClass Model;
    private JButton jButton1;
    private JButton jButton2;
    private JScrollPane jScrollPane1;
    private JToolBar jToolBar1;
    /**
     * Created in initComponents and later given Model. It is reached only through this field, so
     * it is null before initComponents runs.
     */
    private JTable tblGrid;

    /**
     * The parent and modal flag go straight to JDialog. When modal is true, input to the parent is
     * blocked while this dialog is shown.
     */
    public frmCabVentas(java.awt.Frame parent, boolean modal) {
        super(parent, modal);

        // Must come first, because Cabecera calls tblGrid.setModel and tblGrid is null until
        // initComponents creates it.
        initComponents();

        // Must precede Listar, because Listar calls Model.addRow. Swapping the two calls would
        // dereference a null Model.
        Cabecera();
        Listar();

    }

    /**
     * Builds a fresh model with one column per field of the file and installs it in the grid. The
     * order of addColumn calls fixes each column's index, and Listar's addRow array must list
     * values in exactly this order. Calling this again replaces the model and drops any loaded
     * rows.
     */
    private void Cabecera() {
        Model = new ModelClass();
        // Index 0. Each following addColumn takes the next index, ending at 126 for FLIQUIDA,
        // which gives 127 columns in all.
        Model.addColumn("TRANSA");
        Model.addColumn("SERIECOR");
        Model.addColumn("CORREL");
        Model.addColumn("TIPDOC");
        Model.addColumn("SERIEDOC");
        Model.addColumn("NUMERODOC");
        Model.addColumn("FECHADOC");
        Model.addColumn("FECHAEMI");
        Model.addColumn("FECHAREG");
        Model.addColumn("PROCLI");
        Model.addColumn("NOMBRE");
        Model.addColumn("DIRECC");
        Model.addColumn("RUC");
        Model.addColumn("MONEDA");
        Model.addColumn("TCAMBIO");
        Model.addColumn("BRUTONAC");
        Model.addColumn("DSCTONAC");
        Model.addColumn("VALOREXON");
        Model.addColumn("VALORVTAN");
        Model.addColumn("VALORIGVN");
        Model.addColumn("REINTEIGV");
        Model.addColumn("TOTALNAC");
        Model.addColumn("BRUTOEXT");
        Model.addColumn("DSCTOEXT");
        Model.addColumn("VALOREXOE");
        Model.addColumn("VALORVTAE");
        Model.addColumn("VALORIGVE");
        Model.addColumn("REINTEIGVE");
        Model.addColumn("TOTALEXT");
        Model.addColumn("PORCENIGV");
        Model.addColumn("PROCENDCTO");
        Model.addColumn("CODRES");
        Model.addColumn("TIPPAG");
        Model.addColumn("CREDITO");
        Model.addColumn("DIASCREDIT");
        Model.addColumn("FECHAVTO");
        Model.addColumn("PAGO01");
        Model.addColumn("REFPAGO");
        Model.addColumn("PAGOULTIMO");
        Model.addColumn("TIPOREF");
        Model.addColumn("SERIEREF");
        Model.addColumn("NUMEROREF");
        Model.addColumn("CODALM");
        Model.addColumn("CANCELADO");
        Model.addColumn("ANULADO");
        Model.addColumn("APROBADO");
        Model.addColumn("TRANSPOR");
        Model.addColumn("VENDEDOR");
        Model.addColumn("FACTURADO");
        Model.addColumn("USUARIO");
        Model.addColumn("CAJA");
        Model.addColumn("NROLIQ");
        Model.addColumn("GLOSA");
        Model.addColumn("FACT_GUIA");
        Model.addColumn("TIPO_GUIA");
        Model.addColumn("ORDEN_TRAB");
        Model.addColumn("PEDIDO");
        Model.addColumn("ESTPED");
        Model.addColumn("LIQUIDA");
        Model.addColumn("LIBRE");
        Model.addColumn("ZONACO");
        Model.addColumn("DESPACHO");
        Model.addColumn("USUARIOA");
        Model.addColumn("FECHAA");
        Model.addColumn("IMPRESO");
        Model.addColumn("TVENTA");
        Model.addColumn("VOLUMEN");
        Model.addColumn("COSTOFAC");
        Model.addColumn("COMISION");
        Model.addColumn("CUOTAS");
        Model.addColumn("GASTO");
        Model.addColumn("HORA");
        Model.addColumn("PERCEP");
        Model.addColumn("TIPCAN");
        Model.addColumn("SERCAN");
        Model.addColumn("NUMEROCAN");
        Model.addColumn("LISTA");
        Model.addColumn("TURNO");
        Model.addColumn("MONFLETE");
        Model.addColumn("FECHAREF");
        Model.addColumn("CUOTA");
        Model.addColumn("MORA");
        Model.addColumn("PUNTOPAR");
        Model.addColumn("OCOMPRA");
        Model.addColumn("AUTOCRE");
        Model.addColumn("ALMDES");
        Model.addColumn("SALDO");
        Model.addColumn("RT");
        Model.addColumn("INSPEC");
        Model.addColumn("MARCA");
        Model.addColumn("PLACA");
        Model.addColumn("ODOMETRO");
        Model.addColumn("MODELO");
        Model.addColumn("CLASE");
        Model.addColumn("OBS");
        Model.addColumn("TANQUE");
        Model.addColumn("VAPORI");
        Model.addColumn("HORAA");
        Model.addColumn("PAGAFLETE");
        Model.addColumn("CASH");
        Model.addColumn("FINA");
        Model.addColumn("ADELANTO");
        Model.addColumn("RECIBIDO");
        Model.addColumn("VUELTO");
        Model.addColumn("COBRADO");
        Model.addColumn("ANTICIPO");
        Model.addColumn("TIPOPE");
        Model.addColumn("PORPER");
        Model.addColumn("MONPER");
        Model.addColumn("CCOSTO");
        Model.addColumn("CODDIR");
        Model.addColumn("TOTALNCR");
        Model.addColumn("TIPCLI");
        Model.addColumn("RUTAVEN");
        Model.addColumn("GRATUITA");
        Model.addColumn("ISC");
        Model.addColumn("ROD");
        Model.addColumn("FISE");
        Model.addColumn("FILECQR");
        Model.addColumn("MONTOANU");
        Model.addColumn("TAB09");
        Model.addColumn("FECHADEP");
        Model.addColumn("COTIZA");
        Model.addColumn("CODHASH");
        Model.addColumn("CONIGV");
        Model.addColumn("SWANTICIPO");
        Model.addColumn("FLIQUIDA");
        // Replaces the placeholder model. The JTable then rebuilds its visible columns from the
        // 127 added above.
        tblGrid.setModel(Model);
    }

    /**
     * Opens the dBase file, walks its records in file order, and for each record fills a CMovin
     * object and appends a grid row. Both are filled from the same DBFRow by field name.
     */
    private void Listar() {

        try {
            // Opening the stream is the only step that throws FileNotFoundException. If the file
            // is absent, control jumps to the catch, and the grid keeps its headers with zero
            // rows.
            FileInputStream dbf = new FileInputStream("D:\\amidata\\DATA2018\\CMOVIN.dbf");
            // The reader parses the file header when it is constructed, which is why the field
            // count and field metadata are available immediately after.
            DBFReader reader = new DBFReader(dbf);

            // Prints each header field name to standard output, one per line. This lets the names
            // used in the getString calls below be checked against the real file.
            int numberOfFields = reader.getFieldCount();

            for (int i = 0; i < numberOfFields; i++) {
                DBFField field = reader.getField(i);
                System.out.println(field.getName());
            }

            // Gathers one CMovin per record alongside the grid rows, in the same order.
            List<CMovin> cMovins = new ArrayList<CMovin>();
            DBFRow row;
            // nextRow returns null after the last record, which ends the loop. A file with no
            // records adds no rows and leaves the list empty.
            while ((row = reader.nextRow()) != null) {
                CMovin cMovin = new CMovin();
                // Every field is read with getString, so numeric and date fields are stored in
                // CMovin in text form. Each name must match a field in the file header.
                cMovin.setTRANSA(row.getString("TRANSA"));
                cMovin.setSERIECOR(row.getString("SERIECOR"));
                cMovin.setCORREL(row.getString("CORREL"));
                cMovin.setTIPDOC(row.getString("TIPDOC"));
                cMovin.setSERIEDOC(row.getString("SERIEDOC"));
                cMovin.setNUMERODOC(row.getString("NUMERODOC"));

                // Unlike the grid, which reads FECHAEMI and FECHAREG as dates, CMovin receives all
                // three date-named fields here as strings.
                cMovin.setFECHADOC(row.getString("FECHADOC"));
                cMovin.setFECHAEMI(row.getString("FECHAEMI"));
                cMovin.setFECHAREG(row.getString("FECHAREG"));
                cMovin.setPROCLI(row.getString("PROCLI"));
                cMovin.setNOMBRE(row.getString("NOMBRE"));
                cMovin.setDIRECC(row.getString("DIRECC"));
                cMovin.setRUC(row.getString("RUC"));
                cMovin.setMONEDA(row.getString("MONEDA"));
                cMovin.setTCAMBIO(row.getString("TCAMBIO"));
                cMovin.setBRUTONAC(row.getString("BRUTONAC"));
                cMovin.setDSCTONAC(row.getString("DSCTONAC"));
                cMovin.setVALOREXON(row.getString("VALOREXON"));
                cMovin.setVALORVTAN(row.getString("VALORVTAN"));
                cMovin.setVALORIGVN(row.getString("VALORIGVN"));
                cMovin.setREINTEIGV(row.getString("REINTEIGV"));
                cMovin.setTOTALNAC(row.getString("TOTALNAC"));
                cMovin.setBRUTOEXT(row.getString("BRUTOEXT"));
                cMovin.setDSCTOEXT(row.getString("DSCTOEXT"));
                cMovin.setVALOREXOE(row.getString("VALOREXOE"));
                cMovin.setVALORVTAE(row.getString("VALORVTAE"));
                cMovin.setVALORIGVE(row.getString("VALORIGVE"));
                cMovin.setREINTEIGVE(row.getString("REINTEIGVE"));
                cMovin.setTOTALEXT(row.getString("TOTALEXT"));
                cMovin.setPORCENIGV(row.getString("PORCENIGV"));
                cMovin.setPROCENDCTO(row.getString("PROCENDCTO"));
                cMovin.setCODRES(row.getString("CODRES"));
                cMovin.setTIPPAG(row.getString("TIPPAG"));
                cMovin.setCREDITO(row.getString("CREDITO"));
                cMovin.setDIASCREDIT(row.getString("DIASCREDIT"));
                cMovin.setFECHAVTO(row.getString("FECHAVTO"));
                cMovin.setPAGO01(row.getString("PAGO01"));
                cMovin.setREFPAGO(row.getString("REFPAGO"));
                cMovin.setPAGOULTIMO(row.getString("PAGOULTIMO"));
                cMovin.setTIPOREF(row.getString("TIPOREF"));
                cMovin.setSERIEREF(row.getString("SERIEREF"));
                cMovin.setNUMEROREF(row.getString("NUMEROREF"));

                cMovin.setCODALM(row.getString("CODALM"));
                cMovin.setCANCELADO(row.getString("CANCELADO"));
                cMovin.setANULADO(row.getString("ANULADO"));
                cMovin.setAPROBADO(row.getString("APROBADO"));
                cMovin.setTRANSPOR(row.getString("TRANSPOR"));
                cMovin.setVENDEDOR(row.getString("VENDEDOR"));
                cMovin.setFACTURADO(row.getString("FACTURADO"));
                cMovin.setUSUARIO(row.getString("USUARIO"));
                cMovin.setCAJA(row.getString("CAJA"));
                cMovin.setNROLIQ(row.getString("NROLIQ"));
                cMovin.setGLOSA(row.getString("GLOSA"));
                cMovin.setFACT_GUIA(row.getString("FACT_GUIA"));
                cMovin.setTIPO_GUIA(row.getString("TIPO_GUIA"));
                cMovin.setORDEN_TRAB(row.getString("ORDEN_TRAB"));
                cMovin.setPEDIDO(row.getString("PEDIDO"));
                cMovin.setESTPED(row.getString("ESTPED"));
                cMovin.setLIQUIDA(row.getString("LIQUIDA"));
                cMovin.setLIBRE(row.getString("LIBRE"));
                cMovin.setZONACO(row.getString("ZONACO"));
                cMovin.setDESPACHO(row.getString("DESPACHO"));
                cMovin.setUSUARIOA(row.getString("USUARIOA"));
                cMovin.setFECHAA(row.getString("FECHAA"));
                cMovin.setIMPRESO(row.getString("IMPRESO"));
                cMovin.setTVENTA(row.getString("TVENTA"));
                cMovin.setVOLUMEN(row.getString("VOLUMEN"));
                cMovin.setCOSTOFAC(row.getString("COSTOFAC"));
                cMovin.setCOMISION(row.getString("COMISION"));
                cMovin.setCUOTAS(row.getString("CUOTAS"));
                cMovin.setGASTO(row.getString("GASTO"));
                cMovin.setHORA(row.getString("HORA"));
                cMovin.setPERCEP(row.getString("PERCEP"));
                cMovin.setTIPCAN(row.getString("TIPCAN"));
                cMovin.setSERCAN(row.getString("SERCAN"));
                cMovin.setNUMEROCAN(row.getString("NUMEROCAN"));
                cMovin.setLISTA(row.getString("LISTA"));
                cMovin.setTURNO(row.getString("TURNO"));
                cMovin.setMONFLETE(row.getString("MONFLETE"));
                cMovin.setFECHAREF(row.getString("FECHAREF"));
                cMovin.setCUOTA(row.getString("CUOTA"));
                cMovin.setMORA(row.getString("MORA"));
                cMovin.setPUNTOPAR(row.getString("PUNTOPAR"));
                cMovin.setOCOMPRA(row.getString("OCOMPRA"));
                cMovin.setAUTOCRE(row.getString("AUTOCRE"));
                cMovin.setALMDES(row.getString("ALMDES"));
                cMovin.setSALDO(row.getString("SALDO"));
                cMovin.setRT(row.getString("RT"));
                cMovin.setINSPEC(row.getString("INSPEC"));
                cMovin.setMARCA(row.getString("MARCA"));
                cMovin.setPLACA(row.getString("PLACA"));
                cMovin.setODOMETRO(row.getString("ODOMETRO"));
                cMovin.setMODELO(row.getString("MODELO"));
                cMovin.setCLASE(row.getString("CLASE"));
                cMovin.setOBS(row.getString("OBS"));
                cMovin.setTANQUE(row.getString("TANQUE"));
                cMovin.setVAPORI(row.getString("VAPORI"));
                cMovin.setHORAA(row.getString("HORAA"));
                cMovin.setPAGAFLETE(row.getString("PAGAFLETE"));
                cMovin.setCASH(row.getString("CASH"));
                cMovin.setFINA(row.getString("FINA"));
                cMovin.setADELANTO(row.getString("ADELANTO"));
                cMovin.setRECIBIDO(row.getString("RECIBIDO"));
                cMovin.setVUELTO(row.getString("VUELTO"));
                cMovin.setCOBRADO(row.getString("COBRADO"));
                cMovin.setANTICIPO(row.getString("ANTICIPO"));
                cMovin.setTIPOPE(row.getString("TIPOPE"));
                cMovin.setPORPER(row.getString("PORPER"));
                cMovin.setMONPER(row.getString("MONPER"));
                cMovin.setCCOSTO(row.getString("CCOSTO"));
                cMovin.setCODDIR(row.getString("CODDIR"));
                cMovin.setTOTALNCR(row.getString("TOTALNCR"));
                cMovin.setTIPCLI(row.getString("TIPCLI"));
                cMovin.setRUTAVEN(row.getString("RUTAVEN"));
                cMovin.setGRATUITA(row.getString("GRATUITA"));
                cMovin.setISC(row.getString("ISC"));
                cMovin.setROD(row.getString("ROD"));
                cMovin.setFISE(row.getString("FISE"));
                cMovin.setFILECQR(row.getString("FILECQR"));
                cMovin.setMONTOANU(row.getString("MONTOANU"));
                cMovin.setTAB09(row.getString("TAB09"));
                cMovin.setFECHADEP(row.getString("FECHADEP"));
                cMovin.setCOTIZA(row.getString("COTIZA"));
                cMovin.setCODHASH(row.getString("CODHASH"));
                cMovin.setCONIGV(row.getString("CONIGV"));
                cMovin.setSWANTICIPO(row.getString("SWANTICIPO"));
                cMovin.setFLIQUIDA(row.getString("FLIQUIDA"));
                // The list is filled in the same order as the grid rows, so list index n matches
                // grid row n.
                cMovins.add(cMovin);

                // Entries are matched to columns by position, not by name. The seventh entry,
                // FECHADOC, lands in column index 6, which is FECHADOC in Cabecera. The eighth and
                // ninth entries use getDate, so the FECHAEMI and FECHAREG cells hold date objects
                // while every other cell holds text. The trailing comma after the last entry adds
                // no element, so the array has 127 entries, one per column.
                Model.addRow(new Object[]{
                    row.getString("TRANSA"),
                    row.getString("SERIECOR"),
                    row.getString("CORREL"),
                    row.getString("TIPDOC"),
                    row.getString("SERIEDOC"),
                    row.getString("NUMERODOC"),
                    row.getString("FECHADOC"),
                    row.getDate("FECHAEMI"),
                    row.getDate("FECHAREG"),
                    row.getString("PROCLI"),
                    row.getString("NOMBRE"),
                    row.getString("DIRECC"),
                    row.getString("RUC"),
                    row.getString("MONEDA"),
                    row.getString("TCAMBIO"),
                    row.getString("BRUTONAC"),
                    row.getString("DSCTONAC"),
                    row.getString("VALOREXON"),
                    row.getString("VALORVTAN"),
                    row.getString("VALORIGVN"),
                    row.getString("REINTEIGV"),
                    row.getString("TOTALNAC"),
                    row.getString("BRUTOEXT"),
                    row.getString("DSCTOEXT"),
                    row.getString("VALOREXOE"),
                    row.getString("VALORVTAE"),
                    row.getString("VALORIGVE"),
                    row.getString("REINTEIGVE"),
                    row.getString("TOTALEXT"),
                    row.getString("PORCENIGV"),
                    row.getString("PROCENDCTO"),
                    row.getString("CODRES"),
                    row.getString("TIPPAG"),
                    row.getString("CREDITO"),
                    row.getString("DIASCREDIT"),
                    row.getString("FECHAVTO"),
                    row.getString("PAGO01"),
                    row.getString("REFPAGO"),
                    row.getString("PAGOULTIMO"),
                    row.getString("TIPOREF"),
                    row.getString("SERIEREF"),
                    row.getString("NUMEROREF"),
                    row.getString("CODALM"),
                    row.getString("CANCELADO"),
                    row.getString("ANULADO"),
                    row.getString("APROBADO"),
                    row.getString("TRANSPOR"),
                    row.getString("VENDEDOR"),
                    row.getString("FACTURADO"),
                    row.getString("USUARIO"),
                    row.getString("CAJA"),
                    row.getString("NROLIQ"),
                    row.getString("GLOSA"),
                    row.getString("FACT_GUIA"),
                    row.getString("TIPO_GUIA"),
                    row.getString("ORDEN_TRAB"),
                    row.getString("PEDIDO"),
                    row.getString("ESTPED"),
                    row.getString("LIQUIDA"),
                    row.getString("LIBRE"),
                    row.getString("ZONACO"),
                    row.getString("DESPACHO"),
                    row.getString("USUARIOA"),
                    row.getString("FECHAA"),
                    row.getString("IMPRESO"),
                    row.getString("TVENTA"),
                    row.getString("VOLUMEN"),
                    row.getString("COSTOFAC"),
                    row.getString("COMISION"),
                    row.getString("CUOTAS"),
                    row.getString("GASTO"),
                    row.getString("HORA"),
                    row.getString("PERCEP"),
                    row.getString("TIPCAN"),
                    row.getString("SERCAN"),
                    row.getString("NUMEROCAN"),
                    row.getString("LISTA"),
                    row.getString("TURNO"),
                    row.getString("MONFLETE"),
                    row.getString("FECHAREF"),
                    row.getString("CUOTA"),
                    row.getString("MORA"),
                    row.getString("PUNTOPAR"),
                    row.getString("OCOMPRA"),
                    row.getString("AUTOCRE"),
                    row.getString("ALMDES"),
                    row.getString("SALDO"),
                    row.getString("RT"),
                    row.getString("INSPEC"),
                    row.getString("MARCA"),
                    row.getString("PLACA"),
                    row.getString("ODOMETRO"),
                    row.getString("MODELO"),
                    row.getString("CLASE"),
                    row.getString("OBS"),
                    row.getString("TANQUE"),
                    row.getString("VAPORI"),
                    row.getString("HORAA"),
                    row.getString("PAGAFLETE"),
                    row.getString("CASH"),
                    row.getString("FINA"),
                    row.getString("ADELANTO"),
                    row.getString("RECIBIDO"),
                    row.getString("VUELTO"),
                    row.getString("COBRADO"),
                    row.getString("ANTICIPO"),
                    row.getString("TIPOPE"),
                    row.getString("PORPER"),
                    row.getString("MONPER"),
                    row.getString("CCOSTO"),
                    row.getString("CODDIR"),
                    row.getString("TOTALNCR"),
                    row.getString("TIPCLI"),
                    row.getString("RUTAVEN"),
                    row.getString("GRATUITA"),
                    row.getString("ISC"),
                    row.getString("ROD"),
                    row.getString("FISE"),
                    row.getString("FILECQR"),
                    row.getString("MONTOANU"),
                    row.getString("TAB09"),
                    row.getString("FECHADEP"),
                    row.getString("COTIZA"),
                    row.getString("CODHASH"),
                    row.getString("CONIGV"),
                    row.getString("SWANTICIPO"),
                    row.getString("FLIQUIDA"),});
            }

        } catch (FileNotFoundException ex) {
            // Logs the exception at SEVERE with no message text and returns normally, so the
            // dialog still opens. Only a missing file is handled here; any other exception thrown
            // while reading leaves this method and the constructor.
            Logger.getLogger(frmCabVentas.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Creates the widgets and lays them out: the grid in a scroll pane at the center and a
     * two-button toolbar at the top. It ends with pack, so the window size is settled before
     * Cabecera and Listar run.
     */
    private void initComponents() {

        jScrollPane1 = new JScrollPane();
        tblGrid = new JTable();
        jToolBar1 = new JToolBar();
        jButton1 = new JButton();
        jButton2 = new JButton();

        // Closing the window frees this dialog's resources. Ending the program is left to the
        // listener added in main.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        // pack honours this preferred size, so the dialog opens at 900 by 336 pixels regardless of
        // how wide the grid is.
        setPreferredSize(new Dimension(900, 336));

        // Four empty rows under four generic titles, shown only until Cabecera installs the real
        // model.
        tblGrid.setModel(new DefaultTableModel(
                new Object[][]{
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null}
                },
                new String[]{
                    "Title 1", "Title 2", "Title 3", "Title 4"
                }
        ));
        // Without auto-resize, each column keeps its own width instead of being squeezed to fit.
        // With 127 columns, the scroll pane therefore shows a horizontal scroll bar.
        tblGrid.setAutoResizeMode(javax.swing.JTable.AUTO_RESIZE_OFF);
        jScrollPane1.setViewportView(tblGrid);

        // In BorderLayout, the center region takes all the space the toolbar at PAGE_START leaves,
        // so the grid grows with the window.
        getContentPane().add(jScrollPane1, java.awt.BorderLayout.CENTER);

        // Rollover mode draws the button borders only while the pointer is over them.
        jToolBar1.setRollover(true);

        jButton1.setText("Consultar");
        // A non-focusable button leaves keyboard focus on the grid when clicked.
        jButton1.setFocusable(false);
        // Centers the text horizontally and places it below where an icon would be. No icon is
        // set, so only the text shows.
        jButton1.setHorizontalTextPosition(SwingConstants.CENTER);
        jButton1.setVerticalTextPosition(SwingConstants.BOTTOM);
        jToolBar1.add(jButton1);

        jButton2.setText("Migrar");
        jButton2.setFocusable(false);
        jButton2.setHorizontalTextPosition(SwingConstants.CENTER);
        jButton2.setVerticalTextPosition(SwingConstants.BOTTOM);
        // Forwards clicks on the Migrar button to jButton2ActionPerformed. Consultar has no
        // listener registered in this method.
        jButton2.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton2ActionPerformed(evt);
            }
        });
        jToolBar1.add(jButton2);

        getContentPane().add(jToolBar1, java.awt.BorderLayout.PAGE_START);

        // Sizes the dialog to its preferred size and makes it displayable, but does not show it.
        pack();
    }

    /**
     * Invoked on the event thread for each click on the Migrar button, through the listener
     * registered in initComponents.
     */
    private void jButton2ActionPerformed(java.awt.event.ActionEvent evt) {

    }

    /**
     * @param args the command line arguments
     */
    public static void main(String args[]) {

        // Picks the Nimbus look and feel if the runtime lists it. This must happen before any
        // component is created for it to apply to the dialog.
        try {
            for (javax.swing.UIManager.LookAndFeelInfo info : javax.swing.UIManager.getInstalledLookAndFeels()) {
                // Only the first installed look and feel named Nimbus is used. If none matches,
                // the loop ends and the default look and feel stays.
                if ("Nimbus".equals(info.getName())) {
                    javax.swing.UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException ex) {
            // Each of the four failures is logged the same way and is not rethrown, so the program
            // continues with the default look and feel.
            java.util.logging.Logger.getLogger(frmCabVentas.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            java.util.logging.Logger.getLogger(frmCabVentas.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            java.util.logging.Logger.getLogger(frmCabVentas.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (javax.swing.UnsupportedLookAndFeelException ex) {
            java.util.logging.Logger.getLogger(frmCabVentas.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        }

        // Builds and shows the dialog on the event dispatch thread, where Swing components are
        // meant to be created and used.
        java.awt.EventQueue.invokeLater(new Runnable() {
            public void run() {
                // A new JFrame that is never shown serves only as the owner. Because the
                // constructor loads the whole file, the window appears only after every record has
                // been read.
                frmCabVentas dialog = new frmCabVentas(new javax.swing.JFrame(), true);
                dialog.addWindowListener(new java.awt.event.WindowAdapter() {
                    // Ends the JVM when the user closes the dialog from its window frame. Without
                    // it, the hidden owner frame would outlive the disposed dialog.
                    public void windowClosing(java.awt.event.WindowEvent e) {
                        System.exit(0);
                    }
                });
                // For a modal dialog, this call does not return until the dialog is hidden or
                // disposed. Events keep being dispatched in the meantime.
                dialog.setVisible(true);
            }
        });
    }

}
