/*
 * The component must implement this to inject ClassifyLeftFragment instances.
 */
package app.classify;

public interface ClassifyFragmentInjector {
    void inject(ClassifyLeftFragment fragment);
}
