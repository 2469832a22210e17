/*
 * Reads the family view and the family-brand view; each query appends the caller's getCondicion
 * text directly after the view name and returns a table model.
 */
package sysgrif.logic.mantenimiento;

import TableModel.ListTableModel;
import database.Sql;
import sistema.IdSistema;

/**
 * Familias de productos y marcas por familia.
 */
public class LogFamilia {

    public ListTableModel Listado(IdSistema IdS) {
        return Sql.listar("select * from v_familia " + IdS.getCondicion());
    }

    public ListTableModel v_familiamarca(IdSistema IdS) {
        return Sql.listar("select * from v_familiamarca " + IdS.getCondicion());
    }
}
