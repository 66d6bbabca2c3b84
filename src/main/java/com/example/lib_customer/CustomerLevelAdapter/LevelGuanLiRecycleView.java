/*
 * A RecyclerView whose rows can be dragged sideways to uncover two action views, tv_shanchu and
 * tv_bianji from levelGuanLiAdapter.EventHolder, and which reports taps on them or on the row by
 * adapter position. ACTION_DOWN caches the touched row's layout, position and action views in
 * fields that the later MOVE, UP and CANCEL steps and computeScroll all share. MOVE scrolls that
 * layout directly within 0..mMaxLength, UP or CANCEL starts a mScroller animation to one end, and
 * computeScroll plays it and then advances mDeleteBtnState. It needs a LinearLayoutManager and a
 * levelGuanLiAdapter.
 */
package com.example.lib_customer.CustomerLevelAdapter;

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

public class LevelGuanLiRecycleView extends RecyclerView {
    private static final String TAG ="SwipRecyclerview" ;
    /**
     * Views of the row from the last handled ACTION_DOWN; null until one happens.
     */
    private TextView mDelete;
    private TextView nBianji;
    private LinearLayout mItemLayout;
    /**
     * The Last x.
     */
    private int mLastX;
    /**
     * Point of the previous event, the base for the next MOVE's delta.
     */
    private int mLastY;
    /**
     * scroller: 实现平滑移动
     */
    private Scroller mScroller;
    /**
     * 判断一次拖动事件中是否移动过
     */
    private boolean isItemMoving;
    /**
     * Both are called from the click handlers without a null check, so they must be set before an
     * action view is tapped.
     */
    private OnItemDeleteListener mListener;
    private OnItemBianjiListener nListener;
    /**
     * mDeleteBtnState：记录一个Item状态，初始状态为关闭
     */
    private int mDeleteBtnState;
    /**
     * Adapter position cached on ACTION_DOWN; the click handlers read it when they fire, so it is
     * always the last touched row.
     */
    private int mPosition;
    /**
     * Furthest the row can slide: the two action views' widths summed on ACTION_DOWN, e.g. 120 +
     * 120 = 240 px.
     */
    private int mMaxLength;
    private VelocityTracker mVelocityTracker;
    private Context mContext;
    /**
     * Called on ACTION_UP without a null check, so it must be set before the first tap.
     */
    private OnListItemClickListener mOnListItemClickListener;
    /**
     * List offset saved on ACTION_DOWN; ACTION_UP compares against it to tell a tap from a list
     * scroll.
     */
    private int scrollY = 0;

    /**
     * The shorter constructors chain into the three-argument one, so setup happens in one place.
     */
    public LevelGuanLiRecycleView(Context context) {
        this(context,null);
    }

    public LevelGuanLiRecycleView(Context context, AttributeSet attrs){
        this(context,attrs,0);
    }

    public LevelGuanLiRecycleView(Context context, AttributeSet attrs,int defStyleAttr ){
        super(context, attrs,defStyleAttr );
        mContext = context;
        // The linear interpolator makes open and close animations run at constant speed.
        mScroller = new Scroller(context, new LinearInterpolator());
        // Obtained here and recycled in onDetachedFromWindow; the next touch obtains a new one.
        mVelocityTracker = VelocityTracker.obtain();
    }
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Obtains a replacement if onDetachedFromWindow recycled the tracker and the view is used
        // again.
        if (mVelocityTracker == null) mVelocityTracker = VelocityTracker.obtain();
        mVelocityTracker.addMovement(event);
        int x = (int) event.getX();
        int y = (int) event.getY();


        Log.d(TAG, "onTouchEvent: mask" + event.getActionMasked());
            // Only DOWN, MOVE, UP and CANCEL are handled. Other actions just update the last point
            // and go to the superclass.
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // Any state other than STATE_CLOSE drops this DOWN; returning false means this
                    // view gets no more events of the gesture. From STATE_DELETING the row is
                    // first animated from mMaxLength back to 0 (240 → 0) and marked closed at
                    // once, without isStartScroll.
                    if(mDeleteBtnState != STATE_CLOSE) {
                        if(mDeleteBtnState == STATE_DELETING){
                            mScroller.startScroll(mItemLayout.getScrollX(), 0, -mMaxLength, 0, ANIMATION_DURATION);
                            invalidate();
                            mDeleteBtnState = STATE_CLOSE;
                        }
                        return false;
                    }
                    // Null over empty space, e.g. below the last row, which leaves the gesture
                    // unhandled.
                    View view = findChildViewUnder(x, y);
                    Log.d(TAG, "onTouchEvent: " + view);
                    if (view == null) return false;

                    scrollY = getScrollYDistance();

