package banner;

import pager.RollPagerAdapter;

/** A looping banner adapter whose owner refreshes it after changing its list. */
public abstract class RollAdapter extends RollPagerAdapter {

    public void notifyDataChanged() {
        notifyDataSetChanged();
    }
}
