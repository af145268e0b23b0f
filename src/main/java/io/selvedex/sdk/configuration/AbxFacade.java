/*
 * Acts as the single entry point through which an app drives the analytics SDK. The constructor
 * picks server endpoints from manifest meta-data, builds the component container, wires an
 * AppController with a single-thread executor and two queues, and then starts it. Most public
 * methods do one of three things: queue a Command on that controller through dispatch, log an
 * Event directly, or read and write push, notification and fetch-mode settings as DataUnit entries
 * in the controller's data registry. Remote pushes go from FCM receipt (onMessageReceived
 * rebroadcasts, showNotification builds and posts) to open tracking (processPushOpen,
 * pushEventTracking), while local pushes are scheduled as alarms and recorded in a PushManager.
 * Registry-reading getters fall back to fixed defaults when the controller or registry is not
 * usable yet, so settings only mean something once the constructor has finished.
 */
package io.selvedex.sdk.configuration;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;

import com.google.firebase.messaging.RemoteMessage;
import com.igaworks.v2.core.AdBrixRm;
import com.igaworks.v2.core.push.notification.AbxPushReceiver;

import io.selvedex.sdk.component.AbxLog;
import io.selvedex.sdk.component.IObserver;
import io.selvedex.sdk.data.DataRegistry;
import io.selvedex.sdk.data.LocalDataSource;
import io.selvedex.sdk.domain.function.Completion;
import io.selvedex.sdk.domain.model.ActionHistory;
import io.selvedex.sdk.domain.model.ActionHistoryIdType;
import io.selvedex.sdk.domain.model.DfnInAppMessage;
import io.selvedex.sdk.domain.model.DfnInAppMessageFetchMode;
import io.selvedex.sdk.domain.model.Empty;
import io.selvedex.sdk.domain.model.Result;
import io.selvedex.sdk.domain.model.UserProperties;
import io.selvedex.sdk.domain.model.UserPropertyModel;
import io.selvedex.sdk.event.Event;
import io.selvedex.sdk.exception.NotInitializedException;
import io.selvedex.sdk.functional.Mapper;
import io.selvedex.sdk.helper.LocalPushCanceller;
import io.selvedex.sdk.helper.NotificationUtils;
import io.selvedex.sdk.inappmessage.DefaultInAppMessageExecutor;
import io.selvedex.sdk.inappmessage.InAppMessageExecutor;
import io.selvedex.sdk.module.AbxLogger;
import io.selvedex.sdk.module.DeeplinkObservable;
import io.selvedex.sdk.module.DeferredDeeplinkObservable;
import io.selvedex.sdk.module.EventUploadInterval;
import io.selvedex.sdk.module.ILogger;
import io.selvedex.sdk.module.InAppMessageAutoFetchObservable;
import io.selvedex.sdk.module.InAppMessageClickObservable;
import io.selvedex.sdk.module.Maybe;
import io.selvedex.sdk.module.OsPushEnableObservable;
import io.selvedex.sdk.module.SdkComponents;
import io.selvedex.sdk.module.SdkContainer;
import io.selvedex.sdk.network.DataSource;
import io.selvedex.sdk.network.Endpoints;
import io.selvedex.sdk.notification.LocalPushNotification;
import io.selvedex.sdk.notification.PushProperties;
import io.selvedex.sdk.push.PushController;
import io.selvedex.sdk.push.PushEventStore;
import io.selvedex.sdk.push.PushManager;
import io.selvedex.sdk.registry.DataRegistryKey;
import io.selvedex.sdk.registry.DataUnit;
import io.selvedex.sdk.status.SdkStatusChecker;
import io.selvedex.sdk.style.BigPictureStyle;
import io.selvedex.sdk.style.BigTextStyle;
import io.selvedex.sdk.style.PushStyle;
import io.selvedex.sdk.utils.CommonUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 클라이언트가 SDK 를 사용할 때에 이벤트가 발생되는 facade 객체
 */
public class AbxFacade {

    /**
     * Holds the last known Context. deeplink, onResume, onPause(Activity), onDestroy,
     * showNotification and onMessageReceived overwrite it, so getContext returns whichever was set
     * most recently.
     */
    public Context context;
    /**
     * Always an AppController. Nearly every method casts it back, so assigning another IController
     * implementation would make those casts throw ClassCastException.
     */
    public IController controller = new AppController();
    /**
     * Component container. The constructor replaces null with a new SdkContainer, and many methods
     * cast it to SdkContainer to reach the logger, sdkConfig, appState, pushManager, dataSource
     * and eventUploadInterval.
     */
    public SdkComponents config = null;
    /**
     * The process-wide PushController singleton, set in the constructor. getPushController throws
     * NotInitializedException while it is still null.
     */
    public PushController pushController = null;
    /**
     * Used to schedule and record local pushes. showNotification passes it to every style it
     * builds, the client push setters register through it, and the cancel methods hand it to
     * LocalPushCanceller.
     */
    public PushManager localPushNotifier = null;

    /**
     * The steps run in a fixed order. Endpoints are set before any component exists. Components
     * are created before initController reads the logger, dataRegistry and dataSource from them.
     * The push wiring is finished before startController receives the app key and user id.
     */
    public AbxFacade(final Context context
            , String appKey
            , String userId
            , SdkComponents config
    ) throws SdkComponents.InitException {
        this.context = context;

        // 서버모드 체크
        setServerMode(context);

        // A caller-supplied config is kept as it is, but createComponents below casts it to
        // SdkContainer, so any other SdkComponents implementation fails there with
        // ClassCastException.
        if (config == null) {
            this.config = new SdkContainer();
        } else {
            this.config = config;
        }

        // SDK Components 생성
        ((SdkContainer) this.config).createComponents(this.context, this, controller);

        // 컨트롤러 시작
        initController(this.config);

        // 푸시 기본 설정
        pushController = PushController.getInstance();
        // Built over the container's PushEventStore and this facade, so local pushes scheduled
        // here are recorded in that store.
        localPushNotifier = new PushManager(this, ((SdkContainer) this.config).getPushEventStore());
        // Gives the singleton a back-reference; processPushOpen later reaches open-push tracking
        // through it as cca.facade.
        pushController.setFacade(this);

        ((AppController) this.controller).startController(this.context, appKey, userId);
    }

    /**
     * Fills the AppController's fields from the container. Any failure while reading the registry,
     * initializing, or building the in-app message executor disables the SDK instead of throwing,
     * and later calls then run against that disabled controller.
     */
    public final void initController(SdkComponents config) {
        AppController appController = (AppController) this.controller;

        appController.components = config;

        ILogger logger;
        try {
            // If the cast or the field read fails, a fresh AbxLogger is used so that the
            // controller never has a null logger.
            logger = ((SdkContainer) config).logger;
        } catch (Exception e) {
            // 초기화를 진행하지 않은 Logger 를 임시로 사용한다.
            logger = new AbxLogger();
        }
        appController.logger = logger;

        // A single-thread executor runs the tasks submitted to it one after another on one worker
        // thread.
        appController.executor = Executors.newSingleThreadExecutor();
        appController.commandQueue = new ConcurrentLinkedQueue<>();
        appController.eventQueue = new ConcurrentLinkedQueue<>();

        try {
            // dataRegistry must be assigned before initialize runs, and dataSource is read only
            // afterwards. The in-app message executor needs both the components and that
            // dataSource.
            appController.dataRegistry = ((SdkContainer) appController.components).dataRegistry;
            appController.initialize();
            appController.dataSource = ((SdkContainer) config).dataSource;

            appController.inAppMessageExecutor = new DefaultInAppMessageExecutor(appController.components, appController.dataSource);
        } catch (Exception e) {
            AbxLog.d(e.toString(), true);
            // Disabling here keeps construction going. If the failure happened before the executor
            // was built, openInAppMessage later finds inAppMessageExecutor null and reports an
            // error to its completion.
            appController.disableSDK("Cannot start controller.");
        }
    }

    /**
     * Stores the flag as a long: 1 for stop and 0 otherwise. getStopPopUpFlag treats only 1 as
     * true.
     */
    public void setStopPopUpFlag(boolean stop) {
        if (stop) {
            ((AppController) controller).saveDataUnit(new DataUnit(DataRegistryKey.LONG_POP_UP_STOP_FLAG, 1L, 5, "com.igaworks.v2.core.push.popup.AbxPopUpCommonDAO", true));
        } else {
            ((AppController) controller).saveDataUnit(new DataUnit(DataRegistryKey.LONG_POP_UP_STOP_FLAG, 0L, 5, "com.igaworks.v2.core.push.popup.AbxPopUpCommonDAO", true));
        }
    }

    // -----------------------------------------------------------------------------------------------------------------------------------

    /**
     * 인앱 메시지 자동 fetch 결과 수신을 위한 observable 에 observer 로서 등록한다.
     */
    public void addObserverToInAppMessageAutoFetchObservable(final IObserver<Result<Empty>> observer) {
        // Observers go into process-wide singleton lists, so a registration outlives this facade.
        // Nothing here ever removes an observer.
        InAppMessageAutoFetchObservable.Holder.INSTANCE.observers.add(observer);
    }

    /**
     * 딥링크 수신을 위한 observable 에 observer(옵저버)로서 등록시킨다.
     * 옵저버의 notify 메서드에 {@link String} 이 전달된다.
     */
    public void addObserverToDeeplinkPostingObservable(final IObserver<String> observer) {
        // Deeplink observers share one static list across facade instances, so the same observer
        // added twice sits there twice if the list allows duplicates.
        DeeplinkObservable.Holder.INSTANCE.observers.add(observer);
    }

    /**
     * 디퍼드 딥링크 수신을 위한 observable 에 observer(옵저버)로서 등록시킨다.
     * 옵저버의 notify 메서드에 {@link String} 이 전달된다.
     */
    public void addObserverToDeferredDeeplinkPostingObservable(final IObserver<String> observer) {
        // Same holder pattern as the other observables, but kept apart so that deferred deeplinks
        // reach only the observers registered here.
        DeferredDeeplinkObservable.Holder.INSTANCE.observers.add(observer);
    }

    /**
     * OsPush API enable 변경 수신을 위한 observable 에 observer(옵저버)로서 등록시킨다.
     * 옵저버의 notify 메서드에 {@link Boolean} 이 전달된다.
     */
    public void addObserverToOsPushEnableObservable(final IObserver<Boolean> observer) {
        // These observers receive the OS push permission changes; updateOsPushEnable is where that
        // value is written into the registry.
        OsPushEnableObservable.Holder.INSTANCE.observers.add(observer);
    }

    /**
     * 인앱 메시지 클릭 이벤트 value 수신을 위한 observable 에 observer(옵저버)로서 등록 시킨다.
     * 옵저버의 notify 메서드에 {@link HashMap} 이 전달된다.
     */
    public void addObserverToInAppMessageClickPostingObservable(final IObserver<HashMap<String, Object>> observer) {
        // Click values arrive as a HashMap of String to Object, so observers must cast each entry
        // themselves.
        InAppMessageClickObservable.Holder.INSTANCE.observers.add(observer);
    }

    // -----------------------------------------------------------------------------------------------------------------------------------

