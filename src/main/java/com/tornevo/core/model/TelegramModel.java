/*
 * Holds one Telegram entry: a display title and its link.
 */
package com.tornevo.core.model;

public class TelegramModel {
    private String title;
    private String link;

    public String getTitle() { return title; }

    public String getLink() { return link; }
}
