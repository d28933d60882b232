package androidx.databinding;

/**
 * The component interface a data-binding compiler would generate; the app's layouts use no binding
 * adapters, so it declares nothing.
 */
public interface DataBindingComponent {
}
