package com.valsaro.remmodule;

import com.valsaro.commonssdk.ntp.NetworkTime;
import com.valsaro.commonssdk.prefs.ASDKEnvPrefs;
import com.valsaro.exceptionhandlersdk.utils.AsdkLog;

import io.reactivex.functions.Consumer;

import rem.RemResponse;

/**
 * A DAT report the REM service did not take (any status but 200) is kept in the backlog and the
 * next DAT report waits for the retry time; postReport replays the backlog after it.
 */
public final class RemResponseHandler implements Consumer<RemResponse> {
    static final long DAT_REM_RETRY_MILLIS = 60 * 60 * 1000L;

    private final ASDKEnvPrefs prefs;
    private final String flow;
    private final String report;

    public RemResponseHandler(ASDKEnvPrefs prefs, String flow, String report) {
        this.prefs = prefs;
        this.flow = flow;
        this.report = report;
    }

    @Override
    public void accept(RemResponse response) throws Exception {
        AsdkLog.d(flow + " REM report status: " + response.getStatusCode());
        if (response.getStatusCode() != 200 && "dat_token".equals(flow)) {
            GenerateRemReport.saveFailedDatReport(report);
            prefs.writeBoolean("is_dat_rem_failed", true);
            prefs.writeLong("NEXT_DAT_REM_TIME", NetworkTime.getInstance().getSystemOrCachedTime() + DAT_REM_RETRY_MILLIS);
        }
    }
}
