/*
 * Collects tracking events in a process-wide collector that keeps the last ten events in memory.
 * When sending is enabled, it also queues them for a background worker thread, which sends each
 * one as an HTTP request. Every static entry point goes through getInstance(), which refreshes a
 * shared timestamp. The worker polls checkActive(), and after 30 minutes without any call it
 * discards the singleton and stops, so the next call builds a fresh collector and worker. With
 * valid arguments, appStart() may emit an initialize or update event, then a launch event that
 * also triggers a separate LCS request.
 */
package jp.quatenex.android.commons.nstat;

import android.content.Context;

import java.net.SocketTimeoutException;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import jp.quatenex.android.commons.AppConfig;
import jp.quatenex.android.commons.PrivateConst;
import jp.quatenex.android.commons.annotation.ThreadSafe;
import jp.quatenex.android.commons.lang.LogObject;
import jp.quatenex.android.commons.lang.Phase;
import jp.quatenex.android.commons.lang.StringUtils;
import jp.quatenex.android.commons.net.HeaderList;
import jp.quatenex.android.commons.net.NameValuePairList;
import jp.quatenex.android.commons.net.SimpleHttpClient;

import org.apache.http.Header;

@ThreadSafe
public final class EventCollector {

    private static final LogObject log = PrivateConst.COMMONS_CORE_LOG_OBJECT;

    private static final NStatLogObject nStatLog = new NStatLogObject();

    /**
     * Idle period in milliseconds (30 × 60 × 1000) after which checkActive() ends the worker loop.
     */
    private static final long TIMEOUT = 1800000; // 30分

    private static final Object lock = new Object();

    private static EventCollector singleton;

    /**
     * Wall-clock time of the most recent getInstance() call, guarded by lock together with
     * singleton. Every public entry point refreshes it, which keeps the worker alive.
     */
    private static long timestamp;

    /**
     * Pending sends. ConcurrentLinkedQueue lets put() add from caller threads while the worker
     * peeks and polls.
     */
    private final ConcurrentLinkedQueue<Item> itemQueue =
        new ConcurrentLinkedQueue<Item>();

    /**
     * Most recent events, oldest first, capped at ten by record(). It is guarded by historyLock.
     */
    private final LinkedList<Event> history = new LinkedList<Event>();

    private final Object historyLock = new Object();

    private final Worker worker;

    /**
     * Application context set by appStart(). The worker reads it for the NNB cookie when it first
     * builds headers.
     */
    private Context appContext;

    private EventCollector() {
        // The worker thread starts only when sending is enabled. Otherwise worker stays null and
        // sendEvents() does nothing.
        if (AppConfig.isNstatSendable()) {
            worker = new Worker();
            worker.start();
        } else {
            worker = null;
        }
    }

    private static EventCollector getInstance() {
        synchronized (lock) {
            timestamp = System.currentTimeMillis();
            if (singleton == null) singleton = new EventCollector();
            return singleton;
        }

    }

    public static void appStart(Context appContext, Session session, EventFactory eventFactory) {
        if (appContext != null && session != null && eventFactory != null) {
            Context context = appContext.getApplicationContext();
            getInstance().appContext = context;
            // NstatDB compares the stored version with the session's version. A first run yields
            // an initialize event and a different version yields an update event. An unchanged
            // version or an error adds no extra event.
            NstatDB.AppStatus status = NstatDB.getAppStatus(context, session);
            Event event;
            switch (status) {
            case INITIALIZED:
                event = eventFactory.newEvent("bas", "initialize");
                getInstance().put(session, event);
                break;
            case UPDATED:
                event = eventFactory.newEvent("bas", "update");
                getInstance().put(session, event);
                break;
            case NORMAL:
                // no-op
                break;
            }
            // A launch event is recorded on every valid call. The same event's pageType drives the
            // LCS request, which runs on its own thread.
            event = eventFactory.newEvent("bas", "launch");
            getInstance().put(session, event);
            LCSSender.sendLCS(appContext, session, event);
        } else {
            log.warn("EventCollector.appStart() : context or session or eventFactory are null.");
        }
    }

    public static void click(Session session, Event event) {
        getInstance().put(session, event);
    }

    /**
     * Returns a copy taken under historyLock, so callers can iterate it while record() keeps
     * running. The copy holds up to ten events, oldest first.
     */
    public static Queue<Event> getHistory() {
        EventCollector eventManager = getInstance();
        synchronized (eventManager.historyLock) {
            return (Queue<Event>)eventManager.history.clone();
        }
    }

    /**
     * @deprecated Use EventCollector.appStart()
     */
    @Deprecated
    public static void initialize(Session session, InitializeEvent event) {
        getInstance().put(session, event);
    }

    /**
     * @deprecated Use EventCollector.appStart()
     */
    @Deprecated
    public static void launch(Session session, LaunchEvent event) {
        getInstance().put(session, event);
    }

    public static void sendEvents() {
        Worker worker = getInstance().worker;
        if (worker != null) worker.send();
    }

    /**
     * Example: if the last call was at t and now is t + 1,800,000 ms, active is false, the
     * singleton is cleared, and the worker loop exits.
     */
    private static boolean checkActive() {
        synchronized(lock) {
            boolean active = System.currentTimeMillis() - timestamp < TIMEOUT;
            if (!active) singleton = null;
            return active;
        }
    }

