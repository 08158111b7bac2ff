/*
 * Implements the screen where a user writes and submits a new feature request: a title, an
 * optional description, and a name and email. initViews binds the four input layouts, their fields
 * and underlines, installs the focus listeners and text watchers, and stores a MapReadyCallback in
 * b_3 as the last step. The watchers and getValidTitle/getValidEmail keep the error styling and
 * the enabled state of the submit action in step with the text. SubmitClickListener reads the
 * fields back through the presenter's view, builds a FeatureRequest and sends it on a pool thread.
 * CloseClickListener asks for confirmation before leaving whenever any field holds text.
 */
package com.instabug.featuresrequest.ui.newfeature

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.util.Patterns
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.instabug.featuresrequest.R
import com.instabug.featuresrequest.models.FeatureRequest
import com.instabug.featuresrequest.network.service.FeatureRequestService
import com.instabug.featuresrequest.settings.FeatureRequestsFlags
import com.instabug.featuresrequest.ui.FeaturesRequestActivity
import com.instabug.featuresrequest.ui.custom.BaseFeatureFragment
import com.instabug.featuresrequest.ui.custom.FeatureActionItem
import com.instabug.featuresrequest.ui.custom.ThanksActivity
import com.instabug.featuresrequest.ui.featuresmain.FeaturesMainFragment
import com.instabug.featuresrequest.ui.featuresmain.mainallfeatures.AllFeaturesFragment
import com.instabug.featuresrequest.ui.featuresmain.mainmyfeatures.MyFeaturesFragment
import com.instabug.featuresrequest.utils.FeatureRequestUtils
import com.instabug.library.Instabug
import com.instabug.library.core.InstabugCore
import com.instabug.library.settings.SettingsManager
import com.instabug.library.ui.custom.InstabugAlertDialog
import com.instabug.library.user.e
import com.instabug.library.util.AttrResolver
import com.instabug.library.util.InstabugSDKLogger
import com.instabug.library.util.KeyboardUtils
import com.instabug.library.util.SimpleTextWatcher
import com.instabug.library.util.threading.PoolProvider
import com.instabug.library.view.IBGProgressDialog
import com.instabug.library.view.ViewUtils

class NewFeatureFragment : BaseFeatureFragment(), NewFeatureView {

    @JvmField var titleLayout: TextInputLayout? = null
    @JvmField var descriptionLayout: TextInputLayout? = null
    @JvmField var nameLayout: TextInputLayout? = null
    @JvmField var emailLayout: TextInputLayout? = null
    @JvmField var titleInput: TextInputEditText? = null
    @JvmField var descriptionInput: TextInputEditText? = null
    @JvmField var nameInput: TextInputEditText? = null
    @JvmField var emailInput: TextInputEditText? = null
    @JvmField var titleUnderline: View? = null
    @JvmField var descriptionUnderline: View? = null
    @JvmField var nameUnderline: View? = null
    @JvmField var emailUnderline: View? = null
    @JvmField var newFeatureLayout: RelativeLayout? = null
    @JvmField var bottomHint: TextView? = null
    @JvmField var positiveButtonText: TextView? = null
    override fun getLayoutRes(): Int = R.layout.ib_fr_new_feature_fragment

    /**
     * Yields "" when the field or its text is null, so callers can test isNotEmpty() without a
     * null check; getDescription and getName follow the same pattern.
     */
    override fun getEmail(): String = emailInput?.text?.let {
        emailInput?.text.toString()
    } ?: ""

    override fun getDescription(): String = descriptionInput?.text?.let {
        descriptionInput?.text.toString()
    } ?: ""

    override fun setName(name: String?) {
        nameInput?.setText(name)
    }

    override fun onIndexChanged(index: Int) {}

    override fun onClick(v: View) {}

    override fun getName(): String = nameInput?.text?.let { nameInput?.text.toString() } ?: ""

    override fun showProgressDialog() {
        activity?.let {
            val requestActivity = it as FeaturesRequestActivity
            val builder = IBGProgressDialog.Builder()
            builder.a = requestActivity.getString(R.string.feature_requests_new_adding_your_suggestion)
            builder.b = InstabugCore.k()
            val progressDialog = builder.a(requestActivity)
            requestActivity.progressDialog = progressDialog
            progressDialog.c()
        }
    }

