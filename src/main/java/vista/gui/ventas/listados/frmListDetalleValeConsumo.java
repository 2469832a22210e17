/*
 * A modal dialog that loads the detail rows of one voucher (matched by id_vale and
 * id_sucrusal_vale) on a background SwingWorker and shows them in a 15-column grid. Rows whose
 * state value in source column 11 is 3 are left out of the grid. A double-click maps the clicked
 * grid row back to its source row, copies that row's raw values into the public Data map, sets OK
 * and hides the dialog, so the caller can read both once setVisible(true) returns. The SALIR
 * button hides the dialog without touching either field.
 */
package vista.gui.ventas.listados;

import Components.JTableRender.RenderTelefono;

import TableModel.ListTableModel;

import java.util.HashMap;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.JTable;
import javax.swing.SwingWorker;

import sistema.ModelClass;

import sysgrif.ident.ventas.IdValeConsumo;
import sysgrif.logic.ventas.LogValeConsumo;

import util.Gutil;


/**
 * The grid model and the source table are two separate structures that share one row filter. The
 * grid (ModelCab) holds formatted copies of the rows. The source (tbldetvales) keeps every row
 * unformatted and is read with literal column numbers, not the COLUM_ constants.
 */
public class frmListDetalleValeConsumo extends javax.swing.JDialog {

    /**
     * Built anew by cargarCabecera and filled only in the worker's done(), on the event thread.
     */
    private ModelClass ModelCab;
    /**
     * Each index is one more than the previous, so COLUM_SELECT is 0 and COLUM_OP is 14. They must
     * follow the order of the addColumn calls in cargarCabecera, and inserting a column means
     * shifting every constant after it.
     */
    private static int COLUM_SELECT = 0;
    private static int COLUM_CODIGO = COLUM_SELECT + 1;
    private static int COLUM_PRODUCTO = COLUM_CODIGO + 1;
    private static int COLUM_DESCUNIDAD = COLUM_PRODUCTO + 1;
    private static int COLUM_CANTIDAD = COLUM_DESCUNIDAD + 1;
    private static int COLUM_SALDO = COLUM_CANTIDAD + 1;
    private static int COLUM_LP = COLUM_SALDO + 1;
    private static int COLUM_PRECIO = COLUM_LP + 1;
    private static int COLUM_DSCTO = COLUM_PRECIO + 1;
    private static int COLUM_TOTAL = COLUM_DSCTO + 1;
    private static int COLUM_AGREGA = COLUM_TOTAL + 1;
    private static int COLUM_IDUNIDAD = COLUM_AGREGA + 1;
    private static int COLUM_LISTA = COLUM_IDUNIDAD + 1;
    private static int COLUM_ESTADO = COLUM_LISTA + 1;
    private static int COLUM_OP = COLUM_ESTADO + 1;
    Gutil format =  new Gutil(); 
    /**
     * Stays false until a row is chosen by double-click. Closing the window or pressing SALIR
     * leaves it false.
     */
    public boolean OK = false;
    /**
     * Filled only by Seleccionar with the unformatted objects taken from tbldetvales.
     */
    public Map<String, Object> Data = new HashMap<>();
    /**
     * Holds all rows returned by the query, including the state-3 rows hidden from the grid.
     * filaOrigen and Seleccionar index into it. It is assigned on the worker thread and read
     * afterwards on the event thread.
     */
    private ListTableModel tbldetvales;

    /**
     * Builds the empty 15-column grid without loading any rows. main uses this constructor.
     */
    public frmListDetalleValeConsumo(java.awt.Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();
        cargarCabecera();
    }  
    
