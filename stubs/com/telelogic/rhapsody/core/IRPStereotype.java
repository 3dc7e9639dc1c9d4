/*
 * Stand-in for IBM Rhapsody's Java API, which ships only inside a Rhapsody install: a stereotype applied to a model element.
 */
package com.telelogic.rhapsody.core;

public interface IRPStereotype {

	String getName();
}
