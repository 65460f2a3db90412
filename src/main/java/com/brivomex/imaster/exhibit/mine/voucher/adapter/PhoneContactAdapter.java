/*
 * Supplies a ListView with contact rows that show a header word, a name and a phone number. A
 * header is shown only where a new group begins. It relies on the list being sorted so that equal
 * header words sit next to each other; ContactActivity sorts by pinyin before it builds this
 * adapter. Rows are recycled through a ViewHolder kept as the view's tag.
 */
package com.brivomex.imaster.exhibit.mine.voucher.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.model.response.PhoneBean;

import java.util.List;

public class PhoneContactAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private List<PhoneBean> contacts;

    public PhoneContactAdapter(Context context, List<PhoneBean> contacts) {
        inflater = LayoutInflater.from(context);
        this.contacts = contacts;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the ListView shows no rows.
        return contacts == null ? 0 : contacts.size();
    }

    @Override
    public Object getItem(int position) {
        return contacts == null ? null : contacts.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Holds the three text views of one row, so a recycled view needs no further findViewById
     * calls.
     */
    private class ViewHolder {
        private TextView textWord;
        private TextView textName;
        private TextView textTel;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_contact_adapter, null);
            holder.textWord = (TextView) convertView.findViewById(R.id.tv_word);
            holder.textName = (TextView) convertView.findViewById(R.id.tv_name);
            holder.textTel = (TextView) convertView.findViewById(R.id.tv_tel);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        String headerWord = contacts.get(position).getHeaderWord();
        holder.textWord.setText(headerWord);
        holder.textName.setText(contacts.get(position).getName());
        holder.textTel.setText(contacts.get(position).getTel());

        // The first row always shows its header; each later row hides it when the row before has
        // the same header word. For example, headers "A", "A", "B" show on rows 0 and 2 only.
        // Visibility is set in every branch because a recycled view keeps its previous state.
        if (position == 0) {
            holder.textWord.setVisibility(View.VISIBLE);
        } else {
            String lastWord = contacts.get(position - 1).getHeaderWord();
            if (headerWord.equals(lastWord)) {
                holder.textWord.setVisibility(View.GONE);
            } else {
                holder.textWord.setVisibility(View.VISIBLE);
            }
        }
        return convertView;
    }

}
