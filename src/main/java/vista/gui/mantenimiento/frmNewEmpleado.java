/*
 * Creates or edits one employee in a modal Swing form and saves it with a single
 * LogPersona.GrabarColaborador call. The form covers personal data, an address made of an ubigeo
 * plus a route or sector, a list of phones, payroll data and a grid of commission rows. The field
 * op sets the mode: the two-argument constructor leaves it at 1 (Insert), while the ArrayList
 * constructor and SeleccionarPersona set it to 2 (Update). Lookup combos are filled by a chain of
 * SwingWorkers, and each worker's done() starts the next one. In edit mode the chain continues
 * with address, sector, ubigeo, phones and commissions, each again started from the previous
 * done(). Key listeners move focus between fields, and the root pane maps Escape, F5 and F2.
 */
package vista.gui.mantenimiento;

import Components.JTableRender.RenderTelefono;
import Components.JTextFieldHint;

import TableModel.ComboBoxDataModel;
import TableModel.ListTableModel;

import Utils.DateTime;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.math.BigDecimal;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.concurrent.ExecutionException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JInternalFrame;
import javax.swing.JOptionPane;
import javax.swing.JRootPane;
import javax.swing.KeyStroke;
import javax.swing.SwingWorker;

import sistema.IdSistema;
import sistema.ModelClass;

import sysgrif.ident.mantenimiento.IdComision;
import sysgrif.ident.planillas.IdPersona;
import sysgrif.logic.common.LogCommon;
import sysgrif.logic.mantenimiento.LogDireccion;
import sysgrif.logic.mantenimiento.LogMantComision;
import sysgrif.logic.mantenimiento.LogSector;
import sysgrif.logic.planillas.LogEstadoCivil;
import sysgrif.logic.planillas.LogPersona;

import util.Gutil;

import vista.gui.listados.frmListadoUbigeos;
import vista.gui.listados.frmListadoZonaSector;
import vista.gui.listados.frmListarClientes;

/**
 * A JDialog, so the modal flag given to either constructor decides whether the caller's
 * setVisible(true) waits until the form is closed.
 */
public class frmNewEmpleado extends javax.swing.JDialog {

    /**
     * Request and logic objects shared by the background loaders and by grabar. Each
     * doInBackground, and grabar, assigns fresh instances before using them, so these fields only
     * ever hold the request built most recently.
     */
    private IdPersona IdP;
    private IdSistema IdS;
    private LogCommon LogC;
    private LogPersona LogP;
    private LogSector LogS;
    private LogDireccion LogD;
    private LogEstadoCivil LogEC;
    
    
    /**
     * Raw results for the estado, phone-type and civil-status combos. They are fields because
     * doInBackground writes them on a worker thread and done() reads them later on the event
     * thread.
     */
    private ListTableModel tblE;
    private ListTableModel tblTT;
    private ListTableModel tblEC;
    /**
     * Shared by CargaUbigeo, CargaZonaSector and CargaDireccion. Each sets it to null, refills it
     * in the background and reads it in done(). Each of those done() methods reads the values it
     * needs before it starts the next lookup, because that lookup resets this field at once.
     */
    private ListTableModel tableListado;
    /**
     * Combo models built in each loader's done(). They stay null until their query has returned.
     * grabar reads the selected value of every one of these except cboTipoTelefono, so saving
     * depends on the load chain having reached each of them.
     */
    private ComboBoxDataModel cboEstado;
    private ComboBoxDataModel cboTipoTelefono;
    private ComboBoxDataModel cboEstadoCivil;
    private ComboBoxDataModel cboCargo;
    private ComboBoxDataModel cboGradoInstruccion;
    private ComboBoxDataModel cboProfesion;
    private ComboBoxDataModel cboLugarTrabajo;
    private ComboBoxDataModel cboCentroCostos;
    private ComboBoxDataModel cboSpp;
    /**
     * 1 for a new employee and 2 when editing one. grabar turns it into the Insert or Update
     * action and also passes it on unchanged. The loaders preselect stored ids, and continue into
     * the address chain, only when it is 2. Limpiar sets it back to 1.
     */
    private int op = 1;
    //declaramos las variables que obtendran los values de los combos 
    private int idestado;
    /**
     * The lookup ids that the ArrayList constructor fills from dat. Each one is applied by
     * setSelectedValue in the matching loader's done(), once that combo model exists; in a new
     * record they keep their default of 0.
     */
    private int idtipotelefono;
    private int idestadocivil;
    private int idcargo;
    private int idGradoinstruccion;
    private int idProfesion;
    private int idLugartrabajo;
    private int idcentrocostos;
    private int idssp;
    /**
     * Backing model of the phone grid. Columns 0 to 6 hold option, phone id, type id, type name,
     * number, preferred flag and estado. Rows are never removed while editing: DeleteTelefono only
     * rewrites column 6, and grabar passes the whole model through setModelo.
     */
    private ModelClass ModelTelefonos;
    private Gutil format = new Gutil();
    /**
     * Key of the person being edited, kept as text. It is "0" for a new record and is replaced by
     * dat.get(0) in the edit constructor or by the chosen client's id in SeleccionarPersona. Every
     * query that embeds it doubles single quotes first.
     */
    private String idpersona = "0";
    /**
     * Address row id that CargaDireccion takes from column 0 of the first address row. grabar
     * sends it only when op is 2.
     */
    private int iddireccion;
    private  String IDUBIGEO;
    private  String TituloDireccion;
    private  String TituloReferencia;
    /**
     * Commission grid model created by Cabecera. AddComision and LlenarComision append rows to it,
     * CargaUbigeo checks its row count, and grabar passes it on through setComision.
     */
    private ModelClass ModelComic;
    private ListTableModel tblComic;
    /**
     * Used only by LlenarComisiones to fill cmbComision. AddComision declares its own IdCm and
     * LogCm inside its worker, so it does not touch these fields.
     */
    private IdComision IdCm;
    private LogMantComision LogCm;
    private ComboBoxDataModel cboComision;
    //Fin de las variables
    public frmNewEmpleado(java.awt.Frame parent, boolean modal) {//constructor del form para agregar
        super(parent, modal);
        initComponents();
        // A one-pixel grey matte border set on the root pane built by createRootPane, so it frames
        // the whole dialog.
        this.getRootPane().setBorder(BorderFactory.createMatteBorder(1, 1, 1, 1, new Color(153, 153, 153)));
        // Builds the phone grid model before anything can add rows to it. LlenarEstado then only
        // starts the first SwingWorker and returns at once; the other combos fill later, one after
        // another, as each done() starts the next loader.
        CabeceraTelefonos();
        LlenarEstado();
        desplazamientos();
        // These default dates exist only in this constructor. The edit constructor leaves a
        // chooser empty when the stored value is null.
        txtFecCes.setDate(new Date());
        txtFecIng.setDate(new Date());;
        txtFecNac.setDate(new Date());
        txtFecReing.setDate(new Date());
        format.EnterChosser(txtFecNac, txtLugarNac, cmbSexo);
        format.EnterChosser(txtFecCes, txtCarnetEssalud, txtCarnetAfp);
        format.EnterChosser(txtFecReing, txtNroHijos, txtReferencias);
        format.EnterChosser(txtFecIng, txtNroHijos, txtReferencias);
        txtApePaterno.requestFocus();
        format.MetroTableUI(tblGridTelefonos, jScrollPane3);
        format.MetroButton(pnlBotones);
        format.MetroTableUI(this.tblGridComisioes, jScrollPane1);
        // Creates ModelComic. CargaUbigeo's done(), AddComision and LlenarComision all read this
        // model, and in this form they only run after background queries have returned.
        Cabecera();
        
    }
    /**
     * Opens the form on an existing employee. dat is read by position, so its order must match the
     * indices used below: 0 is the id, 27 to 30 are apellidos, nombres and DNI, 1 is sex, 4, 6, 9
     * to 13 and 24 are lookup ids, 8, 18, 19 and 21 are dates, and 32 to 34 are commission
     * percentages. The lookup ids are stored in fields so the loaders can select them later.
     */
    public frmNewEmpleado(java.awt.Frame parent, boolean modal,ArrayList dat) {
        super(parent, modal);
        initComponents();
        this.getRootPane().setBorder(BorderFactory.createMatteBorder(1, 1, 1, 1, new Color(153, 153, 153)));
        CabeceraTelefonos();
        // Set before LlenarEstado starts the chain. Every loader's done() checks op to decide
        // whether to preselect its stored id, and LlenarComisiones checks it to decide whether to
        // continue into the address lookups.
        op = 2;
        idpersona = dat.get(0).toString();
        txtNroDoc.setText(dat.get(30).toString());
        txtApePaterno.setText(dat.get(27).toString());
        txtApeMaterno.setText(dat.get(28).toString());
        txtNombres.setText(dat.get(29).toString());
        // Any value other than "M" (case ignored) selects index 1, FEMENINO. This relies on the
        // item order fixed for cmbSexo in initComponents.
        if (dat.get(1).toString().equalsIgnoreCase("M")) {
            cmbSexo.setSelectedIndex(0);
        } else {
            cmbSexo.setSelectedIndex(1);
        }
        txtEmail.setText(dat.get(2).toString());
        txtWeb.setText(dat.get(3).toString());
        txtNroCodBarras.setText(dat.get(17).toString());
        txtClaveAsisten.setText(dat.get(23).toString());
        txtLugarNac.setText(dat.get(31).toString());
        txtNroHijos.setText(dat.get(20).toString());
        txtCargaFamiliar.setText(dat.get(25).toString());
        txtCtaBanco.setText(dat.get(22).toString());
        txtCarnetAfp.setText(dat.get(16).toString());
        txtCarnetEssalud.setText(dat.get(15).toString());
        // Boolean.parseBoolean returns true only for the text "true" in any letter case, so any
        // other stored value leaves the box unchecked.
        this.ChkSituacion.setSelected(Boolean.parseBoolean(dat.get(26).toString()));
        // Integer.parseInt throws NumberFormatException on a non-numeric entry, and that would
        // abort the constructor. The parsed ids are only applied once each combo has loaded.
        idestado = Integer.parseInt(dat.get(6).toString());
        idestadocivil = Integer.parseInt(dat.get(4).toString());
        idcargo = Integer.parseInt(dat.get(10).toString());
        idGradoinstruccion = Integer.parseInt(dat.get(13).toString());
        idProfesion = Integer.parseInt(dat.get(9).toString());
        idLugartrabajo = Integer.parseInt(dat.get(11).toString());
        idcentrocostos = Integer.parseInt(dat.get(12).toString());
        idssp = Integer.parseInt(dat.get(24).toString());
        // Each date is set only when the entry is not null. Timestamp.valueOf needs the text in
        // the form yyyy-mm-dd hh:mm:ss with an optional fraction and throws
        // IllegalArgumentException otherwise. A null entry leaves that chooser empty, and validar
        // later marks it with an asterisk.
        if (dat.get(21) != null) {
            txtFecCes.setDate(Timestamp.valueOf(dat.get(21).toString()));
        }
        if (dat.get(18) != null) {
            txtFecIng.setDate(Timestamp.valueOf(dat.get(18).toString()));
        }
        if (dat.get(19) != null) {
            txtFecReing.setDate(Timestamp.valueOf(dat.get(19).toString()));
        }
        if (dat.get(8) != null) {
            txtFecNac.setDate(Timestamp.valueOf(dat.get(8).toString()));
        }
        // Positions 32 to 34 fill the three commission percentage fields, which grabar parses back
        // with new BigDecimal.
        this.txtCVContado.setText(dat.get(32).toString());
        this.txtCVCredito.setText(dat.get(33).toString());
        this.txtCCobranzas.setText(dat.get(34).toString());
        // The chain starts only after all the ids above are stored, so each done() already finds
        // its id in place.
        LlenarEstado();
        desplazamientos();
        txtApePaterno.requestFocus();
        format.MetroTableUI(tblGridTelefonos, jScrollPane3);
        format.MetroButton(pnlBotones);
        format.MetroTableUI(this.tblGridComisioes, jScrollPane1);
        Cabecera();
    }

    /**
     * First link of the combo loading chain. It lists the estados with id 1 or 2, builds
     * cboEstado, preselects idestado when editing, and then starts LlenarTipoTelefono. It is the
     * only loader that calls get(), so a failed query shows an error message here, and the rest of
     * the chain is never started.
     */
    private void LlenarEstado() {//llena el combo de estados de la entidad 
        SwingWorker worker_tipventa = new SwingWorker() {
            @Override
            protected ListTableModel doInBackground() throws Exception { //operacion en segundo plano
                IdS = new IdSistema();
                LogC = new LogCommon();
                // Only estado ids 1 and 2 are offered in cmbEstado.
                IdS.setCondicion(" where id_estado in (1,2)");
                tblE = LogC.v_listar_estado(IdS);
                return tblE;
            }

            @Override
            protected void done() {//metodo que termina al doInBackground
                try {
                    get();
                    // done() reads tblE directly; the get() call above is there only to rethrow a
                    // failure from doInBackground as ExecutionException.
                    cboEstado = new ComboBoxDataModel();
                    // The SQL and reflection exceptions caught below come from these combo-model
                    // calls. If any of them is thrown, LlenarTipoTelefono is never reached and
                    // every later combo stays empty.
                    cboEstado.CargarDatosProcedure(1, 0, tblE);
                    cmbEstado.setModel(cboEstado);
                    if (op == 2) {
                        cboEstado.setSelectedValue(idestado);
                    }
                    // Started only after cboEstado is installed. Every remaining loader hangs off
                    // this call, one done() at a time.
                    LlenarTipoTelefono();
                    try {
                        this.finalize();
                    } catch (Throwable ex) {
                        Logger.getLogger(frmNewEmpleado.class.getName()).log(Level.SEVERE, null, ex);
                    }
                } catch (SQLException ex) {
                    Logger.getLogger(frmNewEmpleado.class.getName()).log(Level.SEVERE, null, ex);
                } catch (ClassNotFoundException ex) {
                    Logger.getLogger(frmNewEmpleado.class.getName()).log(Level.SEVERE, null, ex);
                } catch (InstantiationException ex) {
                    Logger.getLogger(frmNewEmpleado.class.getName()).log(Level.SEVERE, null, ex);
                } catch (IllegalAccessException ex) {
                    Logger.getLogger(frmNewEmpleado.class.getName()).log(Level.SEVERE, null, ex);
                } catch (InterruptedException | ExecutionException ex) {
                    Logger.getLogger(frmNewEmpleado.class.getName()).log(Level.SEVERE, null, ex);
                    JOptionPane.showMessageDialog(frmNewEmpleado.this, "No se pudo cargar la lista de estados", "INFORMACIÓN DEL SISTEMA", JOptionPane.ERROR_MESSAGE);
                }
            }
        };
        worker_tipventa.execute();
    }

