/*
 * Draws a pinned group header over the top of an ExpandableListView. Each scroll passes the group
 * and child of the first visible row to updateHeader, which gets a state from an adapter
 * implementing HeaderStateProvider. A HeaderConfigurer then binds the header, which is measured,
 * positioned and painted over the rows by dispatchDraw. While the header is fully docked, a tap on
 * it that does not move toggles the group at the top of the list. onMeasure measures the header
 * with the list's own specs, and later updates reuse those sizes.
 */
package com.quamedex.market.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ExpandableListView;

import com.quamedex.market.ui.adaptation.ExpandabListView;

/**
 * ExpandableListView with a docking group header.
 *
 */
public class DockingExpandableListView extends ExpandabListView implements AbsListView.OnScrollListener {

	private View stickyHeader;
	private int headerHeight;
	private int headerWidth;

	/**
	 * The adapter must return 1 for hidden, 2 for collapsed (pushed up) or 3 for expanded
	 * (docked), matching the private constants; any other value leaves visibility as it was.
	 */
	public static interface HeaderStateProvider {
		int getHeaderState(int groupPosition, int childPosition);
	}

	public static interface HeaderConfigurer {
		void configureHeader(View header, int groupPosition, boolean expanded);
	}

	private HeaderConfigurer headerListener;
	// header states
	private static final int HEADER_STATE_HIDDEN = 1;
	private static final int HEADER_STATE_EXPANDED = 3;
	private static final int HEADER_STATE_COLLAPSED = 2;
	private int headerState = HEADER_STATE_HIDDEN;
	private boolean headerVisible;

	private boolean touchMoved;

	public DockingExpandableListView(Context context) {
		this(context, null);
	}

	public DockingExpandableListView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public DockingExpandableListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setOnScrollListener(this);
	}

	private void updateHeader(int groupPosition, int childPosition) {
		// Without an adapter nothing changes, and an adapter that is not a HeaderStateProvider
		// leaves the header state untouched.
		if (getExpandableListAdapter() == null) {
			return;
		}
		if (getExpandableListAdapter() instanceof HeaderStateProvider) {
			headerState = ((HeaderStateProvider) getExpandableListAdapter()).getHeaderState(groupPosition,
					childPosition);
			switch (headerState) {
			case HEADER_STATE_HIDDEN: // header is not shown
				headerVisible = false;
				break;
			case HEADER_STATE_EXPANDED:
				if (headerListener != null) {
					headerListener.configureHeader(stickyHeader, groupPosition, isGroupExpanded(groupPosition));
				}

				// Measured at most the sizes cached in onMeasure, then placed at the top edge.
				stickyHeader.measure(MeasureSpec.makeMeasureSpec(headerWidth, MeasureSpec.AT_MOST),
				MeasureSpec.makeMeasureSpec(headerHeight, MeasureSpec.AT_MOST));
				stickyHeader.layout(0, 0, headerWidth, headerHeight);
				headerVisible = true;
				break;
			case HEADER_STATE_COLLAPSED:
				if (headerListener != null) {
					headerListener.configureHeader(stickyHeader, groupPosition, isGroupExpanded(groupPosition));
				}
				// The header is pushed up as the first visible row's bottom rises above the
				// header's height: with a header 60 high and a row bottom of 40, top is -20 and
				// the header spans -20 to 40.
				View firstView = getChildAt(0);
				int top = 0;
				if (firstView.getBottom() < headerHeight) {
					top = firstView.getBottom() - headerHeight;
				}
				stickyHeader.measure(MeasureSpec.makeMeasureSpec(headerWidth, MeasureSpec.AT_MOST),
                        MeasureSpec.makeMeasureSpec(headerHeight, MeasureSpec.AT_MOST));
				stickyHeader.layout(0, top, headerWidth, headerHeight + top);
				headerVisible = true;
				break;
			}
		}
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		if (headerVisible) {
			// Drawn after the rows, so it covers them.
			drawChild(canvas, stickyHeader, getDrawingTime());
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// intercept a down event on the docked header
		if (ev.getAction() == MotionEvent.ACTION_DOWN && headerVisible) {
			Rect rect = new Rect();
			// getDrawingRect gives the header's own coordinates. These match the list's only while
			// the header sits at 0,0, as it does when expanded.
			stickyHeader.getDrawingRect(rect);
			if (rect.contains((int) ev.getX(), (int) ev.getY())
					&& headerState == HEADER_STATE_EXPANDED) {
				// Taking the down here sends the rest of the gesture to this list's onTouchEvent
				// instead of to the row beneath the header.
				return true;
			}
		}
		return super.onInterceptTouchEvent(ev);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		if (stickyHeader != null) {
			// Resets the header to the top edge after each list layout; the next scroll update can
			// move it again.
			stickyHeader.layout(0, 0, headerWidth, headerHeight);
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		if (stickyHeader != null) {
			// Measured with the list's own specs after the list itself, and the resulting size is
			// cached for updateHeader and onLayout.
			measureChild(stickyHeader, widthMeasureSpec, heightMeasureSpec);
			headerWidth = stickyHeader.getMeasuredWidth();
			headerHeight = stickyHeader.getMeasuredHeight();
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// Converts the flat first visible index into packed group and child positions for the
		// state lookup.
		long flatPostion = getExpandableListPosition(firstVisibleItem);
		int groupPosition = ExpandableListView.getPackedPositionGroup(flatPostion);
		int childPosition = ExpandableListView.getPackedPositionChild(flatPostion);
		if (stickyHeader != null) {
			updateHeader(groupPosition, childPosition);
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// don't need to do anything here
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// handle touch events directly when the click happened on the sticky header
		if (headerVisible) {
			Rect rect = new Rect();
			stickyHeader.getDrawingRect(rect);
			switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
				touchMoved = false;
				// A down inside the header is consumed, so the list does not start a row press
				// beneath it.
				if (rect.contains((int) ev.getX(), (int) ev.getY())) {
					return true;
				}
				break;
			case MotionEvent.ACTION_MOVE:
				touchMoved = true;
				break;
			case MotionEvent.ACTION_UP:
				// On an up inside the docked header with no move since the down, the group at the
				// first visible position is collapsed or expanded, and the event is consumed.
				int flatPostion = getFirstVisiblePosition();
				long packedPosition = getExpandableListPosition(flatPostion);
				int groupPosition = ExpandableListView.getPackedPositionGroup(packedPosition);
				if (rect.contains((int) ev.getX(), (int) ev.getY())
						&& headerState == HEADER_STATE_EXPANDED && !touchMoved) {
					if (isGroupExpanded(groupPosition)) {
						collapseGroup(groupPosition);
					} else {
						expandGroup(groupPosition);
					}
					return true;
				}
				break;
			}
		}
		return super.onTouchEvent(ev);
	}
}
