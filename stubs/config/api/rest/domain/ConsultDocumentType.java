// Replacement for the client library of the outside electronic-document web service (config.api.rest): only what the callers use.
package config.api.rest.domain;

/** Objeto del servicio de comprobantes electronicos (reemplazo: solo lo que usan los llamadores). */
public class ConsultDocumentType {

    private String tipoDocumento;
    private String serie;
    private String numero;
    private String prefix;
    private String fechaEmision;
    private String fecha;

    public void setTipoDocumento(String tipoDocumento) {
        this.tipoDocumento = tipoDocumento;
    }

    public void setSerie(String serie) {
        this.serie = serie;
    }

    public void setNumero(String numero) {
        this.numero = numero;
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    public void setFechaEmision(String fechaEmision) {
        this.fechaEmision = fechaEmision;
    }

    public void setFecha(String fecha) {
        this.fecha = fecha;
    }
}
