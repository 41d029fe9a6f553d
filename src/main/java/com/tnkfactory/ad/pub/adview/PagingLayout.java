/*
 * Pager built on a horizontal or vertical scroll view that wraps pageContainer, whose children are
 * the pages. Touches on the scroll view go to handleTouch, which tracks where the finger starts
 * and ends. On release it picks a page from the scroll position and the swipe direction and calls
 * scrollToPage. scrollToPage animates with a Scroller that scrollRunnable steps frame by frame.
 * Page n is taken to start at n × (pageSize + pageMargin), so these fields must match the page
 * views. Auto-play begins on attach when autoPlayDelay is positive, and stops on touch down and on
 * detach. The indicator's selection follows currentPage.
 */
package com.tnkfactory.ad.pub.adview;

import android.content.Context;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Scroller;

/**
 * 가로세로 방향을 가진 페이지 레이아웃입니다.
 * 내부에 스크롤이 가능한 레이아웃과 페이지 표시를 위한 indicator 를 포함하고 있습니다.
 */
public class PagingLayout extends RelativeLayout {

    public LinearLayout pageContainer;

    public int orientation = LinearLayout.HORIZONTAL;

    public Scroller scroller;
    public HorizontalScrollView horizontalScroller = null;
    public ScrollView verticalScroller = null;
    public PageIndicatorView indicator = null;
    public PageClipper pageClip = null;

    /**
     * The value −1 means no gesture is being tracked. stopScroll resets both fields to it.
     */
    public float touchStart = -1;
    public float touchLast = -1;

    public int currentPage = 0;

    public Runnable scrollRunnable;

    public int pageMargin = 50;

    /**
     * In pixels. Together with pageMargin it gives the page pitch, 850 with the defaults.
     */
    public int pageSize = 800;

    /**
     * Used only to scale the scroll animation's duration.
     */
    public int viewportSize = 1100;

    /**
     * A value of 0 turns auto-play off. It is read only in onAttachedToWindow, so it must be set
     * before attaching.
     */
    public long autoPlayDelay = 0;

    public long autoPlayPeriod = 2000;

    public Runnable autoPlayRunnable = null;

    /**
     * Returns true only for ACTION_UP. The listener then consumes the release, so the scroll view
     * skips its own handling of it, while down and move events still reach the scroll view and it
     * follows the finger.
     */
    public static boolean handleTouch(PagingLayout container, MotionEvent event) {
        int action = event.getAction();
        float currentPosition;

        boolean pagingAction = false;

        switch (action) {
            case MotionEvent.ACTION_DOWN:

                // A touch cancels the pending auto-advance, and nothing here posts it again.
                if (container.autoPlayRunnable != null)
                    container.removeCallbacks(container.autoPlayRunnable);

                container.stopScroll();

                currentPosition = container.orientation == LinearLayout.VERTICAL ? event.getY() : event.getX();
                container.touchLast = currentPosition;
                container.touchStart = currentPosition;

                break;
            case MotionEvent.ACTION_MOVE:
                currentPosition = container.orientation == LinearLayout.VERTICAL ? event.getY() : event.getX();
                // A swipe that began on a clickable page child brings no down here: it starts at
                // its first move.
                if (container.touchStart == -1)
                    container.touchStart = currentPosition;
                container.touchLast = currentPosition;

                break;
            case MotionEvent.ACTION_UP:
                // The value is positive when the finger moved toward the start, left or up, which
                // means paging forward. A tap gives 0 and takes the backward branch.
                float deltaMove = container.touchStart - container.touchLast;

                currentPosition = container.getCurrentScrollPosition();

                float page;
                if (deltaMove > 0) {
                    // For example, with a pitch of 850 and a scroll of 900, a forward swipe gives
                    // (900 + 800) / 850 = 2.0, which is page 2, and a backward one gives 100 / 850
                    // + 1 ≈ 1.12, which is page 1. The int cast truncates.
                    page = (currentPosition + container.pageSize) / (container.pageSize + container.pageMargin);
                } else {
                    page = (currentPosition - container.pageSize) / (container.pageSize + container.pageMargin) + 1;
                }

                // scrollToPage clamps only its own argument; currentPage and the indicator receive
                // the value as it was computed here.
                container.currentPage = (int) page;

                container.scrollToPage(container.currentPage);

                if (container.indicator != null) {
                    container.indicator.selectedIndex = container.currentPage;
                    container.indicator.invalidate();
                }

                pagingAction = true;

                break;

            case MotionEvent.ACTION_CANCEL:
                // A cancel stops the animation and resets tracking without snapping to a page.
                container.stopScroll();
                break;
        }

        return pagingAction;
    }


