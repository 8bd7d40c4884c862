/*
 * Holds the six views of the result screen shown after a connection: back and icon images, an ad
 * FrameLayout, a test LinearLayout, and content and name texts. A subclass sets them once through
 * the constructor. The static inflate overloads inflate R.layout.activity_vpn_result with no
 * parent, and the one-argument form passes a null component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lannonex.thunderproxy.R;

public abstract class ActivityVpnResultBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final FrameLayout layoutAd;

  @NonNull
  public final LinearLayout layoutTest;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvName;

  protected ActivityVpnResultBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBack, ImageView ivIcon, FrameLayout layoutAd, LinearLayout layoutTest,
      TextView tvContent, TextView tvName) {
    // The views are copied in parameter order with no checks.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.ivIcon = ivIcon;
    this.layoutAd = layoutAd;
    this.layoutTest = layoutTest;
    this.tvContent = tvContent;
    this.tvName = tvName;
  }

  @NonNull
  public static ActivityVpnResultBinding inflate(@NonNull LayoutInflater inflater) {
    // The default component is fetched but not used; the next call supplies null.
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, null);
  }

  @NonNull
  public static ActivityVpnResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ActivityVpnResultBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_vpn_result, null, false, component);
  }
}
