/*
 * Main application window, opened from main only after a login dialog sets frmLogin.Id_Usuario.
 * The constructor builds a desktop pane and seven menus, then agregarPantallas registers each
 * screen through dialogo or interno. Both take a Supplier, so a screen object is built only when
 * its item is clicked. dialogo opens modal JDialog screens centred on this window, while interno
 * adds JInternalFrame screens to the shared pnlRootPane desktop.
 */
package vista;

import Enumeraciones.TipoDocumentos;
import Enumeraciones.TipoOperacion;
import Reportes.Creditos.LetrasPendientesPago;
import Reportes.ventas.frmRegistroVentasExportar;
import Security.frmLogin;
import java.beans.PropertyVetoException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;
import java.util.logging.Level;
import java.util.logging.Logger;
import javax.swing.JDesktopPane;
import javax.swing.JDialog;
import javax.swing.JInternalFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import vista.gui.Contabilidad.configuracion.frmNewDocumentosX__Auxiliar;
import vista.gui.almacen.frmNewGuiaTraslado;
import vista.gui.almacen.frmNewGuiaremisionTransportista;
import vista.gui.almacen.frmNewGuiaremisionventas;
import vista.gui.almacen.frmNewKitProductos;
import vista.gui.caja.frmAperturarturnocaja;
import vista.gui.compras.listados.frmListadoOrdenCompras;
import vista.gui.mantenimiento.frmNewCargo;
import vista.gui.mantenimiento.frmNewCentroCostos;
import vista.gui.mantenimiento.frmNewColor;
import vista.gui.mantenimiento.frmNewComprobante;
import vista.gui.mantenimiento.frmNewConfigSeries;
import vista.gui.mantenimiento.frmNewDireccion;
import vista.gui.mantenimiento.frmNewEmpleado;
import vista.gui.mantenimiento.frmNewGradoInstruccion;
import vista.gui.mantenimiento.frmNewLugarTrabajo;
import vista.gui.mantenimiento.frmNewMarcaProd;
import vista.gui.mantenimiento.frmNewModeloProducto;
import vista.gui.mantenimiento.frmNewMoneda;
import vista.gui.mantenimiento.frmNewOperacion;
import vista.gui.mantenimiento.frmNewOrigen;
import vista.gui.mantenimiento.frmNewPadronLotes;
import vista.gui.mantenimiento.frmNewProfesion;
import vista.gui.mantenimiento.frmNewSistPrivadoPens;
import vista.gui.mantenimiento.frmNewTipoVenta;
import vista.gui.mantenimiento.frmNewTransportista;
import vista.gui.mantenimiento.frmNewTurno;
import vista.gui.mantenimiento.frmNewUniMedida;
import vista.gui.mantenimiento.frmNewUnidadTransporte;
import vista.gui.ventas.Utilidades.frmCambiarItemDetalleVenta;
import vista.gui.ventas.frmImprimirPedidos;
import vista.gui.ventas.frmListPendientesFacturacion;
import vista.gui.ventas.frmNewCotizacion;
import vista.gui.ventas.frmNewGenereDocumentoventaRepartidor;
import vista.gui.ventas.frmNewObjetivoVenta;
import vista.gui.ventas.frmNewPreventa;
import vista.gui.ventas.frmNewfacturarPedidosPendientes;
import vista.gui.ventas.listados.frmListDetalleValeConsumo;
import vista.gui.ventas.listados.frmListObjetivosVentas;
import vista.gui.ventas.listados.frmSearchValesConsumo;

/**
 * Ventana principal: escritorio donde se abren las pantallas y un menu por modulo.
 */
public class VentanaPrincipal extends javax.swing.JFrame {

    /**
     * Static so screens can reach the desktop; each constructor call replaces it with a new pane,
     * and interno adds every internal frame here.
     */
    public static JDesktopPane pnlRootPane;
    /**
     * The menus are created with the window; their order in the bar comes from the array in the
     * constructor, not from the order of these fields.
     */
    private final JMenu mnuMantenimiento = new JMenu("Mantenimiento");
    private final JMenu mnuVentas = new JMenu("Ventas");
    private final JMenu mnuCaja = new JMenu("Caja");
    private final JMenu mnuAlmacen = new JMenu("Almacen");
    private final JMenu mnuCompras = new JMenu("Compras");
    private final JMenu mnuReportes = new JMenu("Reportes");
    private final JMenu mnuContabilidad = new JMenu("Contabilidad");

