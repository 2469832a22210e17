/*
 * Holds one comprobante type row as built by LComprobantes: numeric id, full description and short
 * description.
 */
package Common;

/**
 * Tipo de comprobante (tbl_comprobante).
 */
public class EDocumento {
    private int idComprobante;
    private String descripcion;
    /**
     * Filled from column 2 of v_comprobante; a null there throws in LComprobantes.
     */
    private String descripcionCorta;

    public int getIdComprobante() {
        return idComprobante;
    }

    public void setIdComprobante(int idComprobante) {
        this.idComprobante = idComprobante;
    }

    public String getDescripcion() {
        return descripcion;
    }

    public void setDescripcion(String descripcion) {
        this.descripcion = descripcion;
    }

    public String getDescripcionCorta() {
        return descripcionCorta;
    }

    public void setDescripcionCorta(String descripcionCorta) {
        this.descripcionCorta = descripcionCorta;
    }
}
