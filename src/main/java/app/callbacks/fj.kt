/*
 * Implements one Comparator whose ordering is fixed by the type passed at construction. compare
 * switches on type, casts both arguments to the class that branch expects, and then either
 * compares them inline or hands them to a static two-argument helper of that class. Arguments of
 * another class throw ClassCastException. Any type value without its own branch, including 2 and
 * negative numbers, uses the file-name ordering at the end.
 */
package app.callbacks

import android.view.View
import androidx.compose.ui.node.LayoutNode
import com.google.android.exoplayer2.metadata.mp4.SlowMotionData
import com.google.android.exoplayer2.source.dash.BaseUrlExclusionList
import com.google.android.exoplayer2.source.dash.manifest.BaseUrl
import com.google.android.exoplayer2.upstream.cache.CacheSpan
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor
import com.google.firebase.crashlytics.internal.persistence.CrashlyticsReportPersistence
import com.google.firebase.firestore.core.FieldFilter
import com.google.firebase.firestore.model.Document
import com.google.firebase.firestore.model.DocumentKey
import com.google.firebase.firestore.model.FieldIndex
import com.google.firebase.firestore.model.MutableDocument
import com.google.firebase.firestore.model.TargetIndexMatcher
import com.google.firebase.firestore.util.AsyncQueue
import com.google.firebase.firestore.util.Util
import com.instabug.library.visualusersteps.f
import com.evdedex.api.response.model.DialogData
import com.evdedex.lp_structured_content.data.model.actions.BaseAction
import com.evdedex.lp_structured_content.data.model.actions.PublishTextAction
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.contacts.ContactLevel
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.contacts.KidsContactDetail
import com.urbanairship.android.layout.widget.WeightlessLinearLayout
import java.io.File
import java.util.Comparator

/** Comparator whose ordering is selected by [type]. */
class MultiComparator(@JvmField val type: Int) : Comparator<Any?> {
  /**
   * The unchecked casts are needed by the Pair and Comparable branches, whose type arguments
   * cannot be checked at run time.
   */
  @Suppress("UNCHECKED_CAST")
  override fun compare(left: Any?, right: Any?): Int {

    // type never changes after construction, so one instance applies the same rule on every call,
    // which a sort needs to get a consistent order.
    return when (type) {
      0 -> {
        val node = left as LayoutNode
        val other = right as LayoutNode
        // Sorts ascending by C.n.y; when those are equal the C() results break the tie, so two
        // nodes compare as 0 only when both agree.
        val value = node.C.n.y
        val otherValue = other.C.n.y
        // Equal values fall back to comparing C()
        if (value == otherValue) node.C().compareTo(other.C()) else value.compareTo(otherValue)
      }
      1 -> {
        val (start, end) = left as Pair<Number, Number>
        val (otherStart, otherEnd) = right as Pair<Number, Number>
        // Orders by span length, end minus start, after truncating each Number to Int; for example
        // (2, 5) against (1, 3) gives 3 - 2 = 1, so the first pair sorts after the second.
        end.toInt() - start.toInt() - (otherEnd.toInt() - otherStart.toInt())
      }
      // This branch and those up to 14, plus 16, only unpack the arguments and delegate, so their
      // order comes entirely from the named helper.
      3 -> {
        SlowMotionData.Segment.a(
          left as SlowMotionData.Segment,
          right as SlowMotionData.Segment
        )
      }
      4 -> {
        BaseUrlExclusionList.a(left as BaseUrl, right as BaseUrl)
      }
      5 -> {
        LeastRecentlyUsedCacheEvictor.a(left as CacheSpan, right as CacheSpan)
      }
      // Kotlin's Double compareTo uses a total order: NaN sorts after every other value and -0.0
      // sorts before 0.0.
      6 -> {
        (left as Double).compareTo(right as Double)
      }
      7 -> {
        CrashlyticsReportPersistence.c(left as File, right as File)
      }
      8 -> {
        CrashlyticsReportPersistence.a(left as File, right as File)
      }
      9 -> {
        Document.a(left as Document, right as Document)
      }
      10 -> {
        (left as DocumentKey).compareTo(right as DocumentKey)
      }
      11 -> {
        FieldIndex.a(left as FieldIndex, right as FieldIndex)
      }
      12 -> {
        FieldIndex.IndexOffset.a(left as MutableDocument, right as MutableDocument)
      }
      13 -> {
        TargetIndexMatcher.a(left as FieldFilter, right as FieldFilter)
      }
      14 -> {
        AsyncQueue.c(left as AsyncQueue.DelayedTask, right as AsyncQueue.DelayedTask)
      }
      // Uses the left value's natural ordering; the right value is passed as it is, so it must be
      // a type that left's compareTo accepts.
      15 -> {
        (left as Comparable<Any?>).compareTo(right)
      }
      16 -> {
        Util.b(left as Comparable<Any?>, right as Comparable<Any?>)
      }
      17 -> {
        val step = left as f
        val other = right as f
        var retVal = -1
        // Only the sign of the comparison of the a() values is kept, so the result is always -1, 0
        // or 1; a() is called again for each test.
        if (step.a() > other.a()) {
          retVal = 1
        } else if (step.a() == other.a()) {
          retVal = 0
        }
        retVal
      }
      // Only the left argument is inspected: a PublishTextAction there gives -1 and anything else
      // gives 0, whatever the right argument is.
      18 -> {
        val action = left as BaseAction
        if (action !is PublishTextAction)
          0
        else
          -1
      }
      // Negating the natural comparison of i sorts DialogData in descending order of i.
      19 -> {
        -(left as DialogData).i.compareTo((right as DialogData).i)
      }
      20 -> {
        val detail = left as KidsContactDetail
        val other = right as KidsContactDetail
        // ADMIN contacts sort before all others. Two ADMINs compare equal without looking at their
        // names, and only pairs where neither is ADMIN are ordered by name.
        if (detail.permissionLevel == ContactLevel.ADMIN && other.permissionLevel != ContactLevel.ADMIN)
          -1
        else if (other.permissionLevel == ContactLevel.ADMIN && detail.permissionLevel != ContactLevel.ADMIN)
          1
        else if (detail.permissionLevel == ContactLevel.ADMIN && other.permissionLevel == ContactLevel.ADMIN)
          0
        else
          detail.name.compareTo(other.name)
      }
      // Types 21 and 22 order views by field a or field b of their
      // WeightlessLinearLayout.LayoutParams; views with any other params class throw
      // ClassCastException.
      21 -> {
        ((left as View).layoutParams as WeightlessLinearLayout.LayoutParams).a
          .compareTo(((right as View).layoutParams as WeightlessLinearLayout.LayoutParams).a)
      }
      22 -> {
        ((left as View).layoutParams as WeightlessLinearLayout.LayoutParams).b
          .compareTo(((right as View).layoutParams as WeightlessLinearLayout.LayoutParams).b)
      }
      else -> {
        // Removes underscores and reads what is left as a Long, so 12_34 becomes 1234. A name that
        // does not parse, such as one with an extension, counts as 0, so such files tie with each
        // other and with a file named 0.
        val lhs = (left as File).name.replace("_", "")
        val rhs = (right as File).name.replace("_", "")
        (lhs.toLongOrNull() ?: 0L).compareTo(rhs.toLongOrNull() ?: 0L)
      }
    }
  }
}
