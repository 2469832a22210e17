/*
 * Holds one transport unit's data as plain fields with getters and setters and no logic. It does
 * not extend IdSistema, so it carries its own op and id_usuario. ruc, razon_social and direccion
 * sit beside the vehicle fields in the same object.
 */
package sysgrif.ident.mantenimiento;

import java.math.BigDecimal;

/**
 * Parametros de la grabacion de unidades de transporte.
 */
public class IdUnidadTransporte {

    private int op;
    /**
     * The int ids read 0 until set, while id_sucursal is a nullable Integer that reads null.
     */
    private int id_unidadtransporte;
    private Integer id_sucursal;
    private String placa;
    /**
     * A BigDecimal that is null until set; because it is immutable, a caller cannot change the
     * returned value in place.
     */
    private BigDecimal capacidad;
    /**
     * modeloUnd, marca, color and placa are free text stored without trimming or case changes.
     */
    private String modeloUnd;
    private String marca;
    private int id_estado;
    private String color;
    private String id_usuario;
    /**
     * A String, so leading zeros are kept; nothing here checks its length or digits.
     */
    private String ruc;
    private String razon_social;
    private String direccion;

    public int getOp() {
        return op;
    }

    public void setOp(int op) {
        this.op = op;
    }

    public int getId_unidadtransporte() {
        return id_unidadtransporte;
    }

    public void setId_unidadtransporte(int id_unidadtransporte) {
        this.id_unidadtransporte = id_unidadtransporte;
    }

    public Integer getId_sucursal() {
        return id_sucursal;
    }

    public void setId_sucursal(Integer id_sucursal) {
        this.id_sucursal = id_sucursal;
    }

    public String getPlaca() {
        return placa;
    }

    public void setPlaca(String placa) {
        this.placa = placa;
    }

    public BigDecimal getCapacidad() {
        return capacidad;
    }

    public void setCapacidad(BigDecimal capacidad) {
        this.capacidad = capacidad;
    }

    public String getModeloUnd() {
        return modeloUnd;
    }

    public void setModeloUnd(String modeloUnd) {
        this.modeloUnd = modeloUnd;
    }

    public String getMarca() {
        return marca;
    }

    public void setMarca(String marca) {
        this.marca = marca;
    }

    public int getId_estado() {
        return id_estado;
    }

    public void setId_estado(int id_estado) {
        this.id_estado = id_estado;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getId_usuario() {
        return id_usuario;
    }

    public void setId_usuario(String id_usuario) {
        this.id_usuario = id_usuario;
    }

    public String getRuc() {
        return ruc;
    }

    public void setRuc(String ruc) {
        this.ruc = ruc;
    }

    public String getRazon_social() {
        return razon_social;
    }

    public void setRazon_social(String razon_social) {
        this.razon_social = razon_social;
    }

    public String getDireccion() {
        return direccion;
    }

    public void setDireccion(String direccion) {
        this.direccion = direccion;
    }
}
