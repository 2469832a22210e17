/*
 * Helpers shared by the Swing screens. Amount text goes through QuitarFormatNumer, then BigDecimal
 * rounding, then a DecimalFormat with US symbols, so formatted output always uses ',' for
 * thousands and '.' for decimals. The text-field checks paint the field as a side effect, and the
 * panel-clearing and button helpers walk only a panel's direct children. Session data starts from
 * frmLogin.Id_Tienda: getIdTienda splits it, and each company or branch getter runs its own query
 * on tbl_sucursal joined with tbl_empresa.
 */
package util;

import Components.JMetroTable.HeaderCellRenderer;
import Security.frmLogin;
import TableModel.ListTableModel;
import com.toedter.calendar.JDateChooser;
import database.Sql;
import java.awt.Color;
import java.awt.Component;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.Logger;
import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.table.TableColumn;
import javax.swing.text.JTextComponent;
import sistema.ModelClass;

/**
 * Utilidades de las pantallas: formato de importes, validaciones, limpieza de campos y grillas,
 * estilo de tablas y botones, fechas y datos de la empresa y tienda de la sesion.
 */
public class Gutil {

    /**
     * Light red background that PintarTxt, and so isNotBlank(JTextField), shows while a field is
     * empty.
     */
    private static final Color ERROR = new Color(255, 204, 204);

    /**
     * Locale.US symbols fix '.' as the decimal mark and ',' as the grouping mark whatever the
     * machine locale, which QuitarFormatNumer relies on when it strips commas back out; a fresh
     * instance per call shares no format state.
     */
    private static DecimalFormat formato(String patron) {
        return new DecimalFormat(patron, DecimalFormatSymbols.getInstance(Locale.US));
    }

    /**
     * Null or empty input becomes "0", so FormatMoney(null) gives "0.00"; numbers round HALF_UP
     * before formatting, e.g. "2.345" -> 2.35 -> "2.35"; text BigDecimal rejects, such as "abc",
     * comes back exactly as passed.
     */
    private static String formatear(String numero, int decimales, String patron) {
        String n = QuitarFormatNumer(numero == null ? "" : numero);
        if (n.isEmpty()) {
            n = "0";
        }
        try {
            return formato(patron).format(new BigDecimal(n).setScale(decimales, RoundingMode.HALF_UP));
        } catch (NumberFormatException ex) {
            return numero;
        }
    }

    /** Importe con 2 decimales y separador de miles: 1234.5 -> 1,234.50 */
    public static String FormatMoney(String numero) {
        return formatear(numero, 2, "#,##0.00");
    }

    /**
     * Four-decimal variant: "1234.56789" rounds HALF_UP to "1,234.5679".
     */
    public static String FormatMoney4(String numero) {
        return formatear(numero, 4, "#,##0.0000");
    }

    /** Quita el formato de importe (separador de miles): 1,234.50 -> 1234.50 */
    public static String QuitarFormatNumer(String texto) {
        // Only commas and outer spaces are removed; any other symbol stays and makes formatear
        // return its input unchanged.
        return texto == null ? "" : texto.replace(",", "").trim();
    }

    /**
     * Whitespace-only text counts as blank, so "  " fails validation.
     */
    public static boolean isBlank(String s) {
        return s == null || s.trim().isEmpty();
    }

    public static boolean isNotBlank(String s) {
        return !isBlank(s);
    }

    /** Campo con texto; si esta vacio queda marcado en rojo. */
    public static boolean isNotBlank(JTextField campo) {
        // Paints first so the colour always matches the result: an empty field turns red, a filled
        // one goes back to white.
        PintarTxt(campo);
        return isNotBlank(campo.getText());
    }

    /**
     * Unlike isNotBlank, "  " counts as not empty here.
     */
    public static boolean isNotEmpty(String s) {
        return s != null && !s.isEmpty();
    }

    /**
     * False when nothing is selected (index -1) or when the selected item is null.
     */
    public static boolean ValidarCombo(JComboBox combo) {
        return combo.getSelectedIndex() >= 0 && combo.getSelectedItem() != null;
    }

    /** Marca el campo en rojo cuando esta vacio, lo deja blanco cuando tiene texto. */
    public static void PintarTxt(JTextField campo) {
        campo.setBackground(isBlank(campo.getText()) ? ERROR : Color.WHITE);
    }

    /**
     * Clears only the panel's direct children; text fields inside nested panels keep their text.
     */
    public static void limpiartxt(JPanel panel) {
        for (Component c : panel.getComponents()) {
            if (c instanceof JTextComponent) {
                ((JTextComponent) c).setText("");
            }
        }
    }

    /** Deja los importes del panel en 0.00. */
    public static void limpiartxtPrc(JPanel panel) {
        // Targets JTextField only, so text areas on the panel keep their content.
        for (Component c : panel.getComponents()) {
            if (c instanceof JTextField) {
                ((JTextField) c).setText("0.00");
            }
        }
    }

    public static void limpiartxtDecimales(JPanel panel) {
        limpiartxtPrc(panel);
    }

    public static void limpiarDatos(JTable tabla, ModelClass modelo) {
        // Cancels an open cell editor first, discarding what is being typed, so the editor does
        // not stay open over a row that removeAllRows deletes.
        if (tabla.isEditing()) {
            tabla.getCellEditor().cancelCellEditing();
        }
        modelo.removeAllRows();
    }

