/*
 * Runs a modal Swing dialog that creates or edits a product brand record and links product
 * families to it. The three-argument constructor opens a blank form in insert mode (op 1). The
 * four-argument constructor fills the form from a list and runs in update mode (op 2). Loading is
 * chained through background workers: LLenarEstado fills the state combo, its done() calls
 * LlenarFamilia to fill the family combo, and in update mode that worker's done() calls
 * listarmarcaFamilia to show the families already saved. Families the user adds go into a pending
 * grid, and Grabar sends the form fields and that grid's model to LogMarca in one call.
 */
package vista.gui.mantenimiento;

import Almacen.LMArca;

import TableModel.ComboBoxDataModel;
import TableModel.ListTableModel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.concurrent.ExecutionException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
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
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;
import javax.swing.SwingWorker;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;

import sistema.IdSistema;
import sistema.ModelClass;

import sysgrif.ident.mantenimiento.IdFamilia;
import sysgrif.logic.common.LogCommon;
import sysgrif.logic.mantenimiento.LogFamilia;
import sysgrif.logic.mantenimiento.LogMarca;

import util.Gutil;

public class frmNewMarcaProd extends javax.swing.JDialog {

    /**
     * Every worker builds a new IdSistema here before it queries, so this field holds only the
     * filter of the most recent load.
     */
    private IdSistema IdS;
    private LogCommon LogC;
    private ListTableModel tblEs;
    /**
     * Built in LLenarEstado's done(); Grabar reads its selected value as the numeric state id.
     */
    private ComboBoxDataModel cboEstado;
    private LogMarca LogM;
    private ListTableModel tblM;
    /**
     * Stays null until LlenarFamilia's done() runs; AddFamilia, existMarca and existsRegsMarca all
     * dereference it, so adding a family needs that load to have finished.
     */
    private ComboBoxDataModel cboFamilia;
    /**
     * 1 means insert and 2 means update. Grabar maps it to the action sent to LogMarca, and
     * Limpiar puts it back to 1.
     */
    int op = 1;
    /**
     * Set only by the update constructor; LLenarEstado's done() uses it to preselect the record's
     * state once the combo is loaded.
     */
    private int idEstado;
    /**
     * Rows already saved for this brand, loaded by listarmarcaFamilia; AddFamilia checks against
     * them to avoid duplicates.
     */
    private ModelClass ModelFamilia;
    /**
     * Rows the user has added but not saved yet; this model is passed whole to LogMarca.Grabar.
     */
    private ModelClass ModelNewFamilia;
    private IdFamilia IdF;
    private LogFamilia LogF;
    Gutil format = new Gutil();

    /**
     * Insert-mode constructor: no record data, so the code field stays empty and no saved families
     * are loaded.
     */
    public frmNewMarcaProd(Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();
        // Thin grey border around the whole dialog; the next line adds only top and bottom lines
        // around the grid area.
        this.getRootPane().setBorder(javax.swing.BorderFactory.createMatteBorder(1, 1, 1, 1, new java.awt.Color(153, 153, 153)));
        pnlGrids.setBorder(javax.swing.BorderFactory.createMatteBorder(1, 0, 1, 0, new java.awt.Color(153, 153, 153)));
        format.MetroTableUI(tblGridFamilia, jScrollPane1);
        format.MetroTableUI(tblGirdnewFamilia, jScrollPane2);
        tblGridFamilia.setShowHorizontalLines(false);
        tblGirdnewFamilia.setShowHorizontalLines(false);
        op = 1;
        // Starts the asynchronous state, then family, load chain; the grid models are created
        // synchronously just after.
        LLenarEstado();
        CabFamilia();
        CabcerNewFamilia();
        desplazamientos();
        // Must come after CabcerNewFamilia, because JTable.setModel rebuilds the column model and
        // would drop the renderer Init puts on column 2.
        Init();
    }

