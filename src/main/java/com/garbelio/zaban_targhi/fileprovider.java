package com.garbelio.zaban_targhi;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.B4AApplication;
import anywheresoftware.b4a.keywords.Bit;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.RuntimePermissions;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.phone.Phone;
import anywheresoftware.b4j.object.JavaObject;

import java.lang.reflect.Method;
import java.util.HashMap;

public class fileprovider extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    private static HashMap<String, Method> htSubs;
    public Common __c = null;
    public String _sharedpath = "";
    /**
     * Set together with _sharedpath in _initialize; _geturi reads both, so they must agree.
     */
    public boolean _usefileprovider = false;
    public RuntimePermissions _runtimepermissions = null;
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
            this.ba = new BA(ba, this, htSubs, "com.garbelio.zaban_targhi.fileprovider");
            if (htSubs == null) {
                this.ba.loadHtSubs(getClass());
                htSubs = this.ba.htSubs;
            }
        }
        if (BA.isShellModeRuntimeCheck(this.ba)) {
            getClass().getMethod("_class_globals", fileprovider.class).invoke(this, new Object[]{null});
        } else {
            this.ba.raiseEvent2(null, true, "class_globals", false);
        }
    }

    public String _class_globals() throws Exception {
        _sharedpath = "";
        _usefileprovider = false;
        _runtimepermissions = new RuntimePermissions();
        return "";
    }

    public Object _geturi(String path) throws Exception {
        if (!_usefileprovider) {
            JavaObject uri = new JavaObject().InitializeStatic("android.net.Uri");
            Object[] args = new Object[1];
            args[0] = "file://" + File.Combine(_sharedpath, path);
            return uri.RunMethod("parse", args);
        }
        JavaObject file = new JavaObject();
        file.InitializeNewInstance("java.io.File", new Object[]{_sharedpath, path});
        JavaObject provider = new JavaObject();
        JavaObject context = new JavaObject();
        context.InitializeContext(ba);
        provider.InitializeStatic("androidx.core.content.FileProvider");
        Object[] args = new Object[3];
        args[0] = context.getObject();
        // getUriForFile throws IllegalArgumentException unless a provider with this
        // package-name-plus-.provider authority covers the shared folder, so the app's provider
        // setup must match this string and folder.
        args[1] = B4AApplication.getPackageName() + ".provider";
        args[2] = file.getObject();
        return provider.RunMethod("getUriForFile", args);
    }

    public String _initialize(BA ba) throws Exception {
        innerInitialize(ba);
        // Plain file URIs only below API 24 with writable external storage
        if (Phone.getSdkVersion() < 24 && File.getExternalWritable()) {
            _usefileprovider = false;
            _sharedpath = _runtimepermissions.GetSafeDirDefaultExternal("shared");
        } else {
            _usefileprovider = true;
            _sharedpath = File.Combine(File.getDirInternal(), "shared");
            // The internal folder is created here so files can be written into it before a Uri is
            // requested; an empty parent lets MakeDir take the full path as given.
            File.MakeDir("", _sharedpath);
        }
        Common.LogImpl("327066378", "Using FileProvider? " + Common.SmartStringFormatter("", _usefileprovider), 0);
        return "";
    }

    public String _setintenturi(IntentWrapper intent, String path) throws Exception {
        ((JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), intent.getObject()))
                .RunMethod("setData", new Object[]{_geturi(path)});
        // OR keeps any flags already set and adds read permission for the receiving app;
        // Intent.setData above also clears an earlier type, so a MIME type must be set after this
        // call.
        intent.setFlags(Bit.Or(intent.getFlags(), android.content.Intent.FLAG_GRANT_READ_URI_PERMISSION));
        return "";
    }

    @Override
    public Object callSub(String sub, Object sender, Object[] args) throws Exception {
        // Records the sender and reports SubNotFound, so the call is resolved through htSubs.
        BA.senderHolder.set(sender);
        return BA.SubDelegator.SubNotFound;
    }
}
