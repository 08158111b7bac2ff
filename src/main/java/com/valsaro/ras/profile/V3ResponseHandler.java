/*
 * Maps the first-name profile response to its body string, marking both the primary-app params
 * builder and the first_name report successful. It appends the HTTP status and end time to the
 * session builder and stores the session action. As its last step it sends the first_name report
 * under the parent's session id.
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
public final class V3ResponseHandler implements Function<okhttp3.Response, String> {

    public final ProfileV3Fetch parent;
    public final GeneralRequest request;

    public V3ResponseHandler(ProfileV3Fetch parent, GeneralRequest request) {
        this.parent = parent;

        this.request = request;
    }

    @Override
    public String apply(Response response) throws Exception {

        // The body is read once and reused for reporting and as the return value that
        // FirstNameStorer parses next.
        String rawResponse = response.body().string();

        parent.paramsBuilder.status = "success";
        GenerateRemReport.getReportParams("first_name").status = "success";

        // Non-200 responses still count as success; a code such as 500 is stored as "500" in
        // systemMessage.
        if (response.code() != 200) {
            GenerateRemReport.getReportParams("first_name").systemMessage = String.valueOf(response.code());
        }

        parent.builder.addExtraAction(new Pair<>("apiHttpStatus", String.valueOf(response.code())))
                .addTimestamp("apiEndTime", parent.helper.networkTime.getSystemOrCachedTime());

        SessionAction action = GenerateRemReport.addApiResponseActions(parent.builder,
                rawResponse, request.getBody(),
                parent.helper.networkTime.getSystemOrCachedTime(),
                "ras/v3/getProfile", "first_name");

        GenerateRemReport.recordSessionAction(parent.helper.context, action, "first_name");

        // Sending last means the report includes the status and system message set above.
        GenerateRemReport.sendReport(parent.helper.context, GenerateRemReport.getReportParams("first_name"), parent.sessionId, "first_name");

        return rawResponse;
    }
}
