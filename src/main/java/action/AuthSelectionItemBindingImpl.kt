/*
 * Binds one auth selection row, a single RadioButton whose text, checked state and click listener
 * come from three bound variables. Each setter stores its value, sets one bit in mDirtyFlags and
 * requests a rebind. executeBindings later takes and clears the flags under the lock, then updates
 * only the view properties whose bits are set. setVariable routes generic variable ids to the same
 * setters.
 */
package action

import android.view.View
import android.widget.RadioButton
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import com.valsaro.actions.R
import com.valsaro.actions.domain.model.AuthSelectionItem

class AuthSelectionItemBindingImpl private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : AuthSelectionBinding2(root, bindingComponent) {
    /**
     * Pending-change bits: 0x1 item, 0x2 click listener, 0x4 loading, and 0x8 meaning everything.
     * The -1 start value marks all bits dirty.
     */
    private var mDirtyFlags: Long = -1

    /**
     * mapBindings is asked for one view, so index 0 is the only entry and must be this radio
     * button.
     */
    private val radioButton: RadioButton = bindings[0] as RadioButton

    init {
        radioButton.tag = null
        setRootTag(root)
        // Sets the flags to 0x8 so the first executeBindings applies all three variables.
        invalidateAll()
    }

    constructor(bindingComponent: DataBindingComponent?, root: View) : this(
        bindingComponent,
        root,
        ViewDataBinding.mapBindings(
            bindingComponent,
            root,
            1,
            null,
            null
        )
    ) {
    }

    override fun invalidateAll() {
        synchronized(this) {
            // This assigns rather than ORs. Because 0x8 is in every mask used by executeBindings
            // (0x9, 0xa, 0xc), the next pass updates everything.
            mDirtyFlags = 0x8L
        }
        requestRebind()
    }

    override fun executeBindings() {
        var dirtyFlags: Long = 0
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            // Swapping the flags to zero under the lock means a setter called during binding marks
            // a fresh pass instead of being lost.
            mDirtyFlags = 0
        }
        val item = selectedAuthItem
        val viewModel = clickListener
        val loading = this.loading
        // Each mask pairs one variable's bit with 0x8. For example, after only setLoading the
        // flags are 0x4, so only dirtyFlagsLoading (0x4 and 0xc = 0x4) is nonzero, and the text
        // and listener stay as they are.
        val dirtyFlagsItem = dirtyFlags and 0x9L
        val dirtyFlagsViewModel = dirtyFlags and 0xaL
        val dirtyFlagsLoading = dirtyFlags and 0xcL
        var selected = false
        // A null loading leaves selected false, so the button shows unchecked.
        if (dirtyFlagsLoading != 0L && loading != null) {
            selected = loading
        }
        if (dirtyFlagsLoading != 0L) {
            // Skips the write when the button already shows the wanted state.
            if (radioButton.isChecked != selected) {
                radioButton.isChecked = selected
            }
        }
        if (dirtyFlagsViewModel != 0L) {
            radioButton.setOnClickListener(viewModel)
        }
        if (dirtyFlagsItem != 0L) {
            val resources = radioButton.context.resources
            // The item must be non-null whenever its bit or 0x8 is set, because the !! throws
            // otherwise.
            val type: String = item!!.type
            val value: String = item.value
            val text: String = if ("msisdn" == type) {
                // Mobile numbers show a fixed mask plus the last three characters. For example,
                // 12341234 gives the mobile-number string followed by " (***)***_*234".
                resources.getString(R.string.mobile_number) + " (***)***_*" + value.takeLast(3)
            } else if ("email" == type) {
                resources.getString(R.string.email_address) + value.take(2) + "*****" +
                        value.substring(value.indexOf('@'))
            } else {
                // Any other type, such as "sq", shows only the security-question prompt and
                // ignores value.
                resources.getString(R.string.answer_security_question)
            }
            radioButton.text = text
        }
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            // True while a change is queued that executeBindings has not yet applied.
            return if (mDirtyFlags != 0L) {
                true
            } else false
        }
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        // Returning false for every field change means observable field updates never mark
        // anything dirty.
        return false
    }

    // Variable ids: 1 = item, 3 = click listener, 2 = checked state
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        if (1 == variableId) {
            setSelectedAuthItem(variable as AuthSelectionItem?)
        } else if (3 == variableId) {
            setViewModel(variable as View.OnClickListener?)
        } else if (2 == variableId) {
            setLoading(variable as Boolean?)
        } else {
            variableSet = false
        }
        // False tells the caller the id was not one of the three this binding takes.
        return variableSet
    }

    override fun setSelectedAuthItem(selectedAuthItem: AuthSelectionItem?) {
        this.selectedAuthItem = selectedAuthItem
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x1L
        }
        // Uses the same id that setVariable maps to this variable. requestRebind then schedules
        // executeBindings rather than running it at once.
        notifyPropertyChanged(1)
        requestRebind()
    }

    override fun setViewModel(viewModel: View.OnClickListener?) {
        this.clickListener = viewModel
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x2L
        }
        notifyPropertyChanged(3)
        requestRebind()
    }

    override fun setLoading(loading: Boolean?) {
        this.loading = loading
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x4L
        }
        notifyPropertyChanged(2)
        requestRebind()
    }

}
