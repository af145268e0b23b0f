/*
 * Builds and holds the SDK's object graph from a Context, an SdkConfig and session info, then
 * exposes selected parts through getters. initialize must run before any getter that returns a
 * field, since only it assigns them; getInstallReferrerClient and createApiConnection build fresh
 * objects instead. Construction order matters: EventTracker is built early and passed to most
 * later components. The EventNotifier exists before EventRepository and EventObserver, so the
 * observer can register with it. GdprHandler and UserSettings receive this object itself while
 * initialize is still running.
 */
package io.selvedex.sdk.core;

import android.content.Context;

import com.android.installreferrer.api.InstallReferrerClient;

import io.selvedex.sdk.adid.AdIdManager;
import io.selvedex.sdk.adid.AdIdStore;
import io.selvedex.sdk.api.EventTracker;
import io.selvedex.sdk.api.UserSettings;
import io.selvedex.sdk.component.AbxLog;
import io.selvedex.sdk.config.DefaultSessionInfo;
import io.selvedex.sdk.config.DeviceInfo;
import io.selvedex.sdk.config.SdkConfig;
import io.selvedex.sdk.config.SessionInfo;
import io.selvedex.sdk.controller.BufferFlusher;
import io.selvedex.sdk.controller.EventFlusher;
import io.selvedex.sdk.controller.FlushScheduler;
import io.selvedex.sdk.controller.GdprHandler;
import io.selvedex.sdk.event.BufferStore;
import io.selvedex.sdk.event.EventBuilder;
import io.selvedex.sdk.network.ApiConnection;
import io.selvedex.sdk.network.DefaultApiConnection;
import io.selvedex.sdk.network.EmptyApiConnection;
import io.selvedex.sdk.prefs.PreferenceStore;
import io.selvedex.sdk.provider.DeviceInfoReader;
import io.selvedex.sdk.provider.DeviceSettings;
import io.selvedex.sdk.provider.EventQueue;
import io.selvedex.sdk.provider.FlushPolicy;
import io.selvedex.sdk.tracking.EventBuffer;
import io.selvedex.sdk.tracking.LogSender;

public final class SdkComponents implements ComponentProvider {

    public Context context;

    public SdkConfig config;
    public SessionInfo sessionInfo;
    public PreferenceStore preferences;
    public EventTracker apiClientHolder;
    public ActionHandler actionHandler;
    public DeviceSettings deviceInfoProvider;
    public EventDispatcher eventSender;
    public EventQueue eventQueue;

    public AdIdManager adIdManager;
    public AdIdStore adIdStore;
    public EventObserver eventObserver;
    public EventBuilder eventBuilder;
    public UserInfoHolder userInfoHolder;
    public EventBuffer eventBuffer;
    public BufferStore bufferStore;

    public EventNotifier pushHandler;
    public EventFlusher eventFlusher;
    public EventCache eventCache;
    public EventRepository completionLogger;

    public DeviceInfo deviceInfo;
    public LogSender logSender;
    public UserSettings userSettings;
    public FlushScheduler flushScheduler;
    public BufferFlusher bufferFlusher;
    public GdprHandler gdprHandler;

    /**
     * A second call rebuilds every component except the AdIdStore, which stays the one shared
     * instance.
     */
    public final void initialize(Context context, SdkConfig config, DefaultSessionInfo sessionInfo) {
        this.config = config;
        this.sessionInfo = sessionInfo;

        this.context = context;
        this.actionHandler = new ActionHandler();
        this.eventBuffer = new EventBuffer();

        // provider
        this.preferences =  new PreferenceStore(this.context);
        this.apiClientHolder = new EventTracker(preferences, actionHandler);
        this.deviceInfoProvider = new DeviceSettings(apiClientHolder, context, this.sessionInfo, new DeviceInfoReader(context));
        this.eventQueue = new EventQueue(context, apiClientHolder);

        this.bufferStore = new BufferStore(context);

        this.userInfoHolder = new UserInfoHolder(apiClientHolder);

        // ad Information
        AdIdStore store;
        // The lock on the class makes concurrent first calls create a single AdIdStore. It is
        // built from the application context, so it does not keep the passed Context alive.
        synchronized (AdIdStore.class) {
            if (AdIdStore.instance == null) {
                AdIdStore.instance = new AdIdStore(context.getApplicationContext());
            }
            store = AdIdStore.instance;
        }
        this.adIdStore = store;
        this.adIdManager = new AdIdManager(config, adIdStore);

        // The field named eventSender holds an EventDispatcher; the EventSender that sends event
        // packages is the local built below.
        this.eventSender = new EventDispatcher(preferences, actionHandler, apiClientHolder);
        this.eventCache = new EventCache(apiClientHolder);
        this.flushScheduler = new FlushScheduler(apiClientHolder, eventCache);
        this.pushHandler = new EventNotifier();

        // event observer
        EventSender sender = new EventSender(apiClientHolder, context, deviceInfoProvider, createApiConnection());
        // The field named completionLogger holds the EventRepository that the observer, the
        // EventBuilder and every send path go through.
        completionLogger = new EventRepository(pushHandler, sender, apiClientHolder);
        eventObserver = new EventObserver(pushHandler, completionLogger, new FlushPolicy());

        this.logSender = new LogSender(apiClientHolder, createApiConnection());
        this.eventBuilder = new EventBuilder(apiClientHolder, eventSender, bufferStore, completionLogger, logSender);
        // When this object is passed here, eventFlusher and bufferFlusher are still unassigned.
        this.gdprHandler = new GdprHandler(apiClientHolder, context, this);
        this.userSettings = new UserSettings(this);

        this.eventFlusher = new EventFlusher(apiClientHolder, gdprHandler, userSettings, eventCache, eventBuilder, eventBuffer);
        this.bufferFlusher = new BufferFlusher(apiClientHolder, eventBuffer, logSender);
    }

    public final EventBuffer getEventBuffer() {
        return this.eventBuffer;
    }

    public final BufferFlusher getFlusher(){
        return bufferFlusher;
    }

    public final EventTracker getApiClientHolder() {
        return apiClientHolder;
    }

    public final FlushScheduler getFlushScheduler() {
        return flushScheduler;
    }

    public final DeviceSettings getDeviceInfo() {
        return deviceInfoProvider;
    }

    public final EventQueue getEventFlusherQueue() {
        return eventQueue;
    }

    public final EventObserver getEventObserver() {
        return eventObserver;
    }

    public final UserInfoHolder getUserInfoHolder() {
        return userInfoHolder;
    }

    /**
     * A new client is built on every call from the stored context.
     */
    public final InstallReferrerClient getInstallReferrerClient() {
        return new InstallReferrerClient.Builder(context).build();
    }

    public final AdIdStore getAdIdStore() {
        return adIdStore;
    }

    public final LogSender getLogSender() {
        return logSender;
    }

    public final EventFlusher getEventFlusher() {
        return eventFlusher;
    }

    public final EventDispatcher getEventSenderHolder() {
        return eventSender;
    }

    public final Context getContext() {
        return context;
    }

    /**
     * Any exception from the default connection falls back to an EmptyApiConnection, so callers
     * always receive a non-null connection.
     */
    public final ApiConnection createApiConnection() {
        try {
            return new DefaultApiConnection(apiClientHolder);
        } catch (Exception e) {
            AbxLog.e("APIConnection 초기화에 실패하여, 빈 APIConnection을 사용합니다. (아무런 동작도 하지 않습니다.)", true);
            return new EmptyApiConnection();
        }
    }
}
