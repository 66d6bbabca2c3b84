/*
 * Adds swipe-to-delete and tap detection to a RecyclerView whose rows come from
 * CaiGouCreatGoodsListAdapter. A DOWN on a row records that row's sliding layout, delete label and
 * position. MOVE then scrolls the layout sideways within the label's width, and UP or CANCEL
 * starts a Scroller animation that computeScroll plays out frame by frame. mDeleteBtnState links
 * these steps: 0 closed, 2 opening, 3 open, 1 closing. The layout manager must be a
 * LinearLayoutManager, because tap detection measures scrolling through it.
 */
package com.example.moudle_kucun.CaiGouAdapter;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;
import android.widget.Scroller;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class CaiGouCreatGoodsListRecycleView extends RecyclerView {
    private static final String TAG = "SwipRecyclerview";
    private Context mContext;
    private Scroller mScroller;
    private VelocityTracker mVelocityTracker;
    private int mLastX;
    private int mLastY;
    private int mMaxLength;
    private TextView mDelete;
    private LinearLayout mItemLayout;
    private int mPosition;
    private int mDeleteBtnState;
    private OnItemDeleteListener mListener;
    private OnListItemClickListener mOnListItemClickListener;
    private boolean isItemMoving;
    private boolean isStartScroll;
    private boolean mDownHandled;
    /**
     * getScrollYDistance is sampled here at DOWN and compared again at UP, which tells a tap apart
     * from a vertical scroll.
     */
    private int scrollY = 0;

    public CaiGouCreatGoodsListRecycleView(Context context) {
        this(context, null);
    }

    public CaiGouCreatGoodsListRecycleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CaiGouCreatGoodsListRecycleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        mScroller = new Scroller(mContext, new LinearInterpolator());
        mVelocityTracker = VelocityTracker.obtain();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every event, including those rejected below, goes to the tracker, so the velocity read
        // at UP covers the whole gesture.
        mVelocityTracker.addMovement(event);

        int x = (int) event.getX();
        int y = (int) event.getY();
        Log.d(TAG, "onTouchEvent: mask" +event.getActionMasked());

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                // Returning false from DOWN means this view does not take the gesture, so its
                // later events are not delivered here. An open row (state 3) is first animated
                // back by its full width. A row still animating (state 1 or 2) is left to finish.
                if (mDeleteBtnState != 0) {
                    if (mDeleteBtnState == 3) {
                        mScroller.startScroll(mItemLayout.getScrollX(), 0, -mMaxLength, 0, 200);
                        invalidate();
                        mDeleteBtnState = 1;
                        isStartScroll = true;
                    }
                    return false;
                }

                // A touch that starts outside any row returns false. MOVE and UP are handled only
                // after a DOWN handled here, which sets mItemLayout.
                View view = findChildViewUnder(x, y);
                Log.d(TAG, "onTouchEvent: " + view);
                if (view != null) {
                    mDownHandled = true;

                    scrollY = getScrollYDistance();

                    CaiGouCreatGoodsListAdapter.ItemHolder holder = (CaiGouCreatGoodsListAdapter.ItemHolder) getChildViewHolder(view);
                    mItemLayout = holder.ll_layout;
                    mPosition = holder.getAdapterPosition();
                    mDelete =holder.tv_delete;
                    // The width is read at each DOWN because the label only has a width after
                    // layout. With a 160 px label, the row can slide from 0 to 160 px.
                    mMaxLength = mDelete.getWidth();
                    mDelete.setClickable(true);
                    // A new listener is set on every handled DOWN. It reads mPosition when tapped,
                    // so it reports the row from the last handled DOWN, then snaps that row closed
                    // and returns to state 0.
                    mDelete.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Log.d(TAG, "onClick: mPosition= " + mPosition);
                            mListener.onDeleteClick(mPosition);
                            mItemLayout.scrollTo(0, 0);
                            mDeleteBtnState = 0;
                        }
                    });
                } else {
                    return false;
                }
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                if (!mDownHandled) {
                    break;
                }

                // dx is positive when the finger moves left, which scrolls the content left and
                // uncovers the label, e.g. mLastX 300 and x 280 give dx 20.
                int dx = mLastX - x;
                int dy = mLastY - y;
                int scrollX = mItemLayout.getScrollX();
                int daxiao = scrollX + dx;
                Log.d(TAG, "onTouchEvent: mLastX= " + mLastX + " ,x=" + x + " ,mLastY=" + mLastY + " ,y=" + y + " ,scrollX=" + scrollX+" ，daxiao="+daxiao);

                if (Math.abs(dx) > Math.abs(dy)) {
                    isItemMoving = true;
                    // Past either end, the row is pinned at 0 or mMaxLength. The method then
                    // returns true without calling super or updating mLastX/mLastY, so the next dx
                    // is measured from the last unclamped point. For example, scrollX 150, dx 20
                    // and width 160 give daxiao 170, which pins at 160.
                    if (daxiao <= 0) {
                        mItemLayout.scrollTo(0, 0);
                        return true;
                    } else if (daxiao >= mMaxLength) {
                        mItemLayout.scrollTo(mMaxLength, 0);
                        return true;
                    }

                    mItemLayout.scrollBy(dx, 0);
                }
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                if (!mDownHandled) {
                    break;
                }
                // Velocity is in pixels per second. A mostly horizontal fling faster than 100 is
                // decided by direction alone: leftward opens the row and rightward closes it.
                mVelocityTracker.computeCurrentVelocity(1000);
                float xVelocity = mVelocityTracker.getXVelocity();//获取x轴上速度
                float yVelocity = mVelocityTracker.getYVelocity();

                int scrollX = mItemLayout.getScrollX();
                int scrollXDistance = 0;
                //根据横向速度和滑动的距离 决定要不要删除
                if (Math.abs(xVelocity) > 100 && Math.abs(xVelocity) > Math.abs(yVelocity)) {
                    if (xVelocity <= -100) {
                        scrollXDistance = mMaxLength - scrollX;
                        mDeleteBtnState = 2;
                    } else if (xVelocity > 100) {
                        scrollXDistance = -scrollX;
                        mDeleteBtnState = 1;
                    }
                } else if (scrollX >= mMaxLength / 2) {
                    // This branch runs when there is no qualifying fling and the row is at least
                    // half open, so it finishes opening, e.g. width 160 and scrollX 90 scroll 70
                    // more.
                    scrollXDistance = mMaxLength - scrollX;
                    mDeleteBtnState = 2;
                } else if (scrollX < mMaxLength / 2 && scrollX >= mMaxLength / 2) {
                    scrollXDistance = 0;
                } else {
                    // A row less than half open closes, e.g. scrollX 50 scrolls back by 50.
                    scrollXDistance = -scrollX;
                    mDeleteBtnState = 1;
                }

                // This only starts the 200 ms animation. computeScroll applies it and, once it
                // ends, moves state 2 to 3 or state 1 to 0.
                mScroller.startScroll(scrollX, 0, scrollXDistance, 0, 200);
                isStartScroll = true;
                invalidate();
                mVelocityTracker.clear();


                // A tap is an UP with no horizontal slide and a vertical offset exactly equal to
                // the one recorded at DOWN.
                if (event.getAction() == MotionEvent.ACTION_UP && (Math.abs(getScrollYDistance() - scrollY ) <= 0) && !isItemMoving) {
                    mOnListItemClickListener.onListItemClick(mPosition);//判断是否是点击事件
                }
                isItemMoving = false;
                mDownHandled = false;
                Log.d(TAG, "onTouchEvent:ydistance " + getScrollYDistance());
                break;
            }
            default:
                break;
        }
        Log.d(TAG, "onTouchEvent: " + x);
        mLastX = x;
        mLastY = y;
        return super.onTouchEvent(event);
    }

    @Override
    public void computeScroll() {
        Log.d(TAG, "computeScroll: ");
        // Runs during drawing. Each frame moves the stored row to the scroller's current x and
        // invalidates to request the next frame.
        if (mScroller.computeScrollOffset()) {
            mItemLayout.scrollTo(mScroller.getCurrX(), mScroller.getCurrY());
            invalidate();
        } else if (isStartScroll) {
            isStartScroll = false;
            if (mDeleteBtnState == 1) {
                mDeleteBtnState = 0;
            }

            if (mDeleteBtnState == 2) {
                mDeleteBtnState = 3;
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        mVelocityTracker.recycle();
        mVelocityTracker = null;
        super.onDetachedFromWindow();
    }

    public interface OnItemDeleteListener {
        void onDeleteClick(int position);
    }
    public void setOnItemDeleteListener(OnItemDeleteListener listener) {
        mListener = listener;
    }

    public interface OnListItemClickListener {
        void onListItemClick(int position);
    }
    public void setOnListItemClickListener(OnListItemClickListener listener) {
        mOnListItemClickListener = listener;
    }


    /**
     * Estimates the vertical scroll as the first visible position times that row's height, minus
     * its top. This assumes equal row heights; e.g. position 3, height 200 and top -50 give 650.
     * It needs a LinearLayoutManager and at least one visible row.
     */
    public int getScrollYDistance() {
        LinearLayoutManager layoutManager = (LinearLayoutManager) getLayoutManager();
        int position = layoutManager.findFirstVisibleItemPosition();
        View firstVisiableChildView = layoutManager.findViewByPosition(position);
        int itemHeight = firstVisiableChildView.getHeight();
        Log.d("TAG", "getScrollYDistance: " + position +"  "+firstVisiableChildView.getTop()+" "+firstVisiableChildView.getLeft()+" "+firstVisiableChildView.getRight()+" "+firstVisiableChildView.getBottom()+" "+firstVisiableChildView.getPaddingBottom()+" "+firstVisiableChildView.getPaddingLeft());
        return (position) * itemHeight - firstVisiableChildView.getTop();
    }
}
