/*
 * Opens ConfirmationActivity for a transaction prompt and returns the result that ActivityStarter
 * yields, cast to Outcome. A PNG prompt is forwarded still base64url-encoded so that the activity
 * can decode it into an image. Any other MIME type is decoded here into UTF-8 text. The uiSettings
 * map can turn on lock-screen display, and the wait limit comes from the inactivityTimeout setting
 * in AppSDKConfig.
 */
package com.dorrotro.android.client.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Base64;

import com.dorrotro.android.client.utils.ActivityStarter;
import com.dorrotro.android.client.utils.AppSDKConfig;
import com.dorrotro.android.client.utils.Charsets;
import com.dorrotro.android.client.utils.ITransactionUI;
import com.dorrotro.android.client.utils.Outcome;

import java.util.Map;

public class DefaultTransactionUI implements ITransactionUI {
    @Override
    public final Outcome openUI(final Context context, final String promptText,
                          final String promptMimeType,
                          final Map<String, String> uiSettings) {

        final Intent intent = new Intent(context, ConfirmationActivity.class);

        // Starting an activity from a context that is not an Activity requires
        // FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // promptMimeType must be non-null, and the match is exact and case-sensitive, so
        // "IMAGE/PNG" goes down the text path.
        if (promptMimeType.equals("image/png")) {
            intent.putExtra("KEY_PROMPT_IMG_64", promptText);
        } else {
            final byte[] promptArr = Base64.decode(promptText, Base64.URL_SAFE
                    | Base64.NO_PADDING
                    | Base64.NO_WRAP);
            intent.putExtra("KEY_PROMPT_TEXT", new String(promptArr, Charsets.utf8Charset));
        }

        final boolean showWhenLocked;
        // Boolean.parseBoolean is true only for "true" in any letter case. A missing key yields
        // null, which parses as false.
        if (uiSettings != null)
            showWhenLocked = Boolean.parseBoolean(uiSettings.get("KEY_SHOW_WHEN_LOCKED"));
        else
            showWhenLocked = false;

        intent.putExtra("KEY_SHOW_WHEN_LOCKED", showWhenLocked);

        return (Outcome)ActivityStarter.startActivityForResult(context, intent, null,
                AppSDKConfig.getInstance(context).get(AppSDKConfig.Key.inactivityTimeout).getAsInt());
    }
}
