/*
 * A SimpleAdapter that shows each map's fenlei_second_name in a single TextView and marks one row
 * as selected. getView inflates its own layout and fills the view itself, so the resource, from
 * and to arguments reach only the superclass. The selected row is the position last passed to
 * setCurrentItem.
 */
package com.example.moudle_shouye.TeaRoom_RecycleView_Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.example.moudle_shouye.R;

import java.util.ArrayList;
import java.util.HashMap;

public class ItemAdapter extends SimpleAdapter {
    private LayoutInflater listContainer;
    private Context mcontext;
    private ArrayList<HashMap<String, Object>> list = new ArrayList<HashMap<String, Object>>();



    /**
     * -1 matches no position, so no row is selected until setCurrentItem is called.
     */
    private int currentItem=-1;

    public ItemAdapter(Context context, ArrayList<HashMap<String, Object>> data,

                       int resource, String[] from, int[] to) {

        super(context, data, resource, from, to);

        listContainer = LayoutInflater.from(context);
        this.mcontext=context;
        this.list=data;
    }

    /**
     * This method only stores the index. The list shows the new selection after the adapter is
     * notified, e.g. through notifyDataSetChanged, and getView runs again.
     */
    public void setCurrentItem(int currentItem) {

        this.currentItem = currentItem;

    }



    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder vh;

        if (convertView == null) {

            convertView = listContainer.inflate(R.layout.item_yingxiaotuiguang_tancanyouhui_creat_xuanze_list1, null);

            vh = new ViewHolder();
            vh.tv_chayefenlei1 = (TextView) convertView.findViewById(R.id.tv_chayefenlei1);
            convertView.setTag(vh);

        } else {

            vh = (ViewHolder) convertView.getTag();

        }

        vh.tv_chayefenlei1.setText(String.valueOf(list.get(position).get("fenlei_second_name")));

        // Both branches are needed because views are recycled; without the else, a reused view
        // would keep the selected state of an earlier row.
        if (currentItem == position) {
            vh.tv_chayefenlei1.setSelected(true);
        } else {
            vh.tv_chayefenlei1.setSelected(false);
        }


        return convertView;

    }



    class ViewHolder {
        public TextView tv_chayefenlei1;


    }


}
