/*
 * Caches active series configurations in a static list. Series loads every company's series on
 * first use, and List replaces the cache with the series of one company or of all.
 */
package Common;

import TableModel.ListTableModel;
import database.Sql;
import java.util.ArrayList;
import java.util.List;

/**
 * Configuracion de series de documentos (v_configseries), guardada en memoria.
 */
public class LSeries {

    private static List<ESeries> series;

    public static List<ESeries> Series() {
        if (series == null) {
            List("");
        }
        return series;
    }

    /** Vuelve a leer las series activas de la empresa (todas si idEmpresa esta vacio). */
    public static void List(String idEmpresa) {
        // parseInt runs before the query, so a non-numeric idEmpresa throws and leaves the cache
        // untouched; "3" adds " and id_empresa = 3".
        String where = idEmpresa == null || idEmpresa.isEmpty() ? "" : " and id_empresa = " + Integer.parseInt(idEmpresa);
        ListTableModel t = Sql.listar("select * from v_configseries where id_estado = 1" + where + " order by id_configseries");
        List<ESeries> lista = new ArrayList<>();
        for (int i = 0; i < t.getRowCount(); i++) {
            ESeries s = new ESeries();
            s.setSerie(t.getValueAt(i, 1).toString());
            s.setNumero(t.getValueAt(i, 2).toString());
            // Null printer or template cells become empty strings; a null in any other column read
            // here throws. Column 0 is not read.
            s.setImpresora(t.getValueAt(i, 3) == null ? "" : t.getValueAt(i, 3).toString());
            s.setPlantilla(t.getValueAt(i, 4) == null ? "" : t.getValueAt(i, 4).toString());
            s.setId_comprobante(Integer.parseInt(t.getValueAt(i, 5).toString()));
            s.setId_tranzaccion(t.getValueAt(i, 6).toString());
            s.setId_empresa(Integer.parseInt(t.getValueAt(i, 7).toString()));
            s.setId_sucursal(Integer.parseInt(t.getValueAt(i, 8).toString()));
            lista.add(s);
        }
        series = lista;
    }
}
