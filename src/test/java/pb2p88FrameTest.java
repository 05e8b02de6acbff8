/*
 * Builds one folder with valid n88.rom and disk.rom and one whose n88.rom has its footer a byte
 * late, then opens pb2p88Frame with user.dir pointing at each in turn. The frame's texts and
 * button are read through static fields, so each frame is disposed before the next is built. The
 * outer finally restores user.dir so later tests see the original working folder.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Needs an X display; the README's test command runs it under xvfb-run.
 */
public class pb2p88FrameTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void frameShowsTheChecksOfTheWorkingFolder() throws Exception {
		File good = tmp.newFolder("good");
		MakeP88Test.writeRom(new File(good, "n88.rom"), 32768, 32736);
		MakeP88Test.writeRom(new File(good, "disk.rom"), 2048, 2032);
		File bad = tmp.newFolder("bad");
		MakeP88Test.writeRom(new File(bad, "n88.rom"), 32768, 32737);
		MakeP88Test.writeRom(new File(bad, "disk.rom"), 2048, 2032);
		// Saved because the frame takes its working folder from this property, which stays changed
		// for the whole JVM.
		String userDir = System.getProperty("user.dir");
		try {
			System.setProperty("user.dir", good.getPath());
			pb2p88Frame frame = new pb2p88Frame("pb2p88 Ver. 0.03");
			try {
				// The location field holds the canonical folder path with a trailing separator.
				assertEquals(good.getCanonicalPath() + File.separator, pb2p88Frame.txtFileLoc.getText());
				assertEquals("n88.rom  Ready.", pb2p88Frame.txtN88.getText());
				assertEquals("disk.rom Ready.", pb2p88Frame.txtDisk.getText());
				assertEquals("PC88.ROM not Found OK.", pb2p88Frame.txtP88.getText());
				// The button is enabled here, with both ROMs ready and no PC88.ROM yet.
				assertTrue(pb2p88Frame.btnGenP88.isEnabled());
			} finally {
				frame.dispose();
			}

			System.setProperty("user.dir", bad.getPath());
			frame = new pb2p88Frame("pb2p88 Ver. 0.03");
			try {
				assertEquals("n88.rom, Invalid Footter.", pb2p88Frame.txtN88.getText());
				assertFalse(pb2p88Frame.btnGenP88.isEnabled());
			} finally {
				frame.dispose();
			}
		} finally {
			System.setProperty("user.dir", userDir);
		}
	}
}
