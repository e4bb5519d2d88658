/*
 * Drives the plug-in end to end: one server is started for the whole class in a temporary folder,
 * and console lines go through Console.handle. Each test then checks the lines its players
 * received and the YAML files the plug-in saved. All tests share the server and its files, and a
 * player's UUID comes from the name, so each test uses names of its own to keep its data apart.
 */
package branovo.nikho.net;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.bukkit.Console;
import org.bukkit.Server;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The plug-in on one stand-in server (it holds static state), driven by typed console lines; each
 * test has players of its own.
 */
class BranoVoTest {

	/**
	 * Static, so JUnit makes one folder for the class; the plug-in's files live under
	 * plugins/BranoVo in it.
	 */
	@TempDir
	static File folder;
	static Server server;

	/**
	 * The /rpgm help lines in order, also used to check that config.yml lists as many under
	 * commands.admin.help.
	 */
	static final List<String> HELP = Arrays.asList("§6/rpgm addxp <player> <xp>", "§6/rpgm addlevel <player> <levels>",
			"§6/rpgm stats <slash|equal|dash|dot|collon|fulldash|stars>-<1|2>", "§6/rpgm placeholders");

	@BeforeAll
	static void start() throws Exception {
		server = new Server(folder);
		// The tests expect onEnable to have written config.yml and data.yml before any of them
		// reads these files.
		server.loadPlugin();
	}

	static Player join(String name, boolean op) {
		// Going through the console fires the plug-in's join listener; joining a name again makes
		// a new Player object with the same UUID.
		Console.handle(server, "join " + name);
		if (op) {
			Console.handle(server, "op " + name);
		}
		return server.getPlayer(name);
	}

	/** Types the lines and returns what p was sent meanwhile. */
	static List<String> type(Player p, String... lines) {
		// Taken before typing, so the returned subList starts at the first new line; it is a view
		// of received, so adding lines to p afterwards makes using it throw
		// ConcurrentModificationException.
		int from = p.getReceived().size();
		for (String line : lines) {
			Console.handle(server, line);
		}
		return p.getReceived().subList(from, p.getReceived().size());
	}

	static List<String> chat(Player p, List<String> lines) {
		String[] said = new String[lines.size()];
		for (int i = 0; i < said.length; i++) {
			// Matches the "NAME chat: TEXT" form in which Player records a sent message.
			said[i] = p.getName() + " chat: " + lines.get(i);
		}
		return Arrays.asList(said);
	}

	static YamlConfiguration data() {
		// Read from disk on every call, so it shows only what the plug-in has saved.
		return YamlConfiguration.loadConfiguration(new File(folder, "plugins/BranoVo/data.yml"));
	}

	@Test
	void startWritesConfigWithDefaultsAndData() {
		YamlConfiguration config = YamlConfiguration.loadConfiguration(new File(folder, "plugins/BranoVo/config.yml"));
		assertEquals(5, config.getInt("powerup.reloadtime"));
		assertEquals(HELP.size(), config.getStringList("commands.admin.help").size());
		assertTrue(new File(folder, "plugins/BranoVo/data.yml").isFile());
	}

	@Test
	void joinWritesANewPlayerAndLeavesAReturningOneAlone() {
		Player p = join("Jo", false);
		String id = p.getUniqueId().toString();
		assertEquals(1, data().getInt(id + ".level"));
		assertEquals(0, data().getInt(id + ".xp"));
		new Level().setXP(p, 7);
		// The second join must not rewrite the player: the 7 XP and level 1 stay.
		join("Jo", false);
		assertEquals(7, data().getInt(id + ".xp"));
		assertEquals(1, data().getInt(id + ".level"));
	}

