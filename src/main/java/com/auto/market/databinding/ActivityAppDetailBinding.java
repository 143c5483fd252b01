/*
 * Gives typed access to the activity_app_detail layout: a RelativeLayout root and thirty-two child
 * views found by ID. inflate builds the view tree and passes its root to bind, which can also take
 * a view inflated elsewhere. bind looks up each child in one fixed order, stops at the first that
 * is absent and throws NullPointerException naming it. Only when every lookup succeeds does it
 * call the private constructor. The root itself is exposed twice, through getRoot() and as
 * detailsContainer, and both refer to the same object.
 */
package com.auto.market.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import com.auto.market.widget.AdvView;
import com.auto.market.widget.ProgressButton;
import com.auto.market.widget.ReverseImageView;
import com.auto.market.widget.StarView;
import com.quamedex.market.R;

import androidx.viewbinding.ViewBinding;

public final class ActivityAppDetailBinding implements ViewBinding {
    /**
     * Like every public view field below except detailsContainer, this is found by bind under the
     * matching R.id (here app_detail_ad) and is never null on a returned binding.
     */
    public final AdvView appDetailAd;
    public final TextView appDownloadCount;
    public final ImageView appIcon;
    public final TextView appName;
    public final TextView appSize;
    public final TextView appVersion;
    public final TextView appVersionCode;
    /**
     * Not looked up by ID: bind casts the root view itself to RelativeLayout and stores it here
     * and in rootView.
     */
    public final RelativeLayout detailsContainer;
    /**
     * detailsSuccess is a ConstraintLayout inside the RelativeLayout root; bind finds it by ID
     * like any leaf view.
     */
    public final ConstraintLayout detailsSuccess;
    public final ProgressButton downloadBtn;
    /**
     * The five Guideline fields are checked like any other view, so a layout without one of these
     * IDs cannot be bound at all.
     */
    public final Guideline guideline1;
    public final Guideline guideline2;
    public final Guideline guideline3;
    public final Guideline guidelineLeft;
    public final Guideline guidelineRight;
    /**
     * Typed as ReverseImageView here, while the light webview binding types its iv_back as a plain
     * ImageView; each layout fixes the type stored under the same ID.
     */
    public final ReverseImageView ivBack;
    public final ConstraintLayout layoutAppData;
    public final RelativeLayout layoutBack;
    /**
     * Same object as detailsContainer; declared among the public fields but reachable only through
     * getRoot.
     */
    private final RelativeLayout rootView;
    /**
     * Both RecyclerView fields are final and set once by bind; a fresh view tree needs a new call
     * to bind for a new instance.
     */
    public final RecyclerView picIntroductionRv;
    public final RecyclerView rvInformationDetail;
    public final StarView starView;
    public final LinearLayout tagLl;
    public final TextView tvBack;
    public final TextView tvDownload;
    public final TextView tvInAWord;
    public final TextView tvInformation;
    public final TextView tvIntroduction;
    public final TextView tvIntroductionDetail;
    public final TextView tvPreview;
    public final TextView tvRatings;
    public final TextView tvSize;
    public final TextView tvUpload;
    public final TextView tvUploadDetail;