    /**
     * The argument must not be null, because it is unwrapped with !!; when the button view is
     * missing the call does nothing. Enabled shows white text and disabled shows darker_gray.
     */
    override fun setPositiveEnabled(enabled: Boolean?) {
        if (positiveButtonText != null) {
            val color: Int
            if (enabled!!) {
                positiveButtonText!!.isEnabled = true
                color = android.R.color.white
            } else {
                positiveButtonText!!.isEnabled = false
                color = android.R.color.darker_gray
            }
            positiveButtonText!!.setTextColor(resources.getColor(color))
        }
    }

    override fun getValidEmail(): String? {
        emailInput?.let { emailEditText ->
            emailLayout?.let { emailInputLayout ->
                emailUnderline?.let { underline ->
                    if (emailEditText.text != null && emailEditText.text.toString().trim().isNotEmpty() && Patterns.EMAIL_ADDRESS.matcher(
                            emailEditText.text.toString()
                        ).matches()) {
                        emailEditText.error = null
                        updateFieldValidation(false, emailInputLayout, underline, null)
                        return emailEditText.text.toString()
                    } else {
                        updateFieldValidation(true, emailInputLayout, underline, J(R.string.feature_request_str_add_comment_valid_email))
                        emailEditText.requestFocus()
                    }
                }
            }
        }
        return null
    }

    /**
     * Leaves this screen first, then looks through the activity's remaining fragments for
     * FeaturesMainFragment. It switches that pager to page 1 and refreshes both list pages, which
     * relies on adapter item 0 being AllFeaturesFragment and item 1 being MyFeaturesFragment. The
     * thanks screen is opened last.
     */
    override fun showThanks() {
        activity?.let {
            val requestActivity = it as FeaturesRequestActivity
            requestActivity.onBackPressed()
            val fit = requestActivity.supportFragmentManager.fragments
            for (i in fit) {
                if (i is FeaturesMainFragment) {
                    i.viewPager?.currentItem = 1
                    (i.pagerAdapter.getItem(0) as AllFeaturesFragment).refresh()
                    (i.pagerAdapter.getItem(1) as MyFeaturesFragment).refresh()
                    break
                }
            }
            requestActivity.startActivity(Intent(requestActivity, ThanksActivity::class.java))
        }
    }

    /**
     * For "   " the trimmed text is empty, so the field is marked required, takes focus and null
     * is returned. Otherwise the untrimmed text is returned. If titleLayout is null,
     * updateFieldValidation returns early and no error shows, but focus still moves.
     */
    override fun getValidTitle(): String? {
        titleInput?.let { input ->
            titleUnderline?.let { underline ->
                if (input.text == null || input.text.toString().trim().isEmpty()) {
                    updateFieldValidation(true, titleLayout, underline, J(R.string.feature_requests_new_err_msg_required))
                    input.requestFocus()
                } else {
                    updateFieldValidation(false, titleLayout, underline, null)
                    return input.text.toString()
                }
            }
        }
        return null
    }

    override fun setEmail(email: String?) {
        emailInput?.setText(email)
    }

    /**
     * Both branches need a context and non-null views, otherwise nothing changes. Clearing an
     * error picks the underline color by focus, so a field being edited keeps the
     * SettingsManager.l() color instead of the resting attribute color.
     */
    fun updateFieldValidation(error: Boolean, til: TextInputLayout?, underline: View?, errorMsg: String?) {
        (context ?: return).let { context ->
            if (til == null || underline == null) return
            if (error) {
                til.isErrorEnabled = true
                til.error = errorMsg
                FeatureRequestUtils.b(til, ContextCompat.getColor(context, R.color.ib_fr_add_comment_error))
                underline.setBackgroundColor(ContextCompat.getColor(context, R.color.ib_fr_add_comment_error))
            } else {
                FeatureRequestUtils.b(til, SettingsManager.l())
                til.error = null
                val color =
                    if (til.editText != null && til.editText!!.isFocused) SettingsManager.l() else AttrResolver.a(context, R.attr.ib_fr_add_comment_edit_text_underline_color)
                underline.setBackgroundColor(color)
                til.isErrorEnabled = false
            }
        }
    }

