/*
 * Shows credits in a grid and previews a Jasper report of pending letras (bills), both narrowed by
 * the same selections: a branch or all branches, one of three scope radios (all, issue-date range,
 * one client) and one of four balance conditions. Consultar runs CargarCreditos, which builds a
 * SQL WHERE text on a SwingWorker, passes it through an IdSistema to
 * LogCreditos.v_creditos_x_cobrar and copies the returned rows into the grid on the event thread.
 * Vista preliminar runs ValidaImprecion, which opens a connection from licence settings, gets a
 * ResultSet from getResult, takes a caption from filtroReport and shows the compiled template. The
 * client chosen through cargarCliente or SeleccionarCliente is kept in ID_CLIENTE and read by
 * every Por cliente clause. IdS, LogCred and condicion_report are shared fields that each builder
 * overwrites.
 */
package Reportes.Creditos;

import Common.ESucursal;
import Common.LSucursal;

import Components.ComboBox.ComboBoxModel;
import Components.JTableRender.RenderTelefono;
import Components.LicenceManager;
import Components.os.Export;

import Security.frmLogin;

import TableModel.ListTableModel;

import Utils.DateTime;

import database.DataSet;

import java.awt.event.KeyEvent;
import java.sql.ResultSet;
import java.util.List;
import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JTable;

import sistema.IdSistema;
import sistema.ModelClass;

import sysgrif.logic.creditos.LogCreditos;
import sysgrif.logic.mantenimiento.LogCliente;

import util.Gutil;

import vista.gui.listados.frmListarClientes;

/**
 * As a JInternalFrame the window lives inside a desktop pane of the host frame, and all
 * selections, the chosen client and connection settings are instance fields, so each opened window
 * keeps its own.
 */
public class LetrasPendientesPago extends javax.swing.JInternalFrame {

    /**
     * Shared helper that supplies today's date, money formatting, table styling, and the company
     * id, name, RUC and store name used in the query clauses and report parameters.
     */
    Gutil format = new Gutil();
    /**
     * Grid model of 13 columns that Cabecera builds and CargarCreditos refills; rows must be
     * supplied in exactly that column order.
     */
    private ModelClass Model;
    /**
     * Maps branch id to branch name; the extra entry with id 0 stands for all branches and sends
     * every query builder into its all-branches path.
     */
    private ComboBoxModel cboSucursal;
    /**
     * Holds the codes 01 to 04 from CondicionCredito; the builders compare the selected code
     * case-insensitively to choose the balance filter.
     */
    private ComboBoxModel cboCondicion;
    private ComboBoxModel cboFiltro;
    /**
     * Client id used by the Por cliente clauses; it starts empty and is set only by cargarCliente
     * or SeleccionarCliente.
     */
    String ID_CLIENTE = "";
    /**
     * Replaced with a new instance by CargarCreditos, getResult and filtroReport, so a condition
     * never carries over from an earlier call; whichever builder ran last owns it.
     */
    private IdSistema IdS;
    private LogCreditos LogCred;
    /**
     * Readable description of the current report scope, written as a side effect by getResult and
     * again by filtroReport; the value filtroReport leaves is the one sent to the report.
     */
    String condicion_report;
    /**
     * Connection settings copied from the licence in ValidaImprecion; if the licence cannot be
     * read they keep whatever an earlier call stored.
     */
    private String pUrl;
    private String pDriver;
    private String pUsuario;
    private String pPassword;

    /**
     * Order matters: initComponents creates the widgets the later calls configure, and the
     * condition, grid and branch models must exist before Consultar or Vista preliminar read
     * cboCondicion, cboSucursal or Model.
     */
    public LetrasPendientesPago() {
        initComponents();
        // With all four insets at 0 the matte border paints nothing; setting it only replaces the
        // default internal-frame border.
        this.setBorder(javax.swing.BorderFactory.createMatteBorder(0, 0, 0, 0, new java.awt.Color(153, 153, 153)));
        format.FlatButton(btnConsultar, "", "");

        // Both ends of the date range start at today, so choosing Entre fechas without editing
        // them limits results to the current day.
        txtFecDesde.setDate(format.getDateOfDay());
        txtFecHasta.setDate(format.getDateOfDay());
        CondicionCredito();

        Cabecera();

        Sucursal();

        format.MetroTableUI(tblGrid, jScrollPane2);
    }