    /**
     * Private so that instances come only from bind, which passes the root as both relativeLayout
     * and detailsContainer. The parameter order must match the call in bind exactly, because many
     * parameters share the TextView or Guideline type and a swap would still compile.
     */
    private ActivityAppDetailBinding(RelativeLayout relativeLayout, AdvView appDetailAd, TextView appDownloadCount, ImageView appIcon, TextView appName, TextView appSize, TextView appVersion, TextView appVersionCode, RelativeLayout detailsContainer, ConstraintLayout detailsSuccess, ProgressButton downloadBtn, Guideline guideline1, Guideline guideline2, Guideline guideline3, Guideline guidelineLeft,
                                    Guideline guidelineRight, ReverseImageView ivBack, ConstraintLayout layoutAppData, RelativeLayout layoutBack, RecyclerView picIntroductionRv, RecyclerView rvInformationDetail, StarView starView, LinearLayout tagLl, TextView tvBack, TextView tvDownload, TextView tvInAWord, TextView tvInformation, TextView tvIntroduction, TextView tvIntroductionDetail, TextView tvPreview, TextView tvRatings, TextView tvSize, TextView tvUpload, TextView tvUploadDetail) {
        this.rootView = relativeLayout;
        // The constructor only assigns and does no checks, relying on bind to pass views that are
        // all non-null.
        this.appDetailAd = appDetailAd;
        this.appDownloadCount = appDownloadCount;
        this.appIcon = appIcon;
        this.appName = appName;
        this.appSize = appSize;
        this.appVersion = appVersion;
        this.appVersionCode = appVersionCode;
        this.detailsContainer = detailsContainer;
        this.detailsSuccess = detailsSuccess;
        this.downloadBtn = downloadBtn;
        this.guideline1 = guideline1;
        this.guideline2 = guideline2;
        this.guideline3 = guideline3;
        this.guidelineLeft = guidelineLeft;
        this.guidelineRight = guidelineRight;
        this.ivBack = ivBack;
        this.layoutAppData = layoutAppData;
        this.layoutBack = layoutBack;
        this.picIntroductionRv = picIntroductionRv;
        this.rvInformationDetail = rvInformationDetail;
        this.starView = starView;
        this.tagLl = tagLl;
        this.tvBack = tvBack;
        this.tvDownload = tvDownload;
        this.tvInAWord = tvInAWord;
        this.tvInformation = tvInformation;
        this.tvIntroduction = tvIntroduction;
        this.tvIntroductionDetail = tvIntroductionDetail;
        this.tvPreview = tvPreview;
        this.tvRatings = tvRatings;
        this.tvSize = tvSize;
        this.tvUpload = tvUpload;
        this.tvUploadDetail = tvUploadDetail;
    }

