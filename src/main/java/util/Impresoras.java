/*
 * Lists the names of the print services the Java print API finds on this machine.
 */
package util;

import javax.print.PrintService;
import javax.print.PrintServiceLookup;

public class Impresoras {

    /** Nombres de las impresoras instaladas en el equipo. */
    public static String[] getNombresImpresorasSistema() {
        // With null flavor and attributes every service is returned; with none installed, both
        // arrays are empty.
        PrintService[] servicios = PrintServiceLookup.lookupPrintServices(null, null);
        String[] nombres = new String[servicios.length];
        for (int i = 0; i < servicios.length; i++) {
            nombres[i] = servicios[i].getName();
        }
        return nombres;
    }
}
