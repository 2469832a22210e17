/*
 * Holds one movement header as plain text, with one String field per column and one public setter
 * per field. No setter parses, trims or checks its value, so numbers, dates and flags keep exactly
 * the text the caller passed, including empty strings. A field that no setter has touched stays
 * null, and calling a setter again replaces the earlier value. An instance is filled through the
 * implicit no-argument constructor followed by setter calls in any order, since no setter depends
 * on another.
 */
package sytaFen;

/**
 * Cabecera de un movimiento de venta del sistema anterior (un registro de CMOVIN.dbf), cada campo como texto.
 */
public class CMovin {

    /**
     * The identifying fields are stored as text, so leading zeros in a series or number survive:
     * "0001" stays "0001" rather than becoming 1.
     */
    private String TRANSA;
    private String SERIECOR;
    private String CORREL;
    private String TIPDOC;
    private String SERIEDOC;
    private String NUMERODOC;
    /**
     * The FECHA fields keep the text as given; read later with Gutil.getDate, only text starting
     * with a yyyy-MM-dd pattern or text in dd/MM/yyyy form gives a Date, and anything else gives
     * null.
     */
    private String FECHADOC;
    private String FECHAEMI;
    private String FECHAREG;
    private String PROCLI;
    private String NOMBRE;
    private String DIRECC;
    private String RUC;
    private String MONEDA;
    private String TCAMBIO;
    /**
     * BRUTONAC through TOTALNAC pair one to one with BRUTOEXT through TOTALEXT (REINTEIGV with
     * REINTEIGVE); nothing here keeps the two sets in step or converts one into the other using
     * TCAMBIO.
     */
    private String BRUTONAC;
    private String DSCTONAC;
    private String VALOREXON;
    private String VALORVTAN;
    private String VALORIGVN;
    private String REINTEIGV;
    private String TOTALNAC;
    /**
     * Same seven positions as the block above, in the same order, so a caller copying one set to
     * the other can walk both lists side by side.
     */
    private String BRUTOEXT;
    private String DSCTOEXT;
    private String VALOREXOE;
    private String VALORVTAE;
    private String VALORIGVE;
    private String REINTEIGVE;
    private String TOTALEXT;
    /**
     * PROCENDCTO keeps this spelling in both the field and its setter; a rename has to change
     * setPROCENDCTO and every caller of it too.
     */
    private String PORCENIGV;
    private String PROCENDCTO;
    private String CODRES;
    private String TIPPAG;
    private String CREDITO;
    private String DIASCREDIT;
    private String FECHAVTO;
    private String PAGO01;
    private String REFPAGO;
    private String PAGOULTIMO;
    private String TIPOREF;
    private String SERIEREF;
    private String NUMEROREF;
    private String CODALM;
    /**
     * CANCELADO, ANULADO and APROBADO accept any text; no fixed set of allowed values is enforced
     * here, so whoever reads them must also handle null when they were never set.
     */
    private String CANCELADO;
    private String ANULADO;
    private String APROBADO;
    private String TRANSPOR;
    private String VENDEDOR;
    private String FACTURADO;
    /**
     * USUARIO and USUARIOA, like HORA and HORAA, are separate fields with separate setters;
     * setting one never fills the other.
     */
    private String USUARIO;
    private String CAJA;
    private String NROLIQ;
    private String GLOSA;
    /**
     * Names with an underscore keep it in the setter name as well, as in setFACT_GUIA,
     * setTIPO_GUIA and setORDEN_TRAB.
     */
    private String FACT_GUIA;
    private String TIPO_GUIA;
    private String ORDEN_TRAB;
    private String PEDIDO;
    private String ESTPED;
    private String LIQUIDA;
    private String LIBRE;
    private String ZONACO;
    private String DESPACHO;
    private String USUARIOA;
    private String FECHAA;
    private String IMPRESO;
    private String TVENTA;
    private String VOLUMEN;
    private String COSTOFAC;
    private String COMISION;
    private String CUOTAS;
    private String GASTO;
    private String HORA;
    private String PERCEP;
    private String TIPCAN;
    private String SERCAN;
    private String NUMEROCAN;
    private String LISTA;
    private String TURNO;
    private String MONFLETE;
    private String FECHAREF;
    private String CUOTA;
    private String MORA;
    private String PUNTOPAR;
    private String OCOMPRA;
    private String AUTOCRE;
    private String ALMDES;
    /**
     * SALDO is stored as given and is not derived from the totals or payment fields of this class.
     */
    private String SALDO;
    private String RT;
    private String INSPEC;
    private String MARCA;
    private String PLACA;
    private String ODOMETRO;
    private String MODELO;
    private String CLASE;
    private String OBS;
    private String TANQUE;
    private String VAPORI;
    private String HORAA;
    private String PAGAFLETE;
    private String CASH;
    private String FINA;
    private String ADELANTO;
    /**
     * RECIBIDO, VUELTO and COBRADO are independent texts; no setter computes one from the others.
     */
    private String RECIBIDO;
    private String VUELTO;
    private String COBRADO;
    private String ANTICIPO;
    private String TIPOPE;
    private String PORPER;
    private String MONPER;
    private String CCOSTO;
    private String CODDIR;
    private String TOTALNCR;
    private String TIPCLI;
    private String RUTAVEN;
    private String GRATUITA;
    private String ISC;
    private String ROD;
    private String FISE;
    private String FILECQR;
    private String MONTOANU;
    private String TAB09;
    private String FECHADEP;
    private String COTIZA;
    private String CODHASH;
    private String CONIGV;
    private String SWANTICIPO;
    /**
     * Last field; a new column needs both a field here and a matching setter below, following the
     * same one-field, one-setter pattern.
     */
    private String FLIQUIDA;