    private void put(Session session, Event event) {
        if (session != null && event != null) {
            if (AppConfig.isNstatSendable()) {
                itemQueue.add(new Item(session, event));
            }
            // History is recorded even when sending is disabled, so getHistory() still works in
            // that case.
            record(event);
            if (AppConfig.isDebug()) {
                log.verbose("# EventCollector.put()\n " + session + "\n " + event);
                nStatLog.nstatRegistered(event);
            }
        } else {
            log.warn("EventCollector.put() : session or event are null.");
        }
    }

    private void record(Event event) {
        synchronized (historyLock) {
            history.add(event);
            // Adding an eleventh event makes the size 11, so poll() drops the oldest and the size
            // returns to ten.
            if (10 < history.size()) {
                history.poll();
            }
        }
    }

    private class Worker extends Thread {

        private final String host;

        private final int sleepInterval;

        private final String url;

        private final Object workerLock = new Object();

        private List<Header> headers;

        private Worker() {
            // The release phase uses the production host and a ten-second pause between rounds.
            // Other phases use the alpha host and a one-second pause.
            if (AppConfig.getNstatPhase() == Phase.RELEASE) {
                this.host = "cc.example";
                this.sleepInterval = 10000;
            } else {
                this.host = "alpha-cc.example";
                this.sleepInterval = 1000;
            }
            this.url = "http://" + this.host + "/cc";
            if (AppConfig.isDebug()) {
                nStatLog.debug("EventCollector.Worker : url = " + this.url);
            }
        }

        @Override
        public void run() {
            while (checkActive()) {
                try {
                    // An interrupted sleep is ignored, which simply starts the next send round
                    // early.
                    Thread.sleep(this.sleepInterval);
                } catch (Exception e) { }
                send();
            }
        }

        private void send() {
            // workerLock serializes this loop between the worker thread and callers of
            // sendEvents().
            synchronized (this.workerLock) {
                if(!itemQueue.isEmpty()) {
                    SimpleHttpClient clinet = null;
                    // On success or final failure the head is removed and i is decremented, so
                    // only items re-queued after a failure advance i. Example: with [A, B] both
                    // failing once, A moves to the tail giving [B, A] and i = 1. Then B moves
                    // giving [A, B] and i = 2, and the round ends with each item tried once.
                    for (int i = 0; i < itemQueue.size(); i++) {
                        Item item = itemQueue.peek();
                        if (clinet == null) {
                            // The client is created lazily and reused across items until a socket
                            // timeout closes it. The next item then builds a new one.
                            clinet = new SimpleHttpClient("", false, false);
                        }
                        try {
                            if (AppConfig.isDebug()) {
                                log.verbose("# Worker.send() :\n " + item);
                            }
                            clinet.getAndConsume(url, headers(item), params(item));
                            itemQueue.poll(); // 送信成功した場合に、送信済みItemを削除する.
                            i--;
                            if (AppConfig.isDebug()) {
                                nStatLog.nstatSended(item.event);
                                log.verbose("# Worker.send() sended :\n " + item);
                            }
                        } catch (Exception e) {
                            if (AppConfig.isDebug()) {
                                log.info("failed to send nStat event : " + e);
                            } else {
                                log.warn("failed to send nStat event.", e);
                            }
                            if (e instanceof SocketTimeoutException) {
                                clinet.close();
                                clinet = null;
                            }
                            // A failed item is taken off the head and dropped on its third failure
                            // across rounds. Otherwise it is appended to the tail for a later
                            // attempt.
                            item.errorCount++;
                            itemQueue.poll();
                            if (3 <= item.errorCount) {
                                i--;
                            } else {
                                itemQueue.add(item);
                            }
                        }
                    }
                    if (clinet != null) clinet.close();
                }
            }
        }

        private List<Header> headers(Item item) {
            // Headers are built once, from the first item's session and the NNB known at that
            // moment. They are then reused for every later item.
            if (this.headers != null) return this.headers;
            Session session = item.session;
            HeaderList headers = new HeaderList(4);
            headers.add("Referer", "client://" + session.appId);
            headers.add("User-Agent", session.appId + "/" + session.appVer);
            headers.add("Host", this.host);
            if (EventCollector.this.appContext != null) {
                String nnb = ValueStore.getNNB(EventCollector.this.appContext);
                if (StringUtils.isNotEmpty(nnb)) {
                    headers.add("Cookie", "NNB=" + nnb + ";");
                }
            }
            this.headers = headers;
            return headers;
        }

        private NameValuePairList params(Item item) {
            Event event = item.event;
            NameValuePairList params = new NameValuePairList(5);
            params.add("nsc", event.pageType);
            // Area and item codes are joined with a dot; for example, bas and launch give
            // bas.launch. The i parameter is sent only when docId is non-empty.
            params.add("a", event.areaCode + '.' + event.itemCode);
            params.add("m", "0");
            params.add("u", "about:blank");
            if (StringUtils.isNotEmpty(event.docId)) {
                params.add("i", event.docId);
            }
            return params;
        }
    }

    private static class Item {

        private final Session session;

        private final Event event;

        private int errorCount;

        private Item(Session session, Event event) {
            this.session = session;
            this.event = event;
        }

        @Override
        public String toString() {
            StringBuilder builder = new StringBuilder(300);
            builder.append(getClass().getSimpleName());
            builder.append('{');
            builder.append("session").append('=').append(this.session);
            builder.append("\n ,");
            builder.append("event").append('=').append(this.event);
            builder.append("\n ,");
            builder.append("errorCount").append('=').append(this.errorCount);
            builder.append('}');
            return builder.toString();
        }
    }
}
