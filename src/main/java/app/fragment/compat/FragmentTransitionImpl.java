package app.fragment.compat;

import android.annotation.SuppressLint;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

@SuppressLint("UnknownNullness")
public abstract class FragmentTransitionImpl {

    /**
     * True for a null list as well as an empty one, so callers need no separate null check.
     */
    public static boolean isNullOrEmpty(List list) {
        return list == null || list.isEmpty();
    }

    /**
     * Compares by identity, not equals, and checks only indices 0 to end-1, so end must not exceed
     * the list size.
     */
    public static boolean containsViewUpTo(List<View> ignoredViews,
                                           View requiredView, int end) {
        for (int i = 0; i < end; i++) {
            if (ignoredViews.get(i) == requiredView) {
                return true;
            }
        }
        return false;
    }

    /**
     * Adds the target view and all child views (and recursive children) to the views
     * collection.
     */
    public static void addViewAndChildren(List<View> views, View view) {
        // Only entries present before this call count as duplicates. Views appended below are not
        // checked against one another.
        final int origSize = views.size();
        // Find all children and add them, excluding any views already in the list
        if (containsViewUpTo(views, view, origSize)) {
            return;
        }
        views.add(view);
        // The list doubles as a breadth-first queue. The bound rereads views.size(), so children
        // appended inside the loop are visited too. For example, with 2 existing entries the root
        // lands at index 2 and its children from index 3.
        for (int i = origSize; i < views.size(); i++) {
            View child = views.get(i);
            if (child instanceof ViewGroup) {
                ViewGroup parent = (ViewGroup) child;
                final int childCount = parent.getChildCount();
                for (int childIndex = 0; childIndex < childCount; childIndex++) {
                    final View childView = parent.getChildAt(childIndex);
                    // Same as above, skip views already added in the list
                    if (!containsViewUpTo(views, childView, origSize)) {
                        views.add(childView);
                    }
                }
            }
        }
    }

    /**
     * Begins a delayed transition on the given container.
     *
     * @param sceneRoot The container the transition runs in.
     * @param transition The transition to run.
     */
    public abstract void beginDelayedTransition(ViewGroup sceneRoot, Object transition);

    /**
     * Returns a transition that runs the given transitions in sequence.
     */
    public abstract Object mergeTransitionsInSequence(Object enterTransition,
                                                      Object sharedElementTransition, Object exitTransition);

    /**
     * Returns a transition that runs the given transitions together.
     */
    public abstract Object mergeTransitionsTogether(Object transition1,
                                                    Object transition2, Object transition3);

    /**
     * Returns {@code true} if this FragmentTransitionImpl can handle this transition object.
     */
    public abstract boolean canHandle(Object transition);

    /**
     * Schedules the given transitions together with their target views.
     */
    public abstract void scheduleTransitionSets(
            Object exitTransition, Object enterTransition,
            ArrayList<View> fragmentExitingViews,
            Object sharedElementTransition, ArrayList<View> sharedElementsOut,
            Object sharedElementTransitionSet, ArrayList<View> sharedElementsIn
    );

    /**
     * Schedules the removal of targets from a transition.
     *
     * @param transition     The Transition to change.
     * @param sceneRoot      The container to run the Transition on.
     * @param exitingViews   The views that are exiting.
     */
    public abstract void scheduleRemoveTargets(Object transition, View sceneRoot,
                                               ArrayList<View> exitingViews);

    /**
     * Schedules hiding of a Fragment view for a transition.
     *
     * @param transition        The transition to run on the container.
     * @param fragmentView      The Fragment's view.
     * @param exitingViews      The exiting views.
     */
    public abstract void scheduleHideFragmentView(Object transition, View fragmentView,
                                                  ArrayList<View> exitingViews);

    /**
     * Make an independent copy of the transition.
     *
     * @param transition The transition to copy.
     * @return a copy of the passed transition.
     */
    public abstract Object cloneTransition(Object transition);

    /**
     * Add a transition target to a View.
     *
     * @param transition The transition to add the target to.
     * @param view The view to target.
     */
    public abstract void addTarget(Object transition, View view);

