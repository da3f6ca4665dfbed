// Stand-in for com.sylavio.rvplugins' Amir_RVToolbarParallax (a B4A wrapper library no registry serves), written from its callers.
package com.sylavio.rvplugins;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Moves a toolbar view up as a RecyclerView scrolls down and back as it scrolls up, between 0 and the hidden
 * translation; when scrolling stops it snaps the toolbar fully open or fully hidden.
 */
public class Amir_RVToolbarParallax {
    private RecyclerView rv;
    private View toolbar;
    private int hiddenTranslation;
    private long duration;
    private long scrollSpeed = 1;
    private int minComputeScrollOffset;
    private long idleHideSize;

    /** hiddenTranslation is the toolbar's translationY when fully hidden (e.g. minus its height). */
    public void Initialize(Object recyclerView, View toolbar, int hiddenTranslation) {
        this.rv = (RecyclerView) recyclerView;
        this.toolbar = toolbar;
        this.hiddenTranslation = hiddenTranslation;
    }

    /** Adds space above the first item so the open toolbar does not cover it. */
    public void AddFirstItemSpace(final int space) {
        rv.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                if (parent.getChildAdapterPosition(view) == 0) outRect.top = space;
            }
        });
    }

    /** Milliseconds of the snap animation when scrolling stops. */
    public void setDuration(long duration) { this.duration = duration; }

    /** How many pixels the toolbar moves per pixel scrolled. */
    public void setScrollSpeed(long speed) { this.scrollSpeed = speed; }

    /** While the list is scrolled less than this, the toolbar snaps open. */
    public void setMinComputeScrollOffset(int offset) { this.minComputeScrollOffset = offset; }

    /** When scrolling stops with the toolbar hidden by more than this, it snaps hidden; otherwise open. */
    public void setIDLEHideSize(long size) { this.idleHideSize = size; }

    public void StartScrollListener() {
        rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView v, int dx, int dy) {
                float y = toolbar.getTranslationY() - dy * scrollSpeed;
                toolbar.setTranslationY(Math.max(Math.min(y, 0), Math.min(hiddenTranslation, 0)));
            }

            @Override
            public void onScrollStateChanged(RecyclerView v, int newState) {
                if (newState != RecyclerView.SCROLL_STATE_IDLE) return;
                boolean hide = v.computeVerticalScrollOffset() >= minComputeScrollOffset
                        && -toolbar.getTranslationY() > idleHideSize;
                toolbar.animate().translationY(hide ? hiddenTranslation : 0).setDuration(duration).start();
            }
        });
    }
}
