/*
 * Records a failed user_profile call. It marks the shared user_profile report as failed and adds
 * the throwable's crash details, timed by network or cached time, to the session builder. It then
 * builds that session action and stores it under user_profile; unlike the V3 reporter, it sends no
 * report here.
 */
package com.valsaro.ras.profile;

import com.valsaro.commonssdk.sessionaction.SessionAction;
import com.valsaro.remmodule.GenerateRemReport;

import io.reactivex.functions.Consumer;

/**
 * Reports a failed profile request
 */
public final class V1FailureReporter implements Consumer<Throwable> {

    public final ProfileTaskHelper helper;
    public final SessionAction.Builder builder;

    public V1FailureReporter(final ProfileTaskHelper helper, final SessionAction.Builder builder) {
        this.helper = helper;
        this.builder = builder;

    }

    @SuppressWarnings("ThrowableNotThrown")
    @Override
    public void accept(Throwable throwable) throws Exception {

        GenerateRemReport.getReportParams("user_profile").status = "failed";

        GenerateRemReport.addCrashDetails(builder, throwable, helper.networkTime.getSystemOrCachedTime(),
                "user_profile");
        GenerateRemReport.recordSessionAction(helper.context, builder.build(), "user_profile");

    }
}
