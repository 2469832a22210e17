package sysgrif.ident.ventas;

import sistema.IdSistema;

/**
 * Parametros de las consultas de vales de consumo.
 */
public class IdValeConsumo extends IdSistema {
}
