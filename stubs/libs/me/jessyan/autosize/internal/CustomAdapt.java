// Stand-in for AndroidAutoSize (me.jessyan.autosize): an Activity implements this to give its own
// design size for screen adaptation. No adapting is done here; the interface keeps the
// implementing screens as they are.
package me.jessyan.autosize.internal;

public interface CustomAdapt {

    boolean isBaseOnWidth();

    float getSizeInDp();
}
