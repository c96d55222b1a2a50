// Stand-in for the ad SDK's click action.
package actions;

public interface Action {
    void execute();
}