    /**
     * Loads the stored phones of idpersona into ModelTelefonos. Each kept row gets option 2 and
     * its stored phone id, while AddTelefono adds option 1 with id 0. Result columns are reordered
     * into the grid layout: result 0 becomes the phone id, 2 the type id, 3 the type name, 1 the
     * number, 6 the preferred flag and 7 the estado. Afterwards it starts LlenarComision, so
     * phones always load before commissions.
     */
    private void LlenarTelefonos() {
        SwingWorker wokr = new SwingWorker() {
            private ListTableModel tblFonos;

            @Override
            protected Object doInBackground() throws Exception {
                IdS = new IdSistema();
                LogC = new LogCommon();
                // Single quotes in idpersona are doubled before the id is embedded in the quoted
                // condition, as in the other person-keyed lookups.
                IdS.setCondicion(" where id_persona = '" + idpersona.replace("'", "''") + "'");
                tblFonos = LogC.v_telefono(IdS);
                return tblFonos;
            }

            @Override
            protected void done() {
                if (tblFonos.getRowCount() >= 0) {
                    for (int i = 0; i < tblFonos.getRowCount(); i++) {
                        // Estado 3 is the value DeleteTelefono writes. Rows stored with it are
                        // left out, so for example a result with estados 1, 3 and 1 adds two rows.
                        if (Integer.parseInt(tblFonos.getValueAt(i, 7).toString()) != 3) {
                            ModelTelefonos.addRow(new Object[]{2, tblFonos.getValueAt(i, 0).toString(),
                                        tblFonos.getValueAt(i, 2).toString(), tblFonos.getValueAt(i, 3).toString(),
                                        tblFonos.getValueAt(i, 1).toString(),
                                        Boolean.parseBoolean(tblFonos.getValueAt(i, 6).toString()),
                                        Integer.parseInt(tblFonos.getValueAt(i, 7).toString())});
                        }
                    }
                }if(op==2){
                    // Sits outside the row loop, so commissions are loaded whatever the number of
                    // phones, but only in edit mode.
                    LlenarComision(idpersona);
                }
                try {
                    this.finalize();
                } catch (Throwable ex) {
                    Logger.getLogger(frmNewEmpleado.class.getName()).log(Level.SEVERE, null, ex);
                }
            }
        };
        wokr.execute();
    }

    /**
     * Second link. An empty condition lists every phone type into cboTipoTelefono, which
     * AddTelefono and existTelefono later read, and then it starts LlenarEstadoCivil. Nothing is
     * preselected, because phone types are chosen per row.
     */
    private void LlenarTipoTelefono() {
        SwingWorker worker_tipventa = new SwingWorker() {
            @Override
            protected ListTableModel doInBackground() throws Exception {
                IdS = new IdSistema();
                LogC = new LogCommon();
                // An empty condition applies no filter to the phone-type query.
                IdS.setCondicion("");
                tblTT = LogC.v_tipo_telefono(IdS);
                return tblTT;
            }

            @Override
            protected void done() {
                try {
                    cboTipoTelefono = new ComboBoxDataModel();
                    cboTipoTelefono.CargarDatosProcedure(2, 0, tblTT);
                    cmbTipoTlf.setModel(cboTipoTelefono);
                    LlenarEstadoCivil();
                    try {
                        this.finalize();
                    } catch (Throwable ex) {
                        Logger.getLogger(frmNewEmpleado.class.getName()).log(Level.SEVERE, null, ex);
                    }
                } catch (SQLException ex) {
                    Logger.getLogger(frmNewEmpleado.class.getName()).log(Level.SEVERE, null, ex);
                } catch (ClassNotFoundException ex) {
                    Logger.getLogger(frmNewEmpleado.class.getName()).log(Level.SEVERE, null, ex);
                } catch (InstantiationException ex) {
                    Logger.getLogger(frmNewEmpleado.class.getName()).log(Level.SEVERE, null, ex);
                } catch (IllegalAccessException ex) {
                    Logger.getLogger(frmNewEmpleado.class.getName()).log(Level.SEVERE, null, ex);
                }
            }
        };
        worker_tipventa.execute();
    }

    /**
     * Third link. It loads civil statuses with id above 0 in id order into cboEstadoCivil, then
     * starts LlenarCargos, and when editing selects idestadocivil.
     */
    private void LlenarEstadoCivil() {
        SwingWorker worker_tipventa = new SwingWorker() {
            @Override
            protected ListTableModel doInBackground() throws Exception {
                IdS = new IdSistema();
                LogEC = new LogEstadoCivil();
                IdS.setCondicion(" where id_estadocivil > 0 order by id_estadocivil");
                tblEC = LogEC.v_estadocivil(IdS);
                return tblEC;
            }

            @Override
            protected void done() {
                try {
                    cboEstadoCivil = new ComboBoxDataModel();
                    cboEstadoCivil.CargarDatosProcedure(1, 0, tblEC);
                    cmbEstdCivCli.setModel(cboEstadoCivil);
                    // The next worker is started before the selection below. It only changes a
                    // combo in its own done(), which runs later on the event thread, so the order
                    // of these two statements does not change the result.
                    LlenarCargos();
                    if (op == 2) {
                        cboEstadoCivil.setSelectedValue(idestadocivil);
                    }
                    try {
                        this.finalize();
                    } catch (Throwable ex) {
                        Logger.getLogger(frmNewEmpleado.class.getName()).log(Level.SEVERE, null, ex);
                    }
                } catch (SQLException ex) {
                    Logger.getLogger(frmNewEmpleado.class.getName()).log(Level.SEVERE, null, ex);
                } catch (ClassNotFoundException ex) {
                    Logger.getLogger(frmNewEmpleado.class.getName()).log(Level.SEVERE, null, ex);
                } catch (InstantiationException ex) {
                    Logger.getLogger(frmNewEmpleado.class.getName()).log(Level.SEVERE, null, ex);
                } catch (IllegalAccessException ex) {
                    Logger.getLogger(frmNewEmpleado.class.getName()).log(Level.SEVERE, null, ex);
                }
            }
        };
        worker_tipventa.execute();
    }

    /**
     * Fourth link. It loads cargo ids above 0 in id order into cboCargo, starts
     * LlenarGradoInstruccion, and selects idcargo when editing. From here on each loader keeps its
     * result in a field of the anonymous worker rather than in the dialog.
     */
    private void LlenarCargos() {
        SwingWorker worker = new SwingWorker() {
            private ListTableModel tblCarg;

            @Override
            protected ListTableModel doInBackground() throws Exception {
                IdP = new IdPersona();
                LogP = new LogPersona();
                IdP.setCondicion("where id_cargo > 0 order by id_cargo");
                tblCarg = LogP.v_cargos(IdP);
                return tblCarg;
            }

            @Override
            protected void done() {
                try {
                    cboCargo = new ComboBoxDataModel();
                    cboCargo.CargarDatosProcedure(1, 0, tblCarg);
                    cmbCargo.setModel(cboCargo);
                    LlenarGradoInstruccion();
                    if (op == 2) {
                        cboCargo.setSelectedValue(idcargo);
                    }
                    try {
                        this.finalize();
                    } catch (Throwable ex) {
                        Logger.getLogger(frmNewEmpleado.class.getName()).log(Level.SEVERE, null, ex);
                    }
                } catch (SQLException ex) {
                    Logger.getLogger(frmNewEmpleado.class.getName()).log(Level.SEVERE, null, ex);
                } catch (ClassNotFoundException ex) {
                    Logger.getLogger(frmNewEmpleado.class.getName()).log(Level.SEVERE, null, ex);
                } catch (InstantiationException ex) {
                    Logger.getLogger(frmNewEmpleado.class.getName()).log(Level.SEVERE, null, ex);
                } catch (IllegalAccessException ex) {
                    Logger.getLogger(frmNewEmpleado.class.getName()).log(Level.SEVERE, null, ex);
                }
            }
        };
        worker.execute();
    }

    /**
     * Fifth link. It loads degrees of instruction with id_gradoestudios above 0 into
     * cboGradoInstruccion, then starts LlenarProfesion and, when editing, selects
     * idGradoinstruccion.
     */
    private void LlenarGradoInstruccion() {
        SwingWorker worker = new SwingWorker() {
            private ListTableModel tblGradEstud;

            @Override
            protected ListTableModel doInBackground() throws Exception {
                IdP = new IdPersona();
                LogP = new LogPersona();
                IdP.setCondicion("where id_gradoestudios > 0 order by id_gradoestudios");
                tblGradEstud = LogP.v_gradoInstruccion(IdP);
                return tblGradEstud;
            }

            @Override
            protected void done() {
                try {
                    cboGradoInstruccion = new ComboBoxDataModel();
                    cboGradoInstruccion.CargarDatosProcedure(1, 0, tblGradEstud);
                    cmbGradoInstruccion.setModel(cboGradoInstruccion);
                    LlenarProfesion();
                    if (op == 2) {
                        cboGradoInstruccion.setSelectedValue(idGradoinstruccion);
                    }
                    try {
                        this.finalize();
                    } catch (Throwable ex) {
                        Logger.getLogger(frmNewEmpleado.class.getName()).log(Level.SEVERE, null, ex);
                    }
                } catch (SQLException ex) {
                    Logger.getLogger(frmNewEmpleado.class.getName()).log(Level.SEVERE, null, ex);
                } catch (ClassNotFoundException ex) {
                    Logger.getLogger(frmNewEmpleado.class.getName()).log(Level.SEVERE, null, ex);
                } catch (InstantiationException ex) {
                    Logger.getLogger(frmNewEmpleado.class.getName()).log(Level.SEVERE, null, ex);
                } catch (IllegalAccessException ex) {
                    Logger.getLogger(frmNewEmpleado.class.getName()).log(Level.SEVERE, null, ex);
                }
            }
        };
        worker.execute();
    }

    /**
     * Sixth link. It loads professions into cboProfesion, then starts LlenarLugarTrabajo and, when
     * editing, selects idProfesion.
     */
    private void LlenarProfesion() {
        SwingWorker worker = new SwingWorker() {
            private ListTableModel tblProfes;

            @Override
            protected ListTableModel doInBackground() throws Exception {
                IdP = new IdPersona();
                LogP = new LogPersona();
                IdP.setCondicion("where id_profesion > 0 order by id_profesion");
                tblProfes = LogP.v_profesion(IdP);
                return tblProfes;
            }

            @Override
            protected void done() {
                try {
                    cboProfesion = new ComboBoxDataModel();
                    cboProfesion.CargarDatosProcedure(1, 0, tblProfes);
                    cmbProfesion.setModel(cboProfesion);
                    LlenarLugarTrabajo();
                    if (op == 2) {
                        cboProfesion.setSelectedValue(idProfesion);
                    }
                    try {
                        this.finalize();
                    } catch (Throwable ex) {
                        Logger.getLogger(frmNewEmpleado.class.getName()).log(Level.SEVERE, null, ex);
                    }
                } catch (SQLException ex) {
                    Logger.getLogger(frmNewEmpleado.class.getName()).log(Level.SEVERE, null, ex);
                } catch (ClassNotFoundException ex) {
                    Logger.getLogger(frmNewEmpleado.class.getName()).log(Level.SEVERE, null, ex);
                } catch (InstantiationException ex) {
                    Logger.getLogger(frmNewEmpleado.class.getName()).log(Level.SEVERE, null, ex);
                } catch (IllegalAccessException ex) {
                    Logger.getLogger(frmNewEmpleado.class.getName()).log(Level.SEVERE, null, ex);
                }
            }
        };
        worker.execute();
    }

    /**
     * Seventh link. It loads work places into cboLugarTrabajo, then starts LlenarCentroCostos and,
     * when editing, selects idLugartrabajo.
     */
    private void LlenarLugarTrabajo() {
        SwingWorker worker = new SwingWorker() {
            private ListTableModel tbllugarTrab;

            @Override
            protected ListTableModel doInBackground() throws Exception {
                IdP = new IdPersona();
                LogP = new LogPersona();
                IdP.setCondicion("where id_lugartrabajo > 0 order by id_lugartrabajo");
                tbllugarTrab = LogP.v_lugartrabajo(IdP);
                return tbllugarTrab;
            }

            @Override
            protected void done() {
                try {
                    cboLugarTrabajo = new ComboBoxDataModel();
                    cboLugarTrabajo.CargarDatosProcedure(1, 0, tbllugarTrab);
                    cmbLugarTrabajo.setModel(cboLugarTrabajo);
                    LlenarCentroCostos();
                    if (op == 2) {
                        cboLugarTrabajo.setSelectedValue(idLugartrabajo);
                    }
                    try {
                        this.finalize();
                    } catch (Throwable ex) {
                        Logger.getLogger(frmNewEmpleado.class.getName()).log(Level.SEVERE, null, ex);
                    }
                } catch (SQLException ex) {
                    Logger.getLogger(frmNewEmpleado.class.getName()).log(Level.SEVERE, null, ex);
                } catch (ClassNotFoundException ex) {
                    Logger.getLogger(frmNewEmpleado.class.getName()).log(Level.SEVERE, null, ex);
                } catch (InstantiationException ex) {
                    Logger.getLogger(frmNewEmpleado.class.getName()).log(Level.SEVERE, null, ex);
                } catch (IllegalAccessException ex) {
                    Logger.getLogger(frmNewEmpleado.class.getName()).log(Level.SEVERE, null, ex);
                }
            }
        };
        worker.execute();
    }

    /**
     * Eighth link. It loads cost centres into cboCentroCostos, then starts LlenarSistemaPP and,
     * when editing, selects idcentrocostos.
     */
    private void LlenarCentroCostos() {
        SwingWorker worker = new SwingWorker() {
            private ListTableModel tblCentCostos;

            @Override
            protected ListTableModel doInBackground() throws Exception {
                IdP = new IdPersona();
                LogP = new LogPersona();
                IdP.setCondicion("where id_centrocostos > 0 order by id_centrocostos");
                tblCentCostos = LogP.v_centrocostos(IdP);
                return tblCentCostos;
            }

            @Override
            protected void done() {
                try {
                    cboCentroCostos = new ComboBoxDataModel();
                    cboCentroCostos.CargarDatosProcedure(1, 0, tblCentCostos);
                    cmbCentroCostos.setModel(cboCentroCostos);
                    LlenarSistemaPP();
                    if (op == 2) {
                        cboCentroCostos.setSelectedValue(idcentrocostos);
                    }
                    try {
                        this.finalize();
                    } catch (Throwable ex) {
                        Logger.getLogger(frmNewEmpleado.class.getName()).log(Level.SEVERE, null, ex);
                    }
                } catch (SQLException ex) {
                    Logger.getLogger(frmNewEmpleado.class.getName()).log(Level.SEVERE, null, ex);
                } catch (ClassNotFoundException ex) {
                    Logger.getLogger(frmNewEmpleado.class.getName()).log(Level.SEVERE, null, ex);
                } catch (InstantiationException ex) {
                    Logger.getLogger(frmNewEmpleado.class.getName()).log(Level.SEVERE, null, ex);
                } catch (IllegalAccessException ex) {
                    Logger.getLogger(frmNewEmpleado.class.getName()).log(Level.SEVERE, null, ex);
                }
            }
        };
        worker.execute();
    }

