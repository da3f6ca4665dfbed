// Stand-in for the B4A runtime's ObjectWrapper (outside code no registry serves), written from its callers.
package anywheresoftware.b4a;

public interface ObjectWrapper<T> {
    T getObject();
    T getObjectOrNull();
    void setObject(T object);
}
