/*
 * Gives the same swipe-to-reveal behaviour with two buttons, delete and edit, side by side, and
 * also detects taps on whole rows. onTouchEvent caches the touched row on down and drags it on
 * horizontal moves. On up it flings or snaps the row open or shut with a Scroller that
 * computeScroll plays back, and cancel always closes it. mDeleteBtnState runs 0 closed, 1 closing,
 * 2 opening, 3 open.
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

public class SwipeRecyclerview extends RecyclerView {
    private static final String TAG = "SwipeRecyclerview";

    private LinearLayout mItemLayout;
    private TextView mDelete,mBianji;
    private Context mContext;

    /**
     * mMaxLength is the combined width of the delete and edit buttons, which is the farthest a row
     * may slide.
     */
    private int mLastX,mLastY,mMaxLength;
    private Scroller mScroller;
    private VelocityTracker mVelocityTracker;
    private boolean isStartScroll,isItemMoving;
    private int mDeleteBtnState;
    private int mChangeBtnState;
    private int mPosition;
    /**
     * The list's vertical offset at the last down; ACTION_UP compares it to tell a tap from a
     * scroll.
     */
    private int scrollY=0;

    private OnItemDeleteListener mListener;
    private OnListItemClickListener mOnListItemClickListener;
    private OnItemChangeListener nListener;

    public SwipeRecyclerview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext=context;
        mScroller = new Scroller(context, new LinearInterpolator());
        mVelocityTracker = VelocityTracker.obtain();
    }

    public SwipeRecyclerview(Context context) {
        this(context, null);
    }

    public SwipeRecyclerview(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {

        mVelocityTracker.addMovement(e);

        int x = (int)e.getX();
        int y = (int)e.getY();
        Log.d(TAG, "onTouchEvent: mask"+e.getActionMasked());
        switch (e.getAction()) {

            case MotionEvent.ACTION_DOWN: {

                // A down while any row is open or animating only closes an open row and returns
                // false, so this gesture goes no further. The close scrolls back by the full
                // button width over 200 ms.
                if (mDeleteBtnState!=0){
                    if (mDeleteBtnState==3){
                        mScroller.startScroll(mItemLayout.getScrollX(), 0,-mMaxLength, 0,200);
                        invalidate();
                        mDeleteBtnState =1;
                        isStartScroll = true;

                    }
                    return false;
                }

                View view = findChildViewUnder(x,y);//获取touch到的view
                Log.d(TAG, "onTouchEvent: "+view);
                if (view==null){
                    return false;
                }
                scrollY = getScrollYDistance();
                ViewHolder viewHolder = getChildViewHolder(view);
                // The cached layout and buttons of this holder are what later move and up events
                // slide and listen on.
                EventAdapter.EventHolder holder = (EventAdapter.EventHolder) viewHolder;

                mItemLayout = holder.mLayout;
                mPosition = holder.getAdapterPosition();

                mDelete = holder.mTxtDelete;
                mBianji = holder.mTxtBianji;
                // For example, a 60 px delete button plus a 60 px edit button let the row slide up
                // to 120 px.
                mMaxLength = mDelete.getWidth() + mBianji.getWidth();

                mDelete.setClickable(true);
                mBianji.setClickable(true);

                // Both listeners are replaced on each down and report the position cached then.
                // After notifying, they snap the row shut without animation and mark it closed.
                mDelete.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Log.d(TAG, "onClick: mPosition= "+mPosition);
                        mListener.onDeleteClick(mPosition);
                        mItemLayout.scrollTo(0,0);
                        mDeleteBtnState =0;
                    }
                });

                mBianji.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        nListener.onChangeClick(mPosition);
                        mItemLayout.scrollTo(0,0);
                        mDeleteBtnState = 0;
                    }
                });

                break;
            }

            case MotionEvent.ACTION_MOVE: {
                // A positive dX means the finger moved left, which slides the content left. daxiao
                // is the scroll position this move would reach.
                int dX = mLastX - x;
                int dY = mLastY - y;

                int scrollX = mItemLayout.getScrollX();
                int daxiao = scrollX + dX;

                Log.d(TAG, "onTouchEvent: mLastX= "+mLastX + " ,x="+ x+" ,mLastY="+mLastY + " ,y="+ y +" ,scrollX="+ scrollX +" \uff0cdaxiao="+ daxiao);
                // Only mostly horizontal moves drag the row, and they mark it as moving, which
                // rules out a tap on release. The position is clamped to 0..mMaxLength, and
                // reaching a bound consumes the event.
                if(Math.abs(dX)>Math.abs(dY)){
                    isItemMoving = true;

                    if(daxiao <=0){
                        mItemLayout.scrollTo(0,0);
                        return true;
                    }else if(daxiao >=mMaxLength){
                        mItemLayout.scrollTo(mMaxLength,0);
                        return true;
                    }
                    mItemLayout.scrollBy(dX,0);

                }
                break;
            }
            // A cancelled gesture always animates the row closed, whatever its position.
            case MotionEvent.ACTION_CANCEL: {
                int scrollX = mItemLayout.getScrollX();
                mScroller.startScroll(scrollX, 0, -scrollX, 0, 200);
                mDeleteBtnState =1;
                isStartScroll = true;
                invalidate();
                mVelocityTracker.clear();
                isItemMoving = false;
                break;
            }
            case MotionEvent.ACTION_UP: {
                final int SPEED = 100;
                // Velocity is in pixels per second. A release faster than 100 and more horizontal
                // than vertical counts as a fling: leftward opens the row and rightward closes it.
                mVelocityTracker.computeCurrentVelocity(1000);
                float xV = mVelocityTracker.getXVelocity();
                float yV = mVelocityTracker.getYVelocity();

                int scrollX = mItemLayout.getScrollX();
                int dis=0;
                if (Math.abs(xV)>SPEED && Math.abs(xV)>Math.abs(yV)){ //fling
                    if (xV<=-100){
                        dis = mMaxLength - scrollX;
                        mDeleteBtnState =2;

                    }else if(xV>100){
                        dis=-scrollX;
                        mDeleteBtnState =1;

                    }else {
                        dis = 0;
                    }
                }else{
                    // Without a fling the row snaps to the nearer end. With mMaxLength 120 and
                    // scrollX 70, 70 >= 60, so dis is 50 and the row opens to 120; at scrollX 40,
                    // dis is -40 and it closes.
                    if (scrollX>=mMaxLength/2){
                        dis = mMaxLength - scrollX;
                        mDeleteBtnState =2;

                    }else if(scrollX>mMaxLength/2){
                        dis=0;
                    }else {
                        dis =-scrollX;
                        mDeleteBtnState =1;
                    }
                }
                mScroller.startScroll(scrollX, 0, dis, 0, 200);
                isStartScroll = true;
                invalidate();

                mVelocityTracker.clear();

                // A tap is reported only when the list offset equals the one taken at down and no
                // horizontal drag happened in this gesture.
                if (Math.abs(getScrollYDistance() - scrollY) <= 0 && !isItemMoving){
                    mOnListItemClickListener.onListItemClick(mPosition);
                }
                isItemMoving = false;
                Log.d(TAG, "onTouchEvent:ydistance "+getScrollYDistance());
            }


        }
        Log.d(TAG, "onTouchEvent: "+x);
        // Saved after every event, so the next move measures only the change since this one.
        mLastX = x;
        mLastY = y;


        return super.onTouchEvent(e);
    }


    @Override
    public void computeScroll() {
        Log.d(TAG, "computeScroll: ");
        // While the scroller runs, each frame moves the cached row and invalidates to request
        // another. isStartScroll limits the state settling to animations started in onTouchEvent.
        if (mScroller.computeScrollOffset()){
            mItemLayout.scrollTo(mScroller.getCurrX(), mScroller.getCurrY());
            invalidate();
        } else {
            if (isStartScroll){
                isStartScroll=false;
                if (mDeleteBtnState ==1){
                    mDeleteBtnState =0;
                }
                if (mDeleteBtnState ==2){
                    mDeleteBtnState =3;
                }
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The constructor already obtains a tracker, so this only replaces one released by a
        // detach.
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // The tracker is obtained in the constructor or on reattach and released here.
        mVelocityTracker.recycle();
        mVelocityTracker = null;
        super.onDetachedFromWindow();
    }



    public void setOnItemDeleteListener(OnItemDeleteListener listener) {
        mListener = listener;
    }
    public void setOnItemChangeListener(OnItemChangeListener listener){nListener = listener;}

    public void setOnListItemClickListener(OnListItemClickListener listener){mOnListItemClickListener = listener;}


    public interface OnItemDeleteListener{
        void onDeleteClick(int position);
    }

    public interface OnListItemClickListener{void onListItemClick(int position);}

    public interface OnItemChangeListener{
        void onChangeClick(int position);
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
        Log.d("TAG", "getScrollYDistance: "+i+"  "+child.getTop()+" "+child.getLeft()+" "+child.getRight()+" "+child.getBottom()+" "+
                child.getPaddingBottom()+" "+child.getPaddingLeft());
        //返回我们计算好的滑动的距离
        return itemHeight*i-child.getTop();
    }

}
