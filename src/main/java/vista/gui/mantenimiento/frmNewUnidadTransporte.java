/*
 * A modal Swing dialog for creating or editing one transport unit (model, brand, color, plate,
 * capacity, plus txtRuc, business name and address). The two-argument constructor opens an empty
 * form in insert mode; the four-argument one also loads a row from a ListTableModel and switches
 * to edit mode with that row's id. The Grabar button runs Validar and then Grabar, which copies
 * every field into an IdUnidadTransporte and hands it to LogUnidadTransporte.Grabar. A result of
 * "Ok" resets the form to insert mode through Limpiar. Enter, Down and Up keys move focus between
 * the vehicle fields of pnlCab.
 */
package vista.gui.mantenimiento;

import Security.frmLogin;

import TableModel.ListTableModel;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.math.BigDecimal;

import javax.swing.BorderFactory;
import javax.swing.JOptionPane;

import sysgrif.ident.mantenimiento.IdUnidadTransporte;
import sysgrif.logic.mantenimiento.LogUnidadTransporte;

import util.Gutil;

public class frmNewUnidadTransporte extends javax.swing.JDialog {

    /**
     * Shared helper used for button styling, for numeric-only input on capacity, and for the
     * branch id that Grabar sends.
     */
    Gutil format = new Gutil();
    /**
     * Rebuilt on every save, so no field values carry over from an earlier save.
     */
    private IdUnidadTransporte IdUnd;
    /**
     * Mode flag passed unchanged to setOp: 1 on a fresh or cleared form, 2 after Editar has loaded
     * a row.
     */
    private int op = 1;
    /**
     * Id of the row being edited; it stays 0 (the int default, or reset by Limpiar) while op is 1,
     * and it is sent with every save.
     */
    private int ID_UNIDAD;
    private LogUnidadTransporte LogUnd;

    public frmNewUnidadTransporte(java.awt.Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();
        Init();
    }

    /**
     * initComponents must run first because Init and Editar both use the components it creates;
     * Editar runs last so the loaded values are what the user sees.
     */
    public frmNewUnidadTransporte(java.awt.Frame parent, boolean modal, int index, ListTableModel data) {
        super(parent, modal);
        initComponents();
        Init();
        Editar(index, data);
    }

    /**
     * Reads columns 0–5 and 8–10 of the given row and skips columns 6 and 7. Every cell goes
     * through toString, so a null cell throws NullPointerException, and column 0 must parse as an
     * int or Integer.valueOf throws NumberFormatException. Example: a row whose column 0 holds 15
     * sets ID_UNIDAD to 15 and op to 2, so the next save is sent as op 2 for unit 15.
     */
    private void Editar(int index, ListTableModel data) {
        op = 2;
        ID_UNIDAD = Integer.valueOf(data.getValueAt(index, 0).toString());
        txtModelo.setText(data.getValueAt(index, 1).toString());
        txtMarca.setText(data.getValueAt(index, 2).toString());
        txtPlaca.setText(data.getValueAt(index, 3).toString());
        txtCapacidad.setText(data.getValueAt(index, 4).toString());
        txtColor.setText(data.getValueAt(index, 5).toString());
        txtRuc.setText(data.getValueAt(index, 8).toString());
        txtRs.setText(data.getValueAt(index, 9).toString());
        txtDireccion.setText(data.getValueAt(index, 10).toString());

    }

