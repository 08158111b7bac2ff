/*
 * Builds the prompt option for the ask-a-question entry: order 2, invocation mode 3, prompt
 * identifier 3, a question icon, and an initial screenshot requirement. Its title and description
 * come from localized strings, but custom placeholder text for REPORT_QUESTION and
 * REPORT_QUESTION_DESCRIPTION is applied through PlaceHolderUtils.b. Invocation is handled by an
 * a$a listener that holds this item and the context. The override of a reapplies mode 3 and
 * identifier 3 after the superclass fills the option, so options built either way carry the same
 * two values.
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

public class AskQuestionPromptItem extends b {

    public final PluginPromptOption createPromptOption(Context context) {
        PluginPromptOption instabugFeedbackPromptOptions = new PluginPromptOption();
        // Order 2 follows BugReportPromptItem's order 0.
        instabugFeedbackPromptOptions.setOrder(2);
        instabugFeedbackPromptOptions.setInvocationMode(3);
        instabugFeedbackPromptOptions.setInitialScreenshotRequired(true);
        instabugFeedbackPromptOptions.setIcon(R.drawable.ibg_core_ic_question);
        instabugFeedbackPromptOptions.setPromptOptionIdentifier(3);

        // Uses the locale from InstabugCore.i(context) to pick the string before placeholder
        // substitution.
        instabugFeedbackPromptOptions.setTitle(PlaceHolderUtils.b(InstabugCustomTextPlaceHolder.Key.REPORT_QUESTION,
                LocaleUtils.b(com.instabug.library.R.string.askAQuestionHeader, context, InstabugCore.i(context), null)));

        instabugFeedbackPromptOptions.setDescription(PlaceHolderUtils.b(InstabugCustomTextPlaceHolder.Key.REPORT_QUESTION_DESCRIPTION,
                LocaleUtils.b(
                        com.instabug.library.R.string.ib_bug_report_question_description,
                        context, InstabugCore.i(context), null
                )
        ));
        instabugFeedbackPromptOptions.setOnInvocationListener(new a$a(this, context));
        // Sub-options are built by the superclass from the "ask a question" key.
        instabugFeedbackPromptOptions.setSubOptions(b("ask a question"));
        return instabugFeedbackPromptOptions;
    }

    @Override
    public final PluginPromptOption a(ReportCategory reportCategory, PluginPromptOption pluginPromptOption, String p, int promptOptionPosition) {
        // Whatever mode and identifier the superclass sets are overwritten on the next two lines.
        pluginPromptOption = super.a(reportCategory, pluginPromptOption, p, promptOptionPosition);
        pluginPromptOption.setInvocationMode(3);
        pluginPromptOption.setPromptOptionIdentifier(3);
        return pluginPromptOption;
    }
}
