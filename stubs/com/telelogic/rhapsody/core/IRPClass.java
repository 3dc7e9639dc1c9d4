/*
 * Stand-in for IBM Rhapsody's Java API, which ships only inside a Rhapsody install: a model class.
 */
package com.telelogic.rhapsody.core;

public interface IRPClass extends IRPModelElement {
}
