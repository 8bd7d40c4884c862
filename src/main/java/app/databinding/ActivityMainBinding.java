/*
 * Holds the nine views of the main screen: the connect button, the smart entry row with its icon
 * and name, the scan and setting icons, the ad container and the name text. A subclass supplies
 * them once through the protected constructor. The static inflate overloads inflate
 * R.layout.activity_main with no parent and no attachment, and cast the result to this type. The
 * one-argument overload delegates with a null component.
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

public abstract class ActivityMainBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnConnect;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivScan;

  @NonNull
  public final ImageView ivSetting;

  @NonNull
  public final ImageView ivSmartIcon;

  @NonNull
  public final FrameLayout layoutAd;

  @NonNull
  public final LinearLayout layoutSmart;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSmartName;

  /**
   * Views are assigned exactly as passed, so callers must keep this argument order; the local
   * field count goes straight to ViewDataBinding.
   */
  protected ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnConnect, ImageView ivIcon, ImageView ivScan, ImageView ivSetting,
      ImageView ivSmartIcon, FrameLayout layoutAd, LinearLayout layoutSmart, TextView tvName,
      TextView tvSmartName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnConnect = btnConnect;
    this.ivIcon = ivIcon;
    this.ivScan = ivScan;
    this.ivSetting = ivSetting;
    this.ivSmartIcon = ivSmartIcon;
    this.layoutAd = layoutAd;
    this.layoutSmart = layoutSmart;
    this.tvName = tvName;
    this.tvSmartName = tvSmartName;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // The value from getDefaultComponent is discarded, and null is what reaches inflateInternal.
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, null);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ActivityMainBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_main, null, false, component);
  }
}
