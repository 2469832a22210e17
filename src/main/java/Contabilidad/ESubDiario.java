/*
 * Plain bean for a sub diario: an id, a name and the id of its auxiliar, filled by
 * LSubDiario.findAll from view columns 0 to 2; the ints stay 0 until set.
 */
package Contabilidad;

/**
 * Sub diario contable de un auxiliar.
 */
public class ESubDiario {

    private int id;
    private String name;
    private int auxiliarId;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getAuxiliarId() {
        return auxiliarId;
    }

    public void setAuxiliarId(int auxiliarId) {
        this.auxiliarId = auxiliarId;
    }
}
