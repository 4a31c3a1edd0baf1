/*
 * Thread factory whose threads are named from a fixed prefix plus a counter; the count starts at
 * 1, and an atomic increment keeps the numbers distinct when threads are created concurrently.
 */
package com.taldelor.live.publisher.util;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 以指定名称创建线程，便于在日志和调试中区分，如 "DoMerge-1"
 */
public class NamedThreadFactory implements ThreadFactory {

    private final String name;
    private final AtomicInteger count = new AtomicInteger(1);

    public NamedThreadFactory(String name) {
        this.name = name;
    }

    @Override
    public Thread newThread(Runnable runnable) {
        return new Thread(runnable, name + "-" + count.getAndIncrement());
    }
}
