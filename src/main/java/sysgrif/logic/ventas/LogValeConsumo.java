package sysgrif.logic.ventas;

import TableModel.ListTableModel;
import database.Sql;
import sysgrif.ident.ventas.IdValeConsumo;

/**
 * Lecturas de los vales de consumo.
 */
public class LogValeConsumo {

    /** Vales con importe pendiente de facturar. */
    public ListTableModel v_valesconsumosinfac(IdValeConsumo p) {
        return Sql.listar("select * from v_valesconsumosinfac " + p.getCondicion());
    }

    /** Lineas de un vale con su saldo por facturar. */
    public ListTableModel v_detvalesconsumo_saldos(IdValeConsumo p) {
        return Sql.listar("select * from v_detvalesconsumo_saldos " + p.getCondicion());
    }
}
