package com.torvetec.inside.activity.tools;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.torvetec.inside.R;
import com.torvetec.inside.base.BaseActivity;
import com.torvetec.inside.myutils.StringUtils;

/**
 * 网页查看（VR看房等），加载调用方传入的 "url"
 */
public class WebViewActivity extends BaseActivity {

    @BindView(R.id.tbsContent)
    WebView tbsContent;
    @BindView(R.id.tvTitle)
    TextView tvTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        ButterKnife.bind(this);
        tvTitle.setText("VR看房");

        String url = getIntent().getStringExtra("url");
        if (StringUtils.isEmpty(url)) {
            showToast("地址为空");
            return;
        }
        tbsContent.getSettings().setJavaScriptEnabled(true);
        tbsContent.getSettings().setDomStorageEnabled(true);
        tbsContent.getSettings().setUseWideViewPort(true);
        // 页面内的链接仍在本页打开
        tbsContent.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String s) {
                webView.loadUrl(s);
                return true;
            }
        });
        tbsContent.loadUrl(url);
    }

    @OnClick(R.id.btnClose)
    public void onViewClicked() {
        finish();
    }

    @Override
    protected void onDestroy() {
        if (tbsContent != null) {
            tbsContent.destroy();
        }
        super.onDestroy();
    }
}
