/*
 * Runs as the app's startup service: on first creation per process it builds the shared BA
 * context, runs main's process globals through reflection, loads this class's subs and raises
 * service_create. service_create then initializes the file provider, schedules topic subscription
 * on firebaseMessaging and starts ResumableSub_ActivateSSL, a state machine that suspends on a
 * listener event. Starts arrive through onStartCommand, either handled at once or queued until
 * layouts are ready, and the nested receiver turns broadcasts into starts of this service.
 * _application_error posts an error map to _postendpoint through Retrofit.
 */
package com.garbelio.zaban_targhi;

import sylavio.retrofit.Amir_ResponseBody;
import sylavio.retrofit.Builder;
import sylavio.retrofit.Retrofit;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4AException;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.phone.Phone;
import anywheresoftware.b4j.object.JavaObject;

import java.lang.reflect.Method;

@SuppressWarnings("unused")
public class starter extends Service {
	/**
	 * Forwards a broadcast to this service by wrapping the received intent as the
	 * "b4a_internal_intent" extra of a new intent aimed at starter; a null broadcast intent starts
	 * the service with no extra.
	 */
	public static class starter_BR extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            BA.LogInfo("** Receiver (starter) OnReceive **");
            Intent in = new Intent(context, starter.class);
            if (intent != null)
                in.putExtra("b4a_internal_intent", intent);
            ServiceHelper.StarterHelper.startServiceFromReceiver (context, in, true, BA.class);
        }

	}
    public static fileprovider _fileprovider;
    /**
     * Stays empty until _process_globals fills it; _application_error posts to whatever it holds
     * at that moment.
     */
    public static String _postendpoint = "";
	/**
	 * Set in onCreate and read by _service_create to reach the firebaseMessaging module.
	 */
	static starter mostCurrent;
	/**
	 * Shared by every static sub here; built once per process, so a recreated service reuses the
	 * same context.
	 */
	public static BA processBA;
    private ServiceHelper _service;
    public Common __c = null;
    public main mainModule = null;
    public sabtnam sabtnam = null;
    public forget forget = null;
    public player_offline _player_offline = null;
    public adress_map _adress_map = null;
    public app_security _app_security = null;
    public changefontbylabelsize changeFontByLabelSize = null;
    public clasha clasha = null;
    public diction diction = null;
    public diction_word _diction_word = null;
    public ertebat ertebat = null;
    public firebasemessaging firebaseMessaging = null;
    public func func = null;
    public kif_pool _kif_pool = null;
    public kif_pool_show _kif_pool_show = null;
    public media media = null;
    public menu menu = null;
    public moarefi moarefi = null;
    public notific notific = null;
    public pakhsh pakhsh = null;
    public profile profile = null;
    public savabegh savabegh = null;
    public shartasli shartAsli = null;
    public tanzimat tanzimat = null;
    public toastshow toastshow = null;
    public zir_magmoe _zir_magmoe = null;
    public zir_magmoe1 _zir_magmoe1 = null;
    public static Class<?> getObject() {
		return starter.class;
	}

    @Override
    public void onCreate() {
        super.onCreate();
        mostCurrent = this;
        // Only the first creation in a process builds processBA, runs main's process globals and
        // loads subs; later creations skip this block but still rebind the service and raise
        // service_create.
        if (starter.processBA == null) {
            if (BA.isShellModeRuntimeCheck(starter.processBA = new BA(this, null, null, "com.garbelio.zaban_targhi",
                    "com.garbelio.zaban_targhi.starter"))) {
                starter.processBA.raiseEvent2(null, true, "SHELL", false);
            }
            try {
                // Any reflection failure is rethrown unchecked, so creation stops instead of going
                // on with uninitialized globals.
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals")
                        .invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            // Fills htSubs, which handleStart searches for "service_start", so it must run before
            // any start is handled.
            starter.processBA.loadHtSubs(getClass());
            ServiceHelper.init();
        }
        _service = new ServiceHelper(this);
        starter.processBA.service = this;
        if (BA.isShellModeRuntimeCheck(starter.processBA)) {
            BA processBA = starter.processBA;
            processBA.raiseEvent2(null, true, "CREATE", true, "com.garbelio.zaban_targhi.starter", processBA, _service,
                    Common.Density);
        }
        starter.processBA.setActivityPaused(false);
        BA.LogInfo("*** Service (starter) Create ***");
        starter.processBA.raiseEvent(null, "service_create");
        starter.processBA.runHook("oncreate", this, null);
        ServiceHelper.StarterHelper.runWaitForLayouts();
    }

    @Override
    public void onStart(Intent intent, int startId) {
        // The legacy start path goes through onStartCommand with zero flags and startId.
        onStartCommand(intent, 0, 0);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // When StarterHelper.onStartCommand returns false, the start is queued; the queued
        // runnable unpauses, raises service_create, handles the intent, then removes its wait
        // entry.
        if (!ServiceHelper.StarterHelper.onStartCommand(processBA, new Runnable() {
            @Override
            public void run() {
                starter.this.handleStart(intent);
            }
        })) {
            ServiceHelper.StarterHelper.addWaitForLayout(new Runnable() {
                @Override
                public void run() {
                    starter.processBA.setActivityPaused(false);
                    BA.LogInfo("** Service (starter) Create **");
                    starter.processBA.raiseEvent(null, "service_create");
                    starter.this.handleStart(intent);
                    ServiceHelper.StarterHelper.removeWaitForLayout();
                }
            });
        }
        processBA.runHook("onstartcommand", this, new Object[]{intent, flags, startId});
        // START_NOT_STICKY means Android does not recreate the service with a null intent after
        // killing it.
        return START_NOT_STICKY;
    }

    @Override
    public void onTaskRemoved(Intent intent) {
        super.onTaskRemoved(intent);
        processBA.raiseEvent(null, "service_taskremoved");
    }

    private void handleStart(Intent intent) {
        BA.LogInfo("** Service (starter) Start **");
        // A missing service_start sub means nothing is raised; if it declares parameters, the
        // intent is wrapped into an IntentWrapper before raising.
        Method method = processBA.htSubs.get("service_start");
        if (method != null) {
            if (method.getParameterTypes().length > 0) {
                IntentWrapper startingIntent = ServiceHelper.StarterHelper.handleStartIntent(intent, _service, processBA);
                processBA.raiseEvent(null, "service_start", startingIntent);
            } else {
                processBA.raiseEvent(null, "service_start");
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only logs; no service_destroy event is raised here.
        BA.LogInfo("** Service (starter) Destroy (ignored)**");
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported, so clients get no binder.
        return null;
    }

	// Installs the Google Play services security provider on SDK 16 to 20
	public static class ResumableSub_ActivateSSL extends BA.ResumableSub {
		public ResumableSub_ActivateSSL(starter parent) {
			this.parent = parent;
		}
		starter parent;
		JavaObject _javaobjectcontext = null;
		JavaObject _javaobjectinstance = null;
		Object _objectlistener = null;
		Phone _phoneinstance = null;
		String _stringmethodname = "";
		Object[] _objectarguments = null;

		@Override
		public void resume(BA ba, Object[] result) throws Exception{

    // Each pass runs one state: break moves on to the next state, return suspends or ends. For SDK
    // 19, switchObjectToInt gives index 3, so the flow goes 6, then 9, which installs the
    // provider; SDK 21 matches none of the five values, so the flow goes to 8, which returns
    // without installing.
    while (true) {
        try {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_javaobjectcontext = new JavaObject();
_javaobjectinstance = new JavaObject();
_objectlistener = new Object();
_phoneinstance = new Phone();
break;

case 1:
//try
this.state = 12;
// From here to the wait, an exception moves to state 11, which logs it and ends, instead of
// propagating.
this.catchState = 11;
this.state = 3;
break;

case 3:
this.state = 4;
this.catchState = 11;
break;

case 4: {
this.state = 9;
int sdkIndex = BA.switchObjectToInt(Phone.getSdkVersion(), 16, 17, 18, 19, 20);
if (sdkIndex != 0 && sdkIndex != 1 && sdkIndex != 2 && sdkIndex != 3 && sdkIndex != 4) {
this.state = 8;
break;
}
this.state = 6;
break;
}

case 6:
this.state = 9;
break;

case 8:
this.state = 9;
return;

case 9:
this.state = 12;
// The installer is called through reflection with the app context and a listener, after
// main-thread network access is permitted.
_javaobjectinstance.InitializeStatic("com.google.android.gms.security.ProviderInstaller");
_javaobjectcontext.InitializeContext(processBA);
_allownetworkonmainthread();
_objectlistener = _javaobjectinstance.CreateEventFromUI(processBA,"com.google.android.gms.security.ProviderInstaller.ProviderInstallListener","objectListener",Common.Null);
_javaobjectinstance.RunMethod("installIfNeededAsync",new Object[]{_javaobjectcontext.getObject(),_objectlistener});
// Suspends until objectlistener_event fires; resumption enters state 13 with the event's method
// name and arguments in result.
Common.WaitFor("objectlistener_event", processBA, this, null);
this.state = 13;
return;

case 11:
this.state = 12;
this.catchState = 0;
Common.LogImpl("",BA.ObjectToString(Common.LastException(processBA)),0);
break;

case 12:
this.state = -1;
this.catchState = 0;
break;

case 13:
this.state = 12;
_stringmethodname = (String) result[0];
_objectarguments = (Object[]) result[1];
break;

default:
break;
            }
        } catch (Exception e) {
            // catchState 0 means no handler is active, so the exception is rethrown to the caller.
            if (this.catchState == 0)
                throw e;
            this.state = this.catchState;
            processBA.setLastException(e);
        }
        }
    }

}
/**
 * Runs from state 0 until the first WaitFor or the end; the rest continues when the listener event
 * arrives.
 */
public static void  _activatessl() throws Exception{
new ResumableSub_ActivateSSL(null).resume(processBA, null);
}
/**
 * Only logs the message and code; its name fits the "Api" event prefix passed to Retrofit.Post
 * below.
 */
public static String  _api_onerror(String _message,int _errorcode) throws Exception{
Common.LogImpl("",_message+","+BA.NumberToString(_errorcode),0);
return "";
}
/**
 * Logs the response body as a string.
 */
public static String  _api_onnext(Amir_ResponseBody _resource) throws Exception{
Common.LogImpl("",_resource.getString(),0);
return "";
}
// Sends the error and its stack trace to the server
public static boolean  _application_error(B4AException _error,String _stacktrace) throws Exception{
Map _mp = null;
Retrofit _retrofit = null;
Builder _builder = null;
_mp = new Map();
_mp.Initialize();
// The error object and the stack trace are put into the map sent as the POST body.
_mp.Put((Object)(""),(Object)(_error.getObject()));
_mp.Put((Object)(""),(Object)(_stacktrace));
_retrofit = new Retrofit();
_builder = new Builder();
_builder.Initialize(processBA).baseUrl("https://service.example/").WithManager();
_retrofit.Initialize(processBA,_builder);
// Posts the map to the path held in _postendpoint, so this depends on _process_globals having run.
_retrofit.Post("Api",_postendpoint,(java.util.Map)(_mp.getObject()));
return true;
}
// Permits network access on the main thread
public static String  _allownetworkonmainthread() throws Exception{
JavaObject _android_build = null;
JavaObject _tp = null;
JavaObject _policy = null;
JavaObject _strict = null;
_android_build = new JavaObject();
_policy = new JavaObject();
_strict = new JavaObject();
try {
_android_build.InitializeStatic("android.os.Build.VERSION");
// Runs only on SDK 10 and above; on older versions the thread policy is left as it is.
if (BA.ObjectToNumber(_android_build.GetField("SDK_INT"))>9) { 
// A ThreadPolicy that permits all operations is built and set on the calling thread.
_tp = _policy.InitializeNewInstance("android.os.StrictMode.ThreadPolicy.Builder",(java.lang.Object[])(Common.Null)).RunMethodJO("permitAll",(java.lang.Object[])(Common.Null)).RunMethodJO("build",(java.lang.Object[])(Common.Null));
_strict.InitializeStatic("android.os.StrictMode").RunMethod("setThreadPolicy",new Object[]{_tp.getObject()});
 };
 } 
       catch (Exception e14) {
			// Errors are recorded and logged, not rethrown, so _activatessl continues even if the
			// policy was not changed.
			processBA.setLastException(e14);
Common.LogImpl("",BA.ObjectToString(Common.LastException(processBA)),0);
 };
return "";
}
public static String  _process_globals() throws Exception{
// Filled from main.decodeString at process start, before any error report can need it.
_postendpoint = main.decodeString(new byte[]{}, 136209);
_fileprovider = new com.garbelio.zaban_targhi.fileprovider();
return "";
}
public static String  _service_create() throws Exception{
_fileprovider._initialize(processBA);
// CallSubDelayed runs SubscribeToTopics later on firebaseMessaging rather than inside this call.
Common.CallSubDelayed(processBA,(Object)(mostCurrent.firebaseMessaging.getObject()),"SubscribeToTopics");
// Started last; control returns here once the state machine first suspends.
_activatessl();
return "";
}
public static String  _service_destroy() throws Exception{
return "";
}
public static void  _objectlistener_event(String _methodname,Object[] _args) throws Exception{
// Left empty because the WaitFor in ActivateSSL receives this event's arguments as its result.
return;
}
public static String  _service_start(IntentWrapper _startingintent) throws Exception{
return "";
}
public static String  _service_taskremoved() throws Exception{
return "";
}
}
