/*
 * Empty base type for ExpandableGroup; it declares no members.
 */
package com.brivomex.imaster.exhibit.index.section.entity;

public abstract class ExpandableNode {
}
