/*
 * Holds one group's data, its child list and whether it shows expanded. SectionedAdapter reads the
 * children and flips the flag as the group opens and closes.
 */
package com.brivomex.imaster.exhibit.index.section.entity;

import java.util.List;

public class ExpandableGroup<T, S> extends ExpandableNode {
    private T data;
    private List<S> children;
    private boolean expanded = false;


    public ExpandableGroup(T data) {
        this.data = data;
    }

    public ExpandableGroup(T data, List<S> children, boolean expanded) {
        this.data = data;
        this.children = children;
        this.expanded = expanded;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void toggleExpanded() {
        expanded = !expanded;
    }

    /**
     * A null child list and an empty one both count as no children.
     */
    public boolean hasChildren() {
        return getChildren() != null && !getChildren().isEmpty();
    }

    public List<S> getChildren() {
        return children;
    }

    public T getData() {
        return data;
    }
}
