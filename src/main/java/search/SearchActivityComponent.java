package search;

import com.auto.market.module.search.SearchActivity;

/**
 * An injector for {@link SearchActivity}.
 */
public interface SearchActivityComponent {
    /**
     * SearchActivityInjector calls this at most once per activity, guarded by its injected flag.
     */
    void inject(SearchActivity activity);
}
