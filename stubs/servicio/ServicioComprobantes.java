/*
 * Stand-in of the outside electronic-document (SUNAT) web service, for tests and tries only.
 * A tiny HTTP server on localhost (com.sun.net.httpserver): every POST (/invoice, /despatch, /printer)
 * is accepted and answered as the real service does: status OK, statusBody {code "0", message},
 * Ticket, DigestValue, SignatureValue, NamePdf and PdfBase64 (a one-page PDF). The request bodies are
 * kept in "peticiones". C:/config/services.ini (a relative path on Linux) points the program at it.
 * Start: ServicioComprobantes.iniciar() (tests) or its main().
 */
package servicio;

import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ServicioComprobantes {

    public static final int PUERTO = 8765;
    /** Cuerpos JSON recibidos, en orden. */
    public static final List<String> peticiones = Collections.synchronizedList(new ArrayList<>());
    private static HttpServer servidor;

    public static synchronized void iniciar() throws IOException {
        if (servidor != null) {
            return;
        }
        servidor = HttpServer.create(new InetSocketAddress("localhost", PUERTO), 0);
        servidor.createContext("/", ex -> {
            String cuerpo = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            peticiones.add(cuerpo);
            String nombre = campo(cuerpo, "serie") + "-" + campo(cuerpo, "numero") + ".pdf";
            String pdf = Base64.getEncoder().encodeToString(pdf(nombre).getBytes(StandardCharsets.ISO_8859_1));
            String r = "{\"status\":\"OK\",\"statusBody\":{\"code\":\"0\",\"message\":\"El comprobante " + nombre
                    + " ha sido aceptado\"},\"Ticket\":\"\",\"DigestValue\":\"ZGlnZXN0\",\"SignatureValue\":\"c2lnbmF0dXJl\","
                    + "\"NamePdf\":\"" + nombre + "\",\"PdfBase64\":\"" + pdf + "\"}";
            byte[] b = r.getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
            ex.sendResponseHeaders(200, b.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(b);
            }
        });
        servidor.start();
    }

    private static String campo(String json, String nombre) {
        Matcher m = Pattern.compile("\"" + nombre + "\":\"([^\"]*)\"").matcher(json);
        return m.find() ? m.group(1) : "documento";
    }

    /** Un PDF de una pagina con el nombre del comprobante. */
    private static String pdf(String texto) {
        String contenido = "BT /F1 18 Tf 72 720 Td (" + texto + ") Tj ET";
        String[] obj = {
            "<< /Type /Catalog /Pages 2 0 R >>",
            "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
            "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 612 792] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
            "<< /Length " + contenido.length() + " >>\nstream\n" + contenido + "\nendstream",
            "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder sb = new StringBuilder("%PDF-1.4\n");
        List<Integer> pos = new ArrayList<>();
        for (int i = 0; i < obj.length; i++) {
            pos.add(sb.length());
            sb.append(i + 1).append(" 0 obj\n").append(obj[i]).append("\nendobj\n");
        }
        int xref = sb.length();
        sb.append("xref\n0 ").append(obj.length + 1).append("\n0000000000 65535 f \n");
        for (int p : pos) {
            sb.append(String.format("%010d 00000 n \n", p));
        }
        sb.append("trailer\n<< /Size ").append(obj.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return sb.toString();
    }

    public static void main(String[] args) throws IOException {
        iniciar();
        System.out.println("Servicio de comprobantes en http://localhost:" + PUERTO + "/");
    }
}
