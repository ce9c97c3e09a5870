/*
 * Marker action type that adds no members to IAction.
 */
package blackbox.edem.API;

public interface IPublishEventAction extends IAction {
}
