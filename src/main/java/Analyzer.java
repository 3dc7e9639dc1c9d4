/*
 * Builds a hazard analysis for the active Rhapsody project. It snapshots every nested model
 * element into elementCollection, then collects each class stereotyped Hazard into hazardList.
 * Next it follows LogicFlow links from each fault-stereotyped class to a Hazard and attaches the
 * fault to that hazard's entry. Finally it hands the list to HazardAnalysis to write the file.
 * Hazards must be collected before faults are linked, because linking only finds hazards already
 * present in hazardList.
 */
import com.telelogic.rhapsody.core.IRPApplication;
import com.telelogic.rhapsody.core.IRPClass;
import com.telelogic.rhapsody.core.IRPCollection;
import com.telelogic.rhapsody.core.IRPFlow;
import com.telelogic.rhapsody.core.IRPModelElement;
import com.telelogic.rhapsody.core.IRPProject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class Analyzer {

	IRPCollection hazardCollection;
	/**
	 * Holds every element nested anywhere in the project and is shared by all scans. Each scan
	 * indexes it from 1 through getCount() inclusive.
	 */
	IRPCollection elementCollection;
	/**
	 * Holds one entry per Hazard class, in collection order. Faults are appended to an entry's
	 * faultList while linking.
	 */
	List<HazardClass> hazardList = new ArrayList<HazardClass>();

	public void readAndAnalyzeProject(IRPApplication app) {

		System.out.println("finding hazards ... This may take several minutes. ");

		IRPProject prj = app.activeProject();

		if (prj == null) {
			System.out.println("cannot get active project.\n");
		} else {
			System.out.println("Project:" + prj.getName());

			// Get all the model elements
			elementCollection = prj.getNestedElementsRecursive();

			// create hazard list
			createHazardCollection();

			// link faults to hazards
			linkFaultsToHazards();

			// Runs only after both passes, so the writer receives each hazard with all of its
			// linked faults.
			HazardAnalysis ha = new HazardAnalysis();
			ha.writeHazardAnalysisFile(prj, hazardList);
		}
	}

	void createHazardCollection() {

		Integer maxElements = elementCollection.getCount();

		// The collection is indexed from 1, so for a count of 5 the loop visits items 1 through 5.
		// An empty project adds no hazards.
		for (Integer index = 1; index < maxElements + 1; index++) {

			IRPModelElement element = (IRPModelElement) elementCollection.getItem(index);
			if (isHazard(element)) {

				System.out.println("HAZARD: " + element.getName());
				HazardClass hc = new HazardClass();
				hc.hazard = element;
				hazardList.add(hc);
			}

		}
	}

	void linkFaultsToHazards() {

		Integer maxElements = elementCollection.getCount();

		for (Integer index = 1; index < maxElements + 1; index++) {

			IRPModelElement element = (IRPModelElement) elementCollection.getItem(index);

			if (isFault(element)) {

				System.out.println("Fault: " + element.getName());

				// The walk starts at depth 0. A null result means no chain from this fault reached
				// a Hazard, and the fault is dropped.
				IRPModelElement hazard = findHazardFromFault(element, 0);

				if (hazard != null) {
					for (Integer k = 0; k < hazardList.size(); k++) {

						// Matches by GUID, ignoring case. The loop does not stop at the first
						// match, so every entry with that GUID receives its own FaultClass.
						if (hazard.getGUID().equalsIgnoreCase(hazardList.get(k).hazard.getGUID())) {
							HazardClass hc = hazardList.get(k);
							FaultClass fc = new FaultClass();
							fc.fault = element;
							hc.faultList.add(fc);
							System.out.println("  Added fault to Hazard " + hc.hazard.getName());
						}
					}
				}
			}
		}
	}

	/**
	 * Searches link by link through the collection for a LogicFlow leading from element toward
	 * End2. It returns End2 if End2 is stereotyped Hazard, otherwise it recurses from End2. Only
	 * the first such link per element is followed, even if its chain ends without a hazard. For
	 * example, fault F to gate G to hazard H returns H at itCount 1.
	 */
	IRPModelElement findHazardFromFault(IRPModelElement element, Integer itCount) {

		Integer maxElements = elementCollection.getCount();
		IRPModelElement candidate = null;

		// Limit iterations
			if ((element == null) || (itCount >= 100)) {

				if (itCount >= 100) System.out.println("itCount Exceeded");
				if (element == null) System.out.println("Passed element was null");
				return null;
			}

			for (Integer index = 1; index < maxElements + 1; index++) {

				candidate = (IRPModelElement) elementCollection.getItem(index);

				// Is the candidate a Logic Link
				if ((candidate.getStereotype() != null)
						&& (candidate.getStereotype().getName().equalsIgnoreCase("LogicFlow"))) {

					// Is the link pointing from the fault
					IRPFlow link = (IRPFlow) candidate;

					// Only links directed toEnd2 with element at End1 count. Links in other
					// directions or from other elements are skipped.
					if (link.getDirection().equalsIgnoreCase("toEnd2")) {
						if (element.getGUID().equalsIgnoreCase(link.getEnd1().getGUID())) {

							// source is fault
							// If its a hazard; an element without a stereotype is followed on
							if ((link.getEnd2().getStereotype() != null)
									&& link.getEnd2().getStereotype().getName().equalsIgnoreCase("Hazard")) {
								return (link.getEnd2());
							} else {
								return (findHazardFromFault(link.getEnd2(), itCount + 1));
							}
						}
					}
				}
			}

				return (null);
		}

	/**
	 * Only classes qualify here. The walk, however, accepts any End2 that carries the Hazard
	 * stereotype.
	 */
	Boolean isHazard(IRPModelElement m) {
		if ((m instanceof IRPClass) && (m.getStereotype() != null)
				&& m.getStereotype().getName().equalsIgnoreCase("Hazard"))
			return (true);

		return (false);
	}

	/**
	 * A class counts as a fault when its stereotype name is one of four names, compared ignoring
	 * case.
	 */
	Boolean isFault(IRPModelElement m) {
		if ((m instanceof IRPClass) && (m.getStereotype() != null)

				&&

				((m.getStereotype().getName().equalsIgnoreCase("BasicFault"))
						|| (m.getStereotype().getName().equalsIgnoreCase("UndevelopedFault"))
						|| (m.getStereotype().getName().equalsIgnoreCase("NormalEvent"))
						|| ((m.getStereotype().getName().equalsIgnoreCase("RequiredCondition"))))) {

			return (true);
		}

		return (false);
	}

	Boolean hazardFound(IRPModelElement m) {

		// Returns false only for this exact name, ignoring case. Every other element yields true.
		if (m.getName().equalsIgnoreCase("!HAZARDNOTFOUND")) {

			return (false);
		}

		return (true);
	}

	void printHazardList() {

		Iterator<HazardClass> it = hazardList.iterator();

		while (it.hasNext()) {

			IRPModelElement hazard = it.next().hazard;
			System.out.println("-> Hazard" + hazard.getName());
		}
	}
}
