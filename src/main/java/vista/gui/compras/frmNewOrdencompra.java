/*
 * Dialog that builds a purchase order in an in-memory table and hands it to
 * LogOrdenCompra.GrabarOrdenCompra. The protected constructor lays out the widgets, creates the
 * eight-column detail model and fills the currency combo. The public constructor chains to it,
 * then copies one row of v_ordencompra into the header, keeps its id_cotizaorden and reloads its
 * lines in a SwingWorker. The supplier and product lookups run on Enter and leave id_proveedor,
 * codigo, id_unidad and unidad in fields that Agregar and Grabar read later. Grabar sends id 0 for
 * a new order and the loaded id for an edit.
 */
package vista.gui.compras;

import Common.LMoneda;
import Components.ComboBox.ComboBoxModel;
import Security.frmLogin;
import TableModel.ListTableModel;
import java.awt.event.ActionEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.logging.Level;
import java.util.logging.Logger;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingWorker;
import sistema.ModelClass;
import sysgrif.ident.compras.IdOrdenCompra;
import sysgrif.logic.compras.LogOrdenCompra;
import util.Gutil;

/**
 * Orden de compra: proveedor (R.U.C. + Enter), fecha de entrega, moneda, condicion de pago, observacion y lineas
 * (codigo de producto + Enter, cantidad, precio, Agregar). Con la fila de v_ordencompra modifica esa orden.
 */
public class frmNewOrdencompra extends javax.swing.JDialog {

    /**
     * Column order is fixed by Cabecera and matches what GrabarOrdenCompra reads back: 1
     * id_producto, 2 descripcion, 4 cantidad, 5 precio, 7 id_unidad.
     */
    private ModelClass ModelDet;
    private ComboBoxModel cboMoneda;
    /**
     * 0 makes GrabarOrdenCompra insert a new order with the next number in the series; any other
     * value edits that order.
     */
    private int id_cotizaorden = 0;
    /**
     * Null until a supplier lookup succeeds, and reset to null when a lookup fails, so Grabar
     * refuses to save.
     */
    private String id_proveedor;
    private String id_unidad;
    private String unidad;
    /**
     * The product code that the last successful lookup matched; Agregar compares it with the text
     * box, so a code typed without pressing Enter cannot be added.
     */
    private String codigo;

    /** Orden nueva. */
    protected frmNewOrdencompra(java.awt.Frame parent, boolean modal) {
        super(parent, modal);
        // initComponents must run first, because Cabecera configures tblDetalle, which it creates.
        initComponents();
        Cabecera();
        cboMoneda = LMoneda.CboMoneda();
        cmbMoneda.setModel(cboMoneda);
        txtFechaEntrega.setDate(Gutil.getDateOfDay());
        setTitle("Nueva orden de compra");
    }

    /** Modifica la orden de la fila dada de v_ordencompra. */
    public frmNewOrdencompra(java.awt.Frame parent, boolean modal, int fila, ListTableModel tblOrden) {
        this(parent, modal);
        // Column positions of v_ordencompra: 0 id, 1 shown in the title, 3 R.U.C., 4 supplier
        // name, 10 id_proveedor, 11 currency, 12 observacion, 19 condicion, 20 fecha de entrega.
        id_cotizaorden = Integer.parseInt(tblOrden.getValueAt(fila, 0).toString());
        setTitle("Modificar orden de compra " + tblOrden.getValueAt(fila, 1));
        txtRuc.setText(tblOrden.getValueAt(fila, 3).toString());
        txtProveedor.setText(tblOrden.getValueAt(fila, 4).toString());
        id_proveedor = tblOrden.getValueAt(fila, 10).toString();
        cboMoneda.setSelectedValue(tblOrden.getValueAt(fila, 11));
        txtObservacion.setText(tblOrden.getValueAt(fila, 12).toString());
        txtCondicion.setText(tblOrden.getValueAt(fila, 19).toString());
        txtFechaEntrega.setDate((java.util.Date) tblOrden.getValueAt(fila, 20));
        // Called after id_cotizaorden is set, because the worker's query filters on it.
        ListarDetalle();
    }