    /**
     * 이벤트를 발행하지 않는 userProperty 저장
     */
    public void saveUserPropertyWithoutEvent(JSONObject customAttribute) {
        ((AppController) this.controller).dispatch(AppController.Command.SAVE_USER_PROPERTY_WITHOUT_EVENT, buildUserProperties(customAttribute));
    }

    /**
     * Only queues the GDPR_FORGET_ME command; the work runs later, when the controller processes
     * it.
     */
    public void gdprForgetMe() {
        ((AppController) this.controller).dispatch(AppController.Command.GDPR_FORGET_ME);
    }

    /**
     * Calls the controller directly rather than dispatching a command as most methods here do.
     */
    public void disableSDK(String reason) {
        ((AppController) this.controller).disableSDK(reason);
    }

    /**
     * 딥링크 데이터를 전달 받았을때 호출 해 준다.
     */
    public void deeplink(Activity activity) {
        // The application context is kept, not the Activity itself.
        context = activity.getApplicationContext();
        // Deeplinks are dropped here until a first-open id has been stored; isFirstOpenTriggered
        // returns true exactly in that case.
        if (isFirstOpenTriggered()) return;

        ((AppController) this.controller).dispatch(AppController.Command.DEEPLINK, activity);
    }

    /**
     * 딥링크 인텐트를 전달 받았을때 호출 해 준다.
     */
    public void deeplinkWithIntent(Intent intent) {
        // Same first-open gate as deeplink, but the intent is forwarded without updating context.
        if (isFirstOpenTriggered()) return;

        ((AppController) controller).dispatch(AppController.Command.DEEPLINK_WITH_INTENT, intent);
    }

    /**
     * 유저 아이디를 리턴하는 함수
     *
     * @param f 유저 아이디 콜백
     */
    public void getUserId(final Completion<Result<String>> f) {
        ((AppController) this.controller).dispatch(AppController.Command.GET_USER_ID, f);
    }

    /**
     * 로그인 처리를 한다.
     */
    public void login(String userIdentityId) {
        ((AppController) this.controller).dispatch(AppController.Command.LOGIN, userIdentityId);
    }

    /**
     * 로그아웃 처리를 한다.
     */
    public void logout() {
        ((AppController) this.controller).dispatch(AppController.Command.LOGOUT);
    }

    /**
     * 이벤트를 서버에 업로드한다.
     *
     * @param f (데이터 업로드 성공 및 실패 시 컴플리션 콜백)
     */
    public void flushAllEvents(final Completion<Result<Empty>> f) {
        ((AppController) this.controller).dispatch(AppController.Command.FLUSH_ALL_EVENTS, f);
    }

    /**
     * abx 이벤트를 발행한다.
     */
    public void postAbxEvent(String key) {
        // abx-group events skip the command queue and go straight to logEvent. The two trailing
        // zeros are passed unchanged in every Event this class builds.
        Event customEvent = new Event("abx", key, null, 0, 0);
        ((AppController) this.controller).logEvent(customEvent);
    }

    public void postAbxEvent(String key, final JSONObject parameters) {
        // Parameters are flattened to a map before logging; CommonUtils decides how a null
        // JSONObject converts.
        Event customEvent = new Event("abx", key, CommonUtils.getMapFromJSONObject(parameters), 0, 0);
        ((AppController) this.controller).logEvent(customEvent);
    }

    /**
     * Hands the whole list of parameter objects for one event name to the paging command instead
     * of logging each one here.
     */
    public void postSameAbxEvent(String eventName, String eventGroup, List<JSONObject> parameters) {
        ((AppController) this.controller).dispatch(AppController.Command.LOG_SAME_EVENT_WITH_PAGING, eventName, eventGroup, parameters);
    }

    /**
     * custom 이벤트를 발행한다.
     */
    public void event(String key) {
        // Same path as postAbxEvent, but the event is put in the custom group.
        Event customEvent = new Event("custom", key, null, 0, 0);
        ((AppController) this.controller).logEvent(customEvent);
    }

    /**
     * custom 이벤트를 발행한다.
     *
     * @param key   이벤트 명칭
     * @param value 이벤트 파라메터
     */
    public void event(String key, final JSONObject value) {
        // Same as the one-argument form, with the JSON parameters converted to a map first.
        Event customEvent = new Event("custom", key, CommonUtils.getMapFromJSONObject(value), 0, 0);
        ((AppController) this.controller).logEvent(customEvent);
    }

    /**
     * 인앱 메시지를 서버로 부터 가져온다. 끝나는 시점은 매개변수의 Completion 로 파악할 수 있다.
     */
    public void fetchInAppMessage(Completion<Result<Empty>> f) {
        ((AppController) this.controller).dispatch(AppController.Command.FETCH_IN_APP_MESSAGE, f);
    }

    /**
     * 전체 인앱 메시지를 가져온다.
     */
    public void getAllInAppMessage(final Completion<Result<List<DfnInAppMessage>>> completion) {
        ((AppController) this.controller).dispatch(AppController.Command.GET_ALL_IN_APP_MESSAGE, completion);
    }

    /**
     * 캠페인 아이디로 인앱 메시지를 연다.
     */
    public void openInAppMessage(final String campaignId, final Completion<Result<Empty>> f) {
        // Calls the executor directly instead of dispatching. If initController failed before the
        // executor was built, the completion gets an error at once on the caller's thread.
        InAppMessageExecutor campaignExecutor = ((AppController) this.controller).inAppMessageExecutor;
        if (campaignExecutor != null) {
            campaignExecutor.openInAppMessage(campaignId, f);
        } else {
            f.handle(io.selvedex.sdk.domain.model.Error.of("openInAppMessage called before selvedex sdk init"));
        }
    }

    /**
     * 액션 히스토리를 삭제한다.
     */
    public void deleteActionHistory(String status, String actionHistory, long id, Completion<Result<Empty>> f) {
        ((AppController) this.controller).dispatch(AppController.Command.DELETE_ACTION_HISTORY, status, actionHistory, id, f);
    }

    /**
     * 아이디 유형에 해당하는 액션 히스토리를 모두 삭제한다.
     */
    public void deleteAllActionHistory(String status, ActionHistoryIdType actionHistory, Completion<Result<Empty>> f) {
        ((AppController) this.controller).dispatch(AppController.Command.DELETE_ALL_ACTION_HISTORY, status, actionHistory, f);
    }

    /**
     * 클라이언트(로컬)의 유저 액션 이벤트들을 일정 데이터 만큼 가져온다.
     *
     * @param actionNames 가져올 액션명
     * @param f           가져온 액션정보가 콜백된다.
     */
    public void getActionHistory(int unit, int max, final List<String> actionNames, final Completion<Result<List<ActionHistory>>> f) {
        ((AppController) this.controller).dispatch(AppController.Command.GET_ACTION_HISTORY, unit, max, actionNames, f);
    }

    /**
     * 클라이언트(로컬)의 유저 액션 이벤트들을 모두 가져온다.
     *
     * @param actionNames 가져올 액션명
     * @param f           얻어온 액션정보를 반환
     */
    public void getAllActionHistory(final List<String> actionNames, final Completion<Result<List<ActionHistory>>> f) {
        ((AppController) this.controller).dispatch(AppController.Command.GET_ALL_ACTION_HISTORY, actionNames, f);
    }

    /**
     * 로컬 DB 에서 synced 상태의 액션 정보를 삭제한다.
     */
    public void clearSyncedActionHistoryInLocalDB(final Completion<Result<Empty>> f) {
        ((AppController) this.controller).dispatch(AppController.Command.CLEAR_SYNCED_ACTION_HISTORY_IN_LOCAL_DB, f);
    }

    /**
     * 로컬 DB 의 모든 액션 정보를 삭제한다.
     */
    public void clearAllActionHistoryInLocalDB() {
        ((AppController) this.controller).dispatch(AppController.Command.CLEAR_ALL_ACTION_HISTORY_IN_LOCAL_DB);
    }

    /**
     * 서버로부터 액션 히스토리를 가져온다.
     */
    public void fetchActionHistoryFromServer(String actionHistory, ActionHistoryIdType userEventId, List<String> actionNames, Completion<Result<List<ActionHistory>>> f) {
        ((AppController) this.controller).dispatch(AppController.Command.FETCH_ACTION_HISTORY_FROM_SERVER, actionHistory, userEventId, actionNames, f);
    }

    /**
     * 모든 인앱 메시지 관련 정보를 삭제한다.
     */
    public void deleteAllInAppMessageDBContents() {
        ((AppController) this.controller).dispatch(AppController.Command.DELETE_ALL_IN_APP_MESSAGE_DB_CONTENTS);
    }

    /**
     * 액티비티 종료시 불려주게된다.
     */
    public void onDestroy(Activity activity) {
        context = activity.getApplicationContext();

        DataSource dbHelper = ((AppController) this.controller).dataSource;
        if (dbHelper != null) {
            ExecutorService executor = ((LocalDataSource) dbHelper).executor;
            if (executor != null) {
                executor.isShutdown();
            }
        }
    }

    /**
     * 액티비티 resume 시 불려주게된다.
     */
    public void onResume(Activity activity) {
        // Refreshes context before handing the Activity to the controller's resume handling.
        context = activity.getApplicationContext();

        ((AppController) this.controller).onResume(activity);
    }

    /**
     * No-argument form for callers that have no Activity; context is left unchanged.
     */
    public void onPause() {
        onPause(null);
    }

    public void onPause(Activity activity) {
        if (activity != null) {
            context = activity.getApplicationContext();
        }

        // Reads dataSource from the controller, which may still be null if initController failed
        // before assigning it.
        AppController appController = (AppController) this.controller;
        DataSource dbHelper = appController.dataSource;
        if (dbHelper != null) {
            ExecutorService executor = ((LocalDataSource) dbHelper).executor;
            if (executor != null) {
                executor.isShutdown();
            }
        }

        ((SdkContainer) appController.components).appState.foreground.set(false);
        // The foreground flag is cleared before ON_PAUSE is queued, so isForeground reports
        // background as soon as onPause returns, even before the command has run.
        appController.dispatch(AppController.Command.ON_PAUSE);
    }

    /**
     * 컨트롤러를 정지시킨다.
     */
    public void stopController() {
        // Stops the command executor and the database executor, then closes the writable database.
        // ExecutorService.shutdown lets tasks already submitted finish and rejects new
        // submissions.
        AppController appController = (AppController) this.controller;
        ExecutorService executor = appController.executor;
        if (executor != null) {
            executor.shutdown();
        }
        // Only the database side needs the LocalDataSource cast, because its executor and database
        // helper live on that concrete class.
        DataSource dataSource = appController.dataSource;
        if (dataSource != null) {
            LocalDataSource localDataSource = (LocalDataSource) dataSource;
            ExecutorService dbExecutor = localDataSource.executor;
            if (dbExecutor != null) {
                dbExecutor.shutdown();
            }
            localDataSource.database.helper.getWritableDatabase().close();
        }
    }

    /**
     * 순서대로 백그라운드에서 수행함
     */
    public void runInBackGroundInOrder(final Runnable actionRunnable) {
        ((AppController) this.controller).dispatch(AppController.Command.RUN_IN_BACKGROUND_IN_ORDER, actionRunnable);
    }

