/*
 * Stand-in for the model that IBM Rhapsody holds open: reads a project from a small XML model file,
 * one element a tag (see README.md), with the JDK's own XML parser.
 */
package com.telelogic.rhapsody.core;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

class ModelFile {

	final Map<String, ModelElement> byName = new HashMap<String, ModelElement>();
	final Project project;

	ModelFile(File file) throws Exception {
		Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(file).getDocumentElement();
		project = new Project(root, file.getAbsoluteFile().getParent());
		// Tags and dependencies stand inside the element they belong to, which comes just before them.
		ModelElement owner = project;
		NodeList nodes = root.getElementsByTagName("*");
		for (int i = 0; i < nodes.getLength(); i++) {
			Element e = (Element) nodes.item(i);
			String kind = e.getTagName();
			if (kind.equals("tag")) {
				final String value = e.getAttribute("value");
				owner.tags.put(e.getAttribute("name"), () -> value);
			} else if (kind.equals("dependency")) {
				Dependency dep = new Dependency(e, owner);
				owner.dependencies.add(dep);
				project.nested.add(dep);
			} else {
				owner = kind.equals("class") ? new ClassElement(e) : kind.equals("flow") ? new Flow(e) : new ModelElement(e);
				byName.put(owner.name, owner);
				project.nested.add(owner);
			}
		}
	}

	static class Items extends ArrayList<Object> implements IRPCollection {

		public int getCount() {
			return size();
		}

		public Object getItem(int index) {
			return get(index - 1);
		}
	}

	class ModelElement implements IRPModelElement {

		final Element xml;
		final String name;
		/**
		 * A new random GUID is made each time the file is read, unlike Rhapsody, where an element
		 * keeps its GUID.
		 */
		final String guid = UUID.randomUUID().toString();
		final Map<String, IRPTag> tags = new HashMap<String, IRPTag>();
		final Items dependencies = new Items();

		ModelElement(Element xml) {
			this.xml = xml;
			this.name = xml.getAttribute("name");
		}

		public String getName() {
			return name;
		}

		public String getGUID() {
			return guid;
		}

		public IRPStereotype getStereotype() {
			final String stereotype = xml.getAttribute("stereotype");
			return stereotype.isEmpty() ? null : () -> stereotype;
		}

		public IRPTag getTag(String tagName) {
			return tags.get(tagName);
		}

		public String getDescription() {
			return xml.getAttribute("description");
		}

		public IRPCollection getDependencies() {
			return dependencies;
		}
	}

	class ClassElement extends ModelElement implements IRPClass {

		ClassElement(Element xml) {
			super(xml);
		}
	}

	class Flow extends ModelElement implements IRPFlow {

		Flow(Element xml) {
			super(xml);
		}

		public String getDirection() {
			return xml.getAttribute("direction");
		}

		public IRPModelElement getEnd1() {
			return byName.get(xml.getAttribute("end1"));
		}

		public IRPModelElement getEnd2() {
			return byName.get(xml.getAttribute("end2"));
		}
	}

	class Dependency extends ModelElement implements IRPDependency {

		final ModelElement dependent;

		Dependency(Element xml, ModelElement dependent) {
			super(xml);
			this.dependent = dependent;
		}

		public IRPModelElement getDependent() {
			return dependent;
		}

		public IRPModelElement getDependsOn() {
			return byName.get(xml.getAttribute("dependsOn"));
		}
	}

	class Project extends ModelElement implements IRPProject {

		final Items nested = new Items();
		final String directory;

		Project(Element xml, String directory) {
			super(xml);
			this.directory = directory;
		}

		public IRPCollection getNestedElementsRecursive() {
			return nested;
		}

		public String getCurrentDirectory() {
			return directory;
		}
	}
}
