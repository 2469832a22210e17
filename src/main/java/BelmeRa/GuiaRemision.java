/*
 * Turns the database rows of one despatch document into a request and sends it to a remote service
 * through ObjectResult. It then writes the PDF that comes back to disk and opens it. Both public
 * entry points use a SwingWorker: the query runs in doInBackground, while request building,
 * sending, dialogs and printing run in done() on the Swing event thread. invoice and consult map
 * row 0 of the query result to the request header, and printing handles the Base64 PDF from an OK
 * response. Actualizar stores the service status only when sendDespatchAdvice is called with send
 * equal to 0.
 */
package BelmeRa;

import TableModel.ListTableModel;

import config.api.rest.ObjectResult;
import config.api.rest.domain.Address;
import config.api.rest.domain.Company;
import config.api.rest.domain.ConsultDocumentType;
import config.api.rest.domain.Credential;
import config.api.rest.domain.DespatchAdvice;
import config.api.rest.domain.DespatchAdviceLine;
import config.api.rest.domain.DocumentType;
import config.api.rest.domain.Params;
import config.api.rest.domain.Ubigeo;

import java.awt.Desktop;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JOptionPane;
import javax.swing.SwingWorker;

import org.apache.commons.codec.binary.Base64;

import sysgrif.ident.ventas.IdFacturacion;
import sysgrif.logic.facturacion.LogFacturacion;

public class GuiaRemision {

    /**
     * These fields are replaced with new instances on every Actualizar call, so they only ever
     * hold the objects of the latest status update.
     */
    private LogFacturacion LogF;
    private IdFacturacion IdF;

