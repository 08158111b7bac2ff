/*
 * Given a request, adds its URL as apiRoute, ras as apiProvider, and an apiStartTime from network
 * or cached time to the shared session builder. V1ResponseHandler later adds apiEndTime to the
 * same builder, so together the two timestamps bracket the call.
 */
package com.valsaro.ras.profile;

import com.valsaro.commonssdk.models.GeneralRequest;
import com.valsaro.commonssdk.sessionaction.SessionAction;

import io.reactivex.functions.Consumer;

import kotlin.Pair;

/**
 * Records the request route, provider and start time
 */
public final class V1RequestTimestampRecorder implements Consumer<GeneralRequest> {

    public final ProfileTaskHelper helper;
    public final SessionAction.Builder builder;

    public V1RequestTimestampRecorder(ProfileTaskHelper helper, SessionAction.Builder builder) {
        this.helper = helper;
        this.builder = builder;
    }

    @Override
    public void accept(GeneralRequest request) throws Exception {
        builder.addExtraAction(new Pair<>("apiRoute", request.getUrl()),
                new Pair<>("apiProvider", "ras"))
                .addTimestamp("apiStartTime", helper.networkTime.getSystemOrCachedTime());
    }
}
