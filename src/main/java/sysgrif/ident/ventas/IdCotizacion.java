/*
 * Carries the parameters of one cotizacion or pre-venta between the screens and the logic layer.
 * It inherits the read condition and op from IdSistema and adds the header fields, the totals and
 * three ModelClass references for detail, composicion and medidas. Every member is a plain getter
 * or setter over its own field, with no validation, conversion or derived value, so a reader gets
 * exactly what a caller set. Primitive fields read as 0 or false until set, while the boxed,
 * String, BigDecimal and ModelClass fields read as null, and readers must allow for that.
 */
package sysgrif.ident.ventas;

import java.math.BigDecimal;
import sistema.IdSistema;
import sistema.ModelClass;

/**
 * Parametros de una cotizacion (o pre-venta): condicion de lectura (IdSistema) y cabecera, detalle,
 * composicion y medidas a grabar. op 1 nuevo / 2 edicion (IdSistema.getOp).
 */
public class IdCotizacion extends IdSistema {

    private Integer id_sucursal;
    /**
     * Primitive long, so an object that never had it set reports 0 rather than null, and 0 cannot
     * be told apart from an explicit 0.
     */
    private long id_cotizapreventa;
    private long id_cotizacion;
    /**
     * Also primitive: unset reads as 0, unlike id_sucursal above, which reads as null.
     */
    private int id_sucursalcotizacion;
    private String serie;
    private String numero;
    private Integer id_comprobante;
    /**
     * Dates are kept as text in whatever format the caller supplies; nothing here parses or checks
     * them.
     */
    private String fecha;
    private String fecvalido_hasta;
    /**
     * None of the amounts is computed here: imp_total is not derived from valor_venta and imp_igv,
     * so the caller must keep them consistent before saving.
     */
    private BigDecimal imp_bruto;
    private BigDecimal imp_dscto;
    private BigDecimal valor_venta;
    private BigDecimal imp_igv;
    private BigDecimal imp_total;
    /**
     * These two flags are independent booleans, so nothing here stops both, or neither, from being
     * true.
     */
    private boolean cotizacion;
    private boolean preventa;
    private int id_estado;
    /**
     * Boxed Long that is null until set; unboxing it into a long while it is null throws
     * NullPointerException.
     */
    private Long id_direccion;
    private String id_cliente;
    private Integer id_tipoventa;
    private Integer id_valides;
    private Integer id_tiempo;
    private String glosa;
    /**
     * Primitive int, so an unset IGV id reads as 0 and not null.
     */
    private int id_igv;
    private Integer id_tipocambio;
    private Integer id_moneda;
    private BigDecimal redondeo;
    private String id_tranzaccion;
    private Integer id_operacion;
    /**
     * The setter stores the reference it is given, so later changes to the table are seen by
     * whoever reads it from this object.
     */
    private ModelClass modelo;
    private String id_vendedor;
    private String atencion_para;
    /**
     * Composicion and medidas travel as separate tables next to the detail held in modelo.
     */
    private ModelClass modelMateriales;
    private ModelClass modelMedidas;

    public Integer getId_sucursal() {
        return id_sucursal;
    }

    public void setId_sucursal(Integer id_sucursal) {
        this.id_sucursal = id_sucursal;
    }

    /**
     * Returns 0 when never set, which is also the default of a new object.
     */
    public long getId_cotizapreventa() {
        return id_cotizapreventa;
    }

    public void setId_cotizapreventa(long id_cotizapreventa) {
        this.id_cotizapreventa = id_cotizapreventa;
    }

    public long getId_cotizacion() {
        return id_cotizacion;
    }

    public void setId_cotizacion(long id_cotizacion) {
        this.id_cotizacion = id_cotizacion;
    }

    public int getId_sucursalcotizacion() {
        return id_sucursalcotizacion;
    }

