// Replacement for the client library of the outside electronic-document web service (config.api.rest): only what the callers use.
package config.api.rest.domain;

import java.math.BigDecimal;

/** Objeto del servicio de comprobantes electronicos (reemplazo: solo lo que usan los llamadores). */
public class DespatchAdviceLine {

    private int ordenItem;
    private String codigoProducto;
    private String descripcionLinea;
    private BigDecimal cantidad;
    private String unidad;
    private String unidadTexto;

    public void setOrdenItem(int ordenItem) {
        this.ordenItem = ordenItem;
    }

    public void setCodigoProducto(String codigoProducto) {
        this.codigoProducto = codigoProducto;
    }

    public void setDescripcionLinea(String descripcionLinea) {
        this.descripcionLinea = descripcionLinea;
    }

    public void setCantidad(BigDecimal cantidad) {
        this.cantidad = cantidad;
    }

    public void setUnidad(String unidad) {
        this.unidad = unidad;
    }

    public void setUnidadTexto(String unidadTexto) {
        this.unidadTexto = unidadTexto;
    }
}
