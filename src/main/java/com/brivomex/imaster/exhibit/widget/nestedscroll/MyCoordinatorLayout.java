/*
 * Splits vertical drags between an outer NestedScrollView and inner scrolling content. The outer
 * view moves first, up to a cached maximum offset, and inner content scrolls only after that.
 * dispatchTouchEvent records where a gesture starts and may swallow downward moves, and
 * onNestedPreScroll consumes scroll distance into the outer view. The two share
 * isTouchPointInBannerView: moves set it and onNestedPreScroll reads it. Callers must supply the
 * outer view, the container and the observer through the setters; without the outer view no scroll
 * is redirected.
 */
package com.brivomex.imaster.exhibit.widget.nestedscroll;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 超过顶部时分发事件，不超过则不分发事件
 * 首先获取到当前滚动的view，如果是RecyclerView的话判断是否已经到最顶部
 * 如果是最顶部则拦截，不是则下面的ScrollView将事件拦截下来进行滚动
 */
public class MyCoordinatorLayout extends CoordinatorLayout {

    private final String TAG = "MyCoordinatorLayout";

    /**
     * The pointer position from the last dispatched event, used to compute move deltas. Early
     * returns skip the update, so the next delta is measured from the last point that was passed
     * on.
     */
    private int mLastX;
    private int mLastY;
    /**
     * The down position, compared on ACTION_UP to decide whether a swallowed gesture also swallows
     * its UP event.
     */
    private float mDownX = 0;
    private float mDownY = 0;
    private ScrollableContainer currentScrollableContainer;
    /**
     * True when the down event landed on the banner or on the container's other view.
     */
    private boolean mIsTouchDownInFixView = false;
    private boolean mIsTouchMoveNoDispatch = false;
    private AppBarLayoutObserved observed;
    //总的可滚动的距离
    private int nsvMaxOffsetY;

    /**
     * While true, onNestedPreScroll leaves scrolling entirely to the children.
     */
    private boolean isTouchPointInBannerView = false;

    private NestedScrollView nestedScrollView;
    private ViewGroup bannerView;
    /**
     * When no observer is set, downward moves are never swallowed, because the swallow check
     * requires one with status 1.
     */
    public void setAppBarLayoutObserved(AppBarLayoutObserved observed) {
        this.observed = observed;
    }

    /**
     * With no container set, isTop reports true and no other view is hit-tested.
     */
    public void setCurrentScrollableContainer(ScrollableContainer currentScrollableContainer){
        this.currentScrollableContainer = currentScrollableContainer;
    }

    public void setNestedScrollView(NestedScrollView nestedScrollView){
        this.nestedScrollView = nestedScrollView;
    }

    public MyCoordinatorLayout(Context context) {
        super(context);
        init();
    }

