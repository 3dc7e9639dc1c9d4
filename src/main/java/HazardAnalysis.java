/*
 * Writes a tab-separated hazard analysis report for a Rhapsody project into the project's current
 * directory, then shows a dialog naming the file. writeHazardAnalysisFile walks the hazard list
 * three times: first for each hazard's tags, then for each hazard's faults with their tags and
 * stereotype, then for each fault's dependencies grouped by dependency stereotype. Small helpers
 * flatten descriptions onto one line, build the file path, read tags with a blank fallback and
 * size the grouped rows. Any exception is rethrown wrapped in a RuntimeException.
 */
import com.telelogic.rhapsody.core.IRPCollection;
import com.telelogic.rhapsody.core.IRPDependency;
import com.telelogic.rhapsody.core.IRPModelElement;
import com.telelogic.rhapsody.core.IRPProject;
import com.telelogic.rhapsody.core.IRPStereotype;
import com.telelogic.rhapsody.core.IRPTag;

import java.io.FileWriter;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import javax.swing.JOptionPane;

public class HazardAnalysis {
	/**
	 * Replaces line feed, carriage return and form feed with a dash so a description cannot break
	 * a row; for example "a\r\nb" becomes "a--b".
	 */
	private String removeCRLF(String s) {
		s = s.replace('\n','-');		
		s = s.replace('\r','-');
		s = s.replace('\f','-');
		return s;
	}
	
	/**
	 * Colons, spaces and both slash kinds become underscores because the caller's name holds the
	 * Date.toString timestamp, which contains spaces and colons.
	 */
	private String createFileName(IRPProject prj, String name) {
		name = name.replace(':', '_');
		name = name.replace(' ', '_');
		name = name.replace('\\', '_');
		name = name.replace('/', '_');
		name = prj.getCurrentDirectory() + "\\" + name;
		return name + ".tsv";
	}
	private String getTagValue(IRPModelElement e, String tagName) {
		String s;
		IRPTag t = e.getTag(tagName);
		// A missing tag yields a single space rather than null, so the concatenated row always
		// gets a cell.
		if (t==null)
			s=" ";
		else
			s = t.getValue();
		return s;
	}
	/**
	 * Keeps the largest seen so far by comparing each value in turn; for example (2, 0, 3, 1)
	 * gives 3.
	 */
	Integer maxOf4(Integer first, Integer second, Integer third, Integer fourth) {
		Integer max = first;
		if ( (second > max))
			max = second;
		if ( (third > max))
			max = third;
		if ( (fourth > max))
			max = fourth;
		return max;
	}
	
