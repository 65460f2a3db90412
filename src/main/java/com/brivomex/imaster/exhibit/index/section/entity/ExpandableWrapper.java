/*
 * Wraps one ExpandableGroup that it builds itself, giving typed access to the group's data and
 * children.
 */
package com.brivomex.imaster.exhibit.index.section.entity;

import java.util.List;

public class ExpandableWrapper <T, S>{
    private ExpandableGroup node;

    public ExpandableWrapper(T data, List<S> children, boolean expanded) {
        this.node = new ExpandableGroup(data, children, expanded);
    }

    public ExpandableWrapper(T data)
    {
        this.node = new ExpandableGroup(data);
    }

    public ExpandableGroup getNode() {
        return node;
    }

    public T getData() {
        return (T)node.getData();
    }
    /**
     * Needs a child list: the one-argument constructor leaves it null.
     */
    public S getChild(int index){
        return (S)node.getChildren().get(index);
    }
}
