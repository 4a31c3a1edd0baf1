/*
 * Holds the state a task shares with TaskExecutor and with its own run: a tag, the result object,
 * the callback, the future from submission and a submission count.
 */
package com.taldelor.live.core.task;

import com.taldelor.live.core.ApiCallback;

import java.util.concurrent.Future;

public abstract class RequestTask<T extends TaskResult> {
	/**
	 * BaseRequest uses the tag as the full request URL.
	 */
	private String tag;
	private T result;
    private ApiCallback<T> callback;

	private Future<T> future;
	private int retryCount;

	public RequestTask(String tag) {
		this.tag = tag;
	}

	public synchronized Future<T> getFuture() {
		return future;
	}
	
	public void setRetryCount(int retryCount) {
		this.retryCount = retryCount;
	}
	
	public void setCallback(ApiCallback<T> callback) {
		this.callback = callback;
	}

	public void setResult(T result) {
		this.result = result;
	}
	
	public void setTag(String tag) {
		this.tag = tag;
	}
	
	public void setFuture(Future<T> future) {
		this.future = future;
	}
	
	/**
	 * Returns false until a future has been set, so a task that was never submitted is not seen as
	 * cancelled.
	 */
	public boolean isCancelled() {
		synchronized (this) {
			return (getFuture() == null ? false : getFuture().isCancelled());
		}
	}
	
	//派生类实现具体任务
	public abstract TaskResult execute();

	public String getTag() {
		return tag;
	}

	public T getResult() {
		return result;
	}

	public ApiCallback<T> getCallback() {
		return callback;
	}

	public int getRetryCount() {
		return retryCount;
	}
}