    /**
     * Each parameter has the same name as its field, so the this. prefix is what makes the
     * assignment reach the field; without it the parameter would be assigned to itself and the
     * field would stay null.
     */
    public void setTRANSA(String TRANSA) {
        this.TRANSA = TRANSA;
    }

    public void setSERIECOR(String SERIECOR) {
        this.SERIECOR = SERIECOR;
    }

    public void setCORREL(String CORREL) {
        this.CORREL = CORREL;
    }

    public void setTIPDOC(String TIPDOC) {
        this.TIPDOC = TIPDOC;
    }

    public void setSERIEDOC(String SERIEDOC) {
        this.SERIEDOC = SERIEDOC;
    }

    public void setNUMERODOC(String NUMERODOC) {
        this.NUMERODOC = NUMERODOC;
    }

    public void setFECHADOC(String FECHADOC) {
        this.FECHADOC = FECHADOC;
    }

    public void setFECHAEMI(String FECHAEMI) {
        this.FECHAEMI = FECHAEMI;
    }

    public void setFECHAREG(String FECHAREG) {
        this.FECHAREG = FECHAREG;
    }

    public void setPROCLI(String PROCLI) {
        this.PROCLI = PROCLI;
    }

    public void setNOMBRE(String NOMBRE) {
        this.NOMBRE = NOMBRE;
    }

    public void setDIRECC(String DIRECC) {
        this.DIRECC = DIRECC;
    }

    public void setRUC(String RUC) {
        this.RUC = RUC;
    }

    public void setMONEDA(String MONEDA) {
        this.MONEDA = MONEDA;
    }

    /**
     * Stored unchanged; converting it later with new BigDecimal works for "3.75" but throws
     * NumberFormatException for "3,75", "" or other non-numeric text.
     */
    public void setTCAMBIO(String TCAMBIO) {
        this.TCAMBIO = TCAMBIO;
    }

    public void setBRUTONAC(String BRUTONAC) {
        this.BRUTONAC = BRUTONAC;
    }

    public void setDSCTONAC(String DSCTONAC) {
        this.DSCTONAC = DSCTONAC;
    }

    public void setVALOREXON(String VALOREXON) {
        this.VALOREXON = VALOREXON;
    }

