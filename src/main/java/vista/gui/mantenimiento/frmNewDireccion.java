/*
 * Modal Swing dialog that adds a new address to a person or edits an existing one, then saves it
 * through LogPersona.GrabarDireccion. The constructors set the mode in op (1 new, 2 edit) and the
 * owner code in Id_Persona; the edit constructor also fills the fields from one row of a table
 * model. Typing an ubigeo or route id and pressing Enter or F1 starts a SwingWorker lookup that
 * fills in the read-only name field, or opens a picker dialog when nothing matches. The chosen ids
 * live only in the text fields until Grabar turns them into an IdPersona. The titles must be set
 * before initComponents, and initComponents must run before desplazamientos and Editar, because
 * each step uses what the one before it built.
 */
package vista.gui.mantenimiento;

import Components.JTextFieldHint;

import TableModel.ListTableModel;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JRootPane;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.SwingWorker;

import sistema.IdSistema;

import sysgrif.ident.planillas.IdPersona;
import sysgrif.logic.common.LogCommon;
import sysgrif.logic.mantenimiento.LogSector;
import sysgrif.logic.planillas.LogPersona;

import util.Gutil;

import vista.gui.listados.frmListadoUbigeos;
import vista.gui.listados.frmListadoZonaSector;

/**
 * Address entry form; its fields also carry the lookup state shared by the background workers and
 * the save.
 */
public class frmNewDireccion extends javax.swing.JDialog {

    /**
     * Mode flag: 1 creates a new address, 2 updates the one in Id_direccion. It is passed to
     * IdPersona.setOp, and CargaZonaSector reads it to decide whether to backfill the ubigeo.
     */
    int op = 1;
    /**
     * Every lookup worker replaces IdS, LogS and LogC with new instances, so these hold whatever
     * the most recent query used.
     */
    private IdSistema IdS;
    private LogSector LogS;
    private ListTableModel tblZona;
    private LogCommon LogC;
    private String TituloDireccion;
    private String TituloReferencia;
    private boolean cliente_proveedor = true;
    private IdPersona IdPer;
    /**
     * Code of the person who owns the address; it may be null when the client picker closes with
     * no choice.
     */
    private String Id_Persona;
    /**
     * Set only by Editar; in new mode it keeps the long default 0, and that 0 is what Grabar
     * sends.
     */
    private long Id_direccion;
    private LogPersona LogPer;
    /**
     * This instance is used only for MetroButton; every other Gutil call in the class is static.
     */
    Gutil format = new Gutil();
    int op_inidir;

    public frmNewDireccion(java.awt.Frame parent, boolean modal) {
        // elegirCliente is evaluated before super runs, so the client list appears before this
        // dialog is built; its single result is wrapped in a list so the ArrayList constructor
        // handles both paths the same way.
        this(parent, modal, new ArrayList(java.util.Arrays.asList(elegirCliente())));
    }

    // sin persona dada: la direccion se agrega al cliente que se elija de la lista (null si no se elige ninguno)
    public static String elegirCliente() {
        // The picker is modal, so setVisible below blocks until it closes, and Id_Cliente is read
        // only after that.
        vista.gui.listados.frmListarClientes f = new vista.gui.listados.frmListarClientes(null, true);
        f.setLocationRelativeTo(null);
        f.setVisible(true);
        return f.Id_Cliente;
    }

    public frmNewDireccion(java.awt.Frame parent, boolean modal,ArrayList data) {
        super(parent, modal);
        // The titles are set before initComponents because that method passes TituloDireccion and
        // TituloReferencia to the hint fields as their hint text.
        if(cliente_proveedor){
            cliente_proveedor= true;
        TituloDireccion = "Direccion del cliente..!!";
        TituloReferencia = "Referencias del cliente de como llegar a la direccion proporcionada";            
        }else{
            cliente_proveedor = false;
            TituloDireccion = "Direccion del Proveedor..!!";
            TituloReferencia = "Referencias del Prooveedor de como llegar a la direccion proporcionada";             
        }
        initComponents();        
        desplazamientos();
        getRootPane().setBorder(BorderFactory.createMatteBorder(1, 1, 1, 1, new Color(153, 153, 153)));
        pnlCab.setBorder(BorderFactory.createMatteBorder(1, 1, 1, 1, new Color(153, 153, 153)));        
        op = 1;
        // Element 0 is the person code; a null entry stays null instead of becoming the text
        // "null".
        Id_Persona = data.get(0) == null ? null : data.get(0).toString();
    }

