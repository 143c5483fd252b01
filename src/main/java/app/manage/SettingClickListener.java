package app.manage;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.auto.market.Constant;
import com.auto.market.widget.FeedbackView;
import com.auto.market.widget.HtmlShowView;
import com.auto.market.widget.PermissionDialog;
import com.quamedex.market.R;

import dialog.CommonDialog;
import toast.ToastHelper;

/**
 * One listener class serves several buttons. type picks the action: 0 clears the cache, 1 opens
 * feedback, 2 shows the privacy statement, and any other value runs AboutLaunchTask.
 */
public final class SettingClickListener implements View.OnClickListener {
    public final int type;
    public final AboutFragment fragment;

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                AboutFragment aboutFragment = this.fragment;
                int i = AboutFragment.DEFAULT_POSITION;
                CommonDialog commonDialog = new CommonDialog(aboutFragment.requireContext());
                commonDialog.setTitleText(aboutFragment.getString(R.string.clear_cache_msg));
                String string = aboutFragment.getString(R.string.clear_cache_msg_content);
                commonDialog.binding.content.setText(string);
                // The first button gets no action. The second runs ClearCacheAction, which
                // receives this dialog as well as the fragment.
                commonDialog.setButtonActions(null, new ClearCacheAction(aboutFragment, commonDialog));
                commonDialog.show();
                return;
            case 1:
                Fragment fragment = this.fragment;
                int i2 = AboutFragment.DEFAULT_POSITION;
                FragmentActivity activity = fragment.getActivity();
                FragmentActivity feedbackActivity = fragment.getActivity();
                new PermissionDialog(activity, new FeedbackView(feedbackActivity)).show();
                return;
            case 2:
                Fragment fragment2 = this.fragment;
                int i3 = AboutFragment.DEFAULT_POSITION;
                FragmentActivity activity2 = fragment2.getActivity();
                FragmentActivity htmlActivity = fragment2.getActivity();
                // The title comes from localized resources and the page comes from
                // Constant.PRIVACY_URL.
                String s = ToastHelper.getLocalizedString(R.string.setting_privacy_statement);
                new PermissionDialog(activity2, new HtmlShowView(htmlActivity, s, Constant.PRIVACY_URL)).show();
                return;
            default:
                AboutFragment aboutFragment2 = this.fragment;
                int i4 = AboutFragment.DEFAULT_POSITION;
                u0.i_2 scope = b0.n_2.h(aboutFragment2);
                AboutLaunchTask task = new AboutLaunchTask(null);
                // The launch uses the scope that b0.n_2.h gives for the fragment. The task is
                // wrapped in u0.h_2 together with that same scope.
                m7.a_2.u(scope, null, null, new u0.h_2(scope, task, null), 3, null);
                return;
        }
    }

    public SettingClickListener(AboutFragment aboutFragment, int i) {
        this.type = i;
        this.fragment = aboutFragment;
    }
}