    /**
     * Returns RelativeLayout, narrowing ViewBinding's View return type, so callers need no cast to
     * use layout-specific methods.
     */
    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    /**
     * Accepts any view whose subtree holds all thirty-two IDs and which is itself a
     * RelativeLayout; the nesting order of the checks below is also the order in which a missing
     * view is reported.
     */
    public static ActivityAppDetailBinding bind(View view) {
        // i tracks the ID of the lookup in progress, and each step sets it just before searching,
        // so when the chain falls through to the throw, i names the first absent view. Example: if
        // app_icon is missing, i was set to R.id.app_icon, and neither app_name nor any later ID
        // is examined.
        int i = R.id.app_detail_ad;
        // findChildViewById searches below view for the ID; if that ID belongs to a view of an
        // incompatible type, the cast throws ClassCastException rather than yielding null.
        AdvView appDetailAd = (AdvView) ViewBindings.findChildViewById(view, R.id.app_detail_ad);
        if (appDetailAd != null) {
            i = R.id.app_download_count;
            TextView appDownloadCount = (TextView) ViewBindings.findChildViewById(view, R.id.app_download_count);
            if (appDownloadCount != null) {
                i = R.id.app_icon;
                ImageView appIcon = (ImageView) ViewBindings.findChildViewById(view, R.id.app_icon);
                if (appIcon != null) {
                    i = R.id.app_name;
                    TextView appName = (TextView) ViewBindings.findChildViewById(view, R.id.app_name);
                    if (appName != null) {
                        i = R.id.app_size;
                        TextView appSize = (TextView) ViewBindings.findChildViewById(view, R.id.app_size);
                        if (appSize != null) {
                            i = R.id.app_version;
                            TextView appVersion = (TextView) ViewBindings.findChildViewById(view, R.id.app_version);
                            if (appVersion != null) {
                                i = R.id.app_version_code;
                                TextView appVersionCode = (TextView) ViewBindings.findChildViewById(view, R.id.app_version_code);
                                if (appVersionCode != null) {
                                    // No lookup and no change to i here: the root itself is cast.
                                    // The cast sits after seven successful lookups, so a root that
                                    // is not a RelativeLayout fails with ClassCastException only
                                    // once those views are found.
                                    RelativeLayout detailsContainer = (RelativeLayout) view;
                                    i = R.id.details_success;
                                    // layoutAppData below is a second ConstraintLayout; both are
                                    // searched for from the root view, as is every lookup in this
                                    // method.
                                    ConstraintLayout detailsSuccess = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.details_success);
                                    if (detailsSuccess != null) {
                                        i = R.id.download_btn;
                                        ProgressButton downloadBtn = (ProgressButton) ViewBindings.findChildViewById(view, R.id.download_btn);
                                        if (downloadBtn != null) {
                                            // The guideline lookups run in the order 1, 2, 3,
                                            // left, right; if several are missing, only the first
                                            // in that order is reported.
                                            i = R.id.guideline1;
                                            Guideline guideline1 = (Guideline) ViewBindings.findChildViewById(view, R.id.guideline1);
                                            if (guideline1 != null) {
                                                i = R.id.guideline2;
                                                Guideline guideline2 = (Guideline) ViewBindings.findChildViewById(view, R.id.guideline2);
                                                if (guideline2 != null) {
                                                    i = R.id.guideline3;
                                                    Guideline guideline3 = (Guideline) ViewBindings.findChildViewById(view, R.id.guideline3);
                                                    if (guideline3 != null) {
                                                        i = R.id.guideline_left;
                                                        Guideline guidelineLeft = (Guideline) ViewBindings.findChildViewById(view, R.id.guideline_left);
                                                        if (guidelineLeft != null) {
                                                            i = R.id.guideline_right;
                                                            Guideline guidelineRight = (Guideline) ViewBindings.findChildViewById(view, R.id.guideline_right);
                                                            if (guidelineRight != null) {
                                                                // ivBack, layoutBack and tvBack use the same IDs as
                                                                // in the other bindings shown here, but each binding
                                                                // searches only its own root, so IDs shared across
                                                                // layouts do not clash.
                                                                i = R.id.iv_back;
                                                                ReverseImageView ivBack = (ReverseImageView) ViewBindings.findChildViewById(view, R.id.iv_back);
                                                                if (ivBack != null) {
                                                                    i = R.id.layout_app_data;
                                                                    ConstraintLayout layoutAppData = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.layout_app_data);
                                                                    if (layoutAppData != null) {
                                                                        i = R.id.layout_back;
                                                                        RelativeLayout layoutBack = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.layout_back);
                                                                        if (layoutBack != null) {
                                                                            i = R.id.pic_introduction_rv;
                                                                            // bind only locates both RecyclerViews and sets
                                                                            // nothing on them.
                                                                            RecyclerView picIntroductionRv = (RecyclerView) ViewBindings.findChildViewById(view, R.id.pic_introduction_rv);
                                                                            if (picIntroductionRv != null) {
                                                                                i = R.id.rv_information_detail;
                                                                                RecyclerView rvInformationDetail = (RecyclerView) ViewBindings.findChildViewById(view, R.id.rv_information_detail);
                                                                                if (rvInformationDetail != null) {
                                                                                    i = R.id.star_view;
                                                                                    // The casts fix the types the layout must use for
                                                                                    // these IDs: star_view must hold a StarView and
                                                                                    // tag_ll a LinearLayout.
                                                                                    StarView starView = (StarView) ViewBindings.findChildViewById(view, R.id.star_view);
                                                                                    if (starView != null) {
                                                                                        i = R.id.tag_ll;
                                                                                        LinearLayout tagLl = (LinearLayout) ViewBindings.findChildViewById(view, R.id.tag_ll);
                                                                                        if (tagLl != null) {
                                                                                            // The last eleven lookups are all TextViews, so a
                                                                                            // TextView subclass under any of these IDs passes
                                                                                            // the cast, while a view of another type throws
                                                                                            // ClassCastException.
                                                                                            i = R.id.tv_back;
                                                                                            TextView tvBack = (TextView) ViewBindings.findChildViewById(view, R.id.tv_back);
                                                                                            if (tvBack != null) {
                                                                                                i = R.id.tv_download;
                                                                                                TextView tvDownload = (TextView) ViewBindings.findChildViewById(view, R.id.tv_download);
                                                                                                if (tvDownload != null) {
                                                                                                    i = R.id.tv_in_a_word;
                                                                                                    TextView tvInAWord = (TextView) ViewBindings.findChildViewById(view, R.id.tv_in_a_word);
                                                                                                    if (tvInAWord != null) {
                                                                                                        i = R.id.tv_information;
                                                                                                        TextView tvInformation = (TextView) ViewBindings.findChildViewById(view, R.id.tv_information);
                                                                                                        if (tvInformation != null) {
                                                                                                            i = R.id.tv_introduction;
                                                                                                            TextView tvIntroduction = (TextView) ViewBindings.findChildViewById(view, R.id.tv_introduction);
                                                                                                            if (tvIntroduction != null) {
                                                                                                                i = R.id.tv_introduction_detail;
                                                                                                                TextView tvIntroductionDetail = (TextView) ViewBindings.findChildViewById(view, R.id.tv_introduction_detail);
                                                                                                                if (tvIntroductionDetail != null) {
                                                                                                                    i = R.id.tv_preview;
                                                                                                                    TextView tvPreview = (TextView) ViewBindings.findChildViewById(view, R.id.tv_preview);
                                                                                                                    if (tvPreview != null) {
                                                                                                                        i = R.id.tv_ratings;
                                                                                                                        TextView tvRatings = (TextView) ViewBindings.findChildViewById(view, R.id.tv_ratings);
                                                                                                                        if (tvRatings != null) {
                                                                                                                            i = R.id.tv_size;
                                                                                                                            TextView tvSize = (TextView) ViewBindings.findChildViewById(view, R.id.tv_size);
                                                                                                                            if (tvSize != null) {
                                                                                                                                i = R.id.tv_upload;
                                                                                                                                TextView tvUpload = (TextView) ViewBindings.findChildViewById(view, R.id.tv_upload);
                                                                                                                                if (tvUpload != null) {
                                                                                                                                    i = R.id.tv_upload_detail;
                                                                                                                                    TextView tvUploadDetail = (TextView) ViewBindings.findChildViewById(view, R.id.tv_upload_detail);
                                                                                                                                    // Reached only when all thirty-two lookups have
                                                                                                                                    // succeeded.
                                                                                                                                    if (tvUploadDetail != null) {
                                                                                                                                        // detailsContainer is passed twice, first as the
                                                                                                                                        // root and then as the detailsContainer field.
                                                                                                                                        return new ActivityAppDetailBinding(detailsContainer, appDetailAd, appDownloadCount, appIcon, appName, appSize, appVersion, appVersionCode, detailsContainer, detailsSuccess, downloadBtn, guideline1, guideline2, guideline3, guidelineLeft, guidelineRight, ivBack, layoutAppData, layoutBack, picIntroductionRv, rvInformationDetail, starView, tagLl, tvBack, tvDownload, tvInAWord, tvInformation, tvIntroduction, tvIntroductionDetail, tvPreview, tvRatings, tvSize, tvUpload, tvUploadDetail);
                                                                                                                                    }
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached whenever any lookup returned null. getResourceName turns i into its
        // package:type/entry name, so a missing tv_upload_detail gives a message ending in
        // id/tv_upload_detail. Because the failure surfaces as NullPointerException, a catch of
        // that type around bind also catches this missing-view case.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    /**
     * Inflates with no parent, so the layout root gets no layout parameters from a parent and is
     * not attached anywhere.
     */
    public static ActivityAppDetailBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityAppDetailBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToParent false is passed to the inflater so the call returns the layout's own
        // root, which bind must receive; parent is still used to build layout parameters for that
        // root.
        View root = inflater.inflate(R.layout.activity_app_detail, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true, or this call throws
            // NullPointerException. bind runs after the add, so if a view is missing, the
            // exception is thrown with root already attached to parent.
            parent.addView(root);
        }
        return bind(root);
    }
}
