package sysgrif.ident.mantenimiento;

import sistema.IdSistema;
import sistema.ModelClass;

/**
 * Parametros de la grabacion de marcas con sus familias (modelo: familias por agregar).
 */
public class IdFamilia extends IdSistema {

    private ModelClass modelo;

    public ModelClass getModelo() {
        return modelo;
    }

    public void setModelo(ModelClass modelo) {
        this.modelo = modelo;
    }
}
