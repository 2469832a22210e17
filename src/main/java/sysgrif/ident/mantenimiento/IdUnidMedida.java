package sysgrif.ident.mantenimiento;

import java.math.BigDecimal;
import sistema.IdSistema;

/**
 * Parametros de la grabacion de unidades de medida.
 */
public class IdUnidMedida extends IdSistema {

    private BigDecimal cantidad;

    public BigDecimal getCantidad() {
        return cantidad;
    }

    public void setCantidad(BigDecimal cantidad) {
        this.cantidad = cantidad;
    }
}
