/*
 * Contract that the activity's generated component is cast to in order to inject AreaActivity.
 */
package app.manage;

import com.auto.market.module.manage.AreaActivity;

public interface AreaInjector {
    void injectActivity(AreaActivity areaActivity);
}
