/*
 * Runs ANR detection on a dedicated background thread that holds a listener, an incident factory
 * and a trigger configuration. When started, it names itself and then runs
 * typographyTtNormsTitleMedium, built from this thread and 21, inside DefensiveRunnableKt$a.
 */
package com.instabug.anr;

import com.instabug.library.util.threading.DefensiveRunnableKt$a;

import app.callbacks.typographyTtNormsTitleMedium;

import com.instabug.anr.model.AnrIncident;

public class AnrDetectorThread extends Thread {

    public static final int DEFAULT_VALUE = 0;

    public boolean running = DEFAULT_VALUE != 0; // False
    public boolean interrupted = DEFAULT_VALUE != 0; // False

    public final AnrListener listener;
    public final AnrTrigger configuration;
    public final AnrIncident.AnrIncidentFactory incidentFactory;

    public AnrDetectorThread(AnrListener listener, AnrIncident.AnrIncidentFactory anrIncidentFactory, AnrTrigger configuration) {
        this.listener = listener;
        this.incidentFactory = anrIncidentFactory;
        this.configuration = configuration;
    }

    @Override
    public final void interrupt() {
        super.interrupt();
        // The flag is set after super.interrupt(), so the request stays recorded even if a
        // blocking call clears the thread's own interrupt status.
        interrupted = true;
    }

    @Override
    public final void run() {
        setName("Instabug ANR detector thread");

        new DefensiveRunnableKt$a(new typographyTtNormsTitleMedium(this, 21)).run();
    }

}
