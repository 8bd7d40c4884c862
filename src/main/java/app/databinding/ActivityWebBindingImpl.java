/*
 * Binds an inflated web screen root: three ids fill slots 1 to 3 of a 4-slot array whose slot 0 is
 * the ConstraintLayout root. The constructor hands these slots to the parent as ivBack, tvName and
 * webView. The synchronized dirty flag is the only state, set by markDirty, cleared by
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

public class ActivityWebBindingImpl extends ActivityWebBinding {
  // view ids mapped to their binding indexes
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.iv_back, 1);
    sViewsWithIds.put(R.id.tv_name, 2);
    // The id here is view_wb, but its slot 3 is cast to WebView and stored as webView.
    sViewsWithIds.put(R.id.view_wb, 3);
  }
  // dirty flags
  private long mDirtyFlags = -1L;
  // views
  @NonNull
  private final ConstraintLayout mboundView0;

  public ActivityWebBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // Four slots are the root plus three ids.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
  }
  private ActivityWebBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (android.webkit.WebView) bindings[3]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // The tag is cleared, then setRootTag stores this binding on the root.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // This marks the new binding pending and requests its first rebind.
    markDirty();
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        // Nothing is bound, so only the flag is reset.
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
        // 1 is nonzero and reads as pending, the same as the starting -1.
        mDirtyFlags = 1;
    }
    requestRebind();
  }
}
