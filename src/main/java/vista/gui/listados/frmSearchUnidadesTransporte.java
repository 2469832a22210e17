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
import sysgrif.logic.mantenimiento.LogUnidadTransporte;

/**
 * Busqueda de unidades de transporte (vista v__unidad__transporte) por modelo, marca o placa.
 * Escribir filtra la lista; Enter o doble clic devuelve la fila elegida en los campos publicos y cierra.
 */
public class frmSearchUnidadesTransporte extends javax.swing.JDialog {

    public int op = 0;
    public String ID_UNIDAD;
    public String PLACA;
    public String Datos;

    private ListTableModel tblListado;
    private final ModelClass Model = new ModelClass();

    public frmSearchUnidadesTransporte(java.awt.Frame parent, boolean modal) {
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
                IdS.setCondicion(" where (coalesce(modelo, '') || ' ' || coalesce(marca, '') || ' ' || coalesce(placa, '')) ilike '%" + t + "%' order by placa");
                return new LogUnidadTransporte().v__unidad__transporte(IdS);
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
                        Model.addRow(new Object[]{tbl.getValueAt(i, 3), tbl.getValueAt(i, 1), tbl.getValueAt(i, 2)});
                    }
                    if (Model.getRowCount() > 0) {
                        tblGrid.setRowSelectionInterval(0, 0);
                    }
                } catch (InterruptedException | ExecutionException ex) {
                    Logger.getLogger(frmSearchUnidadesTransporte.class.getName()).log(Level.SEVERE, null, ex);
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
        ID_UNIDAD = String.valueOf(tblListado.getValueAt(r, 0));
        PLACA = String.valueOf(tblListado.getValueAt(r, 3));
        Datos = "Modelo->" + tblListado.getValueAt(r, 1) + " Marca->" + tblListado.getValueAt(r, 2) + " Placa->" + tblListado.getValueAt(r, 3);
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
        setTitle("UNIDADES DE TRANSPORTE");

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

        Model.addColumn("Placa");
        Model.addColumn("Modelo");
        Model.addColumn("Marca");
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
        jScrollPane1.setPreferredSize(new java.awt.Dimension(600, 350));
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

    private javax.swing.JPanel pnlBuscar;
    private javax.swing.JLabel lblBuscar;
    private javax.swing.JTextField txtBuscar;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JTable tblGrid;
}
