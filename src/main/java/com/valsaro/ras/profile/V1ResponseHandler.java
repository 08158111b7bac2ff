/*
 * Maps the V1 profile response to its body string while recording the outcome for the user_profile
 * report. It marks the report successful, notes the status code, and appends status and end time
 * to the shared builder. It then attaches the response and request bodies through
 * GenerateRemReport and stores the resulting session action.
 */
package com.valsaro.ras.profile;

import com.valsaro.commonssdk.models.GeneralRequest;
import com.valsaro.commonssdk.sessionaction.SessionAction;
import com.valsaro.remmodule.GenerateRemReport;

import io.reactivex.functions.Function;

import kotlin.Pair;

import okhttp3.Response;

/**
 * Handles successful and failure responses
 */
public final class V1ResponseHandler implements Function<okhttp3.Response, String> {

    public final ProfileV1Fetch parent;
    public final GeneralRequest request;

    public V1ResponseHandler(ProfileV1Fetch parent, GeneralRequest request) {
        this.parent = parent;
        this.request = request;
    }

    @Override
    public String apply(Response response) throws Exception {

        // The body is read once and reused both for reporting and as the return value, since an
        // OkHttp body can be consumed only once.
        String rawResponse = response.body().string();

        GenerateRemReport.getReportParams("user_profile").status = "success";

        // Any HTTP response counts as success; a non-200 code such as 404 is kept as the string
        // "404" in systemMessage instead of failing the stream.
        if (response.code() != 200) {
            GenerateRemReport.getReportParams("user_profile").systemMessage = String.valueOf(response.code());
        }

        parent.builder.addExtraAction(new Pair<>("apiHttpStatus", String.valueOf(response.code())))
                .addTimestamp("apiEndTime", parent.helper.networkTime.getSystemOrCachedTime());

        SessionAction action = GenerateRemReport.addApiResponseActions(parent.builder,
                rawResponse, request.getBody(),
                parent.helper.networkTime.getSystemOrCachedTime(),
                "ras/v1/profile", "user_profile");

        GenerateRemReport.recordSessionAction(parent.helper.context, action, "user_profile");

        return rawResponse;
    }
}
