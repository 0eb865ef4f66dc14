/*
 * A FrameLayout menu row that, at construction, reads custom XML attributes and fills an inflated
 * layout containing an icon, text, info text and an arrow. The info view is kept in a field so
 * that setMenuInfo can change its text later; the other child views are only set once.
 */
package com.dalterix.app.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalterix.app.R;

public class MineMenuCustom extends FrameLayout {
    private TextView menuInfo;

    public MineMenuCustom(Context context) {
        // Each shorter constructor forwards to the three-argument one with null attributes or a
        // zero default style, so every path reads the attributes there.
        this(context, null);
    }

    public MineMenuCustom(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MineMenuCustom(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.StyleMineMenuCustom);
        // Falls back to the launcher icon when the menuIcon attribute is absent.
        int menuIcon = ta.getResourceId(R.styleable.StyleMineMenuCustom_menuIcon, R.mipmap.ic_launcher);
        String menuText = ta.getString(R.styleable.StyleMineMenuCustom_menuText);
        String menuInfoTxt = ta.getString(R.styleable.StyleMineMenuCustom_menuInfo);
        // Both the info text and the arrow stay hidden unless their boolean attributes are set to
        // true in XML.
        boolean hasInfo = ta.getBoolean(R.styleable.StyleMineMenuCustom_menuShowInfo, false);
        boolean hasArrow = ta.getBoolean(R.styleable.StyleMineMenuCustom_menuShowArrow, false);
        // Every value is read into a local before recycle, because the TypedArray must not be used
        // after it is recycled.
        ta.recycle();

        // Inflating with this view as the parent but without attaching lets the layout root get
        // FrameLayout params; addView at the end attaches it.
        View view = LayoutInflater.from(context).inflate(R.layout.mine_menu_custom, this, false);
        ImageView imgIcon = view.findViewById(R.id.mine_menu_icon);
        TextView tvText = view.findViewById(R.id.mine_menu_text);
        menuInfo = view.findViewById(R.id.mine_menu_info);
        ImageView imgArrow = view.findViewById(R.id.mine_menu_arrow);

        imgIcon.setImageResource(menuIcon);
        tvText.setText(menuText);
        menuInfo.setText(menuInfoTxt);
        // The info text is set even when hidden, so it shows if the view is later made visible.
        menuInfo.setVisibility(hasInfo ? VISIBLE : GONE);
        imgArrow.setVisibility(hasArrow ? VISIBLE : GONE);
        addView(view);
    }

    /**
     * Forces the info view visible, overriding a false menuShowInfo attribute.
     */
    public void setMenuInfo(String info) {
        this.menuInfo.setText(info);
        this.menuInfo.setVisibility(VISIBLE);
    }
}
