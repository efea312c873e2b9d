package com.minebex.mydatabase_for_Pages;

/**
 * Row model for the pages table; every field, the id too, is held as a String.
 */
public class Pages {

    private String id;
    private String body;
    private String book;
    private String search_able;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public String getBook() {
        return book;
    }

    public void setBook(String book) {
        this.book = book;
    }

    public String getSearch_able() {
        return search_able;
    }

    public void setSearch_able(String search_able) {
        this.search_able = search_able;
    }

}
