/*
 * Stand-in for IBM Rhapsody's Java API, which ships only inside a Rhapsody install: the project open in Rhapsody.
 */
package com.telelogic.rhapsody.core;

public interface IRPProject extends IRPModelElement {

	IRPCollection getNestedElementsRecursive();

	String getCurrentDirectory();
}