    public void setVALORVTAN(String VALORVTAN) {
        this.VALORVTAN = VALORVTAN;
    }

    public void setVALORIGVN(String VALORIGVN) {
        this.VALORIGVN = VALORIGVN;
    }

    public void setREINTEIGV(String REINTEIGV) {
        this.REINTEIGV = REINTEIGV;
    }

    /**
     * Setting a total does not recompute it or check it against the gross, discount and tax
     * fields; keeping them consistent is up to the caller.
     */
    public void setTOTALNAC(String TOTALNAC) {
        this.TOTALNAC = TOTALNAC;
    }

    public void setBRUTOEXT(String BRUTOEXT) {
        this.BRUTOEXT = BRUTOEXT;
    }

    public void setDSCTOEXT(String DSCTOEXT) {
        this.DSCTOEXT = DSCTOEXT;
    }

    public void setVALOREXOE(String VALOREXOE) {
        this.VALOREXOE = VALOREXOE;
    }

    public void setVALORVTAE(String VALORVTAE) {
        this.VALORVTAE = VALORVTAE;
    }

    public void setVALORIGVE(String VALORIGVE) {
        this.VALORIGVE = VALORIGVE;
    }

    public void setREINTEIGVE(String REINTEIGVE) {
        this.REINTEIGVE = REINTEIGVE;
    }

    /**
     * Independent of TOTALNAC; either total can be null or differ from the other.
     */
    public void setTOTALEXT(String TOTALEXT) {
        this.TOTALEXT = TOTALEXT;
    }

    public void setPORCENIGV(String PORCENIGV) {
        this.PORCENIGV = PORCENIGV;
    }

    public void setPROCENDCTO(String PROCENDCTO) {
        this.PROCENDCTO = PROCENDCTO;
    }

    public void setCODRES(String CODRES) {
        this.CODRES = CODRES;
    }

    public void setTIPPAG(String TIPPAG) {
        this.TIPPAG = TIPPAG;
    }

    public void setCREDITO(String CREDITO) {
        this.CREDITO = CREDITO;
    }

    /**
     * DIASCREDIT and FECHAVTO are set separately; no due date is derived from the day count.
     */
    public void setDIASCREDIT(String DIASCREDIT) {
        this.DIASCREDIT = DIASCREDIT;
    }

    public void setFECHAVTO(String FECHAVTO) {
        this.FECHAVTO = FECHAVTO;
    }

    public void setPAGO01(String PAGO01) {
        this.PAGO01 = PAGO01;
    }

    public void setREFPAGO(String REFPAGO) {
        this.REFPAGO = REFPAGO;
    }

    public void setPAGOULTIMO(String PAGOULTIMO) {
        this.PAGOULTIMO = PAGOULTIMO;
    }

    public void setTIPOREF(String TIPOREF) {
        this.TIPOREF = TIPOREF;
    }

    public void setSERIEREF(String SERIEREF) {
        this.SERIEREF = SERIEREF;
    }

    public void setNUMEROREF(String NUMEROREF) {
        this.NUMEROREF = NUMEROREF;
    }

    public void setCODALM(String CODALM) {
        this.CODALM = CODALM;
    }

    public void setCANCELADO(String CANCELADO) {
        this.CANCELADO = CANCELADO;
    }

    /**
     * A null argument is stored as null, which a reader cannot tell apart from a field that was
     * never set.
     */
    public void setANULADO(String ANULADO) {
        this.ANULADO = ANULADO;
    }

    public void setAPROBADO(String APROBADO) {
        this.APROBADO = APROBADO;
    }

    public void setTRANSPOR(String TRANSPOR) {
        this.TRANSPOR = TRANSPOR;
    }

    public void setVENDEDOR(String VENDEDOR) {
        this.VENDEDOR = VENDEDOR;
    }

    public void setFACTURADO(String FACTURADO) {
        this.FACTURADO = FACTURADO;
    }

    public void setUSUARIO(String USUARIO) {
        this.USUARIO = USUARIO;
    }

