// Stand-in for the B4A runtime's AbsObjectWrapper (outside code no registry serves), written from its callers.
package anywheresoftware.b4a;

/** A B4A wrapper around one object of the platform or of a library. */
public abstract class AbsObjectWrapper<T> implements ObjectWrapper<T> {
    private T object;

    public void setObject(T object) { this.object = object; }

    public T getObject() {
        if (object == null) throw new RuntimeException("Object should first be initialized (" + getClass().getSimpleName() + ").");
        return object;
    }

    public T getObjectOrNull() { return object; }

    public boolean IsInitialized() { return object != null; }

    /** Puts o (a wrapper's object, or o itself) into the given wrapper. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static ObjectWrapper ConvertToWrapper(ObjectWrapper wrapper, Object o) {
        if (o instanceof ObjectWrapper) o = ((ObjectWrapper) o).getObjectOrNull();
        wrapper.setObject(o);
        return wrapper;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof ObjectWrapper) o = ((ObjectWrapper<?>) o).getObjectOrNull();
        return object == null ? o == null : object.equals(o);
    }

    @Override
    public int hashCode() { return object == null ? 0 : object.hashCode(); }

    @Override
    public String toString() { return object == null ? "(" + getClass().getSimpleName() + ") Not initialized" : object.toString(); }
}
