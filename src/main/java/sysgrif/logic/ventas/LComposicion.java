package sysgrif.logic.ventas;

import java.util.ArrayList;
import java.util.List;
import sysgrif.ident.ventas.EComposicion;

/**
 * Composicion en memoria de la cotizacion en curso.
 */
public class LComposicion {

    private static final List<EComposicion> lista = new ArrayList<>();

    public static void Add(EComposicion e) {
        lista.add(e);
    }

    public static List<EComposicion> Leer() {
        return lista;
    }
}
