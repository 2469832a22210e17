// Replacement for the client library of the outside electronic-document web service (config.api.rest): only what the callers use.
package config.api.rest;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.math.BigDecimal;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Reemplazo del cliente del servicio de comprobantes electronicos: envia los parametros como JSON
 * (POST) a la URL y devuelve la respuesta JSON como Map (objetos HashMap, listas ArrayList).
 */
public class ObjectResult {

    public Map<String, Object> create(Object params, String url) throws IOException {
        HttpURLConnection cn = (HttpURLConnection) new URL(url).openConnection();
        cn.setRequestMethod("POST");
        cn.setDoOutput(true);
        cn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
        StringBuilder sb = new StringBuilder();
        escribir(sb, params);
        try (OutputStream out = cn.getOutputStream()) {
            out.write(sb.toString().getBytes(StandardCharsets.UTF_8));
        }
        InputStream in = cn.getResponseCode() < 400 ? cn.getInputStream() : cn.getErrorStream();
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        if (in != null) {
            in.transferTo(buf);
            in.close();
        }
        Object r = new Lector(buf.toString(StandardCharsets.UTF_8)).valor();
        if (!(r instanceof Map)) {
            throw new IOException("Respuesta no valida del servicio: " + buf);
        }
        return (Map<String, Object>) r;
    }

    /* ---------- JSON: escritura (campos de los objetos del dominio) ---------- */
    static void escribir(StringBuilder sb, Object o) {
        if (o == null) {
            sb.append("null");
        } else if (o instanceof String || o instanceof Character) {
            sb.append('"');
            for (char c : o.toString().toCharArray()) {
                if (c == '"' || c == '\\') {
                    sb.append('\\').append(c);
                } else if (c < 0x20) {
                    sb.append(String.format("\\u%04x", (int) c));
                } else {
                    sb.append(c);
                }
            }
            sb.append('"');
        } else if (o instanceof BigDecimal) {
            sb.append(((BigDecimal) o).toPlainString());
        } else if (o instanceof Number || o instanceof Boolean) {
            sb.append(o);
        } else if (o.getClass().isArray()) {
            List<Object> l = new ArrayList<>();
            for (int i = 0; i < Array.getLength(o); i++) {
                l.add(Array.get(o, i));
            }
            escribir(sb, l);
        } else if (o instanceof Collection) {
            sb.append('[');
            String sep = "";
            for (Object e : (Collection<?>) o) {
                sb.append(sep);
                escribir(sb, e);
                sep = ",";
            }
            sb.append(']');
        } else if (o instanceof Map) {
            sb.append('{');
            String sep = "";
            for (Map.Entry<?, ?> e : ((Map<?, ?>) o).entrySet()) {
                sb.append(sep);
                escribir(sb, String.valueOf(e.getKey()));
                sb.append(':');
                escribir(sb, e.getValue());
                sep = ",";
            }
            sb.append('}');
        } else {
            /* los llamadores crean subclases anonimas: se leen los campos de la clase del dominio */
            Class<?> c = o.getClass();
            while (c.isAnonymousClass()) {
                c = c.getSuperclass();
            }
            Map<String, Object> campos = new java.util.LinkedHashMap<>();
            for (; c != null && c != Object.class; c = c.getSuperclass()) {
                for (Field f : c.getDeclaredFields()) {
                    if (!Modifier.isStatic(f.getModifiers()) && !f.isSynthetic()) {
                        try {
                            f.setAccessible(true);
                            campos.put(f.getName(), f.get(o));
                        } catch (IllegalAccessException ex) {
                            throw new IllegalStateException(ex);
                        }
                    }
                }
            }
            escribir(sb, campos);
        }
    }

    /* ---------- JSON: lectura ---------- */
    static class Lector {

        private final String s;
        private int i;

        Lector(String s) {
            this.s = s;
        }

        Object valor() {
            blancos();
            if (i >= s.length()) {
                return null;
            }
            char c = s.charAt(i);
            if (c == '{') {
                HashMap<String, Object> m = new HashMap<>();
                i++;
                blancos();
                if (s.charAt(i) == '}') {
                    i++;
                    return m;
                }
                while (true) {
                    blancos();
                    String k = (String) valor();
                    blancos();
                    i++; // ':'
                    m.put(k, valor());
                    blancos();
                    if (s.charAt(i++) == '}') {
                        return m;
                    }
                }
            }
            if (c == '[') {
                ArrayList<Object> l = new ArrayList<>();
                i++;
                blancos();
                if (s.charAt(i) == ']') {
                    i++;
                    return l;
                }
                while (true) {
                    l.add(valor());
                    blancos();
                    if (s.charAt(i++) == ']') {
                        return l;
                    }
                }
            }
            if (c == '"') {
                StringBuilder sb = new StringBuilder();
                i++;
                while (s.charAt(i) != '"') {
                    char d = s.charAt(i++);
                    if (d == '\\') {
                        d = s.charAt(i++);
                        switch (d) {
                            case 'n': d = '\n'; break;
                            case 't': d = '\t'; break;
                            case 'r': d = '\r'; break;
                            case 'b': d = '\b'; break;
                            case 'f': d = '\f'; break;
                            case 'u': d = (char) Integer.parseInt(s.substring(i, i + 4), 16); i += 4; break;
                            default: break;
                        }
                    }
                    sb.append(d);
                }
                i++;
                return sb.toString();
            }
            int ini = i;
            while (i < s.length() && ",}] \t\r\n".indexOf(s.charAt(i)) < 0) {
                i++;
            }
            String t = s.substring(ini, i);
            if (t.equals("null")) {
                return null;
            }
            if (t.equals("true") || t.equals("false")) {
                return Boolean.valueOf(t);
            }
            return new BigDecimal(t);
        }

        private void blancos() {
            while (i < s.length() && Character.isWhitespace(s.charAt(i))) {
                i++;
            }
        }
    }
}
