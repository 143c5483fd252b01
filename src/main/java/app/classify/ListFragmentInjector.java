/*
 * The component must implement this to inject ClassifyAppFragment instances.
 */
package app.classify;

public interface ListFragmentInjector {
    void inject(ClassifyAppFragment fragment);
}
