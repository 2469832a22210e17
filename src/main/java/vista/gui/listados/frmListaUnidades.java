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
import sysgrif.logic.mantenimiento.LogProducto;

/**
 * Unidades de venta y precios de un producto: filtro y tabla sobre v_precios.
 * Enter o doble clic deja Selecciono=true y en datos id_lista, id_unidad, unidad y precio (lista 1), y cierra.
 */
public class frmListaUnidades extends javax.swing.JDialog {

    public boolean Selecciono;
    public List datos = new ArrayList();
    private final String codProd;
    private ListTableModel tblPrecios;
    private ModelClass Model;
    private TableRowSorter<ModelClass> sorter;

    public frmListaUnidades(java.awt.Frame parent, boolean modal, String codProd) {
        super(parent, modal);
        this.codProd = codProd == null ? "" : codProd;
        initComponents();
        cargarCabecera();
        Listar();
    }

    private void cargarCabecera() {
        Model = new ModelClass();
        Model.addColumn("Unidad");
        Model.addColumn("Lista");
        Model.addColumn("Precio");
        tblUnidades.setModel(Model);
        sorter = new TableRowSorter<>(Model);
        tblUnidades.setRowSorter(sorter);
        tblUnidades.getColumnModel().getColumn(0).setPreferredWidth(200);
    }

    private void Listar() {
        SwingWorker work = new SwingWorker() {
            @Override
            protected ListTableModel doInBackground() {
                IdSistema IdS = new IdSistema();
                IdS.setCondicion(" WHERE trim(id_producto) = '" + codProd.trim().replace("'", "''") + "'");
                return new LogProducto().v_precios(IdS);
            }

            @Override
            protected void done() {
                try {
                    tblPrecios = (ListTableModel) get();
                    for (int i = 0; i < tblPrecios.getRowCount(); i++) {
                        Model.addRow(new Object[]{tblPrecios.getValueAt(i, 2), tblPrecios.getValueAt(i, 0), tblPrecios.getValueAt(i, 7)});
                    }
                    if (Model.getRowCount() > 0) {
                        tblUnidades.setRowSelectionInterval(0, 0);
                    }
                } catch (Exception ex) {
                    Logger.getLogger(frmListaUnidades.class.getName()).log(Level.SEVERE, null, ex);
                }
            }
        };
        work.execute();
    }

    private void Filtrar() {
        sorter.setRowFilter(RowFilter.regexFilter("(?i)" + Pattern.quote(txtBuscar.getText().trim())));
        if (tblUnidades.getRowCount() > 0) {
            tblUnidades.setRowSelectionInterval(0, 0);
        }
    }

    private void Seleccionar() {
        int row = tblUnidades.getSelectedRow();
        if (row < 0) {
            return;
        }
        int fila = tblUnidades.convertRowIndexToModel(row);
        datos = new ArrayList();
        datos.add(tblPrecios.getValueAt(fila, 0));
        datos.add(tblPrecios.getValueAt(fila, 1));
        datos.add(tblPrecios.getValueAt(fila, 2));
        datos.add(tblPrecios.getValueAt(fila, 7));
        Selecciono = true;
        dispose();
    }

    private void initComponents() {
        txtBuscar = new javax.swing.JTextField();
        jScrollPane1 = new javax.swing.JScrollPane();
        tblUnidades = new javax.swing.JTable();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Unidades de venta");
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
                    tblUnidades.requestFocus();
                }
            }
        });
        tblUnidades.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent evt) {
                if (evt.getClickCount() == 2) {
                    Seleccionar();
                }
            }
        });
        tblUnidades.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0), "seleccionar");
        tblUnidades.getActionMap().put("seleccionar", new javax.swing.AbstractAction() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent e) {
                Seleccionar();
            }
        });
        getRootPane().registerKeyboardAction(e -> dispose(), KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), JComponent.WHEN_IN_FOCUSED_WINDOW);
        jScrollPane1.setViewportView(tblUnidades);

        getContentPane().add(txtBuscar, BorderLayout.NORTH);
        getContentPane().add(jScrollPane1, BorderLayout.CENTER);
        pack();
    }

    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JTable tblUnidades;
    private javax.swing.JTextField txtBuscar;
}
