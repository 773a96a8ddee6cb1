/*
 * Tests the ExpPerks plug-in with Steve, an op who joins before the plug-in loads, so every test
 * starts with it enabled. Perks cost experience levels and are bought in two ways: by
 * right-clicking a trade sign made from a [ExpPerks] header and a perk name, or by /ep buy. The
 * tests check the levels taken, the potion effects given, and the replies.
 */
package me.IxlaRa;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.block.Block;
import org.bukkit.block.Sign;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.yaml.snakeyaml.Yaml;

public class ExpPerksTest {
	static final String[] NODES = {"expperks.command", "expperks.placesign", "expperks.usesign"};
	@Rule
	public TemporaryFolder plugins = new TemporaryFolder();
	Server server;
	PluginManager manager;
	Player steve;

	@Before
	public void start() throws Exception {
		server = new Server();
		manager = server.getPluginManager();
		steve = server.join("Steve");
		steve.setOp(true);
		manager.loadPlugin(getClass().getClassLoader(), plugins.getRoot());
	}

	String last(Player player){
		return player.messages.get(player.messages.size() - 1);
	}

	/**
	 * When the plug-in broke the sign, the block is AIR and getState gives a plain BlockState, so
	 * this cast throws; tests check getType for AIR instead.
	 */
	String[] lines(Block block){
		Sign sign = (Sign)block.getState();
		return new String[] {sign.getLine(0), sign.getLine(1), sign.getLine(2), sign.getLine(3)};
	}

	/**
	 * Returns null when no active effect has that type; types are compared by identity.
	 */
	PotionEffect effect(Player player, PotionEffectType type){
		for(PotionEffect effect : player.getActivePotionEffects()){
			if(effect.getType() == type){
				return effect;
			}
		}
		return null;
	}

	@Test
	public void enableWritesMissingDefaultsKeepsEditsAndAddsNodes() throws Exception {
		// Disabling first shows that the three nodes are gone, so the next load must add them
		// again.
		manager.disablePlugins();
		for(String node : NODES){
			assertNull(manager.getPermission(node));
		}
		File config = new File(plugins.getRoot(), "ExpPerks/config.yml");
		// FileWriter creates no folders, so ExpPerks/ must already exist from the load in start().
		FileWriter writer = new FileWriter(config);
		writer.write("SpeedCost: 2\n");
		writer.close();
		manager.loadPlugin(getClass().getClassLoader(), plugins.getRoot());
		Map<?, ?> yaml = (Map<?, ?>)new Yaml().load(new FileInputStream(config));
		// The 33 keys are the edited SpeedCost, kept at 2, plus every default the file lacked,
		// such as SpeedDuration 180.
		assertEquals(33, yaml.size());
		assertEquals(2, yaml.get("SpeedCost"));
		assertEquals(180, yaml.get("SpeedDuration"));
		for(String node : NODES){
			assertNotNull(manager.getPermission(node));
		}
		steve.setLevel(2);
		// The sign shows the edited cost, and buying with exactly 2 levels leaves 0.
		assertEquals("§6Cost: 2 Lvls", lines(server.placeSign(steve, "[ExpPerks]", "Speed"))[2]);
		server.dispatchCommand(steve, "ep buy speed");
		assertEquals(0, steve.getLevel());
	}

	@Test
	public void aSignBecomesATradeSign(){
		Block sign = server.placeSign(steve, "[expperks]", "speed");
		// Header and perk match in any case and are rewritten in colour; the SpeedDuration of 180
		// seconds shows as 3min.
		assertArrayEquals(new String[] {"§4[ExpPerks]", "§bSpeed", "§6Cost: 5 Lvls", "§6Time: 3min"}, lines(sign));
		assertEquals("§a[ExpPerks] §6Succesfully created an ExpPerks trade sign!", last(steve));
	}

	@Test
	public void unknownPerksAndPlayersWithoutTheNodeBreakTheSign(){
		// The unbracketed header is still taken as a trade sign, but Flying is no perk, so the
		// sign breaks to AIR.
		assertEquals(Material.AIR, server.placeSign(steve, "ExpPerks", "Flying").getType());
		assertEquals("§a[ExpPerks] §cPerk does not exist!", last(steve));
		Player alex = server.join("Alex");
		assertEquals(Material.AIR, server.placeSign(alex, "[ExpPerks]", "Speed").getType());
		assertEquals("§a[ExpPerks] §cYou do not have permissions to use this!", last(alex));
		alex.grant("expperks.usesign");
		assertEquals("§bSpeed", lines(server.placeSign(alex, "[ExpPerks]", "Speed"))[1]);
		assertEquals("hello", lines(server.placeSign(alex, "hello"))[0]);
	}

	@Test
	public void clickingATradeSignBuysItsPerk(){
		Block sign = server.placeSign(steve, "[ExpPerks]", "Speed");
		steve.setLevel(5);
		server.rightClick(steve, sign);
		PotionEffect speed = effect(steve, PotionEffectType.SPEED);
		// 180 seconds at 20 ticks a second give 3600 ticks, and 5 levels pay the cost of 5
		// exactly.
		assertEquals(3600, speed.getDuration());
		assertEquals(0, speed.getAmplifier());
		assertEquals(0, steve.getLevel());
		assertEquals("§a[ExpPerks] §6Successfully bought SPEED perk!", last(steve));
	}

