/*
 * Thirteen mutable boolean flags, each with a get-prefixed getter and a setter, all set together
 * by one constructor. The class has no logic: it neither checks nor combines the flags, so it
 * accepts any mix, including all false, and the reader decides what each combination means.
 */
package com.tornevo.core.model;

/** Which tabs the purchased-course screen shows, in the order it adds them. */
public class PurchasedTabOrderingClass {
    /**
     * Nothing here keeps these three AsFirst flags exclusive, so several may be true at once.
     */
    private boolean demoAsFirst;
    private boolean vodAsFirst;
    private boolean recordedAsFirst;
    private boolean liveAndUpcoming;
    private boolean test;
    private boolean recordedUpcoming;
    private boolean onlyUpcoming;
    private boolean telegram;
    private boolean allDoubts;
    private boolean myDoubts;
    private boolean feed;
    private boolean liveDoubts;
    private boolean quiz;

    /**
     * All thirteen arguments are positional booleans in field order: demoAsFirst, vodAsFirst,
     * recordedAsFirst, liveAndUpcoming, test, recordedUpcoming, onlyUpcoming, telegram, allDoubts,
     * myDoubts, feed, liveDoubts, quiz. Swapping two of them still compiles, so passing (false,
     * true, ...) sets vodAsFirst, not demoAsFirst.
     */
    public PurchasedTabOrderingClass(boolean demoAsFirst, boolean vodAsFirst, boolean recordedAsFirst, boolean liveAndUpcoming, boolean test, boolean recordedUpcoming, boolean onlyUpcoming, boolean telegram, boolean allDoubts, boolean myDoubts, boolean feed, boolean liveDoubts, boolean quiz) {
        this.demoAsFirst = demoAsFirst;
        this.vodAsFirst = vodAsFirst;
        this.recordedAsFirst = recordedAsFirst;
        this.liveAndUpcoming = liveAndUpcoming;
        this.test = test;
        this.recordedUpcoming = recordedUpcoming;
        this.onlyUpcoming = onlyUpcoming;
        this.telegram = telegram;
        this.allDoubts = allDoubts;
        this.myDoubts = myDoubts;
        this.feed = feed;
        this.liveDoubts = liveDoubts;
        this.quiz = quiz;
    }

    public boolean getDemoAsFirst() { return demoAsFirst; }

    /**
     * The setters let a caller change single flags after construction, for example turning quiz
     * off without building a new object.
     */
    public void setDemoAsFirst(boolean demoAsFirst) { this.demoAsFirst = demoAsFirst; }

    public boolean getVodAsFirst() { return vodAsFirst; }

    public void setVodAsFirst(boolean vodAsFirst) { this.vodAsFirst = vodAsFirst; }

    public boolean getRecordedAsFirst() { return recordedAsFirst; }

    public void setRecordedAsFirst(boolean recordedAsFirst) { this.recordedAsFirst = recordedAsFirst; }

    public boolean getLiveAndUpcoming() { return liveAndUpcoming; }

    public void setLiveAndUpcoming(boolean liveAndUpcoming) { this.liveAndUpcoming = liveAndUpcoming; }

    public boolean getTest() { return test; }

    public void setTest(boolean test) { this.test = test; }

    public boolean getRecordedUpcoming() { return recordedUpcoming; }

    public void setRecordedUpcoming(boolean recordedUpcoming) { this.recordedUpcoming = recordedUpcoming; }

    public boolean getOnlyUpcoming() { return onlyUpcoming; }

    public void setOnlyUpcoming(boolean onlyUpcoming) { this.onlyUpcoming = onlyUpcoming; }

    public boolean getTelegram() { return telegram; }

    public void setTelegram(boolean telegram) { this.telegram = telegram; }

    public boolean getAllDoubts() { return allDoubts; }

    public void setAllDoubts(boolean allDoubts) { this.allDoubts = allDoubts; }

    public boolean getMyDoubts() { return myDoubts; }

    public void setMyDoubts(boolean myDoubts) { this.myDoubts = myDoubts; }

    public boolean getFeed() { return feed; }

    public void setFeed(boolean feed) { this.feed = feed; }

    public boolean getLiveDoubts() { return liveDoubts; }

    public void setLiveDoubts(boolean liveDoubts) { this.liveDoubts = liveDoubts; }

    public boolean getQuiz() { return quiz; }

    public void setQuiz(boolean quiz) { this.quiz = quiz; }

    /**
     * Lists all thirteen flags as name=value pairs in field order, for example
     * PurchasedTabOrderingClass{demoAsFirst=true, vodAsFirst=false, ..., quiz=false}.
     */
    @Override
    public String toString() {
        return "PurchasedTabOrderingClass{" + "demoAsFirst=" + demoAsFirst + ", " + "vodAsFirst=" + vodAsFirst + ", " + "recordedAsFirst=" + recordedAsFirst + ", " + "liveAndUpcoming=" + liveAndUpcoming + ", " + "test=" + test + ", " + "recordedUpcoming=" + recordedUpcoming + ", " + "onlyUpcoming=" + onlyUpcoming + ", " + "telegram=" + telegram + ", " + "allDoubts=" + allDoubts + ", " + "myDoubts=" + myDoubts + ", " + "feed=" + feed + ", " + "liveDoubts=" + liveDoubts + ", " + "quiz=" + quiz + "}";
    }
}
