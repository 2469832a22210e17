/*
 * Shows a dialog for the free text of one detail line, prefilled with the given text. The
 * constructor also starts a background query for the unit rows of product C01-TXT. When the query
 * returns rows, the first row's columns 1 and 2 replace the default id_unidad and unidad. Aceptar
 * stores the trimmed text, sets ok to 1 and disposes the dialog, leaving the results in the public
 * fields.
 */
package vista.gui.ventas;

import TableModel.ListTableModel;
import java.awt.BorderLayout;
import java.awt.event.KeyEvent;
import java.util.logging.Level;
import java.util.logging.Logger;
import javax.swing.JComponent;
import javax.swing.KeyStroke;
import javax.swing.SwingWorker;
import sistema.IdSistema;
import sysgrif.logic.mantenimiento.LogProducto;

/**
 * Texto libre de una linea de detalle (producto de texto C01-TXT con su unidad predeterminada).
 * Aceptar deja ok = 1 y el codigo, texto, id_unidad y unidad en los campos publicos; Salir o ESC cierra.
 */
public class frmNewTexto extends javax.swing.JDialog {

    public static final String CODIGO_TEXTO = "C01-TXT";
    /**
     * Starts at 0 and only Aceptar sets it to 1, so closing with Salir, ESC or the window's close
     * button leaves it at 0.
     */
    public int ok;
    public String codigo = CODIGO_TEXTO;
    public String texto;
    /**
     * These defaults stay in place when the query returns no rows or fails.
     */
    public String id_unidad = "1";
    public String unidad = "UND";

    public frmNewTexto(java.awt.Frame parent, boolean modal, String texto) {
        super(parent, modal);
        initComponents();
        txtTexto.setText(texto);
        CargarUnidad();
    }

    private void CargarUnidad() {
        SwingWorker<ListTableModel, Object> work = new SwingWorker<ListTableModel, Object>() {
            @Override
            protected ListTableModel doInBackground() {
                IdSistema IdS = new IdSistema();
                // Sorting by predeterminado descending puts the rows with the highest value first,
                // so row 0 read in done() is one of those.
                IdS.setCondicion(" WHERE id_producto = '" + CODIGO_TEXTO + "' order by predeterminado desc");
                return new LogProducto().v_precios(IdS);
            }

            @Override
            protected void done() {
                try {
                    ListTableModel tbl = get();
                    if (tbl.getRowCount() > 0) {
                        id_unidad = tbl.getValueAt(0, 1).toString();
                        unidad = tbl.getValueAt(0, 2).toString();
                    }
                } catch (Exception ex) {
                    // Logs any failure that get() rethrows from the query, and the unit fields
                    // keep their defaults.
                    Logger.getLogger(frmNewTexto.class.getName()).log(Level.SEVERE, null, ex);
                }
            }
        };
        work.execute();
    }

    private void Aceptar() {
        // Blank input becomes an empty string, and ok is still set to 1.
        texto = txtTexto.getText().trim();
        ok = 1;
        dispose();
    }

    private void initComponents() {
        jScrollPane1 = new javax.swing.JScrollPane();
        txtTexto = new javax.swing.JTextArea(6, 45);
        pnlBotones = new javax.swing.JPanel();
        btnAceptar = new javax.swing.JButton();
        btnSalir = new javax.swing.JButton();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("TEXTO DEL ITEM");
        txtTexto.setLineWrap(true);
        txtTexto.setWrapStyleWord(true);
        jScrollPane1.setViewportView(txtTexto);
        getContentPane().add(jScrollPane1, BorderLayout.CENTER);

        btnAceptar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/res/iconos/var/24x24/grabar.png")));
        btnAceptar.setText("Aceptar");
        btnAceptar.addActionListener(e -> Aceptar());
        pnlBotones.add(btnAceptar);
        btnSalir.setIcon(new javax.swing.ImageIcon(getClass().getResource("/res/iconos/var/24x24/salir.png")));
        btnSalir.setText("Salir");
        btnSalir.addActionListener(e -> dispose());
        pnlBotones.add(btnSalir);
        getContentPane().add(pnlBotones, BorderLayout.SOUTH);

        // Binding ESC on the root pane with WHEN_IN_FOCUSED_WINDOW closes the dialog even while
        // the text area has focus.
        getRootPane().registerKeyboardAction(e -> dispose(), KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0),
                JComponent.WHEN_IN_FOCUSED_WINDOW);
        pack();
    }

    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JTextArea txtTexto;
    private javax.swing.JPanel pnlBotones;
    private javax.swing.JButton btnAceptar;
    private javax.swing.JButton btnSalir;
}
