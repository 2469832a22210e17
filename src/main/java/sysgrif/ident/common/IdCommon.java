/*
 * Adds a comment text and the settings of one document series to the parameters inherited from
 * IdSistema, with a getter and setter pair for each field. Nothing is validated or derived: values
 * pass through unchanged from whoever fills the object to whoever reads it.
 */
package sysgrif.ident.common;

import sistema.IdSistema;

/**
 * Parametros de las llamadas de LogCommon: los de IdSistema y los propios de cada maestro comun.
 */
public class IdCommon extends IdSistema {

    /**
     * Null until set; stored without trimming or a length check.
     */
    private String comentario;

    public String getComentario() {
        return comentario;
    }

    public void setComentario(String comentario) {
        this.comentario = comentario;
    }

    // configuracion de series (frmNewConfigSeries)
    private Integer id_comprobante;
    /**
     * serie is a String while numero, numeroIni and numeroFin are ints. An unset serie therefore
     * reads as null and an unset number reads as 0.
     */
    private String serie;
    private int numero;
    private String idTransaccion;
    private String impresora;
    private String plantilla;
    /**
     * The setters do not compare numeroIni with numeroFin or with numero, so a range such as 100
     * to 50 is stored as given. Any ordering rule belongs to the code that uses the object.
     */
    private int numeroIni;
    private int numeroFin;
    private String serieImpres;
    /**
     * A nullable Integer, unlike the int numbers above, so null can mean no value was given.
     */
    private Integer idSucursal;
    /**
     * This flag and the two below default to false and are independent; setting one leaves the
     * others unchanged.
     */
    private boolean serie_electronica;
    private boolean imp_directa;
    private boolean plantilla_generica;

    public Integer getId_comprobante() {
        return id_comprobante;
    }

    public void setId_comprobante(Integer id_comprobante) {
        this.id_comprobante = id_comprobante;
    }

    public String getSerie() {
        return serie;
    }

    public void setSerie(String serie) {
        this.serie = serie;
    }

    public int getNumero() {
        return numero;
    }

    public void setNumero(int numero) {
        this.numero = numero;
    }

    public String getIdTransaccion() {
        return idTransaccion;
    }

    public void setIdTransaccion(String idTransaccion) {
        this.idTransaccion = idTransaccion;
    }

    public String getImpresora() {
        return impresora;
    }

    public void setImpresora(String impresora) {
        this.impresora = impresora;
    }

    public String getPlantilla() {
        return plantilla;
    }

    public void setPlantilla(String plantilla) {
        this.plantilla = plantilla;
    }

    public int getNumeroIni() {
        return numeroIni;
    }

    public void setNumeroIni(int numeroIni) {
        this.numeroIni = numeroIni;
    }

    public int getNumeroFin() {
        return numeroFin;
    }

    public void setNumeroFin(int numeroFin) {
        this.numeroFin = numeroFin;
    }

    public String getSerieImpres() {
        return serieImpres;
    }

    public void setSerieImpres(String serieImpres) {
        this.serieImpres = serieImpres;
    }

    public Integer getIdSucursal() {
        return idSucursal;
    }

    public void setIdSucursal(Integer idSucursal) {
        this.idSucursal = idSucursal;
    }

    public boolean isSerie_electronica() {
        return serie_electronica;
    }

    public void setSerie_electronica(boolean serie_electronica) {
        this.serie_electronica = serie_electronica;
    }

    public boolean isImp_directa() {
        return imp_directa;
    }

    public void setImp_directa(boolean imp_directa) {
        this.imp_directa = imp_directa;
    }

    public boolean isPlantilla_generica() {
        return plantilla_generica;
    }

    public void setPlantilla_generica(boolean plantilla_generica) {
        this.plantilla_generica = plantilla_generica;
    }
}
