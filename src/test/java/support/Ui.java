package support;

import java.awt.Window;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;
import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

/**
 * Ayuda de las pruebas: contesta los JOptionPane (guarda su texto), pulsa botones en el hilo de eventos
 * y espera a que terminen los SwingWorker.
 */
public class Ui {

    /** Textos de los mensajes mostrados, en orden. */
    public static final List<String> mensajes = Collections.synchronizedList(new ArrayList<>());
    /** Respuesta a las confirmaciones (YES_OPTION por defecto) y texto de los showInputDialog. */
    public static int respuesta = JOptionPane.YES_OPTION;
    public static String entrada = null;
    /**
     * A single timer serves every test. contestarMensajes resets the answers each time but starts
     * the timer only once.
     */
    private static Timer timer;

    public static synchronized void contestarMensajes() {
        mensajes.clear();
        respuesta = JOptionPane.YES_OPTION;
        entrada = null;
        if (timer == null) {
            // Every 100 ms, any showing JOptionPane dialog is recorded, answered and closed.
            timer = new Timer(100, e -> {
                for (Window w : Window.getWindows()) {
                    // Only dialogs whose first content component is a JOptionPane. Search lists
                    // and report viewers are left open.
                    if (w instanceof JDialog && w.isShowing() && ((JDialog) w).getContentPane().getComponentCount() > 0
                            && ((JDialog) w).getContentPane().getComponent(0) instanceof JOptionPane) {
                        JOptionPane p = (JOptionPane) ((JDialog) w).getContentPane().getComponent(0);
                        mensajes.add(String.valueOf(p.getMessage()));
                        if (p.getWantsInput()) {
                            p.setInputValue(entrada);
                        }
                        // Plain messages (DEFAULT_OPTION) get OK. Confirmations get the configured
                        // answer.
                        p.setValue(p.getOptionType() == JOptionPane.DEFAULT_OPTION ? JOptionPane.OK_OPTION : respuesta);
                        w.dispose();
                    }
                }
            });
            timer.start();
        }
    }

    /** Ultimo mensaje mostrado, o "" si no hubo. */
    public static String ultimo() {
        // Locked so the empty check and the get see the same list while the timer adds to it.
        synchronized (mensajes) {
            return mensajes.isEmpty() ? "" : mensajes.get(mensajes.size() - 1);
        }
    }

    /** Pulsa el boton en el hilo de eventos y espera a los SwingWorker que lance. */
    public static void clic(AbstractButton b) {
        enEdt(b::doClick);
    }

    /** Ejecuta en el hilo de eventos y espera a que todo termine (eventos y SwingWorker). */
    public static void enEdt(Runnable r) {
        try {
            SwingUtilities.invokeAndWait(r);
        } catch (Exception ex) {
            throw new IllegalStateException(ex);
        }
        // invokeAndWait returns when r ends, but r may have started workers or queued events.
        esperarTrabajos();
    }

    /** Espera hasta que no quede ningun SwingWorker trabajando ni evento pendiente. */
    public static void esperarTrabajos() {
        // Needs three quiet checks in a row, 50 ms apart. It gives up after 300 rounds without
        // failing.
        for (int estables = 0, i = 0; estables < 3 && i < 300; i++) {
            dormir(50);
            boolean ocupado = false;
            for (Thread t : Thread.getAllStackTraces().keySet()) {
                // Workers are detected by thread name. One that is waiting or blocked does not
                // count as busy.
                if (t.getName().startsWith("SwingWorker") && t.getState() == Thread.State.RUNNABLE) {
                    ocupado = true;
                }
            }
            try {
                // An empty task on the event thread runs only after the events queued before it.
                SwingUtilities.invokeAndWait(() -> { });
            } catch (Exception ex) {
                throw new IllegalStateException(ex);
            }
            estables = ocupado ? 0 : estables + 1;
        }
    }

    /** Espera (hasta 15 s) a que se cumpla la condicion. */
    public static void esperar(BooleanSupplier condicion) {
        // 300 rounds of 50 ms gives the 15 s limit.
        for (int i = 0; i < 300 && !condicion.getAsBoolean(); i++) {
            dormir(50);
        }
        // Checked once more so a condition met during the last sleep still passes. On failure the
        // shown messages are listed.
        if (!condicion.getAsBoolean()) {
            throw new AssertionError("no se cumplio la condicion a tiempo; mensajes: " + mensajes);
        }
    }

    private static void dormir(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException ex) {
            // Restores the interrupt flag that sleep cleared.
            Thread.currentThread().interrupt();
        }
    }
}
