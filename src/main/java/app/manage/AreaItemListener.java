/*
 * Drives the area list screen. It observes the area-list Result, fills the activity's adapter and
 * marks one row as selected, saving that row under the MMKV key market.intent.action.AREA_DATA. On
 * success, the previously saved CountryEntity is matched by country code. A match selects and
 * scrolls to that row; otherwise the first row is selected and saved. Clicks and long clicks
 * select the tapped row and save it under the same key, so the next onChanged restores the user's
 * last pick. A non-success result shows the error state.
 */
package app.manage;

import android.view.View;

import com.auto.market.api.Result;
import com.auto.market.bean.CountryEntity;
import com.auto.market.module.manage.AreaActivity;
import com.quamedex.market.R;
import com.tencent.mmkv.MMKV;

import app.manage2.AreaAdapter;
import androidx.lifecycle.Observer;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnItemLongClickListener;
import kotlin.collections.CollectionsKt;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class AreaItemListener implements Observer<Object>, OnItemClickListener, OnItemLongClickListener {
    public final AreaActivity activity;

    @Override
    public void onChanged(Object obj) {
        CountryEntity savedEntity;
        AreaActivity areaActivity = this.activity;
        Result result = (Result) obj;
        MMKV kvStore = areaActivity.getKvStore();
        if (kvStore == null) {
            savedEntity = null;
        } else {
            // When nothing is stored, the supplied empty CountryEntity is returned. A null store
            // leaves savedEntity null, and then only a row with a null country code can match.
            savedEntity = kvStore.decodeParcelable("market.intent.action.AREA_DATA", CountryEntity.class, new CountryEntity());
        }
        if (result instanceof Result.Success) {
            Result.Success success = (Result.Success) result;
            List<CountryEntity> list = (List) success.getData();
            String string = areaActivity.getString(R.string.current_area);
            // A first row with code "normal" and the current-area label is prepended to the
            // Result's own list, so position 0 always holds this entry.
            list.add(0, new CountryEntity("normal", string));
            // The adapter's data is cleared, then setList receives the same list, which now
            // includes the prepended row.
            areaActivity.getAdapter().getData().clear();
            areaActivity.getAdapter().setList((List) success.getData());
            int i2 = 0;
            for (Object item : areaActivity.getAdapter().getData()) {
                int i3 = i2 + 1;
                // i2 only counts up from 0, so this guard trips only if the int index wraps past
                // Integer.MAX_VALUE.
                if (i2 < 0) {
                    CollectionsKt.throwIndexOverflow();
                    throw null;
                }
                CountryEntity countryEntity = (CountryEntity) item;
                // Matching uses the country code alone. For example, if the saved code equals the
                // row at index 3, then selectedPosition becomes 3 and the list scrolls there. That
                // row is saved again and the method returns, so the fallback below never runs.
                if (Intrinsics.areEqual(countryEntity.getCountryCode(), savedEntity == null ? null : savedEntity.getCountryCode())) {
                    AreaAdapter adapter = areaActivity.getAdapter();
                    adapter.selectedPosition = i2;
                    adapter.notifyDataSetChanged();
                    areaActivity.getBinding().rvCountry.scrollToPosition(i2);
                    MMKV kvStore2 = areaActivity.getKvStore();
                    if (kvStore2 != null) {
                        kvStore2.encode("market.intent.action.AREA_DATA", countryEntity);
                        return;
                    }
                    return;
                }
                // No saved area matched: fall back to the first entry
                if (i2 == areaActivity.getAdapter().getData().size() - 1) {
                    AreaAdapter adapter2 = areaActivity.getAdapter();
                    adapter2.selectedPosition = 0;
                    adapter2.notifyDataSetChanged();
                    MMKV kvStore3 = areaActivity.getKvStore();
                    if (kvStore3 != null) {
                        kvStore3.encode("market.intent.action.AREA_DATA", areaActivity.getAdapter().getData().get(0));
                    }
                }
                i2 = i3;
            }
            return;
        }
        // Any result that is not Result.Success reaches this call.
        areaActivity.showError(false);
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapterBase, View view, int i) {
        AreaActivity areaActivity = this.activity;
        AreaAdapter adapter = areaActivity.getAdapter();
        // The selection lives on the adapter and is redrawn with a full notifyDataSetChanged. The
        // tapped entry then overwrites the saved area.
        adapter.selectedPosition = i;
        adapter.notifyDataSetChanged();
        MMKV kvStore = areaActivity.getKvStore();
        if (kvStore != null) {
            kvStore.encode("market.intent.action.AREA_DATA", areaActivity.getAdapter().getData().get(i));
        }
    }

    /**
     * A long click selects and saves exactly as a click does.
     */
    @Override
    public boolean onItemLongClick(BaseQuickAdapter<?, ?> adapterBase, View view, int i) {
        AreaActivity areaActivity = this.activity;
        AreaAdapter adapter = areaActivity.getAdapter();
        adapter.selectedPosition = i;
        adapter.notifyDataSetChanged();
        MMKV kvStore = areaActivity.getKvStore();
        if (kvStore != null) {
            kvStore.encode("market.intent.action.AREA_DATA", areaActivity.getAdapter().getData().get(i));
        }
        // Returning true consumes the long press.
        return true;
    }

    /**
     * The int argument is not stored.
     */
    public AreaItemListener(AreaActivity areaActivity, int i) {
        this.activity = areaActivity;
    }
}
