/*
 * One tab of a bottom navigation bar, inflated from the bottom_tab layout as an icon plus a label
 * and centred inside this layout. The text colour can come from a styled attribute or from
 * BottomTabData. setBottomTabData copies the title, colour and drawable and pushes them into the
 * child views. setSelected passes the selection state down to both children, so selector drawables
 * and colour state lists switch together.
 */
package com.vivo.usercenter.ui.widget.navigation;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.vivo.usercenter.R;

class BottomTab extends ConstraintLayout {
    private ImageView mImageView;
    private TextView mTextView;
    private Drawable mDrawable;
    private String mTitle;
    private ColorStateList mTextColor;

    /**
     * Writes the label immediately; initializeData writes the same title again later.
     */
    public void setTitle(String title){
        mTitle = title;
        mTextView.setText(title);
    }

    /**
     * The data's text colour replaces any colour read from attributes, even when it is null. A
     * null colour then leaves the TextView with the colour it already has.
     */
    public void setBottomTabData(BottomTabData bottomTabData){
        setTitle(bottomTabData.getTitle());
        mTextColor = bottomTabData.getTextColor();
        mDrawable = bottomTabData.getDrawable();
        initializeData();
    }

    public BottomTab(Context context) {
        this(context,null);
    }

    public BottomTab(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public BottomTab(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.BottomTab);
        // The text color is null when attrs is null, as it is for tabs built in code.
        mTextColor = typedArray.getColorStateList(R.styleable.BottomTab_bottomTabTextColor);
        typedArray.recycle();
        initializeView();
    }

    /**
     * The null checks cover calls made before initializeView has assigned the child views.
     */
    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        if(mImageView != null){
            mImageView.setSelected(selected);
        }
        if(mTextView != null){
            mTextView.setSelected(selected);
        }
    }

    /**
     * A null drawable clears the icon.
     */
    private void initializeData(){
        mImageView.setImageDrawable(mDrawable);
        if (mTextColor != null) {
            mTextView.setTextColor(mTextColor);
        }
        mTextView.setText(mTitle);
    }

    /**
     * The inflated root is added with wrap_content and constrained to all four parent edges, which
     * centres it in the tab.
     */
    private void initializeView(){
        View v = LayoutInflater.from(getContext()).inflate(R.layout.bottom_tab,null,false);
        mImageView = v.findViewById(R.id.tab_img);
        mTextView = v.findViewById(R.id.tab_text);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.topToTop = LayoutParams.PARENT_ID;
        layoutParams.bottomToBottom = LayoutParams.PARENT_ID;
        layoutParams.startToStart = LayoutParams.PARENT_ID;
        layoutParams.endToEnd = LayoutParams.PARENT_ID;
        addView(v,layoutParams);
    }
}
