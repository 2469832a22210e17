/*
 * Saves and reads staff and person data. Six master tables with the same four columns share the
 * private maestro helper, which hands op, code, table and id column to LogCommon.grabarFila.
 * GrabarColaborador writes a person, their tbl_empleado row, an address, phone rows and new
 * commissions, in that order, on the one connection from Sql.grabar; the later steps need the
 * person id from the first. GrabarDireccion and GrabarPersona save an address or a new person
 * alone, and the v_ readers append the caller's condition text to a view query.
 */
package sysgrif.logic.planillas;

import sistema.ModelClass;
import sysgrif.ident.planillas.IdPersona;
import TableModel.ListTableModel;
import database.Sql;
import sistema.IdSistema;
import sysgrif.logic.common.LogCommon;

/**
 * Grabaciones de los maestros de personal.
 */
public class LogPersona {

    public Object[] GrabarCargo(IdSistema p) {
        return maestro(p, "tbl_cargo", "id_cargo");
    }

    public Object[] GrabarCentrocostos(IdSistema p) {
        return maestro(p, "tbl_centrocostos", "id_centrocostos");
    }

    public Object[] GrabarGradoInstruccion(IdSistema p) {
        return maestro(p, "tbl_gradoestudios", "id_gradoestudios");
    }

    public Object[] GrabarLugarTrabajo(IdSistema p) {
        return maestro(p, "tbl_lugartrabajo", "id_lugartrabajo");
    }

    public Object[] GrabarProfesion(IdSistema p) {
        return maestro(p, "tbl_profesion", "id_profesion");
    }

    public Object[] GrabarSistPrivPensiones(IdSistema p) {
        return maestro(p, "tbl_sistemaprivpens", "id_sistemaprivpens");
    }

    /**
     * Only the table and id column change between masters, so each master table needs descripcion,
     * desc_corta, id_estado and id_usuario columns.
     */
    private Object[] maestro(IdSistema p, String tabla, String columnaId) {
        return Sql.grabar(cn -> LogCommon.grabarFila(cn, p.getOp(), p.getCodigo(), tabla, columnaId,
                "descripcion,desc_corta,id_estado,id_usuario",
                p.getNombreLargo(), p.getNombreCorto(), p.getIdEstado(), p.getId_usuario()));
    }

    public ListTableModel v_persona(IdSistema p) {
        return Sql.listar("select * from v_persona " + p.getCondicion());
    }

    public ListTableModel V_DIRECCION(IdSistema p) {
        return Sql.listar("select * from v_direccion " + p.getCondicion());
    }

    public ListTableModel v_empleado(IdSistema p) {
        return Sql.listar("select * from v_empleado " + p.getCondicion());
    }

    public ListTableModel v_comision_persona(IdSistema p) {
        return Sql.listar("select * from v_comision_persona " + p.getCondicion());
    }

    public ListTableModel v_cargos(IdSistema p) {
        return Sql.listar("select * from v_cargos " + p.getCondicion());
    }

    public ListTableModel v_gradoInstruccion(IdSistema p) {
        return Sql.listar("select * from v_gradoinstruccion " + p.getCondicion());
    }

    public ListTableModel v_profesion(IdSistema p) {
        return Sql.listar("select * from v_profesion " + p.getCondicion());
    }

    public ListTableModel v_lugartrabajo(IdSistema p) {
        return Sql.listar("select * from v_lugartrabajo " + p.getCondicion());
    }

    public ListTableModel v_centrocostos(IdSistema p) {
        return Sql.listar("select * from v_centrocostos " + p.getCondicion());
    }

    public ListTableModel v_sistemaprivpens(IdSistema p) {
        return Sql.listar("select * from v_sistemaprivpens " + p.getCondicion());
    }

    /**
     * Employee columns in the order of the values passed in GrabarColaborador's upsert. The list
     * is also split to build the placeholders and the update set, so its order and count of 25
     * drive all three.
     */
    private static final String COLS_EMPLEADO = "id_estadocivil,paginaweb,lugar_nacim,id_profesion,id_cargo,id_lugartrabajo,"
            + "id_centrocostos,id_gradoestudios,id_sistemapp,carnet_essalud,carnet_afp,cod_barras,fecha_ing,fecha_reing,fecha_cese,"
            + "nro_hijos,carga_familiar,nro_cuenta,clave_asistencia,situacion_laboral,comision_vcontado,comision_vcredito,"
            + "comision_cobranza,id_estado,id_usuario";

