/*
 * Stand-in for the Getui push SDK's PushManager (com.igexin.sdk, not served by any registry).
 * The push platform is an outside server, so this plays its part on the device side:
 * - initialize/turnOnPush/bindAlias/sendFeedbackMessage/setDebugLogger record their state
 *   (getClientId(), getAlias(), isPushOn(), getFeedbacks() read it back);
 * - messages go to the app's GTIntentService subclass declared in the manifest, as the platform
 *   would send them: initialize reports the service pid, client id and online state, bindAlias its
 *   BindAliasCmdMessage (code "0"), sendFeedbackMessage its FeedbackCmdMessage;
 * - a test or run hands in what the server pushes with sendTransmitMessage(GTTransmitMessage).
 *   It delivers synchronously on the calling thread and returns false (nothing delivered) until
 *   initialize and turnOnPush have run, or when no GTIntentService is declared.
 */
package com.igexin.sdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.os.Process;

import com.igexin.sdk.message.BindAliasCmdMessage;
import com.igexin.sdk.message.FeedbackCmdMessage;
import com.igexin.sdk.message.GTPushMessage;
import com.igexin.sdk.message.GTTransmitMessage;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class PushManager {
    private static final PushManager INSTANCE = new PushManager();

    private Context context;
    private GTIntentService service;
    private String clientId;
    private String alias;
    private boolean pushOn;
    private IUserLoggerInterface logger;
    private final List<String> feedbacks = new ArrayList<>();

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public synchronized void initialize(Context ctx) {
        context = ctx.getApplicationContext();
        SharedPreferences prefs = context.getSharedPreferences("getui_stand_in", Context.MODE_PRIVATE);
        clientId = prefs.getString("cid", null);
        if (clientId == null) {
            clientId = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("cid", clientId).apply();
        }
        service = findService(context);
        log("initialize cid=" + clientId + " service=" + (service == null ? null : service.getClass().getName()));
        if (service != null) {
            service.onReceiveServicePid(context, Process.myPid());
            service.onReceiveClientId(context, clientId);
        }
    }

    public synchronized void turnOnPush(Context ctx) {
        pushOn = true;
        log("turnOnPush");
        if (service != null) {
            service.onReceiveOnlineState(context, true);
        }
    }

    public synchronized void setDebugLogger(Context ctx, IUserLoggerInterface logger) {
        this.logger = logger;
    }

    public synchronized boolean bindAlias(Context ctx, String alias) {
        if (context == null) {
            return false;
        }
        this.alias = alias;
        log("bindAlias " + alias);
        if (service != null) {
            // The result reaches onReceiveCommandResult before bindAlias returns, whereas the SDK
            // sends its command results back later, once its server answers.
            service.onReceiveCommandResult(context, stamp(new BindAliasCmdMessage(String.valueOf(System.currentTimeMillis()), "0")));
        }
        return true;
    }

    public synchronized boolean sendFeedbackMessage(Context ctx, String taskId, String messageId, int actionId) {
        if (context == null) {
            return false;
        }
        feedbacks.add(taskId + "/" + messageId + "/" + actionId);
        log("sendFeedbackMessage " + taskId + " " + messageId + " " + actionId);
        if (service != null) {
            service.onReceiveCommandResult(context, stamp(new FeedbackCmdMessage(taskId, String.valueOf(actionId), "0", System.currentTimeMillis())));
        }
        return true;
    }

    /** The platform side: a pass-through message from the push server. */
    public synchronized boolean sendTransmitMessage(GTTransmitMessage msg) {
        if (!canDeliver()) {
            return false;
        }
        service.onReceiveMessageData(context, stamp(msg));
        return true;
    }

    public synchronized String getClientId() {
        return clientId;
    }

    public synchronized String getAlias() {
        return alias;
    }

    public synchronized boolean isPushOn() {
        return pushOn;
    }

    public synchronized List<String> getFeedbacks() {
        return new ArrayList<>(feedbacks);
    }

    private boolean canDeliver() {
        return context != null && pushOn && service != null;
    }

    private <T extends GTPushMessage> T stamp(T msg) {
        if (msg.getClientId() == null) msg.setClientId(clientId);
        if (msg.getPkgName() == null) msg.setPkgName(context.getPackageName());
        return msg;
    }

    private void log(String message) {
        if (logger != null) {
            logger.log(message);
        }
    }

    /** The GTIntentService subclass the app declares as a service in its manifest. */
    private static GTIntentService findService(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SERVICES);
            if (info.services == null) {
                return null;
            }
            for (ServiceInfo si : info.services) {
                Class<?> cls;
                try {
                    cls = Class.forName(si.name, true, context.getClassLoader());
                } catch (ClassNotFoundException e) {
                    continue;
                }
                if (GTIntentService.class.isAssignableFrom(cls)) {
                    // The service object is built here with its no-argument constructor and never
                    // started by Android, so it gets no onCreate and no attached base context,
                    // unlike the Getui SDK, which starts the declared GTIntentService as a real
                    // service.
                    return (GTIntentService) cls.getDeclaredConstructor().newInstance();
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("cannot start the push intent service", e);
        }
        return null;
    }
}
