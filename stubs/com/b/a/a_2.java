// Stand-in for the letter-icon library the app calls as com.b.a (obfuscated names kept): a() gives
// a builder whose a(text, colour) makes a round drawable of that colour with the text in white,
// centred on it, filling the view it is put in.
package com.b.a;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.graphics.drawable.shapes.Shape;

public final class a_2 {
    private a_2() {
    }

    public static Builder a() {
        return new Builder();
    }

    public static final class Builder {
        /** A round drawable filled with colour, with text drawn in white in its centre. */
        public Drawable a(String text, int colour) {
            return new LetterDrawable(text, colour);
        }
    }

    private static final class LetterDrawable extends ShapeDrawable {
        private final String text;
        private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        LetterDrawable(String text, int colour) {
            super(new OvalShape());
            // No intrinsic size (as a colour shape has), so that it fills the view it is put in.
            setIntrinsicWidth(-1);
            setIntrinsicHeight(-1);
            this.text = text == null ? "" : text;
            getPaint().setColor(colour);
            // Robolectric's Paint keeps alpha apart from the colour; ShapeDrawable draws nothing at 0.
            getPaint().setAlpha(Color.alpha(colour));
            getPaint().setAntiAlias(true);
            textPaint.setColor(Color.WHITE);
            textPaint.setTypeface(Typeface.DEFAULT_BOLD);
            textPaint.setTextAlign(Paint.Align.CENTER);
        }

        @Override
        protected void onDraw(Shape shape, Canvas canvas, Paint paint) {
            super.onDraw(shape, canvas, paint);
            Rect bounds = getBounds();
            textPaint.setTextSize(Math.min(bounds.width(), bounds.height()) / 2f);
            float baseline = bounds.exactCenterY() - (textPaint.descent() + textPaint.ascent()) / 2f;
            canvas.drawText(text, bounds.exactCenterX(), baseline, textPaint);
        }
    }
}
