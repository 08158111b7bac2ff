/*
 * Handles the two buttons of PushBioConfirmationFragment, chosen by kind. Kind 0 logs a
 * "Nope_not_me" card click and navigates to authentication with "denied" and "cancelled". Any
 * other kind logs a "Yes_its_me" click and reads the current push status message. It then compares
 * the message's expiry with the current GMT time and passes an approved or expired pair to
 * deniedStates.k.
 */
package app.callbacks

import android.view.View
import com.valsaro.commonssdk.ntp.NetworkTime
import com.valsaro.pr.analyticssdk.sdk.event.schemabuilders.TmoAnalytics
import com.valsaro.pushhandlersdk.model.PushRequestResponse
import com.valsaro.pushhandlersdk.view.PushBioConfirmationFragment
import com.valsaro.pushhandlersdk.viewmodel.PushBioConfirmationViewModel
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import kotlin.Pair

class BioConfirmationClickListener(private val target: PushBioConfirmationFragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        val fragment = target

        when (kind) {
            0 -> {
                TmoAnalytics.cardClickEvent(
                    "page",
                    fragment.getViewModel().confirmationScreenName
                ).cardId("Nope_not_me").cardRenderUuid("not_me_uuid")
                    .variantId("Nope_not_me_v1").build()

                fragment.navigateToAuthentication(
                    "denied",
                    "cancelled"
                )
            }
            else -> {
                val viewModel = fragment.getViewModel()
                val messageModel = viewModel.statusMessages.value as PushRequestResponse?

                TmoAnalytics.cardClickEvent(
                    "page",
                    viewModel.getConfirmationScreenName()
                )
                    .componentId(PushBioConfirmationViewModel::class.java.name).cardId("Yes_its_me")
                    .cardRenderUuid("yes_its_me_uuid")
                    .variantId("Yes_its_me_v1").build()

                // Throws NullPointerException when no status message is set; by then the analytics
                // event above has already been built.
                messageModel!!

                val calendar = Calendar.getInstance()
                calendar.timeZone = TimeZone.getTimeZone("GMT")
                calendar.timeInMillis = NetworkTime.getInstance().getSystemOrCachedTime()
                val currentTime = calendar.time

                val approvalExpiry: String? = messageModel.expiresIn
                // without an expiry the request counts as still valid
                val isNotExpired = approvalExpiry == null || run {
                    // The pattern expects weekday and month abbreviations, day, four-digit year,
                    // 24-hour time and a zone name; Locale.US makes the names parse in English
                    // whatever the device language.
                    val df = SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz", Locale.US)
                    df.timeZone = TimeZone.getTimeZone("GMT")
                    // A string that does not match the pattern makes parse throw ParseException
                    // out of onClick.
                    val expiryDate = df.parse(approvalExpiry)
                    // after is strict, so an expiry equal to the current time counts as expired.
                    expiryDate.after(currentTime)
                }

                if (isNotExpired) {
                    viewModel.deniedStates.k(Pair(
                        "approved",
                        messageModel.status
                    ))
                } else {
                    viewModel.deniedStates.k(Pair(
                        "expired",
                        "status"
                    ))
                }
            }
        }


    }
}
