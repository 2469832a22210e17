/*
 * Holds one product's price row for a single sales unit as a plain mutable bean, where each
 * accessor stores or returns its field unchanged with no checks or conversion. The three price
 * tiers are typed BigDecimal. Cost, price-list id, unit value and minimum sale value are typed
 * Object, so a reader gets back whatever type was stored and must cast it before using it.
 */
package Almacen;

import java.math.BigDecimal;

/**
 * Precio de un producto por unidad de venta (v_precios).
 */
public class EPrecios {
    private String id_producto;
    /**
     * A primitive int, so an unset sales-unit id reads as 0, not null.
     */
    private int id_unidadventa;
    private String unidad;
    /**
     * Starts false until the setter is called.
     */
    private boolean unidad_inventario;
    /**
     * The three price tiers start as null until set, so check them before doing arithmetic.
     */
    private BigDecimal precio1;
    private BigDecimal precio2;
    private BigDecimal precio3;
    /**
     * Typed Object: the getter returns exactly what was stored, and nothing here requires it to be
     * numeric.
     */
    private Object coste;
    private Object id_listaprecio;
    private Object val_unidad;
    private Object val_minimo_venta;

    public String getId_producto() {
        return id_producto;
    }

    public void setId_producto(String id_producto) {
        this.id_producto = id_producto;
    }

    public int getId_unidadventa() {
        return id_unidadventa;
    }

    public void setId_unidadventa(int id_unidadventa) {
        this.id_unidadventa = id_unidadventa;
    }

    public String getUnidad() {
        return unidad;
    }

    public void setUnidad(String unidad) {
        this.unidad = unidad;
    }

    public boolean isUnidad_inventario() {
        return unidad_inventario;
    }

    public void setUnidad_inventario(boolean unidad_inventario) {
        this.unidad_inventario = unidad_inventario;
    }

    public BigDecimal getPrecio1() {
        return precio1;
    }

    public void setPrecio1(BigDecimal precio1) {
        this.precio1 = precio1;
    }

    public BigDecimal getPrecio2() {
        return precio2;
    }

    public void setPrecio2(BigDecimal precio2) {
        this.precio2 = precio2;
    }

    public BigDecimal getPrecio3() {
        return precio3;
    }

    public void setPrecio3(BigDecimal precio3) {
        this.precio3 = precio3;
    }

    public Object getCoste() {
        return coste;
    }

    public void setCoste(Object coste) {
        this.coste = coste;
    }

    public Object getId_listaprecio() {
        return id_listaprecio;
    }

    public void setId_listaprecio(Object id_listaprecio) {
        this.id_listaprecio = id_listaprecio;
    }

    public Object getVal_unidad() {
        return val_unidad;
    }

    public void setVal_unidad(Object val_unidad) {
        this.val_unidad = val_unidad;
    }

    public Object getVal_minimo_venta() {
        return val_minimo_venta;
    }

    public void setVal_minimo_venta(Object val_minimo_venta) {
        this.val_minimo_venta = val_minimo_venta;
    }
}
