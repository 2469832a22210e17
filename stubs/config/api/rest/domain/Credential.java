// Replacement for the client library of the outside electronic-document web service (config.api.rest): only what the callers use.
package config.api.rest.domain;

/** Objeto del servicio de comprobantes electronicos (reemplazo: solo lo que usan los llamadores). */
public class Credential {

    private String userName;
    private String password;

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
