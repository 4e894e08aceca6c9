/*
 * Checks isRegistered on the default EventBus before each call, so a second register, or an
 * unregister of a subscriber that was never registered, does nothing.
 */
package com.jk.sileme.utils;

import org.greenrobot.eventbus.EventBus;

/**
 * Registers screens with EventBus's default bus, once per subscriber.
 */
public class EventBusUtil {

    public static void register(Object subscriber) {
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    public static void unregister(Object subscriber) {
        if (EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber);
        }
    }
}
