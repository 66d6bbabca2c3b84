/*
 * A RecyclerView whose rows slide left to uncover a delete button and whose plain taps become row
 * clicks. At ACTION_DOWN onTouchEvent takes the pressed row's holder views. During ACTION_MOVE it
 * drags that row's inner layout sideways. At ACTION_UP or ACTION_CANCEL it starts a 200 ms
 * Scroller run, which computeScroll plays frame by frame. The two methods share mDeleteBtnState: 0
 * closed, 1 closing, 2 opening, 3 open.
 */
package com.lanmenix.MealAdapter;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Scroller;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class SaleActivityRuleRecycleView extends RecyclerView {
    private final static String TAG = "SwipRecyclerview";
    private LinearLayout ll_layout;
    /**
     * Adapter position of the row pressed at the last accepted ACTION_DOWN; both listeners receive
     * this value.
     */
    private int mPosition = 0;
    private EditText et_cutPrice;
    private EditText et_fullprice;
    /**
     * Set when a move is more horizontal than vertical; it blocks the row click at ACTION_UP and
     * is cleared at UP and CANCEL.
     */
    private boolean isItemMoving;
    /**
     * Only runs started with this flag change mDeleteBtnState when they end; the close started at
     * ACTION_DOWN sets state 0 itself and leaves the flag alone.
     */
    private boolean isStartScroll;   //Scroller滚动过程开始 标志
    private Context mContext;

    private VelocityTracker mVelocityTracker;       //速度追踪器
    private int mLastX, mLastY;             //最后X.Y坐标
    private int mMaxLength;                 //删除区域的长度
    private int mDeleteBtnState;            //删除按钮状态

    private LinearLayout mItemLayout;      //每一项的layout
    private RelativeLayout mDelete;        //删除按钮layout
    private Scroller mScroller;

    private OnItemDeleteListener mListener;    //Item上的删除按钮点击 监听
    private OnListItemClickListener mOnListItemClickListener;
    /**
     * Vertical list offset taken at ACTION_DOWN, compared at ACTION_UP so a press that scrolled
     * the list is not a click.
     */
    private int scrollY = 0;

    public SaleActivityRuleRecycleView(Context context) {
        this(context, null);
    }

    public SaleActivityRuleRecycleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SaleActivityRuleRecycleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        mContext = context;
        mScroller = new Scroller(context, new LinearInterpolator());
        // The tracker is cleared after each gesture, released in onDetachedFromWindow and
        // obtained again on attach.
        mVelocityTracker = VelocityTracker.obtain();

    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        //添加滑动动作以确定其速度。
        mVelocityTracker.addMovement(event);        //添加当前事件到追踪器中
        int x = (int) event.getX();
        int y = (int) event.getY();
        Log.d(TAG, "onTouchEvent: mask" + event.getActionMasked());
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:   //按下
                //判断是否正处于删除区域
                if (mDeleteBtnState != 0) {
                    if (mDeleteBtnState == 3) {
                        mScroller.startScroll(mItemLayout.getScrollX(), 0, -mMaxLength, 0, 200);
                        invalidate();
                        mDeleteBtnState = 0;
                    }
                    // Returning false for ACTION_DOWN means the rest of this gesture is not
                    // delivered here, and mLastX/mLastY keep their older values.
                    return false;//如果正处于删除 则不向下传递事件
                }
                //获取手指按下的位置的Item的View，没有则返回false
                View childView = findChildViewUnder(x, y);
                Log.d(TAG, "onTouchEvent: " + childView);
                if (childView == null) {
                    return false;
                }
                scrollY = getScrollYDistance();
                // The cast requires the attached adapter to create
                // SaleActivityRuleAdapter.EventHolder rows; another holder type throws
                // ClassCastException.
                SaleActivityRuleAdapter.EventHolder holder = (SaleActivityRuleAdapter.EventHolder) getChildViewHolder(childView);
                et_cutPrice=holder.et_cutPrice;
                et_fullprice=holder.et_cutPrice;
                ll_layout=holder.ll_layout;
                mItemLayout = holder.ll_layout;           //获取本条item的layout
                mPosition=holder.getAdapterPosition();
                mDelete = holder.tv_delete;               //获取删除按钮的layout
                //获取删除按钮的宽度，即需要滑动的距离
                mMaxLength = mDelete.getWidth();

                mDelete.setClickable(true);
                //删除按钮的点击事件
                mDelete.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Log.d(TAG, "onClick: mPosition= " + mPosition);
                        mListener.onDeleteClick(mPosition);
                        mItemLayout.scrollTo(0, 0);
                        mDeleteBtnState = 0;
                    }
                });


                break;
            case MotionEvent.ACTION_MOVE:   //移动
                // dx is positive when the finger moves left, which scrolls the row content left
                // and uncovers the delete button; mostly vertical moves fall through to
                // RecyclerView's own scrolling.
                int dx = mLastX - x;
                int dy = mLastY - y;

                int scrlllx = mItemLayout.getScrollX();

                int daxiao = scrlllx + dx;
                Log.d(TAG, "onTouchEvent: mLastX= " + mLastX + " ,x=" + x + " ,mLastY=" + mLastY + " ,y=" + y + " ,scrollX=" + scrlllx +
                        " ，daxiao=" + daxiao);
                //判断左右滑动还是上下滑动
                if (Math.abs(dx) > Math.abs(dy)) {
                    isItemMoving = true;//标记为横向滑动，抬起时不触发item点击
                    //如果我们将要滑动的距离达到了删除的长度
                    if (scrlllx + dx <= 0) {
                        mItemLayout.scrollTo(0, 0);     //滚回起点
                        return true;
                    } else if (scrlllx + dx >= mMaxLength) {
                        //避免再次滑回时产生停顿
                        mItemLayout.scrollTo(mMaxLength, 0);
                        return true;
                    }
                    //当前的布局滚动到相应坐标
                    mItemLayout.scrollBy(dx, 0);
                }

                break;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture animates the row back to 0 from wherever it stands, marked
                // closing so computeScroll ends at state 0.
                int cancelX = mItemLayout.getScrollX();
                mScroller.startScroll(cancelX, 0, -cancelX, 0, 200);
                mDeleteBtnState = 1;
                isStartScroll = true;
                invalidate();
                mVelocityTracker.clear();
                isItemMoving = false;
                break;
            case MotionEvent.ACTION_UP:
                mVelocityTracker.computeCurrentVelocity(1000);//范围（自定义），这里是1000毫秒内的速度
                float xVelocity = mVelocityTracker.getXVelocity();
                float yVelocity = mVelocityTracker.getYVelocity();
                int scrollX = mItemLayout.getScrollX();

                //滑动距离
                int distance;
                //如果滑动速度大于规定值
                if (Math.abs(xVelocity) > 100 && Math.abs(xVelocity) > Math.abs(yVelocity)) {
                    if (xVelocity <= -100) {
                        distance = mMaxLength - scrollX;    //将滑动的距离
                        mDeleteBtnState = 2;         //删除状态：展开
                    } else if (xVelocity > 100) {
                        distance = -scrollX;             //将滑动的距离
                        mDeleteBtnState = 1;         //删除状态：关闭
                    } else {
                        distance = 0;
                    }
                } else {//如果超过滑动距离的一半程度，就展开反之缩小
                    // Otherwise the row snaps to the nearer end: with mMaxLength 200, scrollX 120
                    // reaches 100, so it moves 80 more and opens; scrollX 60 moves by -60 and
                    // closes.
                    if (scrollX >= mMaxLength / 2) {
                        distance = mMaxLength - scrollX;    //将滑动的距离
                        mDeleteBtnState = 2;         //删除状态：展开
                    } else if (scrollX >= mMaxLength / 2) {
                        distance = 0;
                    } else {
                        distance = -scrollX;             //将滑动的距离
                        mDeleteBtnState = 1;         //删除状态：关闭
                    }
                }
                mScroller.startScroll(scrollX, 0, distance, 0, 200);//开启Sscroller的滚动
                isStartScroll = true;       //Scroller滚动过程开始 标志。在computeScroll()过程会被置为 false
                invalidate();               //通过这个重写draw()方法 然后 computeScroll()方法松手 惯性滚动
                mVelocityTracker.clear();

                // A click needs an unchanged list offset since ACTION_DOWN and no horizontal drag;
                // the snap animation above starts either way.
                if (Math.abs(getScrollYDistance() - scrollY) <= 0) {
                    if (!isItemMoving) {
                        mOnListItemClickListener.onListItemClick(mPosition);
                    }

                }
                isItemMoving = false;

                Log.d(TAG, "onTouchEvent:ydistance " + getScrollYDistance());
        }
        Log.d(TAG, "onTouchEvent: " + x);
        mLastX = x;
        mLastY = y;
        return super.onTouchEvent(event);
    }

    /**
     * Runs during drawing; while the Scroller is active it moves mItemLayout to the current X and
     * invalidates for the next frame, and after a flagged run ends it settles state 1 to 0 and 2
     * to 3.
     */
    @Override
    public void computeScroll() {
        Log.d(TAG, "computeScroll: ");
        if (mScroller.computeScrollOffset()) {
            //Scroller滚动 这里滚动到指定位置 mScroller.getCurrX(), mScroller. getCurrY()==0,0 是一个比较重要的点
            mItemLayout.scrollTo(mScroller.getCurrX(), mScroller.getCurrY());
            invalidate();
        } else {//Scroller滚动已完成 此为 Scroller滚动已完成
            if (isStartScroll) {
                isStartScroll = false;
                if (mDeleteBtnState == 1) {
                    mDeleteBtnState = 0;//如果执行了关闭动画过程，改变为 0.如果不是0则不动（已经是0了）
                }
                if (mDeleteBtnState == 2) {
                    mDeleteBtnState = 3;//如果执行了展开动画过程，改变为 3.如果不是3则不动
                }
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


    public void setOnItemDeleteListener(OnItemDeleteListener listener) {
        mListener = listener;
    }

    public interface OnItemDeleteListener {
        void onDeleteClick(int position);
    }

    public void setOnListItemClickListener(OnListItemClickListener listener) {
        mOnListItemClickListener = listener;
    }

    public interface OnListItemClickListener {
        void onListItemClick(int position);
    }

    /**
     * Estimates the vertical scroll by treating every row as tall as the first visible one:
     * position 3, height 100 and top -40 give 3*100 - (-40) = 340. The cast requires a
     * LinearLayoutManager.
     */
    public  int getScrollYDistance() {
        LinearLayoutManager layoutManager= (LinearLayoutManager) getLayoutManager();
        int position = layoutManager.findFirstVisibleItemPosition();
        View firstVisiableChildView = layoutManager.findViewByPosition(position);
        int itemHeight = firstVisiableChildView.getHeight();
        Log.d("TAG", "getScrollYDistance: "+position+"  "+firstVisiableChildView.getTop()+" "+firstVisiableChildView.getLeft()+" "+firstVisiableChildView.getRight()+" "+firstVisiableChildView.getBottom()+" "+firstVisiableChildView.getPaddingBottom()+" "+firstVisiableChildView.getPaddingLeft());
        return (position) * itemHeight - firstVisiableChildView.getTop();
    }

}
