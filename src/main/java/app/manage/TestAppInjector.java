/*
 * Contract that the generated component is cast to in order to inject TestAppActivity.
 */
package app.manage;

import com.auto.market.module.manage.TestAppActivity;

public interface TestAppInjector {
    void injectActivity(TestAppActivity activity);
}
