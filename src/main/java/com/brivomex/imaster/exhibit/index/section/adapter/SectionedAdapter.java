/*
 * Flattens a list of expandable groups into one RecyclerView list and keeps it in step as groups
 * open and close. The constructor, setGroups and refresh rebuild visibleItems from the wrappers.
 * bindItem maps each flat position back to a group and child index and wires the clicks. A group
 * click first tells the click listener, then expands or collapses that group in place with
 * targeted notify calls. Subclasses supply the row views, the holder and the binding of group data
 * T and child items S.
 */
package com.brivomex.imaster.exhibit.index.section.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.brivomex.imaster.baselib.utils.LogUtils;
import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.index.section.entity.ExpandableGroup;
import com.brivomex.imaster.exhibit.index.section.entity.ExpandableWrapper;
import com.brivomex.imaster.exhibit.index.section.holder.SectionViewHolder;
import com.brivomex.imaster.exhibit.index.section.listener.ItemListeners;
import com.brivomex.imaster.exhibit.widget.IconFontTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows groups and their children as one flat list. Group rows use view type 1 and child rows use
 * view type 2. The groupView field holds the clickable area of a group row and childView holds
 * that of a child row.
 */
@SuppressWarnings("unchecked")
public abstract class SectionedAdapter<T, S, VH extends SectionViewHolder> extends RecyclerView.Adapter {

    public static final String TAG = SectionedAdapter.class.getSimpleName();
    /**
     * Flat rows in display order: each ExpandableGroup header, followed by its children while it
     * is expanded. Positions in this list are the adapter positions.
     */
    private List visibleItems = new ArrayList();
    private List<ExpandableWrapper> groups;
    /**
     * Children of each group, at the same index as in groups, rebuilt together with visibleItems.
     * findGroupIndex and findChildIndex read it to turn a child row into indices.
     */
    private List<List<S>> sections;
    private Context context;
    private ItemListeners.ItemClickListener childClickListener; // item click listener
    private ItemListeners.ChildItemClickListener childLongClickListener; // item long click listener

    /**
     * Builds the flat list before the first count is asked for. groups must not be null, because
     * rebuildItems calls its size.
     */
    public SectionedAdapter(Context context, List<ExpandableWrapper> sections) {
        this.context = context;
        this.groups = sections;
        rebuildItems();
        notifyDataSetChanged();
    }

    public void setChildClickListener(ItemListeners.ItemClickListener childClickListener) {
        this.childClickListener = childClickListener;
    }

    /**
     * Replaces the groups and rebuilds everything; the expanded flags stored in the new groups
     * decide which children show.
     */
    public void setGroups(List<ExpandableWrapper> sections) {
        this.groups = sections;
        rebuildItems();
        notifyDataSetChanged();
    }

    public List<ExpandableWrapper> getGroups() {
        return groups;
    }

    @Override
    public int getItemCount() {
        return visibleItems == null ? 0 : visibleItems.size();
    }

