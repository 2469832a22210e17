/*
 * Lets a user assign documents to an auxiliary. Choosing an auxiliary in the top combo refills the
 * sub-diary combo with the sub-diaries whose auxiliary id matches. Choosing a sub-diary then loads
 * its documents into the left grid, and after that the auxiliary's already assigned documents into
 * the right grid; both loads run in SwingWorkers. The add button copies checked left rows to the
 * right unless a checked code is already there, and validarTrabajos flags every left row whose
 * code is on the right with "I". Grabar sends the whole right-hand model, with the auxiliary and
 * company ids, to LAuxiliar__Documento and shows its reply. ListarDocs reads cboSubDiaario, which
 * only LlenarSubDiario assigns, so an auxiliary must be chosen before documents can be listed.
 */
package vista.gui.Contabilidad.configuracion;

import Components.ComboBox.ComboBoxModel;

import Contabilidad.EAsiento__Contable;
import Contabilidad.ESubDiario;
import Contabilidad.LAuxiliar;
import Contabilidad.LAuxiliar__Documento;
import Contabilidad.LSubDiario;

import SharedClass.Predicate;
import SharedClass.UtilsClass;

import TableModel.ListTableModel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyVetoException;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JToolBar;
import javax.swing.SwingConstants;
import javax.swing.SwingWorker;
import javax.swing.plaf.basic.BasicInternalFrameUI;
import javax.swing.table.DefaultTableModel;

import sistema.IdSistema;
import sistema.ModelClass;

import sysgrif.logic.common.LogCommon;

import util.Gutil;

public class frmNewDocumentosX__Auxiliar extends JInternalFrame {
    
    /**
     * Variables de Trabajo para la Clase
     */
    private ModelClass ModelDocs;
    /**
     * Gutil helper that supplies the company id sent with every query and save, and the table
     * styling applied in the constructor.
     */
    Gutil format = new Gutil();
    /**
     * Right-hand grid model holding the documents assigned to the chosen auxiliary; its hidden
     * columns 4 to 6 travel to Grabar with the visible ones.
     */
    private ModelClass ModelSelects;
    /**
     * Model behind cmbAuxiliar; its selected value is parsed as an integer auxiliary id by
     * cmbAuxiliarActionPerformed, ListarDocsSelects and Grabar, so its values must be numeric ids.
     */
    private ComboBoxModel cboAuxiliar;
    /**
     * Request and logic objects used only by Grabar, recreated on each save.
     */
    private EAsiento__Contable IdAx;
    private LAuxiliar__Documento LogAx;
    /**
     * Model behind cmbSubDiario, replaced on every auxiliary change; it stays null until the first
     * LlenarSubDiario call, and ListarDocs reads its selected value.
     */
    private ComboBoxModel cboSubDiaario;
    
    /**
     * Constructor de clase
     */
    public frmNewDocumentosX__Auxiliar() {        
        initComponents();
        // Shrinking the north pane to 0x0 hides the internal frame's title bar, and the zero-width
        // matte border removes the frame edge, so only the content shows.
        BasicInternalFrameUI ui = (BasicInternalFrameUI) this.getUI();
        ui.getNorthPane().setPreferredSize(new Dimension(0, 0));
        this.setBorder(BorderFactory.createMatteBorder(0, 0, 0, 0, new Color(153, 153, 153)));
        
        // The ModelClass models replace the placeholder models from initComponents before the
        // tables are styled.
        CabeceraDocumentos();
        CabeceraDocumentosSelect();
        format.MetroTableUI(tblGridDocumentos, jScrollPane2);
        format.MetroTableUI(tblGridSelects, jScrollPane1);
        
        // Only the auxiliary combo is filled here; the sub-diary combo stays empty until an
        // auxiliary is chosen.
        LLenarCombos();
    }

    private void LLenarCombos()
    {
        // Replaces the "Item 1" to "Item 4" placeholders set in initComponents with the
        // auxiliaries returned by LAuxiliar.CboAuxiliar().
        cboAuxiliar = LAuxiliar.CboAuxiliar();
        cmbAuxiliar.setModel(cboAuxiliar);               
    }
      
