/*
 * Binds the views of the fragment_about layout to typed final fields, so callers reach them
 * without repeated id lookups. Either inflate overload builds the view tree and hands it to bind.
 * bind finds each required child by id in a fixed order and only then builds the object through
 * the private constructor. A child that is not found stops the process with a NullPointerException
 * naming that id. The scrolling root stays private and is reached through getRoot, while the 26
 * children are public fields set once.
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
import androidx.core.widget.NestedScrollView;

import com.auto.market.widget.AdvView;
import com.auto.market.widget.ReverseImageView;
import com.quamedex.market.R;

import androidx.viewbinding.ViewBinding;

/**
 * An instance exists only after bind has found all 26 child views below, so no field of a returned
 * object is null. The fields are final, so a binding stays tied to the one view tree it was made
 * from, and a freshly inflated layout needs a new binding.
 */
public final class FragmentAboutBinding implements ViewBinding {
    /**
     * Found under R.id.about_ad and cast to the project's AdvView, so the element with that id in
     * the layout must be of that class or bind fails with a ClassCastException.
     */
    public final AdvView aboutAd;
    public final ImageView aboutAppIcon;
    public final TextView aboutAppName;
    public final TextView aboutAppVersion;
    public final TextView checkNewVersionTv;
    public final ConstraintLayout clAppDetail;
    public final Guideline guidelineLeft;
    public final Guideline guidelineMidden;
    public final Guideline guidelineTop;
    /**
     * Both of these use the project's ReverseImageView rather than a plain ImageView; the elements
     * with ids iv_cache_more and iv_feedback_more must be of that class for the casts in bind to
     * succeed.
     */
    public final ReverseImageView ivCacheMore;
    public final ReverseImageView ivFeedbackMore;
    /**
     * The three line fields are typed as plain View, so bind stores them without a cast and
     * accepts any view class for them; their ids are line, line_2 and line_3.
     */
    public final View line;
    public final View line2;
    public final View line3;
    public final LinearLayout llCompany;
    public final TextView privacyStatementTv;
    public final RelativeLayout rlCache;
    public final RelativeLayout rlCheckVersion;
    public final RelativeLayout rlFeedback;
    /**
     * The view handed to bind, kept private and exposed only through getRoot; it is the top of the
     * tree itself, not one of the children looked up by id.
     */
    private final NestedScrollView rootView;
    public final TextView tvAuth;
    public final TextView tvCache;
    public final TextView tvCacheContent;
    public final TextView tvContactInformation;
    public final TextView tvEmail;
    public final TextView tvFeedback;
    public final TextView userAgreementTv;

    /**
     * Private, so bind is the only path to an instance and each argument has already been checked
     * for null; rootView comes first, then the children in the same order bind looks them up.
     */
    private FragmentAboutBinding(NestedScrollView rootView, AdvView aboutAd, ImageView aboutAppIcon, TextView aboutAppName, TextView aboutAppVersion, TextView checkNewVersionTv, ConstraintLayout clAppDetail, Guideline guidelineLeft, Guideline guidelineMidden, Guideline guidelineTop, ReverseImageView ivCacheMore, ReverseImageView ivFeedbackMore, View line, View line2, View line3, LinearLayout llCompany, TextView privacyStatementTv, RelativeLayout rlCache, RelativeLayout rlCheckVersion, RelativeLayout rlFeedback, TextView tvAuth, TextView tvCache, TextView tvCacheContent, TextView tvContactInformation, TextView tvEmail, TextView tvFeedback, TextView userAgreementTv) {
        this.rootView = rootView;
        this.aboutAd = aboutAd;
        this.aboutAppIcon = aboutAppIcon;
        this.aboutAppName = aboutAppName;
        this.aboutAppVersion = aboutAppVersion;
        this.checkNewVersionTv = checkNewVersionTv;
        this.clAppDetail = clAppDetail;
        this.guidelineLeft = guidelineLeft;
        this.guidelineMidden = guidelineMidden;
        this.guidelineTop = guidelineTop;
        this.ivCacheMore = ivCacheMore;
        this.ivFeedbackMore = ivFeedbackMore;
        this.line = line;
        this.line2 = line2;
        this.line3 = line3;
        this.llCompany = llCompany;
        this.privacyStatementTv = privacyStatementTv;
        this.rlCache = rlCache;
        this.rlCheckVersion = rlCheckVersion;
        this.rlFeedback = rlFeedback;
        this.tvAuth = tvAuth;
        this.tvCache = tvCache;
        this.tvCacheContent = tvCacheContent;
        this.tvContactInformation = tvContactInformation;
        this.tvEmail = tvEmail;
        this.tvFeedback = tvFeedback;
        this.userAgreementTv = userAgreementTv;
    }