    /**
     * Ninth link. It fills cboSpp from v_sistemaprivpens and starts LlenarComisiones. Unlike the
     * earlier links it does not select its stored id here; LlenarComisiones selects idssp once its
     * own query has returned.
     */
    private void LlenarSistemaPP() {
        SwingWorker worker = new SwingWorker() {
            private ListTableModel tblSistemaPP;

            @Override
            protected ListTableModel doInBackground() throws Exception {
                IdP = new IdPersona();
                LogP = new LogPersona();
                IdP.setCondicion("where id_sistemapp > 0  order by id_sistemapp");
                tblSistemaPP = LogP.v_sistemaprivpens(IdP);
                return tblSistemaPP;
            }

            @Override
            protected void done() {
                try {
                    cboSpp = new ComboBoxDataModel();
                    cboSpp.CargarDatosProcedure(1, 0, tblSistemaPP);
                    cmbSpp.setModel(cboSpp);
                    LlenarComisiones();
                    try {
                        this.finalize();
                    } catch (Throwable ex) {
                        Logger.getLogger(frmNewEmpleado.class.getName()).log(Level.SEVERE, null, ex);
                    }
                } catch (SQLException ex) {
                    Logger.getLogger(frmNewEmpleado.class.getName()).log(Level.SEVERE, null, ex);
                } catch (ClassNotFoundException ex) {
                    Logger.getLogger(frmNewEmpleado.class.getName()).log(Level.SEVERE, null, ex);
                } catch (InstantiationException ex) {
                    Logger.getLogger(frmNewEmpleado.class.getName()).log(Level.SEVERE, null, ex);
                } catch (IllegalAccessException ex) {
                    Logger.getLogger(frmNewEmpleado.class.getName()).log(Level.SEVERE, null, ex);
                }
            }
        };
        worker.execute();
    }
    /**
     * Last link of the combo chain. It lists every commission percentage into cboComision,
     * replacing the placeholder items from initComponents. When editing it then starts
     * CargaDireccion and selects the stored pension-system id in cboSpp.
     */
    private void LlenarComisiones(){
        SwingWorker worker = new SwingWorker() {
            @Override
            protected ListTableModel doInBackground() throws Exception {
                IdCm=new IdComision();
                LogCm=new LogMantComision();
                IdCm.setCondicion("");
                tblComic=LogCm.V_COMISIONPORCENT(IdCm);
                return tblComic;
            }

            @Override
            protected void done() {
                try {
                    cboComision = new ComboBoxDataModel();
                    cboComision.CargarDatosProcedure(13, 0, tblComic);
                    cmbComision.setModel(cboComision);
                    // In new mode the chain ends here. In edit mode CargaDireccion begins the
                    // second chain: address, then sector, then ubigeo, then phones, then
                    // commissions.
                    if (op == 2) {
                        CargaDireccion();
                        cboSpp.setSelectedValue((idssp));
                    }
                    try {
                        this.finalize();
                    } catch (Throwable ex) {
                        Logger.getLogger(frmNewEmpleado.class.getName()).log(Level.SEVERE, null, ex);
                    }
                } catch (SQLException ex) {
                    Logger.getLogger(frmNewEmpleado.class.getName()).log(Level.SEVERE, null, ex);
                } catch (ClassNotFoundException ex) {
                    Logger.getLogger(frmNewEmpleado.class.getName()).log(Level.SEVERE, null, ex);
                } catch (InstantiationException ex) {
                    Logger.getLogger(frmNewEmpleado.class.getName()).log(Level.SEVERE, null, ex);
                } catch (IllegalAccessException ex) {
                    Logger.getLogger(frmNewEmpleado.class.getName()).log(Level.SEVERE, null, ex);
                }
            }
            
        };
        worker.execute();
    }
    /**
     * Builds the ten-column model of the commission grid. Columns 0 to 6 come straight from the
     * commission query. Columns 7 IdEstado, 8 IdComicPersona and 9 op hold "1", "0", "1" for rows
     * added by AddComision, and result columns 7, 15 and 16 for rows loaded by LlenarComision.
     */
    private void Cabecera(){
        ModelComic = new ModelClass();
        ModelComic.addColumn("Id");
        ModelComic.addColumn("T./Venta");
        ModelComic.addColumn("Nombre");
        ModelComic.addColumn("Porcentaje(%)");
        ModelComic.addColumn("Fec.Inicio");
        ModelComic.addColumn("Fec.Fin");
        ModelComic.addColumn("Estado");
        ModelComic.addColumn("IdEstado");
        ModelComic.addColumn("IdComicPersona");
        ModelComic.addColumn("op");
        tblGridComisioes.setModel(ModelComic);
    }
    /**
     * Adds every commission percentage of the type chosen in cmbComision to the grid. Rows are
     * appended without checking what the grid already holds, so adding the same type twice lists
     * its rows twice.
     */
    private void AddComision(final String condicion) {
        SwingWorker worker = new SwingWorker() {

            private IdComision IdCm;
            private LogMantComision LogCm;
            private ListTableModel tblList;

            @Override
            protected Object doInBackground() throws Exception {
                IdCm = new IdComision();
                LogCm = new LogMantComision();
                // Only the digits of the selected value are kept, so a value of "12" gives the
                // condition where id_tipocomision=12.
                IdCm.setCondicion("where id_tipocomision=" + condicion.replaceAll("[^0-9]", "") + "");
               tblList = LogCm.V_COMISIONPORCENT(IdCm);
                return tblList;
            }

            @Override
            protected void done() {
                super.done();
                for (int i = 0; i < tblList.getRowCount(); i++) {
                    // New rows carry IdComicPersona "0" and op "1". Rows loaded by LlenarComision
                    // instead carry the stored values.
                    ModelComic.addRow(new Object[]{tblList.getValueAt(i, 0), tblList.getValueAt(i, 1),
                        tblList.getValueAt(i, 2), tblList.getValueAt(i, 3), tblList.getValueAt(i, 4),
                        tblList.getValueAt(i, 5), tblList.getValueAt(i, 6), "1", "0", "1"});
                }
            }
        };
        worker.execute();
    }

    /**
     * Loads the commissions already linked to the person whose id is passed. Rows go into
     * ModelComic in the same ten-column layout that AddComision uses.
     */
    private void LlenarComision(final String condicion) {
        SwingWorker worker = new SwingWorker() {

            private IdComision IdCm;
            private LogMantComision LogCm;
            private ListTableModel tblList;

            @Override
            protected Object doInBackground() throws Exception {
                IdS = new IdSistema();
                LogP = new LogPersona();
                // Single quotes in the id are doubled before it goes into the quoted condition.
                IdS.setCondicion("where id_persona='" + condicion.replace("'", "''") + "'");
                tblList = LogP.v_comision_persona(IdS);
                return tblList;
            }

            @Override
            protected void done() {
                super.done();
                for (int i = 0; i < tblList.getRowCount(); i++) {
                    // Result columns 0 to 7 map one to one onto the grid. Columns 15 and 16 become
                    // IdComicPersona and op, and result columns 8 to 14 are not shown.
                    ModelComic.addRow(new Object[]{tblList.getValueAt(i, 0), tblList.getValueAt(i, 1),
                        tblList.getValueAt(i, 2), tblList.getValueAt(i, 3), tblList.getValueAt(i, 4),
                        tblList.getValueAt(i, 5), tblList.getValueAt(i, 6), tblList.getValueAt(i, 7),
                        tblList.getValueAt(i, 15),tblList.getValueAt(i, 16)});
                    }
            }
        };
    worker.execute();
    }

    /**
     * Replaces the placeholder model from initComponents with ModelTelefonos and sets preferred
     * widths for all seven columns.
     */
    private void CabeceraTelefonos() {
        ModelTelefonos = new ModelClass();
        ModelTelefonos.addColumn("Opcion");
        ModelTelefonos.addColumn("Id_Telefono");
        ModelTelefonos.addColumn("Id");
        ModelTelefonos.addColumn("Tipo");
        ModelTelefonos.addColumn("Nro Teléfono");
        ModelTelefonos.addColumn("Pref.");
        ModelTelefonos.addColumn("Estado");
        ModelTelefonos.setEditable(4);
        tblGridTelefonos.setModel(ModelTelefonos);
        tblGridTelefonos.setAutoResizeMode(tblGridTelefonos.AUTO_RESIZE_ALL_COLUMNS);
        tblGridTelefonos.getColumnModel().getColumn(0).setPreferredWidth(50);
        tblGridTelefonos.getColumnModel().getColumn(1).setPreferredWidth(50);
        tblGridTelefonos.getColumnModel().getColumn(2).setPreferredWidth(20);
        tblGridTelefonos.getColumnModel().getColumn(3).setPreferredWidth(150);
        tblGridTelefonos.getColumnModel().getColumn(4).setPreferredWidth(200);
        tblGridTelefonos.getColumnModel().getColumn(5).setPreferredWidth(80);
        tblGridTelefonos.getColumnModel().getColumn(6).setPreferredWidth(20);
        // Columns 0, 1, 2 and 6 are hidden, so only type name, number and preferred flag are
        // visible. The ids and estado stay in the model for grabar and existTelefono.
        Gutil.setOcultarColumnasJTable(tblGridTelefonos, new int[]{0, 1, 2, 6});
        // RenderTelefono is given 6, the estado column index, and is installed as the default
        // renderer for Object columns.
        tblGridTelefonos.setDefaultRenderer(Object.class, new RenderTelefono(6));
    }

    /**
     * Appends a new phone row: option 1, phone id 0, the selected type's value and text, the
     * trimmed number, the preferred flag and estado 1. existTelefono returns true when the type
     * and number pair is not in the grid yet, so the else branch is the duplicate case.
     */
    private void AddTelefono() {
        if (existTelefono()) {
            ModelTelefonos.addRow(new Object[]{1, 0, cboTipoTelefono.getSelectedValue().toString(),
                        cboTipoTelefono.getSelectedItem().toString(), txtNumeroTlf.getText().trim(),
                        chkPred.isSelected(), 1});
            // After a preferred phone is added, chkPred is unchecked and disabled, so no further
            // row can be added as preferred. Only Limpiar enables it again.
            if (chkPred.isSelected()) {
                chkPred.setEnabled(false);
                chkPred.setSelected(false);
            }
            // Resets the type to the first entry and empties and focuses the number field, ready
            // for the next phone.
            cmbTipoTlf.setSelectedIndex(0);
            txtNumeroTlf.setText("");
            txtNumeroTlf.requestFocus();
        } else {
            // OK_OPTION is 0, the same value as ERROR_MESSAGE, so this and the similar messages
            // below appear with the error icon.
            JOptionPane.showMessageDialog(this, "El registor seleccionado ya existe en la lista", "INFORMACION DEL SISTEMA", JOptionPane.OK_OPTION);
        }
    }

    /**
     * Works on the row selected in the grid. With no rows, or with no row selected, it only shows
     * a message. The selected view row index is used as the model row, and the row stays in
     * ModelTelefonos, so grabar still sends it.
     */
    private void DeleteTelefono() {
        if (tblGridTelefonos.getRowCount() >= 1) {
            // getSelectedRow returns -1 when nothing is selected.
            if (tblGridTelefonos.getSelectedRow() == -1) {
                JOptionPane.showMessageDialog(this, "Seleccione el Elemento a eliminar", "INFORMACION DEL SISTEMA", JOptionPane.OK_OPTION);
            } else {
                // the row is only marked as deleted (estado 3)
                ModelTelefonos.setValueAt(3, tblGridTelefonos.getSelectedRow(), 6);
            }
        } else {
            JOptionPane.showMessageDialog(this, "No hay registros por eliminar", "INFORMACION DEL SISTEMA", JOptionPane.OK_OPTION);
        }
    }