    public frmNewDireccion(java.awt.Frame parent, boolean modal,int row,ListTableModel data) {
        super(parent, modal);
                if(cliente_proveedor){
            cliente_proveedor= true;
        TituloDireccion = "Direccion del cliente..!!";
        TituloReferencia = "Referencias del cliente de como llegar a la direccion proporcionada";            
        }else{
            cliente_proveedor = false;
            TituloDireccion = "Direccion del Proveedor..!!";
            TituloReferencia = "Referencias del Prooveedor de como llegar a la direccion proporcionada";             
        }
        initComponents();
        getRootPane().setBorder(BorderFactory.createMatteBorder(1, 1, 1, 1, new Color(153, 153, 153)));
        pnlCab.setBorder(BorderFactory.createMatteBorder(1, 1, 1, 1, new Color(153, 153, 153)));
        desplazamientos();
        op = 2;
        // Editar runs after initComponents because it writes into the text fields that
        // initComponents creates.
        Editar(row,data);
    }

    private void Editar(int row,ListTableModel data) {
        // Column map of the address table: 0 address id, 1 address, 2 route id, 3 person code, 4
        // references, 8 ubigeo name, 9 route name, 10 ubigeo id. Because each cell is read with
        // toString, a null in any of them throws NullPointerException.
        Id_Persona = data.getValueAt(row, 3).toString();
        txtDireccion.setText(data.getValueAt(row, 1).toString());
        txtIdUbigeo.setText(data.getValueAt(row, 10).toString());
        txtUbigeo.setText(data.getValueAt(row, 8).toString());
        txtIdRuta.setText(data.getValueAt(row, 2).toString());
        txtRuta.setText(data.getValueAt(row, 9).toString());
        txtReferencias.setText(data.getValueAt(row, 4).toString());
        // Column 0 must hold numeric text; otherwise Long.valueOf throws NumberFormatException.
        Id_direccion =Long.valueOf(data.getValueAt(row, 0).toString());
    }

    private void desplazamientos() {
        format.MetroButton(jPanel2);
        Component ar[];
        Component c;
        ar = pnlCab.getComponents();
        for (int i = 0; i < ar.length; i++) {
            c = ar[i];
            // Each direct child of pnlCab gets the same listener, so focus movement is handled in
            // one place (Teclas) and not once per field.
            c.addKeyListener(new KeyAdapter() {

                public void keyPressed(KeyEvent evt) {
                    Teclas(evt);
                }
            });
        }
    }
    
    private void Teclas(KeyEvent evt){
        // Enter or Down moves forward through address, ubigeo id, route id and references. Because
        // txtIdUbigeo and txtIdRuta also have their own keyPressed handlers, Enter in one of them
        // both starts its lookup and moves the focus on.
        if (evt.getKeyCode() == KeyEvent.VK_ENTER || evt.getKeyCode() == KeyEvent.VK_DOWN){
            if (evt.getSource() == txtDireccion) {txtIdUbigeo.requestFocus();}            
            if (evt.getSource() == txtIdUbigeo) {txtIdRuta.requestFocus();}
            if (evt.getSource() == txtIdRuta) { txtReferencias.requestFocus();}
        }        
        // Up walks the same chain backwards; Up in txtDireccion does nothing, since it is first in
        // the chain.
        if (evt.getKeyCode() == KeyEvent.VK_UP) {
            if (evt.getSource() == txtIdUbigeo) {txtDireccion.requestFocus();}
            if (evt.getSource() == txtIdRuta) {txtIdUbigeo.requestFocus();}
            if (evt.getSource() == txtReferencias) {txtIdRuta.requestFocus();}
        }
    }
    
