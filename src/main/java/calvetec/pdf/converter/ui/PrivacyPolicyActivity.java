/*
 * Shows the privacy policy page, whose URL is stored in the session, inside a WebView with a
 * progress bar while loading and pull-to-refresh for reloading. The back key first steps back
 * through the page's web history and leaves the activity only when there is none.
 */
package calvetec.pdf.converter.ui;

import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.ColorInt;
import androidx.appcompat.app.AppCompatActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import calvetec.pdf.converter.R;
import calvetec.pdf.converter.databinding.ActivityPrivacyPolicyBinding;
import calvetec.pdf.converter.utils.Constants;
import calvetec.pdf.converter.utils.Session;
import calvetec.pdf.converter.utils.ThemeUtils;

public class PrivacyPolicyActivity extends AppCompatActivity {

    private ActivityPrivacyPolicyBinding privacyPolicyBinding;
    private String url;
    private Session session;
    private SwipeRefreshLayout.OnRefreshListener refreshListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ThemeUtils.setThemeApp(this);
        privacyPolicyBinding = ActivityPrivacyPolicyBinding.inflate(getLayoutInflater());
        setContentView(privacyPolicyBinding.getRoot());
        initListeners();
        initConfig();
    }

    private void initListeners(){
        // The toolbar button closes the screen directly with a slide-out animation, skipping the
        // web history that the back key walks.
        privacyPolicyBinding.btnBack.setOnClickListener(view -> {
            finish();
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        });
    }

    private void initConfig() {
        changeTheme();
        session = new Session(this);
        url = session.getPrivacyPolicy();

        // JavaScript is enabled before loadUrl so that scripts on the first page run.
        privacyPolicyBinding.webView.getSettings().setJavaScriptEnabled(true);
        privacyPolicyBinding.webView.setWebViewClient(new WebViewClient(){
            @Override
            public void onPageFinished(WebView view, String url) {
                // Clears the pull-to-refresh spinner whenever a page finishes, whether or not a
                // swipe started the load.
                privacyPolicyBinding.swipeRefresh.setRefreshing(false);
            }
        });

        privacyPolicyBinding.webView.setWebChromeClient(new WebChromeClient(){
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                privacyPolicyBinding.progressBar.setProgress(newProgress);
                // The progress container stays visible until loading reaches 100 percent.
                if(newProgress == 100){
                    privacyPolicyBinding.rlProgress.setVisibility(View.GONE);
                } else {
                    privacyPolicyBinding.rlProgress.setVisibility(View.VISIBLE);
                }
            }
        });

        // Reloads the current page, which may differ from url after link navigation, and shows the
        // progress container at once rather than waiting for the first progress callback.
        refreshListener = () -> {
            privacyPolicyBinding.webView.reload();
            privacyPolicyBinding.rlProgress.setVisibility(View.VISIBLE);
        };

        privacyPolicyBinding.swipeRefresh.setOnRefreshListener(refreshListener);
        privacyPolicyBinding.webView.loadUrl(url);
    }

    private void changeTheme() {
        // Only the light theme tints the back button, using primaryTextColor.
        if(ThemeUtils.getTheme(this) == Constants.Themes.THEME_LIGHT){
            TypedValue typedValue = new TypedValue();
            Resources.Theme theme = getTheme();
            theme.resolveAttribute(R.attr.primaryTextColor, typedValue, true);
            @ColorInt int color = typedValue.data;
            privacyPolicyBinding.btnBack.setColorFilter(color, PorterDuff.Mode.MULTIPLY);
        }
    }

    @Override
    public void onBackPressed() {
        if(privacyPolicyBinding.webView.canGoBack())
            privacyPolicyBinding.webView.goBack();
        else
            super.onBackPressed();
    }
}
