package blackbox.edem.API;

/**
 * The kinds of notification, inherited by INotification and by the sources that read them.
 */
public interface INotificationTypes {
  public enum NOTIFICATION_TYPE {FILTER, CONDITION, ACTION, STATE};
}
