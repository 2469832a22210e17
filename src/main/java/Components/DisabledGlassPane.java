/*
 * A translucent grey layer to install as a window's glass pane. activate shows it with an optional
 * centred message, and deactivate hides it. While it is visible, its own listeners receive mouse
 * and key events, so components underneath do not get them.
 */
package Components;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.GridBagLayout;
import java.awt.event.KeyAdapter;
import java.awt.event.MouseAdapter;
import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;

/**
 * Vidrio gris sobre la ventana mientras dura un proceso: bloquea raton y teclado y muestra un mensaje.
 */
public class DisabledGlassPane extends JComponent {

    private final JLabel mensaje = new JLabel();

    public DisabledGlassPane() {
        // Non-opaque, so Swing paints the window below first and the alpha-96 grey fill in
        // paintComponent blends over it instead of hiding it.
        setOpaque(false);
        setBackground(new Color(128, 128, 128, 96));
        setLayout(new GridBagLayout());
        mensaje.setOpaque(true);
        mensaje.setBackground(Color.WHITE);
        mensaje.setBorder(BorderFactory.createEmptyBorder(8, 16, 8, 16));
        add(mensaje);
        // The empty listeners make the pane the target of mouse and key events, so clicks and
        // typing stop at the layer.
        addMouseListener(new MouseAdapter() { });
        addMouseMotionListener(new MouseAdapter() { });
        addKeyListener(new KeyAdapter() { });
        // Keeps Tab and Shift+Tab from moving focus out of the pane to a control underneath.
        setFocusTraversalKeysEnabled(false);
    }

    @Override
    protected void paintComponent(Graphics g) {
        g.setColor(getBackground());
        g.fillRect(0, 0, getWidth(), getHeight());
    }

    public void activate(String texto) {
        mensaje.setText(texto);
        // A null or empty message hides the white label, so only the grey layer shows.
        mensaje.setVisible(texto != null && !texto.isEmpty());
        setVisible(true);
        // Taking focus sends keystrokes to the pane's empty key listener instead of the field that
        // had focus.
        requestFocusInWindow();
    }

    public void deactivate() {
        setVisible(false);
    }
}
