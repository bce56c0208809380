/*
 * Named Source values that are interned by name. Every constructor call adds the new Source to
 * registry, so fromName returns the same object for a name once it exists. Names that fromName
 * creates are also listed in customRegistry.
 */
package app.metrics;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public final class Source {

	/**
	 * Both maps are declared before APP, so they are initialized before the constructor writes to
	 * them; if the order were reversed, class loading would fail with a NullPointerException.
	 */
	public static final Map<String, Source> registry = new HashMap<>();
	public static final Map<String, Source> customRegistry = new HashMap<>();
	public static final Source APP = new Source("APP");

	public String name;

	static {
		// Created only so that it is placed in registry, where fromName finds it.
		new Source("KILLSWITCH");
	}

	/**
	 * Gets the Source with the given name, creating and recording a new one when it is unknown.
	 */
	public static Source fromName(String name) {
		Source source;
		if (registry.containsKey(name)) {
			source = registry.get(name);
		}
		else {
			source = new Source(name);
			customRegistry.put(name, source);
		}
		return source;
	}

	/**
	 * Returns the registry's live values view, which includes custom sources and reflects later
	 * registrations.
	 */
	public static Collection<Source> values2() {
		return registry.values();
	}

	public Source(String name) {
		this.name = name;
		registry.put(name, this);
	}

	@Override
	public final String toString() {
		return name;
	}

}
