/*
 * Turns a RecyclerView into a list whose rows slide left to reveal a delete button, and reports
 * row taps and delete taps through two listener interfaces. On ACTION_DOWN, onTouchEvent finds the
 * touched row's holder and caches its sliding layout, its delete button and its position.
 * ACTION_MOVE drags that layout horizontally between 0 and the button width. ACTION_UP or
 * ACTION_CANCEL starts a Scroller animation, which computeScroll plays frame by frame.
 * mDeleteBtnState ties these steps together: a release sets it to a transitional state,
 * computeScroll settles it when the animation ends, and the next DOWN closes an open row instead
 * of starting a new gesture.
 */
package com.example.moudle_kucun.diaobo_adapter_recycleview;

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

public class DiaoBoDanListRecycleView extends RecyclerView {

    private TextView mDelete;//已经选出条目的侧滑删除按钮
    private LinearLayout mItemLayout;//已经被选出条目中，要显示隐藏的部分
    private int mMaxLength;//已经选出条目中显示隐藏部分的宽度
    private OnItemDeleteListener mListener;//侧滑删除点击监听
    private OnListItemClickListener mOnListItemClickListener; //item点击
    private int mLastX, mLastY;//上一次触摸的位置
    private int mPosition; //已经选出条目的位置
    private Context mContext;
    private Scroller mScroller;//辅助滑动类
    /**
     * Holds one of the DELETE_STATE_* values. Any value other than DELETE_STATE_NONE makes the
     * next ACTION_DOWN decline its gesture.
     */
    private int mDeleteBtnState;//删除按钮的状态
    private static final String TAG = "SwipRecyclerview";
    private VelocityTracker mVelocityTracker;
    private int scrollY = 0; //itme滑动出去之前的滑动距离
    private boolean isItemMoving = false;//itme滑动出去之后是否要执行item点击

    /**
     * 删除按钮隐藏时的初始状态
     */
    private static final int DELETE_STATE_NONE = 0;
    /**
     * 手指离开，删除按钮正在收起的状态
     */
    private static final int DELETE_STATE_SCROLL = 1;
    /**
     * 手指离开，删除按钮正在展开的状态
     */
    private static final int DELETE_STATE_EXPAND = 2;
    /**
     * 侧滑删除按钮完全显示的状态
     */
    private static final int DELETE_STATE_HIDDEN = 3;

    public DiaoBoDanListRecycleView(Context mContext) {
        this(mContext, null);
    }

    public DiaoBoDanListRecycleView(Context mContext, AttributeSet attrs) {
        this(mContext, attrs, 0);
    }

