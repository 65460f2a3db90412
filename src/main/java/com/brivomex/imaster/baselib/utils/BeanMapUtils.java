/*
 * Converts an object's fields to a map by reflection, using Gson's @SerializedName as the key when
 * it is present.
 */
package com.brivomex.imaster.baselib.utils;

import com.google.gson.annotations.SerializedName;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 对象转 Map
 */
public class BeanMapUtils {

    /**
     * 对象的实例字段（含父类）转成 Map，key 为字段名（有 @SerializedName 时用其值）；bean 为 null 时返回空 Map
     */
    public static Map<String, Object> beanToMap(Object bean) {
        // LinkedHashMap keeps declaration order, with subclass fields before superclass fields.
        Map<String, Object> map = new LinkedHashMap<>();
        if (bean == null) {
            return map;
        }
        // Starts at the runtime class and climbs up to, but not including, Object.
        for (Class<?> clazz = bean.getClass(); clazz != null && clazz != Object.class; clazz = clazz.getSuperclass()) {
            for (Field field : clazz.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                // Static and transient fields are skipped, and so are synthetic ones such as an
                // inner class's reference to its outer instance.
                if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || field.isSynthetic()) {
                    continue;
                }
                SerializedName serializedName = field.getAnnotation(SerializedName.class);
                String key = serializedName != null ? serializedName.value() : field.getName();
                // Example: if B extends A and both declare id, B's id is read first and A's is
                // skipped. The same applies when two fields share a @SerializedName value.
                if (map.containsKey(key)) {
                    // 子类字段优先
                    continue;
                }
                try {
                    field.setAccessible(true);
                    // Values go in as they are; nested objects are not converted.
                    map.put(key, field.get(bean));
                } catch (IllegalAccessException e) {
                    LogUtils.logException(e);
                }
            }
        }
        return map;
    }
}
