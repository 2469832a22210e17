package sysgrif.logic.common;

import TableModel.ListTableModel;
import database.Sql;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.Arrays;
import sistema.IdSistema;
import sysgrif.ident.common.IdCommon;

/**
 * Lecturas y grabaciones de los maestros comunes.
 */
public class LogCommon {

    /** Estados (col0 id_estado, col1 descripcion). Sirve tambien con IdCommon. */
    public ListTableModel v_listar_estado(IdSistema p) {
        return Sql.listar("select * from v_listar_estado " + p.getCondicion());
    }

    /** Conceptos / motivos de traslado (col0 id_concepto, col1 descripcion). */
    public ListTableModel V_CONCEPTO(IdSistema p) {
        return Sql.listar("select * from v_concepto " + p.getCondicion());
    }

    /** Tipo de comprobante; {"1"} si la descripcion ya esta registrada. */
    public Object[] GrabarComprobante(IdSistema p) {
        return Sql.grabar(cn -> {
            if (existe(cn, "tbl_comprobante", "id_comprobante", p.getOp(), p.getCodigo(), p.getNombreLargo())) {
                return new Object[]{"1"};
            }
            return grabarFila(cn, p.getOp(), p.getCodigo(), "tbl_comprobante", "id_comprobante",
                    "descripcion,desc_corta,codigo_sunat,prefix,id_estado,id_usuario",
                    p.getNombreLargo(), p.getNombreCorto(), p.getCodigo_sunat(), p.getPrefix(), p.getIdEstado(), p.getId_usuario());
        });
    }

    /** Moneda; si queda predeterminada, las demas dejan de serlo. */
    public Object[] GrabarMoneda(IdSistema p) {
        return Sql.grabar(cn -> {
            Object id = grabarFila(cn, p.getOp(), p.getCodigo(), "tbl_moneda", "id_moneda",
                    "descripcion,desc_corta,id_estado,predeterminado,id_usuario",
                    p.getNombreLargo(), p.getNombreCorto(), p.getIdEstado(), p.isPredeterminado(), p.getId_usuario());
            if (p.isPredeterminado()) {
                Sql.ejecutar(cn, "update tbl_moneda set predeterminado = false where id_moneda <> ?", id);
            }
            return id;
        });
    }

    public Object[] GrabarOperacion(IdSistema p) {
        return Sql.grabar(cn -> grabarFila(cn, p.getOp(), p.getCodigo(), "tbl_operacion", "id_operacion",
                "descripcion,desc_corta,id_estado,id_usuario",
                p.getNombreLargo(), p.getNombreCorto(), p.getIdEstado(), p.getId_usuario()));
    }

    public Object[] GrabarOrigen(IdCommon p) {
        return Sql.grabar(cn -> grabarFila(cn, p.getOp(), p.getCodigo(), "tbl_origen", "id_origen",
                "descripcion,desc_corta,id_estado,comentario,id_usuario",
                p.getNombreLargo(), p.getNombreCorto(), p.getIdEstado(), p.getComentario(), p.getId_usuario()));
    }

    public Object[] GrabarTipoVenta(IdSistema p) {
        return Sql.grabar(cn -> grabarFila(cn, p.getOp(), p.getCodigo(), "tbl_tipoventa", "id_tipoventa",
                "descripcion,desc_corta,id_estado,id_usuario",
                p.getNombreLargo(), p.getNombreCorto(), p.getIdEstado(), p.getId_usuario()));
    }

    /**
     * Inserta (op 1) o actualiza por su id = codigo (op 2) una fila de un maestro; devuelve su id.
     * columnas: "a,b,c" en el orden de los valores.
     */
    public static Object grabarFila(Connection cn, int op, String codigo, String tabla, String columnaId,
            String columnas, Object... valores) throws SQLException {
        String[] c = columnas.split(",");
        if (op == 1) {
            return Sql.valor(cn, "insert into " + tabla + " (" + columnas + ") values (" + "?,".repeat(c.length - 1)
                    + "?) returning " + columnaId, valores);
        }
        Object[] p = Arrays.copyOf(valores, valores.length + 1);
        p[valores.length] = codigo;
        if (Sql.ejecutar(cn, "update " + tabla + " set " + String.join(" = ?, ", c) + " = ? where " + columnaId + " = ?", p) == 0) {
            throw new SQLException("No existe el registro " + codigo);
        }
        return Integer.valueOf(codigo);
    }

