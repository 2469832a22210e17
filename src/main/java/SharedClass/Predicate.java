package SharedClass;

/**
 * Condicion de filtro de UtilsClass.Filter.
 */
public interface Predicate<T> {

    boolean CompareObject(T o);
}
