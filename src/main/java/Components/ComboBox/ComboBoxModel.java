package Components.ComboBox;

import java.util.ArrayList;
import java.util.List;
import javax.swing.AbstractListModel;

/**
 * Combo llenado a mano: Add(valor, texto). El primer item agregado queda seleccionado.
 */
public class ComboBoxModel extends AbstractListModel<String> implements javax.swing.ComboBoxModel<String> {

    private final List<String> textos = new ArrayList<>();
    private final List<Object> valores = new ArrayList<>();
    private int seleccion = -1;

    public void Add(Object valor, String texto) {
        textos.add(texto == null ? "" : texto);
        valores.add(valor);
        fireIntervalAdded(this, textos.size() - 1, textos.size() - 1);
        if (seleccion < 0) {
            seleccionar(0);
        }
    }

    public Object getSelectedValue() {
        return seleccion < 0 ? null : valores.get(seleccion);
    }

    /** Selecciona por valor (Integer 1, "1" y "01" valen igual). */
    public void setSelectedValue(Object valor) {
        for (int i = 0; i < valores.size(); i++) {
            if (igual(valores.get(i), valor)) {
                seleccionar(i);
                return;
            }
        }
    }

    /** Mismo texto, o el mismo numero (1, 1L, "1" y "01" valen igual). */
    private static boolean igual(Object a, Object b) {
        String x = String.valueOf(a).trim();
        String y = String.valueOf(b).trim();
        if (x.equals(y)) {
            return true;
        }
        try {
            return new java.math.BigDecimal(x).compareTo(new java.math.BigDecimal(y)) == 0;
        } catch (NumberFormatException ex) {
            return false;
        }
    }

    private void seleccionar(int i) {
        if (seleccion != i) {
            seleccion = i;
            fireContentsChanged(this, -1, -1);
        }
    }

    @Override
    public void setSelectedItem(Object item) {
        for (int i = 0; i < textos.size(); i++) {
            if (textos.get(i) == item) {
                seleccionar(i);
                return;
            }
        }
        int i = item == null ? -1 : textos.indexOf(item.toString());
        if (i >= 0 || item == null) {
            seleccionar(i);
        }
    }

    @Override
    public Object getSelectedItem() {
        return seleccion < 0 ? null : textos.get(seleccion);
    }

    @Override
    public int getSize() {
        return textos.size();
    }

    @Override
    public String getElementAt(int index) {
        return textos.get(index);
    }
}
