package Components.ComboBox;

import TableModel.ComboBoxDataModel;

/**
 * Combo llenado a mano: Add(valor, texto). El primer item agregado queda seleccionado.
 */
public class ComboBoxModel extends ComboBoxDataModel {

    public void Add(Object valor, String texto) {
        agregar(valor, texto == null ? "" : texto);
    }
}
