/*
 * The component must implement this to inject LightAppFragment instances.
 */
package app.classify;

public interface DetailFragmentInjector {
    void inject(LightAppFragment fragment);
}
