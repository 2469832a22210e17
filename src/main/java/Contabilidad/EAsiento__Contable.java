package Contabilidad;

import sistema.ModelClass;

/**
 * Parametros de LAuxiliar__Documento: auxiliar (o sub diario), empresa y documentos asignados.
 * Modelo: 0 S, 1 codigo (id_comprobante), 2 descripcion, 3 abrv, 4 id_estado, 5 op, 6 id_auxiliardocumento (0 = nuevo).
 */
public class EAsiento__Contable {

    private Integer id_auxillar;
    private Integer id_empresa;
    private ModelClass modelo;

    public Integer getId_auxillar() {
        return id_auxillar;
    }

    public void setId_auxillar(Integer id_auxillar) {
        this.id_auxillar = id_auxillar;
    }

    public Integer getId_empresa() {
        return id_empresa;
    }

    public void setId_empresa(Integer id_empresa) {
        this.id_empresa = id_empresa;
    }

    public ModelClass getModelo() {
        return modelo;
    }

    public void setModelo(ModelClass modelo) {
        this.modelo = modelo;
    }
}
