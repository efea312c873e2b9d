/*
 * Holds one bookmark row in plain fields. created_at can be set but has no getter here, so readers
 * of a bookmark see only id, title and page.
 */
package com.minebex.database_for_Bookmark;

/**
 * Row model for the bookmarks table: id, title, page and created_at.
 */
public class bookmarks {

    /**
     * Held as a long, unlike the String ids of Pages. Callers turn it into a String before passing
     * it to delete_bookmark.
     */
    private long id;
    private String title;
    private String page;
    private String created_at;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

}