    /**
     * Returns false as soon as a row has the same type id (column 2, compared as integers) and the
     * same trimmed number (column 4); otherwise it returns true, meaning the phone may be added.
     * Rows marked with estado 3 still count, so a deleted number cannot be added again with the
     * same type. For example, type 1 with " 555 " matches a row holding 1 and "555".
     */
    private boolean existTelefono() {
        boolean res = true;
        for (int i = 0; i < ModelTelefonos.getRowCount(); i++) {
            // Both sides are trimmed and the type ids are compared as integers, so a type value
            // "01" matches a stored "1".
            if ((Integer.parseInt(cboTipoTelefono.getSelectedValue().toString()) == Integer.parseInt(ModelTelefonos.getValueAt(i, 2).toString())) && (txtNumeroTlf.getText().trim().equals(ModelTelefonos.getValueAt(i, 4).toString().trim()))) {
                res = false;
                break;
            }
        }
        return res;
    }
    /**
     * Looks up the given ubigeo id, with single quotes doubled, and puts the description from
     * column 4 of the first row into txtUbigeo. If no row matches, the ubigeo list opens instead.
     */
    private void CargaUbigeo(final String condicion) {
        tableListado = null;
        SwingWorker work = new SwingWorker() {
            @Override
            protected ListTableModel doInBackground() {
                IdS = new IdSistema();
                LogC = new LogCommon();
                IdS.setCondicion("where ID_UBIGEO = '" + condicion.replace("'", "''") + "'");
                tableListado = LogC.v_ubigeo(IdS);
                return tableListado;
            }

            @Override
            protected void done() {
                if (doInBackground().getRowCount() == 0) {
                    seleccionarUbigeo();
                } else {
                    txtUbigeo.setText(tableListado.getValueAt(0, 4).toString());
                    // In edit mode, and only while both grids are still empty, it starts
                    // LlenarTelefonos. The empty check keeps a later Enter in the ubigeo id field
                    // from appending the stored phones and commissions a second time.
                    if(op==2 && ModelTelefonos.getRowCount()==0 && ModelComic.getRowCount()==0){
                        LlenarTelefonos();
                    }
                }
            }
        };
        work.execute();
    }
    /**
     * Opens the ubigeo list centred on this dialog and reads its fields once setVisible returns.
     * The id and description are copied only when the list's op is 1, so closing the list any
     * other way leaves both fields unchanged.
     */
    private void seleccionarUbigeo() {
        frmListadoUbigeos v = new frmListadoUbigeos(null, true);
        v.pack();
        v.setLocationRelativeTo(this);
        v.setVisible(true);
        // op 1 on the list is the only case in which its selection is taken.
        if (v.op == 1) {
            txtIdUbigeo.setText(v.idUbigeo);
            txtUbigeo.setText(v.Ubigeo);
        }
    }
     /**
      * Same pattern for routes and sectors. The current text of txtIdUbigeo is passed to the list,
      * and when its op is 1, IdSector and ZonaSector are copied into the route fields.
      */
     private void seleccionarSector() {
        frmListadoZonaSector v = new frmListadoZonaSector(null, true,txtIdUbigeo.getText());
        v.pack();
        v.setLocationRelativeTo(this);
        v.setVisible(true);   
        if (v.op==1) {
        txtIdRuta.setText(String.valueOf(v.IdSector));
        txtRuta.setText(v.ZonaSector);
        }
     }
    /**
     * Looks up the sector whose id is in txtIdRuta. If nothing is found, the sector list opens;
     * otherwise column 4 of the first row becomes the route name.
     */
    private void CargaZonaSector() {
        tableListado = null;
        SwingWorker work = new SwingWorker() {
            @Override
            protected ListTableModel doInBackground() {
                IdS = new IdSistema();
                LogS = new LogSector();
                // Only the digits of the id are kept, so "12a" becomes 12 in the condition.
                IdS.setCondicion("where id_sector = "+txtIdRuta.getText().replaceAll("[^0-9]", ""));
                tableListado = LogS.v_zona_sector(IdS);
                return tableListado;
            }

            @Override
            protected void done() {
                if (doInBackground().getRowCount() == 0) {
                    seleccionarSector();
                } else {
                    txtRuta.setText(tableListado.getValueAt(0, 4).toString());
                    // Only in edit mode does the sector supply the ubigeo: column 3 is read into
                    // txtIdUbigeo before CargaUbigeo resets tableListado. In new mode the ubigeo
                    // fields keep what the user entered.
                    if (op == 2) {
                        txtIdUbigeo.setText(tableListado.getValueAt(0, 3).toString());
                        CargaUbigeo(txtIdUbigeo.getText());
                    }
                }
            }
        };
        work.execute();
    }
    /**
     * Reads the person's address rows and uses only the first one. Column 0 becomes iddireccion, 1
     * the address text, 2 the sector id and 4 the reference. With no address row the chain stops
     * here, so the stored sector, ubigeo, phones and commissions are not loaded by it.
     */
    private void CargaDireccion() {
        tableListado = null;
        SwingWorker work = new SwingWorker() {
            @Override
            protected ListTableModel doInBackground() {
                IdS = new IdSistema();
                LogD = new LogDireccion();
                IdS.setCondicion("where id_persona = '" + idpersona.replace("'", "''") + "'");
                tableListado = LogD.v_direccion(IdS);
                return tableListado;
            }

            @Override
            protected void done() {
                if (doInBackground().getRowCount() >= 1) {
                    // Integer.parseInt requires a numeric address id in column 0.
                    iddireccion = Integer.parseInt( tableListado.getValueAt(0, 0).toString());
                    txtDireccion.setText(tableListado.getValueAt(0, 1).toString());
                    txtIdRuta.setText(tableListado.getValueAt(0, 2).toString());
                    txtReferencias.setText(tableListado.getValueAt(0, 4).toString());
                    // Relies on txtIdRuta having just been set from column 2, which is the sector
                    // id CargaZonaSector looks up.
                    CargaZonaSector();
                }
            }
        };
        work.execute();
    }
    /**
     * Adds a key listener that forwards to Teclas on every direct child of four panels. Only
     * direct children get it: the JDateChooser components receive the listener, but the text
     * editors inside them do not, and the commission tabs are not included.
     */
    private void desplazamientos() {
        Component[] componentes = pnlCab.getComponents();
        for (int i = 0; i < componentes.length; i++) {
            componentes[i].addKeyListener(new KeyAdapter() {
                @Override
                public void keyPressed(KeyEvent evt) {
                    Teclas(evt);
                }
            });
        }
        // pnltlf sits inside pnlTelefono, which sits inside pnlCab, so its fields need their own
        // loop. The phone fields also keep the listeners added in initComponents, and both run on
        // the same key.
        Component[] cmptelf = pnltlf.getComponents();
        for (int i = 0; i < cmptelf.length; i++) {
            cmptelf[i].addKeyListener(new KeyAdapter() {
                @Override
                public void keyPressed(KeyEvent evt) {
                    Teclas(evt);
                }
            });
        }
        Component[] cmpdatos = pnlDatos.getComponents();
        for (int i = 0; i < cmpdatos.length; i++) {
            cmpdatos[i].addKeyListener(new KeyAdapter() {
                @Override
                public void keyPressed(KeyEvent evt) {
                    Teclas(evt);
                }
            });
        }
        Component[] cmpplani = pnlEmpleado.getComponents();
        for (int i = 0; i < cmpplani.length; i++) {
            cmpplani[i].addKeyListener(new KeyAdapter() {
                @Override
                public void keyPressed(KeyEvent evt) {
                    Teclas(evt);
                }
            });
        }
    }
    /**
     * Moves focus through a fixed map keyed on the event source. Each if is tested separately, and
     * a given source appears at most once per key group, so each key moves focus at most once.
     * Fields with no entry keep their focus, for example Enter on cmbLugarTrabajo or on
     * txtNroCodBarras.
     */
    private void Teclas(KeyEvent evt) {
        // Enter or Down moves text fields forward. For example, Enter in txtReferencias jumps to
        // cmbTipoTlf in the phone panel, and Enter in txtNumeroTlf jumps to the civil-status combo
        // on the first tab.
        if ((evt.getKeyCode() == KeyEvent.VK_ENTER || evt.getKeyCode() == KeyEvent.VK_DOWN)) {
            if(evt.getSource() == txtApePaterno){txtApeMaterno.requestFocus();}
            if(evt.getSource() == txtApeMaterno){txtNombres.requestFocus();}
            if(evt.getSource() == txtNombres){txtNroDoc.requestFocus();}
            if(evt.getSource() == txtNroDoc){txtDireccion.requestFocus();}
            if(evt.getSource() == txtDireccion){txtIdUbigeo.requestFocus();}
            if(evt.getSource() == txtIdUbigeo){txtIdRuta.requestFocus();}
            if(evt.getSource() == txtIdRuta){txtReferencias.requestFocus();}
            if(evt.getSource() == txtLugarNac){txtEmail.requestFocus();}
            if(evt.getSource() == txtReferencias){cmbTipoTlf.requestFocus();}
            if(evt.getSource() == txtNumeroTlf){cmbEstdCivCli.requestFocus();}
            if(evt.getSource() == txtEmail){txtWeb.requestFocus();}
            if(evt.getSource() == txtWeb){txtClaveAsisten.requestFocus();}
            if(evt.getSource() == txtClaveAsisten){cmbEstado.requestFocus();}
            if(evt.getSource() == txtNroHijos){txtCargaFamiliar.requestFocus();}
            if(evt.getSource() == txtCargaFamiliar){cmbCentroCostos.requestFocus();}
            if(evt.getSource() == txtCtaBanco){cmbSpp.requestFocus();}
            // A date chooser takes focus through getDateEditor().getUiComponent(), the text
            // component inside the chooser.
            if(evt.getSource() == txtCarnetAfp){txtFecCes.getDateEditor().getUiComponent().requestFocus();}
            if(evt.getSource() == txtCarnetEssalud){btnGrabar.requestFocus();}
        }
        // Enter or Right moves combos forward, so Down stays free to open a combo's list.
        if ((evt.getKeyCode() == KeyEvent.VK_ENTER || evt.getKeyCode() == KeyEvent.VK_RIGHT)) {
            if(evt.getSource() == cmbTipoTlf){txtNumeroTlf.requestFocus();}
            if(evt.getSource() == cmbEstdCivCli){cmbSexo.requestFocus();}
            if(evt.getSource() == cmbSexo){txtFecNac.getDateEditor().getUiComponent().requestFocus();}
            if(evt.getSource() == cmbEstado){cmbCargo.requestFocus();}
            if(evt.getSource() == cmbCargo){cmbGradoInstruccion.requestFocus();}
            if(evt.getSource() == cmbGradoInstruccion){cmbProfesion.requestFocus();}
            if(evt.getSource() == cmbProfesion){cmbLugarTrabajo.requestFocus();}
            if(evt.getSource() == cmbCentroCostos){txtCtaBanco.requestFocus();}
            if(evt.getSource() == cmbSpp){txtCarnetAfp.requestFocus();}
        }
        // Up moves text fields back. Both txtEmail and txtLugarNac go back to the birth-date
        // chooser.
        if(evt.getKeyCode() == KeyEvent.VK_UP){
            if(evt.getSource() == txtApeMaterno){txtApePaterno.requestFocus();}
            if(evt.getSource() == txtDireccion){txtApeMaterno.requestFocus();}
            if(evt.getSource() == txtIdUbigeo){txtDireccion.requestFocus();}
            if(evt.getSource() == txtIdRuta){txtIdUbigeo.requestFocus();}
            if(evt.getSource() == txtReferencias){txtIdRuta.requestFocus();}
            if(evt.getSource() == txtEmail){txtFecNac.getDateEditor().getUiComponent().requestFocus();;}
            if(evt.getSource() == txtWeb){txtEmail.requestFocus();}
            if(evt.getSource() == txtClaveAsisten){txtWeb.requestFocus();}
            if(evt.getSource() == txtLugarNac){txtFecNac.getDateEditor().getUiComponent().requestFocus();}
            if(evt.getSource() == txtCarnetEssalud){txtFecCes.getDateEditor().getUiComponent().requestFocus();}
            if(evt.getSource() == txtCarnetAfp){cmbSpp.requestFocus();}
            if(evt.getSource() == txtCtaBanco){cmbCentroCostos.requestFocus();}
            if(evt.getSource() == txtCargaFamiliar){txtNroHijos.requestFocus();}
            if(evt.getSource() == txtNroHijos){txtFecReing.getDateEditor().getUiComponent().requestFocus();}
        }
        // Left moves combos back along the same order that Enter or Right follows.
        if(evt.getKeyCode()==KeyEvent.VK_LEFT){
            if(evt.getSource() == cmbTipoTlf){txtReferencias.requestFocus();}
            if(evt.getSource() == cmbSexo){cmbEstdCivCli.requestFocus();}
            if(evt.getSource() == cmbEstado){cmbSexo.requestFocus();}
            if(evt.getSource() == cmbEstdCivCli){txtNumeroTlf.requestFocus();}
            if(evt.getSource() == cmbLugarTrabajo){cmbProfesion.requestFocus();}
            if(evt.getSource() == cmbProfesion){cmbGradoInstruccion.requestFocus();}
            if(evt.getSource() == cmbGradoInstruccion){cmbCargo.requestFocus();}
            if(evt.getSource() == cmbCargo){cmbEstado.requestFocus();}
            if(evt.getSource() == cmbSpp){txtCtaBanco.requestFocus();}
            if(evt.getSource() == cmbCentroCostos){txtCargaFamiliar.requestFocus();}
        }
    }

    /**
     * Runs every check in one pass instead of stopping at the first failure, so all markers are
     * refreshed together. It returns true only if none failed. Required are apellido paterno,
     * nombres, a DNI of exactly 8 characters, non-empty route and ubigeo descriptions, and all
     * four dates. Apellido materno is not checked.
     */
    private boolean validar() {
        boolean conforme = true;
        if (!Gutil.isNotBlank(txtApePaterno)) {
            conforme = false;
        }
        if (!Gutil.isNotBlank(txtNombres)) {
            conforme = false;
        }
        if (!Gutil.isNotBlank(txtNroDoc)) {
            conforme = false;
        } else {
            // Only the length is tested. txtNroDocKeyTyped admits up to 11 digits, so a 9 to 11
            // digit entry is accepted while typing but rejected here, with its own message shown
            // with no parent component.
            if (txtNroDoc.getText().length() != 8) {
                conforme = false;
                JOptionPane.showMessageDialog(null,"El DNI debe tener 8 digitos Verifique ..!!!");
            }
        }
        // The route and ubigeo descriptions are read-only, so they are non-empty only after a
        // lookup or a list selection has filled them.
        if (Gutil.isBlank(txtRuta.getText())) {
            conforme =false;
            Gutil.PintarTxt(txtIdRuta);
        }else{
            Gutil.PintarTxt(txtIdRuta);
        }
        if (Gutil.isBlank(txtUbigeo.getText())) {
            conforme =false;
            Gutil.PintarTxt(txtIdUbigeo);
        }else{
            Gutil.PintarTxt(txtIdUbigeo);
        }
        // Each date check formats the chooser's date only to trigger the NullPointerException that
        // SimpleDateFormat.format throws for a null Date; the formatted text is discarded. A null
        // date puts "*" into the red label beside that chooser and fails validation.
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
        //Para la fecha de cumpleaÑos
        try {
            sdf.format(txtFecNac.getDate());
            lblFechaNac.setText("");
        } catch (NullPointerException ex) {
            conforme = false;
            lblFechaNac.setText("*");
        }
        //Para la fecha de cese
        try {
            sdf.format(txtFecCes.getDate());
            lblFechaCese.setText("");
        } catch (NullPointerException ex) {
            conforme = false;
            lblFechaCese.setText("*");
        }
        //para la fecha de ingreso
        try {
            sdf.format(txtFecIng.getDate());
            lblFechaIng.setText("");
        } catch (NullPointerException ex) {
            conforme = false;
            lblFechaIng.setText("*");
        }
        //Para la fecha de reignreso
        try {
            sdf.format(txtFecReing.getDate());
            lblFechaReingr.setText("");
        } catch (NullPointerException ex) {lblFechaReingr.setText("*");
            conforme = false;
        }
        return conforme;
    }

    /**
     * Save entry point for the Grabar button and F5. validar runs first, and grabar runs only when
     * it passes.
     */
    private void Guardar() {
        if (validar()) {
            grabar();
        } else {
            // Message type 0 is JOptionPane.ERROR_MESSAGE.
            JOptionPane.showMessageDialog(this, "Ingrese datos en los campos obligatorios (*)...!!!", "INFORMACIÓN DEL SISTEMA", 0);
        }
    }

