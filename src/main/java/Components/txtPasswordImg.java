/*
 * A password field with the same icon padding and empty-field hint as JTextFieldHint, reusing its
 * icon loader. The hint is plain grey rather than italic.
 */
package Components;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Insets;
import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JPasswordField;

/** Campo de clave con icono a la izquierda y texto de ayuda mientras esta vacio. */
public class txtPasswordImg extends JPasswordField {

    private final ImageIcon icono;
    private final String hint;

    public txtPasswordImg(JPasswordField base, String icono, String hint) {
        // Uses the shared loader, so an empty name or missing resource gives no icon and the
        // default border.
        this.icono = JTextFieldHint.cargarIcono(icono);
        this.hint = hint;
        setFont(base.getFont());
        setColumns(base.getColumns());
        if (this.icono != null) {
            // The left inset grows by the icon width plus 4, so the masked characters start after
            // the icon.
            setBorder(BorderFactory.createCompoundBorder(getBorder(),
                    BorderFactory.createEmptyBorder(0, this.icono.getIconWidth() + 4, 0, 0)));
        }
    }

    @Override
    protected void paintComponent(Graphics g) {
        super.paintComponent(g);
        Insets in = getInsets();
        if (icono != null) {
            icono.paintIcon(this, g, in.left - icono.getIconWidth() - 2, (getHeight() - icono.getIconHeight()) / 2);
        }
        // Emptiness is tested through getPassword's length, since the field's text is not read
        // with getText.
        if (getPassword().length == 0 && !hasFocus() && hint != null) {
            g.setColor(Color.GRAY);
            // Baseline centred the same way as in JTextFieldHint: (height + ascent - descent) / 2.
            g.drawString(hint, in.left, (getHeight() + g.getFontMetrics().getAscent() - g.getFontMetrics().getDescent()) / 2);
        }
    }
}
