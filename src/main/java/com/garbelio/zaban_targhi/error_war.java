/*
 * Shows modal alert dialogs of three kinds, error, success and warning, each with a title, the
 * given message and one confirm button. Every show method rebuilds the one shared
 * SweetAlertDialogWrapper with a type number and the current activity, then shows it; the confirm
 * button's event closes it again.
 */
package com.garbelio.zaban_targhi;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.agraham.reflection.Reflection;
import anywheresoftware.b4a.keywords.Common;

import hossein.wrapper.b4a.SweetAlertDialogWrapper;

import java.lang.reflect.Method;
import java.util.HashMap;

public class error_war extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    private static HashMap<String, Method> htSubs;
    public Common __c = null;
    public SweetAlertDialogWrapper _dialog = null;
    public Reflection _reflection = null;
    public main _main = null;
    public sabtnam _sabtnam = null;
    public forget _forget = null;
    public player_offline _player_offline = null;
    public adress_map _adress_map = null;
    public app_security _app_security = null;
    public changefontbylabelsize _changefontbylabelsize = null;
    public clasha _clasha = null;
    public diction _diction = null;
    public diction_word _diction_word = null;
    public ertebat _ertebat = null;
    public firebasemessaging _firebasemessaging = null;
    public func _func = null;
    public kif_pool _kif_pool = null;
    public kif_pool_show _kif_pool_show = null;
    public media _media = null;
    public menu _menu = null;
    public moarefi _moarefi = null;
    public notific _notific = null;
    public pakhsh _pakhsh = null;
    public profile _profile = null;
    public savabegh _savabegh = null;
    public shartasli _shartasli = null;
    public starter _starter = null;
    public tanzimat _tanzimat = null;
    public toastshow _toastshow = null;
    public zir_magmoe _zir_magmoe = null;
    public zir_magmoe1 _zir_magmoe1 = null;

    private void innerInitialize(BA ba) throws Exception {
        if (this.ba == null) {
            this.ba = new BA(ba, this, htSubs, "com.garbelio.zaban_targhi.error_war");
            if (htSubs == null) {
                this.ba.loadHtSubs(getClass());
                htSubs = this.ba.htSubs;
            }
        }
        if (BA.isShellModeRuntimeCheck(this.ba)) {
            getClass().getMethod("_class_globals", error_war.class).invoke(this, new Object[]{null});
        } else {
            this.ba.raiseEvent2(null, true, "class_globals", false);
        }
    }

    public String _class_globals() throws Exception {
        _dialog = new SweetAlertDialogWrapper();
        _reflection = new Reflection();
        return "";
    }

    // Dialog type 1: error
    public String _showerror(String message) throws Exception {
        // Each call reinitializes the single shared _dialog with event prefix p, so its confirm
        // click reaches _p_confirmclick; a second call before the first dialog is closed replaces
        // the one that handler will dismiss.
        _dialog.Initialize(ba, "p", 1, _reflection.GetActivity(ba));
        // Escaped literal title and button text; _showwarning uses the same title string as this
        // method, _showsuccess a different one.
        _dialog.TitleText("\u062e\u0637\u0627");
        _dialog.ContentText(message);
        _dialog.ConfirmText("\u0628\u0627\u0634\u0647");
        _dialog.Show();
        return "";
    }

    /**
     * Must run before any show method, since _dialog and _reflection are created only by
     * _class_globals through innerInitialize.
     */
    public String _initialize(BA ba) throws Exception {
        innerInitialize(ba);
        return "";
    }

    /**
     * Raised by the confirm button through the p prefix; it closes only the dialog currently held
     * in _dialog.
     */
    public String _p_confirmclick() throws Exception {
        _dialog.Dismiss();
        return "";
    }

    // Dialog type 2: success
    public String _showsuccess(String message) throws Exception {
        _dialog.Initialize(ba, "p", 2, _reflection.GetActivity(ba));
        _dialog.TitleText("\u0645\u0648\u0641\u0642\u06cc\u062a");
        _dialog.ContentText(message);
        _dialog.ConfirmText("\u0628\u0627\u0634\u0647");
        _dialog.Show();
        return "";
    }

    // Dialog type 3: warning
    public String _showwarning(String message) throws Exception {
        _dialog.Initialize(ba, "p", 3, _reflection.GetActivity(ba));
        _dialog.TitleText("\u062e\u0637\u0627");
        _dialog.ContentText(message);
        _dialog.ConfirmText("\u0628\u0627\u0634\u0647");
        _dialog.Show();
        return "";
    }

    @Override
    public Object callSub(String sub, Object sender, Object[] args) throws Exception {
        // Records the sender and reports SubNotFound, so the call is resolved through htSubs.
        BA.senderHolder.set(sender);
        return BA.SubDelegator.SubNotFound;
    }
}
