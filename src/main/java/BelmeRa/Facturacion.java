/*
 * Sends one sales document to an external invoicing service and opens the PDF it returns.
 * sendInvoice loads the document's rows through LogFacturacion on a SwingWorker background thread.
 * It turns them into an Invoice with credentials and posts it to the endpoint named by the invoice
 * key of a local properties file. done then runs on the event thread: on an OK status, printing
 * decodes the Base64 PDF into a comprobantes folder and opens it; otherwise the service response
 * or the error is shown in a dialog.
 */
package BelmeRa;

import TableModel.ListTableModel;

import config.api.rest.ObjectResult;
import config.api.rest.domain.Address;
import config.api.rest.domain.Company;
import config.api.rest.domain.Credential;
import config.api.rest.domain.DocumentType;
import config.api.rest.domain.Invoice;
import config.api.rest.domain.InvoiceLine;
import config.api.rest.domain.Params;

import java.awt.Desktop;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Map;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JOptionPane;
import javax.swing.SwingWorker;

import sysgrif.ident.ventas.IdFacturacion;
import sysgrif.logic.facturacion.LogFacturacion;

/**
 * Envia un documento de venta al servicio de comprobantes electronicos (como GuiaRemision envia una guia)
 * y abre el PDF que devuelve.
 */
public class Facturacion {

    /** id = id_facturacion || id_sucursal. */
    public void sendInvoice(final String id, String plantilla, String impresora, Boolean impDirecta, int send, Boolean plantillaGenerica) {
        SwingWorker<Map<String, Object>, Object> worker = new SwingWorker<Map<String, Object>, Object>() {
            @Override
            protected Map<String, Object> doInBackground() throws Exception {
                IdFacturacion IdF = new IdFacturacion();
                // Quotes in id are doubled before it goes into the SQL literal; the condition
                // matches the text join of id_facturacion and id_sucursal.
                IdF.setCondicion(" where id_facturacion::text || id_sucursal::text='" + String.valueOf(id).replace("'", "''") + "' ");
                final ListTableModel tblData = new LogFacturacion().v_impdocventas(IdF);
                Params params = new Params();
                Credential credencial = new Credential();
                credencial.setUserName("usuario_demo");
                credencial.setPassword("CHANGE_ME");
                params.setSecurity(credencial);
                params.setInvoice(invoice(tblData));
                Properties prop = new Properties();
                // The properties file is read on every send; a missing file throws here and
                // reaches done as the error dialog.
                try (InputStream is = new FileInputStream("C:/config/services.ini")) {
                    prop.load(is);
                }
                return new ObjectResult().create(params, prop.getProperty("invoice"));
            }

            @Override
            protected void done() {
                try {
                    // get rethrows any failure from doInBackground, wrapped in an
                    // ExecutionException.
                    Map<String, Object> result = get();
                    // A missing status, PdfBase64 or NamePdf key makes toString throw, and the
                    // catch turns that into the error dialog.
                    if (result.get("status").toString().equalsIgnoreCase("OK")) {
                        printing(result.get("PdfBase64").toString(), result.get("NamePdf").toString());
                    } else {
                        JOptionPane.showMessageDialog(null, result, "Aviso", JOptionPane.ERROR_MESSAGE);
                    }
                } catch (Exception ex) {
                    Logger.getLogger(Facturacion.class.getName()).log(Level.SEVERE, null, ex);
                    JOptionPane.showMessageDialog(null, "No se pudo enviar el comprobante: " + ex.getMessage(), "Aviso", JOptionPane.ERROR_MESSAGE);
                }
            }
        };
        worker.execute();
    }

    Invoice invoice(ListTableModel tblData) {
        Invoice invoice = new Invoice();
        // All header fields come from row 0. The number in column 3 must contain a hyphen, or
        // nro[1] throws.
        String[] nro = tblData.getValueAt(0, 3).toString().split("-");
        DocumentType doc = new DocumentType();
        doc.setTipoDocumento(tblData.getValueAt(0, 20).toString());
        // Example: prefix "F" and number "001-45" give serie "F001", numero "45" and prefix "F".
        doc.setSerie(tblData.getValueAt(0, 21).toString() + nro[0]);
        doc.setNumero(nro[1]);
        doc.setPrefix(tblData.getValueAt(0, 21).toString());
        invoice.setDocumentoId(doc);
        // Column 4 must be a Date or a number for SimpleDateFormat, which writes it as
        // day-month-year.
        invoice.setFechaEmision(new SimpleDateFormat("dd-MM-yyyy").format(tblData.getValueAt(0, 4)));
        Company cliente = new Company();
        cliente.setRazonSocial(tblData.getValueAt(0, 6).toString());
        cliente.setNombreComercial(tblData.getValueAt(0, 6).toString());
        cliente.setNroDumentoIdentidad(tblData.getValueAt(0, 5).toString());
        // An 11-character identity number gets type "6"; any other length gets "1".
        cliente.setTipoDocumentoIdentidad(tblData.getValueAt(0, 5).toString().length() == 11 ? "6" : "1");
        Address direccion = new Address();
        direccion.setDireccion(tblData.getValueAt(0, 7).toString());
        cliente.setDireccion(direccion);
        invoice.setAdquiriente(cliente);
        invoice.setMoneda(tblData.getValueAt(0, 22).toString());
        invoice.setValorVenta((BigDecimal) tblData.getValueAt(0, 10));
        invoice.setTotalIgv((BigDecimal) tblData.getValueAt(0, 11));
        invoice.setTotalVenta((BigDecimal) tblData.getValueAt(0, 12));
        // One line per row, so every row of the query becomes a document line, row 0 included.
        InvoiceLine[] lineas = new InvoiceLine[tblData.getRowCount()];
        for (int i = 0; i < lineas.length; i++) {
            lineas[i] = new InvoiceLine();
            lineas[i].setOrdenItem(Integer.valueOf(tblData.getValueAt(i, 13).toString()));
            lineas[i].setCodigoProducto(tblData.getValueAt(i, 14).toString());
            lineas[i].setDescripcionLinea(tblData.getValueAt(i, 15).toString());
            lineas[i].setUnidad(tblData.getValueAt(i, 16).toString());
            lineas[i].setCantidad((BigDecimal) tblData.getValueAt(i, 17));
            lineas[i].setPrecioUnitario((BigDecimal) tblData.getValueAt(i, 18));
            lineas[i].setTotal((BigDecimal) tblData.getValueAt(i, 19));
        }
        invoice.setInvoiceLines(lineas);
        return invoice;
    }

    /** Guarda el PDF devuelto en comprobantes/ (directorio de trabajo) y lo abre. */
    void printing(String base, String nameFile) throws Exception {
        File dir = new File("comprobantes");
        // The mkdirs result is ignored; an existing folder is fine, and any failure shows up when
        // the file is opened for writing.
        dir.mkdirs();
        // getName keeps only the last segment of the name the service returns, so directory parts
        // are dropped and the file goes into comprobantes.
        File file = new File(dir, new File(nameFile).getName());
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(Base64.getDecoder().decode(base));
        }
        try {
            // A failure to open is only logged; the PDF stays saved.
            Desktop.getDesktop().open(file);
        } catch (Exception ex) {
            Logger.getLogger(Facturacion.class.getName()).log(Level.WARNING, "No se pudo abrir " + file, ex);
        }
    }
}
