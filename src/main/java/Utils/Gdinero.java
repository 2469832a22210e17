package Utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Calculo de importes de una linea o de un documento. Los precios y totales incluyen el IGV:
 * valor de venta = total / (1 + igv/100), igv = total - valor de venta. Los importes salen
 * como texto numerico simple (punto decimal, sin separador de miles), redondeados a 2 decimales.
 */
public class Gdinero {

    private double porcent_igv;
    private double cantida;
    private double precio;
    private double porcentdscto;
    private double valtotal;
    private double imp_dscto;

    public void setPorcent_igv(double porcent_igv) {
        this.porcent_igv = porcent_igv;
    }

    public void setCantida(double cantida) {
        this.cantida = cantida;
    }

    public void setPrecio(double precio) {
        this.precio = precio;
    }

    public void setPorcentdscto(double porcentdscto) {
        this.porcentdscto = porcentdscto;
    }

    public void setValtotal(double valtotal) {
        this.valtotal = valtotal;
    }

    public void setImp_dscto(double imp_dscto) {
        this.imp_dscto = imp_dscto;
    }

    public double getValtotal() {
        return valtotal;
    }

    public double getImp_dscto() {
        return imp_dscto;
    }

    private static BigDecimal dos(BigDecimal v) {
        return v.setScale(2, RoundingMode.HALF_UP);
    }

    private static BigDecimal bd(double v) {
        return BigDecimal.valueOf(v);
    }

    private BigDecimal bruto() {
        return dos(bd(cantida).multiply(bd(precio)));
    }

    private BigDecimal descuento() {
        return dos(bruto().multiply(bd(porcentdscto)).divide(BigDecimal.valueOf(100)));
    }

    /** Importe sin IGV de un total con IGV. */
    private BigDecimal sinIgv(BigDecimal total) {
        BigDecimal factor = BigDecimal.ONE.add(bd(porcent_igv).divide(BigDecimal.valueOf(100)));
        return total.divide(factor, 2, RoundingMode.HALF_UP);
    }

    private BigDecimal neto() {
        return dos(bd(valtotal).subtract(bd(imp_dscto)));
    }

    /** cantidad x precio */
    public String getResImporteBruto() {
        return bruto().toPlainString();
    }

    /** importe bruto x % descuento */
    public String getDescuento() {
        return descuento().toPlainString();
    }

    /** importe bruto - descuento */
    public String getResTotal() {
        return bruto().subtract(descuento()).toPlainString();
    }

    /** total sin IGV */
    public String resSubTotal() {
        return sinIgv(dos(bd(valtotal))).toPlainString();
    }

    /** IGV del total */
    public String resValIgv() {
        return dos(bd(valtotal)).subtract(sinIgv(dos(bd(valtotal)))).toPlainString();
    }

    /** total / precio */
    public String resValcantidad() {
        if (precio == 0) {
            return "0";
        }
        return bd(valtotal).divide(bd(precio), 4, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }

    /** total / cantidad */
    public String resValPrecio() {
        if (cantida == 0) {
            return "0.00";
        }
        return bd(valtotal).divide(bd(cantida), 2, RoundingMode.HALF_UP).toPlainString();
    }

    public double redondear(double valor, int decimales) {
        return bd(valor).setScale(decimales, RoundingMode.HALF_UP).doubleValue();
    }

    /** total - descuento */
    public String TotalNeto() {
        return neto().toPlainString();
    }

    /** IGV del total neto */
    public String ImpValIgv() {
        return neto().subtract(sinIgv(neto())).toPlainString();
    }

    /** total neto sin IGV */
    public String ImpValorVenta() {
        return sinIgv(neto()).toPlainString();
    }

    public String getValorVenta() {
        return resSubTotal();
    }

    public String getValIgv() {
        return resValIgv();
    }
}
