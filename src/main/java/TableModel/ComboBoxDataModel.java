/*
 * Combo box model backed by two parallel lists, display texts and hidden values, kept at matching
 * indexes. A selection index marks the chosen item, with -1 meaning none. Rows arrive through
 * CargarDatosProcedure or the MutableComboBoxModel methods. Selection can be set by display text,
 * as JComboBox does, or by hidden value through setSelectedValue, which treats equal numbers as
 * equal.
 */
package TableModel;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import javax.swing.AbstractListModel;
import javax.swing.MutableComboBoxModel;

/**
 * Combo cargado desde un ListTableModel: cada item muestra una columna de texto y lleva
 * oculto un valor (el id). El primer item cargado queda seleccionado.
 */
public class ComboBoxDataModel extends AbstractListModel<String> implements MutableComboBoxModel<String> {

    private final List<String> textos = new ArrayList<>();
    private final List<Object> valores = new ArrayList<>();
    /**
     * Index into both lists. Inserts and removals shift it so it keeps pointing at the same item.
     */
    private int seleccion = -1;

    public void CargarDatosProcedure(int columnaTexto, int columnaValor, ListTableModel datos)
            throws SQLException, ClassNotFoundException, InstantiationException, IllegalAccessException {
        for (int i = 0; i < datos.getRowCount(); i++) {
            Object texto = datos.getValueAt(i, columnaTexto);
            // A null text cell shows as an empty item, while the value is kept as read, null
            // included.
            agregar(datos.getValueAt(i, columnaValor), texto == null ? "" : texto.toString());
        }
    }

    protected void agregar(Object valor, String texto) {
        textos.add(texto);
        valores.add(valor);
        fireIntervalAdded(this, textos.size() - 1, textos.size() - 1);
        // Selects item 0 only while nothing is selected, so after loading 3 rows the first row
        // stays selected.
        if (seleccion < 0) {
            setSelectedItem(textos.get(0));
        }
    }

    public Object getSelectedValue() {
        return seleccion < 0 ? null : valores.get(seleccion);
    }

    /** Selecciona el item cuyo valor es igual (int, Integer, Long y String se comparan por su texto o numero). */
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
            // Numeric fallback: "01" against 1 compares 1 with 1, and "1.0" equals "1" because
            // compareTo ignores scale. Non-numeric text makes BigDecimal throw, and the result is
            // false.
            return new java.math.BigDecimal(x).compareTo(new java.math.BigDecimal(y)) == 0;
        } catch (NumberFormatException ex) {
            return false;
        }
    }

    private void seleccionar(int i) {
        if (seleccion != i) {
            seleccion = i;
            // Bounds of -1 report a selection change. Nothing fires when the index is unchanged.
            fireContentsChanged(this, -1, -1);
        }
    }

    @Override
    public void setSelectedItem(Object item) {
        // Identity is checked first, so among equal texts the exact String returned by
        // getElementAt selects its own row.
        for (int i = 0; i < textos.size(); i++) {
            if (textos.get(i) == item) {
                seleccionar(i);
                return;
            }
        }
        int i = item == null ? -1 : textos.indexOf(item.toString());
        // An unknown non-null item is ignored, while null clears the selection.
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

    @Override
    public void addElement(String item) {
        agregar(item, item);
    }

    @Override
    public void removeElement(Object obj) {
        int i = textos.indexOf(obj);
        if (i >= 0) {
            removeElementAt(i);
        }
    }

    @Override
    public void insertElementAt(String item, int index) {
        textos.add(index, item);
        valores.add(index, item);
        // No automatic selection happens here, unlike agregar.
        if (seleccion >= index) {
            seleccion++;
        }
        fireIntervalAdded(this, index, index);
    }

    @Override
    public void removeElementAt(int index) {
        textos.remove(index);
        valores.remove(index);
        if (seleccion == index) {
            // The selection moves to the item that slid into the removed slot, or else to the new
            // last item. For example, removing index 2 of A,B,C while C is selected leaves B
            // selected.
            seleccion = textos.isEmpty() ? -1 : Math.min(index, textos.size() - 1);
            fireContentsChanged(this, -1, -1);
        } else if (seleccion > index) {
            seleccion--;
        }
        fireIntervalRemoved(this, index, index);
    }
}
