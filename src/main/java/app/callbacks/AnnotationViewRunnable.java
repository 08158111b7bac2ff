/*
 * Runnable that acts on an Instabug AnnotationView and a target object, picked by kind. Kind 0
 * delegates to AnnotationView.d. Kinds 1 and above build a new c wrapping shape d or shape f, made
 * from the view's f and its e_2 stroke width. That value is stored in the static AnnotationView.I,
 * handed to target.b, and the view is invalidated so it redraws.
 */
package app.callbacks;

import com.instabug.chat.annotation.AnnotationView;

public final class AnnotationViewRunnable implements Runnable {
    public final int kind;
    public final com.instabug.chat.annotation.d target;
    public final AnnotationView view;

    public AnnotationViewRunnable(AnnotationView annotationView, com.instabug.chat.annotation.d target, int i) {
        this.kind = i;
        this.view = annotationView;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                AnnotationView.d(this.view, this.target);
                return;
            case 1:
                AnnotationView annotationView2 = this.view;
                com.instabug.chat.annotation.d target2 = this.target;
                AnnotationView.I = new com.instabug.chat.annotation.c(new com.instabug.chat.annotation.shape.d(annotationView2.f, annotationView2.e_2.getStrokeWidth(), 0));
                target2.b(AnnotationView.I);
                // invalidate makes Android redraw the view so the new shape shows.
                annotationView2.invalidate();
                return;
            default:
                AnnotationView annotationView3 = this.view;
                com.instabug.chat.annotation.d target3 = this.target;
                // Same steps as kind 1, except that shape f is built in place of shape d.
                AnnotationView.I = new com.instabug.chat.annotation.c(new com.instabug.chat.annotation.shape.f(annotationView3.f, annotationView3.e_2.getStrokeWidth(), 0));
                target3.b(AnnotationView.I);
                annotationView3.invalidate();
                return;
        }
    }
}
