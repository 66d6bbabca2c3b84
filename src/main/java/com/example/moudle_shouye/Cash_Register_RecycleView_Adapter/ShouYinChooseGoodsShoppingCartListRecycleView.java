/*
 * Extends RecyclerView so each cart row can be slid left to reveal a delete button and slid back,
 * while plain taps are reported as item clicks. On ACTION_DOWN it finds the touched
 * ShouYinChooseGoodsShoppingCartListAdapter.EventHolder and keeps its ll_layout, tv_delete and
 * adapter position in fields. The later MOVE and UP events, the delete click handler and
 * computeScroll all share those fields. MOVE scrolls that row between 0 and the delete width, and
 * UP settles it open or closed with a 200 ms Scroller animation. computeScroll drives that
 * animation and moves mDeleteBtnState from 1 to 0 or from 2 to 3.
 */
package com.example.moudle_shouye.Cash_Register_RecycleView_Adapter;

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

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class ShouYinChooseGoodsShoppingCartListRecycleView  extends RecyclerView {

    private static final String TAG = "SwipRecyclerview";
    //每个item中显示条目的父容器
    private LinearLayout mItemLayout;
    /**
     * Touch coordinates from the previous event. They are updated at the end of each onTouchEvent
     * call so MOVE can compute per-event deltas.
     */
    private int mLastX;
    private int mLastY;
    //最大的删除区域的距离
    private int mMaxLength;
    /**
     * Receives the delete tap. It must be set through setOnItemDeleteListener before any delete
     * button is tapped, because it is called without a null check.
     */
    private OnItemDeleteListener mListener;
    private Scroller mScroller;
    //控制当前删除按钮的状态  0默认状态 1 正在收起 2 正在展开 3 删除按钮已显示
    private int mDeleteBtnState;
    //区分当前是否是点击事件
    private boolean isItemMoving;
    private VelocityTracker mVelocityTracker;
    private Context mContext;
    private TextView mDelete;
    private boolean isStartScroll;
    /**
     * Vertical list offset from getScrollYDistance taken at DOWN. UP compares against it to tell a
     * tap from a vertical scroll.
     */
    private int scrollY = 0;
    //点击删除按钮的时候的对应的item的位置
    private int mPosition;

    //定义接口，再里面定义该接口的所有的回调方法
    public interface OnListItemClickListener {
        void onListItemClick(int position);
    }
    /**
     * Called at ACTION_UP for a tap with no vertical list scroll and no horizontal row drag. It
     * must be set before the first such tap.
     */
    private OnListItemClickListener mOnListItemClickListener;
    public void setOnListItemClickListener(OnListItemClickListener onListItemClickListener) {
        mOnListItemClickListener = onListItemClickListener;
    }




    /**
     * 1.代码中实例化的时候调用
     */
    public ShouYinChooseGoodsShoppingCartListRecycleView(Context context) {
        this(context, null);
    }

    /**
     * 布局文件中使用
     */
    public ShouYinChooseGoodsShoppingCartListRecycleView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * 布局文件中使用，并且有样式的使用
     */
    public ShouYinChooseGoodsShoppingCartListRecycleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        // The VelocityTracker is obtained here (and again on re-attach) and recycled in onDetachedFromWindow.
        super(context, attrs, defStyleAttr);
        mContext = context;
        //Scroller的使用，弹簧效果
        mScroller = new Scroller(context, new LinearInterpolator());
        //VELOCITY的获取
        mVelocityTracker = VelocityTracker.obtain();
    }

    /**
     * 处理触摸事件，实现条目的侧滑删除
     * @param event 触摸事件
     * @return 是否消费了该事件
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every event is added so UP can compute velocity over the whole gesture. The tracker is
        // cleared at UP.
        mVelocityTracker.addMovement(event);
        int x = (int) event.getX();
        int y = (int) event.getY();
        Log.d(TAG, "onTouchEvent: mask" + event.getActionMasked());
        switch (event.getAction()) {
            //处于删除的状态的时候，当点击到不是删除区域的时候，那么需要将当前的条目进行回弹
            case MotionEvent.ACTION_DOWN:
                // While a row is open or animating, DOWN only starts closing an open row and
                // returns false. The rest of that gesture then never reaches this view and
                // super.onTouchEvent is skipped, so the user must touch again once the state is
                // back to 0.
                if (mDeleteBtnState!=0){
                    //处于显示状态
                    if(mDeleteBtnState==3){
                        //删除按钮已显示，整个条目需要缓慢还原
                        mScroller.startScroll(mItemLayout.getScrollX(), 0, -mMaxLength, 0, 200);
                        invalidate();
                        // State 1 tells computeScroll to reset to 0 when the close ends. Scrolling
                        // by -mMaxLength from a fully open row, where scrollX equals mMaxLength,
                        // ends at 0.
                        mDeleteBtnState = 1;
                        isStartScroll = true;
                    }
                    return false;
                }else {
                    View viewUnder = findChildViewUnder(x, y);
                    Log.d(TAG, "onTouchEvent: " + viewUnder);
                    if (viewUnder!=null){
                        scrollY = getScrollYDistance();
                        //1.获取触摸的ViewHolder
                        ViewHolder childViewHolder = getChildViewHolder(viewUnder);
                        // The cast is unchecked: the adapter must be
                        // ShouYinChooseGoodsShoppingCartListAdapter, or this throws
                        // ClassCastException.
                        ShouYinChooseGoodsShoppingCartListAdapter.EventHolder holder = (ShouYinChooseGoodsShoppingCartListAdapter.EventHolder)childViewHolder;
                        // 2.从ViewHolder中拿到对应的ITEMLAYOUT 和删除按钮TextView
                        mItemLayout = holder.ll_layout;
                        mPosition = holder.getAdapterPosition();
                        // The width of this delete view becomes mMaxLength, the largest horizontal
                        // scroll the row can take, and it is 0 until the view has been laid out.
                        mDelete = holder.tv_delete;
                        // 3.设置刚才TextView的最大值，拿到的是布局的width
                        mMaxLength = mDelete.getWidth();
                        mDelete.setClickable(true);
                        // A new click handler is installed on every row DOWN, so it always uses
                        // the fields of the most recently touched row. After notifying the
                        // listener it snaps the row shut without animation.
                        mDelete.setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    Log.d(TAG, "onClick: mPosition= " + mPosition);
                                    //2. 回调给外部，使外部完成item的移除
                                    mListener.onDeleteClick(mPosition);
                                    // 1.条目回到初始的状态
                                    mItemLayout.scrollTo(0, 0);
                                    // 2.默认状态  重置为默认状态
                                    mDeleteBtnState = 0;
                                }
                        });
                    }else {
                        //触摸点下没有条目
                        return false;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                // 通过速率去判断执行 卷缩或者 显示
                mVelocityTracker.computeCurrentVelocity(1000);
                // computeCurrentVelocity(1000) gives pixels per second, and a negative x value
                // means a leftward fling.
                float xVelocity = mVelocityTracker.getXVelocity();
                float yVelocity = mVelocityTracker.getYVelocity();
                int start = mItemLayout.getScrollX();
                int during = 0;

                // A fast, mostly horizontal fling decides first: xVelocity -350 with yVelocity 50
                // opens the row. Otherwise position decides: with mMaxLength 200, a release at
                // scrollX 120 (at least 100) animates the remaining 80 to open, and one at 60
                // animates -60 to close.
                if (Math.abs(xVelocity) > 100 && Math.abs(xVelocity) > Math.abs(yVelocity)) {//速率判断 判断当前是向左还是向右滑动
                    //向左 显示删除按钮，向右 关闭删除按钮
                    if (xVelocity <= -100) {
                        during = mMaxLength - start;
                        mDeleteBtnState = 2;
                    } else if (xVelocity > 100) {
                        during = -start;
                        mDeleteBtnState = 1;
                    }
                } else {
                    //当前所占的长度已经达到了删除按钮长度的一半，即显示，否则就是折叠状态
                    if (start >= mMaxLength / 2) {
                        during = mMaxLength - start;
                        mDeleteBtnState = 2;
                    } else if (start >= mMaxLength / 2) {
                        during = 0;
                    } else {
                        during = -start;
                        mDeleteBtnState = 1;
                    }
                }
                // during is a distance in pixels, not a time; every settle animation takes 200 ms.
                mScroller.startScroll(start,0,during,0,200);
                isStartScroll = true;
                //刷新View
                invalidate();
                //Clear()使VelocityTracker的状态回到初始化的状态
                mVelocityTracker.clear();
                //点击事件：手指抬起时列表没有纵向滚动，且条目没有横向移动
                if (Math.abs(getScrollYDistance() - scrollY) <= 0) {
                    if (!isItemMoving){
                        //2.回掉方法执行
                        mOnListItemClickListener.onListItemClick(mPosition);
                    }
                }
                // Reset for the next gesture. MOVE sets it again only when a move is more
                // horizontal than vertical.
                isItemMoving = false;
                Log.d(TAG, "onTouchEvent:ydistance " + getScrollYDistance());

                break;
            case MotionEvent.ACTION_MOVE:
                // Deltas are previous minus current, so a leftward finger move gives a positive
                // chaX. That scrolls the row content left and reveals the delete button.
                int chaX = mLastX - x;
                int chaY = mLastY - y;
                int scrollX = mItemLayout.getScrollX();

                // daxiao is the scroll the row would reach. With mMaxLength 200, scrollX 190 plus
                // chaX 20 gives 210, which clamps to 200, and any result at or below 0 clamps to
                // 0.
                int daxiao = scrollX + chaX;
                Log.d(TAG, "onTouchEvent: mLastX= " + mLastX + " ,x=" + x+" ,mLastY=" + mLastY + " ,y=" + y+" ,scrollX=" + scrollX + " ，daxiao=" + daxiao);
                //区分是横向滑动还是纵向滑动
                if (Math.abs(chaX) > Math.abs(chaY)) {//左右滑动逻辑
                    isItemMoving = true;
                    //当前向最左方向滑动
                    if (daxiao <= 0) {
                        mItemLayout.scrollTo(0, 0);
                        break;
                    } else if (daxiao >= mMaxLength) {
                        // 最右侧
                        mItemLayout.scrollTo(mMaxLength, 0);
                        break;
                    }
                    mItemLayout.scrollBy(chaX, 0);
                }
                break;
            default:
                break;
        }
        Log.d(TAG, "onTouchEvent: " + x);
        mLastX = x;
        mLastY = y;
        // Still passed to RecyclerView for handled events so the list keeps its own vertical
        // scrolling.
        return super.onTouchEvent(event);
    }

    /**
     * 配合Scroller实现条目的平滑滚动
     */
    @Override
    public void computeScroll() {
        Log.d(TAG, "computeScroll: ");
        //判断Scroller是否执行完毕,数值的模拟
        if (mScroller.computeScrollOffset()) {
            mItemLayout.scrollTo(mScroller.getCurrX(),mScroller.getCurrY());
            //通知View重绘   必须调用invalidate()方法  进行重绘 重绘过程中系统会计算View.draw()调用到当前View对应子View的computeScroll(),然后调用scrollTo()进行方法的位置的移动
            invalidate();
        }else if(isStartScroll){
            //说明已经滑动过了    curX curY
            isStartScroll = false;
            // Animations started at ACTION_UP and the close started at ACTION_DOWN reach here.
            if (mDeleteBtnState == 1) {
                mDeleteBtnState = 0;
            }
            if (mDeleteBtnState == 2) {
                //展开完成，删除按钮处于显示状态
                mDeleteBtnState = 3;
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The tracker is recycled and nulled on detach, so a view attached again needs a new one
        // before touches arrive.
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
    }

    /**
     * 解绑，回收VelocityTracker对象及时释放系统资源
     */
    @Override
    protected void onDetachedFromWindow() {
        // Released here; the tracker is obtained again in onAttachedToWindow.
        mVelocityTracker.recycle();
        mVelocityTracker = null;
        super.onDetachedFromWindow();
    }

    public void setOnItemDeleteListener(OnItemDeleteListener listener){
        mListener = listener;
    }

    /**
     * 定义接口，删除动作需要交付与外面实现
     */
    public interface OnItemDeleteListener{
        void onDeleteClick(int position);
    }

    /**
     * Estimates the list's vertical offset as the first visible position times that row's height,
     * minus its top. For example, position 3, height 120 and top -40 give 400. It assumes all rows
     * share one height and needs a LinearLayoutManager with at least one visible row.
     */
    public int getScrollYDistance() {
        LinearLayoutManager layoutManager = (LinearLayoutManager) getLayoutManager();
        int position = layoutManager.findFirstVisibleItemPosition();
        View firstVisiableChildView = layoutManager.findViewByPosition(position);
        int itemHeight = firstVisiableChildView.getHeight();
        Log.d("TAG", "getScrollYDistance: "+position + "  "+firstVisiableChildView.getTop() + " "
                + firstVisiableChildView.getLeft() + " "
                + firstVisiableChildView.getRight() + " "
                + firstVisiableChildView.getBottom() + " "
                + firstVisiableChildView.getPaddingBottom() + " "
                + firstVisiableChildView.getPaddingLeft());
        return (position) * itemHeight - firstVisiableChildView.getTop();
    }



}
