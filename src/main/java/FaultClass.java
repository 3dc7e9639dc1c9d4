/*
 * Pairs one fault model element with collections for its manifestors, detectors, sources,
 * extenuators and requirements.
 */
import com.telelogic.rhapsody.core.IRPCollection;
import com.telelogic.rhapsody.core.IRPModelElement;

public class FaultClass {

	IRPModelElement fault;
	IRPCollection manifestors;
	IRPCollection detectors;
	IRPCollection sources;
	IRPCollection extenuators;
	IRPCollection faultRequirements;
}
