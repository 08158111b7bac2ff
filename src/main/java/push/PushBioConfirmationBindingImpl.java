package push;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.valsaro.pushhandlersdk.model.Location;
import com.valsaro.pushhandlersdk.viewmodel.PushBioConfirmationViewModel;

/**
 * Dirty bit 1 marks a change in completed, 2 in location and 4 in message; 8 marks a new view
 * model and 16 the first pass. Higher bits record which branch was taken and trigger the
 * second-stage reads in executeBindings().
 */
public final class PushBioConfirmationBindingImpl extends PushBioConfirmationBinding {
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(2131362495, 7);
        sViewsWithIds.put(2131362040, 8);
        sViewsWithIds.put(2131362494, 9);
        sViewsWithIds.put(2131363215, 10);
        sViewsWithIds.put(2131362493, 11);
        sViewsWithIds.put(2131362496, 12);
        sViewsWithIds.put(2131362100, 13);
        sViewsWithIds.put(2131363393, 14);
        sViewsWithIds.put(2131362699, 15);
    }

    public PushBioConfirmationBindingImpl(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 16, null, sViewsWithIds));
    }

    private PushBioConfirmationBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] h) {
        // Argument order must follow PushBioConfirmationBinding's constructor. Slots 1 to 6 are
        // the bound views, and slots 7 and above come from the id table.
        super(dataBindingComponent, view, (Button) h[13], (Group) h[4], (Group) h[6], (Group) h[3], (Group) h[5], (TextView) h[1], (TextView) h[2], (Button) h[14]);
        // These views are cast but not kept. A layout whose views have other types makes the
        // constructor throw ClassCastException.
        ImageView imageView = (ImageView) h[8];
        ImageView imageView2 = (ImageView) h[11];
        ImageView imageView3 = (ImageView) h[9];
        ImageView imageView4 = (ImageView) h[7];
        ImageView imageView5 = (ImageView) h[12];
        ProgressBar progressBar = (ProgressBar) h[15];
        TextView textView = (TextView) h[10];
        this.mDirtyFlags = -1L;
        this.pendingGroup.setTag(null);
        this.completedGroup.setTag(null);
        this.locationGroup.setTag(null);
        this.messageGroup.setTag(null);
        ((ScrollView) h[0]).setTag(null);
        this.addressText.setTag(null);
        this.messageText.setTag(null);
        view.setTag(2131362195, this);
        synchronized (this) {
            // Bit 16 lies inside every mask in executeBindings(), so the first pass sets all visibilities and
            // both texts.
            this.mDirtyFlags = 16L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        PushBioConfirmationViewModel model = this.viewModel;
        int messageGroupVisibility = 0;
        // Starts at 1 and is cleared below whenever the message group must be hidden.
        int hasMessage = 1;
        Boolean completedValue;
        boolean notCompleted;
        int hasLocation;
        MutableLiveData messageData;
        int pendingGroupVisibility;
        int completedGroupVisibility;
        MutableLiveData completedData;
        String address;
        String message;
        // 0x1f covers all five input bits. With none set, every derived value keeps its default
        // and no view is touched.
        if ((0x1fL & dirtyFlags) != 0L) {
            // 0x1d is completed, message, view model or first pass. Both the group visibilities
            // and the message group depend on the completed value.
            if ((dirtyFlags & 0x1dL) != 0L) {
                if (model != null) {
                    completedData = model.completed;
                } else {
                    completedData = null;
                }
                // Listener id 0 is passed with the completed data, and onFieldChange() maps id 0 to dirty bit
                // 1.
                updateLiveDataRegistration(0, completedData);
                if (completedData != null) {
                    completedValue = (Boolean) completedData.getValue();
                } else {
                    completedValue = null;
                }
                boolean isCompleted;
                // A null or unset completed value counts as not completed.
                if (completedValue == null) {
                    isCompleted = false;
                } else {
                    isCompleted = completedValue;
                }
                if ((dirtyFlags & 0x19L) != 0L) {
                    if (isCompleted) {
                        dirtyFlags = dirtyFlags | 0x100L | 0x1000L;
                    } else {
                        dirtyFlags = dirtyFlags | 0x80L | 0x800L;
                    }
                }
                // Exactly one group is visible: pending until completed, then the completed group.
                // 8 is View.GONE.
                if ((dirtyFlags & 0x19L) != 0L) {
                    if (isCompleted) {
                        pendingGroupVisibility = 8;
                    } else {
                        pendingGroupVisibility = 0;
                    }
                    if (isCompleted) {
                        completedGroupVisibility = 0;
                    } else {
                        completedGroupVisibility = 8;
                    }
                } else {
                    // Defaults only. These values are applied under mask 0x19, which did not
                    // match.
                    pendingGroupVisibility = 0;
                    completedGroupVisibility = 0;
                }
                notCompleted = !isCompleted;
                if ((dirtyFlags & 0x1dL) != 0L) {
                    // Bit 0x10000 (not completed) later forces a read of the message, which is
                    // shown only before completion.
                    if (notCompleted) {
                        dirtyFlags |= 0x10000L;
                    } else {
                        dirtyFlags |= 0x8000L;
                    }
                }
            } else {
                notCompleted = false;
                pendingGroupVisibility = 0;
                completedGroupVisibility = 0;
                completedData = null;
                completedValue = null;
            }
            // 0x1b is completed, location, view model or first pass. Location decides the location
            // group and, under 0x1a, the address text.
            long locationFlags = dirtyFlags & 0x1bL;
            if (locationFlags != 0L) {
                MutableLiveData locationData;
                if (model != null) {
                    locationData = model.location;
                } else {
                    locationData = null;
                }
                // Listener id 1 is passed with the location data, and onFieldChange() maps id 1 to dirty bit
                // 2.
                updateLiveDataRegistration(1, locationData);
                Location location;
                if (locationData != null) {
                    location = (Location) locationData.getValue();
                } else {
                    location = null;
                }
                if (location != null) {
                    hasLocation = 1;
                } else {
                    hasLocation = 0;
                }
                if (locationFlags != 0L) {
                    if (hasLocation != 0) {
                        // Bit 0x40 (location present) later forces a read of the completed value,
                        // which decides whether the location group shows.
                        dirtyFlags |= 0x40L;
                    } else {
                        dirtyFlags |= 0x20L;
                    }
                }
                // The address is formatted only when the address text will be updated. Without a
                // location it stays null.
                if ((dirtyFlags & 0x1aL) != 0L && location != null) {
                    address = location.formattedAddress();
                } else {
                    address = null;
                }
            } else {
                hasLocation = 0;
                address = null;
            }
            // 0x1c is message, view model or first pass, which are the cases where the message
            // text is refreshed.
            if ((dirtyFlags & 0x1cL) != 0L) {
                if (model != null) {
                    messageData = model.getStatusMessages();
                } else {
                    messageData = null;
                }
                // Listener id 2 is passed with the message data, and onFieldChange() maps id 2 to dirty bit 4.
                updateLiveDataRegistration(2, messageData);
                if (messageData != null) {
                    message = (String) messageData.getValue();
                } else {
                    message = null;
                }
            } else {
                messageData = null;
                message = null;
            }
        } else {
            pendingGroupVisibility = 0;
            completedGroupVisibility = 0;
            notCompleted = false;
            hasLocation = 0;
            address = null;
            completedData = null;
            messageData = null;
            completedValue = null;
            message = null;
        }
        // When only the location changed, the block above skipped the completed value and
        // notCompleted stayed false. For example, flags 0x2 with a location become 0x42, so
        // completed is read here.
        if ((dirtyFlags & 0x40L) != 0L) {
            if (model != null) {
                completedData = model.completed;
            }
            updateLiveDataRegistration(0, completedData);
            if (completedData != null) {
                completedValue = (Boolean) completedData.getValue();
            }
            boolean isCompleted;
            if (completedValue == null) {
                isCompleted = false;
            } else {
                isCompleted = completedValue;
            }
            if ((dirtyFlags & 0x19L) != 0L) {
                long flagsWithGroups;
                long visibilityFlag;
                if (isCompleted) {
                    flagsWithGroups = dirtyFlags | 0x100L;
                    visibilityFlag = 4096L;
                } else {
                    flagsWithGroups = dirtyFlags | 0x80L;
                    visibilityFlag = 2048L;
                }
                dirtyFlags = flagsWithGroups | visibilityFlag;
            }
            notCompleted = !isCompleted;
            if ((dirtyFlags & 0x1dL) != 0L) {
                if (notCompleted) {
                    dirtyFlags |= 0x10000L;
                } else {
                    dirtyFlags |= 0x8000L;
                }
            }
        }
        long locationGroupFlags = dirtyFlags & 0x1bL;
        int locationGroupVisibility;
        if (locationGroupFlags != 0L) {
            // The location group is shown only for a known location while not completed
            boolean showLocation;
            if (hasLocation != 0) {
                showLocation = notCompleted;
            } else {
                showLocation = false;
            }
            if (locationGroupFlags != 0L) {
                dirtyFlags |= showLocation ? 16384L : 8192L;
            }
            if (!showLocation) {
                locationGroupVisibility = 8;
            } else {
                locationGroupVisibility = 0;
            }
        } else {
            locationGroupVisibility = 0;
        }
        // While not completed, the message is fetched even if its text is not refreshed, because
        // the message group needs it. For example, flags 0x1 with completed false gain 0x10000.
        if ((dirtyFlags & 0x10000L) != 0L) {
            if (model != null) {
                messageData = model.getStatusMessages();
            }
            updateLiveDataRegistration(2, messageData);
            if (messageData != null) {
                message = (String) messageData.getValue();
            }
            if (message == null) {
                hasMessage = 0;
            }
        } else {
            hasMessage = 0;
        }
        // Without bit 0x10000, hasMessage is already 0, so the message group is hidden whatever
        // the message holds.
        long messageGroupFlags = dirtyFlags & 0x1dL;
        if (messageGroupFlags != 0L) {
            // A completed request always hides the message group, even when a message exists.
            if (!notCompleted) {
                hasMessage = 0;
            }
            if (messageGroupFlags != 0L) {
                dirtyFlags |= hasMessage != 0 ? 1024L : 512L;
            }
            // The group shows only while not completed and with a non-null message. An empty
            // string still counts as a message.
            if (hasMessage == 0) {
                messageGroupVisibility = 8;
            }
        }
        // Each view is written only when a bit in its mask is set, so a change to one live data
        // leaves unrelated views untouched.
        if ((dirtyFlags & 0x19L) != 0L) {
            this.pendingGroup.setVisibility(pendingGroupVisibility);
            this.completedGroup.setVisibility(completedGroupVisibility);
        }
        if ((dirtyFlags & 0x1bL) != 0L) {
            this.locationGroup.setVisibility(locationGroupVisibility);
        }
        if ((dirtyFlags & 0x1dL) != 0L) {
            this.messageGroup.setVisibility(messageGroupVisibility);
        }
        if ((0x1aL & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.addressText, address);
        }
        if ((dirtyFlags & 0x1cL) != 0L) {
            TextViewBindingAdapter.setText(this.messageText, message);
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    protected final boolean onFieldChange(int i, Object obj, int i2) {
        // Listener ids 0, 1 and 2 map to dirty bits 1, 2 and 4. Any other id, or a non-zero field
        // id, marks nothing and returns false.
        if (i != 0) {
            if (i != 1) {
                if (i != 2) {
                    return false;
                }
                LiveData liveData = (LiveData) obj;
                if (i2 != 0) {
                    return false;
                }
                synchronized (this) {
                    this.mDirtyFlags |= 4;
                }
                return true;
            }
            LiveData liveData2 = (LiveData) obj;
            if (i2 != 0) {
                return false;
            }
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            return true;
        }
        LiveData liveData3 = (LiveData) obj;
        if (i2 != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 16L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        if (variableId != 2) {
            return false;
        }
        setViewModel((PushBioConfirmationViewModel) variable);
        return true;
    }

    @Override // push.PushBioConfirmationBinding
    public final void setViewModel(PushBioConfirmationViewModel pushBioConfirmationViewModel) {
        this.viewModel = pushBioConfirmationViewModel;
        synchronized (this) {
            // Bit 8 lies inside every mask in executeBindings(), so a new view model recomputes all views.
            this.mDirtyFlags |= 8;
        }
        notifyPropertyChanged(2);
        requestRebind();
    }
}
