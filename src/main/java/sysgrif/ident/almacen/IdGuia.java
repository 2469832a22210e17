/*
 * Parameter object for a guia de remision that extends IdSistema, so condicion and the other
 * inherited fields come along. It adds header fields, BigDecimal amounts, client and address text,
 * and a ModelClass holding the line rows. Each field is private with a plain getter and setter and
 * no checks or derived values, so a reader gets exactly what a caller stored. Primitive int fields
 * read 0 when never set, while Integer and Long fields read null; code that must tell unset from
 * zero has to check which kind a field is.
 */
package sysgrif.ident.almacen;

import java.math.BigDecimal;
import sistema.IdSistema;
import sistema.ModelClass;

/**
 * Parametros de una guia de remision (ventas o transportista): cabecera y lineas (modelo) de la grabacion.
 */
public class IdGuia extends IdSistema {

    /**
     * Identifier kept as text and never parsed here, so an empty string and null remain different
     * values.
     */
    private String id_movimiento;
    private String serie;
    private String numero;
    private Integer id_comprobante;
    /**
     * Primitive int that reads 0 when never set. Passing a null Integer to setId_almorigen throws
     * NullPointerException at the call while unboxing.
     */
    private int id_almorigen;
    private String id_tranzaccion;
    /**
     * fecha, hora and fec_initraslado are plain strings with no date parsing or format check, so
     * their format is whatever the caller stores.
     */
    private String fecha;
    private String hora;
    private String doc_referencia;
    private Integer id_motivo;
    private String direc_partidad;
    private String direc_llegada;
    private String fec_initraslado;
    /**
     * The five amounts are BigDecimal values kept with the scale the caller chose. Nothing here
     * recomputes imp_neto from imp_bruto, imp_igv or imp_dscto.
     */
    private BigDecimal imp_bruto;
    private BigDecimal imp_igv;
    private BigDecimal imp_neto;
    private BigDecimal valor_venta;
    private BigDecimal imp_dscto;
    private String glosa;
    /**
     * id_sucursal, id_sucursalfac and id_sucursalref are separate Integer fields, each null until
     * its own setter runs.
     */
    private Integer id_sucursal;
    private Integer id_dirclientprov;
    private String id_clientprov;
    private String id_transportista;
    /**
     * id_igv and id_tipocambio are primitive, so when unset they read 0 rather than null, unlike
     * id_tipoventa and id_moneda.
     */
    private int id_igv;
    private int id_tipocambio;
    private Integer id_tipoventa;
    private Integer id_moneda;
    private Integer id_operacion;
    private String id_comprasventa;
    /**
     * Holds the caller's ModelClass itself, not a copy.
     */
    private ModelClass modelo;
    private String id_vendedor;
    private String placatransporte;
    private String nrocostinscrip;
    private Integer id_facturacion;
    private Integer id_sucursalfac;
    /**
     * DNI_CLIENTE, NOMAPE_CLIENTE and DIRECCION_CLIENTE keep their upper-case names, so their
     * accessors are getDNI_CLIENTE, setDNI_CLIENTE and so on.
     */
    private String DNI_CLIENTE;
    private String NOMAPE_CLIENTE;
    private String DIRECCION_CLIENTE;
    /**
     * Primitive like id_almorigen, so it reads 0 when unset.
     */
    private int id_UnidadTransporte;
    /**
     * id_guiaref and id_sucursalref are Integer, so both read null when no reference has been set.
     */
    private Integer id_guiaref;
    private Integer id_sucursalref;

    public String getId_movimiento() {
        return id_movimiento;
    }

    public void setId_movimiento(String id_movimiento) {
        this.id_movimiento = id_movimiento;
    }

    public String getSerie() {
        return serie;
    }

    public void setSerie(String serie) {
        this.serie = serie;
    }

    public String getNumero() {
        return numero;
    }

    public void setNumero(String numero) {
        this.numero = numero;
    }

    public Integer getId_comprobante() {
        return id_comprobante;
    }

    public void setId_comprobante(Integer id_comprobante) {
        this.id_comprobante = id_comprobante;
    }

