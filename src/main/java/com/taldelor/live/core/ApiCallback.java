/*
 * Single-method callback through which a finished task hands back its typed TaskResult.
 */
package com.taldelor.live.core;

import com.taldelor.live.core.task.TaskResult;

public interface ApiCallback<T extends TaskResult> {
    void onCallback(T result);
}