	@Test
	public void tradeSignRefusals(){
		Block invisibility = server.placeSign(steve, "[ExpPerks]", "Invisibility");
		steve.setLevel(14);
		server.rightClick(steve, invisibility);
		assertEquals("§a[ExpPerks] §cInsufficent funds!", last(steve));
		assertEquals(14, steve.getLevel());
		// A player starts at health 20, the maximum, so Heal is refused and costs nothing.
		server.rightClick(steve, server.placeSign(steve, "[ExpPerks]", "Heal"));
		assertEquals("§a[ExpPerks] §cYou already have full health!", last(steve));
		assertEquals(14, steve.getLevel());
		Player alex = server.join("Alex");
		alex.setLevel(30);
		server.rightClick(alex, invisibility);
		assertEquals("§a[ExpPerks] §cYou do not have permissions to use this!", last(alex));
		int sent = steve.messages.size();
		// A sign headed Shop is no trade sign, so clicking it sends nothing and gives no effect.
		server.rightClick(steve, server.placeSign(steve, "Shop", "Speed"));
		assertEquals(sent, steve.messages.size());
		assertTrue(steve.getActivePotionEffects().isEmpty());
		assertEquals(30, alex.getLevel());
	}

	@Test
	public void epGivesUsageInfoListAndSyntaxHints(){
		server.dispatchCommand(steve, "EP");
		assertTrue(last(steve).startsWith("§6/Ep - ExpPerks\n/Ep Info"));
		server.dispatchCommand(steve, "ep info");
		// This index holds only while the usage reply and the info lines before it keep their
		// count.
		assertEquals("§6Version: §91.1", steve.messages.get(3));
		server.dispatchCommand(steve, "ep list");
		assertTrue(last(steve).endsWith("/Ep Buy health\n/Ep Buy invisibility"));
		server.dispatchCommand(steve, "ep help");
		assertEquals("§cInvalid Syntax! /Ep help <PERK>", last(steve));
		server.dispatchCommand(steve, "ep buy");
		assertEquals("§cInvalid Syntax! /Ep Buy <PERK>", last(steve));
		server.dispatchCommand(steve, "ep remove");
		assertEquals("§cIncorrect Syntax! /Ep remove all OR /Ep remove <PERK>", last(steve));
	}

	@Test
	public void epBuyTakesTheLevels(){
		// Resist costs 10, so 12 levels leave 2, and 2400 ticks are 120 seconds.
		steve.setLevel(12);
		server.dispatchCommand(steve, "ep buy resist");
		PotionEffect resist = effect(steve, PotionEffectType.DAMAGE_RESISTANCE);
		assertEquals(2400, resist.getDuration());
		assertEquals(0, resist.getAmplifier());
		assertEquals(2, steve.getLevel());
		assertEquals("§aSuccessfully Purchased DAMAGE_RESISTANCE Perk For §b10§a Levels!", last(steve));
	}

	@Test
	public void epBuyRefusals(){
		steve.setLevel(4);
		server.dispatchCommand(steve, "ep buy speed");
		assertEquals("§cNot Enough Levels To Purchase This Perk!", last(steve));
		// Health is checked before levels: with 4 levels the reply is about full health, yet a
		// wounded Steve later pays 5.
		server.dispatchCommand(steve, "ep buy health");
		assertEquals("§cYou Have Full Health!", last(steve));
		steve.setHealth(10);
		steve.setLevel(5);
		server.dispatchCommand(steve, "ep buy health");
		assertNotNull(effect(steve, PotionEffectType.HEAL));
		assertEquals(0, steve.getLevel());
		Player alex = server.join("Alex");
		alex.setLevel(30);
		// Alex is no op and lacks expperks.command, so the buy is refused and his levels are
		// untouched; with the node, Speed takes 5 of his 30.
		server.dispatchCommand(alex, "ep buy speed");
		assertEquals("§a[ExpPerks] §cYou do not have permissions to use this command!", last(alex));
		assertEquals(30, alex.getLevel());
		alex.grant("expperks.command");
		server.dispatchCommand(alex, "ep buy speed");
		assertEquals(25, alex.getLevel());
	}

	@Test
	public void epRemoveTakesEffectsAwayAndKeepsLevels(){
		// Speed costs 5, so jump and regen together cost 15, and remove gives none of the 20 spent
		// levels back.
		steve.setLevel(50);
		server.dispatchCommand(steve, "ep buy speed");
		server.dispatchCommand(steve, "ep buy jump");
		server.dispatchCommand(steve, "ep buy regen");
		server.dispatchCommand(steve, "ep remove speed");
		assertNull(effect(steve, PotionEffectType.SPEED));
		assertEquals("§9Successfully Removed SPEED Perk!", last(steve));
		server.dispatchCommand(steve, "ep remove all");
		assertTrue(steve.getActivePotionEffects().isEmpty());
		assertEquals("§9Successfully Removed ALL Perk(s)!", last(steve));
		assertEquals(30, steve.getLevel());
	}

	@Test
	public void epHelpDescribesAPerkFromTheConfig(){
		// The reply is one message of newline-separated lines, giving nightvision's cost of 5
		// levels and its 5 minutes.
		server.dispatchCommand(steve, "ep help nightvision");
		assertEquals("§6 Command : /Ep Buy nightvision \n Cost : 5 Levels \n Effect : Increases Players Visibility In The Darkness\n Duration: 5 Minutes Long", last(steve));
	}
}