    public void setCAJA(String CAJA) {
        this.CAJA = CAJA;
    }

    public void setNROLIQ(String NROLIQ) {
        this.NROLIQ = NROLIQ;
    }

    public void setGLOSA(String GLOSA) {
        this.GLOSA = GLOSA;
    }

    public void setFACT_GUIA(String FACT_GUIA) {
        this.FACT_GUIA = FACT_GUIA;
    }

    public void setTIPO_GUIA(String TIPO_GUIA) {
        this.TIPO_GUIA = TIPO_GUIA;
    }

    public void setORDEN_TRAB(String ORDEN_TRAB) {
        this.ORDEN_TRAB = ORDEN_TRAB;
    }

    public void setPEDIDO(String PEDIDO) {
        this.PEDIDO = PEDIDO;
    }

    public void setESTPED(String ESTPED) {
        this.ESTPED = ESTPED;
    }

    public void setLIQUIDA(String LIQUIDA) {
        this.LIQUIDA = LIQUIDA;
    }

    public void setLIBRE(String LIBRE) {
        this.LIBRE = LIBRE;
    }

    public void setZONACO(String ZONACO) {
        this.ZONACO = ZONACO;
    }

    public void setDESPACHO(String DESPACHO) {
        this.DESPACHO = DESPACHO;
    }

    public void setUSUARIOA(String USUARIOA) {
        this.USUARIOA = USUARIOA;
    }

    public void setFECHAA(String FECHAA) {
        this.FECHAA = FECHAA;
    }

    public void setIMPRESO(String IMPRESO) {
        this.IMPRESO = IMPRESO;
    }

    public void setTVENTA(String TVENTA) {
        this.TVENTA = TVENTA;
    }

    public void setVOLUMEN(String VOLUMEN) {
        this.VOLUMEN = VOLUMEN;
    }

    public void setCOSTOFAC(String COSTOFAC) {
        this.COSTOFAC = COSTOFAC;
    }

    public void setCOMISION(String COMISION) {
        this.COMISION = COMISION;
    }

    public void setCUOTAS(String CUOTAS) {
        this.CUOTAS = CUOTAS;
    }

    public void setGASTO(String GASTO) {
        this.GASTO = GASTO;
    }

    /**
     * No time format is enforced, so "9:05" and "09:05:00" are both kept exactly as written.
     */
    public void setHORA(String HORA) {
        this.HORA = HORA;
    }

    public void setPERCEP(String PERCEP) {
        this.PERCEP = PERCEP;
    }

    public void setTIPCAN(String TIPCAN) {
        this.TIPCAN = TIPCAN;
    }

    public void setSERCAN(String SERCAN) {
        this.SERCAN = SERCAN;
    }

    public void setNUMEROCAN(String NUMEROCAN) {
        this.NUMEROCAN = NUMEROCAN;
    }

    public void setLISTA(String LISTA) {
        this.LISTA = LISTA;
    }

    public void setTURNO(String TURNO) {
        this.TURNO = TURNO;
    }

    public void setMONFLETE(String MONFLETE) {
        this.MONFLETE = MONFLETE;
    }

    public void setFECHAREF(String FECHAREF) {
        this.FECHAREF = FECHAREF;
    }

    public void setCUOTA(String CUOTA) {
        this.CUOTA = CUOTA;
    }

    public void setMORA(String MORA) {
        this.MORA = MORA;
    }

    public void setPUNTOPAR(String PUNTOPAR) {
        this.PUNTOPAR = PUNTOPAR;
    }

    public void setOCOMPRA(String OCOMPRA) {
        this.OCOMPRA = OCOMPRA;
    }

    public void setAUTOCRE(String AUTOCRE) {
        this.AUTOCRE = AUTOCRE;
    }

    public void setALMDES(String ALMDES) {
        this.ALMDES = ALMDES;
    }

    /**
     * Amount text such as "1,234.50" is kept with its comma; Gutil.QuitarFormatNumer strips commas
     * if a plain number is needed.
     */
    public void setSALDO(String SALDO) {
        this.SALDO = SALDO;
    }

