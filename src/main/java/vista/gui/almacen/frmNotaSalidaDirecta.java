package vista.gui.almacen;

import sistema.ModelClass;

/**
 * Solo las medidas que frmCalculararea le escribe (16 columnas: medida, cantidad, ancho, largo, area, precio, total,
 * id_unidad, id_producto, id_lista, id_unidaditem, estado, op, items, item_det, id_retazo).
 */
public class frmNotaSalidaDirecta {

    public static ModelClass ModelMedidas;
}
