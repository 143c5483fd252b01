package app.appdetail;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ads.AdvertisingSpace;

import app.download.TaskStateTracker;
import app.util.CountFormatter;
import app.util.LocaleUtils;

import app.adapter.e_2;

import com.auto.market.QuameDexPlayApplication;
import com.auto.market.api.Result;
import com.auto.market.base.BaseActivity;
import com.auto.market.bean.AppDetailsInfo;
import com.auto.market.bean.AppInfo;
import com.auto.market.bean.InformationBean;
import com.auto.market.databinding.ActivityAppDetailBinding;
import com.auto.market.module.appdetail.AppDetailsActivity;
import com.quamedex.market.R;

import m3.q_2;

import runtime.h_2;

import toast.SizeUtils;

import u0.p_2;

import web.WebDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * kind decides what h does with a result. 0 fills the details screen from an AppDetailsInfo, and
 * any other value handles an AdvertisingSpace. Method a opens the URL of item i in a WebDialog.
 */
public final class AppDetailsObserver implements p_2, d4.b_2 {
    public final int kind;
    public final AppDetailsActivity activity;

    public AppDetailsObserver(AppDetailsActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }


    @Override
    public void a(e_2 baseQuickAdapter, View view, int i) {
        AppDetailsActivity appDetailsActivity = this.activity;
        int zero = AppDetailsActivity.ZERO;
        h_2.e(appDetailsActivity, "this$0");
        h_2.e(baseQuickAdapter, "adapter");
        h_2.e(view, "view");
        List<InformationBean> list = appDetailsActivity.getHelper().d;
        WebDialog dialog = new WebDialog(appDetailsActivity);
        // i indexes the helper's list d, so it must be within that list's bounds.
        String url = list.get(i).getUrl();
        h_2.e(url, "webUrl");
        dialog.webUrl = url;
        dialog.show();
    }

