/*
 * Holds one warehouse row as built by LAlmacen.Almacen: its id, description, company id and branch
 * id, each filled through a plain setter.
 */
package Almacen;

/**
 * Almacen (v_almacen).
 */
public class EAlmacen {
    /**
     * Used as the value of the warehouse combo box, with descalmacen as its label.
     */
    private int id_almacen;
    private String descalmacen;
    private int id_empresa;
    private int id_sucursal;

    public int getId_almacen() {
        return id_almacen;
    }

    public void setId_almacen(int id_almacen) {
        this.id_almacen = id_almacen;
    }

    public String getDescalmacen() {
        return descalmacen;
    }

    public void setDescalmacen(String descalmacen) {
        this.descalmacen = descalmacen;
    }

    public int getId_empresa() {
        return id_empresa;
    }

    public void setId_empresa(int id_empresa) {
        this.id_empresa = id_empresa;
    }

    public int getId_sucursal() {
        return id_sucursal;
    }

    public void setId_sucursal(int id_sucursal) {
        this.id_sucursal = id_sucursal;
    }
}