    /**
     * The map must hold "IdVale" and "IdSucursal" as integer strings, or Integer.valueOf throws
     * NumberFormatException. Inside this constructor the parameter Data shadows the field Data.
     */
    public frmListDetalleValeConsumo(java.awt.Frame parent, boolean modal, Map<String, String> Data) {
        super(parent, modal);
        initComponents();
        getRootPane().setBorder(BorderFactory.createMatteBorder(1, 1, 1, 1, new java.awt.Color(153, 153, 153)));                
        cargarCabecera();
        format.MetroTableUI( tblGridDetalle, jScrollPane1);
        // Only starts the background load, so the constructor returns before any rows are shown.
        LlenarDetalleVales( Integer.valueOf( Data.get("IdVale")), Integer.valueOf( Data.get("IdSucursal")) ); 
    }
    /**
     * Must run before any getColumn call. The designer placeholder model has only 4 columns, so
     * getColumn with an index of 4 or more would fail against it.
     */
    private void cargarCabecera() {
        ModelCab = new ModelClass();
        ModelCab.addColumn("");
        ModelCab.addColumn("Codigo");
        ModelCab.addColumn("Producto");
        ModelCab.addColumn("Unidad");
        ModelCab.addColumn("Cantidad");
        ModelCab.addColumn("Saldo");
        ModelCab.addColumn("LP");
        ModelCab.addColumn("P. Unit");
        ModelCab.addColumn("Imp.Dscto");
        ModelCab.addColumn("Total");
        ModelCab.addColumn("");
        ModelCab.addColumn("id_unidad");
        ModelCab.addColumn("id_lista");
        ModelCab.addColumn("Id_estado");
        ModelCab.addColumn("Op");
        tblGridDetalle.setModel(ModelCab);
        tblGridDetalle.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
        // Anchura de las columnas
        tblGridDetalle.getColumnModel().getColumn(COLUM_SELECT).setPreferredWidth(35);
        tblGridDetalle.getColumnModel().getColumn(COLUM_CODIGO).setPreferredWidth(60);
        tblGridDetalle.getColumnModel().getColumn(COLUM_PRODUCTO).setPreferredWidth(300);
        tblGridDetalle.getColumnModel().getColumn(COLUM_DESCUNIDAD).setPreferredWidth(70);
        tblGridDetalle.getColumnModel().getColumn(COLUM_CANTIDAD).setPreferredWidth(70);
        tblGridDetalle.getColumnModel().getColumn(COLUM_SALDO).setPreferredWidth(70);
        tblGridDetalle.getColumnModel().getColumn(COLUM_LP).setPreferredWidth(60);
        tblGridDetalle.getColumnModel().getColumn(COLUM_PRECIO).setPreferredWidth(70);
        tblGridDetalle.getColumnModel().getColumn(COLUM_TOTAL).setPreferredWidth(70);
        tblGridDetalle.getColumnModel().getColumn(COLUM_AGREGA).setPreferredWidth(10);
        // The id and state columns stay in the model with their values and are only hidden from
        // view.
        Gutil.setOcultarColumnasJTable(tblGridDetalle, new int[] {COLUM_LISTA, COLUM_IDUNIDAD, COLUM_ESTADO, COLUM_OP});
        // Passed COLUM_ESTADO and set for every Object-typed cell in the grid.
        tblGridDetalle.setDefaultRenderer(Object.class, new RenderTelefono( COLUM_ESTADO) );
    }
    
