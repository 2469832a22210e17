package Components;

/** Datos de conexion de la instalacion licenciada. */
public interface ILicenceInformation {

    String getUrl();

    String getDriver();

    String getUsuario();

    String getClave();
}
