/*
 * Holds one system user's data as a mutable bean, where every accessor stores or returns its field
 * as given, with no validation.
 */
package Security;

/**
 * Usuario del sistema (v_usuario).
 */
public class EUsuario {
    private String id_usuario;
    private String id_persona;
    private String usuario;
    /**
     * The price list is kept as text rather than a number.
     */
    private String lista_precio;
    /**
     * The order series is also text and is not checked here.
     */
    private String serie_pedido;
    /**
     * A primitive int, so a warehouse that was never set reads as 0.
     */
    private int id_almacen;
    /**
     * Defaults to false, so the price-modify flag stays off until the setter turns it on.
     */
    private boolean modifica_precio;

    public String getId_usuario() {
        return id_usuario;
    }

    public void setId_usuario(String id_usuario) {
        this.id_usuario = id_usuario;
    }

    public String getId_persona() {
        return id_persona;
    }

    public void setId_persona(String id_persona) {
        this.id_persona = id_persona;
    }

    public String getUsuario() {
        return usuario;
    }

    public void setUsuario(String usuario) {
        this.usuario = usuario;
    }

    public String getLista_precio() {
        return lista_precio;
    }

    public void setLista_precio(String lista_precio) {
        this.lista_precio = lista_precio;
    }

    public String getSerie_pedido() {
        return serie_pedido;
    }

    public void setSerie_pedido(String serie_pedido) {
        this.serie_pedido = serie_pedido;
    }

    public int getId_almacen() {
        return id_almacen;
    }

    public void setId_almacen(int id_almacen) {
        this.id_almacen = id_almacen;
    }

    public boolean isModifica_precio() {
        return modifica_precio;
    }

    public void setModifica_precio(boolean modifica_precio) {
        this.modifica_precio = modifica_precio;
    }
}