    private void CargaUbigeo(final String condicion, final int op_ini) {
        SwingWorker work = new SwingWorker() {

            private ListTableModel tblUbigeo;

            // Runs off the event thread and returns the ubigeo rows for the condition that op_ini
            // selects.
            protected ListTableModel doInBackground() {
                IdS = new IdSistema();
                LogC = new LogCommon();
                // Las comillas simples se duplican para no romper el literal SQL
                if (op_ini == 1) {
                    // op_ini 1 matches one exact ubigeo id.
                    IdS.setCondicion("where ID_UBIGEO = '" + condicion.replace("'", "''") + "'");
                } else {
                    // Any other op_ini matches on the district name, ignoring case and surrounding
                    // spaces; for example " lima " matches a stored "LIMA". A typed O'Neil is sent
                    // as O''Neil.
                    IdS.setCondicion("where  upper(trim(distrito)) = upper(trim('" + condicion.replace("'", "''") + "')) ");
                }
                tblUbigeo = LogC.v_ubigeo(IdS);
                return tblUbigeo;
            }

            protected void done() {
                // done calls doInBackground itself, so the query runs a second time on the event
                // thread and tblUbigeo holds that second result. When there are no rows, the
                // ubigeo picker opens.
                if (doInBackground().getRowCount() == 0) {
                    seleccionarUbigeo();
                } else {
                    // Column 4 of the ubigeo row is the name shown to the user; column 0 is its
                    // id.
                    txtUbigeo.setText(tblUbigeo.getValueAt(0, 4).toString());
                    if (op_ini == 2) {
                        txtIdUbigeo.setText(tblUbigeo.getValueAt(0, 0).toString());
                        // Only a lookup by name also copies the id and preselects the first route
                        // of that district.
                        getSector(tblUbigeo.getValueAt(0, 0).toString());
                    }
                }
            }
        };
        work.execute();
    }

    private void seleccionarUbigeo() {
        frmListadoUbigeos v = new frmListadoUbigeos(null, true);
        v.pack();
        v.setLocationRelativeTo(this);
        v.setVisible(true);
        // Reached only after the modal picker closes; its public fields are copied into the id and
        // name fields as they are.
        txtIdUbigeo.setText(v.idUbigeo);
        txtUbigeo.setText(v.Ubigeo);

    }

    private void seleccionarSector() {
        // The ubigeo id typed so far is passed to the sector picker, so pick the ubigeo first.
        frmListadoZonaSector v = new frmListadoZonaSector(null, true, txtIdUbigeo.getText());
        v.pack();
        v.setLocationRelativeTo(this);
        v.setVisible(true);
        txtIdRuta.setText(String.valueOf(v.IdSector));
        txtRuta.setText(v.ZonaSector);
    }

    private void CargaZonaSector() {
        SwingWorker work = new SwingWorker() {

            protected ListTableModel doInBackground() {
                IdS = new IdSistema();
                LogS = new LogSector();
                // El id de sector es numérico: solo se admiten dígitos en la condición
                IdS.setCondicion("where id_sector = " + txtIdRuta.getText().replaceAll("[^0-9]", ""));
                tblZona = LogS.v_zona_sector(IdS);
                return tblZona;
            }

            protected void done() {
                // As in CargaUbigeo, done re-runs the query on the event thread; with no match the
                // sector picker opens.
                if (doInBackground().getRowCount() == 0) {
                    seleccionarSector();
                } else {
                    // Column 4 of the zone/sector row is the route name, and column 3 is its
                    // ubigeo id.
                    txtRuta.setText(tblZona.getValueAt(0, 4).toString());
                    // Only in edit mode is the ubigeo replaced by the route's own ubigeo, followed
                    // by an id lookup (op_ini 1) that refreshes its name.
                    if (op == 2) {
                        txtIdUbigeo.setText(tblZona.getValueAt(0, 3).toString());
                        CargaUbigeo(txtIdUbigeo.getText(), 1);
                    }
                }
            }
        };
        work.execute();
    }

    private void getSector(final String condicion) {
        SwingWorker work = new SwingWorker() {
            ListTableModel tblSector;

            protected ListTableModel doInBackground() {
                IdS = new IdSistema();
                LogS = new LogSector();
                // Lists the sectors of one district, keyed by the ubigeo id.
                IdS.setCondicion("where id_distrito = '" + condicion.replace("'", "''") + "'");
                tblSector = LogS.v_zona_sector(IdS);
                return tblSector;
            }

            protected void done() {
                // Only the first sector row is used, and here column 2 holds its name. With no
                // rows, the route fields stay as they were and no picker opens.
                if (doInBackground().getRowCount() > 0) {
                    txtIdRuta.setText(tblSector.getValueAt(0, 0).toString());
                    txtRuta.setText(tblSector.getValueAt(0, 2).toString());
                }
            }
        };
        work.execute();
    }

