/*
 * Draws a splash progress bar as a filled rounded rectangle whose right edge grows with the
 * progress value. setProgressValue turns a percentage into a pixel width, stores it and
 * invalidates the view so onDraw repaints using that width. The fill paint is built lazily on
 * first use, colored from the main color resource.
 */
package com.lannonex.thunderproxy.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.res.ResourcesCompat;

import util.DensityUtils;

import com.lannonex.thunderproxy.R;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class SplashPbView extends View {

   private final Lazy backgroundPaint$delegate;
   private final Lazy progressPaint$delegate;
   private float progressValue;
   private float progressWidth;

   public SplashPbView(Context context, AttributeSet attributeSet) {
      super(context, attributeSet);
      Intrinsics.checkNotNullParameter(context, "context");
      Intrinsics.checkNotNullParameter(attributeSet, "attributeSet");
      this.backgroundPaint$delegate = LazyKt.lazy(new Function0() {

         @Override
         public final Paint invoke() {
            Paint paint = new Paint();
            paint.setColor(ResourcesCompat.getColor(SplashPbView.this.getResources(), R.color.main_color, null));
            paint.setStyle(Paint.Style.STROKE);
            paint.setAntiAlias(true);
            paint.setStrokeWidth(DensityUtils.dp(5.0F));
            return paint;
         }
      });
      this.progressPaint$delegate = LazyKt.lazy(new Function0() {

         @Override
         public final Paint invoke() {
            Paint paint = new Paint();
            paint.setColor(ResourcesCompat.getColor(SplashPbView.this.getResources(), R.color.main_color, null));
            paint.setStyle(Paint.Style.FILL);
            paint.setAntiAlias(true);
            paint.setStrokeCap(Paint.Cap.ROUND);
            return paint;
         }
      });
   }

   private final Paint getBackgroundPaint() {
      return (Paint)this.backgroundPaint$delegate.getValue();
   }

   private final Paint getProgressPaint() {
      return (Paint)this.progressPaint$delegate.getValue();
   }

   @Override
   protected void onDraw(Canvas canvas) {
      Intrinsics.checkNotNullParameter(canvas, "canvas");
      super.onDraw(canvas);
      float left = DensityUtils.dp(5.0F);
      float top = DensityUtils.dp(4.0F);
      // The right edge is the width set by setProgressValue, so before the first call it stays 0,
      // left of the 5dp start.
      float right = this.progressWidth;
      float height = (float)this.getHeight();
      float bottomInset = DensityUtils.dp(4.0F);
      float radiusX = DensityUtils.dp(10.0F);
      float radiusY = DensityUtils.dp(10.0F);
      // The 4dp insets at top and bottom keep the bar inside the view height, with corners rounded
      // by 10dp.
      canvas.drawRoundRect(left, top, right, height - bottomInset, radiusX, radiusY, this.getProgressPaint());
   }

   public final void setProgressValue(float value) {
      this.progressValue = value;
      // Treats the value as a percent of the width past the 5dp left inset; with a 105-pixel view
      // and a 5-pixel inset, value 50 gives 100 / 100 * 50 = 50 pixels.
      this.progressWidth = (float)(this.getWidth() - DensityUtils.dp(5.0F)) / (float)100 * value;
      // The width never drops below the 10dp corner radius, so a zero value still shows a rounded
      // stub; before layout getWidth() is 0, so this minimum applies.
      if(this.progressWidth < DensityUtils.dp(10.0F)) {
         this.progressWidth = DensityUtils.dp(10.0F);
      }

      this.invalidate();
   }

   public final float getProgressValue() {
      return this.progressValue;
   }
}