    /**
     * Loads the branches, appends the id 0 all-branches entry and sorts by id before filling the
     * combo model.
     */
    private void Sucursal() {
        List<ESucursal> listData = LSucursal.Sucursal();
        ESucursal e = new ESucursal();
        e.setId_sucursal(0);
        e.setNombre("****TODOS****");
        listData.add(e);
        cboSucursal = new ComboBoxModel();
        // Ascending order by id: the comparator returns 1 when the first id is larger, -1 when
        // smaller and 0 when equal; ids 3, 1, 0 end up as 0, 1, 3, so the all entry sorts ahead of
        // any positive id.
        java.util.Collections.sort(listData, new java.util.Comparator() {
            @Override
            public int compare(Object o1, Object o2) {
                int i = 0;
                ESucursal p1 = (ESucursal) o1;
                ESucursal p2 = (ESucursal) o2;
                if (p2.getId_sucursal() < p1.getId_sucursal()) {
                    i = 1;
                }
                if (p2.getId_sucursal() > p1.getId_sucursal()) {
                    i = -1;
                }
                return i;
            }
        });
        List<ESucursal> items = listData;
        for (ESucursal eM : items) {
            // Each item stores the id as value and the name as label; getSelectedValue later
            // yields that id, which the builders parse with Integer.valueOf.
            cboSucursal.Add(eM.getId_sucursal(), eM.getNombre());
        }
        cmbSucursal.setModel(cboSucursal);
    }

    /**
     * Column indexes: 0 T, 1 document, 2 date, 3 client, 4 due date, 5 M, 6 to 9 credit, payments,
     * balance and invoice total, 10 Financiera, 11 and 12 both titled IDCLIE.
     */
    private void Cabecera() {
        Model = new ModelClass();
        Model = new ModelClass();
        Model.addColumn("T");
        Model.addColumn("Documuento");
        Model.addColumn("Fecha");
        Model.addColumn("Cliente");
        Model.addColumn("Vencimiento");
        Model.addColumn("M");
        Model.addColumn("Credito");
        Model.addColumn("Pagos");
        Model.addColumn("Saldo");
        Model.addColumn("Tot/Fac");
        Model.addColumn("Financiera");
        Model.addColumn("IDCLIE");
        Model.addColumn("IDCLIE");
        Model.setEditable(0);
        tblGrid.setModel(Model);
        // Widths are given for columns 0 to 10; 11 and 12 keep their defaults, and 0, 11 and 12
        // are hidden a few lines below.
        tblGrid.getColumnModel().getColumn(0).setPreferredWidth(30);
        tblGrid.getColumnModel().getColumn(1).setPreferredWidth(150);
        tblGrid.getColumnModel().getColumn(2).setPreferredWidth(100);
        tblGrid.getColumnModel().getColumn(3).setPreferredWidth(300);
        tblGrid.getColumnModel().getColumn(4).setPreferredWidth(100);
        tblGrid.getColumnModel().getColumn(5).setPreferredWidth(50);
        tblGrid.getColumnModel().getColumn(6).setPreferredWidth(100);
        tblGrid.getColumnModel().getColumn(7).setPreferredWidth(100);
        tblGrid.getColumnModel().getColumn(8).setPreferredWidth(100);
        tblGrid.getColumnModel().getColumn(9).setPreferredWidth(100);
        tblGrid.getColumnModel().getColumn(10).setPreferredWidth(130);
        tblGrid.setDefaultRenderer(Object.class, new RenderTelefono(12));
        // Columns 0, 11 and 12 stay in the model, so code can still read their values, but are not
        // shown to the user.
        Gutil.setOcultarColumnasJTable(tblGrid, new int[]{0, 11, 12});
        // With auto-resize off the preferred widths are kept as set, and the scroll pane scrolls
        // horizontally when their sum exceeds the viewport.
        tblGrid.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
    }