    /**
     * Copies every control into a new IdPersona and saves it with one GrabarColaborador call that
     * runs on the calling thread. Phones and commissions go as their whole table models, including
     * phone rows marked with estado 3. A first result element equal to "Ok" (case ignored) counts
     * as success and clears the form; otherwise the whole result array is shown as the message.
     */
    private void grabar() {
        IdP = new IdPersona();
        LogP = new LogPersona();
        IdP.setOp(op);
        IdP.setCodigo(idpersona);
        IdP.setId_estadocivil(Integer.valueOf(cboEstadoCivil.getSelectedValue().toString()));
        // Sex is sent as "M" or "F" according to the item text. cmbSexo holds only these two
        // items, so exactly one branch applies.
        if (cmbSexo.getSelectedItem().toString().equalsIgnoreCase("MASCULINO")) {
            IdP.setSexo("M");
        } else if (cmbSexo.getSelectedItem().toString().equalsIgnoreCase("FEMENINO")) {
            IdP.setSexo("F");
        }
        IdP.setEmail(txtEmail.getText());
        IdP.setPaginaweb(txtWeb.getText());
        // Each date passes through Utils.DateTime and is sent as Timestamp.toString text in the
        // form yyyy-mm-dd hh:mm:ss.f. validar has already made sure none of the four choosers is
        // empty.
        IdP.setFecha_nac(new Timestamp(new DateTime(txtFecNac.getDate()).GetDate().getTime()).toString());
        IdP.setIdEstado(Integer.valueOf(cboEstado.getSelectedValue().toString()));
        IdP.setId_profesion(Integer.valueOf(cboProfesion.getSelectedValue().toString()));
        IdP.setId_cargo(Integer.valueOf(cboCargo.getSelectedValue().toString()));
        IdP.setId_lugartrabajo(Integer.valueOf(cboLugarTrabajo.getSelectedValue().toString()));
        IdP.setId_centrocostos(Integer.valueOf(cboCentroCostos.getSelectedValue().toString()));
        IdP.setId_gradoestudios(Integer.valueOf(cboGradoInstruccion.getSelectedValue().toString()));
        IdP.setId_sistemapp(Integer.valueOf(cboSpp.getSelectedValue().toString()));
        // Records saved from this form are always flagged as employees.
        IdP.setEmpleado(true);
        IdP.setCarnet_essalud(txtCarnetEssalud.getText());
        IdP.setCarnet_afp(txtCarnetAfp.getText());
        IdP.setCod_barras(txtNroCodBarras.getText());
        IdP.setFecha_ing(new Timestamp(new DateTime(txtFecIng.getDate()).GetDate().getTime()).toString());
        IdP.setFecha_reing(new Timestamp(new DateTime(txtFecReing.getDate()).GetDate().getTime()).toString());
        IdP.setCarga_familiar(txtCargaFamiliar.getText());
        // An empty field counts as 0 children. Other non-numeric text throws
        // NumberFormatException, since txtNroHijosKeyTyped filters nothing.
        IdP.setNro_hijos(Integer.parseInt(txtNroHijos.getText().length() == 0 ? "0" : txtNroHijos.getText()));
        IdP.setFecha_cese(new Timestamp(new DateTime(txtFecCes.getDate()).GetDate().getTime()).toString());
        IdP.setNro_cuenta(txtCtaBanco.getText());
        IdP.setClave_asistencia(txtClaveAsisten.getText());
        IdP.setSituacion_laboral(ChkSituacion.isSelected());
        IdP.setApell_paterno(txtApePaterno.getText());
        IdP.setApell_materno(txtApeMaterno.getText());
        IdP.setNombres(txtNombres.getText());
        IdP.setDni(txtNroDoc.getText());
        IdP.setLugar_nacim(txtLugarNac.getText());
        IdP.setDireccion(txtDireccion.getText());
        IdP.setReferencia(txtReferencias.getText());
        IdP.setId_ubigeo(txtIdUbigeo.getText());
        // The route id is parsed as an int. txtIdRutaKeyTyped lets through digits only, and
        // CargaDireccion fills this field from the stored address.
        IdP.setId_sector(Integer.parseInt(txtIdRuta.getText()));
        IdP.setId_usuario("1");
        if (op == 1) {
            IdP.setAccion("Insert");
        } else {
            IdP.setAccion("Update");
        }
        IdP.setTabla("TBL_PERSONA");
        IdP.setEje_x("1");
        IdP.setEje_y("1");
        IdP.setPcnombre(null);
        // The phone model goes over whole, so its hidden option, id and estado columns tell the
        // logic layer which rows are new, stored or marked with 3.
        IdP.setModelo(ModelTelefonos);
        // iddireccion is set only by CargaDireccion, so it is passed only in edit mode.
        if (op ==2) {
            IdP.setIddireccion(iddireccion);
        }
        // The three commission fields start at "0.00". new BigDecimal throws NumberFormatException
        // for empty or non-numeric text, and nothing in this method catches it, so the save stops
        // before GrabarColaborador.
        IdP.setCOMICION_VCONTADO(new BigDecimal(txtCVContado.getText()));
        IdP.setCOMICION_VCREDITO(new BigDecimal(txtCVCredito.getText()));
        IdP.setCOMICION_COBRANZA(new BigDecimal(txtCCobranzas.getText()));
        IdP.setComision(ModelComic);
        // Element 0 of the returned array decides success. Any other elements are only displayed
        // when it is not "Ok".
        Object obj[] = LogP.GrabarColaborador(IdP);
        if (obj[0].toString().equalsIgnoreCase("Ok")) {
            JOptionPane.showMessageDialog(this, "Operación procesada exitosamente ...!!!");
            Limpiar();
        } else {
            // Passing the whole array as the message makes JOptionPane show each element on its
            // own line.
            JOptionPane.showMessageDialog(this, obj, "", JOptionPane.OK_OPTION);
        }
    }

