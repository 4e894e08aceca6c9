package com.jk.sileme.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Swipe-to-delete for a list: a horizontal drag on a row scrolls that row left by up to its
 * horizontal range, uncovering the delete area at its end. On release the row settles open or
 * closed. While a row is open, a touch on another row or a vertical drag closes it first, and a
 * tap inside its delete area reaches the delete view.
 */
public class ItemSlideHelper implements RecyclerView.OnItemTouchListener {

    public interface Callback {
        int getHorizontalRange(RecyclerView.ViewHolder holder);

        RecyclerView.ViewHolder getChildViewHolder(View childView);

        View findTargetView(float x, float y);

        /**
         * Called after a slide changes, once a row has settled closed.
         */
        void updateItem();
    }

    private static final long SETTLE_DURATION = 200;

    private final Callback mCallback;
    private final int mTouchSlop;
    private final int mMinVelocity;
    private final int mMaxVelocity;
    private View mTargetView;
    private float mDownX;
    private float mDownY;
    private int mStartScroll;
    private boolean mDragging;
    private VelocityTracker mVelocityTracker;

    public ItemSlideHelper(Context context, Callback callback) {
        mCallback = callback;
        ViewConfiguration configuration = ViewConfiguration.get(context);
        mTouchSlop = configuration.getScaledTouchSlop();
        mMinVelocity = configuration.getScaledMinimumFlingVelocity();
        mMaxVelocity = configuration.getScaledMaximumFlingVelocity();
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        trackVelocity(e);
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = e.getX();
                mDownY = e.getY();
                mDragging = false;
                View view = mCallback.findTargetView(e.getX(), e.getY());
                if (isOpen() && view != mTargetView) {
                    // A touch on another row only closes the open one.
                    settle(mTargetView, 0);
                    mTargetView = null;
                    return true;
                }
                mTargetView = view;
                mStartScroll = view == null ? 0 : view.getScrollX();
                return false;
            case MotionEvent.ACTION_MOVE:
                if (mTargetView == null) {
                    return false;
                }
                float dx = e.getX() - mDownX;
                float dy = e.getY() - mDownY;
                if (Math.abs(dx) > mTouchSlop && Math.abs(dx) > Math.abs(dy) && getRange() > 0) {
                    mDragging = true;
                    scrollTarget(e.getX());
                    return true;
                }
                if (Math.abs(dy) > mTouchSlop) {
                    // A vertical drag belongs to the list; an open row closes.
                    if (isOpen()) {
                        settle(mTargetView, 0);
                    }
                    mTargetView = null;
                }
                return false;
            case MotionEvent.ACTION_UP:
                if (isOpen()) {
                    // A tap on the open row closes it; one in its delete area still reaches the
                    // delete view, as the row only starts to move on the next frame.
                    settle(mTargetView, 0);
                    mTargetView = null;
                }
                recycleVelocityTracker();
                return false;
            case MotionEvent.ACTION_CANCEL:
                recycleVelocityTracker();
                return false;
            default:
                return false;
        }
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
        trackVelocity(e);
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (mDragging) {
                    scrollTarget(e.getX());
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    mVelocityTracker.computeCurrentVelocity(1000, mMaxVelocity);
                    float velocity = mVelocityTracker.getXVelocity();
                    int range = getRange();
                    boolean open;
                    if (Math.abs(velocity) >= mMinVelocity) {
                        open = velocity < 0;
                    } else {
                        open = mTargetView.getScrollX() > range / 2;
                    }
                    settle(mTargetView, open ? range : 0);
                    if (!open) {
                        mTargetView = null;
                    }
                    mDragging = false;
                }
                recycleVelocityTracker();
                break;
            default:
                break;
        }
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

    private boolean isOpen() {
        return mTargetView != null && mTargetView.getScrollX() != 0;
    }

    private int getRange() {
        return mCallback.getHorizontalRange(mCallback.getChildViewHolder(mTargetView));
    }

    private void scrollTarget(float x) {
        int scroll = mStartScroll + (int) (mDownX - x);
        mTargetView.scrollTo(Math.max(0, Math.min(scroll, getRange())), 0);
    }

    private void settle(View view, int scrollX) {
        ObjectAnimator animator = ObjectAnimator.ofInt(view, "scrollX", scrollX).setDuration(SETTLE_DURATION);
        if (scrollX == 0) {
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    mCallback.updateItem();
                }
            });
        }
        animator.start();
    }

    private void trackVelocity(MotionEvent e) {
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(e);
    }

    private void recycleVelocityTracker() {
        if (mVelocityTracker != null) {
            mVelocityTracker.recycle();
            mVelocityTracker = null;
        }
    }
}
