// Stand-in for the B4A runtime's IntentWrapper (outside code no registry serves), written from its callers.
package anywheresoftware.b4a.objects;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import anywheresoftware.b4a.AbsObjectWrapper;

/** An Intent. */
public class IntentWrapper extends AbsObjectWrapper<Intent> {
    /** An intent for action, with data uri unless uri is empty. */
    public void Initialize(String action, String uri) {
        setObject(uri.isEmpty() ? new Intent(action) : new Intent(action, Uri.parse(uri)));
    }

    public void SetType(String type) { getObject().setType(type); }

    /** Puts a String, number, boolean or other Serializable extra. */
    public void PutExtra(String name, Object value) {
        Intent i = getObject();
        if (value instanceof String) i.putExtra(name, (String) value);
        else if (value instanceof Integer) i.putExtra(name, (Integer) value);
        else if (value instanceof Long) i.putExtra(name, (Long) value);
        else if (value instanceof Double) i.putExtra(name, (Double) value);
        else if (value instanceof Float) i.putExtra(name, (Float) value);
        else if (value instanceof Boolean) i.putExtra(name, (Boolean) value);
        else if (value instanceof CharSequence) i.putExtra(name, (CharSequence) value);
        else i.putExtra(name, (java.io.Serializable) value);
    }

    /** The extra's value, or null when the intent has none by that name. */
    public Object GetExtra(String name) {
        Bundle b = getObject().getExtras();
        return b == null ? null : b.get(name);
    }

    /** The extras as "Bundle[{name=value, ...}]", or "no extras". */
    public String ExtrasToString() {
        Bundle b = getObject().getExtras();
        if (b == null) return "no extras";
        b.size();
        return b.toString();
    }

    /** Replaces the intent by a chooser that offers its targets under title. */
    public void WrapAsIntentChooser(String title) { setObject(Intent.createChooser(getObject(), title)); }

    public int getFlags() { return getObject().getFlags(); }

    public void setFlags(int flags) { getObject().setFlags(flags); }
}
