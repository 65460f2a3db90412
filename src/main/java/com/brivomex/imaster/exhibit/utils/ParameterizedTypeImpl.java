/*
 * A minimal ParameterizedType, a raw class plus type arguments with no owner, that lets Gson parse
 * generic types built at run time; null arguments become an empty array.
 */
package com.brivomex.imaster.exhibit.utils;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class ParameterizedTypeImpl implements ParameterizedType {
    private final Class raw;
    private final Type[] args;

    public ParameterizedTypeImpl(Class raw, Type[] args) {
        this.raw = raw;
        this.args = args != null ? args : new Type[0];
    }

    public Type[] getActualTypeArguments() {
        return this.args;
    }

    public Type getRawType() {
        return this.raw;
    }

    public Type getOwnerType() {
        return null;
    }
}
