/*
 * Stand-in for AndroidEventBus (org.simple.eventbus), which no registry serves: only the members
 * this app calls.
 */
package org.simple.eventbus;

/**
 * The thread a {@link Subscriber} method is called on.
 */
public enum ThreadMode {
    /** The main thread: directly when posted from it, otherwise through the main looper. */
    MAIN,
    /** The thread that called {@link EventBus#post}. */
    POST,
    /** A background thread. */
    ASYNC
}
