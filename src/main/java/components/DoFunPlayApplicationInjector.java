package components;

import com.auto.market.QuameDexPlayApplication;

/**
 * Injects the Application; Hilt_QuameDexPlayApplication calls it with the singleton component.
 */
public interface DoFunPlayApplicationInjector {
    void injectQuameDexPlayApplication(QuameDexPlayApplication application);
}