     /**
      * Builds the left grid. S is the check flag that AddSelect and validarTrabajos read as a
      * Boolean. Codigo must parse as an integer for the duplicate check. E holds "A" when a row is
      * loaded and "I" once validarTrabajos finds its code in the right grid. E gets no preferred
      * width.
      */
     private void CabeceraDocumentos() {
        ModelDocs = new ModelClass();
        ModelDocs.addColumn("S");
        ModelDocs.addColumn("Codigo");
        ModelDocs.addColumn("Descripción");
        ModelDocs.addColumn("Abrv");
        ModelDocs.addColumn("E");
        ModelDocs.setEditable(0);
        tblGridDocumentos.setModel(ModelDocs);
        tblGridDocumentos.getColumnModel().getColumn(0).setPreferredWidth(30);
        tblGridDocumentos.getColumnModel().getColumn(1).setPreferredWidth(40);
        tblGridDocumentos.getColumnModel().getColumn(2).setPreferredWidth(200);
        tblGridDocumentos.getColumnModel().getColumn(3).setPreferredWidth(30);
    }   
      
    /**
     * Builds the right grid with the same four visible columns, plus Id_Estado, op and
     * id_auxiliardocumento at indexes 4 to 6. Those three are hidden in the table but stay in the
     * model that Grabar sends.
     */
    private void CabeceraDocumentosSelect() {
        ModelSelects = new ModelClass();
        ModelSelects.addColumn("S");
        ModelSelects.addColumn("Codigo");
        ModelSelects.addColumn("Descripción");
        ModelSelects.addColumn("Abrv");
        ModelSelects.addColumn("Id_Estado");
        ModelSelects.addColumn("op");
        ModelSelects.addColumn("id_auxiliardocumento");
        ModelSelects.setEditable(0);      
        tblGridSelects.setModel(ModelSelects);
        tblGridSelects.getColumnModel().getColumn(0).setPreferredWidth(30);
        tblGridSelects.getColumnModel().getColumn(1).setPreferredWidth(40);
        tblGridSelects.getColumnModel().getColumn(2).setPreferredWidth(200);     
        tblGridSelects.getColumnModel().getColumn(3).setPreferredWidth(30);  
        Gutil.setOcultarColumnasJTable(tblGridSelects, new int[]{4, 5, 6});
    }
    
    /**
     * Copies every checked left row to the end of the right grid with an unchecked S and 1, 1, 0
     * in the hidden columns. For example, with codes 5, 7 and 9 where only 9 is checked, the right
     * grid gains one row [false, 9, desc, abrv, 1, 1, 0]. No duplicate check happens here; the
     * caller runs validarTrabajos first.
     */
    private void AddSelect() {
        for (int i = 0; i < ModelDocs.getRowCount(); i++) {
            if (Boolean.valueOf(ModelDocs.getValueAt(i, 0).toString()) == true) {
                ModelSelects.addRow(new Object[]{false, ModelDocs.getValueAt(i, 1), ModelDocs.getValueAt(i, 2), ModelDocs.getValueAt(i, 3),1,1,0});
            }
        }    
      // Clearing every check afterwards keeps a second click from adding the same rows again.
      for (int j = 0; j < ModelDocs.getRowCount(); j++) {
           ModelDocs.setValueAt(false, j, 0);
       }
    }
    
