package androidx.databinding;

/**
 * What the data binding compiler generates in every app: the component that carries instance
 * binding adapters. The app has none, so it is empty.
 */
public interface DataBindingComponent {
}