    public void setId_sucursalcotizacion(int id_sucursalcotizacion) {
        this.id_sucursalcotizacion = id_sucursalcotizacion;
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

    public String getFecha() {
        return fecha;
    }

    public void setFecha(String fecha) {
        this.fecha = fecha;
    }

    public String getFecvalido_hasta() {
        return fecvalido_hasta;
    }

    public void setFecvalido_hasta(String fecvalido_hasta) {
        this.fecvalido_hasta = fecvalido_hasta;
    }

    public BigDecimal getImp_bruto() {
        return imp_bruto;
    }

    public void setImp_bruto(BigDecimal imp_bruto) {
        this.imp_bruto = imp_bruto;
    }

    public BigDecimal getImp_dscto() {
        return imp_dscto;
    }

    public void setImp_dscto(BigDecimal imp_dscto) {
        this.imp_dscto = imp_dscto;
    }

    public BigDecimal getValor_venta() {
        return valor_venta;
    }

    public void setValor_venta(BigDecimal valor_venta) {
        this.valor_venta = valor_venta;
    }

    public BigDecimal getImp_igv() {
        return imp_igv;
    }

    public void setImp_igv(BigDecimal imp_igv) {
        this.imp_igv = imp_igv;
    }

    public BigDecimal getImp_total() {
        return imp_total;
    }

    public void setImp_total(BigDecimal imp_total) {
        this.imp_total = imp_total;
    }

    public boolean isCotizacion() {
        return cotizacion;
    }

    public void setCotizacion(boolean cotizacion) {
        this.cotizacion = cotizacion;
    }

    public boolean isPreventa() {
        return preventa;
    }

    public void setPreventa(boolean preventa) {
        this.preventa = preventa;
    }

    public int getId_estado() {
        return id_estado;
    }

    public void setId_estado(int id_estado) {
        this.id_estado = id_estado;
    }

    /**
     * May return null; assign it to a Long, not a long, unless it has been set.
     */
    public Long getId_direccion() {
        return id_direccion;
    }

    public void setId_direccion(Long id_direccion) {
        this.id_direccion = id_direccion;
    }

    public String getId_cliente() {
        return id_cliente;
    }

    public void setId_cliente(String id_cliente) {
        this.id_cliente = id_cliente;
    }

    public Integer getId_tipoventa() {
        return id_tipoventa;
    }

    public void setId_tipoventa(Integer id_tipoventa) {
        this.id_tipoventa = id_tipoventa;
    }

    public Integer getId_valides() {
        return id_valides;
    }

    public void setId_valides(Integer id_valides) {
        this.id_valides = id_valides;
    }

    public Integer getId_tiempo() {
        return id_tiempo;
    }

    public void setId_tiempo(Integer id_tiempo) {
        this.id_tiempo = id_tiempo;
    }

    public String getGlosa() {
        return glosa;
    }

    public void setGlosa(String glosa) {
        this.glosa = glosa;
    }

    public int getId_igv() {
        return id_igv;
    }

    public void setId_igv(int id_igv) {
        this.id_igv = id_igv;
    }

    public Integer getId_tipocambio() {
        return id_tipocambio;
    }

    public void setId_tipocambio(Integer id_tipocambio) {
        this.id_tipocambio = id_tipocambio;
    }

    public Integer getId_moneda() {
        return id_moneda;
    }

    public void setId_moneda(Integer id_moneda) {
        this.id_moneda = id_moneda;
    }

    public BigDecimal getRedondeo() {
        return redondeo;
    }

    public void setRedondeo(BigDecimal redondeo) {
        this.redondeo = redondeo;
    }

    public String getId_tranzaccion() {
        return id_tranzaccion;
    }

    public void setId_tranzaccion(String id_tranzaccion) {
        this.id_tranzaccion = id_tranzaccion;
    }

    public Integer getId_operacion() {
        return id_operacion;
    }

    public void setId_operacion(Integer id_operacion) {
        this.id_operacion = id_operacion;
    }

    /**
     * Returns the same table the caller set, or null if setModelo was never called.
     */
    public ModelClass getModelo() {
        return modelo;
    }

    public void setModelo(ModelClass modelo) {
        this.modelo = modelo;
    }

    public String getId_vendedor() {
        return id_vendedor;
    }

    public void setId_vendedor(String id_vendedor) {
        this.id_vendedor = id_vendedor;
    }

    public String getAtencion_para() {
        return atencion_para;
    }

    public void setAtencion_para(String atencion_para) {
        this.atencion_para = atencion_para;
    }

    public ModelClass getModelMateriales() {
        return modelMateriales;
    }

    public void setModelMateriales(ModelClass modelMateriales) {
        this.modelMateriales = modelMateriales;
    }

    public ModelClass getModelMedidas() {
        return modelMedidas;
    }

    public void setModelMedidas(ModelClass modelMedidas) {
        this.modelMedidas = modelMedidas;
    }
}
