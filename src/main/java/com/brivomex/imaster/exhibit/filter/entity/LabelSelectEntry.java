/*
 * Records which filter labels are selected, by list position, in two maps. The level-one map keys
 * a parent item position to the set of child positions chosen under it; the level-two map keys a
 * "parent-child" string from createLevelTwoTag to positions chosen one level deeper. The varargs
 * addLvOneData merges picks for multiple choice, resetLvOneData keeps one pick and drops the
 * level-two picks under the children it replaces, and the remove methods prune entries. Maps and
 * sets passed in are kept by reference, and the getters return the live maps.
 */
package com.brivomex.imaster.exhibit.filter.entity;

import androidx.collection.ArrayMap;

import com.brivomex.imaster.exhibit.utils.CollectionUtils;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * 已选的标签
 */
public class LabelSelectEntry {

    /*存储一级标签选择项,左边标签item position作为key 选中的项作为值*/
    private Map<Integer, Set<Integer>> mLvOneSelectors;
    /*存储二级标签选择项,一级标签position与二级标签position拼接作为key 选中的项作为值*/
    private Map<String, Set<Integer>> mLvTwoSelectors;

    public LabelSelectEntry() {
        mLvOneSelectors = new ArrayMap<>();
        mLvTwoSelectors = new ArrayMap<>();
    }

    /**
     * Adopts both maps as given, including null; most methods check for null before use, and the
     * varargs level-one methods create a fresh map.
     */
    public LabelSelectEntry(Map<Integer, Set<Integer>> oneData, Map<String, Set<Integer>> twoData) {
        mLvOneSelectors = oneData;
        mLvTwoSelectors = twoData;
    }

    /**
     * 根据一级标签父项的position 更新一级标签列表的数据（多选）
     *
     * @param parentItemPosition 点击的以及标签父项的position key
     * @param selectPosition     已经选中的二级标签的position value
     */
    public void addLvOneData(int parentItemPosition, int... selectPosition) {
        if (null == mLvOneSelectors) {
            mLvOneSelectors = new ArrayMap<>();
        }
        // A call with no positions, e.g. addLvOneData(2), removes parent 2 entirely rather than
        // storing an empty set.
        if (null == selectPosition || selectPosition.length <= 0) {
            if (mLvOneSelectors.containsKey(parentItemPosition)) {
                //没有二级选项表示不需要筛选，既删除一级项
                mLvOneSelectors.remove(parentItemPosition);
            }

        } else {
            if (mLvOneSelectors.containsKey(parentItemPosition)) {
                // Union with the existing picks: with {1} stored, addLvOneData(0, 3, 1) leaves {1,
                // 3}; a null stored value is replaced by a new set.
                Set<Integer> selectChildItems = mLvOneSelectors.get(parentItemPosition);
                if (null == selectChildItems) {
                    selectChildItems = new HashSet<>();
                }
                int len = selectPosition.length;
                for (int i = 0; i < len; i++) {
                    selectChildItems.add(selectPosition[i]);
                }
                mLvOneSelectors.put(parentItemPosition, selectChildItems);
            } else {
                Set<Integer> selectChildItems = new HashSet<>();
                int len = selectPosition.length;
                for (int i = 0; i < len; i++) {
                    selectChildItems.add(selectPosition[i]);
                }
                mLvOneSelectors.put(parentItemPosition, selectChildItems);
            }
        }

    }

