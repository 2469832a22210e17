/*
 * Resizes, and can reposition, a combo box's drop-down each time it is about to open.
 * popupMenuWillBecomeVisible defers the work to ajustar with invokeLater. ajustar finds the
 * BasicComboPopup, its JList and the enclosing JScrollPane, widens the scroll pane when popupWider
 * is set, repacks, and moves the popup above the combo when popupAbove is set. The two flags are
 * fixed at construction, and the other callbacks do nothing.
 */
package Components;

import java.awt.Component;
import java.awt.Dimension;
import javax.swing.JComboBox;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;
import javax.swing.plaf.basic.BasicComboPopup;

/**
 * Hace la lista de un combo tan ancha como su item mas largo (popupWider) y la muestra
 * arriba del combo si popupAbove.
 */
public class BoundsPopupMenuListener implements PopupMenuListener {

    private final boolean popupWider;
    private final boolean popupAbove;

    public BoundsPopupMenuListener(boolean popupWider, boolean popupAbove) {
        this.popupWider = popupWider;
        this.popupAbove = popupAbove;
    }

    @Override
    public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
        JComboBox<?> combo = (JComboBox<?>) e.getSource();
        // Runs on a later event-dispatch turn, after the popup has been prepared for this opening.
        SwingUtilities.invokeLater(() -> ajustar(combo));
    }

    private void ajustar(JComboBox<?> combo) {
        // Each early return leaves the popup at its default size when the UI does not expose this
        // popup, list and scroll pane structure.
        if (combo.getUI().getAccessibleChildrenCount(combo) < 1) {
            return;
        }
        Object hijo = combo.getUI().getAccessibleChild(combo, 0);
        if (!(hijo instanceof BasicComboPopup)) {
            return;
        }
        BasicComboPopup popup = (BasicComboPopup) hijo;
        JList<?> lista = popup.getList();
        Component c = SwingUtilities.getAncestorOfClass(JScrollPane.class, lista);
        if (!(c instanceof JScrollPane)) {
            return;
        }
        JScrollPane scroll = (JScrollPane) c;
        Dimension d = scroll.getPreferredSize();
        int ancho = combo.getSize().width;
        if (popupWider) {
            // Example: a 120 px combo, a 200 px list and a 15 px scrollbar give max(120, 200 + 15
            // + 4) = 219, so the list is never narrower than the combo.
            ancho = Math.max(ancho, lista.getPreferredSize().width + scroll.getVerticalScrollBar().getPreferredSize().width + 4);
        }
        d.width = ancho;
        scroll.setPreferredSize(d);
        scroll.setMaximumSize(d);
        popup.pack();
        if (popupAbove && combo.isShowing()) {
            // The y position is the combo's top minus the popup height, so the popup's bottom edge
            // meets the combo's top edge.
            popup.setLocation(combo.getLocationOnScreen().x, combo.getLocationOnScreen().y - popup.getPreferredSize().height);
        }
    }

    @Override
    public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
    }

    @Override
    public void popupMenuCanceled(PopupMenuEvent e) {
    }
}
