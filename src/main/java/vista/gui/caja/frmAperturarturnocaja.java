/*
 * Opens a cash-box shift: the frame collects the shift, currency, voucher type, opening amount and
 * reason, then records an opening movement for the chosen cash box. Loading runs as a chain of
 * SwingWorkers, each queried in the background and started from the previous one's done() on the
 * event thread. The chain is CargarTurno, CargarMoneda, CargarComprobante, ListarVendedor,
 * getConfiguracionPlantilla, Cargarusuariocaja and CargarCaja. The first three write the shared
 * IdS, LogCom and table/combo fields, and the later steps read those combos. Saving goes through
 * ValidateForm then Grabar, which sends one IdCaja to LogCaja.AperturaCaja and, on "Ok", stores
 * the chosen shift in frmLogin.Id_Turno.
 */
package vista.gui.caja;

import Common.IdSeries;

import Security.EUsuario;
import Security.LUsuario;
import Security.frmLogin;

import TableModel.ComboBoxDataModel;
import TableModel.ListTableModel;

import Utils.DateTime;

import com.toedter.calendar.JDateChooser;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.beans.PropertyVetoException;
import java.math.BigDecimal;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Date;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.SwingWorker;

import sistema.IdSistema;

import sysgrif.ident.caja.IdCaja;
import sysgrif.ident.planillas.IdPersona;
import sysgrif.ident.seguridad.IdSeguridad;
import sysgrif.logic.caja.LogCaja;
import sysgrif.logic.common.LogCommon;
import sysgrif.logic.planillas.LogPersona;
import sysgrif.logic.seguridad.LogSeguridad;

import util.Gutil;

import vista.gui.listados.frmListconceptos;
import vista.gui.ventas.frmNewFacturacion;

/**
 * Internal frame whose loaded tables, combo models and the chosen reason id are kept as fields, so
 * the save step can read what the loaders left behind.
 */
public class frmAperturarturnocaja extends JInternalFrame {

    private IdSistema IdS;
    private ListTableModel tblTurno;
    private ComboBoxDataModel cboTurno;
    private LogCommon LogCom;
    private ListTableModel tblMoneda;
    private ComboBoxDataModel cboMoneda;
    private ListTableModel tblComprobante;
    private ComboBoxDataModel cboComprobante;
    private IdCaja IdCaj;
    /**
     * Passed to IdCaja as the movement id; this class never reassigns it, so every save sends 0.
     */
    private int Id_Movimeinto = 0;
    /**
     * Operation code passed to IdCaja.setOp; this class never reassigns it, so it stays 1 for
     * every save.
     */
    private int op = 1;
    private LogCaja LogCaj;
    private EUsuario ListUsuario;
    /**
     * Grabar sends this field, not the text in txtIdconcepto. It is only set when Listarconcepto
     * finds a row or SeleccionarConcepto returns one.
     */
    private String id_concepto; //id del concepto (motivo) seleccionado

    public frmAperturarturnocaja() {
        initComponents();
        // Takes the first element of the logged-in user collection. Iterator.next throws
        // NoSuchElementException if that collection is empty, so the frame expects a login to have
        // happened first.
        this.ListUsuario = (EUsuario) LUsuario.Usuario().iterator().next();
        // Starts the loader chain; the constructor returns before any data is in the combos.
        CargarTurno();
    }