    private void Grabar() {
        IdPer = new IdPersona();
        LogPer = new LogPersona();
        // op decides between insert and update; Id_direccion below identifies the row to update.
        IdPer.setOp(op);
        IdPer.setDireccion(txtDireccion.getText());
        // txtIdRuta accepts up to 18 digits, but Integer.valueOf throws NumberFormatException for
        // anything above 2147483647, and also for text that is not a number.
        IdPer.setId_sector(Integer.valueOf(txtIdRuta.getText()));
        IdPer.setCodigo(Id_Persona);
        IdPer.setReferencia(txtReferencias.getText());
        // Every address saved here gets status 1.
        IdPer.setIdEstado(1);
        IdPer.setIddireccion(Id_direccion);
        Object[] obj = LogPer.GrabarDireccion(IdPer);
        // Element 0 of the result is the status; "Ok" in any letter case counts as success. The
        // dialog stays open either way.
        if (obj[0].toString().equalsIgnoreCase("Ok")) {
            JOptionPane.showMessageDialog(this, "Operación procesada exitosamente ...!!!");
        } else {
            // On failure the whole result array is passed as the message, so each of its elements
            // is shown.
            JOptionPane.showMessageDialog(this, obj, "", JOptionPane.ERROR_MESSAGE);
        }

    }
    
    private boolean validateForm() {
        boolean res = true;
        // The checks stop at the first blank field, so only one warning appears per attempt; for
        // example, with both the address and the ubigeo empty, only the address message is shown.
        // The route name and the references are not checked.
        if (!Gutil.isNotBlank(txtDireccion.getText())) {
            res = false;
            JOptionPane.showMessageDialog(rootPane, "Ingrese la dirección del cliente", "Aviso", JOptionPane.WARNING_MESSAGE);
        } else if (!Gutil.isNotBlank(txtIdUbigeo.getText())) {
            res = false;
            JOptionPane.showMessageDialog(rootPane, "Seleccione el ubigeo", "Aviso", JOptionPane.WARNING_MESSAGE);
        } else if (!Gutil.isNotBlank(txtIdRuta.getText())) {
            res = false;
            JOptionPane.showMessageDialog(rootPane, "Seleccione la ruta o sector a la que pertece la dirección", "Aviso", JOptionPane.WARNING_MESSAGE);
        }

        return res;
    }

    private void OpGrabar() {
        // Grabar runs only when all three required fields are filled.
        if (validateForm()) {
            Grabar();
        }
    }

    private void Limpiar() {
        // This returns the form to insert mode but keeps Id_Persona and Id_direccion, so a save
        // after Nuevo adds a new address for the same person.
        op = 1;
        Gutil.limpiartxt(pnlCab);
    }

    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        pnlCab = new javax.swing.JPanel();
        jLabel8 = new javax.swing.JLabel();
        // Read-only: the ubigeo name is filled only by CargaUbigeo or the picker, never typed.
        txtUbigeo = new JTextFieldHint(new JTextField(), "", "Ubigeo <<para seleccionar el ubigeo precione la tecla F1 en Id ubigeo >>..!!");
        txtIdUbigeo = new JTextFieldHint(new JTextField(), "", "Id ubigeo");
        // The hint is TituloDireccion, which must already be set when this line runs.
        txtDireccion = new JTextFieldHint(new JTextField(), "", TituloDireccion);
        txtReferencias = new JTextFieldHint(new JTextField(), "", TituloReferencia);
        jLabel12 = new javax.swing.JLabel();
        txtIdRuta = new JTextFieldHint(new JTextField(),"" ,"Id Ruta");
        txtRuta = new JTextFieldHint(new JTextField(), "", "Para seleccionar la ruta/sector precione la tecla F1 en Id ruta>>..!!");
        jButton7 = new javax.swing.JButton();
        lblIdUbigeo = new javax.swing.JLabel();
        lblIdRuta = new javax.swing.JLabel();
        jLabel1 = new javax.swing.JLabel();
        jLabel2 = new javax.swing.JLabel();
        jPanel2 = new javax.swing.JPanel();
        btnNuevo = new javax.swing.JButton();
        btnAceptar = new javax.swing.JButton();
        btnSalir = new javax.swing.JButton();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        // The panels use null layouts with the absolute bounds given below, so any new component
        // needs setBounds or it will not appear.
        setPreferredSize(new java.awt.Dimension(550, 200));