    /** Oculta las columnas (ancho 0); siguen en el modelo. */
    public static void setOcultarColumnasJTable(JTable tabla, int[] columnas) {
        // Indexes are view column positions; an index at or past the column count is skipped.
        for (int c : columnas) {
            if (c < tabla.getColumnModel().getColumnCount()) {
                TableColumn col = tabla.getColumnModel().getColumn(c);
                // The minimum goes to 0 before the maximum because TableColumn keeps the maximum
                // at least the minimum; with the minimum still above 0, setMaxWidth(0) would not
                // reach 0.
                col.setMinWidth(0);
                col.setMaxWidth(0);
                col.setPreferredWidth(0);
                col.setWidth(0);
            }
        }
    }

    public static void MetroTableUI(JTable tabla, JScrollPane scroll) {
        tabla.setRowHeight(22);
        tabla.setGridColor(new Color(220, 220, 220));
        tabla.setSelectionBackground(new Color(0, 120, 215));
        tabla.setSelectionForeground(Color.WHITE);
        // Replaces the header renderer for every column of this table.
        tabla.getTableHeader().setDefaultRenderer(new HeaderCellRenderer());
        scroll.getViewport().setBackground(Color.WHITE);
    }

    public static void MetroButton(JPanel panel) {
        // Direct children only, as in limpiartxt.
        for (Component c : panel.getComponents()) {
            if (c instanceof AbstractButton) {
                ((AbstractButton) c).setFocusPainted(false);
            }
        }
    }

    public static void FlatButton(JButton boton, String a, String b) {
        boton.setFocusPainted(false);
    }

    /** Enter pasa a la celda siguiente en vez de a la fila siguiente. */
    public static void EnterGrid(JTable tabla) {
        // Registered in the ancestor-of-focused map so Enter moves between cells even while a cell
        // editor has focus; the table's own action wraps to the next row after the last column.
        tabla.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT)
                .put(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0), "selectNextColumnCell");
    }

    /** Enter en la fecha pasa al campo siguiente. */
    public static void EnterChosser(JDateChooser fecha, JTextField siguiente, JComponent otro) {
        // The listener goes on the chooser's editor component because that text component, not the
        // chooser, receives the key events.
        fecha.getDateEditor().getUiComponent().addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent e) {
                if (e.getKeyCode() == KeyEvent.VK_ENTER) {
                    siguiente.requestFocus();
                }
            }
        });
    }

    /** Solo deja escribir digitos y un punto decimal. */
    public static void JustNumber(JTextField campo) {
        campo.addKeyListener(new KeyAdapter() {
            @Override
            public void keyTyped(KeyEvent e) {
                char c = e.getKeyChar();
                // A '.' passes only while the text has none, so after "12." a second '.' is
                // refused; control keys such as backspace pass so editing still works; every other
                // character, including '-', is consumed.
                boolean punto = c == '.' && !campo.getText().contains(".");
                if (!Character.isDigit(c) && !punto && !Character.isISOControl(c)) {
                    e.consume();
                }
            }
        });
    }

    /** Dialogo de mensaje que el llamador muestra con setVisible(true). */
    public static JDialog Message(Component padre, String titulo, String mensaje, int tipo) {
        // createDialog returns a modal dialog, so the caller's setVisible(true) blocks until it is
        // closed.
        return new JOptionPane(mensaje, tipo).createDialog(padre, titulo);
    }

    public static JDialog MessageBox(Component padre, String titulo, String mensaje, int tipo) {
        return Message(padre, titulo, mensaje, tipo);
    }

    public static Date getDateOfDay() {
        return new Date();
    }

    /** Fecha de un texto de la base de datos (yyyy-MM-dd...) o dd/MM/yyyy; null si no se entiende. */
    public static Date getDate(String texto) {
        try {
            // Text with '-' in the fifth position and at least 10 characters is cut to its first
            // 10, dropping any time part; anything else is tried as dd/MM/yyyy.
            if (texto.length() >= 10 && texto.charAt(4) == '-') {
                return new SimpleDateFormat("yyyy-MM-dd").parse(texto.substring(0, 10));
            }
            return new SimpleDateFormat("dd/MM/yyyy").parse(texto);
        } catch (ParseException | RuntimeException ex) {
            // Null text throws NullPointerException, which the RuntimeException branch turns into
            // this logged warning and a null result.
            Logger.getLogger(Gutil.class.getName()).log(Level.WARNING, "fecha no valida: {0}", texto);
            return null;
        }
    }

    /** Id de la tienda (sucursal) de la sesion: frmLogin.Id_Tienda es "id;nombre". */
    public static String getIdTienda() {
        // Text without ';' is returned whole, and "" stays "".
        return frmLogin.Id_Tienda == null ? "" : frmLogin.Id_Tienda.split(";")[0];
    }

    /** Columna de la empresa/sucursal de la sesion ("" si no la hay). */
    private static String dato(String columna) {
        if (getIdTienda().isEmpty()) {
            return "";
        }
        // The id is a bound parameter while the column name is concatenated; every getter below
        // passes a fixed column, and each call runs a new query.
        ListTableModel t = Sql.listar("select " + columna + " from tbl_sucursal s join tbl_empresa e on e.id_empresa = s.id_empresa"
                + " where s.id_sucursal = ?", getIdTienda());
        // No matching branch, or a NULL value, gives "".
        return t.getRowCount() == 0 || t.getValueAt(0, 0) == null ? "" : t.getValueAt(0, 0).toString();
    }

    public static String getIdEmpresa() {
        return dato("e.id_empresa");
    }

    public static String getEmpresa() {
        return dato("e.razon_social");
    }

    public static String getRuc() {
        return dato("e.ruc");
    }

    public static String getDireccion() {
        return dato("e.direccion");
    }

    public static String getTienda() {
        return dato("s.nombre");
    }

    public static boolean isEmisorElectronico() {
        // Only the exact text "true" counts; "TRUE", "1" or "" give false.
        return "true".equals(dato("e.emisor_electronico"));
    }
}
