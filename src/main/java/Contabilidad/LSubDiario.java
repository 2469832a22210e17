/*
 * Reads every active sub diario in id order into a new list, taking the id, name and auxiliar id
 * from view columns 0, 1 and 2.
 */
package Contabilidad;

import TableModel.ListTableModel;
import database.Sql;
import java.util.ArrayList;
import java.util.List;

/**
 * Sub diarios activos (v_subdiario).
 */
public class LSubDiario {

    public static List<ESubDiario> findAll() {
        ListTableModel t = Sql.listar("select * from v_subdiario where id_estado = 1 order by id_subdiario");
        List<ESubDiario> lista = new ArrayList<>();
        for (int i = 0; i < t.getRowCount(); i++) {
            ESubDiario e = new ESubDiario();
            // The id and auxiliar id are cast to Number, so a text or null value in those columns
            // throws here.
            e.setId(((Number) t.getValueAt(i, 0)).intValue());
            e.setName(t.getValueAt(i, 1).toString());
            e.setAuxiliarId(((Number) t.getValueAt(i, 2)).intValue());
            lista.add(e);
        }
        return lista;
    }
}