    private void Cabecera() {
        ModelDet = new ModelClass();
        ModelDet.addColumn("Item");
        ModelDet.addColumn("Codigo");
        ModelDet.addColumn("Descripcion");
        ModelDet.addColumn("Unidad");
        ModelDet.addColumn("Cantidad");
        ModelDet.addColumn("Precio");
        ModelDet.addColumn("Total");
        ModelDet.addColumn("id_unidad");
        tblDetalle.setModel(ModelDet);
        tblDetalle.getColumnModel().getColumn(0).setPreferredWidth(40);
        tblDetalle.getColumnModel().getColumn(2).setPreferredWidth(300);
        // Only hidden from view: the column stays in the model so Grabar can still send id_unidad.
        Gutil.setOcultarColumnasJTable(tblDetalle, new int[]{7});
    }

    private void ListarDetalle() {
        SwingWorker worker = new SwingWorker() {
            private ListTableModel tblDet;

            @Override
            protected Object doInBackground() {
                IdOrdenCompra IdOc = new IdOrdenCompra();
                // The id is an int, so the condition is built by concatenation.
                IdOc.setCondicion(" where id_cotizaorden=" + id_cotizaorden);
                tblDet = new LogOrdenCompra().v_detordencompra(IdOc);
                return tblDet;
            }

            @Override
            protected void done() {
                // done runs on the event thread; it rebuilds the grid and renumbers items from 1.
                ModelDet.removeAllRows();
                for (int i = 0; i < tblDet.getRowCount(); i++) {
                    // Maps the v_detordencompra columns (1 codigo, 2 descripcion, 4 unidad, 5
                    // cantidad, 6 precio, 7 total, 3 id_unidad) onto model columns 1 to 7.
                    ModelDet.addRow(new Object[]{i + 1, tblDet.getValueAt(i, 1), tblDet.getValueAt(i, 2), tblDet.getValueAt(i, 4),
                        tblDet.getValueAt(i, 5), tblDet.getValueAt(i, 6), tblDet.getValueAt(i, 7), tblDet.getValueAt(i, 3)});
                }
                Totalizar();
            }
        };
        worker.execute();
    }

    private void BuscarProveedor() {
        IdOrdenCompra IdOc = new IdOrdenCompra();
        // Single quotes are doubled so the document stays inside the SQL literal; for example A'B
        // becomes 'A''B'.
        IdOc.setCondicion(" where doc_persona='" + txtRuc.getText().trim().replace("'", "''") + "'");
        ListTableModel t = new LogOrdenCompra().v_persona(IdOc);
        if (t.getRowCount() > 0) {
            id_proveedor = t.getValueAt(0, 0).toString();
            txtProveedor.setText(t.getValueAt(0, 2).toString());
            txtCodigo.requestFocus();
        } else {
            // Clearing the id means Grabar will not save against a supplier found by an earlier
            // lookup.
            id_proveedor = null;
            txtProveedor.setText("");
            JOptionPane.showMessageDialog(this, "No existe un proveedor con el documento " + txtRuc.getText(), "Alerta",
                    JOptionPane.ERROR_MESSAGE);
        }
    }

    private void BuscarProducto() {
        IdOrdenCompra IdOc = new IdOrdenCompra();
        IdOc.setCondicion(" where id_producto='" + txtCodigo.getText().trim().replace("'", "''") + "'");
        ListTableModel t = new LogOrdenCompra().v_listado_productos(IdOc);
        if (t.getRowCount() > 0) {
            // Rewrites the box with the stored id so that codigo matches the text exactly when
            // Agregar compares them.
            txtCodigo.setText(t.getValueAt(0, 0).toString());
            codigo = txtCodigo.getText();
            txtDescripcion.setText(t.getValueAt(0, 1).toString());
            id_unidad = t.getValueAt(0, 5).toString();
            unidad = t.getValueAt(0, 6).toString();
            // Prefills the price from column 9 (costo); the user can overwrite it before adding.
            txtPrecio.setText(t.getValueAt(0, 9).toString());
            txtCantidad.requestFocus();
        } else {
            txtDescripcion.setText("");
            JOptionPane.showMessageDialog(this, "No existe el producto " + txtCodigo.getText(), "Alerta", JOptionPane.ERROR_MESSAGE);
        }
    }

