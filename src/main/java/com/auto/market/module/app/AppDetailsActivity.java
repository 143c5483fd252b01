/*
 * Shows one app's store details and drives its download, install or launch button. loadAppInfo
 * picks the app from a parcelable intent extra or from a "pname" query parameter in the intent
 * URI. It then observes the loader's LiveData and, on success, fills the views, stores
 * appDetailsInfo and binds an AppStateHelper with this activity as its callback. The helper's
 * state and progress callbacks repaint the ProgressButton and set notInstalled. Clicks on that
 * button, or on the download choice in the not-installed dialog, go through onStateButtonClick,
 * which picks an action from the helper's current state record. The ad click, tab clicks and the
 * state button read appDetailsInfo, which stays null until the first successful load.
 */
package com.auto.market.module.app;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import b.b.a.n;

import c.c.a.o.p.c.w;

import com.auto.market.MarketApp;
import com.auto.market.base.BaseStateActivity;
import com.auto.market.bean.AppDetailsInfo;
import com.auto.market.bean.AppInfo;
import com.auto.market.bean.AppStateRecord;
import com.auto.market.data.Resource;
import com.auto.market.download.state.AppDownloader;
import com.auto.market.download.state.AppStateHelper;
import com.auto.market.download.state.ImageLoader;
import com.auto.market.helper.AppUtils;
import com.auto.market.helper.DownloadTasks;
import com.auto.market.ui.ProgressButton;
import com.auto.market.ui.StarView;
import com.auto.market.view.ConfirmDialog;
import com.auto.market.view.ConfirmDialogCallback;
import com.auto.market.view.util.AutoFitHelper;
import com.auto.market.view.util.ResUtils;
import com.common.base.log.AppLogger;
import com.quamedex.market.R;

/**
 * Implements AppStateHelper.Callback for onProgress and onStateChanged, View.OnClickListener for
 * every click routed through onClick, and OnDismissListener for the not-installed dialog.
 */
public class AppDetailsActivity extends BaseStateActivity implements View.OnClickListener, AppStateHelper.Callback, DialogInterface.OnDismissListener {

    /** 应用图标 */
    public ImageView  appIconView;
    /** 应用名 */
    public TextView   appNameView;
    /** 应用状态切换按钮 */
    public ProgressButton stateProgressButton;
    /** 版本号 */
    public TextView versionView;
    /** 下载量 */
    public TextView downloadCountView;
    /** 应用大小 */
    public TextView sizeView;
    /** 介绍-预览 */
    public TextView previewTab;
    /** 介绍-全新 */
    public TextView newTab;
    /**
     * Third introduction tab; selecting it shows the app's brief content in textIntroductionView.
     */
    public TextView briefIntroductionTab;
    /**
     * Text area shared by the brief and update tabs; each tab overwrites its text on selection.
     */
    public TextView textIntroductionView;
    /** 预览图片列表  */
    public RecyclerView       picIntroductionList;
    /** 预览图片适配器 */
    public PreviewPicAdapter picIntroductionAdapter;
    /** 广告图 */
    public ImageView adImageView;
    /** 广告图描述 */
    public TextView  descriptionView;
    /** line */
    public View      introductionLine;
    /** 星级 */
    public StarView  starView;
    /** 文本介绍 sv */
    public ScrollView textIntroductionScrollView;

    /**
     * Null until the first successful load; onDestroy, the tabs and the state button read it.
     */
    public AppDetailsInfo               appDetailsInfo;
    /** 状态监听 */
    public AppStateHelper stateListener;
    /** 应用信息加载 */
    public AppDetailsLoader appInfoLoader;

    /**
     * A new instance is made for each ad click while notInstalled is true; onDismiss releases it.
     */
    public NotInstalledDialogCallback notInstalledDialogCallback;
    /**
     * Built once in onCreate and reused for every ad click whose target type is 3.
     */
    public Dialog                     adDialog;

    /**未安装标记 */
    public boolean notInstalled = false;


