/*
 * Holds the test result screen's twelve views: the again button, back and icon images, an ad
 * FrameLayout, the data LinearLayout, and the name and title texts. The remaining five TextViews
 * carry the down, up, delay, jitter and loss figures. A subclass supplies them once through the
 * protected constructor, which keeps them as public final fields. The static inflate overloads
 * build a binding from R.layout.activity_test_result with no parent and no attachment, and the
 * one-argument form forwards a null component.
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

public abstract class ActivityTestResultBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnAgain;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final FrameLayout layoutAd;

  @NonNull
  public final LinearLayout layoutData;

  @NonNull
  public final TextView tvDelay;

  @NonNull
  public final TextView tvDown;

  @NonNull
  public final TextView tvJitter;

  @NonNull
  public final TextView tvLoss;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUp;

  protected ActivityTestResultBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnAgain, ImageView ivBack, ImageView ivIcon, FrameLayout layoutAd,
      LinearLayout layoutData, TextView tvDelay, TextView tvDown, TextView tvJitter,
      TextView tvLoss, TextView tvName, TextView tvTitle, TextView tvUp) {
    // Each view argument is stored as given, so callers must match this parameter order.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAgain = btnAgain;
    this.ivBack = ivBack;
    this.ivIcon = ivIcon;
    this.layoutAd = layoutAd;
    this.layoutData = layoutData;
    this.tvDelay = tvDelay;
    this.tvDown = tvDown;
    this.tvJitter = tvJitter;
    this.tvLoss = tvLoss;
    this.tvName = tvName;
    this.tvTitle = tvTitle;
    this.tvUp = tvUp;
  }

  @NonNull
  public static ActivityTestResultBinding inflate(@NonNull LayoutInflater inflater) {
    // The default component fetched here is discarded; null is what gets passed on.
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, null);
  }

  @NonNull
  public static ActivityTestResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ActivityTestResultBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_test_result, null, false, component);
  }
}
