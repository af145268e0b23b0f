/*
 * Registers itself with an EventNotifier and, on each notification, sends every stored event
 * package back out through the EventRepository. flushBuffer merges the stored events, trimmed to
 * the last 1000, with newly arrived ones. FlushPolicy, asked about the first new event only, then
 * decides whether the merged package is sent now or saved for later. flushUnsentEvents sends only
 * the stored events and routes the outcome through an UnsentEventsCompletion wrapper. Every path
 * reads stored packages through the same EventRepository, so it is the single source of buffered
 * events.
 */
package io.selvedex.sdk.core;

import io.selvedex.sdk.component.AbxLog;
import io.selvedex.sdk.component.IObserver;
import io.selvedex.sdk.domain.function.Completion;
import io.selvedex.sdk.domain.model.Empty;
import io.selvedex.sdk.domain.model.Result;
import io.selvedex.sdk.provider.FlushPolicy;
import io.selvedex.sdk.request.EventLogModel;
import io.selvedex.sdk.request.EventPackage;
import io.selvedex.sdk.utils.CommonUtils;

import java.util.Collection;
import java.util.LinkedList;
import java.util.Queue;

public final class EventObserver implements IObserver {
    public final EventNotifier eventStore;
    public final EventRepository bufferStore;
    public final FlushPolicy flushPolicy;

    public EventObserver(final EventNotifier sender,
                         final EventRepository bufferStore,
                         final FlushPolicy flushPolicy) {
        this.bufferStore = bufferStore;
        this.flushPolicy = flushPolicy;

        this.eventStore = sender;
        // All three fields are assigned before registering, so an update arriving through the
        // notifier finds them set.
        sender.addObserver(this);
    }

    @Override
    public final void update(final Object arg) {
        // Flush with no callbacks
        flushAll();
    }

    /**
     * 버퍼와 새로 들어온 이벤트를 하나로 묶습니다.
     * 그리고 그 이벤트를 처리합니다.
     * @param newEvents 새로 들어온 이벤트
     * @param completion 큐 처리에 성공 또는 실패했을 때 콜백합니다.
     */
    public final void flushBuffer(final LinkedList<EventLogModel> newEvents,
                                  final Completion completion) {
        // A null or empty newEvents returns before anything is loaded, so on this path stored
        // events are neither sent nor re-saved.
        if (CommonUtils.isNullOrEmpty((Queue) newEvents)) {
            AbxLog.d("buffer is null", true);
            return;
        }

        // collect all unsent events
        final LinkedList<EventLogModel> flushEvents = new LinkedList<>();
        final Collection unsentEvents = bufferStore.loadEventPackages();

        final LinkedList<EventLogModel> tmpEvents = new LinkedList<>();
        for (final EventPackage event : (Collection<EventPackage>) unsentEvents) {
            tmpEvents.addAll(event.eventModels);
        }

        // keep at most the newest 1000 stored events
        while (tmpEvents.size() > 1000) {
            // poll removes from the head, so the earliest loaded events go first; with 1200 stored
            // events the first 200 are dropped.
            tmpEvents.poll();
        }

        // put all of them together
        flushEvents.addAll(tmpEvents);
        flushEvents.addAll(newEvents);

        // newEvents is non-empty here, so only a null head element reaches the return below, and
        // the merged list is then discarded without being saved.
        final EventLogModel firstEventModel = newEvents.peek();
        if (CommonUtils.isNull(firstEventModel)) {
            AbxLog.d("firstEventModel is null", true);
            return;
        }

        // Sending and saving both wrap the whole merged list, stored events included, in one new
        // EventPackage.
        if (flushPolicy.shouldFlush(firstEventModel)) {
            if (CommonUtils.isNull(completion)) {
                // Without a caller callback, the send result is handed to logError instead.
                bufferStore.sendEventPackage(new EventPackage(flushEvents), result -> logError((Result) result));
                return;
            }

            bufferStore.sendEventPackage(new EventPackage(flushEvents), completion);
            return;
        }

        // completion is not passed on this path, so the caller's callback runs only when the
        // policy chooses to send.
        bufferStore.saveEventPackage(new EventPackage(flushEvents));
    }

    /**
     * 버퍼와 별개로 이전부터 쌓인 이벤트를 처리합니다.
     * @param completion 큐 처리에 성공 또는 실패했을 때 콜백합니다.
     */
    public final void flushUnsentEvents(final Completion<Result<Empty>> completion) {
        // Every outcome, including the empty case below, reaches the caller through this wrapper
        // rather than directly.
        final UnsentEventsCompletion signal = new UnsentEventsCompletion(completion);

        final LinkedList<EventLogModel> unsentEvents = new LinkedList<>();
        final Collection tmpEvents = bufferStore.loadEventPackages();

        for (EventPackage event : (Collection<EventPackage>) tmpEvents) {
            unsentEvents.addAll(event.eventModels);
        }

        while (unsentEvents.size() > 1000) {
            unsentEvents.poll();
        }

        // Checked after trimming; when nothing is stored, an Error goes to the wrapper and no
        // request is made.
        if (CommonUtils.isNullOrEmpty((Queue) unsentEvents)) {
            signal.handle(io.selvedex.sdk.domain.model.Error.of("unsentEvents is null or empty"));
            return;
        }

        bufferStore.sendEventPackage(new EventPackage(unsentEvents), signal);
    }

    public final void flushAll() {
        flushUnsentEvents(EventObserver::logResult);
    }

    public static void logError(final Result result) {
    }

    public static void logResult(final Result result) {
    }

    /**
     * replace strips every "abx:" occurrence, not only a leading one, so both "abx:set_push" and
     * "set_push" return true, as do "abx:adid_changed" and "adid_changed"; a null model or an
     * empty name returns false.
     */
    public static boolean isFlushEvent(final EventLogModel eventModel) {
        if (CommonUtils.isNull(eventModel)) {
            return false;
        }

        final String eventName = eventModel.eventName;
        if (CommonUtils.isNullOrEmpty(eventName)) {
            return false;
        }

        final String postfix = eventName.replace("abx:", "");
        if ("set_push".equals(postfix)) {
            return true;
        }

        return "adid_changed".equals(postfix);
    }
}