    /**
     * 更新一级标签数据,每次只更新选中的(单选)
     *
     * @param parentItemPosition 父项的position
     * @param selectPosition     子项的position
     */
    public void resetLvOneData(int parentItemPosition, int... selectPosition) {
        if (null == mLvOneSelectors) {
            mLvOneSelectors = new ArrayMap<>();
        }
        if (null == selectPosition || selectPosition.length <= 0) {
            if (mLvOneSelectors.containsKey(parentItemPosition)) {
                //没有二级选项表示不需要筛选，既删除一级项
                mLvOneSelectors.remove(parentItemPosition);
            }

        } else {
            if (mLvOneSelectors.containsKey(parentItemPosition)) {
                Set<Integer> childItemPositionSet = mLvOneSelectors.get(parentItemPosition);
                // Level-two picks hang off the old child choice, so they are removed before the
                // set is cleared; doing this after the clear would find nothing to remove. With
                // {0:{2}} and key "0-2" stored, resetLvOneData(0, 4) drops "0-2" and leaves
                // {0:{4}}.
                if (null != childItemPositionSet && childItemPositionSet.size() > 0) {
                    //需要删除二级选项的缓存已选项
                    for (Integer childTagPosition : childItemPositionSet) {
                        String key = createLevelTwoTag(parentItemPosition, childTagPosition);
                        if (null != mLvTwoSelectors && mLvTwoSelectors.containsKey(key)) {
                            mLvTwoSelectors.remove(key);
                        }
                    }
                }

                if (null == childItemPositionSet) {
                    childItemPositionSet = new HashSet<>();
                } else {
                    // The existing set is cleared in place, so any holder of the same Set
                    // reference sees the change.
                    childItemPositionSet.clear();
                }
                // Only the first position is kept when the parent already has an entry.
                childItemPositionSet.add(selectPosition[0]);
                mLvOneSelectors.put(parentItemPosition, childItemPositionSet);
            } else {
                // For a parent with no entry yet, every given position is stored, not only the
                // first, and no level-two keys are touched.
                Set<Integer> selectChildItems = new HashSet<>();
                int len = selectPosition.length;
                for (int i = 0; i < len; i++) {
                    selectChildItems.add(selectPosition[i]);
                }
                mLvOneSelectors.put(parentItemPosition, selectChildItems);
            }
        }
    }

    /**
     * 根据一级标签父项的position 更新一级标签列表的数据
     *
     * @param parentItemPosition 点击的以及标签父项的position key
     * @param childPositions     已经选中的二级标签的position value
     */
    public void addLvOneData(int parentItemPosition, Set<Integer> childPositions) {
        // Replaces the parent's picks with the caller's set by reference rather than merging; a
        // null or empty set removes the parent.
        if (null == childPositions || childPositions.size() <= 0) {

            if (mLvOneSelectors.containsKey(parentItemPosition)) {
                //没有二级选项表示不需要筛选，既删除一级项
                mLvOneSelectors.remove(parentItemPosition);
            }

        } else {
            if (null != mLvOneSelectors) {
                mLvOneSelectors.put(parentItemPosition, childPositions);
            }
        }
    }

    /**
     * 根据一级标签父项的position 删除一级标签列表中的数据
     *
     * @param parentItemPosition 点击的以及标签父项的position key
     * @param childPositions     删除的二级标签的position value
     */
    public void removeLvOneSingleLabel(int parentItemPosition, int childPositions) {

        if (null != mLvOneSelectors && mLvOneSelectors.containsKey(parentItemPosition)) {
            Set<Integer> selectSet = mLvOneSelectors.get(parentItemPosition);
            if (null != selectSet && selectSet.size() > 0) {
                Iterator<Integer> iterator = selectSet.iterator();
                while (iterator.hasNext()) {
                    // childPositions is an int, so each Integer is unboxed and compared by value.
                    if (iterator.next() == childPositions) {
                        iterator.remove();
                    }
                }
            }
            // The parent entry is dropped once CollectionUtils.isEmpty reports its set empty, so
            // removing the last pick removes the parent too.
            if (CollectionUtils.isEmpty(selectSet)) {
                mLvOneSelectors.remove(parentItemPosition);
            } else {
                mLvOneSelectors.put(parentItemPosition, selectSet);
            }
        }
    }

    /**
     * 根据一级标签父项的position 删除一级标签列表的数据
     *
     * @param parentItemPosition 点击的以及标签父项的position key
     */
    public void removeLvOneDataByItemPosition(int parentItemPosition) {

        // Level-two keys that begin with this parent's position stay in the level-two map.
        if (null != mLvOneSelectors && mLvOneSelectors.containsKey(parentItemPosition)) {
            mLvOneSelectors.remove(parentItemPosition);
        }
    }


