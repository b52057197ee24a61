// Stand-in for androidx.fragment (androidx.fragment.app.FragmentActivity): the type only.
// utilcode's ActivityUtils is built against androidx and names this class in its Fragment
// overloads; the JVM loads it when it verifies ActivityUtils (getTopActivity,
// finishAllActivities), so it must exist and be an Activity. The app itself uses the support
// library's FragmentActivity and never reaches utilcode's androidx overloads.
package androidx.fragment.app;

import android.app.Activity;

public class FragmentActivity extends Activity {
}
