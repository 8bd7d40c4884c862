/*
 * Binds a NativeAd into the VPN ad layout, whose seven mapped views include a background that is
 * never bound. setNativeAd stores the ad, sets bit 0x1, fires property id 1 and requests a rebind.
 * The constructor sets bit 0x2 through markAllDirty. executeBindings takes and clears the flags
 * under the lock and, if either bit is set, pushes call-to-action, headline, icon drawable, media
 * content and body into the views.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lannonex.thunderproxy.R;
import com.google.android.gms.ads.MediaContent;
import com.google.android.gms.ads.nativead.NativeAd;

import app.binding.BindingAdapters;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class AdVpnBindingImpl extends AdVpnBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Puts R.id.view_background in slot 6 of the bindings array, so that view is located by
        // its id while slots 0 to 5 come from binding tags.
        sViewsWithIds.put(R.id.view_background, 6);
    }

    private long mDirtyFlags = -1L;

    public AdVpnBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View root) {
        // Seven slots: the six bound views at 0 to 5 plus the id-mapped background at 6.
        this(dataBindingComponent, root, ViewDataBinding.mapBindings(dataBindingComponent, root, 7, null, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String _buttonText = null;
        String _body = null;
        NativeAd.Image _nativeIcon = null;
        String _headline = null;
        MediaContent _mediaContent = null;
        NativeAd _nativeAd = nativeAd;
        Drawable _nativeIconDrawable = null;

        // Example: the constructor leaves 0x2 and a later setNativeAd ORs in 0x1, giving 0x3; the
        // pass takes 0x3, resets the word to 0, and 0x3 & 0x3 is non-zero, so every view is set.
        if ((dirtyFlags & 0x3L) != 0) {

                if (_nativeAd != null) {
                    _buttonText = _nativeAd.getCallToAction();
                    _body = _nativeAd.getBody();
                    // read nativeAd.icon
                    _nativeIcon = _nativeAd.getIcon();
                    _headline = _nativeAd.getHeadline();
                    _mediaContent = _nativeAd.getMediaContent();
                }

                if (_nativeIcon != null) {
                    // read nativeAd.icon.drawable
                    _nativeIconDrawable = _nativeIcon.getDrawable();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.button, _buttonText);
            TextViewBindingAdapter.setText(this.titleView, _headline);
            // A missing icon yields a null drawable here, which clears whatever image the view
            // showed before.
            ImageViewBindingAdapter.setImageDrawable(this.iconView, _nativeIconDrawable);
            BindingAdapters.setMediaContent(this.mediaView, _mediaContent);
            TextViewBindingAdapter.setText(this.bodyView, _body);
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
    public void setNativeAd(@Nullable NativeAd NativeAd) {
        this.nativeAd = NativeAd;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        // requestRebind schedules executeBindings instead of running it here, so several setter
        // calls before the next frame are bound in one pass.
        super.requestRebind();
    }

    private AdVpnBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatButton) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[2]
            , (com.google.android.gms.ads.nativead.MediaView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (com.google.android.gms.ads.nativead.NativeAdView) bindings[0]
            , (android.view.View) bindings[6]
            );
        // backgroundView is left out of the tag resets because it was found by id, not by tag.
        this.button.setTag(null);
        this.titleView.setTag(null);
        this.iconView.setTag(null);
        this.mediaView.setTag(null);
        this.bodyView.setTag(null);
        this.nativeAdView.setTag(null);
        setRootTag(root);
        // 声明时自动标记脏数据
        markAllDirty();
    }

}
