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
        dialogo(mnuMantenimiento, "Configuracion de series", () -> new vista.gui.mantenimiento.frmNewConfigSeries(this, true));
        dialogo(mnuMantenimiento, "Direccion de cliente", () -> new vista.gui.mantenimiento.frmNewDireccion(this, true));
        dialogo(mnuMantenimiento, "Colaborador", () -> new vista.gui.mantenimiento.frmNewEmpleado(this, true));
        dialogo(mnuMantenimiento, "Marca de productos", () -> new vista.gui.mantenimiento.frmNewMarcaProd(this, true));
        dialogo(mnuMantenimiento, "Modelo de producto", () -> new vista.gui.mantenimiento.frmNewModeloProducto(this, true));
        dialogo(mnuMantenimiento, "Padron de lotes", () -> new vista.gui.mantenimiento.frmNewPadronLotes(this, true));
        dialogo(mnuMantenimiento, "Transportista", () -> new vista.gui.mantenimiento.frmNewTransportista(this, true));
        dialogo(mnuVentas, "Cotizacion", () -> new vista.gui.ventas.frmNewCotizacion(this, true,
                Enumeraciones.TipoOperacion.Cotizacion, Enumeraciones.TipoDocumentos.Ventas));
        dialogo(mnuVentas, "Pre-venta (pedido)", () -> new vista.gui.ventas.frmNewPreventa(this, true,
                Enumeraciones.TipoOperacion.Preventa, Enumeraciones.TipoDocumentos.Ventas));
        dialogo(mnuVentas, "Calculo de area", () -> new vista.gui.ventas.frmCalculararea(this, true));
        interno(mnuVentas, "Pre-ventas pendientes de facturacion", () -> new vista.gui.ventas.frmListPendientesFacturacion());
        interno(mnuVentas, "Facturar pre-ventas (caja)", () -> new vista.gui.ventas.frmImprimirPedidos());
        interno(mnuVentas, "Pedidos pendientes de facturar", () -> new vista.gui.ventas.frmNewfacturarPedidosPendientes());
        interno(mnuVentas, "Documento de venta de guias", () -> new vista.gui.ventas.frmNewGenereDocumentoventaRepartidor());
        interno(mnuVentas, "Cambiar item en las ventas", () -> new vista.gui.ventas.Utilidades.frmCambiarItemDetalleVenta());
        dialogo(mnuVentas, "Objetivo de venta", () -> new vista.gui.ventas.frmNewObjetivoVenta(this, true));
        interno(mnuVentas, "Objetivos de venta", () -> new vista.gui.ventas.listados.frmListObjetivosVentas());
        dialogo(mnuVentas, "Vales de consumo sin facturar", () -> new vista.gui.ventas.listados.frmSearchValesConsumo(this, true));
        dialogo(mnuVentas, "Detalle de vale de consumo", () -> {
            vista.gui.ventas.listados.frmSearchValesConsumo s = new vista.gui.ventas.listados.frmSearchValesConsumo(this, true);
            s.setLocationRelativeTo(this);
            s.setVisible(true);
            java.util.Map<String, String> vale = new java.util.HashMap<>();
            s.HasData.forEach((k, v) -> vale.put(k, String.valueOf(v)));
            return vale.isEmpty() ? new vista.gui.ventas.listados.frmListDetalleValeConsumo(this, true)
                    : new vista.gui.ventas.listados.frmListDetalleValeConsumo(this, true, vale);
        });
        interno(mnuCaja, "Apertura de caja y turno", () -> new vista.gui.caja.frmAperturarturnocaja());
        dialogo(mnuAlmacen, "Guia de traslado entre almacenes", () -> new vista.gui.almacen.frmNewGuiaTraslado(this, true));
        interno(mnuAlmacen, "Kits de productos", () -> new vista.gui.almacen.frmNewKitProductos());
        dialogo(mnuAlmacen, "Guia de remision ventas", () -> new vista.gui.almacen.frmNewGuiaremisionventas(this, true,
                new java.util.ArrayList<>(java.util.List.of("1", "0", "0001", "", "20", "34", "GuiaRemision"))));
        dialogo(mnuAlmacen, "Guia de remision transportista", () -> new vista.gui.almacen.frmNewGuiaremisionTransportista(this, true,
                new java.util.ArrayList<>(java.util.List.of("1", "0", "0001", "", "20", "13", "GuiaTransportista"))));
        interno(mnuCompras, "Ordenes de compra", () -> new vista.gui.compras.listados.frmListadoOrdenCompras());
        interno(mnuReportes, "Registro de ventas (exportar)", () -> new Reportes.ventas.frmRegistroVentasExportar());
        interno(mnuReportes, "Letras pendientes de pago", () -> new Reportes.Creditos.LetrasPendientesPago());
        interno(mnuContabilidad, "Documentos por auxiliar", () -> new vista.gui.Contabilidad.configuracion.frmNewDocumentosX__Auxiliar());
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
