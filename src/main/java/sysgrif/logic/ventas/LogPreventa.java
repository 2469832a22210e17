package sysgrif.logic.ventas;

import sysgrif.ident.ventas.IdPreventa;

/**
 * Grabacion de pre-ventas (pedidos): la misma cabecera y detalle de la cotizacion, con los datos del cliente
 * y el bloqueo en caja.
 */
public class LogPreventa {

    public Object[] GrabarPreventa(IdPreventa p) {
        return LogCotizacion.grabar(p, true);
    }
}
