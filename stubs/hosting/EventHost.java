// Stand-in for the ad SDK's event host and its event bus.
package hosting;

public interface EventHost {

    EventBus getEventBus();

    interface EventBus {
        void post(Object event);
    }
}
