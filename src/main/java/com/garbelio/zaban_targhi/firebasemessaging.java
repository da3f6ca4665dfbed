package com.garbelio.zaban_targhi;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

/**
 * The push-messaging service module. Push messaging (Firebase) is an outside service this app
 * has no connection to: the service runs, and SubscribeToTopics, which starter calls, subscribes
 * nothing.
 */
public class firebasemessaging extends Service {
	static firebasemessaging mostCurrent;
	public static BA processBA;
    public static Class<?> getObject() {
		return firebasemessaging.class;
	}
    @Override
    public void onCreate() {
        super.onCreate();
        mostCurrent = this;
        if (processBA == null) {
            processBA = new BA(this, null, null, "com.garbelio.zaban_targhi", "com.garbelio.zaban_targhi.firebasemessaging");
            processBA.loadHtSubs(getClass());
        }
        processBA.service = this;
        processBA.setActivityPaused(false);
        BA.LogInfo("*** Service (firebasemessaging) Create ***");
    }
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_NOT_STICKY;
    }
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
public static String  _subscribetotopics() throws Exception{
Common.LogImpl("","push messaging is an outside service: no topic subscribed",0);
return "";
}
}
