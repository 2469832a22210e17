/*
 * Holds one transaction type: its text id, long description and module, with plain getters and
 * setters.
 */
package Common;

/**
 * Tipo de transaccion (tbl_tranzaccion).
 */
public class ETranzaccion {
    /**
     * The id is text, not a number, so comparisons must use equals.
     */
    private String id_tranzaccion;
    private String descripcion_larga;
    private String modulo;

    public String getId_tranzaccion() {
        return id_tranzaccion;
    }

    public void setId_tranzaccion(String id_tranzaccion) {
        this.id_tranzaccion = id_tranzaccion;
    }

    public String getDescripcion_larga() {
        return descripcion_larga;
    }

    public void setDescripcion_larga(String descripcion_larga) {
        this.descripcion_larga = descripcion_larga;
    }

    public String getModulo() {
        return modulo;
    }

    public void setModulo(String modulo) {
        this.modulo = modulo;
    }
}
