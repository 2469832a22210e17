package vista;

import Security.frmLogin;
import java.beans.PropertyVetoException;
import java.util.function.Supplier;
import java.util.logging.Level;
import java.util.logging.Logger;
import javax.swing.JDesktopPane;
import javax.swing.JDialog;
import javax.swing.JInternalFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import vista.gui.mantenimiento.frmNewCargo;
import vista.gui.mantenimiento.frmNewCentroCostos;
import vista.gui.mantenimiento.frmNewColor;
import vista.gui.mantenimiento.frmNewComprobante;
import vista.gui.mantenimiento.frmNewGradoInstruccion;
import vista.gui.mantenimiento.frmNewLugarTrabajo;
import vista.gui.mantenimiento.frmNewMoneda;
import vista.gui.mantenimiento.frmNewOperacion;
import vista.gui.mantenimiento.frmNewOrigen;
import vista.gui.mantenimiento.frmNewProfesion;
import vista.gui.mantenimiento.frmNewSistPrivadoPens;
import vista.gui.mantenimiento.frmNewTipoVenta;
import vista.gui.mantenimiento.frmNewTurno;
import vista.gui.mantenimiento.frmNewUniMedida;
import vista.gui.mantenimiento.frmNewUnidadTransporte;

/**
 * Ventana principal: escritorio donde se abren las pantallas y un menu por modulo.
 */
public class VentanaPrincipal extends javax.swing.JFrame {

    public static JDesktopPane pnlRootPane;
    private final JMenu mnuMantenimiento = new JMenu("Mantenimiento");
    private final JMenu mnuVentas = new JMenu("Ventas");
    private final JMenu mnuCaja = new JMenu("Caja");
    private final JMenu mnuAlmacen = new JMenu("Almacen");
    private final JMenu mnuCompras = new JMenu("Compras");
    private final JMenu mnuReportes = new JMenu("Reportes");
    private final JMenu mnuContabilidad = new JMenu("Contabilidad");

    public VentanaPrincipal() {
        setTitle("SYSGRIF - Usuario: " + frmLogin.USUARIO);
        setDefaultCloseOperation(EXIT_ON_CLOSE);
        pnlRootPane = new JDesktopPane();
        getContentPane().add(pnlRootPane);
        JMenuBar barra = new JMenuBar();
        for (JMenu menu : new JMenu[]{mnuMantenimiento, mnuVentas, mnuCaja, mnuAlmacen, mnuCompras, mnuReportes, mnuContabilidad}) {
            barra.add(menu);
        }
        setJMenuBar(barra);
        agregarPantallas();
        setSize(1280, 800);
        setLocationRelativeTo(null);
        setExtendedState(MAXIMIZED_BOTH);
    }

    /** Una linea por pantalla: su menu, su texto y como se construye. */
    private void agregarPantallas() {
        dialogo(mnuMantenimiento, "Cargo", () -> new frmNewCargo(this, true));
        dialogo(mnuMantenimiento, "Centro de costos", () -> new frmNewCentroCostos(this, true));
        dialogo(mnuMantenimiento, "Color", () -> new frmNewColor(this, true));
        dialogo(mnuMantenimiento, "Comprobante", () -> new frmNewComprobante(this, true));
        dialogo(mnuMantenimiento, "Grado de instruccion", () -> new frmNewGradoInstruccion(this, true));
        dialogo(mnuMantenimiento, "Lugar de trabajo", () -> new frmNewLugarTrabajo(this, true));
        dialogo(mnuMantenimiento, "Moneda", () -> new frmNewMoneda(this, true));
        dialogo(mnuMantenimiento, "Operacion", () -> new frmNewOperacion(this, true));
        dialogo(mnuMantenimiento, "Origen", () -> new frmNewOrigen(this, true));
        dialogo(mnuMantenimiento, "Profesion", () -> new frmNewProfesion(this, true));
        dialogo(mnuMantenimiento, "Sistema privado de pensiones", () -> new frmNewSistPrivadoPens(this, true));
        dialogo(mnuMantenimiento, "Tipo de venta", () -> new frmNewTipoVenta(this, true));
        dialogo(mnuMantenimiento, "Turno", () -> new frmNewTurno(this, true));
        dialogo(mnuMantenimiento, "Unidad de medida", () -> new frmNewUniMedida(this, true));
        dialogo(mnuMantenimiento, "Unidad de transporte", () -> new frmNewUnidadTransporte(this, true));
    }

    /** Pantalla JDialog: se abre modal, con el constructor que usa su main(). */
    private void dialogo(JMenu menu, String texto, Supplier<JDialog> pantalla) {
        JMenuItem item = new JMenuItem(texto);
        item.addActionListener(e -> {
            JDialog dialog = pantalla.get();
            dialog.setLocationRelativeTo(this);
            dialog.setVisible(true);
        });
        menu.add(item);
    }

    /** Pantalla JInternalFrame: se abre dentro del escritorio. */
    private void interno(JMenu menu, String texto, Supplier<JInternalFrame> pantalla) {
        JMenuItem item = new JMenuItem(texto);
        item.addActionListener(e -> {
            JInternalFrame frame = pantalla.get();
            pnlRootPane.add(frame);
            frame.setVisible(true);
            try {
                frame.setSelected(true);
            } catch (PropertyVetoException ex) {
                Logger.getLogger(VentanaPrincipal.class.getName()).log(Level.SEVERE, null, ex);
            }
        });
        menu.add(item);
    }

    public static void main(String args[]) {
        try {
            for (javax.swing.UIManager.LookAndFeelInfo info : javax.swing.UIManager.getInstalledLookAndFeels()) {
                if ("Nimbus".equals(info.getName())) {
                    javax.swing.UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException | InstantiationException | IllegalAccessException | javax.swing.UnsupportedLookAndFeelException ex) {
            Logger.getLogger(VentanaPrincipal.class.getName()).log(Level.SEVERE, null, ex);
        }
        java.awt.EventQueue.invokeLater(() -> {
            frmLogin login = new frmLogin(null, true);
            login.setLocationRelativeTo(null);
            login.setVisible(true);
            if (frmLogin.Id_Usuario == null) {
                System.exit(0);
            }
            new VentanaPrincipal().setVisible(true);
        });
    }
}
