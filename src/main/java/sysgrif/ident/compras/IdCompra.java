package sysgrif.ident.compras;

import sistema.IdSistema;

/**
 * Parametros de LogCompra: condicion de lectura.
 */
public class IdCompra extends IdSistema {
}
