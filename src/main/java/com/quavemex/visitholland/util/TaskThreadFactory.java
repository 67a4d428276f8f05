/*
 * Names each new thread "AsyncTask #n", counting from 1 with an atomic counter so concurrent calls
 * get distinct numbers.
 */
package com.quavemex.visitholland.util;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

final class TaskThreadFactory implements ThreadFactory {

    private final AtomicInteger threadCounter = new AtomicInteger(1);

    @Override
    public Thread newThread(Runnable runnable) {
        return new Thread(runnable, "AsyncTask #" + threadCounter.getAndIncrement());
    }
}
