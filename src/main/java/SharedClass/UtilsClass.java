package SharedClass;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class UtilsClass {

    /** Lista nueva con los elementos que cumplen la condicion. */
    public static <T> List<T> Filter(Collection<T> origen, Predicate<T> condicion) {
        List<T> lista = new ArrayList<>();
        for (T o : origen) {
            if (condicion.CompareObject(o)) {
                lista.add(o);
            }
        }
        return lista;
    }
}