    private void ListarDocs()
     {
         // The document query runs off the event thread; done() runs back on it and is where the
         // Swing models are updated.
         SwingWorker work = new SwingWorker() {
             private IdSistema IdS;
             private LogCommon LogCm;
             private ListTableModel tblDocs;
             private EAsiento__Contable IdAd;
             private LAuxiliar__Documento LogAc;
             
             @Override
             protected Object doInBackground() throws Exception {
                IdAd = new EAsiento__Contable();
                LogAc = new LAuxiliar__Documento();
                // The value sent as id_auxillar is the selected sub-diary's id from cboSubDiaario;
                // the company id comes from Gutil.
                IdAd.setId_auxillar(Integer.valueOf(cboSubDiaario.getSelectedValue().toString()));
                IdAd.setId_empresa(Integer.valueOf(format.getIdEmpresa()));
                tblDocs = LogAc.fn_documentos(IdAd);
                return tblDocs;             
             }
             
             @Override
             protected void done() {
                 super.done();
                 // get() rethrows any failure from doInBackground; it is logged and the method
                 // returns, leaving both grids as they were. A successful get() also makes
                 // tblDocs, written on the worker thread, visible here.
                 try {
                     get();
                 } catch (Exception ex) {
                     Logger.getLogger(frmNewDocumentosX__Auxiliar.class.getName()).log(Level.SEVERE, null, ex);
                     return;
                 }
                 // Each reload replaces the left grid entirely and resets every row to unchecked
                 // with state "A".
                 ModelDocs.removeAllRows();
                   for (int i = 0; i < tblDocs.getRowCount(); i++) {
                            ModelDocs.addRow(new Object[]{false,tblDocs.getValueAt(i,0),tblDocs.getValueAt(i,1),tblDocs.getValueAt(i,2),"A"});
                   }  
                   // The right grid is refreshed only after the left one loads successfully, so
                   // each sub-diary change rebuilds both lists in that order.
                   ListarDocsSelects(); 
             }                         
         };
         work.execute();
     }
     
     private void ListarDocsSelects()
     {
         SwingWorker work = new SwingWorker() {
             private IdSistema IdS;
             private LogCommon LogCm;
             private ListTableModel tblDocs;
             private EAsiento__Contable IdAd;
             private LAuxiliar__Documento LogAc;
             
             @Override
             protected Object doInBackground() throws Exception {
                IdAd = new EAsiento__Contable();
                LogAc = new LAuxiliar__Documento();
                // Uses the auxiliary combo's id, unlike ListarDocs, so this lists the documents
                // already assigned to the auxiliary.
                IdAd.setId_auxillar(Integer.valueOf(cboAuxiliar.getSelectedValue().toString()));
                IdAd.setId_empresa(Integer.valueOf(format.getIdEmpresa()));
                tblDocs = LogAc.list_documentosAuxiliar(IdAd);
                return tblDocs;             
             }
             
             @Override
             protected void done() {
                 super.done();
                 try {
                     get();
                 } catch (Exception ex) {
                     Logger.getLogger(frmNewDocumentosX__Auxiliar.class.getName()).log(Level.SEVERE, null, ex);
                     return;
                 }
                 // Copies the six returned columns into columns 1 to 6. The hidden Id_Estado, op
                 // and id_auxiliardocumento therefore come from the stored assignment rather than
                 // the 1, 1, 0 that AddSelect uses.
                 ModelSelects.removeAllRows();
                   for (int i = 0; i < tblDocs.getRowCount(); i++) {
                            ModelSelects.addRow(new Object[]{false,tblDocs.getValueAt(i,0),tblDocs.getValueAt(i,1),tblDocs.getValueAt(i,2),tblDocs.getValueAt(i,3),tblDocs.getValueAt(i,4),tblDocs.getValueAt(i,5)});
                   }  
             }                         
         };
         work.execute();
     }

