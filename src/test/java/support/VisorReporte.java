package support;

import java.awt.Window;
import javax.swing.JDialog;
import javax.swing.SwingUtilities;
import net.sf.jasperreports.engine.JRPrintElement;
import net.sf.jasperreports.engine.JRPrintPage;
import net.sf.jasperreports.engine.JRPrintText;
import net.sf.jasperreports.engine.JasperPrint;

/**
 * Lee el visor de reportes que abre Components.os.Export (su JasperPrint esta en el JRootPane) y lo cierra.
 */
public class VisorReporte {

    /** Titulo del visor abierto y, debajo, los textos del reporte como se imprimen (cortados); cierra el visor. */
    public static String leerYCerrar() {
        JDialog[] d = new JDialog[1];
        Ui.esperar(() -> {
            for (Window w : Window.getWindows()) {
                // The viewer is recognized by the jasperPrint property on its root pane, not by
                // title or class.
                if (w instanceof JDialog && w.isShowing() && ((JDialog) w).getRootPane().getClientProperty("jasperPrint") != null) {
                    d[0] = (JDialog) w;
                    return true;
                }
            }
            return false;
        });
        JasperPrint p = (JasperPrint) d[0].getRootPane().getClientProperty("jasperPrint");
        StringBuilder sb = new StringBuilder(d[0].getTitle()).append('\n');
        for (JRPrintPage pg : p.getPages()) {
            for (JRPrintElement e : pg.getElements()) {
                if (e instanceof JRPrintText) {
                    JRPrintText t = (JRPrintText) e;
                    // A non-null truncate index means the text was cut to fit its field. Only the
                    // printed part is kept.
                    Integer corte = t.getTextTruncateIndex();
                    sb.append(corte == null ? t.getFullText() : t.getFullText().substring(0, corte)).append('\n');
                }
            }
        }
        // Disposed on the event thread, and the test waits until it is gone before returning.
        SwingUtilities.invokeLater(d[0]::dispose);
        Ui.esperar(() -> !d[0].isShowing());
        return sb.toString();
    }
}
