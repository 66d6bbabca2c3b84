/*
 * SimpleAdapter that shows each row's "fenlei_second_name" and draws one position as selected.
 * getView reuses convertView through a ViewHolder stored in its tag, and reads the HashMap list
 * passed to the constructor. setCurrentItem chooses the selected position, which shows the next
 * time getView binds the affected rows.
 */
package com.lanmenix.MealAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.lanmenix.R;

import java.util.ArrayList;
import java.util.HashMap;

public class ItemAdapter extends SimpleAdapter {
    private LayoutInflater listContainer;
    private Context mcontext;
    private ArrayList<HashMap<String, Object>> list = new ArrayList<>();

    public ItemAdapter(Context context, ArrayList<HashMap<String, Object>> item,
                       int viewResourceId, String[] from, int[] to) {
        super(context, item, viewResourceId, from, to);
        listContainer = LayoutInflater.from(context);
        mcontext = context;
        // Same reference the superclass was given, so getView reads the caller's list rather than
        // a copy.
        list = item;
    }

    /**
     * -1 marks no row as selected, since positions start at 0.
     */
    private int currentItem = -1;

    public void setCurrentItem(int currentItem) {
        this.currentItem = currentItem;
    }

    class ViewHolder {
        public TextView tv_chayefenlei1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder listItemView = null;
        // A holder is built only for a newly inflated view; a recycled view returns the holder
        // from its tag.
        if (convertView == null) {
            convertView = listContainer.inflate(R.layout.item_yingxiaotuiguang_tancanyouhui_creat_xuanze_list1, null);
            listItemView = new ViewHolder();
            listItemView.tv_chayefenlei1 = (TextView) convertView.findViewById(R.id.tv_chayefenlei1);
            convertView.setTag(listItemView);
        } else {
            listItemView = (ViewHolder) convertView.getTag();
        }
        listItemView.tv_chayefenlei1.setText(String.valueOf(list.get(position).get("fenlei_second_name")));
            // Selection is set both ways because a recycled view may still carry the selected
            // state of the row it showed before.
            if (currentItem == position) {
                listItemView.tv_chayefenlei1.setSelected(true);
            } else {
                listItemView.tv_chayefenlei1.setSelected(false);
            }
        return convertView;
    }
}