    /**
     * Returns true when any checked left row has a code already present in the right grid, and
     * moves focus and selection to such a row; the last match found wins. Codes are compared as
     * Integers, so a non-numeric code throws NumberFormatException.
     */
    private boolean validarTrabajos() {
        boolean res = false;
        for (int j = 0; j < ModelDocs.getRowCount(); j++) {
            if (Boolean.valueOf(ModelDocs.getValueAt(j, 0).toString()) == true) {
                for (int i = 0; i < ModelSelects.getRowCount(); i++) {
                    if (Integer.valueOf(ModelDocs.getValueAt(j, 1).toString()).equals(Integer.valueOf(ModelSelects.getValueAt(i, 1).toString()))) {
                        res = true;
                        jScrollPane2.requestFocus();
                        tblGridDocumentos.requestFocus();
                        tblGridDocumentos.changeSelection(j, 0, false, false);
                    }
                }
            }
        } 
        
        // Second pass, independent of the checks: collects the index of every left row whose code
        // appears on the right, once per matching right row; the right-hand code is trimmed before
        // parsing.
        ArrayList dat = new ArrayList();

        for (int j = 0; j < ModelDocs.getRowCount(); j++) {
           
            for (int i = 0; i < ModelSelects.getRowCount(); i++) {
               if (Integer.valueOf(ModelDocs.getValueAt(j, 1).toString()).equals(Integer.valueOf(ModelSelects.getValueAt(i, 1).toString().trim()))) {
                    dat.add(j);
                } 
            }
        }

            // Marks each collected row "I" in column E. For example, if the right grid holds code
            // 7 and the left holds 5, 7 and 9, row 1 becomes "I" while rows 0 and 2 keep "A". Rows
            // are never set back to "A" here.
            for (int i = dat.size() - 1; i >= 0; i--) {
                ((ModelClass) tblGridDocumentos.getModel()).setValueAt("I", Integer.valueOf(dat.get(i).toString()), 4);
            }
        
        
        return res;
    }
    
    
    private void Grabar()
    {
         // Saves synchronously on the event thread: the whole right-grid model, hidden columns
         // included, goes to LAuxiliar__Documento.Grabar with the auxiliary and company ids.
         IdAx = new EAsiento__Contable();
         LogAx = new LAuxiliar__Documento();
         
         IdAx.setId_auxillar(Integer.valueOf(cboAuxiliar.getSelectedValue().toString()));
         IdAx.setId_empresa(Integer.valueOf(format.getIdEmpresa()));
         IdAx.setModelo(ModelSelects);
         
         Object[] obj = LogAx.Grabar(IdAx);
         // JOptionPane shows an Object[] message as a vertical stack of its elements, so each
         // entry of the returned array appears on its own line.
         JOptionPane.showMessageDialog(rootPane,obj);
         
    }
    
