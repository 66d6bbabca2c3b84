// Stand-in for androidx.databinding.DataBindingComponent, the interface that the data-binding
// compiler writes into each app (no artefact serves it). The app declares no binding adapters
// that need a component, so it has no members.
package androidx.databinding;

public interface DataBindingComponent {
}