    public PagingLayout(Context context, int orientation, int alignment) {
        super(context);

        if (orientation == LinearLayout.VERTICAL) {
            initVertical(context, alignment);
        } else {
            initHorizontal(context, alignment);
        }
    }

    /**
     * Reads from the scroll view that matches the orientation. Only that one is created.
     */
    private int getCurrentScrollPosition() {

        int pos = 0;

        if (this.orientation == LinearLayout.VERTICAL) {
            pos = this.verticalScroller.getScrollY();
        } else {
            pos = this.horizontalScroller.getScrollX();
        }

        return pos;
    }

    public final void stopScroll() {

        // The animation is aborted only while it runs, but the touch tracking is reset every time.
        if (!scroller.isFinished()) {

            scroller.abortAnimation();
            removeCallbacks(scrollRunnable);
        }

        touchStart = -1;
        touchLast = -1;
    }

    public final void scrollToPage(int page) {

        int pageCount = getPageCount();
        if (pageCount == 0)
            return;

        if (page < 0)
            page = 0;
        else if (page >= getPageCount())
            page = getPageCount() - 1;

        int currentPosition = getCurrentScrollPosition();
        // For example, page 2 with a pitch of 850 and a current position of 900 gives 1700 − 900 =
        // 800.
        int move = ((pageSize + pageMargin) * page) - currentPosition;

        // 이동 거리에 따른 시간 계산
        float abs = Math.abs(move);
        // The duration grows with distance and stays under 1000 ms. For example, 800 / (1100 +
        // 800) × 1000 gives 421 ms, and no move gives 0.
        int duration = (int) (abs / (viewportSize + abs) * 1000);

        if (orientation == LinearLayout.VERTICAL)
            scroller.startScroll(0, getCurrentScrollPosition(), 0, move, duration);
        else
            scroller.startScroll(getCurrentScrollPosition(), 0, move, 0, duration);

        post(scrollRunnable);
    }