    // Thickens and tints the underline of the focused field.
    private fun updateUnderline(underline: View?, hasFocus: Boolean) {
        (context ?: return).let { context ->
            if (underline == null) return
            val color: Int
            if (hasFocus) {
                underline.layoutParams.height = ViewUtils.a(2F, context)
                color = SettingsManager.l()
            } else {
                underline.layoutParams.height = ViewUtils.a(1F, context)
                color = AttrResolver.a(context, R.attr.ib_fr_add_comment_edit_text_underline_color)
            }
            underline.setBackgroundColor(color)
            underline.requestLayout()
        }
    }

    /**
     * Closes the dialog that showProgressDialog stored on the activity; it is a no-op if none was
     * stored.
     */
    override fun dismissProgressDialog() {
        activity?.let {
            val progressDialog = (it as FeaturesRequestActivity).progressDialog
            progressDialog?.a()
        }
    }

    /**
     * initViews sets the email hint with "*" first, and this call then fixes it from the voting
     * flag.
     */
    override fun setEmailRequired(required: Boolean) {
        emailLayout?.let {
            it.hint = if (required) J(R.string.ib_email_label) + "*" else J(R.string.ib_email_label)
        }
    }

    /**
     * Does the same job as updateUnderline, but always for nameUnderline, whatever view reports
     * the focus change.
     */
    internal class UnderlineFocusListener(private val fragment: NewFeatureFragment) : View.OnFocusChangeListener {
        override fun onFocusChange(v: View, hasFocus: Boolean) {
            fragment.context?.let {
                fragment.nameUnderline?.let { nameUnderline ->
                    val color: Int
                    if (hasFocus) {
                        nameUnderline.layoutParams.height = ViewUtils.a(2F, it)
                        color = SettingsManager.l()
                    } else {
                        nameUnderline.layoutParams.height = ViewUtils.a(1F, it)
                        color = AttrResolver.a(it, R.attr.ib_fr_add_comment_edit_text_underline_color)
                    }
                    nameUnderline.setBackgroundColor(color)
                    nameUnderline.requestLayout()
                    fragment.nameUnderline = nameUnderline
                }
            }
        }
    }

    /**
     * Runs on every title edit. A blank title disables submit. With voting enabled, a non-blank
     * title enables submit only if the email matches the pattern, so an empty email keeps it
     * disabled. Unlike getValidEmail, this check does not style the email field.
     */
    internal class TitleTextWatcher(
            private val fragment: NewFeatureFragment,
            private val titleInput: TextInputEditText?,
            private val emailInput: TextInputEditText?
    ) : SimpleTextWatcher() {
        override fun afterTextChanged(s: Editable) {
            titleInput?.let {
                if (it.text != null && it.text.toString().trim().isEmpty()) {
                    fragment.updateFieldValidation(true, fragment.titleLayout, fragment.titleUnderline, fragment.J(R.string.feature_requests_new_err_msg_required))
                    fragment.setPositiveEnabled(false)
                } else {
                    fragment.updateFieldValidation(false, fragment.titleLayout, fragment.titleUnderline, fragment.J(R.string.feature_requests_new_err_msg_required))
                    if (FeatureRequestsFlags.getInstance().isVotingEnabled) {
                        emailInput?.let {
                            val isEnabled = it.text != null
                                    && it.text.toString().trim().isNotEmpty()
                                    && Patterns.EMAIL_ADDRESS.matcher(it.text.toString()).matches()

                            fragment.setPositiveEnabled(isEnabled)
                        }
                    } else {
                        fragment.setPositiveEnabled(true)
                    }
                }
            }
            fragment.titleInput = titleInput
        }
    }

    /**
     * Nothing happens until initViews has assigned b_3, so text set on the email field before that
     * is ignored.
     */
    internal class EmailTextWatcher(
            private val fragment: NewFeatureFragment,
            private val titleInput: TextInputEditText?,
            private val emailInput: TextInputEditText?
    ) : SimpleTextWatcher() {
        override fun afterTextChanged(s: Editable) {
            if (fragment.b_3 == null)
                return

            // The check runs only with voting enabled and only when the text differs from
            // savedEmail, or from e.c() when savedEmail is null. A valid email enables submit only
            // if the title is also non-blank; with a blank title the state is left as is.
            if (FeatureRequestsFlags.getInstance().isVotingEnabled && s.toString() != (fragment.b_3 as MapReadyCallback).savedEmail ?: e.c()
            ) {
                if (fragment.getValidEmail() != null) {
                    titleInput?.let {
                        if (it.text != null && it.text.toString().trim().isNotEmpty()) {
                            fragment.setPositiveEnabled(true)
                        }
                    }
                } else {
                    fragment.setPositiveEnabled(false)
                }
            }
            // The bottom hint shows only while the email field is empty.
            fragment.bottomHint?.let {
                it.visibility = if (TextUtils.isEmpty(s.toString())) View.VISIBLE else View.GONE
            }
            fragment.emailInput = emailInput
        }
    }

