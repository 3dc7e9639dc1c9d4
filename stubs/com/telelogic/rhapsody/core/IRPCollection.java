/*
 * Stand-in for IBM Rhapsody's Java API, which ships only inside a Rhapsody install: a list of model elements, numbered from 1.
 */
package com.telelogic.rhapsody.core;

public interface IRPCollection {

	int getCount();

	Object getItem(int index);
}
