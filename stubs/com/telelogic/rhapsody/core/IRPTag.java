/*
 * Stand-in for IBM Rhapsody's Java API, which ships only inside a Rhapsody install: a tag of a model element.
 */
package com.telelogic.rhapsody.core;

public interface IRPTag {

	String getValue();
}
