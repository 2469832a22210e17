package Almacen;

/**
 * Conversion entre unidades de un producto (la pantalla de kits solo declara el campo).
 */
public class EConversionUnidades {
}
