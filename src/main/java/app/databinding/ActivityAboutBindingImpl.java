/*
 * Builds the about binding from an already inflated root view. The static table maps six view ids
 * to slots 1 to 6, and mapBindings fills a 7-slot array whose slot 0 is the root ConstraintLayout.
 * The private constructor then casts each slot into the matching parent field. No expressions are
 * bound, so the dirty flag is the only state: markDirty sets it and asks for a rebind,
 * executeBindings clears it, and hasPendingBindings reports whether it is nonzero.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.lannonex.thunderproxy.R;

public class ActivityAboutBindingImpl extends ActivityAboutBinding {
  // view ids mapped to their binding indexes
  private static final SparseIntArray sViewsWithIds;
  static {
    // Each value is the array slot the view lands in: R.id.iv_back maps to 1, so bindings[1]
    // becomes ivBack below.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.iv_back, 1);
    sViewsWithIds.put(R.id.tv_name, 2);
    sViewsWithIds.put(R.id.iv_icon, 3);
    sViewsWithIds.put(R.id.tv_title, 4);
    sViewsWithIds.put(R.id.layout_privacy, 5);
    sViewsWithIds.put(R.id.layout_term, 6);
  }
  // dirty flags
  private long mDirtyFlags = -1L;
  // views
  @NonNull
  private final ConstraintLayout mboundView0;

  public ActivityAboutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // Seven is the root slot plus the six mapped ids; the array is sized by this count, so it must
    // stay above the largest index in the table.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
  }
  private ActivityAboutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots go in the parent's parameter order, not index order: ivIcon comes from slot 3 and
    // tvName from slot 2. The 0 means no observable fields are tracked.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.LinearLayout) bindings[5]
        , (android.widget.LinearLayout) bindings[6]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[4]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // The root's tag is cleared before setRootTag stores this binding on the root view.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // The binding starts with the flag set, so hasPendingBindings() reports pending work until executeBindings() clears it.
    markDirty();
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        // With nothing to bind, running the bindings only resets the flag.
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
        // Any nonzero value counts as pending, so 1 is enough; the field's initial -1 counts as
        // pending too.
        mDirtyFlags = 1;
    }
    // The rebind request is made after the lock is released and the flag is already set.
    requestRebind();
  }
}
