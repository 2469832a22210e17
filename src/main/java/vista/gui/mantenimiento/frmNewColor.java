/*
 * A modal dialog for creating or editing a color record, with a read-only code, a long and a short
 * description, and a status combo that is filled in the background. The first constructor starts
 * in insert mode (op 1). The second takes op and a list holding the code, long description, short
 * description and status id, and fills the fields before the statuses load. Saving, by the Grabar
 * button or F5, validates both descriptions, builds an IdSistema request and passes it to
 * LogColores.Grabar. Enter and the arrow keys move focus between fields, Escape hides the dialog
 * and F2 resets it to insert mode.
 */
package vista.gui.mantenimiento;

import TableModel.ComboBoxDataModel;
import TableModel.ListTableModel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.concurrent.ExecutionException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRootPane;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;
import javax.swing.SwingWorker;
import javax.swing.UIManager;

import sistema.IdSistema;

import sysgrif.logic.common.LogCommon;
import sysgrif.logic.mantenimiento.LogColores;
import sysgrif.logic.planillas.LogPersona;

import util.Gutil;

public class frmNewColor extends javax.swing.JDialog {

    /**
     * Request object that grabar and the status worker's doInBackground each replace with a new
     * instance, so it holds whichever request was built last.
     */
    private IdSistema IdS;
    private LogPersona LogP;
    /**
     * 1 sends an Insert action and any other value sends Update. After a successful save, 2 hides
     * the dialog and any other value clears the form; Nuevo resets it to 1.
     */
    private int op = 1;
    private LogColores LogC;

    /**
     * Status rows stored by the worker's doInBackground and read back in done to build the combo
     * model.
     */
    private ListTableModel tblE;
    /**
     * Stays null until the worker's done runs; grabar and Nuevo both read it, so they need the
     * status load to have finished.
     */
    private ComboBoxDataModel cboEstado;
    /**
     * Status id taken from the edit constructor's data and selected once the combo model exists.
     */
    private int idestado;

    public frmNewColor(java.awt.Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();
        pnlBotones.setBorder(BorderFactory.createMatteBorder(1, 0, 0, 0, new Color(153, 153, 153)));
        this.getRootPane().setBorder(BorderFactory.createMatteBorder(1, 1, 1, 1, new Color(153, 153, 153)));
        op = 1;

        // Starts the background status load; the combo is not filled when the constructor returns.
        LlenarEstado();
        txtDescCompleta.requestFocus();
        // Every direct child of pnlCab gets the listener, labels included, but Teclas only reacts
        // to the sources it checks.
        Component[] componentes = pnlCab.getComponents();
        for (int i = 0; i < componentes.length; i++) {
            componentes[i].addKeyListener(new KeyAdapter() {
                public void keyPressed(KeyEvent evt) {
                    Teclas(evt);

                }
            });
        }
    }

    /**
     * data must hold at least four elements in the order code, long description, short
     * description, status id; a shorter list throws IndexOutOfBoundsException and a non-numeric
     * status id throws NumberFormatException.
     */
    public frmNewColor(java.awt.Frame parent, boolean modal, int op, ArrayList data) {
        super(parent, modal);
        initComponents();
        pnlBotones.setBorder(BorderFactory.createMatteBorder(1, 0, 0, 0, new Color(153, 153, 153)));
        this.getRootPane().setBorder(BorderFactory.createMatteBorder(1, 1, 1, 1, new Color(153, 153, 153)));
        this.op = op;
        txtIdGrupo.setText(data.get(0).toString());
        txtDescCompleta.setText(data.get(1).toString());
        txtDescCorta.setText(data.get(2).toString());
        // Read before LlenarEstado so that done can preselect it when op is 2.
        idestado = Integer.valueOf(data.get(3).toString());
        LlenarEstado();

        Component[] componentes = pnlCab.getComponents();
        for (int i = 0; i < componentes.length; i++) {
            componentes[i].addKeyListener(new KeyAdapter() {
                public void keyPressed(KeyEvent evt) {
                    Teclas(evt);

                }
            });
        }

    }

    // Navegación entre campos con Enter y las flechas
    private void Teclas(KeyEvent evt) {
        // 10 and 40 are KeyEvent.VK_ENTER and VK_DOWN, so Enter or Down moves forward from long to
        // short description, then to the status combo.
        if (evt.getKeyCode() == 10 || evt.getKeyCode() == 40) {
            if (evt.getSource() == txtDescCompleta) {
                txtDescCorta.requestFocus();
            }
            if (evt.getSource() == txtDescCorta) {
                cmdEstado.requestFocus();
            }
        }
        // On the combo, Enter or Right (VK_RIGHT, 39) jumps to the Grabar button.
        if (evt.getKeyCode() == 10 || evt.getKeyCode() == 39) {
            if (evt.getSource() == cmdEstado) {
                btnGrabar.requestFocus();
            }
        }

        // Up (VK_UP, 38) from the short description goes back to the long one.
        if (evt.getKeyCode() == 38) {
            if (evt.getSource() == txtDescCorta) {
                txtDescCompleta.requestFocus();
            }
        }

        // Left (VK_LEFT, 37) from the combo goes back to the short description.
        if (evt.getKeyCode() == 37) {
            if (evt.getSource() == cmdEstado) {
                txtDescCorta.requestFocus();
            }
        }
    }

