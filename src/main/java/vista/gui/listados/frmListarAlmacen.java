package vista.gui.listados;

import TableModel.ListTableModel;
import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.logging.Level;
import java.util.logging.Logger;
import javax.swing.JComponent;
import javax.swing.KeyStroke;
import javax.swing.SwingWorker;
import sistema.IdSistema;
import sistema.ModelClass;
import sysgrif.logic.mantenimiento.LogProducto;

/**
 * Almacenes que tienen el producto (vista v_producto_stock_detallado), con su stock.
 * Escribir filtra la lista; Enter o doble clic deja en data [id_almacen, almacen, stock] y cierra.
 */
public class frmListarAlmacen extends javax.swing.JDialog {

    public List data = new ArrayList();
    private final String codigo;

    private ListTableModel tblListado;
    private final ModelClass Model = new ModelClass();

    public frmListarAlmacen(java.awt.Frame parent, boolean modal, ArrayList datos) {
        super(parent, modal);
        codigo = String.valueOf(datos.get(0));
        initComponents();
        Listar("");
    }

    /** Carga las filas de la vista que contienen el texto del filtro. */
    private void Listar(final String texto) {
        SwingWorker<ListTableModel, Object> worker = new SwingWorker<ListTableModel, Object>() {
            @Override
            protected ListTableModel doInBackground() {
                IdSistema IdS = new IdSistema();
                IdS.setCondicion(" where id_producto = '" + codigo.replace("'", "''") + "' and almacen ilike '%"
                        + texto.replace("'", "''") + "%' order by id_almacen");
                return new LogProducto().v_producto_stock_detallado(IdS);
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
                        Model.addRow(new Object[]{tbl.getValueAt(i, 2), tbl.getValueAt(i, 3), tbl.getValueAt(i, 4)});
                    }
                    if (Model.getRowCount() > 0) {
                        tblGrid.setRowSelectionInterval(0, 0);
                    }
                } catch (InterruptedException | ExecutionException ex) {
                    Logger.getLogger(frmListarAlmacen.class.getName()).log(Level.SEVERE, null, ex);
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
        data.add(tblListado.getValueAt(r, 2));
        data.add(tblListado.getValueAt(r, 3));
        data.add(tblListado.getValueAt(r, 4));
        dispose();
    }

    private void initComponents() {
        pnlBuscar = new javax.swing.JPanel();
        lblBuscar = new javax.swing.JLabel();
        txtBuscar = new javax.swing.JTextField();
        jScrollPane1 = new javax.swing.JScrollPane();
        tblGrid = new javax.swing.JTable();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("ALMACENES DEL PRODUCTO");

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
                if (evt.getKeyCode() != KeyEvent.VK_ENTER && evt.getKeyCode() != KeyEvent.VK_DOWN) {
                    Listar(txtBuscar.getText().trim());
                }
            }
        });
        pnlBuscar.add(txtBuscar);
        getContentPane().add(pnlBuscar, BorderLayout.NORTH);

        Model.addColumn("Codigo");
        Model.addColumn("Almacen");
        Model.addColumn("Stock");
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
        jScrollPane1.setPreferredSize(new java.awt.Dimension(450, 200));
        getContentPane().add(jScrollPane1, BorderLayout.CENTER);

        getRootPane().registerKeyboardAction(e -> dispose(), KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0),
                JComponent.WHEN_IN_FOCUSED_WINDOW);
        pack();
    }

    private javax.swing.JPanel pnlBuscar;
    private javax.swing.JLabel lblBuscar;
    private javax.swing.JTextField txtBuscar;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JTable tblGrid;
}