    // 1: group header, 2: child item
    @Override
    public int getItemViewType(int position) {
        if (visibleItems.get(position) instanceof ExpandableGroup) {
            return 1;
        } else {
            return 2;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((VH) holder, position);
    }

    /**
     * A view type other than 1 or 2 leaves the row view null, and that null is what the subclass's
     * createViewHolder receives.
     */
    public VH createItemViewHolder(ViewGroup parent, int viewType) {
        View rowView = null;
        switch (viewType) {
            case 1:
                rowView = createGroupView(parent);
                break;
            case 2:
                rowView = createChildView(parent);
                break;
        }
        return createViewHolder(context, rowView, viewType);
    }

    /**
     * Looks up both indices on every bind. For example, with group A expanded over a1 and a2 and
     * group B collapsed, the rows are A, a1, a2, B. Position 2 gives group 0 and child 1, and
     * position 3 gives group 1 and child -1, since a header is not among the children.
     */
    public void bindItem(VH holder, int position) {
        final Object item = visibleItems.get(position);
        final int groupIndex = findGroupIndex(position);
        final int childIndex = findChildIndex(groupIndex, position);
        if (item instanceof ExpandableGroup) {
            final ExpandableGroup expandableGroup = (ExpandableGroup) item;
            final Object data = (T) expandableGroup.getData();
            bindGroupView(holder, groupIndex, position, (T) data);
            LogUtils.debugTagged("lyl", " bbbbbb " + expandableGroup.isExpanded());
            IconFontTextView rightView = holder.groupView.findViewById(R.id.iftv_meeting_title);
            if (expandableGroup.isExpanded()) {
                if (rightView != null) {
                    rightView.setText(holder.groupView.getContext().getString(R.string.icon_arrow_up));
                }
            } else {
                if (rightView != null) {
                    rightView.setText(holder.groupView.getContext().getString(R.string.icon_arrow_down));
                }
            }
            // Listeners are set anew on every bind, so position and indices are those of the
            // latest bind. Expand and collapse mark the rows below as changed so they rebind with
            // their shifted positions.
            holder.groupView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener hears the click before the group toggles, so it still sees the
                    // old expanded state.
                    if (childClickListener != null) {
                        childClickListener.onGroupClick(position, groupIndex, holder.groupView);
                    }
                    if (item instanceof ExpandableGroup) {
                        ExpandableGroup expandableGroup = (ExpandableGroup) item;
                        if (expandableGroup.isExpanded()) {
                            collapseGroup(position);
                            // The clicked view's arrow text is only switched when that view is
                            // itself an IconFontTextView and the group has children, which are the
                            // only cases where expand and collapse change anything.
                            if (v instanceof IconFontTextView){
                                if (expandableGroup.getChildren() !=null && expandableGroup.getChildren().size()>0) {
                                    ((IconFontTextView) v).setText(v.getContext().getString(R.string.icon_arrow_down));
                                }
                            }
                        } else {
                            expandGroup(position);
                            if (v instanceof IconFontTextView){
                                if (expandableGroup.getChildren() !=null && expandableGroup.getChildren().size()>0) {
                                    ((IconFontTextView) v).setText(v.getContext().getString(R.string.icon_arrow_up));
                                }
                            }
                        }
                    }
                }
            });

