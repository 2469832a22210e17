package Almacen;

/**
 * Logica de conversion de unidades (la pantalla de kits solo declara el campo).
 */
public class LConversionUnidades {
}
