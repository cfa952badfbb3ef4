package com.ethanhua.skeleton;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Stand-in for the Skeleton library's view screen (not served for support 28): shows a layout in
 * place of a view, in that view's parent with its layout parameters, optionally with a shimmer band
 * sweeping over it, and puts the view back on hide.
 */
public class ViewSkeletonScreen implements SkeletonScreen {

    private final View actualView;
    private final Builder builder;
    private View skeletonView;

    private ViewSkeletonScreen(Builder builder) {
        this.builder = builder;
        actualView = builder.view;
    }

    @Override
    public void show() {
        if (skeletonView == null && actualView.getParent() instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) actualView.getParent();
            View layout = LayoutInflater.from(actualView.getContext()).inflate(builder.layoutRes, parent, false);
            if (builder.shimmer) {
                FrameLayout shimmerLayout = new ShimmerLayout(actualView.getContext(), builder);
                shimmerLayout.addView(layout);
                layout = shimmerLayout;
            }
            skeletonView = layout;
            replace(actualView, skeletonView);
        }
    }

    @Override
    public void hide() {
        if (skeletonView != null) {
            replace(skeletonView, actualView);
            skeletonView = null;
        }
    }

    private static void replace(View from, View to) {
        ViewGroup parent = (ViewGroup) from.getParent();
        int index = parent.indexOfChild(from);
        parent.removeViewAt(index);
        parent.addView(to, index, from.getLayoutParams());
    }

    public static class Builder {

        private final View view;
        private int layoutRes;
        private int color = 0xA2878787;
        private boolean shimmer = true;
        private int duration = 1000;
        private int angle = 20;

        public Builder(View view) {
            this.view = view;
        }

        public Builder load(int skeletonLayoutResID) {
            layoutRes = skeletonLayoutResID;
            return this;
        }

        public Builder color(int shimmerColor) {
            color = ContextCompat.getColor(view.getContext(), shimmerColor);
            return this;
        }

        public Builder shimmer(boolean shimmer) {
            this.shimmer = shimmer;
            return this;
        }

        public Builder duration(int shimmerDuration) {
            duration = shimmerDuration;
            return this;
        }

        public Builder angle(int shimmerAngle) {
            angle = shimmerAngle;
            return this;
        }

        public ViewSkeletonScreen show() {
            ViewSkeletonScreen screen = new ViewSkeletonScreen(this);
            screen.show();
            return screen;
        }
    }

    /** Draws a band of the shimmer colour, tilted by the angle, across its child once per duration. */
    private static class ShimmerLayout extends FrameLayout {

        /**
         * The shimmer is drawn by this class as a gradient band swept from -0.5 to 1.5 widths,
         * unlike the library, which wraps the skeleton in a separate shimmer layout view.
         */
        private final Paint paint = new Paint();
        private final ValueAnimator animator = ValueAnimator.ofFloat(-0.5f, 1.5f);
        private final int color;
        private final int angle;

        ShimmerLayout(Context context, Builder builder) {
            super(context);
            color = builder.color;
            angle = builder.angle;
            setWillNotDraw(false);
            animator.setDuration(builder.duration);
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.addUpdateListener(animation -> invalidate());
        }

        @Override
        protected void onAttachedToWindow() {
            super.onAttachedToWindow();
            animator.start();
        }

        @Override
        protected void onDetachedFromWindow() {
            animator.cancel();
            super.onDetachedFromWindow();
        }

        @Override
        protected void dispatchDraw(Canvas canvas) {
            super.dispatchDraw(canvas);
            float x = getWidth() * (float) animator.getAnimatedValue();
            float band = getWidth() / 4f;
            paint.setShader(new LinearGradient(x - band, 0, x + band, 0,
                    new int[]{Color.TRANSPARENT, color, Color.TRANSPARENT}, null, Shader.TileMode.CLAMP));
            canvas.save();
            canvas.rotate(angle, getWidth() / 2f, getHeight() / 2f);
            canvas.drawRect(-getWidth(), -getHeight(), getWidth() * 2, getHeight() * 2, paint);
            canvas.restore();
        }
    }
}
