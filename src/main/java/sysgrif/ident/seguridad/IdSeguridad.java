package sysgrif.ident.seguridad;

import sistema.IdSistema;

/**
 * Parametros de las consultas de seguridad (usuarios y sus cajas).
 */
public class IdSeguridad extends IdSistema {
}