    /**
     * Colaborador: la persona (nueva, o la de id = codigo en op 2), sus datos de planilla, su direccion, telefonos
     * (modelo: opcion 1 nuevo / 2 existente, id_telefono, id tipo, tipo, numero, pref., estado) y comisiones nuevas
     * (comision: columna op = "1"). Devuelve el id de la persona.
     */
    public Object[] GrabarColaborador(IdPersona p) {
        return Sql.grabar(cn -> {
            // The display name is "paternal maternal names", trimmed at both ends, e.g. "Perez
            // Lopez Juan"; the same text fills nombre_razon on insert and on update.
            String nombre = (p.getApell_paterno() + " " + p.getApell_materno() + " " + p.getNombres()).trim();
            // On op 2 the caller's code is the person id; op 1 replaces it with the id returned by
            // the insert.
            Object id = p.getCodigo();
            if (p.getOp() == 1) {
                // The insert marks the person as an employee and casts the birth date text to
                // timestamp in the query.
                id = Sql.valor(cn, "insert into tbl_persona (doc_persona, nombres, ape_paterno, ape_materno, nombre_razon, direccion,"
                        + " email, sexo, fecha_nacimiento, empleado, id_estado, id_usuario) values (?, ?, ?, ?, ?, ?, ?, ?, ?::timestamp, true, ?, ?)"
                        + " returning id_persona", p.getDni(), p.getNombres(), p.getApell_paterno(), p.getApell_materno(), nombre,
                        p.getDireccion(), p.getEmail(), p.getSexo(), p.getFecha_nac(), p.getIdEstado(), p.getId_usuario());
            } else {
                // Unlike the insert, the update leaves direccion and id_estado of tbl_persona
                // unchanged, and it sets empleado to true again.
                Sql.ejecutar(cn, "update tbl_persona set doc_persona = ?, nombres = ?, ape_paterno = ?, ape_materno = ?, nombre_razon = ?,"
                        + " email = ?, sexo = ?, fecha_nacimiento = ?::timestamp, empleado = true, id_usuario = ? where id_persona = ?",
                        p.getDni(), p.getNombres(), p.getApell_paterno(), p.getApell_materno(), nombre, p.getEmail(), p.getSexo(),
                        p.getFecha_nac(), p.getId_usuario(), id);
            }
            String[] c = COLS_EMPLEADO.split(",");
            // Builds "col = excluded.col" pairs joined by commas, e.g. "id_estadocivil =
            // excluded.id_estadocivil, paginaweb = excluded.paginaweb, ..."; the empty-builder
            // test avoids a leading comma.
            StringBuilder set = new StringBuilder();
            for (String col : c) {
                set.append(set.length() == 0 ? "" : ", ").append(col).append(" = excluded.").append(col);
            }
            // PostgreSQL upsert: "?" plus ", ?" repeated 25 times gives 26 placeholders, the first
            // for id_persona. If an employee row for this person already exists, every listed
            // column takes the new value.
            Sql.ejecutar(cn, "insert into tbl_empleado (id_persona," + COLS_EMPLEADO + ") values (?" + ", ?".repeat(c.length)
                    + ") on conflict (id_persona) do update set " + set, id, p.getId_estadocivil(), p.getPaginaweb(), p.getLugar_nacim(),
                    p.getId_profesion(), p.getId_cargo(), p.getId_lugartrabajo(), p.getId_centrocostos(), p.getId_gradoestudios(),
                    p.getId_sistemapp(), p.getCarnet_essalud(), p.getCarnet_afp(), p.getCod_barras(), p.getFecha_ing(), p.getFecha_reing(),
                    p.getFecha_cese(), p.getNro_hijos(), p.getCarga_familiar(), p.getNro_cuenta(), p.getClave_asistencia(),
                    p.isSituacion_laboral(), p.getCOMICION_VCONTADO(), p.getCOMICION_VCREDITO(), p.getCOMICION_COBRANZA(),
                    p.getIdEstado(), p.getId_usuario());
            // An address id above zero updates that address; zero or less inserts a new one for
            // this person, so the caller must supply the existing id to keep a single address.
            if (p.getIddireccion() > 0) {
                Sql.ejecutar(cn, "update tbl_direccion set direccion = ?, id_sector = ?, referencia = ? where id_direccion = ?",
                        p.getDireccion(), p.getId_sector(), p.getReferencia(), p.getIddireccion());
            } else {
                Sql.ejecutar(cn, "insert into tbl_direccion (id_persona, direccion, id_sector, referencia) values (?, ?, ?, ?)",
                        id, p.getDireccion(), p.getId_sector(), p.getReferencia());
            }
            ModelClass t = p.getModelo();
            // In the phone grid, column 0 equal to "1" marks a new row and any other value an
            // existing one; column 6 holds the state text.
            for (int i = 0; t != null && i < t.getRowCount(); i++) {
                String estado = t.getValueAt(i, 6).toString();
                if (t.getValueAt(i, 0).toString().equals("1")) {
                    // A new row whose state is "3" is skipped; existing rows are updated whatever
                    // their state.
                    if (!estado.equals("3")) {
                        Sql.ejecutar(cn, "insert into tbl_telefono (id_persona, numero, id_tipotelefono, predeterminado, id_estado)"
                                + " values (?, ?, ?, ?, ?)", id, t.getValueAt(i, 4), t.getValueAt(i, 2).toString(), t.getValueAt(i, 5), estado);
                    }
                } else {
                    // Existing phones only change their preferred flag and state, found by the id
                    // in column 1; number and type are not rewritten.
                    Sql.ejecutar(cn, "update tbl_telefono set predeterminado = ?, id_estado = ? where id_telefono = ?",
                            t.getValueAt(i, 5), estado, t.getValueAt(i, 1).toString());
                }
            }
            ModelClass m = p.getComision();
            for (int i = 0; m != null && i < m.getRowCount(); i++) {
                // String.valueOf turns a null cell into "null", so only rows whose column 9 is
                // exactly "1" are inserted. Column 0 is the commission type id and column 7 the
                // state; columns 1 to 5 map in order.
                if ("1".equals(String.valueOf(m.getValueAt(i, 9)))) {
                    Sql.ejecutar(cn, "insert into tbl_comisionpersona (id_persona, id_tipocomision, tipo_venta, nombre, porcentaje,"
                            + " fecha_inicio, fecha_fin, id_estado) values (?, ?, ?, ?, ?, ?, ?, ?)", id, String.valueOf(m.getValueAt(i, 0)),
                            m.getValueAt(i, 1), m.getValueAt(i, 2), m.getValueAt(i, 3), m.getValueAt(i, 4), m.getValueAt(i, 5),
                            String.valueOf(m.getValueAt(i, 7)));
                }
            }
            return id;
        });
    }