    /**
     * Runs the credit query off the event thread and refills the grid in done(); filtro is matched
     * with ilike against the client name, and Consultar passes an empty string, giving the pattern
     * '%%', which matches any non-null name.
     */
    private void CargarCreditos(final String filtro) {
        javax.swing.SwingWorker worker = new javax.swing.SwingWorker() {

            // Written by doInBackground and read by done(), which runs on the event thread after
            // the background step finishes; done reads the field directly rather than calling
            // get().
            private ListTableModel tblCred;

            @Override
            protected ListTableModel doInBackground() {
                // These assignments overwrite the frame fields of the same names, not locals.
                IdS = new IdSistema();
                LogCred = new LogCreditos();
                String CodicionSucursal = "";

                // A selected value of 0 is the all-branches entry added by Sucursal, so the clause
                // is scoped by company only.
                if (Integer.valueOf(cboSucursal.getSelectedValue().toString()) == 0) {
                    if (rdbTodos.isSelected()) {
                        CodicionSucursal = "id_empresa=" + format.getIdEmpresa();
                    } else if (rdbPorFechas.isSelected()) {
                        try {
                            DateTime fec_desde = new DateTime(txtFecDesde.getDate());
                            DateTime fec_hasta = new DateTime(txtFecHasta.getDate());
                            // The PostgreSQL ::Date cast drops the time part of fec_credito, so
                            // BETWEEN includes both end days in full; the bounds are the text that
                            // DateTime.getDate produces.
                            CodicionSucursal = "id_empresa=" + format.getIdEmpresa() + " and fec_credito::Date between  '" + fec_desde.getDate() + "' and '" + fec_hasta.getDate() + "'";
                        } catch (Exception ex) {
                            Logger.getLogger(LetrasPendientesPago.class.getName()).log(Level.SEVERE, null, ex);
                        }
                    } else {
                        CodicionSucursal = "id_empresa=" + format.getIdEmpresa() + " and id_cliente='" + ID_CLIENTE + "'";
                    }
                } else {
                    CodicionSucursal = "id_sucursal=" + cboSucursal.getSelectedValue() + " and id_empresa=" + format.getIdEmpresa();
                    if (rdbPorFechas.isSelected()) {
                        try {
                            DateTime fec_desde = new DateTime(txtFecDesde.getDate());
                            DateTime fec_hasta = new DateTime(txtFecHasta.getDate());
                            CodicionSucursal += " and fec_credito::Date between  '" + fec_desde.getDate() + "' and '" + fec_hasta.getDate() + "'";
                        } catch (Exception ex) {
                            Logger.getLogger(LetrasPendientesPago.class.getName()).log(Level.SEVERE, null, ex);
                        }
                    } else if (rdbPorCliente.isSelected()) {
                        CodicionSucursal += " and id_cliente='" + ID_CLIENTE + "'";
                    }
                }

                if (cboCondicion.getSelectedValue().toString().equalsIgnoreCase("01")) {
                    IdS.setCondicion("where " + CodicionSucursal + " and  cliente ilike '%" + filtro + "%'");
                } else if (cboCondicion.getSelectedValue().toString().equalsIgnoreCase("02")) {
                    IdS.setCondicion("where " + CodicionSucursal + " and saldo>0 and  cliente ilike '%" + filtro + "%'");
                } else if (cboCondicion.getSelectedValue().toString().equalsIgnoreCase("03")) {
                    IdS.setCondicion("where saldo=0 and " + CodicionSucursal + " and  cliente ilike '%" + filtro + "%'");
                } else if (cboCondicion.getSelectedValue().toString().equalsIgnoreCase("04")) {
                    IdS.setCondicion("where (saldo>0 and pagos>0) and " + CodicionSucursal + " and  cliente ilike '%" + filtro + "%'");
                }

                // LogCreditos runs the query with this condition and returns a ListTableModel
                // whose columns done() maps by index.
                tblCred = LogCred.v_creditos_x_cobrar(IdS);

                return tblCred;
            }

            @Override
            protected void done() {
                // Clearing first makes a repeated Consultar replace the previous rows instead of
                // appending to them.
                Model.removeAllRows();
                for (int i = 0; i < tblCred.getRowCount(); i++) {
                    // Source columns 0 to 4 fill grid 1 to 5, amounts 5 to 8 pass through
                    // FormatMoney into 6 to 9, source 9 fills 10 and source 12 fills 11; source 10
                    // and 11 are not copied, column 0 gets false and column 12 the constant 1.
                    Model.addRow(new Object[]{false,
                        tblCred.getValueAt(i, 0),
                        tblCred.getValueAt(i, 1),
                        tblCred.getValueAt(i, 2),
                        tblCred.getValueAt(i, 3),
                        tblCred.getValueAt(i, 4),
                        format.FormatMoney(tblCred.getValueAt(i, 5).toString()),
                        format.FormatMoney(tblCred.getValueAt(i, 6).toString()),
                        format.FormatMoney(tblCred.getValueAt(i, 7).toString()),
                        format.FormatMoney(tblCred.getValueAt(i, 8).toString()),
                        tblCred.getValueAt(i, 9),
                        tblCred.getValueAt(i, 12),
                        1
                    });
                }
            }
        };
        // execute schedules doInBackground on a worker thread and returns at once, so the grid
        // changes only later, when done() runs.
        worker.execute();
    }

    void filtro() {

    }

