/*
 * One page of results from a paged server call; the items are read from the reply's content field.
 */
package com.velnotia.net.net;

import java.util.List;

public class PagedList<T> {
    private List<T> content;

    public List<T> getContent() {
        return content;
    }

    public void setContent(List<T> content) {
        this.content = content;
    }
}
