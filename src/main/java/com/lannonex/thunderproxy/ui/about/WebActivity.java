/*
 * Shows one of two web pages with a matching title. The page is chosen by a static page type that
 * callers set through companion before starting the activity. The back icon goes through the back
 * dispatcher.
 */
package com.lannonex.thunderproxy.ui.about;

import android.os.Bundle;
import android.view.View;

import base.BaseActivity;

import com.lannonex.thunderproxy.R;

import app.databinding.ActivityWebBinding;

public final class WebActivity extends BaseActivity {
    // 0 shows the privacy policy, anything else the terms of use.
    private static int pageType;
    public static final WebPageAccessor companion = new WebPageAccessor();
    private ActivityWebBinding binding;

    public static final class WebPageAccessor {
        private WebPageAccessor() {
        }

        public final void setPageType(int pageType) {
            WebActivity.setPageType(pageType);
        }
    }

    private static final void onBackClicked(WebActivity webActivity, View view) {
        webActivity.getOnBackPressedDispatcher().onBackPressed();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ActivityWebBinding instance = ActivityWebBinding.inflate(getLayoutInflater());
        this.binding = instance;
        setContentView(instance.getRoot());
        // pageType is read only here, in onCreate, so changing it later does not affect an
        // activity already shown; being static, it also keeps its last value for the next launch.
        if (pageType == 0) {
            this.binding.tvName.setText(R.string.privacy_policy);
            this.binding.webView.loadUrl("https://sites.example/view/app-privacy");
        } else {
            this.binding.tvName.setText(R.string.term_of_use);
            this.binding.webView.loadUrl("https://sites.example/view/app-term");
        }
        this.binding.ivBack.setOnClickListener(view -> onBackClicked(this, view));
    }

    public static final void setPageType(int type) {
        pageType = type;
    }
}
