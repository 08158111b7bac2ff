/*
 * Bridges the context-available callback to ComponentActivity.S0, passing the activity captured at
 * construction; the Context handed to onContextAvailable is ignored, so every call behaves the
 * same whichever context arrives.
 */
package app.callbacks;

import android.content.Context;

import androidx.activity.ComponentActivity;
import androidx.activity.contextaware.OnContextAvailableListener;

public final class ActivityContextListener implements OnContextAvailableListener {
    public final ComponentActivity activity;

    public ActivityContextListener(ComponentActivity componentActivity) {
        this.activity = componentActivity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        ComponentActivity.S0(this.activity);
    }
}
