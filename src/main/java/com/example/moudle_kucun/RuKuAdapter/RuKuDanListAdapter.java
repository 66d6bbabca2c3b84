/*
 * Shows a list of records, each a string-keyed map, as rows inflated from kucun_ruku_main_item.
 * Binding copies four map values into text views, and a tap on the copy text or on the row layout
 * is passed to the matching listener as the row's position. The two listeners are set through
 * setters and are called directly, so each must be set before the user taps a row.
 */
package com.example.moudle_kucun.RuKuAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.moudle_kucun.R;

import java.util.ArrayList;
import java.util.HashMap;

public class RuKuDanListAdapter extends RecyclerView.Adapter {

  private Context mcontext;
  /**
   * The adapter keeps the caller's list itself rather than a copy, so changes the caller makes
   * appear once the adapter is notified.
   */
  private ArrayList<HashMap<String,Object>> mlist;
  private OnItemCopyListener onItemCopyListener;
  private OnItemClickListener onItemClickListener;

  public RuKuDanListAdapter(Context mcontext, ArrayList<HashMap<String,Object>> mlist)
  {
    this.mcontext=mcontext;
    this.mlist=mlist;
  }
  @NonNull
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
  {
    View view=LayoutInflater.from(mcontext).inflate(R.layout.kucun_ruku_main_item,parent,false);
    return new ItemHolder(view) ;
  }

  @Override
  public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position)
  {
    ItemHolder itemHolder=(ItemHolder)holder;
    // String.valueOf turns a missing key into the text "null" instead of throwing, so a row still
    // binds when a field is absent.
    itemHolder.tv_dingdanhao.setText(String.valueOf(mlist.get(position).get("sn")));
    itemHolder.tv_rukuren.setText(String.valueOf(mlist.get(position).get("userName")));
    itemHolder.tv_caijifang.setText(String.valueOf(mlist.get(position).get("storeName")));
    itemHolder.tv_rukutime.setText(String.valueOf(mlist.get(position).get("created_at")));
     // The click handlers capture the position from bind time, and that index is what the
     // listeners receive.
     itemHolder.tv_copy.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view)
      {
        onItemCopyListener.onCopyClick(position);
      }
    });
    itemHolder.layout_re1.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view)
      {
        onItemClickListener.onClick(position);
      }
    });
  }

  @Override
  public int getItemCount()
  {
    // The row count follows the list size, so an empty list shows no rows.
    return this.mlist.size();
  }
  public class ItemHolder extends RecyclerView.ViewHolder
  {
     TextView tv_dingdanhao;
     TextView tv_rukuren;
     TextView tv_caijifang;
     TextView tv_rukutime;
     TextView tv_copy;
     RelativeLayout layout_re1;
    /**
     * The child views are looked up once per holder, so binding does not search the layout each
     * time.
     */
    public ItemHolder(@NonNull View view)
    {
      super(view);
      tv_dingdanhao=view.findViewById(R.id.tv_dingdanhao);
      tv_copy=view.findViewById(R.id.tv_copy);
      tv_caijifang=view.findViewById(R.id.tv_caijifang);
      tv_rukuren=view.findViewById(R.id.tv_rukuren);
      tv_rukutime=view.findViewById(R.id.tv_rukutime);
      layout_re1=view.findViewById(R.id.layout_re1);
    }
  }

  public void setOnItemClickListener(OnItemClickListener onItemClickListener)
  {
    this.onItemClickListener = onItemClickListener;
  }

  public void setOnItemCopyListener(OnItemCopyListener onItemCopyListener)
  {
    this.onItemCopyListener = onItemCopyListener;
  }

  public interface OnItemClickListener{
    void onClick(int i);
  }
  public interface OnItemCopyListener{
    void onCopyClick(int i);
  }
}
