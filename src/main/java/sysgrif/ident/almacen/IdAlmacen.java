package sysgrif.ident.almacen;

import sistema.IdSistema;

/**
 * Parametros de las consultas de almacenes (condicion).
 */
public class IdAlmacen extends IdSistema {
}
