/*
 * Tests RuntimeExecutor against a real shell and temporary files. execute returns standard output,
 * executeBG runs its command in the background, and saveText and loadText round-trip text using
 * platform line separators. In debug mode, each operation reads or writes the static DEBUG_ fields
 * instead. TemporaryFolder gives each test a fresh directory, and the @After method resets DEBUG
 * because it is static.
 */
package net.galletec.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.IOException;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class RuntimeExecutorTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private final RuntimeExecutor executor = new RuntimeExecutor();

	private static final String N = System.lineSeparator();

	@After
	public void debugOff() {
		RuntimeExecutor.DEBUG = false;
	}

	@Test(timeout = 20000)
	public void executeReturnsStandardOutput() {
		assertEquals("hello world\n", executor.execute("echo hello world"));
		// An unknown command gives an empty string instead of throwing.
		assertEquals("", executor.execute("no-such-command-here"));
		// 200 KiB goes to stderr only; standard output stays empty, and the timeout fails the test
		// if execute stalls on it.
		assertEquals("", executor.execute("dd if=/dev/zero bs=1024 count=200 of=/dev/stderr"));
	}

	@Test
	public void executeBGRunsItsCommand() throws InterruptedException {
		File marker = new File(tmp.getRoot(), "marker");
		executor.executeBG("touch " + marker.getPath());
		// executeBG may return before its command finishes, so this polls up to 100 times at 50
		// ms, about 5 seconds.
		for (int i = 0; i < 100 && marker.exists() == false; i++) {
			Thread.sleep(50);
		}
		assertTrue(marker.exists());
	}

	@Test
	public void saveTextThenLoadTextRoundTripsAndOverwrites() throws IOException {
		String file = new File(tmp.getRoot(), "text.txt").getPath();
		executor.saveText(file, "first line\nsecond line which is longer\n");
		// Each loaded line comes back followed by the platform separator.
		assertEquals("first line" + N + "second line which is longer" + N, executor.loadText(file));
		// Shorter text leaves no tail of the longer text before it, and text without a final
		// newline is loaded with a separator added.
		executor.saveText(file, "short");
		assertEquals("short" + N, executor.loadText(file));
		assertEquals("short" + N, executor.loadTextForce(file));
	}

	@Test(expected = IOException.class)
	public void loadTextOfAMissingFileThrows() throws IOException {
		executor.loadText(new File(tmp.getRoot(), "missing").getPath());
	}

	@Test
	public void loadTextForceOfAMissingFileGivesEmptyText() {
		assertEquals("", executor.loadTextForce(new File(tmp.getRoot(), "missing").getPath()));
	}

	@Test
	public void debugReturnsAndStoresTheDebugFieldsAndTouchesNothing() throws Exception {
		File file = new File(tmp.getRoot(), "file");
		RuntimeExecutor.DEBUG = true;
		RuntimeExecutor.DEBUG_EXECUTE_RESULT = "executed";
		RuntimeExecutor.DEBUG_LOAD_TEXT_RESULT = "loaded";
		RuntimeExecutor.DEBUG_LOAD_TEXT_FORCE_RESULT = "forced";
		// Cleared so the later check shows that saveText stored its text in this field.
		RuntimeExecutor.DEBUG_SAVE_TEXT_RESULT = null;

		assertEquals("executed", executor.execute("echo real"));
		assertEquals("loaded", executor.loadText(file.getPath()));
		assertEquals("forced", executor.loadTextForce(file.getPath()));
		executor.saveText(file.getPath(), "saved");
		assertEquals("saved", RuntimeExecutor.DEBUG_SAVE_TEXT_RESULT);
		executor.executeBG("touch " + file.getPath());
		// Gives the background command time to run; in debug mode it must not, so the file stays
		// absent.
		Thread.sleep(300);
		assertFalse(file.exists());
	}
}