    /**
     * Inflates with no parent and without attaching, so the root's layout attributes get no
     * container to build parameters from; use the three-argument overload when the parent is
     * known.
     */
    public static FragmentAboutBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Implements ViewBinding.getRoot with the narrower NestedScrollView return type, so callers
     * get the scroll view without casting; it is the same object that was passed to bind.
     */
    @Override
    public NestedScrollView getRoot() {
        return this.rootView;
    }

    /**
     * Checks the 26 child ids one at a time, each lookup nested inside the success of the one
     * before; the first null result skips every later lookup and falls through to the throw with
     * id still holding the failed lookup. Example: if about_app_name is absent, the first two
     * lookups succeed, id becomes R.id.about_app_name, the third returns null, and the exception
     * names that id. A root that is not a NestedScrollView fails only at the cast on the last
     * step.
     */
    public static FragmentAboutBinding bind(View view) {
        // id of the view being looked up, reported if it is missing
        int id = R.id.about_ad;
        // ViewBindings.findChildViewById searches below the given view rather than matching the
        // view itself, and returns null when the id is not there. A found view of the wrong class
        // throws ClassCastException at this cast instead of being reported as missing.
        AdvView aboutAd = (AdvView) ViewBindings.findChildViewById(view, id);
        if (aboutAd != null) {
            id = R.id.about_app_icon;
            ImageView aboutAppIcon = (ImageView) ViewBindings.findChildViewById(view, id);
            if (aboutAppIcon != null) {
                id = R.id.about_app_name;
                TextView aboutAppName = (TextView) ViewBindings.findChildViewById(view, id);
                if (aboutAppName != null) {
                    id = R.id.about_app_version;
                    TextView aboutAppVersion = (TextView) ViewBindings.findChildViewById(view, id);
                    if (aboutAppVersion != null) {
                        id = R.id.check_new_version_tv;
                        TextView checkNewVersionTv = (TextView) ViewBindings.findChildViewById(view, id);
                        if (checkNewVersionTv != null) {
                            id = R.id.cl_app_detail;
                            ConstraintLayout clAppDetail = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
                            if (clAppDetail != null) {
                                id = R.id.guideline_left;
                                Guideline guidelineLeft = (Guideline) ViewBindings.findChildViewById(view, id);
                                if (guidelineLeft != null) {
                                    id = R.id.guideline_midden;
                                    Guideline guidelineMidden = (Guideline) ViewBindings.findChildViewById(view, id);
                                    if (guidelineMidden != null) {
                                        id = R.id.guideline_top;
                                        Guideline guidelineTop = (Guideline) ViewBindings.findChildViewById(view, id);
                                        if (guidelineTop != null) {
                                            id = R.id.iv_cache_more;
                                            ReverseImageView ivCacheMore = (ReverseImageView) ViewBindings.findChildViewById(view, id);
                                            if (ivCacheMore != null) {
                                                id = R.id.iv_feedback_more;
                                                ReverseImageView ivFeedbackMore = (ReverseImageView) ViewBindings.findChildViewById(view, id);
                                                if (ivFeedbackMore != null) {
                                                    id = R.id.line;
                                                    View line = ViewBindings.findChildViewById(view, id);
                                                    if (line != null) {
                                                        id = R.id.line_2;
                                                        View line2 = ViewBindings.findChildViewById(view, id);
                                                        if (line2 != null) {
                                                            id = R.id.line_3;
                                                            View line3 = ViewBindings.findChildViewById(view, id);
                                                            if (line3 != null) {
                                                                id = R.id.ll_company;
                                                                LinearLayout llCompany = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                                                if (llCompany != null) {
                                                                    id = R.id.privacy_statement_tv;
                                                                    TextView privacyStatementTv = (TextView) ViewBindings.findChildViewById(view, id);
                                                                    if (privacyStatementTv != null) {
                                                                        id = R.id.rl_cache;
                                                                        RelativeLayout rlCache = (RelativeLayout) ViewBindings.findChildViewById(view, id);
                                                                        if (rlCache != null) {
                                                                            id = R.id.rl_check_version;
                                                                            RelativeLayout rlCheckVersion = (RelativeLayout) ViewBindings.findChildViewById(view, id);
                                                                            if (rlCheckVersion != null) {
                                                                                id = R.id.rl_feedback;
                                                                                RelativeLayout rlFeedback = (RelativeLayout) ViewBindings.findChildViewById(view, id);
                                                                                if (rlFeedback != null) {
                                                                                    id = R.id.tv_auth;
                                                                                    TextView tvAuth = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                    if (tvAuth != null) {
                                                                                        id = R.id.tv_cache;
                                                                                        TextView tvCache = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                        if (tvCache != null) {
                                                                                            id = R.id.tv_cache_content;
                                                                                            TextView tvCacheContent = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                            if (tvCacheContent != null) {
                                                                                                id = R.id.tv_contact_information;
                                                                                                TextView tvContactInformation = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                                if (tvContactInformation != null) {
                                                                                                    id = R.id.tv_email;
                                                                                                    TextView tvEmail = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                                    if (tvEmail != null) {
                                                                                                        id = R.id.tv_feedback;
                                                                                                        TextView tvFeedback = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                                        if (tvFeedback != null) {
                                                                                                            id = R.id.user_agreement_tv;
                                                                                                            TextView userAgreementTv = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                                            if (userAgreementTv != null) {
                                                                                                                // Reached only when all 26 lookups returned
                                                                                                                // non-null; the root is cast only now, so a root of
                                                                                                                // another type is detected after the children, not
                                                                                                                // before.
                                                                                                                return new FragmentAboutBinding((NestedScrollView) view, aboutAd, aboutAppIcon, aboutAppName, aboutAppVersion, checkNewVersionTv, clAppDetail, guidelineLeft, guidelineMidden, guidelineTop, ivCacheMore, ivFeedbackMore, line, line2, line3, llCompany, privacyStatementTv, rlCache, rlCheckVersion, rlFeedback, tvAuth, tvCache, tvCacheContent, tvContactInformation, tvEmail, tvFeedback, userAgreementTv);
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
        // Reached after the first failed lookup; getResourceName turns the integer id into its
        // full resource name, so the message shows a readable name rather than a bare number.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * Inflates fragment_about and binds it; when attachToParent is true the caller must supply a
     * non-null viewGroup, because addView is called on it directly.
     */
    public static FragmentAboutBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // The parent is passed so the inflater can build layout parameters that match it, but
        // attachToRoot is always false so the returned view is the layout's own root, which is
        // what bind expects, rather than the parent.
        View root = layoutInflater.inflate(R.layout.fragment_about, viewGroup, false);
        // Attaching happens by hand after inflation, so the same root view is both added to the
        // parent and bound; with attachToParent false, adding it is left to the caller.
        if (attachToParent) {
            viewGroup.addView(root);
        }
        // bind runs on the whole inflated tree, so a layout without one of the required ids fails
        // here even after the root has already been added to viewGroup.
        return bind(root);
    }
}
