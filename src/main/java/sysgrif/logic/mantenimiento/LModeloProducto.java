/*
 * Saves one vehicle product model to tbl_modelo. GrabarModelo gathers the 28 entity values in the
 * order of COLUMNAS, runs an insert or an update inside Sql.grabar, and returns the model id.
 */
package sysgrif.logic.mantenimiento;

import database.Sql;
import sysgrif.ident.mantenimiento.EModeloProducto;

/**
 * Modelos de productos (con sus caracteristicas vehiculares).
 */
public class LModeloProducto {

    /**
     * Column order here must match the value array built in GrabarModelo position by position, so
     * a new column needs its getter at the same index.
     */
    private static final String COLUMNAS = "descripcion_larga, descripcion_corta, id_marca, versions, potencia_motor, combustible1, combustible2,"
            + " carroceria, formula_rodante, nro_ruedas, traccion, nro_ejes, dist_entre_ejes, longitud, ancho, altura, nro_puertas, peso_bruto,"
            + " peso_neto, carga_util, nro_asientos, nro_pasajeros, nro_cilindros, cilindrada, codigo_cayman, id_estado, tiempo_garantia, id_usuario";

    public Object[] GrabarModelo(EModeloProducto e) {
        Object[] v = {e.getDescripcion_larga(), e.getDescripcion_corta(), e.getId_marca(), e.getVersions(), e.getPotencia_motor(),
            e.getCombustible1(), e.getCombustible2(), e.getCarroceria(), e.getFormula_rodante(), e.getNro_ruedas(), e.getTraccion(),
            e.getNro_ejes(), e.getDist_entre_ejes(), e.getLongitud(), e.getAncho(), e.getAltura(), e.getNro_puertas(), e.getPeso_bruto(),
            e.getPeso_neto(), e.getCarga_util(), e.getNro_asientos(), e.getNro_pasajeros(), e.getNro_cilindros(), e.getCilindrada(),
            e.getCodigo_cayman(), e.getId_estado(), e.getTiempo_garantia(), e.getId_usuario()};
        return Sql.grabar(cn -> {
            if (e.getOp() == 1) {
                // Op 1 inserts: "?, " repeated 27 times plus a final "?" gives the 28
                // placeholders, and the database returns the new id_modelo.
                return Sql.valor(cn, "insert into tbl_modelo (" + COLUMNAS + ") values (" + "?, ".repeat(v.length - 1) + "?) returning id_modelo", v);
            }
            // Any other op updates: the id is appended as a 29th parameter for the where clause,
            // using PostgreSQL's row form set (cols) = (values).
            Object[] p = java.util.Arrays.copyOf(v, v.length + 1);
            p[v.length] = e.getId_modelo();
            Sql.ejecutar(cn, "update tbl_modelo set (" + COLUMNAS + ") = (" + "?, ".repeat(v.length - 1) + "?) where id_modelo = ?", p);
            return e.getId_modelo();
        });
    }
}
