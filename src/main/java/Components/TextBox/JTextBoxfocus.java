/*
 * A text field that selects all its text when it gains focus and, if editable, turns pale yellow
 * until it loses focus.
 */
package Components.TextBox;

import java.awt.Color;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import javax.swing.JTextField;

/** Campo que selecciona su texto y se resalta mientras tiene el foco. */
public class JTextBoxfocus extends JTextField {

    private static final Color FOCO = new Color(255, 255, 204);

    public JTextBoxfocus() {
        addFocusListener(new FocusAdapter() {
            private Color antes;

            @Override
            public void focusGained(FocusEvent e) {
                // The colour at focus gain is saved so focusLost restores it, even if it was
                // changed while the field was unfocused.
                antes = getBackground();
                if (isEditable()) {
                    setBackground(FOCO);
                }
                selectAll();
            }

            @Override
            public void focusLost(FocusEvent e) {
                // If focus is lost without a prior gain, nothing has been saved and the background
                // is left as is.
                if (antes != null) {
                    setBackground(antes);
                }
            }
        });
    }
}
