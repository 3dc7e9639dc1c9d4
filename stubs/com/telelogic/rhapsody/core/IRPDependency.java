/*
 * Stand-in for IBM Rhapsody's Java API, which ships only inside a Rhapsody install: a dependency between two model elements.
 */
package com.telelogic.rhapsody.core;

public interface IRPDependency extends IRPModelElement {

	IRPModelElement getDependent();

	IRPModelElement getDependsOn();
}
