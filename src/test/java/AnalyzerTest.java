/*
 * Tests Analyzer against the XML test model that TestModel copies into a temporary folder and
 * names through the rhapsody.project property. Each analysis runs while a DialogAnswerer clicks OK
 * on any option pane. The tests then check hazardList, the printed output or the written .tsv
 * report. closeProject clears the property, so a later test starts with no running Rhapsody.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.telelogic.rhapsody.core.IRPApplication;
import com.telelogic.rhapsody.core.RhapsodyAppServer;

public class AnalyzerTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	Analyzer ana = new Analyzer();

	@After
	public void closeProject() {
		System.clearProperty("rhapsody.project");
	}

	/**
	 * The answerer starts before the analysis so that any pane it shows gets answered. It is
	 * interrupted in finally, so its thread stops even when the analysis throws.
	 */
	String analyze() throws Exception {
		IRPApplication app = RhapsodyAppServer.getActiveRhapsodyApplication();
		DialogAnswerer answerer = new DialogAnswerer("OK");
		try {
			return TestModel.out(() -> ana.readAndAnalyzeProject(app));
		} finally {
			answerer.interrupt();
		}
	}

	@Test
	public void faultsReachTheirHazardOnlyAlongForwardLogicFlows() throws Exception {
		TestModel.open(tmp);
		String out = analyze();
		// The test model holds exactly one hazard.
		assertEquals(1, ana.hazardList.size());
		List<String> faults = new ArrayList<String>();
		for (FaultClass fc : ana.hazardList.get(0).faultList)
			faults.add(fc.fault.getName());
		// Leak directly, Spark through Ignition, which has no stereotype; Backward's flow points
		// toEnd1, DeadEnd's chain ends without a hazard, Loop's cycles, and Heat is no fault
		assertEquals("[Leak, Spark]", faults.toString());
		// Passing out as the assertion message makes a failure show everything the run printed.
		assertTrue(out, out.contains("itCount Exceeded"));
	}

	@Test
	public void dependencyValuesStayUnderTheirHeaders() throws Exception {
		File folder = TestModel.open(tmp);
		analyze();
		String report = TestModel.report(folder);
		// Rows are tab-separated. REQ-2 has no dependency values, so its last three columns stay
		// empty rather than shifting the REQ-1 values out from under their headers.
		assertTrue(report, report.contains("\nLeak\tREQ-1\t\tSniffer\tFoam\n"));
		assertTrue(report, report.contains("\nLeak\tREQ-2\t\t\t\n"));
	}

	@Test
	public void noActiveProjectWritesNothing() {
		// This application's activeProject() returns null, so no model file or property is needed
		// for this case.
		String out = TestModel.out(() -> ana.readAndAnalyzeProject(() -> null));
		assertTrue(out, out.contains("cannot get active project.\n"));
		assertFalse(out, out.contains("Creating file"));
	}
}
