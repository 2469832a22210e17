// Replacement for the client library of the outside electronic-document web service (config.api.rest): only what the callers use.
package config.api.rest.domain;

/** Objeto del servicio de comprobantes electronicos (reemplazo: solo lo que usan los llamadores). */
public class Params {

    private Credential security;
    private DespatchAdvice despatchAdvice;
    private ConsultDocumentType document;
    private Invoice invoice;

    public void setSecurity(Credential security) {
        this.security = security;
    }

    public void setDespatchAdvice(DespatchAdvice despatchAdvice) {
        this.despatchAdvice = despatchAdvice;
    }

    public void setDocument(ConsultDocumentType document) {
        this.document = document;
    }

    public void setInvoice(Invoice invoice) {
        this.invoice = invoice;
    }
}
