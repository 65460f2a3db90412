/*
 * Records which second-level positions are selected under each first-level position, plus a second
 * map keyed by a "first-second" position string that holds the picks made one level deeper.
 * setLevelOne merges positions into a first-level set. setSingleLevelOne replaces that set with
 * one position and drops the deeper entries built from the old positions. The put and remove
 * methods set or drop whole entries, and the setters remove a key rather than store an empty set.
 */
package com.brivomex.imaster.exhibit.staff.filter.selection;

import androidx.collection.ArrayMap;

import com.brivomex.imaster.baselib.utils.ListUtils;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * 一级二级标签 选中数据封装
 */
public class LabelSelectEntry2 {

    /**
     * 保存选中的值  key: 一级选项 index  value: 二级下选中的值集合 index
     */
    private Map<Integer, Set<Integer>> levelOneSelectors;

    /**
     * 保存选中的值  key: 一级-二级选项 index  value: 一级下选中的值集合 index
     */
    private Map<String, Set<Integer>> levelTwoSelectors;


    public LabelSelectEntry2() {
        levelOneSelectors = new ArrayMap<>();
        levelTwoSelectors = new ArrayMap<>();
    }

    /**
     * key 构造器
     */
    public static String buildKey(int levelOne, int levelTwo) {
        // For example, buildKey(2, 5) gives "2-5", the form of every key in levelTwoSelectors and
        // the key the second-level screen looks up.
        return String.valueOf(levelOne) + "-" + String.valueOf(levelTwo);
    }

    /**
     * Adds the given positions to any set already stored for itemPostion rather than replacing it.
     * With no positions, the first-level entry is removed. For example, setLevelOne(0, 1) followed
     * by setLevelOne(0, 3) leaves position 0 mapped to {1, 3}.
     */
    public void setLevelOne(int itemPostion, int... levelTwoIds) {
        if (levelTwoIds != null && levelTwoIds.length > 0) {
            if (levelOneSelectors.containsKey(itemPostion)) {
                Set<Integer> dataSet = levelOneSelectors.get(itemPostion);
                // A key mapped to null gets a fresh set, which the put below stores in place of
                // the null.
                if (dataSet == null) {
                    dataSet = new HashSet<>();
                }
                for (int id : levelTwoIds) {
                    dataSet.add(id);
                }
                if (levelOneSelectors.containsKey(itemPostion)) {
                    levelOneSelectors.remove(itemPostion);
                }
                levelOneSelectors.put(itemPostion, dataSet);

            } else {
                Set<Integer> dataSet = new HashSet<>();
                for (int id : levelTwoIds) {
                    dataSet.add(id);
                }

                levelOneSelectors.put(itemPostion, dataSet);
            }
        } else {
            if (levelOneSelectors.containsKey(itemPostion)) {
                levelOneSelectors.remove(itemPostion);
            }
        }
    }

    /**
     * 每个一级多选 -》 独立选择
     */
    public void setSingleLevelOne(int itemPostion, int... levelTwoIds) {
        // When the position already has a set, only levelTwoIds[0] is kept, after every
        // levelTwoSelectors key built from this position and an old id has been dropped. When it
        // has no set, all given ids are stored. For example, with 0 -> {2} and a key "0-2",
        // setSingleLevelOne(0, 4) removes "0-2" and leaves 0 -> {4}.
        if (levelTwoIds != null && levelTwoIds.length > 0) {
            if (levelOneSelectors.containsKey(itemPostion)) {
                // 一级存在

                Set<Integer> dataSet = levelOneSelectors.get(itemPostion);
                // 清楚原来二级数据
                if (dataSet != null && dataSet.size() > 0) {
                    // This has to run before the clear below, because the old ids in dataSet are
                    // what build the keys to drop.
                    for (Integer levelTwo : dataSet) {
                        String key = buildKey(itemPostion, levelTwo);
                        if (levelTwoSelectors != null && levelTwoSelectors.containsKey(key)) {
                            levelTwoSelectors.remove(key);
                        }
                    }
                }

                if (dataSet == null) {
                    dataSet = new HashSet<>();
                } else {
                    dataSet.clear();
                }
                
                dataSet.add(levelTwoIds[0]);
                if (levelOneSelectors.containsKey(itemPostion)) {
                    levelOneSelectors.remove(itemPostion);
                }
                levelOneSelectors.put(itemPostion, dataSet);

            } else {
                //一级不存在
                Set<Integer> dataSet = new HashSet<>();
                for (int id : levelTwoIds) {
                    dataSet.add(id);
                }
                if (levelOneSelectors.containsKey(itemPostion)) {
                    levelOneSelectors.remove(itemPostion);
                }
                levelOneSelectors.put(itemPostion, dataSet);
            }
        } else {
            if (levelOneSelectors.containsKey(itemPostion)) {
                levelOneSelectors.remove(itemPostion);
            }
        }
    }

