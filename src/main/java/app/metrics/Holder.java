/*
 * Holds one ObjectSource reference that can be replaced.
 */
package app.metrics;

public final class Holder<ObjectType> {
	public ObjectSource<ObjectType> value;

	public Holder(ObjectSource<ObjectType> value) {
		this.value = value;
	}
}
