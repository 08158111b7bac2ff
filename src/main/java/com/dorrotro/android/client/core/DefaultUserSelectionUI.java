package com.dorrotro.android.client.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.dorrotro.android.client.utils.ActivityStarter;
import com.dorrotro.android.client.utils.SelectFromDialogActivity;
import com.dorrotro.android.client.utils.UserSelectionUI;

import java.util.ArrayList;

public class DefaultUserSelectionUI extends UserSelectionUI {

    @Override
    public final int openUI(Context context, ArrayList<String> items, boolean showWhenLocked) {

        // Opens SelectFromDialogActivity with the item list and returns the result from
        // ActivityStarter, cast to Integer.
        final Intent intent = new Intent(context, SelectFromDialogActivity.class);

        // A non-Activity context needs FLAG_ACTIVITY_NEW_TASK to start an activity.
        if (!(context instanceof Activity)){
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        intent.putStringArrayListExtra("DIALOGLIST", items);
        // The extra named DIALOGTITLEID carries the resolved string text, not a resource ID.
        intent.putExtra("DIALOGTITLEID", context.getString(R.string.UserSelectionCanceled));
        intent.putExtra("KEY_SHOW_WHEN_LOCKED", showWhenLocked);

        // The last argument is 0 here, where the transaction prompt passes its configured
        // inactivityTimeout.
        return (Integer)ActivityStarter.startActivityForResult(context, intent, null, 0);
    }
}
