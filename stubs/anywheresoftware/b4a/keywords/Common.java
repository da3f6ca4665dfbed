// Stand-in for the B4A runtime's Common keywords (outside code no registry serves), written from its callers.
package anywheresoftware.b4a.keywords;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.collections.Map;

public class Common {
    /** A library view that the designer creates and then hands its properties. */
    public interface DesignerCustomView {
        void _initialize(BA ba, Object tag, String eventName);
        void DesignerCreateView(PanelWrapper base, LabelWrapper lw, Map props);
    }
}
