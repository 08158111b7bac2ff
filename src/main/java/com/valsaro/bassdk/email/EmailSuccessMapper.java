/*
 * Maps the email reply body to true only when its success_code, trimmed and lowercased, contains
 * "email_invocation_success".
 */
package com.valsaro.bassdk.email;

import com.valsaro.exceptionhandlersdk.utils.AsdkLog;

import app.callbacks.LogFormatter;

import io.reactivex.functions.Function;

import org.json.JSONObject;

public final class EmailSuccessMapper implements Function<String, Boolean> {
  @Override
  public Boolean apply(String emailResponse) throws Exception {
    final JSONObject responseJson = new JSONObject(emailResponse);
    AsdkLog.d(LogFormatter.concatTwo("sendEmail response : ", emailResponse));
    final String successCode = responseJson.has("success_code") ? responseJson.getString("success_code") : null;
    // For example " Email_Invocation_Success " yields true and a missing success_code yields
    // false; a body that is not a JSON object throws and ends the stream with an error.
    return successCode != null && (successCode.trim().toLowerCase().contains("email_invocation_success"));
  }
}
