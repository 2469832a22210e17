package database;

import TableModel.ListTableModel;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Properties;

/**
 * Acceso JDBC de la capa logica: lecturas de vistas y grabaciones en una transaccion.
 * Los parametros String van sin tipo (stringtype=unspecified): el servidor los convierte
 * al tipo de la columna.
 */
public class Sql {

    /** Trabajo de una grabacion; devuelve el id nuevo, o el Object[] de respuesta. */
    public interface Trabajo {

        Object hacer(Connection cn) throws SQLException;
    }

    public static Connection conectar() throws SQLException {
        Properties p = new Properties();
        p.setProperty("user", Conexion.USUARIO);
        p.setProperty("password", Conexion.PASWORD);
        p.setProperty("stringtype", "unspecified");
        return DriverManager.getConnection(Conexion.URL, p);
    }

    public static ListTableModel listar(String sql, Object... p) {
        try (Connection cn = conectar(); PreparedStatement ps = preparar(cn, sql, p); ResultSet rs = ps.executeQuery()) {
            return new ListTableModel(rs);
        } catch (SQLException ex) {
            throw new IllegalStateException(ex.getMessage(), ex);
        }
    }

    /** Consulta para un reporte: el ResultSet queda abierto con su conexion. */
    public static ResultSet consultar(String sql, Object... p) {
        try {
            return preparar(conectar(), sql, p).executeQuery();
        } catch (SQLException ex) {
            throw new IllegalStateException(ex.getMessage(), ex);
        }
    }

    /** Ejecuta el trabajo en una transaccion: {"Ok", id} o {mensaje de error}. */
    public static Object[] grabar(Trabajo t) {
        try (Connection cn = conectar()) {
            cn.setAutoCommit(false);
            try {
                Object r = t.hacer(cn);
                cn.commit();
                return r instanceof Object[] ? (Object[]) r : new Object[]{"Ok", r};
            } catch (SQLException ex) {
                cn.rollback();
                return new Object[]{ex.getMessage()};
            }
        } catch (SQLException ex) {
            return new Object[]{ex.getMessage()};
        }
    }

    /** Primera columna de la primera fila (null si no hay filas), p.ej. un insert ... returning id. */
    public static Object valor(Connection cn, String sql, Object... p) throws SQLException {
        try (PreparedStatement ps = preparar(cn, sql, p); ResultSet rs = ps.executeQuery()) {
            return rs.next() ? rs.getObject(1) : null;
        }
    }

    public static int ejecutar(Connection cn, String sql, Object... p) throws SQLException {
        try (PreparedStatement ps = preparar(cn, sql, p)) {
            return ps.executeUpdate();
        }
    }

    private static PreparedStatement preparar(Connection cn, String sql, Object... p) throws SQLException {
        PreparedStatement ps = cn.prepareStatement(sql);
        for (int i = 0; i < p.length; i++) {
            ps.setObject(i + 1, p[i]);
        }
        return ps;
    }
}
