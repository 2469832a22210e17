package Common;

/**
 * Parametros de la lectura de la configuracion de series (v_configseries).
 */
public class IdSeries {

    private String condicion = "";

    public String getCondicion() {
        return condicion;
    }

    public void setCondicion(String condicion) {
        this.condicion = condicion;
    }
}