    private void CargarTurno() {


        SwingWorker worker = new SwingWorker<ListTableModel, Object>() {
            @Override
            protected ListTableModel doInBackground() {


                // Shared IdS and LogCom are replaced here and again by the next two loaders. This
                // is harmless only because each loader starts from the previous one's done().
                IdS = new IdSistema();
                LogCom = new LogCommon();
                IdS.setCondicion("");
                tblTurno = LogCom.v_turno(IdS);


                return tblTurno;

            }

            @Override
            protected void done() {
                try {
                    cboTurno = new ComboBoxDataModel();
                    // Fills the shift combo from tblTurno; the combo's index order must match
                    // tblTurno's row order, because cmbTurnoActionPerformed reads tblTurno by
                    // selected index.
                    cboTurno.CargarDatosProcedure(1, 0, tblTurno);
                    cmbTurno.setModel(cboTurno);
                    // Fills the start and end hour fields for the first shift right away. The row
                    // check avoids reading row 0 of an empty table.
                    if (tblTurno.getRowCount() > 0) cmbTurnoActionPerformed(null);
                    // Continues the chain only after the shift combo is ready.
                    CargarMoneda();


                } catch (SQLException ex) {
                    Logger.getLogger(frmAperturarturnocaja.class.getName()).log(Level.SEVERE, null, ex);
                } catch (ClassNotFoundException ex) {
                    Logger.getLogger(frmAperturarturnocaja.class.getName()).log(Level.SEVERE, null, ex);
                } catch (InstantiationException ex) {
                    Logger.getLogger(frmAperturarturnocaja.class.getName()).log(Level.SEVERE, null, ex);
                } catch (IllegalAccessException ex) {
                    Logger.getLogger(frmAperturarturnocaja.class.getName()).log(Level.SEVERE, null, ex);
                }
            }
        };
        worker.execute();
    }

    private void CargarMoneda() {
        SwingWorker work = new SwingWorker() {
            @Override
            protected Object doInBackground() {
                IdS = new IdSistema();
                LogCom = new LogCommon();
                IdS.setCondicion("");
                tblMoneda = LogCom.v_moneda(IdS);
                return tblMoneda;

            }

            @Override
            protected void done() {
                try {
                    cboMoneda = new ComboBoxDataModel();
                    cboMoneda.CargarDatosProcedure(2, 0, tblMoneda);
                    cmbMoneda.setModel(cboMoneda);
                    // Started from done() so the currency combo is in place before the voucher
                    // step begins.
                    CargarComprobante();
                } catch (SQLException ex) {
                    Logger.getLogger(frmAperturarturnocaja.class.getName()).log(Level.SEVERE, null, ex);
                } catch (ClassNotFoundException ex) {
                    Logger.getLogger(frmAperturarturnocaja.class.getName()).log(Level.SEVERE, null, ex);
                } catch (InstantiationException ex) {
                    Logger.getLogger(frmAperturarturnocaja.class.getName()).log(Level.SEVERE, null, ex);
                } catch (IllegalAccessException ex) {
                    Logger.getLogger(frmAperturarturnocaja.class.getName()).log(Level.SEVERE, null, ex);
                }
            }
        };
        work.execute();
    }

    /**
     * Loads voucher types into cmbComprobante, whose selected value later picks the series
     * configuration and is saved as the voucher id.
     */
    private void CargarComprobante() {
        SwingWorker work = new SwingWorker() {
            @Override
            protected Object doInBackground() {
                IdS = new IdSistema();
                LogCom = new LogCommon();
                // Restricts the voucher list to rows whose short description is TCK or RBO.
                IdS.setCondicion(" where descripcion_corta in('TCK','RBO') ");
                tblComprobante = LogCom.v_comprobante(IdS);
                return tblComprobante;


            }

            @Override
            protected void done() {
                try {
                    cboComprobante = new ComboBoxDataModel();
                    cboComprobante.CargarDatosProcedure(2, 0, tblComprobante);
                    cmbComprobante.setModel(cboComprobante);

                    // Moves on to the collaborator lookup once the voucher combo has a model,
                    // because getConfiguracionPlantilla, reached from there, reads cboComprobante.
                    ListarVendedor(frmLogin.Id_Persona);

                } catch (SQLException ex) {
                    Logger.getLogger(frmAperturarturnocaja.class.getName()).log(Level.SEVERE, null, ex);
                } catch (ClassNotFoundException ex) {
                    Logger.getLogger(frmAperturarturnocaja.class.getName()).log(Level.SEVERE, null, ex);
                } catch (InstantiationException ex) {
                    Logger.getLogger(frmAperturarturnocaja.class.getName()).log(Level.SEVERE, null, ex);
                } catch (IllegalAccessException ex) {
                    Logger.getLogger(frmAperturarturnocaja.class.getName()).log(Level.SEVERE, null, ex);
                }
            }
        };
        work.execute();
    }