	@Test
	void miningAListedBlockWithItsDataGivesXpAndShowsTheBar() {
		Player p = join("Digger", false);
		// Adding XP from the case below (ore 16 gives 5) gives 16 = 5 and 1:1 = 2, for 7 in all;
		// the other two blocks give nothing and show no bar. With 100 needed, 5 * 20 / 100 = 1 and
		// 7 * 20 / 100 = 1, so both bars have one green colon.
		List<String> got = type(p, "break Digger 16", "break Digger 3", "break Digger 1:1", "break Digger 1:2");
		assertEquals(Arrays.asList("Digger action_bar: §a:§7:::::::::::::::::::", "Digger action_bar: §a:§7:::::::::::::::::::"), got);
		assertEquals(7, new Level().getXP(p));
	}

	@Test
	void reachingTheThresholdLevelsUpOnceUntilTheLastLevel() {
		Player p = join("Lev", false);
		Level level = new Level();
		List<String> got = type(p, "break Lev 56", "break Lev 56");
		assertEquals(Arrays.asList("Lev item: IRON_INGOT x5 §fMiner's iron [§7For reaching level 2]", "Lev sound: ENTITY_PLAYER_LEVELUP",
				"Lev chat: §aLevel up! You are now level §e2§a.", "Lev title: §6Level 2 / §eKeep mining! (10, 70, 20 ticks)"),
				got.subList(1, 5));
		assertEquals(2, level.getLevel(p));
		assertEquals(0, level.getXP(p));
		// Level 4 reads a threshold of 0, so the bar is full and shows 0/0, and XP added there
		// never levels up again.
		level.setLevel(p, 4);
		assertEquals(Arrays.asList("Lev action_bar: §a:::::::::::::::::::: §f0/0"), type(p, "op Lev", "Lev /rpgm stats collon-2"));
		type(p, "Lev /rpgm addxp Lev 1000");
		assertEquals(4, level.getLevel(p));
		assertEquals(1000, level.getXP(p));
	}

	@Test
	void mstatsShowsTheStatsLinesToThoseAllowed() {
		Player p = join("Stats", false);
		// Without rpgm.cmd.stats nothing is sent; with it, 0 of 100 XP gives done = 0, so §7
		// follows §a at once.
		assertEquals(Collections.emptyList(), type(p, "Stats /mstats"));
		assertEquals(Arrays.asList("Stats chat: §6Level §e1 §6- XP §e0", "Stats chat: §a§7:::::::::::::::::::: §f0/100"),
				type(p, "perm Stats rpgm.cmd.stats", "Stats /mstats"));
	}

	@Test
	void adminCommandAndMiningKeepEachOthersChanges() {
		Player steve = join("Steve", false);
		join("Op", true);
		// Both add to the same stored XP: 50 from the command plus 5 from ore 16 is 55.
		type(steve, "Op /rpgm addxp Steve 50", "break Steve 16", "perm Steve rpgm.cmd.stats");
		assertEquals("Steve chat: §6Level §e1 §6- XP §e55", type(steve, "Steve /mstats").get(0));
	}

	@Test
	void adminCommandsChangeTheTargetOrSayWhatIsWrong() {
		Player admin = join("Admin", true);
		Player target = join("Target", false);
		Player helper = join("Helper", false);
		assertEquals(chat(admin, HELP), type(admin, "Admin /rpgm"));
		assertEquals(chat(admin, Arrays.asList("§aXP added.", "§cThe XP must be a whole number.", "§cThat player is not online.",
				"§cThe levels must be a whole number.")),
				type(admin, "Admin /rpgm addxp Target 40", "Admin /rpgm addxp Target lots", "Admin /rpgm addlevel Ghost 1",
						"Admin /rpgm addlevel Target x"));
		// From level 1, three levels give level 4 and send only these two item lines, keeping the
		// 40 XP.
		assertEquals(Arrays.asList("Target item: INK_SACK:4 x16", "Target item: EMERALD x1"), type(target, "Admin /rpgm addlevel Target 3"));
		assertEquals(4, new Level().getLevel(target));
		assertEquals(40, new Level().getXP(target));
		// Holding rpgm.cmd.admin without being op is still refused.
		assertEquals(Arrays.asList("Helper chat: §cYou do not have permission."),
				type(helper, "perm Helper rpgm.cmd.admin", "Helper /rpgm addlevel Target 1"));
	}

