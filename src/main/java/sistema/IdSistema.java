/*
 * Mutable parameter holder in which every field is private with a plain getter and setter and no
 * validation or other logic. IdGuia extends it with document fields. Values stay until
 * overwritten, so a reused instance carries whatever earlier callers set.
 */
package sistema;

/**
 * Parametros de las llamadas a la capa logica: condicion de lectura (texto SQL con su where)
 * y datos de las grabaciones de maestros (tabla, codigo, nombres, estado...).
 */
public class IdSistema {

    /**
     * Starts as an empty string rather than null, so callers can concatenate it or test it for
     * emptiness without a null check.
     */
    private String condicion = "";
    /**
     * Primitive, so it reads 0 when never set.
     */
    private int op;
    private String accion;
    private String tabla;
    private String codigo;
    private String nombreLargo;
    private String nombreCorto;
    /**
     * Integer, so an unset value reads null. Assigning getIdEstado() to an int while it is null
     * throws NullPointerException on unboxing.
     */
    private Integer idEstado;
    private String id_usuario;
    private String eje_x;
    private String eje_y;
    private String pcnombre;
    private String codigo_sunat;
    private String prefix;
    /**
     * Defaults to false. Its getter is isPredeterminado, the JavaBeans form for booleans.
     */
    private boolean predeterminado;
    /**
     * Integer like idEstado, so it reads null until set.
     */
    private Integer id_empresa;

    public String getCondicion() {
        return condicion;
    }

    /**
     * Stores the argument as given, with no trimming or checks, which is also true of every other
     * setter here.
     */
    public void setCondicion(String condicion) {
        this.condicion = condicion;
    }

    public int getOp() {
        return op;
    }

    public void setOp(int op) {
        this.op = op;
    }

    public String getAccion() {
        return accion;
    }

    public void setAccion(String accion) {
        this.accion = accion;
    }

    public String getTabla() {
        return tabla;
    }

    public void setTabla(String tabla) {
        this.tabla = tabla;
    }

    public String getCodigo() {
        return codigo;
    }

    public void setCodigo(String codigo) {
        this.codigo = codigo;
    }

    public String getNombreLargo() {
        return nombreLargo;
    }

    public void setNombreLargo(String nombreLargo) {
        this.nombreLargo = nombreLargo;
    }

    public String getNombreCorto() {
        return nombreCorto;
    }

    public void setNombreCorto(String nombreCorto) {
        this.nombreCorto = nombreCorto;
    }

    public Integer getIdEstado() {
        return idEstado;
    }

    public void setIdEstado(Integer idEstado) {
        this.idEstado = idEstado;
    }

    public String getId_usuario() {
        return id_usuario;
    }

    public void setId_usuario(String id_usuario) {
        this.id_usuario = id_usuario;
    }

    public String getEje_x() {
        return eje_x;
    }

    public void setEje_x(String eje_x) {
        this.eje_x = eje_x;
    }

    public String getEje_y() {
        return eje_y;
    }

    public void setEje_y(String eje_y) {
        this.eje_y = eje_y;
    }

    public String getPcnombre() {
        return pcnombre;
    }

    public void setPcnombre(String pcnombre) {
        this.pcnombre = pcnombre;
    }

    public String getCodigo_sunat() {
        return codigo_sunat;
    }

    public void setCodigo_sunat(String codigo_sunat) {
        this.codigo_sunat = codigo_sunat;
    }

    public String getPrefix() {
        return prefix;
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    public boolean isPredeterminado() {
        return predeterminado;
    }

    public void setPredeterminado(boolean predeterminado) {
        this.predeterminado = predeterminado;
    }

    public Integer getId_empresa() {
        return id_empresa;
    }

    public void setId_empresa(Integer id_empresa) {
        this.id_empresa = id_empresa;
    }
}
