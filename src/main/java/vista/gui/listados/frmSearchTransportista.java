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
import sysgrif.logic.mantenimiento.LogTransportista;

/**
 * Busqueda de transportistas: filtro y tabla sobre v_transportista.
 * Enter o doble clic deja en data id, documento, nombre, licencia, constancia y placa, y cierra.
 * Sin eleccion data trae seis textos vacios (quien lo abre lee sus posiciones sin mirar el tamano).
 */
public class frmSearchTransportista extends javax.swing.JDialog {

    public List data = new ArrayList(java.util.Arrays.asList("", "", "", "", "", ""));
    private ListTableModel tblTrans;
    private ModelClass Model;
    private TableRowSorter<ModelClass> sorter;

    public frmSearchTransportista(java.awt.Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();
        cargarCabecera();
        Listar();
    }

    private void cargarCabecera() {
        Model = new ModelClass();
        Model.addColumn("Nro.Documento");
        Model.addColumn("Transportista");
        Model.addColumn("Nro.Licencia");
        Model.addColumn("Placa");
        tblTransportista.setModel(Model);
        sorter = new TableRowSorter<>(Model);
        tblTransportista.setRowSorter(sorter);
        tblTransportista.getColumnModel().getColumn(1).setPreferredWidth(250);
    }

    private void Listar() {
        SwingWorker work = new SwingWorker() {
            @Override
            protected ListTableModel doInBackground() {
                IdSistema IdS = new IdSistema();
                IdS.setCondicion(" where id_estado=1 order by 3");
                return new LogTransportista().v_transportista(IdS);
            }

            @Override
            protected void done() {
                try {
                    tblTrans = (ListTableModel) get();
                    for (int i = 0; i < tblTrans.getRowCount(); i++) {
                        Model.addRow(new Object[]{tblTrans.getValueAt(i, 1), tblTrans.getValueAt(i, 2), tblTrans.getValueAt(i, 3), tblTrans.getValueAt(i, 7)});
                    }
                    if (Model.getRowCount() > 0) {
                        tblTransportista.setRowSelectionInterval(0, 0);
                    }
                } catch (Exception ex) {
                    Logger.getLogger(frmSearchTransportista.class.getName()).log(Level.SEVERE, null, ex);
                }
            }
        };
        work.execute();
    }

    private void Filtrar() {
        sorter.setRowFilter(RowFilter.regexFilter("(?i)" + Pattern.quote(txtBuscar.getText().trim())));
        if (tblTransportista.getRowCount() > 0) {
            tblTransportista.setRowSelectionInterval(0, 0);
        }
    }

    private void Seleccionar() {
        int row = tblTransportista.getSelectedRow();
        if (row < 0) {
            return;
        }
        int fila = tblTransportista.convertRowIndexToModel(row);
        data = new ArrayList();
        for (int c : new int[]{0, 1, 2, 3, 4, 7}) {
            data.add(tblTrans.getValueAt(fila, c) == null ? "" : tblTrans.getValueAt(fila, c));
        }
        dispose();
    }

    private void initComponents() {
        txtBuscar = new javax.swing.JTextField();
        jScrollPane1 = new javax.swing.JScrollPane();
        tblTransportista = new javax.swing.JTable();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Buscar transportista");
        setPreferredSize(new java.awt.Dimension(600, 350));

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
                    tblTransportista.requestFocus();
                }
            }
        });
        tblTransportista.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent evt) {
                if (evt.getClickCount() == 2) {
                    Seleccionar();
                }
            }
        });
        tblTransportista.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0), "seleccionar");
        tblTransportista.getActionMap().put("seleccionar", new javax.swing.AbstractAction() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent e) {
                Seleccionar();
            }
        });
        getRootPane().registerKeyboardAction(e -> dispose(), KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), JComponent.WHEN_IN_FOCUSED_WINDOW);
        jScrollPane1.setViewportView(tblTransportista);

        getContentPane().add(txtBuscar, BorderLayout.NORTH);
        getContentPane().add(jScrollPane1, BorderLayout.CENTER);
        pack();
    }

    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JTable tblTransportista;
    private javax.swing.JTextField txtBuscar;
}
