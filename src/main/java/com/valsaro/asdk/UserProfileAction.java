/*
 * Sends the "user_profile" REM report for the stored context and token when run; authenticate
 * attaches it so it runs when the profile stream completes.
 */
package com.valsaro.asdk;

import android.app.Activity;
import android.content.Context;

import com.valsaro.remmodule.GenerateRemReport;

import io.reactivex.functions.Action;

public final class UserProfileAction implements Action {


	public final Context context;
	public final String token;

	public UserProfileAction(final Activity context, final String token) {
		this.context = context;
		this.token = token;
	}

	@Override
	public final void run() {
		GenerateRemReport.sendReportForFlow(context, token, "user_profile");
	}
}
