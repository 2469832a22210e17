package sysgrif.logic.creditos;

import TableModel.ListTableModel;
import database.Sql;
import java.sql.ResultSet;
import sistema.IdSistema;

/**
 * Creditos: creditos por cobrar y letras pendientes.
 */
public class LogCreditos {

    public ListTableModel v_creditos_x_cobrar(IdSistema p) {
        return Sql.listar("select * from v_creditos_x_cobrar " + p.getCondicion());
    }

    /** Letras (cuotas) de los creditos, para el reporte (queda abierto para el reporte). */
    public ResultSet v_letras_pendientes_x_cobrar(IdSistema p) {
        return Sql.consultar("select * from v_letras_pendientes_x_cobrar " + p.getCondicion());
    }
}