    /**
     * 순서 없이 백그라운드에서 수행함
     */
    public void runInBackGroundWithoutOrder(final Runnable actionRunnable) {
        ((AppController) this.controller).dispatch(AppController.Command.RUN_IN_BACKGROUND_WITHOUT_ORDER, actionRunnable);
    }

    /**
     * userProperty 저장
     */
    public void saveUserProperty(JSONObject customAttribute) {
        ((AppController) this.controller).dispatch(AppController.Command.SAVE_USER_PROPERTY, buildUserProperties(customAttribute));
    }

    /**
     * CI user property 저장
     */
    public void saveCi(JSONObject customAttribute) {
        // Caps keys the same way buildUserProperties does, but gives each kept key a fixed CI
        // prefix. The count starts from all stored properties, CI or not.
        UserProperties ciProperties = new UserProperties();

        String ciPrefix = "abxwalterci_";
        UserPropertyModel userPropertyModel = getCurrentUserPropertyModel();
        // The input is first truncated to the maximum key count, then each value is re-encoded
        // with its data type by parseValueWithDataType.
        customAttribute = CommonUtils.truncate(customAttribute, getPropertyMaxSize());
        JSONObject jsonObject = CommonUtils.parseValueWithDataType(customAttribute, CommonUtils.FixType.PREFIX);
        Iterator<String> keys = jsonObject.keys();
        // Example: with a maximum of 100, 99 properties stored and three CI keys given, only the
        // first key iterated is added; the loop then logs the limit and breaks.
        int ciSavedSize = userPropertyModel.properties.size();

        while (keys.hasNext()) {
            String key = keys.next();
            try {
                if (ciSavedSize < ((SdkContainer) this.config).sdkConfig.maxPropertyKeys) {
                    Object value = jsonObject.get(key);
                    ciProperties.put(ciPrefix + key, value);
                    ciSavedSize++;
                } else {
                    AbxLog.d("UserProperties reaches MAX_PROPERTY_KEYS: " + ((SdkContainer) this.config).sdkConfig.maxPropertyKeys, true);
                    break;
                }
            } catch (JSONException e) {
                // A key whose value cannot be read is logged and skipped, and it does not count
                // toward the limit.
                AbxLog.e("updateLocalUserProperties Error: ", e, true);
            }
        }

        ((AppController) this.controller).dispatch(AppController.Command.SAVE_USER_PROPERTY, ciProperties);
    }

    /**
     * 저장된 유저 프로퍼티를 모두 제거한다.
     */
    public void clearUserProperties() {
        ((AppController) this.controller).dispatch(AppController.Command.CLEAR_USER_PROPERTY);
    }

    public void deleteUserDataAndStopSDK(final String userId, final Runnable callback, final Runnable errorCallback) {
        ((AppController) this.controller).dispatch(AppController.Command.DELETE_USER_DATA_AND_STOP_SDK, userId, callback, errorCallback);
    }

    public void restartSDK(final String userId, final Runnable callback, final Runnable errorCallback) {
        ((AppController) this.controller).dispatch(AppController.Command.RESTART_SDK, userId, callback, errorCallback);
    }

    /**
     * 현재 유저의 property 값을 현재 로컬에 저장된 값들을 전달한다.
     */
    public UserPropertyModel getCurrentUserPropertyModel() {
        return ((AppController) controller).getCurrentUserPropertyModel();
    }

    /**
     * 인앱 메시지 fetch 모드를 저장한다.
     */
    public void setInAppMessageFetchMode(DfnInAppMessageFetchMode dfnInAppMessageFetchMode) {
        // Maybe runs the write only when a registry is present, so a call made before the registry
        // exists changes nothing.
        Maybe.from(this.controller::getDataRegistry)
                .ifPresent(agent -> {
                    agent.putDataUnit(new DataUnit(
                            DataRegistryKey.INT_IN_APP_MESSAGE_FETCH_MODE_VALUE
                            , Integer.valueOf(dfnInAppMessageFetchMode.getValue())
                            , 5
                            , "com.igaworks.v2.core.AdBrixRm"
                            , true
                    ));
                });
    }

    public boolean isInAppMessageUserFetchMode() {

        // Reads the stored mode with -1 as the unset value, maps it through fromInteger and
        // compares the result with USER_ID. An absent registry yields false.
        return (Boolean) Maybe.from(this.controller::getDataRegistry)
                .map((Mapper<DataRegistry, Integer>) agent -> agent.getInt(DataRegistryKey.INT_IN_APP_MESSAGE_FETCH_MODE_VALUE, -1))
                .map((Mapper<Integer, DfnInAppMessageFetchMode>) DfnInAppMessageFetchMode::fromInteger)
                .map((Mapper<DfnInAppMessageFetchMode, Boolean>) DfnInAppMessageFetchMode.USER_ID::equals)
                .orElseGet(() -> false);
    }

    public void setInAppMessageToken(String token) {
        // The token is stored like the fetch mode and is skipped the same way when the registry is
        // absent.
        Maybe.from(this.controller::getDataRegistry)
                .ifPresent(agent -> {
                    agent.putDataUnit(new DataUnit(
                            DataRegistryKey.STRING_IN_APP_MESSAGE_TOKEN
                            , token, 5
                            , "com.igaworks.v2.core.AdBrixRm"
                            , true
                    ));
                });
    }

    /**
     * 로케이션 사용에 대한 정보
     */
    public void setEnableLocationListening(Boolean enableOrDisable) {
        ((AppController) this.controller).saveDataUnit(new DataUnit(DataRegistryKey.BOOLEAN_LOCATION_PERMISSION_GRANTED, enableOrDisable, 5, "com.igaworks.v2.core.AdBrixRm", true));
    }

    /**
     * 로케이션 사용에 대한 정보
     */
    public void setLocation(double latitude, double longitude) {
        ((AppController) this.controller).saveDataUnit(new DataUnit(DataRegistryKey.STRING_LOCATION_LWID, UUID.randomUUID().toString(), 5, "com.igaworks.v2.core.AdBrixRm", true));

        ((AppController) this.controller).saveDataUnit(new DataUnit(DataRegistryKey.DOUBLE_LOCATION_LAT, latitude, 5, "com.igaworks.v2.core.AdBrixRm", true));
        ((AppController) this.controller).saveDataUnit(new DataUnit(DataRegistryKey.DOUBLE_LOCATION_LNG, longitude, 5, "com.igaworks.v2.core.AdBrixRm", true));
    }

    /**
     * Posts a notification from a received push intent on a background task. The style is chosen
     * from the intent action and payload, and nothing is shown when no style fits.
     */
    public void showNotification(final Context context, final Intent intent) {
        // The field is replaced before the task runs; the task itself uses the captured parameter,
        // not the field.
        this.context = context;

        runInBackGroundWithoutOrder(new Runnable() {
            @Override
            public void run() {
                String action = intent.getAction();

                // Captured so that every style built below reports to this facade's local push
                // manager.
                PushManager abxPushNotifier = localPushNotifier;

                // RemoteNotification
                PushStyle pushStyle = null;
                // Both the older receive action and the FCM one are accepted; onMessageReceived
                // broadcasts with the FCM action.
                if ("com.google.android.c2dm.intent.RECEIVE".equals(action)
                        || "com.google.android.fcm.intent.RECEIVE".equals(action)) {
                    // The whole payload is one JSON string under a single extra. A missing extra
                    // or bad JSON lands in the catch below and leaves pushStyle null.
                    String message = intent.getExtras().getString("abx:gf:fcm");
                    JSONObject jsonObject;

                    try {
                        jsonObject = new JSONObject(message);
                        JSONObject customAlert = jsonObject.optJSONObject("custom_alert");
                        String language = CommonUtils.getLanguage(context);
                        AbxLog.d("Notification setting default language : " + language, false);

                        // Picks a dictionary from custom_alert and the root payload for the device
                        // language; img and big_text_body are read from the dictionary it returns.
                        JSONObject selectedDic = NotificationUtils.selectLanguageDic(language, customAlert, jsonObject);

                        String imgUrl = "";
                        // A value counts only if the key exists, isDicValueAvailable accepts it,
                        // and its string form is not empty.
                        if (selectedDic.has("img") && NotificationUtils.isDicValueAvailable(selectedDic, "img")) {
                            if (!CommonUtils.isNullOrEmpty(selectedDic.optString("img")))
                                imgUrl = selectedDic.optString("img");
                        }

                        String largeText = "";
                        if (selectedDic.has("big_text_body") && NotificationUtils.isDicValueAvailable(selectedDic, "big_text_body")) {
                            if (!CommonUtils.isNullOrEmpty(selectedDic.optString("big_text_body")))
                                largeText = selectedDic.optString("big_text_body");
                        }
                        // Image comes first, then big text, then plain: a payload with both img
                        // and big_text_body gets BigPictureStyle.
                        if (!CommonUtils.isNullOrEmpty(imgUrl)) {
                            pushStyle = new BigPictureStyle(context, intent, abxPushNotifier);
                        } else if (!CommonUtils.isNullOrEmpty(largeText)) {
                            pushStyle = new BigTextStyle(context, intent, abxPushNotifier);
                        } else {
                            pushStyle = new PushStyle(context, intent, abxPushNotifier);
                        }
                    } catch (Exception jsonError) {
                        // Any failure while parsing or building a style is only logged, and the
                        // null check below then skips posting.
                        AbxLog.w("ERROR::Can't create JSON Object from received data", jsonError, false);
                    }

                }
                // LocalNotification
                else if ("com.igaworks.v2.core.pushServiceImplement.CLIENT_PUSH_RECEIVE".equals(action)) {
                    // Local pushes carry the style name that setBigTextClientPushEvent or
                    // setBigPictureClientPushEvent wrote into the bundle.
                    final Bundle extras = intent.getExtras();
                    // Only BIG_TEXT_STYLE and BIG_PICTURE_STYLE produce a style. An empty or
                    // unknown value is logged and leaves pushStyle null.
                    String style = extras.getString("style");
                    if (CommonUtils.isNullOrEmpty(style)) {
                        AbxLog.d("style is empty", false);
                    } else if ("BIG_TEXT_STYLE".equals(style)) {
                        pushStyle = new BigTextStyle(context, intent, abxPushNotifier);
                    } else if ("BIG_PICTURE_STYLE".equals(style)) {
                        pushStyle = new BigPictureStyle(context, intent, abxPushNotifier);
                    } else {
                        AbxLog.d("Doesn't match with local notification style", false);
                    }
                }

                // Any other intent action also ends here, since pushStyle stays null.
                if (pushStyle == null) {
                    AbxLog.d("pushStyle is null", false);
                    return;
                }

                NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                // The style's notificationId is the id passed to notify, so a later notification
                // with the same id replaces the one on screen.
                int id = pushStyle.notificationId;

                Notification notification = pushStyle.builder.getNotification();
                notificationManager.notify(id, notification);

                AbxLog.d("showNotification id: " + id, false);

            }
        });
    }

