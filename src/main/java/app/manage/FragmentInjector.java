/*
 * Contract that the generated component is cast to in order to inject a SettingFragment.
 */
package app.manage;

public interface FragmentInjector {
    void injectFragment(SettingFragment fragment);
}