    private void grabar() {
        IdS = new IdSistema();
        LogC = new LogColores();
        IdS.setOp(op);
        IdS.setCodigo(txtIdGrupo.getText());
        IdS.setNombreLargo(txtDescCompleta.getText());
        IdS.setNombreCorto(txtDescCorta.getText());
        // The selected value is converted through its text to an int, so the combo must already
        // hold the loaded status model.
        IdS.setIdEstado(Integer.valueOf(cboEstado.getSelectedValue().toString()));
        IdS.setId_usuario("1");
        if (op == 1) { // Insertar
            IdS.setAccion("Insert");
        } else {// Update
            IdS.setAccion("Update");
        }
        IdS.setTabla("TBL_COLOR");
        IdS.setEje_x("1");
        IdS.setEje_y("1");
        IdS.setPcnombre(null);
        // The first element of the returned array decides the outcome: "Ok", in any letter case,
        // means success; anything else shows the whole array, which JOptionPane lays out as
        // stacked messages.
        Object[] obj = LogC.Grabar(IdS);
        if (obj[0].toString().equalsIgnoreCase("Ok")) {
            JOptionPane.showMessageDialog(this, "Operación procesada exitosamente ...!!!");
            // In edit mode the dialog closes after saving; in any other mode it resets for a new
            // insert, so several colors can be entered in a row.
            if (op == 2) {
                this.setVisible(false);
            } else {
                Nuevo();
                txtDescCompleta.requestFocus();
            }
        } else {
            JOptionPane.showMessageDialog(this, obj);
        }
    }

    /**
     * Runs the status query off the event thread and installs the combo model in done, which Swing
     * runs on the event thread.
     */
    private void LlenarEstado() {
        SwingWorker worker_tipventa = new SwingWorker<ListTableModel, Object>() {
            private LogCommon LogCm;

            @Override
            protected ListTableModel doInBackground() throws Exception {
                IdS = new IdSistema();
                LogCm = new LogCommon();
                // Limits the list to status ids 1 and 2.
                IdS.setCondicion(" where id_estado in (1,2)");
                // Kept in the field as well as returned, because done reads tblE rather than the
                // value from get.
                tblE = LogCm.v_listar_estado(IdS);
                return tblE;
            }

            @Override
            protected void done() {
                try {
                    get();
                    cboEstado = new ComboBoxDataModel();
                    cboEstado.CargarDatosProcedure(1, 0, tblE);
                    cmdEstado.setModel(cboEstado);
                    // Only edit mode preselects the stored status.
                    if (op == 2) {
                        cboEstado.setSelectedValue(idestado);
                    }
                    try {
                        finalize();
                    } catch (Throwable ex) {
                        Logger.getLogger(frmNewColor.class.getName()).log(Level.SEVERE, null, ex);
                    }
                } catch (SQLException ex) {
                    Logger.getLogger(frmNewColor.class.getName()).log(Level.SEVERE, null, ex);
                } catch (ClassNotFoundException ex) {
                    Logger.getLogger(frmNewColor.class.getName()).log(Level.SEVERE, null, ex);
                } catch (InstantiationException ex) {
                    Logger.getLogger(frmNewColor.class.getName()).log(Level.SEVERE, null, ex);
                } catch (IllegalAccessException ex) {
                    Logger.getLogger(frmNewColor.class.getName()).log(Level.SEVERE, null, ex);
                } catch (InterruptedException | ExecutionException ex) {
                    Logger.getLogger(frmNewColor.class.getName()).log(Level.SEVERE, null, ex);
                    JOptionPane.showMessageDialog(frmNewColor.this, "No se pudo cargar la lista de estados", "INFORMACIÓN DEL SISTEMA", JOptionPane.ERROR_MESSAGE);
                }
            }
        };
        worker_tipventa.execute();
    }

    /**
     * Also turns an edit dialog back into insert mode, so the next save inserts a new record.
     */
    private void Nuevo() {
        op = 1;
        Gutil.limpiartxt(pnlCab);
        // New records default to status 1.
        cboEstado.setSelectedValue(1);
        txtDescCompleta.requestFocus();
    }

