package sysgrif.ident.ventas;

/**
 * Un material de la composicion de un item de cotizacion.
 */
public class EComposicion {

    private String descripcion;

    public String getDescripcion() {
        return descripcion;
    }

    public void setDescripcion(String descripcion) {
        this.descripcion = descripcion;
    }
}
