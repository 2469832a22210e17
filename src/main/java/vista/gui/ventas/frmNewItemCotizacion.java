/*
 * Edits the list of materials for one quotation item inside a copy of the quotation's 15-column
 * model. The constructor copies the rows whose first column equals the item number. Agregar and
 * Quitar change only that copy. Aceptar deletes the item's old rows from the shared model, appends
 * the copy's rows, sets op to 1 and closes. Salir or ESC closes without touching the shared model.
 */
package vista.gui.ventas;

import java.awt.BorderLayout;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import javax.swing.JComponent;
import javax.swing.KeyStroke;
import sistema.ModelClass;
import vista.gui.listados.frmListadoProductos;

/**
 * Composicion (materiales) de un item de la cotizacion. datos = [codigo, id_lista, precio, id_unidad, descripcion, item];
 * composicion = el modelo de la cotizacion (15 columnas: #, Codigo, Producto, Cant., Costo, +, idproducto, idunidad,
 * idlista, estado, op, idproductoCP, idunidadCP, idlistaCP, Idcomposicion). Agregar elige un producto de la lista,
 * Quitar lo saca; Aceptar devuelve las filas del item al modelo (op = 1) y cierra.
 */
public class frmNewItemCotizacion extends javax.swing.JDialog {

    public int op;
    private final ArrayList datos;
    private final ModelClass composicion;
    private final ModelClass Model = new ModelClass();
    private final String item;

    public frmNewItemCotizacion(java.awt.Frame parent, boolean modal, ArrayList datos, ModelClass composicion) {
        super(parent, modal);
        this.datos = datos;
        this.composicion = composicion;
        // The item number is datos[5] as text, and every row match compares it with column 0
        // through String.valueOf. The number 3 and the text "3" therefore match.
        this.item = String.valueOf(datos.get(5));
        initComponents();
        lblItem.setText("Item " + item + " : " + datos.get(0) + " - " + datos.get(4));
        // Rows are copied cell by cell into new arrays, so edits here do not reach the shared
        // model until Aceptar.
        for (int i = 0; i < composicion.getRowCount(); i++) {
            if (item.equals(String.valueOf(composicion.getValueAt(i, 0)))) {
                Object[] fila = new Object[15];
                for (int c = 0; c < 15; c++) {
                    fila[c] = composicion.getValueAt(i, c);
                }
                Model.addRow(fila);
            }
        }
    }

    private void Agregar() {
        frmListadoProductos v = new frmListadoProductos(null, true);
        v.pack();
        v.setLocationRelativeTo(this);
        v.setVisible(true);
        // escoge is true only when the product picker ended with a choice. A plain close adds
        // nothing.
        if (v.escoge) {
            String[] d = v.getDatos();
            // The new row has a quantity of 1.00 and the product's cost (d[9]), and its hidden ids
            // come from the picked product's code, unit and list (d[0], d[5], d[4]). It is flagged
            // with estado 1, op 1 and Idcomposicion 0. The parent's code, unit and list (datos 0,
            // 3, 1) fill the CP columns.
            Model.addRow(new Object[]{item, d[0], d[1], "1.00", d[9], "+", d[0], d[5], d[4], "1", "1",
                datos.get(0), datos.get(3), datos.get(1), "0"});
        }
    }

    /**
     * Does nothing when no row is selected (index -1).
     */
    private void Quitar() {
        int r = tblGrid.getSelectedRow();
        if (r > -1) {
            Model.removeRow(r);
        }
    }

