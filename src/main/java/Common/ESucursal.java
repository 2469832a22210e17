/*
 * Holds a branch's numeric id and name with plain getters and setters.
 */
package Common;

/**
 * Sucursal (tienda).
 */
public class ESucursal {
    private int id_sucursal;
    private String nombre;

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
}
