package Enumeraciones;

/** Operacion de la pantalla de venta que se abre. */
public enum TipoOperacion {
    Cotizacion, Preventa
}
