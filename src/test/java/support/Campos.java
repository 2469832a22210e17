package support;

import java.awt.Component;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.lang.reflect.Field;
import javax.swing.JDialog;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

/**
 * Ayuda de las pruebas de pantallas: lee los campos privados de una pantalla, escribe en sus cajas de texto,
 * pulsa teclas y maneja las listas de busqueda modales que la pantalla abre.
 */
public class Campos {

    /** Campo (privado o no) de la pantalla o de sus superclases. */
    @SuppressWarnings("unchecked")
    public static <T> T campo(Object o, String nombre) {
        // Walks up to the superclasses, so fields declared in a base form are found too, private
        // ones included.
        for (Class<?> c = o.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(nombre);
                f.setAccessible(true);
                return (T) f.get(o);
            } catch (NoSuchFieldException ex) {
                // sigue con la superclase
            } catch (IllegalAccessException ex) {
                // Unexpected after setAccessible(true), so it is wrapped rather than retried on
                // the superclass.
                throw new IllegalStateException(ex);
            }
        }
        // No class in the hierarchy declares the field.
        throw new IllegalArgumentException("no existe el campo " + nombre);
    }

    public static String texto(Object o, String nombre) {
        return Campos.<JTextComponent>campo(o, nombre).getText();
    }

    /** Escribe los textos "campo=valor" en las cajas de la pantalla (en el hilo de eventos). */
    public static void escribir(Object o, String... valores) {
        Ui.enEdt(() -> {
            for (String v : valores) {
                // Splits at the first '=', so the value may itself contain '=' and "campo=" clears
                // the box. Every entry must contain '='.
                int i = v.indexOf('=');
                Campos.<JTextComponent>campo(o, v.substring(0, i)).setText(v.substring(i + 1));
            }
        });
    }

    /** Pulsa una tecla en el componente y espera lo que lance (no sirve si abre un dialogo modal: ver abrir). */
    public static void tecla(Component c, int codigo) {
        Ui.enEdt(() -> pulsar(c, codigo));
    }

    /** Entrega la tecla a los KeyListener del componente (aunque la pantalla no este a la vista). */
    private static void pulsar(Component c, int codigo) {
        // Listeners are called directly, not through the event queue, so no focus or visible
        // window is needed. Both events share one timestamp.
        long t = System.currentTimeMillis();
        for (KeyListener l : c.getKeyListeners()) {
            l.keyPressed(new KeyEvent(c, KeyEvent.KEY_PRESSED, t, 0, codigo, KeyEvent.CHAR_UNDEFINED));
        }
        for (KeyListener l : c.getKeyListeners()) {
            l.keyReleased(new KeyEvent(c, KeyEvent.KEY_RELEASED, t, 0, codigo, KeyEvent.CHAR_UNDEFINED));
        }
    }

    /** Ejecuta la accion que abre un dialogo modal de la clase dada y devuelve ese dialogo ya visible. */
    public static JDialog abrir(Runnable accion, Class<?> clase) {
        // invokeLater, because a modal dialog holds the calling event until it closes, so enEdt
        // would never return.
        SwingUtilities.invokeLater(accion);
        JDialog[] d = new JDialog[1];
        Ui.esperar(() -> {
            for (Window w : Window.getWindows()) {
                if (clase.isInstance(w) && w.isShowing()) {
                    d[0] = (JDialog) w;
                    return true;
                }
            }
            return false;
        });
        // The list may load its rows in a worker after it shows.
        Ui.esperarTrabajos();
        return d[0];
    }

    /** Abre la lista con la tecla dada en el campo y elige la primera fila que deja el filtro (Enter). */
    public static JDialog elegir(Component campo, int codigo, Class<?> lista, String filtro) {
        return elegir(() -> pulsar(campo, codigo), lista, filtro);
    }

    /** Lo mismo con la accion que abre la lista. */
    public static JDialog elegir(Runnable accion, Class<?> lista, String filtro) {
        JDialog d = abrir(accion, lista);
        filtrar(d, filtro);
        // Enter in the search box picks the first row the filter left and closes the list.
        Ui.enEdt(() -> pulsar(Campos.<Component>campo(d, "txtBuscar"), KeyEvent.VK_ENTER));
        Ui.esperar(() -> !d.isShowing());
        Ui.esperarTrabajos();
        return d;
    }

    /** Escribe el filtro en la lista de busqueda como al teclear, y espera la carga. */
    public static void filtrar(JDialog lista, String filtro) {
        JTextComponent txt = campo(lista, "txtBuscar");
        Ui.enEdt(() -> {
            // setText fires no key listener. The synthetic key release is what makes the list
            // reload with the filter.
            txt.setText(filtro);
            for (KeyListener l : txt.getKeyListeners()) {
                l.keyReleased(new KeyEvent(txt, KeyEvent.KEY_RELEASED, System.currentTimeMillis(), 0, KeyEvent.VK_A, 'a'));
            }
        });
        Ui.esperarTrabajos();
    }
}
