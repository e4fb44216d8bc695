/*
 * Runs a background download as an Android service hosted by the B4A runtime. Starting the service
 * sends an HTTP GET for url through the shared client and puts the service in the foreground with
 * an "updating" notification. A successful response is streamed asynchronously into target. The
 * stream-finish handler and the response-error handler both call _finish, which leaves the
 * foreground and posts a completion notification if the main activity is paused. All state is
 * static and shared across the process, and the wrappers are created in _process_globals, so that
 * must run before service_create uses them.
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
import anywheresoftware.b4a.objects.NotificationWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4h.okhttp.OkHttpClientWrapper;

import java.lang.reflect.Method;

public class webservice extends Service {
    /**
     * Holds the live instance so the static handlers can reach _service; onCreate sets it and
     * onDestroy clears it.
     */
    static webservice mostCurrent;
    /**
     * Runtime context created once per process in onCreate; every event raise and the IsPaused
     * check go through it.
     */
    public static BA processBA;
    private ServiceHelper _service;
	public Common __c = null;

    public static Class<?> getObject() {
        return webservice.class;
    }

    /**
     * Forwards any broadcast to the service, wrapping the received intent as the
     * "b4a_internal_intent" extra so the start handling can recover it.
     */
    public static class webservice_BR extends BroadcastReceiver {
    	@Override
    	public void onReceive(Context context, Intent intent) {
    		BA.LogInfo("** Receiver (webservice) OnReceive **");
    		Intent in = new Intent(context, webservice.class);
    		if (intent != null)
    			in.putExtra("b4a_internal_intent", intent);
    		ServiceHelper.StarterHelper.startServiceFromReceiver(context, in, false, BA.class);
    	}

    }
public main _main = null;
public frmvalidaserial _frmvalidaserial = null;
public frmmenuprincipal _frmmenuprincipal = null;
public wssincronizarconfiguracao _wssincronizarconfiguracao = null;
public wssincronizadados _wssincronizadados = null;
public basgerapedido _basgerapedido = null;
public clientes _clientes = null;
public clientesdados _clientesdados = null;
public clienteshistorico _clienteshistorico = null;
public clientesjustificar _clientesjustificar = null;
public contasareceber _contasareceber = null;
public frmdashboard _frmdashboard = null;
public frmlogin _frmlogin = null;
public frmmultempresas _frmmultempresas = null;
public frmpromocao _frmpromocao = null;
public ftpconfigurar _ftpconfigurar = null;
public ftpsincronizar _ftpsincronizar = null;
public garrote_if _garrote_if = null;
public machadaoprazos _machadaoprazos = null;
public pedidoassinatura _pedidoassinatura = null;
public pedidosfechamento _pedidosfechamento = null;
public pedidositenslancados _pedidositenslancados = null;
public pedidoslancamentos _pedidoslancamentos = null;
public pedidoslancamentosanotacao _pedidoslancamentosanotacao = null;
public pedidoslayout _pedidoslayout = null;
public produtos _produtos = null;
public relatorioprodutoscortados _relatorioprodutoscortados = null;
public relatorios _relatorios = null;
public relatorioscobranca2 _relatorioscobranca2 = null;
public relatoriosstatus _relatoriosstatus = null;
public relatoriosvendas _relatoriosvendas = null;
public starter _starter = null;
public sugestaocompra _sugestaocompra = null;
public sysaparencia _sysaparencia = null;
public sysupdate _sysupdate = null;
public vervendas _vervendas = null;
public website _website = null;
public zbas _zbas = null;
/**
 * Raises its events with the "HC" prefix given in service_create, which is what routes responses
 * to _hc_responseerror and _hc_responsesuccess.
 */
public static OkHttpClientWrapper _hc;
public static String _url = "";
/**
 * Must be an initialized output stream before a response arrives, since the body is written into
 * its underlying object.
 */
public static File.OutputStreamWrapper  _target;
public static NotificationWrapper _notification1;
/**
 * Vibration starts off here and is switched on only after a successful download, so the completion
 * notice vibrates only on success.
 */