    /**
     * Returns 0, not null, when setId_almorigen was never called.
     */
    public int getId_almorigen() {
        return id_almorigen;
    }

    public void setId_almorigen(int id_almorigen) {
        this.id_almorigen = id_almorigen;
    }

    public String getId_tranzaccion() {
        return id_tranzaccion;
    }

    public void setId_tranzaccion(String id_tranzaccion) {
        this.id_tranzaccion = id_tranzaccion;
    }

    public String getFecha() {
        return fecha;
    }

    public void setFecha(String fecha) {
        this.fecha = fecha;
    }

    public String getHora() {
        return hora;
    }

    public void setHora(String hora) {
        this.hora = hora;
    }

    public String getDoc_referencia() {
        return doc_referencia;
    }

    public void setDoc_referencia(String doc_referencia) {
        this.doc_referencia = doc_referencia;
    }

    public Integer getId_motivo() {
        return id_motivo;
    }

    public void setId_motivo(Integer id_motivo) {
        this.id_motivo = id_motivo;
    }

    public String getDirec_partidad() {
        return direc_partidad;
    }

    public void setDirec_partidad(String direc_partidad) {
        this.direc_partidad = direc_partidad;
    }

    public String getDirec_llegada() {
        return direc_llegada;
    }

    public void setDirec_llegada(String direc_llegada) {
        this.direc_llegada = direc_llegada;
    }

    public String getFec_initraslado() {
        return fec_initraslado;
    }

    public void setFec_initraslado(String fec_initraslado) {
        this.fec_initraslado = fec_initraslado;
    }

    public BigDecimal getImp_bruto() {
        return imp_bruto;
    }

    /**
     * BigDecimal is immutable, so the stored amount cannot change later through the caller's
     * reference.
     */
    public void setImp_bruto(BigDecimal imp_bruto) {
        this.imp_bruto = imp_bruto;
    }

    public BigDecimal getImp_igv() {
        return imp_igv;
    }

    public void setImp_igv(BigDecimal imp_igv) {
        this.imp_igv = imp_igv;
    }

    public BigDecimal getImp_neto() {
        return imp_neto;
    }

    public void setImp_neto(BigDecimal imp_neto) {
        this.imp_neto = imp_neto;
    }

    public BigDecimal getValor_venta() {
        return valor_venta;
    }

    public void setValor_venta(BigDecimal valor_venta) {
        this.valor_venta = valor_venta;
    }

    public BigDecimal getImp_dscto() {
        return imp_dscto;
    }

    public void setImp_dscto(BigDecimal imp_dscto) {
        this.imp_dscto = imp_dscto;
    }

    public String getGlosa() {
        return glosa;
    }

    public void setGlosa(String glosa) {
        this.glosa = glosa;
    }

    public Integer getId_sucursal() {
        return id_sucursal;
    }

    public void setId_sucursal(Integer id_sucursal) {
        this.id_sucursal = id_sucursal;
    }

    public Integer getId_dirclientprov() {
        return id_dirclientprov;
    }

    public void setId_dirclientprov(Integer id_dirclientprov) {
        this.id_dirclientprov = id_dirclientprov;
    }

    public String getId_clientprov() {
        return id_clientprov;
    }

    public void setId_clientprov(String id_clientprov) {
        this.id_clientprov = id_clientprov;
    }

    public String getId_transportista() {
        return id_transportista;
    }

    public void setId_transportista(String id_transportista) {
        this.id_transportista = id_transportista;
    }

    /**
     * Returns 0 when unset, so callers cannot tell an unset id_igv from an explicit 0.
     */
    public int getId_igv() {
        return id_igv;
    }

    public void setId_igv(int id_igv) {
        this.id_igv = id_igv;
    }

    public int getId_tipocambio() {
        return id_tipocambio;
    }

    public void setId_tipocambio(int id_tipocambio) {
        this.id_tipocambio = id_tipocambio;
    }

    public Integer getId_tipoventa() {
        return id_tipoventa;
    }

    public void setId_tipoventa(Integer id_tipoventa) {
        this.id_tipoventa = id_tipoventa;
    }

