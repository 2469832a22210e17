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
import sysgrif.ident.planillas.IdPersona;
import sysgrif.logic.planillas.LogPersona;

/**
 * Busqueda de colaboradores (vista v_empleado) por DNI o nombre.
 * Escribir filtra la lista; Enter o doble clic devuelve la fila elegida en los campos publicos y cierra.
 */
public class frmListColaboradores extends javax.swing.JDialog {

    public int op = 0;
    public String NroDocumento;
    public String ApeNombres;
    public String Id_Colaborador;

    private ListTableModel tblListado;
    private final ModelClass Model = new ModelClass();

    public frmListColaboradores(java.awt.Frame parent, boolean modal) {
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
                IdPersona IdS = new IdPersona();
                IdS.setCondicion(" where (dni || ' ' || apell_paterno || ' ' || apell_materno || ' ' || nombres) ilike '%" + t + "%' order by apell_paterno, apell_materno");
                return new LogPersona().v_empleado(IdS);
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
                        Model.addRow(new Object[]{tbl.getValueAt(i, 30), tbl.getValueAt(i, 27) + " " + tbl.getValueAt(i, 28) + ", " + tbl.getValueAt(i, 29)});
                    }
                    if (Model.getRowCount() > 0) {
                        tblGrid.setRowSelectionInterval(0, 0);
                    }
                } catch (InterruptedException | ExecutionException ex) {
                    Logger.getLogger(frmListColaboradores.class.getName()).log(Level.SEVERE, null, ex);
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
        NroDocumento = String.valueOf(tblListado.getValueAt(r, 30));
        ApeNombres = tblListado.getValueAt(r, 27) + " " + tblListado.getValueAt(r, 28) + ", " + tblListado.getValueAt(r, 29);
        Id_Colaborador = String.valueOf(tblListado.getValueAt(r, 0));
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
        setTitle("LISTADO DE COLABORADORES");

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

        Model.addColumn("DNI");
        Model.addColumn("Apellidos y nombres");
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
