/*
 * About screen with three tappable areas: the privacy and terms rows set WebActivity's static page
 * type and then start it, and the back icon goes through the back dispatcher.
 */
package com.lannonex.thunderproxy.ui.about;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import base.BaseActivity;

import app.databinding.ActivityAboutBinding;

public final class AboutActivity extends BaseActivity {
    private ActivityAboutBinding binding;

    /**
     * setPageType must run before startActivity because WebActivity reads the static value in its
     * onCreate; 0 selects the privacy policy.
     */
    private static final void openPrivacyPolicy(AboutActivity aboutActivity, View view) {
        WebActivity.companion.setPageType(0);
        aboutActivity.startActivity(new Intent(aboutActivity, WebActivity.class));
    }

    private static final void openTermsOfUse(AboutActivity aboutActivity, View view) {
        WebActivity.companion.setPageType(1);
        aboutActivity.startActivity(new Intent(aboutActivity, WebActivity.class));
    }

    private static final void onBackClicked(AboutActivity aboutActivity, View view) {
        // Going through the dispatcher lets any registered back callbacks run, as the system back
        // button would.
        aboutActivity.getOnBackPressedDispatcher().onBackPressed();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ActivityAboutBinding inflate = ActivityAboutBinding.inflate(getLayoutInflater());
        this.binding = inflate;
        setContentView(inflate.getRoot());
        this.binding.layoutPrivacy.setOnClickListener(view -> openPrivacyPolicy(this, view));
        this.binding.layoutTerm.setOnClickListener(view -> openTermsOfUse(this, view));
        this.binding.ivBack.setOnClickListener(view -> onBackClicked(this, view));
    }
}
