/*
 * Holds the views of a native ad layout, namely a call-to-action button, headline, icon, body and
 * the enclosing NativeAdView, plus a protected field for the NativeAd being shown. The constructor
 * stores the views once. Unlike the screen bindings, it declares no inflate methods.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;

import com.google.android.gms.ads.nativead.NativeAdView;

public abstract class NativeAdLayoutBinding extends ViewDataBinding {
  /**
   * Protected, so only subclasses and classes in this package can set or read the ad; the
   * constructor never assigns it, so it starts null.
   */
  protected com.google.android.gms.ads.nativead.NativeAd nativeAd;

  @NonNull
  public final AppCompatButton callToAction;

  @NonNull
  public final TextView headline;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView body;

  @NonNull
  public final NativeAdView adView;

  protected NativeAdLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton callToAction, TextView headline, ImageView icon, TextView body,
      NativeAdView adView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.callToAction = callToAction;
    this.headline = headline;
    this.icon = icon;
    this.body = body;
    this.adView = adView;
  }
}
