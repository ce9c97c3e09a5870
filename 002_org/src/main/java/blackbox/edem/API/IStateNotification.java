/*
 * Notification kind that adds no members to INotification.
 */
package blackbox.edem.API;

public interface IStateNotification extends INotification {
}