    /**
     * Update-mode constructor. data must hold at least four entries in this order: code, long
     * description, short description, and state id. The state id goes through Integer.valueOf, so
     * a non-numeric entry throws NumberFormatException.
     */
    public frmNewMarcaProd(Frame parent, boolean modal, int op, ArrayList data) {
        super(parent, modal);
        initComponents();
        this.getRootPane().setBorder(javax.swing.BorderFactory.createMatteBorder(1, 1, 1, 1, new java.awt.Color(153, 153, 153)));
        pnlGrids.setBorder(javax.swing.BorderFactory.createMatteBorder(1, 0, 1, 0, new java.awt.Color(153, 153, 153)));
        format.MetroTableUI(tblGridFamilia, jScrollPane1);
        format.MetroTableUI(tblGirdnewFamilia, jScrollPane2);
        tblGridFamilia.setShowHorizontalLines(false);
        tblGirdnewFamilia.setShowHorizontalLines(false);
        LLenarEstado();
        this.op = op;
        txtIdMarca.setText(data.get(0).toString());
        txtDescCompleta.setText(data.get(1).toString());
        txtDescCorta.setText(data.get(2).toString());
        idEstado = Integer.valueOf(data.get(3).toString());
        // Puts the cursor in the first editable field; the code field is read-only.
        txtDescCompleta.requestFocus();
        CabFamilia();
        CabcerNewFamilia();
        desplazamientos();
        Init();
    }