	@Test
	void statsStyleShowsItsBarOrTheHelp() {
		Player p = join("Bars", true);
		new Level().setXP(p, 30);
		// 30 * 20 / 100 = 6, so six green slashes, then §7 and the other 14.
		assertEquals(Arrays.asList("Bars action_bar: §a//////§7////////////// §f30/100"), type(p, "Bars /rpgm stats slash-2"));
		assertEquals(chat(p, HELP), type(p, "Bars /rpgm stats bogus"));
	}

	@Test
	void placeholdersListsEachValueForTheSender() {
		Player p = join("Holder", true);
		List<String> got = type(p, "Holder /rpgm placeholders");
		// Index 3 comes from the loopback address a Player reports; index 14 also counts players
		// joined by earlier tests on the shared server.
		assertEquals(16, got.size());
		assertEquals("Holder chat: §e%player% -> Holder", got.get(0));
		assertEquals("Holder chat: §e%ip% -> localhost/127.0.0.1", got.get(3));
		assertEquals("Holder chat: §e%online_players% -> " + server.getOnlinePlayers().size(), got.get(14));
	}

	@Test
	void explosionPowerUpCoolsDownForItsReloadTime() {
		Player p = join("Boom", false);
		Powerup.setActivePowerup(p, Powerup.EXPLOSION);
		p.setSneaking(true);
		// While sneaking, neither a pickaxe click nor a stone click fires the power-up.
		assertEquals(Collections.emptyList(), type(p, "click Boom IRON_PICKAXE 1", "click Boom STONE 1"));
		p.setSneaking(false);
		// 40 ticks after the first use a click still gets "reload"; 80 more, 120 in all, and it
		// fires again.
		assertEquals(Arrays.asList("Boom chat: test", "Boom chat: reload"), type(p, "click Boom IRON_PICKAXE 1", "tick 40", "click Boom WOOD_PICKAXE 1"));
		assertEquals(Arrays.asList("Boom chat: test"), type(p, "tick 80", "click Boom GOLD_PICKAXE 1"));
	}

	@Test
	void powerupsAreKeptInDataBesideTheLevel() {
		Player p = join("Power", false);
		Powerup.addPowerup(p, Powerup.LAVA);
		Powerup.addPowerup(p, Powerup.HAST);
		assertTrue(Powerup.hasPowerUp(p, Powerup.LAVA));
		assertFalse(Powerup.hasPowerUp(p, Powerup.FORTUNE));
		assertEquals(Arrays.asList(Powerup.LAVA, Powerup.HAST), Powerup.getPowerup(p));
		assertNull(Powerup.getActivePowerup(p));
		Powerup.setActivePowerup(p, Powerup.NIGHTVISION);
		assertTrue(Powerup.hasActivePower(p, Powerup.NIGHTVISION));
		String id = p.getUniqueId().toString();
		// Saved in lower case in the same UUID section as the level.
		assertEquals("nightvision", data().getString(id + ".activepowerup"));
		assertEquals(1, data().getInt(id + ".level"));
	}

	@Test
	void levelStoreRefusesRemovalsThatLeaveNothing() {
		Player p = join("Store", false);
		Level level = new Level();
		assertTrue(level.setXP(p, 30));
		assertTrue(level.removeXP(p, 10));
		// 30 - 10 = 20 is accepted, but 20 - 20 would leave nothing and is refused; likewise 3 + 1
		// - 3 = 1, then 1 - 1 is refused, so 20 XP and level 1 stay saved.
		assertFalse(level.removeXP(p, 20));
		assertTrue(level.setLevel(p, 3));
		assertTrue(level.addLevel(p, 1));
		assertTrue(level.removeLevel(p, 3));
		assertFalse(level.removeLevel(p, 1));
		String id = p.getUniqueId().toString();
		assertEquals(20, data().getInt(id + ".xp"));
		assertEquals(1, data().getInt(id + ".level"));
	}
}
