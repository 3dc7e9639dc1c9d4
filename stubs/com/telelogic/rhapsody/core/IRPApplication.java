/*
 * Stand-in for IBM Rhapsody's Java API, which ships only inside a Rhapsody install: the running application.
 */
package com.telelogic.rhapsody.core;

public interface IRPApplication {

	IRPProject activeProject();
}
