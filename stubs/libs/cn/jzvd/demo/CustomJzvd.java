// Stand-in for the jiaozivideoplayer demo classes (cn.jzvd.demo): the app's player view is the
// library's standard player (cn.jzvd.JzvdStd, served on Maven Central) under the demo's name.
// setCache wraps a URL as the player's data source; no video cache library is available here, so
// the video streams straight from the URL.
package cn.jzvd.demo;

import android.content.Context;
import android.util.AttributeSet;

import cn.jzvd.JZDataSource;
import cn.jzvd.JzvdStd;

public class CustomJzvd {

    public static class MyJzvdStd extends JzvdStd {

        public MyJzvdStd(Context context) {
            super(context);
        }

        public MyJzvdStd(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public static JZDataSource setCache(Context context, String url) {
            return new JZDataSource(url);
        }
    }
}
