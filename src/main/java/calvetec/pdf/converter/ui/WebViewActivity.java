/*
 * Shows a web page whose address arrives as the "url" intent extra, with pull-to-refresh, a
 * progress overlay, and buttons to go back, copy the address or share it. onCreate applies the app
 * theme, inflates the binding, and then calls initConfig, which wires the WebView clients, the
 * refresh listener and the button clicks before loading the page. The WebViewClient stops the
 * refresh spinner when a page finishes, while the WebChromeClient drives the progress bar and its
 * container. Back navigation, from the button or the system back key, walks the WebView history
 * first and leaves the activity only when no history remains.
 */
package calvetec.pdf.converter.ui;

import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import calvetec.pdf.converter.R;
import calvetec.pdf.converter.databinding.ActivityWebViewBinding;
import calvetec.pdf.converter.utils.Constants;
import calvetec.pdf.converter.utils.ThemeUtils;
import calvetec.pdf.converter.utils.Utils;

public class WebViewActivity extends AppCompatActivity implements View.OnClickListener {
    private static final String TAG = "WebViewActivity";
    private ActivityWebViewBinding webViewBinding;
    private String url;

    private SwipeRefreshLayout.OnRefreshListener refreshListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before the layout is inflated, so the views are built under whatever theme this
        // applies.
        ThemeUtils.setThemeApp(this);
        webViewBinding = ActivityWebViewBinding.inflate(getLayoutInflater());
        setContentView(webViewBinding.getRoot());
        initConfig();
    }

    private void initConfig() {
        changeTheme();
        // The "url" extra is read once into the field; share and copy use this first address, not
        // the page the user has navigated to.
        url = getIntent().getExtras().getString("url");
        WebSettings settings = webViewBinding.webView.getSettings();
        settings.setJavaScriptEnabled(true);
        webViewBinding.webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                webViewBinding.swipeRefresh.setRefreshing(false);
            }
        });
        webViewBinding.webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int progress) {
                // Progress runs from 0 to 100, and the overlay stays visible for every value below
                // 100.
                webViewBinding.progressBar.setProgress(progress);
                if (progress == 100) {
                    webViewBinding.rlProgress.setVisibility(View.GONE);
                } else {
                    webViewBinding.rlProgress.setVisibility(View.VISIBLE);
                }
            }
        });

        // Reloads the current WebView page, which may differ from url after navigation, and shows
        // the overlay at once, before any progress callback arrives.
        refreshListener = () -> {
            webViewBinding.webView.reload();
            webViewBinding.rlProgress.setVisibility(View.VISIBLE);
        };
        webViewBinding.swipeRefresh.setOnRefreshListener(refreshListener);

        webViewBinding.webView.loadUrl(url);
        webViewBinding.tvUrl.setText(url);
        webViewBinding.btnBack.setOnClickListener(this);
        webViewBinding.btnCopyLink.setOnClickListener(this);
        webViewBinding.btnShare.setOnClickListener(this);
    }

    private void changeTheme() {
        // Tints the back button only in the light theme. resolveAttribute with resolveRefs true
        // leaves the final colour int in outValue.data, and MULTIPLY multiplies it into the icon's
        // pixels.
        if (ThemeUtils.getTheme(WebViewActivity.this) == Constants.Themes.THEME_LIGHT) {
            TypedValue outValue = new TypedValue();

            Resources.Theme theme = this.getTheme();
            theme.resolveAttribute(R.attr.primaryTextColor, outValue, true);
            int primaryText = outValue.data;
            webViewBinding.btnBack.setColorFilter(primaryText, PorterDuff.Mode.MULTIPLY);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_back) {
            if (webViewBinding.webView.canGoBack()) {
                webViewBinding.webView.goBack();
            } else {
                finish();
            }
        } else if (id == R.id.btn_share) {
            Utils.shareResult(WebViewActivity.this, "URL", url);
        } else if (id == R.id.btn_copy_link) {
            Utils.copyToClipboard(WebViewActivity.this, "URL", url);
        }
    }

    @Override
    public void onBackPressed() {
        if (webViewBinding.webView.canGoBack()) {
            webViewBinding.webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
