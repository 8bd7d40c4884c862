/*
 * Receives the load and display events of one ad request, for the type given at construction, and
 * turns them into AdManager updates and EventBus posts of AdLoadData. Loaded and Failed reopen the
 * type's request gate before posting, and Show and Click update the stored counters. Click and
 * Close are posted as well. Each post goes to the EventBus from ServiceLocator under AdLoadData's
 * class name.
 */
package app.ads;

import com.lannonex.thunderproxy.ad.AdType;

import kotlin.Unit;
import core.EventBus;
import core.ServiceLocator;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class AdEventHandler extends Lambda implements Function1 {

    /**
     * Show posts nothing; each of the other four cases posts an AdLoadData whose state matches the
     * event.
     */
    public final void onAdEvent(AdEvent event) {
        Intrinsics.checkNotNullParameter(event, "it");

        AdLoadData data;
        switch (event) {
            case Loaded:
                // The gate is reopened on both Loaded and Failed, so a failed load does not block
                // later requests for this type.
                AdManager.INSTANCE.markShown(this.adType);
                data = new AdLoadData(this.adType, AdLoadState.Loaded);
                EventBus eventBus = (EventBus) ServiceLocator.Companion.get(EventBus.class);
                String name = AdLoadData.class.getName();
                Intrinsics.checkNotNullExpressionValue(name, "T::class.java.name");
                eventBus.post(name, data, 0L);
                break;

            case Failed:;
                AdManager.INSTANCE.markShown(this.adType);

                data = new AdLoadData(this.adType, AdLoadState.Failed);
                eventBus = (EventBus) ServiceLocator.Companion.get(EventBus.class);
                name = AdLoadData.class.getName();
                Intrinsics.checkNotNullExpressionValue(name, "T::class.java.name");
                eventBus.post(name, data, 0L);
                break;

            case Show:;
                // Counts the show and starts the 24-hour reset window if none is running.
                AdManager.INSTANCE.recordShow(adType);
                break;

            case Click:;
                // The click is counted before the Click state is posted.
                AdManager.INSTANCE.recordClick(adType);

                data = new AdLoadData(adType, AdLoadState.Click);
                eventBus = (EventBus) ServiceLocator.Companion.get(EventBus.class);
                name = AdLoadData.class.getName();
                Intrinsics.checkNotNullExpressionValue(name, "T::class.java.name");
                eventBus.post(name, data, 0L);
                break;

            case Close:;
                data = new AdLoadData(adType, AdLoadState.Close);
                eventBus = (EventBus) ServiceLocator.Companion.get(EventBus.class);
                name = AdLoadData.class.getName();
                Intrinsics.checkNotNullExpressionValue(name, "T::class.java.name");
                eventBus.post(name, data, 0L);
                break;

            default:;
                break;
        }
    }

    AdEventHandler(
            final AdType adType
    ) {
        // Declares arity one, matching the single argument of invoke.
        super(1);
        this.adType = adType;
    }

    @Override
    public Object invoke(Object o) {
        // The cast throws ClassCastException for any argument that is not an AdEvent.
        onAdEvent((AdEvent) o);
        return Unit.INSTANCE;
    }

    private final AdType adType;
}
