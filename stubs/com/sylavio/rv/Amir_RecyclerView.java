// Stand-in for com.sylavio.rv's Amir_RecyclerView (a B4A wrapper library no registry serves), written from its callers.
package com.sylavio.rv;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ViewWrapper;

/**
 * An androidx RecyclerView. Its default adapter asks the module: "event_getitemcount",
 * "event_oncreateviewholder"(row panel, viewType) and "event_onbindviewholder"(row panel, position);
 * the row is as tall as the height the module sets on the panel. Scrolling raises "event_onscrollstatechanged"(state).
 */
public class Amir_RecyclerView extends ViewWrapper<RecyclerView> {
    private String eventName = "";

    public RVBuilder Initializer(BA ba, String eventName) { return new RVBuilder(ba, eventName.toLowerCase(BA.cul)); }

    /** Chooses the layout, then Build makes the view. */
    public class RVBuilder {
        private final BA ba;
        private final String event;
        private RecyclerView.LayoutManager layout;

        RVBuilder(BA ba, String event) {
            this.ba = ba;
            this.event = event;
        }

        public RVBuilder ListView() {
            layout = new LinearLayoutManager(ba.context);
            return this;
        }

        public RVBuilder GridView(int spanCount) {
            layout = new GridLayoutManager(ba.context, spanCount);
            return this;
        }

        public void Build() { build(ba, event, layout != null ? layout : new LinearLayoutManager(ba.context)); }
    }

    private void build(BA ba, String event, RecyclerView.LayoutManager layout) {
        eventName = event;
        innerInitialize(ba, event, false);
        RecyclerView rv = getObject();
        rv.setLayoutManager(layout);
        if (event.isEmpty()) return;
        rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView v, int newState) {
                ba.raiseEvent(v, event + "_onscrollstatechanged", newState);
            }
        });
    }

    @Override
    protected RecyclerView createView(BA ba) { return new RecyclerView(ba.context); }

    /** Makes the default adapter, sets it on the view and returns it. */
    public AdapterWrapper DefaultAdapter() {
        AdapterWrapper w = new AdapterWrapper();
        w.setObject(new DefaultAdapter(ba, eventName, getObject()));
        getObject().setAdapter(w.getObject());
        return w;
    }

    public void setAdapter(RecyclerView.Adapter<?> adapter) { getObject().setAdapter(adapter); }

    public RecyclerView.Adapter<?> getAdapter() { return getObject().getAdapter(); }

    public AdapterWrapper getAdapter2() {
        AdapterWrapper w = new AdapterWrapper();
        w.setObject(getObject().getAdapter());
        return w;
    }

    public RVUtils getUtils() { return new RVUtils(); }

    @SuppressWarnings("rawtypes")
    public static class AdapterWrapper extends AbsObjectWrapper<RecyclerView.Adapter> {
        public void NotifyDataSetChanged() { getObject().notifyDataSetChanged(); }

        public void NotifyItemRemoved(int position) { getObject().notifyItemRemoved(position); }
    }

    public static class RVUtils {
        /** Filters list; field names the value to test when the items are maps ("" tests the item itself). */
        public SearchFilter FilterSearchList(String field, java.util.List<?> list) { return new SearchFilter(field, list); }
    }

    public static class SearchFilter {
        private final String field;
        private final java.util.List<?> list;

        SearchFilter(String field, java.util.List<?> list) {
            this.field = field;
            this.list = list;
        }

        /** The items whose text contains text. */
        public java.util.List<Object> Contains(CharSequence text) {
            ArrayList<Object> found = new ArrayList<>();
            for (Object item : list) {
                Object value = !field.isEmpty() && item instanceof java.util.Map ? ((java.util.Map<?, ?>) item).get(field) : item;
                if (String.valueOf(value).contains(text)) found.add(item);
            }
            return found;
        }
    }

    private static class Holder extends RecyclerView.ViewHolder {
        final PanelWrapper panel;

        Holder(View frame, PanelWrapper panel) {
            super(frame);
            this.panel = panel;
        }
    }

    private static class DefaultAdapter extends RecyclerView.Adapter<Holder> {
        private final BA ba;
        private final String event;
        private final RecyclerView rv;

        DefaultAdapter(BA ba, String event, RecyclerView rv) {
            this.ba = ba;
            this.event = event;
            this.rv = rv;
        }

        @Override
        public int getItemCount() {
            if (event.isEmpty()) return 0;
            Object n = ba.raiseEvent2(rv, true, event + "_getitemcount", false);
            return n instanceof Number ? ((Number) n).intValue() : 0;
        }

        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            PanelWrapper panel = new PanelWrapper();
            panel.Initialize(ba, "");
            RowFrame frame = new RowFrame(parent);
            frame.addView(panel.getObject(), new BALayout.LayoutParams(0, 0, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            frame.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            ba.raiseEvent2(rv, true, event + "_oncreateviewholder", false, panel, viewType);
            return new Holder(frame, panel);
        }

        @Override
        public void onBindViewHolder(Holder holder, int position) {
            ba.raiseEvent2(rv, true, event + "_onbindviewholder", false, holder.panel, position);
        }
    }

    /** Holds a row panel: full width, as tall as the panel's set height, else as its lowest child. */
    private static class RowFrame extends ViewGroup {
        RowFrame(ViewGroup parent) { super(parent.getContext()); }

        @Override
        protected void onMeasure(int widthSpec, int heightSpec) {
            int w = MeasureSpec.getSize(widthSpec);
            ViewGroup panel = (ViewGroup) getChildAt(0);
            int h = panel.getLayoutParams().height;
            if (h < 0) {
                h = 0;
                for (int i = 0; i < panel.getChildCount(); i++) {
                    ViewGroup.LayoutParams p = panel.getChildAt(i).getLayoutParams();
                    if (p instanceof BALayout.LayoutParams && p.height >= 0) h = Math.max(h, ((BALayout.LayoutParams) p).top + p.height);
                }
            }
            panel.measure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
            setMeasuredDimension(w, h);
        }

        @Override
        protected void onLayout(boolean changed, int l, int t, int r, int b) {
            getChildAt(0).layout(0, 0, r - l, b - t);
        }
    }
}
