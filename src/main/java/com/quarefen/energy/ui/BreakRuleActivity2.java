/*
 * Shows a web page in a WebView with JavaScript and zoom turned on, under a title bar whose left
 * area closes the screen. It extends plain Activity, so all setup happens in onCreate after
 * ButterKnife.inject binds the views. Links followed inside the page stay in the same WebView,
 * because the client loads each requested address there itself.
 */
package com.quarefen.energy.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.quarefen.energy.R;
import com.quarefen.energy.net.URLContent;

public class BreakRuleActivity2 extends Activity {
    @InjectView(R.id.wb_breakrules)
    WebView wbBreakrules;

    @InjectView(R.id.rl_top_left)
    RelativeLayout rlTopLeft;
    @InjectView(R.id.tv_top_title)
    TextView tvTopTitle;
    @InjectView(R.id.rl_top_right)
    RelativeLayout rlTopRight;

    /**
     * This field is passed through URLContent.api before loading. The url parameter of
     * shouldOverrideUrlLoading below shadows it.
     */
    private String url = "http://203.0.113.10:8989/nevs-api/breakrules.html";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_break_rule2);
        // inject must follow setContentView, because every line below uses the bound views.
        ButterKnife.inject(this);
        rlTopLeft.setVisibility(View.VISIBLE);
        rlTopRight.setVisibility(View.GONE);
        tvTopTitle.setText("违章查询");
        WebSettings webSettings = wbBreakrules.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(true);
        wbBreakrules.loadUrl(URLContent.api(url));
        wbBreakrules.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                // Returning true tells the WebView that the navigation has already been handled by
                // the loadUrl call above.
                return true;
            }
        });

        rlTopLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