    /**
     * The ratio is a percentage scaled to a fraction, so 45 gives a 0.45 fill, with the filled
     * part in the normal colour and the rest in the waiting colour.
     */
    @Override
    public void onProgress(int ration) {
        stateProgressButton.setReachedAreaColor(ResUtils.getColor(R.color.upgrade_module_btn_normal_state));
        stateProgressButton.setUnReachedAreaColor(ResUtils.getColor(R.color.upgrade_module_btn_waiting_state));
        stateProgressButton.setProgressRation(ration * 1f / 100);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Saved state is not passed on, so every creation starts from scratch and reloads the app
        // through loadAppInfo.
        super.onCreate(null);
        setContentView(R.layout.activity_app_details);
        adDialog = new Dialog(this, R.style.edit_AlertDialog_style);
        adDialog.setContentView(R.layout.iv_dialog);
        findViewById(R.id.back_home_tv).setOnClickListener(this);
        // Fields inherited from BaseStateActivity, filled here before loadAppInfo calls
        // showLoading.
        stateContainer = (ViewGroup) findViewById(R.id.details_container);
        contentView = findViewById(R.id.success_view);
        appIconView = (ImageView) findViewById(R.id.app_icon_iv);
        appNameView = (TextView) findViewById(R.id.app_name_tv);
        stateProgressButton = (ProgressButton) findViewById(R.id.state_progress_button);
        stateProgressButton.setOnClickListener(this);
        versionView = (TextView) findViewById(R.id.version_tv);
        downloadCountView = (TextView) findViewById(R.id.download_tv);
        sizeView = (TextView) findViewById(R.id.size_tv);
        previewTab = (TextView) findViewById(R.id.preview_tv);
        previewTab.setOnClickListener(this);
        newTab = (TextView) findViewById(R.id.new_tv);
        newTab.setOnClickListener(this);
        briefIntroductionTab = (TextView) findViewById(R.id.brief_introduction_tv);
        briefIntroductionTab.setOnClickListener(this);
        textIntroductionView = (TextView) findViewById(R.id.text_introduction_tv);
        picIntroductionList = (RecyclerView) findViewById(R.id.pic_introduction_rv);
        adImageView = (ImageView) findViewById(R.id.ad_iv);
        adImageView.setOnClickListener(this);
        descriptionView = (TextView) findViewById(R.id.description_tv);
        introductionLine = findViewById(R.id.introduction_line);
        textIntroductionScrollView = (ScrollView) findViewById(R.id.text_introduction_sv);


        starView = (StarView) findViewById(R.id.star_view);

        // This runs on the text the layout supplies, before any data arrives. The text set after
        // loading is highlighted again once it is set.
        highlightPrefix(versionView);
        highlightPrefix(downloadCountView);
        highlightPrefix(sizeView);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        linearLayoutManager.k(RecyclerView.HORIZONTAL);
        picIntroductionList.setLayoutManager(linearLayoutManager);
        picIntroductionList.a(new PreviewPicItemDecoration(this));
        // The preview tab is the one selected at start.
        showPreviewTab();
        // Only an exact 1920-pixel screen width resizes the back icon; other widths keep the
        // layout's icon. setCompoundDrawables uses the drawable's own bounds, so setBounds must
        // run before it.
        if (AutoFitHelper.getScreenWidth(MarketApp.instance) == 1920) {
            TextView backViw = (TextView) findViewById(R.id.back_home_tv);
            Drawable backDrawable = getResources().getDrawable(R.drawable.icon_detail_back);
            backDrawable.setBounds(0, 0, n.i.d(R.dimen.back_view_width), n.i.d(R.dimen.back_view_height));
            backViw.setCompoundDrawables(backDrawable, null, null, null);
        }
        // Runs after every view is bound, because the success branch of the observer writes into
        // them.
        loadAppInfo();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // appDetailsInfo and stateListener are both set in the same success branch, so this check
        // keeps a listener from being removed when no load ever succeeded.
        if (appDetailsInfo != null) {
            ImageLoader.INSTANCE.removeListener(appDetailsInfo.getTaskId(), stateListener);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Clears the callback's link back to this activity and drops it, so the next ad click
        // builds a fresh one.
        if (notInstalledDialogCallback != null) {
            notInstalledDialogCallback.setDismissListener(null);
            notInstalledDialogCallback = null;
        }
    }

    /** 根据intent 查找应用信息 */
    public final void loadAppInfo() {
        // A parcelable "app_info_key" extra wins over the URI. Given a URI such as
        // ...?pname=com.example.app, an AppInfo holding only that package name is loaded. If
        // neither source gives a package, appData stays null and no observer is attached.
        showLoading(false);
        AppInfo context = getIntent().getParcelableExtra("app_info_key");
        LiveData<Resource<AppDetailsInfo>> appData = null;
        if (context == null) {
            Uri data = getIntent().getData();
            if (data != null) {
                String packageName = data.getQueryParameter("pname");
                AppLogger.d("name %s", packageName);
                if (!TextUtils.isEmpty(packageName)) {
                    AppInfo appInfo = new AppInfo();
                    appInfo.setPackageName(packageName);
                    // The loader is created lazily and reused when loadAppInfo runs again from
                    // check_setting_tv.
                    if (appInfoLoader == null) {
                        appInfoLoader = new AppDetailsLoader(this.getApplication());
                    }
                    appData = appInfoLoader.load(appInfo);
                } else {
                    String id = data.getQueryParameter("id");
                    if (!TextUtils.isEmpty(id)) {

                    }
                }

                String continous = data.getQueryParameter("continuous");
                try {
                    int mode = Integer.valueOf(continous);

                } catch (Exception e) {

                }
            }
        } else {
            AppLogger.d("name %s", context.getPackageName());
            if (appInfoLoader == null) {
                appInfoLoader = new AppDetailsLoader(this.getApplication());
            }
            appData = appInfoLoader.load(context);
        }

        if (appData != null) {
            // The observer is tied to this activity's lifecycle. Status 0 changes nothing, 1 fills
            // the page, and any other status shows the error state.
            appData.observe(this, result -> {
                int state = result.status;
                switch (state) {
                    case 0:
                        break;
                    case 1:
                        showContent();
                        AppDetailsInfo data = result.data;
                        appDetailsInfo = data;
                        String adsTitleImg = data.getAdsTitleImg();
                        String[] previewPics = data.getPreviewPics();
                        n.i.b(this).a_6(data.getIconUrl()).a_6
                                (c.c.a.s.f_2.b(new w(16))).a(R.mipmap.pic_load_error).a(appIconView);
                        appNameView.setText(data.getAppName());
                        // Each label is a formatted resource string. Setting it replaces any
                        // earlier span, so the prefix is highlighted again just below.
                        versionView.setText(String.format(n.i.c(R.string.version__s), data.getVersionName()));
                        downloadCountView.setText(String.format(n.i.c(R.string.download__s), data.getDownloadCount()));
                        sizeView.setText(String.format(n.i.c(R.string.size__s), data.convertSize(data.getAppSize())));
                        highlightPrefix(versionView);
                        highlightPrefix(downloadCountView);
                        highlightPrefix(sizeView);
                        starView.setCurrentPoint(data.getStar());
                        // A non-empty adsTitleImg sends the ad area to the image path. An empty
                        // one puts adsTitle in descriptionView instead.
                        if (!TextUtils.isEmpty(adsTitleImg)) {
                            n.i.b(this).a_6(adsTitleImg).a(adImageView);
                            n.i.c(adImageView);
                            n.i.b(descriptionView);
                        } else {
                            descriptionView.setText(data.getAdsTitle());
                            n.i.c(descriptionView);
                            n.i.b(adImageView);
                        }
                        // The adapter is made only once. A later emission keeps the first picture
                        // list, and a null list leaves the list without an adapter.
                        if (picIntroductionAdapter == null && previewPics != null) {
                            picIntroductionAdapter = new PreviewPicAdapter(this, previewPics);
                            picIntroductionList.setAdapter(picIntroductionAdapter);
                        }
                        // Until this runs once, onStateButtonClick returns early because
                        // stateListener is null. The same helper is then rebound on every
                        // successful emission.
                        if (stateListener == null) {
                            stateListener = new AppStateHelper();
                        }
                        stateListener.bind(null, this, appDetailsInfo);
                        break;
                    default:
                        showError(false);
                        break;
                }
            });
        }
    }

    /** 状态更新 */
    @Override
    public void onStateChanged(byte state, String text) {
        AppLogger.i("%s-------------- state : %s", hashCode(), AppStateRecord.logState(state));
        AppLogger.i("%s-------------- stateStr : %s", hashCode(), text);
        // Every grouped case fills the button fully, sets white text and the given label; the
        // groups differ only in colour and in notInstalled. For example, 5 gives the error colour
        // with notInstalled true, and 101 gives the normal colour with notInstalled false. The
        // default case leaves the fill and colours alone, so the bar drawn by onProgress stays.
        switch (state) {
            case -3:
            case 4:
            case 99:
            case 100:
            case 102:
            case 104:
                notInstalled = true;
                stateProgressButton.setProgressRation(1.f);
                stateProgressButton.setReachedAreaColor(ResUtils.getColor(R.color.upgrade_module_btn_normal_state));
                stateProgressButton.setTextColor(Color.WHITE);
                stateProgressButton.setText(text);
                break;
            case -1:
            case 5:
                notInstalled = true;
                stateProgressButton.setProgressRation(1.f);
                stateProgressButton.setReachedAreaColor(ResUtils.getColor(R.color.upgrade_module_btn_error_state));
                stateProgressButton.setTextColor(Color.WHITE);
                stateProgressButton.setText(text);
                break;
            case 1:
            case 2:
            case 10:
            case 11:
            case 108:
                notInstalled = true;
                stateProgressButton.setProgressRation(1.f);
                stateProgressButton.setReachedAreaColor(ResUtils.getColor(R.color.upgrade_module_btn_waiting_state));
                stateProgressButton.setTextColor(Color.WHITE);
                stateProgressButton.setText(text);
                break;
            case 101:
            case 105:
            case 106:
            case 109:
            case 110:
                notInstalled = false;
                stateProgressButton.setProgressRation(1.f);
                stateProgressButton.setReachedAreaColor(ResUtils.getColor(R.color.upgrade_module_btn_normal_state));
                stateProgressButton.setTextColor(Color.WHITE);
                stateProgressButton.setText(text);
                break;
            default:
                stateProgressButton.setTextColor(Color.WHITE);
                stateProgressButton.setText(text);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ad_iv:
                // While notInstalled is true, clicking the ad only offers a download through the
                // confirm dialog; the ad target opens only once notInstalled is false.
                if (notInstalled) {
                    notInstalledDialogCallback = new NotInstalledDialogCallback();
                    notInstalledDialogCallback.setDismissListener(this);
                    new ConfirmDialog(this, notInstalledDialogCallback).show();
                } else {
                    String imgUrl = appDetailsInfo.getAdsTitleImgTarget();
                    if (!TextUtils.isEmpty(imgUrl)) {
                        // Target type 3 shows the target image in adDialog. Any other type hands
                        // the target to AppUtils.openTarget and records a task only when that call
                        // returns true.
                        if (appDetailsInfo.getTargetType() == 3) {
                            ImageView iv_ad = (ImageView) adDialog.findViewById(R.id.iv_ad);
                            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                            ViewGroup.LayoutParams.MATCH_PARENT);
                            // Fixed 700×700 pixels replace the MATCH_PARENT values set just above.
                            layoutParams.width = 700;
                            layoutParams.height = 700;
                            iv_ad.setLayoutParams(layoutParams);


                            c.c.a.c_2.a(this).a(imgUrl).b(new AdImageRequestListener(this)).a(iv_ad);
                            adDialog.setCanceledOnTouchOutside(true);
                            WindowManager.LayoutParams params = adDialog.getWindow().getAttributes();
                            // The window is placed 40 pixels down from its default vertical
                            // position.
                            params.x = 0;//窗口坐标
                            params.y = 40;//窗口坐标
                            adDialog.onWindowAttributesChanged(params);
                            adDialog.show();
                        } else {
                            if (AppUtils.openTarget(this, imgUrl)) {
                                DownloadTasks.add(10003, "-1", appDetailsInfo.getPackageName());
                            }
                        }
                    }
                }
                break;
            case R.id.back_home_tv:
            case R.id.error_back:
                finish();
                break;
            // Each tab turns itself white and the other two grey, and moves the indicator line to
            // its own Y. The null check lets the tab switch before loading finishes, leaving the
            // old text in place.
            case R.id.brief_introduction_tv: {
                previewTab.setTextColor(Color.parseColor("#AAAAAA"));
                newTab.setTextColor(Color.parseColor("#AAAAAA"));
                briefIntroductionTab.setTextColor(Color.parseColor("#FFFFFF"));
                introductionLine.setY(briefIntroductionTab.getY());
                n.i.c((textIntroductionScrollView));
                n.i.b(picIntroductionList);
                if (appDetailsInfo != null)
                    textIntroductionView.setText(appDetailsInfo.getBriefContent());
                break;
            }
            case R.id.new_tv:
            {
                previewTab.setTextColor(Color.parseColor("#AAAAAA"));
                newTab.setTextColor(Color.parseColor("#FFFFFF"));
                briefIntroductionTab.setTextColor(Color.parseColor("#AAAAAA"));
                introductionLine.setY(newTab.getY());
                n.i.c((textIntroductionScrollView));
                n.i.b(picIntroductionList);
                if (appDetailsInfo != null)
                    textIntroductionView.setText(appDetailsInfo.getUpdateContent());
                break;
            }
            case R.id.preview_tv: {
                showPreviewTab();
                break;
            }
            case R.id.state_progress_button: {
                onStateButtonClick();
                break;
            }
            case R.id.check_setting_tv:
                loadAppInfo();
                break;
        }
    }

