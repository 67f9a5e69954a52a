/*
 * A small list wrapper for chaining: map into a new list, take the first item, or join the items
 * into text.
 */
package com.velnotia.net.net;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

public class Linq<T> {
    private final List<T> list;

    private Linq(List<T> list) {
        // A null list is treated as empty, so first returns null and join returns "".
        this.list = list == null ? new ArrayList<>() : list;
    }

    public static <T> Linq<T> of(List<T> list) {
        return new Linq<>(list);
    }

    /**
     * The wrapped list is never changed; each map builds a new one.
     */
    public <R> Linq<R> map(Function<? super T, ? extends R> function) {
        List<R> result = new ArrayList<>();
        for (T item : list) {
            result.add(function.apply(item));
        }
        return new Linq<>(result);
    }

    public T first() {
        return list.isEmpty() ? null : list.get(0);
    }

    public String join(String separator) {
        // Items become text through their string form, and a null item becomes "null".
        return TextUtils.join(separator, list);
    }
}
