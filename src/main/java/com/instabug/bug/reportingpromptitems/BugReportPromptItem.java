/*
 * Builds the prompt option for the report-a-bug entry: order 0, invocation mode 1, prompt
 * identifier 0, a bug icon, and an initial screenshot requirement. The title and description are
 * localized strings that REPORT_BUG and REPORT_BUG_DESCRIPTION custom text can replace through
 * PlaceHolderUtils.b. A BugReportInvocationListener holding this item and the context runs when
 * the option is chosen. The override of a reapplies mode 1 and identifier 0 after the superclass
 * fills the option, so it matches what createPromptOption sets.
 */
package com.instabug.bug.reportingpromptitems;

import android.content.Context;

import com.instabug.bug.R;
import com.instabug.bug.model.ReportCategory;
import com.instabug.library.InstabugCustomTextPlaceHolder;
import com.instabug.library.core.InstabugCore;
import com.instabug.library.core.plugin.PluginPromptOption;
import com.instabug.library.util.LocaleUtils;
import com.instabug.library.util.PlaceHolderUtils;

public class BugReportPromptItem extends b {

    public final PluginPromptOption createPromptOption(Context context) {
        PluginPromptOption instabugBugReportPromptOption = new PluginPromptOption();
        // Order 0 places this before AskQuestionPromptItem's order 2.
        instabugBugReportPromptOption.setOrder(0);
        instabugBugReportPromptOption.setInvocationMode(1);
        instabugBugReportPromptOption.setIcon(R.drawable.ibg_core_ic_report_bug);
        instabugBugReportPromptOption.setPromptOptionIdentifier(0);
        instabugBugReportPromptOption.setTitle(
                PlaceHolderUtils.b(InstabugCustomTextPlaceHolder.Key.REPORT_BUG,
                LocaleUtils.b(R.string.IBGPromptOptionsReportBug, context, InstabugCore.i(context), null)));
        instabugBugReportPromptOption.setDescription(
                PlaceHolderUtils.b(InstabugCustomTextPlaceHolder.Key.REPORT_BUG_DESCRIPTION,
                LocaleUtils.b(R.string.ib_bug_report_bug_description, context, InstabugCore.i(context), null)));

        instabugBugReportPromptOption.setOnInvocationListener(new BugReportInvocationListener(this, context));
        instabugBugReportPromptOption.setInitialScreenshotRequired(true);
        // Sub-options come from the superclass using the "bug" key.
        instabugBugReportPromptOption.setSubOptions(b("bug"));
        return instabugBugReportPromptOption;
    }

    @Override
    public final PluginPromptOption a(ReportCategory reportCategory, PluginPromptOption pluginPromptOption, String p, int promptOptionPosition) {
        // The superclass's mode and identifier are replaced right after this call.
        pluginPromptOption = super.a(reportCategory, pluginPromptOption, p, promptOptionPosition);
        pluginPromptOption.setInvocationMode(1);
        pluginPromptOption.setPromptOptionIdentifier(0);
        return pluginPromptOption;
    }
}
