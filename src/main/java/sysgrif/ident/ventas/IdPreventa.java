/*
 * Extends the cotizacion parameters with the customer's document, name and address as free text
 * plus one flag, all with plain accessors and no logic.
 */
package sysgrif.ident.ventas;

/**
 * Parametros de una pre-venta: los de la cotizacion mas los datos del cliente impresos y el bloqueo en caja.
 */
public class IdPreventa extends IdCotizacion {

    /**
     * Upper-case field names carry into the accessor names, matching the same three fields in
     * IdFacturacion.
     */
    private String DNI_CLIENTE;
    private String NOMAPE_CLIENTE;
    private String DIRECCION_CLIENTE;
    /**
     * Primitive boolean, so an instance that never calls setBloquear_encaja reads false.
     */
    private boolean bloquear_encaja;

    public String getDNI_CLIENTE() {
        return DNI_CLIENTE;
    }

    public void setDNI_CLIENTE(String DNI_CLIENTE) {
        this.DNI_CLIENTE = DNI_CLIENTE;
    }

    public String getNOMAPE_CLIENTE() {
        return NOMAPE_CLIENTE;
    }

    public void setNOMAPE_CLIENTE(String NOMAPE_CLIENTE) {
        this.NOMAPE_CLIENTE = NOMAPE_CLIENTE;
    }

    public String getDIRECCION_CLIENTE() {
        return DIRECCION_CLIENTE;
    }

    public void setDIRECCION_CLIENTE(String DIRECCION_CLIENTE) {
        this.DIRECCION_CLIENTE = DIRECCION_CLIENTE;
    }

    public boolean isBloquear_encaja() {
        return bloquear_encaja;
    }

    public void setBloquear_encaja(boolean bloquear_encaja) {
        this.bloquear_encaja = bloquear_encaja;
    }
}
