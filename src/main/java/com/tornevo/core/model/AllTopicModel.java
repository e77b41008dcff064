/*
 * Holds a topic's id and title, exposed only through getters.
 */
package com.tornevo.core.model;

public class AllTopicModel {
    private String topicid;
    private String title;

    public String getTopicid() { return topicid; }

    public String getTitle() { return title; }
}
