package com.valsaro.bassdk.email;

import android.content.Context;

import com.valsaro.bassdk.models.TemplateId;
import com.valsaro.ras.model.UserInfo;

import io.reactivex.Observable;

public interface EmailAgent {
  Observable<Boolean> sendEmail(TemplateId templateId, String authorization, String uuid, UserInfo userInfo, Context context);
}
