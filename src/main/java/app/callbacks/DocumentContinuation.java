/*
 * Task continuation that turns a finished Task into a result tied to the held DocumentReference,
 * through a static helper picked by the type tag.
 */
package app.callbacks;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.DocumentReference;

public final class DocumentContinuation implements Continuation {
    public final int type;
    public final DocumentReference reference;

    public DocumentContinuation(DocumentReference documentReference, int type) {
        this.type = type;
        this.reference = documentReference;
    }

    @Override // com.google.android.gms.tasks.Continuation
    public final Object then(Task task) {
        int type = this.type;
        DocumentReference documentReference = this.reference;
        // Type 0 hands the reference and task to CollectionReference.d, and every other value uses
        // DocumentReference.c. The task reaches the helper already finished, whether it succeeded
        // or failed.
        switch (type) {
            case 0:
                return CollectionReference.d(documentReference, task);
            default:
                return DocumentReference.c(documentReference, task);
        }
    }
}
