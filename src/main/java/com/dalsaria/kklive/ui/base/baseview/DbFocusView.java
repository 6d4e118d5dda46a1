/*
 * Draws a two-layer frame from two plain child Views: an outer one with a pink rounded background
 * (radius 15) and an inner one with a black rounded background (radius 10) stacked on top.
 * initViews creates both children at WRAP_CONTENT and adds them. readAttributes then reads sizes
 * and margins from the DbFocusView XML attributes, scales them through ScreenAdapter, and writes
 * them into the params objects the children already hold. The one-argument constructor never runs
 * readAttributes, so a view built from code alone keeps WRAP_CONTENT children with no margins and
 * no backgrounds.
 */
package com.dalsaria.kklive.ui.base.baseview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.dalsaria.kklive.R;
import com.dalsaria.kklive.screen.ScreenAdapter;
import com.dalsaria.kklive.launch.ResourceUtils;
import com.dalsaria.kklive.utils.image.ImageLoader2;
import com.dalsaria.kklive.utils.image.ShapeDrawables;

public class DbFocusView extends RelativeLayout {
    /**
     * Neither child gets RelativeLayout rules, so both sit at the top-left, offset only by their
     * margins. innerView is added second and is drawn over outerView.
     */
    private View innerView;
    private View outerView;
    private LayoutParams innerParams;
    private LayoutParams outerParams;

    public DbFocusView(Context context) {
        super(context);
        initViews();
    }

    public DbFocusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
        readAttributes(context, attrs);
    }

    public DbFocusView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
        readAttributes(context, attrs);
    }

    private void initViews() {
        // Lets the children draw outside this layout's bounds, which matters when the margins read
        // below are negative.
        setClipChildren(false);
        outerView = new View(getContext());
        innerView = new View(getContext());
        outerParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        innerParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        this.addView(outerView, outerParams);
        this.addView(innerView, innerParams);
    }

    /**
     * Must run after initViews, because it changes outerParams and innerParams in place. Those
     * objects were given to addView, so these changes become the children's sizes and margins.
     */
    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.DbFocusView);

        // An unset margin is 0. Each per-side margin falls back to the shared margin.
        int outerMargin = typedArray.getInt(R.styleable.DbFocusView_outerMargin, 0);
        // Example: outerMargin=4 with only outerMarginLeft=10 set gives margins of left 10, top 4,
        // right 4 and bottom 4, in design units.
        int outerMarginLeft = typedArray.getInt(R.styleable.DbFocusView_outerMarginLeft, outerMargin);
        int outerMarginTop = typedArray.getInt(R.styleable.DbFocusView_outerMarginTop, outerMargin);
        int outerMarginRight = typedArray.getInt(R.styleable.DbFocusView_outerMarginRight, outerMargin);
        int outerMarginBottom = typedArray.getInt(R.styleable.DbFocusView_outerMarginBottom, outerMargin);

        int innerMargin = typedArray.getInt(R.styleable.DbFocusView_innerMargin, 0);
        int innerMarginLeft = typedArray.getInt(R.styleable.DbFocusView_innerMarginLeft, innerMargin);
        int innerMarginTop = typedArray.getInt(R.styleable.DbFocusView_innerMarginTop, innerMargin);
        int innerMarginRight = typedArray.getInt(R.styleable.DbFocusView_innerMarginRight, innerMargin);
        int innerMarginBottom = typedArray.getInt(R.styleable.DbFocusView_innerMarginBottom, innerMargin);

        // Values are read as plain integers in design units and scaled by ScreenAdapter below.
        // Integer.MIN_VALUE marks an unset width or height, which leaves the child at WRAP_CONTENT.
        int outerViewWidth = typedArray.getInt(R.styleable.DbFocusView_outerViewWidth, Integer.MIN_VALUE);
        int outerViewHeight = typedArray.getInt(R.styleable.DbFocusView_outerViewHeight, Integer.MIN_VALUE);

        int innerViewWidth = typedArray.getInt(R.styleable.DbFocusView_innerViewWidth, Integer.MIN_VALUE);
        int innerViewHeight = typedArray.getInt(R.styleable.DbFocusView_innerViewHeight, Integer.MIN_VALUE);

        // Recycle only after the last read; every getInt on this TypedArray must come before this
        // call.
        typedArray.recycle();

        if (outerViewWidth != Integer.MIN_VALUE) {
            outerParams.width = ScreenAdapter.scaleWidth(outerViewWidth);
        }
        if (outerViewHeight != Integer.MIN_VALUE) {
            outerParams.height = ScreenAdapter.scaleHeight(outerViewHeight);
        }

        if (innerViewWidth != Integer.MIN_VALUE) {
            innerParams.width = ScreenAdapter.scaleWidth(innerViewWidth);
        }

        if (innerViewHeight != Integer.MIN_VALUE) {
            innerParams.height = ScreenAdapter.scaleHeight(innerViewHeight);
        }

        // Horizontal margins are scaled with scaleWidth and vertical ones with scaleHeight,
        // matching how the widths and heights above are scaled.
        outerParams.setMargins(ScreenAdapter.scaleWidth(outerMarginLeft),
                ScreenAdapter.scaleHeight(outerMarginTop),
                ScreenAdapter.scaleWidth(outerMarginRight),
                ScreenAdapter.scaleHeight(outerMarginBottom));

        innerParams.setMargins(ScreenAdapter.scaleWidth(innerMarginLeft),
                ScreenAdapter.scaleHeight(innerMarginTop),
                ScreenAdapter.scaleWidth(innerMarginRight),
                ScreenAdapter.scaleHeight(innerMarginBottom));

        // Backgrounds are set only here, so they exist only for views built with attributes. The
        // colors and radii are fixed, not read from XML.
        ImageLoader2.setBackground(outerView, ShapeDrawables.createRoundedDrawable(ResourceUtils.getColor2(R.color.pink), 15.0F));
        ImageLoader2.setBackground(innerView, ShapeDrawables.createRoundedDrawable(ResourceUtils.getColor2(R.color.black), 10.0F));
    }
}
