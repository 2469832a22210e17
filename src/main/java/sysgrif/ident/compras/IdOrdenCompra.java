/*
 * Holds the fields of a purchase order and its line model on top of the IdSistema parameters,
 * through plain getters and setters with no checks. The int fields id_cotizaorden, id_sucursal,
 * id_moneda and id_estado read 0 until set, while the String fields read null.
 */
package sysgrif.ident.compras;

import sistema.IdSistema;
import sistema.ModelClass;

/**
 * Parametros de LogOrdenCompra: condicion de lectura y datos de la orden de compra que se graba.
 * Lineas (modelo): 0 item, 1 codigo, 2 descripcion, 3 unidad, 4 cantidad, 5 precio, 6 total, 7 id_unidad.
 */
public class IdOrdenCompra extends IdSistema {

    private int id_cotizaorden;
    private int id_sucursal;
    private String id_proveedor;
    /**
     * A String that is not parsed here, so only what the caller writes fixes its format.
     */
    private String fecha_entrega;
    private int id_moneda;
    private String condicion_pago;
    private String observacion;
    private int id_estado;
    /**
     * getModelo returns this same reference, not a copy. Lines added through it after setModelo
     * are therefore seen by whoever reads this object. The column layout is given in the class
     * comment.
     */
    private ModelClass modelo;

    public int getId_cotizaorden() {
        return id_cotizaorden;
    }

    public void setId_cotizaorden(int id_cotizaorden) {
        this.id_cotizaorden = id_cotizaorden;
    }

    public int getId_sucursal() {
        return id_sucursal;
    }

    public void setId_sucursal(int id_sucursal) {
        this.id_sucursal = id_sucursal;
    }

    public String getId_proveedor() {
        return id_proveedor;
    }

    public void setId_proveedor(String id_proveedor) {
        this.id_proveedor = id_proveedor;
    }

    public String getFecha_entrega() {
        return fecha_entrega;
    }

    public void setFecha_entrega(String fecha_entrega) {
        this.fecha_entrega = fecha_entrega;
    }

    public int getId_moneda() {
        return id_moneda;
    }

    public void setId_moneda(int id_moneda) {
        this.id_moneda = id_moneda;
    }

    public String getCondicion_pago() {
        return condicion_pago;
    }

    public void setCondicion_pago(String condicion_pago) {
        this.condicion_pago = condicion_pago;
    }

    public String getObservacion() {
        return observacion;
    }

    public void setObservacion(String observacion) {
        this.observacion = observacion;
    }

    public int getId_estado() {
        return id_estado;
    }

    public void setId_estado(int id_estado) {
        this.id_estado = id_estado;
    }

    public ModelClass getModelo() {
        return modelo;
    }

    public void setModelo(ModelClass modelo) {
        this.modelo = modelo;
    }
}
