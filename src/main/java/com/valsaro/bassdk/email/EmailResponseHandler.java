/*
 * Turns the HTTP reply of the email call into its raw body string while completing the report for
 * that call. It tags the session action by template, adds the HTTP status and API response
 * details, and for non-200 replies copies error fields into the agent's appParams. It then records
 * the session action and sends the report built from that appParams.
 */
package com.valsaro.bassdk.email;

import android.content.Context;

import com.valsaro.bassdk.models.TemplateId;
import com.valsaro.commonssdk.models.GeneralRequest;
import com.valsaro.commonssdk.ntp.NetworkTime;
import com.valsaro.commonssdk.sessionaction.SessionAction;
import com.valsaro.remmodule.GenerateRemReport;

import io.reactivex.functions.Function;

import kotlin.Pair;

import okhttp3.Response;

import org.json.JSONObject;

public final class EmailResponseHandler implements Function<Response, String> {
  public final EmailAgentImpl agent;
  public final TemplateId templateId;
  public final SessionAction.Builder builder;
  public final Context context;
  public final String authorization;
  public final GeneralRequest request;

  public EmailResponseHandler(final EmailAgentImpl agent, final TemplateId templateId,
                              final SessionAction.Builder builder, final Context context,
                              final String authorization, final GeneralRequest request) {
    this.agent = agent;
    this.templateId = templateId;
    this.builder = builder;
    this.context = context;
    this.authorization = authorization;
    this.request = request;
  }
  @Override
  public String apply(Response response) throws Exception {
    final int responseCode = response.code();
    // The body is read once into a string, which serves both the report and the returned value.
    final String emailResponse = response.body().string();
    // The null guard is needed because switching on a null enum throws; templates not listed add
    // no actionName.
    if (templateId != null) switch (templateId) {
      case BIO_AUTH_CHANGE:
      case FACE_AUTH_CHANGE:
        builder.addExtraAction(new Pair<String, String>("actionName", "bio_update"));
        break;
      case BIO_AUTH_CREATION:
      case FACE_AUTH_CREATION:
        builder.addExtraAction(new Pair<String, String>("actionName", "bio_register"));
        break;
      case BIO_AUTH_DELETE:
      case FACE_AUTH_DELETE:
        builder.addExtraAction(new Pair<String, String>("actionName", "bio_delete"));
        break;
      default:
        break;
    }
    builder.addExtraAction(new Pair<String, String>("apiHttpStatus", String.valueOf(responseCode)));
    // The session action is produced from the reply and request bodies before the status check, so
    // its content does not depend on the error fields set below.
    final SessionAction sessionAction = GenerateRemReport.addApiResponseActions(
            builder,
            emailResponse,
            request.getBody(),
            NetworkTime.getInstance().getSystemOrCachedTime(),
            "nse/v1/sendEmail",
            "nse_email");
    // Only exactly 200 counts as success, so 201 or 204 also set "failed"; the body must then be
    // JSON, or JSONObject throws and the agent's error consumer sends the report instead.
    if (responseCode != 200) {
      agent.appParams.status = "failed";
      final JSONObject responseJson = new JSONObject(emailResponse);
      if (responseJson.has("error_code")) {
        agent.appParams.errorCode = responseJson.getString("error_code");
      }
      if (responseJson.has("error_description")) {
        final String systemMessage = responseJson.getString("error_description");
        agent.appParams.systemMessage = systemMessage;
      }
    }
    GenerateRemReport.recordSessionAction(
            context,
            sessionAction,
            "nse_email");

    GenerateRemReport.sendReport(
            context,
            agent.appParams,
            authorization,
            "nse_email");
    // The raw body is returned whatever the status, leaving the success decision to
    // EmailSuccessMapper.
    return emailResponse;
  }
}