    /** Si otra fila del maestro (no la que se edita) tiene la misma descripcion. */
    public static boolean existe(Connection cn, String tabla, String columnaId, int op, String codigo,
            String descripcion) throws SQLException {
        return Sql.valor(cn, "select 1 from " + tabla + " where upper(descripcion) = upper(?) and " + columnaId + "::text <> ?",
                descripcion, op == 1 ? "" : codigo) != null;
    }

    public ListTableModel v_comprobante(IdSistema p) {
        return Sql.listar("select * from v_comprobante " + p.getCondicion());
    }

    public ListTableModel v_transaccion(IdSistema p) {
        return Sql.listar("select * from v_transaccion " + p.getCondicion());
    }

    public ListTableModel v_empresa(IdSistema p) {
        return Sql.listar("select * from v_empresa " + p.getCondicion());
    }

    public ListTableModel v_sucursal(IdSistema p) {
        return Sql.listar("select * from v_sucursal " + p.getCondicion());
    }

    public ListTableModel v_ubigeo(IdSistema p) {
        return Sql.listar("select * from v_ubigeo " + p.getCondicion());
    }

    public ListTableModel v_telefono(IdSistema p) {
        return Sql.listar("select * from v_telefono " + p.getCondicion());
    }

    public ListTableModel v_tipo_telefono(IdSistema p) {
        return Sql.listar("select * from v_tipo_telefono " + p.getCondicion());
    }

    /** Turnos (col0 id_turno, col1 descripcion, col2 hora inicio, col3 hora fin). */
    public ListTableModel v_turno(IdSistema p) {
        return Sql.listar("select * from v_turno " + p.getCondicion());
    }

    /** Monedas (col0 id_moneda, col2 simbolo). */
    public ListTableModel v_moneda(IdSistema p) {
        return Sql.listar("select * from v_moneda " + p.getCondicion());
    }

    /** Series configuradas (col1 serie, col2 ultimo correlativo, col3 impresora, col4 plantilla). */
    public ListTableModel V_CONFIGSERIES(Common.IdSeries p) {
        return Sql.listar("select * from v_configseries " + p.getCondicion());
    }

    /** Series para emitir (col1 documento, col2 serie, col3 numero, col4 id_comprobante, col5 sucursal). */
    public ListTableModel V_SERIESLIST(IdSistema p) {
        return Sql.listar("select * from v_serieslist " + p.getCondicion());
    }

    /** Cajas y cuentas de banco (col0 id_cajabanco, col1 descripcion). */
    public ListTableModel V_CAJABANCO(IdSistema p) {
        return Sql.listar("select * from v_cajabanco " + p.getCondicion());
    }

    /** Configuracion de una serie de comprobante (op 1 nueva, op 2 la de id = codigo). */
    public Object[] GrabarConfigSeries(IdCommon p) {
        return Sql.grabar(cn -> {
            Object empresa = Sql.valor(cn, "select id_empresa from tbl_sucursal where id_sucursal = ?", p.getIdSucursal());
            return grabarFila(cn, p.getOp(), p.getCodigo(), "tbl_configseries", "id_configseries",
                    "id_empresa,id_sucursal,id_comprobante,id_tranzaccion,serie,numero,numero_ini,numero_fin,impresora,plantilla,"
                    + "serie_impresora,serie_electronica,imp_directa,plantilla_generica,id_estado,id_usuario",
                    empresa, p.getIdSucursal(), p.getId_comprobante(), p.getIdTransaccion(), p.getSerie(), p.getNumero(),
                    p.getNumeroIni(), p.getNumeroFin(), p.getImpresora(), p.getPlantilla(), p.getSerieImpres(), p.isSerie_electronica(),
                    p.isImp_directa(), p.isPlantilla_generica(), p.getIdEstado(), p.getId_usuario());
        });
    }

    /** Ultimo correlativo usado de una serie (el siguiente documento sera numero + 1). */
    public Object[] GrabarCorrelativo(Object id_comprobante, String id_tranzaccion, String serie, int numero) {
        return Sql.grabar(cn -> {
            if (Sql.ejecutar(cn, "update tbl_configseries set numero = ? where id_comprobante = ? and id_tranzaccion = ? and serie = ?",
                    numero, id_comprobante, id_tranzaccion, serie) == 0) {
                throw new SQLException("No existe la serie " + serie);
            }
            return numero;
        });
    }
}
