/*
 * Wraps an inflated result root. Six ids map to slots 1 to 6, and mapBindings returns a 7-slot
 * array with the ConstraintLayout at slot 0. The constructor passes slots 1, 3, 6, 5, 4 and 2 to
 * match the parent's parameter order. The lock-guarded dirty flag is the only state: markDirty
 * sets it to 1 and requests a rebind, executeBindings resets it, and hasPendingBindings reports
 * whether it is nonzero.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.lannonex.thunderproxy.R;

public class ActivityVpnResultBindingImpl extends ActivityVpnResultBinding {
  // view ids mapped to their binding indexes
  private static final SparseIntArray sViewsWithIds;
  static {
    // R.id.layout_ad maps to 6, so bindings[6] is cast to FrameLayout and becomes layoutAd.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.iv_back, 1);
    sViewsWithIds.put(R.id.tv_name, 2);
    sViewsWithIds.put(R.id.iv_icon, 3);
    sViewsWithIds.put(R.id.tv_content, 4);
    sViewsWithIds.put(R.id.layout_test, 5);
    sViewsWithIds.put(R.id.layout_ad, 6);
  }
  // dirty flags
  private long mDirtyFlags = -1L;
  // views
  @NonNull
  private final ConstraintLayout mboundView0;

  public ActivityVpnResultBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // Seven slots: one for the root and six for the mapped ids.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
  }
  private ActivityVpnResultBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.FrameLayout) bindings[6]
        , (android.widget.LinearLayout) bindings[5]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[2]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // Clears the root's tag before setRootTag links it to the binding.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Leaves the flag set so hasPendingBindings() reports pending work.
    markDirty();
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        // With no expressions to apply, executing only resets the flag.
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
        // Any nonzero value means pending, so 1 and the initial -1 act alike.
        mDirtyFlags = 1;
    }
    requestRebind();
  }
}
