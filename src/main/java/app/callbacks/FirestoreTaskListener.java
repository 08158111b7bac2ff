/*
 * Bridges Firestore snapshot events to task completion: each value and error goes, along with both
 * TaskCompletionSources and the requested Source, to a static handler, DocumentReference.b for
 * code 0 and Query.a otherwise.
 */
package app.callbacks;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.EventListener;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.firebase.firestore.Query;
import com.google.firebase.firestore.QuerySnapshot;
import com.google.firebase.firestore.Source;

public final class FirestoreTaskListener implements EventListener {
	public final int switching_field;

	public final TaskCompletionSource completionSource;
	public final TaskCompletionSource otherCompletionSource;

	public final Source source;

	public FirestoreTaskListener(TaskCompletionSource completionSource, TaskCompletionSource otherCompletionSource, Source source, int i) {
		this.switching_field = i;
		this.completionSource = completionSource;
		this.otherCompletionSource = otherCompletionSource;

		this.source = source;
	}

	@Override
	public final void onEvent(Object value, FirebaseFirestoreException error) {
		switch (this.switching_field) {
			// Code 0 needs document snapshots, so a query snapshot here fails the cast, and the
			// reverse holds for the other branch; a null value passes either cast.
			case 0: DocumentReference.b(this.completionSource, this.otherCompletionSource, this.source, (DocumentSnapshot)value, error);
				return;
			default: Query.a(this.completionSource, this.otherCompletionSource, this.source, (QuerySnapshot)value, error);
				return;
		}
	}
}
