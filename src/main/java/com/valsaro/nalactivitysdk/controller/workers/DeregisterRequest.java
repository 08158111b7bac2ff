/*
 * Turns one DAT token into a biometric deregister call for the worker's stored user, after
 * resolving a device id. It also passes on the email flag and template id taken from the job
 * input.
 */
package com.valsaro.nalactivitysdk.controller.workers;

import com.valsaro.bassdk.models.BasDeregisterResponse;
import com.valsaro.bassdk.models.TemplateId;
import com.valsaro.exceptionhandlersdk.exception.ASDKException;

import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

public final class DeregisterRequest implements Function<String, ObservableSource<BasDeregisterResponse>> {
  public final DeRegisterWorker worker;
  public final boolean sendEmail;
  public final String templateId;

  public DeregisterRequest(DeRegisterWorker bioDeregisterWorker, boolean sendEmail, String templateId) {
    this.worker = bioDeregisterWorker;
    this.sendEmail = sendEmail;
    this.templateId = templateId;
  }

  @Override
  public final ObservableSource<BasDeregisterResponse> apply(String dat) {
    DeRegisterWorker worker = this.worker;
    worker.getApplicationContext();
    String deviceId;
    try {
        // getDeviceId() declares no ASDKException; this keeps the catch below legal
        if (false) {
            throw (ASDKException) null;
        }
        deviceId = DeRegisterWorker.controller.getDeviceId();
    } catch (ASDKException e) {
        // If getDeviceId throws ASDKException, the auth code's uuid is used, and the access
        // token's uuid if that also fails; an exception from getAccessToken escapes apply and
        // becomes a stream error.
        try {
            deviceId = DeRegisterWorker.controller.getAuthCode(worker.getApplicationContext()).getUuid();
        } catch (ASDKException authCodeError) {
            deviceId = DeRegisterWorker.controller.getAccessToken(worker.getApplicationContext()).getUuid();
        }
    }

    // Runs inside flatMap, so an exception from TemplateId.valueOf also becomes an error that the
    // worker turns into a fallback response.
    return DeRegisterWorker.controller.deRegisterBiometric(dat, DeRegisterWorker.userInfo, deviceId, this.sendEmail, TemplateId.valueOf(this.templateId));
  }
}
