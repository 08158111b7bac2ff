package com.valsaro.core.designsystem.view.noticebar

import androidx.compose.runtime.Immutable
import java.util.Objects

/**
 * TMO NoticeBar Type
 *
 */
@Immutable
sealed class TMONoticeBarType {
    /**
     * A brand noticeBar
     *
     */
    class Brand(
        val onClick: (() -> Unit)?,
        val dismissible: Boolean
    ) : TMONoticeBarType() {
        /**
         * The onClick lambda compares by identity. Brand instances built with different lambda
         * objects are never equal, even if dismissible matches.
         */
        override fun equals(other: Any?): Boolean =
            (other as? Brand)?.let {
                it.onClick == onClick &&
                        it.dismissible == dismissible
            } ?: false

        /**
         * Hashes the same fields as equals, so equal instances get equal hash codes.
         */
        override fun hashCode(): Int = Objects.hash(onClick, dismissible)
    }

    /**
     * A caution noticeBar
     *
     * @property body the text string to appear within the body section of the noticeBar
     * @property heading the text string to appear within the heading section of the noticeBar
     */
    class Caution(
        val body: String? = null,
        val heading: String? = null
    ) : TMONoticeBarType() {
        /**
         * The safe cast requires a Caution. A Caution and an Error holding the same body and
         * heading are therefore not equal.
         */
        override fun equals(other: Any?): Boolean =
            (other as? Caution)?.let {
                it.body == body &&
                        it.heading == heading
            } ?: false

        override fun hashCode(): Int = Objects.hash(body, heading)
    }

    /**
     * An error noticeBar
     *
     * @property body the text string to appear within the body section of the noticeBar
     * @property heading the text string to appear within the heading section of the noticeBar
     */
    class Error(
        val body: String? = null,
        val heading: String? = null
    ) : TMONoticeBarType() {
        /**
         * Strings compare by value, and two nulls are equal. Error() equals any other Error().
         */
        override fun equals(other: Any?): Boolean =
            (other as? Error)?.let {
                it.body == body &&
                        it.heading == heading
            } ?: false

        override fun hashCode(): Int = Objects.hash(body, heading)
    }

    /**
     * An announcement noticeBar
     *
     * @property onClick a callback invoked when the dismiss button is tapped
     * @property dismissible true if the noticeBar can be dismissed by the user
     */
    class Announcement(
        val onClick: (() -> Unit)?,
        val dismissible: Boolean
    ) : TMONoticeBarType() {
        /**
         * Equality works as in Brand, so lambdas compare by identity. An Announcement never equals
         * a Brand with the same fields.
         */
        override fun equals(other: Any?): Boolean =
            (other as? Announcement)?.let {
                it.onClick == onClick &&
                        it.dismissible == dismissible
            } ?: false

        override fun hashCode(): Int = Objects.hash(onClick, dismissible)
    }
}
