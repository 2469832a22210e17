/*
 * Builds a Swing internal window titled "Nuevo Transportista": a header form of labelled text
 * fields above a bottom row of Nuevo, Grabar and Salir buttons. The constructor runs
 * initComponents, which creates every component, places each at fixed pixel bounds on two panels
 * that have no layout manager, and then packs the frame around them. Of the three buttons, only
 * Salir has a listener, and it hides and disposes the frame. Nothing in the class reads the text
 * fields, so their contents stay only in the components.
 */
package vista.gui.mantenimiento;

public class frmNewTransportista1 extends javax.swing.JInternalFrame {

    /**
     * Construction only builds the components. Nothing here adds the frame to a desktop pane or
     * makes it visible.
     */
    public frmNewTransportista1() {
        initComponents();
    }

    /**
     * Creates all components first, then configures them. Each add is followed by setBounds
     * because, with a null layout, the bounds are the only placement. A component added without
     * bounds would stay 0 by 0 and never show.
     */
    private void initComponents() {

        pnlCab = new javax.swing.JPanel();
        jLabel8 = new javax.swing.JLabel();
        txtMarca = new javax.swing.JTextField();
        txtModelo = new javax.swing.JTextField();
        txtPlaca = new javax.swing.JTextField();
        jLabel12 = new javax.swing.JLabel();
        txtColor = new javax.swing.JTextField();
        jLabel9 = new javax.swing.JLabel();
        jLabel20 = new javax.swing.JLabel();
        jLabel13 = new javax.swing.JLabel();
        txtCapacidad = new javax.swing.JTextField();
        txtModelo1 = new javax.swing.JTextField();
        txtCapacidad1 = new javax.swing.JTextField();
        jLabel14 = new javax.swing.JLabel();
        txtPlaca1 = new javax.swing.JTextField();
        pnlBotones = new javax.swing.JPanel();
        jButton3 = new javax.swing.JButton();
        btnGrabar = new javax.swing.JButton();
        BtnNuevo = new javax.swing.JButton();

        setTitle("Nuevo Transportista");

        // With a null layout the panel does not size itself around its children, so this explicit
        // preferred size is what pack() uses for the form area.
        pnlCab.setPreferredSize(new java.awt.Dimension(695, 220));
        // The rows run top to bottom: Transportista at y 5 to 8, Nro.Licencia at 30 to 33,
        // Nro.Constancia at 55, Unidad at 81 and Placa at 106. Labels fill x 0 to 90,
        // right-aligned, and fields start at x 100.
        pnlCab.setLayout(null);

        jLabel8.setForeground(new java.awt.Color(83, 83, 98));
        jLabel8.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        jLabel8.setText("Nro.Licencia :");
        pnlCab.add(jLabel8);
        jLabel8.setBounds(0, 33, 90, 23);
        // txtMarca sits beside the "Nro.Licencia :" label and runs from x 100 to 430, the right
        // edge that every row's last field shares.
        pnlCab.add(txtMarca);
        txtMarca.setBounds(100, 30, 330, 23);

        txtModelo.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                txtModeloActionPerformed(evt);
            }
        });
        txtModelo.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                txtModeloKeyReleased(evt);
            }
        });
        pnlCab.add(txtModelo);
        // txtModelo1 covers x 100 to 160 (width 60), and this field starts exactly at 160 and runs
        // to 430. Together they split the Transportista row into a short box and a long box.
        txtModelo.setBounds(160, 5, 270, 23);

        txtPlaca.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                txtPlacaActionPerformed(evt);
            }
        });
        pnlCab.add(txtPlaca);
        // The Unidad row is split the same way: this field covers x 100 to 170, and txtPlaca1
        // covers 170 to 430.
        txtPlaca.setBounds(100, 81, 70, 23);

        jLabel12.setForeground(new java.awt.Color(83, 83, 98));
        jLabel12.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        jLabel12.setText("Unidad :");
        pnlCab.add(jLabel12);
        jLabel12.setBounds(0, 81, 90, 23);
        pnlCab.add(txtColor);
        txtColor.setBounds(100, 55, 330, 23);

        jLabel9.setForeground(new java.awt.Color(83, 83, 98));
        jLabel9.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        jLabel9.setText("Transportista :");
        pnlCab.add(jLabel9);
        jLabel9.setBounds(0, 8, 90, 23);

        jLabel20.setForeground(new java.awt.Color(83, 83, 98));
        jLabel20.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        jLabel20.setText("Nro.Constancia :");
        pnlCab.add(jLabel20);
        jLabel20.setBounds(0, 55, 90, 23);

        jLabel13.setForeground(new java.awt.Color(83, 83, 98));
        jLabel13.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        jLabel13.setText("Placa :");
        pnlCab.add(jLabel13);
        jLabel13.setBounds(0, 106, 90, 23);

        // Right alignment applies to both fields on the Placa row, txtCapacidad here and
        // txtCapacidad1 below.
        txtCapacidad.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        pnlCab.add(txtCapacidad);
        txtCapacidad.setBounds(100, 106, 120, 23);

        txtModelo1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                txtModelo1ActionPerformed(evt);
            }
        });
        txtModelo1.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                txtModelo1KeyReleased(evt);
            }
        });
        pnlCab.add(txtModelo1);
        txtModelo1.setBounds(100, 5, 60, 23);

        txtCapacidad1.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        pnlCab.add(txtCapacidad1);
        // Placa row layout: txtCapacidad at x 100 to 220, the "Modelo :" label at 220 to 300, and
        // this field at 310 to 430.
        txtCapacidad1.setBounds(310, 106, 120, 23);

        jLabel14.setForeground(new java.awt.Color(83, 83, 98));
        jLabel14.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        jLabel14.setText("Modelo :");
        pnlCab.add(jLabel14);
        jLabel14.setBounds(220, 106, 80, 23);

        txtPlaca1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                txtPlaca1ActionPerformed(evt);
            }
        });
        pnlCab.add(txtPlaca1);
        txtPlaca1.setBounds(170, 81, 260, 23);

        // The form panel takes the CENTER region and the button panel takes PAGE_END, so the
        // buttons stay below the fields.
        getContentPane().add(pnlCab, java.awt.BorderLayout.CENTER);

        // Each button is 38 px tall at y 1, which fits inside this 40 px preferred height.
        pnlBotones.setPreferredSize(new java.awt.Dimension(800, 40));
        pnlBotones.setLayout(null);

        // If this image is missing from the classpath, getResource returns null and the ImageIcon
        // constructor throws, which aborts building the whole frame. The same holds for the other
        // two icons.
        jButton3.setIcon(new javax.swing.ImageIcon(getClass().getResource("/res/iconos/var/24x24/salir.png"))); // NOI18N
        jButton3.setText("Salir");
        jButton3.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        jButton3.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton3ActionPerformed(evt);
            }
        });
        pnlBotones.add(jButton3);
        // The buttons sit side by side from the left edge: Nuevo at x 0 to 110, Grabar at 110 to
        // 210 and Salir at 210 to 320.
        jButton3.setBounds(210, 1, 110, 38);

        btnGrabar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/res/iconos/var/24x24/grabar.png"))); // NOI18N
        btnGrabar.setText("Grabar");
        btnGrabar.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        pnlBotones.add(btnGrabar);
        btnGrabar.setBounds(110, 1, 100, 38);

        BtnNuevo.setIcon(new javax.swing.ImageIcon(getClass().getResource("/res/iconos/var/24x24/documentos.png"))); // NOI18N
        BtnNuevo.setText("Nuevo");
        BtnNuevo.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        pnlBotones.add(BtnNuevo);
        BtnNuevo.setBounds(0, 1, 110, 38);

        getContentPane().add(pnlBotones, java.awt.BorderLayout.PAGE_END);

        // pack sizes the frame from the two panels' preferred sizes: 800 wide from the button
        // panel and about 220 plus 40 high, plus the frame decorations.
        pack();
    }                         

    private void txtModeloActionPerformed(java.awt.event.ActionEvent evt) {                                          
    }                                         

    private void txtModeloKeyReleased(java.awt.event.KeyEvent evt) {                                      
    }                                     

    private void txtPlacaActionPerformed(java.awt.event.ActionEvent evt) {                                         
    }                                        

    private void jButton3ActionPerformed(java.awt.event.ActionEvent evt) {                                         
        // Hides the frame, then dispose releases it and removes it from its container, so it
        // cannot be shown again without building a new one.
        setVisible(false);
        dispose();
    }                                        

    private void txtModelo1ActionPerformed(java.awt.event.ActionEvent evt) {                                           
    }                                          

    private void txtModelo1KeyReleased(java.awt.event.KeyEvent evt) {                                       
    }                                      

    private void txtPlaca1ActionPerformed(java.awt.event.ActionEvent evt) {                                          
    }                                         


    // Variables declaration - do not modify
    private javax.swing.JButton BtnNuevo;
    private javax.swing.JButton btnGrabar;
    private javax.swing.JButton jButton3;
    private javax.swing.JLabel jLabel12;
    private javax.swing.JLabel jLabel13;
    private javax.swing.JLabel jLabel14;
    private javax.swing.JLabel jLabel20;
    private javax.swing.JLabel jLabel8;
    private javax.swing.JLabel jLabel9;
    private javax.swing.JPanel pnlBotones;
    private javax.swing.JPanel pnlCab;
    private javax.swing.JTextField txtCapacidad;
    private javax.swing.JTextField txtCapacidad1;
    private javax.swing.JTextField txtColor;
    private javax.swing.JTextField txtMarca;
    private javax.swing.JTextField txtModelo;
    private javax.swing.JTextField txtModelo1;
    private javax.swing.JTextField txtPlaca;
    private javax.swing.JTextField txtPlaca1;
    // End of variables declaration                   
}
