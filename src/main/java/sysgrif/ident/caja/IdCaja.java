/*
 * Carries the values of one cash-box movement from the code that fills it to the code that records
 * it. It is a plain mutable holder: each setter stores its argument and each getter returns the
 * stored field unchanged. Nothing is checked or derived here, so which fields matter for a given
 * op is left to the caller. It does not extend IdSistema, so it keeps its own op and id_usuario,
 * and it must be filled through the setters before it is handed on.
 */
package sysgrif.ident.caja;

import java.math.BigDecimal;
import sistema.ModelClass;

/**
 * Parametros de los movimientos de caja (cobro de una venta, ingresos diversos, anticipos).
 */
public class IdCaja {

    /**
     * An int, so it reads 0 until set, and a 0 that was set cannot be told apart from one that
     * never was.
     */
    private int op;
    /**
     * Boxed Integer, so it is null until set, unlike the int id_caja_origen further down, which
     * starts at 0. Unboxing it into an int without a null check throws NullPointerException.
     */
    private Integer id_caja_destino;
    private Integer id_sucursal_mov;
    private String id_vendedor;
    private boolean descargo;
    /**
     * The BigDecimal amounts below are null until set, not zero, so code that adds them must set
     * or default each one first.
     */
    private BigDecimal imp_mora;
    private BigDecimal imp_moviento;
    /**
     * imp_recibido, imp_vuelto and imp_moviento are stored independently. Nothing here computes
     * one from the others, so each reads back exactly what the caller set.
     */
    private BigDecimal imp_recibido;
    private BigDecimal imp_vuelto;
    private BigDecimal puntos;
    private String glosa;
    private Integer id_comprobante_caja;
    private Integer id_moneda;
    /**
     * Primitive, so it reads 0 until set, while id_moneda above is a nullable Integer; the two are
     * not linked in this class.
     */
    private int id_tipocambio;
    private String id_usuario;
    private String doc_referencia;
    private int id_estado;
    /**
     * The getter returns this same reference, not a copy. Changes made through it are therefore
     * seen by every holder of this object.
     */
    private ModelClass modelMov;
    /**
     * Defaults to false, as descargo and apertura do; a caller that needs true must set it
     * explicitly.
     */
    private boolean genMov;
    private int op_contado;
    /**
     * id_turno and id_cuentabanco are nullable Integers, so null can mark them as not given, which
     * an int field such as op_contado cannot.
     */
    private Integer id_turno;
    private Integer id_cuentabanco;
    private String id_concepto;
    private String dni_cliente;
    private String nomape_cliente;
    private String id_personaingdiv;
    /**
     * serie and numero are both Strings here, so leading zeros in a number survive as typed;
     * nothing pads or validates them.
     */
    private String serie;
    private String numero;

    public int getOp() {
        return op;
    }

    public void setOp(int op) {
        this.op = op;
    }

    public Integer getId_caja_destino() {
        return id_caja_destino;
    }

    public void setId_caja_destino(Integer id_caja_destino) {
        this.id_caja_destino = id_caja_destino;
    }

    public Integer getId_sucursal_mov() {
        return id_sucursal_mov;
    }

    public void setId_sucursal_mov(Integer id_sucursal_mov) {
        this.id_sucursal_mov = id_sucursal_mov;
    }

    public String getId_vendedor() {
        return id_vendedor;
    }

    public void setId_vendedor(String id_vendedor) {
        this.id_vendedor = id_vendedor;
    }

    public boolean isDescargo() {
        return descargo;
    }

    public void setDescargo(boolean descargo) {
        this.descargo = descargo;
    }

    public BigDecimal getImp_mora() {
        return imp_mora;
    }

    public void setImp_mora(BigDecimal imp_mora) {
        this.imp_mora = imp_mora;
    }

    /**
     * BigDecimal is immutable, so returning the stored reference cannot let a caller alter this
     * amount; only setImp_moviento replaces it.
     */
    public BigDecimal getImp_moviento() {
        return imp_moviento;
    }

    public void setImp_moviento(BigDecimal imp_moviento) {
        this.imp_moviento = imp_moviento;
    }

    public BigDecimal getImp_recibido() {
        return imp_recibido;
    }

    public void setImp_recibido(BigDecimal imp_recibido) {
        this.imp_recibido = imp_recibido;
    }

    public BigDecimal getImp_vuelto() {
        return imp_vuelto;
    }

    public void setImp_vuelto(BigDecimal imp_vuelto) {
        this.imp_vuelto = imp_vuelto;
    }

    public BigDecimal getPuntos() {
        return puntos;
    }

    public void setPuntos(BigDecimal puntos) {
        this.puntos = puntos;
    }

    public String getGlosa() {
        return glosa;
    }

    public void setGlosa(String glosa) {
        this.glosa = glosa;
    }

    public Integer getId_comprobante_caja() {
        return id_comprobante_caja;
    }

    public void setId_comprobante_caja(Integer id_comprobante_caja) {
        this.id_comprobante_caja = id_comprobante_caja;
    }

    public Integer getId_moneda() {
        return id_moneda;
    }

