/*
 * Stand-in for IBM Rhapsody's Java API, which ships only inside a Rhapsody install: an element of the model.
 */
package com.telelogic.rhapsody.core;

public interface IRPModelElement {

	String getName();

	String getGUID();

	// null when the element has none
	IRPStereotype getStereotype();

	// null when the element has no such tag
	IRPTag getTag(String name);

	// "" when the element has none
	String getDescription();

	IRPCollection getDependencies();
}
