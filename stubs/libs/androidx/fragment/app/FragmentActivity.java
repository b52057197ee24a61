// Stand-in for androidx.fragment (AndroidX Fragment): utilcode 1.30.7 is built against AndroidX and
// names these types in ActivityUtils, so the class must exist for ActivityUtils to load. The app
// itself uses the support library's fragments; no activity of the app is this class.
package androidx.fragment.app;

import android.app.Activity;

public class FragmentActivity extends Activity {
}