    public void setId_moneda(Integer id_moneda) {
        this.id_moneda = id_moneda;
    }

    public int getId_tipocambio() {
        return id_tipocambio;
    }

    public void setId_tipocambio(int id_tipocambio) {
        this.id_tipocambio = id_tipocambio;
    }

    public String getId_usuario() {
        return id_usuario;
    }

    public void setId_usuario(String id_usuario) {
        this.id_usuario = id_usuario;
    }

    public String getDoc_referencia() {
        return doc_referencia;
    }

    public void setDoc_referencia(String doc_referencia) {
        this.doc_referencia = doc_referencia;
    }

    public int getId_estado() {
        return id_estado;
    }

    public void setId_estado(int id_estado) {
        this.id_estado = id_estado;
    }

    public ModelClass getModelMov() {
        return modelMov;
    }

    /**
     * Stores the passed reference itself, so later changes the caller makes to that object are
     * also seen through getModelMov.
     */
    public void setModelMov(ModelClass modelMov) {
        this.modelMov = modelMov;
    }

    public boolean isGenMov() {
        return genMov;
    }

    public void setGenMov(boolean genMov) {
        this.genMov = genMov;
    }

    public int getOp_contado() {
        return op_contado;
    }

    public void setOp_contado(int op_contado) {
        this.op_contado = op_contado;
    }

    public Integer getId_turno() {
        return id_turno;
    }

    public void setId_turno(Integer id_turno) {
        this.id_turno = id_turno;
    }

    public Integer getId_cuentabanco() {
        return id_cuentabanco;
    }

    public void setId_cuentabanco(Integer id_cuentabanco) {
        this.id_cuentabanco = id_cuentabanco;
    }

    public String getId_concepto() {
        return id_concepto;
    }

    public void setId_concepto(String id_concepto) {
        this.id_concepto = id_concepto;
    }

    public String getDni_cliente() {
        return dni_cliente;
    }

    public void setDni_cliente(String dni_cliente) {
        this.dni_cliente = dni_cliente;
    }

    public String getNomape_cliente() {
        return nomape_cliente;
    }

    public void setNomape_cliente(String nomape_cliente) {
        this.nomape_cliente = nomape_cliente;
    }

    public String getId_personaingdiv() {
        return id_personaingdiv;
    }

    public void setId_personaingdiv(String id_personaingdiv) {
        this.id_personaingdiv = id_personaingdiv;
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

    // apertura de caja y turno (frmAperturarturnocaja)
    private int id_movcaja;
    /**
     * This group uses primitive ints for its ids, so each reads 0 until set; id_caja_origen
     * therefore defaults to 0 while id_caja_destino defaults to null.
     */
    private int id_caja_origen;
    private int id_sucursal;
    private int id_facturacion;
    /**
     * Kept as a String and not parsed here, so its format is whatever the caller supplies.
     */
    private String fecha_venta;
    private String id_tranzaccion;
    private String id_formapago;
    /**
     * id_tranzaccion, id_formapago and nro_Operacion are Strings stored as given, with no trimming
     * or format check.
     */
    private String nro_Operacion;
    private int id_tarjeta;
    private int id_detmovpago;
    /**
     * Starts false and changes only through setApertura.
     */
    private boolean apertura;

    public int getId_movcaja() {
        return id_movcaja;
    }

    public void setId_movcaja(int id_movcaja) {
        this.id_movcaja = id_movcaja;
    }

    public int getId_caja_origen() {
        return id_caja_origen;
    }

    public void setId_caja_origen(int id_caja_origen) {
        this.id_caja_origen = id_caja_origen;
    }

    public int getId_sucursal() {
        return id_sucursal;
    }

    public void setId_sucursal(int id_sucursal) {
        this.id_sucursal = id_sucursal;
    }

    public int getId_facturacion() {
        return id_facturacion;
    }

    public void setId_facturacion(int id_facturacion) {
        this.id_facturacion = id_facturacion;
    }

    public String getFecha_venta() {
        return fecha_venta;
    }

    public void setFecha_venta(String fecha_venta) {
        this.fecha_venta = fecha_venta;
    }

    public String getId_tranzaccion() {
        return id_tranzaccion;
    }

    public void setId_tranzaccion(String id_tranzaccion) {
        this.id_tranzaccion = id_tranzaccion;
    }

    public String getId_formapago() {
        return id_formapago;
    }

    public void setId_formapago(String id_formapago) {
        this.id_formapago = id_formapago;
    }

    public String getNro_Operacion() {
        return nro_Operacion;
    }

    public void setNro_Operacion(String nro_Operacion) {
        this.nro_Operacion = nro_Operacion;
    }

    public int getId_tarjeta() {
        return id_tarjeta;
    }

    public void setId_tarjeta(int id_tarjeta) {
        this.id_tarjeta = id_tarjeta;
    }

    public int getId_detmovpago() {
        return id_detmovpago;
    }

    public void setId_detmovpago(int id_detmovpago) {
        this.id_detmovpago = id_detmovpago;
    }

    public boolean isApertura() {
        return apertura;
    }

    public void setApertura(boolean apertura) {
        this.apertura = apertura;
    }
}
