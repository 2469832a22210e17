package sysgrif.ident.compras;

/**
 * Parametros de LogCompra: condicion de lectura.
 */
public class IdCompra {

    private String condicion = "";

    public String getCondicion() {
        return condicion;
    }

    public void setCondicion(String condicion) {
        this.condicion = condicion;
    }
}
