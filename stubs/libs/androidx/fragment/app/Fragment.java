// Stand-in for androidx.fragment (androidx.fragment.app.Fragment): the type only, named by
// utilcode's ActivityUtils overloads that take an androidx Fragment (the app calls none of them;
// see FragmentActivity).
package androidx.fragment.app;

public class Fragment {
}
