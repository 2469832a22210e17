/*
 * Bundles the parameters of one sale's credit together with its installment schedule. Amounts are
 * BigDecimal, counts and ids are int, and the schedule rows live in a ModelClass grid. It is a
 * plain mutable bean: every accessor stores or returns its field unchanged, with no derived values
 * or checks. Keeping fields consistent with each other, for example the installment count with the
 * number of schedule rows, is left to the code that fills them.
 */
package sysgrif.ident.creditos;

import java.math.BigDecimal;
import sistema.ModelClass;

/**
 * Parametros del credito de una venta y su cronograma de cuotas.
 */
public class IdCreditos {

    /**
     * This is one of two separate int operation codes, the other being op_cred. This class gives
     * neither of them a meaning, so keep them distinct.
     */
    private int op;
    private int id_credito;
    /**
     * The issue date is kept as a String, so its format is whatever the caller writes, and nothing
     * here parses it.
     */
    private String fec_emision;
    /**
     * The BigDecimal amounts start as null, so an unset amount is null, unlike the int fields,
     * which read as 0.
     */
    private BigDecimal imp_credito;
    private BigDecimal imp_recargo;
    private BigDecimal imp_cuotacapital;
    private BigDecimal imp_cuota;
    private BigDecimal imp_amortizacion;
    /**
     * The installment count and interval are plain ints, and nothing here rejects 0 or negative
     * values.
     */
    private int nro_cuotas;
    private int intervalo_cuota;
    private int nro_cuotas_pago_interes;
    private int dias_gracia;
    /**
     * The only id declared as Integer, so it alone can stay null, while the int ids default to 0.
     */
    private Integer id_sucursal;
    private int id_estado;
    private int id_Prodcreditos;
    private int op_cred;
    /**
     * The grid of schedule rows is held by reference: the setter keeps the caller's model, so
     * later edits to that model show through the getter.
     */
    private ModelClass creditos;

    public int getOp() {
        return op;
    }

    public void setOp(int op) {
        this.op = op;
    }

    public int getId_credito() {
        return id_credito;
    }

    public void setId_credito(int id_credito) {
        this.id_credito = id_credito;
    }

    public String getFec_emision() {
        return fec_emision;
    }

    public void setFec_emision(String fec_emision) {
        this.fec_emision = fec_emision;
    }

    public BigDecimal getImp_credito() {
        return imp_credito;
    }

    public void setImp_credito(BigDecimal imp_credito) {
        this.imp_credito = imp_credito;
    }

    public BigDecimal getImp_recargo() {
        return imp_recargo;
    }

    public void setImp_recargo(BigDecimal imp_recargo) {
        this.imp_recargo = imp_recargo;
    }

    public BigDecimal getImp_cuotacapital() {
        return imp_cuotacapital;
    }

    public void setImp_cuotacapital(BigDecimal imp_cuotacapital) {
        this.imp_cuotacapital = imp_cuotacapital;
    }

    public BigDecimal getImp_cuota() {
        return imp_cuota;
    }

    public void setImp_cuota(BigDecimal imp_cuota) {
        this.imp_cuota = imp_cuota;
    }

    public BigDecimal getImp_amortizacion() {
        return imp_amortizacion;
    }

    public void setImp_amortizacion(BigDecimal imp_amortizacion) {
        this.imp_amortizacion = imp_amortizacion;
    }

    public int getNro_cuotas() {
        return nro_cuotas;
    }

    public void setNro_cuotas(int nro_cuotas) {
        this.nro_cuotas = nro_cuotas;
    }

    public int getIntervalo_cuota() {
        return intervalo_cuota;
    }

    public void setIntervalo_cuota(int intervalo_cuota) {
        this.intervalo_cuota = intervalo_cuota;
    }

    public int getNro_cuotas_pago_interes() {
        return nro_cuotas_pago_interes;
    }

    public void setNro_cuotas_pago_interes(int nro_cuotas_pago_interes) {
        this.nro_cuotas_pago_interes = nro_cuotas_pago_interes;
    }

    public int getDias_gracia() {
        return dias_gracia;
    }

    public void setDias_gracia(int dias_gracia) {
        this.dias_gracia = dias_gracia;
    }

    public Integer getId_sucursal() {
        return id_sucursal;
    }

    public void setId_sucursal(Integer id_sucursal) {
        this.id_sucursal = id_sucursal;
    }

    public int getId_estado() {
        return id_estado;
    }

    public void setId_estado(int id_estado) {
        this.id_estado = id_estado;
    }

    public int getId_Prodcreditos() {
        return id_Prodcreditos;
    }

    public void setId_Prodcreditos(int id_Prodcreditos) {
        this.id_Prodcreditos = id_Prodcreditos;
    }

    public int getOp_cred() {
        return op_cred;
    }

    public void setOp_cred(int op_cred) {
        this.op_cred = op_cred;
    }

    public ModelClass getCreditos() {
        return creditos;
    }

    public void setCreditos(ModelClass creditos) {
        this.creditos = creditos;
    }
}
