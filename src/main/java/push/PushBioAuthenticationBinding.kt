package push

import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import androidx.lifecycle.LiveData

import com.valsaro.pushhandlersdk.viewmodel.PushBioAuthenticationViewModel

/**
 * Each slot index must match the array passed in; a slot holding another view type fails its cast
 * here.
 */
class PushBioAuthenticationBinding private constructor(bindingComponent: DataBindingComponent?, view: View, bindings: Array<out Any?>) :
    PushBioAuthenticationBinding2(bindingComponent, view, bindings[1] as ImageView, bindings[5] as ProgressBar,
        bindings[2] as ImageView, bindings[4] as TextView, bindings[3] as TextView) {
    /**
     * Bits: 0x1 message, 0x2 loading, 0x4 title, 0x8 status icon, 0x10 image, 0x20 view model,
     * 0x40 first full bind.
     */
    private var mDirtyFlags = -1L

    constructor(bindingComponent: DataBindingComponent?, view: View) :
            this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 9, null, sViewsWithIds))

    init {
        iconView.tag = null
        progressBar.tag = null
        (bindings[0] as RelativeLayout).tag = null
        statusIconView.tag = null
        messageText.tag = null
        titleText.tag = null
        // register this binding on its root view
        view.setTag(2131362195, this)
        // 0x40 is in every per-view mask, so the first pass reads and sets all five values.
        synchronized(this) {
            mDirtyFlags = 64L
        }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            // Stays true until executeBindings clears the flags.
            return mDirtyFlags != 0L
        }
    }

    override fun setViewModel(viewModel: PushBioAuthenticationViewModel?) {
        this.viewModel = viewModel
        synchronized(this) {
            // 0x20 is also in every per-view mask, so a new view model re-registers and rereads
            // all five LiveData.
            mDirtyFlags = mDirtyFlags or 32L
        }
        notifyPropertyChanged(2)
        super.requestRebind()
    }

    /**
     * localFieldId is the slot given to updateLiveDataRegistration below: 0 message, 1 loading, 2
     * title, 3 status icon, 4 image. Unknown ids return false.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            1 -> {
                return onChangeViewModelLoadingLiveData(`object` as LiveData<Boolean?>?, fieldId)
            }
            0 -> {
                return onChangeViewModelMessageLiveData(`object` as LiveData<String?>?, fieldId)
            }
            2 -> {
                return onChangeViewModelTitleLiveData(`object` as LiveData<String?>?, fieldId)
            }
            4 -> {
                return onChangeViewModelImageLiveData(`object` as LiveData<Int?>?, fieldId)
            }
            3 -> {
                return onChangeViewModelStatusIconLiveData(`object` as LiveData<Int?>?, fieldId)
            }
        }
        return false
    }

    // fieldId 0 stands for a change of the whole observable
    private fun onChangeViewModelMessageLiveData(ViewModelMessageLiveData: LiveData<String?>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x1L
            }
            return true
        }
        return false
    }

    private fun onChangeViewModelLoadingLiveData(ViewModelLoadingLiveData: LiveData<Boolean?>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x2L
            }
            return true
        }
        return false
    }

    private fun onChangeViewModelTitleLiveData(ViewModelTitleLiveData: LiveData<String?>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x4L
            }
            return true
        }
        return false
    }

    private fun onChangeViewModelStatusIconLiveData(ViewModelStatusIconLiveData: LiveData<Int?>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x8L
            }
            return true
        }
        return false
    }

    private fun onChangeViewModelImageLiveData(ViewModelImageLiveData: LiveData<Int?>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x10L
            }
            return true
        }
        return false
    }

    override fun executeBindings() {
        var dirtyFlags = 0L
        // Take and clear the flags under the lock, so a change that arrives mid-bind sets fresh
        // bits for the next pass and isn't lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        var viewModelMessageLiveDataGetValue: String? = null
        var viewModelLoadingLiveDataValue = false
        var ViewModelTitleLiveDataGetValue: String? = null
        var ViewModelStatusIconLiveDataGetValue = 0
        var viewModelImageLiveDataGetValue = 0
        var viewModelLoadingLiveDataViewVISIBLEViewGONE = 0
        val viewModel = this.viewModel

        // 0x7f covers every bit from 0x1 to 0x40.
        if ((dirtyFlags and 0x7fL) != 0L) {
            // 0x61 is the message bit plus the view model and first-bind bits. The masks below
            // follow the same pattern.
            if ((dirtyFlags and 0x61L) != 0L) {
                // read viewModel.messageLiveData.getValue()
                updateLiveDataRegistration(0, viewModel?.messageMutableData)
                viewModelMessageLiveDataGetValue = viewModel?.messageMutableData?.value
            }
            if ((dirtyFlags and 0x62L) != 0L) {
                // read viewModel.loadingLiveData.getValue()
                updateLiveDataRegistration(1, viewModel?.loadingMutableData)
                // With no view model or no value, loading counts as false and the bar is GONE.
                viewModelLoadingLiveDataValue = viewModel?.loadingMutableData?.value ?: false
                if (viewModelLoadingLiveDataValue) {
                    dirtyFlags = dirtyFlags or 0x100L
                    viewModelLoadingLiveDataViewVISIBLEViewGONE = View.VISIBLE
                } else {
                    dirtyFlags = dirtyFlags or 0x80L
                    viewModelLoadingLiveDataViewVISIBLEViewGONE = View.GONE
                }
            }
            if ((dirtyFlags and 0x64L) != 0L) {
                // read viewModel.titleLiveData.getValue()
                updateLiveDataRegistration(2, viewModel?.titleMutableData)
                ViewModelTitleLiveDataGetValue = viewModel?.titleMutableData?.value
            }
            if ((dirtyFlags and 0x68L) != 0L) {
                // read viewModel.statusIconLiveData.getValue()
                updateLiveDataRegistration(3, viewModel?.statusIconMutableData)
                // With no view model or no value, the resource id is 0.
                ViewModelStatusIconLiveDataGetValue = viewModel?.statusIconMutableData?.value ?: 0
            }
            if ((dirtyFlags and 0x70L) != 0L) {
                // read viewModel.imageLiveData.getValue()
                updateLiveDataRegistration(4, viewModel?.imageResourceMutableData)
                viewModelImageLiveDataGetValue = viewModel?.imageResourceMutableData?.value ?: 0
            }
        }

        // Each view is written under the same mask that reread its value, so unchanged views are
        // left alone.
        if ((dirtyFlags and 0x62L) != 0L) {
            progressBar.visibility = viewModelLoadingLiveDataViewVISIBLEViewGONE
        }
        if ((dirtyFlags and 0x61L) != 0L) {
            TextViewBindingAdapter.setText(messageText, viewModelMessageLiveDataGetValue)
        }
        if ((dirtyFlags and 0x64L) != 0L) {
            TextViewBindingAdapter.setText(titleText, ViewModelTitleLiveDataGetValue)
        }
        if ((dirtyFlags and 0x68L) != 0L) {
            statusIconView.setImageResource(ViewModelStatusIconLiveDataGetValue)
        }
        if ((dirtyFlags and 0x70L) != 0L) {
            iconView.setImageResource(viewModelImageLiveDataGetValue)
        }
    }

    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 64L
        }
        requestRebind()
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        if (variableId != 2) {
            return false
        }
        setViewModel(variable as PushBioAuthenticationViewModel?)
        return true
    }

    companion object {
        @JvmStatic
        fun bind(view: View): PushBioAuthenticationBinding =
            PushBioAuthenticationBinding(DataBindingUtil.getDefaultComponent(), view)

        /**
         * Views that have ids but no bindings, stored at slots 6-8.
         */
        private val sViewsWithIds: SparseIntArray

        init {
            sViewsWithIds = SparseIntArray()
            sViewsWithIds!!.put(R.id.statusTextView, 6)
            sViewsWithIds!!.put(R.id.lottieLoader, 7)
            sViewsWithIds!!.put(R.id.textView1, 8)
        }
    }
}
