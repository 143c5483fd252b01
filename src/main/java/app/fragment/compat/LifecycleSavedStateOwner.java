package app.fragment.compat;

public class LifecycleSavedStateOwner implements z0.b_2 {

    /**
     * Both fields stay null until getLifecycle runs. handleLifecycleEvent
     * reads them unchecked, so getLifecycle must be called first.
     */
    public androidx.lifecycle.LifecycleRegistry lifecycleRegistry = null;
    public z0.a_2 savedStateController = null;

    public void handleLifecycleEvent(androidx.lifecycle.Lifecycle.Event event) {
        androidx.lifecycle.LifecycleRegistry lifecycleRegistry = this.lifecycleRegistry;
        lifecycleRegistry.d("handleLifecycleEvent");
        lifecycleRegistry.g(event.a());
    }

    @Override
    public androidx.lifecycle.Lifecycle getLifecycle() {
        if (lifecycleRegistry == null) {
            // Created on first access
            lifecycleRegistry = new androidx.lifecycle.LifecycleRegistry(this);
            // Created in the same branch as the registry, so the two are always set as a pair.
            savedStateController = new z0.a_2(this);
        }

        return lifecycleRegistry;
    }

    @Override
    public androidx.savedstate.SavedStateRegistry getSavedStateRegistry() {
        getLifecycle();
        return savedStateController.b;
    }
}
