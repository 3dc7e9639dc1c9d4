/*
 * Runs the command-line entry point CreateHazardAnalysis.main against the test model and checks
 * the rows it writes. Without the rhapsody.project property, main must say it cannot open the
 * project and create no file.
 */
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class CreateHazardAnalysisTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@After
	public void closeProject() {
		System.clearProperty("rhapsody.project");
	}

	@Test
	public void mainWritesHazardsFaultsAndDependencies() throws Exception {
		File folder = TestModel.open(tmp);
		DialogAnswerer answerer = new DialogAnswerer("OK");
		try {
			String out = TestModel.out(() -> CreateHazardAnalysis.main(new String[0]));
			assertTrue(out, out.contains("Done"));
		} finally {
			answerer.interrupt();
		}
		String report = TestModel.report(folder);
		// a description's line break stays on the hazard's row, a missing tag gives " "
		assertTrue(report, report.contains("\nFire\t\tSmoke-and flames\t \t \t \tCatastrophic\t \t \n"));
		// A fault row is hazard, fault, description, then the fault's tag values in column order.
		assertTrue(report, report.contains("\nFire\tLeak\tFuel leaks\tbasicfault\t900\t \t \n"));
		assertTrue(report, report.contains("\nLeak\tREQ-1\t"));
	}

	@Test
	public void mainWithoutRhapsodyWritesNothing() {
		// The model is never opened here, so the property is unset and
		// getActiveRhapsodyApplication returns null.
		String out = TestModel.out(() -> CreateHazardAnalysis.main(new String[0]));
		assertTrue(out, out.contains("Cannot open project. Is Rhapsody running?"));
		assertFalse(out, out.contains("Creating file"));
	}
}
