/*
 * Runs one of eleven click actions, and which one is fixed by the constructor that built the
 * listener. Each constructor stores its argument as target and sets a type code. onClick switches
 * on that code and casts target back to the same class. The actions reload a fragment, confirm or
 * dismiss a dialog, finish an activity, pass a file to AppUtils.installApkFile, report and close
 * an ad banner while saving the close time, reload a web page, or change track selection in a
 * player's settings menu.
 */
package app.click;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.location.Location;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import ads.Advert;
import ads.AdManager;
import ads.LocationProvider;
import app.dialog.CommonDialog;
import app.util.AppUtils;

import com.auto.market.QuameDexPlayApplication;
import com.auto.market.base.BaseFragment;
import com.auto.market.bean.ApkCleanBean;
import com.auto.market.module.manage.ApkManageActivity;
import com.auto.market.module.manage.DeepCleanActivity;
import com.auto.market.widget.AdvView;
import com.auto.market.widget.HtmlShowView;
import com.google.android.exoplayer2.ui.R;
import com.google.android.exoplayer2.ui.StyledPlayerControlView;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;

import java.io.File;
import java.util.Objects;

/** Shared click listener; {@code type} is set by the constructor and selects the action run on the target. */
public final class ViewClickListener implements android.view.View.OnClickListener {
    /**
     * Typed as Object, but both fields are final and set together, so its class always matches
     * type, which each cast in onClick relies on.
     */
    public final Object target;

    /**
     * Codes 0 to 10, one per constructor; 1 belongs to the ConfirmListener constructor even though
     * that constructor is declared after the one setting 6.
     */
    public final int type;

    public ViewClickListener(BaseFragment target) {
        type = 0;
        this.target = target;
    }

    public ViewClickListener(DialogFragment target) {
        type = 2;
        this.target = target;
    }

    public ViewClickListener(ApkManageActivity target) {
        type = 3;
        this.target = target;
    }

    public ViewClickListener(DeepCleanActivity target) {
        type = 4;
        this.target = target;
    }

    public ViewClickListener(ApkCleanBean.ChildDataBean target) {
        type = 5;
        this.target = target;
    }

    public ViewClickListener(AdvView target) {
        type = 6;
        this.target = target;
    }

    public ViewClickListener(CommonDialog.ConfirmListener target) {
        this.target = target;
        type = 1;
    }

    public ViewClickListener(HtmlShowView.ReloadListener target) {
        type = 7;
        this.target = target;
    }

    public ViewClickListener(StyledPlayerControlView.AudioTrackSelectionAdapter target) {
        type = 8;
        this.target = target;
    }

    public ViewClickListener(StyledPlayerControlView.SettingViewHolder target) {
        type = 9;
        this.target = target;
    }