    override fun getTitle(): String = J(R.string.feature_requests_new_appbar_title)

    override fun getLeftAction(): FeatureActionItem = FeatureActionItem(
            R.drawable.ibg_core_ic_close,
            R.string.close,
            CloseClickListener(this),
            FeatureActionItem.ActionType.ICON
    )

    /**
     * The confirm dialog appears only when all four fields are bound and at least one holds
     * untrimmed text, so a field holding just spaces still counts. Answering yes dismisses the
     * dialog and leaves the screen; answering no only dismisses it.
     */
    internal class CloseClickListener(private val fragment: NewFeatureFragment) : FeatureActionItem.ButtonClickListener {
        override fun onClick() {
            val titleEditText = fragment.titleInput
            val descriptionEdiText = fragment.descriptionInput
            val nameEditText = fragment.nameInput
            val emailEditText = fragment.emailInput
            if (titleEditText != null && descriptionEdiText != null && nameEditText != null && emailEditText != null &&
                    ((titleEditText.text != null && !titleEditText.text.toString().isEmpty()) ||
                            (descriptionEdiText.text != null && !descriptionEdiText.text.toString().isEmpty()) ||
                            (nameEditText.text != null && !nameEditText.text.toString().isEmpty()) ||
                            (emailEditText.text != null && !emailEditText.text.toString().isEmpty()
                                    ))) {
                fragment.activity?.let { activity ->
                    val builder = InstabugAlertDialog.Builder(activity)
                    builder.c = fragment.J(R.string.feature_request_close_dialog_message)
                    builder.d = fragment.J(R.string.instabug_alert_dialog_yes)
                    builder.f = DialogInterface.OnClickListener { dialog, _ ->
                        dialog.dismiss()
                        activity.onBackPressed()
                    }
                    builder.e = fragment.J(R.string.instabug_alert_dialog_no)
                    builder.g = DialogInterface.OnClickListener { dialog, _ -> dialog.dismiss() }
                    builder.a()
                }
            } else {
                fragment.activity?.onBackPressed()
            }
        }
    }

    override fun addPositiveAction() {
        actionItems.add(
                FeatureActionItem(
                        R.drawable.ibg_fr_shape_add_feat_button,
                        R.string.feature_requests_new_positive_button,
                        SubmitClickListener(this),
                        FeatureActionItem.ActionType.TEXT
                )
        )
    }

    /**
     * Submission stops silently at any failed step: b_3 unset, no view, an invalid title, or an
     * email that must be checked and fails.
     */
    internal class SubmitClickListener(private val fragment: NewFeatureFragment) : FeatureActionItem.ButtonClickListener {
        override fun onClick() {
            fragment.b_3?.let { presenter ->
                val newFeaturesPresenter = presenter as MapReadyCallback
                newFeaturesPresenter.view?.let { view ->

                    if (view.validTitle != null) {
                        // The email is checked when it is required or when one was entered
                        val checkEmail = FeatureRequestsFlags.getInstance().isVotingEnabled || view.getEmail().isNotEmpty()
                        // With voting off and an empty email, checkEmail is false and nothing is
                        // validated. With voting off and "abc" entered, checkEmail is true,
                        // validEmail is null and nothing is sent.
                        if (!checkEmail || view.validEmail != null) {
                            view.let {
                                InstabugCore.C(it.getEmail())
                                InstabugCore.D(it.getName())

                                it.showProgressDialog()

                                // validTitle is read a second time here, which runs getValidTitle
                                // again. The "" fallback only applies if that second read fails.
                                val newFeature = FeatureRequest(
                                        e.i(),
                                        e.h(),
                                        SettingsManager.m()
                                )

                                newFeature.setTitle(it.validTitle ?: "")
                                newFeature.setBody(it.getDescription())

                                // The progress dialog is already shown before this check, and the
                                // request is sent only when Instabug.e() is non-null.
                                if (Instabug.e() != null) {
                                    // Double-checked creation of the shared service: the second
                                    // null test inside the lock stops two threads that both passed
                                    // the first test from each creating an instance.
                                    if (FeatureRequestService.instance == null) {
                                        synchronized(FeatureRequestService::class.java) {
                                            if (FeatureRequestService.instance == null) {
                                                FeatureRequestService.instance = FeatureRequestService()
                                            }
                                        }
                                    }
                                    val service = FeatureRequestService.instance
                                    val callback = FeatureSubmitCallback(newFeaturesPresenter, newFeature)
                                    InstabugSDKLogger.a("IBG-FR", "Sending new feature")
                                    // The send runs on a PoolProvider thread.
                                    // FeatureSubmitCallback gets the presenter and the request so
                                    // the outcome can be passed back.
                                    PoolProvider.o { service.sendFeatureRequest(newFeature, callback) }
                                }
                            }
                        }
                    }
                }
            }
        }

    }

