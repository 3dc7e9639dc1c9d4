/*
 * Exposes the hazard analysis as a Rhapsody plugin. The host calls RhpPluginInit to hand over the
 * application, and a menu selection asks for confirmation and then runs Analyzer on that stored
 * application. RhpPluginCleanup clears the reference again. Any exception from the analysis is
 * caught and printed instead of reaching the host.
 */
import com.telelogic.rhapsody.core.IRPApplication;
import com.telelogic.rhapsody.core.RPUserPlugin;

import javax.swing.JOptionPane;

public class CreateHazardAnalysisPlugin extends RPUserPlugin {

	/************************************************************************
	 * 
	 * attributes
	 * 
	 ************************************************************************/

	protected IRPApplication m_rhpApplication = null;

	/************************************************************************
	 * 
	 * RhpPluginInit
	 * 
	 ************************************************************************/

	public void RhpPluginInit(IRPApplication rpyApplication) {
		// The analysis uses this reference, so it must be set before any menu item runs.
		m_rhpApplication = rpyApplication;

	}

	/************************************************************************
	 * 
	 * RhpPluginInvokeItem
	 * 
	 ************************************************************************/

	public void RhpPluginInvokeItem() {

		String[] options = { "OK", "Cancel"};

		try {

			// Because custom options are given, the dialog returns the chosen index. OK gives 0,
			// which equals OK_OPTION, Cancel gives 1, and closing the dialog gives -1. Only OK
			// starts the analysis.
			int response = JOptionPane.showOptionDialog(null,
					"Starting Hazard Analysis. This may take a few minutes. Continue?",
					"Create Hazard Analysis", JOptionPane.OK_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE, null,
					options, options[0]);

			switch (response) {
			case JOptionPane.OK_OPTION:

					Analyzer ana = new Analyzer();
					ana.readAndAnalyzeProject(m_rhpApplication);
					System.out.println("Done");
					
				break;
			}
		}

		catch (Exception ex) {
			// Any exception during the analysis is reported with its cause.
			System.out.println("Hazard Analysis failed: " + ex);
		}
	}

	/************************************************************************
	 * 
	 * OnMenuItemSelect
	 * 
	 ************************************************************************/

	public void OnMenuItemSelect(String menuItem) {
		// Every menu item runs the same analysis. menuItem is not inspected.
		RhpPluginInvokeItem();
	}

	/************************************************************************
	 * 
	 * OnTrigger
	 * 
	 ************************************************************************/

	public void OnTrigger(String trigger) {
		// A trigger only shows a message and runs no analysis.
		JOptionPane.showMessageDialog(null, "Safety Profile triggered on " + trigger);
	}

	/************************************************************************
	 * 
	 * RhpPluginCleanup
	 * 
	 ************************************************************************/

	public boolean RhpPluginCleanup() {

		// If an invocation comes after this, Analyzer gets null and the resulting exception is
		// caught and printed in RhpPluginInvokeItem.
		m_rhpApplication = null;
		return true;
	}

	/************************************************************************
	 * 
	 * RhpPluginFinalCleanup
	 * 
	 ************************************************************************/

	public void RhpPluginFinalCleanup() {
	}
}
