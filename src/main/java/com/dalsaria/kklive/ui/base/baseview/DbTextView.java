/*
 * TextView that screen-adapts itself, then trims the space above and below its text. It turns off
 * font padding and replaces a zero top or bottom padding with a negative value from a
 * self-measurement. All four paddings are passed through ScreenAdapter scaling. An app-wide
 * typeface is applied only when applyTypeface is called.
 */
package com.dalsaria.kklive.ui.base.baseview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalsaria.kklive.KkApplication;
import com.dalsaria.kklive.screen.ScreenAdapter;

@SuppressLint("AppCompatCustomView")
public class DbTextView extends TextView {

    public DbTextView(Context context) {
        this(context, null);
    }

    public DbTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DbTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ScreenAdapter.adaptView(this);
        adjustPadding();
    }

    public DbTextView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        ScreenAdapter.adaptView(this);
        adjustPadding();
    }

    public void applyTypeface() {
        setTypeface(KkApplication.getInstance().getTypeface());
    }

    /**
     * 可以根据UI要求去除TextView上下额外的间距
     */
    private void adjustPadding() {
        setIncludeFontPadding(false);
        int height = measureHeight(this);
        int textHeight = (int) getTextSize() + 1;
        // Example: a measured height of 40 with text size 30 gives textHeight 31, which is odd, so
        // the else branch runs with reduceHeight 10. That gives top -(9)/2 = -4 and bottom -4 + 1
        // = -3, before scaling.
        int reduceHeight = (int) (height - getTextSize());

        if (height % 2 == 0 && textHeight % 2 == 0) {
            // Padding already set in XML is kept and scaled; only a zero top or bottom is replaced
            // by the computed negative value.
            setPadding(ScreenAdapter.scaleWidth(getPaddingLeft()),
                    ScreenAdapter.scaleHeight(getPaddingTop() == 0 ? -reduceHeight / 2 : getPaddingTop()),
                    ScreenAdapter.scaleWidth(getPaddingRight()),
                    ScreenAdapter.scaleHeight(getPaddingBottom() == 0 ? -reduceHeight / 2 + 1 : getPaddingBottom()));
        } else {
            setPadding(ScreenAdapter.scaleWidth(getPaddingLeft()),
                    ScreenAdapter.scaleHeight(getPaddingTop() == 0 ? -(reduceHeight - 1) / 2 : getPaddingTop()),
                    ScreenAdapter.scaleWidth(getPaddingRight()),
                    ScreenAdapter.scaleHeight(getPaddingBottom() == 0 ? -(reduceHeight - 1) / 2 + 1 : getPaddingBottom()));
        }
    }

    /**
     * Measures the given view with unspecified size on both axes and returns its natural height;
     * this overwrites that view's measured size.
     */
    public int measureHeight(View childView) {
        childView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        return childView.getMeasuredHeight();
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        if (getLayoutParams() != params) {
            ScreenAdapter.adaptLayoutParams(params);
        }
        super.setLayoutParams(params);
    }
}
