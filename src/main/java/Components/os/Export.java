/*
 * Fills a JasperReports report and shows it in a viewer dialog. Callers set the fields, call
 * loadReport, then getReporView. The filled print and any error message stay in fields between
 * those two calls. loadReport clears both at its start, so the view shows an error dialog when the
 * last load failed or none ran. Any result set is closed at the end of every load, so a new one
 * must be set before each load.
 */
package Components.os;

import java.awt.Component;
import java.awt.Dialog;
import java.awt.Window;
import java.io.File;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;
import net.sf.jasperreports.engine.JREmptyDataSource;
import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JRParameter;
import net.sf.jasperreports.engine.JRResultSetDataSource;
import net.sf.jasperreports.engine.JasperCompileManager;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperReport;
import net.sf.jasperreports.swing.JRViewer;

/**
 * Reportes con JasperReports. La plantilla es un .jrxml de reports/ (en el directorio de trabajo):
 * un nombre o ruta dada (tambien de Windows, o un .jasper) se busca por su nombre base alli.
 * loadReport compila y llena con el ResultSet de setResult y los parametros; getReporView muestra
 * el reporte en un dialogo visor sobre la ventana del llamador. El JasperPrint lleno queda en la
 * propiedad "jasperPrint" del JRootPane de ese dialogo.
 */
public class Export {

    private static final Logger LOG = Logger.getLogger(Export.class.getName());

    private Connection connection;
    private String input;
    /**
     * Starts as an empty map; setParameters may replace it with null, which loadReport treats as
     * no parameters.
     */
    private Map parameters = new HashMap();
    private ResultSet result;
    private String title = "Vista previa";
    /**
     * Set only by a successful loadReport; null tells getReporView to show the error instead.
     */
    private JasperPrint print;
    /**
     * Message of the last failed load, shown by getReporView.
     */
    private String error;

    public void setConnection(Connection connection) {
        this.connection = connection;
    }

    public void setInput(String input) {
        this.input = input;
    }

    public void setParameters(Map parameters) {
        this.parameters = parameters;
    }

    public void setResult(ResultSet result) {
        this.result = result;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /** reports/NOMBRE.jrxml para "D:\\...\\NOMBRE.jasper", "NOMBRE", "x/NOMBRE.jrxml". */
    static File plantilla(String entrada) {
        // Example: "D:\\rep\\Ventas.jasper" becomes "D:/rep/Ventas.jasper", then "Ventas.jasper",
        // then "Ventas", giving reports/Ventas.jrxml relative to the working directory.
        String base = entrada.replace('\\', '/');
        base = base.substring(base.lastIndexOf('/') + 1);
        int punto = base.lastIndexOf('.');
        // A dot at position 0, as in ".x", is kept as part of the name; a name with no dot is used
        // whole.
        if (punto > 0) {
            base = base.substring(0, punto);
        }
        return new File("reports", base + ".jrxml");
    }

    public void loadReport() {
        print = null;
        error = null;
        try {
            // A blank input is raised as a JRException, so it ends in the same catch as any other
            // failure and sets error.
            if (input == null || input.trim().isEmpty()) {
                throw new JRException("No hay plantilla para este reporte");
            }
            File archivo = plantilla(input.trim());
            if (!archivo.isFile()) {
                throw new JRException("No se encuentra la plantilla " + archivo.getPath());
            }
            // The .jrxml is compiled again on every load; nothing is cached.
            JasperReport reporte = JasperCompileManager.compileReport(archivo.getPath());
            // Copies the caller's map so adding or removing the connection entry does not change
            // it.
            Map<String, Object> p = new HashMap<>();
            if (parameters != null) {
                p.putAll(parameters);
            }
            // A connection given through setConnection always wins; otherwise a caller-supplied
            // REPORT_CONNECTION entry is kept only if it really is a Connection.
            if (connection != null) {
                p.put(JRParameter.REPORT_CONNECTION, connection);
            } else if (!(p.get(JRParameter.REPORT_CONNECTION) instanceof Connection)) {
                p.remove(JRParameter.REPORT_CONNECTION);
            }
            // Data source priority: the result set, then the connection for the report's own
            // query, then a single empty record so static reports still fill.
            if (result != null) {
                print = JasperFillManager.fillReport(reporte, p, new JRResultSetDataSource(result));
            } else if (connection != null) {
                print = JasperFillManager.fillReport(reporte, p, connection);
            } else {
                print = JasperFillManager.fillReport(reporte, p, new JREmptyDataSource());
            }
        } catch (JRException | RuntimeException ex) {
            error = ex.getMessage();
            LOG.log(Level.SEVERE, "reporte " + input, ex);
        } finally {
            // Runs on success and on failure, so the result set is never left open after a load.
            cerrarResultado();
        }
    }

    /** Cierra el ResultSet y su conexion (si no es la de setConnection, que cierra el llamador). */
    private void cerrarResultado() {
        if (result == null) {
            return;
        }
        try {
            // The statement and its connection are read before closing, because they cannot be
            // fetched from a closed result set.
            Statement st = result.getStatement();
            Connection cn = st == null ? null : st.getConnection();
            result.close();
            if (st != null) {
                st.close();
            }
            // The connection given through setConnection belongs to the caller and is not closed
            // here.
            if (cn != null && cn != connection) {
                cn.close();
            }
        } catch (SQLException ex) {
            LOG.log(Level.WARNING, null, ex);
        }
        // Cleared even if closing failed, so the next load cannot reuse a closed result set.
        result = null;
    }

    public void getReporView(Component owner) {
        getReporView(owner, false);
    }

    /** Muestra el reporte en un dialogo visor; modal si se pide. */
    public void getReporView(Component owner, boolean modal) {
        if (print == null) {
            // A null error means no load has set one, shown as "no se cargo".
            JOptionPane.showMessageDialog(owner, "No se pudo generar el reporte: " + (error == null ? "no se cargo" : error),
                    title, JOptionPane.ERROR_MESSAGE);
            return;
        }
        // Accepts a window, any component inside one, or null, which gives the dialog no owner.
        Window ventana = owner instanceof Window ? (Window) owner : owner == null ? null : SwingUtilities.getWindowAncestor(owner);
        JDialog visor = new JDialog(ventana, title, modal ? Dialog.ModalityType.APPLICATION_MODAL : Dialog.ModalityType.MODELESS);
        // Code that gets hold of the dialog can read the filled print from this property.
        visor.getRootPane().putClientProperty("jasperPrint", print);
        visor.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        visor.getContentPane().add(new JRViewer(print));
        visor.setSize(900, 700);
        visor.setLocationRelativeTo(ventana);
        // When modal, this call blocks until the viewer is closed.
        visor.setVisible(true);
    }
}
