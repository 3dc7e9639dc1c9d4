import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.file.Files;

import org.junit.rules.TemporaryFolder;

/**
 * Test helper: opens the test model in the stand-in Rhapsody from a folder "m" of the temporary
 * folder. As createFileName joins folder and name with a backslash, on Linux the report then lands
 * in the temporary folder itself.
 */
class TestModel {

	static File open(TemporaryFolder tmp) throws Exception {
		File model = new File(tmp.newFolder("m"), "model.xml");
		try (InputStream in = TestModel.class.getResourceAsStream("/model.xml")) {
			Files.copy(in, model.toPath());
		}
		System.setProperty("rhapsody.project", model.getPath());
		// Returns the temporary root, where the report lands, rather than the model's folder.
		return tmp.getRoot();
	}

	// The report written in the folder, or null when there is none
	static String report(File folder) throws Exception {
		File[] files = folder.listFiles((dir, name) -> name.endsWith(".tsv"));
		// Only the first .tsv file is read. If there are several, which one comes first is not
		// fixed.
		return files.length == 0 ? null : new String(Files.readAllBytes(files[0].toPath()));
	}

	// What the run prints
	static String out(Runnable run) {
		PrintStream old = System.out;
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		System.setOut(new PrintStream(bytes, true));
		try {
			run.run();
		} finally {
			// Restored even when run throws, so later tests print to the real console.
			System.setOut(old);
		}
		return bytes.toString();
	}
}
