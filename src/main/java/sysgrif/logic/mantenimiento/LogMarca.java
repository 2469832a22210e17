/*
 * Reads brand-family rows and saves a brand with its families: Grabar writes tbl_marca first, then
 * links each family row of the IdFamilia model to the resulting id.
 */
package sysgrif.logic.mantenimiento;

import TableModel.ListTableModel;
import database.Sql;
import sistema.IdSistema;
import sistema.ModelClass;
import sysgrif.ident.mantenimiento.IdFamilia;

/**
 * Marcas de productos con sus familias.
 */
public class LogMarca {

    public ListTableModel v_marcafamilia(IdSistema IdS) {
        return Sql.listar("select * from v_marcafamilia " + IdS.getCondicion());
    }

    /** Graba la marca y agrega las familias pendientes (columna 0 del modelo: id_familia). */
    public Object[] Grabar(IdFamilia IdF) {
        return Sql.grabar(cn -> {
            // On insert, id holds the new id_marca; on update, it holds the caller's code. This
            // means the family links below use the same key in both branches.
            Object id;
            if (IdF.getOp() == 1) {
                id = Sql.valor(cn, "insert into tbl_marca (descripcion, desc_corta, id_estado, id_usuario) values (?, ?, ?, ?) returning id_marca",
                        IdF.getNombreLargo(), IdF.getNombreCorto(), IdF.getIdEstado(), IdF.getId_usuario());
            } else {
                id = IdF.getCodigo();
                Sql.ejecutar(cn, "update tbl_marca set descripcion = ?, desc_corta = ?, id_estado = ?, id_usuario = ? where id_marca = ?",
                        IdF.getNombreLargo(), IdF.getNombreCorto(), IdF.getIdEstado(), IdF.getId_usuario(), id);
            }
            ModelClass m = IdF.getModelo();
            // The null check sits in the loop condition, so a missing model skips the links; every
            // row is inserted whatever the op.
            for (int i = 0; m != null && i < m.getRowCount(); i++) {
                Sql.ejecutar(cn, "insert into tbl_marcafamilia (id_marca, id_familia) values (?, ?)", id, m.getValueAt(i, 0).toString());
            }
            return id;
        });
    }
}