    /**
     * Builds the condition for the letras view, which uses fecha_giro, imp_saldo, imp_pago and
     * id_estado instead of the credit view's columns, and returns that query's ResultSet for the
     * report.
     */
    private ResultSet getResult() throws Exception {
        IdS = new IdSistema();
        LogCred = new LogCreditos();
        String CodicionSucursal = "";

        if (Integer.valueOf(cboSucursal.getSelectedValue().toString()) == 0) {
            if (rdbTodos.isSelected()) {
                CodicionSucursal = " id_estado=1";
                condicion_report = "Todas las sucursales ";
                System.err.println("1");
            } else if (rdbPorFechas.isSelected()) {
                try {
                    DateTime fec_desde = new DateTime(txtFecDesde.getDate());
                    DateTime fec_hasta = new DateTime(txtFecHasta.getDate());
                    condicion_report = "Todas las sucursales  Desde " + fec_desde.getDate() + " hasta " + fec_hasta.getDate();
                    // Same inclusive whole-day date range as CargarCreditos, but on fecha_giro and
                    // without any company term in the clause.
                    CodicionSucursal = " fecha_giro::Date between  '" + fec_desde.getDate() + "' and '" + fec_hasta.getDate() + "'";
                    System.err.println("2");
                } catch (Exception ex) {
                    Logger.getLogger(LetrasPendientesPago.class.getName()).log(Level.SEVERE, null, ex);
                }

            } else {
                System.err.println("3");
                condicion_report = "Todas las sucursales -Por cliente ";
                CodicionSucursal = " id_cliente='" + ID_CLIENTE + "'";
            }
        } else {
            if (rdbTodos.isSelected()) {
                System.err.println("4");
                CodicionSucursal = " id_sucursal= " + cboSucursal.getSelectedValue();
                condicion_report = " id_sucursal=" + cboSucursal.getSelectedValue() + " and id_empresa=" + format.getIdEmpresa();
                System.err.println("  condicion_report :  " + condicion_report);

            } else if (rdbPorFechas.isSelected()) {
                try {
                    DateTime fec_desde = new DateTime(txtFecDesde.getDate());
                    DateTime fec_hasta = new DateTime(txtFecHasta.getDate());
                    condicion_report = "Sucursal " + cboSucursal.getSelectedItem() + " - Entre fechas " + fec_desde.getDate() + " hasta " + fec_hasta.getDate();
                    CodicionSucursal = " id_sucursal=" + cboSucursal.getSelectedValue() + " and id_empresa=" + format.getIdEmpresa() + " and fecha_giro::Date between  '" + fec_desde.getDate() + "' and '" + fec_hasta.getDate() + "'";
                    System.err.println("5");
                } catch (Exception ex) {
                    Logger.getLogger(LetrasPendientesPago.class.getName()).log(Level.SEVERE, null, ex);
                }
            } else {
                condicion_report = "Sucursal " + cboSucursal.getSelectedItem() + "-Por cliente ";
                CodicionSucursal = " id_sucursal=" + cboSucursal.getSelectedValue() + " and id_empresa=" + format.getIdEmpresa() + " and id_cliente='" + ID_CLIENTE + "'";
                System.err.println("6");
            }
        }

        if (cboCondicion.getSelectedValue().toString().equalsIgnoreCase("01")) {
            IdS.setCondicion("where " + CodicionSucursal);
            System.err.println("8" + IdS.getCondicion());
        } else if (cboCondicion.getSelectedValue().toString().equalsIgnoreCase("02")) {
            IdS.setCondicion("where " + CodicionSucursal + " and imp_saldo>0");
            System.err.println("9");
        } else if (cboCondicion.getSelectedValue().toString().equalsIgnoreCase("03")) {
            IdS.setCondicion("where imp_saldo=0 and " + CodicionSucursal);
            System.err.println("10");
        } else if (cboCondicion.getSelectedValue().toString().equalsIgnoreCase("04")) {
            IdS.setCondicion("where (imp_saldo>0 and imp_pago>0) and " + CodicionSucursal);
            System.err.println("11");
        }
        // The company id is set on IdSistema as a number, separate from the WHERE text built
        // above.
        IdS.setId_empresa(Integer.valueOf(format.getIdEmpresa()));

        // The ResultSet is returned as is, because Export reads it later while building the
        // report.
        ResultSet rs = LogCred.v_letras_pendientes_x_cobrar(IdS);
        return rs;
    }

