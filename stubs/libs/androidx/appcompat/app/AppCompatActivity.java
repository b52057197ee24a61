// Stand-in for androidx.appcompat (androidx.appcompat.app.AppCompatActivity): the type only.
// utilcode's UtilsTransActivity extends it; the JVM loads it when ToastUtils asks
// PermissionUtils whether the app may draw overlays. The app itself uses the support library's
// AppCompatActivity and never starts utilcode's screens.
package androidx.appcompat.app;

import androidx.fragment.app.FragmentActivity;

public class AppCompatActivity extends FragmentActivity {
}
