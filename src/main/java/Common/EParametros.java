/*
 * Holds one configuration parameter row as built by LParametros, keyed by its flag id and branch.
 */
package Common;

/**
 * Parametro de configuracion (tbl_parametros).
 */
public class EParametros {
    private int idflagconfig;
    private int id_sucursal;
    private String nombre;
    /**
     * Raw cell value of any type. LParametros stores the string "0" when the cell is null, so
     * values built there are never null.
     */
    private Object value;
    /**
     * Filled by unboxing a Boolean cell, so a null there throws in LParametros.
     */
    private boolean operacion;

    public int getIdflagconfig() {
        return idflagconfig;
    }

    public void setIdflagconfig(int idflagconfig) {
        this.idflagconfig = idflagconfig;
    }

    public int getId_sucursal() {
        return id_sucursal;
    }

    public void setId_sucursal(int id_sucursal) {
        this.id_sucursal = id_sucursal;
    }

    public String getNombre() {
        return nombre;
    }

    public void setNombre(String nombre) {
        this.nombre = nombre;
    }

    public Object getValue() {
        return value;
    }

    public void setValue(Object value) {
        this.value = value;
    }

    public boolean isOperacion() {
        return operacion;
    }

    public void setOperacion(boolean operacion) {
        this.operacion = operacion;
    }
}
