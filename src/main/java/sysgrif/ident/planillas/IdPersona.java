/*
 * Gathers, on top of the IdSistema parameters, a person's personal and work data, one address,
 * three commission amounts and two ModelClass references. Every member is a field whose getter and
 * setter store and return the value unchanged, with no validation, so the object holds exactly
 * what the caller set. Primitive fields read 0 or false until set, while Integer, String,
 * BigDecimal and ModelClass fields read null. Only for these nullable fields can a reader tell an
 * unset value from one that was set.
 */
package sysgrif.ident.planillas;

import java.math.BigDecimal;
import sistema.IdSistema;
import sistema.ModelClass;

/**
 * Parametros de persona: condicion de lectura y datos del colaborador, su direccion, telefonos y comisiones.
 */
public class IdPersona extends IdSistema {

    /**
     * The catalogue ids are nullable Integers, so null can mark a choice not made. Unboxing one
     * into an int without a null check throws NullPointerException.
     */
    private Integer id_estadocivil;
    private String sexo;
    private String email;
    private String paginaweb;
    /**
     * All dates in this class are Strings and are not parsed. Their format, and any order between
     * fecha_ing, fecha_reing and fecha_cese, are left to the caller.
     */
    private String fecha_nac;
    private Integer id_profesion;
    private Integer id_cargo;
    private Integer id_lugartrabajo;
    private Integer id_centrocostos;
    private Integer id_gradoestudios;
    private Integer id_sistemapp;
    /**
     * empleado and situacion_laboral default to false and are set independently of each other and
     * of fecha_cese.
     */
    private boolean empleado;
    private String carnet_essalud;
    private String carnet_afp;
    /**
     * Stored as text as given; nothing here generates or checks it.
     */
    private String cod_barras;
    private String fecha_ing;
    private String fecha_reing;
    private String carga_familiar;
    /**
     * An int, so it reads 0 both when set to zero and when never set; nothing ties it to
     * carga_familiar.
     */
    private int nro_hijos;
    private String fecha_cese;
    private String nro_cuenta;
    private String clave_asistencia;
    private boolean situacion_laboral;
    /**
     * The name parts are kept in separate fields, and nothing here builds a full name from them.
     */
    private String apell_paterno;
    private String apell_materno;
    private String nombres;
    /**
     * A String, so leading zeros are kept; its length is not checked.
     */
    private String dni;
    private String lugar_nacim;
    private String direccion;
    private String referencia;
    /**
     * id_ubigeo is a String id, while id_sector is a nullable Integer.
     */
    private String id_ubigeo;
    private Integer id_sector;
    /**
     * A long that reads 0 until set, so 0 cannot be told apart from an address id that was never
     * given.
     */
    private long iddireccion;
    /**
     * getModelo and getComision return the same ModelClass references that were set, not copies.
     * Changes made through them after setting are seen by every holder of this object.
     */
    private ModelClass modelo;
    /**
     * The three commission amounts are BigDecimals, null until set; being immutable, they can only
     * be replaced through the setters. Their accessors keep the upper-case spelling,
     * getCOMICION_VCONTADO and so on.
     */
    private BigDecimal COMICION_VCONTADO;
    private BigDecimal COMICION_VCREDITO;
    private BigDecimal COMICION_COBRANZA;
    /**
     * Separate from the three amounts above; setting one does not update the other.
     */
    private ModelClass comision;

    public Integer getId_estadocivil() {
        return id_estadocivil;
    }

    public void setId_estadocivil(Integer id_estadocivil) {
        this.id_estadocivil = id_estadocivil;
    }

    public String getSexo() {
        return sexo;
    }

