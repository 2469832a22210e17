/*
 * Shows, read-only, the lines of one pre-sale picked from a row of the caller's pre-sale table.
 * The constructor builds an eight-column grid and reads the pre-sale id and branch from that row.
 * It then starts a SwingWorker: the query runs off the event thread into tblDetalle, and done()
 * copies each line into the grid on the event thread, computing each line's total. Salir or
 * closing the window disposes the dialog.
 */
package vista.gui.ventas;

import TableModel.ListTableModel;
import javax.swing.SwingWorker;
import sistema.ModelClass;
import sysgrif.ident.ventas.IdCotizacion;
import sysgrif.logic.ventas.LogCotizacion;
import util.Gutil;

/**
 * Detalle de una pre-venta (fila row de V_CABPREVENTA): sus lineas con lo pedido y lo pendiente de facturar.
 */
public class frmDetallepreventa extends javax.swing.JDialog {

    /**
     * Eight-column grid model. It is created before the row check and filled only by the worker's
     * done().
     */
    private ModelClass ModelCab;
    private ListTableModel tblDetalle;

    public frmDetallepreventa(java.awt.Frame parent, boolean modal, int row, ListTableModel tblPreventa) {
        super(parent, modal);
        initComponents();
        ModelCab = new ModelClass();
        for (String c : new String[]{"#", "Codigo", "Descripcion", "Unidad", "Cantidad", "Pendiente", "Precio", "Total"}) {
            ModelCab.addColumn(c);
        }
        tblGrid.setModel(ModelCab);
        tblGrid.getColumnModel().getColumn(2).setPreferredWidth(300);
        // A negative row leaves the dialog with headers only, its default title and no query.
        if (row < 0) {
            return;
        }
        setTitle("Detalle de la pre-venta " + tblPreventa.getValueAt(row, 0) + " - " + tblPreventa.getValueAt(row, 3));
        // Columns 26 and 27 of the pre-sale row give the id and branch, which the detail filter
        // matches as text. They are read here on the event thread, before the worker starts.
        final String idCot = tblPreventa.getValueAt(row, 26).toString();
        final String idSuc = tblPreventa.getValueAt(row, 27).toString();
        new SwingWorker<ListTableModel, Object>() {
            @Override
            protected ListTableModel doInBackground() {
                IdCotizacion IdCt = new IdCotizacion();
                IdCt.setCondicion(" where id_estado=1 and id_cotizapreventa::text='" + idCot + "' and id_sucursal::text='" + idSuc + "'");
                // Stored in the field as well as returned, because done() reads the field rather
                // than calling get().
                tblDetalle = new LogCotizacion().v_detcotizaprevente_imp(IdCt);
                return tblDetalle;
            }

            @Override
            protected void done() {
                for (int i = 0; i < tblDetalle.getRowCount(); i++) {
                    // Source columns map as 0 to #, 2 to Codigo, 3 to Descripcion, 4 to Unidad, 35
                    // to Cantidad, 34 to Pendiente and 7 to Precio. Total is Cantidad times Precio
                    // in BigDecimal before formatting, so 3 times 12.50 gives 37.50 with no binary
                    // rounding.
                    ModelCab.addRow(new Object[]{tblDetalle.getValueAt(i, 0), tblDetalle.getValueAt(i, 2), tblDetalle.getValueAt(i, 3),
                        tblDetalle.getValueAt(i, 4), Gutil.FormatMoney(tblDetalle.getValueAt(i, 35).toString()),
                        Gutil.FormatMoney(tblDetalle.getValueAt(i, 34).toString()), Gutil.FormatMoney(tblDetalle.getValueAt(i, 7).toString()),
                        Gutil.FormatMoney(String.valueOf(new java.math.BigDecimal(tblDetalle.getValueAt(i, 35).toString())
                                .multiply(new java.math.BigDecimal(tblDetalle.getValueAt(i, 7).toString()))))});
                }
            }
        }.execute();
    }

    private void initComponents() {
        tblGrid = new javax.swing.JTable();
        javax.swing.JScrollPane scroll = new javax.swing.JScrollPane(tblGrid);
        scroll.setPreferredSize(new java.awt.Dimension(700, 250));
        javax.swing.JButton btnSalir = new javax.swing.JButton("Salir");
        btnSalir.addActionListener(e -> dispose());
        javax.swing.JPanel pie = new javax.swing.JPanel(new java.awt.FlowLayout(java.awt.FlowLayout.RIGHT));
        pie.add(btnSalir);
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        getContentPane().add(scroll, java.awt.BorderLayout.CENTER);
        getContentPane().add(pie, java.awt.BorderLayout.SOUTH);
        pack();
    }

    private javax.swing.JTable tblGrid;
}
