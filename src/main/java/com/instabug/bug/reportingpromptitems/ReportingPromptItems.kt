/*
 * Turns stored remote report categories into trees of PluginPromptOption for the bug, feedback and
 * ask-a-question prompts. It also hosts static handlers for deep-link attachments and
 * view-hierarchy capture. getRemoteSubCategories parses a JSON array saved in BugSettingsStore
 * preferences and selects the slug for the category type. It then hands the list to
 * createPromptOptions, which calls createPromptOption for each entry, and that call recurses into
 * the entry's subcategories with the new option as parent. Subclasses may override
 * createPromptOption to shape each option.
 */
package com.instabug.bug.reportingpromptitems

import android.net.Uri
import com.instabug.bug.BugPlugin
import com.instabug.bug.BugReportingCore
import com.instabug.bug.model.ReportCategory
import com.instabug.bug.screenshot.ViewHierarchyCapture
import com.instabug.bug.screenshot.viewhierarchy.ViewHierarchyInspector
import com.instabug.bug.settings.BugReportingSettings
import com.instabug.bug.settings.BugSettings
import com.instabug.bug.settings.BugSettingsStore
import com.instabug.library.core.plugin.PluginManager
import com.instabug.library.core.plugin.PluginPromptOption
import com.instabug.library.tracking.InstabugInternalTrackingDelegate
import com.instabug.library.util.InstabugSDKLogger
import com.instabug.library.util.memory.MemoryUtils
import com.instabug.library.util.threading.PoolProvider
import app.callbacks.CancelViewInspectionTask
import org.json.JSONArray
import org.json.JSONException

abstract class ReportingPromptItems {

    /**
     * The order comes from the option's position among its siblings, and every option requires an
     * initial screenshot. Sub-options are built before returning, so the whole subtree is created
     * eagerly with parent links back to this option.
     */
    open fun createPromptOption(
        category: ReportCategory,
        parent: PluginPromptOption?,
        categoryType: String,
        index: Int
    ): PluginPromptOption {
        val promptOption = PluginPromptOption()
        promptOption.setOrder(index)
        promptOption.setTitle(category.title)
        promptOption.setDescription(category.description)
        promptOption.setInitialScreenshotRequired(true)
        promptOption.setParent(parent)
        promptOption.setSubOptions(
            createPromptOptions(
                category.subCategories,
                promptOption,
                categoryType
            )
        )
        return promptOption
    }

    /**
     * Returns an empty list when nothing is stored, the JSON fails to parse, the type is unknown,
     * or no categories match. Parse errors are logged rather than thrown.
     */
    fun getRemoteSubCategories(categoryType: String): ArrayList<PluginPromptOption> {
        var reportCategories: List<ReportCategory>? = null
        val reportCategoriesJsonString =
            BugSettingsStore.getInstance()?.preferences?.getString("ib_remote_report_categories", null)
        try {
            if (reportCategoriesJsonString != null) {
                val reportCategoriesJson = JSONArray(reportCategoriesJsonString)
                // The match is exact: "feedback" maps to "suggest-an-improvement", but "Bug" maps
                // to nothing.
                reportCategories = when (categoryType) {
                    "bug" -> {
                        ReportCategory.parseCategories(
                            "report-a-problem",
                            reportCategoriesJson
                        )
                    }

                    "feedback" -> {
                        ReportCategory.parseCategories(
                            "suggest-an-improvement",
                            reportCategoriesJson
                        )
                    }

                    "ask a question" -> {
                        ReportCategory.parseCategories(
                            "ask-a-question",
                            reportCategoriesJson
                        )
                    }

                    else -> {
                        null
                    }
                }
                // Normalizing an empty list to null leaves a single "no categories" case for the
                // code below.
                if (reportCategories != null && reportCategories.isEmpty()) {
                    reportCategories = null
                }
            }
        } catch (e: JSONException) {
            InstabugSDKLogger.e(
                "IBG-BR",
                "error while getRemoteSubReportCategories",
                e
            )
        }
        if (reportCategories == null) {
            // no local categories to fall back on
            BugSettings.getInstance()
        }
        return createPromptOptions(reportCategories, null, categoryType)
    }

    /**
     * A null list counts as size 0, so the loop is skipped and the !! is reached only for a
     * non-null list. For example, three categories produce options ordered 0, 1 and 2 under the
     * given parent.
     */
    fun createPromptOptions(
        subCategoriesList: List<ReportCategory>?,
        parent: PluginPromptOption?,
        categoryType: String
    ): ArrayList<PluginPromptOption> {
        val promptOptions = ArrayList<PluginPromptOption>()
        for (index in 0 until (subCategoriesList?.size ?: 0)) {
            promptOptions.add(
                createPromptOption(
                    category = subCategoriesList!![index],
                    parent = parent,
                    index = index,
                    categoryType = categoryType
                )
            )
        }
        return promptOptions
    }

    companion object {
        @JvmStatic
        fun handleDeepLink(uri: Uri?) {
            PluginManager.getPlugin(BugPlugin::class.java)?.let {
                if (it.getAppContext() != null) {
                    BugReportingCore.getInstance().setAppContext(it.getAppContext())
                }
            }
            if (uri != null) {
                if (BugReportingSettings.getInstance().getAttachmentSettings().isUriAttachmentAllowed() &&
                    BugReportingCore.getInstance()
                        .reportingController != null
                ) {
                    BugReportingCore.getInstance()
                        .reportingController
                        ?.addPath(uri.path)
                }
            }
        }

        @JvmStatic
        fun inspectViewHierarchy() {
            val activity = InstabugInternalTrackingDelegate.instance.getCurrentActivity() ?: return
            if (BugReportingCore.getInstance()
                    .reportingController
                    ?.isCapturing == true
            ) {
                if (!MemoryUtils.isLowMemory(activity)) {
                    // Locking on the inspector class makes cancelling the old capture and
                    // publishing the new one a single step for callers that lock the same class.
                    synchronized(ViewHierarchyInspector::class.java) {
                        val currentCapture = ViewHierarchyInspector.viewHierarchyCapture
                        if (currentCapture != null) {
                            val applicationContext = activity.applicationContext
                            // A running inspection is flagged as cancelled and a cleanup task is
                            // queued on the IO pool before it is replaced. A finished inspection
                            // is simply replaced.
                            if (currentCapture.isInspectionRunning) {
                                InstabugSDKLogger.d("IBG-BR", "CancelViewInspection called")
                                currentCapture.isInspectionCancelled = true
                                PoolProvider.postIOTask(CancelViewInspectionTask(applicationContext, 0))
                            }
                        }
                        val newCapture = ViewHierarchyCapture()
                        ViewHierarchyInspector.viewHierarchyCapture = newCapture
                        newCapture.startCapture(activity)
                    }
                }
            }
        }
    }
}