    /**
     * filtro is matched against id_documentoguia cast to text. send selects the OK-path behaviour:
     * 0 stores the response through Actualizar, and any other value only shows the service
     * message. In both cases the returned PDF is printed.
     */
    public void sendDespatchAdvice(String filtro, int send) {
        SwingWorker worker = new SwingWorker() {
            private ResultSet rs;
            DespatchAdvice invoice;
            private ListTableModel tblData;
            // y is a worker field rather than the loop variable because the anonymous
            // DespatchAdviceLine initializer cannot capture the non-final i. The initializer runs
            // during construction in the same iteration, so it reads the current row.
            int y;
            private LogFacturacion LogG;
            private IdFacturacion IdG;

            @Override
            protected Object doInBackground() throws Exception {
                LogG = new LogFacturacion();
                IdG = new IdFacturacion();
                System.err.println("filtro: " + filtro);
                // Doubling single quotes keeps filtro inside the quoted SQL literal; for example,
                // ab'c becomes 'ab''c'. A null filtro becomes the text null through
                // String.valueOf.
                IdG.setCondicion("where id_documentoguia::text='" + String.valueOf(filtro).replace("'", "''") + "'");
                // The table model is the only result passed to done(); the returned rs is never
                // assigned, so the worker's value is null.
                tblData = LogG.v_impguiaremisionventa(IdG);
                return rs;
            }

            @Override
            protected void done() {
                // get() is called only to rethrow any doInBackground failure, wrapped in
                // ExecutionException. The generic catch below logs it and shows its message
                // instead of working on a null tblData.
                try {
                    super.done();
                    get();
                    double OpGratuitas = 0;
                    int index = 0;
                    // There is one line per query row. index always equals i, so every slot is
                    // filled in row order.
                    DespatchAdviceLine[] detailInvoice = new DespatchAdviceLine[tblData.getRowCount()];
                    String Value = "";
                    String Name = "";
                    for (int i = 0; i < tblData.getRowCount(); i++) {
                        y = i;
                        final int x = index;
                        // Each line reads quantity from column 47, order from 41, product code
                        // from 43 and description from 45. Column 46 supplies both the unit and
                        // the unit text. A quantity that is not numeric or an order that is not an
                        // integer throws, and the exception is reported by the catch blocks.
                        detailInvoice[x] = new DespatchAdviceLine() {
                            {
                                setCantidad(new BigDecimal(tblData.getValueAt(y, 47).toString()));
                                setUnidad(tblData.getValueAt(y, 46).toString());
                                setOrdenItem(Integer.valueOf(tblData.getValueAt(y, 41).toString()));
                                setCodigoProducto(tblData.getValueAt(y, 43).toString());
                                setDescripcionLinea(tblData.getValueAt(y, 45).toString());
                                setUnidadTexto(tblData.getValueAt(y, 46).toString());
                            }
                        };
                        index++;
                    }
                    Params params = new Params() {
                        {
                            setSecurity(new Credential() {
                                {
                                    setUserName("usuario_demo");
                                    setPassword("CHANGE_ME");
                                }
                            });
                            // invoice reads its header from row 0, so a query with no rows fails
                            // here and ends in the error dialog rather than in a request.
                            setDespatchAdvice(invoice(tblData, detailInvoice));
                        }
                    };

                    Properties prop = new Properties();
                    InputStream is = null;
                    is = new FileInputStream("C:/config/services.ini");
                    // The properties file supplies the service target by key: despatch here, and
                    // printerService in reImprimir.
                    prop.load(is);

                    ObjectResult obj = new ObjectResult();

                    // The response map is expected to carry status, statusBody, PdfBase64 and
                    // NamePdf. Actualizar also reads Ticket, DigestValue and SignatureValue from
                    // it.
                    Map<String, Object> result = obj.create(params, prop.getProperty("despatch"));

                    System.err.println("Result : " + result);
                    // The status test ignores case, so ok and OK both pass. A missing status key
                    // throws and is shown by the generic handler.
                    if (result.get("status").toString().equalsIgnoreCase("OK")) {
                        // send == 0 stores the response status; otherwise it is only shown
                        if (send == 0) {
                            // The two ids come from row 0, columns 10 and 11, and must parse as
                            // integers.
                            Actualizar(result, Integer.valueOf(tblData.getValueAt(0, 10).toString()), Integer.valueOf(tblData.getValueAt(0, 11).toString()));
                        } else {
                            Map<String, Object> body = (HashMap) result.get("statusBody");
                            JOptionPane.showMessageDialog(null, body.get("message"), "Aviso", JOptionPane.INFORMATION_MESSAGE);
                        }
                        // printing runs after either OK branch. Its IOExceptions, other than
                        // FileNotFoundException, reach the generic catch and are shown to the
                        // user.
                        printing(result.get("PdfBase64").toString(), result.get("NamePdf").toString());

                    } else {
                        // On a non-OK status the whole response map is shown through its toString.
                        JOptionPane.showMessageDialog(null, result, "Aviso", JOptionPane.ERROR_MESSAGE);
                    }
                } catch (SQLException ex) {
                    Logger.getLogger(GuiaRemision.class.getName()).log(Level.SEVERE, null, ex);
                    JOptionPane.showMessageDialog(null, ex.getMessage(), "Aviso", JOptionPane.ERROR_MESSAGE);
                } catch (Exception ex) {
                    Logger.getLogger(GuiaRemision.class.getName()).log(Level.SEVERE, null, ex);
                    JOptionPane.showMessageDialog(null, ex.getMessage(), "Aviso", JOptionPane.ERROR_MESSAGE);
                }
            }
        };
        worker.execute();
    }

    /**
     * Copies the service outcome into IdF and persists it with UpdateStatusGuiaRemision.
     * statusBody must hold code and message, and data must hold DigestValue and SignatureValue, or
     * a NullPointerException reaches the caller's catch.
     */
    void Actualizar(Map<String, Object> data, int idFacturacion, int idSucursal) {
        LogF = new LogFacturacion();
        IdF = new IdFacturacion();
        Map<String, Object> body = (HashMap) data.get("statusBody");
        System.err.println("body : " + body);
        IdF.setId_facturacion(idFacturacion);
        IdF.setId_sucursal(idSucursal);
        // status is true only when code equals 0 ignoring case; for example, code 0 gives true and
        // code 98 gives false. The raw code is stored as well.
        IdF.setStatus(body.get("code").toString().equalsIgnoreCase("0") ? true : false);
        IdF.setCode(body.get("code").toString());
        // Ticket is the only optional key; when it is absent, an empty string is stored.
        IdF.setTiket(data.get("Ticket") != null ? data.get("Ticket").toString() : "");
        IdF.setMessage(body.get("message").toString());
        IdF.getObservation();
        IdF.setDigestValue(data.get("DigestValue").toString());
        IdF.setSignatureValue(data.get("SignatureValue").toString());
        LogF.UpdateStatusGuiaRemision(IdF);

    }

