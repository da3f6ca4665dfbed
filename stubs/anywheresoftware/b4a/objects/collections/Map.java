// Stand-in for the B4A runtime's Map (outside code no registry serves), written from its callers.
package anywheresoftware.b4a.objects.collections;

import java.util.LinkedHashMap;

import anywheresoftware.b4a.AbsObjectWrapper;

/** A map that keeps its keys in the order they were put. */
public class Map extends AbsObjectWrapper<Map.MyMap> {
    public static class MyMap extends LinkedHashMap<Object, Object> {
    }

    public void Initialize() { setObject(new MyMap()); }

    public Object Put(Object key, Object value) { return getObject().put(key, value); }

    public Object Get(Object key) { return getObject().get(key); }

    public int getSize() { return getObject().size(); }

    public Object GetKeyAt(int index) { return getObject().keySet().toArray()[index]; }

    public Object GetValueAt(int index) { return getObject().values().toArray()[index]; }
}
