/*
 * Static helpers for converting between arrays, lists and sets, moving a list element, filtering
 * in place, and testing list emptiness. The converters return null rather than an empty container
 * when the input is null or empty, and move and filter change the list they are given and return
 * it.
 */
package com.ixrario.app.core.utils;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public final class CollectionUtils {

    public interface Predicate<T> {
        boolean test(T item);
    }

    /**
     * Returns null for a null or empty list. It also returns null if creating or filling the array
     * throws, since the exception is only printed.
     */
    @SuppressWarnings(value = {"unchecked"})
    public static <T> T[] toArray(List<T> src, Class<T> clazz) {
        T[] dst = null;
        if (src == null || src.size() == 0) {
            return null;
        }

        int count = src.size();
        try {
            // The array is created with the exact size, so List.toArray fills it and returns it
            // instead of allocating another.
            dst = src.toArray((T[]) Array.newInstance(clazz, count));
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return dst;
    }

    /**
     * Same contract as the List overload. The element order follows the set's iterator.
     */
    @SuppressWarnings(value = {"unchecked"})
    public static <T> T[] toArray(Set<T> src, Class<T> clazz) {
        T[] dst = null;
        if (src == null || src.size() == 0) {
            return null;
        }

        int count = src.size();
        try {
            dst = src.toArray((T[]) Array.newInstance(clazz, count));
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return dst;
    }

    /**
     * Returns null for a null or empty array. Duplicate elements collapse in the set.
     */
    public static <T> HashSet<T> toHashSet(T[] src) {
        HashSet<T> dst = null;
        if (src == null || src.length == 0) {
            return null;
        }

        dst = new HashSet<T>();
        Collections.addAll(dst, src);
        return dst;
    }

    public static <T> ArrayList<T> toArrayList(T[] src) {
        ArrayList<T> dst = null;
        if (src == null || src.length == 0) {
            return null;
        }

        dst = new ArrayList<T>();
        Collections.addAll(dst, src);
        return dst;
    }

    /**
     * Removes the element at from and inserts it at to. For example, [a,b,c,d] with from 1 and to
     * 3 becomes [a,c,d,b], and from 3 to 1 gives [a,d,b,c]. Indices past the last element leave
     * the list unchanged.
     */
    public static <T> Collection<T> move(List<T> src, int from, int to) {
        if (from == to) {
            return src;
        }
        int last = src.size() - 1;
        if (from > last || to > last) {
            return src;
        }

        if (from < to) {
            T originalFrom = src.get(from);
            T originalTo = src.get(to);
            src.remove(from);

            // After the removal, originalTo has shifted left by one, so index to lies just after it.
            src.add(to, originalFrom);
        } else {
            T originalFrom = src.get(from);
            src.remove(from);
            src.add(to, originalFrom);
        }
        return src;
    }

    /**
     * Keeps the items for which pred returns true and removes the rest through the iterator, so
     * input must support Iterator.remove.
     */
    public static <T> List<T> filter(List<T> input, Predicate<T> pred) {
        Iterator<T> itr = input.iterator();
        while (itr.hasNext()) {
            T object = itr.next();
            if (pred.test(object)) {
                continue;
            }
            itr.remove();
        }
        return input;
    }

    public static <T> List<T> filter(T[] input, Predicate<T> pred) {
        // The array is copied into a new ArrayList, so the filtering never touches the array
        // itself.
        return filter((List<T>) toArrayList(input), pred);
    }

    /**
     * True for null as well as for a list with no elements.
     */
    public static boolean isEmpty(List list) {
        return list == null || list.size() == 0;
    }
}