    /**
     * Push open
     */
    public void pushEventTracking(JSONObject pushInfo) {
        // Open-push events are logged only while the enteredForeground flag is set; otherwise the
        // open is dropped and nothing is queued for later.
        boolean isEnterForg = ((SdkContainer) this.config).appState.enteredForeground.get();
        if (isEnterForg) {
            // Values are re-encoded with type prefixes, then flattened to a map for the open_push
            // event.
            JSONObject parameters = CommonUtils.parseValueWithDataType(pushInfo, CommonUtils.FixType.PREFIX);

            Event customEvent = new Event("abx", "open_push", CommonUtils.getMapFromJSONObject(parameters), 0, 0);
            ((AppController) controller).logEvent(customEvent);
        }
    }

    /**
     * The stored long is narrowed to int. 0 is returned both when there is no controller and when
     * the registry read throws, as happens when dataRegistry is still null.
     */
    public int getPriority() {
        IController controller = this.controller;
        if (controller == null) {
            return 0;
        }

        int priority = 0;

        try {
            priority = (int) ((AppController) controller).dataRegistry.getLong(DataRegistryKey.LONG_PUSH_DB_PRIORITY, 0L);
        } catch (Exception e) {
            AbxLog.d("getDataRegistry is called before controller.startcontroller. Error: " + e.toString(), true);
        }
        return priority;
    }

    /**
     * Same pattern as getPriority, reading the visibility value that setNotificationOption stores.
     */
    public int getVisibility() {
        IController controller = this.controller;
        if (controller == null) {
            return 0;
        }

        int visibility = 0;

        try {
            visibility = (int) ((AppController) controller).dataRegistry.getLong(DataRegistryKey.LONG_PUSH_DB_VISIBILITY, 0L);
        } catch (Exception e) {
            AbxLog.d("getDataRegistry is called before controller.startcontroller. Error: " + e.toString(), true);
        }
        return visibility;
    }

    /**
     * Importance as stored by the four-argument setNotificationChannel; 0 when it is unset or
     * unreadable.
     */
    public int getImportance() {
        IController controller = this.controller;
        if (controller == null) {
            return 0;
        }

        int importance = 0;

        try {
            importance = (int) ((AppController) controller).dataRegistry.getLong(DataRegistryKey.LONG_PUSH_DB_IMPORTANCE, 0L);
        } catch (Exception e) {
            AbxLog.d("getDataRegistry is called before controller.startcontroller. Error: " + e.toString(), true);
        }
        return importance;
    }

    /**
     * Returns "" only when the controller is null or the read throws. A missing entry yields null,
     * which is logged and still returned.
     */
    public String getSmallIconName() {
        IController controller = this.controller;
        if (controller == null) {
            return "";
        }

        String iconValue;
        try {
            iconValue = ((AppController) controller).dataRegistry.getString(DataRegistryKey.STRING_PUSH_DB_SMALL_ICON_NAME, (String) null);
        } catch (Exception e) {
            AbxLog.d("getDataRegistry is called before controller.startcontroller. Error: " + e.toString(), true);
            return "";
        }
        if (iconValue == null) {
            AbxLog.d("ERROR :: can't get small_icon_value", true);
        }

        return iconValue;
    }

    /**
     * Unlike getSmallIconName, a failed read falls through to the null check with "" kept; a
     * missing entry still returns null.
     */
    public String getLargeiconName() {
        IController controller = this.controller;
        if (controller == null) {
            return "";
        }

        String iconValue = "";
        try {
            iconValue = ((AppController) controller).dataRegistry.getString(DataRegistryKey.STRING_PUSH_DB_LARGE_ICON_NAME, (String) null);
        } catch (Exception e) {
            AbxLog.d("getDataRegistry is called before controller.startcontroller. Error: " + e.toString(), true);
        }
        if (iconValue == null) {
            AbxLog.d("ERROR :: can't get large_icon_value", true);
        }

        return iconValue;
    }

    /**
     * -1 is the unset value here, matching setPushIconStyle, which stores a colour only when it is
     * not -1.
     */
    public int getARGB() {
        IController controller = this.controller;
        if (controller == null) {
            return -1;
        }

        int iconValue = -1;
        try {
            iconValue = (int) ((AppController) controller).dataRegistry.getLong(DataRegistryKey.LONG_PUSH_DB_ARGB, -1L);
        } catch (Exception e) {
            AbxLog.d("getDataRegistry is called before controller.startcontroller. Error: " + e.toString(), true);
        }
        return iconValue;
    }

    /**
     * Stacking is on only when the stored long is exactly 1, as setStackingNotificationOption
     * writes it.
     */
    public boolean getUseStacking() {
        IController controller = this.controller;
        if (controller == null) {
            return false;
        }

        boolean useStacking = false;

        try {
            useStacking = (((AppController) controller).dataRegistry.getLong(DataRegistryKey.LONG_PUSH_DB_USE_STACKING, 0L) == 1L);
        } catch (Exception e) {
            AbxLog.d("getDataRegistry is called before controller.startcontroller. Error: " + e.toString(), true);
        }
        return useStacking;
    }

    /**
     * Same rule as getUseStacking: only a stored 1 means true.
     */
    public boolean getUseTitleforStacking() {
        IController controller = this.controller;
        if (controller == null) {
            return false;
        }

        boolean useTitleforStacking = false;
        try {
            useTitleforStacking = (((AppController) controller).dataRegistry.getLong(DataRegistryKey.LONG_PUSH_DB_USE_TITLE_FOR_STACKING, 0L) == 1L);
        } catch (Exception e) {
            AbxLog.d("getDataRegistry is called before controller.startcontroller. Error: " + e.toString(), true);
        }
        return useTitleforStacking;
    }

    /**
     * Reads the OS-level push permission recorded by updateOsPushEnable; false when it is unknown.
     */
    public boolean getOsPushEnable() {
        IController controller = this.controller;
        if (controller == null) {
            return false;
        }

        boolean enable = false;
        try {
            enable = ((AppController) controller).dataRegistry.getBoolean(DataRegistryKey.BOOLEAN_IS_PUSH_ENABLE_OS, false);
        } catch (Exception e) {
            AbxLog.d("getDataRegistry is called before controller.startcontroller. Error: " + e.toString(), true);
        }
        return enable;
    }

    /**
     * Defaults to 1 rather than 0, both when the controller is null and when nothing is stored.
     */
    public int getNotificationChannelLight() {
        IController controller = this.controller;
        if (controller == null) {
            return 1;
        }

        int notificationChannelLight = 1;
        try {

            notificationChannelLight = (int) ((AppController) controller).dataRegistry.getLong(DataRegistryKey.LONG_PUSH_DB_NOTIFICATION_CHANNEL_LIGHT, 1L);
        } catch (Exception e) {
            AbxLog.d("getDataRegistry is called before controller.startcontroller. Error: " + e.toString(), true);
        }
        return notificationChannelLight;
    }

    /**
     * Vibrate also defaults to 1; the four-argument setNotificationChannel writes 1 or 0 from its
     * boolean.
     */
    public int getNotificationChannelVibrate() {
        IController controller = this.controller;
        if (controller == null) {
            return 1;
        }

        int notificationChannelVibrate = 1;

        try {
            notificationChannelVibrate = (int) ((AppController) controller).dataRegistry.getLong(DataRegistryKey.LONG_PUSH_DB_NOTIFICATION_CHANNEL_VIBRATE, 1L);
        } catch (Exception e) {
            AbxLog.d("getDataRegistry is called before controller.startcontroller. Error: " + e.toString(), true);
        }
        return notificationChannelVibrate;
    }

    /**
     * May return null when no name is stored, because null is the registry default. "" comes back
     * only when the controller is null or the read throws.
     */
    public String getNotificationChannelName() {
        IController controller = this.controller;
        if (controller == null) {
            return "";
        }

        String notificationChannelName = "";

        try {
            notificationChannelName = ((AppController) controller).dataRegistry.getString(DataRegistryKey.STRING_PUSH_DB_NOTIFICATION_CHANNEL_NAME, (String) null);
        } catch (Exception e) {
            AbxLog.d("getDataRegistry is called before controller.startcontroller. Error: " + e.toString(), true);
        }
        return notificationChannelName;
    }

    /**
     * Same null-or-empty behaviour as getNotificationChannelName.
     */
    public String getNotificationChannelDescription() {
        IController controller = this.controller;
        if (controller == null) {
            return "";
        }

        String notificationChannelDescription = "";
        try {
            notificationChannelDescription = ((AppController) controller).dataRegistry.getString(DataRegistryKey.STRING_PUSH_DB_NOTIFICATION_CHANNEL_DESCRIPTION, (String) null);
        } catch (Exception e) {
            AbxLog.d("getDataRegistry is called before controller.startcontroller. Error: " + e.toString(), true);
        }
        return notificationChannelDescription;
    }

    /**
     * The four stacking text getters below share this shape: null when unset, "" when the
     * controller or registry is unusable.
     */
    public String getStackingBigContentTitle() {
        IController controller = this.controller;
        if (controller == null) {
            return "";
        }

        String stackingBigContentTitle = "";
        try {
            stackingBigContentTitle = ((AppController) controller).dataRegistry.getString(DataRegistryKey.STRING_PUSH_DB_STACKING_BIG_CONTENT_TITLE, (String) null);
        } catch (Exception e) {
            AbxLog.d("getDataRegistry is called before controller.startcontroller. Error: " + e.toString(), true);
        }
        return stackingBigContentTitle;
    }

    public String getStackingContentTitle() {
        IController controller = this.controller;
        if (controller == null) {
            return "";
        }

        String stackingContentTitle = "";
        try {
            stackingContentTitle = ((AppController) controller).dataRegistry.getString(DataRegistryKey.STRING_PUSH_DB_STACKING_CONTENT_TITLE, (String) null);
        } catch (Exception e) {
            AbxLog.d("getDataRegistry is called before controller.startcontroller. Error: " + e.toString(), true);
        }
        return stackingContentTitle;
    }

    public String getStackingContentText() {
        IController controller = this.controller;
        if (controller == null) {
            return "";
        }

        String stackingContentText = "";
        try {
            stackingContentText = ((AppController) controller).dataRegistry.getString(DataRegistryKey.STRING_PUSH_DB_STACKING_CONTENT_TEXT, (String) null);
        } catch (Exception e) {
            AbxLog.d("getDataRegistry is called before controller.startcontroller. Error: " + e.toString(), true);
        }
        return stackingContentText;
    }

    public String getStackingBigContentSummaryText() {
        IController controller = this.controller;
        if (controller == null) {
            return "";
        }

        String stackingBigContentSummaryText = "";
        try {
            stackingBigContentSummaryText = ((AppController) controller).dataRegistry.getString(DataRegistryKey.STRING_PUSH_DB_STACKING_BIG_CONTENT_SUMMARY_TEXT, (String) null);
        } catch (Exception e) {
            AbxLog.d("getDataRegistry is called before controller.startcontroller. Error: " + e.toString(), true);
        }
        return stackingBigContentSummaryText;
    }