    private void Agregar() {
        BigDecimal cantidad;
        BigDecimal precio;
        try {
            // An empty or non-numeric box throws NumberFormatException, which is reported below.
            cantidad = new BigDecimal(txtCantidad.getText().trim());
            precio = new BigDecimal(txtPrecio.getText().trim());
        } catch (NumberFormatException ex) {
            JOptionPane.showMessageDialog(this, "Ingrese la cantidad y el precio", "Alerta", JOptionPane.ERROR_MESSAGE);
            return;
        }
        if (txtDescripcion.getText().isEmpty() || !txtCodigo.getText().equals(codigo) || cantidad.signum() <= 0) {
            JOptionPane.showMessageDialog(this, "Ingrese el producto y la cantidad", "Alerta", JOptionPane.ERROR_MESSAGE);
            return;
        }
        // The line total is rounded HALF_UP to 2 decimals, for example 3 × 12.345 = 37.035 gives
        // 37.04. The server recomputes the total from columns 4 and 5, so column 6 only feeds
        // Totalizar.
        ModelDet.addRow(new Object[]{ModelDet.getRowCount() + 1, txtCodigo.getText(), txtDescripcion.getText(), unidad, cantidad,
            precio, cantidad.multiply(precio).setScale(2, java.math.RoundingMode.HALF_UP), id_unidad});
        txtCodigo.setText("");
        txtDescripcion.setText("");
        txtCantidad.setText("");
        txtPrecio.setText("");
        txtCodigo.requestFocus();
        Totalizar();
    }

    private void Quitar() {
        if (tblDetalle.getSelectedRow() >= 0) {
            ModelDet.removeRow(tblDetalle.getSelectedRow());
            // Renumbers the Item column after a removal; removing row 2 of 3 turns the old item 3
            // into 2.
            for (int i = 0; i < ModelDet.getRowCount(); i++) {
                ModelDet.setValueAt(i + 1, i, 0);
            }
            Totalizar();
        }
    }

    private void Totalizar() {
        BigDecimal total = BigDecimal.ZERO;
        for (int i = 0; i < ModelDet.getRowCount(); i++) {
            // Parses each row's total through toString, which works both for BigDecimal values
            // from Agregar and for values loaded from the view.
            total = total.add(new BigDecimal(ModelDet.getValueAt(i, 6).toString()));
        }
        // Shows the value before I.G.V.; the server adds imp_igv from the order's porcent_igv.
        lblTotal.setText("Valor de compra: " + total + "   (+ I.G.V.)");
    }

    private void Grabar() {
        if (id_proveedor == null) {
            JOptionPane.showMessageDialog(this, "Ingrese el R.U.C. del proveedor y presione Enter", "Alerta", JOptionPane.ERROR_MESSAGE);
            return;
        }
        if (ModelDet.getRowCount() == 0) {
            JOptionPane.showMessageDialog(this, "Agregue al menos un producto", "Alerta", JOptionPane.ERROR_MESSAGE);
            return;
        }
        IdOrdenCompra IdOc = new IdOrdenCompra();
        IdOc.setId_cotizaorden(id_cotizaorden);
        // The branch id chooses which series GrabarOrdenCompra numbers a new order from.
        IdOc.setId_sucursal(Integer.parseInt(Gutil.getIdTienda()));
        IdOc.setId_proveedor(id_proveedor);
        // Sent as yyyy-MM-dd text, or null when the chooser is empty; the server casts it with
        // ::date.
        IdOc.setFecha_entrega(txtFechaEntrega.getDate() == null ? null
                : new SimpleDateFormat("yyyy-MM-dd").format(txtFechaEntrega.getDate()));
        IdOc.setId_moneda(Integer.parseInt(cboMoneda.getSelectedValue().toString()));
        IdOc.setCondicion_pago(txtCondicion.getText());
        IdOc.setObservacion(txtObservacion.getText());
        IdOc.setId_usuario(frmLogin.Id_Usuario);
        // Passes the live grid model, which the server loop reads row by row.
        IdOc.setModelo(ModelDet);
        Object[] r = new LogOrdenCompra().GrabarOrdenCompra(IdOc);
        // A successful save puts "Ok" in r[0]; otherwise r[0] holds the message, which is logged
        // and shown, and the dialog stays open so the user can retry.
        if ("Ok".equals(r[0])) {
            JOptionPane.showMessageDialog(this, "Orden de compra grabada", "Aviso", JOptionPane.INFORMATION_MESSAGE);
            dispose();
        } else {
            Logger.getLogger(frmNewOrdencompra.class.getName()).log(Level.SEVERE, "{0}", r[0]);
            JOptionPane.showMessageDialog(this, r[0], "Error", JOptionPane.ERROR_MESSAGE);
        }
    }

