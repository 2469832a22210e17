package vista.gui.listados;

import TableModel.ListTableModel;
import java.awt.BorderLayout;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Pattern;
import javax.swing.JComponent;
import javax.swing.KeyStroke;
import javax.swing.RowFilter;
import javax.swing.SwingWorker;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.table.TableRowSorter;
import sistema.IdSistema;
import sistema.ModelClass;
import sysgrif.logic.common.LogCommon;

/**
 * Listado de conceptos (motivos de traslado / movimiento): filtro y tabla sobre v_concepto.
 * Enter o doble clic deja en data el id_concepto y la descripcion y cierra.
 */
public class frmListconceptos extends javax.swing.JDialog {

    public List data = new ArrayList();
    private ListTableModel tblConceptos;
    private ModelClass Model;
    private TableRowSorter<ModelClass> sorter;

    public frmListconceptos(java.awt.Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();
        cargarCabecera();
        Listar();
    }

    private void cargarCabecera() {
        Model = new ModelClass();
        Model.addColumn("Codigo");
        Model.addColumn("Concepto");
        tblConcepto.setModel(Model);
        sorter = new TableRowSorter<>(Model);
        tblConcepto.setRowSorter(sorter);
        tblConcepto.getColumnModel().getColumn(0).setPreferredWidth(70);
        tblConcepto.getColumnModel().getColumn(1).setPreferredWidth(330);
    }

    private void Listar() {
        SwingWorker work = new SwingWorker() {
            @Override
            protected ListTableModel doInBackground() {
                IdSistema IdS = new IdSistema();
                IdS.setCondicion(" order by 1");
                return new LogCommon().V_CONCEPTO(IdS);
            }

            @Override
            protected void done() {
                try {
                    tblConceptos = (ListTableModel) get();
                    for (int i = 0; i < tblConceptos.getRowCount(); i++) {
                        Model.addRow(new Object[]{tblConceptos.getValueAt(i, 0), tblConceptos.getValueAt(i, 1)});
                    }
                    if (Model.getRowCount() > 0) {
                        tblConcepto.setRowSelectionInterval(0, 0);
                    }
                } catch (Exception ex) {
                    Logger.getLogger(frmListconceptos.class.getName()).log(Level.SEVERE, null, ex);
                }
            }
        };
        work.execute();
    }

    private void Filtrar() {
        sorter.setRowFilter(RowFilter.regexFilter("(?i)" + Pattern.quote(txtBuscar.getText().trim())));
        if (tblConcepto.getRowCount() > 0) {
            tblConcepto.setRowSelectionInterval(0, 0);
        }
    }

    private void Seleccionar() {
        int row = tblConcepto.getSelectedRow();
        if (row < 0) {
            return;
        }
        int fila = tblConcepto.convertRowIndexToModel(row);
        data = new ArrayList();
        data.add(Model.getValueAt(fila, 0));
        data.add(Model.getValueAt(fila, 1));
        dispose();
    }

    private void initComponents() {
        txtBuscar = new javax.swing.JTextField();
        jScrollPane1 = new javax.swing.JScrollPane();
        tblConcepto = new javax.swing.JTable();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Listado de conceptos");
        setPreferredSize(new java.awt.Dimension(450, 350));

        txtBuscar.setBorder(javax.swing.BorderFactory.createTitledBorder("Buscar"));
        txtBuscar.getDocument().addDocumentListener(new DocumentListener() {
            @Override
            public void insertUpdate(DocumentEvent e) {
                Filtrar();
            }

            @Override
            public void removeUpdate(DocumentEvent e) {
                Filtrar();
            }

            @Override
            public void changedUpdate(DocumentEvent e) {
                Filtrar();
            }
        });
        txtBuscar.addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent evt) {
                if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
                    Seleccionar();
                } else if (evt.getKeyCode() == KeyEvent.VK_DOWN) {
                    tblConcepto.requestFocus();
                }
            }
        });
        tblConcepto.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent evt) {
                if (evt.getClickCount() == 2) {
                    Seleccionar();
                }
            }
        });
        tblConcepto.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0), "seleccionar");
        tblConcepto.getActionMap().put("seleccionar", new javax.swing.AbstractAction() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent e) {
                Seleccionar();
            }
        });
        getRootPane().registerKeyboardAction(e -> dispose(), KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), JComponent.WHEN_IN_FOCUSED_WINDOW);
        jScrollPane1.setViewportView(tblConcepto);

        getContentPane().add(txtBuscar, BorderLayout.NORTH);
        getContentPane().add(jScrollPane1, BorderLayout.CENTER);
        pack();
    }

    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JTable tblConcepto;
    private javax.swing.JTextField txtBuscar;
}