    /**
     * Runs the same query as sendDespatchAdvice but sends only document identification built by
     * consult to the printerService target. It then shows the service message and prints the
     * returned PDF, without storing any status.
     */
    public void reImprimir(String filtro) {
        SwingWorker worker = new SwingWorker() {
            private ResultSet rs;
            DespatchAdvice invoice;
            private ListTableModel tblData;
            int y;
            private LogFacturacion LogG;
            private IdFacturacion IdG;

            @Override
            protected Object doInBackground() throws Exception {
                LogG = new LogFacturacion();
                IdG = new IdFacturacion();
                System.err.println("filtro: " + filtro);
                IdG.setCondicion("where id_documentoguia::text='" + String.valueOf(filtro).replace("'", "''") + "'");
                tblData = LogG.v_impguiaremisionventa(IdG);
                return rs;
            }

            @Override
            protected void done() {
                try {
                    super.done();
                    get();
                    double OpGratuitas = 0;
                    int index = 0;
                    DespatchAdviceLine[] detailInvoice = new DespatchAdviceLine[tblData.getRowCount()];
                    String Value = "";
                    String Name = "";
                    for (int i = 0; i < tblData.getRowCount(); i++) {
                        y = i;
                        final int x = index;
                        detailInvoice[x] = new DespatchAdviceLine() {
                            {
                                setCantidad(new BigDecimal(tblData.getValueAt(y, 47).toString()));
                                setUnidad(tblData.getValueAt(y, 46).toString());
                                setOrdenItem(Integer.valueOf(tblData.getValueAt(y, 41).toString()));
                                setCodigoProducto(tblData.getValueAt(y, 43).toString());
                                setDescripcionLinea(tblData.getValueAt(y, 45).toString());
                                setUnidadTexto(tblData.getValueAt(y, 46).toString());
                            }
                        };
                        index++;
                    }
                    Params params = new Params() {
                        {
                            setSecurity(new Credential() {
                                {
                                    setUserName("usuario_demo");
                                    setPassword("CHANGE_ME");
                                }
                            });
                            // consult uses only row 0, so an empty result throws here and is
                            // reported by the catch blocks.
                            setDocument(consult(tblData));
                        }
                    };

                    Properties prop = new Properties();
                    InputStream is = null;
                    is = new FileInputStream("C:/config/services.ini");
                    prop.load(is);

                    ObjectResult obj = new ObjectResult();

                    Map<String, Object> result = obj.create(params, prop.getProperty("printerService"));

                    System.err.println("Result : " + result);
                    // On OK, the message is always shown and nothing is written back to the
                    // database, unlike sendDespatchAdvice with send equal to 0.
                    if (result.get("status").toString().equalsIgnoreCase("OK")) {
                        Map<String, Object> body = (HashMap) result.get("statusBody");
                        JOptionPane.showMessageDialog(null, body.get("message"), "Aviso", JOptionPane.INFORMATION_MESSAGE);
                        printing(result.get("PdfBase64").toString(), result.get("NamePdf").toString());

                    } else {
                        JOptionPane.showMessageDialog(null, result, "Aviso", JOptionPane.ERROR_MESSAGE);
                    }
                } catch (SQLException ex) {
                    Logger.getLogger(GuiaRemision.class.getName()).log(Level.SEVERE, null, ex);
                    JOptionPane.showMessageDialog(null, ex.getMessage(), "Aviso", JOptionPane.ERROR_MESSAGE);
                } catch (Exception ex) {
                    Logger.getLogger(GuiaRemision.class.getName()).log(Level.SEVERE, null, ex);
                    JOptionPane.showMessageDialog(null, ex.getMessage(), "Aviso", JOptionPane.ERROR_MESSAGE);
                }
            }
        };
        worker.execute();
    }

