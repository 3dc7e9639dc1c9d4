/*
 * Drives CreateHazardAnalysisPlugin the way Rhapsody would. Before each test the model is opened
 * and the plug-in is initialised with the active application. After each test both cleanups run
 * and the property is cleared. DialogAnswerer records each pane's message, so the tests can check
 * what the plug-in asked.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.telelogic.rhapsody.core.RhapsodyAppServer;

public class CreateHazardAnalysisPluginTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	CreateHazardAnalysisPlugin plugin = new CreateHazardAnalysisPlugin();
	File folder;

	@Before
	public void initPlugin() throws Exception {
		folder = TestModel.open(tmp);
		plugin.RhpPluginInit(RhapsodyAppServer.getActiveRhapsodyApplication());
	}

	@After
	public void closeProject() {
		plugin.RhpPluginCleanup();
		plugin.RhpPluginFinalCleanup();
		System.clearProperty("rhapsody.project");
	}

	@Test
	public void menuItemWritesTheReportOnlyOnOk() throws Exception {
		// Cancel answers the first pane, whose message must start with "Starting Hazard Analysis".
		DialogAnswerer answerer = new DialogAnswerer("Cancel");
		try {
			plugin.OnMenuItemSelect("Create Hazard Analysis");
		} finally {
			answerer.interrupt();
		}
		assertTrue(answerer.messages.get(0).toString().startsWith("Starting Hazard Analysis"));
		// A null report means no .tsv file was written after cancelling.
		assertNull(TestModel.report(folder));

		answerer = new DialogAnswerer("OK");
		try {
			// The second selection is answered with OK. Its printed output is captured only so
			// that it does not reach the console.
			TestModel.out(() -> plugin.OnMenuItemSelect("Create Hazard Analysis"));
		} finally {
			answerer.interrupt();
		}
		String report = TestModel.report(folder);
		// The report must hold both the hazard's own row (Fire followed by an empty fault column)
		// and its fault row Fire/Leak.
		assertTrue(report, report.contains("\nFire\t\t") && report.contains("\nFire\tLeak\t"));
	}

	@Test
	public void triggerShowsItsName() {
		DialogAnswerer answerer = new DialogAnswerer("OK");
		try {
			plugin.OnTrigger("Hazard");
		} finally {
			answerer.interrupt();
		}
		// The first pane that OnTrigger shows must carry exactly this message.
		assertEquals("Safety Profile triggered on Hazard", answerer.messages.get(0));
	}
}
