// Stand-in for the com.ypy.eventbus event bus, which no registry serves: a thin class that hands on to
// greenrobot's EventBus (subscribers mark their methods with org.greenrobot.eventbus.Subscribe).
package com.ypy.eventbus;

public class EventBus extends org.greenrobot.eventbus.EventBus {

    private static final EventBus DEFAULT = new EventBus();

    public static EventBus getDefault() {
        return DEFAULT;
    }
}