    public ViewClickListener(StyledPlayerControlView.TextTrackSelectionAdapter target) {
        type = 10;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            // Type 0 calls loadData on the fragment; the clicked view itself is never read in any
            // case of this switch.
            case 0:
                ((BaseFragment) target).loadData();
                break;
            case 1:
                CommonDialog.ConfirmListener listener = (CommonDialog.ConfirmListener) target;
                listener.onConfirm();
                break;
            case 2:
                DialogFragment dialog = (DialogFragment) target;
                // getDialog() may be null, in which case the click does nothing.
                Dialog shownDialog = dialog.getDialog();
                if (shownDialog != null) {
                    shownDialog.dismiss();
                }
                break;
            // Types 3 and 4 only finish their activity and differ only in the class cast to.
            case 3:
                ApkManageActivity activity = (ApkManageActivity) target;
                activity.finish();
                break;
            case 4:
                DeepCleanActivity activity2 = (DeepCleanActivity) target;
                activity2.finish();
                break;
            case 5:
                ApkCleanBean.ChildDataBean childData = (ApkCleanBean.ChildDataBean) this.target;
                // The application instance is used as the context, so no activity is needed. A
                // null path makes new File throw NullPointerException, which the catch absorbs
                // along with any install failure, leaving only a printed stack trace.
                Application application = QuameDexPlayApplication.getInstance();
                final String url = childData.getPath();
                try {
                    AppUtils.installApkFile(application, new File(url));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 6:
                AdvView advView = (AdvView) target;
                // The modulo folds the pager position into the range of real items; for example,
                // current item 7 with a real count of 3 gives index 1, so the second advert is the
                // one reported.
                int pageIndex = advView.bannerView.getViewPager().getCurrentItem() % advView.adapter.getRealCount();
                // If advList is shorter than that index, or the advert or client is missing, the
                // statistic and the saved close time are skipped, but the banner still closes
                // below.
                if (advView.advList.size() > pageIndex) {
                    Advert advInfo = advView.advList.get(pageIndex);
                    if (advInfo != null) {
                        AdManager manage = advert.AdManager.Companion.getInstance().getClient();
                        if (manage != null) {
                            String adId = advInfo.adId;
                            AdManager.StatisticsRequest.Builder builder = new AdManager.StatisticsRequest.Builder();
                            // Every field write is skipped while the builder is not valid, yet
                            // report still runs with whatever was set.
                            if (builder.valid) {
                                AdManager.StatisticsRequest event = builder.request;
                                event.adId = adId;
                            }
                            String adsId = advInfo.asId;
                            if (builder.valid) {
                                AdManager.StatisticsRequest event2 = builder.request;
                                event2.asId = adsId;
                            }
                            String channel = manage.config.getChannel();
                            if (builder.valid) {
                                AdManager.StatisticsRequest event3 = builder.request;
                                event3.channelType = channel;
                            }
                            if (builder.valid) {
                                AdManager.StatisticsRequest event4 = builder.request;
                                event4.touch = "02";
                            }
                            String latitude;
                            String longitude;
                            // GPS fields are written only when a provider exists and returns a
                            // location; otherwise xgps and ygps keep whatever the new builder
                            // started with.
                            LocationProvider locationProvider = manage.config.getLocationProvider();
                            Location data = locationProvider != null ? locationProvider.getLocation() : null;
                            if (data != null) {
                                // Coordinates are stored as decimal text produced by
                                // String.valueOf.
                                latitude = String.valueOf(data.getLatitude());
                                if (builder.valid) {
                                    AdManager.StatisticsRequest event5 = builder.request;
                                    event5.xgps = latitude;
                                }
                                longitude = String.valueOf(data.getLongitude());
                                if (builder.valid) {
                                    AdManager.StatisticsRequest event6 = builder.request;
                                    event6.ygps = longitude;
                                }
                            }
                            // addStatistic receives the builder, not the request held inside it.
                            manage.addStatistic(builder);
                            String assetId = advInfo.asId;
                            long now = System.currentTimeMillis();
                            Context context = QuameDexPlayApplication.getInstance();
                            // The close time is keyed by adsId, not adId, in the "base_sp"
                            // preferences.
                            String key = "userCloseTime" + assetId;
                            SharedPreferences.Editor editor = context.getSharedPreferences("base_sp", Context.MODE_PRIVATE).edit();
                            editor.putLong(key, now);
                            // apply queues the disk write without blocking the click, while the
                            // new value is visible to readers of the same preferences right away.
                            editor.apply();
                        }
                    }
                }
                // From here the banner is emptied and hidden whatever happened above: the list is
                // cleared, the adapter is told, and the close button is set to GONE so it takes no
                // space.
                advView.advList.clear();
                advView.adapter.notifyDataChanged();
                advView.closeButton.setVisibility(View.GONE);
                // The close callback is optional; when it is null it is simply skipped.
                if (advView.closeListener != null)
                    advView.closeListener.onClose();
                break;
            case 7:
                HtmlShowView.ReloadListener reloadListener = (HtmlShowView.ReloadListener) target;
                HtmlShowView htmlShowView = reloadListener.htmlShowView;
                // Loading the stored url again returns the web view to that page even if it has
                // since navigated elsewhere.
                htmlShowView.webView.loadUrl(htmlShowView.url);
                break;
            case 8:
                StyledPlayerControlView.AudioTrackSelectionAdapter adapter = (StyledPlayerControlView.AudioTrackSelectionAdapter) target;
                DefaultTrackSelector trackSelector = adapter.controlView.trackSelector;
                if (trackSelector != null) {
                    // buildUpon starts from the current parameters, so only the selection
                    // overrides for the adapter's renderer indices change; clearing them returns
                    // those renderers to automatic track choice, which matches the auto label set
                    // below.
                    DefaultTrackSelector.ParametersBuilder parameters = trackSelector.getParameters().buildUpon();
                    for (int i2 = 0; i2 < adapter.rendererIndices.size(); i2++)
                        parameters.clearSelectionOverrides(adapter.rendererIndices.get(i2));
                    // trackSelector is read again after the loop; requireNonNull throws NullPointerException
                    // if it was cleared meanwhile.
                    trackSelector = adapter.controlView.trackSelector;
                    Objects.requireNonNull(trackSelector);
                    trackSelector.setParameters(parameters);
                }
                // Runs even when trackSelector is null: entry 1 of settingsAdapter's subtexts becomes the
                // auto-selection label and settingsWindow is dismissed.
                StyledPlayerControlView styledPlayerControlView1 = adapter.controlView;
                StyledPlayerControlView.SettingsAdapter menuAdapter = styledPlayerControlView1.settingsAdapter;
                String autoLabel = styledPlayerControlView1.getResources().getString(R.string.exo_track_selection_auto);
                // Index 1 is the same position that type 9 opens the audio track list for, so that
                // row's subtext now shows automatic selection.
                menuAdapter.subTexts[1] = autoLabel;
                adapter.controlView.settingsWindow.dismiss();
                break;
            case 9:
                StyledPlayerControlView.SettingViewHolder viewHolder = (StyledPlayerControlView.SettingViewHolder) target;
                StyledPlayerControlView controlView = viewHolder.controlView;
                // getAdapterPosition gives the holder's position in its adapter, or -1 while it
                // has none.
                final int position = viewHolder.getAdapterPosition();
                // Positions other than 0 and 1, -1 included, dismiss settingsWindow instead of opening a list.
                if (position == 0)
                    controlView.displaySettingsWindow(controlView.playbackSpeedAdapter);
                else if (position == 1)
                    controlView.displaySettingsWindow(controlView.audioTrackSelectionAdapter);
                else
                    controlView.settingsWindow.dismiss();
                break;
            // Only the TextTrackSelectionAdapter constructor sets type 10, so that is the only value reaching here.
            default:
                // Unlike type 8, this case leaves the settings subtexts unchanged.
                StyledPlayerControlView.TextTrackSelectionAdapter adapter2 = (StyledPlayerControlView.TextTrackSelectionAdapter) target;
                // Unlike type 8, settingsWindow is dismissed only when trackSelector exists, and each
                // index in rendererIndices is also turned off.
                if (adapter2.controlView.trackSelector != null) {
                    DefaultTrackSelector.ParametersBuilder parametersBuilder = adapter2.controlView.trackSelector.getParameters().buildUpon();
                    for (int i2 = 0; i2 < adapter2.rendererIndices.size(); i2++) {
                        int rendererIndex = adapter2.rendererIndices.get(i2);
                        parametersBuilder.clearSelectionOverrides(rendererIndex);
                        // Disabling each renderer as well as clearing its overrides turns its
                        // tracks off entirely, whereas type 8 only returns renderers to automatic
                        // choice.
                        parametersBuilder.setRendererDisabled(rendererIndex, true);
                    }
                    DefaultTrackSelector selector = adapter2.controlView.trackSelector;
                    // Because the field is read again, a null here throws NullPointerException
                    // instead of applying the parameters.
                    Objects.requireNonNull(selector);
                    selector.setParameters(parametersBuilder);
                    adapter2.controlView.settingsWindow.dismiss();
                    break;
                }
                // With no trackSelector nothing changes and the settings window stays open.
                break;
        }
    }

}