    public MyCoordinatorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MyCoordinatorLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        final int x = (int) ev.getX();
        final int y = (int) ev.getY();
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                // getBannerView returns the cached group once it has been found, so this search
                // runs only until the first success.
                bannerView = getBannerView();
                boolean inBanner = false;
                boolean inOtherView = false;
                View otherView = getOtherView();
                if(bannerView != null){
                    // Raw screen coordinates are tested against screen rectangles, because the
                    // banner lives inside the nested scroll view, not directly under this layout.
                    inBanner = Util.calcViewScreenLocation(bannerView).contains(ev.getRawX(), ev.getRawY());
                }
                if(otherView != null){
                    inOtherView = Util.calcViewScreenLocation(otherView).contains(ev.getRawX(), ev.getRawY());
                }
                mIsTouchDownInFixView = (inBanner || inOtherView);
                break;
            case MotionEvent.ACTION_MOVE:
                // Reset on every move, so only the most recent move decides whether UP is
                // swallowed.
                mIsTouchMoveNoDispatch = false;
                int deltaX = x - mLastX;
                int deltaY = y - mLastY;
                // Only mostly vertical moves count. For example, deltaX 3 and deltaY 10 is
                // vertical; deltaX 10 and deltaY 3 is ignored.
                if(Math.abs(deltaY) > Math.abs(deltaX)){
                    // A positive deltaY means the finger is moving down the screen.
                    if(observed != null && observed.getAppBarLayoutStatus() == 1 && deltaY > 0){
                        Log.e(TAG, "isTop: " + isTop() +  " mIsTouchDownInFixView: " + mIsTouchDownInFixView);
                        // The move is dropped without calling super, so children never see it,
                        // when the inner content is scrolled away from its top and the touch began
                        // on the banner or the other view.
                        if(!isTop() && mIsTouchDownInFixView){
                            mIsTouchMoveNoDispatch = true;
                            return false;//不再继续分发事件给子View
                        }
                    } else {
                        //判断是否在滚动时点击到tips上
                        bannerView = getBannerView();
                        if (bannerView != null) {
                            // Re-tested on each vertical move that is not swallowed, so the flag
                            // follows the finger rather than the down point.
                            isTouchPointInBannerView = Util.calcViewScreenLocation(bannerView).contains(ev.getRawX(), ev.getRawY());
                            Log.e(TAG, "isTouchPointInBannerView: " + isTouchPointInBannerView);
                        }else{
                            isTouchPointInBannerView = false;
                        }
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                // Cleared on UP so the next gesture starts without a stale banner hit.
                isTouchPointInBannerView = false;
                // UP is dropped only after a swallowed move, and only if the pointer ended away
                // from the down point on both axes; lifting at the same x or y passes UP on.
                if(mIsTouchMoveNoDispatch && mDownX != ev.getX() && mDownY != ev.getY()){
                    return false;
                }
        }
        mLastX = x;
        mLastY = y;
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onNestedPreScroll(View target, int dx, int dy, int[] consumed, int type) {
        Log.e(TAG, "target:" + target);
        super.onNestedPreScroll(target, dx, dy, consumed, type);
        // When super's behaviors already took vertical distance, this method adds nothing more.
        if(consumed[1] != 0) return;
        if(isTouchPointInBannerView) return;
        nsvMaxOffsetY = getNestedScrollViewMaxOffset();
        //父布局可以滚动
        if(nsvMaxOffsetY > 0 && nestedScrollView != null){
            if(dy > 0){//手指向上划
                //父布局已经滚到最上层
                if(nsvMaxOffsetY == nestedScrollView.getScrollY()) consumed[1] = 0;
                else{//父布局没有滚到最上层
                    // The outer view takes the whole upward distance, so inner content stays still
                    // until the outer view reaches its maximum.
                    consumed[1] = dy;
                    nestedScrollViewScrollBy(0, dy);
                }
            }else{//手指向下划
                // When the outer view is fully scrolled, it moves back down only once the inner
                // content is at its top.
                if(nestedScrollView.getScrollY() == nsvMaxOffsetY){
                    if(isTop()){
                        consumed[1] = dy;
                        nestedScrollViewScrollBy(0, dy);
                    }else{
                        consumed[1] = 0;
                    }
                }else if(nestedScrollView.getScrollY() > 0){
                    // A partly scrolled outer view takes all of the downward distance. At scrollY
                    // 0 nothing is consumed, so the children scroll.
                    consumed[1] = dy;
                    nestedScrollViewScrollBy(0, dy);
                }
            }
        }
    }

    private void nestedScrollViewScrollBy(int dx, int dy){
        if(nestedScrollView != null){
            int scrollY = nestedScrollView.getScrollY();
            // Clamps the target to the range 0 to nsvMaxOffsetY. With a maximum of 300, scrollY
            // 280 plus dy 50 gives 300, and scrollY 20 plus dy -50 gives 0.
            scrollY = dy + scrollY >= nsvMaxOffsetY ? nsvMaxOffsetY : dy + scrollY <= 0 ? 0 : dy + scrollY;
            nestedScrollView.scrollTo(dx, scrollY);
        }
    }

    private int getNestedScrollViewMaxOffset(){
        // Computed only while the cached value is still 0; once positive it is kept. If the first
        // child is not a VerticalLinearLayout it stays 0, and onNestedPreScroll redirects nothing.
        if(nestedScrollView != null && nestedScrollView.getChildCount() > 0 && nsvMaxOffsetY == 0){
            View v = nestedScrollView.getChildAt(0);
            if(v != null && v instanceof VerticalLinearLayout){
                nsvMaxOffsetY = ((VerticalLinearLayout) v).getMaxOffsetY();
            }
        }
        return nsvMaxOffsetY;
    }

    /**
     * 手指在上面向上滑动，顶部的view不滚动了
     */
    public boolean isTop(){
        View v = getScrollableView();
        // No scrollable view counts as being at the top, which lets the outer view scroll back
        // down.
        if(v == null) return true;
        if(v instanceof RecyclerView){
            return isRecyclerViewTop((RecyclerView)v);
        }
        // Any view other than a RecyclerView is treated as already at the top.
        return true;
    }

    private View getScrollableView(){
        return currentScrollableContainer == null ? null : currentScrollableContainer.getScrollableView();
    }

    private View getOtherView(){
        return currentScrollableContainer == null ? null : currentScrollableContainer.getOtherView();
    }

    /**
     * 第一个元素是否处于完全可见的状态
     */
    private boolean isRecyclerViewTop(RecyclerView recyclerView) {
        if(recyclerView != null){
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            if(layoutManager instanceof LinearLayoutManager){
                int firstVisibleItemPosition = ((LinearLayoutManager)layoutManager).findFirstVisibleItemPosition();
                View firstVisibleChild = recyclerView.getChildAt(0);
                // A RecyclerView with no children counts as being at the top.
                if (firstVisibleChild == null) {
                    return true;
                }
                // True only when the first visible position is 0 or 1 and the first child's top
                // edge sits exactly at 0.
                return firstVisibleItemPosition > 1 || firstVisibleChild.getTop() != 0 ? false : true;
            }
        }
        // A null RecyclerView or a layout manager that is not linear counts as not at the top.
        return false;
    }

    private ViewGroup getBannerView(){
        // The search runs only while nothing is cached; once found, the same group is reused for
        // every later gesture.
        if(bannerView == null){
            if(nestedScrollView != null && nestedScrollView.getChildCount() > 0){
                View v = nestedScrollView.getChildAt(0);
                if(v != null && v instanceof VerticalLinearLayout){
                    VerticalLinearLayout verticalLinearLayout = (VerticalLinearLayout)v;
                    // Every direct child is checked, so the last RadioGroup in the list is the one
                    // kept.
                    for(int i = 0; i < verticalLinearLayout.getChildCount(); i++){
                        if(verticalLinearLayout.getChildAt(i) instanceof RadioGroup){
                            bannerView = (ViewGroup)verticalLinearLayout.getChildAt(i);
                        }
                    }
                }
            }
        }
        return bannerView;
    }
}
