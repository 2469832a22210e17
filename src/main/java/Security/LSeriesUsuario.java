/*
 * Reads every row of v_series_usuario in id_seriesusuario order into a new list, with no state
 * filter, mapping columns 1 to 6 onto ESeriesUsuario.
 */
package Security;

import TableModel.ListTableModel;
import database.Sql;
import java.util.ArrayList;
import java.util.List;

/**
 * Series permitidas a cada usuario por proceso (v_series_usuario).
 */
public class LSeriesUsuario {

    public static List<ESeriesUsuario> Series() {
        ListTableModel t = Sql.listar("select * from v_series_usuario order by id_seriesusuario");
        List<ESeriesUsuario> lista = new ArrayList<>();
        for (int i = 0; i < t.getRowCount(); i++) {
            ESeriesUsuario s = new ESeriesUsuario();
            // Column 0, the row id, is only used for ordering and is not stored.
            s.setId_usuario(t.getValueAt(i, 1).toString());
            s.setId_proceso(Integer.parseInt(t.getValueAt(i, 2).toString()));
            s.setId_comprobante(Integer.parseInt(t.getValueAt(i, 3).toString()));
            s.setSerie(t.getValueAt(i, 4).toString());
            // Cast to Boolean and unboxed for the setter, so the column must be a boolean; a null
            // value throws NullPointerException.
            s.setPredeterminado((Boolean) t.getValueAt(i, 5));
            s.setId_estado(Integer.parseInt(t.getValueAt(i, 6).toString()));
            lista.add(s);
        }
        return lista;
    }
}
