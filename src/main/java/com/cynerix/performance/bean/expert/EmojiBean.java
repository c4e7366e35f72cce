/*
 * Read-only int id and string; with no constructor or setters, both default to 0 and null.
 */
package com.cynerix.performance.bean.expert;

public class EmojiBean {

    private int id;
    private String unicodeInt;

    public int getId() {
        return id;
    }

    public String getUnicodeInt() {
        return unicodeInt;
    }
}