    /**
     * Also the starting state: the picture list is used here instead of the text scroll view.
     */
    public final void showPreviewTab() {
        previewTab.setTextColor(Color.parseColor("#FFFFFF"));
        newTab.setTextColor(Color.parseColor("#AAAAAA"));
        briefIntroductionTab.setTextColor(Color.parseColor("#AAAAAA"));
        introductionLine.setY(previewTab.getY());
        n.i.c(picIntroductionList);
        n.i.b((textIntroductionScrollView));
    }

    /** 应用状态点击事件 */
    public final void onStateButtonClick() {
        // Returns before the first successful load, since stateListener is made only in the
        // success branch.
        if (stateListener == null) {
            return;
        }
        AppStateRecord state = stateListener.stateRecord;
        AppInfo continer = appDetailsInfo;
        // When the lookup returns package info, the installed version name is copied onto the
        // details before the click is reported.
        PackageInfo packageInfo = n.i
                .b(this, continer.getPackageName());
        if (packageInfo != null) {
            continer.setOldVersionName(packageInfo.versionName);
        }

        AppLogger.i("cur state : %s, data : %s", AppStateRecord.logState(state.getState()), continer);
        // onStateClick runs for every state, including states that match no case below.
        ImageLoader.INSTANCE.onStateClick(state, continer);
        // Dispatch by the helper's state. The first group starts a download, the second installs,
        // 101 launches the package, and the last group passes the task id on. A state can appear
        // here and not in onStateChanged, or the reverse: 5 gets the error colour there but only
        // onStateClick here, while -2 starts a download here but falls to the default case there.
        switch (state.getState()) {
            case -2:
            case -1:
            case 99:
            case 100:
            case 105:
            case 109: {
                AppDownloader.start(continer, stateListener);
                break;
            }
            case -3:
            case 4:
            case 102:
            case 104:
            case 106: {
                AppUtils
                        .install(MarketApp.instance, continer, stateListener);
                break;
            }
            case 101: {
                AppUtils
                        .launch(MarketApp.instance, continer.getPackageName());
                break;
            }
            case 1:
            case 2:
            case 3:
            case 6:
            case 10:
            case 11:
            case 107: {
                c.e.a.q.d()
                        .c(continer.getTaskId());
                break;
            }
        }
    }


