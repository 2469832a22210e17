package vista.gui.compras;

/**
 * Pedido a proveedores: una orden de compra nueva.
 */
public class frmNewPedidoProveedores extends frmNewOrdencompra {

    public frmNewPedidoProveedores() {
        super(null, true);
    }
}
