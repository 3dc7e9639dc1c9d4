/*
 * Holds one hazard model element and its faults, starting with none.
 */
import com.telelogic.rhapsody.core.IRPModelElement;

import java.util.ArrayList;
import java.util.List;

public class HazardClass {
	IRPModelElement hazard;
	List<FaultClass> faultList;
	public HazardClass() {
		this.faultList = new ArrayList<FaultClass>(); 
	}
}
