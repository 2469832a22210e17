// Replacement for the client library of the outside electronic-document web service (config.api.rest): only what the callers use.
package config.api.rest.domain;

/** Objeto del servicio de comprobantes electronicos (reemplazo: solo lo que usan los llamadores). */
public class Company {

    private String razonSocial;
    private String nombreComercial;
    private String tipoDocumentoIdentidad;
    private String nroDumentoIdentidad;
    private String email;
    private Address direccion;

    public void setRazonSocial(String razonSocial) {
        this.razonSocial = razonSocial;
    }

    public void setNombreComercial(String nombreComercial) {
        this.nombreComercial = nombreComercial;
    }

    public void setTipoDocumentoIdentidad(String tipoDocumentoIdentidad) {
        this.tipoDocumentoIdentidad = tipoDocumentoIdentidad;
    }

    public void setNroDumentoIdentidad(String nroDumentoIdentidad) {
        this.nroDumentoIdentidad = nroDumentoIdentidad;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setDireccion(Address direccion) {
        this.direccion = direccion;
    }
}
