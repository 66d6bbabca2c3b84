/*
 * Lets a row slide left to reveal a delete button, animates it open or shut on release, and passes
 * the row's position to a listener when the button is tapped. onTouchEvent caches the touched
 * row's views on down and drags its inner layout on horizontal moves. On up or cancel it starts a
 * Scroller, which computeScroll plays back frame by frame. The two methods share mDeleteState: 0
 * closed, 1 closing, 2 opening, 3 open. Touched holders must be EventAdapter.EventHolder.
 */
package com.example.moudle_kucun.tools;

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

public class MyRecyclerView extends RecyclerView {
    private static final String TAG = "MyRecyclerView";

    public MyRecyclerView(Context context) {
        this(context, null);
    }

    public MyRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mScroller = new Scroller(context, new LinearInterpolator());
        mVelocityTracker = VelocityTracker.obtain();
    }

    private int mLastX, mLastY;
    private TextView mTxtDelete;
    private LinearLayout mLayout;
    /**
     * Width of the delete button, which is the farthest the row may slide left.
     */
    private int mWidth;
    private int mDeleteState;
    private int mPosition;
    private OnItemDeleteListener mListener;
    private OnListItemClickListener mOnListItemClickListener;
    private Scroller mScroller;
    private VelocityTracker mVelocityTracker;
    private boolean isStartScroll,isItemMove;




    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every event, down included, goes to the tracker, so the release velocity covers the
        // whole gesture.
        mVelocityTracker.addMovement(event);

        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:{
                Log.d(TAG, "onTouchEvent: mDeleteState="+mDeleteState);
                // While a row is open or animating, a down only closes an open row and returns
                // false. The rest of this gesture is then not delivered here, and no new row is
                // picked up.
                if (mDeleteState!=0){
                    if (mDeleteState==3){
                        mScroller.startScroll(mLayout.getScrollX(),0,-mLayout.getScrollX(),0);
                        mDeleteState=1;
                        isStartScroll=true;
                        invalidate();
                    }
                    return false;
                }
                View childView = findChildViewUnder(x,y);
                if (childView==null){
                    return false;
                }
                ViewHolder viewHolder = getChildViewHolder(childView);

                EventAdapter.EventHolder holder = (EventAdapter.EventHolder) viewHolder;

                // The touched row's views and adapter position are cached at down, so later move
                // and up events act on this row.
                mWidth = holder.mTxtDelete.getWidth();
                //得到删除控件
                mTxtDelete = holder.mTxtDelete;
                //得到需要移动的Layout
                mLayout = holder.mLayout;
                //记录当前Item下标
                mPosition = holder.getAdapterPosition();

                // The listener is replaced on each down and reports the position cached then. It
                // then snaps the row shut without animation and marks it closed.
                mTxtDelete.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Log.d(TAG, "onClick: "+mPosition);
                        mListener.onDeleteClick(mPosition);
                        mLayout.scrollTo(0,0);
                        mDeleteState=0;
                    }
                });

                break;}
            case MotionEvent.ACTION_MOVE:{
                // Deltas are measured from the previous event. Moving the finger left gives a
                // positive disX, which scrolls the content left to show the button.
                int disX = (int) (mLastX-x);
                int disY = (int) (mLastY-y);
                int scrollX = mLayout.getScrollX();


                // Only mostly horizontal moves slide the row, and the scroll is clamped to
                // 0..mWidth. At either bound the event is consumed without passing it to the list.
                if (Math.abs(disX)>Math.abs(disY)){

                    if (scrollX+disX<=0){
                        mLayout.scrollTo(0,0);
                        return true;
                    }else if (scrollX+disX>=mWidth){
                        mLayout.scrollTo(mWidth,0);
                        return true;
                    }
                    mLayout.scrollBy(disX,0);
                }

                break;}
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:{
                final int SPEED = 100;
                // Velocity is in pixels per second. A release counts as a fling only if it is
                // faster than 100 and more horizontal than vertical; a leftward (negative) fling
                // opens the row.
                mVelocityTracker.computeCurrentVelocity(1000);
                float xVelocity = mVelocityTracker.getXVelocity();
                float yVelocity = mVelocityTracker.getYVelocity();
                int dis;
                int scrollX = mLayout.getScrollX();
                if (Math.abs(xVelocity)>SPEED&&Math.abs(xVelocity)>Math.abs(yVelocity)){
                    if (xVelocity<-SPEED){
                        //往左快速滑动，需要显示删除
                        dis = mWidth-scrollX;
                        mDeleteState=2;
                    }else if (xVelocity>SPEED){
                        //往右快速滑动，需要隐藏删除
                        dis=-scrollX;
                        mDeleteState=1;
                    }else {
                        dis=0;
                    }
                }else {
                    // Without a fling the row snaps to the nearer end. With mWidth 80 and scrollX
                    // 30, 30 <= 40, so dis is -30 and the row closes; at scrollX 50, dis is 30 and
                    // it opens.
                    if (scrollX<=mWidth/2){
                        //偏移的小于删除控件宽度一半，不显示
                        dis = -scrollX;
                        mDeleteState=1;
                    }else if (scrollX>mWidth/2){
                        //偏移的大于删除控件宽度一半，显示删除
                        dis = mWidth-scrollX;
                        mDeleteState=2;
                    }else {
                        dis=0;
                    }
                }
                // computeScroll plays this 200 ms animation, and isStartScroll tells it to settle
                // mDeleteState when the animation ends.
                mScroller.startScroll(scrollX,0,dis,0,200);
                invalidate();
                isStartScroll=true;
                mVelocityTracker.clear();
                break;}
        }

        // Stored after every event, so the next move measures only the change since this one.
        mLastX = (int) x;
        mLastY = (int) y;
        return super.onTouchEvent(event);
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
        super.onDetachedFromWindow();
        // The tracker is released here and obtained again when the view is reattached.
        mVelocityTracker.recycle();
        mVelocityTracker = null;
    }

    @Override
    public void computeScroll() {
        // Runs while drawing. While the scroller is active, it moves the cached row and
        // invalidates again to request the next frame.
        if (mScroller.computeScrollOffset()){
            mLayout.scrollTo(mScroller.getCurrX(),mScroller.getCurrY());
            invalidate();
        }else {
            // Only after an animation started in onTouchEvent does closing (1) become closed (0)
            // and opening (2) become open (3).
            if (isStartScroll){
                isStartScroll=false;
                if (mDeleteState==1){
                    mDeleteState=0;
                }
                if (mDeleteState==2){
                    mDeleteState=3;
                }
            }
        }
    }

    /**
     * ------------ 以下为对外提供的方法 ------------
     */

    /**
     * 删除点击监听，可以根据点击的item的position，进行删除数据
     * @param listener
     */
    public void setOnItemDeleteListener(OnItemDeleteListener listener) {
        mListener = listener;
    }

    public void setOnListItemClickListener(OnListItemClickListener mOnListItemClickListener) {
        this.mOnListItemClickListener = mOnListItemClickListener;
    }

    public interface OnItemDeleteListener {
        void onDeleteClick(int position);
    }

    public interface OnListItemClickListener {
        void onListItemClick(int position);
    }

    /**
     * Estimates the list's vertical scroll by treating every row as tall as the first visible one.
     * With 100 px rows, first visible index 3 and its top at -40, the result is 300 + 40 = 340.
     */
    public int getScrollYDistance(){
        LinearLayoutManager layoutManager=(LinearLayoutManager)getLayoutManager();
        //获取第一个可见view的位置
        int i=layoutManager.findFirstVisibleItemPosition();
        //获取第i个view
        View child=layoutManager.findViewByPosition(i);
        //获取第i个view的高度
        int itemHeight=child.getHeight();
        //返回我们计算好的滑动的距离
        return itemHeight*i-child.getTop();
    }
}
