/*
 * Lets one row at a time slide left to reveal its delete text, and reports plain taps on rows. On
 * touch down it finds the row under the finger and keeps that row's layout, position and delete
 * view, whose width caps how far the row may slide. Moves that are more horizontal than vertical
 * scroll the row. On release a target is chosen from velocity or distance and a 200 ms Scroller
 * animation runs, which computeScroll applies frame by frame. mDeleteBtnState records the row's
 * state, and while a row is open the next touch down only closes it. The list needs a
 * LinearLayoutManager and RuKuDerectInAdapter holders.
 */
package com.example.moudle_kucun.RuKuAdapter;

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

public class RuKuDerectInRecycleView extends RecyclerView {

    private static final String TAG = "SwipRecyclerview";
    private VelocityTracker mVelocityTracker;
    private int mLastX;
    private int mLastY;
    private LinearLayout mItemLayout;
    private Scroller mScroller;
    private TextView mDelete;
    /**
     * 0 means closed, 1 closing, 2 opening and 3 open; computeScroll changes 1 to 0 and 2 to 3
     * once the animation ends.
     */
    private  int mDeleteBtnState;
    /**
     * isStartScroll lets computeScroll set the final state only for animations started on release;
     * isItemMoving marks a horizontal drag in this gesture so the release is not treated as a tap.
     */
    private  boolean isStartScroll,isItemMoving;
    private OnItemDeleteListener mListener;
    /**
     * mMaxLength is the delete view's width in pixels, and mPosition is the adapter position of
     * the row touched last.
     */
    private int mMaxLength,mPosition ;
    /**
     * The vertical scroll estimate taken on touch down, compared on release to tell a tap from a
     * list scroll.
     */
    private int scrollY=0;
    private Context mContext;
    private OnListItemClickListener mOnListItemClickListener;