    /**
     * App-level push switch written by updatePushEnable; false when it is unset.
     */
    public boolean getPushEnable() {
        IController controller = this.controller;
        if (controller == null) {
            return false;
        }

        boolean enable = false;

        try {
            enable = ((AppController) controller).dataRegistry.getBoolean(DataRegistryKey.BOOLEAN_IS_PUSH_ENABLE, false);
        } catch (Exception e) {
            AbxLog.d("getDataRegistry is called before controller.startcontroller. Error: " + e.toString(), true);
        }
        return enable;
    }

    /**
     * An unset flag reads as -1, so the result stays false until setStopPopUpFlag(true) stores 1.
     */
    public boolean getStopPopUpFlag() {
        IController controller = this.controller;
        if (controller == null) {
            return false;
        }

        boolean enable = false;

        try {
            enable = (((AppController) controller).dataRegistry.getLong(DataRegistryKey.LONG_POP_UP_STOP_FLAG, -1L) == 1L);
        } catch (Exception e) {
            AbxLog.d("getDataRegistry is called before controller.startcontroller. Error: " + e.toString(), true);
        }
        return enable;
    }

    /**
     * Returns null when nothing is stored; setRegistrationID compares against this value to skip
     * unchanged ids.
     */
    public String getRegistrationID() {
        IController controller = this.controller;
        if (controller == null) {
            return "";
        }

        String registrationId = "";

        try {
            registrationId = ((AppController) controller).dataRegistry.getString(DataRegistryKey.STRING_REGISTRATION_ID, (String) null);
        } catch (Exception e) {
            AbxLog.d("getDataRegistry is called before controller.startcontroller. Error: " + e.toString(), true);
        }
        return registrationId;
    }

    /**
     * 푸시 아이콘 설정을 저장한다.
     *
     * @param entry     small icon 명칭
     * @param largeicon large icon 명칭
     * @param color     ARGB 값 (-1 이면 저장하지 않는다)
     */
    public void setPushIconStyle(String entry, String largeicon, int color) {
        // Both icon names are always written, even when null. The colour is skipped for -1, so a
        // colour saved earlier stays in place.
        try {
            IController controller = this.controller;

            DataUnit item = new DataUnit(DataRegistryKey.STRING_PUSH_DB_SMALL_ICON_NAME, entry, 5, "com.igaworks.v2.core.push.notification.AbxPushCommonDAO", true);
            ((AppController) controller).saveDataUnit(item);

            item = new DataUnit(DataRegistryKey.STRING_PUSH_DB_LARGE_ICON_NAME, largeicon, 5, "com.igaworks.v2.core.push.notification.AbxPushCommonDAO", true);
            ((AppController) this.controller).saveDataUnit(item);

            if (color != -1) {
                item = new DataUnit(DataRegistryKey.LONG_PUSH_DB_ARGB, (long) color, 5, "com.igaworks.v2.core.push.notification.AbxPushCommonDAO", true);
                ((AppController) this.controller).saveDataUnit(item);
            }

        } catch (Exception e) {
            // Any failure, such as a missing registry, is logged and the remaining writes are
            // skipped.
            AbxLog.d("ERROR :: can't set push properties", true);
        }
    }

    /**
     * 푸시 아이콘 설정을 저장한다.
     *
     * @param entry     small icon 명칭
     * @param largeicon large icon 명칭
     * @param color     아이콘 색상
     */
    public void setPushIconStyle(Context context, String entry, String largeicon, AdBrixRm.PushColor color) {
        // Maps the enum to an opaque ARGB int, so RED becomes 0xFFFF0000. A value with no case
        // gives -1, and a null colour throws inside the switch and is caught and logged. This
        // overload does not check SDK status.
        try {
            int icolor;
            switch (color) {
                case RED:
                    icolor = Color.rgb(0xFF, 0, 0);
                    break;
                case GREEN:
                    icolor = Color.rgb(0, 0xFF, 0);
                    break;
                case BLUE:
                    icolor = Color.rgb(0, 0, 0xFF);
                    break;
                case WHITE:
                    icolor = Color.rgb(0xFF, 0xFF, 0xFF);
                    break;
                case BLACK:
                    icolor = Color.rgb(0, 0, 0);
                    break;
                case YELLOW:
                    icolor = Color.rgb(0xFF, 0xFF, 0);
                    break;
                default:
                    icolor = -1;
            }

            ((SdkContainer) this.config).pushManager.facade.setPushIconStyle(entry, largeicon, icolor);

        } catch (Exception e) {
            AbxLog.e(e, true);
        }
    }

    /**
     * Checks SDK status first, then forwards the raw int to the push manager's facade unchanged.
     */
    public void setPushIconStyle(Context context, String entry, String largeicon, int color) {
        try {
            if (isSelvedexDisabled()) return;

            ((SdkContainer) this.config).pushManager.facade.setPushIconStyle(entry, largeicon, color);
        } catch (Exception e) {
            AbxLog.e(e, true);
        }
    }

    /**
     * 알림 priority / visibility 설정을 저장한다.
     */
    public void setNotificationOption(int priority, int visiblilty) {
        // Priority and visibility are widened to long. If the first write throws, visibility is
        // never saved.
        try {
            IController controller = this.controller;
            DataUnit item = new DataUnit(DataRegistryKey.LONG_PUSH_DB_PRIORITY, (long) priority, 5, "com.igaworks.v2.core.push.notification.AbxPushCommonDAO", true);
            ((AppController) controller).saveDataUnit(item);
            item = new DataUnit(DataRegistryKey.LONG_PUSH_DB_VISIBILITY, (long) visiblilty, 5, "com.igaworks.v2.core.push.notification.AbxPushCommonDAO", true);
            ((AppController) this.controller).saveDataUnit(item);

        } catch (Exception e) {
            AbxLog.d("ERROR :: can't set push properties", true);
        }
    }

    /**
     * 알림 priority / visibility 설정
     */
    public void setNotificationOption(Context context, int priority, int visibility) {
        // SDK 상태 (pause / stop / gdpr) 체크
        boolean blockStatus = isSelvedexDisabled();

        // When the SDK is blocked, this returns before touching the push manager.
        if (blockStatus) return;

        try {
            ((SdkContainer) this.config).pushManager.facade.setNotificationOption(priority, visibility);
        } catch (Exception e) {
            AbxLog.e(e, true);
        }
    }

    /**
     * Passes -1, so no colour is stored.
     */
    public void setPushIconStyle(Context context, String entry, String largeicon) {
        setPushIconStyle(context, entry, largeicon, -1);
    }

    /**
     * Does nothing while the SDK is disabled; otherwise updatePushEnable writes and logs only when
     * the value actually changes.
     */
    public void setPushEnable(boolean enable) {
        if (isSelvedexDisabled()) return;

        updatePushEnable(enable);
    }

    public void setRegistrationID(String registrationID) {

        // SDK 상태 (pause / stop / gdpr) 체크
        boolean blockStatus = isSelvedexDisabled();

        if (blockStatus) return;

        // 유효한 registrationID 검사 필요
        if (CommonUtils.isNullOrEmpty(registrationID)) {
            // Null or empty ids are rejected before any comparison with the stored id.
            AbxLog.w("RegistrationId is null", true);
            return;
        }

        String savedRegistrationID = getRegistrationID();
        // An unchanged id returns without writing or logging. A new or first id is saved, then a
        // set_push event is logged.
        if (!CommonUtils.isNullOrEmpty(savedRegistrationID) && savedRegistrationID.equals(registrationID)) {
            return;
        } else {
            DataUnit item = new DataUnit(DataRegistryKey.STRING_REGISTRATION_ID, registrationID, 5, "com.igaworks.v2.core.push.PushController", true);
            ((AppController) controller).saveDataUnit(item);

            Event customEvent = new Event("abx", "set_push", null, 0, 0);
            ((AppController) controller).logEvent(customEvent);
        }
    }

    /**
     * 등록된 로컬 푸시 이벤트 목록
     */
    public JSONArray getPushEventList() {
        // Returns an empty array when the SDK is disabled, when the store's JSON cannot be parsed,
        // or on any other exception.
        try {
            boolean blockStatus = isSelvedexDisabled();
            if (blockStatus) return new JSONArray();

            PushManager pushManager = ((SdkContainer) this.config).pushManager;
            JSONArray pushEvents;
            try {
                // The cast assumes the container's push manager holds a PushEventStore; a
                // different store type ends in the outer catch.
                pushEvents = ((PushEventStore) pushManager.eventStore).getPushEventList();
            } catch (JSONException e) {
                AbxLog.e(e, true);
                pushEvents = new JSONArray();
            }
            return pushEvents;
        } catch (Exception e) {
            AbxLog.e(e, true);
            return new JSONArray();
        }
    }

    /**
     * Entries that lack eventId or notification_time, or hold the wrong types, are skipped instead
     * of failing the whole list.
     */
    public List<LocalPushNotification> getRegisteredLocalPushNotification() {
        ArrayList<LocalPushNotification> pushNotifications = new ArrayList<>();
        JSONArray pushEvents = this.getPushEventList();
        for (int i = 0; i < pushEvents.length(); i++) {
            try {
                JSONObject pushInfo = pushEvents.getJSONObject(i);
                int eventId = pushInfo.getInt("eventId");
                long notificationTime = pushInfo.getLong("notification_time");
                pushNotifications.add(new LocalPushNotification(eventId, notificationTime));
            } catch (JSONException e) {
                // 잘못된 항목은 건너뛴다
            }
        }

        return pushNotifications;
    }

    public void setRemotePushMessageListener(AdBrixRm.onTouchRemotePushListener l) {
        // getPushController throws NotInitializedException if the constructor has not set the
        // controller yet.
        PushController cca = getPushController();
        // The listener is adapted through a method reference, so a null listener throws
        // NullPointerException here.
        cca.remotePushListener = l::onTouchRemotePush;
    }

    public void setLocalPushMessageListener(AdBrixRm.onTouchLocalPushListener l) {
        PushController cca = this.getPushController();
        // Same adaptation for local pushes; processPushOpen calls this listener with the stored
        // properties string.
        cca.localPushListener = l::onTouchLocalPush;
    }

    /**
     * 알림 채널 설정을 저장한다.
     */
    public void setNotificationChannel(String channelName, String channelDescription, int importance, boolean enableVibrate) {
        ((AppController) controller).saveDataUnit(new DataUnit(DataRegistryKey.STRING_PUSH_DB_NOTIFICATION_CHANNEL_NAME, channelName, 5, "com.igaworks.v2.core.push.notification.AbxPushCommonDAO", true));
        ((AppController) controller).saveDataUnit(new DataUnit(DataRegistryKey.STRING_PUSH_DB_NOTIFICATION_CHANNEL_DESCRIPTION, channelDescription, 5, "com.igaworks.v2.core.push.notification.AbxPushCommonDAO", true));
        ((AppController) controller).saveDataUnit(new DataUnit(DataRegistryKey.LONG_PUSH_DB_IMPORTANCE, (long) importance, 5, "com.igaworks.v2.core.push.notification.AbxPushCommonDAO", true));

        // Vibrate is stored as 1 or 0 so that getNotificationChannelVibrate can return it as an
        // int.
        long vibrate = enableVibrate ? 1L : 0L;
        ((AppController) controller).saveDataUnit(new DataUnit(DataRegistryKey.LONG_PUSH_DB_NOTIFICATION_CHANNEL_VIBRATE, vibrate, 5, "com.igaworks.v2.core.push.notification.AbxPushCommonDAO", true));
    }

