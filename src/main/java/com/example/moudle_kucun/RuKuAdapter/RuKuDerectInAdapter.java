/*
 * Builds editable rows for a list of RuKuDataBase entries. Each row shows a rounded product image
 * loaded through Picasso, the unit and title, the stock, the price converted by Count_Servise, and
 * the quantity. Taps on the price, the plus and minus images and the quantity are each passed by
 * position to one of four listeners set through setters. The adapter never changes the list
 * itself, so a listener has to update the entry and notify the adapter before the row shows a new
 * value. The holder also exposes the row's layout and delete text, which RuKuDerectInRecycleView
 * reads to slide a row open and handle deletion.
 */
package com.example.moudle_kucun.RuKuAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.moudle_kucun.R;
import com.obvidex.lib_base.Units_Count.Count_Servise;
import com.obvidex.lib_base.tools.CircleCornerForm;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class RuKuDerectInAdapter extends  RecyclerView.Adapter {

  private Context mcontext;
  /**
   * The adapter keeps the caller's list itself, so the same list is what listeners must edit by
   * position.
   */
  private ArrayList<RuKuDataBase> mlist;
  private OnItemAddListener onItemAddListener;
  private OnItemCutListener onItemCutListener;
  private OnItemNumClickListener onItemNumClickListener;
  private OnItemPriceClickListener onItemPriceClickListener;


  public RuKuDerectInAdapter(Context mcontext, ArrayList<RuKuDataBase> mlist)
  {
    this.mcontext = mcontext;
    this.mlist = mlist;
  }

  @NonNull
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
  {
    View view= LayoutInflater.from(mcontext).inflate(R.layout.item_ruku_derectin_creat,parent,false);

    return new ItemHolder(view);
  }

  @Override
  public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position)
  {
    ItemHolder itemHolder=(ItemHolder) holder;
    // The CircleCornerForm transform and fit() make Picasso scale the image to the view's size and
    // reshape it before display.
    Picasso.with(mcontext).load(mlist.get(position).getImage()).transform(new CircleCornerForm()).fit().into(itemHolder.img_tupian);
    // The unit goes in parentheses before the title: unit "kg" and title "Rice" display as
    // "(kg)Rice".
    itemHolder.tv_title.setText("("+mlist.get(position).getUnit()+")" + mlist.get(position).getTitle());
    itemHolder.tv_kucun.setText(String.valueOf( mlist.get(position).getStock()));
    // The price is stored as a long and is displayed only after
    // Count_Servise.LongToDoubleDivisionHundred converts it.
    itemHolder.tv_jiage.setText(String.valueOf(Count_Servise.LongToDoubleDivisionHundred(mlist.get(position).getPrice())));
    itemHolder.tv_shuliang.setText(String.valueOf(mlist.get(position).getNum()));

    // Every handler below passes the position captured at bind time, and none of them edits mlist,
    // so the row changes only after the listener updates the data and notifies the adapter.
    itemHolder.tv_jiage.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view)
      {
        onItemPriceClickListener.onPriceClick(position);
      }
    });
    itemHolder.img_zengjia.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view)
      {
        onItemAddListener.onAddClick(position);
      }
    });
    itemHolder.img_jianshao.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view)
      {
        onItemCutListener.onCutClick(position);
      }
    });
    itemHolder.tv_shuliang.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view)
      {
        onItemNumClickListener.onNumClickClick(position);
      }
    });
  }

  @Override
  public int getItemCount()
  {
    return mlist.size();
  }
  public class ItemHolder extends RecyclerView.ViewHolder
  {

    /**
     * img_zengjia and img_jianshao are the plus and minus controls wired to the add and cut
     * listeners.
     */
    ImageView img_tupian,img_zengjia,img_jianshao;
    /**
     * tv_delete and ll_layout are not bound here; RuKuDerectInRecycleView reads them on touch to
     * slide the row and to handle the delete tap.
     */
    TextView tv_title,tv_kucun,tv_jiage,tv_shuliang,tv_delete;
    LinearLayout ll_layout;
    public ItemHolder(@NonNull View view)
    {
      super(view);
      img_tupian =view.findViewById(R.id.img_dialog_rukudan_tupian);
      tv_title = view.findViewById(R.id.tv_dialog_rukudan_title);
      tv_kucun = view.findViewById(R.id.tv_dialog_rukudan_kucun);
      tv_jiage = view.findViewById(R.id.tv_dialog_rukudan_jiage);
      img_zengjia = view.findViewById(R.id.img_dialog_rukudan_zengjia);
      tv_shuliang = view.findViewById(R.id.tv_dialog_rukudan_shuliang);
      img_jianshao = view.findViewById(R.id.img_dialog_rukudan_jianshao);
      tv_delete = view.findViewById(R.id.tv_dialog_rukudan_shanchu);
      ll_layout = view.findViewById(R.id.layout_alarm_root);
    }
  }

  public interface OnItemAddListener
  {
    void onAddClick(int i);
  }
  public interface OnItemCutListener
  {
    void onCutClick(int i);
  }
  public interface OnItemNumClickListener
  {
    void onNumClickClick(int i);
  }
  public interface OnItemPriceClickListener
  {
    void onPriceClick(int i);
  }

  public void setOnItemPriceClickListener(OnItemPriceClickListener onItemPriceClickListener)
  {
    this.onItemPriceClickListener = onItemPriceClickListener;
  }

  public void setOnItemNumClickListener(OnItemNumClickListener onItemNumClickListener)
  {
    this.onItemNumClickListener = onItemNumClickListener;
  }

  public void setOnItemAddListener(OnItemAddListener onItemAddListener)
  {
    this.onItemAddListener = onItemAddListener;
  }

  public void setOnItemCutListener(OnItemCutListener onItemCutListener)
  {
    this.onItemCutListener = onItemCutListener;
  }
}
