package sysgrif.ident.seguridad;

/**
 * Parametros de las consultas de seguridad (usuarios y sus cajas).
 */
public class IdSeguridad {

    private String condicion = "";

    public String getCondicion() {
        return condicion;
    }

    public void setCondicion(String condicion) {
        this.condicion = condicion;
    }
}
