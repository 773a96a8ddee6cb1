/*
 * Before each test, creates a Server with the players Steve and Alex and loads the Attention
 * plug-in from a new temporary folder. The tests drive it with typed commands and then check three
 * things: the replies each Player keeps in its messages list, the node registered with the
 * PluginManager, and the config.yml written to disk. Each test calls enable() itself, so a
 * config.yml can be written before the plug-in loads.
 */
package me.IxlaRa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.permissions.Permission;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.yaml.snakeyaml.Yaml;

public class AttentionTest {
	@Rule
	public TemporaryFolder plugins = new TemporaryFolder();
	Server server;
	Player steve;
	Player alex;

	@Before
	public void start(){
		server = new Server();
		steve = server.join("Steve");
		alex = server.join("Alex");
	}

	JavaPlugin enable() throws Exception {
		return server.getPluginManager().loadPlugin(getClass().getClassLoader(), plugins.getRoot());
	}

	File config(){
		return new File(plugins.getRoot(), "Attention/config.yml");
	}

	@Test
	public void enableLogsAddsTheNodeAndWritesTheDefaultMessage() throws Exception {
		final List<String> logged = new ArrayList<String>();
		Handler handler = new Handler(){
			public void publish(LogRecord record){ logged.add(record.getMessage()); }
			public void flush(){}
			public void close(){}
		};
		// Logger.getLogger gives one shared logger per name, so the handler is removed in finally,
		// even if enable() throws, to stop it collecting during later tests.
		Logger.getLogger("Minecraft").addHandler(handler);
		try{
			enable();
		}finally{
			Logger.getLogger("Minecraft").removeHandler(handler);
		}
		assertTrue(logged.contains("Attention has been successfully enabled!"));
		assertNotNull(server.getPluginManager().getPermission("attentions.use"));
		Map<?, ?> yaml = (Map<?, ?>)new Yaml().load(new FileInputStream(config()));
		assertEquals("**[name NEEDS YOUR ATTENTION]**", yaml.get("Message"));
	}

	@Test
	public void opOrNodeHolderGetsTheTargetsAttention() throws Exception {
		enable();
		steve.setOp(true);
		server.dispatchCommand(steve, "a alex");
		// The lower-case target still finds Alex. The reply is red and bold (§c§l), then the
		// default message with name replaced by the sender's name in capitals: Steve gives STEVE.
		assertEquals("§c§l**[STEVE NEEDS YOUR ATTENTION]**", alex.messages.get(0));
		Player herobrine = server.join("Herobrine");
		herobrine.grant("attentions.use");
		// Herobrine is no op but holds the node, and the label matches the command or its alias in
		// any case.
		server.dispatchCommand(herobrine, "Attention Alex");
		assertEquals("§c§l**[HEROBRINE NEEDS YOUR ATTENTION]**", alex.messages.get(1));
	}

	@Test
	public void anEditedMessageIsKeptAndSent() throws Exception {
		// FileWriter creates no folders, so Attention/ must exist before the edited config is
		// written.
		config().getParentFile().mkdirs();
		FileWriter writer = new FileWriter(config());
		writer.write("Message: Look over here\n");
		writer.close();
		enable();
		steve.setOp(true);
		server.dispatchCommand(steve, "a Alex");
		assertEquals("§c§lLook over here", alex.messages.get(0));
		Map<?, ?> yaml = (Map<?, ?>)new Yaml().load(new FileInputStream(config()));
		assertEquals("Look over here", yaml.get("Message"));
	}

	@Test
	public void refusalAndErrorReplies() throws Exception {
		enable();
		server.dispatchCommand(steve, "a Alex");
		assertEquals("§b[Attention]§c You do not have permission to use this command!", steve.messages.get(0));
		steve.setOp(true);
		server.dispatchCommand(steve, "a");
		assertEquals("§b[Attention]§c Usage: /a <playername>", steve.messages.get(1));
		server.dispatchCommand(steve, "a Notch");
		assertEquals("§b[Attention]§c Player does not exist or is not online!", steve.messages.get(2));
		// An extra argument gives no reply and sends nothing, so Steve still has three messages
		// and Alex has none.
		server.dispatchCommand(steve, "a Alex now");
		assertEquals(3, steve.messages.size());
		assertTrue(alex.messages.isEmpty());
		final List<String> console = new ArrayList<String>();
		server.dispatchCommand(new CommandSender(){
			public void sendMessage(String message){ console.add(message); }
			public boolean hasPermission(Permission permission){ return true; }
			public boolean isOp(){ return true; }
		}, "a Alex");
		// A non-player sender is refused even with every permission, and the one-entry list prints
		// in brackets.
		assertEquals("[§b[Attention]§c Only players can use this command!]", console.toString());
	}

	@Test
	public void disableRemovesTheNodeSoItCanBeEnabledAgain() throws Exception {
		server.getPluginManager().disablePlugin(enable());
		assertNull(server.getPluginManager().getPermission("attentions.use"));
		enable();
		assertNotNull(server.getPluginManager().getPermission("attentions.use"));
	}
}
