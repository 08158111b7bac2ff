/*
 * Runnable that switches the conversation screen's toolbar once a title is known. Both kinds hide
 * view d with GONE. Kind 0 shows toolbar f with the title, installs it as the support action bar
 * and sets its navigation listener. Any other kind shows view e with the title as agent name, sets
 * the window title from the app label and configures e's navigation.
 */
package app.callbacks;

import android.content.pm.ApplicationInfo;

import com.evdedex.infra.messaging_ui.ConversationActivity;

public final class ToolbarUpdater implements Runnable {
    public final int kind;
    public final ConversationActivity activity;
    public final String title;

    public ToolbarUpdater(ConversationActivity activity, String title, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.title = title;
    }

    @Override
    public final void run() {
        String title = this.title;
        ConversationActivity activity = this.activity;
        switch (this.kind) {
            case 0:
                activity.d.setVisibility(8);
                activity.f.setVisibility(0);
                activity.f.setTitle(title);
                // f has to be installed as the support action bar before getSupportActionBar can
                // return a bar for the calls below.
                activity.setSupportActionBar(activity.f);
                // getSupportActionBar may return null, and then both setters are skipped.
                if (activity.getSupportActionBar() != null) {
                    activity.getSupportActionBar().s(true);
                    activity.getSupportActionBar().u(true);
                }
                // Kind 0 wires navigation with listener kind 2; the other branch uses kind 3.
                activity.f.setNavigationOnClickListener(new ConversationNavigationClickListener(activity, 2));
                return;
            default: {
                activity.d.setVisibility(8);
                activity.e.setVisibility(0);
                activity.e.setAgentName(title);
                // 8 is AccessibilityEvent.TYPE_VIEW_FOCUSED, sent after e becomes visible.
                activity.e.sendAccessibilityEvent(8);
                // Window title falls back to the application label.
                ApplicationInfo applicationInfo = activity.getApplicationInfo();
                int labelRes = applicationInfo.labelRes;
                // A labelRes of 0 means no string resource, so the nonLocalizedLabel text is used
                // instead.
                activity.setTitle(labelRes == 0 ? applicationInfo.nonLocalizedLabel.toString() : activity.getString(labelRes));
                // e's own toolbar title is set empty, while the agent name set above stays.
                activity.e.setTitle("");
                activity.e.setNavigationContentDescription(2132023053);
                activity.e.setNavigationIcon(activity.getResources().getDrawable(2131235094));
                activity.e.setNavigationOnClickListener(new ConversationNavigationClickListener(activity, 3));
                return;
            }
        }
    }
}
