/*
 * Holds the splash screen's icon, name text and SplashPbView progress view, each assigned once by
 * a subclass constructor. The static inflate overloads build a binding from
 * R.layout.activity_splash without a parent, and cast the result to this type. The one-argument
 * form forwards a null component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lannonex.thunderproxy.R;
import com.lannonex.thunderproxy.view.SplashPbView;

public abstract class ActivitySplashBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final SplashPbView pbView;

  @NonNull
  public final TextView tvName;

  protected ActivitySplashBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivIcon, SplashPbView pbView, TextView tvName) {
    // The local field count is passed straight to ViewDataBinding; the views are stored in
    // argument order.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivIcon = ivIcon;
    this.pbView = pbView;
    this.tvName = tvName;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, null);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ActivitySplashBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_splash, null, false, component);
  }
}