    private void Aceptar() {
        // A quantity still being typed is committed first, or the copy below would read the old
        // value.
        if (tblGrid.isEditing()) {
            tblGrid.getCellEditor().stopCellEditing();
        }
        // The loop walks backwards so removing row i leaves the indices of the rows still to be
        // checked unchanged.
        for (int i = composicion.getRowCount() - 1; i >= 0; i--) {
            if (item.equals(String.valueOf(composicion.getValueAt(i, 0)))) {
                composicion.removeRow(i);
            }
        }
        // The item's new rows go to the end of the shared model, after the rows of other items.
        for (int i = 0; i < Model.getRowCount(); i++) {
            Object[] fila = new Object[15];
            for (int c = 0; c < 15; c++) {
                fila[c] = Model.getValueAt(i, c);
            }
            composicion.addRow(fila);
        }
        op = 1;
        dispose();
    }

    private void initComponents() {
        lblItem = new javax.swing.JLabel();
        jScrollPane1 = new javax.swing.JScrollPane();
        tblGrid = new javax.swing.JTable();
        pnlBotones = new javax.swing.JPanel();
        btnAgregar = new javax.swing.JButton();
        btnQuitar = new javax.swing.JButton();
        btnAceptar = new javax.swing.JButton();
        btnSalir = new javax.swing.JButton();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("COMPOSICION DEL ITEM");
        getContentPane().add(lblItem, BorderLayout.NORTH);

        for (String c : new String[]{"#", "Codigo", "Producto", "Cant.", "Costo", "+", "idproducto", "idunidad", "idlista", "estado",
            "op", "idproductoCP", "idunidadCP", "idlistaCP", "Idcomposicion"}) {
            Model.addColumn(c);
        }
        Model.setEditable(3);
        tblGrid.setModel(Model);
        // Auto-resize is off and columns 5 to 14 get zero minimum and maximum width. This hides
        // the ids and flags while keeping them in the model for Aceptar.
        tblGrid.setAutoResizeMode(javax.swing.JTable.AUTO_RESIZE_OFF);
        for (int c = 5; c < 15; c++) {
            tblGrid.getColumnModel().getColumn(c).setMinWidth(0);
            tblGrid.getColumnModel().getColumn(c).setMaxWidth(0);
        }
        tblGrid.getColumnModel().getColumn(0).setPreferredWidth(30);
        tblGrid.getColumnModel().getColumn(1).setPreferredWidth(90);
        tblGrid.getColumnModel().getColumn(2).setPreferredWidth(260);
        jScrollPane1.setViewportView(tblGrid);
        jScrollPane1.setPreferredSize(new java.awt.Dimension(560, 220));
        getContentPane().add(jScrollPane1, BorderLayout.CENTER);

        btnAgregar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/res/iconos/var/16x16/add.png")));
        btnAgregar.setText("Agregar");
        btnAgregar.addActionListener(e -> Agregar());
        pnlBotones.add(btnAgregar);
        btnQuitar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/gem_remove.png")));
        btnQuitar.setText("Quitar");
        btnQuitar.addActionListener(e -> Quitar());
        pnlBotones.add(btnQuitar);
        btnAceptar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/res/iconos/var/24x24/grabar.png")));
        btnAceptar.setText("Aceptar");
        btnAceptar.addActionListener(e -> Aceptar());
        pnlBotones.add(btnAceptar);
        btnSalir.setIcon(new javax.swing.ImageIcon(getClass().getResource("/res/iconos/var/24x24/salir.png")));
        btnSalir.setText("Salir");
        btnSalir.addActionListener(e -> dispose());
        pnlBotones.add(btnSalir);
        getContentPane().add(pnlBotones, BorderLayout.SOUTH);

        // ESC only disposes the dialog, so op stays 0 and the shared model is left as it was.
        getRootPane().registerKeyboardAction(e -> dispose(), KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0),
                JComponent.WHEN_IN_FOCUSED_WINDOW);
        pack();
    }

    private javax.swing.JLabel lblItem;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JTable tblGrid;
    private javax.swing.JPanel pnlBotones;
    private javax.swing.JButton btnAgregar;
    private javax.swing.JButton btnQuitar;
    private javax.swing.JButton btnAceptar;
    private javax.swing.JButton btnSalir;
}
