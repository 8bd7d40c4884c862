/*
 * Wraps an inflated main screen root. A static id table puts nine views in slots 1 to 9, and
 * mapBindings returns a 10-slot array with the root LinearLayout at slot 0. The private
 * constructor hands the typed slots to the parent in its parameter order. The only mutable state
 * is mDirtyFlags, guarded by this object's lock: markDirty sets it to 1 and requests a rebind,
 * executeBindings sets it to 0, and hasPendingBindings tests it for nonzero.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lannonex.thunderproxy.R;

public class ActivityMainBindingImpl extends ActivityMainBinding {
  // view ids mapped to their binding indexes
  private static final SparseIntArray sViewsWithIds;
  static {
    // Each index fixes a view's slot: R.id.btn_connect maps to 8, so bindings[8] becomes
    // btnConnect, the first view argument below.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tv_name, 1);
    sViewsWithIds.put(R.id.iv_setting, 2);
    sViewsWithIds.put(R.id.layout_smart, 3);
    sViewsWithIds.put(R.id.iv_smart_icon, 4);
    sViewsWithIds.put(R.id.tv_smart_name, 5);
    sViewsWithIds.put(R.id.iv_scan, 6);
    sViewsWithIds.put(R.id.iv_icon, 7);
    sViewsWithIds.put(R.id.btn_connect, 8);
    sViewsWithIds.put(R.id.layout_ad, 9);
  }
  // dirty flags
  private long mDirtyFlags = -1L;
  // views
  @NonNull
  private final LinearLayout mboundView0;

  public ActivityMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // Ten slots cover the root plus the nine ids; this count must exceed the largest index, 9.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
  }
  private ActivityMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Order follows the parent constructor: slots 8, 7, 6, 2 and 4 give the button and the four
    // icons, then 9 the ad FrameLayout, 3 the smart row, and 1 and 5 the two texts.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[8]
        , (android.widget.ImageView) bindings[7]
        , (android.widget.ImageView) bindings[6]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.ImageView) bindings[4]
        , (android.widget.FrameLayout) bindings[9]
        , (android.widget.LinearLayout) bindings[3]
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[5]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Clears the root's tag before setRootTag records this binding on it.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // The binding is marked dirty at once, so the first hasPendingBindings() call returns true.
    markDirty();
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        // Resetting the flag is the whole job, since no expressions are bound.
        mDirtyFlags = 0;
    }
  }
  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Reading under the same lock that markDirty and executeBindings take gives a consistent
        // answer when they run on other threads.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }
  public void markDirty() {
    synchronized(this) {
        // Any nonzero value means pending, so the initial -1 and this 1 behave the same.
        mDirtyFlags = 1;
    }
    requestRebind();
  }
}