public static String  _service_create() throws Exception{
_hc.Initialize("HC");
_notification1.Initialize();
_notification1.setIcon("icon");
_notification1.setVibrate(false);
return "";
}
public static String  _response_streamfinish(boolean _success,int _jobno) throws Exception{
// On failure the toast shows the message of the last exception recorded on processBA; either
// branch then runs _finish so the foreground state is always dropped.
if (_success==false) { 
Common.ToastMessageShow(BA.ObjectToCharSequence("Error downloading file: \n"+Common.LastException(processBA).getMessage()),true);
 }else {
_notification1.setVibrate(true);
 };
_finish();
return "";
}
public static String  _finish() throws Exception{
// Stops the foreground and passes id 1, the same id _service_start uses with StartForeground.
mostCurrent._service.StopForeground(1);
 // Notify completion only when the main activity is not in the foreground
if (Common.IsPaused(processBA,main.getObject())) { 
_notification1.setSound(true);
_notification1.SetInfoNew(processBA,BA.ObjectToCharSequence("Atualização on-Line"),BA.ObjectToCharSequence("Atualização Concluida"),main.getObject());
_notification1.setAutoCancel(true);
_notification1.Notify(1);
 };
return "";
}
public static String  _hc_responseerror(String _response,int _statuscode,int _jobno) throws Exception{
// Shows the server's response text and then finishes, so the "updating" notification does not stay
// up after an HTTP error.
Common.ToastMessageShow(BA.ObjectToCharSequence("Erro ao baixar o Arquivo : "+_response),true);
_finish();
return "";
}
public static String  _hc_responsesuccess(OkHttpClientWrapper.OkHttpResponse _response,int _jobno) throws Exception{
 // Streams the response body into target; completion raises Response_StreamFinish
_response.GetAsynchronously(processBA,"Response",_target.getObject(),true,_jobno);
return "";
}
public static String  _service_destroy() throws Exception{
return "";
}
public static String  _service_start(IntentWrapper _startingintent) throws Exception{
OkHttpClientWrapper.OkHttpRequest _request = null;
 // Starts the download of url and keeps the service in the foreground meanwhile
_request = new OkHttpClientWrapper.OkHttpRequest();
_request.InitializeGet(_url);
// Job number 1 comes back to the handlers as jobno, but none of them checks it.
_hc.Execute(processBA,_request,1);
_notification1.SetInfoNew(processBA,BA.ObjectToCharSequence("Aguarde Atualizando AFV"),BA.ObjectToCharSequence("Atualizando"),main.getObject());
_notification1.setSound(false);
// Reuses the notification object that _finish later turns into the completion message under the
// same id 1.
mostCurrent._service.StartForeground(1,(Notification)(_notification1.getObject()));
return "";
}
public static String  _process_globals() throws Exception{
_hc = new OkHttpClientWrapper();
// url is reset to empty here, so a caller has to assign it before starting the service.
_url = "";
_target = new File.OutputStreamWrapper();
_notification1 = new NotificationWrapper();
return "";
}

@Override
	public void onCreate() {
		super.onCreate();
        mostCurrent = this;
        // Only the first instance in a process builds processBA, loads the sub table and
        // initializes the helper; later instances reuse them.
        if (processBA == null) {
		    processBA = new BA(this, null, null, "br.com.fenrorex", "br.com.fenrorex.webservice");
            if (BA.isShellModeRuntimeCheck(processBA)) {
				processBA.raiseEvent2(null, true, "SHELL", false);		
            }
            try {
                // Any failure while running main's process-globals initializer is rethrown
                // unchecked and aborts service creation.
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
				throw new RuntimeException(e);
			}
            processBA.loadHtSubs(this.getClass());
            ServiceHelper.init();
        }
        _service = new ServiceHelper(this);
        processBA.service = this;
        
        if (BA.isShellModeRuntimeCheck(processBA)) {
			processBA.raiseEvent2(null, true, "CREATE", true, "br.com.fenrorex.webservice", processBA, _service, Common.Density);
		}
        // When the starter does not allow creation yet, service_create is not raised here; the
        // deferred runnable in onStartCommand raises it instead.
        if (ServiceHelper.StarterHelper.startFromServiceCreate(processBA, false)) {
            processBA.setActivityPaused(false);
            BA.LogInfo("*** Service (webservice) Create ***");
            processBA.raiseEvent(null, "service_create");
        }
        processBA.runHook("oncreate", this, null);
		
	}
		@Override
	 public void onStart(Intent intent, int startId) {
		// Legacy entry point; delegates with flags and startId of zero.
		onStartCommand(intent, 0, 0);
    }
    @Override
    public int onStartCommand(final Intent intent, int flags, int startId) {
    	// If the start cannot run now, a runnable is queued that raises service_create before
    	// handleStart, so create always comes before start.
    	if (!ServiceHelper.StarterHelper.onStartCommand(processBA, new Runnable() {
    		public void run() {
            	handleStart(intent);
            }}))
			ServiceHelper.StarterHelper.addWaitForLayout (new Runnable() {
				public void run() {
					processBA.setActivityPaused(false);
        BA.LogInfo("** Service (webservice) Create **");
        processBA.raiseEvent(null, "service_create");
            	handleStart(intent);					
					ServiceHelper.StarterHelper.removeWaitForLayout();
				}
			});
        processBA.runHook("onstartcommand", this, new Object[] {intent, flags, startId});
		// With START_NOT_STICKY, the system does not recreate the service after killing it, so an
		// interrupted download is not restarted automatically.
		return Service.START_NOT_STICKY;
    }
    @Override
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
    }
    private void handleStart(Intent intent) {
    	BA.LogInfo("** Service (webservice) Start **");
    	// If no service_start sub is registered, nothing is raised. A sub that takes a parameter,
    	// as this one does, receives the starting intent wrapped by the helper.
    	Method startEvent = processBA.htSubs.get("service_start");
    	if (startEvent != null) {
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
		BA.LogInfo("** Service (webservice) Destroy **");
		// service_destroy is raised before service and mostCurrent are cleared, so the handler can
		// still use them.
		processBA.raiseEvent(null, "service_destroy");
        processBA.service = null;
		mostCurrent = null;
		processBA.setActivityPaused(true);
        processBA.runHook("ondestroy", this, null);
	}

@Override
	public IBinder onBind(Intent intent) {
		// Returning null means clients cannot bind; the service is only started.
		return null;
	}
}