    /**
     * Stores the caller's set object itself, so later changes to that set show up in this entry. A
     * null or empty set removes the position instead.
     */
    public void putLevelOne(int itemPostion, Set<Integer> dataSet) {
        if (dataSet == null || dataSet.size() <= 0) {
            // 无数据一级不存在
            if (levelOneSelectors.containsKey(itemPostion)) {
                levelOneSelectors.remove(itemPostion);
            }
            return;
        }

        if (levelOneSelectors != null) {
            levelOneSelectors.put(itemPostion, dataSet);
        }
    }

    /**
     * Removes one second-level position from the set for itemPostion, and drops the first-level
     * key once its set is empty. For example, 3 -> {1} with levelTwoIds 1 leaves no key 3.
     */
    public void removeLevelTwoItem(int itemPostion, int levelTwoIds) {
        if (levelOneSelectors != null && levelOneSelectors.containsKey(itemPostion)) {
            Set<Integer> dataSet = levelOneSelectors.get(itemPostion);
            if (dataSet != null && dataSet.size() > 0) {
                Iterator<Integer> iterator = dataSet.iterator();
                while (iterator.hasNext()) {
                    // The Integer is unboxed, so values are compared by number. Removing through
                    // the iterator avoids a ConcurrentModificationException during the loop.
                    if (iterator.next() == levelTwoIds) {
                        // 删除该二级数据的缓存
                        iterator.remove();
                    }
                }
            }

            if (ListUtils.isEmpty(dataSet)) {
                // 一级数据为空 则删除
                levelOneSelectors.remove(itemPostion);
            } else {
                levelOneSelectors.put(itemPostion, dataSet);
            }
        }
    }

    /**
     * Keys are expected in buildKey form. As with putLevelOne, a null or empty set removes the key
     * and the caller's set is stored as is.
     */
    public void putLevelTwo(String key, Set<Integer> dataSet) {
        if (dataSet == null || dataSet.size() <= 0) {
            // 无数据则删除该二级
            if (levelTwoSelectors != null && levelTwoSelectors.containsKey(key)) {
                levelTwoSelectors.remove(key);
            }
            return;
        }

        if (levelTwoSelectors != null) {
            levelTwoSelectors.put(key, dataSet);
        }

    }

    /**
     * 删除 二级里的某一条一级数据
     */
    public void removeLevelTwoKey(String key) {
        if (levelTwoSelectors != null && levelTwoSelectors.containsKey(key)) {
            levelTwoSelectors.remove(key);
        }
    }


    /**
     * The Integer arguments are unboxed for buildKey, so a null argument throws
     * NullPointerException.
     */
    public void removeLevelTwoByPair(Integer itemPostion, Integer levelTwoPostion) {
        removeLevelTwoKey(buildKey(itemPostion, levelTwoPostion));
    }


    /**
     * Returns the live map, so changes made by callers change this entry. The empty HashMap is
     * used only when the field is null.
     */
    public Map<Integer, Set<Integer>> getLevelOneSelectors() {
        return levelOneSelectors == null ? new HashMap<>() : levelOneSelectors;
    }

    public Map<String, Set<Integer>> getLevelTwoSelectors() {
        return levelTwoSelectors == null ? new HashMap<>() : levelTwoSelectors;
    }

    /**
     * Empties both maps in place, so maps already handed out by the getters are emptied too.
     */
    public void clear() {
        if (levelOneSelectors != null) {
            levelOneSelectors.clear();
        }

        if (levelTwoSelectors != null) {
            levelTwoSelectors.clear();
        }

    }

    @Override
    public String toString() {
        return "LabelSelectEntry{" +
                "mLvOneSelectors=" + levelOneSelectors +
                ", mLvTwoSelectors=" + levelTwoSelectors +
                '}';
    }
}
