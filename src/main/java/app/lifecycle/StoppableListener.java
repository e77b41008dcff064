package app.lifecycle;

/**
 * A task listener bound to an activity: TaskOnStopCallback calls stop() when that activity stops.
 */
public interface StoppableListener<T> {
    void stop();
}
