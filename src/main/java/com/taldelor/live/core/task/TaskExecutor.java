/*
 * Runs request tasks either one at a time in submission order or on an eight-thread pool. Both
 * paths bind the result to the task, count the submission and store the future that
 * RequestTask.isCancelled reads. A shared instance is created when the class loads, though the
 * public constructor allows other instances.
 */
package com.taldelor.live.core.task;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class TaskExecutor {
	private static TaskExecutor instance;
	private ExecutorService singleThreadExecutor;
	private ExecutorService threadPool;
    private Handler mainHandler;

	public static TaskExecutor getInstance() {
		return instance;
	}
	
    static {
        instance = new TaskExecutor();
    }
	
	public TaskExecutor() {
		// A single worker, so tasks passed to submit do not overlap and run in the order given.
		singleThreadExecutor = Executors.newSingleThreadScheduledExecutor();
		threadPool = Executors.newFixedThreadPool(8);
        mainHandler = new Handler(Looper.getMainLooper());
    }

	private <R extends TaskResult>  TaskResult submitTask(ExecutorService executor, RequestTask<R> task, R result) {
		// Locks are taken task first, then result, while binding them and storing the future.
		synchronized (task) {
			synchronized (result) {
				task.setResult(result);
				result.setOwner(task);
				// The first submission makes the count 1, and a resubmission makes it 2.
				task.setRetryCount(task.getRetryCount() + 1);
				// The future is stored while the task lock is held, so isCancelled sees either no
				// future or the final one.
				task.setFuture(executor.submit(new CallableTask(task)));
				
				// The result object is returned at once and is filled in later by the worker, so
				// read it from the callback or the future.
				return result;
			}
		}
	}

	public <R extends TaskResult> TaskResult submit(RequestTask<R> task, R result) {
		return submitTask(singleThreadExecutor, task, result);
	}

	/**
	 * Like submit, but the task runs on the thread pool, beside other executed tasks.
	 */
	public <R extends TaskResult> TaskResult execute(RequestTask<R> task, R result) {
		return submitTask(threadPool, task, result);
	}
	
	class CallableTask<R extends TaskResult> implements Callable {
        private RequestTask<R> task;

        public CallableTask(RequestTask<R> task) {
            this.task = task;
        }

        public TaskResult runTask() throws Exception {
            // The future's value is whatever execute returns, which for BaseRequest subclasses is
            // the result object.
            return task.execute();
        }

        @Override
        public Object call() throws Exception {
            return runTask();
        }
    }
}
