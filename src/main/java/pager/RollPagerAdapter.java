package pager;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

/**
 * Pager adapter for RollPagerView. With more than one page it repeats the pages LOOP times so
 * the banner can keep rolling forward; getRealCount is the number of distinct pages.
 */
public abstract class RollPagerAdapter extends PagerAdapter {

    public static final int LOOP = 1000;

    public abstract int getRealCount();

    /** The view of page position, 0 to getRealCount() - 1. */
    public abstract View getView(ViewGroup container, int position);

    @Override
    public int getCount() {
        int real = getRealCount();
        return real <= 1 ? real : real * LOOP;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = getView(container, position % getRealCount());
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        // The pages are rebuilt on every data change.
        return POSITION_NONE;
    }
}
