/*
 * Uploads stored JSON events to analytics endpoints with one POST per event. runJob does this only
 * when ConnectionSdk reports a valid DAT, the network is connected and the device is not roaming.
 * For each event mapping in the config, it resolves an endpoint, loads up to 100 matching events
 * through EventDao, and sends each one. Each response goes to a NetworkResponseConsumer, which
 * records the outcome in EventCollectorHistory and deletes the stored event on success or on HTTP
 * 400. A gate miss, a failed response or an exception sets the inherited terminate-scheduling
 * flag, and the send loop checks that flag after each request.
 */
package com.valsaro.pr.eventcollector.jobs;

import com.valsaro.pr.connectionsdk.sdk.AnalyticSecureNetworkCallable;
import com.valsaro.pr.connectionsdk.sdk.ConnectionSdk;
import com.valsaro.pr.connectionsdk.sdk.HttpMethods;
import com.valsaro.pr.connectionsdk.sdk.NetworkResponse;
import com.valsaro.pr.connectionsdk.sdk.TmoConsumer;
import com.valsaro.pr.eventcollector.EventCollector;
import com.valsaro.pr.eventcollector.EventManager;
import com.valsaro.pr.eventcollector.config.EventCollectorConfig;
import com.valsaro.pr.eventcollector.config.EventMapping;
import com.valsaro.pr.eventcollector.history.EventCollectorHistory;
import com.valsaro.pr.eventcollector.models.EventDao;
import com.valsaro.pr.eventcollector.models.EventReference;
import com.valsaro.pr.eventcollector.utils.CsdkLog;

public class SendJsonEventsJob extends ContextDBJob {
    public final String defaultEndpointUrl = EventCollectorConfig.DEFAULT_ANALYTICS_END_POINT;
    public boolean nowEventsOnly = false; // when set, only mappings whose pattern contains "now" are sent
    public final EventCollectorConfig config;

    public SendJsonEventsJob(EventCollectorConfig cfg) {
        this(cfg, false);
    }

    /**
     * Name and jobId identify this job to the ContextDBJob base. The one-argument constructor
     * delegates here with false, so every mapping is processed.
     */
    public SendJsonEventsJob(EventCollectorConfig cfg, boolean sendOnlyNowEvents) {
        super();
        this.nowEventsOnly = sendOnlyNowEvents;
        name = "SendJsonEventsJob";
        jobId = 1006;
        config = cfg;
    }



    @Override
    public void runJob() {
        try {
            if (ConnectionSdk.hasValidDat()) {

                if (EventCollector.isNetworkConnected()) {

                    if (!EventCollector.isNetworkRoaming()) {
                        CsdkLog.d("Request Send Events.");
                        EventDao eventDao = db.getEventDao();
                        // Holding the config's monitor for the whole pass excludes any other code
                        // that synchronizes on this same config object while mappings, URLs and
                        // keep-alive are read.
                        synchronized (config) {
                            for (EventMapping mapping : config.getEventMappings()) {
                                String filter = mapping.getEventTypePattern();


                                if (nowEventsOnly) {
                                    if (!filter.contains("now")) {  // must have "now" in the filter to be processed here.
                                        continue;
                                    }
                                }
                                // The URL is looked up with the pattern as written, before the '*'
                                // rewrite below. A mapping with no configured URL falls back to
                                // defaultEndpointUrl.
                                String endpointUrl = config.getUrlForEventType(filter);
                                boolean useKeepAlive = config.getKeepAlive();

                                if(endpointUrl == null){
                                    endpointUrl = defaultEndpointUrl;
                                }
                                // The DAO gets '%' wherever the mapping has '*', so "click.*"
                                // becomes "click.%". At most 100 events are requested for each
                                // mapping on each run.
                                filter = filter.replace("*", "%");
                                EventReference[] events = eventDao.loadJSONEvents(filter, 100L);
                                CsdkLog.d(" Process Events returned for filter: " + filter);
                                if (events != null) {
                                    int eventCount = events.length;
                                    CsdkLog.d("Processing " + eventCount + " events for filter: " + filter);

                                    for (EventReference event : events) {
                                        CsdkLog.d("Events being sent: " + eventCount + " for filter: " + filter);
                                        // The send start is recorded before the request, so the
                                        // consumer's sendComplete has a start entry to pair with.
                                        EventCollectorHistory.sendStart(event, System.currentTimeMillis(), endpointUrl);
                                        // Each event is its own POST with event.jsonStr as the
                                        // body. The consumer gets the same eventDao and event so
                                        // it can delete that row when the response arrives.
                                        new AnalyticSecureNetworkCallable()
                                                .setTimeouts(15000, 30000)
                                                .setChunkedMode(0)
                                                .setUrl(endpointUrl)
                                                .setKeepAlive(useKeepAlive)
                                                .setRequestMethod(HttpMethods.POST)
                                                .setPayload(event.jsonStr).asObservable().subscribeInThread(new NetworkResponseConsumer(eventDao, event));
                                        eventCount++;
                                        // Once the flag is set, whether by a consumer or by other
                                        // code, the remaining events and mappings are skipped for
                                        // this run.
                                        if (terminateScheduling()) {
                                            CsdkLog.d("Error occurred during request terminate further calls.");
                                            return;
                                        }
                                    }
                                }
                            }
                        }
                    } else {
                        setTerminateScheduling(true);
                        CsdkLog.d("Roaming not sending events.");
                    }
                } else {
                    setTerminateScheduling(true);
                    CsdkLog.d("Network is offline. Cant send events.");
                }
            } else {
                // With no valid DAT, the expired-token broadcast is sent only while the network is
                // connected. When offline, only a log line is written.
                setTerminateScheduling(true);
                if (EventCollector.isNetworkConnected()) {
                    if (!ConnectionSdk.hasValidDat()) {
                        CsdkLog.d("ConnectionSdk has detected invalid DAT");
                        EventManager.sendStatusBroadcastIntent(EventCollector.ACTION_DAT_TOKEN_EXPIRED);
                    }
                } else {
                    CsdkLog.d("Network is not connected.");
                }

            }
        } catch (Exception e) {
            // Any exception from the pass stops scheduling and is logged instead of leaving
            // runJob.
            setTerminateScheduling(true);
            CsdkLog.e(e);
        }

    }


