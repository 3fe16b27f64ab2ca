/*
 * Loads the address passed in the "WEB_URL_TYPE" extra into a WebView. A spinner shows while each
 * page loads, and the toolbar title is set from the page's title. Back steps through the WebView's
 * history before closing the screen, while the toolbar's up arrow closes it at once.
 */
package dating.inmessage.net.home.settings;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import java.util.Objects;

import dating.inmessage.net.R;
import dating.inmessage.net.app.ui.StatusBarHelper;

/**
 * Shows a web page of the app (terms, privacy, help); the address comes in the extra
 * "WEB_URL_TYPE".
 */
public class WebUrlsActivity extends AppCompatActivity {

    public static final int DEFAULT_INDEX = 0;

    public Toolbar toolbar;
    public WebView webView;
    public ProgressBar loadingView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_urls);
        toolbar = findViewById(R.id.toolbar);
        webView = findViewById(R.id.web_view);
        loadingView = findViewById(R.id.loading);

        setSupportActionBar(toolbar);
        // requireNonNull throws if the layout's toolbar gave no action bar. The title stays blank
        // until the first page finishes.
        Objects.requireNonNull(getSupportActionBar()).setTitle("");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        StatusBarHelper.setStatusBarColor(this, R.color.white);
        StatusBarHelper.setLightStatusBar(this);

        // Setting a WebViewClient keeps followed links inside this WebView. Its callbacks show the
        // spinner for each page start and hide it on finish.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                loadingView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                loadingView.setVisibility(View.GONE);
                // The title comes from the loaded page's title.
                if (getSupportActionBar() != null) {
                    getSupportActionBar().setTitle(view.getTitle());
                }
            }
        });
        String url = getIntent().getStringExtra("WEB_URL_TYPE");
        // With no extra, nothing is loaded and the WebView stays blank.
        if (url != null) {
            webView.loadUrl(url);
        }
    }

    @Override
    public void onBackPressed() {
        // Back first walks the WebView's history, and only on its first page does it close the
        // screen.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up closes the screen at once, without walking the page history.
        finish();
        return true;
    }
}
