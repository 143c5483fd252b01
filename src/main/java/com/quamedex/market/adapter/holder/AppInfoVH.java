/*
 * Binds one app-list row. It looks up the row's views once, keeps its own AppStateHelper, and
 * redraws the ProgressButton when showProgress or showState is called with a percentage or a state
 * byte. onDataBind passes the download target, a listener and the app bean to that helper. Because
 * the holder is itself an AppStateListener, a caller can pass the holder as that listener so that
 * the two show methods drive this row's button. The label flag is stored for callers to read and
 * is not used here.
 */
package com.quamedex.market.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.quamedex.market.R;
import com.quamedex.market.helper.AppStateHelper;
import com.quamedex.market.bean.AppInfoBean;
import com.quamedex.market.bean.StateText;
import com.quamedex.market.download.DownloadTarget;
import com.quamedex.market.util.DisplayUtils;
import com.quamedex.market.ui.ProgressButton;
import logging.lib.core.output.Logger;

public class AppInfoVH extends BaseViewHolder implements AppStateHelper.AppStateListener
{
    public TextView mAppName;
    public TextView mAppSize;
    public ImageView mIcon;
    public ProgressButton mOp;
    public TextView mAppExtraDesc;
    public TextView mTvAppLabel;
    public RelativeLayout mLlInfoLayout;
    private AppStateHelper mAppStateHelper;
    /**
     * Boxed flag: the one-argument constructor leaves it false, while the two-argument one copies
     * whatever is passed, null included.
     */
    public Boolean isShowLabel = false;

    public AppInfoVH(View itemView,Boolean showLabel)
    {
        super(itemView);
        isShowLabel = showLabel;
        initView(itemView);
    }

    public AppInfoVH(View itemView)
    {
        super(itemView);
        initView(itemView);
    }

    private void initView(View itemView)
    {
        // A fresh helper is created per holder before any bind, so getAppStateHelper does not
        // return null once construction has finished.
        mAppStateHelper = new AppStateHelper();

        mIcon = (ImageView) itemView.findViewById(R.id.iv_item_app_info_icon);
        mLlInfoLayout = (RelativeLayout) itemView.findViewById(R.id.ll_info_layout);
        mTvAppLabel = (TextView) itemView.findViewById(R.id.tv_item_app_label);
        mAppName = (TextView) itemView.findViewById(R.id.tv_item_app_info_name);
        mAppSize = (TextView) itemView.findViewById(R.id.tv_item_app_info_size);
        mAppExtraDesc = (TextView) itemView.findViewById(R.id.tv_item_app_info_desc);
        mOp = (ProgressButton) itemView.findViewById(R.id.op_view_id);
    }

    public AppStateHelper getAppStateHelper()
    {
        return mAppStateHelper;
    }

    /**
     * Delegates straight to the helper; a caller that wants this row's button updated passes the
     * holder itself as the listener.
     */
    public void onDataBind(DownloadTarget downloadTarget, AppStateHelper.AppStateListener appStateListener, AppInfoBean applistInfoBean)
    {
        mAppStateHelper.bind(downloadTarget, appStateListener, applistInfoBean);
    }

    @Override
    public void showProgress(int progress)
    {
        mOp.setReachedAreaColor(DisplayUtils.getColor(R.color.colorDownloadingBK));
        mOp.setUnReachedAreaColor(DisplayUtils.getColor(R.color.colorDownloading));
        // Multiplying by 1.0f first forces float division: progress 45 gives 0.45, whereas integer
        // division would give 0 for every value below 100.
        mOp.setProgressRation(progress * 1.0f / 100);
    }

    @Override
    public void showState(byte state, String extraTip)
    {
        Logger.log("-------------- state : %s", StateText.describe(state));
        // Every branch sets the button text to extraTip. The listed states also fill the bar
        // completely and pick its colour, while unlisted states change only the text and keep the
        // previous fill and colour.
        switch (state)
        {
            case -3:
                mOp.setProgressRation(1);
                mOp.setReachedAreaColor(DisplayUtils.getColor(R.color.colorDownloadingBK));
                mOp.setText(extraTip);
                break;
            // -1 and 5 share the full red bar.
            case -1:
            case 5:
                mOp.setProgressRation(1);
                mOp.setReachedAreaColor(DisplayUtils.getColor(R.color.colorRed));
                mOp.setText(extraTip);
                break;
            case 1:
            case 2:
            case 10:
            case 11:
            case 108:
                mOp.setProgressRation(1);
                mOp.setReachedAreaColor(DisplayUtils.getColor(R.color.colorDownloading));
                mOp.setText(extraTip);
                break;
            // Same look as -3: a full bar in the darker downloading colour.
            case 4:
            case 99:
            case 100:
            case 101:
            case 102:
            case 104:
            case 105:
            case 106:
            case 109:
            case 110:
                mOp.setProgressRation(1);
                mOp.setReachedAreaColor(DisplayUtils.getColor(R.color.colorDownloadingBK));
                mOp.setText(extraTip);
                break;
            default:
                mOp.setText(extraTip);
                break;
        }
    }

}