    /**
     * Order matters here: every view is bound before the listeners that read the fields are
     * installed, and b_3 is assigned last, which keeps EmailTextWatcher inactive during setup.
     */
    override fun initViews(view: View, savedInstanceState: Bundle?) {
        newFeatureLayout = view.findViewById(R.id.relativeLayout_new_feature)

        titleLayout = view.findViewById(R.id.input_layout_title)

        titleLayout?.let {
            it.hint = J(R.string.feature_requests_new_title) + "*"
        }

        descriptionLayout = view.findViewById(R.id.input_layout_description)
        nameLayout = view.findViewById(R.id.name_text_input_layout)

        emailLayout = view.findViewById(R.id.email_text_input_layout)

        emailLayout?.let {
            it.hint = J(R.string.ib_email_label) + "*"
        }

        titleInput = view.findViewById(R.id.input_title)
        descriptionInput = view.findViewById(R.id.input_description)
        nameInput = view.findViewById(R.id.input_name)
        emailInput = view.findViewById(R.id.input_email)
        titleUnderline = view.findViewById(R.id.title_underline)
        descriptionUnderline = view.findViewById(R.id.description_underline)
        nameUnderline = view.findViewById(R.id.name_underline)
        emailUnderline = view.findViewById(R.id.email_underline)
        bottomHint = view.findViewById(R.id.txtBottomHint)

        FeatureRequestUtils.b(titleLayout, SettingsManager.l())
        FeatureRequestUtils.b(descriptionLayout, SettingsManager.l())
        FeatureRequestUtils.b(nameLayout, SettingsManager.l())
        FeatureRequestUtils.b(emailLayout, SettingsManager.l())

        val newFeaturePresenter = MapReadyCallback(this)

        val title = titleInput
        val email = emailInput
        title?.let {
            // The title, description and email fields share updateUnderline through lambdas, while
            // the name field uses UnderlineFocusListener.
            it.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus -> updateUnderline(titleUnderline, hasFocus) }
            it.addTextChangedListener(TitleTextWatcher(this, title, email))
        }
        descriptionInput?.let {
            it.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus -> updateUnderline(descriptionUnderline, hasFocus) }
        }
        nameInput?.onFocusChangeListener = UnderlineFocusListener(this)
        email?.let {
            it.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus -> updateUnderline(emailUnderline, hasFocus) }
            it.addTextChangedListener(EmailTextWatcher(this, title, email))
        }

        // Focus goes to the title only on first creation, and it is posted so the request runs
        // after the view is attached. A restored state keeps its own focus.
        if (savedInstanceState == null) {
            dividerBorder?.post { titleInput?.requestFocus() }
        }

        positiveButtonText = findViewById(R.string.feature_requests_new_positive_button) as TextView?
        setPositiveEnabled(false)
        newFeaturePresenter.view?.setEmailRequired(FeatureRequestsFlags.getInstance().isVotingEnabled)
        b_3 = newFeaturePresenter
    }


    override fun onStop() {
        super.onStop()
        activity?.let {
            KeyboardUtils.a(it)
        }
    }

    companion object {
        const val INITIAL_POSITION = 0
    }
}
