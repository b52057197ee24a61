// Stand-in for androidx.fragment (AndroidX Fragment): the members utilcode's ActivityUtils calls.
// The app uses the support library's fragments, so no instance of this class is ever made.
package androidx.fragment.app;

import android.content.Intent;
import android.os.Bundle;

public class Fragment {
    private FragmentActivity mActivity;

    public final FragmentActivity getActivity() {
        return mActivity;
    }

    public void startActivityForResult(Intent intent, int requestCode) {
        startActivityForResult(intent, requestCode, null);
    }

    public void startActivityForResult(Intent intent, int requestCode, Bundle options) {
        if (mActivity != null) {
            mActivity.startActivityForResult(intent, requestCode, options);
        }
    }
}
