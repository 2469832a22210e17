package Common;

import Components.ComboBox.ComboBoxModel;
import Enumeraciones.TipoDocumentos;
import Enumeraciones.TipoOperacion;

/**
 * Documentos que usa cada operacion de venta: la cotizacion graba una COTIZACION (CTV), la preventa un PEDIDO (PRE).
 */
public class RecordManagerCommon {

    public static ComboBoxModel GetDocumentos(TipoDocumentos doc, TipoOperacion op) {
        String corta = op == TipoOperacion.Cotizacion ? "CTV" : "PRE";
        ComboBoxModel cbo = new ComboBoxModel();
        for (EDocumento d : LComprobantes.Documentos()) {
            if (d.getDescripcionCorta().trim().equalsIgnoreCase(corta)) {
                cbo.Add(d.getIdComprobante(), d.getDescripcion());
            }
        }
        return cbo;
    }
}
