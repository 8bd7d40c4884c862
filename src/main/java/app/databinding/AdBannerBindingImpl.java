/*
 * Keeps a native-ad layout's views in step with the inherited nativeAd. The constructor maps five
 * views from the root, hands them to the superclass constructor and calls markAllDirty.
 * markAllDirty and hasPendingBindings share mDirtyFlags under the object lock. requestRebind leads
 * to executeBindings, which takes and clears that word and, if bit 0x1 or 0x2 is set, copies the
 * ad's headline, body, call-to-action and icon drawable into the views.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.gms.ads.nativead.NativeAd;

import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class AdBannerBindingImpl extends NativeAdLayoutBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Starts with every bit set, so hasPendingBindings reports true even before the constructor's
     * markAllDirty replaces the value with 0x2.
     */
    private long mDirtyFlags = -1L;

    public AdBannerBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View root) {
        this(dataBindingComponent, root, ViewDataBinding.mapBindings(dataBindingComponent, root, 5, null, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        // Flags are read and cleared in one locked step, so a change flagged while this pass runs
        // sets a fresh bit and is bound by a later pass instead of being wiped.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        NativeAd _nativeAd = nativeAd;
        NativeAd.Image _nativeIcon = null;
        Drawable _icon = null;
        String _body = null;
        String _buttonText = null;
        String _headline = null;

        // A null nativeAd, or an ad with no icon, leaves the matching locals null, and the
        // adapters below then receive null text and a null drawable.
        if ((dirtyFlags & 0x3L) != 0) {

                if (_nativeAd != null) {
                    // read nativeAd.icon
                    _nativeIcon = _nativeAd.getIcon();
                    _body = _nativeAd.getBody();
                    _headline = _nativeAd.getHeadline();
                    _buttonText = _nativeAd.getCallToAction();
                }

                if (_nativeIcon != null) {
                    // read nativeAd.icon.drawable
                    _icon = _nativeIcon.getDrawable();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.callToAction, _buttonText);
            TextViewBindingAdapter.setText(this.headline, _headline);
            ImageViewBindingAdapter.setImageDrawable(this.icon, _icon);
            TextViewBindingAdapter.setText(this.body, _body);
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

    private AdBannerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 of the mapped array is the NativeAdView root, and these indices fix which mapped
        // view becomes each field.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatButton) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (com.google.android.gms.ads.nativead.NativeAdView) bindings[0]

            );
        this.callToAction.setTag(null);
        this.headline.setTag(null);
        this.icon.setTag(null);
        this.body.setTag(null);
        this.adView.setTag(null);
        setRootTag(root);
        //声明时自动标记脏数据
        markAllDirty();
    }

}
