/*
 * An AutoCompleteTextView that suggests mail domain suffixes. A private adapter holds the
 * suggestion list. On each edit, the watcher installed by addSuffixWatcher rebuilds that list from
 * the text after the first @ and opens the dropdown. convertSelectionToString then merges the
 * chosen suffix into what was typed. The adapter's filter only decides whether the list is shown,
 * never what it contains.
 */
package com.brivomex.imaster.baselib.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.brivomex.imaster.baselib.AppResources;

import java.util.ArrayList;
import java.util.List;

/**
 * EMAIL输入框
 *
 */

public class EFEmailEditView extends AutoCompleteTextView {
    //缺省的后缀
    static private final String[] SUFFIXES = new String[]{"@163.com", "@126.com"};
    /**
     * Its items list is written by the watcher and read by the dropdown rows.
     */
    private EmailAdapter emailAdapter;

    public EFEmailEditView(Context context) {
        super(context);
        init(context);
    }

    public EFEmailEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public EFEmailEditView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        emailAdapter = new EmailAdapter(context);
        setAdapter(emailAdapter);
        setThreshold(1);    //设置只有一个字符时就可以触发下拉列表的显示
    }

    /**
     * 为其加上邮箱后缀提示与监听
     */
    public void addSuffixWatcher() {
        // The constructors do not call this, so suggestions appear only after it runs; each call
        // adds another watcher that rebuilds the same list.
        addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String input = editable.toString();
                // The list is rebuilt from scratch on every edit; emptying the field leaves it
                // empty, but showDropDown still runs below.
                emailAdapter.items.clear();
                if (input.length() > 0) {
                    //用户在输入@之前就已经显示下拉列表
                    int index = input.indexOf('@');
                    if (index == -1) {
                        for (int i = 0; i < SUFFIXES.length; i++) {
                            emailAdapter.items.add(SUFFIXES[i]);
                        }
                    } else {    //用户输入@之后就过滤下拉列表
                        if (index == input.length() - 1) {    //只有一个@时,显示所有的下拉列表
                            for (int i = 0; i < SUFFIXES.length; i++) {
                                emailAdapter.items.add(SUFFIXES[i]);
                            }
                        } else {

                            // Matching uses contains, not startsWith: for "ab@12" only "@126.com"
                            // matches, while "ab@com" matches both suffixes and "ab@x" matches
                            // none.
                            String suffix = input.substring(index + 1, input.length());
                            for (int i = 0; i < SUFFIXES.length; i++) {    //循环现有的email后缀提示

                                if (SUFFIXES[i].contains(suffix)) {    //保存所有从@之后的输入内容匹配到的后缀
                                    emailAdapter.items.add(SUFFIXES[i]);
                                }
                            }

                        }
                    }
                }
                // showDropDown runs even when no suffix matched.
                emailAdapter.notifyDataSetChanged();

                showDropDown();

            }
        });
    }


    @Override
    protected CharSequence convertSelectionToString(Object selectedItem) {
        String input = getText().toString();
        String suffix = selectedItem.toString();

        int index = input.indexOf('@');
        Log.d("mailhint", "@位置:" + index);
        if (index != -1) {
            if (index == input.length() - 1) {    //字符串的最后一位是@
                input = input.substring(0, input.length() - 1);
            } else {
                //判断是否包含相同后缀
                String serviceName = input.substring(index + 1, input.length());
                if (suffix.contains(serviceName)) {
                    input = input.substring(0, index);
                }
            }
        }
        return input + suffix;
    }

    //适配器
    class EmailAdapter extends BaseAdapter implements Filterable {

        List<String> items;
        private EmailFilter filter;
        private Context context;

        public EmailAdapter(Context context) {
            this.context = context;
            items = new ArrayList<String>();
        }

        // 实现类必须重写的两个方法
        @Override
        public Object getItem(int position) {
            // Guards only a null list; a position outside the list still throws from List.get.
            return items == null ? null : items.get(position);
        }

        /**
         * getCount用来获取size
         * notifyDataSetChanged()会重新调用getCount()和getView()
         */
        @Override
        public int getCount() {
            return items == null ? 0 : items.size();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Rows are recycled: a new row is inflated only when convertView is null, and its
            // TextView is cached in the tag.
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(AppResources.LayoutRes.list_item_email_pop, parent, false);
                holder = new ViewHolder();
                holder.emailText = (TextView) convertView.findViewById(AppResources.IdRes.tv_email_content);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            holder.emailText.setText(items.get(position));
            return convertView;
        }

        /**
         * 创建实现类
         */
        @Override
        public Filter getFilter() {
            // Created lazily and reused for every filtering request.
            if (filter == null) {
                filter = new EmailFilter();
            }
            return filter;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * 过滤类子类
         */
        private class EmailFilter extends Filter {

            @Override
            protected FilterResults performFiltering(CharSequence prefix) {
                FilterResults results = new FilterResults();

                if (items == null) {
                    items = new ArrayList<String>();
                }

                // results.values and count are set only if some item contains the text typed after
                // the first @ (or no @ has been typed yet); the items themselves are never removed.
                String typed = prefix.toString();
                // Items are never removed here, so count is either 0 or the full list size. With
                // no @ typed, serviceName is "" and any non-empty item matches; for "ab", count is
                // 2 when both suffixes are listed.
                int at = typed.indexOf('@');
                String serviceName = at == -1 ? "" : typed.substring(at + 1);
                for (String it : items)
                    if (!TextUtils.isEmpty(it)
                            //只有包含输入信息的邮箱集合才给予显示，要么不显示
                            && it.contains(serviceName)) {
                        results.values = items;
                        results.count = items.size();
                    }

                return results;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Either way the items list is untouched; only the kind of notification differs.
                if (results.count > 0) {
                    notifyDataSetChanged();

                } else {
                    notifyDataSetInvalidated();
                }

            }
        }

        private class ViewHolder {
            TextView emailText;
        }
    }
}
