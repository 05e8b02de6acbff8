/*
 * Tests the static checks of MakeP88 on ROM files written into a JUnit temporary folder. writeRom
 * fills a file with random bytes and places the five ASCII bytes "pbios" at a chosen offset, so
 * each case changes only the name, the size or the footer offset. A path reaches the no-argument
 * static checks only through a MakeP88 constructor call, so each check follows one.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Random;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class MakeP88Test {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * Writes random bytes of the given size with "pbios" at footerAt, and returns them.
	 */
	static byte[] writeRom(File file, int size, int footerAt) throws IOException {
		byte[] data = new byte[size];
		new Random().nextBytes(data);
		// footerAt + 5 must not exceed size, or arraycopy throws; with size 32768 and footerAt
		// 32736 the footer ends 27 bytes before the end of the file.
		System.arraycopy("pbios".getBytes(StandardCharsets.US_ASCII), 0, data, footerAt, 5);
		Files.write(file.toPath(), data);
		return data;
	}

	private static int checkN88At(File file) {
		new MakeP88(file.getPath());
		return MakeP88.checkN88();
	}

	@Test
	public void checkN88GivesTheCodeOfTheFailedCheck() throws IOException {
		File dir = tmp.getRoot();
		File n88 = new File(dir, "n88.rom");
		// Each step removes one fault: no file gives 1, a folder named like the ROM gives 2, then
		// a wrong base name gives 4 and a wrong extension gives 5.
		assertEquals(1, checkN88At(n88));
		assertEquals(2, checkN88At(tmp.newFolder("n88.dir")));
		writeRom(new File(dir, ".rom"), 32768, 32736);
		assertEquals(4, checkN88At(new File(dir, ".rom")));
		writeRom(new File(dir, "n88."), 32768, 32736);
		assertEquals(5, checkN88At(new File(dir, "n88.")));
		// The footer stays 32 bytes from the end, so only the one-byte shortfall in size is tested
		// (7).
		writeRom(n88, 32767, 32735);
		assertEquals(7, checkN88At(n88));
		// The footer is one byte past the passing offset 32736 (8).
		writeRom(n88, 32768, 32737);
		assertEquals(8, checkN88At(n88));
		writeRom(n88, 32768, 32736);
		assertEquals(0, checkN88At(n88));
	}

	@Test
	public void badDiskRomFailsItsCheckAndGeneratesNothing() throws IOException {
		File dir = tmp.getRoot();
		writeRom(new File(dir, "n88.rom"), 32768, 32736);
		File disk = new File(dir, "disk.rom");
		new MakeP88(new File(dir, "n88.rom").getPath());
		writeRom(disk, 2049, 2032);
		assertEquals(7, MakeP88.checkDisk());
		writeRom(disk, 2048, 2033);
		assertEquals(8, MakeP88.checkDisk());
		// The disk ROM still has its footer at 2033, so generation is refused and no output file
		// appears.
		assertFalse(MakeP88.generateP88());
		assertFalse(new File(dir, "PC88.ROM").exists());
	}
}
