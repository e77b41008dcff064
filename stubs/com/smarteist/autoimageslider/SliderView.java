/*
 * Shows one adapter slide at a time by hiding all others, draws its own dots in dispatchDraw, and
 * cycles through a main-thread Runnable that reposts itself each scroll time.
 */
package com.smarteist.autoimageslider;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.smarteist.autoimageslider.IndicatorView.animation.type.IndicatorAnimationType;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the autoimageslider library's SliderView (not served): shows one slide of its adapter
 * at a time with dots for the slides, and when auto-cycling moves on every scroll time
 * (direction 0 right, 1 left, 2 back and forth).
 */
public class SliderView extends FrameLayout {
    public static final int AUTO_CYCLE_DIRECTION_RIGHT = 0;
    public static final int AUTO_CYCLE_DIRECTION_LEFT = 1;
    public static final int AUTO_CYCLE_DIRECTION_BACK_AND_FORTH = 2;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<View> slides = new ArrayList<>();
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private SliderViewAdapter<?> adapter;
    private int current;
    private int direction = AUTO_CYCLE_DIRECTION_RIGHT;
    private int step = 1;
    private int scrollTimeInSec = 2;
    private int selectedColor = Color.WHITE;
    private int unselectedColor = Color.GRAY;
    private IndicatorAnimationType indicatorAnimation = IndicatorAnimationType.NONE;
    private SliderAnimations transformAnimation = SliderAnimations.SIMPLETRANSFORMATION;
    private boolean cycling;

    private final Runnable cycle = new Runnable() {
        @Override
        public void run() {
            if (!cycling || slides.size() < 2) return;
            int next = current + (direction == AUTO_CYCLE_DIRECTION_LEFT ? -1 : step);
            if (direction == AUTO_CYCLE_DIRECTION_BACK_AND_FORTH && (next < 0 || next >= slides.size())) {
                step = -step;
                next = current + step;
            }
            setCurrentPagePosition((next + slides.size()) % slides.size());
            handler.postDelayed(this, scrollTimeInSec * 1000L);
        }
    };

    public SliderView(Context context) {
        super(context);
        setWillNotDraw(false);
    }

    public SliderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public void setSliderAdapter(SliderViewAdapter adapter) {
        this.adapter = adapter;
        removeAllViews();
        slides.clear();
        for (int i = 0; i < adapter.getCount(); i++) {
            SliderViewAdapter.ViewHolder holder = adapter.onCreateViewHolder(this);
            adapter.onBindViewHolder(holder, i);
            slides.add(holder.itemView);
            addView(holder.itemView);
        }
        setCurrentPagePosition(0);
    }

    public SliderViewAdapter<?> getSliderAdapter() {
        return adapter;
    }

    public void setCurrentPagePosition(int position) {
        current = slides.isEmpty() ? 0 : Math.max(0, Math.min(position, slides.size() - 1));
        for (int i = 0; i < slides.size(); i++) slides.get(i).setVisibility(i == current ? VISIBLE : GONE);
        invalidate();
    }

    public int getCurrentPagePosition() {
        return current;
    }

    /**
     * Only stored, never read: the dots change color at once, unlike the library, whose indicator
     * animates the change.
     */
    public void setIndicatorAnimation(IndicatorAnimationType animation) {
        this.indicatorAnimation = animation;
    }

    /**
     * Only stored, never read: one slide simply replaces the other, whereas the library applies
     * this transformation while paging.
     */
    public void setSliderTransformAnimation(SliderAnimations animation) {
        this.transformAnimation = animation;
    }

    public void setAutoCycleDirection(int direction) {
        this.direction = direction;
    }

    public void setIndicatorSelectedColor(int color) {
        this.selectedColor = color;
    }

    public void setIndicatorUnselectedColor(int color) {
        this.unselectedColor = color;
    }

    public void setScrollTimeInSec(int seconds) {
        this.scrollTimeInSec = seconds;
    }

    public void startAutoCycle() {
        handler.removeCallbacks(cycle);
        cycling = true;
        handler.postDelayed(cycle, scrollTimeInSec * 1000L);
    }

    public void stopAutoCycle() {
        cycling = false;
        handler.removeCallbacks(cycle);
    }

    @Override
    protected void onDetachedFromWindow() {
        stopAutoCycle();
        super.onDetachedFromWindow();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        float r = 4 * getResources().getDisplayMetrics().density;
        float x = getWidth() / 2f - (slides.size() - 1) * 1.5f * r;
        for (int i = 0; i < slides.size(); i++) {
            dotPaint.setColor(i == current ? selectedColor : unselectedColor);
            canvas.drawCircle(x + i * 3 * r, getHeight() - 3 * r, r, dotPaint);
        }
    }
}
