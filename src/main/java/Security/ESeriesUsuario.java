/*
 * Bean filled by LSeriesUsuario.Series: it links a user id to a process, a comprobante and the
 * serie allowed for it, with a default flag and a state code. It has getters and setters only.
 */
package Security;

/**
 * Serie de documento permitida a un usuario por proceso.
 */
public class ESeriesUsuario {
    private int id_proceso;
    private int id_comprobante;
    /**
     * Marks the serie as the user's default for that process; it stays false until set.
     */
    private boolean predeterminado;
    /**
     * State code read from the view; LSeriesUsuario loads rows without filtering on it, so
     * inactive rows can arrive here.
     */
    private int id_estado;
    /**
     * The user id is text, not a number, unlike the other ids in this class.
     */
    private String id_usuario;
    private String serie;

    public int getId_proceso() {
        return id_proceso;
    }

    public void setId_proceso(int id_proceso) {
        this.id_proceso = id_proceso;
    }

    public int getId_comprobante() {
        return id_comprobante;
    }

    public void setId_comprobante(int id_comprobante) {
        this.id_comprobante = id_comprobante;
    }

    public boolean isPredeterminado() {
        return predeterminado;
    }

    public void setPredeterminado(boolean predeterminado) {
        this.predeterminado = predeterminado;
    }

    public int getId_estado() {
        return id_estado;
    }

    public void setId_estado(int id_estado) {
        this.id_estado = id_estado;
    }

    public String getId_usuario() {
        return id_usuario;
    }

    public void setId_usuario(String id_usuario) {
        this.id_usuario = id_usuario;
    }

    public String getSerie() {
        return serie;
    }

    public void setSerie(String serie) {
        this.serie = serie;
    }
}
