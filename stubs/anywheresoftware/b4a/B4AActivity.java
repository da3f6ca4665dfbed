// Stand-in for the B4A runtime's B4AActivity (outside code no registry serves), written from its callers.
package anywheresoftware.b4a;

/** An activity module: its options menu is built from the items added here. */
public interface B4AActivity {
    void addMenuItem(B4AMenuItem item);
}