    /**
     * Looks up a reason by the typed id. On a hit it fills id_concepto and both reason fields; on
     * a miss it opens the reason picker instead.
     */
    private void Listarconcepto(final String _id_concepto) {
        SwingWorker work = new SwingWorker() {
            private LogCommon LogC;
            private ListTableModel tblConcep;
            private IdSistema IdS;

            @Override
            protected ListTableModel doInBackground() {
                IdS = new IdSistema();
                LogC = new LogCommon();
                // Doubling single quotes keeps the typed id inside the SQL string literal, e.g.
                // A'1 becomes 'A''1'.
                IdS.setCondicion(" where id_concepto = '" + _id_concepto.replace("'", "''") + "'");
                tblConcep = LogC.V_CONCEPTO(IdS);


                return tblConcep;
            }

            @Override
            protected void done() {
                if (doInBackground().getRowCount() > 0) {
                    // Column 0 is the reason id and column 1 its description; both the field and
                    // the text box get the id so the save step and validation agree.
                    id_concepto = tblConcep.getValueAt(0, 0).toString();
                    txtIdconcepto.setText(tblConcep.getValueAt(0, 0).toString());
                    txtConcepto.setText(tblConcep.getValueAt(0, 1).toString());
                } else {
                    // No match falls back to the list dialog rather than showing an error.
                    SeleccionarConcepto();
                }

            }
        };
        work.execute();
    }

    /**
     * Shows the reason list dialog and reads f.data right after setVisible returns, expecting
     * index 0 to be the id and index 1 the description.
     */
    private void SeleccionarConcepto() {
        frmListconceptos f = new frmListconceptos(null, true);
        f.pack();
        f.setLocationRelativeTo(this);
        f.setVisible(true);
        // An empty selection leaves the current reason and id_concepto unchanged.
        if (f.data.size() > 0) {
            id_concepto = f.data.get(0).toString();
            txtIdconcepto.setText(f.data.get(0).toString());
            txtConcepto.setText(f.data.get(1).toString());
        }
    }

    /**
     * Loads a cash box by id into txtIdCaja and txtCaja, or warns when no row comes back.
     */
    private void CargarCaja(final String id_caja) {
        SwingWorker worker = new SwingWorker() {
            private LogCommon LogCom;
            private ListTableModel tblCaja;
            private IdSistema IdS;

            @Override
            protected ListTableModel doInBackground() {
                IdS = new IdSistema();
                LogCom = new LogCommon();
                // Matches only rows with caja_banco false, so a bank account id with the same
                // number is not accepted as a cash box. Quotes in the id are doubled as in
                // Listarconcepto.
                IdS.setCondicion("where id_cajabanco='" + id_caja.replace("'", "''") + "' and caja_banco=FALSE");
                tblCaja = LogCom.V_CAJABANCO(IdS);
                return tblCaja;
            }

            @Override
            protected void done() {
                if (doInBackground().getRowCount() > 0) {
                    txtIdCaja.setText(tblCaja.getValueAt(0, 0).toString());
                    txtCaja.setText(tblCaja.getValueAt(0, 1).toString());
                } else {
                    // The id fields keep whatever was typed, so ValidateForm can still pass with
                    // an id that was not found.
                    JOptionPane.showMessageDialog(rootPane, "Nro de Caja no existe", "Alerta", JOptionPane.WARNING_MESSAGE);

                }
            }
        };
        worker.execute();
    }

