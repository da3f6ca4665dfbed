package com.sylavio.fragments;

import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.PanelWrapper;

/**
 * The setters write directly into the current layout params and ask for a new layout pass;
 * setTop requires them to be BALayout.LayoutParams.
 */
public class My_PanelWrapper extends PanelWrapper {
    @Override
    public void setHeight(int Height) {
        getObject().getLayoutParams().height = Height;
        getObject().requestLayout();
    }

    @Override
    public void setWidth(int Width) {
        getObject().getLayoutParams().width = Width;
        getObject().requestLayout();
    }

    @Override
    public void setTop(int top) {
        ((anywheresoftware.b4a.BALayout.LayoutParams) getObject().getLayoutParams()).top = top;
        getObject().requestLayout();
    }
}
