/*
 * Holds one active document-series configuration as built by LSeries: comprobante, serie, company,
 * branch, transaction, print template, printer and current number.
 */
package Common;

/**
 * Configuracion de una serie de documentos (v_configseries).
 */
public class ESeries {
    private int id_comprobante;
    private String serie;
    /**
     * Together with id_comprobante and serie, this identifies the row that LKitProducto.numerar
     * updates.
     */
    private int id_sucursal;
    private int id_empresa;
    private String id_tranzaccion;
    /**
     * Empty rather than null when the view has no template; the same holds for impresora.
     */
    private String plantilla;
    private String impresora;
    /**
     * Current correlative, kept as text. numerar raises the stored value to the number used and
     * never lowers it, so a fresh LSeries.List shows the numbers taken by saved kits.
     */
    private String numero;

    public int getId_comprobante() {
        return id_comprobante;
    }

    public void setId_comprobante(int id_comprobante) {
        this.id_comprobante = id_comprobante;
    }

    public String getSerie() {
        return serie;
    }

    public void setSerie(String serie) {
        this.serie = serie;
    }

    public int getId_sucursal() {
        return id_sucursal;
    }

    public void setId_sucursal(int id_sucursal) {
        this.id_sucursal = id_sucursal;
    }

    public int getId_empresa() {
        return id_empresa;
    }

    public void setId_empresa(int id_empresa) {
        this.id_empresa = id_empresa;
    }

    public String getId_tranzaccion() {
        return id_tranzaccion;
    }

    public void setId_tranzaccion(String id_tranzaccion) {
        this.id_tranzaccion = id_tranzaccion;
    }

    public String getPlantilla() {
        return plantilla;
    }

    public void setPlantilla(String plantilla) {
        this.plantilla = plantilla;
    }

    public String getImpresora() {
        return impresora;
    }

    public void setImpresora(String impresora) {
        this.impresora = impresora;
    }

    public String getNumero() {
        return numero;
    }

    public void setNumero(String numero) {
        this.numero = numero;
    }
}
