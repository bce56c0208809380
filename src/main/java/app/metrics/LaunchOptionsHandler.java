/*
 * Handles lifecycle events. For a state matching 8, an "orientation_name" extra updates
 * Orientations and records the state. For a state matching 1, each entry of the "launch_options"
 * bundle becomes its own LaunchOptionsEvent, which is wrapped in an EventFrame and queued on the
 * dispatcher pipeline's head processor. The two checks are independent, so a state matching both
 * runs both.
 */
package app.metrics;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

import lifecycle.LifecycleStates;

/**
 * Applies orientation changes and reports launch options from lifecycle events.
 */
public final class LaunchOptionsHandler implements Subscriber {

	@Override
	public final void handle(Object o) {
		// Throws ClassCastException for any object that is not a LifecycleEvent.
		LifecycleEvent lifecyclePayload = (LifecycleEvent) o;
		if (LifecycleStates.matches(8, lifecyclePayload.state)) {
			Bundle extras = lifecyclePayload.extras;
			if (extras != null && extras.containsKey("orientation_name")) {
				Orientations.update(extras.getInt("orientation_name"));
				StateLog.record(lifecyclePayload.state);
			}
		}
		if (LifecycleStates.matches(1, lifecyclePayload.state)) {
			if (lifecyclePayload.extras != null) {
				Bundle optionsBundle = lifecyclePayload.extras.getBundle("launch_options");
				if (optionsBundle != null) {
					optionsBundle.toString();
					for(String key : optionsBundle.keySet()) {
						if (key == null) {
							continue;
						}
						Object value = optionsBundle.get(key);
						// A null value is sent as the text "null" rather than dropped, for example
						// {"a": null} yields key "a" with values ["null"].
						String valueStr = value != null ? value.toString() : "null";
						List<String> listValues = new ArrayList<>();
						listValues.add(valueStr);
						// The list always has one element, so only an empty key is skipped.
						if (key.isEmpty() || listValues.size() == 0) {
							continue;
						}
						LaunchOptionsEvent event = new LaunchOptionsEvent(key, listValues);
						EventFrame frame = new EventFrame(event, 1);
						FrameProcessor processor = FrameDispatcher.getInstance().pipeline.head.processor;
						// With no head processor the frame is dropped, and nothing is queued for
						// later.
						if (processor != null) {
							processor.enqueue(frame);
						}
					}
				}
			}
		}
	}

}
