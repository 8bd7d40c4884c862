/*
 * Wraps an inflated test screen root. Fifteen view ids map to slots 1 to 15, and mapBindings
 * returns a 16-slot array with the ConstraintLayout root at 0. The private constructor casts each
 * slot to its widget type and passes them in the parent's parameter order, which differs from
 * index order. As in the other bindings, the lock-guarded dirty flag is the only state: markDirty
 * sets it and requests a rebind, executeBindings clears it, and hasPendingBindings reports it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.lannonex.thunderproxy.R;

public class ActivityTestBindingImpl extends ActivityTestBinding {
  // view ids mapped to their binding indexes
  private static final SparseIntArray sViewsWithIds;
  static {
    // The slots are grouped by row, each laid out as layout, icon, ProgressBar and SplashPbView:
    // download uses 4 to 7, upload 8 to 11, other 12 to 15.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.iv_back, 1);
    sViewsWithIds.put(R.id.tv_name, 2);
    sViewsWithIds.put(R.id.iv_icon, 3);
    sViewsWithIds.put(R.id.layout_download, 4);
    sViewsWithIds.put(R.id.iv_down, 5);
    // R.id.pb_1 maps to slot 6, which becomes progressBar1, while R.id.pb_down maps to slot 7,
    // which becomes pbDown; the pb_N ids are the plain ProgressBars.
    sViewsWithIds.put(R.id.pb_1, 6);
    sViewsWithIds.put(R.id.pb_down, 7);
    sViewsWithIds.put(R.id.layout_upload, 8);
    sViewsWithIds.put(R.id.iv_upload, 9);
    sViewsWithIds.put(R.id.pb_2, 10);
    sViewsWithIds.put(R.id.pb_upload, 11);
    sViewsWithIds.put(R.id.layout_other, 12);
    sViewsWithIds.put(R.id.iv_other, 13);
    sViewsWithIds.put(R.id.pb_3, 14);
    sViewsWithIds.put(R.id.pb_other, 15);
  }
  // dirty flags
  private long mDirtyFlags = -1L;
  // views
  @NonNull
  private final ConstraintLayout mboundView0;

  public ActivityTestBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // Sixteen covers the root plus fifteen ids, one more than the largest index, 15.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, null, sViewsWithIds));
  }
  private ActivityTestBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The SplashPbView arguments arrive as 7, 15, 11 because the parent orders them down, other,
    // upload; swapping two same-typed slots would still compile but would wire the wrong views.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        , (android.widget.ImageView) bindings[5]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.ImageView) bindings[13]
        , (android.widget.ImageView) bindings[9]
        , (android.widget.LinearLayout) bindings[4]
        , (android.widget.LinearLayout) bindings[12]
        , (android.widget.LinearLayout) bindings[8]
        , (android.widget.ProgressBar) bindings[6]
        , (android.widget.ProgressBar) bindings[10]
        , (android.widget.ProgressBar) bindings[14]
        , (com.lannonex.thunderproxy.view.SplashPbView) bindings[7]
        , (com.lannonex.thunderproxy.view.SplashPbView) bindings[15]
        , (com.lannonex.thunderproxy.view.SplashPbView) bindings[11]
        , (android.widget.TextView) bindings[2]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // The tag is cleared, then setRootTag links the root to this binding.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // This starts the binding as pending and requests the first rebind.
    markDirty();
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        // No values are bound, so this only zeroes the flag.
        mDirtyFlags = 0;
    }
  }
  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }
  public void markDirty() {
    synchronized(this) {
        // 1 is nonzero and so reads as pending; its exact value is not otherwise used.
        mDirtyFlags = 1;
    }
    requestRebind();
  }
}
