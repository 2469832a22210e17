/*
 * Holds one JDBC connection. setDatos must be called first with the user, password, URL and driver
 * class. Conectarse then opens the connection that getConecion hands out, and CerrarConexion
 * closes it.
 */
package database;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Conexion JDBC abierta para los reportes.
 */
public class DataSet {

    private String usuario, password, url, driver;
    private Connection conexion;

    public void setDatos(String usuario, String password, String url, String driver) {
        this.usuario = usuario;
        this.password = password;
        this.url = url;
        this.driver = driver;
    }

    public void Conectarse() {
        try {
            Class.forName(driver);
            conexion = DriverManager.getConnection(url, usuario, password);
        } catch (ClassNotFoundException | SQLException | NullPointerException ex) { // sin datos (licencia rechazada): sin conexion
            Logger.getLogger(DataSet.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    public Connection getConecion() {
        return conexion;
    }

    public void CerrarConexion() {
        try {
            if (conexion != null) {
                // The field still holds the closed connection afterwards.
                conexion.close();
            }
        } catch (SQLException ex) {
            Logger.getLogger(DataSet.class.getName()).log(Level.SEVERE, null, ex);
        }
    }
}
