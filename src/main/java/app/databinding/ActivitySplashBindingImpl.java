/*
 * Binds the splash layout's root view: the id table places iv_icon, tv_name and pb_view in slots
 * 1, 2 and 3, and mapBindings returns four slots with the ConstraintLayout root at 0. The
 * constructor passes slots 1, 3 and 2 to the parent so that they line up with ivIcon, pbView and
 * tvName. The synchronized dirty flag is all the state: set by markDirty, cleared by
 * executeBindings and read by hasPendingBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.lannonex.thunderproxy.R;

public class ActivitySplashBindingImpl extends ActivitySplashBinding {
  // view ids mapped to their binding indexes
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // Example: R.id.pb_view maps to 3, so bindings[3] is cast to SplashPbView and becomes pbView.
    sViewsWithIds.put(R.id.iv_icon, 1);
    sViewsWithIds.put(R.id.tv_name, 2);
    sViewsWithIds.put(R.id.pb_view, 3);
  }
  // dirty flags
  private long mDirtyFlags = -1L;
  // views
  @NonNull
  private final ConstraintLayout mboundView0;

  public ActivitySplashBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // Four is the root slot plus three ids, one more than the highest index.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
  }
  private ActivitySplashBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        , (com.lannonex.thunderproxy.view.SplashPbView) bindings[3]
        , (android.widget.TextView) bindings[2]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // The root's tag is reset, then setRootTag stores the binding on the root.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // The binding stays dirty until executeBindings() runs.
    markDirty();
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        // No view values are written here; only the flag is reset under the lock.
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
        // A flag of 1 reads as pending, just as the starting -1 does.
        mDirtyFlags = 1;
    }
    requestRebind();
  }
}
