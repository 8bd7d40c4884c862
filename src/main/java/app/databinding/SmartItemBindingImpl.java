/*
 * Shows a VpnData item: its title goes to titleView and its isSelected value goes to
 * BindingAdapters.setVisible for iconView. setItem stores the item, sets bit 0x1, fires property
 * id 2 and requests a rebind, and the constructor's markAllDirty sets bit 0x2 for the first pass.
 * executeBindings takes and clears the flags under the lock and binds when either bit is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lannonex.thunderproxy.R;
import app.binding.BindingAdapters;
import app.vpnconfig.VpnData;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class SmartItemBindingImpl extends SmartItemBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // R.id.iv_icon goes to slot 3, which the constructor passes as badgeView; slots 0 to 2
        // come from binding tags.
        sViewsWithIds.put(R.id.iv_icon, 3);
    }

    /**
     * The root LinearLayout from slot 0, kept so its tag can be reset after mapping.
     */
    @NonNull
    private final android.widget.LinearLayout container;

    private long mDirtyFlags = -1L;

    public SmartItemBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View root) {
        this(dataBindingComponent, root, ViewDataBinding.mapBindings(dataBindingComponent, root, 4, null, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        VpnData _item = item;
        String _title = null;
        boolean _iconVisibility = false;

        // With a null item the title becomes null and the visibility flag false; a selected item
        // with title "A" gives setVisible(iconView, true) and text "A".
        if ((dirtyFlags & 0x3L) != 0) {
                if (_item != null) {
                    _title = _item.getTitle();
                    _iconVisibility = _item.isSelected();
                }
        }

        if ((dirtyFlags & 0x3L) != 0) {
            BindingAdapters.setVisible(this.iconView, _iconVisibility);
            TextViewBindingAdapter.setText(this.titleView, _title);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public void markAllDirty() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public void setItem(@Nullable VpnData Item) {
        this.item = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Uses property id 2, a different id from the one the ad bindings fire for nativeAd.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    private SmartItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 becomes iconView, slot 3 badgeView and slot 1 titleView; badgeView is not bound
        // and keeps its tag.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        this.iconView.setTag(null);
        this.container = (android.widget.LinearLayout) bindings[0];
        this.container.setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);
        // 声明时自动标记脏数据
        markAllDirty();
    }

}
