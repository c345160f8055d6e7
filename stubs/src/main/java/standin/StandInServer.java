// Stand-in for a server: loads the plug-in named by plugin.yml on the classpath, then takes typed lines.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerLoginEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

// Lines: join NAME, quit NAME, op NAME, chat NAME TEXT (a TEXT starting with / is a command), stop;
// any other line is a command of the console.
public class StandInServer implements Server {

    private final File folder;
    private final PrintStream out;
    private final PluginManager pluginManager = new PluginManager();
    private final Map<String, Player> online = new LinkedHashMap<>();
    private final Set<String> ops = new HashSet<>();
    private final Set<String> defaultPermissions = new HashSet<>();
    private final Set<String> played = new HashSet<>();
    private final CommandSender console = new CommandSender() {
        public void sendMessage(String message) {
            out.println("[to console] " + strip(message));
        }

        public boolean hasPermission(String permission) {
            return true;
        }

        public String getName() {
            return "CONSOLE";
        }
    };
    private JavaPlugin plugin;

    public StandInServer(File folder, PrintStream out) throws IOException {
        this.folder = folder;
        this.out = out;
        if(playedFile().exists())
            played.addAll(Files.readAllLines(playedFile().toPath()));
        Bukkit.setServer(this);
    }

    @SuppressWarnings("unchecked")
    public void start() throws ReflectiveOperationException {
        final Map<String, Object> description = new Yaml().load(getClass().getClassLoader().getResourceAsStream("plugin.yml"));
        ((Map<String, Map<String, Object>>) description.getOrDefault("permissions", Map.of())).forEach((name, permission) -> {
            // Only a default of true reaches every player; Bukkit also honours op and not op
            // defaults.
            if(Boolean.TRUE.equals(permission.get("default")))
                defaultPermissions.add(name);
        });
        plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
        plugin.init(new File(folder, "plugins/" + description.get("name")), ((Map<String, Object>) description.get("commands")).keySet());
        plugin.onEnable();
        out.println("Enabled " + description.get("name") + " " + description.get("version"));
    }

    /** Carries out one typed line; false once the server has stopped. */
    public boolean handle(String line) throws IOException {
        final String[] words = line.trim().split(" +", 3);
        final Player player = words.length > 1 ? getPlayer(words[1]) : null;
        switch(words[0]) {
            case "join":
                join(words[1]);
                break;
            case "quit":
                // Bukkit fires a quit event when a player leaves; this stub only drops them from
                // the list.
                if(online.remove(key(words[1])) != null)
                    out.println(words[1] + " left");
                break;
            case "op":
                ops.add(key(words[1]));
                out.println(words[1] + " is now op");
                break;
            case "chat":
                if(player == null)
                    out.println(words[1] + " is not online");
                else if(words[2].startsWith("/"))
                    dispatch(player, words[2]);
                else
                    chat(player, words[2]);
                break;
            case "stop":
                plugin.onDisable();
                out.println("Stopped");
                return false;
            default:
                dispatch(console, line.trim());
        }
        return true;
    }

    private void join(String name) throws IOException {
        final Player player = new StandInPlayer(name);
        final PlayerLoginEvent event = new PlayerLoginEvent(player);
        pluginManager.callEvent(event);
        if(event.getResult() != PlayerLoginEvent.Result.ALLOWED) {
            out.println("[refused " + name + "] " + strip(event.getKickMessage()));
            return;
        }
        // Join fires only the login event; Bukkit follows an allowed login with a join event.
        online.put(key(name), player);
        if(played.add(key(name)))
            Files.write(playedFile().toPath(), played);
        out.println(name + " joined");
    }

    private void chat(Player player, String message) {
        // The event is fired on the calling thread here; Bukkit fires player chat off the main
        // thread.
        final AsyncPlayerChatEvent event = new AsyncPlayerChatEvent(player);
        pluginManager.callEvent(event);
        if(!event.isCancelled())
            out.println("<" + player.getName() + "> " + message);
    }

    private void dispatch(CommandSender sender, String commandLine) {
        final String[] words = commandLine.replaceFirst("^/", "").split(" +");
        final PluginCommand command = plugin.getCommand(words[0].toLowerCase());
        if(command == null)
            sender.sendMessage("Unknown command. Type \"/help\" for help.");
        else
            command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
    }

    private File playedFile() {
        return new File(folder, "played.txt");
    }

    private static String key(String name) {
        return name.toLowerCase();
    }

    private static String strip(String message) {
        return message.replaceAll("\u00A7.", "");
    }

    @Override
    public OfflinePlayer getOfflinePlayer(String name) {
        final Player player = getPlayer(name);
        return player != null ? player : new StandInPlayer(name);
    }

    @Override
    public Player getPlayer(String name) {
        // Only an exact name, in any case, matches here; Bukkit's getPlayer also accepts the start
        // of an online name.
        return online.get(key(name));
    }

    @Override
    public PluginManager getPluginManager() {
        return pluginManager;
    }

    /** A player known by name; online while the server holds them in its list. */
    private class StandInPlayer implements Player {

        private final String name;

        StandInPlayer(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }

        public UUID getUniqueId() {
            // Bukkit's offline-mode id hashes the name as given; this one lowercases it first.
            return UUID.nameUUIDFromBytes(("OfflinePlayer:" + key(name)).getBytes(StandardCharsets.UTF_8));
        }

        public boolean hasPlayedBefore() {
            return played.contains(key(name));
        }

        public boolean isOnline() {
            return online.containsKey(key(name));
        }

        public void sendMessage(String message) {
            out.println("[to " + name + "] " + strip(message));
        }

        public boolean hasPermission(String permission) {
            // An op holds every permission here, even one whose default is false, which Bukkit
            // withholds from ops.
            return ops.contains(key(name)) || defaultPermissions.contains(permission);
        }

        public void kickPlayer(String message) {
            // Kicking fires no kick or quit event here, unlike Bukkit.
            if(online.remove(key(name)) != null)
                out.println("[kicked " + name + "] " + strip(message));
        }
    }

    public static void main(String[] args) throws Exception {
        final File folder = new File(args.length > 0 ? args[0] : "server");
        folder.mkdirs();
        final StandInServer server = new StandInServer(folder, System.out);
        server.start();
        final BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line;
        while((line = in.readLine()) != null) {
            try {
                if(!server.handle(line))
                    return;
            } catch (RuntimeException e) {
                e.printStackTrace(System.out);
            }
        }
        server.handle("stop");
    }
}
