// Stand-in for the tooltip popup library the app calls as com.d.a.a (obfuscated names kept): shows
// a content view in a PopupWindow below an anchor view, on a coloured rounded background, with a
// simple slide/fade in, until a touch (on it or outside it) or Back dismisses it.
package com.d.a;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.Property;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

public class a {
    private final Context context;
    private View content;
    private View anchor;
    private int color;
    private boolean dismissOnTouch;
    // Translation animations: axis (0 = X, 1 = Y), duration in ms, keyframe values in px.
    private int showAxis, showMoveMs, hideAxis, hideMoveMs;
    private float[] showMoves, hideMoves;
    // Alpha animations: duration in ms, from, to.
    private int showFadeMs, hideFadeMs;
    private float showFrom = 1f, showTo = 1f, hideFrom = 1f, hideTo = 1f;
    private PopupWindow popup;

    public a(Context context) {
        this.context = context;
    }

    /** The view shown inside the popup. */
    public a a(View content) {
        this.content = content;
        return this;
    }

    /** The background colour. */
    public a c(int color) {
        this.color = color;
        return this;
    }

    /** Where to place the popup; ignored, the popup always drops down below the anchor. */
    public a a(int position) {
        return this;
    }

    /** The view the popup is shown at. */
    public a b(View anchor) {
        this.anchor = anchor;
        return this;
    }

    /** Show translation: axis (0 = X, 1 = Y), duration in ms, keyframe offsets. */
    public a a(int axis, int duration, float[] values) {
        showAxis = axis;
        showMoveMs = duration;
        showMoves = values;
        return this;
    }

    /** Show fade: duration in ms, start and end alpha. */
    public a a(int duration, float from, float to) {
        showFadeMs = duration;
        showFrom = from;
        showTo = to;
        return this;
    }

    /** Dismiss translation: axis (0 = X, 1 = Y), duration in ms, keyframe offsets. */
    public a b(int axis, int duration, float[] values) {
        hideAxis = axis;
        hideMoveMs = duration;
        hideMoves = values;
        return this;
    }

    /** Dismiss fade: duration in ms, start and end alpha. */
    public a b(int duration, float from, float to) {
        hideFadeMs = duration;
        hideFrom = from;
        hideTo = to;
        return this;
    }

    /** Whether to draw an arrow; ignored, no arrow is drawn. */
    public a a(boolean arrow) {
        return this;
    }

    /** Whether a touch on the popup or outside it dismisses it (Back always does). */
    public a b(boolean dismissOnTouch) {
        this.dismissOnTouch = dismissOnTouch;
        return this;
    }

    /** The arrow size; ignored. */
    public a a(int width, int height) {
        return this;
    }

    /** Shows the popup below the anchor. */
    public void a() {
        GradientDrawable background = new GradientDrawable();
        background.setColor(color);
        background.setCornerRadius(8 * context.getResources().getDisplayMetrics().density);
        popup = new PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popup.setBackgroundDrawable(background);
        popup.setOutsideTouchable(dismissOnTouch);
        popup.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();
                if (dismissOnTouch && (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_OUTSIDE)) {
                    dismiss();
                    return true;
                }
                return false;
            }
        });
        popup.showAsDropDown(anchor);
        animate(showAxis, showMoveMs, showMoves, showFadeMs, showFrom, showTo);
    }

    private void dismiss() {
        if (popup == null || !popup.isShowing()) {
            return;
        }
        final PopupWindow closing = popup;
        popup = null;
        ObjectAnimator last = animate(hideAxis, hideMoveMs, hideMoves, hideFadeMs, hideFrom, hideTo);
        long delay = last == null ? 0 : Math.max(hideMoveMs, hideFadeMs);
        content.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (closing.isShowing()) {
                    closing.dismiss();
                }
            }
        }, delay);
    }

    private ObjectAnimator animate(int axis, int moveMs, float[] moves, int fadeMs, float from, float to) {
        ObjectAnimator started = null;
        if (moves != null && moves.length > 0) {
            Property<View, Float> property = axis == 0 ? View.TRANSLATION_X : View.TRANSLATION_Y;
            started = ObjectAnimator.ofFloat(content, property, moves).setDuration(moveMs);
            started.start();
        }
        if (from != to) {
            started = ObjectAnimator.ofFloat(content, View.ALPHA, from, to).setDuration(fadeMs);
            started.start();
        }
        return started;
    }
}
