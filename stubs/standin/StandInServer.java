// Stand-in for a Bukkit server, not part of the plug-in: it loads one plug-in and passes it typed lines.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Usage: StandInServer <plug-in jar or folder> [operator names...], then one line a command:
 * "NAME /command args" is player NAME typing in chat, "console command args" is the console.
 * Operators hold every permission, other players none. The data folder is plugins/<name>/ here.
 */
public class StandInServer implements Server, PluginManager {
	private final PrintStream out;
	private final List<String> operators;
	private final Map<String, PluginCommand> commands = new HashMap<String, PluginCommand>();
	private final Map<String, Player> players = new HashMap<String, Player>();
	private final List<Consumer<PlayerCommandPreprocessEvent>> handlers = new ArrayList<Consumer<PlayerCommandPreprocessEvent>>();
	private final Console console = new Console();

	public StandInServer(File root, File plugin, PrintStream out, String... operators) throws Exception {
		this.out = out;
		this.operators = Arrays.asList(operators);
		URLClassLoader loader = new URLClassLoader(new URL[] { plugin.toURI().toURL() }, getClass().getClassLoader());
		PluginDescriptionFile description;
		try (InputStream in = loader.findResource("plugin.yml").openStream()) {
			description = new PluginDescriptionFile(in);
		}
		for (Map.Entry<String, Map<String, Object>> command : description.getCommands().entrySet())
			commands.put(command.getKey().toLowerCase(),
					new PluginCommand(command.getKey(), String.valueOf(command.getValue().get("usage"))));
		JavaPlugin main = (JavaPlugin) loader.loadClass(description.getMain()).getDeclaredConstructor().newInstance();
		main.init(this, description, new File(root, "plugins/" + description.getName()));
		out.println("Enabling " + description.getName() + " v" + description.getVersion());
		main.onEnable();
	}

	public static void main(String[] args) throws Exception {
		PrintStream out = new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8");
		StandInServer server = new StandInServer(new File("."), new File(args[0]), out,
				Arrays.copyOfRange(args, 1, args.length));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line; (line = in.readLine()) != null;) {
			try {
				server.handle(line);
			} catch (RuntimeException e) {
				e.printStackTrace(out);
			}
		}
	}

	/** One typed line: a player's command goes through the event first, the console's straight. */
	public void handle(String line) {
		String[] split = line.trim().split(" ", 2);
		if (split.length < 2)
			return;
		if (split[0].equals("console")) {
			dispatchCommand(console, split[1].replaceFirst("^/", ""));
			return;
		}
		Player player = players.computeIfAbsent(split[0], name -> new StandInPlayer(name));
		PlayerCommandPreprocessEvent event = new PlayerCommandPreprocessEvent(player, split[1]);
		for (Consumer<PlayerCommandPreprocessEvent> handler : handlers)
			handler.accept(event);
		if (!event.isCancelled())
			dispatchCommand(player, event.getMessage().replaceFirst("^/", ""));
	}

	@Override
	public boolean dispatchCommand(CommandSender sender, String commandLine) {
		// Every dispatch is echoed, including console and performCommand calls; a Bukkit server
		// logs this line only for commands a player types in chat.
		out.println(sender.getName() + " issued server command: /" + commandLine);
		String[] split = commandLine.split(" ");
		PluginCommand command = commands.get(split[0].toLowerCase());
		if (command == null) {
			sender.sendMessage("Unknown command.");
			return false;
		}
		return command.execute(sender, split[0], Arrays.copyOfRange(split, 1, split.length));
	}

	@Override
	public void registerEvents(Listener listener, Plugin plugin) {
		// Only methods taking a PlayerCommandPreprocessEvent are hooked; Bukkit registers every
		// @EventHandler method, for any event type.
		for (Method method : listener.getClass().getMethods())
			if (method.isAnnotationPresent(EventHandler.class) && method.getParameterCount() == 1
					&& method.getParameterTypes()[0] == PlayerCommandPreprocessEvent.class)
				handlers.add(event -> {
					try {
						method.invoke(listener, event);
					} catch (IllegalAccessException | InvocationTargetException e) {
						throw new RuntimeException(e);
					}
				});
	}

	@Override
	public PluginManager getPluginManager() {
		return this;
	}

	@Override
	public PluginCommand getPluginCommand(String name) {
		return commands.get(name.toLowerCase());
	}

	@Override
	public ConsoleCommandSender getConsoleSender() {
		return console;
	}

	private class Console implements ConsoleCommandSender {
		@Override
		public void sendMessage(String message) {
			out.println("[" + getName() + "] " + message);
		}

		@Override
		public boolean hasPermission(String name) {
			return true;
		}

		@Override
		public String getName() {
			return "CONSOLE";
		}
	}

	private class StandInPlayer implements Player {
		private final String name;

		StandInPlayer(String name) {
			this.name = name;
		}

		@Override
		public void sendMessage(String message) {
			out.println("[" + name + "] " + message);
		}

		@Override
		public boolean hasPermission(String permission) {
			// A non-operator is refused every node here, even one whose Bukkit default is true for
			// everyone, while an operator passes any node.
			return operators.contains(name);
		}

		@Override
		public String getName() {
			return name;
		}

		@Override
		public boolean performCommand(String command) {
			return dispatchCommand(this, command);
		}
	}
}