    public void setRT(String RT) {
        this.RT = RT;
    }

    public void setINSPEC(String INSPEC) {
        this.INSPEC = INSPEC;
    }

    public void setMARCA(String MARCA) {
        this.MARCA = MARCA;
    }

    public void setPLACA(String PLACA) {
        this.PLACA = PLACA;
    }

    public void setODOMETRO(String ODOMETRO) {
        this.ODOMETRO = ODOMETRO;
    }

    public void setMODELO(String MODELO) {
        this.MODELO = MODELO;
    }

    public void setCLASE(String CLASE) {
        this.CLASE = CLASE;
    }

    public void setOBS(String OBS) {
        this.OBS = OBS;
    }

    public void setTANQUE(String TANQUE) {
        this.TANQUE = TANQUE;
    }

    public void setVAPORI(String VAPORI) {
        this.VAPORI = VAPORI;
    }

    public void setHORAA(String HORAA) {
        this.HORAA = HORAA;
    }

    public void setPAGAFLETE(String PAGAFLETE) {
        this.PAGAFLETE = PAGAFLETE;
    }

    public void setCASH(String CASH) {
        this.CASH = CASH;
    }

    public void setFINA(String FINA) {
        this.FINA = FINA;
    }

    public void setADELANTO(String ADELANTO) {
        this.ADELANTO = ADELANTO;
    }

    public void setRECIBIDO(String RECIBIDO) {
        this.RECIBIDO = RECIBIDO;
    }

    public void setVUELTO(String VUELTO) {
        this.VUELTO = VUELTO;
    }

    public void setCOBRADO(String COBRADO) {
        this.COBRADO = COBRADO;
    }

    public void setANTICIPO(String ANTICIPO) {
        this.ANTICIPO = ANTICIPO;
    }

    public void setTIPOPE(String TIPOPE) {
        this.TIPOPE = TIPOPE;
    }

    public void setPORPER(String PORPER) {
        this.PORPER = PORPER;
    }

    public void setMONPER(String MONPER) {
        this.MONPER = MONPER;
    }

    public void setCCOSTO(String CCOSTO) {
        this.CCOSTO = CCOSTO;
    }

    public void setCODDIR(String CODDIR) {
        this.CODDIR = CODDIR;
    }

    public void setTOTALNCR(String TOTALNCR) {
        this.TOTALNCR = TOTALNCR;
    }

    public void setTIPCLI(String TIPCLI) {
        this.TIPCLI = TIPCLI;
    }

    public void setRUTAVEN(String RUTAVEN) {
        this.RUTAVEN = RUTAVEN;
    }

    public void setGRATUITA(String GRATUITA) {
        this.GRATUITA = GRATUITA;
    }

    public void setISC(String ISC) {
        this.ISC = ISC;
    }

    public void setROD(String ROD) {
        this.ROD = ROD;
    }

    public void setFISE(String FISE) {
        this.FISE = FISE;
    }

    public void setFILECQR(String FILECQR) {
        this.FILECQR = FILECQR;
    }

    public void setMONTOANU(String MONTOANU) {
        this.MONTOANU = MONTOANU;
    }

    public void setTAB09(String TAB09) {
        this.TAB09 = TAB09;
    }

    public void setFECHADEP(String FECHADEP) {
        this.FECHADEP = FECHADEP;
    }

    public void setCOTIZA(String COTIZA) {
        this.COTIZA = COTIZA;
    }

    public void setCODHASH(String CODHASH) {
        this.CODHASH = CODHASH;
    }

    public void setCONIGV(String CONIGV) {
        this.CONIGV = CONIGV;
    }

    public void setSWANTICIPO(String SWANTICIPO) {
        this.SWANTICIPO = SWANTICIPO;
    }

    /**
     * Like every setter here it returns nothing, so calls can't be chained and each value takes
     * its own statement.
     */
    public void setFLIQUIDA(String FLIQUIDA) {
        this.FLIQUIDA = FLIQUIDA;
    }
}
