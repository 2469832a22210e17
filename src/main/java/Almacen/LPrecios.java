/*
 * Reads active prices ordered by product and price id, and copies each row into one EPrecios.
 */
package Almacen;

import TableModel.ListTableModel;
import database.Sql;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Precios activos de los productos por unidad de venta (v_precios).
 */
public class LPrecios {

    public static List<EPrecios> Precios() {
        ListTableModel t = Sql.listar("select * from v_precios where id_estado = 1 order by id_producto, id_precio");
        List<EPrecios> lista = new ArrayList<>();
        for (int i = 0; i < t.getRowCount(); i++) {
            EPrecios p = new EPrecios();
            p.setId_listaprecio(t.getValueAt(i, 0));
            p.setId_unidadventa(Integer.parseInt(t.getValueAt(i, 1).toString()));
            // A null unit becomes an empty string; a null in column 1 or 4 throws instead.
            p.setUnidad(t.getValueAt(i, 2) == null ? "" : t.getValueAt(i, 2).toString());
            p.setVal_unidad(t.getValueAt(i, 3));
            p.setId_producto(t.getValueAt(i, 4).toString());
            // The casts expect a Boolean in column 5 and BigDecimal in columns 7 to 9; any other
            // type throws ClassCastException. Columns 10 and 11 are not read.
            p.setUnidad_inventario((Boolean) t.getValueAt(i, 5));
            p.setCoste(t.getValueAt(i, 6));
            p.setPrecio1((BigDecimal) t.getValueAt(i, 7));
            p.setPrecio2((BigDecimal) t.getValueAt(i, 8));
            p.setPrecio3((BigDecimal) t.getValueAt(i, 9));
            p.setVal_minimo_venta(t.getValueAt(i, 12));
            lista.add(p);
        }
        return lista;
    }
}