    /**
     * Handles the response for one event. It is an inner class so it can set the enclosing job's
     * terminate flag.
     */
    public class NetworkResponseConsumer implements TmoConsumer {
        public EventReference ref = null;
        public EventDao eventDao = null;

        public NetworkResponseConsumer(EventDao eventDao, EventReference eventReference) {
            this.eventDao = eventDao;
            this.ref = eventReference;
        }

        @Override
        public void accept(Object data) {
            try {
                // Null data, or data that is not a NetworkResponse, is ignored, and the stored
                // event stays for a later run.
                if (data != null && data instanceof NetworkResponse) {
                    long currentTimeMillis = System.currentTimeMillis();
                    NetworkResponse response = (NetworkResponse) data;
                    // On success, history gets code 200 and an "Uploaded" removal before the row
                    // is deleted.
                    if (response.isSuccess()) {
                        EventCollectorHistory.sendComplete(ref, 200, "", currentTimeMillis);
                        EventCollectorHistory.remove(ref, currentTimeMillis, "Uploaded");
                        eventDao.deleteEvent(ref);
                    } else {
                        final int httpReturnCode = response.getHttpReturnCode();
                        String responseMsg = response.getError() != null ? response.getError().toMsg() : "";
                        EventCollectorHistory.sendComplete(ref, httpReturnCode, responseMsg, currentTimeMillis);
                        // Any non-success stops further scheduling. The event stays stored for
                        // retry unless the code is 400.
                        setTerminateScheduling(true);
                        CsdkLog.e("Events failed upload with http error code: " + response.getHttpReturnCode());
                        // The invalid-DAT code defined in SendEventsJob also triggers the
                        // ACTION_DAT_TOKEN_EXPIRED broadcast.
                        if (httpReturnCode == SendEventsJob.HTTP_401_BULWARK_INVALID_DAT_ERROR) {
                            EventManager.sendStatusBroadcastIntent(EventCollector.ACTION_DAT_TOKEN_EXPIRED);
                        }
                        // A 400 means the request was refused as bad, so the event is deleted
                        // instead of retried, and history marks it "Bad request".
                        if (httpReturnCode == 400) {
                            eventDao.deleteEvent(ref);
                            EventCollectorHistory.remove(ref, currentTimeMillis, "Bad request");
                        }
                    }
                }

            } catch (Exception e) {
                // Exceptions from history or DAO calls are logged and stop scheduling rather than
                // reaching the network callback.
                CsdkLog.e(e);
                setTerminateScheduling(true);

            }
        }
    }

}
