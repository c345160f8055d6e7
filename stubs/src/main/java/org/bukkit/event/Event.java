// Stand-in for the Bukkit API: something that happens on the server and that listeners are told of.
package org.bukkit.event;

public abstract class Event {
}
