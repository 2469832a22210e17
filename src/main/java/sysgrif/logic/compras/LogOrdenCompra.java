package sysgrif.logic.compras;

import TableModel.ListTableModel;
import database.Sql;
import java.sql.ResultSet;
import sistema.ModelClass;
import sysgrif.ident.compras.IdOrdenCompra;

/**
 * Ordenes de compra: listado, lineas, reporte, grabacion y cambio de estado.
 */
public class LogOrdenCompra {

    public ListTableModel V_ORDENCOMPRA(IdOrdenCompra p) {
        return Sql.listar("select * from v_ordencompra " + p.getCondicion());
    }

    /** Lineas de una orden: 0 item, 1 codigo, 2 descripcion, 3 id_unidad, 4 unidad, 5 cantidad, 6 precio, 7 total. */
    public ListTableModel v_detordencompra(IdOrdenCompra p) {
        return Sql.listar("select * from v_detordencompra " + p.getCondicion());
    }

    /** Proveedor por su documento (v_persona: 0 id_persona, 1 doc_persona, 2 nombre_razon). */
    public ListTableModel v_persona(IdOrdenCompra p) {
        return Sql.listar("select * from v_persona " + p.getCondicion());
    }

    /** Producto por su codigo (v_listado_productos: 0 id_producto, 1 descripcion, 5 id_unidad, 6 unidad, 9 costo). */
    public ListTableModel v_listado_productos(IdOrdenCompra p) {
        return Sql.listar("select * from v_listado_productos " + p.getCondicion());
    }

    /** Estados de la orden de compra: id, descripcion. */
    public ListTableModel v_estadoordencompra() {
        return Sql.listar("select id_estado, descripcion from tbl_estadoordencompra order by id_estado");
    }

    /** Una fila por linea de la orden, con su cabecera, para el reporte (queda abierto para el reporte). */
    public ResultSet V_ORDENCOMPRARPT(IdOrdenCompra p) {
        return Sql.consultar("select * from v_ordencomprarpt " + p.getCondicion());
    }

    /**
     * Graba la orden (id_cotizaorden 0: nueva, con el siguiente numero de la serie de ordenes de compra de la sucursal;
     * si no, modifica la cabecera y reemplaza sus lineas) y calcula sus importes. {"Ok", id} o {mensaje}.
     */
    public Object[] GrabarOrdenCompra(IdOrdenCompra p) {
        return Sql.grabar(cn -> {
            int id = p.getId_cotizaorden();
            if (id == 0) {
                Object serie = Sql.valor(cn, "select serie from tbl_configseries where id_comprobante = 12 and id_sucursal = ?"
                        + " and id_estado = 1 order by id_configseries limit 1", p.getId_sucursal());
                if (serie == null) {
                    return new Object[]{"No hay serie de orden de compra para la sucursal"};
                }
                Object numero = Sql.valor(cn, "update tbl_configseries set numero = numero + 1 where id_comprobante = 12"
                        + " and id_sucursal = ? and serie = ? returning numero", p.getId_sucursal(), serie);
                id = ((Number) Sql.valor(cn, "insert into tbl_ordencompra (id_sucursal, id_comprobante, serie, numero, id_proveedor,"
                        + " fecha_entrega, id_moneda, condicion_pago, observacion, id_estado, id_usuario) values"
                        + " (?, 12, ?, lpad(?::text, 7, '0'), ?, ?::date, ?, ?, ?, 1, ?) returning id_cotizaorden", p.getId_sucursal(),
                        serie, numero, p.getId_proveedor(), p.getFecha_entrega(), p.getId_moneda(), p.getCondicion_pago(),
                        p.getObservacion(), p.getId_usuario())).intValue();
            } else {
                Sql.ejecutar(cn, "update tbl_ordencompra set id_proveedor = ?, fecha_entrega = ?::date, id_moneda = ?,"
                        + " condicion_pago = ?, observacion = ? where id_cotizaorden = ?", p.getId_proveedor(), p.getFecha_entrega(),
                        p.getId_moneda(), p.getCondicion_pago(), p.getObservacion(), id);
                Sql.ejecutar(cn, "delete from tbl_detordencompra where id_cotizaorden = ?", id);
            }
            ModelClass m = p.getModelo();
            for (int i = 0; i < m.getRowCount(); i++) {
                Sql.ejecutar(cn, "insert into tbl_detordencompra (id_cotizaorden, item, id_producto, descripcion, id_unidad, cantidad,"
                        + " precio, total) values (?, ?, ?, ?, ?, ?, ?, round(?::numeric * ?::numeric, 2))", id, i + 1,
                        m.getValueAt(i, 1), m.getValueAt(i, 2), m.getValueAt(i, 7), m.getValueAt(i, 4), m.getValueAt(i, 5),
                        m.getValueAt(i, 4), m.getValueAt(i, 5));
            }
            Sql.ejecutar(cn, "update tbl_ordencompra set valor_compra = (select coalesce(sum(total), 0) from tbl_detordencompra"
                    + " where id_cotizaorden = ?) where id_cotizaorden = ?", id, id);
            Sql.ejecutar(cn, "update tbl_ordencompra set imp_igv = round(valor_compra * porcent_igv / 100, 2) where id_cotizaorden = ?", id);
            Sql.ejecutar(cn, "update tbl_ordencompra set imp_total = valor_compra + imp_igv where id_cotizaorden = ?", id);
            return id;
        });
    }

    /** Cambia el estado de la orden id_cotizaorden. {"Ok", id} o {mensaje}. */
    public Object[] ActualizarEstado(IdOrdenCompra p) {
        return Sql.grabar(cn -> {
            Sql.ejecutar(cn, "update tbl_ordencompra set id_estado = ?, fecha_estado = now() where id_cotizaorden = ?",
                    p.getId_estado(), p.getId_cotizaorden());
            return p.getId_cotizaorden();
        });
    }
}
