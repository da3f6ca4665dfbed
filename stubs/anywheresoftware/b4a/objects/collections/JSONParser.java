// Stand-in for the B4A runtime's JSONParser (outside code no registry serves), written from its callers.
package anywheresoftware.b4a.objects.collections;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.util.ArrayList;
import java.util.Iterator;

/** Parses JSON text: objects become Map.MyMap (keys in order), arrays java.util.List, null null. */
public class JSONParser {
    private String text;

    public void Initialize(String text) { this.text = text; }

    public Map NextObject() throws JSONException {
        Object v = new JSONTokener(text).nextValue();
        if (!(v instanceof JSONObject)) throw new JSONException("Not a JSON object: " + text);
        Map m = new Map();
        m.setObject((Map.MyMap) convert(v));
        return m;
    }

    private static Object convert(Object v) throws JSONException {
        if (v instanceof JSONObject) {
            JSONObject o = (JSONObject) v;
            Map.MyMap m = new Map.MyMap();
            for (Iterator<String> it = o.keys(); it.hasNext(); ) {
                String k = it.next();
                m.put(k, convert(o.get(k)));
            }
            return m;
        }
        if (v instanceof JSONArray) {
            JSONArray a = (JSONArray) v;
            ArrayList<Object> l = new ArrayList<>();
            for (int i = 0; i < a.length(); i++) l.add(convert(a.get(i)));
            return l;
        }
        return v == JSONObject.NULL ? null : v;
    }
}
