package Utils;

/**
 * Fecha de un JDateChooser: GetDate() la fecha tal cual, getDate() como java.sql.Date (texto yyyy-MM-dd).
 */
public class DateTime {

    private final java.util.Date fecha;

    public DateTime(java.util.Date fecha) {
        this.fecha = fecha;
    }

    public java.util.Date GetDate() {
        return fecha;
    }

    public java.sql.Date getDate() {
        return fecha == null ? null : new java.sql.Date(fecha.getTime());
    }
}
