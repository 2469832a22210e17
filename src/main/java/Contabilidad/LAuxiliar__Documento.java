package Contabilidad;

import TableModel.ListTableModel;
import database.Sql;
import sistema.ModelClass;

/**
 * Documentos por auxiliar contable: documentos de un sub diario, documentos asignados y su grabacion.
 */
public class LAuxiliar__Documento {

    /** Documentos del sub diario id_auxillar: 0 codigo, 1 descripcion, 2 abreviatura. */
    public ListTableModel fn_documentos(EAsiento__Contable p) {
        return Sql.listar("select * from fn_documentos(?, ?)", p.getId_auxillar(), p.getId_empresa());
    }

    /** Documentos asignados al auxiliar: 0 codigo, 1 descripcion, 2 abrv, 3 id_estado, 4 op, 5 id_auxiliardocumento. */
    public ListTableModel list_documentosAuxiliar(EAsiento__Contable p) {
        return Sql.listar("select * from list_documentosauxiliar(?, ?)", p.getId_auxillar(), p.getId_empresa());
    }

    /** Asigna al auxiliar las filas nuevas del modelo (id_auxiliardocumento 0) y actualiza el estado de las otras. */
    public Object[] Grabar(EAsiento__Contable p) {
        return Sql.grabar(cn -> {
            ModelClass m = p.getModelo();
            for (int i = 0; i < m.getRowCount(); i++) {
                if (Integer.parseInt(m.getValueAt(i, 6).toString()) == 0) {
                    Sql.ejecutar(cn, "insert into tbl_auxiliardocumento (id_auxiliar, id_comprobante, id_empresa, id_estado)"
                            + " values (?, ?, ?, ?)", p.getId_auxillar(), m.getValueAt(i, 1), p.getId_empresa(), m.getValueAt(i, 4));
                } else {
                    Sql.ejecutar(cn, "update tbl_auxiliardocumento set id_estado = ? where id_auxiliardocumento = ?",
                            m.getValueAt(i, 4), m.getValueAt(i, 6));
                }
            }
            return new Object[]{"Ok", "Documentos grabados: " + m.getRowCount()};
        });
    }
}
