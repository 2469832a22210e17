package sysgrif.ident.mantenimiento;

import java.math.BigDecimal;

/**
 * Parametros de la grabacion de unidades de medida.
 */
public class IdUnidMedida {

    private int op;
    private String codigo;
    private String nombreLargo;
    private String nombreCorto;
    private BigDecimal cantidad;
    private Integer idEstado;
    private String id_usuario;
    private String accion;
    private String tabla;
    private String eje_x;
    private String eje_y;
    private String pcnombre;

    public int getOp() {
        return op;
    }

    public void setOp(int op) {
        this.op = op;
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

    public BigDecimal getCantidad() {
        return cantidad;
    }

    public void setCantidad(BigDecimal cantidad) {
        this.cantidad = cantidad;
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
}