    /**
     * 根据一级和二级标签的position,更新二级标签列表的数据
     *
     * @param key      一级标签的position与二级标签的拼接，以确定唯一
     * @param position 已经选中的二级标签的position value
     */
    public void addLvTwoData(String key, Set<Integer> position) {
        // The key is expected in createLevelTwoTag form; null or empty positions delete it,
        // otherwise the set is stored by reference. With a null level-two map nothing happens.
        if (null == position || position.size() <= 0) {
            if (null != mLvTwoSelectors && mLvTwoSelectors.containsKey(key)) {
                mLvTwoSelectors.remove(key);
            }
        } else {
            if (null != mLvTwoSelectors) {
                mLvTwoSelectors.put(key, position);
            }
        }
    }


    /**
     * 删除二级标签的数据
     *
     * @param key 需要删除的二级标签的key
     */
    public void removeLvTwoData(String key) {
        if (null != mLvTwoSelectors && mLvTwoSelectors.containsKey(key)) {
            mLvTwoSelectors.remove(key);
        }
    }

    /**
     * 删除二级标签的数据
     *
     * @param levelOneItemPosition 一级标签父项的position
     * @param childItemPosition    一级标签子项的position
     */
    public void removeLvTwoData(Integer levelOneItemPosition, Integer childItemPosition) {
        // Both arguments are unboxed to int for createLevelTwoTag, so null arguments throw
        // NullPointerException.
        String key = createLevelTwoTag(levelOneItemPosition, childItemPosition);
        removeLvTwoData(key);
    }

    public static String createLevelTwoTag(int parentPosition, int childPosition) {
        // The hyphen keeps pairs apart: (1, 23) gives "1-23" and (12, 3) gives "12-3", which plain
        // concatenation would both turn into "123".
        return String.valueOf(parentPosition) + "-" + childPosition;
    }

    /**
     * 判断指定的一级标签项是否有二级标签
     *
     * @param parentPosition 父标签的position
     * @param childPosition  点击的一级标签的position
     * @return 是否拥有二级标签
     */
    public boolean isLevelOneSelectHasSubItem(int parentPosition, int childPosition) {
        String key = createLevelTwoTag(parentPosition, childPosition);
        // Answers only whether a level-two selection is recorded under the key, not whether the
        // label data has children.
        if (null == mLvTwoSelectors || mLvTwoSelectors.size() == 0) {
            return false;
        }

        return mLvTwoSelectors.containsKey(key);
    }


    public Map<Integer, Set<Integer>> getLvOneSelectors() {
        // The fallback map is not stored, so writes made through it are lost; otherwise the live
        // map is returned and caller edits change this entry.
        if (null == mLvOneSelectors) {
            return new HashMap<>();
        }
        return mLvOneSelectors;
    }

    public void setmLvOneSelectors(Map<Integer, Set<Integer>> mLvOneSelectors) {
        this.mLvOneSelectors = mLvOneSelectors;
    }

    public Map<String, Set<Integer>> getLvTwoSelectors() {
        if (null == mLvTwoSelectors) {
            // Same as getLvOneSelectors: an unstored empty HashMap when null, else the live map.
            return new HashMap<>();
        }
        return mLvTwoSelectors;
    }

    public void setmLvTwoSelectors(Map<String, Set<Integer>> mLvTwoSelectors) {
        this.mLvTwoSelectors = mLvTwoSelectors;
    }

    public void removeAllData() {
        // Clears in place rather than replacing the maps, so maps shared through the constructor
        // or setters are emptied for their other holders too.
        if (null != mLvOneSelectors) {
            mLvOneSelectors.clear();
        }
        if (null != mLvTwoSelectors) {
            mLvTwoSelectors.clear();
        }
    }

    @Override
    public String toString() {
        return "LabelSelectEntry{" +
                "mLvOneSelectors=" + mLvOneSelectors +
                ", mLvTwoSelectors=" + mLvTwoSelectors +
                '}';
    }

}