    /**
     * Add multiple transition targets to a transition.
     *
     * @param transition The transition to add targets to.
     * @param views The views to target.
     */
    public abstract void addTargets(Object transition, ArrayList<View> views);

    /**
     * Remove a transition target from a transition.
     *
     * @param transition The Transition to remove the target from.
     * @param view The View to remove as a target.
     */
    public abstract void removeTarget(Object transition, View view);

    /**
     * Replace the targets of a transition.
     *
     * @param transition The transition to change.
     * @param oldViews The views to swap out as targets.
     * @param newViews The views to swap in as targets.
     */
    public abstract void replaceTargets(Object transition, ArrayList<View> oldViews,
                                        ArrayList<View> newViews);

    /**
     * Set the epicenter of a transition.
     *
     * @param transition The transition that needs a new Epicenter.
     * @param epicenter The epicenter to set the new Epicenter.
     */
    public abstract void setEpicenter(Object transition, Rect epicenter);

    /**
     * Set the epicenter of a transition by the view.
     *
     * @param transition The Transition to set the epicenter.
     * @param view The view to set as the new epicenter.
     */
    public abstract void setEpicenterView(Object transition, View view);

    /**
     * Returns a Transition that wraps the given transition.
     *
     * @param transition The transition to wrap
     */
    public abstract Object wrapInTransitionSet(Object transition);

    /**
     * Map an Fragment view and all descendant views, using the view's transitionName as
     * the key.
     *
     * @param namedViews The existing mapping of names to views
     * @param view The view to be mapped. Its descendants will also be mapped.
     */
    public void mapNamedViews(Map<String, View> namedViews, View view) {
        // A view that is INVISIBLE or GONE is skipped along with its whole subtree, so named
        // descendants of a hidden parent are never mapped.
        if (view.getVisibility() == View.VISIBLE) {
            final String name = l0.p_2.n(view);
            // Views with a null name are not mapped. The traversal is pre-order and put
            // overwrites, so the later of two views with the same name wins.
            if (name != null) {
                namedViews.put(name, view);
            }
            if (view instanceof ViewGroup) {
                final ViewGroup viewGroup = (ViewGroup) view;
                final int count = viewGroup.getChildCount();
                for (int i = 0; i < count; i++) {
                    mapNamedViews(namedViews, viewGroup.getChildAt(i));
                }
            }
        }
    }

    /**
     * Runs the code that causes the transition to run. This implementation runs it
     * directly.
     *
     * @param fragment        The fragment the transition belongs to.
     * @param transition      The transition to run
     * @param deferralSignal  The signal for the transition.
     * @param runnable        The code that causes the transition to run.
     */
    public void runWithTransition(Fragment fragment, Object transition,
                                  h0.a_2 deferralSignal, Runnable runnable) {

        // Runs synchronously on the calling thread. fragment, transition and deferralSignal are
        // not read here, so a subclass that needs them must override.
        runnable.run();
    }

    /**
     * Add all visible views in the view hierarchy to views. View groups accepted by
     * l0.r_2.a are added as a whole instead of their children.
     *
     * @param views The list of views
     * @param view  The root View in the hierarchy
     */
    public void addVisibleViews(ArrayList<View> views, View view) {
        // A non-VISIBLE view is left out together with all of its descendants.
        if (view.getVisibility() == View.VISIBLE) {
            if (view instanceof ViewGroup) {
                ViewGroup viewGroup = (ViewGroup) view;
                if (l0.r_2.a(viewGroup)) {
                    views.add(viewGroup);
                } else {
                    int count = viewGroup.getChildCount();
                    for (int i = 0; i < count; i++) {
                        View child = viewGroup.getChildAt(i);
                        addVisibleViews(views, child);
                    }
                }
            } else {
                // Leaf views are added without a duplicate check.
                views.add(view);
            }
        }
    }

