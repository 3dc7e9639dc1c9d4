import com.telelogic.rhapsody.core.IRPApplication;
import com.telelogic.rhapsody.core.RhapsodyAppServer;

public class CreateHazardAnalysis {

	public static void main(String[] args) {

		try {
			// Attaches to an already running Rhapsody instance. Any exception is reported as
			// Rhapsody not running, followed by its cause.
			IRPApplication app = RhapsodyAppServer.getActiveRhapsodyApplication();
			if (app != null) {
				Analyzer ana = new Analyzer();
				ana.readAndAnalyzeProject(app);
				System.out.println("Done");
			} else {
				System.out.println("Cannot open project. Is Rhapsody running?");
			}
		} catch (Exception ex) {
			System.out.println("Cannot open project. Is Rhapsody running?");
			ex.printStackTrace();
		}
	}

}
