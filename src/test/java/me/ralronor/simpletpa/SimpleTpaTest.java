/*
 * Each test sends a script of typed lines to a new server process through check and compares all
 * the printed text with the expected string. Scripts start with JOIN, and where lines print a
 * player's position, which shows whether a teleport happened. Each check call is a new process, so
 * ticks and requests never carry over from one call to the next.
 */
package me.ralronor.simpletpa;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.Test;

/**
 * Starts the stand-in server on the built plug-in, as the README does, each time in an empty
 * folder, types lines and checks all that it prints. Expected texts are written with & for §.
 */
public class SimpleTpaTest {

	/**
	 * alice starts at 0 64 0 and bob at 100 70 -20, so where tells them apart; only bob has
	 * simpletpa.test.
	 */
	static final String JOIN = "join alice 0 64 0 simpletpa.tpa simpletpa.tpaccept simpletpa.tpdeny\n"
			+ "join bob 100 70 -20 simpletpa.tpa simpletpa.tpaccept simpletpa.tpdeny simpletpa.test\n";
	static final String ASKED = "[alice] &6[Tpa] &r&7Request sent to &ebob&7.\n"
			+ "[bob] &ealice &7asks to teleport to you.\n[bob] &7Answer with &a/tpaccept &7or &c/tpdeny&7.\n";
	static final String ACCEPTED = "[bob] &6[Tpa] &r&7You &aaccepted&r &7the request.\n"
			+ "[alice] &6[Tpa] &r&7Your request was &aaccepted&r&7.\n";
	static final String NO_PENDING = "[bob] &6[Tpa] &r&cNo request is pending.\n";

	static void check(String typed, String printed) throws Exception {
		// The relative jar paths resolve against the test's working directory, so both jars must
		// be built and the test run from the project root; the new temp folder makes
		// saveDefaultConfig copy the jar's config.yml every run.
		Process server = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(), "-jar",
				new File("stubs/target/stubs.jar").getAbsolutePath(), new File("target/SimpleTpa.jar").getAbsolutePath())
				.directory(Files.createTempDirectory("server").toFile()).redirectErrorStream(true).start();
		server.getOutputStream().write(typed.getBytes(StandardCharsets.UTF_8));
		// Closing standard input ends the server's read loop, so the process exits and
		// readAllBytes returns; without it the read would block.
		server.getOutputStream().close();
		// Standard error is merged into the output, so a stack trace also fails the comparison.
		assertEquals(printed.replace('&', '§'), new String(server.getInputStream().readAllBytes(), StandardCharsets.UTF_8));
	}

	@Test
	public void tpaSendsTheRequestToTheTarget() throws Exception {
		check(JOIN + "alice /tpa bob\n", ASKED);
	}

	@Test
	public void tpacceptMovesTheAskerToTheTarget() throws Exception {
		// The second /tpaccept gets NO_PENDING, which shows an answer removes the request.
		check(JOIN + "alice /tpa bob\nbob /tpaccept\nwhere alice\nbob /tpaccept\n", ASKED + ACCEPTED
				+ "100.0 70.0 -20.0\n" + NO_PENDING);
	}

	@Test
	public void tpdenyDropsTheRequest() throws Exception {
		check(JOIN + "alice /tpa bob\nbob /tpdeny\nwhere alice\nbob /tpdeny\n", ASKED
				+ "[bob] &6[Tpa] &r&7You &cdenied&r &7the request.\n[alice] &6[Tpa] &r&7Your request was &cdenied&r&7.\n"
				+ "0.0 64.0 0.0\n" + NO_PENDING);
	}

	@Test
	public void requestRunsOutAfter2400Ticks() throws Exception {
		// The request is sent at tick 0, so wait 2399 leaves it pending at tick 2399, and wait 1
		// reaches tick 2400, where its timer runs and prints both run-out lines.
		check(JOIN + "alice /tpa bob\nwait 2399\nwhere bob\nwait 1\nbob /tpaccept\n", ASKED + "100.0 70.0 -20.0\n"
				+ "[alice] &6[Tpa] &r&7Your request to &ebob &7ran out.\n[bob] &7The request to you ran out.\n" + NO_PENDING);
		// carol's newer request to bob replaced alice's, so alice's time running out leaves it pending.
		check(JOIN + "join carol 5 6 7 simpletpa.tpa\nalice /tpa bob\nwait 1000\ncarol /tpa bob\nwait 1400\nbob /tpaccept\n",
				ASKED + "[carol] &6[Tpa] &r&7Request sent to &ebob&7.\n[bob] &ecarol &7asks to teleport to you.\n"
						+ "[bob] &7Answer with &a/tpaccept &7or &c/tpdeny&7.\n[bob] &6[Tpa] &r&7You &aaccepted&r &7the request.\n"
						+ "[carol] &6[Tpa] &r&7Your request was &aaccepted&r&7.\n");
		// alice asking again after an answer starts a new 2400 ticks.
		check(JOIN + "alice /tpa bob\nbob /tpaccept\nwait 1000\nalice /tpa bob\nwait 1400\nbob /tpaccept\n",
				ASKED + ACCEPTED + ASKED + ACCEPTED);
	}

	@Test
	public void tpamessageShowsTheRequestText() throws Exception {
		// bob sees the raw %PLAYER% text, an extra argument gives the usage line, and alice lacks
		// simpletpa.test.
		check(JOIN + "bob /tpamessage\nbob /tpamessage x\nalice /tpamessage\n", "[bob] &e%PLAYER% &7asks to teleport to you.\n"
				+ "[bob] &7Answer with &a/tpaccept &7or &c/tpdeny&7.\n[bob] &cUsage: /tpa <player>, /tpamessage\n"
				+ "[alice] &6[Tpa] &r&cYou may not do that.\n");
	}

	@Test
	public void commandsCheckTheirSenderAndArguments() throws Exception {
		// carol has no permissions, and the console line /tpa bob is expected to print nothing at
		// all.
		check(JOIN + "join carol 5 6 7\ncarol /tpa bob\nalice /tpa\nalice /tpa alice\n/tpa bob\ncarol /tpaccept\ncarol /tpdeny\n",
				"[carol] &6[Tpa] &r&cYou may not do that.\n[alice] &cUsage: /tpa <player>, /tpamessage\n"
						+ "[alice] &cYou cannot ask yourself.\n[carol] &6[Tpa] &r&cYou may not do that.\n"
						+ "[carol] &6[Tpa] &r&cYou may not do that.\n");
	}
}
