/*
 * Reacts to data and list clicks on the app details screen, writing results straight into the
 * activity's views and fields. As an observer of kind 0, it takes an app details Result and fills
 * the icon, name, version, size, download count, texts, tags, information list and preview
 * pictures, then registers the details with the activity's TaskStateTracker. As an observer of any
 * other kind, it takes an advertising Result and shows or hides the ad view. As an item click
 * listener, it opens the tapped information item's URL, and the kind 0 branch installs a kind 2
 * instance of this class for that role.
 */
package app.appdetail;

import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ads.AdvertisingSpace;

import app.download.TaskStateTracker;
import app.util.LocaleUtils;
import app.util.NumberUtils;

import androidx.lifecycle.Observer;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import com.auto.market.QuameDexPlayApplication;
import com.auto.market.api.Result;
import com.auto.market.base.BaseActivity;
import com.auto.market.bean.AppDetailsInfo;
import com.auto.market.bean.AppInfo;
import com.auto.market.bean.InformationBean;
import com.auto.market.databinding.ActivityAppDetailBinding;
import com.auto.market.module.appdetail.AppDetailsActivity;
import com.auto.market.widget.CircleProgressBar;
import com.quamedex.market.R;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import web.WebDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class AppDetailsObserver implements Observer<Object>, OnItemClickListener {
    /**
     * Chooses the onChanged branch: 0 handles app details and every other value handles an
     * advertising result. onItemClick does not read it.
     */
    public final int kind;
    public final AppDetailsActivity activity;

    public AppDetailsObserver(AppDetailsActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }


    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int i) {
        AppDetailsActivity appDetailsActivity = this.activity;
        Intrinsics.checkNotNullParameter(appDetailsActivity, "this$0");
        Intrinsics.checkNotNullParameter(baseQuickAdapter, "adapter");
        Intrinsics.checkNotNullParameter(view, "view");
        List<InformationBean> list = appDetailsActivity.getHelper().getData();
        WebDialog dialog = new WebDialog(appDetailsActivity);
        // If the item has no URL, the check below throws before the dialog is shown.
        String url = list.get(i).getUrl();
        Intrinsics.checkNotNullParameter(url, "webUrl");
        dialog.webUrl = url;
        dialog.show();
    }

    @Override
    public void onChanged(Object t) {
        // Any Throwable from either branch, checked or not, leaves this method unchanged through
        // sneakyThrow.
        try {
            switch (this.kind) {
                case 0: {
                    AppDetailsActivity appDetailsActivity = this.activity;
                    // A t that is not a Result fails this cast. A null t passes the cast, fails
                    // the instanceof test, and falls through to the unknown or error state.
                    Result result = (Result) t;
                    Intrinsics.checkNotNullParameter(appDetailsActivity, "this$0");
                    if (result instanceof Result.Success) {
                        AppDetailsInfo appDetailsInfo = (AppDetailsInfo) ((Result.Success) result).getData();
                        // The details are stored before any view is filled, so the activity keeps
                        // them even if a later step throws.
                        appDetailsActivity.appInfo = appDetailsInfo;
                        // The icon is loaded with 16 px rounded corners, showing pic_loading while
                        // it loads and pic_load_error if loading fails.
                        Glide.with(appDetailsActivity).load(appDetailsInfo.getIconPath()).placeholder(R.mipmap.pic_loading).error(R.mipmap.pic_load_error).apply(RequestOptions.bitmapTransform(new RoundedCorners(16))).into(appDetailsActivity.getBinding().appIcon);
                        appDetailsActivity.getBinding().appName.setText(appDetailsInfo.getAppName());
                        String format = appDetailsActivity.getResources().getString(R.string.version__s);
                        Intrinsics.checkNotNullExpressionValue(format, "resources.getString(R.string.version__s)");
                        String versionText = String.format(format, Arrays.copyOf(new Object[]{appDetailsInfo.getVersionName()}, 1));
                        Intrinsics.checkNotNullExpressionValue(versionText, "java.lang.String.format(format, *args)");
                        // The label is V followed by the raw version name, so 2.1.0 is shown as
                        // V2.1.0.
                        appDetailsActivity.getBinding().appVersionCode.setText("V" + appDetailsInfo.getVersionName());
                        TextView textView = appDetailsActivity.getBinding().appSize;
                        String packageSize = appDetailsInfo.getPackageSize();
                        // A null package size throws here, leaving every view after the size
                        // unfilled and the tracker unregistered.
                        Intrinsics.checkNotNull(packageSize);
                        textView.setText(appDetailsInfo.convertSize(packageSize));
                        // In a right-to-left locale the count passes through localizeDigits;
                        // otherwise it is shown exactly as received.
                        appDetailsActivity.getBinding().appDownloadCount.setText(LocaleUtils.isRtlLocale() ? NumberUtils.localizeDigits(appDetailsInfo.getDownloadCount()) : appDetailsInfo.getDownloadCount());
                        appDetailsActivity.getBinding().tvInAWord.setText(appDetailsInfo.getAdsTitle());
                        String updateContent = appDetailsInfo.getUpdateContent();
                        // A missing or empty update note hides both the heading and the text.
                        // Otherwise both are made visible and the text gets the note.
                        if (updateContent == null || updateContent.length() == 0) {
                            appDetailsActivity.getBinding().tvUploadDetail.setVisibility(View.GONE);
                            appDetailsActivity.getBinding().tvUpload.setVisibility(View.GONE);
                        } else {
                            appDetailsActivity.getBinding().tvUpload.setVisibility(View.VISIBLE);
                            appDetailsActivity.getBinding().tvUploadDetail.setVisibility(View.VISIBLE);
                            appDetailsActivity.getBinding().tvUploadDetail.setText(appDetailsInfo.getUpdateContent());
                        }
                        appDetailsActivity.getBinding().tvIntroductionDetail.setText(appDetailsInfo.getBriefContent());
                        RecyclerView recyclerView = appDetailsActivity.getBinding().rvInformationDetail;
                        // false keeps items in forward order.
                        recyclerView.setLayoutManager(new LinearLayoutManager(appDetailsActivity, LinearLayoutManager.VERTICAL, false));
                        // The helper adapter is attached on every success, but it is given items
                        // further down only when the information list is non-empty.
                        recyclerView.setAdapter(appDetailsActivity.getHelper());
                        appDetailsActivity.getBinding().starView.setCurrentPoint(appDetailsInfo.getStar());
                        LinearLayout linearLayout = appDetailsActivity.getBinding().tagLl;
                        Intrinsics.checkNotNullExpressionValue(linearLayout, "binding.tagLl");
                        List<AppInfo.AppTag> tags = appDetailsInfo.getTags();
                        // A null tag list leaves the row untouched. Tag views are appended to
                        // whatever the row already holds, since nothing is removed first.
                        if (tags != null) {
                            // This one params object, with its 6 px end margin, is shared by every
                            // tag view.
                            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                            layoutParams.setMarginEnd(6);
                            // size is the last index. For an empty list it is -1, so the check
                            // below skips the loop. For three tags, the loop builds views for
                            // index 0, 1 and 2 and breaks once next reaches 3.
                            int size = tags.size() - 1;
                            if (0 <= size) {
                                int index = 0;
                                while (true) {
                                    int next = index + 1;
                                    String name = tags.get(index).getName();
                                    TextView tagView = new TextView(linearLayout.getContext());
                                    tagView.setEnabled(false);
                                    tagView.setText(name);
                                    tagView.setTextSize(12.0f);
                                    tagView.setGravity(Gravity.CENTER);
                                    tagView.setTextColor(Color.WHITE);
                                    tagView.setLayoutParams(layoutParams);
                                    // 10 px of padding on the left and right, none at the top or
                                    // bottom.
                                    tagView.setPadding(10, 0, 10, 0);
                                    String color = tags.get(index).getColor();
                                    // A tag without a colour, or with one that cannot be parsed,
                                    // falls back to themeColor.
                                    // Color.parseColor throws IllegalArgumentException for a
                                    // string it cannot parse.
                                    if (color == null) {
                                        color = appDetailsActivity.themeColor;
                                    }
                                    GradientDrawable gradientDrawable = new GradientDrawable();
                                    gradientDrawable.setCornerRadius(CircleProgressBar.dp2px(QuameDexPlayApplication.Companion.getInstance(), 18));
                                    int strokeColor;
                                    try {
                                        strokeColor = Color.parseColor(color);
                                    } catch (IllegalArgumentException e) {
                                        // If themeColor itself cannot be parsed, this second call
                                        // throws, and the exception leaves onChanged through the
                                        // outer catch.
                                        strokeColor = Color.parseColor(appDetailsActivity.themeColor);
                                    }
                                    // A 1 px outline in the tag's colour around white text.
                                    gradientDrawable.setStroke(1, strokeColor);
                                    tagView.setBackground(gradientDrawable);
                                    tagView.setGravity(Gravity.CENTER);
                                    linearLayout.addView(tagView);
                                    if (next > size) {
                                        break;
                                    }
                                    index = next;
                                }
                            }
                        }
                        Collection informationList = appDetailsInfo.getInformationList();
                        // A missing or empty list leaves the heading and list at whatever
                        // visibility they already had, because nothing here hides them.
                        if (!(informationList == null || informationList.isEmpty())) {
                            appDetailsActivity.getBinding().tvInformation.setVisibility(View.VISIBLE);
                            appDetailsActivity.getBinding().rvInformationDetail.setVisibility(View.VISIBLE);
                            appDetailsActivity.getHelper().setList(appDetailsInfo.getInformationList());
                        }
                        // Kind 2 only matters for onChanged. Here the new instance serves as the
                        // item click listener, whose handler ignores the kind.
                        appDetailsActivity.getHelper().setOnItemClickListener(new AppDetailsObserver(appDetailsActivity, 2));
                        QuameDexPlayApplication.Companion companion = QuameDexPlayApplication.Companion;
                        // Reads CHANNEL from the manifest meta-data. The checked
                        // NameNotFoundException escapes through sneakyThrow. "domestic" uses the
                        // picture list directly, and other channels split previewPictures.
                        if (Intrinsics.areEqual(companion.getInstance().getPackageManager().getApplicationInfo(companion.getInstance().getPackageName(), PackageManager.GET_META_DATA).metaData.getString("CHANNEL"), "domestic")) {
                            // When the activity has no preview adapter, the pictures are skipped
                            // without error.
                            BaseQuickAdapter previewAdapter = appDetailsActivity.adapter;
                            if (previewAdapter != null) {
                                previewAdapter.setList(appDetailsInfo.getPreviewPictureList());
                            }
                        } else {
                            ArrayList previewList = new ArrayList();
                            // A string with no comma skips the split and becomes a one-item list
                            // holding the whole string.
                            if (StringsKt.contains(appDetailsInfo.getPreviewPictures(), ",", false)) {
                                String previewPictures = appDetailsInfo.getPreviewPictures();
                                String[] delimiters = {","};
                                Intrinsics.checkNotNullParameter(previewPictures, "$this$split");
                                String delimiter = delimiters[0];
                                List parts;
                                if (!(delimiter.length() == 0)) {
                                    int end = StringsKt.indexOf(previewPictures, delimiter, 0, false);
                                    if (end != -1) {
                                        ArrayList splitParts = new ArrayList(10);
                                        parts = splitParts;
                                        int start = 0;
                                        // Each pass adds the text before the next comma and moves
                                        // start just past it. For "a.png,b.png,c.png" the loop
                                        // adds a.png and b.png, and the line after it adds c.png.
                                        // Empty pieces are kept, so "a,,b" yields a, an empty
                                        // string and b, and a trailing comma adds a final empty
                                        // string.
                                        do {
                                            splitParts.add(previewPictures.subSequence(start, end).toString());
                                            start = delimiter.length() + end;
                                            end = StringsKt.indexOf(previewPictures, delimiter, start, false);
                                        } while (end != -1);
                                        splitParts.add(previewPictures.subSequence(start, previewPictures.length()).toString());
                                    } else {
                                        parts = CollectionsKt.listOf(previewPictures.toString());
                                    }
                                } else {
                                    parts = StringsKt.split(previewPictures, delimiters, false, 0);
                                }
                                previewList.addAll(parts);
                            } else {
                                previewList.add(appDetailsInfo.getPreviewPictures());
                            }
                            BaseQuickAdapter previewAdapter = appDetailsActivity.adapter;
                            if (previewAdapter != null) {
                                previewAdapter.setList(previewList);
                            }
                        }
                        // The tracker is created once per activity and reused for later results,
                        // but register runs again on every successful result.
                        if (appDetailsActivity.appStateHelper == null) {
                            appDetailsActivity.appStateHelper = new TaskStateTracker();
                        }
                        TaskStateTracker appTracker = appDetailsActivity.appStateHelper;
                        if (appTracker != null) {
                            appTracker.register(null, appDetailsActivity, appDetailsInfo);
                        }
                    } else if (appDetailsActivity.isFromLink) {
                        appDetailsActivity.showUnknown(false);
                    } else {
                        appDetailsActivity.showError(false);
                    }
                    return;
                }
                default: {
                    // The field is viewed as a BaseActivity here, so its binding must be cast to
                    // ActivityAppDetailBinding to reach the ad view.
                    BaseActivity baseActivity = this.activity;
                    Result result = (Result) t;
                    Intrinsics.checkNotNullParameter(baseActivity, "this$0");
                    // A failed advertising result leaves the ad view as it was.
                    if (result instanceof Result.Success) {
                        AdvertisingSpace advertisingSpace = (AdvertisingSpace) ((Result.Success) result).getData();
                        Collection collection = advertisingSpace.defaultAdverts;
                        // With no default adverts the ad view is hidden. Otherwise it is shown and
                        // given the whole advertising space, not only the default list.
                        if (collection == null || collection.isEmpty()) {
                            ((ActivityAppDetailBinding) baseActivity.getBinding()).appDetailAd.setVisibility(View.GONE);
                        } else {
                            ((ActivityAppDetailBinding) baseActivity.getBinding()).appDetailAd.setVisibility(View.VISIBLE);
                            ((ActivityAppDetailBinding) baseActivity.getBinding()).appDetailAd.updateAdvList(advertisingSpace);
                        }
                    }
                    return;
                }
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked, so the compiler needs no throws clause for the real
        // exception type. The method never returns normally, and its RuntimeException return type
        // only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
