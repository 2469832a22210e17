// Stand-in for the outside licence manager (not available): the licence check stays in force and
// always refuses, so GetLicence() throws. The print jobs that ask it carry on behind it.
package Components;

public class LicenceManager {

    public static ILicenceInformation GetLicence() throws Exception {
        throw new Exception("No hay licencia instalada en este equipo");
    }
}