    /**
     * Turns column 2 of the pending grid into a delete button: it draws an icon in every cell,
     * shows a hand cursor when the pointer is over that column, and removes the row on click.
     */
    private void Init() {
        DefaultTableCellRenderer seleccione = new DefaultTableCellRenderer();
        seleccione.setIcon(new ImageIcon(getClass().getResource("/res/iconos/var/24x24/delete.png")));
        tblGirdnewFamilia.getColumnModel().getColumn(2).setCellRenderer(seleccione);
        MouseMotionAdapter mserie = new MouseMotionAdapter() {
            @Override
            public void mouseMoved(final MouseEvent e) {
                final Point p = e.getPoint();
                if (tblGirdnewFamilia.columnAtPoint(p) == 2) {
                    tblGirdnewFamilia.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
                } else {
                    tblGirdnewFamilia.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
                }
            }
        };
        tblGirdnewFamilia.addMouseMotionListener(mserie);
        // JTable selects the row on mouse press, before mouseClicked fires, so QuitarItem's
        // getSelectedRow returns the row that was clicked.
        tblGirdnewFamilia.addMouseListener(new java.awt.event.MouseAdapter() {
            @Override
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                Point p = evt.getPoint();
                if (tblGirdnewFamilia.columnAtPoint(p) == 2) {
                    QuitarItem();
                }
            }
        });

    }

    /**
     * Asks for confirmation, then removes the selected row of the pending grid. Saved rows are
     * never touched here.
     */
    private void QuitarItem() {
        int res = JOptionPane.showConfirmDialog(this, "Está de quitar el item.\n¿Desea continuar?", "Confirmación requerida", JOptionPane.YES_NO_OPTION, JOptionPane.PLAIN_MESSAGE);
        if (res != JOptionPane.YES_OPTION) {
            return;
        }
        // If no row is selected getSelectedRow returns -1 and nothing is removed, but the model is
        // still refreshed.
        int selectedRow = 0;
        if (tblGirdnewFamilia.getRowCount() > 0) {
            selectedRow = tblGirdnewFamilia.getSelectedRow();
            if (selectedRow > -1) {
                ModelNewFamilia.removeRow(selectedRow);

            }

        }
        ModelNewFamilia.fireTableDataChanged();
    }

    /**
     * Adds the same key listener to each direct child of pnlDatos, labels included; only the
     * focusable fields ever receive key events.
     */
    private void desplazamientos() {
        Component componentes[] = pnlDatos.getComponents();
        for (int i = 0; i < componentes.length; i++) {
            componentes[i].addKeyListener(new KeyAdapter() {
                @Override
                public void keyPressed(KeyEvent evt) {
                    Teclas(evt);
                }
            });
        }

    }

    /**
     * Moves focus between form fields with the keys. Enter or Down goes long description, then
     * short description, then the state combo. Up goes from short back to long, and Left on the
     * combo goes back to short. Other key and source pairs do nothing.
     */
    private void Teclas(KeyEvent evt) {
        if (evt.getKeyCode() == KeyEvent.VK_ENTER || evt.getKeyCode() == KeyEvent.VK_DOWN) {
            if (evt.getSource() == txtDescCompleta) {
                txtDescCorta.requestFocus();
            }
            if (evt.getSource() == txtDescCorta) {
                cmbEstado.requestFocus();
            }

        }
        if (evt.getKeyCode() == KeyEvent.VK_UP) {
            if (evt.getSource() == txtDescCorta) {
                txtDescCompleta.requestFocus();
            }

        }
        if (evt.getKeyCode() == KeyEvent.VK_LEFT) {
            if (evt.getSource() == cmbEstado) {
                txtDescCorta.requestFocus();
            }

        }
    }

    /**
     * Three columns: family id, family name, and an unnamed action column that Init fills with the
     * delete icon. The widths 50, 230 and 30 act as proportions because AUTO_RESIZE_ALL_COLUMNS
     * stretches them to fit.
     */
    private void CabcerNewFamilia() {
        ModelNewFamilia = new ModelClass();
        ModelNewFamilia.addColumn("Id");
        ModelNewFamilia.addColumn("Familia");
        ModelNewFamilia.addColumn("");
        tblGirdnewFamilia.setModel(ModelNewFamilia);
        tblGirdnewFamilia.setAutoResizeMode(tblGirdnewFamilia.AUTO_RESIZE_ALL_COLUMNS);
        tblGirdnewFamilia.getColumnModel().getColumn(0).setPreferredWidth(50);
        tblGirdnewFamilia.getColumnModel().getColumn(1).setPreferredWidth(230);
        tblGirdnewFamilia.getColumnModel().getColumn(2).setPreferredWidth(30);

    }

    /**
     * Returns true when the selected family id is not yet in column 0 of the pending grid, and
     * false at the first match. Both sides are trimmed, so a selected "3" matches a stored " 3 ".
     * An empty grid gives true.
     */
    private boolean existMarca() {
        boolean res = true;
        for (int i = 0; i < ModelNewFamilia.getRowCount(); i++) {
            if (cboFamilia.getSelectedValue().toString().trim().equals(ModelNewFamilia.getValueAt(i, 0).toString().trim())) {
                res = false;
                break;
            }
        }
        return res;
    }

    /**
     * Same check as existMarca, but against the saved-families grid. It returns true only when the
     * selected id is absent there.
     */
    private boolean existsRegsMarca() {
        boolean res = true;
        for (int i = 0; i < ModelFamilia.getRowCount(); i++) {
            if (cboFamilia.getSelectedValue().toString().trim().equals(ModelFamilia.getValueAt(i, 0).toString().trim())) {
                res = false;
                break;
            }
        }
        return res;
    }

    /**
     * Adds the selected family only if it is in neither grid. The combo's selected value becomes
     * the id column and its displayed item the name column. The same message is shown whichever
     * grid already holds it.
     */
    private void AddFamilia() {
        if (existMarca()) {
            if (existsRegsMarca()) {
                ModelNewFamilia.addRow(new Object[]{cboFamilia.getSelectedValue().toString(), cboFamilia.getSelectedItem().toString()});
            } else {
                JOptionPane.showMessageDialog(this, "El registor seleccionado ya existe en la lista", "INFORMACION DEL SISTEMA", JOptionPane.ERROR_MESSAGE);
            }

        } else {
            JOptionPane.showMessageDialog(this, "El registor seleccionado ya existe en la lista", "INFORMACION DEL SISTEMA", JOptionPane.ERROR_MESSAGE);
        }
    }

    /**
     * Two columns, id and name. This grid has no delete column, so saved links can't be removed
     * from this dialog.
     */
    private void CabFamilia() {
        ModelFamilia = new ModelClass();
        ModelFamilia.addColumn("Id");
        ModelFamilia.addColumn("Familia");
        tblGridFamilia.setModel(ModelFamilia);
        tblGridFamilia.setAutoResizeMode(tblGridFamilia.AUTO_RESIZE_ALL_COLUMNS);
        tblGridFamilia.getColumnModel().getColumn(0).setPreferredWidth(50);
        tblGridFamilia.getColumnModel().getColumn(1).setPreferredWidth(230);
    }

    /**
     * Copies the form into an IdFamilia, sends it with the pending grid to LogMarca.Grabar, and
     * reacts to the result. The first element of the returned array equal to "Ok", in any case,
     * means success. Otherwise the whole array is shown as an error message and the form is left
     * as it was.
     */
    private void Grabar() {
        IdF = new IdFamilia();
        LogM = new LogMarca();
        IdF.setCodigo(txtIdMarca.getText());
        IdF.setNombreCorto(txtDescCorta.getText());
        IdF.setNombreLargo(txtDescCompleta.getText());
        // Integer.valueOf throws NumberFormatException if the combo's selected value is not
        // numeric.
        IdF.setIdEstado(Integer.valueOf(cboEstado.getSelectedValue().toString()));
        IdF.setOp(op);
        // Any op other than 1 is sent as an update.
        if (op == 1) {
            IdF.setAccion("Insert");
        } else {
            IdF.setAccion("Update");
        }
        IdF.setTabla("almacen.tbl_marca");
        IdF.setId_usuario("0001");
        IdF.setModelo(ModelNewFamilia);
        Object[] obj = LogM.Grabar(IdF);
        if (obj[0].toString().equalsIgnoreCase("Ok")) {
            JOptionPane.showMessageDialog(this, "Operancion procesada exitosamente!!!");
            LMArca.LMArca("");
            // After an update the dialog closes. After an insert the pending grid and the form are
            // cleared so the next brand can be entered.
            if (op == 2) {
                this.setVisible(false);
                this.dispose();
            } else {
                Gutil.limpiarDatos(tblGirdnewFamilia, ModelNewFamilia);
                Limpiar();
            }
        } else {
            JOptionPane.showMessageDialog(this, obj, "INFORMACIÓN DEL SISTEMA", JOptionPane.ERROR_MESSAGE);
        }

    }

    /**
     * Resets the dialog to a fresh insert. It sets op to 1, reloads states (which also reloads
     * families), empties every text field in pnlDatos including the code, and clears both grids.
     */
    private void Limpiar() {
        op = 1;
        LLenarEstado();
        Gutil.limpiartxt(pnlDatos);
        Gutil.limpiarDatos(tblGridFamilia, ModelFamilia);
        Gutil.limpiarDatos(tblGirdnewFamilia, ModelNewFamilia);
        txtDescCompleta.requestFocus();
    }

    /**
     * Both descriptions are checked even when the first one fails, so each gets its red asterisk
     * in one pass. A field that is now filled has its mark cleared.
     */
    private boolean validateForm() {
        boolean ret = true;

        if (!Gutil.isNotBlank(txtDescCompleta.getText())) {
            this.error_descompleta.setText("*");
            ret = false;
        } else {
            this.error_descompleta.setText("");
        }
        if (!Gutil.isNotBlank(txtDescCorta.getText())) {
            this.error_desccorta.setText("*");
            ret = false;
        } else {
            this.error_desccorta.setText("");
        }
        return ret;
    }

    /**
     * Loads the families linked to brand condi off the event thread and copies columns 0 and 1 of
     * each row into the saved grid.
     */
    private void listarmarcaFamilia(final String condi) {
        SwingWorker work = new SwingWorker() {
            private ListTableModel tblMf;

            @Override
            protected ListTableModel doInBackground() {
                IdS = new IdSistema();
                // Single quotes in condi are doubled, so a value like ab'c stays inside the quoted
                // literal.
                IdS.setCondicion("where id_marca='" + condi.replace("'", "''") + "'");
                LogM = new LogMarca();
                tblMf = LogM.v_marcafamilia(IdS);
                return tblMf;
            }

            @Override
            protected void done() {
                // Empties the saved grid first, so repeated loads replace its rows instead of
                // adding to them.
                Gutil.limpiarDatos(tblGridFamilia, ModelFamilia);
                for (int i = 0; i < doInBackground().getRowCount(); i++) {
                    ModelFamilia.addRow(new Object[]{doInBackground().getValueAt(i, 0), doInBackground().getValueAt(i, 1)});
                }
            }
        };
        work.execute();
    }

    /**
     * Loads the state list in the background. On success it builds the state combo, preselects
     * idEstado in update mode, and only then starts LlenarFamilia. So the family combo is
     * refreshed only after the states load.
     */
    private void LLenarEstado() {
        SwingWorker worker = new SwingWorker() {

            @Override
            protected ListTableModel doInBackground() throws Exception {
                IdS = new IdSistema();
                LogC = new LogCommon();
                IdS.setCondicion(" WHERE id_estado in (1,2)");
                IdS.setOp(1);
                tblEs = LogC.v_listar_estado(IdS);
                return tblEs;
            }

            @Override
            protected void done() {
                try {
                    get();
                    cboEstado = new ComboBoxDataModel();
                    cboEstado.CargarDatosProcedure(1, 0, tblEs);
                    cmbEstado.setModel(cboEstado);
                    if (op == 2) {
                        cboEstado.setSelectedValue(idEstado);
                    }
                    LlenarFamilia();
                } catch (SQLException ex) {
                    Logger.getLogger(frmNewMarcaProd.class.getName()).log(Level.SEVERE, null, ex);
                } catch (ClassNotFoundException ex) {
                    Logger.getLogger(frmNewMarcaProd.class.getName()).log(Level.SEVERE, null, ex);
                } catch (InstantiationException ex) {
                    Logger.getLogger(frmNewMarcaProd.class.getName()).log(Level.SEVERE, null, ex);
                } catch (IllegalAccessException ex) {
                    Logger.getLogger(frmNewMarcaProd.class.getName()).log(Level.SEVERE, null, ex);
                } catch (InterruptedException | ExecutionException ex) {
                    Logger.getLogger(frmNewMarcaProd.class.getName()).log(Level.SEVERE, null, ex);
                    JOptionPane.showMessageDialog(frmNewMarcaProd.this, "No se pudo cargar la lista de estados", "INFORMACIÓN DEL SISTEMA", JOptionPane.ERROR_MESSAGE);
                }
            }
        };
        worker.execute();
    }

    /**
     * Lists every family through an empty condition and binds the result to cmbMarca, the combo
     * labelled as families. In update mode it then loads the families already linked to the code
     * shown in txtIdMarca.
     */
    private void LlenarFamilia() {
        SwingWorker wokr = new SwingWorker() {
            private ListTableModel tblF;

            @Override
            protected Object doInBackground() throws Exception {
                IdS = new IdSistema();
                LogF = new LogFamilia();
                IdS.setCondicion("");
                tblF = LogF.Listado(IdS);
                return tblM;
            }

            @Override
            protected void done() {
                try {
                    cboFamilia = new ComboBoxDataModel();
                    cboFamilia.CargarDatosProcedure(1, 0, tblF);
                    cmbMarca.setModel(cboFamilia);
                    if (op == 2) {
                        listarmarcaFamilia(txtIdMarca.getText());
                    }
                } catch (SQLException ex) {
                    Logger.getLogger(frmNewMarcaProd.class.getName()).log(Level.SEVERE, null, ex);
                } catch (ClassNotFoundException ex) {
                    Logger.getLogger(frmNewMarcaProd.class.getName()).log(Level.SEVERE, null, ex);
                } catch (InstantiationException ex) {
                    Logger.getLogger(frmNewMarcaProd.class.getName()).log(Level.SEVERE, null, ex);
                } catch (IllegalAccessException ex) {
                    Logger.getLogger(frmNewMarcaProd.class.getName()).log(Level.SEVERE, null, ex);
                }
            }
        };
        wokr.execute();
    }

    /**
     * Save entry point shared by the Grabar button and the F5 binding: nothing is sent unless
     * validateForm passes.
     */
    private void opGrabar() {
        if (validateForm()) {
            Grabar();
        } else {
            JOptionPane.showMessageDialog(this, "Ingrese datos en los campos obligatorios (*) ...!!!", "INFORMACIÓN DEL SISTEMA", JOptionPane.ERROR_MESSAGE);
        }
    }

    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        pnlCab = new JPanel();
        pnlDatos = new JPanel();
        jLabel1 = new JLabel();
        txtIdMarca = new JTextField();
        jLabel2 = new JLabel();
        txtDescCompleta = new JTextField();
        jLabel3 = new JLabel();
        txtDescCorta = new JTextField();
        cmbEstado = new JComboBox<>();
        jLabel4 = new JLabel();
        error_descompleta = new JLabel();
        error_desccorta = new JLabel();
        error_linea = new JLabel();
        pnlGrids = new JPanel();
        jPanel3 = new JPanel();
        jLabel5 = new JLabel();
        cmbMarca = new JComboBox<>();
        jButton1 = new JButton();
        jPanel4 = new JPanel();
        jPanel5 = new JPanel();
        jScrollPane1 = new JScrollPane();
        tblGirdnewFamilia = new JTable();
        jPanel6 = new JPanel();
        jScrollPane2 = new JScrollPane();
        tblGridFamilia = new JTable();
        pnlBotones = new JPanel();
        btnSalir = new JButton();
        btnGrabar = new JButton();
        btnNuevo = new JButton();

        // Closing from the title bar disposes the dialog; the Escape binding in createRootPane
        // only hides it.
        setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
        setTitle("REGISTRO DE MARCAS DE PRODUCTOS");
        setPreferredSize(new Dimension(650, 500));

        pnlCab.setBorder(BorderFactory.createEtchedBorder());
        pnlCab.setLayout(new BorderLayout());

        pnlDatos.setPreferredSize(new Dimension(100, 120));
        // Null layout: every child is placed by the setBounds call that follows it, so moving a
        // field means editing those coordinates.
        pnlDatos.setLayout(null);

        jLabel1.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel1.setText("CODIGO :");
        pnlDatos.add(jLabel1);
        jLabel1.setBounds(1, 11, 150, 22);

        // Read-only: it is filled only by the update constructor and emptied by Limpiar.
        txtIdMarca.setEditable(false);
        pnlDatos.add(txtIdMarca);
        txtIdMarca.setBounds(166, 10, 50, 22);

        jLabel2.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel2.setText("DESRIPCION COMPLETA :");
        pnlDatos.add(jLabel2);
        jLabel2.setBounds(0, 33, 150, 24);

        // Key-typed listener that caps the long description; the arrow and Enter handling is added
        // separately by desplazamientos.
        txtDescCompleta.addKeyListener(new KeyAdapter() {
            public void keyTyped(KeyEvent evt) {
                txtDescCompletaKeyTyped(evt);
            }
        });
        pnlDatos.add(txtDescCompleta);
        txtDescCompleta.setBounds(166, 33, 370, 24);

        jLabel3.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel3.setText("ESTADO :");
        pnlDatos.add(jLabel3);
        jLabel3.setBounds(0, 87, 150, 24);

        txtDescCorta.addKeyListener(new KeyAdapter() {
            public void keyTyped(KeyEvent evt) {
                txtDescCortaKeyTyped(evt);
            }
        });
        pnlDatos.add(txtDescCorta);
        txtDescCorta.setBounds(166, 60, 370, 24);

        // Placeholder items; LLenarEstado replaces this model once the states load.
        cmbEstado.setModel(new DefaultComboBoxModel<>(new String[]{"Item 1", "Item 2", "Item 3", "Item 4"}));
        pnlDatos.add(cmbEstado);
        cmbEstado.setBounds(166, 87, 160, 24);

        jLabel4.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel4.setText("DESCRIPCION CORTA :");
        pnlDatos.add(jLabel4);
        jLabel4.setBounds(0, 60, 150, 24);

        error_descompleta.setFont(new Font("Tahoma", 1, 18)); // NOI18N
        error_descompleta.setForeground(new Color(255, 0, 0));
        error_descompleta.setHorizontalAlignment(SwingConstants.CENTER);
        pnlDatos.add(error_descompleta);
        error_descompleta.setBounds(534, 33, 20, 24);

        error_desccorta.setFont(new Font("Tahoma", 1, 18)); // NOI18N
        error_desccorta.setForeground(new Color(255, 0, 0));
        error_desccorta.setHorizontalAlignment(SwingConstants.CENTER);
        error_desccorta.setHorizontalTextPosition(SwingConstants.CENTER);
        pnlDatos.add(error_desccorta);
        error_desccorta.setBounds(534, 60, 20, 24);

        error_linea.setFont(new Font("Tahoma", 1, 18)); // NOI18N
        error_linea.setForeground(new Color(255, 0, 0));
        error_linea.setHorizontalAlignment(SwingConstants.CENTER);
        error_linea.setHorizontalTextPosition(SwingConstants.CENTER);
        pnlDatos.add(error_linea);
        error_linea.setBounds(534, 87, 20, 24);

        pnlCab.add(pnlDatos, BorderLayout.PAGE_START);

        pnlGrids.setLayout(new BorderLayout());

        jPanel3.setPreferredSize(new Dimension(100, 32));
        jPanel3.setLayout(null);

        jLabel5.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel5.setText("FAMILIAS DE PRODUCTOS :");
        jPanel3.add(jLabel5);
        jLabel5.setBounds(0, 5, 150, 24);

        // Placeholder items; LlenarFamilia replaces this model with the family list.
        cmbMarca.setModel(new DefaultComboBoxModel<>(new String[]{"Item 1", "Item 2", "Item 3", "Item 4"}));
        cmbMarca.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                cmbMarcaActionPerformed(evt);
            }
        });
        jPanel3.add(cmbMarca);
        cmbMarca.setBounds(166, 5, 280, 24);

        jButton1.setIcon(new ImageIcon(getClass().getResource("/res/iconos/var/16x16/Apply.png"))); // NOI18N
        jButton1.setText("Agregar");
        // The Agregar button moves the selected family into the pending grid through AddFamilia.
        jButton1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });
        jPanel3.add(jButton1);
        jButton1.setBounds(447, 5, 110, 25);

        pnlGrids.add(jPanel3, BorderLayout.PAGE_START);

        jPanel4.setLayout(new BoxLayout(jPanel4, BoxLayout.LINE_AXIS));

        jPanel5.setBorder(BorderFactory.createTitledBorder("Familias agregadas pendientes por grabar"));
        jPanel5.setLayout(new BorderLayout());

        // Placeholder four-column model; CabcerNewFamilia replaces it with the real three-column
        // model.
        tblGirdnewFamilia.setModel(new DefaultTableModel(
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
        jScrollPane1.setViewportView(tblGirdnewFamilia);

        jPanel5.add(jScrollPane1, BorderLayout.CENTER);

        jPanel4.add(jPanel5);
        jPanel5.getAccessibleContext().setAccessibleName("Famillas asignas pendientes por grabar");

        jPanel6.setBorder(BorderFactory.createTitledBorder("Familias asignadas "));
        jPanel6.setLayout(new BorderLayout());

        // Placeholder model; CabFamilia replaces it with the two-column model.
        tblGridFamilia.setModel(new DefaultTableModel(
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
        jScrollPane2.setViewportView(tblGridFamilia);

        jPanel6.add(jScrollPane2, BorderLayout.CENTER);

        jPanel4.add(jPanel6);

        pnlGrids.add(jPanel4, BorderLayout.CENTER);

        pnlCab.add(pnlGrids, BorderLayout.CENTER);

        getContentPane().add(pnlCab, BorderLayout.CENTER);

        pnlBotones.setPreferredSize(new Dimension(800, 40));
        pnlBotones.setLayout(null);

        btnSalir.setIcon(new ImageIcon(getClass().getResource("/res/iconos/var/24x24/salir.png"))); // NOI18N
        btnSalir.setText("Salir->Esc");
        btnSalir.setHorizontalAlignment(SwingConstants.LEFT);
        btnSalir.setHorizontalTextPosition(SwingConstants.RIGHT);
        btnSalir.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnSalirActionPerformed(evt);
            }
        });
        pnlBotones.add(btnSalir);
        btnSalir.setBounds(240, 1, 120, 38);

        btnGrabar.setIcon(new ImageIcon(getClass().getResource("/res/iconos/var/24x24/grabar.png"))); // NOI18N
        btnGrabar.setText("Grabar->F5");
        btnGrabar.setHorizontalAlignment(SwingConstants.LEFT);
        btnGrabar.setHorizontalTextPosition(SwingConstants.RIGHT);
        btnGrabar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnGrabarActionPerformed(evt);
            }
        });
        pnlBotones.add(btnGrabar);
        btnGrabar.setBounds(120, 1, 120, 38);

        btnNuevo.setIcon(new ImageIcon(getClass().getResource("/res/iconos/var/24x24/documentos.png"))); // NOI18N
        btnNuevo.setText("Nuevo->F2");
        btnNuevo.setHorizontalAlignment(SwingConstants.LEFT);
        btnNuevo.setHorizontalTextPosition(SwingConstants.RIGHT);
        btnNuevo.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnNuevoActionPerformed(evt);
            }
        });
        pnlBotones.add(btnNuevo);
        btnNuevo.setBounds(0, 1, 120, 38);

        getContentPane().add(pnlBotones, BorderLayout.PAGE_END);

        // Sizes the dialog from the preferred sizes set above, 650 by 500 for the dialog itself.
        pack();
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Same action as F2: resets the dialog for a new insert.
     */
    private void btnNuevoActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnNuevoActionPerformed
        Limpiar();
    }//GEN-LAST:event_btnNuevoActionPerformed

    private void btnGrabarActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnGrabarActionPerformed
        opGrabar();
    }//GEN-LAST:event_btnGrabarActionPerformed

    /**
     * Hides and then disposes the dialog, releasing its native resources.
     */
    private void btnSalirActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnSalirActionPerformed
        this.setVisible(false);
        this.dispose();
    }//GEN-LAST:event_btnSalirActionPerformed

    private void cmbMarcaActionPerformed(ActionEvent evt) {//GEN-FIRST:event_cmbMarcaActionPerformed

    }//GEN-LAST:event_cmbMarcaActionPerformed

    private void jButton1ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButton1ActionPerformed
        AddFamilia();
    }//GEN-LAST:event_jButton1ActionPerformed

    /**
     * Blocks typing once the field holds exactly 100 characters, so the 101st key is consumed.
     * Deletion keys still work, which lets the user shorten the text.
     */
    private void txtDescCompletaKeyTyped(KeyEvent evt) {//GEN-FIRST:event_txtDescCompletaKeyTyped
        if (txtDescCompleta.getText().length() == 100) {
            evt.consume();
        }
    }//GEN-LAST:event_txtDescCompletaKeyTyped

    /**
     * Same cap as the long description, at 60 characters.
     */
    private void txtDescCortaKeyTyped(KeyEvent evt) {//GEN-FIRST:event_txtDescCortaKeyTyped
        if (txtDescCorta.getText().length() == 60) {
            evt.consume();
        }
    }//GEN-LAST:event_txtDescCortaKeyTyped

    /**
     * @param args the command line arguments
     */
    public static void main(String args[]) {
        /* Set the Nimbus look and feel */
//<editor-fold defaultstate="collapsed" desc=" Look and feel setting code (optional) ">
        /* If Nimbus is not available, stay with the default look and feel. */
        try {
            // Uses Nimbus if it is installed; otherwise the current look and feel stays.
            for (javax.swing.UIManager.LookAndFeelInfo info : javax.swing.UIManager.getInstalledLookAndFeels()) {
                if ("Nimbus".equals(info.getName())) {
                    javax.swing.UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException ex) {
            java.util.logging.Logger.getLogger(frmNewMarcaProd.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            java.util.logging.Logger.getLogger(frmNewMarcaProd.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            java.util.logging.Logger.getLogger(frmNewMarcaProd.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (javax.swing.UnsupportedLookAndFeelException ex) {
            java.util.logging.Logger.getLogger(frmNewMarcaProd.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        }
        //</editor-fold>

        /* Create and display the dialog */
        EventQueue.invokeLater(new Runnable() {
            public void run() {
                // A new, never-shown JFrame is the owner, so the dialog can run on its own for
                // testing.
                frmNewMarcaProd dialog = new frmNewMarcaProd(new javax.swing.JFrame(), true);
                dialog.addWindowListener(new java.awt.event.WindowAdapter() {
                    @Override
                    public void windowClosing(java.awt.event.WindowEvent e) {
                        // When run on its own, closing the dialog ends the whole JVM.
                        System.exit(0);
                    }
                });
                dialog.setVisible(true);
            }
        });
    }

    // <editor-fold defaultstate="collapsed" desc="Key Binding ">  
    @Override
    protected JRootPane createRootPane() {
        // JDialog calls createRootPane while it is being built, so these bindings exist before
        // initComponents runs. Escape only hides the dialog, unlike Salir, which also disposes it.
        ActionListener actionListener = new ActionListener() {
            public void actionPerformed(ActionEvent actionEvent) {
                frmNewMarcaProd.this.setVisible(false);
            }
        };
        // F5 runs the same validated save as the Grabar button.
        ActionListener F5 = new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent actionEvent) {
                opGrabar();
            }
        };
        // F2 runs the same reset as the Nuevo button.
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
        // WHEN_IN_FOCUSED_WINDOW makes each key work whichever component inside the dialog has
        // focus.
        rootPane.registerKeyboardAction(actionListener, stroke, JComponent.WHEN_IN_FOCUSED_WINDOW);
        rootPane.registerKeyboardAction(F5, stroke_F5, JComponent.WHEN_IN_FOCUSED_WINDOW);
        rootPane.registerKeyboardAction(F2, stroke_F2, JComponent.WHEN_IN_FOCUSED_WINDOW);
        return rootPane;

    }

//</editor-fold>
        // Variables declaration - do not modify//GEN-BEGIN:variables
    private JButton btnGrabar;
    private JButton btnNuevo;
    private JButton btnSalir;
    /**
     * Holds the state list; Grabar reads the selection through cboEstado, the model installed
     * here.
     */
    private JComboBox cmbEstado;
    /**
     * Despite its name, this combo lists product families; its model is cboFamilia.
     */
    private JComboBox cmbMarca;
    private JLabel error_desccorta;
    private JLabel error_descompleta;
    private JLabel error_linea;
    private JButton jButton1;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JLabel jLabel5;
    private JPanel jPanel3;
    private JPanel jPanel4;
    private JPanel jPanel5;
    private JPanel jPanel6;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private JPanel pnlBotones;
    private JPanel pnlCab;
    private JPanel pnlDatos;
    private JPanel pnlGrids;
    /**
     * The pending grid, whose column 2 acts as a delete button.
     */
    private JTable tblGirdnewFamilia;
    /**
     * The saved-families grid, filled by listarmarcaFamilia and cleared by Limpiar.
     */
    private JTable tblGridFamilia;
    private JTextField txtDescCompleta;
    private JTextField txtDescCorta;
    private JTextField txtIdMarca;
    // End of variables declaration//GEN-END:variables
}