    /** Direccion de una persona (codigo = id_persona): op 1 nueva, op 2 la de id = iddireccion. */
    public Object[] GrabarDireccion(IdPersona p) {
        return Sql.grabar(cn -> {
            // Op 1 links the address to the person given as code and returns the new id_direccion.
            // Any other op updates by iddireccion and returns that id, leaving id_persona
            // unchanged.
            if (p.getOp() == 1) {
                return Sql.valor(cn, "insert into tbl_direccion (id_persona, direccion, id_sector, referencia, id_estado)"
                        + " values (?, ?, ?, ?, ?) returning id_direccion", p.getCodigo(), p.getDireccion(), p.getId_sector(),
                        p.getReferencia(), p.getIdEstado());
            }
            Sql.ejecutar(cn, "update tbl_direccion set direccion = ?, id_sector = ?, referencia = ?, id_estado = ? where id_direccion = ?",
                    p.getDireccion(), p.getId_sector(), p.getReferencia(), p.getIdEstado(), p.getIddireccion());
            return p.getIddireccion();
        });
    }

    /** Vendedores: empleados y personas con usuario (col0 id_persona, col1 doc_persona, col2 nombre). */
    public ListTableModel v_vendedor(IdSistema p) {
        return Sql.listar("select * from v_vendedor " + p.getCondicion());
    }

    /**
     * Persona nueva (cliente si se pide) con su direccion. {"1"} si el documento ya esta registrado.
     * Nombre: la razon social (nombreLargo) o "apellidos nombres".
     */
    public Object[] GrabarPersona(IdPersona p, boolean cliente) {
        return Sql.grabar(cn -> {
            // Runs on the same connection before the name is built or anything is written; a match
            // on any person, client or not, stops the save.
            if (Sql.valor(cn, "select 1 from tbl_persona where doc_persona = ?", p.getDni()) != null) {
                return new Object[]{"1"};
            }
            // A non-blank nombreLargo is used trimmed; otherwise the name is built from surnames
            // and names as in GrabarColaborador.
            String nombre = p.getNombreLargo() != null && !p.getNombreLargo().trim().isEmpty() ? p.getNombreLargo().trim()
                    : (p.getApell_paterno() + " " + p.getApell_materno() + " " + p.getNombres()).trim();
            // A document of exactly 11 characters gets id_tipodocumento 6 and any other length
            // gets 1; for example, an 8-character one gets 1. id_estado is written as 1, and the
            // cliente flag comes from the caller.
            Object id = Sql.valor(cn, "insert into tbl_persona (id_tipodocumento, doc_persona, nombres, ape_paterno, ape_materno,"
                    + " nombre_razon, direccion, email, cliente, id_estado, id_usuario) values (?, ?, ?, ?, ?, ?, ?, ?, ?, 1, ?)"
                    + " returning id_persona", p.getDni().length() == 11 ? 6 : 1, p.getDni(), p.getNombres(), p.getApell_paterno(),
                    p.getApell_materno(), nombre, p.getDireccion(), p.getEmail(), cliente, p.getId_usuario());
            // An address row is added only for a non-blank address and without a sector, so a
            // person can exist with no tbl_direccion row.
            if (p.getDireccion() != null && !p.getDireccion().trim().isEmpty()) {
                Sql.ejecutar(cn, "insert into tbl_direccion (id_persona, direccion, referencia) values (?, ?, ?)", id,
                        p.getDireccion(), p.getReferencia());
            }
            return id;
        });
    }
}