    /**
     * Prepares the form for another new entry. The text of pnlCab, pnlDatos and pnltlf goes
     * through limpiartxt, both grids lose their rows, and chkPred is enabled again. pnlEmpleado
     * and the commission percentage panel are not passed to limpiartxt, and idpersona and
     * iddireccion keep their values.
     */
    private void Limpiar() {
        format.limpiartxt(pnlCab);
        format.limpiartxt(pnlDatos);
        format.limpiartxt(pnltlf);
        format.limpiarDatos(tblGridTelefonos, ModelTelefonos);
        ModelComic.removeAllRows();
        ModelTelefonos.removeAllRows();
        chkPred.setEnabled(true);
        // Back to 1 so the next save is an Insert and the loaders' edit-mode steps no longer run.
        op = 1;
        txtNroDoc.requestFocus();
    }
    /**
     * This method is called from within the constructor to initialize the
     * form. WARNING: Do NOT modify this code. The content of this method is
     * always regenerated by the Form Editor.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        buttonGroup1 = new javax.swing.ButtonGroup();
        pnlCab = new javax.swing.JPanel();
        jLabel2 = new javax.swing.JLabel();
        jLabel3 = new javax.swing.JLabel();
        txtApePaterno = new javax.swing.JTextField();
        txtApeMaterno = new javax.swing.JTextField();
        jLabel6 = new javax.swing.JLabel();
        txtNroDoc = new javax.swing.JTextField();
        jLabel8 = new javax.swing.JLabel();
        // The text given to txtUbigeo and txtRuta asks for F1 on the matching id field, which
        // txtIdUbigeoKeyPressed and txtIdRutaKeyPressed handle.
        txtUbigeo = new JTextFieldHint(new javax.swing.JTextField(), "", "Ubigeo <<para seleccionar el ubigeo precione tecla F1 en Id ubigeo >>..!!");
        txtIdUbigeo = new JTextFieldHint(new javax.swing.JTextField(), "", "Id ubigeo");
        txtDireccion = new JTextFieldHint(new javax.swing.JTextField(), "", "Direccion del colaborador..!!");
        txtReferencias = new JTextFieldHint(new javax.swing.JTextField(), "", "Referencias del colaborador de como llegar a la direccion proporcionada");
        jLabel12 = new javax.swing.JLabel();
        txtIdRuta = new JTextFieldHint(new javax.swing.JTextField(), "", "Id Ruta");
        txtRuta = new JTextFieldHint(new javax.swing.JTextField(), "", "Para seleccionar la ruta/sector precione tecla F1 en Id ruta>>..!!");
        jButton7 = new javax.swing.JButton();
        jLabel13 = new javax.swing.JLabel();
        pnlTelefono = new javax.swing.JPanel();
        jPanel10 = new javax.swing.JPanel();
        jScrollPane3 = new javax.swing.JScrollPane();
        tblGridTelefonos = new javax.swing.JTable();
        jToolBar1 = new javax.swing.JToolBar();
        btnAgregar = new javax.swing.JButton();
        jButton2 = new javax.swing.JButton();
        pnltlf = new javax.swing.JPanel();
        jLabel22 = new javax.swing.JLabel();
        cmbTipoTlf = new javax.swing.JComboBox<>();
        jLabel23 = new javax.swing.JLabel();
        txtNumeroTlf = new javax.swing.JTextField();
        // Preferred flag for the next phone added. AddTelefono clears and disables it after a
        // preferred phone, and Limpiar enables it again.
        chkPred = new javax.swing.JCheckBox();
        lblTelefono = new javax.swing.JLabel();
        jLabel4 = new javax.swing.JLabel();
        txtNombres = new javax.swing.JTextField();
        txtNroCodBarras = new javax.swing.JTextField();
        jLabel10 = new javax.swing.JLabel();
        jLabel9 = new javax.swing.JLabel();
        jLabel20 = new javax.swing.JLabel();
        pnlDet = new javax.swing.JPanel();
        pnlTab = new javax.swing.JPanel();
        jTabbedPane1 = new javax.swing.JTabbedPane();
        pnlDatos = new javax.swing.JPanel();
        jLabel17 = new javax.swing.JLabel();
        jLabel18 = new javax.swing.JLabel();
        txtEmail = new javax.swing.JTextField();
        txtWeb = new javax.swing.JTextField();
        jLabel19 = new javax.swing.JLabel();
        jLabel26 = new javax.swing.JLabel();
        cmbSexo = new javax.swing.JComboBox<>();
        cmbEstdCivCli = new javax.swing.JComboBox<>();
        jLabel14 = new javax.swing.JLabel();
        jLabel21 = new javax.swing.JLabel();
        // The four JDateChooser fields hold a Date that may be null. validar marks a null date,
        // and grabar reads all four.
        txtFecNac = new com.toedter.calendar.JDateChooser();
        cmbEstado = new javax.swing.JComboBox<>();
        jLabel15 = new javax.swing.JLabel();
        txtClaveAsisten = new javax.swing.JTextField();
        jLabel16 = new javax.swing.JLabel();
        cmbCargo = new javax.swing.JComboBox<>();
        cmbGradoInstruccion = new javax.swing.JComboBox<>();
        jLabel30 = new javax.swing.JLabel();
        jLabel31 = new javax.swing.JLabel();
        cmbProfesion = new javax.swing.JComboBox<>();
        cmbLugarTrabajo = new javax.swing.JComboBox<>();
        jLabel32 = new javax.swing.JLabel();
        jLabel42 = new javax.swing.JLabel();
        txtLugarNac = new javax.swing.JTextField();
        lblFechaNac = new javax.swing.JLabel();
        pnlEmpleado = new javax.swing.JPanel();
        txtFecCes = new com.toedter.calendar.JDateChooser();
        jLabel29 = new javax.swing.JLabel();
        cmbSpp = new javax.swing.JComboBox<>();
        jLabel36 = new javax.swing.JLabel();
        txtCarnetEssalud = new javax.swing.JTextField();
        jLabel37 = new javax.swing.JLabel();
        txtCarnetAfp = new javax.swing.JTextField();
        jLabel38 = new javax.swing.JLabel();
        txtNroHijos = new javax.swing.JTextField();
        jLabel40 = new javax.swing.JLabel();
        jLabel41 = new javax.swing.JLabel();
        txtCargaFamiliar = new javax.swing.JTextField();
        jLabel34 = new javax.swing.JLabel();
        txtCtaBanco = new javax.swing.JTextField();
        cmbCentroCostos = new javax.swing.JComboBox<>();
        jLabel33 = new javax.swing.JLabel();
        jLabel27 = new javax.swing.JLabel();
        txtFecIng = new com.toedter.calendar.JDateChooser();
        txtFecReing = new com.toedter.calendar.JDateChooser();
        jLabel43 = new javax.swing.JLabel();
        // Its state is sent by grabar as situacion laboral and restored from dat.get(26) when
        // editing. Its action handler does nothing.
        ChkSituacion = new javax.swing.JCheckBox();
        lblFechaIng = new javax.swing.JLabel();
        lblFechaCese = new javax.swing.JLabel();
        lblFechaReingr = new javax.swing.JLabel();
        jPanel1 = new javax.swing.JPanel();
        jPanel2 = new javax.swing.JPanel();
        jLabel1 = new javax.swing.JLabel();
        txtCVContado = new javax.swing.JTextField();
        jLabel5 = new javax.swing.JLabel();
        txtCCobranzas = new javax.swing.JTextField();
        jLabel7 = new javax.swing.JLabel();
        txtCVCredito = new javax.swing.JTextField();
        jPanel3 = new javax.swing.JPanel();
        jRadioButton1 = new javax.swing.JRadioButton();
        jRadioButton2 = new javax.swing.JRadioButton();
        jRadioButton3 = new javax.swing.JRadioButton();
        jRadioButton4 = new javax.swing.JRadioButton();
        jRadioButton5 = new javax.swing.JRadioButton();
        jRadioButton6 = new javax.swing.JRadioButton();
        jPanel4 = new javax.swing.JPanel();
        jPanel5 = new javax.swing.JPanel();
        jScrollPane1 = new javax.swing.JScrollPane();
        tblGridComisioes = new javax.swing.JTable();
        jPanel6 = new javax.swing.JPanel();
        jLabel11 = new javax.swing.JLabel();
        cmbComision = new javax.swing.JComboBox<>();
        jButton1 = new javax.swing.JButton();
        pnlBotones = new javax.swing.JPanel();
        jButton3 = new javax.swing.JButton();
        btnGrabar = new javax.swing.JButton();
        BtnNuevo = new javax.swing.JButton();

        // Closing the window disposes the dialog, whereas Escape, mapped in createRootPane, only
        // hides it.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("MANTENIMIENTO DE COLABORADORES");
        setPreferredSize(new java.awt.Dimension(960, 500));

        pnlCab.setPreferredSize(new java.awt.Dimension(695, 220));
        // pnlCab and most inner panels use null layout, so each control is placed by the setBounds
        // call after it is added.
        pnlCab.setLayout(null);

        jLabel2.setForeground(new java.awt.Color(83, 83, 98));
        jLabel2.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        jLabel2.setText("Apellido Paterno :");
        pnlCab.add(jLabel2);
        jLabel2.setBounds(100, 10, 170, 22);

        jLabel3.setForeground(new java.awt.Color(83, 83, 98));
        jLabel3.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        jLabel3.setText("Apellido Materno :");
        pnlCab.add(jLabel3);
        jLabel3.setBounds(270, 10, 210, 22);

        txtApePaterno.setFont(new java.awt.Font("Tahoma", 0, 13)); // NOI18N
        txtApePaterno.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                txtApePaternoFocusLost(evt);
            }
        });
        txtApePaterno.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txtApePaternoKeyPressed(evt);
            }
            public void keyReleased(java.awt.event.KeyEvent evt) {
                txtApePaternoKeyReleased(evt);
            }
            public void keyTyped(java.awt.event.KeyEvent evt) {
                txtApePaternoKeyTyped(evt);
            }
        });
        pnlCab.add(txtApePaterno);
        txtApePaterno.setBounds(100, 30, 170, 30);

        txtApeMaterno.setFont(new java.awt.Font("Tahoma", 0, 13)); // NOI18N
        txtApeMaterno.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                txtApeMaternoFocusLost(evt);
            }
        });
        txtApeMaterno.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                txtApeMaternoKeyReleased(evt);
            }
            public void keyTyped(java.awt.event.KeyEvent evt) {
                txtApeMaternoKeyTyped(evt);
            }
        });
        pnlCab.add(txtApeMaterno);
        txtApeMaterno.setBounds(270, 30, 150, 30);

        jLabel6.setForeground(new java.awt.Color(83, 83, 98));
        jLabel6.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        jLabel6.setText("D.N.I  ");
        pnlCab.add(jLabel6);
        jLabel6.setBounds(100, 60, 70, 22);

        txtNroDoc.setFont(new java.awt.Font("Tahoma", 0, 13)); // NOI18N
        txtNroDoc.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                txtNroDocFocusLost(evt);
            }
        });
        txtNroDoc.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyTyped(java.awt.event.KeyEvent evt) {
                txtNroDocKeyTyped(evt);
            }
        });
        pnlCab.add(txtNroDoc);
        txtNroDoc.setBounds(100, 80, 170, 30);

        jLabel8.setForeground(new java.awt.Color(83, 83, 98));
        jLabel8.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel8.setText("Ubigeo :");
        pnlCab.add(jLabel8);
        jLabel8.setBounds(0, 137, 90, 26);

        // Read-only. Only CargaUbigeo or the ubigeo list fill it, and validar tests it to see that
        // the ubigeo id was resolved.
        txtUbigeo.setEditable(false);
        pnlCab.add(txtUbigeo);
        txtUbigeo.setBounds(170, 137, 410, 23);

        txtIdUbigeo.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txtIdUbigeoKeyPressed(evt);
            }
            public void keyTyped(java.awt.event.KeyEvent evt) {
                txtIdUbigeoKeyTyped(evt);
            }
        });
        pnlCab.add(txtIdUbigeo);
        txtIdUbigeo.setBounds(100, 137, 70, 23);

        txtDireccion.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                txtDireccionFocusLost(evt);
            }
        });
        txtDireccion.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                txtDireccionKeyReleased(evt);
            }
        });
        pnlCab.add(txtDireccion);
        txtDireccion.setBounds(100, 112, 480, 23);

        txtReferencias.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                txtReferenciasFocusLost(evt);
            }
        });
        txtReferencias.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                txtReferenciasKeyReleased(evt);
            }
        });
        pnlCab.add(txtReferencias);
        txtReferencias.setBounds(100, 188, 480, 23);

        jLabel12.setForeground(new java.awt.Color(83, 83, 98));
        jLabel12.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel12.setText("Referencias :");
        pnlCab.add(jLabel12);
        jLabel12.setBounds(0, 188, 90, 23);

        txtIdRuta.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txtIdRutaKeyPressed(evt);
            }
            public void keyTyped(java.awt.event.KeyEvent evt) {
                txtIdRutaKeyTyped(evt);
            }
        });
        pnlCab.add(txtIdRuta);
        txtIdRuta.setBounds(100, 162, 70, 23);

        // Read-only for the same reason: only CargaZonaSector or the sector list fill it, and
        // validar tests it.
        txtRuta.setEditable(false);
        pnlCab.add(txtRuta);
        txtRuta.setBounds(170, 162, 360, 23);

        jButton7.setIcon(new javax.swing.ImageIcon(getClass().getResource("/res/iconos/var/16x16/Create.png"))); // NOI18N
        jButton7.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton7ActionPerformed(evt);
            }
        });
        pnlCab.add(jButton7);
        jButton7.setBounds(530, 162, 50, 23);

        jLabel13.setIcon(new javax.swing.ImageIcon(getClass().getResource("/res/avatares/placeholder.png"))); // NOI18N
        jLabel13.setToolTipText("<html><h1>Seleccione una imagen</h1></html>");
        jLabel13.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        jLabel13.setCursor(new java.awt.Cursor(java.awt.Cursor.DEFAULT_CURSOR));
        pnlCab.add(jLabel13);
        jLabel13.setBounds(5, 5, 80, 80);

        pnlTelefono.setLayout(new java.awt.BorderLayout());

        jPanel10.setLayout(new java.awt.BorderLayout());

        // Placeholder model that both constructors replace through CabeceraTelefonos before any
        // row is added.
        tblGridTelefonos.setModel(new javax.swing.table.DefaultTableModel(
            new Object [][] {
                {null, null, null},
                {null, null, null},
                {null, null, null},
                {null, null, null}
            },
            new String [] {
                "Id", "Numero", "Title 3"
            }
        ) {
            Class[] types = new Class [] {
                java.lang.Integer.class, java.lang.String.class, java.lang.Byte.class
            };

            public Class getColumnClass(int columnIndex) {
                return types [columnIndex];
            }
        });
        jScrollPane3.setViewportView(tblGridTelefonos);

        jPanel10.add(jScrollPane3, java.awt.BorderLayout.CENTER);

        jToolBar1.setRollover(true);

        btnAgregar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/res/iconos/var/16x16/Create.png"))); // NOI18N
        btnAgregar.setText("Agregar");
        btnAgregar.setFocusable(false);
        btnAgregar.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        btnAgregar.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        btnAgregar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnAgregarActionPerformed(evt);
            }
        });
        jToolBar1.add(btnAgregar);

        jButton2.setIcon(new javax.swing.ImageIcon(getClass().getResource("/res/iconos/var/16x16/No-entry.png"))); // NOI18N
        jButton2.setText("Quitar");
        jButton2.setFocusable(false);
        jButton2.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        jButton2.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        jButton2.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton2ActionPerformed(evt);
            }
        });
        jToolBar1.add(jButton2);

        jPanel10.add(jToolBar1, java.awt.BorderLayout.PAGE_START);

        pnlTelefono.add(jPanel10, java.awt.BorderLayout.CENTER);

        pnltlf.setPreferredSize(new java.awt.Dimension(817, 70));
        pnltlf.setLayout(null);

        jLabel22.setForeground(new java.awt.Color(83, 83, 98));
        jLabel22.setText("Tipo Teléfono");
        pnltlf.add(jLabel22);
        jLabel22.setBounds(10, 10, 120, 22);

        pnltlf.add(cmbTipoTlf);
        cmbTipoTlf.setBounds(0, 30, 110, 30);

        jLabel23.setForeground(new java.awt.Color(83, 83, 98));
        jLabel23.setText("Número Telefónico");
        pnltlf.add(jLabel23);
        jLabel23.setBounds(110, 10, 150, 22);

        txtNumeroTlf.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txtNumeroTlfKeyPressed(evt);
            }
            public void keyTyped(java.awt.event.KeyEvent evt) {
                txtNumeroTlfKeyTyped(evt);
            }
        });
        pnltlf.add(txtNumeroTlf);
        txtNumeroTlf.setBounds(110, 30, 90, 30);

        chkPred.setText("Predeterminado");
        pnltlf.add(chkPred);
        chkPred.setBounds(210, 30, 110, 30);

        lblTelefono.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        lblTelefono.setForeground(new java.awt.Color(204, 0, 0));
        pnltlf.add(lblTelefono);
        // Red asterisk slot beside the phone number. btnAgregarActionPerformed sets it when the
        // number is blank and clears it otherwise.
        lblTelefono.setBounds(200, 30, 10, 30);

        pnlTelefono.add(pnltlf, java.awt.BorderLayout.PAGE_START);

        pnlCab.add(pnlTelefono);
        pnlTelefono.setBounds(600, 0, 330, 220);

        jLabel4.setForeground(new java.awt.Color(83, 83, 98));
        jLabel4.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        jLabel4.setText("Nombres :");
        pnlCab.add(jLabel4);
        jLabel4.setBounds(420, 10, 160, 22);

        txtNombres.setFont(new java.awt.Font("Tahoma", 0, 13)); // NOI18N
        txtNombres.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                txtNombresFocusLost(evt);
            }
        });
        txtNombres.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                txtNombresKeyReleased(evt);
            }
            public void keyTyped(java.awt.event.KeyEvent evt) {
                txtNombresKeyTyped(evt);
            }
        });
        pnlCab.add(txtNombres);
        txtNombres.setBounds(420, 30, 160, 30);

        txtNroCodBarras.setFont(new java.awt.Font("Tahoma", 0, 13)); // NOI18N
        txtNroCodBarras.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                txtNroCodBarrasFocusLost(evt);
            }
        });
        txtNroCodBarras.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyTyped(java.awt.event.KeyEvent evt) {
                txtNroCodBarrasKeyTyped(evt);
            }
        });
        pnlCab.add(txtNroCodBarras);
        txtNroCodBarras.setBounds(270, 80, 310, 30);

        jLabel10.setForeground(new java.awt.Color(83, 83, 98));
        jLabel10.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        jLabel10.setText("Código de Barras :");
        pnlCab.add(jLabel10);
        jLabel10.setBounds(270, 60, 310, 22);

        jLabel9.setForeground(new java.awt.Color(83, 83, 98));
        jLabel9.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel9.setText("Dirección :");
        pnlCab.add(jLabel9);
        jLabel9.setBounds(0, 112, 90, 26);

        jLabel20.setForeground(new java.awt.Color(83, 83, 98));
        jLabel20.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel20.setText("Ruta/Sector  :");
        pnlCab.add(jLabel20);
        jLabel20.setBounds(0, 162, 90, 23);

        getContentPane().add(pnlCab, java.awt.BorderLayout.PAGE_START);

        pnlDet.setLayout(new java.awt.BorderLayout());

        pnlTab.setPreferredSize(new java.awt.Dimension(95, 160));
        pnlTab.setLayout(new java.awt.BorderLayout());

        jTabbedPane1.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mousePressed(java.awt.event.MouseEvent evt) {
                jTabbedPane1MousePressed(evt);
            }
        });

        pnlDatos.setPreferredSize(new java.awt.Dimension(0, 140));
        pnlDatos.setLayout(null);

        jLabel17.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel17.setText("CLAVE ASISTENCIA :");
        pnlDatos.add(jLabel17);
        jLabel17.setBounds(0, 118, 120, 22);

        jLabel18.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel18.setText("E-MAIL :");
        pnlDatos.add(jLabel18);
        jLabel18.setBounds(10, 63, 110, 23);

        txtEmail.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyTyped(java.awt.event.KeyEvent evt) {
                txtEmailKeyTyped(evt);
            }
        });
        pnlDatos.add(txtEmail);
        txtEmail.setBounds(130, 63, 410, 23);
        pnlDatos.add(txtWeb);
        txtWeb.setBounds(130, 90, 410, 23);

        jLabel19.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel19.setText("PAGUINA WEB :");
        pnlDatos.add(jLabel19);
        jLabel19.setBounds(10, 90, 110, 23);

        jLabel26.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel26.setText("SEXO :");
        pnlDatos.add(jLabel26);
        jLabel26.setBounds(300, 10, 90, 23);

        // The item order matters: the edit constructor selects index 0 for "M" and 1 for anything
        // else, and grabar maps the text back to M or F.
        cmbSexo.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "MASCULINO", "FEMENINO" }));
        pnlDatos.add(cmbSexo);
        cmbSexo.setBounds(390, 10, 150, 23);
        pnlDatos.add(cmbEstdCivCli);
        cmbEstdCivCli.setBounds(130, 10, 170, 23);

        jLabel14.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel14.setText("ESTADO CIVIL :");
        pnlDatos.add(jLabel14);
        jLabel14.setBounds(40, 10, 80, 23);

        jLabel21.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel21.setText("FEC/NAC :");
        pnlDatos.add(jLabel21);
        jLabel21.setBounds(10, 36, 110, 23);
        pnlDatos.add(txtFecNac);
        txtFecNac.setBounds(130, 36, 170, 23);

        pnlDatos.add(cmbEstado);
        cmbEstado.setBounds(700, 10, 180, 23);

        jLabel15.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel15.setText("ESTADO :");
        pnlDatos.add(jLabel15);
        jLabel15.setBounds(550, 10, 140, 23);
        pnlDatos.add(txtClaveAsisten);
        txtClaveAsisten.setBounds(130, 118, 410, 23);

        jLabel16.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel16.setText("CARGO :");
        pnlDatos.add(jLabel16);
        jLabel16.setBounds(610, 36, 80, 23);

        pnlDatos.add(cmbCargo);
        cmbCargo.setBounds(700, 36, 180, 23);

        pnlDatos.add(cmbGradoInstruccion);
        cmbGradoInstruccion.setBounds(700, 63, 180, 23);

        jLabel30.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel30.setText("GRAD. INSTRUCCION :");
        pnlDatos.add(jLabel30);
        jLabel30.setBounds(570, 63, 120, 23);

        jLabel31.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel31.setText("PROFESIÓN :");
        pnlDatos.add(jLabel31);
        jLabel31.setBounds(610, 90, 80, 23);

        pnlDatos.add(cmbProfesion);
        cmbProfesion.setBounds(700, 90, 180, 23);

        pnlDatos.add(cmbLugarTrabajo);
        cmbLugarTrabajo.setBounds(700, 118, 180, 23);

        jLabel32.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel32.setText("LUGAR DE TRABAJO :");
        pnlDatos.add(jLabel32);
        jLabel32.setBounds(570, 118, 120, 23);

        jLabel42.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        jLabel42.setText("LUGAR DE NAC.");
        pnlDatos.add(jLabel42);
        jLabel42.setBounds(310, 36, 80, 23);

        txtLugarNac.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                txtLugarNacFocusLost(evt);
            }
        });
        txtLugarNac.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyTyped(java.awt.event.KeyEvent evt) {
                txtLugarNacKeyTyped(evt);
            }
        });
        pnlDatos.add(txtLugarNac);
        txtLugarNac.setBounds(390, 36, 150, 23);

        // Red asterisk markers: validar writes "*" or "" into lblFechaNac and into the three date
        // labels on the payroll tab.
        lblFechaNac.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        lblFechaNac.setForeground(new java.awt.Color(255, 0, 0));
        pnlDatos.add(lblFechaNac);
        lblFechaNac.setBounds(300, 36, 10, 20);

        jTabbedPane1.addTab("Datos Generales", pnlDatos);

        pnlEmpleado.setLayout(null);
        pnlEmpleado.add(txtFecCes);
        txtFecCes.setBounds(140, 130, 160, 23);

        jLabel29.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel29.setText("FEC/CESE :");
        pnlEmpleado.add(jLabel29);
        jLabel29.setBounds(20, 130, 110, 23);

        pnlEmpleado.add(cmbSpp);
        cmbSpp.setBounds(140, 100, 160, 23);

        jLabel36.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel36.setText("CARNET ESSALUD :");
        pnlEmpleado.add(jLabel36);
        jLabel36.setBounds(310, 130, 100, 23);

        txtCarnetEssalud.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyTyped(java.awt.event.KeyEvent evt) {
                txtCarnetEssaludKeyTyped(evt);
            }
        });
        pnlEmpleado.add(txtCarnetEssalud);
        txtCarnetEssalud.setBounds(410, 130, 140, 23);

        jLabel37.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel37.setText("CARNET AFP / SNP:");
        pnlEmpleado.add(jLabel37);
        jLabel37.setBounds(300, 100, 110, 23);

        txtCarnetAfp.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyTyped(java.awt.event.KeyEvent evt) {
                txtCarnetAfpKeyTyped(evt);
            }
        });
        pnlEmpleado.add(txtCarnetAfp);
        txtCarnetAfp.setBounds(410, 100, 140, 23);

        jLabel38.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel38.setText("NOMBRE AFP / SNP:");
        pnlEmpleado.add(jLabel38);
        jLabel38.setBounds(20, 100, 110, 23);

        txtNroHijos.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyTyped(java.awt.event.KeyEvent evt) {
                txtNroHijosKeyTyped(evt);
            }
        });
        pnlEmpleado.add(txtNroHijos);
        txtNroHijos.setBounds(140, 40, 60, 23);

        jLabel40.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel40.setText("NUMERO DE HIJOS :");
        pnlEmpleado.add(jLabel40);
        jLabel40.setBounds(10, 40, 120, 23);

        jLabel41.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        jLabel41.setText("CARGA FAMILIAR :");
        pnlEmpleado.add(jLabel41);
        jLabel41.setBounds(210, 40, 100, 23);

        txtCargaFamiliar.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyTyped(java.awt.event.KeyEvent evt) {
                txtCargaFamiliarKeyTyped(evt);
            }
        });
        pnlEmpleado.add(txtCargaFamiliar);
        txtCargaFamiliar.setBounds(310, 40, 240, 23);

        jLabel34.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel34.setText("CUENTA BANCARIA :");
        pnlEmpleado.add(jLabel34);
        jLabel34.setBounds(290, 70, 120, 23);

        txtCtaBanco.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyTyped(java.awt.event.KeyEvent evt) {
                txtCtaBancoKeyTyped(evt);
            }
        });
        pnlEmpleado.add(txtCtaBanco);
        txtCtaBanco.setBounds(410, 70, 140, 23);

        pnlEmpleado.add(cmbCentroCostos);
        cmbCentroCostos.setBounds(140, 70, 160, 23);

        jLabel33.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel33.setText("CENTRO DE COSTO :");
        pnlEmpleado.add(jLabel33);
        jLabel33.setBounds(10, 70, 120, 23);

        jLabel27.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel27.setText("FEC/ING :");
        pnlEmpleado.add(jLabel27);
        jLabel27.setBounds(60, 10, 70, 23);
        pnlEmpleado.add(txtFecIng);
        txtFecIng.setBounds(140, 10, 160, 23);
        pnlEmpleado.add(txtFecReing);
        txtFecReing.setBounds(410, 10, 140, 23);

        jLabel43.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel43.setText("FEC/REING :");
        pnlEmpleado.add(jLabel43);
        jLabel43.setBounds(310, 10, 100, 23);

        ChkSituacion.setText("Situación Laboral");
        ChkSituacion.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                ChkSituacionActionPerformed(evt);
            }
        });
        pnlEmpleado.add(ChkSituacion);
        ChkSituacion.setBounds(560, 10, 150, 23);

        lblFechaIng.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        lblFechaIng.setForeground(new java.awt.Color(255, 0, 0));
        pnlEmpleado.add(lblFechaIng);
        lblFechaIng.setBounds(300, 10, 10, 20);

        lblFechaCese.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        lblFechaCese.setForeground(new java.awt.Color(255, 0, 0));
        pnlEmpleado.add(lblFechaCese);
        lblFechaCese.setBounds(300, 130, 10, 20);

        lblFechaReingr.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        lblFechaReingr.setForeground(new java.awt.Color(255, 0, 0));
        pnlEmpleado.add(lblFechaReingr);
        lblFechaReingr.setBounds(550, 10, 10, 20);

        jTabbedPane1.addTab("Datos de Planilla", pnlEmpleado);

        jPanel1.setLayout(null);

        jPanel2.setBorder(javax.swing.BorderFactory.createTitledBorder("Comisión por :"));
        jPanel2.setLayout(null);

        jLabel1.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel1.setText("%Ventas al Contado :");
        jPanel2.add(jLabel1);
        jLabel1.setBounds(20, 20, 120, 25);

        txtCVContado.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        // Each commission field starts at "0.00", so grabar's BigDecimal parsing succeeds when the
        // user leaves them alone.
        txtCVContado.setText("0.00");
        jPanel2.add(txtCVContado);
        txtCVContado.setBounds(150, 20, 90, 25);

        jLabel5.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel5.setText("%Cobranzas :");
        jPanel2.add(jLabel5);
        jLabel5.setBounds(20, 80, 120, 25);

        txtCCobranzas.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        txtCCobranzas.setText("0.00");
        jPanel2.add(txtCCobranzas);
        txtCCobranzas.setBounds(150, 80, 90, 25);

        jLabel7.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel7.setText("%Ventas al Credito :");
        jPanel2.add(jLabel7);
        jLabel7.setBounds(20, 50, 120, 25);

        txtCVCredito.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        txtCVCredito.setText("0.00");
        jPanel2.add(txtCVCredito);
        txtCVCredito.setBounds(150, 50, 90, 25);

        jPanel1.add(jPanel2);
        jPanel2.setBounds(530, 10, 260, 140);

        jPanel3.setBorder(javax.swing.BorderFactory.createTitledBorder("Pertenece al Grupo"));
        jPanel3.setLayout(null);

        jRadioButton1.setText("Ventas");
        jRadioButton1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jRadioButton1ActionPerformed(evt);
            }
        });
        jPanel3.add(jRadioButton1);
        jRadioButton1.setBounds(20, 30, 59, 23);

        jRadioButton2.setText("Cobranzas");
        jPanel3.add(jRadioButton2);
        jRadioButton2.setBounds(20, 60, 93, 23);

        jRadioButton3.setText("Mensajeria(Envio de documentos)");
        jPanel3.add(jRadioButton3);
        jRadioButton3.setBounds(20, 90, 190, 23);

        jRadioButton4.setText("Mensajeria(Recepcion de documentos)");
        jPanel3.add(jRadioButton4);
        jRadioButton4.setBounds(260, 20, 240, 23);

        jRadioButton5.setText("Logistica-Compras");
        jPanel3.add(jRadioButton5);
        jRadioButton5.setBounds(260, 50, 220, 23);

        jRadioButton6.setText("Repartidor");
        jPanel3.add(jRadioButton6);
        jRadioButton6.setBounds(260, 80, 150, 23);

        jPanel1.add(jPanel3);
        jPanel3.setBounds(10, 10, 520, 140);

        jTabbedPane1.addTab("Datos de ventas", jPanel1);

        jPanel4.setLayout(new java.awt.BorderLayout());

        jPanel5.setLayout(new java.awt.BorderLayout());

        // Placeholder model that Cabecera replaces with ModelComic at the end of both
        // constructors.
        tblGridComisioes.setModel(new javax.swing.table.DefaultTableModel(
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
        jScrollPane1.setViewportView(tblGridComisioes);

        jPanel5.add(jScrollPane1, java.awt.BorderLayout.CENTER);

        jPanel4.add(jPanel5, java.awt.BorderLayout.CENTER);

        jPanel6.setPreferredSize(new java.awt.Dimension(100, 40));
        jPanel6.setLayout(null);

        jLabel11.setText("Tipo de Comisión :");
        jPanel6.add(jLabel11);
        jLabel11.setBounds(20, 5, 90, 25);

        // Placeholder items. LlenarComisiones installs cboComision, whose selected value jButton1
        // passes to AddComision.
        cmbComision.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
        jPanel6.add(cmbComision);
        cmbComision.setBounds(120, 5, 270, 25);

        jButton1.setText("Agregar");
        jButton1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });
        jPanel6.add(jButton1);
        jButton1.setBounds(400, 5, 90, 26);

        jPanel4.add(jPanel6, java.awt.BorderLayout.PAGE_START);

        jTabbedPane1.addTab("Comisiones", jPanel4);

        pnlTab.add(jTabbedPane1, java.awt.BorderLayout.CENTER);

        pnlDet.add(pnlTab, java.awt.BorderLayout.CENTER);

        pnlBotones.setPreferredSize(new java.awt.Dimension(800, 40));
        pnlBotones.setLayout(null);

        jButton3.setIcon(new javax.swing.ImageIcon(getClass().getResource("/res/iconos/var/24x24/salir.png"))); // NOI18N
        jButton3.setText("Salir");
        jButton3.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        jButton3.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton3ActionPerformed(evt);
            }
        });
        pnlBotones.add(jButton3);
        jButton3.setBounds(210, 1, 110, 38);

        btnGrabar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/res/iconos/var/24x24/grabar.png"))); // NOI18N
        btnGrabar.setText("Grabar");
        btnGrabar.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        btnGrabar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnGrabarActionPerformed(evt);
            }
        });
        pnlBotones.add(btnGrabar);
        btnGrabar.setBounds(110, 1, 100, 38);

        BtnNuevo.setIcon(new javax.swing.ImageIcon(getClass().getResource("/res/iconos/var/24x24/documentos.png"))); // NOI18N
        BtnNuevo.setText("Nuevo");
        BtnNuevo.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        BtnNuevo.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                BtnNuevoActionPerformed(evt);
            }
        });
        pnlBotones.add(BtnNuevo);
        BtnNuevo.setBounds(0, 1, 110, 38);

        pnlDet.add(pnlBotones, java.awt.BorderLayout.PAGE_END);

        getContentPane().add(pnlDet, java.awt.BorderLayout.CENTER);

        pack();
    }// </editor-fold>//GEN-END:initComponents

    private void BtnNuevoActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_BtnNuevoActionPerformed
        Limpiar();
    }//GEN-LAST:event_BtnNuevoActionPerformed

    /**
     * Enter with an id runs CargaUbigeo, which falls back to the list when nothing matches. Enter
     * on an empty field, or F1, opens the list directly.
     */
    private void txtIdUbigeoKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtIdUbigeoKeyPressed
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            if (txtIdUbigeo.getText().length() > 0) {
                CargaUbigeo(txtIdUbigeo.getText());
            } else {
                seleccionarUbigeo();
            }
        }
        if (evt.getKeyCode() == KeyEvent.VK_F1) {
            seleccionarUbigeo();
        }
    }//GEN-LAST:event_txtIdUbigeoKeyPressed

    /**
     * Same scheme for the route: Enter with an id runs CargaZonaSector, and Enter on an empty
     * field or F1 opens the sector list.
     */
    private void txtIdRutaKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtIdRutaKeyPressed
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            if (txtIdRuta.getText().length() > 0) {
                CargaZonaSector();
            } else {
                seleccionarSector();
            }
        }
        if (evt.getKeyCode() == KeyEvent.VK_F1) {
            seleccionarSector();
        }
    }//GEN-LAST:event_txtIdRutaKeyPressed

    private void btnGrabarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnGrabarActionPerformed
        Guardar();
    }//GEN-LAST:event_btnGrabarActionPerformed

    /**
     * Salir hides and disposes the dialog; Escape only hides it.
     */
    private void jButton3ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton3ActionPerformed
        this.setVisible(false);
        this.dispose();
    }//GEN-LAST:event_jButton3ActionPerformed

    /**
     * Stops typing at 100 characters by consuming the key once the field already holds 100. Text
     * set by code or pasted does not pass through this check. The same limit applies to apellido
     * materno and e-mail below.
     */
    private void txtApePaternoKeyTyped(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtApePaternoKeyTyped
        if (txtApePaterno.getText().length() == 100) {
            evt.consume();
        }
    }//GEN-LAST:event_txtApePaternoKeyTyped

    private void txtApePaternoKeyReleased(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtApePaternoKeyReleased
    }//GEN-LAST:event_txtApePaternoKeyReleased

    private void txtApeMaternoKeyReleased(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtApeMaternoKeyReleased
    }//GEN-LAST:event_txtApeMaternoKeyReleased

    private void txtDireccionKeyReleased(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtDireccionKeyReleased
    }//GEN-LAST:event_txtDireccionKeyReleased

    private void txtReferenciasKeyReleased(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtReferenciasKeyReleased
    }//GEN-LAST:event_txtReferenciasKeyReleased

    private void jTabbedPane1MousePressed(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_jTabbedPane1MousePressed
        
    }//GEN-LAST:event_jTabbedPane1MousePressed

    private void jButton7ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton7ActionPerformed
    }//GEN-LAST:event_jButton7ActionPerformed

    /**
     * For types whose item text is RPM or NEXTEL (case ignored) it accepts digits, '#' (35) and
     * '*' (42); every other type accepts digits 48 to 57 only. The test uses the type selected
     * when the key is typed, so switching the type later keeps characters already entered.
     */
    private void txtNumeroTlfKeyTyped(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtNumeroTlfKeyTyped
        int k = evt.getKeyChar();
        if (cmbTipoTlf.getSelectedItem().toString().equalsIgnoreCase("RPM") || cmbTipoTlf.getSelectedItem().toString().equalsIgnoreCase("NEXTEL")) {
            if (!((k>=48 && k<=57) || k==35 || k==42)) {
                evt.consume();
            }            
        }else{
            if (!(k >= 48 && k <= 57)) {
                evt.consume();
            }
        }
    }//GEN-LAST:event_txtNumeroTlfKeyTyped

    /**
     * A blank number puts the asterisk in lblTelefono and refocuses the field. Otherwise the
     * marker is cleared and AddTelefono checks for a duplicate before adding.
     */
    private void btnAgregarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnAgregarActionPerformed
        if (Gutil.isBlank(txtNumeroTlf.getText().trim())) {
            lblTelefono.setText("*");
            txtNumeroTlf.requestFocus();
        } else {
            lblTelefono.setText("");
            AddTelefono();
        }
    }//GEN-LAST:event_btnAgregarActionPerformed

    /**
     * Enter on an empty number moves on to the civil-status combo, and with a number it adds the
     * phone. Teclas, attached to this field as well, also receives this Enter and requests focus
     * on cmbEstdCivCli.
     */
    private void txtNumeroTlfKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtNumeroTlfKeyPressed
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            if (Gutil.isBlank(txtNumeroTlf.getText().trim())) {
                cmbEstdCivCli.requestFocus();
            } else {
                lblTelefono.setText("");
                AddTelefono();
            }
        }
    }//GEN-LAST:event_txtNumeroTlfKeyPressed

    /**
     * Asks for confirmation first, and only a Yes leads to DeleteTelefono.
     */
    private void jButton2ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton2ActionPerformed
        int opc = JOptionPane.showConfirmDialog(new JInternalFrame(), "¿Esta seguro de querer eliminar este Nro de Telefono?", "Información del Sistema", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
        if (opc == JOptionPane.YES_OPTION) {
            DeleteTelefono();
        }
    }//GEN-LAST:event_jButton2ActionPerformed

    /**
     * Upper-cases the text when focus leaves, but only if something was typed. The handlers for
     * apellido materno, direccion, referencias, nombres and lugar de nacimiento do the same.
     */
    private void txtApePaternoFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_txtApePaternoFocusLost
        if (txtApePaterno.getText().length() >= 1) {
            txtApePaterno.setText(txtApePaterno.getText().toUpperCase());
        }
    }//GEN-LAST:event_txtApePaternoFocusLost

    private void txtApeMaternoFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_txtApeMaternoFocusLost
        if (txtApeMaterno.getText().length() >= 1) {
            txtApeMaterno.setText(txtApeMaterno.getText().toUpperCase());
        }
    }//GEN-LAST:event_txtApeMaternoFocusLost

    private void txtDireccionFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_txtDireccionFocusLost
        if (txtDireccion.getText().length() >= 1) {
            txtDireccion.setText(txtDireccion.getText().toUpperCase());
        }
    }//GEN-LAST:event_txtDireccionFocusLost

    private void txtReferenciasFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_txtReferenciasFocusLost
        if (txtReferencias.getText().length() >= 1) {
            txtReferencias.setText(txtReferencias.getText().toUpperCase());
        }
    }//GEN-LAST:event_txtReferenciasFocusLost

    /**
     * Accepts digits only, and at most 11 of them, while validar still requires exactly 8.
     */
    private void txtNroDocKeyTyped(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtNroDocKeyTyped
        if (txtNroDoc.getText().length() == 11) {
            evt.consume();
        } else {
            int k = evt.getKeyChar();
            if (!(k >= 48 && k <= 57)) {
                evt.consume();
            }
        }
    }//GEN-LAST:event_txtNroDocKeyTyped

    private void txtApeMaternoKeyTyped(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtApeMaternoKeyTyped
        if (txtApeMaterno.getText().length() == 100) {
            evt.consume();
        }
    }//GEN-LAST:event_txtApeMaternoKeyTyped

    private void txtEmailKeyTyped(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtEmailKeyTyped
        if (txtEmail.getText().length() == 100) {
            evt.consume();
        }
    }//GEN-LAST:event_txtEmailKeyTyped

    /**
     * Ubigeo ids are limited to 6 digits, and any other character is consumed.
     */
    private void txtIdUbigeoKeyTyped(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtIdUbigeoKeyTyped
        if (txtIdUbigeo.getText().length() == 6) {
            evt.consume();
        } else {
            int k = evt.getKeyChar();
            if (!(k >= 48 && k <= 57)) {
                evt.consume();
            }
        }
    }//GEN-LAST:event_txtIdUbigeoKeyTyped

    /**
     * Route ids are limited to 18 digits, and any other character is consumed.
     */
    private void txtIdRutaKeyTyped(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtIdRutaKeyTyped
        if (txtIdRuta.getText().length() == 18) {
            evt.consume();
        } else {
            int k = evt.getKeyChar();
            if (!(k >= 48 && k <= 57)) {
                evt.consume();
            }
        }
    }//GEN-LAST:event_txtIdRutaKeyTyped

    private void txtNroDocFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_txtNroDocFocusLost
    }//GEN-LAST:event_txtNroDocFocusLost

    private void txtCtaBancoKeyTyped(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtCtaBancoKeyTyped
    }//GEN-LAST:event_txtCtaBancoKeyTyped

    private void txtCarnetEssaludKeyTyped(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtCarnetEssaludKeyTyped
    }//GEN-LAST:event_txtCarnetEssaludKeyTyped

    private void txtCarnetAfpKeyTyped(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtCarnetAfpKeyTyped
    }//GEN-LAST:event_txtCarnetAfpKeyTyped

    private void txtNombresFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_txtNombresFocusLost
        if (txtNombres.getText().length() >= 1) {
            txtNombres.setText(txtNombres.getText().toUpperCase());
        }
    }//GEN-LAST:event_txtNombresFocusLost

    private void txtNombresKeyReleased(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtNombresKeyReleased
    }//GEN-LAST:event_txtNombresKeyReleased

    private void txtNombresKeyTyped(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtNombresKeyTyped
    }//GEN-LAST:event_txtNombresKeyTyped

    private void txtNroCodBarrasFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_txtNroCodBarrasFocusLost
    }//GEN-LAST:event_txtNroCodBarrasFocusLost

    private void txtNroCodBarrasKeyTyped(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtNroCodBarrasKeyTyped
    }//GEN-LAST:event_txtNroCodBarrasKeyTyped

    private void txtNroHijosKeyTyped(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtNroHijosKeyTyped
    }//GEN-LAST:event_txtNroHijosKeyTyped

    private void txtCargaFamiliarKeyTyped(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtCargaFamiliarKeyTyped
    }//GEN-LAST:event_txtCargaFamiliarKeyTyped

    private void txtLugarNacKeyTyped(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtLugarNacKeyTyped
    }//GEN-LAST:event_txtLugarNacKeyTyped

    private void ChkSituacionActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_ChkSituacionActionPerformed

    }//GEN-LAST:event_ChkSituacionActionPerformed

    private void txtLugarNacFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_txtLugarNacFocusLost
        if (txtLugarNac.getText().length() >= 1) {
            txtLugarNac.setText(txtLugarNac.getText().toUpperCase());
        }
    }//GEN-LAST:event_txtLugarNacFocusLost

    private void jRadioButton1ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jRadioButton1ActionPerformed
    }//GEN-LAST:event_jRadioButton1ActionPerformed

    /**
     * Adds the rows of the selected commission type. cboComision exists only once LlenarComisiones
     * has finished.
     */
    private void jButton1ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton1ActionPerformed
       AddComision(cboComision.getSelectedValue().toString());
    }//GEN-LAST:event_jButton1ActionPerformed

    /**
     * F1 in apellido paterno opens the client list through SeleccionarPersona.
     */
    private void txtApePaternoKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtApePaternoKeyPressed
        if (evt.getKeyCode()==KeyEvent.VK_F1) {
            SeleccionarPersona();
        }
    }//GEN-LAST:event_txtApePaternoKeyPressed

    /**
     * @param args the command line arguments
     */
    public static void main(String args[]) {
        /* Set the Nimbus look and feel */
        //<editor-fold defaultstate="collapsed" desc=" Look and feel setting code (optional) ">
        try {
            // Tries the Nimbus look and feel and keeps the default one if Nimbus is not installed
            // or fails to load; each failure is only logged.
            for (javax.swing.UIManager.LookAndFeelInfo info : javax.swing.UIManager.getInstalledLookAndFeels()) {
                if ("Nimbus".equals(info.getName())) {
                    javax.swing.UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException ex) {
            java.util.logging.Logger.getLogger(frmNewEmpleado.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            java.util.logging.Logger.getLogger(frmNewEmpleado.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            java.util.logging.Logger.getLogger(frmNewEmpleado.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (javax.swing.UnsupportedLookAndFeelException ex) {
            java.util.logging.Logger.getLogger(frmNewEmpleado.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        }
        
        // Shows the dialog on the event thread with a new parent frame and ends the JVM when the
        // window is closing.
        java.awt.EventQueue.invokeLater(new Runnable() {
            public void run() {
                frmNewEmpleado dialog = new frmNewEmpleado(new javax.swing.JFrame(), true);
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
     * JDialog calls this from its own constructor, before initComponents runs, so these bindings
     * are in place for every control added later.
     */
    @Override
    protected JRootPane createRootPane() {
        ActionListener actionListener = new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent actionEvent) {
                // Escape only hides the dialog, so the same instance can be shown again with its
                // data intact.
                setVisible(false);
            }
        };
        ActionListener F5 = new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent actionEvent) {
                Guardar();
            }
        };
        ActionListener F2 = new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent actionEvent) {
                Limpiar();
            }
        };
        JRootPane rootPane = new JRootPane();
        KeyStroke stroke = KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0);
        KeyStroke stroke_F5 = KeyStroke.getKeyStroke(KeyEvent.VK_F5, 0);
        KeyStroke stroke_F2 = KeyStroke.getKeyStroke(KeyEvent.VK_F2, 0);
        // WHEN_IN_FOCUSED_WINDOW makes Escape, F5 (Guardar) and F2 (Limpiar) work whichever
        // control inside the dialog has focus.
        rootPane.registerKeyboardAction(actionListener, stroke, JComponent.WHEN_IN_FOCUSED_WINDOW);
        rootPane.registerKeyboardAction(F5, stroke_F5, JComponent.WHEN_IN_FOCUSED_WINDOW);
        rootPane.registerKeyboardAction(F2, stroke_F2, JComponent.WHEN_IN_FOCUSED_WINDOW);
        return rootPane;
    }

    /**
     * Loads a person chosen from the client list into the form and switches to edit mode. It then
     * runs CargaDireccion, whose chain brings in the route, ubigeo, phones and commissions when an
     * address exists. The lookup combos are not reselected for this person.
     */
    private void SeleccionarPersona() {
        frmListarClientes f = new frmListarClientes(null, true);
        f.pack();
        f.setLocationRelativeTo(this);
        f.setVisible(true);
        // op 1 on the list is the only case in which the chosen client is taken; otherwise nothing
        // changes.
        if (f.op == 1) {
            txtNroDoc.setText(f.doc_cliente);
            // Replacing spaces with commas and splitting on commas gives the same words as
            // splitting on spaces. A comma already inside the name text would also split there.
            String datos=f.cliente.replace(" ", ",");
            this.idpersona=f.Id_Cliente;
            op=2;
            // With three or more words, the first two become the apellidos and everything after
            // the second space becomes the nombres, so "A B C D" gives A, B and "C D". With fewer
            // words the three name fields are left as they were.
            if (datos.split(",").length>=3) {
                txtApePaterno.setText(datos.split(",")[0]);
                txtApeMaterno.setText(datos.split(",")[1]);
                txtNombres.setText(f.cliente.split(" ", 3)[2]);
            }
            // Starts the address chain for the chosen id. op is already 2, so the chain continues
            // on to the sector and ubigeo lookups.
            CargaDireccion();
            
        }
    }
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton BtnNuevo;
    private javax.swing.JCheckBox ChkSituacion;
    private javax.swing.JButton btnAgregar;
    private javax.swing.JButton btnGrabar;
    private javax.swing.ButtonGroup buttonGroup1;
    private javax.swing.JCheckBox chkPred;
    private javax.swing.JComboBox cmbCargo;
    private javax.swing.JComboBox cmbCentroCostos;
    private javax.swing.JComboBox cmbComision;
    private javax.swing.JComboBox cmbEstado;
    private javax.swing.JComboBox cmbEstdCivCli;
    private javax.swing.JComboBox cmbGradoInstruccion;
    private javax.swing.JComboBox cmbLugarTrabajo;
    private javax.swing.JComboBox cmbProfesion;
    private javax.swing.JComboBox cmbSexo;
    private javax.swing.JComboBox cmbSpp;
    private javax.swing.JComboBox cmbTipoTlf;
    private javax.swing.JButton jButton1;
    private javax.swing.JButton jButton2;
    private javax.swing.JButton jButton3;
    private javax.swing.JButton jButton7;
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
    private javax.swing.JLabel jLabel21;
    private javax.swing.JLabel jLabel22;
    private javax.swing.JLabel jLabel23;
    private javax.swing.JLabel jLabel26;
    private javax.swing.JLabel jLabel27;
    private javax.swing.JLabel jLabel29;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel30;
    private javax.swing.JLabel jLabel31;
    private javax.swing.JLabel jLabel32;
    private javax.swing.JLabel jLabel33;
    private javax.swing.JLabel jLabel34;
    private javax.swing.JLabel jLabel36;
    private javax.swing.JLabel jLabel37;
    private javax.swing.JLabel jLabel38;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JLabel jLabel40;
    private javax.swing.JLabel jLabel41;
    private javax.swing.JLabel jLabel42;
    private javax.swing.JLabel jLabel43;
    private javax.swing.JLabel jLabel5;
    private javax.swing.JLabel jLabel6;
    private javax.swing.JLabel jLabel7;
    private javax.swing.JLabel jLabel8;
    private javax.swing.JLabel jLabel9;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel10;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JPanel jPanel3;
    private javax.swing.JPanel jPanel4;
    private javax.swing.JPanel jPanel5;
    private javax.swing.JPanel jPanel6;
    private javax.swing.JRadioButton jRadioButton1;
    private javax.swing.JRadioButton jRadioButton2;
    private javax.swing.JRadioButton jRadioButton3;
    private javax.swing.JRadioButton jRadioButton4;
    private javax.swing.JRadioButton jRadioButton5;
    private javax.swing.JRadioButton jRadioButton6;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JScrollPane jScrollPane3;
    private javax.swing.JTabbedPane jTabbedPane1;
    private javax.swing.JToolBar jToolBar1;
    private javax.swing.JLabel lblFechaCese;
    private javax.swing.JLabel lblFechaIng;
    private javax.swing.JLabel lblFechaNac;
    private javax.swing.JLabel lblFechaReingr;
    private javax.swing.JLabel lblTelefono;
    private javax.swing.JPanel pnlBotones;
    private javax.swing.JPanel pnlCab;
    private javax.swing.JPanel pnlDatos;
    private javax.swing.JPanel pnlDet;
    private javax.swing.JPanel pnlEmpleado;
    private javax.swing.JPanel pnlTab;
    private javax.swing.JPanel pnlTelefono;
    private javax.swing.JPanel pnltlf;
    private javax.swing.JTable tblGridComisioes;
    private javax.swing.JTable tblGridTelefonos;
    private javax.swing.JTextField txtApeMaterno;
    private javax.swing.JTextField txtApePaterno;
    private javax.swing.JTextField txtCCobranzas;
    private javax.swing.JTextField txtCVContado;
    private javax.swing.JTextField txtCVCredito;
    private javax.swing.JTextField txtCargaFamiliar;
    private javax.swing.JTextField txtCarnetAfp;
    private javax.swing.JTextField txtCarnetEssalud;
    private javax.swing.JTextField txtClaveAsisten;
    private javax.swing.JTextField txtCtaBanco;
    private javax.swing.JTextField txtDireccion;
    private javax.swing.JTextField txtEmail;
    private com.toedter.calendar.JDateChooser txtFecCes;
    private com.toedter.calendar.JDateChooser txtFecIng;
    private com.toedter.calendar.JDateChooser txtFecNac;
    private com.toedter.calendar.JDateChooser txtFecReing;
    private javax.swing.JTextField txtIdRuta;
    private javax.swing.JTextField txtIdUbigeo;
    private javax.swing.JTextField txtLugarNac;
    private javax.swing.JTextField txtNombres;
    private javax.swing.JTextField txtNroCodBarras;
    private javax.swing.JTextField txtNroDoc;
    private javax.swing.JTextField txtNroHijos;
    private javax.swing.JTextField txtNumeroTlf;
    private javax.swing.JTextField txtReferencias;
    private javax.swing.JTextField txtRuta;
    private javax.swing.JTextField txtUbigeo;
    private javax.swing.JTextField txtWeb;
    // End of variables declaration//GEN-END:variables
}
