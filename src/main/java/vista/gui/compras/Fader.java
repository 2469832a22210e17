package vista.gui.compras;

import java.util.TimerTask;

import javax.swing.JDialog;

public class Fader extends TimerTask {
    private JDialog _visualObject;
    private final Boolean _hide;

    /**
     * Fade the specified visual element
     *
     * @param visualObject The visual element.
     * @param hide         Whether the visual element should be hidden (true) or disposed (false).
     */
    public Fader(JDialog visualObject, Boolean hide) {
        _visualObject = visualObject;
        _hide = hide;
    }

    /**
     * - Decrements the opacity of the visual element by 0.01F.
     * - Once it is at or below 0.01F, hides (restoring full opacity) or disposes the window and cancels this task.
     */
    @Override
    public void run() {
        // From opacity 1, roughly 100 runs pass before this branch fades out.
        if (_visualObject.getOpacity() > 0.01f) {
            _visualObject.setOpacity(_visualObject.getOpacity() - 0.01f);
        } else {
            if (_hide) {
                _visualObject.setVisible(false);
                // Restores full opacity so the hidden dialog appears solid when shown again.
                _visualObject.setOpacity(1);
            } else
                _visualObject.dispose();
            // Stops further timer runs once the fade has finished.
            this.cancel();
        }
    }
}
