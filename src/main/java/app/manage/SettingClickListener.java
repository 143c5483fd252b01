/*
 * Handles the about fragment's clicks by type. Type 0 asks for confirmation before clearing the
 * cache. Type 1 shows the feedback view and type 2 the privacy statement page, each inside a
 * PermissionDialog that uses the host activity. Any other value launches AboutLaunchTask in the
 * fragment's lifecycle scope.
 */
package app.manage;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwnerKt;

import com.auto.market.Constant;
import com.auto.market.widget.FeedbackView;
import com.auto.market.widget.HtmlShowView;
import com.auto.market.widget.PermissionDialog;
import com.quamedex.market.R;

import app.dialog.CommonDialog;
import toast.ToastHelper;

public final class SettingClickListener implements View.OnClickListener {
    public final int type;
    public final AboutFragment fragment;

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                AboutFragment aboutFragment = this.fragment;
                // The dialog is local, so only CacheClearListener, which receives it, can dismiss
                // it after confirmation.
                CommonDialog commonDialog = new CommonDialog(aboutFragment.requireContext());
                commonDialog.setTitle(aboutFragment.getString(R.string.clear_cache_msg));
                String string = aboutFragment.getString(R.string.clear_cache_msg_content);
                // The message is written straight to the dialog binding's content view, not
                // through a setter.
                commonDialog.binding.content.setText(string);
                // The confirm button keeps its label and runs CacheClearListener, which
                // receives this dialog as well as the fragment.
                commonDialog.setConfirmButton(null, new CacheClearListener(aboutFragment, commonDialog));
                commonDialog.show();
                return;
            case 1:
                Fragment fragment = this.fragment;
                FragmentActivity activity = fragment.getActivity();
                // The host activity is read twice: once as the dialog owner and once for the
                // FeedbackView. Both reads are null if the fragment is detached.
                FragmentActivity feedbackActivity = fragment.getActivity();
                new PermissionDialog(activity, new FeedbackView(feedbackActivity)).show();
                return;
            case 2:
                Fragment fragment2 = this.fragment;
                FragmentActivity activity2 = fragment2.getActivity();
                // As in the feedback branch, the same activity serves as both the dialog owner and
                // the view's context.
                FragmentActivity htmlActivity = fragment2.getActivity();
                // The title comes from localized resources and the page comes from
                // Constant.privacyUrl.
                String s = ToastHelper.getLocalizedString(R.string.setting_privacy_statement);
                new PermissionDialog(activity2, new HtmlShowView(htmlActivity, s, Constant.privacyUrl)).show();
                return;
            default:
                AboutFragment aboutFragment2 = this.fragment;
                // The lifecycle scope belongs to the fragment, so the task is cancelled when the
                // fragment is destroyed.
                LifecycleCoroutineScope scope = LifecycleOwnerKt.getLifecycleScope(aboutFragment2);
                AboutLaunchTask task = new AboutLaunchTask();
                // The task runs in the fragment's lifecycle scope once it is at least created.
                scope.launchWhenCreated(task);
                return;
        }
    }

    /**
     * type selects the onClick branch; values outside 0 to 2 launch AboutLaunchTask.
     */
    public SettingClickListener(AboutFragment aboutFragment, int i) {
        this.type = i;
        this.fragment = aboutFragment;
    }
}