    /**
     * Draws a grey one-pixel frame around the dialog and a line under pnlCab, styles the buttons,
     * installs key navigation, and limits capacity input through Gutil.JustNumber.
     */
    private void Init() {
        this.getRootPane().setBorder(BorderFactory.createMatteBorder(1, 1, 1, 1, new java.awt.Color(153, 153, 153)));
        format.MetroButton(pnlBotones);
        pnlCab.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, new java.awt.Color(153, 153, 153)));
        desplazamientos();
        format.JustNumber(txtCapacidad);
    }

    /**
     * Adds one key listener to every direct child of pnlCab, labels included. It depends on
     * initComponents having already filled the panel; any component added afterwards gets no
     * navigation.
     */
    private void desplazamientos() {
        java.awt.Component c[] = pnlCab.getComponents();
        for (int i = 0; i < c.length; i++) {
            c[i].addKeyListener(new KeyAdapter() {
                @Override
                public void keyPressed(java.awt.event.KeyEvent evt) {
                    Teclas(evt);
                }
            });
        }
    }

    /**
     * Enter or Down moves focus along Modelo → Marca → Color → Placa → Capacidad, and Up moves
     * back along the same chain. txtRuc, txtRs and txtDireccion have no branch, and neither does
     * Capacidad on Enter or Down, so focus stays where it is for those keys.
     */
    private void Teclas(java.awt.event.KeyEvent evt) {
        if (evt.getKeyCode() == KeyEvent.VK_ENTER || evt.getKeyCode() == KeyEvent.VK_DOWN) {
            if (evt.getSource() == txtModelo) {
                txtMarca.requestFocus();
            }
            if (evt.getSource() == txtMarca) {
                txtColor.requestFocus();
            }
            if (evt.getSource() == txtColor) {
                txtPlaca.requestFocus();
            }
            if (evt.getSource() == txtPlaca) {
                txtCapacidad.requestFocus();
            }
        }
        if (evt.getKeyCode() == KeyEvent.VK_UP) {
            if (evt.getSource() == txtMarca) {
                txtModelo.requestFocus();
            }
            if (evt.getSource() == txtColor) {
                txtMarca.requestFocus();
            }
            if (evt.getSource() == txtPlaca) {
                txtColor.requestFocus();
            }
            if (evt.getSource() == txtCapacidad) {
                txtPlaca.requestFocus();
            }

        }
    }

    /**
     * Validar only checks for blank text. Capacity must also be a valid decimal, or the BigDecimal
     * constructor throws NumberFormatException: "12.5" becomes 12.5, while "12,5" throws. The
     * branch id text from getIdTienda must likewise parse as an int.
     */
    private void Grabar() {
        IdUnd = new IdUnidadTransporte();
        LogUnd = new LogUnidadTransporte();
        IdUnd.setOp(op);
        IdUnd.setId_unidadtransporte(ID_UNIDAD); // id unidad de trans
        IdUnd.setId_sucursal(Integer.valueOf(format.getIdTienda())); //id sucursal
        IdUnd.setPlaca(txtPlaca.getText());
        IdUnd.setCapacidad(new BigDecimal(txtCapacidad.getText()));
        IdUnd.setModeloUnd(txtModelo.getText());
        IdUnd.setMarca(txtMarca.getText());
        // The state id is always 1 here, whether the form is inserting or editing.
        IdUnd.setId_estado(1);
        IdUnd.setColor(txtColor.getText());
        // Taken from the static field frmLogin.Id_Usuario at save time, so it reflects whoever is
        // logged in when Grabar is pressed.
        IdUnd.setId_usuario(frmLogin.Id_Usuario); 
        IdUnd.setRuc(txtRuc.getText());
        IdUnd.setRazon_social(txtRs.getText());
        IdUnd.setDireccion(txtDireccion.getText());

        // The first element of the returned array signals success. On any other value, the whole
        // array is passed as the message, and JOptionPane shows each element on its own line.
        Object obj[] = LogUnd.Grabar(IdUnd);
        if (obj[0].equals("Ok")) {
            // Limpiar runs before the message, so after a successful edit the form is back in
            // insert mode and the next save creates a new record unless another row is loaded.
            Limpiar();
            JOptionPane.showMessageDialog(this.rootPane, "Proceso efectuado con exito");
        } else {
            JOptionPane.showMessageDialog(rootPane, obj, "", JOptionPane.ERROR_MESSAGE);
        }
    }

    /**
     * Checks Modelo, Marca, Color, Placa and Capacidad in that order and stops at the first blank
     * one, showing a single message and focusing that field. txtRuc, txtRs and txtDireccion are
     * never checked. Capacidad starts as "0.00", so it only fails here if the user clears it.
     */
    private boolean Validar() {
        boolean res = true;
        if (!Gutil.isNotBlank(txtModelo.getText())) {
            res = false;
            JOptionPane.showMessageDialog(this.rootPane, "Ingrese el modelo", "Aviso", JOptionPane.ERROR_MESSAGE);
            txtModelo.requestFocus();
        } else if (!Gutil.isNotBlank(txtMarca.getText())) {
            res = false;
            JOptionPane.showMessageDialog(this.rootPane, "Ingrese la marca", "Aviso", JOptionPane.ERROR_MESSAGE);
            txtMarca.requestFocus();
        } else if (!Gutil.isNotBlank(txtColor.getText())) {
            res = false;
            JOptionPane.showMessageDialog(this.rootPane, "Ingrese el color", "Aviso", JOptionPane.ERROR_MESSAGE);
            txtColor.requestFocus();
        } else if (!Gutil.isNotBlank(txtPlaca.getText())) {
            res = false;
            JOptionPane.showMessageDialog(this.rootPane, "Ingrese la placa", "Aviso", JOptionPane.ERROR_MESSAGE);
            txtPlaca.requestFocus();
        } else if (!Gutil.isNotBlank(txtCapacidad.getText())) {
            res = false;
            JOptionPane.showMessageDialog(this.rootPane, "Ingrese la capacidad", "Aviso", JOptionPane.ERROR_MESSAGE);
            txtCapacidad.requestFocus();
        }

        return res;

    }

    /**
     * Returns the dialog to insert mode. Capacity is set after the panel-wide clear so "0" is the
     * value left in the field; that value passes Validar and parses as BigDecimal zero.
     */
    private void Limpiar() {
        op = 1;
        ID_UNIDAD = 0;
        Gutil.limpiartxt(pnlCab);
        txtCapacidad.setText("0");
    }

    /**
     * Grabar is reached only when every required field is non-blank.
     */
    private void OpGrabar() {
        if (Validar()) {
            Grabar();
        }
    }
    private javax.swing.JButton BtnNuevo;
    private javax.swing.JButton btnGrabar;
    private javax.swing.JButton jButton3;
    private javax.swing.JLabel jLabel10;
    private javax.swing.JLabel jLabel11;
    private javax.swing.JLabel jLabel12;
    private javax.swing.JLabel jLabel13;
    private javax.swing.JLabel jLabel20;
    private javax.swing.JLabel jLabel8;
    private javax.swing.JLabel jLabel9;
    private javax.swing.JPanel pnlBotones;
    private javax.swing.JPanel pnlCab;
    private javax.swing.JTextField txtCapacidad;
    private javax.swing.JTextField txtColor;
    private javax.swing.JTextField txtDireccion;
    private javax.swing.JTextField txtMarca;
    private javax.swing.JTextField txtModelo;
    private javax.swing.JTextField txtPlaca;
    private javax.swing.JTextField txtRs;
    private javax.swing.JTextField txtRuc;

    /**
     * Both panels use a null layout, so each component is placed by the absolute bounds given
     * here. The dialog prefers 491×280 while pnlCab prefers 695×220, and pack sizes the window
     * from these values.
     */
    private void initComponents() {

        pnlCab = new javax.swing.JPanel();
        jLabel8 = new javax.swing.JLabel();
        txtMarca = new javax.swing.JTextField();
        txtModelo = new javax.swing.JTextField();
        txtPlaca = new javax.swing.JTextField();
        jLabel12 = new javax.swing.JLabel();
        txtColor = new javax.swing.JTextField();
        jLabel9 = new javax.swing.JLabel();
        jLabel20 = new javax.swing.JLabel();
        jLabel13 = new javax.swing.JLabel();
        txtCapacidad = new javax.swing.JTextField();
        jLabel10 = new javax.swing.JLabel();
        txtRs = new javax.swing.JTextField();
        jLabel11 = new javax.swing.JLabel();
        txtDireccion = new javax.swing.JTextField();
        txtRuc = new javax.swing.JTextField();
        pnlBotones = new javax.swing.JPanel();
        jButton3 = new javax.swing.JButton();
        btnGrabar = new javax.swing.JButton();
        BtnNuevo = new javax.swing.JButton();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Unidad de transporte");
        setPreferredSize(new java.awt.Dimension(491, 280));

        // pnlCab sits in CENTER and pnlBotones in PAGE_END of the default BorderLayout.
        pnlCab.setPreferredSize(new java.awt.Dimension(695, 220));
        pnlCab.setLayout(null);

        jLabel8.setForeground(new java.awt.Color(83, 83, 98));
        jLabel8.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel8.setText("Marca :");
        pnlCab.add(jLabel8);
        jLabel8.setBounds(0, 90, 90, 24);
        pnlCab.add(txtMarca);
        txtMarca.setBounds(100, 90, 330, 24);

        txtModelo.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                txtModeloActionPerformed(evt);
            }
        });
        txtModelo.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                txtModeloKeyReleased(evt);
            }
        });
        pnlCab.add(txtModelo);
        txtModelo.setBounds(100, 64, 330, 24);

        txtPlaca.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                txtPlacaActionPerformed(evt);
            }
        });
        pnlCab.add(txtPlaca);
        txtPlaca.setBounds(100, 144, 330, 24);

        jLabel12.setForeground(new java.awt.Color(83, 83, 98));
        jLabel12.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel12.setText("Placa :");
        pnlCab.add(jLabel12);
        jLabel12.setBounds(0, 144, 90, 24);
        pnlCab.add(txtColor);
        txtColor.setBounds(100, 117, 330, 24);

        jLabel9.setForeground(new java.awt.Color(83, 83, 98));
        jLabel9.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel9.setText("Modelo :");
        pnlCab.add(jLabel9);
        jLabel9.setBounds(0, 64, 90, 24);

        jLabel20.setForeground(new java.awt.Color(83, 83, 98));
        jLabel20.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel20.setText("Color :");
        pnlCab.add(jLabel20);
        jLabel20.setBounds(0, 117, 90, 24);

        jLabel13.setForeground(new java.awt.Color(83, 83, 98));
        jLabel13.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel13.setText("Capacidad :");
        pnlCab.add(jLabel13);
        jLabel13.setBounds(0, 171, 90, 24);

        txtCapacidad.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        // The starting value "0.00" lets an untouched form pass Validar and save a capacity of
        // 0.00.
        txtCapacidad.setText("0.00");
        pnlCab.add(txtCapacidad);
        txtCapacidad.setBounds(100, 171, 90, 24);

        jLabel10.setForeground(new java.awt.Color(83, 83, 98));
        jLabel10.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel10.setText("Razon Social :");
        pnlCab.add(jLabel10);
        jLabel10.setBounds(0, 10, 90, 24);

        txtRs.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                txtRsActionPerformed(evt);
            }
        });
        txtRs.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                txtRsKeyReleased(evt);
            }
        });
        pnlCab.add(txtRs);
        // txtRs shares the top row with txtRuc, which spans x 100–190, so txtRs starts at x 190.
        txtRs.setBounds(190, 10, 240, 24);

        jLabel11.setForeground(new java.awt.Color(83, 83, 98));
        jLabel11.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel11.setText("Dirección :");
        pnlCab.add(jLabel11);
        jLabel11.setBounds(0, 37, 90, 24);

        txtDireccion.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                txtDireccionActionPerformed(evt);
            }
        });
        txtDireccion.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                txtDireccionKeyReleased(evt);
            }
        });
        pnlCab.add(txtDireccion);
        txtDireccion.setBounds(100, 37, 330, 24);

        txtRuc.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                txtRucActionPerformed(evt);
            }
        });
        txtRuc.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                txtRucKeyReleased(evt);
            }
        });
        pnlCab.add(txtRuc);
        txtRuc.setBounds(100, 10, 90, 24);

        getContentPane().add(pnlCab, java.awt.BorderLayout.CENTER);

        pnlBotones.setPreferredSize(new java.awt.Dimension(800, 40));
        pnlBotones.setLayout(null);

        // Icons are loaded from the classpath; if a path is missing, getResource returns null and
        // the ImageIcon constructor throws, so the dialog cannot be built.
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
        // The buttons are laid side by side in order: Nuevo at x 0, Grabar at x 110, Salir at x
        // 210.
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

        getContentPane().add(pnlBotones, java.awt.BorderLayout.PAGE_END);

        // Sizes the window from the preferred sizes set above; the null layouts do not compute
        // their own sizes.
        pack();
    }

    /**
     * Hides the dialog and then releases its window resources; with DISPOSE_ON_CLOSE, the
     * title-bar close button gives the same result.
     */
    private void jButton3ActionPerformed(java.awt.event.ActionEvent evt) {
        this.setVisible(false);
        this.dispose();
    }

    /**
     * This handler and the other empty ones below are wired in initComponents; they receive events
     * but do nothing, so key handling for these fields comes only from the listeners added by
     * desplazamientos.
     */
    private void txtModeloKeyReleased(java.awt.event.KeyEvent evt) {
    }

    private void txtModeloActionPerformed(java.awt.event.ActionEvent evt) {
    }

    private void txtPlacaActionPerformed(java.awt.event.ActionEvent evt) {
    }

    /**
     * Only the button triggers a save; pressing Enter in a field never does.
     */
    private void btnGrabarActionPerformed(java.awt.event.ActionEvent evt) {
        OpGrabar();
    }

    /**
     * Clears the form and drops any edit in progress; the next save becomes an insert with id 0.
     */
    private void BtnNuevoActionPerformed(java.awt.event.ActionEvent evt) {
        Limpiar();
    }

    private void txtRsActionPerformed(java.awt.event.ActionEvent evt) {
    }

    private void txtRsKeyReleased(java.awt.event.KeyEvent evt) {
    }

    private void txtDireccionActionPerformed(java.awt.event.ActionEvent evt) {
    }

    private void txtDireccionKeyReleased(java.awt.event.KeyEvent evt) {
    }

    private void txtRucActionPerformed(java.awt.event.ActionEvent evt) {
    }

    private void txtRucKeyReleased(java.awt.event.KeyEvent evt) {
    }

    /**
     * Standalone launcher for the dialog. It switches to the Nimbus look and feel if it is
     * installed and otherwise keeps the default. Each look-and-feel exception is logged and the
     * launch continues.
     */
    public static void main(String args[]) {
        try {
            for (javax.swing.UIManager.LookAndFeelInfo info : javax.swing.UIManager.getInstalledLookAndFeels()) {
                if ("Nimbus".equals(info.getName())) {
                    javax.swing.UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException ex) {
            java.util.logging.Logger.getLogger(frmNewUnidadTransporte.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            java.util.logging.Logger.getLogger(frmNewUnidadTransporte.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            java.util.logging.Logger.getLogger(frmNewUnidadTransporte.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (javax.swing.UnsupportedLookAndFeelException ex) {
            java.util.logging.Logger.getLogger(frmNewUnidadTransporte.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        }
        java.awt.EventQueue.invokeLater(new Runnable() {
            public void run() {
                // Built on the event dispatch thread with a throwaway JFrame parent, in insert
                // mode, since no row is passed.
                frmNewUnidadTransporte dialog = new frmNewUnidadTransporte(new javax.swing.JFrame(), true);
                dialog.addWindowListener(new java.awt.event.WindowAdapter() {
                    public void windowClosing(java.awt.event.WindowEvent e) {
                        // Closing the window exits the JVM here, because nothing else keeps the
                        // launcher running.
                        System.exit(0);
                    }
                });
                dialog.setVisible(true);
            }
        });
    }

}