	public void writeHazardAnalysisFile( IRPProject prj, List<HazardClass> hazardList ) {
		String tabChar = "\t";
		try {
			Calendar cal = Calendar.getInstance();
			String filename; 
			// The timestamp in the name gives each run its own file.
			String name = "Hazards_" + cal.getTime().toString();
				
			filename = createFileName(prj, name);
			System.out.println("Creating file " + filename);
			FileWriter outputFile = new FileWriter(filename);
			PrintWriter out = new PrintWriter(outputFile);
							
			out.println("Hazard Analysis for Project " + prj.getName() + ". Created on " + cal.getTime().toString());
			// The two tabs after Hazard match the two tabs written after each hazard name, leaving
			// an empty column.
			out.println("Hazard" + tabChar + tabChar + "Description" + tabChar + "Fault Tolerance Time" + tabChar + "Fault Tolerance Time Units " +
					tabChar + "Probability" + tabChar + "Severity" + tabChar + "Risk" + tabChar + "Safety Integrity Level" );
			
			Integer j;
			for (j=0; j < hazardList.size(); j++) {
				HazardClass hc = hazardList.get(j);
				IRPModelElement h = hc.hazard; 
				String ftt =getTagValue(h,"FaultToleranceTime");
				String fttu = getTagValue(h,"FaultToleranceTimeUnits");
				String prob = getTagValue(h,"Probability");
				String severity = getTagValue(h,"Severity");
				String risk = getTagValue(h,"Risk");
				String SIL = getTagValue(h,"SafetyIntegrityLevel");
				// Only the description is flattened; names and tag values are written as they are.
				out.println(h.getName() + tabChar + tabChar + removeCRLF(h.getDescription()) + tabChar + ftt + tabChar + fttu + 
					tabChar + prob + tabChar + severity + tabChar + risk + tabChar + SIL);
			}
			out.println("-----------------------------------------------------------------------------------------------");
			System.out.println("Printed " + hazardList.size() + " Hazards");
			
			
			// Second section has one row per fault, prefixed with the owning hazard's name.
			out.println("Hazard" + tabChar + "Fault or Event" + tabChar + "Fault Desciprtion" + tabChar + "Fault Type" + tabChar + "MTBF" + tabChar +
					"MTBF Time Units" + tabChar + "Probability");
			for (j=0; j < hazardList.size(); j++){
				HazardClass hc = hazardList.get(j);
				IRPModelElement h = hc.hazard;
				
				for (Integer k=0; k < hc.faultList.size(); k++) {
					FaultClass fc = hazardList.get(j).faultList.get(k);
					IRPModelElement f = fc.fault;
						
					String fd = removeCRLF(f.getDescription());
					String mtbf = getTagValue(f,"MTBF");
					String mtbfu = getTagValue(f,"MTBF_TimeUnits");
					String prob = getTagValue(f,"Probability");
					
					// The fault type column is the name of the fault element's stereotype.
					out.println(h.getName() + tabChar + f.getName() + tabChar + fd + tabChar + f.getStereotype().getName() + tabChar + mtbf + tabChar + mtbfu + tabChar + prob);
				}
				System.out.println("    Printed " + hc.faultList.size() + " Faults");
			}
			out.println();
			out.println("-----------------------------------------------------------------------------------------------");
			// Third section lists, per fault, the names of the elements linked to it through
			// stereotyped dependencies.
			out.println("Fault or Event" + tabChar + "Requirements" + tabChar + "Manifestors" + tabChar + "Detectors" + tabChar + "Extenuators");
			for (j=0; j < hazardList.size(); j++){
				HazardClass hc = hazardList.get(j);
				
				for (Integer k=0; k < hc.faultList.size(); k++) {	
					FaultClass fc = hazardList.get(j).faultList.get(k);
					IRPModelElement f = fc.fault;
					
					String sName;
					IRPCollection deps = f.getDependencies();
					// A fault with no dependencies writes only the blank line that ends its block.
					if (deps.getCount()>0) {
						List<String> reqList = new ArrayList<String>();
						List<String> manifestorList = new ArrayList<String>();
						List<String> detectorList = new ArrayList<String>();
						List<String> extenuatorList = new ArrayList<String>();
						
						// Collection items are indexed from 1
						for (Integer m=1; m < deps.getCount()+1; m++) {
							IRPDependency dep = (IRPDependency) deps.getItem(m);
							// Takes whichever end of the dependency is not the fault, matched by
							// name ignoring case, so both directions count.
							if (dep.getDependent().getName().equalsIgnoreCase(f.getName())){
								sName = dep.getDependsOn().getName();
							}
							else {
								sName = dep.getDependent().getName();
							}
							IRPStereotype stereo = dep.getStereotype();
							// Dependencies with no stereotype, or a stereotype other than the four
							// names, add nothing.
							if (stereo != null){
								String stName = stereo.getName();
								if (stName.equalsIgnoreCase("TraceToReq")) {
									reqList.add(sName);
								}
								else if (stName.equalsIgnoreCase("Detects")) {
									detectorList.add(sName);
								}
								else if (stName.equalsIgnoreCase("Manifests")) {
									manifestorList.add(sName);
								}
								else if (stName.equalsIgnoreCase("Extenutates")) {
									extenuatorList.add(sName);
								}
							}
						}
						// One row per entry of the longest list; with 2 requirements and 1
						// detector, 2 rows are written and the second has an empty detector cell.
						Integer rows = maxOf4(reqList.size(), detectorList.size(), manifestorList.size(),extenuatorList.size());
						if (rows > 0) {
							for (Integer n = 0; n < rows.intValue(); n++) {
								String oString = f.getName()+tabChar;
								// A shorter list leaves an empty cell, so each value stays under
								// its own header.
								oString = oString + (reqList.size()> n ? reqList.get(n) : "") + tabChar;
								oString = oString + (manifestorList.size()> n ? manifestorList.get(n) : "") + tabChar;
								oString = oString + (detectorList.size()> n ? detectorList.get(n) : "") + tabChar;
								// The last column gets no trailing tab.
								if (extenuatorList.size()> n)
									oString = oString + extenuatorList.get(n);
								out.println(oString);
							}
						}
					}
					// A blank line separates each fault's block.
					out.println();
				}
			}
			// Closing flushes the writer, so the file is complete before the dialog reports it.
			out.close();
			JOptionPane.showMessageDialog(null, "Hazard Analysis Document Created. See file: \n" + filename);
		} catch (Exception ioe) {
			// The caller reports the failure, and prints no Done
			throw new RuntimeException(ioe);
		}
	}
}
