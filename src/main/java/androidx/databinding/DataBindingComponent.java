package androidx.databinding;

/**
 * Normally generated with the app; the app declares no binding adapters, so it is empty.
 */
public interface DataBindingComponent {
}
