/*
 * Carries a carrier's data on top of the IdSistema parameters in plain fields. Each field has a
 * getter and a setter that store and return its value unchanged.
 */
package sysgrif.ident.mantenimiento;

import sistema.IdSistema;

/**
 * Parametros de transportista: condicion de lectura y datos de la grabacion.
 */
public class IdTransportista extends IdSistema {

    private String id_transportista;
    /**
     * A nullable Integer, so it is null until set, while id_estado below is an int that reads 0.
     */
    private Integer id_sucursal;
    /**
     * The ids here are Strings, kept as text, so values keep any leading zeros.
     */
    private String id_unidadVehicular;
    private String id_Colaborador;
    private String nro_licencia;
    /**
     * Stored as given, with no length or format check.
     */
    private String nrocostinscrip;
    private int id_estado;

    public String getId_transportista() {
        return id_transportista;
    }

    public void setId_transportista(String id_transportista) {
        this.id_transportista = id_transportista;
    }

    public Integer getId_sucursal() {
        return id_sucursal;
    }

    public void setId_sucursal(Integer id_sucursal) {
        this.id_sucursal = id_sucursal;
    }

    public String getId_unidadVehicular() {
        return id_unidadVehicular;
    }

    public void setId_unidadVehicular(String id_unidadVehicular) {
        this.id_unidadVehicular = id_unidadVehicular;
    }

    public String getId_Colaborador() {
        return id_Colaborador;
    }

    public void setId_Colaborador(String id_Colaborador) {
        this.id_Colaborador = id_Colaborador;
    }

    public String getNro_licencia() {
        return nro_licencia;
    }

    public void setNro_licencia(String nro_licencia) {
        this.nro_licencia = nro_licencia;
    }

    public String getNrocostinscrip() {
        return nrocostinscrip;
    }

    public void setNrocostinscrip(String nrocostinscrip) {
        this.nrocostinscrip = nrocostinscrip;
    }

    public int getId_estado() {
        return id_estado;
    }

    public void setId_estado(int id_estado) {
        this.id_estado = id_estado;
    }
}