    /**
     * 알림 채널을 생성한다.
     */
    public void setNotificationChannel(Context context, String channelId, String channelName, int importance, boolean enableLight) {
        // Creates the OS channel directly. Unlike the four-argument overload, nothing is written
        // to the registry.
        NotificationUtils.createNotificationChannel(context, channelId, channelName, importance, enableLight);
    }

    /**
     * 알림 stacking 설정을 저장한다.
     */
    public void setStackingNotificationOption(boolean useStacking, boolean useTitleforStacking, String stackingContentText, String stackingContentTitle, String stackingBigContentSummaryText, String stackingBigContentTitle) {
        // Flags are stored as 1 or 0 longs. If one write throws, the writes after it are skipped
        // and only a log line remains.
        try {
            ((AppController) controller).saveDataUnit(new DataUnit(DataRegistryKey.LONG_PUSH_DB_USE_STACKING, useStacking ? (long) 1 : (long) 0, 5, "com.igaworks.v2.core.push.notification.AbxPushCommonDAO", true));
            ((AppController) controller).saveDataUnit(new DataUnit(DataRegistryKey.LONG_PUSH_DB_USE_TITLE_FOR_STACKING, useTitleforStacking ? (long) 1 : (long) 0, 5, "com.igaworks.v2.core.push.notification.AbxPushCommonDAO", true));
            ((AppController) controller).saveDataUnit(new DataUnit(DataRegistryKey.STRING_PUSH_DB_STACKING_CONTENT_TEXT, stackingContentText, 5, "com.igaworks.v2.core.push.notification.AbxPushCommonDAO", true));
            ((AppController) controller).saveDataUnit(new DataUnit(DataRegistryKey.STRING_PUSH_DB_STACKING_CONTENT_TITLE, stackingContentTitle, 5, "com.igaworks.v2.core.push.notification.AbxPushCommonDAO", true));
            ((AppController) controller).saveDataUnit(new DataUnit(DataRegistryKey.STRING_PUSH_DB_STACKING_BIG_CONTENT_SUMMARY_TEXT, stackingBigContentSummaryText, 5, "com.igaworks.v2.core.push.notification.AbxPushCommonDAO", true));
            ((AppController) controller).saveDataUnit(new DataUnit(DataRegistryKey.STRING_PUSH_DB_STACKING_BIG_CONTENT_TITLE, stackingBigContentTitle, 5, "com.igaworks.v2.core.push.notification.AbxPushCommonDAO", true));

        } catch (Exception e) {
            AbxLog.d("ERROR :: can't set stacking option properties", true);
        }
    }

    public void setAppScanEnable(boolean enable) {
        // Only logs; no setting is changed.
        AbxLog.d("AbxApplicationScan:: DEPRECATED!!!", true);
    }

    /**
     * 등록된 로컬 푸시를 취소한다.
     */
    public void cancelClientPushEvent(Context context, int[] notificationId) {
        boolean blockStatus = isSelvedexDisabled();

        if (blockStatus) return;

        // Each id is cancelled on its own through LocalPushCanceller with the same push manager;
        // an empty array does nothing.
        for (int id : notificationId) {
            LocalPushCanceller.cancel(context, id, localPushNotifier);
        }
    }

    /**
     * 등록된 로컬 푸시를 취소한다.
     */
    public void cancelClientPushEvent(Context context, int notificationId) {
        boolean blockStatus = isSelvedexDisabled();

        if (blockStatus) return;

        LocalPushCanceller.cancel(context, notificationId, localPushNotifier);
    }

    /**
     * 등록된 로컬 푸시를 모두 취소한다.
     */
    public void cancelClientPushEventAll(Context context) {
        // Reads the registered list once, then cancels each eventId through the single-id
        // overload, which checks SDK status again on every call.
        boolean blockStatus = isSelvedexDisabled();

        if (blockStatus) return;

        List<LocalPushNotification> notifications = getRegisteredLocalPushNotification();

        for (LocalPushNotification notification : notifications) {
            int eventId = notification.eventId;
            cancelClientPushEvent(context, eventId);
        }
    }

    /**
     * 이미 받은 알림 아이디인지 확인하고 아이디를 저장한다.
     */
    public boolean checkDuplicatedNotification(int notificationId) {
        // Keeps the ids already seen as a JSON array string in the registry. Example: with "[3,7]"
        // stored, id 7 gives true and saves "[3,7,7]", while id 5 gives false and saves "[3,7,5]".
        // The id is appended even when it is a duplicate, and 0 never counts as one.
        IController controller = this.controller;
        boolean duplicated = false;
        if (controller == null) {
            return false;
        }

        new JSONArray();
        String savedIds;
        try {
            savedIds = ((AppController) this.controller).dataRegistry.getString(DataRegistryKey.STRING_ABX_NOTIFICATION_ID, (String) null);
        } catch (Exception e) {
            AbxLog.d("getDataRegistry is called before controller.startcontroller. Error: " + e.toString(), true);
            savedIds = "";
        }
        // When nothing is stored or the registry could not be read, the id starts a new array and
        // the notification is treated as new.
        if (CommonUtils.isNullOrEmpty(savedIds)) {
            addNotificationId(new JSONArray(), notificationId);
            return false;
        }

        JSONArray notificationIds;
        try {
            // Stored text that cannot be parsed returns false without recording the id.
            notificationIds = new JSONArray(savedIds);
        } catch (JSONException e) {
            AbxLog.w("Invalid json array", e, true);
            return false;
        }

        try {
            for (int i = 0; i < notificationIds.length(); i++) {
                int savedId = notificationIds.getInt(i);
                if (savedId != 0 && savedId == notificationId) {
                    AbxLog.w("duplicate notification: " + notificationId, true);
                    duplicated = true;
                }
            }
        } catch (JSONException e) {
            AbxLog.w("Invalid json array", e, true);
            // A non-integer entry stops the scan and returns what was found so far, without
            // appending the new id.
            return duplicated;
        }

        // Reached only after a full scan, so the current id is saved whether or not a match was
        // found.
        addNotificationId(notificationIds, notificationId);
        return duplicated;
    }

    /**
     * 푸시 사용 가능 여부를 확인한다.
     */
    public boolean isPushAvailable() {
        // The checks run in order: SDK status, app push switch, OS push permission, then the
        // do-not-disturb window. The first one that fails decides which line is logged.
        boolean bCheckResult = true;
        if (isSelvedexDisabled()) {
            AbxLog.w("Push service is not available : due to SDK status (pause / stop / gdpr)", true);
            bCheckResult = false;
        } else if (!getPushEnable()) {
            AbxLog.w("Push service is not available : push enable = false", true);
            bCheckResult = false;
        } else if (!getOsPushEnable()) {
            AbxLog.w("Push service is not available : os push enable = false", true);
            bCheckResult = false;
        } else if (isDoNotDisturb()) {
            // check Notification DoNotDisturb enable
            AbxLog.w("it's DoNotDisturb time. push won't be shown.", true);
            bCheckResult = false;
        }

        return bCheckResult;
    }

    /**
     * OS 푸시 허용 상태를 갱신한다.
     */
    public void updateOsPushEnable(boolean enable) {
        // Returns early when nothing changes, so repeated calls with the same value neither write
        // nor log set_push.
        boolean curr = getOsPushEnable();
        if (curr == enable) {
            return;
        }

        try {
            // Writes straight to the registry instead of through saveDataUnit. A null registry
            // throws NullPointerException, which the catch turns into an early return.
            DataRegistry dataRegistry = ((AppController) this.controller).dataRegistry;
            dataRegistry.putDataUnit(
                    new DataUnit(
                            DataRegistryKey.BOOLEAN_IS_PUSH_ENABLE_OS, Boolean.valueOf(enable)
                            , 5
                            , "com.igaworks.v2.core.push.PushController"
                            , true
                    )
            );
        } catch (NullPointerException e) {
            AbxLog.d("getDataRegistry is called before controller.startcontroller", true);
            return;
        }

        // Logged only after a successful write, so every real change of OS permission produces one
        // set_push event.
        Event customEvent = new Event("abx", "set_push", null, 0, 0);
        ((AppController) this.controller).logEvent(customEvent);

        AbxLog.d("CoreWrapper.updateOsPushEnable is called", true);
    }

    /**
     * 푸시 허용 상태를 갱신한다.
     */
    public void updatePushEnable(boolean enable) {
        // Same change-only rule as updateOsPushEnable, but it writes through saveDataUnit instead
        // of the registry.
        boolean curr = getPushEnable();
        if (curr == enable) {
            return;
        }

        ((AppController) this.controller).saveDataUnit(new DataUnit(DataRegistryKey.BOOLEAN_IS_PUSH_ENABLE, enable, 5, "com.igaworks.v2.core.push.PushController", true));

        Event customEvent = new Event("abx", "set_push", null, 0, 0);
        ((AppController) this.controller).logEvent(customEvent);
    }

    /**
     * 현재 방해 금지 시간인지 확인한다.
     */
    public boolean isDoNotDisturb() {
        // The stored range is eight digits, HHmmHHmm, because setNotificationDoNotDisturb
        // concatenates start and end; "22000700" means 22:00 to 07:00. Both ends are set on
        // today's date, with seconds taken from the current time.
        IController controller = this.controller;
        if (controller == null) {
            return false;
        }

        boolean bDoNotDisturb;
        // Needs a started registry; unlike the getters, this read is not wrapped, so a null
        // dataRegistry throws NullPointerException to the caller.
        bDoNotDisturb = ((AppController) this.controller).dataRegistry.getBoolean(DataRegistryKey.BOOLEAN_IS_DO_NOT_DISTURB_ENABLE, false);
        if (!bDoNotDisturb) {
            return false;
        }

        String doNotDisturbTime;
        doNotDisturbTime = ((AppController) this.controller).dataRegistry.getString(DataRegistryKey.STRING_DO_NOT_DISTURB_TIME_RANGE, (String) null);
        if (CommonUtils.isNullOrEmpty(doNotDisturbTime)) {
            return false;
        }

        try {
            // A range shorter than eight characters or containing non-digits throws, and the catch
            // below turns that into false.
            int startHour = Integer.parseInt(doNotDisturbTime.substring(0, 2));
            int startMinute = Integer.parseInt(doNotDisturbTime.substring(2, 4));
            Date startTime = new Date();
            startTime.setHours(startHour);
            startTime.setMinutes(startMinute);

            int endHour = Integer.parseInt(doNotDisturbTime.substring(4, 6));
            int endMinute = Integer.parseInt(doNotDisturbTime.substring(6, 8));
            Date endTime = new Date();
            endTime.setHours(endHour);
            endTime.setMinutes(endMinute);

            Date now = new Date();
            return isDoNotDisturb(now, startTime, endTime);
        } catch (Exception e) {
            AbxLog.w(e, true);
        }

        return false;
    }

