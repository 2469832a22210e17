// Replacement for the client library of the outside electronic-document web service (config.api.rest): only what the callers use.
package config.api.rest.domain;

/** Objeto del servicio de comprobantes electronicos (reemplazo: solo lo que usan los llamadores). */
public class Address {

    private String direccion;
    private Ubigeo ubigeo;

    public void setDireccion(String direccion) {
        this.direccion = direccion;
    }

    public void setUbigeo(Ubigeo ubigeo) {
        this.ubigeo = ubigeo;
    }
}
