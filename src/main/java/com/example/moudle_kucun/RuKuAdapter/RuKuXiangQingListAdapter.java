/*
 * Shows read-only detail rows from a list of string-keyed maps, one row per map, inflated from
 * item_ruku_xiangqing. Each row shows a rounded image loaded by Picasso, the unit and title, the
 * price converted by Count_Servise, the quantity and the stock. No listeners are set, so the rows
 * react to no taps.
 */
package com.example.moudle_kucun.RuKuAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.moudle_kucun.R;
import com.obvidex.lib_base.Units_Count.Count_Servise;
import com.obvidex.lib_base.tools.CircleCornerForm;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;

public class RuKuXiangQingListAdapter extends RecyclerView.Adapter {

  private Context mcontext;
  private ArrayList<HashMap<String,Object>> mDatalist;


  public RuKuXiangQingListAdapter(Context mcontext, ArrayList<HashMap<String,Object>> mDatalist)
  {
    this.mcontext = mcontext;
    this.mDatalist = mDatalist;
  }

  @NonNull
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
  {

    View view= LayoutInflater.from(mcontext).inflate(R.layout.item_ruku_xiangqing,parent,false);
    return new ItemHolder(view);
  }

  @Override
  public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position)
  {
     ItemHolder itemHolder= (ItemHolder)holder;
    // The image value is an Object in the map, so it is turned into text before Picasso loads it,
    // reshaped by CircleCornerForm and fit to the view.
    Picasso.with(mcontext).load(String.valueOf(mDatalist.get(position).get("image"))).transform(new CircleCornerForm()).fit().into(itemHolder.img_tupian);
    // Concatenating the map values gives text like "(box)Tea"; a missing key shows as "null".
    itemHolder.tv_title.setText("("+mDatalist.get(position).get("unit")+")" + mDatalist.get(position).get("title"));
    // The price value is turned into text first because StringToDoubleDivisionHundred takes a
    // string, and the result is turned back into text for display.
    itemHolder.tv_jiage.setText(String.valueOf(Count_Servise.StringToDoubleDivisionHundred(String.valueOf( mDatalist.get(position).get("price")))));
    itemHolder.tv_num.setText(String.valueOf(mDatalist.get(position).get("num")));
    itemHolder.tv_kucun.setText(String.valueOf(mDatalist.get(position).get("stock")));
  }

  @Override
  public int getItemCount()
  {
    // The row count follows the list size, so an empty list shows no rows.
    return mDatalist.size();
  }
  public class ItemHolder extends RecyclerView.ViewHolder
  {

    ImageView img_tupian;
    TextView tv_title,tv_kucun,tv_jiage,tv_num;
    public ItemHolder(@NonNull View view)
    {
      super(view);
      img_tupian =view.findViewById(R.id.img_tupian);
      tv_title = view.findViewById(R.id.tv_title);
      tv_kucun = view.findViewById(R.id.tv_kucun);
      tv_jiage = view.findViewById(R.id.tv_jiage);
      tv_num=view.findViewById(R.id.tv_num);
    }
  }

}
