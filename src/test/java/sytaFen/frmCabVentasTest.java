/*
 * Writes a three-record CMOVIN.dbf with one column for each declared field of CMovin. It then
 * opens frmCabVentas on that file and checks the grid's size and a few cells against the values
 * written.
 */
package sytaFen;

import static org.junit.Assert.assertEquals;
import static support.Campos.campo;

import com.linuxense.javadbf.DBFDataType;
import com.linuxense.javadbf.DBFField;
import com.linuxense.javadbf.DBFWriter;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import javax.swing.JFrame;
import javax.swing.JTable;
import org.junit.Test;
import support.Ui;

/**
 * Visor del DBF del sistema anterior: lee CMOVIN.dbf (la ruta de Windows "D:\amidata\DATA2018\CMOVIN.dbf" nombra un
 * archivo del directorio de trabajo) y muestra una fila por registro. La prueba escribe un CMOVIN.dbf pequeno de muestra.
 */
public class frmCabVentasTest {

    @Test
    public void muestraUnaFilaPorRegistro() throws Exception {
        List<DBFField> campos = new ArrayList<>();
        for (Field c : CMovin.class.getDeclaredFields()) {
            // FECHAEMI and FECHAREG become DATE columns; every other field is a 20-character text
            // column.
            boolean fecha = c.getName().equals("FECHAEMI") || c.getName().equals("FECHAREG");
            campos.add(fecha ? new DBFField(c.getName(), DBFDataType.DATE) : new DBFField(c.getName(), DBFDataType.CHARACTER, 20));
        }
        try (FileOutputStream out = new FileOutputStream("D:\\amidata\\DATA2018\\CMOVIN.dbf")) {
            DBFWriter w = new DBFWriter(out);
            w.setFields(campos.toArray(new DBFField[0]));
            for (int r = 1; r <= 3; r++) {
                Object[] fila = new Object[campos.size()];
                for (int i = 0; i < fila.length; i++) {
                    // Text cells are the field name plus the record number; for example, TRANSA in
                    // record 2 gives "TRANSA2". Dates run from 2018-01-01 to 2018-01-03, and the
                    // single-digit suffix stays valid only because r stops at 3.
                    fila[i] = campos.get(i).getType() == DBFDataType.DATE ? java.sql.Date.valueOf("2018-01-0" + r)
                            : campos.get(i).getName() + r;
                }
                w.addRecord(fila);
            }
            w.close();
        }
        frmCabVentas[] d = new frmCabVentas[1];
        Ui.enEdt(() -> d[0] = new frmCabVentas(new JFrame(), true));
        JTable t = campo(d[0], "tblGrid");
        // The grid must show 127 columns and one row per record, with TRANSA in column 0,
        // NUMERODOC in column 5, a date in column 7 and FLIQUIDA in column 126.
        assertEquals(127, t.getColumnCount());
        assertEquals(3, t.getRowCount());
        assertEquals("TRANSA2", t.getValueAt(1, 0));
        assertEquals("NUMERODOC3", t.getValueAt(2, 5));
        // Comparing milliseconds checks the date without depending on which Date class the grid
        // returns.
        assertEquals(java.sql.Date.valueOf("2018-01-03").getTime(), ((java.util.Date) t.getValueAt(2, 7)).getTime());
        assertEquals("FLIQUIDA1", t.getValueAt(0, 126));
        Ui.enEdt(d[0]::dispose);
    }
}
