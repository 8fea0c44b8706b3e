/*
 * Tests that StoreXMLInFile writes escaped XML to a file with a digits-only .xml name, deletes
 * files by path, and that its main writes a sample into the BIRT_TEMP folder. The main tests run
 * it in a child JVM so that environment variable can be set, then read the printed file name back.
 */
package com.branerix.studio.reporting;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;
import org.junit.Test;

public class StoreXMLInFileTest {

	// Starts main in a child JVM with BIRT_TEMP set, and returns what it prints.
	private String runMain(String birtTemp) throws Exception {
		ProcessBuilder pb = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp",
				System.getProperty("java.class.path"), StoreXMLInFile.class.getName());
		pb.environment().put("BIRT_TEMP", birtTemp);
		// Merging stderr into stdout puts any error text in the same string that the
		// missing-folder test matches.
		pb.redirectErrorStream(true);
		Process p = pb.start();
		// Reads everything before waitFor, so the child cannot block on a full output pipe.
		String out = new String(p.getInputStream().readAllBytes());
		assertEquals(0, p.waitFor());
		return out;
	}

	@Test
	public void storesInTmpdirTurningBackOnlyLtAndGt() throws Exception {
		StoreXMLInFile smt = new StoreXMLInFile("&lt;a&gt;&amp;&lt;/a&gt;");
		File file = new File(smt.getFileName());
		try {
			assertEquals(new File(System.getProperty("java.io.tmpdir")).getCanonicalFile(), file.getParentFile().getCanonicalFile());
			assertTrue(file.getName().matches("\\d+\\.xml"));
			// Only &lt; and &gt; become < and >; &amp; stays escaped.
			assertEquals("<a>&amp;</a>", Files.readString(file.toPath()));
		} finally {
			file.delete();
		}
	}

	@Test
	public void deletesThePathPassedIn() throws Exception {
		File file = File.createTempFile("store", ".xml");
		new StoreXMLInFile().DeleteFile(file.getPath());
		assertFalse(file.exists());
		// A second call on the already deleted file must not throw.
		new StoreXMLInFile().DeleteFile(file.getPath());
	}

	@Test
	public void mainStoresSampleInBirtTemp() throws Exception {
		File dir = Files.createTempDirectory("birt").toFile();
		String out = runMain(dir.getPath());
		// Removes the label that main prints before the path.
		File file = new File(out.trim().replace("FileName         =", ""));
		try {
			assertEquals(dir.getCanonicalFile(), file.getParentFile().getCanonicalFile());
			assertEquals("<UOMList><UOM><code>pcs</code><description>peices</description></UOM></UOMList>", Files.readString(file.toPath()));
		} finally {
			file.delete();
			dir.delete();
		}
	}

	@Test
	public void missingBirtTempGivesNoName() throws Exception {
		String out = runMain("/no/such/folder");
		// Expects the path, a space and further text on one line, then FileName =null, so a folder
		// that does not exist leaves the name null.
		assertTrue(out, out.matches("/no/such/folder/\\d+\\.xml .*\nFileName         =null\n"));
	}
}