    /**
     * Llenado de datos Sub Diario
     *
     * @param auxiliarId
     */
    private void LlenarSubDiario(int auxiliarId)
    {  
        // A fresh model is built on each call, so the sub-diaries of a previously chosen auxiliary
        // are dropped.
        cboSubDiaario = new ComboBoxModel();   
        // Loads every sub-diary through LSubDiario.findAll() and keeps those whose auxiliary id
        // equals auxiliarId; with no match the combo ends up empty.
        List<ESubDiario> search = UtilsClass.Filter(LSubDiario.findAll(),
                    new Predicate<ESubDiario>() {
                @Override
                public boolean CompareObject(ESubDiario o) {
                    boolean returnValue = false;
                    returnValue = o.getAuxiliarId() == auxiliarId;
                    return returnValue;
                }
            }
        );
        
        for (ESubDiario eDocumento : search) {
            // Each entry pairs the sub-diary id, later parsed by ListarDocs, with its display
            // name.
            cboSubDiaario.Add(eDocumento.getId(), eDocumento.getName());
        }
        
        // Once this model is installed, selections in cmbSubDiario reach ListarDocs through
        // cmbSubDiarioActionPerformed.
        cmbSubDiario.setModel(cboSubDiaario);
    }
   
    
    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">
    private void initComponents() {

        jPanel2 = new JPanel();
        jToolBar1 = new JToolBar();
        jButton1 = new JButton();
        jButton5 = new JButton();
        jPanel3 = new JPanel();
        jLabel3 = new JLabel();
        chkTodos = new JCheckBox();
        cmbAuxiliar = new JComboBox<>();
        cmbSubDiario = new JComboBox<>();
        jLabel4 = new JLabel();
        jPanel1 = new JPanel();
        jPanel4 = new JPanel();
        jScrollPane2 = new JScrollPane();
        tblGridDocumentos = new JTable();
        jTextField1 = new JTextField();
        jPanel5 = new JPanel();
        jButton2 = new JButton();
        jButton3 = new JButton();
        jPanel6 = new JPanel();
        jScrollPane1 = new JScrollPane();
        tblGridSelects = new JTable();

        setTitle("Configuración de Documentos por Auxilair");
        // The preferred size of 1024x550 is what pack() below sizes the frame to.
        setPreferredSize(new Dimension(1024, 550));

        jPanel2.setPreferredSize(new Dimension(0, 100));
        jPanel2.setLayout(new BorderLayout());

        jToolBar1.setFloatable(false);
        jToolBar1.setRollover(true);
        jToolBar1.setBorderPainted(false);
        jToolBar1.setPreferredSize(new Dimension(100, 30));

        jButton1.setIcon(new ImageIcon(getClass().getResource("/res/iconos/var/24x24/grabar.png"))); // NOI18N
        jButton1.setText("Grabar");
        jButton1.setFocusable(false);
        jButton1.setHorizontalTextPosition(SwingConstants.RIGHT);
        jButton1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });
        jToolBar1.add(jButton1);

        jButton5.setIcon(new ImageIcon(getClass().getResource("/res/iconos/var/24x24/salir.png"))); // NOI18N
        jButton5.setText("Salir");
        jButton5.setFocusable(false);
        jButton5.setHorizontalTextPosition(SwingConstants.RIGHT);
        jButton5.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton5ActionPerformed(evt);
            }
        });
        jToolBar1.add(jButton5);

        jPanel2.add(jToolBar1, BorderLayout.PAGE_START);

        jPanel3.setBorder(BorderFactory.createTitledBorder(""));
        jPanel3.setPreferredSize(new Dimension(130, 60));
        // Null layout: the children of jPanel3 are placed by their setBounds calls.
        jPanel3.setLayout(null);

        jLabel3.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel3.setText("Axuliar :");
        jPanel3.add(jLabel3);
        jLabel3.setBounds(0, 10, 90, 27);

        chkTodos.setText("Todos");
        jPanel3.add(chkTodos);
        chkTodos.setBounds(830, 2, 120, 27);

        // Placeholder items, replaced by LLenarCombos right after construction.
        cmbAuxiliar.setModel(new DefaultComboBoxModel<>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
        cmbAuxiliar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                cmbAuxiliarActionPerformed(evt);
            }
        });
        jPanel3.add(cmbAuxiliar);
        cmbAuxiliar.setBounds(110, 10, 240, 27);

        cmbSubDiario.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                cmbSubDiarioActionPerformed(evt);
            }
        });
        jPanel3.add(cmbSubDiario);
        cmbSubDiario.setBounds(490, 10, 240, 27);

        jLabel4.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel4.setText("Sub diario :");
        jPanel3.add(jLabel4);
        jLabel4.setBounds(380, 10, 90, 27);

        jPanel2.add(jPanel3, BorderLayout.CENTER);

        getContentPane().add(jPanel2, BorderLayout.PAGE_START);

        jPanel1.setLayout(new BoxLayout(jPanel1, BoxLayout.LINE_AXIS));

        jPanel4.setPreferredSize(new Dimension(437, 4));
        jPanel4.setLayout(new BorderLayout());

        // Placeholder model, replaced by CabeceraDocumentos in the constructor.
        tblGridDocumentos.setModel(new DefaultTableModel(
            new Object [][] {
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null}
            },
            new String [] {
                "Title 1", "Title 2", "Title 3", "Title 4"
            }
        ));
        jScrollPane2.setViewportView(tblGridDocumentos);

        jPanel4.add(jScrollPane2, BorderLayout.CENTER);

        jTextField1.setPreferredSize(new Dimension(59, 28));
        jPanel4.add(jTextField1, BorderLayout.PAGE_START);

        jPanel1.add(jPanel4);

        jPanel5.setPreferredSize(new Dimension(150, 4));
        // Null layout: the add and remove buttons are placed by absolute bounds inside the
        // 150-pixel column between the grids.
        jPanel5.setLayout(null);

        jButton2.setFont(new Font("Tahoma", 1, 11)); // NOI18N
        jButton2.setIcon(new ImageIcon(getClass().getResource("/res/iconos/var/16x16/add.png"))); // NOI18N
        jButton2.setText("Agregar>>");
        jButton2.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton2ActionPerformed(evt);
            }
        });
        jPanel5.add(jButton2);
        jButton2.setBounds(0, 150, 148, 60);

        jButton3.setFont(new Font("Tahoma", 1, 11)); // NOI18N
        jButton3.setIcon(new ImageIcon(getClass().getResource("/res/iconos/var/16x16/No-entry.png"))); // NOI18N
        jButton3.setText("<<Quitar");
        jPanel5.add(jButton3);
        jButton3.setBounds(0, 210, 148, 60);

        jPanel1.add(jPanel5);

        jPanel6.setPreferredSize(new Dimension(437, 4));
        jPanel6.setLayout(new BorderLayout());

        // Placeholder model, replaced by CabeceraDocumentosSelect in the constructor.
        tblGridSelects.setModel(new DefaultTableModel(
            new Object [][] {
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null}
            },
            new String [] {
                "Title 1", "Title 2", "Title 3", "Title 4"
            }
        ));
        jScrollPane1.setViewportView(tblGridSelects);

        jPanel6.add(jScrollPane1, BorderLayout.CENTER);

        jPanel1.add(jPanel6);

        getContentPane().add(jPanel1, BorderLayout.CENTER);

        pack();
    }// </editor-fold>                        

    private void jButton5ActionPerformed(ActionEvent evt) {                                         
        // Closing can be vetoed by a listener, which raises PropertyVetoException; the exception
        // is only logged and the frame stays open.
        try {
            this.setClosed(true);
        } catch (PropertyVetoException ex) {
            Logger.getLogger(frmNewDocumentosX__Auxiliar.class.getName()).log(Level.SEVERE, null, ex);
        }
    }                                        

    private void jButton2ActionPerformed(ActionEvent evt) {                                         
        // The add is skipped entirely when any checked code is already on the right. The second
        // validarTrabajos call then flags the codes that are now on the right with "I", and in the
        // skip case it selects the clashing row again.
        if (validarTrabajos() != true) {
            AddSelect();
        }
        validarTrabajos();
    }                                        

    private void jButton1ActionPerformed(ActionEvent evt) {                                         
        Grabar();
    }                                        

    private void cmbAuxiliarActionPerformed(ActionEvent evt) {                                            
        // Each auxiliary change rebuilds the sub-diary combo for that auxiliary id.
        LlenarSubDiario(Integer.valueOf(cboAuxiliar.getSelectedValue().toString()));
    }                                           

    private void cmbSubDiarioActionPerformed(ActionEvent evt) {                                             
        // Selecting a sub-diary reloads both grids, left first, then right.
        ListarDocs();
    }                                            

    // Variables declaration
    private JButton jButton1;
    private JButton jButton2;
    private JButton jButton3;
    private JButton jButton5;
    private JCheckBox chkTodos;
    /**
     * Shows cboAuxiliar once LLenarCombos has run.
     */
    private JComboBox cmbAuxiliar;
    private JComboBox cmbSubDiario;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JPanel jPanel3;
    private JPanel jPanel4;
    private JPanel jPanel5;
    private JPanel jPanel6;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private JTextField jTextField1;
    private JToolBar jToolBar1;
    /**
     * Left grid, backed by ModelDocs after construction.
     */
    private JTable tblGridDocumentos;
    /**
     * Right grid, backed by ModelSelects; its content is what Grabar saves.
     */
    private JTable tblGridSelects;
    // End of variables declaration                   
}
