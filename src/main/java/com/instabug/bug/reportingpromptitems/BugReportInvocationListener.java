/*
 * Handles a bug-report prompt tap. It logs, calls the settings hooks, and passes the deep link to
 * b.d. When c.d().a is non-null, it is reset with an empty list and then given "Report a problem"
 * followed by each sub-option in order. For example, sub-options "crash", "ui" produce "Report a
 * problem", "crash", "ui". Two activities are then started in sequence: the invocation dialog,
 * then ReportingContainerActivity with process code 162.
 */
package com.instabug.bug.reportingpromptitems;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.instabug.bug.invocation.invocationdialog.InstabugDialogActivity;
import com.instabug.bug.view.reporting.ReportingContainerActivity;
import com.instabug.library.core.plugin.PluginPromptOption;
import com.instabug.library.settings.SettingsManager;
import com.instabug.library.util.InstabugSDKLogger;

import java.util.ArrayList;

class BugReportInvocationListener implements PluginPromptOption.OnInvocationListener {
    public final BugReportPromptItem promptItem;
    public final Context context;

    public BugReportInvocationListener(BugReportPromptItem promptItem, Context context) {
        this.promptItem = promptItem;
        this.context = context;
    }

    @Override
    public final void a(Uri deepLinkUri, String... subOptions) {
        InstabugSDKLogger.a("IBG-BR", "[BugReportingPromptItem#onInvoke] Invoking ...");
        Context context = this.context;
        InstabugSDKLogger.a("IBG-BR", "[BugReportingPromptItem#invoke] invoking...");
        SettingsManager.h();
        com.instabug.library.settings.c.a();
        InstabugSDKLogger.g("IBG-BR", "Handle invocation request new bug");
        b.d(deepLinkUri);
        // Without this object, no path is recorded, but both activities still start.
        if (com.instabug.bug.c.d().a != null) {
            com.instabug.bug.c.d().a.a(new ArrayList());
            com.instabug.bug.c.d().a.a("Report a problem");
            // An empty varargs call records only "Report a problem".
            for (String subOption : subOptions) {
                com.instabug.bug.c.d().a.a(subOption);
            }
        }
        b.e();
        context.startActivity(InstabugDialogActivity.b1(context, null, null, null, true));
        Intent intent = new Intent(context, ReportingContainerActivity.class);
        intent.putExtra("com.instabug.library.process", 162);
        // NEW_TASK lets startActivity work when the context is not an Activity; NO_ANIMATION
        // suppresses the transition.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        context.startActivity(intent);
    }
}