    private String filtroReport() {
        IdS = new IdSistema();
        LogCred = new LogCreditos();
        String CodicionSucursal = "";

        if (Integer.valueOf(cboSucursal.getSelectedValue().toString()) == 0) {
            if (rdbTodos.isSelected()) {
                CodicionSucursal = " id_estado=1";
                condicion_report = "Todas las sucursales ";
                System.err.println("1");
            } else if (rdbPorFechas.isSelected()) {
                try {
                    DateTime fec_desde = new DateTime(txtFecDesde.getDate());
                    DateTime fec_hasta = new DateTime(txtFecHasta.getDate());
                    condicion_report = "Todas las sucursales  Desde " + fec_desde.getDate() + " hasta " + fec_hasta.getDate();
                    CodicionSucursal = " fecha_giro::Date between  '" + fec_desde.getDate() + "' and '" + fec_hasta.getDate() + "'";
                    System.err.println("2");
                } catch (Exception ex) {
                    Logger.getLogger(LetrasPendientesPago.class.getName()).log(Level.SEVERE, null, ex);
                }

            } else {
                System.err.println("3");
                condicion_report = "Todas las sucursales -Por cliente ";
                CodicionSucursal = " id_cliente='" + ID_CLIENTE + "'";
            }
        } else {
            if (rdbTodos.isSelected()) {
                System.err.println("4");
                CodicionSucursal = " id_sucursal= " + cboSucursal.getSelectedValue();
                condicion_report = "";
                System.err.println("  condicion_report :  " + condicion_report);

            } else if (rdbPorFechas.isSelected()) {
                try {
                    DateTime fec_desde = new DateTime(txtFecDesde.getDate());
                    DateTime fec_hasta = new DateTime(txtFecHasta.getDate());
                    condicion_report = "Sucursal " + cboSucursal.getSelectedItem() + " - Entre fechas " + fec_desde.getDate() + " hasta " + fec_hasta.getDate();
                    CodicionSucursal = " id_sucursal=" + cboSucursal.getSelectedValue() + " and id_empresa=" + format.getIdEmpresa() + " and fecha_giro::Date between  '" + fec_desde.getDate() + "' and '" + fec_hasta.getDate() + "'";
                    System.err.println("5");
                } catch (Exception ex) {
                    Logger.getLogger(LetrasPendientesPago.class.getName()).log(Level.SEVERE, null, ex);
                }
            } else {
                condicion_report = "Sucursal " + cboSucursal.getSelectedItem() + "-Por cliente ";
                CodicionSucursal = " id_sucursal=" + cboSucursal.getSelectedValue() + " and id_empresa=" + format.getIdEmpresa() + " and id_cliente='" + ID_CLIENTE + "'";
                System.err.println("6");
            }
        }

        if (cboCondicion.getSelectedValue().toString().equalsIgnoreCase("01")) {
            IdS.setCondicion("where " + CodicionSucursal);
            System.err.println("8" + IdS.getCondicion());
        } else if (cboCondicion.getSelectedValue().toString().equalsIgnoreCase("02")) {
            IdS.setCondicion("where " + CodicionSucursal + " and imp_saldo>0");
            System.err.println("9");
        } else if (cboCondicion.getSelectedValue().toString().equalsIgnoreCase("03")) {
            IdS.setCondicion("where imp_saldo=0 and " + CodicionSucursal);
            System.err.println("10");
        } else if (cboCondicion.getSelectedValue().toString().equalsIgnoreCase("04")) {
            IdS.setCondicion("where (imp_saldo>0 and imp_pago>0) and " + CodicionSucursal);
            System.err.println("11");
        }
        // Returns the shared field just written by whichever branch ran.
        return condicion_report;
    }

