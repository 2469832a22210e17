package vista.gui.almacen.listado;

import TableModel.ListTableModel;
import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.KeyEvent;
import java.util.HashMap;
import java.util.Map;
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
 * Retazos (sobrantes con sus medidas) del producto en el almacen (vista v_retazos).
 * Escribir filtra por medida; Enter o doble clic deja op = 1 y en data id_retazo, ancho, alto y cantidad, y cierra.
 */
public class frmLisSearchtRetazos extends javax.swing.JDialog {

    public int op;
    public Map<String, String> data = new HashMap<>();
    private final String codigo;
    private final String almacen;

    private ListTableModel tblListado;
    private final ModelClass Model = new ModelClass();

    public frmLisSearchtRetazos(java.awt.Frame parent, boolean modal, Map<String, String> datos) {
        super(parent, modal);
        codigo = datos.get("id_producto");
        almacen = datos.get("id_almacen");
        initComponents();
        Listar("");
    }

    /** Carga las filas de la vista que contienen el texto del filtro. */
    private void Listar(final String texto) {
        SwingWorker<ListTableModel, Object> worker = new SwingWorker<ListTableModel, Object>() {
            @Override
            protected ListTableModel doInBackground() {
                IdSistema IdS = new IdSistema();
                IdS.setCondicion(" where id_producto = '" + codigo.replace("'", "''") + "' and id_almacen = " + Integer.valueOf(almacen)
                        + " and (ancho || ' X ' || alto) ilike '%" + texto.replace("'", "''") + "%' order by ancho, alto");
                return new LogProducto().v_retazos(IdS);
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
                        Model.addRow(new Object[]{tbl.getValueAt(i, 3), tbl.getValueAt(i, 4), tbl.getValueAt(i, 5)});
                    }
                    if (Model.getRowCount() > 0) {
                        tblGrid.setRowSelectionInterval(0, 0);
                    }
                } catch (InterruptedException | ExecutionException ex) {
                    Logger.getLogger(frmLisSearchtRetazos.class.getName()).log(Level.SEVERE, null, ex);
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
        data.put("id_retazo", String.valueOf(tblListado.getValueAt(r, 0)));
        data.put("ancho", String.valueOf(tblListado.getValueAt(r, 3)));
        data.put("alto", String.valueOf(tblListado.getValueAt(r, 4)));
        data.put("cantidad", String.valueOf(tblListado.getValueAt(r, 5)));
        op = 1;
        dispose();
    }

    private void initComponents() {
        pnlBuscar = new javax.swing.JPanel();
        lblBuscar = new javax.swing.JLabel();
        txtBuscar = new javax.swing.JTextField();
        jScrollPane1 = new javax.swing.JScrollPane();
        tblGrid = new javax.swing.JTable();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("RETAZOS DEL PRODUCTO");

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

        Model.addColumn("Ancho");
        Model.addColumn("Alto");
        Model.addColumn("Cantidad");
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
