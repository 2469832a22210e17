package sysgrif.ident.mantenimiento;

import sistema.IdSistema;

/**
 * Parametros de lectura de las comisiones (condicion de V_COMISIONPORCENT).
 */
public class IdComision extends IdSistema {
}
