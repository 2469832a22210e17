// Replacement for the client library of the outside electronic-document web service (config.api.rest): only what the callers use.
package config.api.rest.domain;

import java.math.BigDecimal;

/** Objeto del servicio de comprobantes electronicos (reemplazo: solo lo que usan los llamadores). */
public class Invoice {

    private DocumentType documentoId;
    private String fechaEmision;
    private Company adquiriente;
    private String moneda;
    private BigDecimal valorVenta;
    private BigDecimal totalIgv;
    private BigDecimal totalVenta;
    private InvoiceLine[] invoiceLines;

    public void setDocumentoId(DocumentType documentoId) {
        this.documentoId = documentoId;
    }

    public void setFechaEmision(String fechaEmision) {
        this.fechaEmision = fechaEmision;
    }

    public void setAdquiriente(Company adquiriente) {
        this.adquiriente = adquiriente;
    }

    public void setMoneda(String moneda) {
        this.moneda = moneda;
    }

    public void setValorVenta(BigDecimal valorVenta) {
        this.valorVenta = valorVenta;
    }

    public void setTotalIgv(BigDecimal totalIgv) {
        this.totalIgv = totalIgv;
    }

    public void setTotalVenta(BigDecimal totalVenta) {
        this.totalVenta = totalVenta;
    }

    public void setInvoiceLines(InvoiceLine[] invoiceLines) {
        this.invoiceLines = invoiceLines;
    }
}
