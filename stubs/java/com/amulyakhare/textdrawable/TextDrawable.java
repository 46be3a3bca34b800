// Stand-in for com.amulyakhare.textdrawable.TextDrawable (TextDrawable library, not served here): a
// Drawable that fills its bounds with a coloured rectangle or circle, optionally with a darker
// border, and writes short text (e.g. an initial) in white in the middle. Built with
// builder()[.beginConfig().withBorder(px).endConfig()][.round()].build(text, color).
package com.amulyakhare.textdrawable;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class TextDrawable extends Drawable {
    private final String text;
    private final boolean round;
    private final int borderThickness;
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private TextDrawable(Builder builder) {
        text = builder.text == null ? "" : builder.text;
        round = builder.round;
        borderThickness = builder.borderThickness;
        fillPaint.setColor(builder.color);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(borderThickness);
        // The border is the fill colour a little darker.
        borderPaint.setColor(Color.rgb((int) (Color.red(builder.color) * 0.9f),
                (int) (Color.green(builder.color) * 0.9f), (int) (Color.blue(builder.color) * 0.9f)));
        textPaint.setColor(Color.WHITE);
        textPaint.setTypeface(Typeface.DEFAULT_BOLD);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        Rect bounds = getBounds();
        RectF shape = new RectF(bounds);
        if (borderThickness > 0) {
            shape.inset(borderThickness / 2f, borderThickness / 2f);
        }
        if (round) {
            canvas.drawOval(shape, fillPaint);
            if (borderThickness > 0) {
                canvas.drawOval(shape, borderPaint);
            }
        } else {
            canvas.drawRect(shape, fillPaint);
            if (borderThickness > 0) {
                canvas.drawRect(shape, borderPaint);
            }
        }
        textPaint.setTextSize(Math.min(bounds.width(), bounds.height()) / 2f);
        float baseline = bounds.exactCenterY() - (textPaint.descent() + textPaint.ascent()) / 2f;
        canvas.drawText(text, bounds.exactCenterX(), baseline, textPaint);
    }

    @Override
    public void setAlpha(int alpha) {
        fillPaint.setAlpha(alpha);
        borderPaint.setAlpha(alpha);
        textPaint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {
        fillPaint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    /** The library's chain of shape and config builders, in one class. */
    public static class Builder {
        private String text;
        private int color;
        private boolean round;
        private int borderThickness;

        private Builder() {
        }

        public Builder beginConfig() {
            return this;
        }

        /** Border width in pixels. */
        public Builder withBorder(int thickness) {
            borderThickness = thickness;
            return this;
        }

        public Builder endConfig() {
            return this;
        }

        public Builder round() {
            round = true;
            return this;
        }

        /**
         * The builder keeps only border width and round shape. The library's other configuration
         * calls, such as text colour, font, text size and upper case, are not offered, so the text
         * is always white and bold and sized to half the shorter side.
         */
        public TextDrawable build(String text, int color) {
            this.text = text;
            this.color = color;
            return new TextDrawable(this);
        }
    }
}
