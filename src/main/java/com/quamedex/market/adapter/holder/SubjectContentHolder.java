/*
 * Binds one subject-content card: an intro text, a background image with a dimming overlay, an app
 * bar with icon and name, and a ProgressButton for the download. Like the list row holder it owns
 * an AppStateHelper. Unlike that holder, onDataBind always registers the holder itself as the
 * listener, so the helper's progress and state reports land in showProgress and showState here.
 * The state switch gives each state the same fill and colour as the row holder, though its cases
 * are arranged differently.
 */
package com.quamedex.market.adapter.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.quamedex.market.R;
import com.quamedex.market.helper.AppStateHelper;
import com.quamedex.market.bean.AppInfoBean;
import com.quamedex.market.bean.StateText;
import com.quamedex.market.download.DownloadTarget;
import com.quamedex.market.util.DisplayUtils;
import com.quamedex.market.ui.ProgressButton;
import com.quamedex.market.ui.RoundedImageView;
import com.quamedex.market.ui.adaptation.TextView;
import logging.lib.core.output.Logger;

public class SubjectContentHolder extends RecyclerView.ViewHolder
        implements AppStateHelper.AppStateListener
{
    private AppStateHelper mAppStateHelper;
    public RoundedImageView mImageBG;
    public RoundedImageView mRivDim;
    /**
     * TextView here is the adaptation package's class, not android.widget.TextView, so the
     * constructor's cast expects that type in the layout.
     */
    public TextView mTv_subject_content_intro;
    public ImageView mAfnivSubjectContentItemAppIcon;
    public TextView mTvSubjectContentItemAppName;
    public ProgressButton mPbSubjectContentDownload;
    public RelativeLayout mRlSubjectContentMessageBar;

    public SubjectContentHolder(View itemView)
    {
        super(itemView);

        // Created before any bind, so getAppStateHelper does not return null after construction.
        this.mAppStateHelper = new AppStateHelper();

        mRlSubjectContentMessageBar = (RelativeLayout) itemView.findViewById(R.id.rl_subject_content_app_bar);
        mImageBG = (RoundedImageView) itemView.findViewById(R.id.iv_subject_content_img_bg);
        mRivDim = (RoundedImageView) itemView.findViewById(R.id.riv_dim);
        mTv_subject_content_intro = (TextView) itemView.findViewById(R.id.tv_subject_content_intro);
        mAfnivSubjectContentItemAppIcon = (ImageView) itemView.findViewById(R.id.afniv_subject_content_item_app_icon);
        mTvSubjectContentItemAppName = (TextView) itemView.findViewById(R.id.tv_subject_content_item_app_name);
        mPbSubjectContentDownload = (ProgressButton) itemView.findViewById(R.id.pb_subject_content_download);
    }

    public AppStateHelper getAppStateHelper()
    {
        return this.mAppStateHelper;
    }

    public void onDataBind(DownloadTarget downloadTarget, AppInfoBean applistInfoBean)
    {
        // Passing this fixes the listener to the holder; callers cannot route the callbacks to
        // another object.
        this.mAppStateHelper.bind(downloadTarget, this, applistInfoBean);
    }

    @Override
    public void showProgress(int progress)
    {
        this.mPbSubjectContentDownload.setReachedAreaColor(DisplayUtils.getColor(R.color.colorDownloadingBK));
        this.mPbSubjectContentDownload.setUnReachedAreaColor(DisplayUtils.getColor(R.color.colorDownloading));
        // 1.0F * progress promotes to float before dividing: 30 becomes 0.3 rather than the 0 that
        // integer division would give.
        this.mPbSubjectContentDownload.setProgressRation(1.0F * progress / 100.0F);
    }

    @Override
    public void showState(byte state, String extraTip)
    {
        Logger.log("-------------- state : %s", StateText.describe(state));
        // The outer default holds a nested switch for 108, 109 and 110 plus the text-only
        // fallback. Every path, including the fall-through cases, sets the text, so extraTip is
        // always shown.
        switch (state)
        {
            default:
                switch (state)
                {
                    // 108 gets a full bar in the downloading colour, the same as 1, 2, 10 and 11
                    // below.
                    case 108:
                        this.mPbSubjectContentDownload.setProgressRation(1.0F);
                        this.mPbSubjectContentDownload.setReachedAreaColor(DisplayUtils.getColor(R.color.colorDownloading));
                        this.mPbSubjectContentDownload.setText(extraTip);
                        break;
                    case 109:
                    case 110:
                        this.mPbSubjectContentDownload.setProgressRation(1.0F);
                        this.mPbSubjectContentDownload.setReachedAreaColor(DisplayUtils.getColor(R.color.colorDownloadingBK));
                        this.mPbSubjectContentDownload.setText(extraTip);
                        break;
                    // Any other state only replaces the text and leaves the bar's previous fill
                    // and colour.
                    default:
                        this.mPbSubjectContentDownload.setText(extraTip);
                }
                break;
            case 104:
            case 105:
            case 106:
                this.mPbSubjectContentDownload.setProgressRation(1.0F);
                this.mPbSubjectContentDownload.setReachedAreaColor(DisplayUtils.getColor(R.color.colorDownloadingBK));
                this.mPbSubjectContentDownload.setText(extraTip);
                break;
            case 99:
            case 100:
            case 101:
            case 102:
                this.mPbSubjectContentDownload.setProgressRation(1.0F);
                this.mPbSubjectContentDownload.setReachedAreaColor(DisplayUtils.getColor(R.color.colorDownloadingBK));
                this.mPbSubjectContentDownload.setText(extraTip);
                break;
            case 10:
            case 11:
            case 1:
            case 2:
                this.mPbSubjectContentDownload.setProgressRation(1.0F);
                this.mPbSubjectContentDownload.setReachedAreaColor(DisplayUtils.getColor(R.color.colorDownloading));
                this.mPbSubjectContentDownload.setText(extraTip);
                break;
            // No break: 5 and -1 set a full red bar and then fall into the -2 case, which supplies
            // the text, while -2 on its own changes only the text.
            case 5:
            case -1:
                this.mPbSubjectContentDownload.setProgressRation(1.0F);
                this.mPbSubjectContentDownload.setReachedAreaColor(DisplayUtils.getColor(R.color.colorRed));
            case -2:
                this.mPbSubjectContentDownload.setText(extraTip);
                break;
            case -3:
                this.mPbSubjectContentDownload.setProgressRation(1.0F);
                this.mPbSubjectContentDownload.setReachedAreaColor(DisplayUtils.getColor(R.color.colorDownloadingBK));
                this.mPbSubjectContentDownload.setText(extraTip);
                break;
            // As the last case it needs no break. State 4 shares the full darker bar with -3, 99
            // to 102, 104 to 106, 109 and 110.
            case 4:
                this.mPbSubjectContentDownload.setProgressRation(1.0F);
                this.mPbSubjectContentDownload.setReachedAreaColor(DisplayUtils.getColor(R.color.colorDownloadingBK));
                this.mPbSubjectContentDownload.setText(extraTip);
        }
    }
}
