package Enumeraciones;

/** Grupo de documentos que ofrece una pantalla de venta. */
public enum TipoDocumentos {
    Ventas
}
