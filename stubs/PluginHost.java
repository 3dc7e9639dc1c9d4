/*
 * Plays Rhapsody's part for the plug-in, as Rhapsody is not on these machines (see README.md):
 * creates CreateHazardAnalysisPlugin and inits it with the running application, then each argument
 * is one thing the user does: "trigger:NAME" fires that trigger, any other selects that menu item.
 * Closing calls the two cleanups.
 */
import com.telelogic.rhapsody.core.IRPApplication;
import com.telelogic.rhapsody.core.RhapsodyAppServer;

public class PluginHost {

	public static void main(String[] args) throws Exception {

		IRPApplication app = RhapsodyAppServer.getActiveRhapsodyApplication();
		CreateHazardAnalysisPlugin plugin = new CreateHazardAnalysisPlugin();
		plugin.RhpPluginInit(app);
		for (String arg : args) {
			if (arg.startsWith("trigger:"))
				plugin.OnTrigger(arg.substring("trigger:".length()));
			else
				plugin.OnMenuItemSelect(arg);
		}
		plugin.RhpPluginCleanup();
		plugin.RhpPluginFinalCleanup();
	}
}
