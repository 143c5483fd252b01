/*
 * Drives the upgrade dialog: onUpgradeInfo stores the check result first, then createDialog
 * inflates the layout, wires the install and close buttons, and fills in icon, app name, current
 * version and description. Download callbacks switch between the update button and the progress
 * views through resetViews and showProgressViews, and progress views appear only after
 * onDialogShown has set dialogShown. The dialog becomes non-cancelable with no close icon only
 * when an upgrade is available and the server marks it forced. getApkFile gives the one cache path
 * used both for the cached-package check and as the download target.
 */
package app.upgrade;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;


import com.quamedex.market.R;

import java.io.File;
import java.util.Locale;
import java.util.Objects;

import app.fragment.compat.Attachment;

import upgrade.UpgradeDialogHandler;
import upgrade.UpgradeManager;

import util.AppInfo2;
import util.NetworkUtil;
import utils.Toaster;

public class UpgradeDialog extends UpgradeDialogHandler {
    public CheckResult checkResult;
    public UpgradeInfo upgradeInfo;

    public ImageView iconView;
    public ImageView closeView;
    public Button updateButton;
    public TextView titleView;
    public TextView versionView;
    public TextView contentView;
    public TextView downloadingView;
    public TextView downloadedView;
    public TextView percentView;
    public TextView progressTextView;
    public ProgressBar progressBar;
    public TextView hintView;

    public Context context;
    /**
     * Mirrors CheckResult.haveUpgrade: true shows the update button and the description.
     */
    public boolean forceUpgrade;
    /**
     * progressShown tracks whether progress views are visible; dialogShown, set once the window is
     * up, gates the switch to them.
     */
    public boolean progressShown = false;
    public boolean dialogShown = false;

    public UpgradeDialog() {
        context = UpgradeManager.getInstance().hostApp;
    }

    @Override
    public String getContent() {
        // Returns the offered appId, or null when the check failed or the reply had no data block.
        if (checkResult != null && checkResult.response != null) {
            Attachment data = checkResult.response;
            UpgradeInfo info = (UpgradeInfo) data.data;
            if (info != null) {
                return info.appId;
            }
        }

        return null;
    }

