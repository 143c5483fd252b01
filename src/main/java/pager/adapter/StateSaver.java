package pager.adapter;

import android.os.Parcelable;

// Adapter state that can be saved and restored
public interface StateSaver {
    // Returns the state to be saved.
    public abstract Parcelable saveState();

    // Restores state that was returned by saveState().
    public abstract void restoreState(Parcelable parcelable);
}
