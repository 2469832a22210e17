/*
 * Caches active comprobante types in a static list, loading them on first use and reloading them
 * on demand.
 */
package Common;

import TableModel.ListTableModel;
import database.Sql;
import java.util.ArrayList;
import java.util.List;

/**
 * Tipos de comprobante (v_comprobante), guardados en memoria.
 */
public class LComprobantes {

    private static List<EDocumento> documentos;

    public static List<EDocumento> Documentos() {
        if (documentos == null) {
            LComprobantes();
        }
        // Returns the cached list itself, so all callers share one instance.
        return documentos;
    }

    /** Vuelve a leer los comprobantes (despues de grabar uno). */
    public static void LComprobantes() {
        // The new list is assigned only after every row parses, so a failing row leaves the
        // previous cache in place.
        ListTableModel t = Sql.listar("select * from v_comprobante where id_estado = 1 order by id_comprobante");
        List<EDocumento> lista = new ArrayList<>();
        for (int i = 0; i < t.getRowCount(); i++) {
            EDocumento d = new EDocumento();
            d.setIdComprobante(Integer.parseInt(t.getValueAt(i, 0).toString()));
            d.setDescripcion(t.getValueAt(i, 1).toString());
            d.setDescripcionCorta(t.getValueAt(i, 2).toString());
            lista.add(d);
        }
        documentos = lista;
    }
}
