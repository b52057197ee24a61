/*
 * Shows one official document or announcement in a WebView, chosen by the docType extra. The
 * record is fetched on a worker thread and handed to the main-thread handler, which turns it into
 * HTML for showHtml. A document is built as a stack of page images, each optionally overlaid with
 * the company seal at a position parsed by getPos. An announcement arrives as ready HTML, and the
 * WebViewClient shrinks its images to the page width once loading ends.
 */
package com.torvetec.inside.activity.anoucement;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torvetec.inside.R;
import com.torvetec.inside.base.BaseActivity;
import com.torvetec.inside.data.GongWenData;
import com.torvetec.inside.entity.GgBean;
import com.torvetec.inside.entity.GwBean;
import com.torvetec.inside.login.SysConfigUtils;
import com.torvetec.inside.map.DemoApplication;
import com.torvetec.inside.utils.ConnectUrl;

import org.apache.commons.lang.StringEscapeUtils;
import org.apache.commons.lang.StringUtils;

public class AnnounceInfoActivity extends BaseActivity {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.webView)
    WebView webView;

    private String docType;
    private String docId;

    /**
     * Handler message codes, one for each kind of fetched content.
     */
    private final int INIT_GONG_WEN = 1;
    private final int INIT_GONG_GAO = 2;
    private final int SET_READ = 3;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.announcement_info);
        ButterKnife.bind(this);

        docType = getIntent().getStringExtra("docType");
        docId = getIntent().getStringExtra("docId");

        // Any docType other than "gongwen", including a missing one, is treated as an
        // announcement.
        if ("gongwen".equals(docType)){
            tvTitle.setText("公文详情");
            getGongwenInfo();
        }else {
            tvTitle.setText("公告详情");
            getGongGaoInfo();
        }
    }

    private void getGongwenInfo(){
        new Thread(){
            @Override
            public void run() {
                // Runs off the main thread; the bean travels to the handler in msg.obj.
                GwBean gongwenInfo = GongWenData.getInstance().getGongwenInfo(docId);
                handler.obtainMessage(INIT_GONG_WEN, gongwenInfo).sendToTarget();
            }
        }.start();
    }

    private void getGongGaoInfo(){
        new Thread(){
            @Override
            public void run() {
                GgBean ggBean = GongWenData.getInstance().getGongGaoInfo(docId);
                handler.obtainMessage(INIT_GONG_GAO, ggBean).sendToTarget();
            }
        }.start();
    }

    private void showHtml(String content) {
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.getSettings().setUserAgentString(System.getProperty("http.agent"));
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setAppCacheEnabled(true);

        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setBuiltInZoomControls(true);

        // Only documents use the wide viewport; announcements instead get their images resized in
        // onPageFinished.
        if ("gongwen".equals(docType)){
            webView.getSettings().setUseWideViewPort(true);
        }

        webView.setWebViewClient(new MyWebViewClient());
        // With a null base URL the content is loaded as given; image sources are built as full
        // addresses in the handler.
        webView.loadDataWithBaseURL(null, content, "text/html", "UTF-8", null);

    }

    public class MyWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Only announcement images are constrained, while document page images keep the size
            // the seal offsets are placed against.
            if (!"gongwen".equals(docType))
                imgReset();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Links open inside the same WebView rather than leaving the activity.
            view.loadUrl(url);
            return true;
        }

        private void imgReset() {
            // Caps every img at the viewport width, and the auto height keeps its aspect ratio.
            webView.loadUrl("javascript:(function(){" +
                    "var objs = document.getElementsByTagName('img'); " +
                    "for(var i=0;i<objs.length;i++)  " +
                    "{" +
                    "var img = objs[i];   " +
                    "    img.style.maxWidth = '100%'; img.style.height = 'auto';  " +
                    "}" +
                    "})()");
        }
    }

    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case INIT_GONG_WEN:
                    GwBean gwBean = (GwBean) msg.obj;
                    String htmlContent = "";
                    // Each picture gets its own relatively positioned div, so an absolutely
                    // positioned seal inside it is placed relative to that page image. Every
                    // inserted value is HTML-escaped.
                    for (int i=0;i<gwBean.getPiclist().size();i++){
                        Pos pos = getPos(gwBean.getPiclist().get(i).getElecsignloca());
                        htmlContent += "<div style=\"position:relative\">";
                        htmlContent += "<img src=\"" + StringEscapeUtils.escapeHtml(ConnectUrl.mainServer + gwBean.getPiclist().get(i).getPicaddress()) + "\"/>";
                        // The seal image uses the address stored by AnnounceActivity. x and y go
                        // in verbatim as CSS left and top, so any unit must already be part of the
                        // stored location.
                        if (pos != null)
                            htmlContent += "<img src=\"" + StringEscapeUtils.escapeHtml(DemoApplication.getUserLogin().getCompanySeal()) + "\" style=\"position:absolute;left:" + StringEscapeUtils.escapeHtml(pos.getX()) + ";top:" + StringEscapeUtils.escapeHtml(pos.getY()) + "\"/>";
                        htmlContent += "</div>";
                    }
                    showHtml(htmlContent);
                    break;
                case INIT_GONG_GAO:
                    GgBean ggBean = (GgBean)msg.obj;
                    // A null announcement leaves the WebView empty.
                    if (ggBean != null)
                        showHtml(ggBean.getStrAnnocontent());
                    break;
            }
        }
    };

    @OnClick(R.id.btnBack)
    public void onViewClicked() {
        finish();
    }

    /**
     * Holds the seal offsets as the raw strings taken from the location value.
     */
    public class Pos{
        private String x;
        private String y;
        public String getX() {
            return x;
        }
        public void setX(String x) {
            this.x = x;
        }
        public String getY() {
            return y;
        }
        public void setY(String y) {
            this.y = y;
        }
    }

    /**
     * Returns null, meaning no seal, when the system config flag is "1" or the location is empty
     * or lacks a comma. Otherwise "120px,80px" yields x "120px" and y "80px", and any text after a
     * second comma is ignored.
     */
    private Pos getPos(String loca){
        if ("1".equals(SysConfigUtils.getSysConfig().getIsZhangBool()))
            return null;

        if (StringUtils.isEmpty(loca) || !loca.contains(","))
            return null;

        String[] po = loca.split(",");
        Pos pos = new Pos();
        pos.setX(po[0]);
        pos.setY(po[1]);
        return pos;
    }
}
