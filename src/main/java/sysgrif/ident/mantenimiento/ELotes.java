/*
 * Holds one product lot as plain fields with getters and setters. It does not extend IdSistema, so
 * it carries its own op and id_usuario. Nothing is computed here: stock, the initial figures and
 * cantidad are each stored exactly as given.
 */
package sysgrif.ident.mantenimiento;

import java.math.BigDecimal;

/**
 * Lote de producto (padron de lotes).
 */
public class ELotes {

    private int op;
    /**
     * A long, so ids beyond the int range fit; it reads 0 until set.
     */
    private long id_lote;
    /**
     * id_sucursal, id_almacen and id_unimed are nullable Integers that read null until set, while
     * op and id_estado read 0.
     */
    private Integer id_sucursal;
    private Integer id_almacen;
    private String nro_lote;
    /**
     * These BigDecimal quantities and costs are null until set. The class keeps valor_inicial,
     * stock_inicial and costo_inicial apart and derives none from the others, so any figure worked
     * out from them must come from the caller.
     */
    private BigDecimal stock;
    private BigDecimal stock_inicial;
    private BigDecimal costo_inicial;
    private BigDecimal valor_inicial;
    /**
     * Both dates are Strings with no parsing, so nothing here checks that fecha_vencimiento comes
     * after fecha.
     */
    private String fecha;
    private String fecha_vencimiento;
    private String id_producto;
    private Integer id_unimed;
    private int id_estado;
    private String id_usuario;
    /**
     * Separate from stock; setting cantidad leaves stock unchanged.
     */
    private BigDecimal cantidad;

    public int getOp() {
        return op;
    }

    public void setOp(int op) {
        this.op = op;
    }

    public long getId_lote() {
        return id_lote;
    }

    public void setId_lote(long id_lote) {
        this.id_lote = id_lote;
    }

    public Integer getId_sucursal() {
        return id_sucursal;
    }

    public void setId_sucursal(Integer id_sucursal) {
        this.id_sucursal = id_sucursal;
    }

    public Integer getId_almacen() {
        return id_almacen;
    }

    public void setId_almacen(Integer id_almacen) {
        this.id_almacen = id_almacen;
    }

    public String getNro_lote() {
        return nro_lote;
    }

    public void setNro_lote(String nro_lote) {
        this.nro_lote = nro_lote;
    }

    public BigDecimal getStock() {
        return stock;
    }

    public void setStock(BigDecimal stock) {
        this.stock = stock;
    }

    public BigDecimal getStock_inicial() {
        return stock_inicial;
    }

    public void setStock_inicial(BigDecimal stock_inicial) {
        this.stock_inicial = stock_inicial;
    }

    public BigDecimal getCosto_inicial() {
        return costo_inicial;
    }

    public void setCosto_inicial(BigDecimal costo_inicial) {
        this.costo_inicial = costo_inicial;
    }

    public BigDecimal getValor_inicial() {
        return valor_inicial;
    }

    public void setValor_inicial(BigDecimal valor_inicial) {
        this.valor_inicial = valor_inicial;
    }

    public String getFecha() {
        return fecha;
    }

    public void setFecha(String fecha) {
        this.fecha = fecha;
    }

    public String getFecha_vencimiento() {
        return fecha_vencimiento;
    }

    public void setFecha_vencimiento(String fecha_vencimiento) {
        this.fecha_vencimiento = fecha_vencimiento;
    }

    public String getId_producto() {
        return id_producto;
    }

    public void setId_producto(String id_producto) {
        this.id_producto = id_producto;
    }

    public Integer getId_unimed() {
        return id_unimed;
    }

    public void setId_unimed(Integer id_unimed) {
        this.id_unimed = id_unimed;
    }

    public int getId_estado() {
        return id_estado;
    }

    public void setId_estado(int id_estado) {
        this.id_estado = id_estado;
    }

    public String getId_usuario() {
        return id_usuario;
    }

    public void setId_usuario(String id_usuario) {
        this.id_usuario = id_usuario;
    }

    public BigDecimal getCantidad() {
        return cantidad;
    }

    public void setCantidad(BigDecimal cantidad) {
        this.cantidad = cantidad;
    }
}
