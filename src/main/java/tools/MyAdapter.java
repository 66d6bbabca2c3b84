/*
 * A ListView adapter with SectionIndexer over a list of Person that shows each person's letter,
 * name, level and mobile, and shows the letter header only at the first row of each letter run.
 * Rows reuse their views through a ViewHolder kept in the view tag. Sections are identified by the
 * char code of the first letter character.
 */
package tools;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.obvidex.moudle_home.R;

import java.util.List;

public class MyAdapter extends BaseAdapter implements SectionIndexer {

    private LayoutInflater inflater;
    Context context;
    /**
     * Rows are read straight from this list, so its order decides where headers appear.
     */
    List<Person> list;

    public MyAdapter(Context context,List<Person> list){
        inflater=LayoutInflater.from(context);
        this.context=context;
        this.list=list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position serves as the id, so ids are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // Inflated rows keep their ViewHolder as the tag, so reused rows skip the findViewById
        // lookups.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.list_item, null);
            holder.tv_word=(TextView) convertView.findViewById(R.id.tv_word);
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.tv_mobilenum = (TextView) convertView.findViewById(R.id.tv_mobilenum);
            holder.tv_level = (TextView) convertView.findViewById(R.id.tv_level);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        String mCurrent=list.get(position).getLetter();
        holder.tv_word.setText(mCurrent);
        holder.tv_name.setText(list.get(position).getName());
        holder.tv_level.setText(list.get(position).getLevel());
        holder.tv_mobilenum.setText(list.get(position).getMobile());
        // This first visibility choice is overridden by the check against the previous row below.
        int section = getSectionForPosition(position);
        if (position == getPositionForSection(section)) {
            holder.tv_word.setVisibility(View.VISIBLE);
            holder.tv_word.setText(list.get(position).getLetter());
        } else {
            holder.tv_word.setVisibility(View.GONE);
        }

        // The final rule: with letters A, A, B, rows 0 and 2 show their header and row 1 hides it
        // because its letter matches row 0.
        if (position == 0) {
            holder.tv_word.setVisibility(View.VISIBLE);
        } else {
            if (mCurrent.equals(list.get(position - 1).getLetter())) {
                holder.tv_word.setVisibility(View.GONE);
            } else {
                holder.tv_word.setVisibility(View.VISIBLE);
            }
        }


        return convertView;
    }

    private  class ViewHolder{
        public TextView tv_level;
        private TextView tv_name;
        public TextView tv_mobilenum;
        private TextView tv_word;
    }

    @Override
    public Object[] getSections() {
        // An empty section array means no section labels are offered to the list.
        return new Object[0];
    }

    @Override
    public int getPositionForSection(int sectionIndex) {
        // Linear scan for the first row whose uppercased first letter has the char code
        // sectionIndex, so this is O(n) per call.
        for (int i = 0; i < getCount(); i++) {
            String sortStr = list.get(i).getLetter();
            char firstChar = sortStr.toUpperCase().charAt(0);
            if (firstChar == sectionIndex) {
                return i;
            }
        }

        // A section index with no matching row returns -1.
        return -1;
    }

    @Override
    public int getSectionForPosition(int position) {
        // Returns the first letter's char code as it stands, without uppercasing; an empty letter
        // string throws here.
        return list.get(position).getLetter().charAt(0);
    }
}
