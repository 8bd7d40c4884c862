/*
 * Fills the ad-result layout from a NativeAd. setNativeAd stores the ad, sets dirty bit 0x1,
 * notifies observers with property id 1 and requests a rebind. The constructor maps six views and
 * calls markAllDirty so a first pass is scheduled. executeBindings then takes and clears
 * mDirtyFlags under the lock and, when bit 0x1 or 0x2 is set, writes headline, body,
 * call-to-action, icon drawable and media content into the views. Media content goes through
 * BindingAdapters.setMediaContent, and text and image go through the AndroidX adapters.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.gms.ads.MediaContent;
import com.google.android.gms.ads.nativead.NativeAd;

import app.binding.BindingAdapters;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class AdResultBindingImpl extends AdResultBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Bit 0x1 marks a new nativeAd and bit 0x2 a full refresh; the initial -1 keeps
     * hasPendingBindings true until the first pass.
     */
    private long mDirtyFlags = -1L;

    public AdResultBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View root) {
        // sViewsWithIds is null, so all six slots are filled from the views' binding tags rather
        // than from view ids.
        this(dataBindingComponent, root, ViewDataBinding.mapBindings(dataBindingComponent, root, 6, null, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String _headline = null;
        MediaContent _mediaContent = null;
        NativeAd.Image _nativeIcon = null;
        String _buttonText = null;
        NativeAd _nativeAd = nativeAd;
        Drawable _nativeIconDrawable = null;
        String _body = null;

        // Mask 0x3 covers both bits, so either a new ad or a full refresh reads every field; with
        // a null ad every view gets null.
        if ((dirtyFlags & 0x3L) != 0) {

                if (_nativeAd != null) {
                    _headline = _nativeAd.getHeadline();
                    _mediaContent = _nativeAd.getMediaContent();
                    // read nativeAd.icon
                    _nativeIcon = _nativeAd.getIcon();
                    _buttonText = _nativeAd.getCallToAction();
                    _body = _nativeAd.getBody();
                }

                if (_nativeIcon != null) {
                    // read nativeAd.icon.drawable
                    _nativeIconDrawable = _nativeIcon.getDrawable();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.button, _buttonText);
            TextViewBindingAdapter.setText(this.titleView, _headline);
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
            // OR-ing keeps a 0x2 refresh bit that has not been bound yet, so both reasons survive
            // until the next pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    private AdResultBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatButton) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (com.google.android.gms.ads.nativead.MediaView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (com.google.android.gms.ads.nativead.NativeAdView) bindings[0]

            );
        this.button.setTag(null);
        this.titleView.setTag(null);
        this.iconView.setTag(null);
        this.mediaView.setTag(null);
        this.bodyView.setTag(null);
        this.nativeAdView.setTag(null);
        // Registers this binding on the root view so DataBindingUtil.getBinding can find it;
        // markAllDirty then schedules the first bind.
        setRootTag(root);
        // 声明时自动标记脏数据
        markAllDirty();
    }

}
