// Stand-in for de.amberhome.viewpager's AHViewPager (a B4A wrapper library no registry serves), written from its callers.
package de.amberhome.viewpager;

import android.content.Context;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ViewWrapper;

/** An androidx ViewPager showing the pages of an AHPageContainer; raises eventname_pagechanged(position). */
public class AHViewPager extends ViewWrapper<ViewPager> {
    public void Initialize2(final BA ba, AHPageContainer container, String eventName) {
        final String event = eventName.toLowerCase(BA.cul);
        innerInitialize(ba, event, false);
        getObject().setAdapter(container.getObject());
        if (!event.isEmpty()) getObject().addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) { ba.raiseEvent(AHViewPager.this, event + "_pagechanged", position); }
        });
    }

    @Override
    protected ViewPager createView(BA ba) { return new Pager(ba.context); }

    /** False: the user cannot swipe between pages; GotoPage still moves. */
    public void setPagingEnabled(boolean enabled) { ((Pager) getObject()).pagingEnabled = enabled; }

    public void GotoPage(int page, boolean smoothScroll) { getObject().setCurrentItem(page, smoothScroll); }

    private static class Pager extends ViewPager {
        boolean pagingEnabled = true;

        Pager(Context context) { super(context); }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent ev) { return pagingEnabled && super.onInterceptTouchEvent(ev); }

        @Override
        public boolean onTouchEvent(MotionEvent ev) { return pagingEnabled && super.onTouchEvent(ev); }
    }
}
