// Replacement for the client library of the outside electronic-document web service (config.api.rest): only what the callers use.
package config.api.rest.domain;

/** Objeto del servicio de comprobantes electronicos (reemplazo: solo lo que usan los llamadores). */
public class ConsultDocumentType extends DocumentType {

    private String fechaEmision;
    private String fecha;

    public void setFechaEmision(String fechaEmision) {
        this.fechaEmision = fechaEmision;
    }

    public void setFecha(String fecha) {
        this.fecha = fecha;
    }
}
