/*
 * Describes one product model together with its vehicle specifications as a mutable bean. Every
 * accessor stores or returns its field unchanged, and nothing is validated, converted or derived.
 * Measurements and counts such as wheels, axles, length, weights, seats and cylinders are all held
 * as String, so numeric parsing and unit handling fall to whoever reads them. Only op, id_modelo
 * and id_estado are non-String, and id_estado alone is a wrapper type that can be null.
 */
package sysgrif.ident.mantenimiento;

/**
 * Modelo de producto con sus caracteristicas vehiculares.
 */
public class EModeloProducto {

    /**
     * A primitive int code that defaults to 0 when it is not set.
     */
    private int op;
    /**
     * A long, so ids beyond the int range fit, and an unset id reads as 0.
     */
    private long id_modelo;
    private String versions;
    private String potencia_motor;
    /**
     * There are two fuel slots, and nothing here requires the second to be set when the first is.
     */
    private String combustible1;
    private String combustible2;
    private String carroceria;
    private String formula_rodante;
    /**
     * This is a count stored as text, so parse it before comparing, because as strings "10" sorts
     * before "9".
     */
    private String nro_ruedas;
    private String traccion;
    private String nro_ejes;
    /**
     * This measurement is plain text with no unit attached or checked by this class.
     */
    private String dist_entre_ejes;
    private String longitud;
    private String ancho;
    private String altura;
    private String nro_puertas;
    /**
     * The gross weight, net weight and payload are free text, and no relation between them is
     * checked here.
     */
    private String peso_bruto;
    private String peso_neto;
    private String carga_util;
    /**
     * The seat and passenger counts are separate strings, and nothing here compares one with the
     * other.
     */
    private String nro_asientos;
    private String nro_pasajeros;
    private String nro_cilindros;
    /**
     * The displacement is text, like the cylinder count above it, so parse it before doing any
     * arithmetic.
     */
    private String cilindrada;
    private String codigo_cayman;
    private String descripcion_larga;
    private String descripcion_corta;
    /**
     * The brand id is a String here, although id_modelo in this class is a long.
     */
    private String id_marca;
    /**
     * The warranty period is free text, and this class does not fix its unit.
     */
    private String tiempo_garantia;
    /**
     * Carried as text, and nothing in this class reads it.
     */
    private String tabla;
    /**
     * An Integer, unlike op and id_modelo, so an unset status is null rather than 0; unboxing it
     * to an int would throw.
     */
    private Integer id_estado;
    /**
     * The user id is kept as text, as it is in the user bean.
     */
    private String id_usuario;

    public int getOp() {
        return op;
    }

    public void setOp(int op) {
        this.op = op;
    }

    public long getId_modelo() {
        return id_modelo;
    }

    public void setId_modelo(long id_modelo) {
        this.id_modelo = id_modelo;
    }

    public String getVersions() {
        return versions;
    }

    public void setVersions(String versions) {
        this.versions = versions;
    }

    public String getPotencia_motor() {
        return potencia_motor;
    }

    public void setPotencia_motor(String potencia_motor) {
        this.potencia_motor = potencia_motor;
    }

    public String getCombustible1() {
        return combustible1;
    }

    public void setCombustible1(String combustible1) {
        this.combustible1 = combustible1;
    }

    public String getCombustible2() {
        return combustible2;
    }

    public void setCombustible2(String combustible2) {
        this.combustible2 = combustible2;
    }

    public String getCarroceria() {
        return carroceria;
    }

    public void setCarroceria(String carroceria) {
        this.carroceria = carroceria;
    }

    public String getFormula_rodante() {
        return formula_rodante;
    }

    public void setFormula_rodante(String formula_rodante) {
        this.formula_rodante = formula_rodante;
    }

    public String getNro_ruedas() {
        return nro_ruedas;
    }

    public void setNro_ruedas(String nro_ruedas) {
        this.nro_ruedas = nro_ruedas;
    }

    public String getTraccion() {
        return traccion;
    }

    public void setTraccion(String traccion) {
        this.traccion = traccion;
    }

    public String getNro_ejes() {
        return nro_ejes;
    }

    public void setNro_ejes(String nro_ejes) {
        this.nro_ejes = nro_ejes;
    }

    public String getDist_entre_ejes() {
        return dist_entre_ejes;
    }

    public void setDist_entre_ejes(String dist_entre_ejes) {
        this.dist_entre_ejes = dist_entre_ejes;
    }

    public String getLongitud() {
        return longitud;
    }

    public void setLongitud(String longitud) {
        this.longitud = longitud;
    }

    public String getAncho() {
        return ancho;
    }

    public void setAncho(String ancho) {
        this.ancho = ancho;
    }

    public String getAltura() {
        return altura;
    }

    public void setAltura(String altura) {
        this.altura = altura;
    }

    public String getNro_puertas() {
        return nro_puertas;
    }

    public void setNro_puertas(String nro_puertas) {
        this.nro_puertas = nro_puertas;
    }

    public String getPeso_bruto() {
        return peso_bruto;
    }

    public void setPeso_bruto(String peso_bruto) {
        this.peso_bruto = peso_bruto;
    }

    public String getPeso_neto() {
        return peso_neto;
    }

    public void setPeso_neto(String peso_neto) {
        this.peso_neto = peso_neto;
    }

    public String getCarga_util() {
        return carga_util;
    }

    public void setCarga_util(String carga_util) {
        this.carga_util = carga_util;
    }

    public String getNro_asientos() {
        return nro_asientos;
    }

    public void setNro_asientos(String nro_asientos) {
        this.nro_asientos = nro_asientos;
    }

    public String getNro_pasajeros() {
        return nro_pasajeros;
    }

    public void setNro_pasajeros(String nro_pasajeros) {
        this.nro_pasajeros = nro_pasajeros;
    }

    public String getNro_cilindros() {
        return nro_cilindros;
    }

    public void setNro_cilindros(String nro_cilindros) {
        this.nro_cilindros = nro_cilindros;
    }

    public String getCilindrada() {
        return cilindrada;
    }

    public void setCilindrada(String cilindrada) {
        this.cilindrada = cilindrada;
    }

    public String getCodigo_cayman() {
        return codigo_cayman;
    }

    public void setCodigo_cayman(String codigo_cayman) {
        this.codigo_cayman = codigo_cayman;
    }

    public String getDescripcion_larga() {
        return descripcion_larga;
    }

    public void setDescripcion_larga(String descripcion_larga) {
        this.descripcion_larga = descripcion_larga;
    }

    public String getDescripcion_corta() {
        return descripcion_corta;
    }

    public void setDescripcion_corta(String descripcion_corta) {
        this.descripcion_corta = descripcion_corta;
    }

    public String getId_marca() {
        return id_marca;
    }

    public void setId_marca(String id_marca) {
        this.id_marca = id_marca;
    }

    public String getTiempo_garantia() {
        return tiempo_garantia;
    }

    public void setTiempo_garantia(String tiempo_garantia) {
        this.tiempo_garantia = tiempo_garantia;
    }

    public String getTabla() {
        return tabla;
    }

    public void setTabla(String tabla) {
        this.tabla = tabla;
    }

    public Integer getId_estado() {
        return id_estado;
    }

    public void setId_estado(Integer id_estado) {
        // Accepts null, which clears the status.
        this.id_estado = id_estado;
    }

    public String getId_usuario() {
        return id_usuario;
    }

    public void setId_usuario(String id_usuario) {
        this.id_usuario = id_usuario;
    }
}