    /**
     * Opens a database connection from the licence settings, builds the letras ResultSet and the
     * caption, fills the report parameters and shows the compiled Jasper template; any failure
     * along the way is only logged.
     */
    private void ValidaImprecion() {

        try {
            Components.ILicenceInformation informacion = null;

            DataSet con = new DataSet();
            if (informacion == null) {
                try {
                    // Licence errors are logged and swallowed; the connection fields then keep
                    // their earlier values.
                    informacion = LicenceManager.GetLicence();
                } catch (Exception ex) {
                    Logger.getLogger(LetrasPendientesPago.class.getName()).log(Level.SEVERE, null, ex);
                }
            }
            if (informacion != null) {
                pUrl = informacion.getUrl();
                pDriver = informacion.getDriver();
                pUsuario = informacion.getUsuario();
                pPassword = informacion.getClave();

            }

            // The connection must be open before getConecion is handed to the report below; it is
            // closed only after the viewer call returns.
            con.setDatos(pUsuario, pPassword, pUrl, pDriver);
            con.Conectarse();

            java.util.Map parametro = new java.util.HashMap();
            // Passed as REPORT_LOCALE, it fixes en-US formatting of numbers and dates in the
            // report regardless of the machine's locale.
            Locale locale = new Locale("en", "US");

            Export report = new Export();
            // getResult runs before filtroReport, so the ResultSet comes from getResult's
            // condition; the IdS that filtroReport installs afterwards does not change it.
            report.setResult(getResult());

            String filtro = filtroReport();
            parametro.put("filtro", filtro);
            // empresa, ruc, sede and usuario are header values for the template; usuario is the
            // static login name kept by frmLogin.
            parametro.put("empresa", format.getEmpresa());
            parametro.put("ruc", format.getRuc());
            parametro.put("sede", format.getTienda());
            parametro.put("usuario", frmLogin.USUARIO);
            // REPORT_CONNECTION and REPORT_LOCALE are built-in JasperReports parameter names.
            parametro.put("REPORT_CONNECTION", con);
            parametro.put("REPORT_LOCALE", locale);
            report.setConnection(con.getConecion());
            // Precondition: the compiled template must exist at this absolute path on the machine
            // running the program.
            report.setInput("D:\\Sistemas\\app-resort-v2\\Plantillas\\creditos\\CuentasporCobrar\\Letras_pendientes_pago.jasper");
            report.setParameters(parametro);
            report.loadReport();
            report.getReporView(this, true);
            con.CerrarConexion();

        } catch (Exception ex) {
            // Exceptions from connecting, querying or loading the report end here and are logged,
            // with no message to the user.
            Logger.getLogger(LetrasPendientesPago.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Looks up a client by document number off the event thread; a match fills the name and
     * document fields and ID_CLIENTE, and no match opens the client picker instead.
     */
    private void cargarCliente(final String condicion) {
        javax.swing.SwingWorker work = new javax.swing.SwingWorker() {

            private IdSistema IdS;
            private LogCliente LogCli;
            private ListTableModel tblCli;

            @Override
            protected ListTableModel doInBackground() {

                IdS = new IdSistema();
                // single quotes doubled so the typed document cannot break out of the literal
                IdS.setCondicion(" where doc_persona='" + condicion.replace("'", "''") + "'");
                LogCli = new LogCliente();
                tblCli = LogCli.V_CLIENTE(IdS);
                return tblCli;
            }

            @Override
            protected void done() {
                // When several rows match, row 0 is used; here column 0 is the id, column 1 the
                // name and column 3 the document.
                if (doInBackground().getRowCount() > 0) {
                    txtNombre.setText(tblCli.getValueAt(0, 1).toString());
                    txtDoccliente.setText(tblCli.getValueAt(0, 3).toString());
                    ID_CLIENTE = tblCli.getValueAt(0, 0).toString();
                } else {
                    // With no match the picker dialog supplies the same three values.
                    SeleccionarCliente();
                }
            }
        };
        work.execute();
    }

    /**
     * Opens frmListarClientes and copies its doc_cliente, cliente and Id_Cliente fields; reading
     * them right after setVisible depends on that call blocking until the dialog closes.
     */
    private void SeleccionarCliente() {
        frmListarClientes f = new frmListarClientes(null, true);
        f.pack();
        f.setLocationRelativeTo(this);
        f.setVisible(true);
        txtDoccliente.setText(f.doc_cliente);
        txtNombre.setText(f.cliente);
        ID_CLIENTE = f.Id_Cliente;
    }

    /**
     * This method is called from within the constructor to initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is always
     * regenerated by the Form Editor.
     */
    @SuppressWarnings("unchecked")
// <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        buttonGroup1 = new javax.swing.ButtonGroup();
        jPanel1 = new javax.swing.JPanel();
        jToolBar1 = new javax.swing.JToolBar();
        jButton9 = new javax.swing.JButton();
        btnExportar = new javax.swing.JButton();
        btnDetalle = new javax.swing.JButton();
        btnEditar2 = new javax.swing.JButton();
        jButton1 = new javax.swing.JButton();
        jButton5 = new javax.swing.JButton();
        jPanel2 = new javax.swing.JPanel();
        jPanel5 = new javax.swing.JPanel();
        cmbSucursal = new javax.swing.JComboBox<>();
        txtNombre = new javax.swing.JTextField();
        rdbPorFechas = new javax.swing.JRadioButton();
        rdbPorCliente = new javax.swing.JRadioButton();
        txtDoccliente = new javax.swing.JTextField();
        btnConsultar = new javax.swing.JButton();
        jLabel4 = new javax.swing.JLabel();
        cmbCondicion = new javax.swing.JComboBox<>();
        rdbTodos = new javax.swing.JRadioButton();
        jLabel2 = new javax.swing.JLabel();
        txtFecHasta = new com.toedter.calendar.JDateChooser();
        txtFecDesde = new com.toedter.calendar.JDateChooser();
        jLabel5 = new javax.swing.JLabel();
        jPanel3 = new javax.swing.JPanel();
        jScrollPane2 = new javax.swing.JScrollPane();
        tblGrid = new javax.swing.JTable();
        jToolBar2 = new javax.swing.JToolBar();
        jLabel1 = new javax.swing.JLabel();
        txtFiltro = new javax.swing.JTextField();

        setTitle("Letras pendientes de pago");
        setToolTipText("");

        jPanel1.setMinimumSize(new java.awt.Dimension(581, 350));
        jPanel1.setLayout(new java.awt.BorderLayout());

        jToolBar1.setBorder(null);
        jToolBar1.setFloatable(false);
        jToolBar1.setRollover(true);
        jToolBar1.setBorderPainted(false);
        jToolBar1.setPreferredSize(new java.awt.Dimension(606, 34));

        jButton9.setIcon(new javax.swing.ImageIcon(getClass().getResource("/res/iconos/var/24x24/search.png"))); // NOI18N
        jButton9.setText("Vista preliminar");
        jButton9.setFocusable(false);
        jButton9.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        jButton9.setVerticalAlignment(javax.swing.SwingConstants.TOP);
        // Vista preliminar leads to ValidaImprecion through jButton9ActionPerformed.
        jButton9.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton9ActionPerformed(evt);
            }
        });
        jToolBar1.add(jButton9);

        btnExportar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/res/iconos/var/32x32/Excel32.png"))); // NOI18N
        btnExportar.setText("Exportar excel");
        btnExportar.setFocusable(false);
        btnExportar.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        btnExportar.setVerticalAlignment(javax.swing.SwingConstants.TOP);
        jToolBar1.add(btnExportar);

        btnDetalle.setIcon(new javax.swing.ImageIcon(getClass().getResource("/res/iconos/var/32x32/detailSerie32.png"))); // NOI18N
        btnDetalle.setText("Detalle");
        btnDetalle.setFocusable(false);
        btnDetalle.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        jToolBar1.add(btnDetalle);