    /**
     * now 가 startTime 과 endTime 사이인지 확인한다. endTime 이 startTime 보다 이르면 다음 날로 본다.
     */
    public boolean isDoNotDisturb(Date now, Date startTime, Date endTime) {
        // Changes endTime and now in place. Example with 22:00 to 07:00 today: end moves to 07:00
        // tomorrow. At 23:00, now lies between them and the result is true. At 01:00, now is
        // before start, so it is shifted to 01:00 tomorrow and the result is also true.
        boolean bDoNotDisturb = false;
        if (endTime.before(startTime)) {
            endTime.setDate(endTime.getDate() + 1);
        }

        if (now.before(startTime) && endTime.getDate() >= startTime.getDate() + 1) {
            // 종료 시각이 다음 날이면 현재 시각도 다음 날로 옮겨 비교한다
            now.setDate(now.getDate() + 1);
        }

        // Both bounds are exclusive, so a now equal to startTime is outside the window.
        if (now.after(startTime) && now.before(endTime)) {
            bDoNotDisturb = true;
        }

        return bDoNotDisturb;
    }

    public Context getContext() {
        return this.context;
    }

    /**
     * 유저 프로퍼티 키의 최대 개수
     */
    public int getPropertyMaxSize() {
        // Assumes config is an SdkContainer, which the constructor guarantees.
        return ((SdkContainer) this.config).sdkConfig.maxPropertyKeys;
    }

    public String getSDKVersion() {
        return "2.3.1.9";
    }

    /**
     * 푸시 컨트롤러를 반환한다. 초기화 전이면 예외를 던진다.
     */
    public PushController getPushController() throws NotInitializedException {
        if (this.pushController == null) {
            throw new NotInitializedException();
        }
        return this.pushController;
    }

    /**
     * manifest meta-data 의 region 값
     */
    public String getRegion(Context context) {
        // Reads the DfnRegion meta-data string. It returns null when the key is absent, and ""
        // only when the lookup throws, for example when the app has no meta-data bundle.
        String dfnRegion = "";
        try {
            ApplicationInfo ai = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle bundle = ai.metaData;
            dfnRegion = bundle.getString("DfnRegion");
        } catch (Exception e) {
            AbxLog.e(e, true);
        }
        return dfnRegion;
    }

    /**
     * manifest meta-data 에서 서버모드 가져오기
     */
    public int getServerMode(Context context) {
        // Bundle.getInt returns 0 for a missing key, and a missing meta-data bundle also ends at
        // 0, so the live endpoints are the default.
        int serverMode = 0;
        try {
            ApplicationInfo ai = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle bundle = ai.metaData;
            serverMode = bundle.getInt("SelvedexServerMode");
        } catch (Exception e) {
            AbxLog.e(e, true);
        }
        return serverMode;
    }

    /**
     * 서버모드와 region 에 따라 엔드포인트 변경
     */
    public void setServerMode(Context context) {
        // Mode 1 selects the development servers, mode 2 staging, and any other value live. Region
        // ap1 switches each mode to its alternate host set, and the log names the result.
        final int serverMode = getServerMode(context);
        final String region = getRegion(context);

        List<String> endpointList = Endpoints.endpointList;

        // The region comparison is null-safe, so an absent region selects the non-ap1 hosts.
        final boolean IS_ABX_AP = "ap1".equals(region);
        String seoulSuffix = "_SEOUL";

        if (serverMode == 1) {
            Endpoints.eventServer = IS_ABX_AP ? "https://ap1.event-qa.analytics.example" : "https://ap2.event-qa.analytics.example";
            Endpoints.inAppMessageUrl = IS_ABX_AP ? "http://iam-api-dev.ap1.gf.analytics.example/api/v6/inappmessage/campaigns/get"
                    : "http://iam-api-dev.ap2.gf.analytics.example/api/v6/inappmessage/campaigns/get";

            Endpoints.gdprServer = IS_ABX_AP ? "https://gdpr-qa.analytics.example" : "https://gdpr-qa.tracking.example";

            Endpoints.webApiServer = IS_ABX_AP ? "https://web-api-dev.ap1.gf.analytics.example"
                    : "https://web-api-dev.ap2.gf.analytics.example";
            Endpoints.extraEventUrl = Endpoints.eventServer + Endpoints.extraEventPath;
            Endpoints.sdkConfigUrl = "https://static.tracking.example/dev/sdk.config/%s/config.json";
            AbxLog.d("END POINT is changed from ABX_LIVE_SERVER to ABX_DEV_SERVER" + (IS_ABX_AP ? seoulSuffix : ""), true);
        } else {
            String webApiSeoulServer = "https://web-api.ap1.gf.analytics.example";
            String gdprSeoulServer = "https://gdpr.analytics.example";
            String inAppMessageSeoulUrl = "https://iam-api.ap1.gf.analytics.example/api/v6/inappmessage/campaigns/get";
            // Staging and live share the in-app message, GDPR and web API hosts; they differ in
            // the event server.
            if (serverMode == 2) {
                Endpoints.eventServer = IS_ABX_AP ? "https://ap1.event-stage.analytics.example"
                        : "https://ap2.event-stage.analytics.example";
                Endpoints.inAppMessageUrl = !IS_ABX_AP ? "https://iam-api.gf.tracking.example/api/v6/inappmessage/campaigns/get" : inAppMessageSeoulUrl;

                Endpoints.gdprServer = !IS_ABX_AP ? "https://gdpr.tracking.example" : gdprSeoulServer;

                Endpoints.webApiServer = !IS_ABX_AP ? "https://web-api.ap2.gf.analytics.example" : webApiSeoulServer;
                Endpoints.sdkConfigUrl = "https://static.tracking.example/prod/sdk.config/%s/config.json";
                AbxLog.d("END POINT is changed from ABX_LIVE_SERVER to ABX_STAGE_SERVER" + (IS_ABX_AP ? seoulSuffix : ""), true);
            } else {
                Endpoints.eventServer = IS_ABX_AP ? "https://ap1.event.analytics.example" : "https://ap2.event.analytics.example";
                Endpoints.inAppMessageUrl = !IS_ABX_AP ? "https://iam-api.gf.tracking.example/api/v6/inappmessage/campaigns/get" : inAppMessageSeoulUrl;

                Endpoints.gdprServer = !IS_ABX_AP ? "https://gdpr.tracking.example" : gdprSeoulServer;

                Endpoints.webApiServer = !IS_ABX_AP ? "https://web-api.ap2.gf.analytics.example" : webApiSeoulServer;
                Endpoints.sdkConfigUrl = "https://static.tracking.example/prod/sdk.config/%s/config.json";
                if (IS_ABX_AP) {
                    AbxLog.d("END POINT is changed from ABX_LIVE_SERVER to ABX_LIVE_SERVER_SEOUL", true);
                }
            }
        }

        // Derived URLs are rebuilt from whichever base servers the branches chose, so they must
        // come after them. The %s placeholders are left for callers to format.
        Endpoints.gdprRequestUrl = Endpoints.gdprServer + "/api/opengdpr_requests";
        Endpoints.eventBulkUrl = Endpoints.eventServer + "/api/v6/event/bulk/%s";
        Endpoints.deferredDeeplinkUrl = Endpoints.eventServer + "/api/v6/deferred-deeplink2/%s";
        Endpoints.drworksUrl = Endpoints.eventServer + "/api/v6/drworks/%s";

        Endpoints.actionHistoryListUrl = Endpoints.webApiServer + "/api/v6/ActionHistory/List";
        Endpoints.deviceActionHistoryUrl = Endpoints.webApiServer + "/api/v6/actionhistory/%s/device/%s";
        Endpoints.userActionHistoryUrl = Endpoints.webApiServer + "/api/v6/actionhistory/%s/user/%s";

        Endpoints.extraEventUrl = Endpoints.eventServer + Endpoints.extraEventPath;
    }

    /**
     * 푸시 데이터를 저장한다.
     */
    public void insertPushData(String pushInfo) {
        ((AppController) this.controller).dispatch(AppController.Command.INSERT_PUSH_DATA, pushInfo);
    }

    /**
     * 푸시 오픈 처리
     *
     * @param intent 이벤트 데이터 전달
     */
    public void processPushOpen(Intent intent) {
        // Uses the stored context, so an earlier call must have set it. An intent with no action
        // throws at the first equals.
        Context context = this.getContext();

        Bundle extras = intent.getExtras();
        String action = intent.getAction();

        if (action.equals("com.igaworks.v2.core.pushServiceImplement.REMOTE_PUSH_OPEN_CLICKED")) {
            AbxLog.d("Start open-push tracking", true);
            PushProperties pushProperties = new PushProperties(context, extras);
            JSONObject jsonObject = new JSONObject();

            try {
                // Only non-empty deep link values go into the JSON; when neither exists, the
                // listener receives an empty object string.
                if (!CommonUtils.isNullOrEmpty(pushProperties.deeplinkUrl))
                    jsonObject.put("deep_link_url", pushProperties.deeplinkUrl);

                if (!CommonUtils.isNullOrEmpty(pushProperties.deeplinkJson))
                    jsonObject.put("deep_link_json", pushProperties.deeplinkJson);

            } catch (JSONException e) {
                AbxLog.w("parsing error", false);
            }

            // The remote listener, if one was set through setRemotePushMessageListener, gets the
            // deep link JSON before open tracking runs.
            if (PushController.getInstance().remotePushListener != null) {
                // CP 에게 전달한다.
                PushController cca = PushController.getInstance();
                String pushJson = jsonObject.toString();
                PushController.RemotePushMessageListener listener = cca.remotePushListener;
                if (listener == null) {
                    AbxLog.w("RemotePushMessageListener is null", false);
                } else {
                    listener.onTouchRemotePush(pushJson);
                }
            }

            // Tracking goes through the singleton's facade rather than this instance, and
            // pushEventTracking still drops the event unless the app entered the foreground.
            if (pushProperties.isOpenPushEventParamAvailable()) {
                PushController cca = PushController.getInstance();
                JSONObject openPushParams = pushProperties.toOpenPushEventParamJson();
                cca.facade.pushEventTracking(openPushParams);
            } else {
                AbxLog.e("Selvedex push tracking parameters don't exist!", false);
            }
        } else if (action.equals("com.igaworks.v2.core.pushServiceImplement.LOCAL_PUSH_OPEN_CLICKED")) {
            // Local opens carry either big-text or big-picture properties, under the extra keys
            // written when the push was scheduled; big text wins when both are present.
            if (extras.getString("bigPushProperties") != null) {
                PushController cca = PushController.getInstance();
                String properties = extras.getString("bigPushProperties");
                PushController.LocalPushMessageListener listener = cca.localPushListener;
                if (listener == null) {
                    AbxLog.w("LocalPushMessageListener is null", false);
                } else {
                    listener.onTouchLocalPush(properties);
                }
            } else if (extras.getString("bigPictureProperties") != null) {
                PushController cca = PushController.getInstance();
                String properties = extras.getString("bigPictureProperties");
                PushController.LocalPushMessageListener listener = cca.localPushListener;
                if (listener == null) {
                    AbxLog.w("LocalPushMessageListener is null", false);
                } else {
                    listener.onTouchLocalPush(properties);
                }
            } else {
                // Neither properties extra is present, so the listener is not called.
                AbxLog.d("ERROR :: can't call back local push msg ", true);
            }
        } else {
            AbxLog.d("Doesn't match with selvedex push open action", true);
        }
    }

