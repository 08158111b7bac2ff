/*
 * Starts Instabug at app startup after Resolver. It injects the login preference and builds the
 * SDK with invocation events chosen by whether READ_EXTERNAL_STORAGE is granted. It then sets
 * custom texts, colour, bug reporting options and feature states. The login preference is read
 * last, so a locked state disables an SDK that has already been configured.
 */
package com.meldalio.tworld.startup

import android.Manifest
import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import androidx.startup.Initializer
import com.instabug.bug.BugReporting
import com.instabug.chat.Replies
import com.instabug.crash.CrashReporting
import com.instabug.library.Feature
import com.instabug.library.Instabug
import com.instabug.library.InstabugCustomTextPlaceHolder
import com.instabug.library.invocation.InstabugInvocationEvent
import com.instabug.library.ui.onboarding.WelcomeMessage
import com.instabug.survey.Surveys
import com.meldalio.tworld.R
import com.meldalio.tworld.di.Dependencies
import com.meldalio.tworld.twcoreinterface.preferences.ILoginPreference
import timber.log.Timber
import javax.inject.Inject

class InstabugInvocation : Initializer<Unit> {
    override fun create(context: Context) {
        // Must run before iLoginPreference is read at the end of create.
        Dependencies.getInstance(context).injectInstabugInvocation(this)
        val app=(context as Application)
        Timber.d("Starting Instabug")
        val builder =
            Instabug.Builder(app, "YOUR_INSTABUG_APP_TOKEN")
        // Screenshot invocation is offered only when storage read permission is granted; otherwise
        // shaking is the only invocation event.
        val isStoragePermissionGranted = app.checkSelfPermission(
            Manifest.permission.READ_EXTERNAL_STORAGE
        ) == PackageManager.PERMISSION_GRANTED
        if (isStoragePermissionGranted) {
            builder.setInvocationEvents(
                InstabugInvocationEvent.SHAKE,
                InstabugInvocationEvent.SCREENSHOT
            ).build()
        } else {
            builder.setInvocationEvents(
                InstabugInvocationEvent.SHAKE
            ).build()
        }
        builder.build()

        // Replaces the SDK's default prompts and labels with app string resources, applied
        // together by setCustomTextPlaceHolders.
        val intentInvocation = InstabugCustomTextPlaceHolder()

        intentInvocation[InstabugCustomTextPlaceHolder.Key.COMMENT_FIELD_HINT_FOR_BUG_REPORT] =
            app.getString(R.string.instabug_comment_hint_for_bug_report)
        intentInvocation[InstabugCustomTextPlaceHolder.Key.COMMENT_FIELD_HINT_FOR_FEEDBACK] =
            app.getString(R.string.instabug_comment_hint_feedback)
        intentInvocation[InstabugCustomTextPlaceHolder.Key.REPORT_QUESTION] =
            app.getString(R.string.instabug_report_question)
        intentInvocation[InstabugCustomTextPlaceHolder.Key.COMMENT_FIELD_HINT_FOR_QUESTION] =
            app.getString(R.string.instabug_question_hint)
        intentInvocation[InstabugCustomTextPlaceHolder.Key.REPORT_BUG] =
            app.getString(R.string.instabug_label_report_bug)

        Instabug.setCustomTextPlaceHolders(intentInvocation)
        Instabug.setPrimaryColor(app.getColor(R.color.colorPrimary))

        Instabug.setWelcomeMessageState(WelcomeMessage.State.DISABLED)


        BugReporting.setAttachmentTypesEnabled(true, true, true, true)
        BugReporting.setReportTypes(0, 1, 2)
        BugReporting.setShakingThreshold(400)
        // Chat replies and surveys are turned off, while crash reporting stays on.
        Replies.setState(Feature.State.DISABLED)
        Surveys.setState(Feature.State.DISABLED)
        CrashReporting.setState(Feature.State.ENABLED)

        // Every report carries the same fixed build type value.
        Instabug.setUserAttribute("Build Type", "production-live")
        // Runs after all configuration, so a locked state switches off an SDK that is already
        // built and set up.
        if(iLoginPreference.isLocked()) Instabug.disable()
    }

    override fun dependencies(): List<Class<out Initializer<*>>> {
        // Resolver must finish first, so that injectInstabugInvocation finds the dependency graph.
        return listOf(Resolver::class.java)
    }

    @Inject
    lateinit var iLoginPreference : ILoginPreference

    companion object
}