        btnEditar2.setIcon(new javax.swing.ImageIcon(getClass().getResource("/res/iconos/var/32x32/verificar32.png"))); // NOI18N
        btnEditar2.setText("Actualizar");
        btnEditar2.setFocusable(false);
        btnEditar2.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        btnEditar2.setVerticalAlignment(javax.swing.SwingConstants.TOP);
        jToolBar1.add(btnEditar2);

        jButton1.setIcon(new javax.swing.ImageIcon(getClass().getResource("/res/iconos/var/32x32/candado32.png"))); // NOI18N
        jButton1.setText("Desactivar");
        jButton1.setFocusable(false);
        jButton1.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        jButton1.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        jToolBar1.add(jButton1);

        jButton5.setIcon(new javax.swing.ImageIcon(getClass().getResource("/res/iconos/var/24x24/salir.png"))); // NOI18N
        jButton5.setText("Salir->Esc");
        jButton5.setCursor(new java.awt.Cursor(java.awt.Cursor.HAND_CURSOR));
        jButton5.setFocusable(false);
        jButton5.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        jButton5.setVerticalAlignment(javax.swing.SwingConstants.TOP);
        jToolBar1.add(jButton5);

        jPanel1.add(jToolBar1, java.awt.BorderLayout.PAGE_START);

        jPanel2.setBackground(new java.awt.Color(255, 255, 255));
        jPanel2.setMinimumSize(new java.awt.Dimension(100, 200));
        jPanel2.setPreferredSize(new java.awt.Dimension(742, 170));
        // Null layout: each child below is placed by its own setBounds, so moving a control means
        // editing its bounds.
        jPanel2.setLayout(null);

        jPanel5.setLayout(new java.awt.BorderLayout());
        jPanel2.add(jPanel5);
        jPanel5.setBounds(0, 0, 582, 0);

        // Placeholder items; the constructor replaces this model with the branch model from
        // Sucursal.
        cmbSucursal.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
        jPanel2.add(cmbSucursal);
        cmbSucursal.setBounds(270, 20, 260, 26);
        jPanel2.add(txtNombre);
        txtNombre.setBounds(170, 130, 370, 24);