    private void initComponents() {
        lblRuc = new JLabel("R.U.C. proveedor :");
        txtRuc = new JTextField();
        txtProveedor = new JTextField();
        lblFecha = new JLabel("F. entrega :");
        txtFechaEntrega = new com.toedter.calendar.JDateChooser();
        lblMoneda = new JLabel("Moneda :");
        cmbMoneda = new JComboBox();
        lblCondicion = new JLabel("Cond. pago :");
        txtCondicion = new JTextField();
        lblObservacion = new JLabel("Observacion :");
        txtObservacion = new JTextField();
        lblCodigo = new JLabel("Producto :");
        txtCodigo = new JTextField();
        txtDescripcion = new JTextField();
        lblCantidad = new JLabel("Cant. :");
        txtCantidad = new JTextField();
        lblPrecio = new JLabel("Precio :");
        txtPrecio = new JTextField();
        btnAgregar = new JButton("Agregar");
        btnQuitar = new JButton("Quitar");
        jScrollPane1 = new JScrollPane();
        tblDetalle = new JTable();
        lblTotal = new JLabel();
        btnGrabar = new JButton("Grabar");
        btnCancelar = new JButton("Cancelar");

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        // With no layout manager, every widget is placed by absolute bounds through ubicar.
        getContentPane().setLayout(null);
        setPreferredSize(new java.awt.Dimension(760, 470));

        ubicar(lblRuc, 10, 10, 125);
        ubicar(txtRuc, 140, 10, 120);
        txtProveedor.setEditable(false);
        ubicar(txtProveedor, 265, 10, 475);
        ubicar(lblFecha, 10, 42, 125);
        ubicar(txtFechaEntrega, 140, 42, 120);
        ubicar(lblMoneda, 270, 42, 70);
        ubicar(cmbMoneda, 340, 42, 130);
        ubicar(lblCondicion, 480, 42, 95);
        ubicar(txtCondicion, 575, 42, 165);
        ubicar(lblObservacion, 10, 74, 125);
        ubicar(txtObservacion, 140, 74, 600);
        ubicar(lblCodigo, 10, 116, 125);
        ubicar(txtCodigo, 140, 116, 90);
        txtDescripcion.setEditable(false);
        ubicar(txtDescripcion, 235, 116, 200);
        ubicar(lblCantidad, 440, 116, 55);
        ubicar(txtCantidad, 495, 116, 60);
        ubicar(lblPrecio, 560, 116, 60);
        ubicar(txtPrecio, 620, 116, 70);
        ubicar(btnAgregar, 10, 148, 100);
        ubicar(btnQuitar, 115, 148, 100);
        jScrollPane1.setViewportView(tblDetalle);
        getContentPane().add(jScrollPane1);
        jScrollPane1.setBounds(10, 180, 730, 190);
        ubicar(lblTotal, 10, 375, 400);
        ubicar(btnGrabar, 530, 400, 100);
        ubicar(btnCancelar, 640, 400, 100);

        txtRuc.addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent evt) {
                // Only Enter starts the supplier lookup; typing in the box does not change
                // id_proveedor.
                if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
                    BuscarProveedor();
                }
            }
        });
        txtCodigo.addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent evt) {
                if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
                    BuscarProducto();
                }
            }
        });
        btnAgregar.addActionListener((ActionEvent evt) -> Agregar());
        btnQuitar.addActionListener((ActionEvent evt) -> Quitar());
        btnGrabar.addActionListener((ActionEvent evt) -> Grabar());
        btnCancelar.addActionListener((ActionEvent evt) -> dispose());
        // Because the layout is null, pack sizes the dialog from the preferred size of 760 x 470
        // set above.
        pack();
    }

    /**
     * Adds the component to the content pane and places it at x, y with the given width and a
     * fixed height of 27.
     */
    private void ubicar(java.awt.Component c, int x, int y, int ancho) {
        getContentPane().add(c);
        c.setBounds(x, y, ancho, 27);
    }

    private JLabel lblRuc;
    private JTextField txtRuc;
    private JTextField txtProveedor;
    private JLabel lblFecha;
    private com.toedter.calendar.JDateChooser txtFechaEntrega;
    private JLabel lblMoneda;
    private JComboBox cmbMoneda;
    private JLabel lblCondicion;
    private JTextField txtCondicion;
    private JLabel lblObservacion;
    private JTextField txtObservacion;
    private JLabel lblCodigo;
    private JTextField txtCodigo;
    private JTextField txtDescripcion;
    private JLabel lblCantidad;
    private JTextField txtCantidad;
    private JLabel lblPrecio;
    private JTextField txtPrecio;
    private JButton btnAgregar;
    private JButton btnQuitar;
    private JScrollPane jScrollPane1;
    private JTable tblDetalle;
    private JLabel lblTotal;
    private JButton btnGrabar;
    private JButton btnCancelar;
}