    public DiaoBoDanListRecycleView(Context mContext, AttributeSet attrs,
                                    int defStyle) {
        super(mContext, attrs, defStyle);
        this.mContext = mContext;
        mScroller = new Scroller(mContext, new LinearInterpolator());
        // One tracker serves every gesture. It is cleared on each release, recycled when the
        // view is detached and obtained again when it is attached.
        mVelocityTracker = VelocityTracker.obtain();
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // Every event, DOWN included, goes into the tracker, so computeCurrentVelocity on release
        // measures the whole gesture.
        mVelocityTracker.addMovement(e);
        int x = (int) e.getX();
        int y = (int) e.getY();
        Log.d(TAG, "onTouchEvent: mask"+ e.getActionMasked());
        // Multi-pointer actions such as ACTION_POINTER_DOWN match no case; they only update
        // mLastX/mLastY and reach super.
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                //判断删除按钮的状态
                if (mDeleteBtnState != DELETE_STATE_NONE) {
                    if (mDeleteBtnState == DELETE_STATE_HIDDEN) {
                        //删除按钮显示时，收起删除按钮并恢复初始状态
                        mScroller.startScroll(mItemLayout.getScrollX(), 0, -mMaxLength, 0, 200);
                        invalidate();
                        // The state is reset here and not in computeScroll, because this closing
                        // animation, e.g. 200 to 0 for a 200 px button, does not set
                        // isStartScroll.
                        mDeleteBtnState = DELETE_STATE_NONE;
                    }
                    // Returning false for DOWN declines the whole gesture, so this touch only
                    // closes an open row. While a release animation is still running (SCROLL or
                    // EXPAND), the touch is ignored outright.
                    return false;
                }
                //得到当前按下位置的ItemView的Viewholder
                View view = findChildViewUnder(x, y);
                Log.d(TAG, "onTouchEvent: "+view);
                if (view == null) {
                    // A DOWN between rows or below the last row declines the gesture.
                    return false;
                }
                // Saved so that ACTION_UP can tell whether the list scrolled vertically during the
                // gesture.
                scrollY = getScrollYDistance();
                // The cast requires every holder to be a DiaoBoDanListAdapter.EventHolder; any
                // other holder type throws ClassCastException.
                DiaoBoDanListAdapter.EventHolder mEventHolder = (DiaoBoDanListAdapter.EventHolder) getChildViewHolder(view);
                mItemLayout = mEventHolder.ll_layout;
                mPosition = mEventHolder.getAdapterPosition();//位置
                mDelete = mEventHolder.tv_delete;//获取删除按钮
                //计算删除区域的最大横向滑动距离
                mMaxLength = mDelete.getWidth();
                mDelete.setClickable(true);
                // A fresh listener is attached on each DOWN. It reads mPosition and mItemLayout at
                // click time, so it acts on the row pressed most recently, and mListener must be
                // set before any tap.
                mDelete.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Log.d(TAG, "onClick: mPosition= " + mPosition);
                        mListener.onDeleteClick(mPosition);
                        //点击删除按钮后，隐藏的条目恢复原状
                        mItemLayout.scrollTo(0, 0);
                        mDeleteBtnState = DELETE_STATE_NONE;
                    }
                });
                break;
            //手指抬起，根据速率和距离决定展开或收起删除按钮
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                //计算一谈时间内的速率
                mVelocityTracker.computeCurrentVelocity(1000);
                // Velocities are in pixels per second. A negative x velocity means the finger
                // moved left, which is the direction that opens the button.
                float xVelocity = mVelocityTracker.getXVelocity();
                float yVelocity = mVelocityTracker.getYVelocity();
                int offset = 0;
                int scrollX = mItemLayout.getScrollX();
                // A release counts as a fling only when horizontal speed exceeds 100 px/s and also
                // exceeds vertical speed. For example, with mMaxLength 200 and scrollX 120, a
                // fling at -800 px/s gives offset 80 and opens fully, while a fling at +800 gives
                // offset -120 and closes.
                if (Math.abs(xVelocity) > 100
                        && Math.abs(xVelocity) > Math.abs(yVelocity)  ) {
                    if (xVelocity <= -100) { //快速向左滑动
                        offset = mMaxLength - scrollX;
                        mDeleteBtnState = DELETE_STATE_EXPAND;
                    } else if (!(xVelocity > 100)) { //判定为不滑动
                        offset = 0;
                    } else {  //快速向右滑动
                        offset = -scrollX;
                        mDeleteBtnState = DELETE_STATE_SCROLL;
                    }

                } else {  //滑动速率小的时候根据距离判断是否执行滑动动画
                    // A slow release snaps to the nearer end. With mMaxLength 200, scrollX 120
                    // passes the halfway mark of 100 and opens by 80, while scrollX 60 closes by
                    // -60.
                    if (scrollX >= mMaxLength / 2) {
                        offset = mMaxLength - scrollX;
                        mDeleteBtnState = DELETE_STATE_EXPAND;
                    } else if (scrollX >= mMaxLength / 2) {
                        offset = 0;
                    } else {
                        offset = -scrollX;
                        mDeleteBtnState = DELETE_STATE_SCROLL;
                    }
                }

                //手指离开后获取松手时删除按钮的偏移量
                mScroller.startScroll(scrollX, 0, offset, 0, 200);
                // Marks a release animation, so that when it finishes computeScroll turns EXPAND
                // into HIDDEN and SCROLL into NONE.
                isStartScroll = true;
                invalidate();
                mVelocityTracker.clear();
                //列表未滚动且条目未水平移动时视为点击item
                if (e.getAction() == MotionEvent.ACTION_UP
                        && Math.abs(getScrollYDistance() - scrollY) <= 0 && !isItemMoving) {
                    // Reached only on ACTION_UP, when getScrollYDistance is unchanged since DOWN
                    // and there was no horizontal drag. mOnListItemClickListener must be set by
                    // then.
                    mOnListItemClickListener.onListItemClick(mPosition);
                }
                // Reset for the next gesture, after the click check above has read it.
                isItemMoving = false;
                Log.d(TAG, "onTouchEvent:ydistance " + getScrollYDistance());
                break;
            case MotionEvent.ACTION_MOVE:
                // A positive deltaX means the finger moved left, which raises the row's scrollX
                // and uncovers the button.
                int deltaX = mLastX - x;
                int deltaY = mLastY - y;
                //当侧滑删除视图显示时，滑动的是删除按钮下方的条目
                //计算偏移量
                int daxiao = deltaX + mItemLayout.getScrollX();
                int ScrollX= mItemLayout.getScrollX();
                Log.d(TAG, "onTouchEvent: mLastX= "+ mLastX +" ,x=" +x+" ,mLastY=" +mLastY +" ,y="+y +" ,scrollX=" +ScrollX +" ，daxiao=" +daxiao);
                //如果手指滑动的x轴距离大于y轴距离就认为手指在水平滑动
                if(Math.abs(deltaX) > Math.abs(deltaY)){
                    isItemMoving=true;
                    //按下时删除viewholder的scrollx值加上 手指离开时的x值-按下时x值的结果小于0就认为不移动
                    if(daxiao<=0){
                        mItemLayout.scrollTo(0,0);
                        // Returning here skips super.onTouchEvent and the mLastX/mLastY update.
                        // The list does not scroll on this event, and the next delta is measured
                        // from the last point that moved the row.
                        return true;
                    }
                    //按下时删除viewholder的scrollx值加上 手指离开时的x值-按下时x值的结果大于MaxLength就认为移动到最右
                    if(daxiao>=mMaxLength){
                        mItemLayout.scrollTo(mMaxLength,0);
                        return true;
                    }
                    // Between the two bounds, the row follows the finger by exactly deltaX.
                    mItemLayout.scrollBy(deltaX, 0);//移动
                }
                break;
        }
        Log.d(TAG, "onTouchEvent: "+x);
        mLastX = x;
        mLastY = y;
        // Paths that don't return early still pass the event to RecyclerView, so vertical list
        // scrolling goes on alongside the row drag.
        return super.onTouchEvent(e);
    }

    private boolean isStartScroll = false;

    /**
     * Runs during drawing. Each invalidate below causes another call, so the row steps through the
     * 200 ms animation until computeScrollOffset returns false. Before any gesture the Scroller is
     * finished, so mItemLayout, still null, is not touched.
     */
    @Override
    public void computeScroll() {
        //调用startScroll的时候scroller.computeScrollOffset()返回true，

        Log.d(TAG, "computeScroll: ");
        if (mScroller.computeScrollOffset()) {
            //让ItemView根据当前的滚动偏移量进行偏移
            mItemLayout.scrollTo(mScroller.getCurrX(), mScroller.getCurrY());
            //通知View重绘-invalidate()---->onDraw(Canvas c)---->computeScroll()
            invalidate();
        } else if (isStartScroll) {
            // Runs once after a release animation ends. An opening animation leaves the button
            // fully shown (HIDDEN), a closing one returns to NONE, and any other state is left as
            // it is.
            isStartScroll = false;
            if (mDeleteBtnState == DELETE_STATE_SCROLL)
                mDeleteBtnState = DELETE_STATE_NONE;
            if (mDeleteBtnState == DELETE_STATE_EXPAND) {
                mDeleteBtnState = DELETE_STATE_HIDDEN;
            }

        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The tracker is obtained only when it is null, so the constructor's tracker is kept on
        // the first attach.
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Releases the tracker obtained in the constructor or on attach.
        if (mVelocityTracker != null) {
            mVelocityTracker.recycle();
            mVelocityTracker = null;
        }
        super.onDetachedFromWindow();
    }

    /**
     * 设置侧滑删除点击事件的监听器
     */
    public void setOnItemDeleteListener(OnItemDeleteListener mOnItemDeleteListener) {
        mListener = mOnItemDeleteListener;
    }

    /**
     * Receives the adapter position of the row whose delete button was tapped. The row is scrolled
     * shut right after the call.
     */
    public interface OnItemDeleteListener {
        /**
         * 点击删除按钮
         */
        void onDeleteClick(int position);
    }

    /**
     * 设置item点击监听
     */
    public void setOnListItemClickListener(OnListItemClickListener mOnListItemClickListener) {
        this.mOnListItemClickListener = mOnListItemClickListener;
    }

    /**
     * Receives the adapter position of a row tapped without vertical list movement or a horizontal
     * drag.
     */
    public interface OnListItemClickListener {
        /**
         * 点击item
         */
        void onListItemClick(int position);
    }


    /**
     * 获取RecycleView ScrollY的值
     * Note:  定高模式适用
     */
    public int getScrollYDistance() {
        // The cast means this works only with a LinearLayoutManager, and at least one child must
        // be visible.
        LinearLayoutManager layoutManager = (LinearLayoutManager) getLayoutManager();
        int position = layoutManager.findFirstVisibleItemPosition();
        View firstVisiableChildView = layoutManager.findViewByPosition(position);
        // Assumes every row is as tall as the first visible one. For example, position 3, height
        // 120 and top -40 give 3*120 + 40 = 400 px scrolled.
        int itemHeight = firstVisiableChildView.getHeight();
        Log.d("TAG", "getScrollYDistance: "+position +"  "+ firstVisiableChildView.getTop()+ " " + firstVisiableChildView.getLeft() + " "+firstVisiableChildView.getRight()
                +" "+firstVisiableChildView.getBottom()+" "+firstVisiableChildView.getPaddingBottom()+" "
                + firstVisiableChildView.getPaddingLeft());
        //便宜距离 = (当前item position) * (item Height) - item.getTop()
        return (position) * itemHeight - firstVisiableChildView.getTop(); //这是定高模式的计算公式
    }



}
