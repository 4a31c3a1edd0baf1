/*
 * Carries a task's status code, 0 unless set, and a link back to its owning task.
 */
package com.taldelor.live.core.task;

public abstract class TaskResult {
	private RequestTask owner;
    private int code;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }
	
	public void setOwner(RequestTask owner) {
		this.owner = owner;
	}
}
