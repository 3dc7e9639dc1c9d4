/*
 * Stand-in for IBM Rhapsody's Java API, which ships only inside a Rhapsody install: the base class of a plug-in, which Rhapsody creates and calls.
 */
package com.telelogic.rhapsody.core;

public abstract class RPUserPlugin {

	public abstract void RhpPluginInit(IRPApplication rpyApplication);

	public abstract void RhpPluginInvokeItem();

	public abstract void OnMenuItemSelect(String menuItem);

	public abstract void OnTrigger(String trigger);

	public abstract boolean RhpPluginCleanup();

	public abstract void RhpPluginFinalCleanup();
}
