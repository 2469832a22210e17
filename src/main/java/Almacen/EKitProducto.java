/*
 * Carries one product kit to LKitProducto.GrabarKit: the kit header, the product and quantity
 * being built, the warehouse, and three document identities (the kit, the outgoing note for the
 * components and the incoming note for the kit), each given as comprobante id, serie and numero.
 * The component lines travel in modelo, and GrabarKit reads them column by column. The object is
 * filled with setters and read once per save. Nothing is checked here, so every value the save
 * needs must be set beforehand.
 */
package Almacen;

import java.math.BigDecimal;
import sistema.ModelClass;

/**
 * Kit de productos: cabecera, numeros del kit y de sus notas de salida (componentes) e ingreso (kit), y lineas (modelo).
 */
public class EKitProducto {

    private int op;
    /**
     * Not read by GrabarKit; the saved kit id comes back in the array it returns.
     */
    private long id__kit;
    private Integer id_sucursal;
    private String id_producto;
    /**
     * Unit of sale of the kit, written as id_unidad of the incoming-note line.
     */
    private Integer id_unidadventa;
    /**
     * Stored on the kit row only; the movement headers do not receive it.
     */
    private String id_concepto;
    private Integer id__comprobante__kit;
    /**
     * Comprobante, serie and numero of the incoming note. The numero must be an integer in text
     * form, because numerar casts it with ::integer when it advances the series.
     */
    private Integer ID__COMPROBANTE__NI;
    /**
     * The same three values for the outgoing note, whose lines are the components.
     */
    private Integer ID__COMPROBANTE__NS;
    private String serie__kit;
    private String SERIE__NI;
    private String SERIE__NS;
    private String NUMERO__NI;
    private String NUMERO__NS;
    private String numero__kit;
    /**
     * Multiplied by precio to give the kit total, e.g. 2 times 15.50 = 31.00. Both must be
     * non-null, or GrabarKit throws before its first insert.
     */
    private BigDecimal cantidad;
    private BigDecimal precio;
    /**
     * Used as the origin warehouse of the outgoing note and the destination of the incoming note,
     * and on every detail line of both.
     */
    private Integer id_almacen;
    /**
     * Passed as text to every insert; its format must be one the database accepts for the fecha
     * columns.
     */
    private String fecha;
    private String id_usuario;
    private String glosa;
    /**
     * Written unchanged to the kit and to both movement headers.
     */
    private int id_estado;
    /**
     * Component grid. GrabarKit reads column 1 code, 2 description, 4 unit, 5 quantity, 6 price, 7
     * total, 10 unit id and 13 state. It skips rows with an empty code or state "3", and a null
     * grid means no component lines.
     */
    private ModelClass modelo;
    private String id_vendedor;
    private int id_moneda;
    private int id_tipocambio;
    private int id_igv;
    /**
     * Description of the kit, both on the kit row and on the single line of the incoming note.
     */
    private String descripcion_linea;

    public int getOp() {
        return op;
    }

    public void setOp(int op) {
        this.op = op;
    }

    public long getId__kit() {
        return id__kit;
    }

    public void setId__kit(long id__kit) {
        this.id__kit = id__kit;
    }

    public Integer getId_sucursal() {
        return id_sucursal;
    }

    public void setId_sucursal(Integer id_sucursal) {
        this.id_sucursal = id_sucursal;
    }

    public String getId_producto() {
        return id_producto;
    }

    public void setId_producto(String id_producto) {
        this.id_producto = id_producto;
    }

    public Integer getId_unidadventa() {
        return id_unidadventa;
    }

    public void setId_unidadventa(Integer id_unidadventa) {
        this.id_unidadventa = id_unidadventa;
    }

    public String getId_concepto() {
        return id_concepto;
    }

    public void setId_concepto(String id_concepto) {
        this.id_concepto = id_concepto;
    }

    public Integer getId__comprobante__kit() {
        return id__comprobante__kit;
    }

    public void setId__comprobante__kit(Integer id__comprobante__kit) {
        this.id__comprobante__kit = id__comprobante__kit;
    }

    public Integer getID__COMPROBANTE__NI() {
        return ID__COMPROBANTE__NI;
    }

    public void setID__COMPROBANTE__NI(Integer ID__COMPROBANTE__NI) {
        this.ID__COMPROBANTE__NI = ID__COMPROBANTE__NI;
    }

    public Integer getID__COMPROBANTE__NS() {
        return ID__COMPROBANTE__NS;
    }

    public void setID__COMPROBANTE__NS(Integer ID__COMPROBANTE__NS) {
        this.ID__COMPROBANTE__NS = ID__COMPROBANTE__NS;
    }

    public String getSerie__kit() {
        return serie__kit;
    }

    public void setSerie__kit(String serie__kit) {
        this.serie__kit = serie__kit;
    }

    public String getSERIE__NI() {
        return SERIE__NI;
    }

    public void setSERIE__NI(String SERIE__NI) {
        this.SERIE__NI = SERIE__NI;
    }

    public String getSERIE__NS() {
        return SERIE__NS;
    }

    public void setSERIE__NS(String SERIE__NS) {
        this.SERIE__NS = SERIE__NS;
    }

    public String getNUMERO__NI() {
        return NUMERO__NI;
    }

    public void setNUMERO__NI(String NUMERO__NI) {
        this.NUMERO__NI = NUMERO__NI;
    }

    public String getNUMERO__NS() {
        return NUMERO__NS;
    }

    public void setNUMERO__NS(String NUMERO__NS) {
        this.NUMERO__NS = NUMERO__NS;
    }

    public String getNumero__kit() {
        return numero__kit;
    }

    public void setNumero__kit(String numero__kit) {
        this.numero__kit = numero__kit;
    }

    public BigDecimal getCantidad() {
        return cantidad;
    }

    public void setCantidad(BigDecimal cantidad) {
        this.cantidad = cantidad;
    }

    public BigDecimal getPrecio() {
        return precio;
    }

    public void setPrecio(BigDecimal precio) {
        this.precio = precio;
    }

    public Integer getId_almacen() {
        return id_almacen;
    }

    public void setId_almacen(Integer id_almacen) {
        this.id_almacen = id_almacen;
    }

    public String getFecha() {
        return fecha;
    }

    public void setFecha(String fecha) {
        this.fecha = fecha;
    }

    public String getId_usuario() {
        return id_usuario;
    }

    public void setId_usuario(String id_usuario) {
        this.id_usuario = id_usuario;
    }

    public String getGlosa() {
        return glosa;
    }

    public void setGlosa(String glosa) {
        this.glosa = glosa;
    }

    public int getId_estado() {
        return id_estado;
    }

    public void setId_estado(int id_estado) {
        this.id_estado = id_estado;
    }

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

    public int getId_moneda() {
        return id_moneda;
    }

    public void setId_moneda(int id_moneda) {
        this.id_moneda = id_moneda;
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

    public String getDescripcion_linea() {
        return descripcion_linea;
    }

    public void setDescripcion_linea(String descripcion_linea) {
        this.descripcion_linea = descripcion_linea;
    }
}
