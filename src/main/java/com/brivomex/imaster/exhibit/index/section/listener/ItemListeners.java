/*
 * Callbacks for taps and long presses on group and child rows. SectionedAdapter passes the flat
 * row position first and the group index second, whatever the parameter names say.
 */
package com.brivomex.imaster.exhibit.index.section.listener;

import android.view.View;

public interface ItemListeners {
    interface ItemClickListener {

        public void onGroupClick(int sectionIndex, int itemIndex, View view);

        public void onChildClick(int sectionIndex, int groupIndex, int childIndex, View view);
    }

    interface ChildItemClickListener {

        public void onGroupLongClick(int sectionIndex, int itemIndex, View view);

        public void onChildLongClick(int sectionIndex, int groupIndex, int childIndex, View view);
    }
}
