package app.heartbeat;

import app.tasks.TaskResult;

/**
 * Supplies a TaskResult; implementations decide what it computes.
 */
public interface HeartBeatTaskSource {
    TaskResult getTask();
}