    /**
     * Shared by the Grabar button and the F5 binding in createRootPane.
     */
    private void Guardar() {
        if (validar()) {
            grabar();
        } else {
            JOptionPane.showMessageDialog(this, "Ingrese datos en los campos obligatorios (*)...!!!", "INFORMACIÓN DEL SISTEMA", JOptionPane.ERROR_MESSAGE);
        }
    }

    /**
     * Both panels use null layouts, so every component is placed by its setBounds call.
     */
    @SuppressWarnings("unchecked")

    private void initComponents() {

        pnlCab = new JPanel();
        jLabel1 = new JLabel();
        txtIdGrupo = new JTextField();
        jLabel2 = new JLabel();
        txtDescCompleta = new JTextField();
        jLabel3 = new JLabel();
        txtDescCorta = new JTextField();
        cmdEstado = new JComboBox<>();
        LblDescCort = new JLabel();
        LblDescComp = new JLabel();
        pnlBotones = new JPanel();
        btnSalir = new JButton();
        btnGrabar = new JButton();
        btnNuevo = new JButton();

        setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
        setTitle("REGISTRO DE COLORES");
        // pack sizes the dialog from this preferred size, since null-layout panels report no
        // useful size of their own.
        setPreferredSize(new Dimension(600, 230));

        pnlCab.setLayout(null);

        jLabel1.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel1.setText("CODIGO :");
        pnlCab.add(jLabel1);
        jLabel1.setBounds(1, 11, 150, 22);

        // Not editable; it only carries the code loaded by the edit constructor into the request
        // and is empty in insert mode.
        txtIdGrupo.setEditable(false);
        pnlCab.add(txtIdGrupo);
        txtIdGrupo.setBounds(166, 10, 50, 22);

        jLabel2.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel2.setText("DESCRIPCION COMPLETA :");
        pnlCab.add(jLabel2);
        jLabel2.setBounds(0, 33, 150, 22);

        txtDescCompleta.addKeyListener(new KeyAdapter() {
            public void keyTyped(KeyEvent evt) {
                txtDescCompletaKeyTyped(evt);
            }
        });
        pnlCab.add(txtDescCompleta);
        txtDescCompleta.setBounds(166, 33, 370, 22);

        jLabel3.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel3.setText("DESCRIPCION CORTA :");
        pnlCab.add(jLabel3);
        jLabel3.setBounds(0, 57, 150, 22);

        txtDescCorta.addKeyListener(new KeyAdapter() {
            public void keyTyped(KeyEvent evt) {
                txtDescCortaKeyTyped(evt);
            }
        });
        pnlCab.add(txtDescCorta);
        txtDescCorta.setBounds(166, 57, 370, 22);

        cmdEstado.setModel(new DefaultComboBoxModel<>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
        pnlCab.add(cmdEstado);
        cmdEstado.setBounds(166, 87, 120, 24);

        // This label and LblDescComp sit to the right of the description fields and show "*" when
        // validar finds the field empty.
        LblDescCort.setForeground(new Color(255, 0, 0));
        pnlCab.add(LblDescCort);
        LblDescCort.setBounds(540, 57, 10, 22);

        LblDescComp.setForeground(new Color(204, 0, 0));
        pnlCab.add(LblDescComp);
        LblDescComp.setBounds(540, 33, 10, 22);

        getContentPane().add(pnlCab, BorderLayout.CENTER);

        pnlBotones.setPreferredSize(new Dimension(800, 40));
        pnlBotones.setLayout(null);

        btnSalir.setIcon(new ImageIcon(getClass().getResource("/res/iconos/var/24x24/salir.png")));
        btnSalir.setText("Salir");
        btnSalir.setHorizontalTextPosition(SwingConstants.RIGHT);
        btnSalir.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnSalirActionPerformed(evt);
            }
        });
        pnlBotones.add(btnSalir);
        btnSalir.setBounds(200, 1, 100, 38);

        btnGrabar.setIcon(new ImageIcon(getClass().getResource("/res/iconos/var/24x24/grabar.png")));
        btnGrabar.setText("Grabar");
        btnGrabar.setHorizontalTextPosition(SwingConstants.RIGHT);
        btnGrabar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnGrabarActionPerformed(evt);
            }
        });
        pnlBotones.add(btnGrabar);
        btnGrabar.setBounds(100, 1, 100, 38);

        btnNuevo.setIcon(new ImageIcon(getClass().getResource("/res/iconos/var/24x24/documentos.png")));
        btnNuevo.setText("Nuevo");
        btnNuevo.setHorizontalTextPosition(SwingConstants.RIGHT);
        btnNuevo.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnNuevoActionPerformed(evt);
            }
        });
        pnlBotones.add(btnNuevo);
        btnNuevo.setBounds(0, 1, 100, 38);

        getContentPane().add(pnlBotones, BorderLayout.PAGE_END);

        pack();
    }

    private void btnNuevoActionPerformed(ActionEvent evt) {
        Nuevo();
    }

    private void btnGrabarActionPerformed(ActionEvent evt) {
        Guardar();
    }

    /**
     * Checks both fields without stopping early so each marker is set or cleared in one pass. Only
     * empty text fails, so a field holding just spaces passes.
     */
    boolean validar() {
        boolean conforme = true;
        if (txtDescCompleta.getText().isEmpty()) {
            conforme = false;
            LblDescComp.setText("*");
        } else {
            LblDescComp.setText("");
        }
        if (txtDescCorta.getText().isEmpty()) {
            conforme = false;
            LblDescCort.setText("*");
        } else {
            LblDescCort.setText("");
        }
        return conforme;
    }

    /**
     * Unlike Escape, which only hides, Salir also disposes the dialog.
     */
    private void btnSalirActionPerformed(ActionEvent evt) {
        this.setVisible(false);
        this.dispose();
    }

    /**
     * Drops the typed character once the field already holds 100 characters, capping typed input
     * at 100.
     */
    private void txtDescCompletaKeyTyped(KeyEvent evt) {
        if (txtDescCompleta.getText().length() == 100) {
            evt.consume();
        }
    }

    /**
     * Same cap for the short description, at 50 characters.
     */
    private void txtDescCortaKeyTyped(KeyEvent evt) {
        if (txtDescCorta.getText().length() == 50) {
            evt.consume();
        }
    }

    /**
     * Launches the dialog alone in insert mode, using Nimbus when it is installed and exiting the
     * JVM when the window is closed.
     */
    public static void main(String args[]) {

        try {
            for (UIManager.LookAndFeelInfo info : UIManager.getInstalledLookAndFeels()) {
                if ("Nimbus".equals(info.getName())) {
                    UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException ex) {
            Logger.getLogger(frmNewColor.class.getName()).log(Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            Logger.getLogger(frmNewColor.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            Logger.getLogger(frmNewColor.class.getName()).log(Level.SEVERE, null, ex);
        } catch (javax.swing.UnsupportedLookAndFeelException ex) {
            Logger.getLogger(frmNewColor.class.getName()).log(Level.SEVERE, null, ex);
        }
        java.awt.EventQueue.invokeLater(new Runnable() {
            public void run() {
                frmNewColor dialog = new frmNewColor(new javax.swing.JFrame(), true);
                dialog.addWindowListener(new java.awt.event.WindowAdapter() {
                    public void windowClosing(java.awt.event.WindowEvent e) {
                        System.exit(0);
                    }
                });
                dialog.setVisible(true);
            }
        });
    }

    /**
     * JDialog's own constructor calls this during initialization, so these bindings exist before
     * initComponents runs. WHEN_IN_FOCUSED_WINDOW makes Escape (hide without dispose), F5
     * (Guardar) and F2 (Nuevo) work whichever component has focus.
     */
    @Override
    protected JRootPane createRootPane() {
        ActionListener actionListener;
        actionListener = new ActionListener() {
            public void actionPerformed(ActionEvent actionEvent) {
                setVisible(false);
            }
        };

        ActionListener F5;
        F5 = new ActionListener() {
            public void actionPerformed(ActionEvent actionEvent) {
                Guardar();
            }
        };

        ActionListener F2;
        F2 = new ActionListener() {
            public void actionPerformed(ActionEvent actionEvent) {
                Nuevo();
            }
        };

        // cerrar JDialog al presionar escape
        JRootPane rootPane = new JRootPane();
        KeyStroke stroke = KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0);
        KeyStroke stroke_F5 = KeyStroke.getKeyStroke(KeyEvent.VK_F5, 0);
        KeyStroke stroke_F2 = KeyStroke.getKeyStroke(KeyEvent.VK_F2, 0);
        rootPane.registerKeyboardAction(actionListener, stroke,
                JComponent.WHEN_IN_FOCUSED_WINDOW);
        rootPane.registerKeyboardAction(F5, stroke_F5,
                JComponent.WHEN_IN_FOCUSED_WINDOW);
        rootPane.registerKeyboardAction(F2, stroke_F2,
                JComponent.WHEN_IN_FOCUSED_WINDOW);
        return rootPane;
    }

    private JLabel LblDescComp;
    private JLabel LblDescCort;
    private JButton btnGrabar;
    private JButton btnNuevo;
    private JButton btnSalir;
    /**
     * Declared without a type argument so that setModel accepts ComboBoxDataModel.
     */
    private JComboBox cmdEstado;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JPanel pnlBotones;
    private JPanel pnlCab;
    private JTextField txtDescCompleta;
    private JTextField txtDescCorta;
    private JTextField txtIdGrupo;

}
