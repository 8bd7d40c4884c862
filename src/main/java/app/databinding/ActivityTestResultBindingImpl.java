/*
 * Binds an inflated test result root. Twelve ids map to slots 1 to 12, and mapBindings returns a
 * 13-slot array with the ConstraintLayout root at slot 0. The private constructor casts the slots
 * and passes them in the parent's alphabetical parameter order rather than layout order. The dirty
 * flag under this object's lock is the only state: markDirty sets it and requests a rebind,
 * executeBindings clears it, and hasPendingBindings reports it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.lannonex.thunderproxy.R;

public class ActivityTestResultBindingImpl extends ActivityTestResultBinding {
  // view ids mapped to their binding indexes
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // Indexes follow the order the ids are listed here; for example R.id.btn_again maps to 11, and
    // bindings[11] becomes btnAgain, the first view argument.
    sViewsWithIds.put(R.id.iv_back, 1);
    sViewsWithIds.put(R.id.tv_name, 2);
    sViewsWithIds.put(R.id.iv_icon, 3);
    sViewsWithIds.put(R.id.tv_title, 4);
    sViewsWithIds.put(R.id.layout_data, 5);
    sViewsWithIds.put(R.id.tv_down, 6);
    sViewsWithIds.put(R.id.tv_up, 7);
    sViewsWithIds.put(R.id.tv_delay, 8);
    sViewsWithIds.put(R.id.tv_jitter, 9);
    sViewsWithIds.put(R.id.tv_loss, 10);
    sViewsWithIds.put(R.id.btn_again, 11);
    sViewsWithIds.put(R.id.layout_ad, 12);
  }
  // dirty flags
  private long mDirtyFlags = -1L;
  // views
  @NonNull
  private final ConstraintLayout mboundView0;

  public ActivityTestResultBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // Thirteen slots are the root plus twelve ids, one more than the top index, 12.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, null, sViewsWithIds));
  }
  private ActivityTestResultBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The five figure texts come from slots 8, 6, 9, 10 and 7, for delay, down, jitter, loss and
    // up. Since these are all TextViews, a wrong slot would still compile.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[11]
        , (android.widget.ImageView) bindings[1]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.FrameLayout) bindings[12]
        , (android.widget.LinearLayout) bindings[5]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[10]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[7]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // The root tag is cleared, then replaced with this binding by setRootTag.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // The binding starts dirty, so hasPendingBindings() is true until executeBindings() clears it.
    markDirty();
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        // Only the flag is reset, since there are no bound expressions.
        mDirtyFlags = 0;
    }
  }
  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // The flag is read under the same lock that its writers take.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }
  public void markDirty() {
    synchronized(this) {
        // Any nonzero value, this 1 or the initial -1, means bindings are pending.
        mDirtyFlags = 1;
    }
    requestRebind();
  }
}
