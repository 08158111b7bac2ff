/*
 * Binds an AuthSelectionItem to the auth-selection layout, showing a masked phone number or e-mail
 * in the hint view. Setting the item or invalidating sets bits in a dirty-flag mask under the
 * object lock and requests a rebind. executeBindings then takes and clears the mask and rebuilds
 * the hint text whenever either of its two bits is set.
 */
package action

import android.util.SparseIntArray
import android.view.View
import android.widget.CheckBox
import android.widget.ScrollView
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.valsaro.actions.domain.model.AuthSelectionItem

/**
 * Base-class views are picked from the mapped view array by index, matching sViewsWithIds; for
 * example, hint_view maps to 5, which is passed as the TextInputEditText.
 */
class AuthSelectionItemBinding private constructor(
        bindingComponent: DataBindingComponent?, root: View, bindings: Array<Any?>
) : AuthSelectionBinding(
        bindingComponent,
        root,
        bindings[8] as MaterialButton,
        bindings[6] as CheckBox,
        bindings[12] as TextView,
        bindings[10] as TextView,
        bindings[1] as TextView,
        bindings[5] as TextInputEditText
) {
    /**
     * Bit 0x1 means the selection item changed and bit 0x2 requests a full rebind; init replaces
     * the starting value with 2.
     */
    private var mDirtyFlags: Long = -1

    constructor(bindingComponent: DataBindingComponent?, root: View) :
            this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, null, sViewsWithIds))

    /**
     * Sets dirty bit 0x1 and requests a rebind.
     */
    override fun setSelectionItem(selectionItem: AuthSelectionItem?) {
        this.selectionItem = selectionItem
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x1L
        }
        notifyPropertyChanged(4)
        requestRebind()
    }

    override fun executeBindings() {
        val `dirtyFlagsCopy`: Long
        // The mask is copied and cleared under the lock, so a change made while binding sets fresh
        // bits and triggers another pass.
        synchronized(this) {
            `dirtyFlagsCopy` = mDirtyFlags
            mDirtyFlags = 0
        }
        val selectionItem: AuthSelectionItem? = this.selectionItem
        if (`dirtyFlagsCopy` and 0x3L != 0L) {
            val item = selectionItem!!
            val resources = hintView.context.resources
            val selectionItemValue = item.value
            // masks the phone number or e-mail address for display
            val hint = if (item.type == "msisdn") {
                resources.getString(2132017284) + " (***)***_*" + selectionItemValue.takeLast(3)
            } else {
                resources.getString(2132017283) + selectionItemValue.take(2) + "*****" +
                        selectionItemValue.substring(selectionItemValue.indexOf('@'))
            }
            hintView.setText(hint)
        }
    }

    override fun invalidateAll() {
        synchronized(this) {
            // Sets only bit 0x2, which is enough for executeBindings to rebuild the hint.
            mDirtyFlags = 2L
        }
        requestRebind()
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        // Only variable id 4, the selection item, is accepted; other ids return false.
        if (variableId != 4) return false
        setSelectionItem(variable as AuthSelectionItem?)
        return true
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        return false
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        // No observable fields are bound, so no field change triggers a rebind.
        return false
    }

    init {
        (bindings[0] as ScrollView).setTag(null)
        hintView.setTag(null)
        root.setTag(R.id.dataBinding, this)
        synchronized(this) {
            // Bit 0x2 forces the first pass of executeBindings(). setSelectionItem adds bit 0x1.
            mDirtyFlags = 2L
        }
        requestRebind()
    }

    companion object {
        val sViewsWithIds: SparseIntArray = SparseIntArray().apply {
            put(R.id.title_view, 2)
            put(R.id.next_btn, 3)
            put(R.id.complete_rb, 4)
            put(R.id.hint_view, 5)
            put(R.id.confirm_tb, 6)
            put(R.id.type_view, 7)
            put(R.id.next_btn_lbl, 8)
            put(R.id.main_layout, 9)
            put(R.id.main_detail_layout, 10)
            put(R.id.value_view, 11)
            put(R.id.main_title_view, 12)
            put(R.id.main_title_lbl_view, 13)
        }
    }
}
