// Stand-in for the data binding runtime's DataBindingComponent, which no registry serves: the
// holder of binding adapter instances; the app declares no instance adapters, so it is empty.
package androidx.databinding;

public interface DataBindingComponent {
}
