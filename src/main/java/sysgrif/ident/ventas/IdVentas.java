/*
 * Extends IdSistema with a start and end hour held as plain Strings; nothing here parses them or
 * checks their order.
 */
package sysgrif.ident.ventas;

import sistema.IdSistema;

/**
 * Parametros de las grabaciones de ventas (turnos).
 */
public class IdVentas extends IdSistema {

    private String horaInicio;
    private String horaFin;

    public String getHoraInicio() {
        return horaInicio;
    }

    public void setHoraInicio(String horaInicio) {
        this.horaInicio = horaInicio;
    }

    public String getHoraFin() {
        return horaFin;
    }

    public void setHoraFin(String horaFin) {
        this.horaFin = horaFin;
    }
}
