/*
 * The component must implement this to inject ItemFragment instances.
 */
package app.classify;

public interface ItemFragmentInjector {
    void inject(ItemFragment fragment);
}