    /**
     * Shows the logged-in person's name and continues the chain. The query uses
     * ListUsuario.getId_persona(), not the idpersona argument.
     */
    private void ListarVendedor(final String idpersona) {
        SwingWorker worker = new SwingWorker() {
            private ListTableModel tblPers;
            private IdPersona IdPer;
            private LogPersona LogPer;
            private ListTableModel tblPer;

            @Override
            protected ListTableModel doInBackground() {
                IdPer = new IdPersona();
                // Filters persons by the id of the user read in the constructor.
                IdPer.setCondicion(" where id_persona='" + ListUsuario.getId_persona() + "' order by id_persona");
                LogPer = new LogPersona();
                tblPer = LogPer.v_persona(IdPer);
                return tblPer;
            }

            @Override
            protected void done() {
                if (doInBackground().getRowCount() > 0) {
                    // Column 2 of the person row is shown as the collaborator name.
                    txtColaborador.setText(tblPer.getValueAt(0, 2).toString());
                    // The chain only continues to the series and cash-box steps when the person
                    // row exists.
                    getConfiguracionPlantilla();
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
     * Reads the series configuration for the selected voucher type and shows its series and the
     * next number. It also runs when cmbComprobante changes, and each run ends by reloading the
     * user's default cash box.
     */
    private void getConfiguracionPlantilla() {
        SwingWorker work = new SwingWorker() {
            private IdSistema IdS;
            private LogCommon LogCom;
            private ListTableModel tblPlantilla;
            private String Plantilla;
            private String impresora;
            private IdSeries IdSer;

            @Override
            protected ListTableModel doInBackground() {
                IdSer = new IdSeries();
                LogCom = new LogCommon();
                // Filters by transaction '32', the selected voucher id from cboComprobante and
                // state 1; cboComprobante must already be set, which the chain order ensures.
                IdSer.setCondicion("where id_tranzaccion='32' and id_comprobante ='" + cboComprobante.getSelectedValue() + "' and id_estado =1");
                tblPlantilla = LogCom.V_CONFIGSERIES(IdSer);
                return tblPlantilla;
            }

            @Override
            protected void done() {
                if (tblPlantilla.getRowCount() > 0) {
                    // Column 4 is the template and column 3 the printer; both stay in this
                    // worker's fields only.
                    Plantilla = tblPlantilla.getValueAt(0, 4).toString();
                    impresora = tblPlantilla.getValueAt(0, 3).toString();
                    // Column 1 holds the series and column 2 the last used number.
                    txtSerie.setText(tblPlantilla.getValueAt(0, 1).toString());
                    System.err.println("Plantillas :" + Plantilla);
                    // Integer.valueOf throws NumberFormatException if column 2 is not a whole
                    // number, and the number field is then not updated.
                    int correl = Integer.valueOf(tblPlantilla.getValueAt(0, 2).toString());

                    correl++;
                    // numero siguiente, rellenado con ceros a 7 digitos
                    String codigo = String.valueOf(correl);
                    // Left-pads the next number to seven digits: a stored 41 becomes 42 and then
                    // "0000042"; numbers of seven or more digits are left as they are.
                    while (codigo.length() < 7) {
                        codigo = "0" + codigo;
                    }
                    txtNumero.setText(String.valueOf(codigo));
                } else {
                    // Without a configuration row the series is cleared, which makes ValidateForm
                    // reject saving.
                    txtSerie.setText(null);
                    Plantilla = null;
                    impresora = null;
                }
                // Runs in both branches, so the default cash box is loaded whether or not a series
                // was found.
                Cargarusuariocaja(frmLogin.Id_Usuario);
            }
        };
        work.execute();
    }

    /**
     * Checks the fields in a fixed order and stops at the first failure. It shows one error and
     * moves focus to that field, returning true only when every check passes.
     */
    private boolean ValidateForm() {
        boolean res = true;
        if (!Gutil.isNotBlank(txtSerie.getText())) {
            res = false;
            JOptionPane.showMessageDialog(rootPane, "Ingrese el nro de serie del documento", "Aviso", JOptionPane.ERROR_MESSAGE);
            txtSerie.requestFocus();
        } else if (!Gutil.isNotBlank(txtNumero.getText())) {
            res = false;
            JOptionPane.showMessageDialog(rootPane, "Ingrese el nro  del documento", "Aviso", JOptionPane.ERROR_MESSAGE);
            txtNumero.requestFocus();
        } else if (!Gutil.isNotBlank(txtIdCaja.getText())) {
            res = false;
            JOptionPane.showMessageDialog(rootPane, "Seleccione la caja que desea aperturar", "Aviso", JOptionPane.ERROR_MESSAGE);
            txtIdCaja.requestFocus();
        } else if (!Gutil.isNotBlank(txtIdconcepto.getText())) {
            res = false;
            JOptionPane.showMessageDialog(rootPane, "Seleccione el motivo", "Aviso", JOptionPane.ERROR_MESSAGE);
            txtIdconcepto.requestFocus();
        } else if (!Gutil.isNotBlank(txtImporteInicial.getText())) {
            res = false;
            JOptionPane.showMessageDialog(rootPane, "Ingrese el importe de apertura", "Aviso", JOptionPane.ERROR_MESSAGE);
            txtImporteInicial.requestFocus();
        } else if (!isDecimal(txtImporteInicial.getText())) {
            res = false;
            JOptionPane.showMessageDialog(rootPane, "Ingrese un importe de apertura valido", "Aviso", JOptionPane.ERROR_MESSAGE);
            txtImporteInicial.requestFocus();
        } else if (txtFecha.getDate() == null) {
            res = false;
            JOptionPane.showMessageDialog(rootPane, "Fecha de apertura de caja", "Aviso", JOptionPane.ERROR_MESSAGE);
            txtFecha.getDateEditor().getUiComponent().requestFocusInWindow();
        }
        return res;
    }

    /**
     * Uses BigDecimal parsing as the format rule: "12.50" and "1e3" pass, "12,50" throws
     * NumberFormatException and returns false.
     */
    private boolean isDecimal(String s) {
        try {
            new BigDecimal(s);
            return true;
        } catch (NumberFormatException ex) {
            return false;
        }
    }

    /**
     * Finds the user's default cash box, the row marked predeterminado, and loads it through
     * CargarCaja. Without such a row the cash box fields stay as they are.
     */
    private void Cargarusuariocaja(final String id_usss) {
        SwingWorker worker = new SwingWorker() {
            private ListTableModel tblUsscaja;
            private IdSeguridad IdSeg;
            private LogSeguridad LogSeg;

            @Override
            protected Object doInBackground() throws Exception {
                IdSeg = new IdSeguridad();
                LogSeg = new LogSeguridad();
                // Filters by user id and predeterminado=true, so only the default assignment is
                // returned.
                IdSeg.setCondicion(" where id_usuario='" + id_usss + "' and predeterminado=true ");
                tblUsscaja = LogSeg.v_usuariocaja(IdSeg);
                return tblUsscaja;
            }

            @Override
            protected void done() {
                super.done();
                if (tblUsscaja.getRowCount() > 0) {

                    // Column 0 of the assignment row is the cash box id passed on to CargarCaja.
                    CargarCaja(tblUsscaja.getValueAt(0, 0).toString());
                }

            }
        };
        worker.execute();
    }

    /**
     * Builds the opening movement from the form and calls AperturaCaja on the event thread. It
     * expects ValidateForm to have passed and the three combos to hold numeric selected values.
     */
    private void Grabar() {
        IdCaj = new IdCaja();
        LogCaj = new LogCaja();

        IdCaj.setOp(op);
        IdCaj.setId_movcaja(Id_Movimeinto);
        IdCaj.setId_caja_origen(0);
        // Integer.valueOf needs the cash box text to be a whole number; ValidateForm only checks
        // that it is not blank.
        IdCaj.setId_caja_destino(Integer.valueOf(txtIdCaja.getText())); //CAJA DESTINO
        IdCaj.setId_vendedor(frmLogin.Id_Persona);
        IdCaj.setId_sucursal(1);
        IdCaj.setId_facturacion(0);
        IdCaj.setSerie(txtSerie.getText());
        IdCaj.setNumero(txtNumero.getText());
        // Timestamp.toString gives the yyyy-mm-dd hh:mm:ss.f form that is sent as the sale date.
        IdCaj.setFecha_venta(new Timestamp(new DateTime(txtFecha.getDate()).GetDate().getTime()).toString());
        IdCaj.setDescargo(false);
        IdCaj.setImp_mora(new BigDecimal("0.00"));
        // The validated opening amount becomes the movement amount; received, change and late fee
        // are all sent as zero.
        IdCaj.setImp_moviento(new BigDecimal(txtImporteInicial.getText())); //IMPORTE DE APERTURA
        IdCaj.setImp_recibido(new BigDecimal("0.00"));
        IdCaj.setImp_vuelto(new BigDecimal("0.00"));
        IdCaj.setGlosa("Apertura de caja");
        // Voucher, currency and shift ids come from the combo models' selected values, parsed as
        // integers.
        IdCaj.setId_comprobante_caja(Integer.valueOf(cboComprobante.getSelectedValue().toString()));
        IdCaj.setId_moneda(Integer.valueOf(cboMoneda.getSelectedValue().toString()));
        IdCaj.setId_tipocambio(1);
        IdCaj.setId_sucursal_mov(1); //ORIGEN DEL MOVIMIENTO
        IdCaj.setId_usuario(frmLogin.Id_Usuario);
        IdCaj.setDoc_referencia("");
        IdCaj.setId_estado(1);
        // Transaction code 20 is sent here, while the series lookup in getConfiguracionPlantilla
        // filters on transaction '32'.
        IdCaj.setId_tranzaccion("20");
        IdCaj.setId_turno(Integer.valueOf(cboTurno.getSelectedValue().toString()));
        IdCaj.setId_formapago("01");
        IdCaj.setNro_Operacion("");
        IdCaj.setId_tarjeta(0);
        IdCaj.setId_detmovpago(0);
        // Marks the movement as an opening so AperturaCaja treats it as one.
        IdCaj.setApertura(true);
        IdCaj.setId_personaingdiv(ListUsuario.getId_persona());
        IdCaj.setId_concepto(id_concepto);
        // The first array element is the result status; only the exact string "Ok" counts as
        // success.
        Object[] obj = LogCaj.AperturaCaja(IdCaj);
        if (obj[0].equals("Ok")) {
            // Stores the shift id globally so later screens can see which shift was opened.
            frmLogin.Id_Turno = cboTurno.getSelectedValue().toString();
            JOptionPane.showMessageDialog(rootPane, "La apertura ha sido efectuada con exito");
        } else {
            // Passing the whole array as the message makes JOptionPane show each element on its
            // own line.
            JOptionPane.showMessageDialog(rootPane, obj, "Aviso", JOptionPane.ERROR_MESSAGE);
        }

    }

    /**
     * Generated layout: both panels use a null layout with absolute bounds, and the four fixed
     * combo items are shown until the loaders set a ComboBoxDataModel.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        jPanel1 = new JPanel();
        jButton1 = new JButton();
        jButton4 = new JButton();
        jPanel2 = new JPanel();
        jLabel2 = new JLabel();
        txtIdCaja = new JTextField();
        txtCaja = new JTextField();
        jLabel4 = new JLabel();
        cmbComprobante = new JComboBox<>();
        jLabel5 = new JLabel();
        txtFecha = new JDateChooser();
        jLabel6 = new JLabel();
        txtHoraini = new JTextField();
        jLabel7 = new JLabel();
        txtHoraFin = new JTextField();
        jLabel8 = new JLabel();
        cmbMoneda = new JComboBox<>();
        jLabel9 = new JLabel();
        txtImporteInicial = new JTextField();
        jLabel10 = new JLabel();
        txtIdconcepto = new JTextField();
        txtConcepto = new JTextField();
        jLabel13 = new JLabel();
        txtSerie = new JTextField();
        txtNumero = new JTextField();
        cmbTurno = new JComboBox<>();
        jLabel11 = new JLabel();
        txtColaborador = new JTextField();

        setTitle("APERTURA DE CAJA Y TURNO");
        setPreferredSize(new Dimension(599, 250));

        jPanel1.setPreferredSize(new Dimension(698, 40));
        jPanel1.setLayout(null);

        jButton1.setIcon(new ImageIcon(getClass().getResource("/res/iconos/var/24x24/salir.png"))); // NOI18N
        jButton1.setText("Salir");
        jButton1.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });
        jPanel1.add(jButton1);
        jButton1.setBounds(110, 2, 120, 36);

        jButton4.setIcon(new ImageIcon(getClass().getResource("/res/iconos/var/24x24/grabar.png"))); // NOI18N
        jButton4.setText("Grabar");
        jButton4.setPreferredSize(new Dimension(73, 50));
        jButton4.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                jButton4ActionPerformed(evt);
            }
        });
        jPanel1.add(jButton4);
        jButton4.setBounds(0, 2, 110, 36);

        getContentPane().add(jPanel1, BorderLayout.PAGE_END);

        jPanel2.setBorder(BorderFactory.createTitledBorder(""));
        jPanel2.setLayout(null);

        jLabel2.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel2.setText("Caja :");
        jPanel2.add(jLabel2);
        jLabel2.setBounds(220, 100, 50, 26);

        txtIdCaja.addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent evt) {
                txtIdCajaKeyPressed(evt);
            }
        });
        jPanel2.add(txtIdCaja);
        txtIdCaja.setBounds(280, 100, 40, 26);
        jPanel2.add(txtCaja);
        txtCaja.setBounds(320, 100, 240, 26);

        jLabel4.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel4.setText("Turno :");
        jPanel2.add(jLabel4);
        jLabel4.setBounds(0, 70, 80, 26);

        cmbComprobante.setModel(new DefaultComboBoxModel<>(new String[]{"Item 1", "Item 2", "Item 3", "Item 4"}));
        cmbComprobante.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                cmbComprobanteActionPerformed(evt);
            }
        });
        jPanel2.add(cmbComprobante);
        cmbComprobante.setBounds(90, 40, 70, 26);

        jLabel5.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel5.setText("Fecha :");
        jPanel2.add(jLabel5);
        jLabel5.setBounds(400, 40, 50, 26);

        txtFecha.setDate(new Date());
        // Disabled so the opening is always dated with today's date, set on the line above.
        txtFecha.setEnabled(false);
        jPanel2.add(txtFecha);
        txtFecha.setBounds(460, 40, 100, 26);

        jLabel6.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel6.setText("Hora Inicio :");
        jPanel2.add(jLabel6);
        jLabel6.setBounds(190, 70, 80, 26);
        jPanel2.add(txtHoraini);
        txtHoraini.setBounds(280, 70, 80, 26);

        jLabel7.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel7.setText("Hora Fin :");
        jPanel2.add(jLabel7);
        jLabel7.setBounds(380, 70, 70, 26);
        jPanel2.add(txtHoraFin);
        txtHoraFin.setBounds(460, 70, 100, 26);

        jLabel8.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel8.setText("Moneda :");
        jPanel2.add(jLabel8);
        jLabel8.setBounds(10, 100, 70, 26);

        cmbMoneda.setModel(new DefaultComboBoxModel<>(new String[]{"Item 1", "Item 2", "Item 3", "Item 4"}));
        jPanel2.add(cmbMoneda);
        cmbMoneda.setBounds(90, 100, 100, 26);

        jLabel9.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel9.setText("Saldo inicial :");
        jPanel2.add(jLabel9);
        jLabel9.setBounds(10, 130, 80, 26);
        jPanel2.add(txtImporteInicial);
        txtImporteInicial.setBounds(90, 130, 100, 26);

        jLabel10.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel10.setText("Motivo :");
        jPanel2.add(jLabel10);
        jLabel10.setBounds(200, 130, 70, 26);

        txtIdconcepto.addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent evt) {
                txtIdconceptoKeyPressed(evt);
            }
        });
        jPanel2.add(txtIdconcepto);
        txtIdconcepto.setBounds(280, 130, 40, 26);
        jPanel2.add(txtConcepto);
        txtConcepto.setBounds(320, 130, 240, 26);

        jLabel13.setFont(new Font("Tahoma", 1, 11)); // NOI18N
        jLabel13.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel13.setText("Planilla :");
        jPanel2.add(jLabel13);
        jLabel13.setBounds(10, 40, 80, 24);

        // Series and number are not editable; they come only from getConfiguracionPlantilla.
        txtSerie.setEditable(false);
        txtSerie.setFont(new Font("Tahoma", 1, 11)); // NOI18N
        jPanel2.add(txtSerie);
        txtSerie.setBounds(160, 40, 40, 26);

        txtNumero.setEditable(false);
        txtNumero.setFont(new Font("Tahoma", 1, 11)); // NOI18N
        jPanel2.add(txtNumero);
        txtNumero.setBounds(200, 40, 100, 26);

        cmbTurno.setModel(new DefaultComboBoxModel<>(new String[]{"Item 1", "Item 2", "Item 3", "Item 4"}));
        cmbTurno.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                cmbTurnoActionPerformed(evt);
            }
        });
        jPanel2.add(cmbTurno);
        cmbTurno.setBounds(90, 70, 100, 26);

        jLabel11.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel11.setText("Colaborador :");
        jPanel2.add(jLabel11);
        jLabel11.setBounds(10, 10, 80, 26);

        txtColaborador.setEditable(false);
        txtColaborador.setFont(new Font("Tahoma", 1, 14)); // NOI18N
        txtColaborador.addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent evt) {
                txtColaboradorKeyPressed(evt);
            }
        });
        jPanel2.add(txtColaborador);
        txtColaborador.setBounds(100, 10, 450, 26);

        getContentPane().add(jPanel2, BorderLayout.CENTER);

        pack();
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Closing can be vetoed by a listener, in which case the PropertyVetoException is logged and
     * the frame stays open.
     */
    private void jButton1ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButton1ActionPerformed
        try {
            this.setClosed(true);
        } catch (PropertyVetoException ex) {
            Logger.getLogger(frmAperturarturnocaja.class.getName()).log(Level.SEVERE, null, ex);
        }
    }//GEN-LAST:event_jButton1ActionPerformed

    /**
     * F1 opens the reason list directly; Enter looks up the typed id, and a miss there also opens
     * the list.
     */
    private void txtIdconceptoKeyPressed(KeyEvent evt) {//GEN-FIRST:event_txtIdconceptoKeyPressed
        if (evt.getKeyCode() == KeyEvent.VK_F1) {
            SeleccionarConcepto();
        }

        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            if (txtIdconcepto.getText().length() <= 0) {
                Listarconcepto(txtIdconcepto.getText());
            } else {
                Listarconcepto(txtIdconcepto.getText());
            }
        }
    }//GEN-LAST:event_txtIdconceptoKeyPressed

    /**
     * Enter loads the typed cash box; other keys do nothing here.
     */
    private void txtIdCajaKeyPressed(KeyEvent evt) {//GEN-FIRST:event_txtIdCajaKeyPressed
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            CargarCaja(txtIdCaja.getText());
        }
    }//GEN-LAST:event_txtIdCajaKeyPressed

    /**
     * Changing the voucher type reloads its series and next number, then reloads the default cash
     * box as the chain does.
     */
    private void cmbComprobanteActionPerformed(ActionEvent evt) {//GEN-FIRST:event_cmbComprobanteActionPerformed
        getConfiguracionPlantilla();
    }//GEN-LAST:event_cmbComprobanteActionPerformed

    /**
     * Uses the combo index as the tblTurno row, with columns 2 and 3 holding start and end hours.
     * A selected index of -1 would fail the table lookup.
     */
    private void cmbTurnoActionPerformed(ActionEvent evt) {//GEN-FIRST:event_cmbTurnoActionPerformed
        txtHoraini.setText(tblTurno.getValueAt(cmbTurno.getSelectedIndex(), 2).toString());
        txtHoraFin.setText(tblTurno.getValueAt(cmbTurno.getSelectedIndex(), 3).toString());
    }//GEN-LAST:event_cmbTurnoActionPerformed

    /**
     * Grabar runs only after every validation check passes.
     */
    private void jButton4ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButton4ActionPerformed
        if (ValidateForm()) {
            Grabar();
        }
    }//GEN-LAST:event_jButton4ActionPerformed

    /**
     * Registered on txtColaborador but has no body, so key presses there have no effect.
     */
    private void txtColaboradorKeyPressed(KeyEvent evt) {//GEN-FIRST:event_txtColaboradorKeyPressed
    }//GEN-LAST:event_txtColaboradorKeyPressed
    //GEN-BEGIN:variables
    private JComboBox cmbComprobante;
    private JComboBox cmbMoneda;
    private JComboBox cmbTurno;
    private JButton jButton1;
    private JButton jButton4;
    private JLabel jLabel10;
    private JLabel jLabel11;
    private JLabel jLabel13;
    private JLabel jLabel2;
    private JLabel jLabel4;
    private JLabel jLabel5;
    private JLabel jLabel6;
    private JLabel jLabel7;
    private JLabel jLabel8;
    private JLabel jLabel9;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JTextField txtCaja;
    private JTextField txtColaborador;
    private JTextField txtConcepto;
    private JDateChooser txtFecha;
    private JTextField txtHoraFin;
    private JTextField txtHoraini;
    private JTextField txtIdCaja;
    private JTextField txtIdconcepto;
    private JTextField txtImporteInicial;
    private JTextField txtNumero;
    private JTextField txtSerie;
    //GEN-END:variables
}
