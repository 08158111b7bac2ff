/*
 * Runs one of two static SurveyPlugin routines on a stored plugin, chosen by a type code: 0 calls
 * SurveyPlugin.f(plugin), and any other value calls SurveyPlugin.a(plugin).
 */
package app.callbacks;

import com.instabug.survey.SurveyPlugin;

public final class SurveyPluginRunnable implements Runnable {
    public final int type;
    public final SurveyPlugin plugin;

    public SurveyPluginRunnable(SurveyPlugin surveyPlugin, int i) {
        this.type = i;
        this.plugin = surveyPlugin;
    }

    @Override
    public final void run() {
        int i = this.type;
        SurveyPlugin surveyPlugin = this.plugin;
        switch (i) {
            case 0:
                SurveyPlugin.f(surveyPlugin);
                return;
            default:
                SurveyPlugin.a(surveyPlugin);
                return;
        }
    }
}
