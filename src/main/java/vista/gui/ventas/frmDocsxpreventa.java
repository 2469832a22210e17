/*
 * Lists the sales documents issued for one pre-sale in a read-only table. The constructor sets up
 * the six display columns, then a SwingWorker queries v_docsxpreventa off the event thread and
 * fills the rows in done. The id passed in must be the pre-sale id and the branch id written
 * together as text.
 */
package vista.gui.ventas;

import TableModel.ListTableModel;
import javax.swing.SwingWorker;
import sistema.ModelClass;
import sysgrif.ident.ventas.IdFacturacion;
import sysgrif.logic.facturacion.LogFacturacion;
import util.Gutil;

/**
 * Documentos de venta emitidos para una pre-venta (id = id_cotizapreventa || id_sucursal).
 */
public class frmDocsxpreventa extends javax.swing.JDialog {

    private ModelClass ModelCab;
    /**
     * Assigned by the worker thread and read later in done, which runs after doInBackground has
     * returned.
     */
    private ListTableModel tblDocs;

    public frmDocsxpreventa(java.awt.Frame parent, boolean modal, final String id) {
        super(parent, modal);
        initComponents();
        setTitle("Documentos emitidos");
        ModelCab = new ModelClass();
        // The model needs these columns before it is set on the table, because the width change on
        // column 3 needs that column to exist.
        for (String c : new String[]{"Documento", "Numero", "Fecha", "Cliente", "M", "Total"}) {
            ModelCab.addColumn(c);
        }
        tblGrid.setModel(ModelCab);
        tblGrid.getColumnModel().getColumn(3).setPreferredWidth(250);
        new SwingWorker<ListTableModel, Object>() {
            @Override
            protected ListTableModel doInBackground() {
                IdFacturacion IdF = new IdFacturacion();
                // Both ids are cast to text and joined before the comparison: pre-sale 25 at
                // branch 3 matches the id "253". Single quotes in id are doubled.
                IdF.setCondicion(" where id_cotizapreventa::text || id_sucursalpreventa::text='" + id.replace("'", "''") + "' order by id_facturacion");
                tblDocs = new LogFacturacion().v_docsxpreventa(IdF);
                return tblDocs;
            }

            @Override
            protected void done() {
                // Result columns 2 to 6 are copied as they are. Column 7, the total, goes through
                // toString and FormatMoney. The rows are added on the event thread, in the order
                // of id_facturacion.
                for (int i = 0; i < tblDocs.getRowCount(); i++) {
                    ModelCab.addRow(new Object[]{tblDocs.getValueAt(i, 2), tblDocs.getValueAt(i, 3), tblDocs.getValueAt(i, 4),
                        tblDocs.getValueAt(i, 5), tblDocs.getValueAt(i, 6), Gutil.FormatMoney(tblDocs.getValueAt(i, 7).toString())});
                }
            }
        }.execute();
    }

    private void initComponents() {
        tblGrid = new javax.swing.JTable();
        javax.swing.JScrollPane scroll = new javax.swing.JScrollPane(tblGrid);
        scroll.setPreferredSize(new java.awt.Dimension(650, 200));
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