    @Override
    public Dialog createDialog(Activity activity) {
        // Inflates with the host app context rather than the activity.
        View contentView = LayoutInflater.from(context)
                .inflate(R.layout.upgrade_app_layout, null, false);

        iconView = contentView.findViewById(R.id.imageView_update_icon);
        closeView = contentView.findViewById(R.id.imageView_close);
        updateButton = contentView.findViewById(R.id.button_update);
        titleView = contentView.findViewById(R.id.textView_title);
        versionView = contentView.findViewById(R.id.textView_version);
        this.contentView = contentView.findViewById(R.id.textView_content);
        downloadingView = contentView.findViewById(R.id.tv_downloading);
        downloadedView = contentView.findViewById(R.id.tv_downloaded);
        percentView = contentView.findViewById(R.id.tv_download_percent);
        progressTextView = contentView.findViewById(R.id.tv_download_progress);
        progressBar = contentView.findViewById(R.id.progress);
        hintView = contentView.findViewById(R.id.textView_update_hint);

        // Views start in the idle layout: the update button only if an upgrade exists, all
        // progress views hidden.
        resetViews();

        Dialog dialog = new Dialog(activity, R.style.UpgradeDialogStyle);
        dialog.setContentView(contentView);

        // haveUpgrade is set only after a data block was parsed, so upgradeInfo is present
        // whenever forceUpgrade is true here.
        if (forceUpgrade && upgradeInfo.force) {
            dialog.setCancelable(false);
            closeView.setVisibility(View.INVISIBLE);
        }

        updateButton.setOnClickListener(new InstallButtonListener(this));
        closeView.setOnClickListener(new DismissButtonListener(this, dialog));

        String appName = null;
        Context app = UpgradeManager.getInstance().app;
        Application application = AppInfo2.application;
        Drawable icon = null;
        try {
            PackageManager packageManager = app.getPackageManager();
            // Icon and label come from the app's own package; on NameNotFoundException both stay
            // null, giving an empty title and no icon.
            PackageInfo packageInfo = packageManager.getPackageInfo(app.getPackageName(), 0);
            String cityVersion = packageInfo.versionName;
            ApplicationInfo applicationInfo = packageInfo.applicationInfo;
            icon = applicationInfo.loadIcon(packageManager);
            appName = (String) applicationInfo.loadLabel(packageManager);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        String versionFormat = context.getString(R.string.upgrade_current_version);
        Context versionContext = UpgradeManager.getInstance().app;
        String versionName;
        try {
            versionName = versionContext.getPackageManager()
                    .getPackageInfo(AppInfo2.getPackageName(versionContext), 0).versionName;
        } catch (Exception e) {
            e.printStackTrace();
            versionName = "";
        }
        // The version name fills the format's placeholder, and an empty string is shown if the
        // lookup failed.
        versionView.setText(String.format(Locale.ENGLISH, versionFormat, versionName));
        // Without an upgrade the hint is hidden and the content keeps its layout text, which
        // onDialogShown may replace with the failure message.
        if (forceUpgrade && upgradeInfo != null) {
            this.contentView.setText(upgradeInfo.describe);
        } else {
            hintView.setVisibility(View.INVISIBLE);
        }

        titleView.setText(appName != null ? appName : "");
        iconView.setImageDrawable(icon);

        return dialog;
    }

    public static File getApkFile(UpgradeDialog upgradeDialog, String version) {
        Objects.requireNonNull(upgradeDialog);
        // Example: package a.b and version "2.1" give a.b_2.1.apk in the external cache directory.
        String fileName = AppInfo2.getPackageName(UpgradeManager.getInstance().app) + "_" + version + ".apk";
        return new File(UpgradeManager.getInstance().app.getExternalCacheDir(), fileName);
    }

    @Override
    public void onFailure(Throwable t) {
        resetViews();
    }

    @Override
    public void onStart() {
        // showProgressViews does nothing before the dialog is shown, so an early start leaves the
        // idle layout in place.
        if (!progressShown) {
            showProgressViews();
        }
    }

    @Override
    public void onProgressUpdate(long downloadedSize, long totalSize) {
        if (!progressShown) {
            showProgressViews();
        }

        // Equal sizes go straight to 100, which also covers 0 of 0; example: 30 of 120 bytes gives
        // 30 * 100 / 120 = 25.
        int progress = totalSize == downloadedSize
                ? 100
                : (int) (downloadedSize * 100.f / totalSize);
        if (progressBar != null) {
            progressBar.setMax(100);
            progressBar.setProgress(progress);
        }

        if (progressTextView != null) {
            progressTextView.setText(String.valueOf(progress));
        }
    }

    @Override
    public void onDownloaded(File file) {
        resetViews();
    }

    @Override
    public void onDialogShown(Dialog dialog) {
        dialogShown = true;
        Window window = dialog.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        // The window attributes are written back unchanged before the fullscreen flag is set.
        window.setAttributes(attributes);
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);


        CheckResult result = checkResult;
        // A failed check replaces the content with the failure text and toasts whether the network
        // is down or the request itself failed.
        if (!result.success) {
            contentView.setText(R.string.upgrade_check_fail_tips);
            if (!NetworkUtil.isNetworkAvailable(UpgradeManager.getInstance().app)) {
                Toaster.show(context, R.string.upgrade_network_error_check, false);
            } else {
                Toaster.show(context, R.string.upgrade_net_work_request_fail, false);
            }
        }
    }

    public final void showProgressViews() {
        // Returns early if progress is already shown or the dialog is not yet on screen.
        if (progressShown || !dialogShown) return;
        setVisibility(View.GONE, updateButton);
        setVisibility(View.VISIBLE, progressTextView, progressBar, downloadingView, downloadedView, percentView);
        // progressShown is set only when a progress bar exists, so without one every progress
        // update retries the switch.
        if (progressBar != null) progressShown = true;
    }

    public final void resetViews() {
        // Clearing progressShown lets the next onStart or progress update bring the progress views
        // back.
        progressShown = false;
        if (forceUpgrade) {
            setVisibility(View.VISIBLE, updateButton);
        } else {
            setVisibility(View.GONE, updateButton);
        }
        setVisibility(View.GONE, downloadingView, progressTextView, progressBar, downloadedView, percentView);
    }

    /** Sets the visibility of each view that the dialog holds. */
    private static void setVisibility(int visibility, View... views) {
        for (View view : views) {
            // Null entries are skipped, covering views absent from the layout or calls made before
            // createDialog.
            if (view != null) {
                view.setVisibility(visibility);
            }
        }
    }

    @Override
    public void onUpgradeInfo(CheckResult result) {
        checkResult = result;
        Attachment attachment = result.response;
        // A failed check has no response, leaving upgradeInfo null.
        upgradeInfo = attachment != null ? ((UpgradeInfo) attachment.data) : null;
        forceUpgrade = result.haveUpgrade;
    }
}