        pnlCab.setLayout(null);

        jLabel8.setForeground(new java.awt.Color(83, 83, 98));
        jLabel8.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel8.setText("Dirección :");
        pnlCab.add(jLabel8);
        jLabel8.setBounds(0, 10, 80, 26);

        txtUbigeo.setEditable(false);
        pnlCab.add(txtUbigeo);
        txtUbigeo.setBounds(160, 35, 370, 23);

        txtIdUbigeo.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txtIdUbigeoKeyPressed(evt);
            }
            public void keyTyped(java.awt.event.KeyEvent evt) {
                txtIdUbigeoKeyTyped(evt);
            }
        });
        pnlCab.add(txtIdUbigeo);
        txtIdUbigeo.setBounds(90, 35, 60, 23);

        txtDireccion.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                txtDireccionFocusLost(evt);
            }
        });
        txtDireccion.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                txtDireccionKeyReleased(evt);
            }
        });
        pnlCab.add(txtDireccion);
        txtDireccion.setBounds(90, 10, 440, 23);

        txtReferencias.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                txtReferenciasFocusLost(evt);
            }
        });
        txtReferencias.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                txtReferenciasKeyReleased(evt);
            }
        });
        pnlCab.add(txtReferencias);
        txtReferencias.setBounds(90, 85, 440, 23);

        jLabel12.setForeground(new java.awt.Color(83, 83, 98));
        jLabel12.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel12.setText("Ruta/Sector :");
        pnlCab.add(jLabel12);
        jLabel12.setBounds(0, 60, 80, 23);

        txtIdRuta.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txtIdRutaKeyPressed(evt);
            }
            public void keyTyped(java.awt.event.KeyEvent evt) {
                txtIdRutaKeyTyped(evt);
            }
        });
        pnlCab.add(txtIdRuta);
        txtIdRuta.setBounds(90, 60, 60, 23);

        // Read-only like txtUbigeo; the route name comes only from a lookup or the sector picker.
        txtRuta.setEditable(false);
        pnlCab.add(txtRuta);
        txtRuta.setBounds(160, 60, 330, 23);

        jButton7.setIcon(new javax.swing.ImageIcon(getClass().getResource("/res/iconos/var/16x16/Create.png"))); // NOI18N
        jButton7.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton7ActionPerformed(evt);
            }
        });
        pnlCab.add(jButton7);
        jButton7.setBounds(490, 60, 40, 23);

        lblIdUbigeo.setForeground(new java.awt.Color(255, 0, 51));
        pnlCab.add(lblIdUbigeo);
        lblIdUbigeo.setBounds(150, 40, 10, 20);

        lblIdRuta.setForeground(new java.awt.Color(255, 0, 51));
        pnlCab.add(lblIdRuta);
        lblIdRuta.setBounds(150, 60, 10, 23);

        jLabel1.setForeground(new java.awt.Color(83, 83, 98));
        jLabel1.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel1.setText("Ubigeo :");
        pnlCab.add(jLabel1);
        jLabel1.setBounds(14, 35, 70, 23);

        jLabel2.setForeground(new java.awt.Color(83, 83, 98));
        jLabel2.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel2.setText("Referencias :");
        pnlCab.add(jLabel2);
        jLabel2.setBounds(4, 85, 80, 23);

        getContentPane().add(pnlCab, java.awt.BorderLayout.CENTER);

        jPanel2.setPreferredSize(new java.awt.Dimension(100, 40));
        jPanel2.setLayout(null);

        btnNuevo.setIcon(new javax.swing.ImageIcon(getClass().getResource("/res/iconos/var/24x24/documentos.png"))); // NOI18N
        btnNuevo.setText("Nuevo");
        btnNuevo.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        btnNuevo.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        btnNuevo.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnNuevoActionPerformed(evt);
            }
        });
        jPanel2.add(btnNuevo);
        btnNuevo.setBounds(0, 0, 100, 38);

        btnAceptar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/res/iconos/var/24x24/grabar.png"))); // NOI18N
        btnAceptar.setText("Grabar");
        btnAceptar.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        btnAceptar.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        btnAceptar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnAceptarActionPerformed(evt);
            }
        });
        jPanel2.add(btnAceptar);
        btnAceptar.setBounds(100, 0, 100, 38);

        btnSalir.setIcon(new javax.swing.ImageIcon(getClass().getResource("/res/iconos/var/24x24/salir.png"))); // NOI18N
        btnSalir.setText("Salir");
        btnSalir.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        btnSalir.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        btnSalir.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnSalirActionPerformed(evt);
            }
        });
        jPanel2.add(btnSalir);
        btnSalir.setBounds(200, 0, 100, 38);

        getContentPane().add(jPanel2, java.awt.BorderLayout.PAGE_END);

        pack();
    }// </editor-fold>//GEN-END:initComponents

    private void btnNuevoActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnNuevoActionPerformed
        Limpiar();
}//GEN-LAST:event_btnNuevoActionPerformed

    private void btnAceptarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnAceptarActionPerformed
        OpGrabar();
}//GEN-LAST:event_btnAceptarActionPerformed

    private void btnSalirActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnSalirActionPerformed
        // Hides the modal dialog, which returns control to the code that opened it; the dialog is
        // not disposed here.
        setVisible(false);
}//GEN-LAST:event_btnSalirActionPerformed

    private void txtIdUbigeoKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtIdUbigeoKeyPressed
        // 112 is KeyEvent.VK_F1. A non-empty id is looked up directly, and an empty field opens
        // the picker.
        if (evt.getKeyCode() == KeyEvent.VK_ENTER || evt.getKeyCode() == 112) {
            if (txtIdUbigeo.getText().length() > 0) {
                CargaUbigeo(txtIdUbigeo.getText(), 1);
            } else {
                seleccionarUbigeo();
            }
        }
}//GEN-LAST:event_txtIdUbigeoKeyPressed

    private void txtIdUbigeoKeyTyped(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtIdUbigeoKeyTyped
        // Once the field holds 6 characters, every further typed key is discarded.
        if (txtIdUbigeo.getText().length() == 6) {
            evt.consume();
        } else {
            int k = evt.getKeyChar();
            // Only the characters '0' to '9' (codes 48 to 57) are accepted.
            if (k < 48 || k > 57) {
                evt.consume();
            }
        }
}//GEN-LAST:event_txtIdUbigeoKeyTyped

    private void txtDireccionFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_txtDireccionFocusLost
        // The address is uppercased only when focus leaves the field. Saving with F5 does not move
        // focus, so text typed just before F5 is saved as typed.
        if (txtDireccion.getText().length() >= 1) {
            txtDireccion.setText(txtDireccion.getText().toUpperCase());
        }
}//GEN-LAST:event_txtDireccionFocusLost

    private void txtDireccionKeyReleased(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtDireccionKeyReleased
    }//GEN-LAST:event_txtDireccionKeyReleased

    private void txtReferenciasFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_txtReferenciasFocusLost
        if (txtReferencias.getText().length() >= 1) {
            // Uppercased on focus loss, the same way as the address.
            txtReferencias.setText(txtReferencias.getText().toUpperCase());
        }
}//GEN-LAST:event_txtReferenciasFocusLost

    private void txtReferenciasKeyReleased(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtReferenciasKeyReleased
    }//GEN-LAST:event_txtReferenciasKeyReleased

    private void txtIdRutaKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtIdRutaKeyPressed
        // Same Enter/F1 rule as the ubigeo id: look up the typed route id, or open the sector
        // picker when the field is empty.
        if (evt.getKeyCode() == KeyEvent.VK_ENTER || evt.getKeyCode() == 112) {
            if (txtIdRuta.getText().length() > 0) {
                CargaZonaSector();
            } else {
                seleccionarSector();
            }
        }
}//GEN-LAST:event_txtIdRutaKeyPressed

    private void txtIdRutaKeyTyped(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtIdRutaKeyTyped
        // The route id allows up to 18 digits, against 6 for the ubigeo id.
        if (txtIdRuta.getText().length() == 18) {
            evt.consume();
        } else {
            int k = evt.getKeyChar();
            if (k < 48 || k > 57) {
                evt.consume();
            }
        }
}//GEN-LAST:event_txtIdRutaKeyTyped

    private void jButton7ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton7ActionPerformed
    }//GEN-LAST:event_jButton7ActionPerformed

    /** Método principal de la aplicación
     * @param args the command line arguments
     */
    public static void main(String args[]) {
        try {
            for (javax.swing.UIManager.LookAndFeelInfo info : javax.swing.UIManager.getInstalledLookAndFeels()) {
                // Nimbus is used when installed; if setting it fails, the error is logged and the
                // default look and feel stays.
                if ("Nimbus".equals(info.getName())) {
                    javax.swing.UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException ex) {
            java.util.logging.Logger.getLogger(frmNewDireccion.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            java.util.logging.Logger.getLogger(frmNewDireccion.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            java.util.logging.Logger.getLogger(frmNewDireccion.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (javax.swing.UnsupportedLookAndFeelException ex) {
            java.util.logging.Logger.getLogger(frmNewDireccion.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        }

        /* Create and display the dialog */
        java.awt.EventQueue.invokeLater(new Runnable() {

            public void run() {
                // Uses the two-argument constructor, so the client picker appears before this
                // dialog.
                frmNewDireccion dialog = new frmNewDireccion(new javax.swing.JFrame(), true);
                dialog.addWindowListener(new java.awt.event.WindowAdapter() {

                    public void windowClosing(java.awt.event.WindowEvent e) {
                        // Standalone runs end the JVM when the window is closed.
                        System.exit(0);
                    }
                });
                dialog.setVisible(true);
            }
        });
    }
        /**
         * JDialog calls this during its own construction, before this class's fields are
         * initialised. The listeners therefore only keep a reference to the dialog and touch its
         * fields when a key is pressed.
         */
        protected JRootPane createRootPane() {

        ActionListener actionListener = new ActionListener() {

            public void actionPerformed(ActionEvent actionEvent) {
                frmNewDireccion.this.setVisible(false);
            }
        };//Cierra el formulario con Escape
        ActionListener F5 = new ActionListener() {

            public void actionPerformed(ActionEvent actionEvent) {
                // F5 takes the same validate-then-save path as the Grabar button.
                frmNewDireccion.this.OpGrabar();
            }
        };
        ActionListener F2 = new ActionListener() {

            public void actionPerformed(ActionEvent actionEvent) {
                // F2 does the same as the Nuevo button.
                frmNewDireccion.this.Limpiar();
            }
        };
        JRootPane rootPane = new JRootPane();
        KeyStroke stroke = KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0);
        KeyStroke stroke_F5 = KeyStroke.getKeyStroke(KeyEvent.VK_F5, 0);
        KeyStroke stroke_F2 = KeyStroke.getKeyStroke(KeyEvent.VK_F2, 0);
        // WHEN_IN_FOCUSED_WINDOW makes Escape, F5 and F2 work whichever field has focus.
        rootPane.registerKeyboardAction(actionListener, stroke, JComponent.WHEN_IN_FOCUSED_WINDOW);
        rootPane.registerKeyboardAction(F5, stroke_F5, JComponent.WHEN_IN_FOCUSED_WINDOW);
        rootPane.registerKeyboardAction(F2, stroke_F2, JComponent.WHEN_IN_FOCUSED_WINDOW);
        return rootPane;
    }
     // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton btnAceptar;
    private javax.swing.JButton btnNuevo;
    private javax.swing.JButton btnSalir;
    private javax.swing.JButton jButton7;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel12;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel8;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JLabel lblIdRuta;
    private javax.swing.JLabel lblIdUbigeo;
    private javax.swing.JPanel pnlCab;
    private javax.swing.JTextField txtDireccion;
    private javax.swing.JTextField txtIdRuta;
    private javax.swing.JTextField txtIdUbigeo;
    private javax.swing.JTextField txtReferencias;
    private javax.swing.JTextField txtRuta;
    private javax.swing.JTextField txtUbigeo;
    // End of variables declaration//GEN-END:variables

}
