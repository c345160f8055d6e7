// Stand-in for the Bukkit API: only the members this plug-in calls.
package org.bukkit;

import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;

public interface Server {

    OfflinePlayer getOfflinePlayer(String name);

    Player getPlayer(String name);

    PluginManager getPluginManager();
}
