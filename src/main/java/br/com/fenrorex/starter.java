/*
 * Holds process-wide state: a default images folder string and a file provider, which
 * _process_globals creates and _service_create initializes once processBA exists. The Android
 * Service lifecycle methods create or reuse a static BA and run the application's process globals
 * through main. They then forward create, start and destroy to the underscore handlers as named
 * events. A broadcast receiver turns any broadcast into a start of this service and carries the
 * original intent along. Start handling either runs at once or is queued until the starter helper
 * stops waiting for layout.
 */
package br.com.fenrorex;

import android.app.Notification;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;

import java.lang.reflect.Method;

/**
 * The process-wide service: it holds the default images folder and the file provider that shares
 * files (PDF quotes, signatures, downloads) with other apps.
 */
public class starter extends Service {
    /**
     * Set on every onCreate and cleared in onDestroy, so it is null while no instance is alive.
     */
    static starter mostCurrent;
    public static BA processBA;
    private ServiceHelper _service;
	public Common __c = null;

    public static Class<?> getObject() {
        return starter.class;
    }

    public static class starter_BR extends BroadcastReceiver {
    	@Override
    	public void onReceive(Context context, Intent intent) {
    		BA.LogInfo("** Receiver (starter) OnReceive **");
    		// The received intent travels as an extra so the service can recover it on start.
    		Intent in = new Intent(context, starter.class);
    		if (intent != null)
    			in.putExtra("b4a_internal_intent", intent);
    		ServiceHelper.StarterHelper.startServiceFromReceiver(context, in, false, BA.class);
    	}
    }

/**
 * Starts empty, and nothing shown here assigns it a folder.
 */
public static String _pasta_default_imagens = "";
public static fileprovider _provider = null;
public main _main = null;
/**
 * Builds the provider object only; it is not ready until _service_create calls _initialize on it.
 */
public static String  _process_globals() throws Exception{
_pasta_default_imagens = "";
_provider = new fileprovider();
return "";
}
/**
 * Relies on _process_globals having already created _provider, since otherwise this call would hit
 * a null. It is reached through the service_create event raised in onCreate or in the runnable
 * queued by onStartCommand.
 */
public static String  _service_create() throws Exception{
_provider._initialize(processBA);
return "";
}
public static String  _service_start(anywheresoftware.b4a.objects.IntentWrapper _startingintent) throws Exception{
return "";
}
public static String  _service_destroy() throws Exception{
return "";
}


@Override
	public void onCreate() {
		super.onCreate();
        mostCurrent = this;
        // processBA is static and built once per process; later creations of this service reuse it
        // and skip process-global initialization.
        if (processBA == null) {
		    processBA = new BA(this, null, null, "br.com.fenrorex", "br.com.fenrorex.starter");
            if (BA.isShellModeRuntimeCheck(processBA)) {
				processBA.raiseEvent2(null, true, "SHELL", false);		
            }
            try {
                // Any failure initializing process globals aborts service creation.
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
				throw new RuntimeException(e);
			}
            // Registers the handler methods by name, and handleStart looks up service_start in
            // this table, so without it no start event is raised.
            processBA.loadHtSubs(this.getClass());
            ServiceHelper.init();
        }
        _service = new ServiceHelper(this);
        processBA.service = this;
        
        if (BA.isShellModeRuntimeCheck(processBA)) {
			processBA.raiseEvent2(null, true, "CREATE", true, "br.com.fenrorex.starter", processBA, _service, Common.Density);
		}
        // Service_Create is raised here only when the helper returns true; onStartCommand has a
        // second path that raises it together with the start.
        if (ServiceHelper.StarterHelper.startFromServiceCreate(processBA, true)) {
            processBA.setActivityPaused(false);
            BA.LogInfo("*** Service (starter) Create ***");
            processBA.raiseEvent(null, "service_create");
        }
        processBA.runHook("oncreate", this, null);
		
	}
		@Override
	 public void onStart(Intent intent, int startId) {
		// Delegates with flags 0 and startId 0.
		onStartCommand(intent, 0, 0);
    }
    @Override
    public int onStartCommand(final Intent intent, int flags, int startId) {
    	// If the helper does not run the start itself, a runnable is queued instead. It unpauses
    	// processBA, raises service_create, handles the start and then removes the wait, so on
    	// that path creation and start happen together, in that order.
    	if (!ServiceHelper.StarterHelper.onStartCommand(processBA, new Runnable() {
    		public void run() {
            	handleStart(intent);
            }}))
			ServiceHelper.StarterHelper.addWaitForLayout (new Runnable() {
				public void run() {
					processBA.setActivityPaused(false);
        BA.LogInfo("** Service (starter) Create **");
        processBA.raiseEvent(null, "service_create");
            	handleStart(intent);					
					ServiceHelper.StarterHelper.removeWaitForLayout();
				}
			});
        processBA.runHook("onstartcommand", this, new Object[] {intent, flags, startId});
		// START_NOT_STICKY: a service killed by the system is not restarted until something starts
		// it again.
		return Service.START_NOT_STICKY;
    }
    @Override
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
    }
    /**
     * Service_Start gets the wrapped intent only when its handler declares a parameter.
     */
    private void handleStart(Intent intent) {
    	BA.LogInfo("** Service (starter) Start **");
    	Method startEvent = processBA.htSubs.get("service_start");
    	if (startEvent != null) {
    		// The parameter count of the registered handler decides whether an IntentWrapper is
    		// built at all.
    		if (startEvent.getParameterTypes().length > 0) {
    			IntentWrapper iw = ServiceHelper.StarterHelper.handleStartIntent(intent, _service, processBA);
    			processBA.raiseEvent(null, "service_start", iw);
    		}
    		else {
    			processBA.raiseEvent(null, "service_start");
    		}
    	}
    }
	
	@Override
	public void onDestroy() {
        super.onDestroy();
		BA.LogInfo("** Service (starter) Destroy **");
		// Service_Destroy is raised before processBA.service and mostCurrent are cleared, so the
		// handler can still reach them.
		processBA.raiseEvent(null, "service_destroy");
        processBA.service = null;
		mostCurrent = null;
		processBA.setActivityPaused(true);
        processBA.runHook("ondestroy", this, null);
	}

@Override
	public IBinder onBind(Intent intent) {
		// Binding is not supported.
		return null;
	}
}