    private void LlenarDetalleVales(final int IdVale, final int IdSucursal) {
        SwingWorker wokr = new SwingWorker() {
            private IdValeConsumo IdV;
            private LogValeConsumo LogV;

            @Override
            protected Object doInBackground() throws Exception {
                IdV = new IdValeConsumo();
                LogV = new LogValeConsumo();
                // The two ints are joined directly into the condition string, for example IdVale
                // 12 and IdSucursal 1 give " where id_vale = 12 and id_sucrusal_vale = 1".
                IdV.setCondicion(" where id_vale = "+ IdVale +" and id_sucrusal_vale = "+ IdSucursal );
                // Runs off the event thread. The result is kept in the field so that done() and
                // the click handlers can reach it.
                tbldetvales = LogV.v_detvalesconsumo_saldos(IdV);
                return tbldetvales;
            }

            @Override
            protected void done() {
                // Clears the grid before the outcome is known, so a failed load leaves it empty.
                Gutil.limpiarDatos(tblGridDetalle, ModelCab );
                // get() rethrows any exception from doInBackground. On failure it is logged and no
                // rows are added.
                try {
                    get();
                } catch (Exception ex) {
                    Logger.getLogger(frmListDetalleValeConsumo.class.getName()).log(Level.SEVERE, null, ex);
                    return;
                }
                if (tbldetvales.getRowCount() >= 0 ){
                    for( int i=0; i< tbldetvales.getRowCount(); i++ ) {
                        // The same state test as in filaOrigen. Both must skip exactly the same
                        // rows, or double-clicks select the wrong source row.
                        if ( Integer.parseInt(tbldetvales.getValueAt(i, 11 ).toString() ) != 3 ) {    
                             // Source columns are placed by position: 0 to 3 go as text, 4 becomes
                             // Cantidad, 15 becomes Saldo, 5 becomes LP as an int, 6 to 8 become
                             // price, discount and total, and 9 to 11 become the hidden ids.
                             // Columns 4, 15 and 6 to 8 pass through FormatMoney.
                             ModelCab.addRow(new Object[]{tbldetvales.getValueAt(i, 0 ).toString(), 
                                                          tbldetvales.getValueAt(i, 1 ).toString(), 
                                                          tbldetvales.getValueAt(i, 2 ).toString(), 
                                                          tbldetvales.getValueAt(i, 3 ).toString(), 
                                                          format.FormatMoney(tbldetvales.getValueAt(i, 4).toString()), 
                                                          format.FormatMoney(tbldetvales.getValueAt(i, 15).toString()), 
                                                          Integer.parseInt(tbldetvales.getValueAt(i, 5).toString()), 
                                                          format.FormatMoney(tbldetvales.getValueAt(i, 6).toString()), 
                                                          format.FormatMoney(tbldetvales.getValueAt(i, 7).toString()), 
                                                          format.FormatMoney(tbldetvales.getValueAt(i, 8).toString()), 
                                                          "+", 
                                                          Integer.parseInt(tbldetvales.getValueAt(i, 9).toString()),    //id_unidad 
                                                          Integer.parseInt(tbldetvales.getValueAt(i, 10).toString()),   //id_lista 
                                                          Integer.parseInt(tbldetvales.getValueAt(i, 11).toString()),   //Id_estado 
                                                          2 }); 
                             // 2: Operación
                        } 
                    }
                }
                try {
                    finalize();
                } catch ( Throwable ex) {
                    Logger.getLogger(frmListDetalleValeConsumo.class.getName()).log(Level.SEVERE, null, ex);
                }
                
            }
        };
        wokr.execute();
    }
    
    /**
     * Converts a grid row index to a source row index by counting only rows whose state is not 3.
     * With states [1, 3, 2], grid row 1 skips source row 1 and returns 2. It returns -1 when Row
     * is negative or at least the number of visible rows.
     */
    private int filaOrigen ( final int Row ){
        int visibles = 0;
        for( int i=0; i< tbldetvales.getRowCount(); i++ ) {
            if ( Integer.parseInt(tbldetvales.getValueAt(i, 11 ).toString() ) != 3 ) {
                if ( visibles == Row ) {
                    return i;
                }
                visibles++;
            }
        }
        return -1;
    }