    /**
     * 수신한 FCM 메시지를 AbxPushReceiver 로 broadcast 한다.
     */
    public void onMessageReceived(Context context, RemoteMessage message) {
        // Repackages the FCM data map as intent extras and broadcasts it to AbxPushReceiver with
        // the FCM receive action, which showNotification recognises.
        this.context = context;

        AbxLog.i(
                "onMessageReceived() from: "
                        + message.getFrom() + " priority: " + message.getPriority() + " original_priority: " + message.getOriginalPriority()
                , true);

        Intent remoteIntent = new Intent(context, AbxPushReceiver.class);
        remoteIntent.setAction("com.google.android.fcm.intent.RECEIVE");
        remoteIntent.putExtras(CommonUtils.convertToBundle(message.getData()));

        context.sendBroadcast(remoteIntent);
    }

    /**
     * 유저 프로퍼티 목록을 만든다. 최대 개수를 넘는 키는 버린다.
     */
    public final UserProperties buildUserProperties(JSONObject customAttribute) {
        // Counting starts at the number of properties already stored, so the cap covers stored
        // plus new keys, even when a key overwrites an existing one. Example: with a cap of 100,
        // 97 stored and five new keys, the first three iterated are kept and the loop breaks.
        UserProperties userProperties = new UserProperties();

        UserPropertyModel userPropertyModel = getCurrentUserPropertyModel();
        customAttribute = CommonUtils.truncate(customAttribute, getPropertyMaxSize());
        JSONObject jsonObject = CommonUtils.parseValueWithDataType(customAttribute, CommonUtils.FixType.PREFIX);
        Iterator<String> keys = jsonObject.keys();
        int userPropertiesSize = userPropertyModel.properties.size();
        while (keys.hasNext()) {
            String key = keys.next();
            try {
                if (userPropertiesSize < ((SdkContainer) this.config).sdkConfig.maxPropertyKeys) {
                    Object value = jsonObject.get(key);
                    userProperties.put(key, value);
                    userPropertiesSize++;
                } else {
                    AbxLog.d("UserProperties reaches MAX_PROPERTY_KEYS: " + ((SdkContainer) this.config).sdkConfig.maxPropertyKeys, true);
                    break;
                }
            } catch (JSONException e) {
                // A key whose value cannot be read is logged and skipped without using up a slot.
                AbxLog.e("updateLocalUserProperties Error: ", e, true);
            }
        }

        return userProperties;
    }

    /**
     * Checks SDK status, then null properties, then the app push switch, then a negative delay, in
     * that order; OS permission and do-not-disturb are not checked here.
     */
    public void setBigTextClientPushEvent(Context context, AdBrixRm.BigTextPushProperties properties, boolean alwaysIsShown) {
        // SDK 상태 (pause / stop / gdpr) 체크
        boolean blockStatus = isSelvedexDisabled();

        if (blockStatus) return;

        if (properties == null) {
            AbxLog.d("bigTextPushProperties are null!", false);
            return;
        }

        // push enable 체크
        if (!getPushEnable()) {
            AbxLog.w("Push service is not available : push enable = false", false);
            return;
        }

        if (properties.getSecond() < 0) {
            AbxLog.e("Wrong input parameters! Second parmeter must be a positive integer.", false);
            return;
        }

        AbxLog.d("PushBridge :: Big Text Client Push ! ", true);
        // The delay is in seconds, so 30 gives now plus 30000 ms. Zero passes the check and
        // schedules the push for now.
        long triggerTime = System.currentTimeMillis() + properties.getSecond() * 1000L;
        // The broadcast carries the style and the serialized properties under the extra keys that
        // showNotification and processPushOpen read back.
        Intent intent = new Intent("com.igaworks.v2.core.pushServiceImplement.CLIENT_PUSH_RECEIVE");
        intent.setClass(context, AbxPushReceiver.class);

        Bundle bundle = new Bundle();
        bundle.putBoolean("alwaysIsShown", alwaysIsShown);
        bundle.putString("style", "BIG_TEXT_STYLE");

        // Set Json format Object as String
        String bigTextJsonString = properties.toJSONObject().toString();
        if (bigTextJsonString != null) {
            bundle.putString("bigPushProperties", bigTextJsonString);
        }
        intent.putExtras(bundle);

        // The eventId is the PendingIntent request code, and it is the same id LocalPushCanceller
        // receives when a push is cancelled.
        NotificationUtils.setAlarm(context, 0, triggerTime, PendingIntent.getBroadcast(context, properties.getEventId(), intent, NotificationUtils.getPendingIntentFlags(context)));

        // After the alarm is set, the push is recorded with its title, text, id and trigger time,
        // which getPushEventList later lists.
        this.localPushNotifier.registerLocalPush(properties.getBigContentTitle(), properties.getContentText(), properties.getEventId(), triggerTime, 1);
    }

    /**
     * Same flow as setBigTextClientPushEvent, with the picture style and the bigPictureProperties
     * extra.
     */
    public void setBigPictureClientPushEvent(Context context, AdBrixRm.BigPicturePushProperties properties, boolean alwaysIsShown) {
        // SDK 상태 (pause / stop / gdpr) 체크
        boolean blockStatus = isSelvedexDisabled();

        if (blockStatus) return;

        if (properties == null) {
            AbxLog.d("bigPicturePushProperties are null!", false);
            return;
        }

        // push enable 체크
        if (!getPushEnable()) {
            AbxLog.w("Push service is not available : push enable = false", false);
            return;
        }
        if (properties.getSecond() < 0) {
            AbxLog.e("Wrong input parameters! Second parmeter must be a positive integer.", false);
            return;
        }

        AbxLog.d("PushBridge :: Big Picture Client Push ! ", true);
        long triggerTime = System.currentTimeMillis() + properties.getSecond() * 1000L;

        Bundle bundle = new Bundle();
        bundle.putBoolean("alwaysIsShown", alwaysIsShown);
        bundle.putString("style", "BIG_PICTURE_STYLE");

        // Set Json format Object as String
        String bigPictureJsonString = properties.toJSONObject().toString();
        if (bigPictureJsonString != null) {
            bundle.putString("bigPictureProperties", bigPictureJsonString);
        }

        Intent intent = new Intent("com.igaworks.v2.core.pushServiceImplement.CLIENT_PUSH_RECEIVE");
        intent.setClass(context, AbxPushReceiver.class);
        intent.putExtras(bundle);

        // Scheduled the same way as big text, so a big-text and a big-picture push with the same
        // eventId share one request code.
        NotificationUtils.setAlarm(context, 0, triggerTime, PendingIntent.getBroadcast(context, properties.getEventId(), intent, NotificationUtils.getPendingIntentFlags(context)));

        this.localPushNotifier.registerLocalPush(properties.getBigContentTitle(), properties.getContentText(), properties.getEventId(), triggerTime, 1);
    }

    /**
     * 이벤트 업로드 카운트 간격 설정
     *
     * @param count 업로드 카운트 간격
     */
    public void setCountInterval(int count) {
        // Only updates the count; the timer is not touched, unlike setTimeInterval.
        EventUploadInterval eic = ((SdkContainer) this.config).eventUploadInterval;
        eic.countInterval = count;
        AbxLog.v("set EventUploadCountInterval : " + count, true);
    }

    /**
     * 이벤트 업로드 시간 간격 설정
     *
     * @param timeInterval 업로드 시간 간격
     */
    public void setTimeInterval(int timeInterval) {
        EventUploadInterval eic = ((SdkContainer) this.config).eventUploadInterval;
        eic.timeInterval = timeInterval;
        // The timer is stopped and restarted so that the new interval applies at once instead of
        // after the current cycle.
        eic.stopTimer();
        eic.startTimer();
        AbxLog.v("set EventUploadTimeInterval : " + timeInterval, true);
    }

    /**
     * Returns true while no last-firstopen id is stored. A null controller or a failed read gives
     * false, which lets deeplinks through.
     */
    public boolean isFirstOpenTriggered() {
        IController controller = this.controller;

        if (controller == null) {
            return false;
        }

        try {
            String lastFirstopenId = ((AppController) controller).dataRegistry.getString(DataRegistryKey.STRING_LAST_FIRSTOPEN_ID, (String) null);
            if (lastFirstopenId == null) {
                return true;
            }
        } catch (Exception e) {
            AbxLog.w("getDataRegistry is called before controller.startcontroller.", e, true);
        }

        return false;
    }

    /**
     * App Forground 여부 확인 함수
     *
     * @return 포그라운드 여부
     */
    public boolean isForeground() {
        // Reads the shared foreground flag that onPause clears.
        return ((SdkContainer) this.config).appState.foreground.get();
    }

    /**
     * 방해 금지 시간 범위 저장
     */
    public void setNotificationDoNotDisturb(String startTime, String endTime) {
        ((AppController) controller).saveDataUnit(new DataUnit(DataRegistryKey.STRING_DO_NOT_DISTURB_TIME_RANGE,
                startTime + endTime
                , 5
                , "com.igaworks.v2.core.AdBrixRm"
                , true));
    }

    /**
     * 방해 금지 사용 여부 저장
     */
    public void setNotificationDoNotDisturbEnable(Boolean enable) {
        ((AppController) controller).saveDataUnit(new DataUnit(DataRegistryKey.BOOLEAN_IS_DO_NOT_DISTURB_ENABLE,
                enable
                , 5
                , "com.igaworks.v2.core.AdBrixRm"
                , true));
    }

    /**
     * SDK 상태 (pause / stop / gdpr) 에 따라 동작을 막을지 확인
     *
     * @return isSelvedexDisabled() 상태
     */
    public boolean isSelvedexDisabled() {
        // Any failure while reading the status, such as a null controller registry, counts as
        // enabled. The callback passed to isDisabled is empty.
        try {
            DataRegistry dataRegistry = ((AppController) this.controller).dataRegistry;
            return SdkStatusChecker.isDisabled(dataRegistry, () -> {});
        } catch (Exception e) {
            AbxLog.e(e, true);
        }

        return false;
    }

    public boolean isLoginIdMatched(final String loginId) {
        // Both login-id methods cast the container's dataSource to LocalDataSource and need it
        // set; a null dataSource throws.
        LocalDataSource cds = (LocalDataSource) ((SdkContainer) this.config).dataSource;
        return cds.isLoginIdMatched(loginId);
    }

    public String getLoginId() {
        LocalDataSource cds = (LocalDataSource) ((SdkContainer) this.config).dataSource;
        return cds.getLoginId();
    }

    /**
     * 알림 아이디를 목록에 더해 저장한다.
     */
    public final void addNotificationId(JSONArray notificationIds, int notificationId) {
        // Appends to the given array in place and saves its whole string form, so the stored list
        // only grows through this method.
        notificationIds.put(notificationId);
        ((AppController) this.controller).saveDataUnit(new DataUnit(DataRegistryKey.STRING_ABX_NOTIFICATION_ID, notificationIds.toString(),
                5, "com.igaworks.v2.core.push.PushController", true));
    }

}
