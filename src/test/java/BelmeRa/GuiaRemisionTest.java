/*
 * Sends a despatch advice through GuiaRemision to the local comprobantes service started in setUp.
 * It then checks what is stored in tbl_guiaremision, the last request the service recorded and the
 * PDF written to the printing folder. Each test waits for the guide's PDF to appear as the sign
 * that the send has finished.
 */
package BelmeRa;

import TableModel.ListTableModel;
import database.Sql;
import java.io.File;
import org.junit.Before;
import org.junit.Test;
import static org.junit.Assert.*;
import servicio.ServicioComprobantes;
import support.Ui;
import static vista.gui.almacen.GuiaRemisionTest.crearGuiaVentas;

/**
 * Envio de una guia de remision al servicio de comprobantes electronicos (el sustituto local) y su reimpresion.
 */
public class GuiaRemisionTest {

    /** Carpeta donde el codigo escribe los PDF ("D:\SUNAT\Printing": en Linux un nombre en el directorio de trabajo). */
    private static final File PDFS = new File("D:\\SUNAT\\Printing");

    /**
     * The message-answering timer must run before anything can show a JOptionPane. mkdirs makes
     * sure the PDF folder exists before a send writes into it.
     */
    @Before
    public void setUp() throws Exception {
        Ui.contestarMensajes();
        ServicioComprobantes.iniciar();
        PDFS.mkdirs();
    }

    @Test
    public void enviarGuardaLaRespuestaYEscribeElPdf() {
        String[] g = crearGuiaVentas("");
        File pdf = new File(PDFS, g[3] + "-" + g[4] + ".pdf");
        // Removing a PDF left by an earlier run keeps the wait below from passing before this send
        // writes its own file.
        pdf.delete();
        Ui.enEdt(() -> new GuiaRemision().sendDespatchAdvice(g[0], 0));
        Ui.esperar(pdf::isFile);
        ListTableModel r = Sql.listar("select estado_sunat, codigo_sunat, digest_value from tbl_guiaremision where id_guia = ? and id_sucursal = ?", g[1], g[2]);
        assertEquals(true, r.getValueAt(0, 0));
        assertEquals("0", r.getValueAt(0, 1));
        assertEquals("ZGlnZXN0", r.getValueAt(0, 2));
        // The payload of the last request the service received must carry the product code of the
        // guide's line.
        assertTrue(ServicioComprobantes.peticiones.get(ServicioComprobantes.peticiones.size() - 1).contains("\"codigoProducto\":\"P0001\""));
    }

    @Test
    public void enviarConAvisoMuestraElMensajeYReimprimirPideElPdf() {
        String[] g = crearGuiaVentas("");
        File pdf = new File(PDFS, g[3] + "-" + g[4] + ".pdf");
        pdf.delete();
        // With 1 as the second argument the test expects the acceptance message and a null
        // estado_sunat, unlike the 0 case above, which stores the response.
        Ui.enEdt(() -> new GuiaRemision().sendDespatchAdvice(g[0], 1));
        Ui.esperar(pdf::isFile);
        assertTrue(Ui.mensajes.toString(), Ui.mensajes.contains("El comprobante " + pdf.getName() + " ha sido aceptado"));
        assertNull(Sql.listar("select estado_sunat from tbl_guiaremision where id_guia = ? and id_sucursal = ?", g[1], g[2]).getValueAt(0, 0));
        // Deleting the PDF and clearing the messages makes the reprint show by itself that it
        // writes the file and reports acceptance again.
        pdf.delete();
        Ui.mensajes.clear();
        Ui.enEdt(() -> new GuiaRemision().reImprimir(g[0]));
        Ui.esperar(pdf::isFile);
        assertTrue(Ui.mensajes.toString(), Ui.mensajes.contains("El comprobante " + pdf.getName() + " ha sido aceptado"));
    }
}
