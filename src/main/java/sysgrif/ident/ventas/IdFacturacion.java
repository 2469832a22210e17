/*
 * Carries the values of one sales operation between the forms and LogFacturacion: the header and
 * totals of a sales document, its line grid, the product swap used by GrabarCambioItem, monthly
 * sales objectives, and the status returned for an electronic remission guide. It holds no logic,
 * only fields with getters and setters. The query condition, the op code and the user id come from
 * IdSistema. Boxed fields (Integer, Long) may be null, while int and boolean fields default to 0
 * and false when never set.
 */
package sysgrif.ident.ventas;

import java.math.BigDecimal;
import sistema.IdSistema;
import sistema.ModelClass;

/**
 * Parametros de la facturacion: condicion de lectura y datos del documento de venta.
 */
public class IdFacturacion extends IdSistema {

    private String id_detatencion;
    /**
     * Used both by the document insert and as the sale type of a sales objective in
     * GrabarObejtivo.
     */
    private Integer id_tipoventa;
    private int id_tipocambio;
    private int id_igv;
    /**
     * Boxed, so it may be null, unlike the int ids around it.
     */
    private Long id_direccion;
    private String id_pedido;
    private String id_tranzaccion;
    /**
     * Kept as text. The insert casts it with ::timestamp, so it must be in a form PostgreSQL
     * accepts.
     */
    private String fecha_venta;
    /**
     * The amount fields are stored exactly as set; nothing in this class derives one from another
     * or checks them.
     */
    private BigDecimal imp_bruto;
    private BigDecimal imp_dscto;
    private BigDecimal imp_neto;
    private BigDecimal imp_igv;
    private BigDecimal imp_redondeo;
    private BigDecimal imp_total;
    private BigDecimal tasa_persepcion;
    private BigDecimal valor_venta;
    private BigDecimal imp_percepcion;
    private int id_estado;
    /**
     * The customer id is inserted next to the DNI, name and address fields below, which are copied
     * onto the document as plain text.
     */
    private String id_cliente;
    private Integer id_operacion;
    /**
     * Branch of the document. Every detail row, credit and guide link saved with it uses this same
     * value, and it is part of the returned result.
     */
    private int id_sucursal;
    /**
     * Line grid for GrabarFacturacionpreventa. Only rows whose column 2 is non-null and whose
     * column 20 is "1" are saved, and column 26 links a line to its preventa line.
     */
    private ModelClass modelo;
    private boolean pendiente;
    private int id_moneda;
    /**
     * Document number as text. It is cast to integer when the series counter advances, so "000125"
     * counts as 125 and non-digits make that statement fail.
     */
    private String numdoc_facturacion;
    private String id_vendedor;
    /**
     * Together with serie and branch, selects the series row advanced in tbl_configseries, and is
     * copied into the cash movement.
     */
    private int id_comprobante;
    private String serie_facturacion;
    private int op_vale;
    private String id_vales;
    /**
     * Null or 0 means there is no preventa, and GrabarFacturacionpreventa then skips raising
     * cantidad_atendida.
     */
    private Integer id_cotizapreventa;
    private int id_sucursalpreventa;
    private String DNI_CLIENTE;
    private String NOMAPE_CLIENTE;
    private String DIRECCION_CLIENTE;
    /**
     * Comma-separated list of guide keys, each being the guide id followed directly by the branch
     * id. Single quotes are stripped before matching, so "'1253','984'" selects keys 1253 and 984.
     */
    private String id_guias;
    /**
     * For GrabarCambioItem, the _ori product and unit select the sales lines, and the _dest
     * product and unit replace them.
     */
    private String id_producto_ori;
    private Integer id_unidad_ori;
    private int id_lista_precio_ori;
    private String id_producto_dest;
    private Integer id_unidad_dest;
    private int id_lista_precio_dest;
    private boolean actualiza_compra;
    /**
     * When true, GrabarCambioItem adds the sold quantity back to the origin product and subtracts
     * it from the destination before rewriting the lines.
     */
    private boolean actualiza_inventario;

    public String getId_detatencion() {
        return id_detatencion;
    }

    public void setId_detatencion(String id_detatencion) {
        this.id_detatencion = id_detatencion;
    }

    public Integer getId_tipoventa() {
        return id_tipoventa;
    }

    public void setId_tipoventa(Integer id_tipoventa) {
        this.id_tipoventa = id_tipoventa;
    }

    public int getId_tipocambio() {
        return id_tipocambio;
    }

    public void setId_tipocambio(int id_tipocambio) {
        this.id_tipocambio = id_tipocambio;
    }

    public int getId_igv() {
        return id_igv;
    }

    public void setId_igv(int id_igv) {
        this.id_igv = id_igv;
    }

    public Long getId_direccion() {
        return id_direccion;
    }

    public void setId_direccion(Long id_direccion) {
        this.id_direccion = id_direccion;
    }

    public String getId_pedido() {
        return id_pedido;
    }

