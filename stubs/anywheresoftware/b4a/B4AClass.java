// Stand-in for the B4A runtime's B4AClass (outside code no registry serves), written from its callers.
package anywheresoftware.b4a;

/** A B4A class module; the generated classes extend ImplB4AClass. */
public interface B4AClass {
    /** Holds the BA that the class's _initialize makes; CallSub and CallSubDelayed raise the class's subs through it. */
    abstract class ImplB4AClass implements B4AClass {
        public BA ba;
    }
}
