package androidx.databinding;

/**
 * Generated-code stand-in: the app declares no binding adapters needing a component, so the
 * interface is empty.
 */
public interface DataBindingComponent {
}
