// Stand-in for amberhome's MaterialDialogs builder wrapper (outside code no registry serves), written from its callers.
package de.amberhome.materialdialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.RippleDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import anywheresoftware.b4a.BA;

/**
 * Builds a plain android AlertDialog (material-dialogs 0.9.6.0 needs com.android.support libraries that no registry
 * here serves). Raises eventname_buttonpressed(dialog, action), eventname_itemselected(dialog, index, item) once
 * ItemsCallback is set, _onshow, _oncancel and _ondismiss.
 */
public class MaterialDialogBuilderWrapper {
    public static final int GRAVITY_START = Gravity.START, GRAVITY_END = Gravity.END;
    private BA ba;
    private String eventName;
    private CharSequence title, content, positive, negative, neutral;
    private CharSequence[] items;
    private boolean itemsCallback;
    private Typeface titleFont, contentFont;
    private Integer background, itemsColor, positiveColor, negativeColor, neutralColor, rippleColor, titleColor, contentColor;
    private int titleGravity = GRAVITY_START, contentGravity = GRAVITY_START, itemsGravity = GRAVITY_START;
    private Integer buttonsGravity;

    public void Initialize(BA ba, String eventName) {
        this.ba = ba;
        this.eventName = eventName.toLowerCase(BA.cul);
    }

    public MaterialDialogBuilderWrapper Title(CharSequence t) { title = t; return this; }

    public MaterialDialogBuilderWrapper Content(CharSequence c) { content = c; return this; }

    public MaterialDialogBuilderWrapper Items(CharSequence[] i) { items = i; return this; }

    public MaterialDialogBuilderWrapper ItemsCallback() { itemsCallback = true; return this; }

    public MaterialDialogBuilderWrapper PositiveText(CharSequence t) { positive = t; return this; }

    public MaterialDialogBuilderWrapper NegativeText(CharSequence t) { negative = t; return this; }

    public MaterialDialogBuilderWrapper NeutralText(CharSequence t) { neutral = t; return this; }

    /** The first for the title and buttons, the second for the content and items. */
    public MaterialDialogBuilderWrapper Typeface(Typeface medium, Typeface regular) { titleFont = medium; contentFont = regular; return this; }

    public MaterialDialogBuilderWrapper BackgroundColor(int c) { background = c; return this; }

    public MaterialDialogBuilderWrapper ItemsColor(int c) { itemsColor = c; return this; }

    public MaterialDialogBuilderWrapper PositiveColor(int c) { positiveColor = c; return this; }

    public MaterialDialogBuilderWrapper NegativeColor(int c) { negativeColor = c; return this; }

    public MaterialDialogBuilderWrapper NeutralColor(int c) { neutralColor = c; return this; }

    public MaterialDialogBuilderWrapper ButtonRippleColor(int c) { rippleColor = c; return this; }

    public MaterialDialogBuilderWrapper TitleColor(int c) { titleColor = c; return this; }

    public MaterialDialogBuilderWrapper ContentColor(int c) { contentColor = c; return this; }

    public MaterialDialogBuilderWrapper TitleGravity(int g) { titleGravity = g; return this; }

    public MaterialDialogBuilderWrapper ContentGravity(int g) { contentGravity = g; return this; }

    public MaterialDialogBuilderWrapper ItemsGravity(int g) { itemsGravity = g; return this; }

    public MaterialDialogBuilderWrapper ButtonsGravity(int g) { buttonsGravity = g; return this; }

    public void Show() {
        final Context ctx = ba.activity != null ? ba.activity : ba.context;
        final MaterialDialogWrapper w = new MaterialDialogWrapper();
        AlertDialog.Builder b = new AlertDialog.Builder(ctx);
        if (title != null) b.setCustomTitle(text(ctx, title, titleFont, titleColor, titleGravity, 20));
        if (content != null) {
            ScrollView s = new ScrollView(ctx);
            s.addView(text(ctx, content, contentFont, contentColor, contentGravity, 16));
            b.setView(s);
        }
        if (items != null) {
            b.setAdapter(new ArrayAdapter<CharSequence>(ctx, android.R.layout.simple_list_item_1, items) {
                @Override
                public View getView(int position, View convertView, ViewGroup parent) {
                    TextView t = (TextView) super.getView(position, convertView, parent);
                    style(t, contentFont, itemsColor, itemsGravity);
                    return t;
                }
            }, (d, which) -> {
                if (itemsCallback) ba.raiseEvent(w.getObject(), eventName + "_itemselected", w, which, items[which].toString());
            });
        }
        DialogInterface.OnClickListener buttons = (d, which) -> ba.raiseEvent(w.getObject(), eventName + "_buttonpressed", w,
                which == DialogInterface.BUTTON_POSITIVE ? MaterialDialogWrapper.ACTION_POSITIVE
                        : which == DialogInterface.BUTTON_NEGATIVE ? MaterialDialogWrapper.ACTION_NEGATIVE : MaterialDialogWrapper.ACTION_NEUTRAL);
        b.setPositiveButton(positive, buttons).setNegativeButton(negative, buttons).setNeutralButton(neutral, buttons);
        b.setOnCancelListener(d -> ba.raiseEvent(w.getObject(), eventName + "_oncancel", w));
        b.setOnDismissListener(d -> ba.raiseEvent(w.getObject(), eventName + "_ondismiss", w));
        AlertDialog d = b.create();
        w.setObject(d);
        d.setOnShowListener(x -> ba.raiseEvent(d, eventName + "_onshow", w));
        d.show();
        if (background != null) d.getWindow().setBackgroundDrawable(new ColorDrawable(background));
        button(d.getButton(DialogInterface.BUTTON_POSITIVE), positiveColor);
        button(d.getButton(DialogInterface.BUTTON_NEGATIVE), negativeColor);
        button(d.getButton(DialogInterface.BUTTON_NEUTRAL), neutralColor);
    }

    private TextView text(Context ctx, CharSequence s, Typeface font, Integer color, int gravity, float sp) {
        TextView t = new TextView(ctx);
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, ctx.getResources().getDisplayMetrics());
        t.setPadding(pad, pad, pad, pad / 2);
        t.setTextSize(sp);
        t.setText(s);
        style(t, font, color, gravity);
        return t;
    }

    private static void style(TextView t, Typeface font, Integer color, int gravity) {
        if (font != null) t.setTypeface(font);
        if (color != null) t.setTextColor(color);
        t.setGravity(gravity | Gravity.CENTER_VERTICAL);
    }

    private void button(Button b, Integer color) {
        if (b == null) return;
        if (color != null) b.setTextColor(color);
        if (titleFont != null) b.setTypeface(titleFont);
        if (rippleColor != null) b.setBackground(new RippleDrawable(ColorStateList.valueOf(rippleColor), null, new ColorDrawable(Color.WHITE)));
        if (buttonsGravity != null && b.getParent() instanceof LinearLayout) ((LinearLayout) b.getParent()).setGravity(buttonsGravity);
    }
}
