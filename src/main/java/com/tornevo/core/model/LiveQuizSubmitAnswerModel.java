/*
 * Records who answered a live quiz and when: user id, username, name, email, phone and a long
 * time, all set once by the constructor, with no setters afterwards.
 */
package com.tornevo.core.model;

public class LiveQuizSubmitAnswerModel {
    private String userId;
    private String username;
    private String name;
    private String email;
    private String phone;
    private long time;

    public LiveQuizSubmitAnswerModel(String userId, String username, String name, String email, String phone, long time) {
        this.userId = userId;
        this.username = username;
        this.name = name;
        this.email = email;
        this.phone = phone;
        this.time = time;
    }

    public String getUserId() { return userId; }

    public String getUsername() { return username; }

    public String getName() { return name; }

    public String getEmail() { return email; }

    public String getPhone() { return phone; }

    public long getTime() { return time; }

    /**
     * Prints only userId, name and time and leaves out username, email and phone; userId "u1",
     * name "N", time 42 gives LiveQuizSubmitAnswerModel{userId='u1', name='N', time=42}.
     */
    @Override
    public String toString() {
        return "LiveQuizSubmitAnswerModel{userId='" + userId + "', name='" + name + "', time=" + time + "}";
    }
}
