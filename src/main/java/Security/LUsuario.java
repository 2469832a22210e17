/*
 * Reads v_usuario rows into entity objects by fixed column positions. Usuario() takes the
 * signed-in user's rows and ValidateUssuario() takes active users with autoriza_credito.
 * cboUsuarioCreditos() turns that second list into combo items of id and user name.
 */
package Security;

import Components.ComboBox.ComboBoxModel;
import TableModel.ListTableModel;
import database.Sql;
import java.util.ArrayList;
import java.util.List;

/**
 * Usuarios (v_usuario).
 */
public class LUsuario {

    /** El usuario de la sesion (frmLogin.Id_Usuario). */
    public static List<EUsuario> Usuario() {
        // Depends on frmLogin.Id_Usuario having been set by a successful sign-in. Columns 7, 9, 10
        // and 11 are read by position, so reordering the view's columns changes what lands in each
        // setter.
        ListTableModel t = Sql.listar("select * from v_usuario where id_usuario = ?", frmLogin.Id_Usuario);
        List<EUsuario> lista = new ArrayList<>();
        for (int i = 0; i < t.getRowCount(); i++) {
            EUsuario u = new EUsuario();
            u.setId_usuario(t.getValueAt(i, 0).toString());
            u.setUsuario(t.getValueAt(i, 1).toString());
            u.setId_persona(t.getValueAt(i, 2).toString());
            u.setId_almacen(Integer.parseInt(t.getValueAt(i, 7).toString()));
            u.setLista_precio(t.getValueAt(i, 9).toString());
            u.setSerie_pedido(t.getValueAt(i, 10) == null ? "" : t.getValueAt(i, 10).toString());
            u.setModifica_precio((Boolean) t.getValueAt(i, 11));
            lista.add(u);
        }
        return lista;
    }

    /** Usuarios activos que autorizan ventas al credito. */
    public static List<EUsuarioCredito> ValidateUssuario() {
        // autoriza_credito serves directly as the boolean condition, and a null clave in column 13
        // is mapped to an empty string.
        ListTableModel t = Sql.listar("select * from v_usuario where autoriza_credito and id_estado = 1 order by usuario");
        List<EUsuarioCredito> lista = new ArrayList<>();
        for (int i = 0; i < t.getRowCount(); i++) {
            EUsuarioCredito u = new EUsuarioCredito();
            u.setId_usuario(t.getValueAt(i, 0).toString());
            u.setUsuario(t.getValueAt(i, 1).toString());
            u.setClave_credito(t.getValueAt(i, 13) == null ? "" : t.getValueAt(i, 13).toString());
            lista.add(u);
        }
        return lista;
    }

    /** Los mismos usuarios en un combo: texto = nombre de usuario. */
    public static ComboBoxModel cboUsuarioCreditos() {
        ComboBoxModel cbo = new ComboBoxModel();
        // Each call runs the query again, so the combo reflects the table at the moment it is
        // built.
        for (EUsuarioCredito u : ValidateUssuario()) {
            cbo.Add(u.getId_usuario(), u.getUsuario());
        }
        return cbo;
    }
}
