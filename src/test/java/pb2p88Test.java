/*
 * Runs the pb2p88 main class in a child JVM inside a temporary folder. It checks console mode and
 * option handling by exit status, printed output and the exact bytes of PC88.ROM. run starts the
 * child with this JVM's java binary and class path so it loads the same classes, and it keeps the
 * combined output in a field that each assertion shows as its failure message.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class pb2p88Test {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private String output;

	/**
	 * Runs pb2p88 in its own JVM, since it calls System.exit, and returns its exit code.
	 */
	private int run(File dir, String option) throws Exception {
		String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
		Process process = new ProcessBuilder(java, "-cp", System.getProperty("java.class.path"), "pb2p88", option)
				.directory(dir).redirectErrorStream(true).start();
		// All output is read before waitFor, so the child cannot stall on a full pipe. Error text
		// is included through redirectErrorStream.
		output = new String(process.getInputStream().readAllBytes());
		return process.waitFor();
	}

	private static byte[] fill(int size) {
		byte[] data = new byte[size];
		Arrays.fill(data, (byte)0xff);
		return data;
	}

	@Test
	public void consoleModeMergesOnceThenRefuses() throws Exception {
		File dir = tmp.getRoot();
		byte[] n88 = MakeP88Test.writeRom(new File(dir, "n88.rom"), 32768, 32736);
		byte[] disk = MakeP88Test.writeRom(new File(dir, "disk.rom"), 2048, 2032);

		int status = run(dir, "-c");
		assertEquals(output, 0, status);
		assertTrue(output, output.contains("Marge to PC88.ROM. OK!!"));
		// Expected layout, 112 KiB in all: the 32 KiB n88 ROM, 8 KiB of 0xff, the last 8 KiB of
		// n88 (from offset 24576), 32 KiB of 0xff, the 2 KiB disk ROM, and 30 KiB of 0xff.
		ByteArrayOutputStream expected = new ByteArrayOutputStream();
		expected.write(n88);
		expected.write(fill(8 * 1024));
		expected.write(n88, 24 * 1024, 8 * 1024);
		expected.write(fill(32 * 1024));
		expected.write(disk);
		expected.write(fill(30 * 1024));
		File p88 = new File(dir, "PC88.ROM");
		assertArrayEquals(expected.toByteArray(), Files.readAllBytes(p88.toPath()));

		// A second run must fail with 255 and leave the existing file byte for byte unchanged.
		status = run(dir, "-c");
		assertEquals(output, 255, status);
		assertTrue(output, output.contains("PC88.ROM already Exists."));
		assertArrayEquals(expected.toByteArray(), Files.readAllBytes(p88.toPath()));
	}

	@Test
	public void unknownOptionPrintsUsage() throws Exception {
		// An unrecognised option also exits with 255 and prints the usage line.
		int status = run(tmp.getRoot(), "-x");
		assertEquals(output, 255, status);
		assertTrue(output, output.contains("Usage: java -jar pb2p88.jar [Option]"));
	}
}