    /**
     * Reads from tbldetvales, not the grid, so the values are raw rather than money-formatted.
     * "Cantidad" takes source column 15, the value the grid shows under Saldo.
     */
    private void Seleccionar ( final int Row ){
        // cantidad, producto, unidad, idlista, precio, importe 
        Data.put("IdProducto", tbldetvales.getValueAt(Row, 1));
        Data.put("IdUnidad",   tbldetvales.getValueAt(Row, 9));
        Data.put("IdLista",    tbldetvales.getValueAt(Row, 10));
        Data.put("Producto",   tbldetvales.getValueAt(Row, 2));
        Data.put("Precio",     tbldetvales.getValueAt(Row, 6));
        Data.put("Cantidad",   tbldetvales.getValueAt(Row, 15));
        Data.put("Total",      tbldetvales.getValueAt(Row, 8));        
        // Set before hiding, so it is already true when the caller resumes.
        OK = true;
        setVisible(false);    
    }
        
    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    private void initComponents() {

        jPanel1 = new javax.swing.JPanel();
        jButton9 = new javax.swing.JButton();
        jPanel2 = new javax.swing.JPanel();
        jScrollPane1 = new javax.swing.JScrollPane();
        tblGridDetalle = new javax.swing.JTable();

        // Closing through the window frame disposes the dialog and leaves OK false.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setPreferredSize(new java.awt.Dimension(881, 300));

        jPanel1.setPreferredSize(new java.awt.Dimension(100, 30));
        // With a null layout the button needs explicit bounds, which are set further down.
        jPanel1.setLayout(null);

        jButton9.setIcon(new javax.swing.ImageIcon(getClass().getResource("/res/iconos/var/24x24/delete.png"))); // NOI18N
        jButton9.setText("SALIR");
        jButton9.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        jButton9.setVerticalAlignment(javax.swing.SwingConstants.TOP);
        jButton9.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton9ActionPerformed(evt);
            }
        });
        jPanel1.add(jButton9);
        jButton9.setBounds(10, 0, 100, 30);

        getContentPane().add(jPanel1, java.awt.BorderLayout.PAGE_END);

        jPanel2.setLayout(new java.awt.BorderLayout());

        // Placeholder model only. The constructors replace it through cargarCabecera.
        tblGridDetalle.setModel(new javax.swing.table.DefaultTableModel(
            new Object [][] {
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null}
            },
            new String [] {
                "Title 1", "Title 2", "Title 3", "Title 4"
            }
        ));
        tblGridDetalle.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                tblGridDetalleMouseClicked(evt);
            }
        });
        jScrollPane1.setViewportView(tblGridDetalle);

        jPanel2.add(jScrollPane1, java.awt.BorderLayout.CENTER);

        getContentPane().add(jPanel2, java.awt.BorderLayout.CENTER);

        pack();
    }

    /**
     * Hides the dialog without changing OK or Data.
     */
    private void jButton9ActionPerformed(java.awt.event.ActionEvent evt) {
        setVisible(false);
    }

    private void tblGridDetalleMouseClicked(java.awt.event.MouseEvent evt) {
        // A single click only selects a row. A double-click passes the selected grid row through
        // filaOrigen before choosing.
        if (evt.getClickCount() == 2) {      
           Seleccionar( filaOrigen( tblGridDetalle.getSelectedRow() ) );      
        }
    }

    /**
     * @param args the command line arguments
     */
    public static void main(String args[]) {
        /* Set the Nimbus look and feel */
        try {
            // If no installed look and feel is named Nimbus, the loop ends without changing the
            // look and feel.
            for (javax.swing.UIManager.LookAndFeelInfo info : javax.swing.UIManager.getInstalledLookAndFeels()) {
                if ("Nimbus".equals(info.getName())) {
                    javax.swing.UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException ex) {
            java.util.logging.Logger.getLogger(frmListDetalleValeConsumo.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            java.util.logging.Logger.getLogger(frmListDetalleValeConsumo.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            java.util.logging.Logger.getLogger(frmListDetalleValeConsumo.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (javax.swing.UnsupportedLookAndFeelException ex) {
            java.util.logging.Logger.getLogger(frmListDetalleValeConsumo.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        }

        /* Create and display the dialog */
        java.awt.EventQueue.invokeLater(new Runnable() {
            public void run() {
                // Uses the constructor that loads no rows, and closing the window ends the JVM
                // through System.exit.
                frmListDetalleValeConsumo dialog = new frmListDetalleValeConsumo(new javax.swing.JFrame(), true);
                dialog.addWindowListener(new java.awt.event.WindowAdapter() {
                    public void windowClosing(java.awt.event.WindowEvent e) {
                        System.exit(0);
                    }
                });
                dialog.setVisible(true);
            }
        });
    }

    private javax.swing.JButton jButton9;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JTable tblGridDetalle;

}