            // Returning true consumes the long press, so the click listener above does not also
            // fire.
            holder.groupView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (childLongClickListener != null) {
                        childLongClickListener.onGroupLongClick(position, groupIndex, holder.groupView);
                    }
                    return true;
                }
            });
        } else {
            bindChildView(holder, groupIndex, childIndex, position, (S) item);
            holder.childView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (childClickListener != null) {
                        childClickListener.onChildClick(position, groupIndex, childIndex, holder.childView);
                    }
                }
            });
            holder.childView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (childLongClickListener != null) {
                        int groupIndex = findGroupIndex(position);
                        childLongClickListener.onChildLongClick(position, groupIndex, childIndex, holder.childView);
                    }
                    return true;
                }
            });
        }
    }

    /**
     * Rebuilds the flat list of visible groups and the children of expanded groups.
     */
    private void rebuildItems() {
        if (visibleItems != null) {
            visibleItems.clear();
        }
        if (sections == null) {
            sections = new ArrayList();
        }
        sections.clear();
        for (int i = 0; i < groups.size(); i++) {
            // getNode is typed ExpandableGroup, so this test fails only for a null node; the loop
            // then stops, leaving later groups out.
            if (groups.get(i).getNode() instanceof ExpandableGroup) {
                ExpandableGroup expandableGroup = groups.get(i).getNode();
                // Index i always equals the current size here, because every earlier pass added
                // exactly one entry.
                sections.add(i, expandableGroup.getChildren());
                visibleItems.add(expandableGroup);
                // Only an expanded group with children adds them. For example, A expanded with a1,
                // a2 and B collapsed with b1 yield rows A, a1, a2, B and sections [a1, a2], [b1].
                if (expandableGroup != null && expandableGroup.hasChildren() && expandableGroup.isExpanded()) {
                    visibleItems.addAll(expandableGroup.getChildren());
                }
            } else {
                break;
            }
        }
    }

    /**
     * Takes a position in visibleItems, not an index into groups. A group without children stays
     * collapsed, because its flag is only toggled when there are children to insert.
     */
    private void expandGroup(int groupIndex) {
        Object object = visibleItems.get(groupIndex);
        if (object == null) {
            return;
        }
        if (object instanceof ExpandableGroup) {
            ExpandableGroup group = (ExpandableGroup) object;
            if (group.isExpanded()) {
                return;
            }
            // With single expansion, every other expanded group is collapsed first, which can move
            // this header up.
            if (!isMultiExpand()) {
                for (int i = 0; i < visibleItems.size(); i++) {
                    if (i == groupIndex) {
                        continue;
                    }
                    int newGroupIndex = collapseGroup(i);
                    if (newGroupIndex != -1) {
                        groupIndex = newGroupIndex;
                    }

                }
            }
            if (group.hasChildren()) {
                List<S> children = (List<S>) group.getChildren();
                group.toggleExpanded();
                // Inserts the children right after the header and marks every later row changed,
                // so rebinding refreshes their captured positions. For example, rows A, B, b1 with
                // A at 0 holding a1, a2 become A, a1, a2, B, b1, with two rows inserted at 1 and
                // four changed from 1.
                if (isMultiExpand()){
                    visibleItems.addAll(groupIndex + 1, children);
                    notifyItemRangeInserted(groupIndex + 1, children.size());
                    notifyItemRangeChanged(groupIndex + 1, visibleItems.size() - (groupIndex + 1));
                }else {
                    // Earlier collapses may have shifted the header, so its current row is found
                    // again with indexOf.
                    int index = visibleItems.indexOf(object);
                    visibleItems.addAll(index + 1, children);
                    notifyItemRangeInserted(index + 1, children.size());
                    notifyItemRangeChanged(index + 1, visibleItems.size() - (index + 1));
                }
            }
        }
    }

    /**
     * Removes an expanded group's children after the header at the given position and returns that
     * position. It returns -1 when nothing was collapsed: for a null row, a child row, a collapsed
     * group or a group without children.
     */
    private int collapseGroup(int groupIndex) {
        Object object = visibleItems.get(groupIndex);

        if (object == null) {
            return -1;
        }
        if (object instanceof ExpandableGroup) {
            ExpandableGroup group = (ExpandableGroup) object;
            if (!group.isExpanded()) {
                return -1;
            }
            int size = visibleItems.size();
            if (group.hasChildren()) {
                List<S> children = (List<S>) group.getChildren();
                group.toggleExpanded();
                // removeAll drops every row equal to one of the children, so child items are
                // expected to differ from the items of other groups.
                visibleItems.removeAll(children);
                notifyItemRangeRemoved(groupIndex + 1, children.size());
                notifyItemRangeChanged(groupIndex + 1, size - (groupIndex + 1));
                return groupIndex;
            }
        }
        return -1;
    }

    /**
     * Maps a flat position to its group index. A header is matched against the wrappers' nodes,
     * and a child by the first section that contains it; the result is -1 when neither matches.
     */
    private int findGroupIndex(int itemIndex) {
        Object item = visibleItems.get(itemIndex);
        if (item instanceof ExpandableGroup) {
            for (int i = 0; i < groups.size(); i++) {
                if (groups.get(i).getNode().equals(item)) {
                    return i;
                }
            }
        }

        for (int i = 0; i < sections.size(); i++) {
            if (sections.get(i) != null && sections.get(i).contains(item)) {
                return i;
            }
        }

        return -1;
    }

    /**
     * Returns the child's index within its group, or -1 for a header. A group index of -1 makes
     * sections.get throw, which is caught, logged and turned into 0.
     */
    private int findChildIndex(int groupIndex, int itemIndex) {
        Object item = visibleItems.get(itemIndex);
        try {

            if (sections.get(groupIndex) == null) {
                return -1;
            }
            return sections.get(groupIndex).indexOf(item);
        } catch (IndexOutOfBoundsException exc) {
            Log.e(TAG, exc.getMessage());
        }
        return 0;
    }

    /**
     * Returning true lets several groups stay open; a subclass returning false gets the
     * collapse-others path in expandGroup.
     */
    public boolean isMultiExpand() {
        return true;
    }

    /**
     * Create ItemViewHolder.
     */
    public abstract VH createViewHolder(Context context, View view, int viewType);

    public abstract void bindGroupView(VH holder, int groupIndex, int position, T group);

    public abstract void bindChildView(VH holder, int groupIndex, int childIndex, int position, S item);

    public abstract View createGroupView(ViewGroup parent);

    public abstract View createChildView(ViewGroup parent);

    /**
     * notifyDataSetChanged only schedules a rebind, so rows are drawn from the list rebuilt right
     * after it.
     */
    public void refresh() {
        notifyDataSetChanged();
        rebuildItems();
    }

}