                    // Throws ClassCastException unless the adapter is levelGuanLiAdapter.
                    levelGuanLiAdapter.EventHolder holder = (levelGuanLiAdapter.EventHolder) getChildViewHolder(view);
                    mItemLayout  = holder.ly_layout;
                    mPosition = holder.getAdapterPosition();
                    mDelete = holder.tv_shanchu;
                    nBianji = holder.tv_bianji;
                    mMaxLength = mDelete.getWidth()+nBianji.getWidth();
                    mDelete.setClickable(true);
                    // Listeners are replaced on every DOWN; each reports mPosition, snaps the row
                    // shut without animation and resets the state.
                    mDelete.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Log.d(TAG, "onClick: mPosition= " +mPosition);
                            mListener.onDeleteClick(mPosition);
                            mItemLayout.scrollTo(0, 0);
                            mDeleteBtnState = STATE_CLOSE;
                        }
                    });
                    nBianji.setClickable(true);
                    nBianji.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Log.d(TAG, "onClick: mPosition= " +mPosition);
                            nListener.onBianjiClick(mPosition);
                            mItemLayout.scrollTo(0, 0);
                            mDeleteBtnState = STATE_CLOSE;
                        }
                    });
                    break;
                case MotionEvent.ACTION_MOVE:

                    // A finger moving left gives positive dx, which slides the row content left.
                    int dx = mLastX - x;
                    int dy = mLastY - y;
                    int scrollX = mItemLayout.getScrollX();
                    int daxiao = dx +scrollX;

                    Log.d(TAG, "onTouchEvent: mLastX= " +mLastX +" ,x="+x+" ,mLastY="+mLastY+" ,y="+y+" ,scrollX="+scrollX+" ，daxiao="+daxiao);

                    // Moves more vertical than horizontal skip this and reach the superclass,
                    // which scrolls the list.
                    if (Math.abs(dx) > Math.abs(dy)) {
                        isItemMoving = true;
                        // Keeps the scroll in 0..mMaxLength: with 240, scrollX 230 and dx 20 would
                        // give 250, so the row is pinned at 240. The early return skips the
                        // superclass and leaves mLastX and mLastY unchanged, so the next move
                        // measures from the older point.
                        if (dx+scrollX <= 0) {
                            // 若滑回起始位置，则不再允许继续右滑
                            mItemLayout.scrollTo(ITEM_STATE_FIRST, 0);
                            return true;
                        }else if(dx+scrollX >= mMaxLength){
                            // 若左滑到末尾，则不再允许继续左滑
                            mItemLayout.scrollTo(mMaxLength, 0);
                            return true;
                        }
                        // Inside the range the row follows the finger, e.g. scrollX 100 plus dx 20
                        // gives 120.
                        mItemLayout.scrollBy(dx, 0);

                    }
                    break;

                case MotionEvent.ACTION_UP:
                    // Units of 1000 give pixels per second; negative X means leftward.
                    mVelocityTracker.computeCurrentVelocity(1000);
                    float velocityX = mVelocityTracker.getXVelocity();
                    float velocityY = mVelocityTracker.getYVelocity();
                    int distanceX = 0;
                    int scrX = mItemLayout.getScrollX();
                    // A fling needs horizontal speed over 100 px/s and above the vertical speed.
                    // Leftward opens: scrX 150 of 240 moves 90 more; rightward closes with
                    // distanceX -150.
                    if (Math.abs(velocityX) > 100 && Math.abs(velocityX) > Math.abs(velocityY)) {
                        // 若向左滑动的速度大于100，则显示删除按钮
                        if (velocityX <= -100) {
                            distanceX = mMaxLength - scrX;
                            mDeleteBtnState = STATE_OPEN;
                            // 若向右滑动的速度大于100，则关闭删除按钮
                        } else if (velocityX > 100) {
                            distanceX = -scrX;
                            mDeleteBtnState = STATE_CLOSING;
                        }
                    } else {
                        // Slow releases snap to the nearer end: with 240 the mark is 120, so scrX
                        // 130 opens by 110 and scrX 50 closes by -50.
                        int mMaxLength_two = mMaxLength / 2;
                        if (scrX >= mMaxLength_two) {
                            // 若向左滑动的距离超过按钮的一半，则显示删除按钮
                            distanceX = mMaxLength - scrX;
                            mDeleteBtnState = STATE_OPEN;
                        } else if (scrX >= mMaxLength_two) {
                            distanceX = ITEM_STATE_FIRST;
                        } else {
                            distanceX = -scrX;
                            mDeleteBtnState = STATE_CLOSING;
                        }
                    }

                    // The scroller only computes positions; computeScroll applies them to
                    // mItemLayout.
                    mScroller.startScroll(scrX, 0, distanceX, 0, ANIMATION_DURATION);
                    // Tells computeScroll to advance the state once when this animation ends.
                    isStartScroll = true;
                    invalidate();

                    // Drops samples so the next gesture's velocity starts fresh.
                    mVelocityTracker.clear();
                    // 若列表未滚动且未侧滑，则视为点击该Item
                    if (Math.abs(getScrollYDistance()-scrollY)<=0 && !isItemMoving) {
                        mOnListItemClickListener.onListItemClick(mPosition);
                    }
                    isItemMoving = false;
                    Log.d(TAG, "onTouchEvent:ydistance "+getScrollYDistance());
                    break;
                // A cancelled gesture animates the row back to 0 from wherever it was dragged.
                case MotionEvent.ACTION_CANCEL:
                    int cancelX = mItemLayout.getScrollX();
                    mScroller.startScroll(cancelX, 0, -cancelX, 0, ANIMATION_DURATION);
                    mDeleteBtnState = STATE_CLOSING;
                    isStartScroll = true;
                    invalidate();
                    mVelocityTracker.clear();
                    isItemMoving = false;
                    break;
            }
        Log.d(TAG, "onTouchEvent: " +x);
        mLastX = x;
        mLastY = y;
        // Every event not returned from above also reaches the superclass, giving normal list
        // scrolling.
        return super.onTouchEvent(event);
    }
    /**
     * Animation length in milliseconds.
     */
    private static final int ANIMATION_DURATION = 200;
    /**
     * State cycle: CLOSE, then OPEN or CLOSING after UP or CANCEL, then DELETING or CLOSE when
     * computeScroll sees the animation end; DELETING returns to CLOSE on the next DOWN or an
     * action-view tap.
     */
    private static final int STATE_CLOSE = 0;
    private static final int STATE_CLOSING = 1;
    private static final int STATE_OPEN = 2;
    private static final int STATE_DELETING = 3;
    /**
     * Scroll offset of a closed row.
     */
    private static final int ITEM_STATE_FIRST = 0;
    private boolean isStartScroll;

    /**
     * Runs while drawing after invalidate(); each frame moves mItemLayout to the scroller's
     * position and requests another until it finishes. A new Scroller starts finished, so
     * mItemLayout is not read before the first touch.
     */
    @Override
    public void computeScroll() {
        Log.d(TAG, "computeScroll: ");
        if (mScroller.computeScrollOffset()) {
            mItemLayout.scrollTo(mScroller.getCurrX(), mScroller.getCurrY());
            invalidate();
        } else if (isStartScroll) {
            isStartScroll = false;
            // Each check tests a different start state, so CLOSING settles to CLOSE and OPEN to
            // DELETING, once per animation.
            if (mDeleteBtnState == STATE_CLOSING) mDeleteBtnState = STATE_CLOSE;
            if (mDeleteBtnState == STATE_OPEN) mDeleteBtnState = STATE_DELETING;
        }
    }
    @Override
    protected void onDetachedFromWindow() {
        // Nulling after recycle keeps the released tracker from being reused.
        if (mVelocityTracker != null) {
            mVelocityTracker.recycle();
            mVelocityTracker = null;
        }
        super.onDetachedFromWindow();
    }

    /**
     * Setters only store the listener; the handlers look it up when a tap happens.
     */
    public void setOnItemDeleteListener(OnItemDeleteListener listener){
        mListener = listener;
    }

    public void setOnItemBianjiListener(OnItemBianjiListener nlistener){
        nListener = nlistener;
    }

    public void setOnListItemClickListener(OnListItemClickListener onListItemClickListener){
        mOnListItemClickListener = onListItemClickListener;
    }

    public interface OnItemDeleteListener {
        void onDeleteClick(int position);
    }

    public interface OnItemBianjiListener{
        void onBianjiClick(int position);
    }
    public interface OnListItemClickListener{
        void onListItemClick(int position);
    }
    /**
     * Approximates the list scroll as first visible position × that row's height − its top, e.g. 3
     * × 100 − (−40) = 340. Assumes equal row heights and at least one laid-out row.
     */
    public int getScrollYDistance() {
        LinearLayoutManager layoutManager = (LinearLayoutManager) getLayoutManager();
        int position = layoutManager.findFirstVisibleItemPosition();
        View firstVisiableChildView = layoutManager.findViewByPosition(position);
        int itemHeight = firstVisiableChildView.getHeight();

        Log.d("TAG", "getScrollYDistance: "+position+"  "+firstVisiableChildView.getTop()+" "+firstVisiableChildView.getLeft()+" "+firstVisiableChildView.getRight()+" "+firstVisiableChildView.getBottom()+" "+firstVisiableChildView.getPaddingBottom()+" "+firstVisiableChildView.getPaddingLeft());
        return (position) * itemHeight - firstVisiableChildView.getTop();
    }
}
