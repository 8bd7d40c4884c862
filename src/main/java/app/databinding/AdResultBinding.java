/*
 * Declares the views of R.layout.layout_ad_result and the bindable nativeAd that fills them, and
 * leaves setNativeAd to a subclass that applies it. The static inflate methods build the tree
 * through inflateInternal with no parent and attachToRoot false, then cast the result to this
 * type. Callers get the view fields ready but must attach the binding's root themselves.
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

public abstract class AdResultBinding extends ViewDataBinding {

    /**
     * Written only through setNativeAd in a subclass; getNativeAd returns it as stored, which may
     * be null.
     */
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

    protected AdResultBinding(Object _bindingComponent, View _root, int _localFieldCount,
        androidx.appcompat.widget.AppCompatButton button, android.widget.TextView titleView,
        android.widget.ImageView iconView, com.google.android.gms.ads.nativead.MediaView mediaView,
        android.widget.TextView bodyView, com.google.android.gms.ads.nativead.NativeAdView nativeAdView
    ) {
        // The local field count tells the parent how many observable fields this binding watches;
        // the subclass passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.button = button;
        this.titleView = titleView;
        this.iconView = iconView;
        this.mediaView = mediaView;
        this.bodyView = bodyView;
        this.nativeAdView = nativeAdView;
    }

    @Nullable
    public com.google.android.gms.ads.nativead.NativeAd getNativeAd() {
        return nativeAd;
    }

    public abstract void setNativeAd(@Nullable com.google.android.gms.ads.nativead.NativeAd nativeAd);

    @NonNull
    public static AdResultBinding inflate(@NonNull LayoutInflater inflater) {
        DataBindingUtil.getDefaultComponent();
        // Delegates with a null component, so no DataBindingComponent reaches inflateInternal.
        return inflate(inflater, null);
    }

    @NonNull
    public static AdResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (AdResultBinding)inflateInternal(inflater, R.layout.layout_ad_result, null, false, component);
    }
}
