/*
 * Persists the auto-delete switch. Each check change writes the new boolean under the MMKV key
 * auto_delete_after_installed, and nothing is written while the fragment's MMKV instance is null.
 */
package app.manage;

import android.widget.CompoundButton;

import com.tencent.mmkv.MMKV;

public final class AutoDeleteSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final SettingFragment fragment;

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        SettingFragment settingFragment = this.fragment;
        MMKV mmkv = settingFragment.getMmkv();
        if (mmkv != null) {
            mmkv.encode("auto_delete_after_installed", z);
        }
    }

    public AutoDeleteSwitchListener(SettingFragment settingFragment) {
        this.fragment = settingFragment;
    }
}
