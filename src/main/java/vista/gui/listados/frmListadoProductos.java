package vista.gui.listados;

import TableModel.ListTableModel;
import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.KeyEvent;
import java.util.concurrent.ExecutionException;
import java.util.logging.Level;
import java.util.logging.Logger;
import javax.swing.JComponent;
import javax.swing.KeyStroke;
import javax.swing.SwingWorker;
import sistema.ModelClass;
import sistema.IdSistema;
import sysgrif.logic.mantenimiento.LogProducto;

/**
 * Busqueda de productos con su unidad de venta y precios (vista v_listado_productos) por codigo o descripcion.
 * Escribir filtra la lista; Enter o doble clic devuelve la fila elegida en los campos publicos y cierra.
 */
public class frmListadoProductos extends javax.swing.JDialog {

    public boolean escoge = false;
    public int id_inventario;
    private final String[] datos = new String[13];

    private ListTableModel tblListado;
    private final ModelClass Model = new ModelClass();

    public frmListadoProductos(java.awt.Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();
        Listar("");
    }

    /** Carga las filas de la vista que contienen el texto del filtro. */
    private void Listar(final String texto) {
        SwingWorker<ListTableModel, Object> worker = new SwingWorker<ListTableModel, Object>() {
            @Override
            protected ListTableModel doInBackground() {
                String t = texto.replace("'", "''");
                IdSistema IdS = new IdSistema();
                IdS.setCondicion(" where (id_producto || ' ' || descripcion) ilike '%" + t + "%' order by descripcion, id_producto");
                return new LogProducto().v_listado_productos(IdS);
            }

            @Override
            protected void done() {
                try {
                    ListTableModel tbl = get();
                    if (!texto.equals(txtBuscar.getText().trim())) {
                        return;
                    }
                    tblListado = tbl;
                    Model.removeAllRows();
                    for (int i = 0; i < tbl.getRowCount(); i++) {
                        Model.addRow(new Object[]{tbl.getValueAt(i, 0), tbl.getValueAt(i, 1), tbl.getValueAt(i, 6), tbl.getValueAt(i, 10), tbl.getValueAt(i, 14)});
                    }
                    if (Model.getRowCount() > 0) {
                        tblGrid.setRowSelectionInterval(0, 0);
                    }
                } catch (InterruptedException | ExecutionException ex) {
                    Logger.getLogger(frmListadoProductos.class.getName()).log(Level.SEVERE, null, ex);
                }
            }
        };
        worker.execute();
    }

    /** Devuelve la fila elegida y cierra. */
    private void Seleccionar() {
        int r = tblGrid.getSelectedRow();
        if (r < 0 || tblListado == null || r >= tblListado.getRowCount()) {
            return;
        }
        for (int i = 0; i < datos.length; i++) {
            datos[i] = tblListado.getValueAt(r, i) == null ? "" : tblListado.getValueAt(r, i).toString();
        }
        id_inventario = Integer.parseInt(tblListado.getValueAt(r, 13).toString());
        escoge = true;
        dispose();
    }

    private void initComponents() {
        pnlBuscar = new javax.swing.JPanel();
        lblBuscar = new javax.swing.JLabel();
        txtBuscar = new javax.swing.JTextField();
        jScrollPane1 = new javax.swing.JScrollPane();
        tblGrid = new javax.swing.JTable();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("LISTADO DE PRODUCTOS");

        pnlBuscar.setLayout(new FlowLayout(FlowLayout.LEFT));
        lblBuscar.setText("Buscar :");
        pnlBuscar.add(lblBuscar);
        txtBuscar.setColumns(40);
        txtBuscar.addKeyListener(new java.awt.event.KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent evt) {
                txtBuscarKeyPressed(evt);
            }

            @Override
            public void keyReleased(KeyEvent evt) {
                txtBuscarKeyReleased(evt);
            }
        });
        pnlBuscar.add(txtBuscar);
        getContentPane().add(pnlBuscar, BorderLayout.NORTH);

        Model.addColumn("Codigo");
        Model.addColumn("Descripcion");
        Model.addColumn("Unidad");
        Model.addColumn("Precio");
        Model.addColumn("Stock");
        tblGrid.setModel(Model);
        tblGrid.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
        tblGrid.addKeyListener(new java.awt.event.KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent evt) {
                tblGridKeyPressed(evt);
            }
        });
        tblGrid.addMouseListener(new java.awt.event.MouseAdapter() {
            @Override
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                tblGridMouseClicked(evt);
            }
        });
        jScrollPane1.setViewportView(tblGrid);
        jScrollPane1.setPreferredSize(new java.awt.Dimension(750, 350));
        getContentPane().add(jScrollPane1, BorderLayout.CENTER);

        getRootPane().registerKeyboardAction(e -> dispose(), KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0),
                JComponent.WHEN_IN_FOCUSED_WINDOW);
        pack();
    }

    private void txtBuscarKeyPressed(KeyEvent evt) {
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            Seleccionar();
        } else if (evt.getKeyCode() == KeyEvent.VK_DOWN) {
            tblGrid.requestFocus();
        }
    }

    private void txtBuscarKeyReleased(KeyEvent evt) {
        if (evt.getKeyCode() != KeyEvent.VK_ENTER && evt.getKeyCode() != KeyEvent.VK_DOWN) {
            Listar(txtBuscar.getText().trim());
        }
    }

    private void tblGridKeyPressed(KeyEvent evt) {
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            evt.consume();
            Seleccionar();
        }
    }

    private void tblGridMouseClicked(java.awt.event.MouseEvent evt) {
        if (evt.getClickCount() == 2) {
            Seleccionar();
        }
    }

    /**
     * Fila elegida: [0] id_producto, [1] descripcion, [2] controla_stock, [3] % IGV, [4] id_lista, [5] id_unidad, [6] unidad,
     * [7] val_unidad, [8] val_minimo, [9] costo, [10..12] precios de las listas 1..3. Sin eleccion: todo null.
     */
    public String[] getDatos() {
        return datos;
    }

    private javax.swing.JPanel pnlBuscar;
    private javax.swing.JLabel lblBuscar;
    private javax.swing.JTextField txtBuscar;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JTable tblGrid;
}
