/*
 * Plain bean linking a user id, kept as text, to a branch id; it has getters and setters only.
 */
package Security;

/**
 * Sucursal asignada a un usuario.
 */
public class EUssSucursal {
    private String id_usuario;
    private int id_sucursal;

    public String getId_usuario() {
        return id_usuario;
    }

    public void setId_usuario(String id_usuario) {
        this.id_usuario = id_usuario;
    }

    public int getId_sucursal() {
        return id_sucursal;
    }

    public void setId_sucursal(int id_sucursal) {
        this.id_sucursal = id_sucursal;
    }
}
