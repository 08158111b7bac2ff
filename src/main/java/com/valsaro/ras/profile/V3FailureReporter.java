/*
 * Records a failed first-name call. It marks the first_name report as failed, adds crash details
 * for the throwable timed by network or cached time, and stores the built session action. Finally
 * it sends the first_name report with this session id, so the report carries the failed status set
 * at the start.
 */
package com.valsaro.ras.profile;

import com.valsaro.commonssdk.sessionaction.SessionAction;
import com.valsaro.remmodule.GenerateRemReport;

import io.reactivex.functions.Consumer;

/**
 * Reports a failed profile request
 */
public final class V3FailureReporter implements Consumer<Throwable> {

    public final ProfileTaskHelper helper;
    public final SessionAction.Builder builder;
    public final String sessionId;

    public V3FailureReporter(ProfileTaskHelper helper, SessionAction.Builder builder, String sessionId) {
        this.helper = helper;
        this.builder = builder;
        this.sessionId = sessionId;
    }

    @SuppressWarnings("ThrowableNotThrown")
    @Override
    public void accept(Throwable throwable) throws Exception {

        GenerateRemReport.getReportParams("first_name").status = "failed";

        GenerateRemReport.addCrashDetails(builder, throwable, helper.networkTime.getSystemOrCachedTime(),
                "first_name");
        GenerateRemReport.recordSessionAction(helper.context, builder.build(), "first_name");
        GenerateRemReport.sendReport(helper.context, GenerateRemReport.getReportParams("first_name"), sessionId, "first_name");
    }
}