    public void setSexo(String sexo) {
        this.sexo = sexo;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPaginaweb() {
        return paginaweb;
    }

    public void setPaginaweb(String paginaweb) {
        this.paginaweb = paginaweb;
    }

    public String getFecha_nac() {
        return fecha_nac;
    }

    public void setFecha_nac(String fecha_nac) {
        this.fecha_nac = fecha_nac;
    }

    public Integer getId_profesion() {
        return id_profesion;
    }

    public void setId_profesion(Integer id_profesion) {
        this.id_profesion = id_profesion;
    }

    public Integer getId_cargo() {
        return id_cargo;
    }

    public void setId_cargo(Integer id_cargo) {
        this.id_cargo = id_cargo;
    }

    public Integer getId_lugartrabajo() {
        return id_lugartrabajo;
    }

    public void setId_lugartrabajo(Integer id_lugartrabajo) {
        this.id_lugartrabajo = id_lugartrabajo;
    }

    public Integer getId_centrocostos() {
        return id_centrocostos;
    }

    public void setId_centrocostos(Integer id_centrocostos) {
        this.id_centrocostos = id_centrocostos;
    }

    public Integer getId_gradoestudios() {
        return id_gradoestudios;
    }

    public void setId_gradoestudios(Integer id_gradoestudios) {
        this.id_gradoestudios = id_gradoestudios;
    }

    public Integer getId_sistemapp() {
        return id_sistemapp;
    }

    public void setId_sistemapp(Integer id_sistemapp) {
        this.id_sistemapp = id_sistemapp;
    }

    public boolean isEmpleado() {
        return empleado;
    }

    public void setEmpleado(boolean empleado) {
        this.empleado = empleado;
    }

    public String getCarnet_essalud() {
        return carnet_essalud;
    }

    public void setCarnet_essalud(String carnet_essalud) {
        this.carnet_essalud = carnet_essalud;
    }

    public String getCarnet_afp() {
        return carnet_afp;
    }

    public void setCarnet_afp(String carnet_afp) {
        this.carnet_afp = carnet_afp;
    }

    public String getCod_barras() {
        return cod_barras;
    }

    public void setCod_barras(String cod_barras) {
        this.cod_barras = cod_barras;
    }

    public String getFecha_ing() {
        return fecha_ing;
    }

    public void setFecha_ing(String fecha_ing) {
        this.fecha_ing = fecha_ing;
    }

    public String getFecha_reing() {
        return fecha_reing;
    }

    public void setFecha_reing(String fecha_reing) {
        this.fecha_reing = fecha_reing;
    }

    public String getCarga_familiar() {
        return carga_familiar;
    }

    public void setCarga_familiar(String carga_familiar) {
        this.carga_familiar = carga_familiar;
    }

    public int getNro_hijos() {
        return nro_hijos;
    }

    public void setNro_hijos(int nro_hijos) {
        this.nro_hijos = nro_hijos;
    }

    public String getFecha_cese() {
        return fecha_cese;
    }

    public void setFecha_cese(String fecha_cese) {
        this.fecha_cese = fecha_cese;
    }

    public String getNro_cuenta() {
        return nro_cuenta;
    }

    public void setNro_cuenta(String nro_cuenta) {
        this.nro_cuenta = nro_cuenta;
    }

    public String getClave_asistencia() {
        return clave_asistencia;
    }

    public void setClave_asistencia(String clave_asistencia) {
        this.clave_asistencia = clave_asistencia;
    }

    public boolean isSituacion_laboral() {
        return situacion_laboral;
    }

    public void setSituacion_laboral(boolean situacion_laboral) {
        this.situacion_laboral = situacion_laboral;
    }

    public String getApell_paterno() {
        return apell_paterno;
    }

    public void setApell_paterno(String apell_paterno) {
        this.apell_paterno = apell_paterno;
    }

    public String getApell_materno() {
        return apell_materno;
    }

    public void setApell_materno(String apell_materno) {
        this.apell_materno = apell_materno;
    }

    public String getNombres() {
        return nombres;
    }

    public void setNombres(String nombres) {
        this.nombres = nombres;
    }

    public String getDni() {
        return dni;
    }

    public void setDni(String dni) {
        this.dni = dni;
    }

    public String getLugar_nacim() {
        return lugar_nacim;
    }

    public void setLugar_nacim(String lugar_nacim) {
        this.lugar_nacim = lugar_nacim;
    }

    public String getDireccion() {
        return direccion;
    }

    public void setDireccion(String direccion) {
        this.direccion = direccion;
    }

    public String getReferencia() {
        return referencia;
    }

    public void setReferencia(String referencia) {
        this.referencia = referencia;
    }

    public String getId_ubigeo() {
        return id_ubigeo;
    }

    public void setId_ubigeo(String id_ubigeo) {
        this.id_ubigeo = id_ubigeo;
    }

    public Integer getId_sector() {
        return id_sector;
    }

    public void setId_sector(Integer id_sector) {
        this.id_sector = id_sector;
    }

    public long getIddireccion() {
        return iddireccion;
    }

    public void setIddireccion(long iddireccion) {
        this.iddireccion = iddireccion;
    }

    public ModelClass getModelo() {
        return modelo;
    }

    public void setModelo(ModelClass modelo) {
        this.modelo = modelo;
    }

    public BigDecimal getCOMICION_VCONTADO() {
        return COMICION_VCONTADO;
    }

    public void setCOMICION_VCONTADO(BigDecimal COMICION_VCONTADO) {
        this.COMICION_VCONTADO = COMICION_VCONTADO;
    }

    public BigDecimal getCOMICION_VCREDITO() {
        return COMICION_VCREDITO;
    }

    public void setCOMICION_VCREDITO(BigDecimal COMICION_VCREDITO) {
        this.COMICION_VCREDITO = COMICION_VCREDITO;
    }

    public BigDecimal getCOMICION_COBRANZA() {
        return COMICION_COBRANZA;
    }

    public void setCOMICION_COBRANZA(BigDecimal COMICION_COBRANZA) {
        this.COMICION_COBRANZA = COMICION_COBRANZA;
    }

    /**
     * Returns the stored reference, which is null until setComision is called.
     */
    public ModelClass getComision() {
        return comision;
    }

    /**
     * Replaces the reference without copying, so the caller keeps sharing the object it passed.
     */
    public void setComision(ModelClass comision) {
        this.comision = comision;
    }
}
