/*
 * Ignores the task and always returns the boxed integer 403; the stateless INSTANCE can be shared
 * by every caller.
 */
package app.support;

import common.Sentinel;
import tasks.TaskCallback;
import tasks.TaskResult;

public final class StatusCode403Handler implements TaskCallback {

    public static final StatusCode403Handler INSTANCE = new StatusCode403Handler();

    @Override
    public Object apply(TaskResult task) {
        Object marker = Sentinel.VALUE;
        return 403;
    }
}
