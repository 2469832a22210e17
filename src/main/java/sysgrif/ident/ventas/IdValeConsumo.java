package sysgrif.ident.ventas;

/**
 * Parametros de las consultas de vales de consumo.
 */
public class IdValeConsumo {

    private String condicion = "";

    public String getCondicion() {
        return condicion;
    }

    public void setCondicion(String condicion) {
        this.condicion = condicion;
    }
}
