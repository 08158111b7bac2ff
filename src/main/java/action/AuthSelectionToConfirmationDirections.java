/*
 * Navigation directions for the move from auth selection to the confirmation screen, carrying the
 * chosen auth item and the actions input. The constructor stores both under fixed string keys in
 * the arguments map. getArguments turns each present key into a Bundle entry, as Parcelable when
 * the declared class allows it and otherwise as Serializable. The getters, equals, hashCode and
 * toString all read the same map, so the key strings must stay in step across every method.
 */
package action;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import com.valsaro.actions.domain.model.ActionsInput;
import com.valsaro.actions.domain.model.AuthSelectionItem;

import app.callbacks.HashCombiner;

import java.io.Serializable;
import java.util.HashMap;

public final class AuthSelectionToConfirmationDirections implements NavDirections {
    /**
     * Raw map from argument name to value; null values are kept, so a key can be present with a
     * null argument.
     */
    public final HashMap arguments = new HashMap();

    public AuthSelectionToConfirmationDirections(AuthSelectionItem selectedAuthItem, ActionsInput actionsInput) {
        this.arguments.put("selectedAuthItem", selectedAuthItem);
        this.arguments.put("actionsInput", actionsInput);
    }

    @Override
    public Bundle getArguments() {
        Bundle __outBundle = new Bundle();
        if (this.arguments.containsKey("selectedAuthItem")) {
            AuthSelectionItem object = (AuthSelectionItem)this.arguments.get("selectedAuthItem");
            // The Parcelable test is on the declared class, not on the object. A null value also
            // takes this branch, so a null argument is written as a null Parcelable instead of
            // reaching the Serializable check.
            if (Parcelable.class.isAssignableFrom(AuthSelectionItem.class) || object == null) {
                __outBundle.putParcelable("selectedAuthItem", (Parcelable)Parcelable.class.cast(object));
            } else {
                if (!Serializable.class.isAssignableFrom(AuthSelectionItem.class)) {
                    // Reached only when the value is non-null and its type is neither Parcelable
                    // nor Serializable.
                    throw new UnsupportedOperationException(AuthSelectionItem.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }

                __outBundle.putSerializable("selectedAuthItem", (Serializable)Serializable.class.cast(object));
            }
        }

        if (this.arguments.containsKey("actionsInput")) {
            ActionsInput object = (ActionsInput)this.arguments.get("actionsInput");
            if (Parcelable.class.isAssignableFrom(ActionsInput.class) || object == null) {
                __outBundle.putParcelable("actionsInput", (Parcelable)Parcelable.class.cast(object));
            } else {
                if (!Serializable.class.isAssignableFrom(ActionsInput.class)) {
                    throw new UnsupportedOperationException(ActionsInput.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }

                __outBundle.putSerializable("actionsInput", (Serializable)Serializable.class.cast(object));
            }
        }

        return __outBundle;
    }

    @Override
    public int getActionId() {
        // Fixed action id for this route; hashCode and toString both include it.
        return 2131361849;
    }

    public AuthSelectionItem getSelectedAuthItem() {
        return (AuthSelectionItem)this.arguments.get("selectedAuthItem");
    }

    public ActionsInput getActionsInput() {
        return (ActionsInput)this.arguments.get("actionsInput");
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        } else if (object != null && this.getClass() == object.getClass()) {
            AuthSelectionToConfirmationDirections that = (AuthSelectionToConfirmationDirections)object;
            // Key presence is compared before values, so an absent key and a key mapped to null
            // are not equal.
            if (this.arguments.containsKey("selectedAuthItem") != that.arguments.containsKey("selectedAuthItem")) {
                return false;
            } else if (this.getSelectedAuthItem() != null ? !this.getSelectedAuthItem().equals(that.getSelectedAuthItem()) : that.getSelectedAuthItem() != null) {
                return false;
            } else if (this.arguments.containsKey("actionsInput") != that.arguments.containsKey("actionsInput")) {
                return false;
            } else {
                return this.getActionsInput() != null ? this.getActionsInput().equals(that.getActionsInput()) : that.getActionsInput() == null;
            }
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        int result = 1;
        // Null arguments contribute 0. For example, with no selected item, result becomes 31, and
        // 961 is passed on together with the input's hash, 31 and the action id.
        result = 31 * result + (this.getSelectedAuthItem() != null ? this.getSelectedAuthItem().hashCode() : 0);
        return HashCombiner.combine(31 * result, this.getActionsInput() != null ? this.getActionsInput().hashCode() : 0, 31, this.getActionId());
    }

    @Override
    public String toString() {
        return "ActionAuthSelectionFragmentToAuthConfirmationFragment(actionId=" + this.getActionId() + "){selectedAuthItem=" + this.getSelectedAuthItem() + ", actionsInput=" + this.getActionsInput() + "}";
    }
}