    @Override
    public void h(Object t) {
        // Any throwable, checked ones included, is rethrown unchanged through sneakyThrow.
        try {
            switch (this.kind) {
                case 0: {
                    AppDetailsActivity appDetailsActivity = this.activity;
                    Result result = (Result) t;
                    int zero = AppDetailsActivity.ZERO;
                    h_2.e(appDetailsActivity, "this$0");
                    // Only Success fills the views. Otherwise the unknown state is shown when
                    // isFromLink is set, and the error state when it is not.
                    if (result instanceof Result.Success) {
                        AppDetailsInfo appDetailsInfo = (AppDetailsInfo) ((Result.Success) result).getData();
                        appDetailsActivity.appInfo = appDetailsInfo;
                        ((z2.g_2) ((z2.g_2) z2.c_2.b(appDetailsActivity).k.g(appDetailsActivity).m(appDetailsInfo.getIconPath()).j(R.mipmap.pic_loading)).f(R.mipmap.pic_load_error)).a(v3.e_2.u(new q_2(16))).z(appDetailsActivity.getBinding().appIcon);
                        appDetailsActivity.getBinding().appName.setText(appDetailsInfo.getAppName());
                        String format = appDetailsActivity.getResources().getString(R.string.version__s);
                        h_2.d(format, "resources.getString(R.string.version__s)");
                        String versionText = String.format(format, Arrays.copyOf(new Object[]{appDetailsInfo.getVersionName()}, 1));
                        h_2.d(versionText, "java.lang.String.format(format, *args)");
                        // Shows "V" plus the raw version name, so "1.2.3" becomes "V1.2.3".
                        appDetailsActivity.getBinding().appVersionCode.setText("V" + appDetailsInfo.getVersionName());
                        TextView textView = appDetailsActivity.getBinding().appSize;
                        String packageSize = appDetailsInfo.getPackageSize();
                        h_2.c(packageSize);
                        textView.setText(appDetailsInfo.convertSize(packageSize));
                        // CountFormatter is applied only when LocaleUtils.isLocalized() is true.
                        // Otherwise the raw count is shown.
                        appDetailsActivity.getBinding().appDownloadCount.setText(LocaleUtils.isLocalized() ? CountFormatter.format(appDetailsInfo.getDownloadCount()) : appDetailsInfo.getDownloadCount());
                        appDetailsActivity.getBinding().tvInAWord.setText(appDetailsInfo.getAdsTitle());
                        String updateContent = appDetailsInfo.getUpdateContent();
                        // Null or empty update text hides both the heading and the text.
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
                        // 1 is LinearLayoutManager.VERTICAL, and false keeps items in forward
                        // order.
                        recyclerView.setLayoutManager(new LinearLayoutManager(1, false));
                        recyclerView.setAdapter(appDetailsActivity.getHelper());
                        appDetailsActivity.getBinding().starView.setCurrentPoint(appDetailsInfo.getStar());
                        LinearLayout linearLayout = appDetailsActivity.getBinding().tagLl;
                        h_2.d(linearLayout, "binding.tagLl");
                        List<AppInfo.AppTag> tags = appDetailsInfo.getTags();
                        if (tags != null) {
                            // -2 is WRAP_CONTENT in both directions. This one params object, with
                            // its 6 px end margin, is shared by every tag view.
                            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-2, -2);
                            layoutParams.setMarginEnd(6);
                            // size is the last index, and with no tags it is -1 so the loop is
                            // skipped. Three tags give size 2 and indexes 0, 1 and 2.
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
                                    // 17 is Gravity.CENTER, and -1 below is the ARGB int
                                    // 0xFFFFFFFF, white.
                                    tagView.setGravity(17);
                                    tagView.setTextColor(-1);
                                    tagView.setLayoutParams(layoutParams);
                                    tagView.setPadding(10, 0, 10, 0);
                                    String color = tags.get(index).getColor();
                                    // A tag without a colour falls back to themeColor.
                                    // Color.parseColor throws IllegalArgumentException for a
                                    // string it cannot parse.
                                    if (color == null) {
                                        color = appDetailsActivity.themeColor;
                                    }
                                    GradientDrawable gradientDrawable = new GradientDrawable();
                                    // Corner radius is 18 passed through SizeUtils.toPixels. The
                                    // stroke is 1 px in the tag colour.
                                    gradientDrawable.setCornerRadius(SizeUtils.toPixels(QuameDexPlayApplication.Companion.getInstance(), 18));
                                    gradientDrawable.setStroke(1, Color.parseColor(color));
                                    tagView.setBackground(gradientDrawable);
                                    tagView.setGravity(17);
                                    linearLayout.addView(tagView);
                                    if (next > size) {
                                        break;
                                    }
                                    index = next;
                                }
                            }
                        }
                        Collection informationList = appDetailsInfo.getInformationList();
                        // The information section is made visible only when the list has entries.
                        // Otherwise its visibility is left as it was.
                        if (!(informationList == null || informationList.isEmpty())) {
                            appDetailsActivity.getBinding().tvInformation.setVisibility(View.VISIBLE);
                            appDetailsActivity.getBinding().rvInformationDetail.setVisibility(View.VISIBLE);
                            appDetailsActivity.getHelper().E(appDetailsInfo.getInformationList());
                        }
                        appDetailsActivity.getHelper().g = new AppDetailsObserver(appDetailsActivity, 2);
                        QuameDexPlayApplication.Companion companion = QuameDexPlayApplication.Companion;
                        // Reads CHANNEL from the manifest meta-data, 128 being
                        // PackageManager.GET_META_DATA. The checked NameNotFoundException escapes
                        // through sneakyThrow. "domestic" uses the picture list directly, and
                        // other channels split previewPictures.
                        if (h_2.a(companion.getInstance().getPackageManager().getApplicationInfo(companion.getInstance().getPackageName(), 128).metaData.getString("CHANNEL"), "domestic")) {
                            e_2 previewAdapter = appDetailsActivity.adapter;
                            if (previewAdapter != null) {
                                previewAdapter.E(appDetailsInfo.getPreviewPictureList());
                            }
                        } else {
                            ArrayList previewList = new ArrayList();
                            if (w9.i_2.e(appDetailsInfo.getPreviewPictures(), ",", false)) {
                                String previewPictures = appDetailsInfo.getPreviewPictures();
                                String[] delimiters = {","};
                                h_2.e(previewPictures, "$this$split");
                                String delimiter = delimiters[0];
                                List parts;
                                // delimiter is the literal ",", so its length is never zero and
                                // the branch at 741 is never taken.
                                if (!(delimiter.length() == 0)) {
                                    w9.i_2.o(0);
                                    // "a,b" splits into "a" and "b". Adjacent or trailing commas
                                    // give empty entries, so "a,b," ends with "".
                                    int end = w9.i_2.g(previewPictures, delimiter, 0, false);
                                    if (end != -1) {
                                        ArrayList splitParts = new ArrayList(10);
                                        parts = splitParts;
                                        int start = 0;
                                        do {
                                            splitParts.add(previewPictures.subSequence(start, end).toString());
                                            start = delimiter.length() + end;
                                            end = w9.i_2.g(previewPictures, delimiter, start, false);
                                        } while (end != -1);
                                        splitParts.add(previewPictures.subSequence(start, previewPictures.length()).toString());
                                    } else {
                                        parts = m7.a_2.w(previewPictures.toString());
                                    }
                                } else {
                                    w9.i_2.o(0);
                                    List delimiterList = h9.b_2.E(delimiters);
                                    w9.b_2 splitter = new w9.b_2(previewPictures, 0, 0, (q9.p_2) new w9.h_2(delimiterList, false));
                                    v9.e_2 ranges = new v9.e_2(splitter);
                                    ArrayList rangeParts = new ArrayList(h9.c_2.E(ranges, 10));
                                    parts = rangeParts;
                                    Iterator iterator = ranges.iterator();
                                    while (iterator.hasNext()) {
                                        t9.a_2 range = (t9.c_2) iterator.next();
                                        h_2.e(range, "range");
                                        rangeParts.add(previewPictures.subSequence(Integer.valueOf(range.f).intValue(), Integer.valueOf(range.g).intValue() + 1).toString());
                                    }
                                }
                                previewList.addAll(parts);
                            } else {
                                // Without a split, the whole string becomes the single preview
                                // entry.
                                previewList.add(appDetailsInfo.getPreviewPictures());
                            }
                            e_2 previewAdapter = appDetailsActivity.adapter;
                            if (previewAdapter != null) {
                                previewAdapter.E(previewList);
                            }
                        }
                        // Created once and then reused for later results.
                        if (appDetailsActivity.appStateHelper == null) {
                            appDetailsActivity.appStateHelper = new TaskStateTracker();
                        }
                        TaskStateTracker appTracker = appDetailsActivity.appStateHelper;
                        if (appTracker != null) {
                            appTracker.track(null, appDetailsActivity, appDetailsInfo);
                        }
                    } else if (appDetailsActivity.isFromLink) {
                        appDetailsActivity.showUnknown(false);
                    } else {
                        appDetailsActivity.showError(false);
                    }
                    return;
                }
                default: {
                    BaseActivity baseActivity = this.activity;
                    Result result = (Result) t;
                    int zero = AppDetailsActivity.ZERO;
                    h_2.e(baseActivity, "this$0");
                    if (result instanceof Result.Success) {
                        AdvertisingSpace advertisingSpace = (AdvertisingSpace) ((Result.Success) result).getData();
                        Collection collection = advertisingSpace.defaultAdverts;
                        // Null or empty defaultAdverts hides the advert view. Otherwise it is
                        // shown and bound. A failed result leaves it untouched.
                        if (collection == null || collection.isEmpty()) {
                            ((ActivityAppDetailBinding) baseActivity.getBinding()).appDetailAd.setVisibility(View.GONE);
                        } else {
                            ((ActivityAppDetailBinding) baseActivity.getBinding()).appDetailAd.setVisibility(View.VISIBLE);
                            ((ActivityAppDetailBinding) baseActivity.getBinding()).appDetailAd.bind(advertisingSpace);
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
        // Erasure makes the cast to T unchecked, so the original throwable propagates as it is.
        // The RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }
}
