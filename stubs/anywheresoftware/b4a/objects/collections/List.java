// Stand-in for the B4A runtime's List (outside code no registry serves), written from its callers.
package anywheresoftware.b4a.objects.collections;

import java.util.ArrayList;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

/** A java.util.List of any values; For Each walks it through IterableList. */
@SuppressWarnings({"rawtypes", "unchecked"})
public class List extends AbsObjectWrapper<java.util.List> implements BA.IterableList {
    public void Initialize() { setObject(new ArrayList<>()); }

    public void Add(Object item) { getObject().add(item); }

    public void AddAll(List other) { getObject().addAll(other.getObject()); }

    public Object Get(int index) { return getObject().get(index); }

    public int getSize() { return getObject().size(); }

    public void Clear() { getObject().clear(); }
}
