/*
 * Base of every notification kind, each reporting its NOTIFICATION_TYPE.
 */
package blackbox.edem.API;

public interface INotification extends INotificationTypes {
  public NOTIFICATION_TYPE getNotificationType();
}
