/*
 * Pins the arithmetic of Gdinero, the money formatting of Gutil and the value lookup of
 * ComboBoxDataModel with worked figures. Results are compared as formatted strings, so rounding to
 * two decimals is part of what is checked.
 */
package util;

import TableModel.ComboBoxDataModel;
import Utils.Gdinero;
import database.Sql;
import static org.junit.Assert.assertEquals;
import org.junit.Test;

/**
 * Reglas compartidas en que se apoyan las pantallas: importes con IGV, formato de importes y
 * seleccion de combos por valor.
 */
public class UtilidadesTest {

    @Test
    public void importesDeLineaYDocumentoConIgvIncluido() {
        Gdinero g = new Gdinero();
        g.setPorcent_igv(18.0);
        g.setCantida(3);
        g.setPrecio(39.33);
        g.setPorcentdscto(10);
        // 3 × 39.33 = 117.99; 10% of that is 11.799, shown as 11.80; and 117.99 − 11.80 = 106.19.
        assertEquals("117.99", g.getResImporteBruto());
        assertEquals("11.80", g.getDescuento());
        assertEquals("106.19", g.getResTotal());
        g.setValtotal(Double.parseDouble(g.getResTotal()));
        // With the IGV included, 106.19 / 1.18 gives 89.99 and the remainder, 16.20, is the tax.
        // 35.40 is 106.19 / 3 rounded, and 78.66 at 39.33 each gives a quantity of 2.
        assertEquals("89.99", g.resSubTotal());
        assertEquals("16.20", g.resValIgv());
        assertEquals("35.40", g.resValPrecio());
        g.setValtotal(78.66);
        assertEquals("2", g.resValcantidad());

        Gdinero d = new Gdinero();
        d.setPorcent_igv(18.0);
        d.setValtotal(1180);
        d.setImp_dscto(118);
        // 1180 − 118 = 1062 net, 1062 / 1.18 = 900 value and 162 tax. At 0% IGV, getValorVenta and
        // getValIgv give 1180.00 and 0.00, with no discount taken.
        assertEquals("1062.00", d.TotalNeto());
        assertEquals("900.00", d.ImpValorVenta());
        assertEquals("162.00", d.ImpValIgv());
        d.setPorcent_igv(0);
        assertEquals("1180.00", d.getValorVenta());
        assertEquals("0.00", d.getValIgv());
        // 2.345 must round up to 2.35.
        assertEquals(2.35, d.redondear(2.345, 2), 0);
    }

    @Test
    public void formatoDeImportesIdaYVuelta() {
        // Separators are added even to input that already has them, 0.005 rounds up to 0.01 and an
        // empty string reads as zero. QuitarFormatNumer strips the separators, so the value, sign
        // included, survives a round trip.
        assertEquals("1,234,567.50", Gutil.FormatMoney("1234567.5"));
        assertEquals("1,234,567.50", Gutil.FormatMoney("1,234,567.5"));
        assertEquals("0.01", Gutil.FormatMoney("0.005"));
        assertEquals("0.00", Gutil.FormatMoney(""));
        assertEquals("12.3457", Gutil.FormatMoney4("12.34567"));
        assertEquals(1234567.5, Double.parseDouble(Gutil.QuitarFormatNumer(Gutil.FormatMoney("1234567.5"))), 0);
        assertEquals("-1000.00", Gutil.QuitarFormatNumer(Gutil.FormatMoney("-1000")));
    }

    @Test
    public void comboSeleccionaPorValorSinImportarElTipo() throws Exception {
        ComboBoxDataModel m = new ComboBoxDataModel();
        // By the results, column 1 supplies the display text and column 0 the value, and the first
        // row is selected after loading.
        m.CargarDatosProcedure(1, 0, Sql.listar("select * from (values (1, 'ACTIVO'), (2, 'INACTIVO'), (10, 'OTRO')) v(id, txt)"));
        assertEquals(3, m.getSize());
        assertEquals("ACTIVO", m.getSelectedItem());
        // Lookup by value ignores the Java type: Long 2 finds int 2, and "10" finds 10.
        m.setSelectedValue(Long.valueOf(2));
        assertEquals("INACTIVO", m.getSelectedItem());
        m.setSelectedValue("10");
        assertEquals(10, m.getSelectedValue());
        m.setSelectedValue(1);
        assertEquals("ACTIVO", m.getSelectedItem());
        m.setSelectedItem(m.getElementAt(1));
        assertEquals(2, m.getSelectedValue());

        ComboBoxDataModel s = new ComboBoxDataModel();
        s.CargarDatosProcedure(1, 0, Sql.listar("select * from (values ('01', 'FACTURA'), ('03', 'BOLETA')) v(id, txt)"));
        // Integer 3 finds "03", while 99 has no match and leaves BOLETA selected.
        s.setSelectedValue(Integer.valueOf(3));
        assertEquals("03", s.getSelectedValue());
        s.setSelectedValue(99);
        assertEquals("BOLETA", s.getSelectedItem());
    }
}
