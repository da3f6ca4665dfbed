/*
 * Wraps an AndroidX fragment so that each lifecycle callback it overrides runs the base class
 * first and then forwards an event named from a stored prefix. newInstance packs a BA object, the
 * lowercased event prefix and a layout name into the arguments bundle. load copies these back into
 * the ba, ev and layout fields on first use, so callbacks that run before onCreate, such as
 * onAttach, can still raise events. onCreateView either builds an empty panel or inflates a layout
 * resource by name, and lets an optional handler replace the view. It then attaches click,
 * long-click, touch and key listeners only for handlers that exist.
 */
package com.sylavio.fragments;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.IntentWrapper;

public class Fragment extends androidx.fragment.app.Fragment {
    /**
     * Null until load copies it from the arguments; callsub, enableListeners and the checks in
     * onCreate and onCreateView skip raising events while it is null.
     */
    public BA ba;
    String ev;
    String layout;

    /**
     * EventName is lowercased with BA.cul to match the lowercase handler names that callsub
     * builds; for example, "MyFrag" with onStart gives the handler name "myfrag_onstart".
     */
    public static final Fragment newInstance(BA _ba, String EventName, String layout){
        final Fragment f = new Fragment();
        // The capacity of 1 matches the single "ba" entry that load reads back.
        Bundle bundle = new Bundle(1);
        bundle.putParcelable("ba", new com.sylavio.fragments.BAClass(_ba, EventName.toLowerCase(BA.cul), layout));
        f.setArguments(bundle);
        return f;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        callsub("onhiddenchanged", hidden);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        callsub("ondetach");
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        callsub("onattach");
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        callsub("onactivitycreated", savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        callsub("onstart");
    }

    @Override
    public void onStop() {
        super.onStop();
        callsub("onstop");
    }

    @Override
    public void onResume() {
        super.onResume();
        callsub("onresume");
    }

    @Override
    public void onPause() {
        super.onPause();
        callsub("onpause");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        callsub("ondestroy");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        callsub("ondestroyview");
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // load must run before the checks below because ba and ev start out null; if onAttach
        // already loaded them through callsub, this call does nothing.
        load();

        if (ba!=null) {
            // ongetfragment is raised before oncreate, and the handler receives an Amir_Fragment
            // whose object is this fragment.
            if (ba.subExists(ev + "_ongetfragment")) {
                Amir_Fragment f = new Amir_Fragment();
                f.setObject(this);
                callsub("ongetfragment", f);
            }
        }
        callsub("oncreate", savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        callsub("onsaveinstancestate", outState);
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        callsub("onconfigurationchanged", newConfig);
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        callsub("onviewstaterestored", savedInstanceState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The Intent is wrapped even when data is null, so the handler always receives a wrapper
        // object.
        IntentWrapper intent = new IntentWrapper();
        intent.setObject(data);
        callsub("onactivityresult", requestCode, resultCode, intent);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        callsub("onlowmemory");
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        load();
        View v = null;

        // An empty layout name selects a panel built in code and raises oncreateview; any other
        // name is looked up as a layout resource in the application package and raises
        // oncreatelayout.
        if (layout.isEmpty()) {
            My_PanelWrapper panel = new My_PanelWrapper();
            // The container may not have been laid out yet (width and height 0); then the panel fills it.
            if (container != null) {
                panel.setObject(new BALayout(container.getContext()));
                panel.getObject().setLayoutParams(new BALayout.LayoutParams(0, 0, container.getWidth() > 0 ? container.getWidth() : ViewGroup.LayoutParams.MATCH_PARENT, container.getHeight() > 0 ? container.getHeight() : ViewGroup.LayoutParams.MATCH_PARENT));
            } else {
                // With no container, the panel is created on ba.context and set to MATCH_PARENT,
                // so it fills whatever parent it is later added to.
                panel.setObject(new BALayout(ba.context));
                panel.getObject().setLayoutParams(new BALayout.LayoutParams(0, 0, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
            v = panel.getObject();
            callsub("oncreateview", panel);
        } else {
            try {
                // If looking up or inflating the resource throws, the exception is swallowed, v
                // stays null, and oncreatelayout then receives null.
                v = inflater.inflate(BA.applicationContext.getResources().getIdentifier(layout, "layout", BA.packageName), container, false);
            } catch (Exception ignored) {}

            callsub("oncreatelayout", v, layout);
        }
        if (ba != null) {
            if (ba.subExists(ev + "_ongetview")) {
                // A non-null result from ongetview is returned at once in place of v, so
                // enableListeners is not applied to the replacement view.
                Object ff = ba.raiseEvent(this, ev + "_ongetview", v, inflater, container, savedInstanceState);
                if (ff != null)
                    return (View) ff;
            }
            enableListeners(v);
        }
        return v;
    }

    /**
     * Each listener is set only when its handler exists, so views without handlers keep their
     * default behaviour; events are raised with the view vv as sender, not the fragment.
     */
    private void enableListeners(View v) {
        if (v == null) return;
        if (ba == null) return;

        if (ba.subExists(ev + "_onclick")) {
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View vv) {
                    ba.raiseEvent(vv, ev + "_onclick");
                }
            });
        }
        if (ba.subExists(ev + "_onlongclick")) {
            v.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View vv) {
                    ba.raiseEvent(vv, ev + "_onlongclick");
                    // Returning false reports the long click as not consumed, whatever the handler
                    // returns.
                    return false;
                }
            });
        }
        if (ba.subExists(ev + "_ontouch")) {
            v.setOnTouchListener(new View.OnTouchListener() {
                @SuppressLint("ClickableViewAccessibility")
                @Override
                public boolean onTouch(View vv, MotionEvent event) {
                    Object o = ba.raiseEvent(vv, ev + "_ontouch", event.getX(), event.getY(), event.getAction(), event);
                    // Only a Boolean result decides consumption; null or any other type falls
                    // through to false, and the view then handles the touch itself.
                    if (o != null && o instanceof Boolean)
                        return (boolean) o;
                    return false;
                }
            });
        }
        if (ba.subExists(ev + "_onkey")) {
            v.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View vv, int keyCode, KeyEvent event) {
                    Object o = ba.raiseEvent(vv, ev + "_onkey", keyCode, event.getAction(), event);
                    // The same Boolean rule as for touch applies to key events.
                    if (o != null && o instanceof Boolean)
                        return (boolean) o;
                    return false;
                }
            });
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // A BALayout, as built when the layout name is empty, is reported through onviewcreated
        // wrapped in a panel; any other view, including an inflated one, goes to onlayoutcreated
        // with the layout name.
        if (view instanceof BALayout) {
            My_PanelWrapper panel = new My_PanelWrapper();
            panel.setObject((BALayout) view);
            callsub("onviewcreated", panel);
        } else
            callsub("onlayoutcreated", view, layout);
    }

    @Nullable
    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        if (ba.subExists(ev + "_oncreateanimation")) {
            Object ff = ba.raiseEvent(this, ev + "_oncreateanimation", transit, enter, nextAnim);
            // A null result, or any result that is not an Animation, falls through to null, which
            // leaves the fragment with its default transition.
            if (ff == null)
                return null;
            else if (ff instanceof Animation)
                return (Animation) ff;
        }
        return null;
    }

    // Restores BA, event name and layout name from the arguments bundle once.
    private void load() {
        // The ba == null test makes the copy happen once, so later calls do nothing; it requires
        // arguments to have been set, as newInstance does.
        if (getArguments().size() > 0 && ba == null) {
            com.sylavio.fragments.BAClass parcelable = getArguments().getParcelable("ba");
            ba = parcelable.ba;
            ev = parcelable.ev;
            layout = parcelable.layout;
        }
    }

    /**
     * The handler name is ev + "_" + the lowercased subname, raised with this fragment as sender
     * and params as its arguments; a missing handler is skipped without error.
     */
    private void callsub(String subname, Object... params) {
        load();
        if (ba != null)
            if (ba.subExists(ev + "_" + subname.toLowerCase(BA.cul)))
                ba.raiseEvent(this, ev + "_" + subname.toLowerCase(BA.cul), params);
    }
}
