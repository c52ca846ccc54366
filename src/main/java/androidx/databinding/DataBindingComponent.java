package androidx.databinding;

/**
 * The app's data binding component. Data binding generates it per app; none of this app's binding
 * adapters are instance methods, so it has no getters.
 */
public interface DataBindingComponent {
}
