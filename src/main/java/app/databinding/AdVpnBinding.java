/*
 * Declares the views of R.layout.layout_ad_vpn, which are the ad-result views plus a
 * backgroundView, together with the bindable nativeAd they display. A subclass supplies
 * setNativeAd. The static inflate methods create the tree through inflateInternal without a parent
 * and without attaching it, then cast it to this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lannonex.thunderproxy.R;

public abstract class AdVpnBinding extends ViewDataBinding {

    @Bindable
    protected com.google.android.gms.ads.nativead.NativeAd nativeAd;

    @NonNull
    public final androidx.appcompat.widget.AppCompatButton button;

    @NonNull
    public final android.widget.TextView titleView;

    @NonNull
    public final android.widget.ImageView iconView;

    @NonNull
    public final com.google.android.gms.ads.nativead.MediaView mediaView;

    @NonNull
    public final android.widget.TextView bodyView;

    @NonNull
    public final com.google.android.gms.ads.nativead.NativeAdView nativeAdView;

    /**
     * Not driven by nativeAd: the implementation finds it by its view id and never writes to it
     * during binding.
     */
    @NonNull
    public final android.view.View backgroundView;

    protected AdVpnBinding(Object _bindingComponent, View _root, int _localFieldCount,
        androidx.appcompat.widget.AppCompatButton button, android.widget.TextView titleView,
        android.widget.ImageView iconView, com.google.android.gms.ads.nativead.MediaView mediaView,
        android.widget.TextView bodyView, com.google.android.gms.ads.nativead.NativeAdView nativeAdView,
        android.view.View backgroundView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.button = button;
        this.titleView = titleView;
        this.iconView = iconView;
        this.mediaView = mediaView;
        this.bodyView = bodyView;
        this.nativeAdView = nativeAdView;
        this.backgroundView = backgroundView;
    }

    @Nullable
    public com.google.android.gms.ads.nativead.NativeAd getNativeAd() {
        // Returns the ad last passed to setNativeAd, or null before any call or after a null one.
        return nativeAd;
    }

    public abstract void setNativeAd(@Nullable com.google.android.gms.ads.nativead.NativeAd nativeAd);

    @NonNull
    public static AdVpnBinding inflate(@NonNull LayoutInflater inflater) {
        DataBindingUtil.getDefaultComponent();
        // Delegates with a null component; since the view is not attached, the caller must add the
        // binding's root to a parent.
        return inflate(inflater, null);
    }

    @NonNull
    public static AdVpnBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (AdVpnBinding)inflateInternal(inflater, R.layout.layout_ad_vpn, null, false, component);
    }
}
