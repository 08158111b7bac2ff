/*
 * Shows a list of AuthSelectionItem rows with at most one row checked, and uses
 * AuthSelectionDiffCallback to update rows when a new list is submitted. Each view holder installs
 * its click listener once, at creation. A click stores the row's position in selectedPosition,
 * rebinds every row so the old row clears and the new one is checked, then passes the position to
 * onItemClick.
 */
package action

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.valsaro.actions.domain.model.AuthSelectionItem

class AuthSelectionAdapter(
    private val onItemClick: (Int) -> Unit
) : ListAdapter<AuthSelectionItem, AuthSelectionAdapter.AuthSelectionViewHolder>(
    AuthSelectionDiffCallback()
) {

    /**
     * NO_POSITION (-1) matches no row, so nothing is checked until the first click.
     */
    var selectedPosition = RecyclerView.NO_POSITION

    override fun onBindViewHolder(holder: AuthSelectionViewHolder, position: Int) {
        val item = getItem(position)
        // The selection flag is bound through setLoading, which in AuthSelectionItemBindingImpl
        // drives the radio button's checked state.
        val isSelected = position == selectedPosition
        holder.binding.apply {
            setSelectedAuthItem(item)
            setLoading(isSelected)
            executePendingBindings()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AuthSelectionViewHolder {
        return AuthSelectionBinding2.inflate(LayoutInflater.from(parent.context), parent, false)
            .let { AuthSelectionViewHolder(it) }
    }

    inner class AuthSelectionViewHolder(
        val binding: AuthSelectionBinding2
    ) : RecyclerView.ViewHolder(binding.root) {

        init {
            binding.setViewModel(View.OnClickListener {
                // Marks this row as selected and reports its position
                selectedPosition = bindingAdapterPosition
                // A full refresh is needed because the previously selected row, wherever it is,
                // must also be rebound to uncheck.
                notifyDataSetChanged()
                // If the holder was detached when clicked, bindingAdapterPosition is NO_POSITION,
                // so -1 is stored and reported.
                onItemClick(selectedPosition)
            })
        }
    }
}
