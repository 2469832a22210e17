/*
 * Plain bean holding a user id, the user name and a credit key value, with getters and setters
 * only; nothing in it checks or changes the values.
 */
package Security;

/**
 * Usuario que autoriza ventas al credito.
 */
public class EUsuarioCredito {
    private String id_usuario;
    private String usuario;
    private String clave_credito;

    public String getId_usuario() {
        return id_usuario;
    }

    public void setId_usuario(String id_usuario) {
        this.id_usuario = id_usuario;
    }

    public String getUsuario() {
        return usuario;
    }

    public void setUsuario(String usuario) {
        this.usuario = usuario;
    }

    public String getClave_credito() {
        return clave_credito;
    }

    public void setClave_credito(String clave_credito) {
        this.clave_credito = clave_credito;
    }
}
