package database;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.Properties;

/**
 * Datos de conexion a la base de datos: los lee de conexion.properties en el
 * directorio de trabajo cuando esta alli, si no usa el servidor local.
 */
public class Conexion {

    public static String URL = "jdbc:postgresql://localhost:5432/sysgrif";
    public static String USUARIO = "postgres";
    public static String PASWORD = "postgres";
    public static String DRIVER = "org.postgresql.Driver";

    static {
        Properties p = new Properties();
        try (FileInputStream in = new FileInputStream("conexion.properties")) {
            p.load(in);
            URL = p.getProperty("url", URL);
            USUARIO = p.getProperty("usuario", USUARIO);
            PASWORD = p.getProperty("password", PASWORD);
            DRIVER = p.getProperty("driver", DRIVER);
        } catch (IOException ex) {
            // sin archivo: servidor local
        }
    }
}
