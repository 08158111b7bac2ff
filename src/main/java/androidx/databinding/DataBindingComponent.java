package androidx.databinding;

/**
 * The app's binding component: its layouts bind through no instance binding adapters.
 */
public interface DataBindingComponent {
}
