/*
 * Loads the active branches of the signed-in user, read from frmLogin.Id_Usuario, into
 * EUssSucursal objects in query order.
 */
package Security;

import TableModel.ListTableModel;
import database.Sql;
import java.util.ArrayList;
import java.util.List;

/**
 * Sucursales del usuario de la sesion (v_usuario_sucursal), la predeterminada primero.
 */
public class LUssSucursal {

    public static List<EUssSucursal> UssSucursal() {
        // Needs a completed sign-in first: while Id_Usuario is still null, the comparison matches
        // no row and the list is empty. Only the user and branch ids are kept, so list position is
        // the only trace of the predeterminado ordering.
        ListTableModel t = Sql.listar("select * from v_usuario_sucursal where id_usuario = ? and id_estado = 1"
                + " order by predeterminado desc, id_sucursal", frmLogin.Id_Usuario);
        List<EUssSucursal> lista = new ArrayList<>();
        for (int i = 0; i < t.getRowCount(); i++) {
            EUssSucursal s = new EUssSucursal();
            s.setId_usuario(t.getValueAt(i, 0).toString());
            s.setId_sucursal(Integer.parseInt(t.getValueAt(i, 1).toString()));
            lista.add(s);
        }
        return lista;
    }
}
