/*
 * Holds the fifteen views of the test screen: a back icon, a name text and an icon, plus three
 * rows (download, upload and other). Each row has a LinearLayout, an ImageView, a plain
 * ProgressBar and a SplashPbView. A subclass passes all of them once to the protected constructor,
 * which stores them as public final fields. The static inflate overloads build a binding from
 * R.layout.activity_test with no parent and no attachment, and cast the result. The one-argument
 * overload forwards a null component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lannonex.thunderproxy.R;
import com.lannonex.thunderproxy.view.SplashPbView;

public abstract class ActivityTestBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivDown;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivOther;

  @NonNull
  public final ImageView ivUpload;

  @NonNull
  public final LinearLayout layoutDownload;

  @NonNull
  public final LinearLayout layoutOther;

  @NonNull
  public final LinearLayout layoutUpload;

  @NonNull
  public final ProgressBar progressBar1;

  @NonNull
  public final ProgressBar progressBar2;

  @NonNull
  public final ProgressBar progressBar3;

  @NonNull
  public final SplashPbView pbDown;

  @NonNull
  public final SplashPbView pbOther;

  @NonNull
  public final SplashPbView pbUpload;

  @NonNull
  public final TextView tvName;

  protected ActivityTestBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBack, ImageView ivDown, ImageView ivIcon, ImageView ivOther, ImageView ivUpload,
      LinearLayout layoutDownload, LinearLayout layoutOther, LinearLayout layoutUpload,
      ProgressBar progressBar1, ProgressBar progressBar2, ProgressBar progressBar3,
      SplashPbView pbDown, SplashPbView pbOther, SplashPbView pbUpload, TextView tvName) {
    // Views must be passed in this exact order, because each parameter is copied into the field of
    // the same name with no checks.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.ivDown = ivDown;
    this.ivIcon = ivIcon;
    this.ivOther = ivOther;
    this.ivUpload = ivUpload;
    this.layoutDownload = layoutDownload;
    this.layoutOther = layoutOther;
    this.layoutUpload = layoutUpload;
    this.progressBar1 = progressBar1;
    this.progressBar2 = progressBar2;
    this.progressBar3 = progressBar3;
    this.pbDown = pbDown;
    this.pbOther = pbOther;
    this.pbUpload = pbUpload;
    this.tvName = tvName;
  }

  @NonNull
  public static ActivityTestBinding inflate(@NonNull LayoutInflater inflater) {
    // The default component returned here goes unused; inflate receives null as its component.
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, null);
  }

  @NonNull
  public static ActivityTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With attachToParent false and a null parent, the caller places the root view itself.
    return (ActivityTestBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_test, null, false, component);
  }
}