    /**
     * Find the bounds of a view on the screen, applying the matrix of the view and
     * its ancestors and the scroll offsets of the ancestors. Does nothing if the view
     * is not attached to a window.
     *
     * @param view The view to measure.
     * @param bounds The rectangle to fill in.
     */
    public void getBoundsOnScreen(View view, Rect bounds) {
        WeakHashMap<View, String> viewMap = l0.p_2.a;
        if (!view.isAttachedToWindow()) {
            return;
        }
        RectF rect = new RectF();
        // Starts from the view's own local box, (0,0) to (width,height).
        rect.set(0, 0, view.getWidth(), view.getHeight());

        Matrix matrix = view.getMatrix();
        // The view's own transform is applied before the rect moves into parent coordinates.
        matrix.mapRect(rect);

        rect.offset(view.getLeft(), view.getTop());

        ViewParent parent = view.getParent();
        // Stops at the first parent that is not a View, which ends the walk in root-relative
        // coordinates.
        while (parent instanceof View) {
            View parentView = (View) parent;

            // This order mirrors how a parent draws its children: scroll first, then the parent's
            // matrix, then its position in its own parent. Changing the order gives wrong bounds
            // under scrolled or transformed ancestors.
            rect.offset(-parentView.getScrollX(), -parentView.getScrollY());

            matrix = parentView.getMatrix();
            matrix.mapRect(rect);

            rect.offset(parentView.getLeft(), parentView.getTop());

            parent = parentView.getParent();
        }

        int[] screenLocation = new int[2];
        // Adding the root's screen position turns root-relative coordinates into screen
        // coordinates.
        view.getRootView().getLocationOnScreen(screenLocation);
        rect.offset(screenLocation[0], screenLocation[1]);
        // Each edge is rounded separately, so left 10.4 and right 20.6 give 10 and 21, and the
        // width can differ by one pixel from the float width.
        bounds.set(Math.round(rect.left), Math.round(rect.top), Math.round(rect.right),
                Math.round(rect.bottom));
    }

    public abstract void swapSharedElementTargets(Object sharedElementTransitionObject,
                                                  ArrayList<View> sharedElementsOut,
                                                  ArrayList<View> sharedElementsIn);

    /**
     * Returns the names of the views and clears the name of each view.
     */
    public ArrayList<String> getNames(ArrayList<View> views) {
        // One entry per view in the same order, with null kept for views whose l0.p_2.n is null.
        ArrayList<String> strings = new ArrayList<>();
        int numViews = views.size();
        for (int i = 0; i < numViews; i++) {
            View view = views.get(i);
            strings.add(l0.p_2.n(view));
            l0.p_2.C(view, null);
        }
        return strings;
    }

    /**
     * Moves the names of the shared elements to the targets whose names they map to,
     * and restores all original names in a runnable passed to l0.m_2.a.
     */
    public void setSharedElementNames(View noName, final ArrayList<View> sharedElements,
                                      ArrayList<View> targets, final ArrayList<String> targetNames,
                                      Map<String, String> namedViews) {

        // The bound comes from targets, so sharedElements and targetNames must hold at least
        // targets.size() entries. Entries at the same index belong together.
        final int count = targets.size();
        final ArrayList<String> sourceNames = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            View source = sharedElements.get(i);
            String viewName = l0.p_2.n(source);
            // Every original name is recorded, null included, so the runnable can restore each
            // view by index.
            sourceNames.add(viewName);
            if (viewName != null) {
                l0.p_2.C(source, null);
                // namedViews must really be an r.h_2, or this cast throws ClassCastException.
                String targetName = (String) ((r.h_2) namedViews).getOrDefault(viewName, null);
                // viewName goes to the first target whose expected name matches. Later matches are
                // ignored.
                for (int j = 0; j < count; j++) {
                    if (targetName.equals(targetNames.get(j))) {
                        l0.p_2.C(targets.get(j), viewName);
                        break;
                    }
                }
            }
        }

        // Restoration runs later, through the runnable handed to l0.m_2.a with noName. The
        // runnable captures the lists themselves, so they must not change before it runs.
        l0.m_2.a(noName, new Runnable() {
            @Override
            public void run() {
                // Each target gets targetNames[i] back, and each shared element gets its recorded
                // source name.
                for (int i = 0; i < count; i++) {
                    l0.p_2.C(targets.get(i), targetNames.get(i));
                    l0.p_2.C(sharedElements.get(i), sourceNames.get(i));
                }
            }

        });
    }

}
