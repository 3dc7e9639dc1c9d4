/*
 * Stand-in for IBM Rhapsody's Java API, which ships only inside a Rhapsody install: a flow between two model elements.
 */
package com.telelogic.rhapsody.core;

public interface IRPFlow extends IRPModelElement {

	String getDirection();

	IRPModelElement getEnd1();

	IRPModelElement getEnd2();
}
