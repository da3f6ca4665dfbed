/*
 * Sets a layout scale rate of 0.3 and scales the views in the given map; width, height and scale
 * are not used.
 */
package com.garbelio.zaban_targhi.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_player {
    public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height,
            float scale) {
        LayoutBuilder.setScaleRate(0.300);
        LayoutBuilder.scaleAll(views);
    }
    
}
