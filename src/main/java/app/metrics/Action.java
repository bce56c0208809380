/*
 * Declares a frame handler: process turns a Frame into an Item, and reset returns the handler to
 * its start state. Item pairs an integer id with an optional Frame payload, and the KIND constants
 * are shared Items that carry only an id.
 */
package app.metrics;

public abstract interface Action {

	/**
	 * Each constant has a null payload, and all are single shared objects whose public fields can
	 * be reassigned, so a change to one is seen by every user of that constant.
	 */
	public static final Item KIND_1 = new Item(1, null);
	public static final Item KIND_2 = new Item(2, null);
	public static final Item KIND_3 = new Item(3, null);
	public static final Item KIND_4 = new Item(4, null);
	public static final Item KIND_5 = new Item(5, null);
	public static final Item KIND_6 = new Item(6, null);
	public static final Item KIND_8 = new Item(8, null);
	public static final Item KIND_9 = new Item(9, null);
	public static final Item KIND_10 = new Item(10, null);
	public static final Item KIND_11 = new Item(11, null);
	public static final Item KIND_12 = new Item(12, null);
	public static final Item KIND_13 = new Item(13, null);


	/**
	 * Processes a frame.
	 * @param event the frame to process
	 * @return the resulting item
	 */
	public Item process(Frame event);

	public void reset();

	final class Item {
		public int id;
		public Frame payload;

		public Item(int id, Frame payload) {
			this.id = id;
			this.payload = payload;
		}
	}

}