        rdbPorFechas.setBackground(new java.awt.Color(255, 255, 255));
        // All three scope radios join buttonGroup1, which makes them mutually exclusive.
        buttonGroup1.add(rdbPorFechas);
        rdbPorFechas.setText("Entre fechas emisión");
        rdbPorFechas.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                rdbPorFechasActionPerformed(evt);
            }
        });
        jPanel2.add(rdbPorFechas);
        rdbPorFechas.setBounds(20, 40, 160, 24);

        rdbPorCliente.setBackground(new java.awt.Color(255, 255, 255));
        buttonGroup1.add(rdbPorCliente);
        rdbPorCliente.setText("Por cliente");
        rdbPorCliente.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                rdbPorClienteActionPerformed(evt);
            }
        });
        jPanel2.add(rdbPorCliente);
        rdbPorCliente.setBounds(20, 100, 120, 24);

        // Enter looks up the typed document and F1 opens the picker; see txtDocclienteKeyPressed.
        txtDoccliente.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txtDocclienteKeyPressed(evt);
            }
        });
        jPanel2.add(txtDoccliente);
        txtDoccliente.setBounds(40, 130, 130, 24);

        btnConsultar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/res/iconos/var/32x32/Preview_32x32.png"))); // NOI18N
        btnConsultar.setText("Consultar");
        btnConsultar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnConsultarActionPerformed(evt);
            }
        });
        jPanel2.add(btnConsultar);
        btnConsultar.setBounds(550, 120, 120, 40);

        jLabel4.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        jLabel4.setText("Estado del Credito : ");
        jPanel2.add(jLabel4);
        jLabel4.setBounds(530, 20, 140, 26);

        // Placeholder items; CondicionCredito installs the four condition codes.
        cmbCondicion.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
        cmbCondicion.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cmbCondicionActionPerformed(evt);
            }
        });
        jPanel2.add(cmbCondicion);
        cmbCondicion.setBounds(680, 20, 120, 26);

        rdbTodos.setBackground(new java.awt.Color(255, 255, 255));
        buttonGroup1.add(rdbTodos);
        rdbTodos.setSelected(true);
        rdbTodos.setText("Todos");
        rdbTodos.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                rdbTodosActionPerformed(evt);
            }
        });
        jPanel2.add(rdbTodos);
        rdbTodos.setBounds(20, 10, 120, 24);

        jLabel2.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        jLabel2.setText("Sucursal :");
        jPanel2.add(jLabel2);
        jLabel2.setBounds(170, 20, 80, 20);
        jPanel2.add(txtFecHasta);
        txtFecHasta.setBounds(170, 70, 120, 23);
        jPanel2.add(txtFecDesde);
        txtFecDesde.setBounds(40, 70, 110, 23);

        jLabel5.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jLabel5.setText("-");
        jPanel2.add(jLabel5);
        jLabel5.setBounds(150, 70, 20, 20);

        jPanel1.add(jPanel2, java.awt.BorderLayout.CENTER);

        // Filter panel at the top and grid panel in the center, so the grid takes any extra height
        // when the frame is resized.
        getContentPane().add(jPanel1, java.awt.BorderLayout.PAGE_START);

        jPanel3.setMinimumSize(new java.awt.Dimension(10, 300));
        jPanel3.setPreferredSize(new java.awt.Dimension(10, 200));
        jPanel3.setLayout(new java.awt.BorderLayout());

        // Placeholder model that Cabecera replaces in the constructor.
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
        jScrollPane2.setViewportView(tblGrid);

        jPanel3.add(jScrollPane2, java.awt.BorderLayout.CENTER);

        jToolBar2.setRollover(true);

        jLabel1.setText("Ingrese Nro. Serie : ");
        jToolBar2.add(jLabel1);
        jToolBar2.add(txtFiltro);

        jPanel3.add(jToolBar2, java.awt.BorderLayout.PAGE_START);

        getContentPane().add(jPanel3, java.awt.BorderLayout.CENTER);

        pack();
    }// </editor-fold>//GEN-END:initComponents

    private void rdbPorFechasActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_rdbPorFechasActionPerformed
    }//GEN-LAST:event_rdbPorFechasActionPerformed

    private void rdbPorClienteActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_rdbPorClienteActionPerformed
    }//GEN-LAST:event_rdbPorClienteActionPerformed

    private void cmbCondicionActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_cmbCondicionActionPerformed
    }//GEN-LAST:event_cmbCondicionActionPerformed

    private void btnConsultarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnConsultarActionPerformed
        // Only the branch, scope and condition selections narrow the list, since the name filter
        // is empty.
        CargarCreditos("");
    }//GEN-LAST:event_btnConsultarActionPerformed

    private void rdbTodosActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_rdbTodosActionPerformed
    }//GEN-LAST:event_rdbTodosActionPerformed

    private void txtDocclienteKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtDocclienteKeyPressed
        // Both branches call cargarCliente with the same text, so an empty field is looked up as
        // well.
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            try {
                if (txtDoccliente.getText().length() <= 0) {
                    cargarCliente(txtDoccliente.getText());
                } else {
                    cargarCliente(txtDoccliente.getText());
                }
            } catch (Exception ex) {
                Logger.getLogger(LetrasPendientesPago.class.getName()).log(Level.SEVERE, null, ex);
            }
        } else if (evt.getKeyCode() == KeyEvent.VK_F1) {
            // F1 skips the lookup and opens the client list directly.
            SeleccionarCliente();
        }
    }//GEN-LAST:event_txtDocclienteKeyPressed

    private void jButton9ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton9ActionPerformed
        ValidaImprecion();

    }//GEN-LAST:event_jButton9ActionPerformed
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton btnConsultar;
    private javax.swing.JButton btnDetalle;
    private javax.swing.JButton btnEditar2;
    private javax.swing.JButton btnExportar;
    private javax.swing.ButtonGroup buttonGroup1;
    private javax.swing.JComboBox cmbCondicion;
    private javax.swing.JComboBox cmbSucursal;
    private javax.swing.JButton jButton1;
    private javax.swing.JButton jButton5;
    private javax.swing.JButton jButton9;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JLabel jLabel5;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JPanel jPanel3;
    private javax.swing.JPanel jPanel5;
    private javax.swing.JScrollPane jScrollPane2;
    private javax.swing.JToolBar jToolBar1;
    private javax.swing.JToolBar jToolBar2;
    private javax.swing.JRadioButton rdbPorCliente;
    private javax.swing.JRadioButton rdbPorFechas;
    private javax.swing.JRadioButton rdbTodos;
    private javax.swing.JTable tblGrid;
    private javax.swing.JTextField txtDoccliente;
    private com.toedter.calendar.JDateChooser txtFecDesde;
    private com.toedter.calendar.JDateChooser txtFecHasta;
    private javax.swing.JTextField txtFiltro;
    private javax.swing.JTextField txtNombre;
    // End of variables declaration//GEN-END:variables

    void CondicionCredito() {
        // Codes are the values compared in CargarCreditos, getResult and filtroReport, and labels
        // are what the user sees; a code outside 01 to 04 would leave those methods without a
        // condition on IdSistema.
        cboCondicion = new ComboBoxModel();
        cboCondicion.Add("01", "Todos");
        cboCondicion.Add("02", "Pendientes");
        cboCondicion.Add("03", "Sin de deuda");
        cboCondicion.Add("04", "Deudas con Saldo");
        cmbCondicion.setModel(cboCondicion);
    }
}
