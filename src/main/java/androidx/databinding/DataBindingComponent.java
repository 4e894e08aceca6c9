package androidx.databinding;

/**
 * The binding component type that DataBinderMapper takes; the data-binding compiler would write it
 * into the app. No layout here binds through a component, so it declares no adapter getters.
 */
public interface DataBindingComponent {
}
