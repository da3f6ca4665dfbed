// Stand-in for com.suke.widget.SwitchButton: the served 0.0.3 keeps private the fields that
// ir/ralmelio/b4a/MdSwitchButton writes, so this plain switch view is written from that caller.
package com.suke.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

/** A two-state switch: a rounded track in the checked or unchecked colour, and a round button at its end. */
public class SwitchButton extends View {
    public int uncheckCircleColor, checkedColor, background = Color.WHITE, uncheckColor = 0xffdddddd, shadowColor, checkLineColor;
    public int uncheckCircleWidth, uncheckCircleRadius, shadowRadius, shadowOffset, borderWidth, checkLineWidth;
    public boolean showIndicator;
    public final Paint buttonPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final ValueAnimator valueAnimator = ValueAnimator.ofFloat(0f, 1f);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean checked, shadowEffect;
    private OnCheckedChangeListener listener;

    public interface OnCheckedChangeListener {
        void onCheckedChanged(SwitchButton view, boolean isChecked);
    }

    public SwitchButton(Context context) {
        super(context);
        buttonPaint.setColor(Color.WHITE);
        setClickable(true);
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener l) { listener = l; }

    public boolean isChecked() { return checked; }

    public void setChecked(boolean c) {
        if (c == checked) return;
        checked = c;
        invalidate();
        if (listener != null) listener.onCheckedChanged(this, c);
    }

    public void toggle() { setChecked(!checked); }

    public void setShadowEffect(boolean s) { shadowEffect = s; invalidate(); }

    /** The toggle animation on or off: this plain view has none, it draws each state at once. */
    public void setEnableEffect(boolean e) { }

    @Override
    public boolean performClick() {
        super.performClick();
        toggle();
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (!isEnabled()) return false;
        if (e.getAction() == MotionEvent.ACTION_UP) performClick();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth(), h = getHeight(), r = h / 2f;
        paint.setColor(background);
        canvas.drawRoundRect(new RectF(0, 0, w, h), r, r, paint);
        paint.setColor(checked ? checkedColor : uncheckColor);
        canvas.drawRoundRect(new RectF(borderWidth, borderWidth, w - borderWidth, h - borderWidth), r, r, paint);
        if (shadowEffect) {
            paint.setColor(shadowColor);
            canvas.drawCircle(checked ? w - r : r, r + shadowOffset, r - borderWidth, paint);
        }
        canvas.drawCircle(checked ? w - r : r, r, r - borderWidth - 1, buttonPaint);
    }
}