    public VentanaPrincipal() {
        // Reads frmLogin.USUARIO at construction, so login must have run first, as main ensures.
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
        // Size and centring set the bounds used when the user un-maximizes; MAXIMIZED_BOTH then
        // fills the screen.
        setSize(1280, 800);
        setLocationRelativeTo(null);
        setExtendedState(MAXIMIZED_BOTH);
    }

    /** Una linea por pantalla: su menu, su texto y como se construye. */
    private void agregarPantallas() {
        // Each lambda runs on every click, so a dialog is created fresh each time and nothing from
        // a previous opening is reused.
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
        dialogo(mnuMantenimiento, "Configuracion de series", () -> new frmNewConfigSeries(this, true));
        dialogo(mnuMantenimiento, "Direccion de cliente", () -> {
            // elegirCliente returns null when no client is chosen; returning null tells dialogo to
            // open nothing.
            String cliente = frmNewDireccion.elegirCliente();
            // The chosen client goes in as a one-element ArrayList, which, unlike the List.of
            // result, can be modified.
            return cliente == null ? null : new frmNewDireccion(this, true, new ArrayList<>(List.of(cliente)));
        });
        dialogo(mnuMantenimiento, "Colaborador", () -> new frmNewEmpleado(this, true));
        dialogo(mnuMantenimiento, "Marca de productos", () -> new frmNewMarcaProd(this, true));
        dialogo(mnuMantenimiento, "Modelo de producto", () -> new frmNewModeloProducto(this, true));
        dialogo(mnuMantenimiento, "Padron de lotes", () -> new frmNewPadronLotes(this, true));
        dialogo(mnuMantenimiento, "Transportista", () -> new frmNewTransportista(this, true));
        // Quotation and pre-sale take the same kind of arguments: parent, modal flag, an operation
        // type and TipoDocumentos.Ventas.
        dialogo(mnuVentas, "Cotizacion", () -> new frmNewCotizacion(this, true,
                TipoOperacion.Cotizacion, TipoDocumentos.Ventas));
        dialogo(mnuVentas, "Pre-venta (pedido)", () -> new frmNewPreventa(this, true,
                TipoOperacion.Preventa, TipoDocumentos.Ventas));
        // interno screens can be opened several times; each click adds another frame to the
        // desktop.
        interno(mnuVentas, "Pre-ventas pendientes de facturacion", () -> new frmListPendientesFacturacion());
        interno(mnuVentas, "Facturar pre-ventas (caja)", () -> new frmImprimirPedidos());
        interno(mnuVentas, "Pedidos pendientes de facturar", () -> new frmNewfacturarPedidosPendientes());
        interno(mnuVentas, "Documento de venta de guias", () -> new frmNewGenereDocumentoventaRepartidor());
        interno(mnuVentas, "Cambiar item en las ventas", () -> new frmCambiarItemDetalleVenta());
        dialogo(mnuVentas, "Objetivo de venta", () -> new frmNewObjetivoVenta(this, true));
        interno(mnuVentas, "Objetivos de venta", () -> new frmListObjetivosVentas());
        dialogo(mnuVentas, "Vales de consumo sin facturar", () -> new frmSearchValesConsumo(this, true));
        dialogo(mnuVentas, "Detalle de vale de consumo", () -> {
            frmSearchValesConsumo s = new frmSearchValesConsumo(this, true);
            s.setLocationRelativeTo(this);
            // The search dialog is modal, so setVisible blocks until it closes and HasData is read
            // only afterwards.
            s.setVisible(true);
            Map<String, String> vale = new HashMap<>();
            // Each value is turned into text with String.valueOf, so a null value becomes the text
            // "null".
            s.HasData.forEach((k, v) -> vale.put(k, String.valueOf(v)));
            // An empty map, such as when the search closed with nothing picked, opens the detail
            // without a preselected voucher.
            return vale.isEmpty() ? new frmListDetalleValeConsumo(this, true)
                    : new frmListDetalleValeConsumo(this, true, vale);
        });
        interno(mnuCaja, "Apertura de caja y turno", () -> new frmAperturarturnocaja());
        dialogo(mnuAlmacen, "Guia de traslado entre almacenes", () -> new frmNewGuiaTraslado(this, true));
        interno(mnuAlmacen, "Kits de productos", () -> new frmNewKitProductos());
        // Fixed list of seven text values; the transportista guide below uses the same layout with
        // different sixth and seventh entries.
        dialogo(mnuAlmacen, "Guia de remision ventas", () -> new frmNewGuiaremisionventas(this, true,
                new ArrayList<>(List.of("1", "0", "0001", "", "20", "34", "GuiaRemision"))));
        dialogo(mnuAlmacen, "Guia de remision transportista", () -> new frmNewGuiaremisionTransportista(this, true,
                new ArrayList<>(List.of("1", "0", "0001", "", "20", "13", "GuiaTransportista"))));
        interno(mnuCompras, "Ordenes de compra", () -> new frmListadoOrdenCompras());
        interno(mnuReportes, "Registro de ventas (exportar)", () -> new frmRegistroVentasExportar());
        interno(mnuReportes, "Letras pendientes de pago", () -> new LetrasPendientesPago());
        interno(mnuContabilidad, "Documentos por auxiliar", () -> new frmNewDocumentosX__Auxiliar());
    }

