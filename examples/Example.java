/*
 * Runs three utilities in turn. An anonymous Block passed to BlockUtil.collectEach filters and
 * upper-cases a list. An Enum subclass gets its constants numbered, and one is looked up again by
 * ordinal. RuntimeExecutor runs a shell command and prints its output.
 */
import java.util.Arrays;
import java.util.List;

import net.galletec.util.Block;
import net.galletec.util.BlockUtil;
import net.galletec.util.Enum;
import net.galletec.util.RuntimeExecutor;

public class Example {

	static class Color extends Enum {
		static final Color RED = new Color("RED");
		static final Color GREEN = new Color("GREEN");

		private Color(String name) {
			super(name);
		}
	}

	public static void main(String[] args) {
		// Keep the words longer than three letters, upper-cased.
		List longWords = BlockUtil.collectEach(Arrays.asList("a", "tiny", "closure", "demo"), new Block() {
			@Override
			public Object exec(Object each) {
				String word = (String) each;
				// A null result leaves the word out of the collected list, so "a" is dropped and
				// the printed list is [TINY, CLOSURE, DEMO].
				return word.length() > 3 ? word.toUpperCase() : null;
			}
		});
		System.out.println("collected: " + longWords);

		// Enum.get is static and takes an ordinal, so passing RED's ordinal brings RED back.
		System.out.println("enum: " + Color.GREEN + " has ordinal " + Color.GREEN.getOrdinal()
				+ ", get(" + Color.RED.getOrdinal() + ") is " + Enum.get(Color.RED.getOrdinal()));

		System.out.print("command output: " + new RuntimeExecutor().execute("echo hello from echo"));
	}
}