    public final void initHorizontal(Context context, int alignment) {

        this.orientation = LinearLayout.HORIZONTAL;

        RelativeLayout.LayoutParams linearParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

        this.horizontalScroller = new HorizontalScrollView(context);
        this.horizontalScroller.setLayoutParams(linearParams);
        this.horizontalScroller.setVerticalScrollBarEnabled(false);
        this.horizontalScroller.setHorizontalScrollBarEnabled(false);

        FrameLayout.LayoutParams containerParams = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        containerParams.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
        // Alignment 1 pins the pages to the top and 2 to the bottom; any other value centres them
        // vertically.
        if (alignment == 1)
            containerParams.gravity = Gravity.LEFT | Gravity.TOP;
        else if (alignment == 2)
            containerParams.gravity = Gravity.LEFT | Gravity.BOTTOM;

        this.pageContainer = new LinearLayout(context);
        this.pageContainer.setLayoutParams(containerParams);
        this.pageContainer.setOrientation(LinearLayout.HORIZONTAL);
        this.horizontalScroller.addView(this.pageContainer);

        addView(this.horizontalScroller);

        this.scroller = new Scroller(this.horizontalScroller.getContext(),
                new DecelerateInterpolator(2.0f));

        this.scrollRunnable = new Runnable() {

            @Override
            public void run() {

                // Each run advances the Scroller, applies its position, and posts itself again
                // until the animation ends.
                boolean scrolling = scroller.computeScrollOffset();
                if (scrolling) {
                    horizontalScroller.scrollTo(scroller.getCurrX(),
                            scroller.getCurrY());
                }
                if (!scroller.isFinished())
                    post(this);
            }
        };

        this.horizontalScroller.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // Only touches on this layout's own scroll view are handled.
                if (v != horizontalScroller)
                    return false;

                return PagingLayout.handleTouch(PagingLayout.this, event);
            }
        });
    }


    public final void initVertical(Context context, int alignment) {

        this.orientation = LinearLayout.VERTICAL;

        RelativeLayout.LayoutParams linearParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

        this.verticalScroller = new ScrollView(context);
        this.verticalScroller.setLayoutParams(linearParams);
        this.verticalScroller.setVerticalScrollBarEnabled(false);
        this.verticalScroller.setHorizontalScrollBarEnabled(false);

        FrameLayout.LayoutParams containerParams = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        containerParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;

        // Alignment 1 pins the pages to the left and 2 to the right; any other value centres them
        // horizontally.
        if (alignment == 1)
            containerParams.gravity = Gravity.TOP | Gravity.LEFT;
        else if (alignment == 2)
            containerParams.gravity = Gravity.TOP | Gravity.RIGHT;

        this.pageContainer = new LinearLayout(context);
        this.pageContainer.setLayoutParams(containerParams);
        this.pageContainer.setOrientation(LinearLayout.VERTICAL);
        this.verticalScroller.addView(this.pageContainer);

        addView(this.verticalScroller);

        this.scroller = new Scroller(this.verticalScroller.getContext(),
                new DecelerateInterpolator(2.0f));

        this.scrollRunnable = new Runnable() {

            @Override
            public void run() {

                boolean scrolling = scroller.computeScrollOffset();
                if (scrolling) {
                    verticalScroller.scrollTo(scroller.getCurrX(),
                            scroller.getCurrY());
                }
                if (!scroller.isFinished())
                    post(this);
            }
        };

        this.verticalScroller.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                if (v != verticalScroller)
                    return false;

                return PagingLayout.handleTouch(PagingLayout.this, event);
            }
        });
    }


    public int getCurrentPage() {
        return currentPage;
    }

    public int getPageCount() {

        if (this.pageContainer == null)
            return 0;

        // Pages are the children of pageContainer, so the count changes as views are added or
        // removed.
        return this.pageContainer.getChildCount();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        if (autoPlayDelay > 0) {

            autoPlayRunnable = new Runnable() {
                @Override
                public void run() {

                    // Advances and wraps; for example, with 3 pages, page 2 goes to 0. The
                    // runnable then posts itself again every autoPlayPeriod.
                    currentPage = getPageCount() == 0 ? 0 : ((currentPage + 1)  % getPageCount());
                    scrollToPage(currentPage);

                    if (indicator != null) {
                        indicator.selectedIndex = currentPage;
                        indicator.invalidate();
                    }
                    postDelayed(this, autoPlayPeriod);
                }
            };

            // Each attach makes a new runnable, and detach removes the current one.
            postDelayed(autoPlayRunnable, autoPlayDelay);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        if (autoPlayRunnable != null)
            removeCallbacks(autoPlayRunnable);
    }

    public void setPageClipRound(int round) {
        this.pageClip = new PageClipper(round);
    }

    public void setPageIndicator(PageIndicatorView indicator) {

        // Replaces any earlier indicator. The page count is read only here, so pages should be
        // added before this call.
        if (this.indicator != null) {
            removeView(this.indicator);
        }

        this.indicator = indicator;
        if (this.indicator != null) {
            this.indicator.setCount(this.getPageCount());

            addView(this.indicator);
        }
    }

    public void setPageMargin(int pageMargin) {
        this.pageMargin = pageMargin;
        // Reads the layout params, so they must already be set when this is called. A match-parent
        // or wrap-content size (negative) keeps the viewport size it had.
        int size = orientation == LinearLayout.VERTICAL ? getLayoutParams().height : getLayoutParams().width;
        if (size > 0)
            this.viewportSize = size;
    }
}