    /**
     * Content for the ConfirmDialog shown when the ad is clicked while notInstalled is true.
     */
    public class NotInstalledDialogCallback extends ConfirmDialogCallback {
        @Override
        public void onBindViews(TextView contentView, Button confirm, Button cancel) {
            contentView.setText("你还没有安装该应用\n请先下载应用后重试");
            cancel.setText("取消");
            confirm.setText("下载");
        }

        @Override
        public void onConfirm() {
            // The download choice runs the same dispatch as tapping the state button, then closes
            // the dialog.
            performStateAction(AppDetailsActivity.this);
            dismiss();
        }

        @Override
        public void onCancel() {
            dismiss();
        }

    }

    /**
     * Static entry the inner callback uses to reach onStateButtonClick on its enclosing activity.
     */
    public static void performStateAction(AppDetailsActivity activity) {
        activity.onStateButtonClick();
    }

    /**
     * 冒号之前内容高亮
     */
    public final void highlightPrefix(TextView textView){
        // Looks only for the full-width colon "：". Text with an ASCII ':' or no colon is left
        // untouched.
        String src = textView.getText().toString();
        int index = src.indexOf("：");
        if(index>=0) {
            SpannableString spannableString = new SpannableString(src);
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#AAAAAA"));
            // The span covers index 0 through the colon. For "版本：1.2" the colon is at 2, so the
            // first three characters turn grey. INCLUSIVE_INCLUSIVE also colours text later
            // inserted at either edge of the span.
            spannableString.setSpan(foregroundColorSpan, 0, index + 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            textView.setText(spannableString);
        }
    }

}
