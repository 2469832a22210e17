package vista.gui.listados;

import TableModel.ListTableModel;
import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.KeyEvent;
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
import sistema.ModelClass;

/**
 * Base de las listas de busqueda: caja de filtro y tabla sobre una vista.
 * Escribir filtra la lista; Enter o doble clic pasa la fila elegida a los campos publicos (elegir) y cierra; Esc cierra.
 * La subclase da el titulo, las columnas, la consulta y lo que toma de la fila, y llama a Listar("") al final de su constructor.
 * Sin filtroLocal cada tecla vuelve a consultar con el texto; con filtroLocal se consulta una sola vez y el texto
 * filtra las filas ya cargadas (en cualquiera de sus columnas).
 */
public abstract class frmBuscar extends javax.swing.JDialog {

    private final ModelClass Model = new ModelClass();
    private ListTableModel tblListado;
    private TableRowSorter<ModelClass> sorter;

    protected frmBuscar(java.awt.Frame parent, boolean modal, String titulo, int ancho, int alto, boolean filtroLocal,
            String... columnas) {
        super(parent, modal);
        initComponents(titulo, ancho, alto, columnas);
        if (filtroLocal) {
            sorter = new TableRowSorter<>(Model);
            tblGrid.setRowSorter(sorter);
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
        }
    }

    /** Filas de la vista que contienen el texto del filtro (se llama fuera del hilo de eventos). */
    protected abstract ListTableModel consultar(String texto);

    /** Lo que la tabla muestra de la fila i de la consulta. */
    protected abstract Object[] fila(ListTableModel tbl, int i);

    /** Pasa la fila r de la consulta a los campos publicos (luego se cierra). */
    protected abstract void elegir(ListTableModel tbl, int r);

    /** Carga las filas de la vista que contienen el texto del filtro. */
    protected void Listar(final String texto) {
        SwingWorker<ListTableModel, Object> worker = new SwingWorker<ListTableModel, Object>() {
            @Override
            protected ListTableModel doInBackground() {
                return consultar(texto);
            }

            @Override
            protected void done() {
                try {
                    ListTableModel tbl = get();
                    if (sorter == null && !texto.equals(txtBuscar.getText().trim())) {
                        return;
                    }
                    tblListado = tbl;
                    Model.removeAllRows();
                    for (int i = 0; i < tbl.getRowCount(); i++) {
                        Model.addRow(fila(tbl, i));
                    }
                    if (tblGrid.getRowCount() > 0) {
                        tblGrid.setRowSelectionInterval(0, 0);
                    }
                } catch (Exception ex) {
                    Logger.getLogger(frmBuscar.this.getClass().getName()).log(Level.SEVERE, null, ex);
                }
            }
        };
        worker.execute();
    }

    /** Deja ver solo las filas cargadas que contienen el texto (filtroLocal). */
    private void Filtrar() {
        sorter.setRowFilter(RowFilter.regexFilter("(?i)" + Pattern.quote(txtBuscar.getText().trim())));
        if (tblGrid.getRowCount() > 0) {
            tblGrid.setRowSelectionInterval(0, 0);
        }
    }

    /** Devuelve la fila elegida y cierra. */
    private void Seleccionar() {
        int r = tblGrid.getSelectedRow();
        if (r < 0) {
            return;
        }
        r = tblGrid.convertRowIndexToModel(r);
        if (tblListado == null || r >= tblListado.getRowCount()) {
            return;
        }
        elegir(tblListado, r);
        dispose();
    }

    private void initComponents(String titulo, int ancho, int alto, String[] columnas) {
        pnlBuscar = new javax.swing.JPanel();
        lblBuscar = new javax.swing.JLabel();
        txtBuscar = new javax.swing.JTextField();
        jScrollPane1 = new javax.swing.JScrollPane();
        tblGrid = new javax.swing.JTable();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle(titulo);

        pnlBuscar.setLayout(new FlowLayout(FlowLayout.LEFT));
        lblBuscar.setText("Buscar :");
        pnlBuscar.add(lblBuscar);
        txtBuscar.setColumns(40);
        txtBuscar.addKeyListener(new java.awt.event.KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent evt) {
                if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
                    Seleccionar();
                } else if (evt.getKeyCode() == KeyEvent.VK_DOWN) {
                    tblGrid.requestFocus();
                }
            }

            @Override
            public void keyReleased(KeyEvent evt) {
                if (sorter == null && evt.getKeyCode() != KeyEvent.VK_ENTER && evt.getKeyCode() != KeyEvent.VK_DOWN) {
                    Listar(txtBuscar.getText().trim());
                }
            }
        });
        pnlBuscar.add(txtBuscar);
        getContentPane().add(pnlBuscar, BorderLayout.NORTH);

        for (String c : columnas) {
            Model.addColumn(c);
        }
        tblGrid.setModel(Model);
        tblGrid.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
        tblGrid.addKeyListener(new java.awt.event.KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent evt) {
                if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
                    evt.consume();
                    Seleccionar();
                }
            }
        });
        tblGrid.addMouseListener(new java.awt.event.MouseAdapter() {
            @Override
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                if (evt.getClickCount() == 2) {
                    Seleccionar();
                }
            }
        });
        jScrollPane1.setViewportView(tblGrid);
        jScrollPane1.setPreferredSize(new java.awt.Dimension(ancho, alto));
        getContentPane().add(jScrollPane1, BorderLayout.CENTER);

        getRootPane().registerKeyboardAction(e -> dispose(), KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0),
                JComponent.WHEN_IN_FOCUSED_WINDOW);
        pack();
    }

    private javax.swing.JPanel pnlBuscar;
    private javax.swing.JLabel lblBuscar;
    private javax.swing.JTextField txtBuscar;
    private javax.swing.JScrollPane jScrollPane1;
    protected javax.swing.JTable tblGrid;
}
