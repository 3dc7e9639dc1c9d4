/*
 * Stand-in for IBM Rhapsody's Java API, which ships only inside a Rhapsody install: attaching to the
 * running Rhapsody. Here "the Rhapsody that is running" has open the project of the XML model file
 * named by the system property rhapsody.project (see README.md); without it no Rhapsody is running.
 */
package com.telelogic.rhapsody.core;

import java.io.File;

public class RhapsodyAppServer {

	public static IRPApplication getActiveRhapsodyApplication() throws Exception {
		String fileName = System.getProperty("rhapsody.project");
		if (fileName == null)
			return null;
		final IRPProject project = new ModelFile(new File(fileName)).project;
		return () -> project;
	}
}
