/*
 * Reads a deregister HTTP response and adds its status and body to the flow's shared builder. It
 * then stores and records the resulting action, sends the report for the flow, and returns the
 * body text.
 */
package bas;

import com.valsaro.commonssdk.models.GeneralRequest;
import com.valsaro.commonssdk.sessionaction.SessionAction;
import com.valsaro.remmodule.GenerateRemReport;

import io.reactivex.functions.Function;

import kotlin.Pair;

import okhttp3.Response;

public final class DeregisterResponseHandler implements Function<Response, String> {

  public final DeregisterRequestFlow flow;
  public final GeneralRequest request;

  public DeregisterResponseHandler(DeregisterRequestFlow flow, GeneralRequest request) {
    this.flow = flow;
    this.request = request;
  }

  @Override
  public final String apply(Response response) throws Exception {
    // OkHttp's body().string() consumes the body, so it is read once here and reused for both the
    // report and the return value.
    String responseBody = response.body().string();
    // The status is only recorded; a non-2xx code still returns the body normally.
    int httpStatus = response.code();
    DeregisterRequestFlow flow = this.flow;
    flow.builder.addExtraAction(new Pair<>("apiHttpStatus", String.valueOf(httpStatus)));
    SessionAction action = GenerateRemReport.addApiResponseActions(flow.builder, responseBody, request.getBody(), flow.session.networkTime.getSystemOrCachedTime(), "bas/v3/reg/delete", "missing_flow");
    GenerateRemReport.recordSessionAction(flow.session.context, action, "missing_flow");
    flow.session.pendingActions.add(action);
    GenerateRemReport.sendReportForFlow(flow.session.context, flow.flowName, "missing_flow");
    return responseBody;
  }
}
