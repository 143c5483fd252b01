// Stand-in for AndroidAutoSize's CustomAdapt (me.jessyan.autosize): a screen that picks its own
// design size.
package me.jessyan.autosize.internal;

public interface CustomAdapt {
    boolean isBaseOnWidth();

    float getSizeInDp();
}
