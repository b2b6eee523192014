package androidx.databinding;

/**
 * The app's binding component. Every binding adapter the layouts use is static, so no binding
 * class asks it for an adapter instance.
 */
public interface DataBindingComponent {
}
