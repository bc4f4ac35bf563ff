package androidx.databinding;

/**
 * Stand-in for the androidx data-binding runtime's DataBindingComponent, which no registry
 * serves. The app passes it through to its bindings and never calls a member of it.
 */
public interface DataBindingComponent {
}
