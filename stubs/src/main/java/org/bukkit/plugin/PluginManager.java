// Stand-in for the Bukkit API: registers listeners and hands each event to their handlers.
package org.bukkit.plugin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class PluginManager {

    private final Map<Method, Listener> handlers = new LinkedHashMap<>();

    /**
     * The plugin argument is ignored; Bukkit rejects a disabled plug-in.
     */
    public void registerEvents(Listener listener, Plugin plugin) {
        for(Method method : listener.getClass().getMethods()) {
            if(method.isAnnotationPresent(EventHandler.class) && method.getParameterCount() == 1 && Event.class.isAssignableFrom(method.getParameterTypes()[0]))
                handlers.put(method, listener);
        }
    }

    public void callEvent(Event event) {
        handlers.forEach((method, listener) -> {
            if(method.getParameterTypes()[0].isInstance(event)) {
                try {
                    method.invoke(listener, event);
                } catch (IllegalAccessException | InvocationTargetException e) {
                    // Bukkit logs a failing handler and carries on; this stub throws.
                    throw new IllegalStateException("Could not pass " + event.getClass().getSimpleName() + " to " + listener, e);
                }
            }
        });
    }
}
