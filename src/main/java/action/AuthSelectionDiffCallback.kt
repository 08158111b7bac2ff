/*
 * Tells ListAdapter's DiffUtil how to match rows: value identifies a row, and equals decides
 * whether that row must be rebound.
 */
package action

import androidx.recyclerview.widget.DiffUtil
import com.valsaro.actions.domain.model.AuthSelectionItem

class AuthSelectionDiffCallback : DiffUtil.ItemCallback<AuthSelectionItem>() {

    override fun areItemsTheSame(oldItem: AuthSelectionItem, newItem: AuthSelectionItem): Boolean {
        // Items with the same value but a different type count as the same row, then fail
        // areContentsTheSame and are rebound in place.
        return oldItem.value == newItem.value
    }

    override fun areContentsTheSame(
        oldItem: AuthSelectionItem,
        newItem: AuthSelectionItem
    ): Boolean {
        return oldItem == newItem
    }
}