    /**
     * Builds the full advice request. Every header value comes from row 0, so all rows are
     * expected to share the same header columns, and at least one row is required. The item lines
     * are passed in ready-made.
     */
    DespatchAdvice invoice(ListTableModel tblData, DespatchAdviceLine[] detailInvoice) throws SQLException {
        double ImporteOpGratuitas = 0;
        SimpleDateFormat Format = new SimpleDateFormat("dd-MM-yyyy");
        DespatchAdvice invoice = new DespatchAdvice();

        invoice = new DespatchAdvice() {
            {

                setDespatchAdviceLines(detailInvoice);

                setDocumentoId(new DocumentType() {
                    {
                        setTipoDocumento(tblData.getValueAt(0, 61).toString());
                        setSerie(tblData.getValueAt(0, 29).toString());
                        setNumero(tblData.getValueAt(0, 30).toString());
                        setPrefix(tblData.getValueAt(0, 60).toString());
                    }
                });

                // Format.format needs column 1 to hold a Date or Number; any other type throws
                // IllegalArgumentException. The pattern gives two-digit day and month separated by
                // dashes.
                setFechaEmision(Format.format(tblData.getValueAt(0, 1)));

                setAdquiriente(new Company() {
                    {
                        setRazonSocial(tblData.getValueAt(0, 2).toString());
                        setNombreComercial(tblData.getValueAt(0, 2).toString());
                        setTipoDocumentoIdentidad(tblData.getValueAt(0, 62).toString());
                        setNroDumentoIdentidad(tblData.getValueAt(0, 7).toString());
                        setEmail(tblData.getValueAt(0, 68).toString());
                        setDireccion(new Address() {
                            {
                                setDireccion(tblData.getValueAt(0, 4).toString());
                                setUbigeo(new Ubigeo() {
                                    {
                                        // Columns 65, 64 and 63 give department, province and
                                        // district. Column 59 is the ubigeo id, which is also
                                        // reused below as the arrival ubigeo.
                                        setDepartamento(tblData.getValueAt(0, 65).toString());
                                        setProvincia(tblData.getValueAt(0, 64).toString());
                                        setDistrito(tblData.getValueAt(0, 63).toString());
                                        setUbigeoId(tblData.getValueAt(0, 59).toString());
                                        setPais("PE");
                                        setUrbanizacion("-");
                                    }
                                });
                            }
                        });
                    }
                });

                // This prefix comes from the same column 60 as the document id prefix.
                setPrefix(tblData.getValueAt(0, 60).toString());

                // For the driver, only a name (column 8) and id number (column 9) come from the
                // query; the address and ubigeo are fixed dash placeholders.
                setConductor(new Company() {
                    {
                        setNombreComercial(tblData.getValueAt(0, 8).toString());
                        setNroDumentoIdentidad(tblData.getValueAt(0, 9).toString());
                        setTipoDocumentoIdentidad("01");
                        setDireccion(new Address() {
                            {
                                setDireccion("-");
                                setUbigeo(new Ubigeo() {
                                    {
                                        setUbigeoId("-");
                                    }
                                });
                            }
                        });
                    }
                });
                setDescripcionMotivoTraslado(tblData.getValueAt(0, 6).toString());
                setMotivoTraslado("01");
                // The carrier's name, id number, address and ubigeo come from columns 55, 56, 57
                // and 67.
                setTransportista(new Company() {
                    {
                        setRazonSocial(tblData.getValueAt(0, 55).toString());
                        setNroDumentoIdentidad(tblData.getValueAt(0, 56).toString());
                        setTipoDocumentoIdentidad("01");
                        setDireccion(new Address() {
                            {
                                setDireccion(tblData.getValueAt(0, 57).toString());
                                setUbigeo(new Ubigeo() {
                                    {
                                        setUbigeoId(tblData.getValueAt(0, 67).toString());
                                    }
                                });
                            }
                        });
                    }
                });
                setFechaInicioTraslado(tblData.getValueAt(0, 5).toString());
                setPlacaVehiculo(tblData.getValueAt(0, 34).toString());
                setLicenciaConducir(tblData.getValueAt(0, 54).toString());
                setNroBultos(0);
                setTotalPesoBruto(new BigDecimal("0.00"));
                setFechaEmision(tblData.getValueAt(0, 1).toString());
                setUnidadPesoBruto("KGM");
                setTransbordoProgramado(false);
                setModalidadTraslado("02");
                setCodigoAeropuerto(0);
                setNroContenedor(0);
                // The departure address and ubigeo come from columns 3 and 66. The arrival address
                // and ubigeo reuse columns 4 and 59, the same values set on the consignee's
                // address.
                setDireccionPartida(tblData.getValueAt(0, 3).toString());
                setDireccionLlegada(tblData.getValueAt(0, 4).toString());
                setUbigeoPartida(tblData.getValueAt(0, 66).toString());
                setUbigeoLlegada(tblData.getValueAt(0, 59).toString());
                setObservaciones("");
                setNroResolucion("");
                // The referenced document carries only a number, taken from column 14.
                setDocumentoRefId(new DocumentType() {
                    {
                        setNumero(tblData.getValueAt(0, 14).toString());
                    }
                });
            }
        };

        return invoice;
    }

