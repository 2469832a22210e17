/*
 * A text field that copies font and columns from an existing field. When the icon is found, it
 * widens the left border so text starts after the icon. While the field is empty and unfocused, it
 * paints a grey italic hint. The static icon loader is also used by txtPasswordImg.
 */
package Components;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Insets;
import java.net.URL;
import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JTextField;

/**
 * Campo de texto con un icono a la izquierda (nombre de /res/iconos/var/16x16/NOMBRE.png, "" sin icono)
 * y un texto de ayuda que se ve mientras esta vacio.
 */
public class JTextFieldHint extends JTextField {

    private final ImageIcon icono;
    private final String hint;

    public JTextFieldHint(JTextField base, String icono, String hint) {
        this(base, icono, hint, 0);
    }

    public JTextFieldHint(JTextField base, String icono, String hint, int estilo) {
        this.icono = cargarIcono(icono);
        this.hint = hint;
        setFont(base.getFont());
        setColumns(base.getColumns());
        if (this.icono != null) {
            // The inner empty border adds the icon width plus 4 to the left inset; for a 16px icon
            // and a 2px outer inset, text starts at 22.
            setBorder(BorderFactory.createCompoundBorder(getBorder(),
                    BorderFactory.createEmptyBorder(0, this.icono.getIconWidth() + 4, 0, 0)));
        }
    }

    static ImageIcon cargarIcono(String nombre) {
        if (nombre == null || nombre.isEmpty()) {
            return null;
        }
        // Looked up on the classpath; a missing resource yields null, so the field gets no icon
        // and no extra padding.
        URL url = JTextFieldHint.class.getResource("/res/iconos/var/16x16/" + nombre + ".png");
        return url == null ? null : new ImageIcon(url);
    }

    @Override
    protected void paintComponent(Graphics g) {
        super.paintComponent(g);
        Insets in = getInsets();
        if (icono != null) {
            // Draws the icon 2px before the text inset and centred vertically; with left inset 22
            // and a 16px icon it lands at x 4.
            icono.paintIcon(this, g, in.left - icono.getIconWidth() - 2, (getHeight() - icono.getIconHeight()) / 2);
        }
        // The hint disappears on focus, so it never overlaps what the user types.
        if (getText().isEmpty() && !hasFocus() && hint != null) {
            g.setColor(Color.GRAY);
            g.setFont(getFont().deriveFont(java.awt.Font.ITALIC));
            // Centres the baseline: height 24, ascent 12 and descent 3 give y 16.
            g.drawString(hint, in.left, (getHeight() + g.getFontMetrics().getAscent() - g.getFontMetrics().getDescent()) / 2);
        }
    }
}