    public void setId_pedido(String id_pedido) {
        this.id_pedido = id_pedido;
    }

    public String getId_tranzaccion() {
        return id_tranzaccion;
    }

    public void setId_tranzaccion(String id_tranzaccion) {
        this.id_tranzaccion = id_tranzaccion;
    }

    public String getFecha_venta() {
        return fecha_venta;
    }

    /**
     * The same text is also the date of the cash movement saved together with the document.
     */
    public void setFecha_venta(String fecha_venta) {
        this.fecha_venta = fecha_venta;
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

    public BigDecimal getImp_neto() {
        return imp_neto;
    }

    public void setImp_neto(BigDecimal imp_neto) {
        this.imp_neto = imp_neto;
    }

    public BigDecimal getImp_igv() {
        return imp_igv;
    }

    public void setImp_igv(BigDecimal imp_igv) {
        this.imp_igv = imp_igv;
    }

    public BigDecimal getImp_redondeo() {
        return imp_redondeo;
    }

    public void setImp_redondeo(BigDecimal imp_redondeo) {
        this.imp_redondeo = imp_redondeo;
    }

    public BigDecimal getImp_total() {
        return imp_total;
    }

    public void setImp_total(BigDecimal imp_total) {
        this.imp_total = imp_total;
    }

    public BigDecimal getTasa_persepcion() {
        return tasa_persepcion;
    }

    public void setTasa_persepcion(BigDecimal tasa_persepcion) {
        this.tasa_persepcion = tasa_persepcion;
    }

    public BigDecimal getValor_venta() {
        return valor_venta;
    }

    public void setValor_venta(BigDecimal valor_venta) {
        this.valor_venta = valor_venta;
    }

    public BigDecimal getImp_percepcion() {
        return imp_percepcion;
    }

    public void setImp_percepcion(BigDecimal imp_percepcion) {
        this.imp_percepcion = imp_percepcion;
    }

    public int getId_estado() {
        return id_estado;
    }

    public void setId_estado(int id_estado) {
        this.id_estado = id_estado;
    }

    public String getId_cliente() {
        return id_cliente;
    }

    public void setId_cliente(String id_cliente) {
        this.id_cliente = id_cliente;
    }

    public Integer getId_operacion() {
        return id_operacion;
    }

    public void setId_operacion(Integer id_operacion) {
        this.id_operacion = id_operacion;
    }

    public int getId_sucursal() {
        return id_sucursal;
    }

    public void setId_sucursal(int id_sucursal) {
        this.id_sucursal = id_sucursal;
    }

    public ModelClass getModelo() {
        return modelo;
    }

    /**
     * Stores the model reference itself, so rows changed later in that model are what
     * GrabarFacturacionpreventa reads.
     */
    public void setModelo(ModelClass modelo) {
        this.modelo = modelo;
    }

    public boolean isPendiente() {
        return pendiente;
    }

    public void setPendiente(boolean pendiente) {
        this.pendiente = pendiente;
    }

    public int getId_moneda() {
        return id_moneda;
    }

    public void setId_moneda(int id_moneda) {
        this.id_moneda = id_moneda;
    }

    public String getNumdoc_facturacion() {
        return numdoc_facturacion;
    }

    /**
     * Sent as the document's numero and again to raise tbl_configseries with greatest.
     */
    public void setNumdoc_facturacion(String numdoc_facturacion) {
        this.numdoc_facturacion = numdoc_facturacion;
    }

    public String getId_vendedor() {
        return id_vendedor;
    }

    public void setId_vendedor(String id_vendedor) {
        this.id_vendedor = id_vendedor;
    }

    public int getId_comprobante() {
        return id_comprobante;
    }

    public void setId_comprobante(int id_comprobante) {
        this.id_comprobante = id_comprobante;
    }

    public String getSerie_facturacion() {
        return serie_facturacion;
    }

    public void setSerie_facturacion(String serie_facturacion) {
        this.serie_facturacion = serie_facturacion;
    }

    public int getOp_vale() {
        return op_vale;
    }

    public void setOp_vale(int op_vale) {
        this.op_vale = op_vale;
    }

    public String getId_vales() {
        return id_vales;
    }

    public void setId_vales(String id_vales) {
        this.id_vales = id_vales;
    }

    public Integer getId_cotizapreventa() {
        return id_cotizapreventa;
    }

    /**
     * GrabarFacturacionpreventa checks null before comparing with 0, so the unboxing never sees
     * null.
     */
    public void setId_cotizapreventa(Integer id_cotizapreventa) {
        this.id_cotizapreventa = id_cotizapreventa;
    }

    public int getId_sucursalpreventa() {
        return id_sucursalpreventa;
    }

    public void setId_sucursalpreventa(int id_sucursalpreventa) {
        this.id_sucursalpreventa = id_sucursalpreventa;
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

    public String getId_guias() {
        return id_guias;
    }

    /**
     * An empty string or null leaves tbl_guiaremision untouched when the document is saved.
     */
    public void setId_guias(String id_guias) {
        this.id_guias = id_guias;
    }

    public String getId_producto_ori() {
        return id_producto_ori;
    }

    public void setId_producto_ori(String id_producto_ori) {
        this.id_producto_ori = id_producto_ori;
    }

    public Integer getId_unidad_ori() {
        return id_unidad_ori;
    }

    public void setId_unidad_ori(Integer id_unidad_ori) {
        this.id_unidad_ori = id_unidad_ori;
    }

    public int getId_lista_precio_ori() {
        return id_lista_precio_ori;
    }

    public void setId_lista_precio_ori(int id_lista_precio_ori) {
        this.id_lista_precio_ori = id_lista_precio_ori;
    }

    public String getId_producto_dest() {
        return id_producto_dest;
    }

    public void setId_producto_dest(String id_producto_dest) {
        this.id_producto_dest = id_producto_dest;
    }

    public Integer getId_unidad_dest() {
        return id_unidad_dest;
    }

    public void setId_unidad_dest(Integer id_unidad_dest) {
        this.id_unidad_dest = id_unidad_dest;
    }

    public int getId_lista_precio_dest() {
        return id_lista_precio_dest;
    }

    public void setId_lista_precio_dest(int id_lista_precio_dest) {
        this.id_lista_precio_dest = id_lista_precio_dest;
    }

    public boolean isActualiza_compra() {
        return actualiza_compra;
    }

    public void setActualiza_compra(boolean actualiza_compra) {
        this.actualiza_compra = actualiza_compra;
    }

    public boolean isActualiza_inventario() {
        return actualiza_inventario;
    }

    public void setActualiza_inventario(boolean actualiza_inventario) {
        this.actualiza_inventario = actualiza_inventario;
    }

    // objetivos de venta (frmNewObjetivoVenta, frmListObjetivosVentas)
    private long id_objetivo;
    /**
     * Fields of a monthly sales objective; GrabarObejtivo writes importe_obj to the importe
     * column.
     */
    private BigDecimal importe_obj;
    private Integer id_periodo;
    private Integer id_tipoobjetivo;
    private Integer id_mes;
    /**
     * Raw list. PIVOT_OBJETIVOS_VENTAS reads only element 1 (the objective type, cast to integer)
     * and ignores element 0.
     */
    private java.util.ArrayList params;

    public long getId_objetivo() {
        return id_objetivo;
    }

    /**
     * Read only as the WHERE key when op is 2, and GrabarObejtivo then returns this same value. On
     * insert the new id comes back from the database instead.
     */
    public void setId_objetivo(long id_objetivo) {
        this.id_objetivo = id_objetivo;
    }

    public BigDecimal getImporte_obj() {
        return importe_obj;
    }

    public void setImporte_obj(BigDecimal importe_obj) {
        this.importe_obj = importe_obj;
    }

    public Integer getId_periodo() {
        return id_periodo;
    }

    public void setId_periodo(Integer id_periodo) {
        this.id_periodo = id_periodo;
    }

    public Integer getId_tipoobjetivo() {
        return id_tipoobjetivo;
    }

    public void setId_tipoobjetivo(Integer id_tipoobjetivo) {
        this.id_tipoobjetivo = id_tipoobjetivo;
    }

    public Integer getId_mes() {
        return id_mes;
    }

    public void setId_mes(Integer id_mes) {
        this.id_mes = id_mes;
    }

    public java.util.ArrayList getParams() {
        return params;
    }

    public void setParams(java.util.ArrayList params) {
        this.params = params;
    }

    /* respuesta del servicio de comprobantes electronicos (BelmeRa.GuiaRemision): guia id_facturacion/id_sucursal */
    private int id_facturacion;
    /**
     * Service response fields. UpdateStatusGuiaRemision writes status, code, message, tiket,
     * digestValue and signatureValue into the matching tbl_guiaremision row.
     */
    private boolean status;
    private String code;
    private String tiket;
    private String message;
    private String observation;
    private String digestValue;
    private String signatureValue;

    public int getId_facturacion() {
        return id_facturacion;
    }

    /**
     * When reporting a guide's status this holds the guide id, not a sales document id.
     * GrabarFacturacionpreventa does not read it and returns the new document id instead.
     */
    public void setId_facturacion(int id_facturacion) {
        this.id_facturacion = id_facturacion;
    }

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getTiket() {
        return tiket;
    }

    public void setTiket(String tiket) {
        this.tiket = tiket;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getObservation() {
        return observation;
    }

    public String getDigestValue() {
        return digestValue;
    }

    /**
     * digestValue and signatureValue go unchanged into the digest_value and signature_value
     * columns of the guide.
     */
    public void setDigestValue(String digestValue) {
        this.digestValue = digestValue;
    }

    public String getSignatureValue() {
        return signatureValue;
    }

    public void setSignatureValue(String signatureValue) {
        this.signatureValue = signatureValue;
    }
}