    public RuKuDerectInRecycleView(Context context) {
        this(context,null);
    }
    public RuKuDerectInRecycleView(Context context, AttributeSet attrs) {
        this(context, attrs,0);

    }
    public RuKuDerectInRecycleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        //线性插值器
        mScroller = new Scroller(mContext, new LinearInterpolator());
        // The tracker is obtained once, cleared after each release, and recycled when the view
        // leaves the window.
        mVelocityTracker = VelocityTracker.obtain();
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // Each event is added to the tracker before it is handled, so the velocity on release
        // includes the whole gesture.
        mVelocityTracker.addMovement(e);
        int x = (int) e.getX();
        int y = (int) e.getY();
        Log.d(TAG, "onTouchEvent: mask"+e.getActionMasked());
        switch (e.getAction()) {

            case MotionEvent.ACTION_MOVE:

              // A positive value means the finger moved left: a move from x 300 to x 280 gives 20
              // and slides the row 20 px further open.
              int  daxiao = mLastX-x;
                int daxiaoy = mLastY-y;
                int scrollX = mItemLayout.getScrollX();

                Log.d(TAG, "onTouchEvent: mLastX= "+mLastX+" ,x="+x+" ,mLastY="+mLastY+" ,y="+y+" ,scrollX="+scrollX+" \uff0cdaxiao="+(scrollX+daxiao));
                if (Math.abs(daxiao) > Math.abs(daxiaoy)) {
                    isItemMoving=true;

                    // The slide is clamped to between 0 and the delete width: with width 150,
                    // scrollX 140 and a move of 20, the sum is 160, so the row is pinned at 150.
                    // Returning true skips super, so the list does not also scroll.
                    if (scrollX + daxiao <= 0) {
                        mItemLayout.scrollTo(0,0);
                        return true;
                    } else if (scrollX + daxiao >= mMaxLength) {
                        mItemLayout.scrollTo(mMaxLength,0);
                        return true;
                    }
                    //左右滑动
                    mItemLayout.scrollBy(daxiao, 0);


                }

                break;
            case MotionEvent.ACTION_DOWN:
                // If the row is fully open, this touch only starts closing it and is not passed
                // on, so returning false ends the gesture for this view.
                if (mDeleteBtnState == 3) {
                    //删除按钮已展开，收回
                    mScroller.startScroll(mItemLayout.getScrollX(), 0, -mMaxLength, 0, 200);
                    invalidate();
                    mDeleteBtnState = 0;
                    return false;
                } else if (mDeleteBtnState != 0) {
                    return false;
                }
                View view = findChildViewUnder(x, y);
                Log.d(TAG, "onTouchEvent: "+view);
                // A touch in space with no row under it is refused.
                if (view == null) {
                    return false;
                }
                scrollY = getScrollYDistance();
                // This cast requires every holder in the list to be a
                // RuKuDerectInAdapter.ItemHolder.
                RuKuDerectInAdapter.ItemHolder viewHolder = (RuKuDerectInAdapter.ItemHolder) getChildViewHolder(view);
                //获取点击view的item布局的linearlayout
                mItemLayout = viewHolder.ll_layout;
                mPosition = viewHolder.getAdapterPosition();
                //获取item布局的删除按钮
                mDelete = viewHolder.tv_delete;
                //获取删除按钮宽作为X轴方向最大滑动数
                mMaxLength = mDelete.getWidth();
                //设置Item的删除按钮点击事件
                mDelete.setClickable(true);
                // The handler is set again on each touch down and reads mPosition when clicked, so
                // it reports the row touched last. It closes the row at once, with no animation.
                mDelete.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Log.d(TAG, "onClick: mPosition= "+mPosition);
                        mListener.onDeleteClick(mPosition);
                        mItemLayout.scrollTo(0, 0);
                        mDeleteBtnState = 0;
                    }
                });

                break;
            case MotionEvent.ACTION_UP:
                //当手指抬起的时候记录View的滑动速率，大于100为快速滑动
                mVelocityTracker.computeCurrentVelocity(1000);
                float xVelocity = mVelocityTracker.getXVelocity();//获取x轴方向的初速度
                float yVelocity = mVelocityTracker.getYVelocity();//获取y轴方向的初速度
                /** 获取X轴当前滑动偏移量*/
                int scrollX1 = mItemLayout.getScrollX();
                int scrollLengthX;
                // A fling counts only if it is faster than 100 px/s and more horizontal than
                // vertical; for example vx -800 opens the row by mMaxLength minus the current
                // offset.
                if (Math.abs(xVelocity) > 100 && Math.abs(xVelocity) > Math.abs(yVelocity)) {
                    //向左快速滑动
                    if (xVelocity <= -100) {
                        scrollLengthX = mMaxLength - scrollX1;
                        mDeleteBtnState = 2;
                    } else if (xVelocity > 100) {
                        //向右快速滑动
                        scrollLengthX = -scrollX1;
                        mDeleteBtnState = 1;
                    } else {
                        //不做处理
                        scrollLengthX = 0;
                    }
                } else if (scrollX1 >= mMaxLength / 2) {
                    //向左滑动,并展开删除
                    scrollLengthX = mMaxLength - scrollX1;
                    mDeleteBtnState = 2;
                } else if (scrollX1 >= mMaxLength / 2) {
                    //不做处理
                    scrollLengthX = 0;
                } else {
                    //向右滑动
                    scrollLengthX = -scrollX1;
                    mDeleteBtnState = 1;
                }
                // The animation runs from the current offset by scrollLengthX over 200 ms, and
                // isStartScroll tells computeScroll to set the final state when it ends.
                mScroller.startScroll(scrollX1, 0, scrollLengthX, 0, 200);
                isStartScroll = true;
                invalidate();
                mVelocityTracker.clear();

                // A release counts as a row tap only if the list did not scroll vertically and the
                // row was not dragged sideways during the gesture.
                if (Math.abs(getScrollYDistance()-scrollY)<=0&&!isItemMoving) {
                    mOnListItemClickListener.onListItemClick(mPosition);
                }
                isItemMoving=false;

                Log.d(TAG, "onTouchEvent:ydistance "+getScrollYDistance());
                break;

        }
        Log.d(TAG, "onTouchEvent: " + x);
        // The coordinates are kept so the next move can compute its change from them.
        mLastX = x;
        mLastY = y;
        // The base class still handles the event, which gives the list its normal vertical
        // scrolling.
        return super.onTouchEvent(e);
    }

    @Override
    public void computeScroll() {
       Log.d(TAG, "computeScroll: ");
        // Each call while the Scroller is running moves the row to the current animated offset and
        // asks for another frame. When it finishes, only an animation started on release changes
        // the state.
        if (mScroller.computeScrollOffset()) {
            mItemLayout.scrollTo(mScroller.getCurrX(), mScroller.getCurrY());
            invalidate();

        } else {
            if (isStartScroll) {
                isStartScroll = false;
                if (mDeleteBtnState == 1) {
                    mDeleteBtnState = 0;
                }
                if (mDeleteBtnState == 2) {
                    mDeleteBtnState = 3;
                }
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        mVelocityTracker.recycle();
        super.onDetachedFromWindow();
    }
    public interface OnItemDeleteListener {
        void onDeleteClick(int i);
    }
    public interface OnListItemClickListener{
        void onListItemClick(int i );
    }
    public void setOnItemDeleteListener(OnItemDeleteListener mOnItemDeleteListener) {
        this.mListener = mOnItemDeleteListener;
    }

    public void setOnListItemClickListener(OnListItemClickListener mOnListItemClickListener) {
        this.mOnListItemClickListener = mOnListItemClickListener;
    }

   /**
    * Estimates the list's vertical offset, assuming every row has the first visible row's height:
    * position 3, height 100 and top -40 give 3 × 100 + 40 = 340. It needs a LinearLayoutManager
    * and at least one visible row.
    */
   public  int getScrollYDistance() {
        int scrollYDistance = 0;
       LinearLayoutManager layoutManager = (LinearLayoutManager) getLayoutManager();
        int firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
        View firstVisiableChildView = layoutManager.findViewByPosition(firstVisiblePosition);
        int itemHeight = firstVisiableChildView.getHeight();
      Log.d("TAG", "getScrollYDistance: "+firstVisiblePosition+"  "+firstVisiableChildView.getTop()+" "+firstVisiableChildView.getLeft()+" "+firstVisiableChildView.getRight()+" "+firstVisiableChildView.getBottom()
      +" "+firstVisiableChildView.getPaddingBottom()+" "+firstVisiableChildView.getPaddingLeft());
        scrollYDistance = (firstVisiblePosition) * itemHeight - firstVisiableChildView.getTop();
        return scrollYDistance;
    }

}
