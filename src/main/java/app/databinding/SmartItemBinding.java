/*
 * Declares the views of R.layout.layout_item_smart and the bindable VpnData item that drives them,
 * leaving setItem to a subclass. The inflate methods accept a parent and attachToRoot so the view
 * can be created inside a container, and they cast the inflateInternal result to this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lannonex.thunderproxy.R;
import app.vpnconfig.VpnData;

public abstract class SmartItemBinding extends ViewDataBinding {

    /**
     * May be null; the implementation then gives the title view null and passes false for
     * visibility.
     */
    @Bindable
    protected VpnData item;

    @NonNull
    public final android.widget.ImageView iconView;

    @NonNull
    public final android.widget.ImageView badgeView;

    @NonNull
    public final android.widget.TextView titleView;

    protected SmartItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
        android.widget.ImageView iconView, android.widget.ImageView badgeView,
        android.widget.TextView titleView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconView = iconView;
        this.badgeView = badgeView;
        this.titleView = titleView;
    }

    @Nullable
    public VpnData getItem() {
        return item;
    }

    public abstract void setItem(@Nullable VpnData item);

    @NonNull
    public static SmartItemBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        // Delegates with a null component; with attachToRoot false the parent only supplies layout
        // parameters.
        return inflate(inflater, root, attachToRoot, null);
    }

    @NonNull
    public static SmartItemBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (SmartItemBinding)inflateInternal(inflater, R.layout.layout_item_smart, root, attachToRoot, component);
    }
}
