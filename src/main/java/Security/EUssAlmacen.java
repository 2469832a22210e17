/*
 * Plain bean linking a user id to a warehouse id, with a flag marking that warehouse as the user's
 * default; it has getters and setters only.
 */
package Security;

/**
 * Almacen asignado a un usuario.
 */
public class EUssAlmacen {
    private String id_usuario;
    private boolean predeterminado;
    private int id_Almacen;

    public String getId_usuario() {
        return id_usuario;
    }

    public void setId_usuario(String id_usuario) {
        this.id_usuario = id_usuario;
    }

    public boolean isPredeterminado() {
        return predeterminado;
    }

    public void setPredeterminado(boolean predeterminado) {
        this.predeterminado = predeterminado;
    }

    public int getId_Almacen() {
        return id_Almacen;
    }

    public void setId_Almacen(int id_Almacen) {
        this.id_Almacen = id_Almacen;
    }
}
