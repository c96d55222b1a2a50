// Stand-in for the ad SDK's action router (only passed along to ActionFactory).
package routing;

public interface ActionRouter {
}
