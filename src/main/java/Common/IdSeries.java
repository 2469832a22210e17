package Common;

import sistema.IdSistema;

/**
 * Parametros de la lectura de la configuracion de series (v_configseries).
 */
public class IdSeries extends IdSistema {
}
