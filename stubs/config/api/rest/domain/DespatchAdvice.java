// Replacement for the client library of the outside electronic-document web service (config.api.rest): only what the callers use.
package config.api.rest.domain;

import java.math.BigDecimal;

/** Objeto del servicio de comprobantes electronicos (reemplazo: solo lo que usan los llamadores). */
public class DespatchAdvice {

    private DocumentType documentoId;
    private String prefix;
    private String fechaEmision;
    private Company adquiriente;
    private Company conductor;
    private Company transportista;
    private String motivoTraslado;
    private String descripcionMotivoTraslado;
    private String fechaInicioTraslado;
    private String placaVehiculo;
    private String licenciaConducir;
    private int nroBultos;
    private BigDecimal totalPesoBruto;
    private String unidadPesoBruto;
    private boolean transbordoProgramado;
    private String modalidadTraslado;
    private int codigoAeropuerto;
    private int nroContenedor;
    private String direccionPartida;
    private String direccionLlegada;
    private String ubigeoPartida;
    private String ubigeoLlegada;
    private String observaciones;
    private String nroResolucion;
    private DocumentType documentoRefId;
    private DespatchAdviceLine[] despatchAdviceLines;

    public void setDocumentoId(DocumentType documentoId) {
        this.documentoId = documentoId;
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    public void setFechaEmision(String fechaEmision) {
        this.fechaEmision = fechaEmision;
    }

    public void setAdquiriente(Company adquiriente) {
        this.adquiriente = adquiriente;
    }

    public void setConductor(Company conductor) {
        this.conductor = conductor;
    }

    public void setTransportista(Company transportista) {
        this.transportista = transportista;
    }

    public void setMotivoTraslado(String motivoTraslado) {
        this.motivoTraslado = motivoTraslado;
    }

    public void setDescripcionMotivoTraslado(String descripcionMotivoTraslado) {
        this.descripcionMotivoTraslado = descripcionMotivoTraslado;
    }

    public void setFechaInicioTraslado(String fechaInicioTraslado) {
        this.fechaInicioTraslado = fechaInicioTraslado;
    }

    public void setPlacaVehiculo(String placaVehiculo) {
        this.placaVehiculo = placaVehiculo;
    }

    public void setLicenciaConducir(String licenciaConducir) {
        this.licenciaConducir = licenciaConducir;
    }

    public void setNroBultos(int nroBultos) {
        this.nroBultos = nroBultos;
    }

    public void setTotalPesoBruto(BigDecimal totalPesoBruto) {
        this.totalPesoBruto = totalPesoBruto;
    }

    public void setUnidadPesoBruto(String unidadPesoBruto) {
        this.unidadPesoBruto = unidadPesoBruto;
    }

    public void setTransbordoProgramado(boolean transbordoProgramado) {
        this.transbordoProgramado = transbordoProgramado;
    }

    public void setModalidadTraslado(String modalidadTraslado) {
        this.modalidadTraslado = modalidadTraslado;
    }

    public void setCodigoAeropuerto(int codigoAeropuerto) {
        this.codigoAeropuerto = codigoAeropuerto;
    }

    public void setNroContenedor(int nroContenedor) {
        this.nroContenedor = nroContenedor;
    }

    public void setDireccionPartida(String direccionPartida) {
        this.direccionPartida = direccionPartida;
    }

    public void setDireccionLlegada(String direccionLlegada) {
        this.direccionLlegada = direccionLlegada;
    }

    public void setUbigeoPartida(String ubigeoPartida) {
        this.ubigeoPartida = ubigeoPartida;
    }

    public void setUbigeoLlegada(String ubigeoLlegada) {
        this.ubigeoLlegada = ubigeoLlegada;
    }

    public void setObservaciones(String observaciones) {
        this.observaciones = observaciones;
    }

    public void setNroResolucion(String nroResolucion) {
        this.nroResolucion = nroResolucion;
    }

    public void setDocumentoRefId(DocumentType documentoRefId) {
        this.documentoRefId = documentoRefId;
    }

    public void setDespatchAdviceLines(DespatchAdviceLine[] despatchAdviceLines) {
        this.despatchAdviceLines = despatchAdviceLines;
    }
}
