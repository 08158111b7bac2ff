/*
 * Navigation directions from auth selection to the security question screen, carrying only the
 * actions input. The constructor stores it under the actionsInput key. getArguments writes it to a
 * Bundle as Parcelable or Serializable depending on its declared class, and equals, hashCode and
 * toString read the same map entry.
 */
package action;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import com.valsaro.actions.domain.model.ActionsInput;

import app.callbacks.HashCombiner;

import java.io.Serializable;
import java.util.HashMap;

public final class AuthSelectionToSecurityQuestionDirections implements NavDirections {
    /**
     * Keyed by argument name; a null actions input is stored rather than dropped.
     */
    public final HashMap arguments = new HashMap();

    public AuthSelectionToSecurityQuestionDirections(ActionsInput actionsInput) {
        this.arguments.put("actionsInput", actionsInput);
    }

    @Override
    public Bundle getArguments() {
        Bundle __outBundle = new Bundle();
        if (this.arguments.containsKey("actionsInput")) {
            ActionsInput object = (ActionsInput)this.arguments.get("actionsInput");
            // A null input takes the Parcelable branch, so it never reaches the Serializable type
            // check below.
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
        // Fixed action id, different from the confirmation route's id, and included in hashCode
        // and toString.
        return 2131361850;
    }

    public ActionsInput getActionsInput() {
        return (ActionsInput)this.arguments.get("actionsInput");
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        } else if (object != null && this.getClass() == object.getClass()) {
            AuthSelectionToSecurityQuestionDirections that = (AuthSelectionToSecurityQuestionDirections)object;
            // An absent key and a key holding null count as different.
            if (this.arguments.containsKey("actionsInput") != that.arguments.containsKey("actionsInput")) {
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
        // A null input contributes 0, so the first argument to HashCombiner.combine is 0.
        // Otherwise it is the input's own hash, followed by 31, 31 and the action id.
        return HashCombiner.combine(this.getActionsInput() != null ? this.getActionsInput().hashCode() : 0, 31, 31, this.getActionId());
    }

    @Override
    public String toString() {
        return "ActionAuthSelectionFragmentToSecurityQuestionFragment(actionId=" + this.getActionId() + "){actionsInput=" + this.getActionsInput() + "}";
    }
}
