/*
 * A lazily created, process-wide singleton that wraps an announcement or a survey in its own
 * presentation runnable, remembers the last runnable of each kind in a public field, and hands
 * that runnable to the shared PresentationManager to show.
 */
package com.instabug.survey.common;

import com.instabug.library.PresentationManager;
import com.instabug.survey.announcements.models.Announcement;
import com.instabug.survey.models.Survey;

public class SurveyDisplayManager {
    public static SurveyDisplayManager instance;
    public Runnable announcementRunnable;
    public Runnable surveyRunnable;

    /**
     * Synchronized so that concurrent first calls cannot create two instances.
     */
    public static synchronized SurveyDisplayManager getInstance() {
        if (SurveyDisplayManager.instance == null)
            SurveyDisplayManager.instance = new SurveyDisplayManager();
        return SurveyDisplayManager.instance;
    }

    public final void showAnnouncement(Announcement announcement) {
        announcementRunnable = new AnnouncementPresentationRunnable(this, announcement);
        PresentationManager.getInstance().show(announcementRunnable);
    }

    public final void showSurvey(Survey survey) {
        surveyRunnable = new SurveyPresentationRunnable(this, survey);
        PresentationManager.getInstance().show(surveyRunnable);
    }
}