    public Integer getId_moneda() {
        return id_moneda;
    }

    public void setId_moneda(Integer id_moneda) {
        this.id_moneda = id_moneda;
    }

    public Integer getId_operacion() {
        return id_operacion;
    }

    public void setId_operacion(Integer id_operacion) {
        this.id_operacion = id_operacion;
    }

    public String getId_comprasventa() {
        return id_comprasventa;
    }

    public void setId_comprasventa(String id_comprasventa) {
        this.id_comprasventa = id_comprasventa;
    }

    public ModelClass getModelo() {
        return modelo;
    }

    /**
     * Replaces the stored reference, so rows the grid gains or loses after this call are seen
     * through getModelo. Passing null clears it, and getModelo then returns null.
     */
    public void setModelo(ModelClass modelo) {
        this.modelo = modelo;
    }

    public String getId_vendedor() {
        return id_vendedor;
    }

    public void setId_vendedor(String id_vendedor) {
        this.id_vendedor = id_vendedor;
    }

    public String getPlacatransporte() {
        return placatransporte;
    }

    public void setPlacatransporte(String placatransporte) {
        this.placatransporte = placatransporte;
    }

    public String getNrocostinscrip() {
        return nrocostinscrip;
    }

    public void setNrocostinscrip(String nrocostinscrip) {
        this.nrocostinscrip = nrocostinscrip;
    }

    public Integer getId_facturacion() {
        return id_facturacion;
    }

    public void setId_facturacion(Integer id_facturacion) {
        this.id_facturacion = id_facturacion;
    }

    public Integer getId_sucursalfac() {
        return id_sucursalfac;
    }

    public void setId_sucursalfac(Integer id_sucursalfac) {
        this.id_sucursalfac = id_sucursalfac;
    }

    public String getDNI_CLIENTE() {
        return DNI_CLIENTE;
    }

    public void setDNI_CLIENTE(String DNI_CLIENTE) {
        this.DNI_CLIENTE = DNI_CLIENTE;
    }

    public String getNOMAPE_CLIENTE() {
        return NOMAPE_CLIENTE;
    }

    public void setNOMAPE_CLIENTE(String NOMAPE_CLIENTE) {
        this.NOMAPE_CLIENTE = NOMAPE_CLIENTE;
    }

    public String getDIRECCION_CLIENTE() {
        return DIRECCION_CLIENTE;
    }

    public void setDIRECCION_CLIENTE(String DIRECCION_CLIENTE) {
        this.DIRECCION_CLIENTE = DIRECCION_CLIENTE;
    }

    /**
     * Like getId_igv, 0 also serves as the unset value here.
     */
    public int getId_UnidadTransporte() {
        return id_UnidadTransporte;
    }

    public void setId_UnidadTransporte(int id_UnidadTransporte) {
        this.id_UnidadTransporte = id_UnidadTransporte;
    }

    public Integer getId_guiaref() {
        return id_guiaref;
    }

    public void setId_guiaref(Integer id_guiaref) {
        this.id_guiaref = id_guiaref;
    }

    public Integer getId_sucursalref() {
        return id_sucursalref;
    }

    public void setId_sucursalref(Integer id_sucursalref) {
        this.id_sucursalref = id_sucursalref;
    }

    // guia de traslado entre almacenes
    private Long id_MovAlmacen;
    /**
     * Integer, while id_MovAlmacen is Long, and both read null until set.
     */
    private Integer id_Almdestino;

    /**
     * Returns the Long as stored; unboxing it to long while it is null throws
     * NullPointerException.
     */
    public Long getId_MovAlmacen() {
        return id_MovAlmacen;
    }

    public void setId_MovAlmacen(Long id_MovAlmacen) {
        this.id_MovAlmacen = id_MovAlmacen;
    }

    public Integer getId_Almdestino() {
        return id_Almdestino;
    }

    /**
     * Stores the value as given, null included.
     */
    public void setId_Almdestino(Integer id_Almdestino) {
        this.id_Almdestino = id_Almdestino;
    }
}
