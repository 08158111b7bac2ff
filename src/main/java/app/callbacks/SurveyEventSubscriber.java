/*
 * Event-bus subscriber that forwards each event to the SurveyPlugin bound at construction. Variant
 * 0 expects a Boolean and calls b; any other variant expects an IBGSdkCoreEvent and calls c.
 */
package app.callbacks;

import com.instabug.library.core.eventbus.coreeventbus.IBGSdkCoreEvent;
import com.instabug.library.core.eventbus.eventpublisher.Subscriber;
import com.instabug.survey.SurveyPlugin;

public final class SurveyEventSubscriber implements Subscriber {
    public final int variant;
    public final SurveyPlugin plugin;

    public SurveyEventSubscriber(SurveyPlugin surveyPlugin, int i) {
        this.variant = i;
        this.plugin = surveyPlugin;
    }

    @Override
    public final void d(Object obj) {
        SurveyPlugin surveyPlugin = this.plugin;
        // The cast throws a ClassCastException if the published event type does not match the
        // variant.
        switch (this.variant) {
            case 0:
                SurveyPlugin.b(surveyPlugin, (Boolean) obj);
                return;
            default:
                SurveyPlugin.c(surveyPlugin, (IBGSdkCoreEvent) obj);
                return;
        }
    }
}