    /** Pantalla JDialog: se abre modal, con el constructor que usa su main(); null si no hay que abrir nada. */
    private void dialogo(JMenu menu, String texto, Supplier<JDialog> pantalla) {
        JMenuItem item = new JMenuItem(texto);
        item.addActionListener(e -> {
            // The supplier runs on the event thread at click time; a null result ends the handler.
            JDialog dialog = pantalla.get();
            if (dialog == null) {
                return;
            }
            dialog.setLocationRelativeTo(this);
            // Modal dialogs block here until closed, so the handler returns only after the screen
            // is done.
            dialog.setVisible(true);
        });
        menu.add(item);
    }

    /** Pantalla JInternalFrame: se abre dentro del escritorio. */
    private void interno(JMenu menu, String texto, Supplier<JInternalFrame> pantalla) {
        JMenuItem item = new JMenuItem(texto);
        item.addActionListener(e -> {
            // Suppliers passed here must return a frame; there is no null check as there is in
            // dialogo.
            JInternalFrame frame = pantalla.get();
            // The frame is added to the desktop before being shown so that it appears inside the
            // desktop.
            pnlRootPane.add(frame);
            frame.setVisible(true);
            try {
                // Selection can be vetoed; the veto is logged and the frame stays open but
                // unselected.
                frame.setSelected(true);
            } catch (PropertyVetoException ex) {
                Logger.getLogger(VentanaPrincipal.class.getName()).log(Level.SEVERE, null, ex);
            }
        });
        menu.add(item);
    }

    public static void main(String args[]) {
        try {
            // Nimbus is used when it is installed; otherwise the default look and feel stays.
            for (javax.swing.UIManager.LookAndFeelInfo info : javax.swing.UIManager.getInstalledLookAndFeels()) {
                if ("Nimbus".equals(info.getName())) {
                    javax.swing.UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException | InstantiationException | IllegalAccessException | javax.swing.UnsupportedLookAndFeelException ex) {
            // A failure while setting it is logged and start-up continues with the default.
            Logger.getLogger(VentanaPrincipal.class.getName()).log(Level.SEVERE, null, ex);
        }
        // Runs the login and the window creation on the event dispatch thread.
        java.awt.EventQueue.invokeLater(() -> {
            frmLogin login = new frmLogin(null, true);
            login.setLocationRelativeTo(null);
            // The login dialog is modal (second argument true), so this call returns only after it
            // closes.
            login.setVisible(true);
            // A null Id_Usuario after the dialog closes ends the program, so VentanaPrincipal is
            // built only after a login has set it.
            if (frmLogin.Id_Usuario == null) {
                System.exit(0);
            }
            new VentanaPrincipal().setVisible(true);
        });
    }
}
