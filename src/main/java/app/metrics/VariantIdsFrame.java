/*
 * Builds a frame of experiment variant ids and versions and hands it to the shared frame sink.
 */
package app.metrics;

import logging.Logger;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class VariantIdsFrame extends Frame {
    public VariantIdsFrame(FrameData data) {
        super(data);
    }

    public static void send(List<ExperimentVariant> list) {
        // An empty list sends nothing and only writes a log line.
        if (list.size() == 0) {
            Logger.log(2, "VariantIdsFrame", "Variant list is empty, do not send the frame.");
            return;
        }
        ArrayList<VariantIdsData.Variant> arrayList = new ArrayList<>();
        Iterator<ExperimentVariant> it = list.iterator();
        while (it.hasNext()) {
            ExperimentVariant variant = it.next();
            // Each variant is reduced to its id and version, and list order is kept.
            arrayList.add(new VariantIdsData.Variant(variant.id, variant.version));
        }
        FrameSink frameSink = Registry.getInstance().core.frames.sink;
        // If no sink is registered, the frame is dropped without any notice.
        if (frameSink != null) {
            frameSink.enqueue(new VariantIdsFrame(new VariantIdsData(arrayList)));
        }
    }

    @Override
    public final FrameType getType() {
        return FrameType.VARIANT_IDS;
    }
}