    /**
     * Builds the lookup request from the same row-0 columns that invoice uses for the document id:
     * 61, 29, 30 and 60. Both date fields get column 1 in the same dd-MM-yyyy form.
     */
    ConsultDocumentType consult(ListTableModel tblData) throws SQLException {
        double ImporteOpGratuitas = 0;
        SimpleDateFormat Format = new SimpleDateFormat("dd-MM-yyyy");
        ConsultDocumentType invoice = new ConsultDocumentType();

        invoice = new ConsultDocumentType() {
            {

                setTipoDocumento(tblData.getValueAt(0, 61).toString());
                setSerie(tblData.getValueAt(0, 29).toString());
                setNumero(tblData.getValueAt(0, 30).toString());
                setPrefix(tblData.getValueAt(0, 60).toString());
                setFechaEmision(Format.format(tblData.getValueAt(0, 1)));
                setFecha(Format.format(tblData.getValueAt(0, 1)));
            }
        };

        return invoice;
    }

    /**
     * Decodes the Base64 PDF and writes it under a fixed base directory using the service-supplied
     * file name, then opens it with the desktop's default application.
     */
    void printing(String base, String nameFile) throws IOException {
        BufferedOutputStream writer = null;
        try {
            Base64 codec = new Base64();
            byte[] content = codec.decode(base);

            File baseDir = new File("D:\\SUNAT\\Printing");
            File file = new File(baseDir, nameFile);
            // Canonical paths resolve .. and similar segments, so a name such as ..\x.pdf lands
            // outside the base directory and is rejected. Appending the separator stops a sibling
            // folder whose name merely starts with the base name from passing the prefix test.
            if (!file.getCanonicalPath().startsWith(baseDir.getCanonicalPath() + File.separator)) {
                throw new IOException("Nombre de archivo no válido: " + nameFile);
            }
            writer = new BufferedOutputStream(
                    new FileOutputStream(file));
            writer.write(content);
            writer.flush();
            // The stream is closed here on success and again in finally, which covers exits where
            // an exception skipped this line.
            writer.close();
            // Desktop.getDesktop throws UnsupportedOperationException on platforms without desktop
            // support, and that exception propagates to the caller.
            Desktop.getDesktop().open(file);
        } catch (FileNotFoundException ex) {
            Logger.getLogger(GuiaRemision.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            try {
                if (writer != null) {
                    writer.close();
                }
            } catch (IOException ex) {
                Logger.getLogger(GuiaRemision.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
    }
}
